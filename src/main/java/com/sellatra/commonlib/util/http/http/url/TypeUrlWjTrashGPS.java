/*
 * Maps a GPS-related request code from PlatformDefine to the relative endpoint path and the full
 * generic Type its JSON reply is parsed into, packed into a new TypeUrl. Each recognised code sets
 * both path and type in its own switch branch. Unrecognised codes fall through to default, and the
 * method then returns null, so callers must check the result. Unlike the other lookups in this
 * package, it also puts the host ticket from KayoUtils on the TypeUrl as its URL header when a
 * ticket is available.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerBean;
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerStatisticalBean;
import com.sellatra.commonlib.bean.gpsSkynet.RestrictedAreaDetailBean;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.wj.gps.RestrictAreaDetail;
import com.sellatra.commonlib.bean.wj.gps.RestrictedArea;
import com.sellatra.commonlib.bean.wj.gps.RestrictedAreaIllegalDetail;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.List;

public class TypeUrlWjTrashGPS {

    public static TypeUrl getTypeUrl(int type) {
        String url = null;
        Type T = null;
        // The ticket is read once per call, before the switch, so it is fetched even for codes
        // that end up returning null.
        String USER_LOGIN_GUO = KayoUtils.getHostTicket();
        // MSG_NEW_ codes and MSG_WJ_GPS_ILLEGAL_LEDGER_STATISTICAL use paths under tao/gps-fence,
        // and the remaining MSG_WJ_ codes use paths under app/restricted_area.
        switch (type) {
            case PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER_EXPORT:
                url = "app/restricted_area/exportExcel";
                // This one is parsed as a plain list of rows, not the IllegalLedgerBean that
                // MSG_WJ_GPS_ILLEGAL_LEDGER and MSG_NEW_WJ_GPS_ILLEGAL_LEDGER use.
                T = new TypeToken<RetData<List<IllegalLedgerBean.Lists.DataInfo>>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_WJ_GPS_RESTRICTED_AREA_DETAIL:
                url = "app/restricted_area/restrictedAreaDetails";
                // A single area's reply is parsed into RestrictedAreaDetailBean, whereas
                // MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA_ITEM below uses RestrictAreaDetail.
                T = new TypeToken<RetData<RestrictedAreaDetailBean>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER:
                url = "app/restricted_area/restrictedAreaAccount";
                T = new TypeToken<RetData<IllegalLedgerBean>>() {
                }.getType();
                break;
            // Shares RestrictedAreaIllegalDetail with MSG_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL, so
            // changing that bean affects both endpoints.
            case PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL:
                url = "tao/gps-fence/inout-detail";
                T = new TypeToken<RetData<RestrictedAreaIllegalDetail>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA_ITEM:
                url = "tao/gps-fence/detail";
                T = new TypeToken<RetData<RestrictAreaDetail>>() {
                }.getType();
                break;
            // Shares RestrictedArea with MSG_WJ_GPS_GET_RESTRICTED_AREA, and the payload is read
            // as one object, not a list.
            case PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA:
                url = "tao/gps-fence/app-list";
                T = new TypeToken<RetData<RestrictedArea>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL:
                url = "app/restricted_area/getIllegalDetails";
                T = new TypeToken<RetData<RestrictedAreaIllegalDetail>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_WJ_GPS_GET_RESTRICTED_AREA:
                url = "app/restricted_area/restrictedAreaLists";
                T = new TypeToken<RetData<RestrictedArea>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_WJ_GPS_GET_AREA:
                url = "app/restricted_area/getAreaLists";
                // The payload is a bare list of BlueSisterArea, with no wrapper bean around it.
                T = new TypeToken<RetData<List<BlueSisterArea>>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_NEW_WJ_GPS_ILLEGAL_LEDGER:
                url = "tao/gps-fence/inout-list";
                T = new TypeToken<RetData<IllegalLedgerBean>>() {
                }.getType();
                break;
            case PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER_STATISTICAL:
                url = "tao/gps-fence/summary";
                T = new TypeToken<RetData<IllegalLedgerStatisticalBean>>() {
                }.getType();
                break;
            default:
                break;
        }
        // Every case assigns both values together, so this test fails only when the code matched
        // no case.
        if (url != null && T != null) {
            TypeUrl typeUrl = new TypeUrl();
            typeUrl.setJsonType(T);
            typeUrl.setUrlDo(url);
            // A null ticket leaves the header unset instead of storing null in it.
            if (USER_LOGIN_GUO != null) {
                typeUrl.setUrlHeader(USER_LOGIN_GUO);
            }
            return typeUrl;
        }
        return null;
    }
}
