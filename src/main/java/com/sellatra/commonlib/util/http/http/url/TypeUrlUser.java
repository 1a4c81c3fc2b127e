/*
 * Maps a request id for the city/user endpoints (login, logout, token upload, profile, password
 * change, WeChat binding and registration lookups) to a TypeUrl that holds the host, the relative
 * path and the Gson response type. Most ids use the TFBlue host. The verification-code request
 * uses the ticket host. The area lookup, in one branch, and the user-instance request get no host
 * at all. Unknown ids return null.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.common.VerInfo;
import com.sellatra.commonlib.bean.login.LoginData;
import com.sellatra.commonlib.bean.old.register.RegisterAreaData;
import com.sellatra.commonlib.bean.old.register.RegisterPartData;
import com.sellatra.commonlib.bean.old.register.RegisterPositionData;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述： 关于用户类的url
 */
public class TypeUrlUser {
    public static TypeUrl getTypeUrl(int urlId) {
        String urlDo = null;
        // header starts null here, whereas TypeUrlRTC and TypeUrlVideo read a host before the
        // switch, so a case that never assigns it ends with a null header.
        String header = null;
        TypeUrl typeUrl = null;
        Type type = null;
        switch (urlId) {
            case PlatformDefine.MSG_LOGIN: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<LoginData>>() {
                }.getType();
                urlDo = "city/user/login";
            }
            break;
            case PlatformDefine.MSG_LOGOUT: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "city/user/logout";
            }
            break;
            case PlatformDefine.MSG_UPLOAD_TOKEN: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/user/updateTokenUuid";
            }
            break;
            // A raw 4 is used instead of a named constant; a PlatformDefine constant in this
            // switch with the value 4 would be a duplicate label and fail to compile.
            case 4: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<VerInfo>>() {
                }.getType();
                urlDo = "/tfblueapp/version/versionCheck";
            }
            break;
            case PlatformDefine.MSG_USER_INFO: {
                header = KayoUtils.getHostTFBlue();
                // Shares LoginData with MSG_LOGIN, so the city/user/me response is decoded into
                // the same structure as a login reply.
                type = new TypeToken<RetData<LoginData>>() {
                }.getType();
                urlDo = "city/user/me";
            }
            break;
            case PlatformDefine.MSG_BIND_WX: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/user/bindWechat";
            }
            break;
            case PlatformDefine.MSG_BIND_WX_ACCOUNT: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                // The v2 path is a separate endpoint from MSG_BIND_WX above, although both parse a
                // String payload.
                urlDo = "city/user/v2/bindWechat";
            }
            break;
            case PlatformDefine.MSG_MODIFY_PWD: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/city/user/changePassword";
            }
            break;
            case PlatformDefine.MSG_REGISTER_DEPARTMENT_BY_AREA: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<List<RegisterPartData>>>() {
                }.getType();
                urlDo = "city/user/getDepartment";
            }
            break;
            case PlatformDefine.MSG_REGISTER_POSITION_BY_DEPARTMENT: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<RegisterPositionData>>() {
                }.getType();
                urlDo = "city/user/position_and_child_department";
            }
            break;
            case PlatformDefine.MSG_REGISTER_CHECK_CODE: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/city/user/check_code";
            }
            break;
            case PlatformDefine.MSG_REGISTER_GET_CODE: {
                // The only case in this file that targets the ticket host, and its path uses a
                // tfl/ prefix instead of city/.
                header = KayoUtils.getHostTicket();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfl/user/get-code";
            }
            break;
            case PlatformDefine.MSG_REGISTER_REGISTER: {
                header = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/user/register";
            }
            break;
            case PlatformDefine.MSG_REGISTER_AREA: {
                // selectTFBlueOld() picks the backend. When true, the request goes to the TFBlue
                // host with city/user/getArea; when false, header stays null and
                // register/register/getArea is used. The type is assigned after the branch, so
                // both outcomes decode List<RegisterAreaData>.
                if (KayoUtils.selectTFBlueOld()) {
                    header = KayoUtils.getHostTFBlue();
                    urlDo = "city/user/getArea";
                } else {
                    urlDo = "register/register/getArea";
                }
                type = new TypeToken<RetData<List<RegisterAreaData>>>() {
                }.getType();
            }
            break;
            case PlatformDefine.MSG_WJ_GET_USER_INSTANCE: {
                // No header is assigned in this case, so the resulting TypeUrl carries a null
                // host.
                type = new TypeToken<RetData<List<UserInfoInstance>>>() {
                }.getType();
                urlDo = "Instance/getConcretePlanBuildingList";
            }
            break;
            default:
                break;
        }
        if (urlDo != null && type != null) {
            typeUrl = new TypeUrl();
            typeUrl.setJsonType(type);
            typeUrl.setUrlDo(urlDo);
            // Called unconditionally, unlike the null-checked setter in the other lookups. A null
            // header is therefore passed into the TypeUrl for MSG_WJ_GET_USER_INSTANCE, and for
            // MSG_REGISTER_AREA when selectTFBlueOld() is false.
            typeUrl.setUrlHeader(header);
        }
        return typeUrl;
    }
}
