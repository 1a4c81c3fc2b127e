/*
 * Shared constants: intent extra keys, integer request codes, and broadcast action names. Each
 * broadcast action is built by prefixing a fixed suffix with
 * KayoUtils.getString(R.string.tfblueAppId). Static final initializers run when the class is first
 * used, so that string must be resolvable at that moment; a later change to the resource does not
 * alter the stored actions. Keys and request codes are plain literals with no prefix.
 */
package com.sellatra.commonlib.enums;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.KayoUtils;

public class Define {

    /**
     * Intent extra keys are literal strings and are the same in every build of the app.
     */
    public static final String INTENT_REQUEST_FORM_LIST = "intent_request_form_list"; // 新型和老的管控列表
    public static final String INTENT_REQUEST_ORC = "intent_request_orc";
    public static final String INTENT_REQUEST_ORC_NO_BASE64 = "intent_request_orc_no_base64";
    public static final String INTENT_DATA = "intent_data";
    public static final String INTENT_TYPE = "intent_type";
    /**
     * The app-ID prefix makes each action name specific to the app that embeds this library, so a
     * sender and receiver must both use these constants for the names to match.
     */
    public final static String BROADCAST_APP_VER_NEW = KayoUtils.getString(R.string.tfblueAppId) + "cn.melrolin.tfblue.broadcast_app_ver_new";
    public final static String BROADCAST_QUERY_APP_VER_NEW = KayoUtils.getString(R.string.tfblueAppId) + "cn.melrolin.tfblue.broadcast_get_app_ver_new";
    public final static String BROADCAST_UPLOAD_TOKEN = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_upload_token";
    public static final String BROADCAST_CANCEL_CALL = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_cancel_call";
    public static final String BROADCAST_LOGIN_CHAT = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_login_chat";
    public static final String BROADCAST_NET_WORK_OK = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_net_work_ok";
    public static final String BROADCAST_NET_WORK_NOK = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_net_work_nok";
    public static final String BROADCAST_LOGIN_OTHER_DEVICE = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_login_other_device";
    public static final String BROADCAST_LOGOUT = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_logout";
    public static final String BROADCAST_QUERY_DAILY_OK_NOK_LIST = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_query_daily_ok_nok_list";
    public static final String BROADCAST_QUERY_URBAN_SITE_PENDING = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_query_urban_site_pending";
    public static final String BROADCAST_QUERY_ALARM_LIST = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_query_alarm_list";
    /**
     * Unlike its neighbours, this suffix has no "cn.melrolin.tfblue." segment, so the resulting
     * action name has a different shape.
     */
    public static final String BROADCAST_QUERY_BLUESISTER_LIST = KayoUtils.getString(R.string.tfblueAppId)  + "broadcast_query_bluesister_list";
    public static final String BROADCAST_CHAT_CALL_END = KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_chat_call_end";
    public static final String BROADCAST_IMPORTANT_NOTICE= KayoUtils.getString(R.string.tfblueAppId)  + "cn.melrolin.tfblue.broadcast_important_notice";
    public static final String BROADCAST_SHOW_DIALOG = KayoUtils.getString(R.string.tfblueAppId)+ "cn.melrolin.tfblue.broadcast_show_dialog";

    /**
     * Search type keys, likely passed as values under INTENT_TYPE or similar extras.
     */
    public static final String INTENT_SEARCH_CAR_NO = "intent_search_car_no";
    public static final String INTENT_SEARCH_BAYONETVIDEO = "intent_search_bayonetvideo";
    public static final String INTENT_SEARCH_RESTRICTED_AREA = "intent_search_restricted_area";
    public static final String INTENT_SEARCH_OTHER = "intent_search_other";


    /**
     * Request codes 17, 18 and 20 do not overlap the 0–4 codes in ActivityResult.
     */
    public static final int INTENT_REQUEST_IMAGE = 17;
    public static final int INTENT_REQUEST_DELETE_IMG = 18;
    public static final int INTENT_REQUEST_SLW_REPORT = 20;

}
