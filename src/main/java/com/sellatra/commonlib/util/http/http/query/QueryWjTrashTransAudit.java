/*
 * Builds the request parameters for transport audits and posts them with HttpUtil.httpPost under a
 * PlatformDefine message code picked from the caller's type or flag. The reply reaches the caller
 * only through the callback passed in. Each method fills a new sorted map, merges in what
 * OldHttpUtils.formatMap returns, and then picks the code. An int of -1 or an empty string leaves
 * its key out.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.SortedMap;
import java.util.TreeMap;

public class QueryWjTrashTransAudit {
    //获取运输审核列表
    public void getList(int type, String startTime, String endTime, int page, int limit, String keywords, int status, int materielId, HttpUtil.setOnHttpCallBackListener callBack) {
        // TreeMap keeps the keys in alphabetical order, so the parameters reach formatMap and the
        // request sorted by name.
        SortedMap<String, Object> map = new TreeMap<String, Object>();

        if (!SysUtil.isStrEmpty(startTime))
            map.put("start_time", startTime);
        if (!SysUtil.isStrEmpty(endTime))
            map.put("end_time", endTime);

        if (-1 != page)
            map.put("page", page);

        if (-1 != limit)
            map.put("limit", limit);

        // The one status value fills both audit_status and status, and -1 leaves out both keys.
        if (-1 != status)
            map.put("audit_status", status);
        if (-1 != status)
            map.put("status", status);

        if (-1 != materielId)
            map.put("materiel_id", materielId);

        if (!SysUtil.isStrEmpty(keywords))
            map.put("keyword", keywords);

        // This runs after every parameter is set, so formatMap sees all of them. The entries it
        // returns are written back into the same map and replace any keys of the same name.
        map.putAll(OldHttpUtils.formatMap(map));
        // Type 0, and any type other than 1 or 2, uses the SS code. For example, type 1 with page
        // 1, limit 20 and the rest unset posts {limit=20, page=1} under the ST code.
        int code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_SS;
        if (0 == type)

            code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_SS;
        else if (1 == type)

            code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_ST;
        else if (2 == type)

            code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_TEMP;

        HttpUtil.httpPost(code, map, callBack);
    }

    //获取运输审核详情
    public void getTransAuditDetail(int type, int id, HttpUtil.setOnHttpCallBackListener callBack) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();

        // The single id is sent under three plan-id keys, and -1 sends none of them.
        if (-1 != id)
            map.put("dinas_plan_id", id);

        if (-1 != id)
            map.put("concrete_plan_id", id);

        if (-1 != id)
            map.put("interim_plan_id", id);

        map.putAll(OldHttpUtils.formatMap(map));
        int code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_SS;
        if (0 == type)

            code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_SS;
        else if (1 == type)

            code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_ST;
        else if (2 == type)

            code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_TEMP;

        HttpUtil.httpPost(code, map, callBack);
    }

    //运输系统审核处理
    public void dealTransAudit(boolean is, int planId, boolean check, String suggest, HttpUtil.setOnHttpCallBackListener callBack) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();

        if (-1 != planId)
            map.put("dinas_plan_id", planId);

        if (-1 != planId)
            map.put("concrete_plan_id", planId);

        // A check of true sends status 4, and false sends status 3.
        if (check)
            map.put("status", 4);
        else
            map.put("status", 3);

        // advice is put even when suggest is null or empty, unlike the optional strings in
        // getList.
        map.put("advice", suggest);

        map.putAll(OldHttpUtils.formatMap(map));
        int code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_DEAL_SS;

        // An is of true keeps the SS deal code, and false switches to ST.
        if (!is)

            code = PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_DEAL_ST;

        HttpUtil.httpPost(code, map, callBack);
    }
}
