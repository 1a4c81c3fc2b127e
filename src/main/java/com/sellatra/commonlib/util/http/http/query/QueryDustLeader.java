/*
 * Posts query requests for the dust-control leader screens, one method per PlatformDefine
 * endpoint, with the caller's listener passed through to HttpUtil.httpPost. Each method first
 * returns when SysUtil.isStrEmpty reports the stored user id as empty; nothing is posted then, and
 * the listener is never handed on. Otherwise the method fills a fresh HashMap, merges in the
 * output of OldHttpUtils.formatMap for that map, and posts. Time bounds go out unchanged, except
 * in getDataSubmit, which shortens them with TimeUtils and leaves out empty ones. The class holds
 * no state of its own.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.HashMap;

/**
 * 扬尘综治组长查询数据相关
 */

public class QueryDustLeader {
    /**
     * 获取动态AQI
     * @param gps 格式“经度,纬度”
     */
    public void getAqiList(String gps, HttpUtil.setOnHttpCallBackListener lName){
        // Without a stored user id the request is dropped silently, so the caller's listener gets
        // no response from this path.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        // The "longitude,latitude" string is sent as given under the key "field", with no parsing
        // or checks.
        map.put("field",gps);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_LEADER_AQI,map,lName);
    }

    /**
     * 首页
     */
    public void getLeaderHome(HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_LEADER_HOME,map,lName);
    }
    /**
     * 办结率查询
     * @param start
     * @param end
     * @param lName
     */
    public void getLeaderHomeCheck(String start,String end,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        // start and end are put without any empty check, so a null bound is still put as a key
        // with a null value.
        map.put("start",start);
        map.put("end",end);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_LEADER_HOME_CHECK,map,lName);
    }
    /**
     * GPS排行查询
     * @param start
     * @param end
     * @param lName
     */
    public void getLeaderHomeGps(String start,String end,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("start",start);
        map.put("end",end);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_LEADER_HOME_GPS,map,lName);
    }
    /**
     * 违法排行
     * @param start
     * @param end
     * @param lName
     */
    public void getIllegalRank(String start,String end,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("start",start);
        map.put("end",end);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_ILLEGAL_RANK,map,lName);
    }
    /**
     * 货运排行查询
     * @param start
     * @param end
     * @param lName
     */
    public void getIllegalTransportRank(String start,String end,
                                        int page,int limit,int area,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("start",start);
        map.put("end",end);
        // page, limit and area are sent as raw ints; here -1 is not turned into a default the way
        // QueryDustHome does it.
        map.put("page",page);
        map.put("limit",limit);
        map.put("area_id",area);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_TRANSPORT_RANK,map,lName);
    }

    /**
     * 违法记录查询
     */
    public void getIllegalList(int transport_id,String start,String end,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        // The transport id, taken from a row of the rank lists, narrows the illegal records to one
        // transport within the given range.
        map.put("transport_id",transport_id);
        map.put("start",start);
        map.put("end",end);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_ILLEGAL_LIST,map,lName);
    }

    /**
     * 事故数据
     */
    public void getAccidentList(int area_id,String start,String end,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        // area_id goes out as passed, with no fallback to the user's stored area.
        map.put("area_id",area_id);
        map.put("start",start);
        map.put("end",end);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_ACCIDENT_LIST,map,lName);
    }

    /**
     * 预警区域查询
     */
    public void getAlarmAreaList(int area_id,int page,int limit,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        // Paging here uses separate page and limit keys, not the single "page,size" string used by
        // the exposure list.
        map.put("area_id",area_id);
        map.put("page",page);
        map.put("limit",limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_ALARM_AREA_LIST,map,lName);
    }

    /**
     * 数据堂审查
     */
    public void getDataSubmit(int area_id,String start_time,String end_time,HttpUtil.setOnHttpCallBackListener lName){
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("area_id",area_id);
        // Each bound is optional: a value that SysUtil.isStrEmpty reports as empty leaves its key
        // out, while a non-empty one is shortened by getTimeShortShort before it is sent.
        if (!SysUtil.isStrEmpty(start_time))
            map.put("start_time", TimeUtils.getTimeShortShort(start_time));
        if (!SysUtil.isStrEmpty(end_time))
            map.put("end_time",TimeUtils.getTimeShortShort(end_time));
        // The time keys are put before formatMap runs, so its output is built from the map with
        // them already in it.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_DUST_DATA_SUBMIT,map,lName);
    }

}
