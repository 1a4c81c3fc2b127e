package com.sellatra.commonlib.util.http.http.query;

import android.text.TextUtils;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 垃圾处理车
 */

public class QueryWjTrashGps {
    /**
     * 获取全部区域位置
     *
     * @param callBackPost 回调
     */
    public void getArea(final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        // formatMap only sees the entries put before this call, so every request parameter must be
        // added first. Entries it returns replace any of the same name, because putAll overwrites
        // existing keys.
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_GET_AREA, map, callBackPost);
    }
    /**
     * 获取限制区域
     *
     * @param keyword      非必填
     * @param areaId       区域ID
     * @param callBackPost 回调
     */
    public void getRestrictedArea(String keyword, String areaId, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("area_id", areaId);
        // A null or empty keyword sends neither key. A non-empty one is sent under both "keywords"
        // and "keyword", so the two keys always carry the same value.
        if (!SysUtil.isStrEmpty(keyword)) {
            map.put("keywords", keyword);
            map.put("keyword", keyword);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_GET_RESTRICTED_AREA,  map, callBackPost);
    }
    /**
     * 获取限制区域
     *
     * @param keyword      非必填
     * @param fenceType    围栏类型列表
     * @param callBackPost 回调
     */
    public void getNewRestrictedArea(String keyword, List<Integer> fenceType, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("fenceType", fenceType);
        // A null or empty keyword is sent as "", so the "keyword" key is always present in this
        // request.
        map.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA,  map, callBackPost);
    }

    /**
     * 获取全面监管区域详情
     *
     * @param id           非必填
     * @param fenceType    0 全部，1禁倒区域、2禁入区域、3规范区域
     * @param callBackPost 回调
     */
    public void getNewRestrictedAreaDetail(int id, int fenceType, int needAlarmNum, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("fenceType", fenceType);
        map.put("needAlarmNum", needAlarmNum);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA_ITEM,  map, callBackPost);
    }

    /**
     * 获取全部限制区域违规信息
     */
    public void getRestrictedIllegalDetail(String restricted_area_id, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        // The argument is sent under the key "inout_info_id", not under a restricted-area key.
        map.put("inout_info_id", restricted_area_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL,  map, callBackPost);
    }

    /**
     * 全面监管区域违规记录详情
     *
     * @param inout_info_id
     * @param callBackPost
     */
    public void getResNewtrictedIllegalDetail(int inout_info_id, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        // The int id is sent under the camel-case key "inoutId" used by the newer requests.
        map.put("inoutId", inout_info_id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL,  map, callBackPost);
    }

    /**
     * 获取所有违规台账
     * @param areaId   非必填
     * @param required 必填(1 已超速、2 疲劳驾驶、3 非法停车、4 报警、5 飞入禁飞区、6 禁入区、8禁入区、9飞入其他区规、10其他区域规范、11已超载、12高温报警、13水位预警、14跑偏报警、255其他)
     * @param times    非必填
     * @param page     必填
     * @param limit    必填
     * @param callBackPost 回调
     */
    public void getIllegalLedger(int areaId, int required, ArrayList<String> times, int page, int limit, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("area_id", areaId);
        map.put("restricted_area_type", required);
        // The times list may be null and is still put under "times"; the keys are kept in sorted
        // order by the TreeMap.
        map.put("times", times);
        map.put("page", page);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER, map, callBackPost);
    }

    /**
     * 获取违规台账统计数据
     * @param areaId   非必填
     * @param required 必填(1 已超速、2 疲劳驾驶、3 非法停车、4 报警、5 飞入禁飞区、6 禁入区、7规范区域、255其他)
     * @param times    非必填
     * @param callBackPost 回调
     */
    public void getStatistical(int areaId, int required, ArrayList<String> times, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        // This overload always requests fenceType 0, which the other overload's doc describes as
        // all fence types.
        map.put("fenceType", 0);
        map.put("times", times);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER_STATISTICAL, map, callBackPost);
    }
    /**
     * 获取违规台账统计数据
     *
     * @param areaId       非必填
     * @param required     必填(0全部、1 已超速、2 疲劳驾驶、3 非法停车、4 报警、5 飞入禁飞区、6 禁入区、7规范区域、255其他)
     * @param fenceType    0全部,1禁倒区域,2禁入区域,3规范区域
     * @param times        非必填
     * @param callBackPost 回调
     */
    public void getStatistical(int areaId, int required, int fenceType, ArrayList<String> times, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("id", areaId);
        map.put("fenceType", fenceType);
        map.put("times", times);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER_STATISTICAL, map, callBackPost);
    }
    /**
     * 获取所有违规台账
     *
     * @param keyword      非必填
     * @param id           非必填
     * @param areaId       区域ID
     * @param fenceType    0全部,1禁倒区域,2禁入区域,3规范
     * @param times        非必填
     * @param page
     * @param limit
     * @param callBackPost 回调
     */

    public void getNewIllegalLedger(String keyword, int id, int areaId, int fenceType, ArrayList<String> times, int page, int limit, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("fenceType", fenceType);
        // The keyword is put as given, so a null keyword is passed on as a null value; a TreeMap
        // accepts null values.
        map.put("keyword", keyword);
        // These newer requests send the time list under "appTimes", while the older ledger
        // requests send it under "times".
        map.put("appTimes", times);
        map.put("areaId", areaId);
        // Both overloads of getNewIllegalLedger always send isAlarm as 2; no caller can choose it.
        map.put("isAlarm", 2);
        map.put("page", page);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_NEW_WJ_GPS_ILLEGAL_LEDGER,  map, callBackPost);
    }

    /**
     * Same request as the overload above, except that no "id" key is sent at all, rather than an
     * id of 0.
     */
    public void getNewIllegalLedger(String keyword, int areaId, int fenceType, ArrayList<String> times, int page, int limit, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("fenceType", fenceType);
        map.put("keyword", keyword);
        map.put("appTimes", times);
        map.put("areaId", areaId);
        map.put("isAlarm", 2);
        map.put("page", page);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_NEW_WJ_GPS_ILLEGAL_LEDGER,  map, callBackPost);
    }
    /**
     * 获取所有违规台账详情Export
     *
     * @param restricted_area_id
     * @param restricted_area_type
     * @param limit                -1 可以获取全部
     * @param callBackPost
     */

    public void getIllegalLedgerExport(int restricted_area_id, int restricted_area_type, ArrayList<String> times, int page, int limit, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("area_id", restricted_area_id);
        map.put("restricted_area_type", restricted_area_type);
        map.put("times", times);
        // A limit of -1 leaves the "limit" and "page" keys out of the request entirely, which the
        // method doc says fetches all rows; any other value, including 0, is sent as given.
        if (-1 != limit) {
            map.put("page", page);
            map.put("limit", limit);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER_EXPORT, map, callBackPost);
    }

    /**
     * 获取违规数据详情
     * @param restricted_area_id
     * @param times
     * @param page
     * @param limit
     * @param callBackPost
     */
    public void getRestrictedAreaDetail(int restricted_area_id, ArrayList<String> times, int page, int limit, final HttpUtil.setOnHttpCallBackListener callBackPost) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("restricted_area_id", restricted_area_id);
        map.put("times", times);
        map.put("page", page);
        map.put("limit", limit);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GPS_RESTRICTED_AREA_DETAIL, map, callBackPost);
    }
}
