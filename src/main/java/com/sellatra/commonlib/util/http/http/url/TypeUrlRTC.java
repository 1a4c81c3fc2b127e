/*
 * Maps an integer request id to a TypeUrl that bundles a host prefix, a relative server path and
 * the Gson type the RetData-wrapped response is parsed into. A switch on the id fills three locals
 * (host, path and type), and only after it ends are they copied into a new TypeUrl. Almost every
 * case calls KayoUtils.TFBlueOld() and then reads a host getter. Ids the switch does not list
 * produce null, so callers get either a complete TypeUrl or nothing.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.blue.BlueRecordTime;
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData;
import com.sellatra.commonlib.bean.common.CallUserInfo;
import com.sellatra.commonlib.bean.homepage.AiCleanBean;
import com.sellatra.commonlib.bean.homepage.HistoryPhotoCountBean;
import com.sellatra.commonlib.bean.homepage.HistoryPhotoListBean;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.bean.rtc.SocketData;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.smartBlue.RecordTimeBean;
import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean;
import com.sellatra.commonlib.bean.smartBlue.WeatherBean;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.videoPolling.CheckItem;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; getTypeUrl is static and each call that matches an id builds a fresh
 * TypeUrl.
 */
public class TypeUrlRTC {
    /**
     * 这里用来存放与urlid和访问服务器url路径做一个关联
     */
    public static TypeUrl getTypeUrl(int urlId) {
        // urlDo and type start null and are only assigned by a matching case; an id that falls to
        // default leaves both null and the method returns null instead of a half-filled TypeUrl.
        String urlDo = null;
        // This first read is only a fallback: every listed case reassigns header, so the value
        // read here survives only when no case matches, and then it is discarded because no
        // TypeUrl is built.
        String header = KayoUtils.getHostTFBlue();
        TypeUrl typeUrl = null;
        Type type = null;
        switch (urlId) {
            case PlatformDefine.MSG_GET_RTC_CHECK_START: {
                // TFBlueOld() runs before the host is read again, so header reflects any state
                // that call changes rather than the value read at the top. Every case keeps this
                // order except MSG_SMART_BLUE_PARSE and MSG_SMART_BLUE_SEND_WEB.
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                // TypeToken is subclassed anonymously so the full generic type RetData<String>
                // survives erasure and Gson can read it. Example: MSG_GET_RTC_CHECK_START yields
                // the TFBlue host, path /tfblueapp/video_centre/startVideo and a String payload.
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/startVideo";
            }
            break;
            case PlatformDefine.MSG_GET_RTC_CHECK_END: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/Blue/taskDelayOrReplace";
            }
            break;
            case PlatformDefine.MSG_GET_RTC_GET_USERS: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<List<UserInfo>>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/getOtherUser";
            }
            break;
            case PlatformDefine.MSG_GET_RTC_CHECK_UNFINISHED: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/unfinished";
            }
            break;
            case PlatformDefine.MSG_GET_BLUE_AREA: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<List<String>>>() {
                }.getType();
                // This path has no leading slash, while most in this table have one; the string is
                // stored exactly as written, with no normalisation here.
                urlDo = "city/user/getShowBlueArea";
            }
            break;
            case PlatformDefine.MSG_GET_BLUE_CHECKED: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<BlueSisterHttpData>>() {
                }.getType();
                urlDo = "tfblueapp/video_centre/getList";
            }
            break;
            case PlatformDefine.MSG_GET_BLUE_CHECKING: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<BlueSisterHttpData>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/getLook";
            }
            break;
            case PlatformDefine.MSG_GET_BLUE_CHECK_AREA: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<List<BlueSisterArea>>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/getArea";
            }
            break;
            case PlatformDefine.MSG_GET_RTC_CHECK_GET_UUID: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<SocketData.UUID>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/produceUUID";
            }
            break;
            case PlatformDefine.MSG_VIDEO_POLLING_RECORD_TIME: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/recordTime";
            }
            break;
            // This case and MSG_VIDEO_GET_CHECK_TIME below request the same path,
            // /tfblueapp/video_centre/getRecordTime; only the parse type differs (RecordTimeBean
            // versus BlueRecordTime), so the id chosen decides how the same response is decoded.
            case PlatformDefine.MSG_VIDEO_GET_CHECK_TIME2: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<RecordTimeBean>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/getRecordTime";
            }
            break;
            case PlatformDefine.MSG_VIDEO_GET_CHECK_TIME: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<BlueRecordTime>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/getRecordTime";
            }
            break;
            case PlatformDefine.MSG_VIDEO_PATROL_UPDATE: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                // The path sits under /city rather than /tfblueapp, yet it is still paired with
                // the TFBlue host.
                urlDo = "/city/Huanxing_log/update";
            }
            break;
            case PlatformDefine.MSG_GET_RTC_GET_USERS_INSTANCES: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<List<Instance>>>() {
                }.getType();
                // The payload is a list of Instance objects, so Gson returns a List even when the
                // server sends one element.
                urlDo = "city/Huanxing_log/getCalleeInstances";
            }
            break;
            case PlatformDefine.MSG_TAKE_CAR_PHOTO: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/ai_image/saveImg";
            }
            break;
            case PlatformDefine.MSG_HISTORY_PHOTO__LIST: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<HistoryPhotoListBean>>() {
                }.getType();
                urlDo = "/tfblueapp/ai_image/lists";
            }
            break;
            case PlatformDefine.MSG_AI_CLEAN: {
                KayoUtils.TFBlueOld();
                // MSG_AI_CLEAN and MSG_IS_ACCURATE are the only cases here that use the ticket
                // host instead of the TFBlue host; TFBlueOld() is still called first, so the call
                // order matches the other cases.
                header = KayoUtils.getHostTicket();
                type = new TypeToken<RetData<AiCleanBean>>() {
                }.getType();
                urlDo = "app/car_punish/aiClean";
            }
            break;
            case PlatformDefine.MSG_IS_ACCURATE: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTicket();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/car_punish/isAccurate";
            }
            break;
            case PlatformDefine.MSG_HISTORY_PHOTO__COUNT: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<HistoryPhotoCountBean>>() {
                }.getType();
                urlDo = "/tfblueapp/ai_image/counts";
            }
            break;
            case PlatformDefine.MSG_VIDEO_POLLING_CHECK_ITEM: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                // The type names ArrayList rather than List, so the parsed payload is an ArrayList
                // of CheckItem.
                type = new TypeToken<RetData<ArrayList<CheckItem>>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/getCheckItem";
            }
            break;
            case PlatformDefine.MSG_SMART_BLUE_INDEX: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<SmartBlueBean>>() {
                }.getType();
                urlDo = "/tfblueapp/blue_bot/index";
            }
            ;
            break;
            case PlatformDefine.MSG_SMART_BLUE_PARSE: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<SmartBlueBean>>() {
                }.getType();
                urlDo = "/tfblueapp/blue_bot/parse";
            }
            break;
            case PlatformDefine.MSG_SMART_BLUE_SEND_WEB: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/blue_bot/sendWeb";
            }
            break;
            case PlatformDefine.MSG_MEETING_SEND_WEB: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/blue_bot/parseToWeb";
            }
            break;
            case PlatformDefine.MSG_MEETING_WEATHER: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<WeatherBean>>() {
                }.getType();
                urlDo = "/home/weather/weather";

            }
            break;

            // Cases 275 and 276 match raw numbers rather than PlatformDefine constants; Java
            // rejects duplicate case labels, so if any constant used in this switch ever equals
            // 275 or 276 the class stops compiling.
            case 276: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                // RetData<Object> leaves the payload untyped: Gson fills it with its generic maps,
                // lists, strings, numbers or booleans, and the caller has to inspect the shape
                // itself.
                type = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "city/user/signIsOk";
            }
            break;
            case 275: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "city/user/onLine";
            }
            break;
            case PlatformDefine.MSG_GET_CALL_POSITION_NAME: {
                KayoUtils.TFBlueOld();
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<CallUserInfo>>() {
                }.getType();
                urlDo = "/city/user/getCallUserInfo";
            }
            break;

            default:
                break;
        }
        // A matched case always sets both values, so in practice this check only separates listed
        // ids from the default branch.
        if (urlDo != null && type != null) {
            typeUrl = new TypeUrl();
            typeUrl.setJsonType(type);
            // When the host getter returned null, setUrlHeader is skipped rather than called with
            // null.
            if (header != null) {
                typeUrl.setUrlHeader(header);
            }
            typeUrl.setUrlDo(urlDo);
        }
        // The result is null for any id not listed above, so it has to be checked before use.
        return typeUrl;
    }
}
