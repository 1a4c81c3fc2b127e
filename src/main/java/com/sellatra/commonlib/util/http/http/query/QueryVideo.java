/*
 * Builds and posts the camera requests: list, single device and direction control. Each method
 * fills a key-sorted TreeMap and merges in OldHttpUtils.formatMap's entries for it. It then posts
 * to its PlatformDefine endpoint through HttpUtil.httpPost, and the listener receives the result.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.SortedMap;
import java.util.TreeMap;

public class QueryVideo {
    /**
     * 获取摄像头列表
     *
     * @param keyword
     * @param listener
     */
    public void getVideoList(String keyword, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // A non-empty keyword is sent under both keyword and search. An empty or null keyword
        // sends neither, which requests the unfiltered list.
        if (!SysUtil.isStrEmpty(keyword)) {
            map.put("keyword", keyword);
            map.put("search", keyword);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_LIST, map, listener);
    }

    /**
     * 获取单个摄像头信息
     *
     * @param id
     * @param listener
     */
    public void getVideo(String id, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // The id is sent as device_id even when null or empty; no check is made.
        map.put("device_id", id);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_VIDEO, map, listener);
    }

    /**
     * 执行摄像头监控操作
     *
     * @param id
     * @param direction
     * @param listener
     */
    public void doVideoControl(String id, int direction, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("device_id", id);
        // direction is passed through unchanged as an int; its meaning is left to the server.
        map.put("direction", direction);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_VIDEO_CONTROL, map, listener);
    }
}
