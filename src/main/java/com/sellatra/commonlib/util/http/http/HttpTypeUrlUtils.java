/*
 * Resolves a numeric request type into its TypeUrl by asking a fixed chain of lookup tables, one
 * per feature area, and stopping at the first that returns non-null. Because the search stops at
 * the first hit, a code defined in two tables resolves to the earlier one, so the order of the
 * checks decides which entry wins. A code that no table knows yields null, which callers must
 * handle.
 */
package com.sellatra.commonlib.util.http.http;

import com.sellatra.commonlib.util.http.http.bean.TypeUrl;
import com.sellatra.commonlib.util.http.http.url.HttpTypeUrlUtilsOld;
import com.sellatra.commonlib.util.http.http.url.TypeUrlDustLeader;
import com.sellatra.commonlib.util.http.http.url.TypeUrlEventTracking;
import com.sellatra.commonlib.util.http.http.url.TypeUrlFlow;
import com.sellatra.commonlib.util.http.http.url.TypeUrlHome;
import com.sellatra.commonlib.util.http.http.url.TypeUrlRTC;
import com.sellatra.commonlib.util.http.http.url.TypeUrlUser;
import com.sellatra.commonlib.util.http.http.url.TypeUrlVideo;
import com.sellatra.commonlib.util.http.http.url.TypeUrlWjTrashForm;
import com.sellatra.commonlib.util.http.http.url.TypeUrlWjTrashGPS;
import com.sellatra.commonlib.util.http.http.url.TypeUrlWjTrashHome;
import com.sellatra.commonlib.util.http.http.url.TypeUrlWjTrashStatistics;
import com.sellatra.commonlib.util.http.http.url.TypeUrlWjTrashTransAudit;

public class HttpTypeUrlUtils {

    public static TypeUrl getTypeUrl(int type) {
        // Each later step runs only while nothing was found. For example, a code known to both the
        // user table and the video table returns the user table's entry and never reaches the
        // video table.
        TypeUrl typeUrl = TypeUrlHome.getTypeUrl(type);
        if (typeUrl == null) {
            typeUrl = TypeUrlUser.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlRTC.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlWjTrashForm.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlWjTrashHome.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlWjTrashStatistics.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlWjTrashTransAudit.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = HttpTypeUrlUtilsOld.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlDustLeader.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlVideo.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlWjTrashGPS.getTypeUrl(type);
        }
        if (typeUrl == null) {
            typeUrl = TypeUrlEventTracking.getTypeUrl(type);
        }
        if (typeUrl == null) {
            // The last table is reached through its INSTANCE singleton rather than a static
            // method.
            typeUrl = TypeUrlFlow.INSTANCE.getTypeUrl(type);
        }
        // Null here means every table in the chain missed.
        return typeUrl;
    }

}
