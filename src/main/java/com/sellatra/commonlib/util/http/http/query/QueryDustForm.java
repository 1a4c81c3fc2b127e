/*
 * Builds and sends the requests of the dust-truck form feature. Every method follows one path:
 * fill a map with request parameters, merge in the map that OldHttpUtils.formatMap returns for it,
 * then pass the result to HttpUtil.httpPost with a PlatformDefine message code. Nothing is
 * returned, and the reply goes only to the listener passed in. Optional values are left out of the
 * map rather than sent empty: ints equal to -1, empty strings and empty lists. The methods keep no
 * state, so they can be called in any order.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/***
 * 渣土_防尘码
 */
public class QueryDustForm {

    //根据车牌获取预约车辆信息
    public void getCarByNo(String car_num, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        // A TreeMap keeps keys in sorted order. The formatMap entries are merged last, so on any
        // shared key they replace the value set above.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("car_num", car_num);
        // formatMap is handed the map at this point, so parameters put after this line are not
        // seen by it.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CAR_BY_NO, map, httpCallBackListener);
    }

    /**
     * 根据经纬度获取附近渣土车
     *
     * @param lat
     * @param lng
     * @param startTime
     * @param endTime
     * @param distance
     * @param haveCode
     * @param confirm
     * @param distrib
     * @param listener
     */
    public void getNearCar(String lat, String lng, String startTime, String endTime, int distance, int haveCode, int confirm, int distrib, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        // start and end are dropped when empty, so no time-bound keys are sent instead of blank
        // ones.
        if (!SysUtil.isStrEmpty(startTime)) {
            map.put("start", startTime);
        }
        if (!SysUtil.isStrEmpty(endTime)) {
            map.put("end", endTime);
        }
        // Parameter names differ from the Java names: distance goes out as radio, haveCode as
        // has_ticket and distrib as contract. All four are always sent.
        map.put("radio", distance);
        map.put("has_ticket", haveCode);
        map.put("confirm", confirm);
        map.put("contract", distrib);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_NEAR_CAR, map, listener);
    }

    //根据车牌获取渣土车列表
    public void getFormListByCarNo(String car, String start, String end, int isFinish, int trashType, int building, int sandFactory, int consum, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // An empty car and each filter set to -1 are left out, while start and end are always put,
        // even when null.
        if (!SysUtil.isStrEmpty(car)) {
            map.put("car", car);
        }
        if (-1 != trashType) {
            map.put("trash_type", trashType);
        }
        if (-1 != building) {
            map.put("building", building);
        }
        if (-1 != sandFactory) {
            map.put("sand_factory", sandFactory);
        }
        if (-1 != consum) {
            map.put("consum", consum);
        }
        map.put("start", start);
        map.put("end", end);
        // is_finish is always sent and -1 becomes 0, so passing -1 for isFinish posts is_finish=0,
        // the same as passing 0.
        if (-1 == isFinish) {
            isFinish = 0;
        }
        map.put("is_finish", isFinish);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_LIST_BY_CAR_NO, map, httpCallBackListener);
    }

    //根据车辆获取车辆轨迹
    public void getCarLineByCarNo(String car_num, String start, String end, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // car_num is always sent; start and end only when non-empty.
        map.put("car_num", car_num);
        if (!SysUtil.isStrEmpty(start)) {
            map.put("start", start);
        }
        if (!SysUtil.isStrEmpty(end)) {
            map.put("end", end);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CAR_LINE_BY_CAR_NO, map, httpCallBackListener);
    }

    //根据单号获取渣土车单号
    public void getFormByFormNo(String form_number, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // The form number goes out under the key uuid.
        map.put("uuid", form_number);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_BY_FORM_UUID, map, httpCallBackListener);
    }

    //渣土车开始卸土
    public void getFormStart(String uuid, String form_number, double open_load, int open_load_type, boolean open_car_clean, boolean open_car_close, List<String> clean_image, List<String> close_image, int driver_id, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // driver_id is sent only when it is not -1, and form_number only when it is non-empty,
        // under the key ticket_number.
        if (-1 != driver_id) {
            map.put("driver_id", driver_id);
        }
        map.put("uuid", uuid);
        if (!SysUtil.isStrEmpty(form_number)) {
            map.put("ticket_number", form_number);
        }
        map.put("open_load", open_load);
        map.put("open_load_type", open_load_type);
        // Booleans go out as the ints 1 or 0; for example open_car_clean=true posts 1.
        map.put("open_car_clean", open_car_clean ? 1 : 0);
        map.put("open_car_close", open_car_close ? 1 : 0);
        if (!SysUtil.isListEmpty(clean_image)) {
            map.put("clean_image", clean_image);
        }
        if (!SysUtil.isListEmpty(close_image)) {
            map.put("close_image", close_image);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_START, map, httpCallBackListener);
    }

    //渣土车卸土完成
    public void getFormEnd(String uuid, int open_department_id, int open_instance_id, double lat, double lng, double confirm_load, int confirm_load_type, boolean open_car_clean, boolean open_car_close, List<String> unload_image, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // The open_ prefixed id arguments go out without the prefix, as department_id and
        // instance_id, and each is dropped when -1.
        if (-1 != open_department_id) {
            map.put("department_id", open_department_id);
        }
        if (-1 != open_instance_id) {
            map.put("instance_id", open_instance_id);
        }
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("uuid", uuid);
        map.put("confirm_load", confirm_load);
        map.put("confirm_load_type", confirm_load_type);
        map.put("open_car_clean", open_car_clean ? 1 : 0);
        map.put("open_car_close", open_car_close ? 1 : 0);
        // unload_image is left out when the list is empty; the other values are always sent.
        if (!SysUtil.isListEmpty(unload_image)) {
            map.put("unload_image", unload_image);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_END, map, httpCallBackListener);
    }

    //渣土车支付
    public void getFormPay(String uuid, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("uuid", uuid);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_PAY, map, httpCallBackListener);
    }

    //根据车牌获取渣土车单号
    public void getFormByCarNo(int department, int instance_id, String car, String latitude, String longitude, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        // Uses the same parameters and rules as getFormNew; the two differ only in the message
        // code they post to.
        SortedMap<String, Object> map = new TreeMap<>();
        if (-1 != department) {
            map.put("department_id", department);
        }
        if (-1 != instance_id) {
            map.put("instance_id", instance_id);
        }
        map.put("lat", latitude);
        map.put("lng", longitude);
        map.put("car_num", car);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_BY_CAR_NO, map, httpCallBackListener);
    }

    //获取渣土车新单
    public void getFormNew(int department, int instance_id, String car, String latitude, String longitude, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        // Sends the same map as getFormByCarNo, with lat and lng kept as strings, but posts to the
        // insert message code.
        SortedMap<String, Object> map = new TreeMap<>();
        if (-1 != department) {
            map.put("department_id", department);
        }
        if (-1 != instance_id) {
            map.put("instance_id", instance_id);
        }
        map.put("lat", latitude);
        map.put("lng", longitude);
        map.put("car_num", car);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_INSERT, map, httpCallBackListener);
    }

    //修改方量
    public void getFormModifyLoad(String uuid, String load, String modify_reason, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("uuid", uuid);
        // load is passed through as a String, unlike the double loads in getFormStart and
        // getFormEnd.
        map.put("load", load);
        map.put("reason", modify_reason);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_MODIFY_LOAD, map, httpCallBackListener);
    }

    //补单，返回车单
    public void getFormMakeUp(String car, String time_start, int carLoad, int department, int instance_id, int upload_department_id, int upload_instance_id, double upload_lat, double upload_lng, int driver_id, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Two pairs of ids go out under different keys. department and instance_id become
        // open_department_id and open_instance_id, while the upload_ pair becomes department_id
        // and instance_id. carLoad is sent as confirm_load_type. Each of these is dropped when -1,
        // but open_time, lat, lng and car_num are always sent.
        map.put("open_time", time_start);
        if (-1 != carLoad) {
            map.put("confirm_load_type", carLoad);
        }
        if (-1 != department) {
            map.put("open_department_id", department);
        }
        if (-1 != instance_id) {
            map.put("open_instance_id", instance_id);
        }
        if (-1 != upload_department_id) {
            map.put("department_id", upload_department_id);
        }
        if (-1 != upload_instance_id) {
            map.put("instance_id", upload_instance_id);
        }
        if (-1 != driver_id) {
            map.put("driver_id", driver_id);
        }
        map.put("lat", upload_lat);
        map.put("lng", upload_lng);
        map.put("car_num", car);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_MAKE_UP, map, httpCallBackListener);
    }

    //查询所有场地单位列表
    public void getFormMakeUpInstance(int upload_department_id, int uplad_instance_id, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // There is no -1 check here, so -1 ids are sent as -1 rather than left out.
        map.put("department_id", upload_department_id);
        map.put("instance_id", uplad_instance_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_MAKE_UP_INSTANCE, map, httpCallBackListener);
    }

    //根据车辆信息查询场地单位
    public void getFormMakeUpCheckInfo(String car, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // The car argument goes out under the key uuid.
        map.put("uuid", car);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_MAKE_UP_CHECK_INFO, map, httpCallBackListener);
    }

    //处理异常单
    public void getFormDealError(String uuid, int open_department_id, int open_instance_id, String lat, String lng, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("uuid", uuid);
        map.put("lat", lat);
        map.put("lng", lng);
        // Both ids are always sent, even when -1.
        map.put("department_id", open_department_id);
        map.put("instance_id", open_instance_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_FORM_DEAL_ERROR, map, httpCallBackListener);
    }

    //提交申诉
    public void getFormAppeal(String uuid, String message, List<String> image, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("uuid", uuid);
        map.put("message", message);
        if (!SysUtil.isListEmpty(image)) {
            // The list is sent under the key images only when non-empty.
            map.put("images", image);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_APPEAL_BY_FORM_NO, map, httpCallBackListener);
    }

    //获取申诉
    public void getFormAppealByNo(String uuid, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("uuid", uuid);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_APPEAL_BY_FORM_NO, map, httpCallBackListener);
    }

    //查询申诉列表
    public void getAppealList(int page, int pageSize, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Passing -1 for page or pageSize leaves that key out of the request.
        if (-1 != pageSize) {
            map.put("page_size", pageSize);
        }
        if (-1 != page) {
            map.put("page", page);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_APPEAL_LIST, map, httpCallBackListener);
    }

    //获取洗车种类
    public void getTrashType(HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // It has no parameters of its own: the posted map holds only what formatMap returns for an
        // empty map.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_TRASH_TYPE, map, httpCallBackListener);
    }

    //渣土车结算单数据
    public void getPayData(int pay_status, String startTime, String endTime, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {

        SortedMap<String, Object> map = new TreeMap<>();
        if (-1 != pay_status) {
            map.put("account_status", pay_status);
        }

        // Each bound is sent only when it contains a dot, with every dot turned into a dash, so
        // "1.2.3" becomes "1-2-3". A null bound, or one with no dot such as "1-2-3", is left out
        // entirely.
        if (startTime != null && startTime.contains(".")) {
            startTime = startTime.replace(".", "-");
            map.put("start", startTime);
        }

        if (endTime != null && endTime.contains(".")) {
            endTime = endTime.replace(".", "-");
            map.put("end", endTime);
        }


        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_PAY_DATA, map, httpCallBackListener);
    }

    //获取月考核,历史方量,车辆分布
    public void getPartInstance(HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Like getTrashType, this is an empty request; only formatMap's entries are posted.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_PART_INSTANCE, map, httpCallBackListener);
    }

    //获取指挥部下的用户
    public void getUserSearch(int department_id, int instance_id, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Each id is omitted when -1, so passing -1 for both posts only formatMap's entries.
        if (-1 != department_id) {
            map.put("department_id", department_id);
        }
        if (-1 != instance_id) {
            map.put("instance_id", instance_id);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_USER_SEARCH, map, httpCallBackListener);
    }

    //获取车辆司机
    public void getDriver(String car_num, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // car_num is sent as given, with no empty check.
        map.put("car_num", car_num);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DRIVER, map, httpCallBackListener);
    }

    //获取渣土车单子
    public void getBoard(String car, String start_time, String end_time, int dustType, int trashType, int building, int sandFactory, int consum, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Follows the same filter rules as getFormListByCarNo: an empty car and -1 filters are
        // left out, and start and end are always put.
        if (!SysUtil.isStrEmpty(car)) {
            map.put("car", car);
        }
        if (-1 != trashType) {
            map.put("trash_type", trashType);
        }
        if (-1 != building) {
            map.put("building", building);
        }
        if (-1 != sandFactory) {
            map.put("sand_factory", sandFactory);
        }
        if (-1 != consum) {
            map.put("consum", consum);
        }
        map.put("start", start_time);
        map.put("end", end_time);
        // dustType fills is_finish, with -1 sent as 0.
        if (-1 == dustType) {
            dustType = 0;
        }
        map.put("is_finish", dustType);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_BOARD, map, httpCallBackListener);
    }

    //统计图 - 获取指挥部
    public void uploadPartInstance(int department_id, int instance_id, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Both ids are always sent, even when -1.
        map.put("department_id", department_id);
        map.put("instance_id", instance_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_UPLOAD_PART_INSTANCE, map, httpCallBackListener);
    }

    //勤务检查
    public void checkMan(String uuid, boolean flag, boolean mark, List<String> photoPathList, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("uuid", uuid);
        // Unlike getFormStart, the flags here go out as the strings "1" or "0", not as ints.
        map.put("open_car_clean", flag ? "1" : "0");
        map.put("open_car_close", mark ? "1" : "0");
        if (!SysUtil.isListEmpty(photoPathList)) {
            map.put("clean_image", photoPathList);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_MAN, map, httpCallBackListener);
    }

    //检测是否签到
    public void checkManNo(HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        SortedMap<String, Object> map = new TreeMap<>();
        // No parameters; the request carries only formatMap's entries for an empty map.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_MAN_NO, map, httpCallBackListener);
    }


    /**
     * 获取检查记录列表
     */
    public void getCheckManList(int status, int instance_id, String start, String end, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        // From here on a HashMap is used, so keys are not kept in sorted order as in the TreeMap
        // methods. status and instance_id are always sent; the time bounds go only when non-empty,
        // as start_time and end_time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("instance_id", instance_id);
        if (!SysUtil.isStrEmpty(start)) {
            map.put("start_time", start);
        }
        if (!SysUtil.isStrEmpty(end)) {
            map.put("end_time", end);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_LIST, map, httpCallBackListener);
    }


    /**
     * 点赞
     */
    public void doCheckManCheck(int open_inout_id, int trash_type_id, int instance_id, int is_clean, int is_cover, List<String> videoList, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        // All five ints are always sent, and the video list only when non-empty.
        map.put("open_inout_id", open_inout_id);
        map.put("trash_type_id", trash_type_id);
        map.put("instance_id", instance_id);
        map.put("is_clean", is_clean);
        map.put("is_cover", is_cover);

        if (!SysUtil.isListEmpty(videoList)) {
            map.put("video", videoList);
        }

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_MAN_CHECK, map, httpCallBackListener);
    }


    /**
     * 获取巡检类型
     */
    public void getCheckManTrashType(HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        HashMap<String, Object> map = new HashMap<>();

        // Like getTrashType, only formatMap's entries for an empty map are posted.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_TRASH_TYPE, map, httpCallBackListener);
    }


    /**
     * 上传定位，巡检签到
     */
    public void doCheckManUserSign(String address, double lat, double lng, int instance_id, HttpUtil.setOnHttpCallBackListener httpCallBackListener) {
        HashMap<String, Object> map = new HashMap<>();

        // address, lat, lng and instance_id are always sent, with no empty checks.
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("instance_id", instance_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_MAN_USER_SIGN, map, httpCallBackListener);
    }

    //检测是否签到，未登录时不请求
    public void getCheckManUserSignLast(HttpUtil.setOnHttpCallBackListener httpCallBackListener) {

        String userId = SharedUtils.getUserId();

        // With no stored user id the method returns before posting and the listener is never
        // called, so a caller waiting on it gets no reply.
        if (SysUtil.isStrEmpty(userId)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_USER_SIGN_LAST, map, httpCallBackListener);
    }

}
