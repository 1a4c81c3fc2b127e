/*
 * Builds the parameter map for each dust-control home-screen query and posts it through
 * HttpUtil.httpPost to that query's PlatformDefine endpoint, handing the caller's listener on
 * unchanged. Every method takes the same steps in the same order: fill a fresh HashMap with any
 * fields the caller supplied, merge in whatever OldHttpUtils.formatMap returns for that map, then
 * post. Most methods supply no fields of their own, so they post only the formatMap output. The
 * class keeps no state, so its methods can be called in any order.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.HashMap;

/**
 * 扬尘管控首页数据查询
 */
public class QueryDustHome {

    /**
     * 整治进度(建设工地 砂石场 裸土地 油混道路)
     *
     * instance_id       integer  否    实例id，-1为不传实例id
     */
    public void getSiteHomeBaseCountData(int instance_id, HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        // -1 means no instance; in that case the key is left out rather than sent as -1.
        if (-1!=instance_id)
            map.put("instance_id",instance_id);
        // formatMap is called after the caller's fields are in place, so it sees them; putAll
        // overwrites any key it returns that is already in the map.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_SITE_HOME_BASE_COUNT,map,lName);
    }




    /**
     * 砂石场首页数据
     */
    public void getUrbanHomeCounts(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        // The map is still empty here, so formatMap works from no caller fields and only its
        // output is posted.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_HOME_COUNTS,map,lName);
    }


    /**
     * 砂石场首页数据
     */
    public void getUrbanHomeZJCounts(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_HOME_ZJ_COUNTS,map,lName);
    }


    /**
     * 油混路首页数据
     */
    public void getUrbanLiteHomeCounts(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_LITE_HOME_COUNTS,map,lName);
    }

    /**
     * 首页任务数据工地+简易-合并
     */
    public void getHomeData(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SITE_HOME_DATA,map,lName);
    }

    /**
     * 任务统计-统计日报周报还有已经完成的
     */
    public void readWorkPlan(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_WORK_PLAN_READ,map,lName);
    }

    /**
     * 获取本周未完成的任务
     */
    public void getWeekPending(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_WEEK2_PENDING,map,lName);
    }
    /**
     * 获取本周完成的任务
     */
    public void getWeekAchieve(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_WEEK2_ACHIEVE,map,lName);
    }

    /**
     * 获取历史完成的任务
     */
    public void getHistoryAchieve(HttpUtil.setOnHttpCallBackListener lName){
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_HISTORY_ACHIEVE,map,lName);
    }

    /**
     * 曝光台
     * @param page
     * @param size
     * @param keyword
     * @param area_id
     * @param startTime
     * @param endTime
     * @param lName
     */
    public void getExposureStationList(int page, int size, String keyword, int area_id, String startTime, String endTime,HttpUtil.setOnHttpCallBackListener lName){
        // -1 selects the defaults, so page=-1 and size=-1 become page 1 with 5 rows per page.
        if (-1==page) page = 1;
        if (-1==size) size = 5;
        // Joins the shortened start and end with "~"; the result is only put into the map when
        // both bounds are non-null.
        String times = TimeUtils.getTimeShort(startTime)+"~"+TimeUtils.getTimeShort(endTime);
        // Page and size travel as one comma-joined string, e.g. page 2 and size 10 give "2,10".
        String pages = page+","+size;
        HashMap map = new HashMap<>();
        map.put("page",pages);
        // The keyword is put as given, and HashMap also accepts a null value.
        map.put("keyword",keyword);
        // An area of -1 falls back to the user's stored area id from SharedUtils.
        map.put("area_id",-1==area_id ? SharedUtils.getUserAreaId() : Integer.valueOf(area_id));
        if (null!=startTime && null!=endTime)
            map.put("date",times);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST,map,lName);
    }

}
