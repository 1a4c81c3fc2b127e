/*
 * Builds and sends backend requests through message codes named for home statistics, form audit,
 * GPS areas, sand piles, drivers, settlement and credit points, one request per method. Each
 * method fills a map with business fields, passes it to OldHttpUtils.formatMap, merges the
 * returned entries back with putAll, and in many cases then attaches a "times" list. It finally
 * calls HttpUtil.httpPost with a PlatformDefine code and the caller's listener. Only keys put
 * before formatMap runs are part of its input, and putAll lets its entries replace same-named
 * business keys. The class has no fields, so calls need no particular order, and results arrive
 * only through the listener.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class QueryWjTrashHome {

    /**
     * No business fields are put, so formatMap receives an empty map and the request carries only
     * the entries it returns; getHomeApplyCount, getTrashTypes, getInstanceList,
     * getDriverCarNumList, getHomeData2 and getFormAuditPartList follow the same shape.
     */
    public void getHomeData(HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // formatMap is handed the map as it stands at this point, so any key added after this call
        // is outside its input.
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_DATA, params, listener);
    }

    /**
     * Each date bound is put only when SysUtil.isStrEmpty does not reject it, so passing start
     * "2021-06-01" with end null sends start alone, and two empty bounds send only formatMap's
     * entries.
     */
    public void getHomeTransAudit(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_TRANS_AUDIT, params, listener);
    }

    public void getHomeApplyCount(HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_APPLY_COUNT, params, listener);
    }

    /**
     * Uses the same optional start/end handling as getHomeTransAudit, differing only in the
     * message code.
     */
    public void getHomeIn(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_IN, params, listener);
    }

    public void getHomeOut(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_OUT, params, listener);
    }

    /**
     * Posts under MSG_WJ_GET_HOME_PLAN_COUNT; the date handling matches the other home range
     * queries.
     */
    public void getHomeHTCount(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_PLAN_COUNT, params, listener);
    }

    public void getHomeIllegal(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_ILLEGAL, params, listener);
    }

    public void getHomeAlarm(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_ALARM, params, listener);
    }

    /**
     * A materialId of -1 leaves materiel_id out; any other value, including 0, is sent as given.
     */
    public void getHomeTicket(int materialId, String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (-1 != materialId) {
            params.put("materiel_id", materialId); 	//物料id
        }
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_TICKETS, params, listener);
    }

    public void getTrashTypes(HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_TRASH_TYPE, params, listener);
    }

    public void getInstanceList(HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_INSTANCE_LIST, params, listener);
    }

    public void getDriverCarNumList(HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_CAR_NUM_LIST, params, listener);
    }

    public void doDriverSign(String carNum, boolean isLogOff, double lat, double lng, String locDetail, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // A null or empty carNum is sent as "" instead of being dropped, so car_num is present in
        // every sign request.
        params.put("car_num", SysUtil.isStrEmpty(carNum) ? "" : carNum);		//车牌号
        // isLogOff true is sent as work=1 and false as work=0.
        params.put("work", isLogOff ? 1 : 0);		//是否签约正常
        // Coordinates are sent only when strictly greater than zero, so 0.0 and any negative value
        // are both dropped; lat 30.5 with lng -0.1 sends lat alone.
        if (lat > 0) {
            params.put("lat", lat);		//纬度
        }
        if (lng > 0) {
            params.put("lng", lng);		//经度
        }
        if (!SysUtil.isStrEmpty(locDetail)) {
            params.put("address", locDetail);	//位置详细信息
        }

        // The same lat, lng and locDetail are sent a second time under car_-prefixed keys with
        // identical filters, so each plain key and its car_ counterpart are present or absent
        // together.
        if (lat > 0) {
            params.put("car_lat", lat);		//车辆纬度
        }
        if (lng > 0) {
            params.put("car_lng", lng);		//车辆经度
        }
        if (!SysUtil.isStrEmpty(locDetail)) {
            params.put("car_address", locDetail);	//车辆位置详细信息
        }

        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DO_DRIVER_SIGN, params, listener);
    }


    public void getHomeData2(HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_DATA2, params, listener);
    }

    /**
     * start and end go into a list that is attached as "times" only after formatMap and putAll, so
     * they are not part of formatMap's input; null or empty dates stay in the list as given.
     */
    public void getHomeData2Ystj(String start, String end, int transport, int steal, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> listForSign	= new ArrayList<>();
        listForSign.add(start);
        listForSign.add(end);
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // transport and steal are sent without a range check; the field notes give 0 for no and 1
        // for yes.
        params.put("is_transport", transport); 	//传参值运输车辆0非1是
        params.put("is_steal", steal); 	//传参值盗抓车辆0非1是
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列
        // Because this put comes after putAll, no formatMap entry can replace "times".
        params.put("times", listForSign);// 时间数组

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_DATA2_YSTJ, params, listener);
    }

    /**
     * The business map stays empty, so formatMap sees nothing and the caller's dates reach the
     * request only through the times list; getHomeData2Xyf has the same shape.
     */
    public void getHomeData2Jcktj(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> listForSign	= new ArrayList<>();
        listForSign.add(start);
        listForSign.add(end);
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列
        params.put("times", listForSign);// 时间数组

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_DATA2_JCKTJ, params, listener);
    }

    public void getHomeData2Jrcsxh(String time, HttpUtil.setOnHttpCallBackListener listener) {
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // formatMap runs on the still-empty map before id is put, so its result is computed
        // without id, and the putAll below would replace id if formatMap returned an entry under
        // that key.
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        // time is sent under the key id; the field note describes it as the current day's date.
        params.put("id", time); 	//主体id 当天的日期 2021-06-13
        //----业务结束----
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_DATA2_JRCSXH, params, listener);
    }

    public void getFormAlarmOverSpeedList(int formType, String start, String end, int page, int limit, String key, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> handleTime	= new ArrayList<>();
        handleTime.add(start);
        handleTime.add(end);
        //----业务开始----
        HashMap<String, Object> params	= new HashMap<>();
        // alarm_type is fixed to the over-speed id from WjFormStatusEnum, leaving formType to
        // choose only between normal forms (0) and road forms (1).
        params.put("alarm_type", WjFormStatusEnum.IllegalType.TypeOverSpeed.getId()); //故障类型 0超速1判罚3违章
        params.put("identification", formType); 	//单据识别：0普通单使用，1路单使用
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);		//开始日期
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);			//结束日期
        }
        // page and limit are each dropped when -1; any other value, including 0, is sent.
        if (-1 != page) {
            params.put("page", page);
        }
        if (-1 != limit) {
            params.put("limit", limit);
        }
        if (!SysUtil.isStrEmpty(key)) {
            params.put("keyword", key);		//搜索关键字
        }
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);
        // The dates travel twice: as optional start/end keys inside formatMap's input, and as the
        // unconditional times list added afterwards.
        params.put("times", handleTime);// 时间数组

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_DATA2_JRCSXH_LIST, params, listener);
    }

    public void getHomeData2Xyf(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> listForSign	= new ArrayList<>();
        listForSign.add(start);
        listForSign.add(end);
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列
        params.put("times", listForSign);// 时间数组

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_HOME_DATA2_XYF, params, listener);
    }

    public void getHomeData2GpsOverSpeed(int flag, String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> listForSign	= new ArrayList<>();
        listForSign.add(start);
        listForSign.add(end);
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列
        params.put("times", listForSign);// 时间数组

        // A flag of 0 selects the GPS online code, and every other value selects the GPS
        // over-speed code; the dates travel only in times.
        HttpUtil.httpPost(0 == flag ? PlatformDefine.MSG_WJ_GET_HOME_DATA2_GPS_ONLINE : PlatformDefine.MSG_WJ_GET_HOME_DATA2_GPS_OVER_SPEED, params, listener);
    }

    public void getGpsXXQList(int flag, int page, int limit, String carNum, String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> listForSign	= new ArrayList<>();
        listForSign.add(start);
        listForSign.add(end);
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        params.put("restricted_area_type", flag);		//0进入限制区域 1驶出限制区域
        // page and limit are put without the -1 filter used elsewhere, so whatever the caller
        // passes is sent.
        params.put("page", page);
        params.put("limit", limit);
        if (!SysUtil.isStrEmpty(carNum)) {
            // The plate is uppercased before sending, so "ab123" goes out as "AB123"; a null or
            // empty plate leaves car_number out.
            params.put("car_number", carNum.toUpperCase());		//车牌号
        }
        // begin_time and end_time are put without an empty check, so null dates enter formatMap's
        // input as null values, which TreeMap accepts, and also appear in times.
        params.put("begin_time", start); 	//开始日期
        params.put("end_time", end); 	//结束日期
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列
        params.put("times", listForSign);// 时间数组

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_GPS_XXQ_LIST, params, listener);
    }

    public void getGpsXSQDetail(int id, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // The id goes under inout_info_id and the request posts to the GPS area list detail code.
        params.put("inout_info_id", id);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_GPS_XXQ_LIST_DETAIL, params, listener);
    }

    public void getFormAuditPartList(HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_AUDIT_PART, params, listener);
    }

    public void getFormAuditInstanceList(int partId, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // partId is sent under the generic key id.
        params.put("id", partId);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_AUDIT_INSTANCE, params, listener);
    }

    public void getFormAuditList(String start, String end, int page, int limit, IdName trashType, IdName in, IdName out, IdName inDepart, IdName outDepart, String key, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> listForSign	= new ArrayList<>();
        listForSign.add(start);
        listForSign.add(end);
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        params.put("page", page);
        // keyword is dropped only when key is null; an empty string is still sent.
        if (null != key) {
            params.put("keyword", key); 		//关键字
        }
        params.put("limit", limit);
        // trashType is dereferenced without a null check, so callers must pass a non-null value;
        // an id of -1 is sent as 0, so getId() -1 gives materiel_id 0 and 5 gives 5.
        params.put("materiel_id", -1 == trashType.getId() ? 0 : trashType.getId()); 	//物料id
        // inDepart maps to start_department_id and outDepart to end_department_id, each left out
        // when null or when its id is -1.
        if (null != inDepart && -1 != inDepart.getId()) {
            params.put("start_department_id", inDepart.getId());
        }
        if (null != outDepart && -1 != outDepart.getId()) {
            params.put("end_department_id", outDepart.getId());
        }
        // in and out map to start_id and end_id under the same null or -1 rule.
        if (null != in && -1 != in.getId()) {
            params.put("start_id", in.getId());
        }
        if (null != out && -1 != out.getId()) {
            params.put("end_id", out.getId());
        }
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列
        // times is attached after putAll, while page, limit and the filters above are inside
        // formatMap's input.
        params.put("times", listForSign);// 时间数组

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_AUDIT_LIST, params, listener);
    }

    public void getFormAuditDetail(int id, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        params.put("id", id);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_AUDIT_DETAIL, params, listener);
    }

    public void doFormAuditDetailDeal(int id, boolean pass, HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        params.put("id", id);
        // pass true is sent as 1 and false as 0, and the request posts under the audit detail deal
        // code.
        params.put("pass", pass ? 1 : 0);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_AUDIT_DETAIL_DEAL, params, listener);
    }

    public void getDriverZDCList(String startTime, String endTime, String carNum, HttpUtil.setOnHttpCallBackListener listener) {
        List<String> listForSign	= new ArrayList<>();
        listForSign.add(startTime);
        listForSign.add(endTime);
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // car_number is put unconditionally, so the key is present even when carNum is null or
        // empty.
        params.put("car_number", carNum);		//获取被扣车辆及超出载重车辆,不传则返回全部车牌
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);// 按Key进行正序排列
        params.put("times", listForSign);// 时间数组

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_DRIVER_ZDC_LIST, params, listener);
    }

    //提交反馈
    public void submitFeedback(int id, int mType, String txt, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        // id is sent as recall and mType as message_type, and no value is filtered.
        params.put("recall", id);
        params.put("message_type", mType);
        params.put("desc", txt);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_FEEDBACK, params, listener);
    }

    //获取有权限的渣土场目录信息
    public void getSandPileDirectory(String key, int page, int limit, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        // keyword, page and limit are sent exactly as given, a null keyword included.
        params.put("keyword", key);
        params.put("page", page);
        params.put("limit", limit);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SAND_PILE, params, listener);
    }

    // 获取渣土厂在划车辆
    public void getSandPileCarList(int id, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("id", id);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SAND_PILE_CAR_LIST, params, listener);
    }

    //获取有权限的渣土场目录信息
    public void getSandPileDirectory2(int buildingId, String key, int page, int limit, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("keyword", key);
        params.put("page", page);
        params.put("limit", limit);
        // A buildingId of -1 or 0 leaves building_id out; any other value is sent.
        if (-1 != buildingId && 0 != buildingId) {
            params.put("building_id", buildingId);
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SAND_PILE2, params, listener);
    }

    // 获取渣土厂在划车辆
    public void getSandPileCarList2(int id, int buildingId, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("id", id);
        // Uses the same -1/0 rule for building_id as getSandPileDirectory2.
        if (-1 != buildingId && 0 != buildingId) {
            params.put("building_id", buildingId);
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SAND_PILE_CAR_LIST2, params, listener);
    }

    public void getDriverList(String key, int page, int limit, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        // All three values are sent unfiltered, so paging is entirely up to the caller.
        params.put("keyword", key); 	//查找条件
        params.put("page", page); 	//当前页
        params.put("limit", limit); 	//条数
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_DRIVER_MANAGE, params, listener);
    }

    //车辆所属甲乙丙
    public void getIdentity(HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_IDENTITY, params, listener);
    }

    //更新车辆所属甲乙丙
    public void updateIdentity(HashMap<String, Object> params0, HttpUtil.setOnHttpCallBackListener listener) {
        // params0 is copied into a new HashMap, so the formatMap entries go into the copy and the
        // caller's map is left unchanged; the copy is shallow and shares value objects.
        HashMap<String, Object> params	= new HashMap<>(params0);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_UPDATE_IDENTITY, params, listener);
    }

    //获取车辆列表
    public void getCarList(HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_GET_CAR, params, listener);
    }

    //车辆签到
    public void signCar(String number, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        // The plate is sent as given, without the uppercasing done in getGpsXXQList.
        params.put("car_num", number); 	//车牌号
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SIGN_CAR, params, listener);
    }

    //结算-根据时间获取结算场，车牌
    public void getSettlementSite(String keyword, ArrayList<String> time, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("keyword", keyword);
        // Unlike the home methods, the time list is put before formatMap and so is part of its
        // input; the list object itself is stored, not copied.
        params.put("times", time);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SETTLEMENT_SITE, params, listener);
    }

    //结算-根据时间获取司机或车牌号
    public void getSettlementCar(String keyword, ArrayList<String> time, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("keyword", keyword);
        // As in getSettlementSite, times is put before formatMap and so is part of its input.
        params.put("times", time);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SETTLEMENT_CAR, params, listener);
    }

    //结算-根据时间获取司机及车牌号
    public void getSettlementDriver(String keyword, ArrayList<String> time, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("keyword", keyword);
        // The same ordering applies: times is part of formatMap's input.
        params.put("times", time);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SETTLEMENT_DRIVER, params, listener);
    }

    //结算-根据时间获取结算方案
    public void getSettlementPlan(HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SETTLEMENT_PLAN, params, listener);
    }

    //结算-获取运输结算
    public void getSettlementTransport(int id, ArrayList<String> time, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        // The plan id is sent as plan_id alongside the caller's time list.
        params.put("plan_id", id);
        params.put("times", time);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SETTLEMENT_TRANSPORT, params, listener);
    }

    //结算-运输参数发生变化
    public void getSettlementOperation(int id, ArrayList<String> time, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        // Sends the same fields as getSettlementTransport but posts under the settlement operation
        // code.
        params.put("plan_id", id);
        params.put("times", time);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_SETTLEMENT_OPERATION, params, listener);
    }

    //信用分-根据日期计算并获取所有车辆的信用分
    public void getCreditPoints(int instance, String time, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("instance_id", instance);
        // instance_id is always sent, and date is left out when time is empty.
        if (!SysUtil.isStrEmpty(time)) {
            params.put("date", time);
        }
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_CREDIT_POINTS, params, listener);
    }

    //信用分-起止时间获取纳入信用分考核事故数
    public void getAccidentCount(int instance, int type, ArrayList<String> time, String carNum, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("instance_id", instance);
        // accident_type and car_number are put unconditionally, so a null plate is still sent
        // under its key.
        params.put("accident_type", type);
        params.put("times", time);
        params.put("car_number", carNum);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_POINTS_DETAIL_COUNT, params, listener);
    }

    //信用分-获取指定时间段纳入信用分考核事故列表
    public void getPointsList(int instance, int type, ArrayList<String> time, String carNum, int deduction, int page, int limit, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("instance_id", instance);
        params.put("accident_type", type);
        params.put("times", time);
        params.put("car_number", carNum);
        // deduction is sent under the key car_type.
        params.put("car_type", deduction);
        params.put("page", page);
        params.put("limit", limit);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_POINTS_DETAIL, params, listener);
    }

    //信用分-按季度查询
    public void getCreditRanking(int instance, int year, int quarter, String keyword, int page, int limit, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        params.put("instance_id", instance);
        // year and quarter are sent without validation, and keyword is put even when null.
        params.put("year", year);
        params.put("quarter", quarter);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("limit", limit);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_CREDIT_RANKING, params, listener);
    }

    //信用分-修改车辆的自增或自减系数名称
    public void alertName(String name, HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> params	= new HashMap<>();
        // The new name is sent unfiltered under name to the MSG_ALERT_NAME code.
        params.put("name", name);
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        params.putAll(mapForSign);

        HttpUtil.httpPost(PlatformDefine.MSG_ALERT_NAME, params, listener);
    }

}
