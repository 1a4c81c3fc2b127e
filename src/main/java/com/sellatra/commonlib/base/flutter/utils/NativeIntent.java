/*
 * Names the Flutter pages the app can open and launches them. With FlutterBoost on, gotoPage opens
 * the page through PageRouter and puts the data under the key "data". Otherwise it either starts
 * FlutterMainActivity with the data and page name as intent extras, or asks the
 * native2FlutterIntent kept by RegisterUtils to switch pages inside the running Flutter view.
 * getIntentData and getIntentPage read those extras back in FlutterMainActivity.
 */
package com.sellatra.commonlib.base.flutter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellatra.commonlib.base.flutter.FlutterMainActivity;
import com.sellatra.commonlib.base.flutter.PageRouter;
import com.sellatra.commonlib.util.KayoUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NativeIntent {

    // 首页
    public String pagePenaltyList = "route1";
    //违章处罚
    public String pagePenaltyPush = "route2";
    /**
     * These strings are page names of the kind gotoPage takes. They are ordinary instance fields,
     * so each NativeIntent holds its own modifiable copy.
     */
    public String pagePenaltyCarBaseLib = "car_base_lib";
    // 问卷调查通知
    public String pageWjZYTZ = "wj_important_notice";
    // 在线名单
    public String pageOnBoard = "OnBoardPage";
    public String pageOnBoardYq = "DeviceLauncherPage";
    public String pageDataReporting = "dataReporting";
    public String SLExitNoteLauncherPage = "SLExitNoteLauncherPage";

    // 入场审批
    public String pageProductionDemand = "productionDemand";
    //整改打卡
    public String pageJZDGDSite = "xJZDGDSite";
    //巡查详情
    public String pagePatrolDetail = "xJZDGDSitePatrolDetailPage";
    // 重点颗粒物监控 + 重点视频监控
    public String pageCaseCenter = "caseCenterPage";
    public String caseCenterLedgerDetailPage = "caseCenterLedgerDetailPage";

    //调试页面
    public String pageTest = "testPage";

    public String weeklyPagePage = "weeklyPagePage";
    public String alarmListPage = "alarmListPage";
    public String alarmDetailPage = "alarmDetailPage";
    public String muckAlarmPage = "muckAlarmPage";
    public String videoAlarmPage = "videoAlarmPage";

    //巡检工单
    public String ticketPage = "ticketPage";

    //主页列表页
    public String TodayWorkMorePage = "TodayWorkMorePage";

    //车辆进出 入场备案列表页
    public String EmissionProjectListPage = "EmissionProjectListPage";


    // 区域治理
    public String managerListPage = "managerListPage";
    public String managerDetailPage = "managerDetailPage";

    // 城区市容
    public String urbanSuperviseListLauncherPage = "urbanSuperviseListLauncherPage";

    // 车辆管理
    public String carManagement = "carManagementLauncherPage";
    public String carManagementYq = "carManagementShippingCompaniesPage";
    // 运单管理
    public String waybillManagementPage = "waybillManagementPage";

    // 运单管理证明
    public String WaybillCertificatePage = "WaybillCertificatePage";
    public String takeoverListPage = "takeoverListPage";
    public String takeoverListPage2 = "WaybillProcessorLauncherPage";
    // 远程调度
    public String remoteSchedulingHomePage = "remoteSchedulingHomePage";
    public String registerPage = "registerPage";
    //审核和详情
    public String userAuditLauncher = "userAuditLauncher";
    public String userAuditDetails = "userAuditDetails";
    //运单领取
    public String ticketReceiving = "ticketReceiving";

    //巡查-视频巡查、卡口视频
    public String bayonetVideoPage = "BayonetVideoListPage";
    //工地
    public String intakeFieldManagementListPage = "intakeFieldManagementListPage";
    //车辆进出
    public String carInOutListPage = "CarInOutLauncherPage";
    //道路
    public String RoadListPage = "RoadListPage";
    // 沙石土综合
    public String pageSsmlk = "sandStaoneOverPage";
    // 空气质量
    public String AirQualitySitePage = "AirQualitySitePage";
    // 空气质量
    public String AirQualityDetaiPage = "AirQualityDetaiPage";
    //密闭化清单
    public String NoRectificationListPage = "NoRectificationListPage";
    //密闭化清单-视屏录制
    public String CarVideoPage = "CarVideoPage";


    public String ConsigneeListPage = "ConsigneeListPage";

    /**
     * Holds the same value as pageCarOut, so both names open the same page.
     */
    public String ExitNoteLauncherPage = "ExitNoteLauncherPage";


    //车辆出场申请
    public String pageCarOut = "ExitNoteLauncherPage";

    public String pageDustAlarm = "DustAlarmPage";

    //远程调度  详情
    public String remoteSchedulingDetailPage = "remoteSchedulingDetailPage";


    //**************************************地图界面是单独的页面*******************************************
    //车辆管理 地图车辆列表页
    public String CarMapLineCarPage = "CarMapLineCarPage";

    //车辆管理 地图车辆 车辆行程详情页
    public String CarMapLineCarDrivePage = "CarMapLineCarDrivePage";

    //车辆管理 地图车辆 报警点列表页
    public String CarMapLineCarAlarmPointListPage = "CarMapLineCarAlarmPointListPage";

    //车辆管理 地图车辆 正原点列表页
    public String CarMapLineCarAlarmPointZYDListPage = "CarMapLineCarAlarmPointZYDListPage";

    //车辆管理 地图车辆 超速点列表页
    public String CarMapLineCarAlarmPointCSListPage = "CarMapLineCarAlarmPointCSListPage";

    //车辆管理  路线报备页
    public String CarMapLineCarLxsbPage = "CarMapLineCarLxsbPage";





    /**
     * isAlert and isNative matter only when FlutterBoost is off. On the FlutterBoost path, null
     * data sends an empty params map.
     */
    public void gotoPage(Context context, final String pageName, final Object data, boolean isAlert, boolean isNative) {

        if (KayoUtils.useFlutterBoost()) {
            Map<String, Object> params = new HashMap<>();
            if (data != null) {
                params.put("data", data);
            }
            PageRouter.openPageByUrl(context, pageName, params);
        } else {
            // 旧的逻辑
            if (isNative) {
                // data must be null or Serializable here; otherwise the cast throws
                // ClassCastException.
                startActivity(context, (Serializable) data, pageName);
            } else {

                // native2FlutterIntent is assigned only by RegisterUtils.registerWith and is null
                // before that, so this branch needs an engine to have been registered first.
                FlutterUtils.share().registerUtils.native2FlutterIntent.gotoPage(pageName, data, isAlert);
            }
        }
    }


    /**
     * Stores data under "intent_data" and the page name under "intent_type"; null values are not
     * added.
     */
    public void startActivity(Context context, Serializable data, String pageType) {

        Intent intent = new Intent(context, FlutterMainActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when the starting context is not an Activity.
        if (KayoUtils.BaseApplicationContext(context))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (data != null)
            intent.putExtra("intent_data", data);
        if (pageType != null)
            intent.putExtra("intent_type", pageType);

        context.startActivity(intent);
    }
    public Object getIntentData(Activity ac) {

        Intent intent = ac.getIntent();
        // Returns null when no "intent_data" extra was put.
        return intent.getSerializableExtra("intent_data");
    }

    public String getIntentPage(Activity ac) {

        Intent intent = ac.getIntent();
        Bundle bundle = intent.getExtras();

        String data = "";
        if (bundle != null) {

            // With no extras the result stays the empty string. With extras but no "intent_type",
            // bundle.get returns null and so does this method. A non-String value there throws
            // ClassCastException.
            data = (String) bundle.get("intent_type");
        }

        return data;
    }
}
