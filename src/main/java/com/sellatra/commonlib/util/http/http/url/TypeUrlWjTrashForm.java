/*
 * Maps ticket, ticket-alarm and car request ids to TypeUrls that carry a relative path and the
 * Gson type of the RetData payload. The requests cover list, detail, signing, appeals, entry and
 * car_illegal lookups. Only the car search can set a host; every other listed id is built without
 * calling setUrlHeader. Unknown ids return null.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverFormAlarmDetail;
import com.sellatra.commonlib.bean.wj.form.DriverFormAppealHttpData;
import com.sellatra.commonlib.bean.wj.form.DriverFormData;
import com.sellatra.commonlib.bean.wj.form.DriverFormDetail;
import com.sellatra.commonlib.bean.wj.form.DriverFormEndInfo;
import com.sellatra.commonlib.bean.wj.form.DriverWfsg;
import com.sellatra.commonlib.bean.wj.form.WjCarInfo;
import com.sellatra.commonlib.bean.wj.form.WjDiverFormAlarmHttpData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述： 关于司机联单类的url
 */
public class TypeUrlWjTrashForm {
    public static TypeUrl getTypeUrl(int urlId) {
        String urlDo = null;
        // Stays null for every case except MSG_WJ_GET_CAR_BY_NO when TFBlueOld() returns true.
        String header = null;
        TypeUrl typeUrl = null;
        Type type = null;
        switch (urlId) {
            case PlatformDefine.MSG_WJ_GET_FORM_LIST: {
                type = new TypeToken<RetData<DriverFormData>>() {
                }.getType();
                // Example: MSG_WJ_GET_FORM_LIST yields path app/ticket/index, no header and a
                // DriverFormData payload.
                urlDo = "app/ticket/index";
            }
            break;
            case PlatformDefine.MSG_WJ_GET_FORM_DETAIL: {
                type = new TypeToken<RetData<DriverFormDetail>>() {
                }.getType();
                urlDo = "app/ticket/detail";
            }
            break;
            case PlatformDefine.MSG_WJ_DRIVER_AUTOGRAPH: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/sign";
            }
            break;
            case PlatformDefine.MSG_WJ_DO_FORM_APPEAL: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/addApplyRecord";
            }
            break;
            case PlatformDefine.MSG_WJ_DO_FORM_APPEAL_DEAL: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/dealApplyRecord";
            }
            break;
            case PlatformDefine.MSG_WJ_DO_FORM_APPEAL_LIST: {
                type = new TypeToken<RetData<DriverFormAppealHttpData>>() {
                }.getType();
                urlDo = "app/ticket/getApplyRecordList";
            }
            break;
            case PlatformDefine.MSG_WJ_GET_CAR_BY_NO: {
                // Here TFBlueOld()'s boolean result chooses the backend: true gives the TFBlue
                // host and /tfblueapp/car/search, false leaves header null and uses
                // app/car/Search. The type is assigned after the branch, so both outcomes decode
                // WjCarInfo.
                if (KayoUtils.TFBlueOld()) {
                    header = KayoUtils.getHostTFBlue();
                    urlDo = "/tfblueapp/car/search";
                } else {
                    urlDo = "app/car/Search";
                }
                type = new TypeToken<RetData<WjCarInfo>>() {
                }.getType();
            }
            break;
            case PlatformDefine.MSG_WJ_DRIVER_WFSG_LIST_DETAIL: {
                // A nested list: the payload is a list of groups, each group a list of IdName
                // entries, and Gson builds both levels from this type.
                type = new TypeToken<RetData<List<List<IdName>>>>() {
                }.getType();
                urlDo = "app/car_illegal/detail";
            }
            break;
            case PlatformDefine.MSG_WJ_DO_FORM_ALARM_DETAIL: {
                // The alarm detail and alarm list use app/ticket_alarm paths, a separate prefix
                // from the app/ticket entries above.
                type = new TypeToken<RetData<DriverFormAlarmDetail>>() {
                }.getType();
                urlDo = "app/ticket_alarm/detail";
            }
            break;
            case PlatformDefine.MSG_WJ_GET_FORM_END_INFO: {
                type = new TypeToken<RetData<DriverFormEndInfo>>() {
                }.getType();
                urlDo = "app/ticket/enterInfo";
            }
            break;
            case PlatformDefine.MSG_WJ_DO_FORM_END: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/enterTicket";
            }
            break;
            case PlatformDefine.MSG_WJ_DO_FORM_ALARM_LIST: {
                type = new TypeToken<RetData<WjDiverFormAlarmHttpData>>() {
                }.getType();
                urlDo = "app/ticket_alarm/index";
            }
            break;
            case PlatformDefine.MSG_WJ_DRIVER_WFSG_LIST: {
                type = new TypeToken<RetData<DriverWfsg>>() {
                }.getType();
                urlDo = "app/car_illegal/index";
            }
            break;
            default:
                break;
        }
        if (urlDo != null && type != null) {
            typeUrl = new TypeUrl();
            typeUrl.setJsonType(type);
            typeUrl.setUrlDo(urlDo);
            // Only the car-search case can reach here with a non-null header; for every other id
            // the setter is skipped.
            if (header != null) {
                typeUrl.setUrlHeader(header);
            }
        }
        return typeUrl;
    }
}
