/*
 * Builds the filter set for an event-management list request and posts it through
 * HttpUtil.httpPost, choosing the request constant from the type argument. Empty strings and -1
 * integers are left out.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.SortedMap;
import java.util.TreeMap;

public class QueryEventTracking {
    /**
     * 事件管理列表，type 决定请求的接口；-1 或空的条件不提交
     */
    public void getList(int type, String startTime, String endTime, int page, int limit, String keyword, int status, int materiel_id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // The TreeMap keeps keys sorted by name, whatever order they are put in.
        SortedMap<String, Object> params = new TreeMap<>();

        if (!SysUtil.isStrEmpty(startTime)) {
            params.put("start_time", startTime);
        }
        if (!SysUtil.isStrEmpty(endTime)) {
            params.put("end_time", endTime);
        }
        if (-1 != page) {
            params.put("page", page);
        }
        if (-1 != limit) {
            params.put("limit", limit);
        }
        // A single status value fills both "audit_status" and "status", so the two keys are always
        // present or absent together.
        if (-1 != status) {
            params.put("audit_status", status);
        }
        if (-1 != status) {
            params.put("status", status);
        }
        if (-1 != materiel_id) {
            params.put("materiel_id", materiel_id);
        }
        if (!SysUtil.isStrEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        int what = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_SS;
        // Type 1 selects the ST constant and type 2 the TEMP constant. Any other value, including
        // -1, keeps the SS constant.
        if (1 == type) {
            what = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_ST;
        } else if (2 == type) {
            what = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_TEMP;
        }
        HttpUtil.httpPost(what, params, callBackListener);
    }
}
