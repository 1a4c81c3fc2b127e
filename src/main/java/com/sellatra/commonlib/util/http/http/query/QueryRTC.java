/*
 * Builds and posts the parameter maps for call, alert, voice-upload, patrol-record and weather
 * requests, each to its own endpoint through HttpUtil.httpPost. Each method fills a map from its
 * arguments, merges in the result of OldHttpUtils.formatMap for that map, and then posts it
 * together with the caller's listener. Several methods first check the user id held in SharedUtils
 * and return without posting when it is empty, so in that case their listener is never called.
 * Audio files are turned into Base64 text by FileUtils and sent inside the map. getBLueArea and
 * getBLueChecking are static; the rest need an instance, but none of them share state.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.io.File;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

public class QueryRTC {

    /**
     * Uses a sorted TreeMap rather than a HashMap and posts to a literal request code instead of a
     * PlatformDefine constant; userKeyOK below does the same.
     */
    public void chatOnline(final HttpUtil.setOnHttpCallBackListener listener ) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(275,map, listener);
    }

    public void userKeyOK( final HttpUtil.setOnHttpCallBackListener listener ) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(276,map, listener);
    }

    /*
     * RTC - 接电话后面 的 获取地理位置信息
     * */
    public void getCallPositionName(String telNo, double lat, double lng, String address ,final HttpUtil.setOnHttpCallBackListener listener) {
        // Strips every "_web" from the number, so "1001_web" becomes "1001"; a null number is sent
        // as null.
        if (telNo != null) {
            telNo = telNo.replace("_web","");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", telNo);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("address", address);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CALL_POSITION_NAME,map, listener);
    }

    /*
     * RTC - 接电话前比如 查询系统三个状态
     * */
    public void getCallQueryStart(String telNo ,final HttpUtil.setOnHttpCallBackListener listener) {
        // Same "_web" stripping as getCallPositionName, so both requests send the number in the
        // same form.
        if (telNo != null) {
            telNo = telNo.replace("_web","");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", telNo);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_QUERY_START,map, listener);
    }
    
    /*
     * RTC - 专项巡田 报警接口
     * */
    public void rtcCheckStart(String salveUrl, String instanceId, String departmentId, int type, double fileCheckLat, double fileCheckLng, String finalAddress, String uuid ,final HttpUtil.setOnHttpCallBackListener listener) {
        // A null salveUrl becomes an empty string so call_phone is always present.
        if (salveUrl == null) salveUrl = "";
        // Without a logged-in user id the method returns silently and the listener is not called.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        
        HashMap<String, Object> map = new HashMap<>();
        map.put("instance_id", instanceId);
        map.put("department_id", departmentId);
        map.put("callee_type", type);
        // callee_id is fixed at 0 whatever the arguments are.
        map.put("callee_id", 0);
        map.put("call_phone", salveUrl);
        if (!SysUtil.isStrEmpty(uuid)) map.put("uuid", uuid);
        // Both -1 and 0 count as "no coordinate", so a position of (0, 0) is never sent.
        if (-1 != fileCheckLat && 0 != fileCheckLat) map.put("callee_lat", fileCheckLat);
        if (-1 != fileCheckLng && 0 != fileCheckLng) map.put("callee_lng", fileCheckLng);
        if (!SysUtil.isStrEmpty(finalAddress)) map.put("callee_address", finalAddress);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_RTC_CHECK_START,map, listener);
    }

    /*
     * RTC - 获取隧道随机码
     * */
    public void rtcGetUUID(final HttpUtil.setOnHttpCallBackListener listener) {
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;

        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_RTC_CHECK_GET_UUID,map, listener);
    }
    

    /*
     * RTC - 结束
     * */
    public void rtcCheckEnd(boolean isDelay,String type, String reason, int number, int delay ,final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // true sends "replace" and false sends "delay".
        map.put("types", isDelay ? "replace" : "delay");
        map.put("user_id", SharedUtils.getUserId());
        // type goes under id_or_num, number under instance_id, delay under department_id and
        // reason under delay_time; -1 numbers and empty text are omitted.
        map.put("id_or_num", type);
        if (-1 != number) map.put("instance_id", number);
        if (-1 != delay) map.put("department_id", delay);
        if (!SysUtil.isStrEmpty(reason)) map.put("delay_time", reason);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_RTC_CHECK_END,map, listener);
    }

    /*
     * RTC - x 车辆调度 查询
     * */
    public void rtcCheckGetUsers(int area_id, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("instance_id", area_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_RTC_GET_USERS,map, listener);
    }
    
    /*
     * RTC - 车辆可用性 查询
     * */
    public void rtcCheckGetUserInstances(String callback, int area_id, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("calleeId", callback);
        // The area_id key takes the user's stored area, while the area_id argument is sent as
        // instance_type and callback as calleeId.
        map.put("area_id", SharedUtils.getUserAreaId());
        map.put("instance_type",area_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_RTC_GET_USERS_INSTANCES,map, listener);
    }

    /*
     * RTC - 超对讲 下面的站点查询
     * */
    public static void getBLueArea(final HttpUtil.setOnHttpCallBackListener listener) {
        // Static, so it can be called without creating a QueryRTC instance.
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_BLUE_AREA,map, listener);
    }

    /*
     * 快巡超对讲 已处理车辆数查看
     * */
    public void getBLueCheckArea(final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_BLUE_CHECK_AREA,map, listener);
    }

    /*
     * 类比的 点击站点后的车辆列表
     * */
    public static void getBLueChecking(int area_id ,int page, int limit, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // -1 omits the key, so passing -1 for all three sends only what formatMap derives.
        if (-1 != area_id) map.put("area_id", area_id);
        if (-1 != page) map.put("page", page);
        if (-1 != limit) map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_BLUE_CHECKING,map, listener);
    }

    /*
     * 类比的 接口  已处理的列表
     * */
    public void getBLueChecked(int check_status, String keyword, String start_time, String end_time, int area_id, int callee_type, int page, int limit, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // Every filter is optional: -1 numbers and empty strings are left out, and check_status is
        // sent under the key status.
        if (-1 != check_status) map.put("status", check_status);
        if (-1 != area_id) map.put("area_id", area_id);
        if (-1 != callee_type) map.put("callee_type", callee_type);
        if (-1 != page) map.put("page", page);
        if (-1 != limit) map.put("limit", limit);
        if (!SysUtil.isStrEmpty(start_time)) map.put("start_time", start_time);
        if (!SysUtil.isStrEmpty(end_time)) map.put("end_time", end_time);
        if (!SysUtil.isStrEmpty(keyword)) map.put("keyword", keyword);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_BLUE_CHECKED,map, listener);
    }


    /*
     * RTC - 检查是否存在 未完成的告警
     * */
    public void rtcCheckUnfinished(String data, final HttpUtil.setOnHttpCallBackListener listener) {
        // The data string is sent as id; the call is skipped when no user id is stored.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", data);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_RTC_CHECK_UNFINISHED,map, listener);
    }
    
    /*
     * 蓝色预警 主页 获取板块
     * */
    public void getSmartBlueIndex( final HttpUtil.setOnHttpCallBackListener listener) {
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_SMART_BLUE_INDEX,map, listener);
    }

    /*
     * 蓝色预警  解析 语音
     * */
    public void getSmartBlueParse(File file, String videoUrl, String props, final HttpUtil.setOnHttpCallBackListener listener) {
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        
        HashMap<String, Object> map = new HashMap<>();
        map.put("audioText", videoUrl);
        // The file is embedded as Base64 text, so request size grows with the recording; videoUrl
        // goes under audioText and props under extraParams.
        map.put("audio", FileUtils.fileToBase64(file));
        map.put("extraParams", props);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_SMART_BLUE_PARSE,map, listener);
    }
    
    /*
     * 蓝色预警 网页 接口 保存 语音
     * */
    public void getSmartBlueSendWeb( File file, String f_id, String f_type ,final HttpUtil.setOnHttpCallBackListener listener) {
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        
        HashMap<String, Object> map = new HashMap<>();
        // f_id is sent as target and f_type as audioText, next to the Base64 audio.
        map.put("target", f_id);
        map.put("audio", FileUtils.fileToBase64(file));
        map.put("audioText", f_type);
        
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_SMART_BLUE_SEND_WEB,map, listener);
    }

    /*
     * 获取巡检项
     * */
    public void getCheckItem(int area_id , int areaId, final HttpUtil.setOnHttpCallBackListener listener) {
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        
        HashMap<String, Object> map = new HashMap<>();
        // In a test build the extra config_type key asks for demo configuration.
        if (KayoUtils.isTest()) map.put("config_type","demo");
        // The second argument, areaId, becomes instance_id and the first, area_id, becomes
        // department_id.
        map.put("instance_id",areaId);
        map.put("department_id",area_id);
        
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_POLLING_CHECK_ITEM,map, listener);
    }


    /*
     * 接口 保存 录音时间
     * */
    public void setRecordTime(String dataOrLogId, double onStart, double onPause,  String  recordTime,int type , String voiceUrl,  final HttpUtil.setOnHttpCallBackListener listener) {
        // Forwards with reform set to -1, so this form never sends reform; its onStart, onPause
        // and recordTime arguments land in the lat, lon and address slots.
        setRecordTime(dataOrLogId, onStart, onPause, recordTime, type, -1, voiceUrl, listener);
    }

    /*
     * 接口 保存 录音时间
     * */
    public void setRecordTime(String dataOrLogId, double lat, double lon,  String address ,int type, int reform , String  voiceUrl ,  final HttpUtil.setOnHttpCallBackListener listener) {
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;
        // An empty or null address is sent as an empty string, so callee_address is always
        // present.
        if (SysUtil.isStrEmpty(address)) address = "";

        HashMap<String, Object> map = new HashMap<>();
        map.put("log_id", dataOrLogId);
        // Any value below 1 is sent as 0: 0.5 and -1 both give 0, while 30.2 is sent unchanged.
        if (lat < 1) map.put("callee_lat", 0);
        else map.put("callee_lat", lat);
        if (lon < 1) map.put("callee_lng", 0);
        else map.put("callee_lng", lon);
        map.put("callee_address", address);
        // type is sent under delete and voiceUrl under record_time.
        map.put("delete", type);
        map.put("record_time", voiceUrl);
        if (-1 != reform) map.put("reform", reform);
        
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_POLLING_RECORD_TIME,map, listener);
    }

    /*
     * 接口 获取 录音时间
     * */
    public void getRecordTime(int dataOrLogId,final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // Identical payload to getRecordTime2; only the endpoint differs.
        map.put("log_id", dataOrLogId);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_GET_CHECK_TIME,map, listener);
    }

    /*
     * 接口 获取 录音时间
     * */
    public void getRecordTime2(int dataOrLogId, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("log_id", dataOrLogId);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_GET_CHECK_TIME2,map, listener);
    }


    /*
     * RTC - 轮训结束
     * */
    public void updatePatrol(int number, int type, String reason, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", number);
        map.put("punished", type);
        // content is always an empty string, and reason goes under check_config.
        map.put("content", "");
        map.put("check_config", reason);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_PATROL_UPDATE,map, listener);
    }
    
    /*
     * 获取 天气
     * */
    public void getWeather( final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_MEETING_WEATHER,map, listener);
    }


    /*
     * 保存会议内容
     * */
    public void getMeetingSendWeb( File file, String f_type ,final HttpUtil.setOnHttpCallBackListener listener) {
        // Skipped with no stored user id; otherwise the audio file travels as Base64 with f_type
        // under audioText.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("audio", FileUtils.fileToBase64(file));
        map.put("audioText", f_type);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_MEETING_SEND_WEB,map, listener);
    }
}
