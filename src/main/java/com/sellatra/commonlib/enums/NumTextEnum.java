package com.sellatra.commonlib.enums;

import com.sellatra.commonlib.R;

/**
 * Menu entries, each pairing a numeric type with a Chinese title and a drawable icon. The types
 * are grouped in ranges: 1–9, 20–24, 40–48, 101–106, 10001–10020, 10050–10058, and 999. Every type
 * value is distinct, but several titles and icons repeat across entries, so an entry must be
 * identified by its constant or its type, not by its title. The enum has no lookup by type, so
 * callers must search values() themselves.
 */
public enum NumTextEnum {
    /**
     * The first group uses types 1 through 9 with no gaps.
     */
    URBAN_LEADER_CAT(1, "领导看板", R.drawable.urban_ic_leader_cat),
    URBAN_DATA_REPORT(2, "数据报送", R.drawable.urban_ic_data_report),
    URBAN_SUPERVISE(3, "督办事项", R.drawable.urban_ic_supervise),
    URBAN_ASSIGN_CHECK(4, "指派点检", R.drawable.site_ic_assign_check),
    URBAN_DAILY_CAT(5, "每日巡检", R.drawable.site_ic_daily_check),
    URBAN_QUESTION_REPORT(6, "问题上报", R.drawable.urban_ic_report),
    URBAN_LIST_APPLICATION(7, "名录申请", R.drawable.urban_directory_app),
    URBAN_TIME_CHANGES(8, "工期变更", R.drawable.urban_ic_pending_time),
    URBAN_SITE_PENDING(9, "待检工地", R.drawable.urban_ic_pending_site),

    /**
     * Types 20–24. SITE_FORM_TWO_CHECK and SITE_FORM_TWO_CHECK_CAT share both title and icon and
     * differ only by type.
     */
    SITE_PM_ALARM(20, "扬尘告警", R.drawable.site_ic_alarm),
    SITE_DAILY_CAT(21, "每日巡检", R.drawable.site_ic_daily_check),
    SITE_FORM_TWO_CHECK(22, "两员点检", R.drawable.site_ic_ubran_assign),
    SITE_EMERGENCY_RESPONSE(23, "应急响应", R.drawable.site_ic_emergency),
    SITE_FORM_TWO_CHECK_CAT(24, "两员点检", R.drawable.site_ic_ubran_assign),


    /**
     * Types 40 and 41 share title and icon, and 42–44 are unused.
     */
    URBAN_CHECK_CAR(40, "干净检测", R.drawable.urban_ic_check_car),
    URBAN_CHECK_CAR_DO_NOTHING(41, "干净检测", R.drawable.urban_ic_check_car),
    URBAN_PENALTY_RECORD(45, "处罚记录", R.drawable.urban_ic_penalty_record),
    URBAN_PROBLEM_SITE(46, "问题工地", R.drawable.urban_ic_problem_site),
    URBAN_BAYONET_VIDEO(47, "卡口视频", R.drawable.urban_ic_bayonet_video),
    URBAN_RESTRICTED_AREA(48, "限行区", R.drawable.urban_ic_no_in),

    /**
     * There is no entry with type 102.
     */
    URBAN_SITE_NEW_BLUE_CHECK(101, "巡检整改", R.drawable.urban_ic_blue_check),
    URBAN_SITE_NEW_CAR_ALARM(103, "车辆告警", R.drawable.urban_ic_car_alarm),
    URBAN_SITE_NEW_ALARM(104, "扬尘告警", R.drawable.site_ic_alarm),

    XD_ISSUE_REPORT(105, "问题上报", R.drawable.xd_ic_issue_report),

    WJ_PAY_ALARM(106, "结算告警", R.drawable.wj_ic_pay_alarm),

    /**
     * Types 10001–10020 are consecutive. WJ_XYKH and WJ_CPSB use icons outside the wj_ic_ naming,
     * and GJJC and GJJC2 share title and icon.
     */
    WJ_LDHS(10001, "联单核实", R.drawable.wj_ic_ldhs),
    WJ_SSSH(10002, "申诉审核", R.drawable.wj_ic_sssh),
    WJ_DZLD(10003, "电子联单", R.drawable.wj_ic_dzld),
    WJ_WGGJ(10004, "违规告警", R.drawable.wj_ic_wggj),
    WJ_CLGJ(10005, "车辆告警", R.drawable.wj_ic_clgj),
    WJ_SSML(10006, "砂石名录", R.drawable.wj_ic_ssml),
    WJ_ZYTZ(10007, "应急指挥", R.drawable.wj_ic_zytz),
    WJ_XYKH(10008, "信用考核", R.drawable.ic_toast_nok),
    WJ_WFSG(10009, "违法事故", R.drawable.wj_ic_wfsg),
    WJ_CLGL(10010, "车辆管理", R.drawable.wj_ic_clgl),
    WJ_SJGL(10011, "司机管理", R.drawable.wj_ic_sjgl),
    WJ_CPSB(10012, "运输巡查", R.drawable.ic_home_trans_cat),
    WJ_CFJL(10013, "处罚记录", R.drawable.wj_ic_cfjl),
    WJ_CLZP(10014, "车辆档案", R.drawable.wj_ic_clda),
    WJ_YSSH(10015, "运输审核", R.drawable.wj_ic_yssh),
    WJ_ZFJL(10016, "执法记录", R.drawable.wj_ic_zfjl),
    WJ_GJJC(10017, "干净检测", R.drawable.wj_ic_gjjc),
    WJ_GJJC2(10018, "干净检测", R.drawable.wj_ic_gjjc),
    URBAN_RESTRICTED_AREA2(10019, "限行区", R.drawable.urban_ic_no_in),
    WJ_LSZP(10020, "历史照片", R.drawable.wj_ic_lszp),

    /**
     * A second block of consecutive types, 10050–10058.
     */
    WJ_BLACK_LIST(10050, "黑名单", R.drawable.wj_ic_black_list),
    WJ_GREY_LIST(10051, "灰名单", R.drawable.wj_ic_grey_list),
    WJ_CAR_CAMERA(10052, "车载视频", R.drawable.wj_ic_car_camera),
    WJ_CAR_DEVICE(10053, "车载设备", R.drawable.wj_ic_car_device),
    WJ_DATA_REPORT(10054, "数据填报", R.drawable.wj_ic_data_report),
    WJ_DATA_CXPP(10055, "产需匹配", R.drawable.wj_ic_data_cxpp),
    URBAN_INSPECTION(10056, "我要巡检", R.drawable.ubran_ic_urban_inspection),
    CASE_CENTER(10057, "案件中心", R.drawable.wj_ic_case_center),
    ILLEGAL_PARAMETER(10058, "违规台账", R.drawable.site_ic_check_man),


    /**
     * TEST (999) reuses the ILLEGAL_PARAMETER icon.
     */
    TEST(999, "测试", R.drawable.site_ic_check_man);

    /**
     * The constructor only stores its three values, which stay fixed for the life of the process.
     */
    NumTextEnum(int type, String title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    private int type;
    private String title;
    private int icon;

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
