/*
 * Looks up the reply type, request path and host for home-page, map, vehicle, problem-site and
 * blacklist message codes, and returns them in a TypeUrl. Unlike the sibling lookups, the host is
 * chosen per case: the TFBlue host, the ticket host, the ticket host with "app/" removed, or none.
 * Several cases call KayoUtils.TFBlueOld before they read a host. An unmatched code returns null.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData;
import com.sellatra.commonlib.bean.common.map.CarMapXnData;
import com.sellatra.commonlib.bean.homepage.GrayBlackListCarBean;
import com.sellatra.commonlib.bean.homepage.GrayBlackListDetailBean;
import com.sellatra.commonlib.bean.homepage.GrayBlackListDriverBean;
import com.sellatra.commonlib.bean.homepage.GrayBlackListDriverListBean;
import com.sellatra.commonlib.bean.homepage.GrayBlackListVerifyBean;
import com.sellatra.commonlib.bean.homepage.NightWorkDetailBean;
import com.sellatra.commonlib.bean.homepage.PrivatelyExcavateBean;
import com.sellatra.commonlib.bean.homepage.ProblemSiteBean;
import com.sellatra.commonlib.bean.homepage.ProblemSiteCountBean;
import com.sellatra.commonlib.bean.homepage.SuspectedDischargesBean;
import com.sellatra.commonlib.bean.urban.UrbanBuilding;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData;
import com.sellatra.commonlib.bean.urban.leader.UrbanSiteHomeData;
import com.sellatra.commonlib.bean.wj.Week2PendingBean;
import com.sellatra.commonlib.bean.wj.WeekAchieveBean;
import com.sellatra.commonlib.bean.wj.WeekPendingBean;
import com.sellatra.commonlib.bean.wj.WjCarMapData;
import com.sellatra.commonlib.bean.wj.WjDriverCarMapListData;
import com.sellatra.commonlib.bean.wj.trans.WjCarMangerData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.bean.RetListData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A static lookup with no fields, where each call builds its own TypeUrl.
 */
public class TypeUrlHome {
    public static TypeUrl getTypeUrl(int code) {
        Type type = null;
        String url = null;
        // Starts as null, so a case that never sets a host produces a TypeUrl with no header.
        String easyUrl = null;

        switch (code) {
            case PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST://暴露工地列表
                // TFBlueOld is called first, yet this case then reads the ticket host, not the
                // TFBlue host.
                KayoUtils.TFBlueOld();
                type = new TypeToken<RetData<ExposedStationData>>() {
                }.getType();
                // Most paths in this file have no leading slash, and MSG_GET_CAR_MAP_XN_LIST is
                // the one exception.
                url = "app/exposed/getExposedRecordLists";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_GET_URBAN_SITE_HOME_DATA://首页
                // TFBlueOld runs before getHostTFBlue here, the same order used by every case that
                // calls both.
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<UrbanSiteHomeData>>() {
                }.getType();
                url = "home/index/index";
                break;
            case PlatformDefine.MSG_GET_WEEK_PENDING://审核列表
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                // The reply's data is a list, captured as ArrayList<WeekPendingBean> through the
                // TypeToken.
                type = new TypeToken<RetData<ArrayList<WeekPendingBean>>>() {
                }.getType();
                url = "tfblueapp/check_video/index";

                break;
            case PlatformDefine.MSG_GET_WEEK_ACHIEVE://审核周报
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<ArrayList<WeekAchieveBean>>>() {
                }.getType();
                url = "tfblueapp/check_video/historyWeek";

                break;
            case PlatformDefine.MSG_GET_HISTORY_ACHIEVE://审核总报
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                // This case shares the reply type of MSG_GET_WEEK_ACHIEVE and differs only in its
                // path.
                type = new TypeToken<RetData<ArrayList<WeekAchieveBean>>>() {
                }.getType();
                url = "tfblueapp/check_video/historyAll";

                break;
            case PlatformDefine.MSG_GET_WORK_PLAN_READ://文件已读
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                // RetData<String> reads the reply's data as a plain string rather than a bean.
                type = new TypeToken<RetData<String>>() {
                }.getType();
                url = "home/index/read";
                break;
            case PlatformDefine.MSG_GET_WEEK2_PENDING://我的待办
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<Week2PendingBean>>() {
                }.getType();
                url = "tao/user/home-pend";
                break;
            case PlatformDefine.MSG_GET_WEEK2_ACHIEVE://我的已办
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                // Unlike MSG_GET_WEEK_ACHIEVE, the data here is a single WeekAchieveBean, not a
                // list.
                type = new TypeToken<RetData<WeekAchieveBean>>() {
                }.getType();
                url = "tao/user/home-done";
                break;
            case PlatformDefine.MSG_NIGHT_WORK_DETAIL://夜间施工详情
                // This case makes no TFBlueOld call and reads the host directly.
                type = new TypeToken<RetData<NightWorkDetailBean>>() {
                }.getType();
                url = "app/stationary_source/getNightWorkDetails";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_GET_EXPOSURE_SET_RED_COUNT://设置已读(未读)
                KayoUtils.TFBlueOld();
                type = new TypeToken<RetData<String>>() {
                }.getType();
                url = "app/exposed/setReadCount";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_GET_CAR_MAP_LIST://查询车辆信息
                KayoUtils.TFBlueOld();
                // The data is declared as List<CarMapData>, which Gson fills with a concrete list
                // when it deserialises.
                type = new TypeToken<RetData<List<CarMapData>>>() {
                }.getType();
                url = "tfl/geo-area/get-car";
                easyUrl = KayoUtils.getHostTFBlue();
                // The second assignment replaces the first, so this case ends up with the ticket
                // host.
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE://查询车辆轨迹
                type = new TypeToken<RetData<CarMapLineHttpData>>() {
                }.getType();
                url = "tfl/car-trace/app-car-line";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MAP_LIST_LIST://车辆驾驶员信息
                type = new TypeToken<RetData<WjDriverCarMapListData>>() {
                }.getType();
                url = "app/car/car";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MAP_LIST_MAP://查询车辆信息
                type = new TypeToken<RetData<List<WjCarMapData>>>() {
                }.getType();
                url = "app/car/map";
                // Set to null on purpose, so no header is set and the TypeUrl keeps its default.
                easyUrl = null;
                break;
            case PlatformDefine.MSG_GET_CAR_MAP_XN_LIST://车辆异常信息
                type = new TypeToken<RetData<List<CarMapXnData>>>() {
                }.getType();
                // This is the only path in this file with a leading slash.
                url = "/city/geo_area/getDoubtConsum";
                easyUrl = KayoUtils.getHostTFBlue();
                break;
            case PlatformDefine.MSG_GET_CAR_LIST_BY_CAR_NO://实时车辆
                // The reply nests RetData twice: the outer data is itself a RetData whose data is
                // the list of CarMapData.Info.
                type = new TypeToken<RetData<RetData<List<CarMapData.Info>>>>() {
                }.getType();
                url = "tfl/car-line/get-car-num";
                easyUrl = KayoUtils.getHostTFBlue();
                break;
            case PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MANAGER_LIST://车辆信息管理
                // The outer RetData wraps a RetListData, which holds the list of WjCarMangerData.
                type = new TypeToken<RetData<RetListData<List<WjCarMangerData>>>>() {
                }.getType();
                url = "app/Transport_and_vehicle/vehicleManage";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_URBAN_SITE://查询建筑信息
                KayoUtils.TFBlueOld();
                easyUrl = KayoUtils.getHostTFBlue();
                type = new TypeToken<RetData<UrbanBuilding>>() {
                }.getType();
                url = "city/geo_area/getBuilding";
                break;
            case PlatformDefine.MSG_SUSPECTED_DISCHARGES://疑似违规开具转运单
                type = new TypeToken<RetData<SuspectedDischargesBean>>() {
                }.getType();
                // The count_alarm cases use the ticket host. cheat_ticket_count returns one bean,
                // while steal_sand_count below returns a list.
                url = "app/count_alarm/cheat_ticket_count";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_PRIVATELY_EXCAVATE://私自开挖
                type = new TypeToken<RetData<ArrayList<PrivatelyExcavateBean>>>() {
                }.getType();
                url = "app/count_alarm/steal_sand_count";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_ITEM_COUNT://问题站点统计
                type = new TypeToken<RetData<ProblemSiteCountBean>>() {
                }.getType();
                url = "app/stationary_source/getItemCount";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_BUSY_ALARM://问题站点列表
                type = new TypeToken<RetData<ArrayList<ProblemSiteBean>>>() {
                }.getType();
                // The three problem-site list cases share the type
                // RetData<ArrayList<ProblemSiteBean>> and the ticket host, and differ only in
                // their paths.
                url = "app/stationary_source/getOftenAlarmLists";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_POLL_FAIL://问题站点列表
                type = new TypeToken<RetData<ArrayList<ProblemSiteBean>>>() {
                }.getType();
                url = "app/stationary_source/getVideoLogLists";
                easyUrl = KayoUtils.getHostTicket();
                break;
            case PlatformDefine.MSG_NIGHT_WORK://问题站点列表
                type = new TypeToken<RetData<ArrayList<ProblemSiteBean>>>() {
                }.getType();
                url = "app/stationary_source/getNightWorkLists";
                easyUrl = KayoUtils.getHostTicket();
                break;

            case PlatformDefine.MSG_GRAY_BLACK_LIST_CAR://灰黑名单车辆信息获取
                type = new TypeToken<RetData<GrayBlackListCarBean>>() {
                }.getType();
                url = "web/blacklist/getCarBlacklist";
                // replace removes every "app/" in the ticket host, so a host ending in /app/ ends
                // in / afterwards and the web/blacklist path is paired with that shorter host.
                easyUrl = KayoUtils.getHostTicket().replace("app/", "");
                break;

            case PlatformDefine.MSG_GRAY_BLACK_LIST_DRIVER://灰黑名单驾驶员详细信息获取
                type = new TypeToken<RetData<GrayBlackListDriverBean>>() {
                }.getType();
                url = "web/blacklist/getDriverBlacklist";
                // Same trimmed ticket host as MSG_GRAY_BLACK_LIST_CAR.
                easyUrl = KayoUtils.getHostTicket().replace("app/", "");
                break;

            case PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY://灰黑名单校验账户信息
                type = new TypeToken<RetData<GrayBlackListVerifyBean>>() {
                }.getType();
                url = "web/blacklist/getVerifyAccountLists";
                // Same trimmed ticket host as MSG_GRAY_BLACK_LIST_CAR.
                easyUrl = KayoUtils.getHostTicket().replace("app/", "");
                break;

            case PlatformDefine.MSG_GRAY_BLACK_LIST_DETAIL://灰黑名单明细列表信息获取
                type = new TypeToken<RetData<GrayBlackListDetailBean>>() {
                }.getType();
                url = "web/blacklist/getDetails";
                // Same trimmed ticket host as MSG_GRAY_BLACK_LIST_CAR.
                easyUrl = KayoUtils.getHostTicket().replace("app/", "");
                break;

            case PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY_DRIVER://驾驶员列表信息获取
                // This case returns a list of drivers, unlike the single-bean blacklist cases
                // around it.
                type = new TypeToken<RetData<ArrayList<GrayBlackListDriverListBean>>>() {
                }.getType();
                url = "web/blacklist/getDriverLists";
                // Same trimmed ticket host as MSG_GRAY_BLACK_LIST_CAR.
                easyUrl = KayoUtils.getHostTicket().replace("app/", "");
                break;

            case PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY_DETAIL://用户账号校验
                // The verification reply is read as a plain string.
                type = new TypeToken<RetData<String>>() {
                }.getType();
                url = "web/blacklist/verifyAccount";
                // Same trimmed ticket host as MSG_GRAY_BLACK_LIST_CAR.
                easyUrl = KayoUtils.getHostTicket().replace("app/", "");
                break;

        }

        // For example, MSG_GRAY_BLACK_LIST_CAR gives RetData<GrayBlackListCarBean>, the path
        // web/blacklist/getCarBlacklist and the trimmed ticket host. A code with no case gives
        // null.
        TypeUrl typeUrl = null;
        if (null != url && null != type) {
            typeUrl = new TypeUrl();
            typeUrl.setJsonType(type);
            typeUrl.setUrlDo(url);
            // A null host skips the header. This covers MSG_WJ_GET_DRIVER_CAR_MAP_LIST_MAP and any
            // host getter that returns null.
            if (null != easyUrl)
                typeUrl.setUrlHeader(easyUrl);
        }

        return typeUrl;
    }
}
