/*
 * Builds and posts the requests for tickets, appeals, alarms, trip end, car lookup and the
 * unassigned-order list with its signing. Each method fills a map, merges in
 * OldHttpUtils.formatMap's entries for it, and posts with HttpUtil.httpPost to one PlatformDefine
 * endpoint. Most methods use a HashMap; getCarByNo, getWfsgListDetail and formAutograph use a
 * key-sorted TreeMap. Optional filters follow one rule: an int of -1 or an empty string leaves the
 * key out entirely, so the server applies no filter for it.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.bean.wj.WjInstanceUpload;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class QueryWjTrashForm {
    /**
     * 开票列表
     *
     * @param page
     * @param limit
     * @param instances
     * @param materielId
     * @param start
     * @param end
     * @param listener
     */
    public void getList(int page, int limit, String keyword, int status, List<WjInstanceUpload> instances, int materielId, String start, String end, String carNum, final HttpUtil.setOnHttpCallBackListener listener) {
        // page and limit are omitted at -1, so passing -1 for both leaves paging to the server.
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (-1 != page)
            map.put("page", page);
        if (-1 != limit)
            map.put("limit", limit);

        // status doubles as two filters. Values below 10 (other than -1) go out as status, while
        // 10 and above go out as user_sign = status - 10, with no status key. For example, 3 sends
        // status=3, 12 sends user_sign=2, and -1 sends neither.
        if (-1 != status && status < 10)
            map.put("status", status);

        if (status >= 10)
            map.put("user_sign", status - 10);

        if (-1 != materielId)
            map.put("materiel_id", materielId);

        if (!SysUtil.isStrEmpty(keyword))
            map.put("keyword", keyword);

        if (!SysUtil.isStrEmpty(start))
            map.put("start", start);
        if (!SysUtil.isStrEmpty(end))
            map.put("end", end);
        if (!SysUtil.isStrEmpty(carNum))
            map.put("car_num", carNum);

        if (!SysUtil.isListEmpty(instances)) {
            // The WjInstanceUpload list is put as a List object under the singular key instance,
            // and only when it is non-empty.
            map.put("instance", instances);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_LIST, map, listener);
    }

    /**
     * 开票详情
     *
     * @param id
     * @param listener
     */
    public void getFormDetail(int id, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // An id of -1 sends no id key at all, rather than -1.
        if (-1 != id)
            map.put("id", id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_DETAIL, map, listener);
    }

    /**
     * 申述
     *
     * @param id
     * @param remark
     * @param photo
     * @param listener
     */
    public void doFormAppeal(int id, String remark, String photo, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (-1 != id)
            map.put("ticket_id", id);
        // reason and photo are put without any empty check, so null values are still placed in the
        // map.
        map.put("reason", remark);
        map.put("photo", photo);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DO_FORM_APPEAL, map, listener);
    }


    /**
     * 企业人员处理申述
     *
     * @param id
     * @param status
     * @param remark
     * @param listener
     */
    public void doFormAppealDeal(int id, int status, String remark, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // No field here has a sentinel; record_id, status and audit_advice are all sent as given.
        map.put("record_id", id);
        map.put("status", status);
        map.put("audit_advice", remark);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DO_FORM_APPEAL_DEAL, map, listener);
    }

    /**
     * 申述列表
     *
     * @param status
     * @param page
     * @param limit
     * @param listener
     */
    public void getFormAppealList(int status, int page, int limit, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Unlike page and limit, status is always sent, even when it is -1.
        map.put("status", status);
        if (-1 != page)
            map.put("page", page);
        if (-1 != limit)
            map.put("limit", limit);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DO_FORM_APPEAL_LIST, map, listener);
    }

    /**
     * 告警筛选列表
     *
     * @param listener
     */
    public void getFormAlarmList(int alarmType, String begin, String end, int page, int limit, String keyword, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (-1 != alarmType)
            map.put("alarm_type", alarmType);
        // The begin argument is sent under the key start, matching the date key used by getList.
        if (!SysUtil.isStrEmpty(begin))
            map.put("start", begin);
        if (!SysUtil.isStrEmpty(end))
            map.put("end", end);
        if (-1 != page)
            map.put("page", page);
        if (-1 != limit)
            map.put("limit", limit);
        if (!SysUtil.isStrEmpty(keyword))
            map.put("keyword", keyword);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DO_FORM_ALARM_LIST, map, listener);
    }

    /**
     * 告警详情
     *
     * @param listener
     */
    public void getFormAlarmDetail(String formDetailId, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        // This id is a String, unlike the int ids in the ticket methods, and it is sent even when
        // null.
        map.put("id", formDetailId);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DO_FORM_ALARM_DETAIL, map, listener);
    }

    /**
     * 获取本车最近抵达信息
     *
     * @param carNum
     * @param listener
     */
    public void getFormEndInfo(String carNum, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // carNum is sent unchecked; the response is the latest arrival for that plate.
        map.put("car_num", carNum);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_FORM_END_INFO, map, listener);
    }

    /**
     * 运送结束
     *
     * @param carNum
     * @param instanceId
     * @param departmentId
     * @param listener
     */
    public void doFormEnd(String carNum, int instanceId, int departmentId, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // car_num is always sent, while instance_id and department_id drop out at -1.
        map.put("car_num", carNum);
        if (-1 != instanceId)
            map.put("instance_id", instanceId);
        if (-1 != departmentId)
            map.put("department_id", departmentId);

        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DO_FORM_END, map, listener);
    }

    /**
     * 通过车牌号查询车辆
     *
     * @param listener
     */
    public void getCarByNo(String carNum, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // Same single car_num field as getFormEndInfo, but in a TreeMap and posted to the car
        // lookup endpoint.
        map.put("car_num", carNum);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_CAR_BY_NO, map, listener);
    }

    /**
     * 未分配晒工单列表
     *
     * @param status
     * @param page
     * @param limit
     * @param listener
     */
    public void getWfsgList(int status, String begin, String end, int page, int limit, String keyword, final HttpUtil.setOnHttpCallBackListener listener) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The filters match getFormAlarmList: status replaces alarm_type, and begin is again sent
        // as start.
        if (-1 != status)
            map.put("status", status);
        if (!SysUtil.isStrEmpty(begin))
            map.put("start", begin);
        if (!SysUtil.isStrEmpty(end))
            map.put("end", end);
        if (-1 != page)
            map.put("page", page);
        if (-1 != limit)
            map.put("limit", limit);
        if (!SysUtil.isStrEmpty(keyword))
            map.put("keyword", keyword);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DRIVER_WFSG_LIST, map, listener);
    }

    /**
     * 未分配晒工单列表详情
     *
     * @param id
     * @param status
     * @param listener
     */
    public void getWfsgListDetail(int id, int status, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // Both id and status are always sent; -1 gets no special handling here.
        map.put("id", id);
        map.put("status", status);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DRIVER_WFSG_LIST_DETAIL, map, listener);
    }

    /**
     * @param id
     * @param sign
     * @param listener
     */
    public void formAutograph(int id, String sign, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // sign_image carries the signature as a String passed through unchanged, together with the
        // order id.
        map.put("id", id);
        map.put("sign_image", sign);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_DRIVER_AUTOGRAPH, map, listener);
    }


}
