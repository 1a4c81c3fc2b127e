package com.sellatra.commonlib.enums;

/**
 * Codes are Strings, so compare them with equals. They are not in numeric order (106 comes before
 * 105), and 105 and 109 have no label.
 */
public interface UserTypeEnum {
    String USER_SITE = "1";  //施工单位
    String USER_URBAN = "2"; //  施工单位 建设管委会、行政监管部门
    String USER_URBAN_LITE = "3"; //施工单位 建设管委会、行政监管部门 一人登入
    String USER_ZHU_JIAN = "4";  //驻建单位
    String USER_TRANS = "101";  //运输企业
    String USER_DRIVER = "102";  //司机
    String USER_TP = "103";  //运输企业
    String USER_SI = "104";  //DATA服务后台
    String USER_SI_CTC = "106";  //DATA服务后台
    String USER_SI_HXT_M = "105";
    String USER_SI_HXT_U = "109";




    //西电项目
    String USER_XD_CZDW = "1019";  //操作单位
    String USER_XD_HBJ = "112";  //环保局
    String USER_YYZX_ZX = "111";  //运营中心-指挥组
    String USER_XD_YCB = "113";  //远程部

}
