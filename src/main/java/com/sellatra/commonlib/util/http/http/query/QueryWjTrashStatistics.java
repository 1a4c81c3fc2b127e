/*
 * Keeps only the date bounds that SysUtil.isStrEmpty does not reject in a sorted map, merges in
 * what OldHttpUtils.formatMap returns for them, and hands the result to HttpUtil.httpPost with the
 * caller's listener.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Posts the statistics list request under code MSG_WJ_SI_STATISTICS.
 */
public class QueryWjTrashStatistics {

    public void getList(String start, String end, HttpUtil.setOnHttpCallBackListener listener) {
        //----业务开始----
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        if (!SysUtil.isStrEmpty(start)) {
            params.put("start", start);
        }
        if (!SysUtil.isStrEmpty(end)) {
            params.put("end", end);
        }
        //----业务结束----
        Map<String, Object> mapForSign	= OldHttpUtils.formatMap(params);
        // When both dates are empty, formatMap receives an empty map and the post carries only its
        // output.
        params.putAll(mapForSign);// 按Key进行正序排列

        HttpUtil.httpPost(PlatformDefine.MSG_WJ_SI_STATISTICS, params, listener);
    }
}
