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
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述： 关于司机联单类的url
 */
public class TypeUrlWjTrashForm {
    /**
     * Driver form request ids. Only 655370 on its true branch sets a host. Every other id leaves
     * header null and keeps TypeUrl's own header. Unknown ids return null.
     */
    public static TypeUrl getTypeUrl(int urlId) {
        String urlDo = null;
        String header = null;
        TypeUrl typeUrl = null;
        Type type = null;
        switch (urlId) {
            case 655361: {
                type = new TypeToken<RetData<DriverFormData>>() {
                }.getType();
                urlDo = "app/ticket/index";
            }
            break;
            case 655362: {
                type = new TypeToken<RetData<DriverFormDetail>>() {
                }.getType();
                urlDo = "app/ticket/detail";
            }
            break;
            case 655400: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/sign";
            }
            break;
            case 655363: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/addApplyRecord";
            }
            break;
            case 655364: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/dealApplyRecord";
            }
            break;
            case 655365: {
                type = new TypeToken<RetData<DriverFormAppealHttpData>>() {
                }.getType();
                urlDo = "app/ticket/getApplyRecordList";
            }
            break;
            case 655370: {
                // Here the boolean result of TFBlueOld() picks both host and path. True goes to
                // the TFBlue host at /tfblueapp/car/search. False keeps header null and uses
                // app/car/Search. Both parse into WjCarInfo.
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
            case 655399: {
                // data is a list of lists of IdName, so the token must carry both list levels.
                type = new TypeToken<RetData<List<List<IdName>>>>() {
                }.getType();
                urlDo = "app/car_illegal/detail";
            }
            break;
            case 655367: {
                type = new TypeToken<RetData<DriverFormAlarmDetail>>() {
                }.getType();
                urlDo = "app/ticket_alarm/detail";
            }
            break;
            case 655368: {
                type = new TypeToken<RetData<DriverFormEndInfo>>() {
                }.getType();
                urlDo = "app/ticket/enterInfo";
            }
            break;
            case 655369: {
                type = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "app/ticket/enterTicket";
            }
            break;
            case 655366: {
                type = new TypeToken<RetData<WjDiverFormAlarmHttpData>>() {
                }.getType();
                urlDo = "app/ticket_alarm/index";
            }
            break;
            case 655398: {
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
            // Skipped on null so the header TypeUrl already holds survives.
            if (header != null) {
                typeUrl.setUrlHeader(header);
            }
        }
        return typeUrl;
    }
}
