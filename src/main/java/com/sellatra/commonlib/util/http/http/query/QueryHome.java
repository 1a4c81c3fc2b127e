/*
 * Builds the parameter map for each of a set of list, map, vehicle, night-work and supervision
 * queries, and posts it to that query's own PlatformDefine endpoint. Every method follows the same
 * path. It fills a fresh HashMap from its arguments, merges in the entries that
 * OldHttpUtils.formatMap returns for that map, then passes the map and the listener to
 * HttpUtil.httpPost. Keys put after the merge, such as points or times in some methods, reach the
 * request without having gone through formatMap. The class keeps no state, so the calls need no
 * particular order.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, so one instance can serve any number of calls, and every call builds its own map.
 */
public class QueryHome {

    /*
     * 值班设置 列表
     * */
    public void getExposureStationList(int page, int limit, String keyword, int area_id, String start, String end, final HttpUtil.setOnHttpCallBackListener listener ) {
        // -1 means "use the default" for page and limit, so a call with (-1, -1) requests page 1
        // with 5 rows.
        if (-1==page) page=1;
        if (-1==limit) limit=5;
        // A null start or end falls back to the start or end of the current day, so both feed the
        // short date label and the times list with real values.
        if (null==start) start= TimeUtils.getTodayStart();
        if (null==end) end= TimeUtils.getTodayEnd();
        String date =TimeUtils.getTimeShort(start) + "~" + TimeUtils.getTimeShort(end) ;
        List<String> times=new ArrayList<>();
        times.add(start);
        times.add(end);
        // The same paging is sent three ways: as "page,limit" text, and as the separate l and p
        // keys; page 2 with limit 10 gives "2,10".
        String page_limit = page+","+limit;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page",page_limit);
        map.put("l", limit);
        map.put("p", page);
        map.put("keyword", keyword);
        // -1 selects the area stored for the logged-in user instead of an explicit area id.
        map.put("area_id", -1==area_id? SharedUtils.getUserAreaId():area_id);

        map.put("date", date);
        map.put("times", times);

        // Done after all keys are set, so formatMap sees the whole parameter set, including the
        // times list.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST,map, listener);
    }

    /*
     * 监测站 - 信息已阅
     * */
    public void setExposureStationRead(int id, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_EXPOSURE_SET_RED_COUNT,map, listener);
    }

    /*
     * 地图 - 智慧户外
     * */
    public void getCarMapList(String instance_name, String carNum, String driverName, List<LocationDataLite> points, int line_status, double radius, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        if (!SysUtil.isStrEmpty(carNum)) map.put("start", carNum);
        if (!SysUtil.isStrEmpty(driverName)) map.put("end", driverName);
        if (!SysUtil.isStrEmpty(instance_name)) map.put("keyword", instance_name);
        map.put("query_type", line_status);
        // Radius goes only with exactly one point (a non-empty list with fewer than 2 entries) and
        // a radius other than -1, converted by a factor of 1000: 2.5 becomes 2500.0.
        if (!SysUtil.isListEmpty(points) && points.size()<2 && -1!=radius) map.put("radius", radius*1000);
        map.putAll(OldHttpUtils.formatMap(map));
        // Added after the formatMap merge, so the point list is posted but formatMap never sees
        // it.
        if (!SysUtil.isListEmpty(points))  map.put("points", points);

        HttpUtil.httpPost(PlatformDefine.MSG_GET_CAR_MAP_LIST,map, listener);
    }

    /*
     * 地图 - 地图点击 站点的查询
     * */
    public void getUrbanSite( ArrayList<Integer> status ,final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // An empty list leaves the status key out; the list must not be null, because size() is
        // called on it.
        if (status.size() != 0) map.put("status", status);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_URBAN_SITE,map, listener);
    }

    /*
     * 地图 - 地图点击 具体车辆的查询 line 查看路由用
     * */
    public void getCarMapGetCarLine(String startTime, String endTime, String plate_num, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", startTime);
        map.put("end", endTime);
        map.put("plate_num", plate_num);
        // The one plate value is sent under three key names: plate_num, carNum and car_num.
        map.put("carNum", plate_num);
        map.put("car_num", plate_num);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE,map, listener);
    }

    /*
     * 临时停放车辆 - 列表
     * */
    public void getDriverCarMapListList(String car_num, int page, int limit, int onWay,final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();

        // Written unconditionally, so a null car_num is still put in the map as a null value.
        map.put("car_num", car_num);
        map.put("status", onWay);
        map.put("page", page);
        map.put("limit", limit);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MAP_LIST_LIST,map, listener);
    }

    /*
     * 临时停放车辆 - 列表 - 详细
     * */
    public void getDriverCarManagerList(String instance_name, String start, String end, int page, int limit, int line_status, final HttpUtil.setOnHttpCallBackListener listener ) {
        // start and end are collected here, but the list joins the map only after the formatMap
        // merge; null arguments end up as null entries in that list.
        List<String> times=new ArrayList<>();
        times.add(start);
        times.add(end);
        HashMap<String, Object> map = new HashMap<>();
        // An empty or null instance_name leaves keyword out instead of sending it empty.
        if (!SysUtil.isStrEmpty(instance_name))map.put("keyword", instance_name);

        map.put("line_status", line_status);
        map.put("page", page);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        map.put("times", times);
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MANAGER_LIST,map, listener);
    }

    /*
     * 临时停放车辆 - 列表 - 详细
     * */
    public void getDriverCarMapListMap(String carNum, String plate_num, String driverName, int status, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // Each text argument is sent only when non-empty, and plate_num and driverName travel
        // under the keys start and end.
        if (!SysUtil.isStrEmpty(carNum)) map.put("car_num", carNum);
        map.put("status", status);
        if (!SysUtil.isStrEmpty(plate_num)) map.put("start", plate_num);
        if (!SysUtil.isStrEmpty(driverName)) map.put("end", driverName);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MAP_LIST_MAP,map, listener);
    }

    /*
     * 地图 - 智慧户外
     * */
    public void getCarMapXnList(String start, String end, double lat, double lng, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // -1 for lat or lng omits that key; other values are sent as their decimal text, so 30.5
        // becomes "30.5".
        if (-1 != lat) map.put("lat", lat+"");
        if (-1 != lng) map.put("lng", lng+"");
        map.put("start", start);
        map.put("end", end);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CAR_MAP_XN_LIST,map, listener);
    }

    /*
     * 地图 - 智慧户外 新能源车 查询车辆列表
     * */
    public void getCarListByCarNo(String carNum, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // The car number is sent as given, with no empty check.
        map.put("car_num", carNum);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CAR_LIST_BY_CAR_NO,map, listener );
    }

    /*
     * 夜间作业 - 不启动
     * */
    public void getItemCount(final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // No arguments are used, so the request carries only what formatMap derives from an empty
        // map; the next three methods do the same against their own endpoints.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_ITEM_COUNT,map, listener);
    }

    /*
     * 夜间作业 - 报警数量
     * */
    public void getBusyAlarm(final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_BUSY_ALARM,map, listener);
    }

    /*
     * 夜间作业 - 轮询未完成
     * */
    public void getPollFail(final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_POLL_FAIL,map, listener);
    }

    /*
     * 夜间作业 - 实际到场率
     * */
    public void getNightWork(final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_NIGHT_WORK,map, listener);
    }

    /*
     * 夜间作业 - 实际到场率
     * */
    public void getNightWorkDetail(int areaId, ArrayList<String> areaName, int carType, String carNum, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // areaId is sent as instance_id and the areaName list as times, so callers must pass the
        // time values in that list.
        map.put("instance_id", areaId);
        map.put("times", areaName);
        map.put("car_type", carType);
        map.put("car_number", carNum);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_NIGHT_WORK_DETAIL,map, listener);
    }


    /*
     * 运施监管 - 列表 - 车辆
     * */
    public void getListCar(int list_type, String keyword, int page, int limit, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("list_type", list_type);
        // keyword is put even when null or empty, so the server receives the key either way.
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GRAY_BLACK_LIST_CAR,map, listener);
    }

    /*
     * 运施监管 - 列表 - 司机
     * */
    public void getListDriver(int list_type, String keyword, int page, int limit, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("list_type", list_type);
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GRAY_BLACK_LIST_DRIVER,map, listener);
    }

    /*
     * 运施监管 - 列表 - 审核
     * */
    public void getListVerify(int status, int list_type, String keyword, int p, int limit, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // The p argument is sent under the key page.
        map.put("status", status);
        map.put("list_type", list_type);
        map.put("keyword", keyword);
        map.put("page", p);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY,map, listener);
    }

    /*
     * 运施监管 - 详情 - 车辆 / 司机
     * */
    public void getListDetail(int id, int list_type, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("list_id", id);
        map.put("list_type", list_type);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GRAY_BLACK_LIST_DETAIL,map, listener);
    }

    /*
     * 运施监管 - 条码账户下放 - 司机列表
     * */
    public void getDriverList(int area_id, String name, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // area_id is sent as transport_id and name as car_num.
        map.put("transport_id", area_id);
        map.put("car_num", name);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY_DRIVER,map, listener);
    }

    /*
     * 运施监管 - 条码账户下放
     * */
    public void verifyAccount(int auth_instance_id, int driver_id, final HttpUtil.setOnHttpCallBackListener listener ) {
        HashMap<String, Object> map = new HashMap<>();
        // auth_instance_id is sent under list_id, the same key getListDetail uses for its id.
        map.put("list_id", auth_instance_id);
        map.put("driver_id", driver_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY_DETAIL,map, listener);
    }

    /*
     * 运施监管 - 背街小巷暗访 - 可疑排放
     * */
    public void getSuspectedDischarges( HashMap<String, String> map, final HttpUtil.setOnHttpCallBackListener listener ) {
        // Copying the caller's String map into a new Object map leaves the caller's map unchanged
        // by the formatMap merge.
        HashMap<String, Object> postPara = new HashMap<>(map);
        postPara.putAll(OldHttpUtils.formatMap(postPara));
        HttpUtil.httpPost(PlatformDefine.MSG_SUSPECTED_DISCHARGES,postPara, listener);
    }

    /*
     * 运施监管 - 背街小巷暗访 - 私自挖掘
     * */
    public void getPrivatelyExcavate( HashMap<String, String> map, final HttpUtil.setOnHttpCallBackListener listener ) {
        // Same copy-then-merge pattern as getSuspectedDischarges, posted to a different endpoint.
        HashMap<String, Object> postPara = new HashMap<>(map);
        postPara.putAll(OldHttpUtils.formatMap(postPara));
        HttpUtil.httpPost(PlatformDefine.MSG_PRIVATELY_EXCAVATE,postPara, listener);
    }
}
