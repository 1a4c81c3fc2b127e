/*
 * Maps three bayonet request ids (the bayonet list, a single video and device control) to TypeUrls
 * on the ticket host, each with the Gson type of its RetData payload. Any other id returns null.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.urban.UrbanBayonetVideo;
import com.sellatra.commonlib.bean.urban.UrbanBayonetVideoVideo;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述： 关于卡口视频类的url
 */
public class TypeUrlVideo {
    public static TypeUrl getTypeUrl(int urlId) {
        String urlDo = null;
        // The host is read once before the switch and shared by every case, since no case
        // reassigns it; if it is null, setUrlHeader is skipped below.
        String header =KayoUtils.getHostTicket();
        TypeUrl typeUrl = null;
        Type type = null;
        switch (urlId) {
            case PlatformDefine.MSG_VIDEO_LIST: {
                type = new TypeToken<RetData<List<UrbanBayonetVideo>>>() {
                }.getType();
                urlDo = "app/bayonet/list";
            }
            break;
            case PlatformDefine.MSG_VIDEO_VIDEO: {
                type = new TypeToken<RetData<UrbanBayonetVideoVideo>>() {
                }.getType();
                urlDo = "app/bayonet/getVideo";
            }
            break;
            case PlatformDefine.MSG_VIDEO_CONTROL: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/bayonet/controlDevice";
            }
            break;
            default:
                break;
        }
        // Example: MSG_VIDEO_VIDEO gives path app/bayonet/getVideo with an UrbanBayonetVideoVideo
        // payload; any other id leaves urlDo null and the method returns null.
        if (urlDo != null && type != null) {
            typeUrl = new TypeUrl();
            typeUrl.setJsonType(type);
            if (header != null) {
                typeUrl.setUrlHeader(header);
            }
            typeUrl.setUrlDo(urlDo);
        }
        return typeUrl;
    }
}
