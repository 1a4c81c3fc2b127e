/*
 * Turns a message code into a TypeUrl that carries the reply's Gson type, the request path and the
 * TFBlue host. It handles the same codes, with the same types and paths, as TypeUrlDustLeader,
 * plus MSG_GET_DUST_LEADER_AQI, so a change to a shared endpoint must be made in both places. An
 * unmatched code returns null.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.urban.leader.AQIListData;
import com.sellatra.commonlib.bean.urban.leader.AccidentListBean;
import com.sellatra.commonlib.bean.urban.leader.AlarmAreaListBean;
import com.sellatra.commonlib.bean.urban.leader.DataSubmitBean;
import com.sellatra.commonlib.bean.urban.leader.IllegalListBean;
import com.sellatra.commonlib.bean.urban.leader.IllegalRankBean;
import com.sellatra.commonlib.bean.urban.leader.LeaderWatchBean;
import com.sellatra.commonlib.bean.urban.leader.TransportRankBean;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;

public class TypeUrlEventTracking {
    /**
     * Builds a new TypeUrl on each call, so callers never share an instance.
     */
    public static TypeUrl getTypeUrl(int code) {
        Type type = null;
        String url = null;
        // The host is read before the switch, even for codes that match no case.
        String easyUrl = KayoUtils.getHostTFBlue();

        switch (code) {
            // This is the only case not found in TypeUrlDustLeader, and it reads the reply as
            // RetData<AQIListData> from /home/weather/rankNew.
            case PlatformDefine.MSG_GET_DUST_LEADER_AQI://空气质量
                // The trailing {} makes an anonymous TypeToken subclass, which is how Gson
                // captures the generic argument at runtime.
                type = new TypeToken<RetData<AQIListData>>() {
                }.getType();
                url = "/home/weather/rankNew";

                break;
            case PlatformDefine.MSG_GET_DUST_LEADER_HOME://主页
                type = new TypeToken<RetData<LeaderWatchBean>>() {
                }.getType();
                url = "/home/index/leaderHome";

                break;
            case PlatformDefine.MSG_GET_DUST_LEADER_HOME_CHECK://实时考勤
                type = new TypeToken<RetData<LeaderWatchBean.Check>>() {
                }.getType();
                url = "/home/index/check";

                break;
            case PlatformDefine.MSG_GET_DUST_LEADER_HOME_GPS://车辆GPS考勤
                type = new TypeToken<RetData<LeaderWatchBean.Gps>>() {
                }.getType();
                url = "/home/index/gps";

                break;
            case PlatformDefine.MSG_GET_DUST_ILLEGAL_RANK://违章排名
                type = new TypeToken<RetData<IllegalRankBean>>() {
                }.getType();
                url = "/home/illegal/rank";

                break;
            case PlatformDefine.MSG_GET_DUST_TRANSPORT_RANK://运输违章排名
                type = new TypeToken<RetData<TransportRankBean>>() {
                }.getType();
                url = "/home/illegal/transportRank";

                break;
            case PlatformDefine.MSG_GET_DUST_ILLEGAL_LIST://突破红线
                type = new TypeToken<RetData<IllegalListBean>>() {
                }.getType();
                url = "/home/illegal/illegalList";

                break;
            case PlatformDefine.MSG_GET_DUST_ACCIDENT_LIST://交通事故
                type = new TypeToken<RetData<AccidentListBean>>() {
                }.getType();
                url = "/home/illegal/accidentList";

                break;
            case PlatformDefine.MSG_GET_DUST_ALARM_AREA_LIST://预警区域
                type = new TypeToken<RetData<AlarmAreaListBean>>() {
                }.getType();
                url = "/home/alarm/areaList";

                break;
            case PlatformDefine.MSG_GET_DUST_DATA_SUBMIT://大屏数据提交
                type = new TypeToken<RetData<DataSubmitBean>>() {
                }.getType();
                // Unlike the other paths here, this one sits under /tfblueapp rather than /home.
                url = "/tfblueapp/Form/formCount";

                break;
        }

        TypeUrl typeUrl = null;
        // A result needs both the path and the type. Every case sets both, so only an unmatched
        // code gives null. For example, MSG_GET_DUST_LEADER_AQI gives RetData<AQIListData>,
        // /home/weather/rankNew and the TFBlue host as header.
        if (null != url && null != type) {
            typeUrl = new TypeUrl();
            typeUrl.setJsonType(type);
            typeUrl.setUrlDo(url);
            // A null host leaves the header unset instead of failing.
            if (null != easyUrl)
                typeUrl.setUrlHeader(easyUrl);
        }

        return typeUrl;
    }
}
