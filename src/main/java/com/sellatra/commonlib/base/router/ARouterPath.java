/*
 * Collects the route path strings that callers hand to ARouter, grouped in nested static classes
 * so a call site reads as ARouterPath.Group.Name. Each path starts with a slash and a first
 * segment, which ARouter treats as the route group by default, so constants in one nested class
 * can belong to different groups. A path only works if it matches, character for character, the
 * @Route value registered on the target page. Map also carries non-final static fields holding
 * data outside any Intent; a value stored there stays visible to every later reader in the process
 * until it is reassigned.
 */
package com.sellatra.commonlib.base.router;

import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean;

/**
 * 全局的跳转接口
 */
public class ARouterPath {
    /**
     * Route in its own test group, apart from every nested class.
     */
    public static final String test = "/test/test";

    //OCR模块
    public static class OCR {
        /**
         * The first three OCR paths share the orc group while BarCodeActivity sits under orc_mvc,
         * so a page registered for it must use that exact prefix.
         */
        public static final String OcrCarActivity = "/orc/OcrCarActivity";
        public static final String OcrCarActivity2 = "/orc/OcrCarActivity2";
        public static final String QrActivity = "/orc/QrActivity";
        public static final String BarCodeActivity = "/orc_mvc/BarCodeActivity";
    }

    //地图模块旧版
    public static class MapOld {
        /**
         * All old-map paths share the carMapMvc group, which is a different group from the carMap
         * prefix used by Map below.
         */
        public static final String CarMapDetailActivity = "/carMapMvc/CarMapDetailActivity";
        public static final String CarMapLineActivity = "/carMapMvc/CarMapLineActivity";
        public static final String CarMapLineDetailZydActivity = "/carMapMvc/CarMapLineDetailZydActivity";
        public static final String CarMapLineDetailZfdActivity = "/carMapMvc/CarMapLineDetailZfdActivity";
        public static final String CarMapLineDetailCsActivity = "/carMapMvc/CarMapLineDetailCsActivity";
        public static final String CarMapSearchCarNumActivity = "/carMapMvc/CarMapSearchCarNumActivity";

        public static final String CarMapAlarmPointActivity = "/carMapMvc/CarMapAlarmPointActivity";
        /**
         * The numbered variant is a separate path string, so it reaches whatever page registers
         * that exact string, independently of the unnumbered one.
         */
        public static final String CarMapAlarmPointActivity2 = "/carMapMvc/CarMapAlarmPointActivity2";
    }

    //Map模块
    public static class Map {
        /**
         * Map routes share the carMap group; this class mixes final path constants with non-final
         * static data fields.
         */
        public static final String GlobalControlTodayActivity = "/carMap/GlobalControlTodayActivity";
        public static final String GlobalControlActivity = "/carMap/GlobalControlActivity";
        public static final String GlobalControlActivity2 = "/carMap/GlobalControlActivity2";
        public static final String GlobalControlSearchActivity = "/carMap/GlobalControlSearchActivity";
        public static final String VehicleMonitoringActivity = "/carMap/VehicleMonitoringActivity";
        public static final String CatTicketDetailActivity = "/carMap/CatTicketDetailActivity";
        public static final String MapCarListActivity = "/carMap/MapCarListActivity";
        public static final String MapCarDetailActivity = "/carMap/MapCarDetailActivity";

        //派遣单下载的点列表
        public static String catTicketDetailMapDatas = "";
        /**
         * The two non-final String fields around this route start empty and keep their text in
         * static storage, so a value written by one page is read by any later page in the process
         * until something reassigns it.
         */
        public static final String MapAlarmActivity = "/carMap/MapAlarmActivity";
        //故障单下载的点列表
        public static String MapAlarmActivityPoints = "";

        //告警单点的详情跳转
        public static MapAlarmBean CarMapAlarmPointData;
        /**
         * Like CarMapAlarmPointData, this is a non-final static MapAlarmBean that stays null until
         * assigned, so a reader must handle null. The object is shared by reference, so changes
         * made through one holder are seen by all.
         */
        public static MapAlarmBean CarMapAlarmPointData2;
    }

    //城管运输流程模块
    public static class Flow {
        /**
         * Flow routes all sit in the flow_mvc group. If a path's target is a fragment,
         * navigation() returns an instance instead of opening a page, and ARouterIntent's start
         * methods discard that return value.
         */
        public static final String CommonFlowActivity = "/flow_mvc/CommonFlowActivity";
        public static final String CommonFlowFragment = "/flow_mvc/CommonFlowFragment";
        public static final String FlowForm = "/flow_mvc/FlowForm";
        public static final String FlowDetail = "/flow_mvc/FlowDetail";
    }

    //蓝色蓝天模块
    public static class Blue {
        /**
         * Blue routes span three groups: tfblue_rtc_mvc for the first two, tfblue_rtc_mvcMap for
         * WxLocationActivity, and tfblue_blue_mvc for the rest.
         */
        public static final String RtcInCall = "/tfblue_rtc_mvc/RtcInCall";
        public static final String CameraActivity = "/tfblue_rtc_mvc/CameraActivity";
        public static final String WxLocationActivity = "/tfblue_rtc_mvcMap/WxLocationActivity";
        public static final String BlueList = "/tfblue_blue_mvc/BlueList";
        /**
         * BlueHome and BlueRecord end in the lower-case tails home and blue_record, unlike their
         * constant names, so callers should use the constants rather than retype the names.
         */
        public static final String BlueHome = "/tfblue_blue_mvc/home";
        public static final String BlueRecord = "/tfblue_blue_mvc/blue_record";
        public static final String CatVideo = "/tfblue_blue_mvc/CatVideo";

        public static final String BlueSisterCheckingActivity = "/tfblue_blue_mvc/BlueSisterCheckingActivity";

        //视频巡查的相关路由
        public static final String HasPatrolActivity = "/tfblue_blue_mvc/HasPatrolActivity";
        /**
         * These two paths stay in the same tfblue_blue_mvc group as the list and home routes.
         */
        public static final String VideoPatrolMarkActivity = "/tfblue_blue_mvc/VideoPatrolMarkActivity";
    }
    //稽查模块
    public static class Check{
        /**
         * Check paths live in the tfblue_home_mvc group, which is shared with TicketOld, User,
         * Credit and much of Common and Home. Several constants here (SiteDailyInspect,
         * SiteQuestionReport, SiteEmergencyResponse, SiteAlarmList, UrbanSupervise,
         * UrbanSiteTimeChange, SiteCheckMan, SiteCheckManCat) drop the Activity suffix, while
         * their path strings keep it.
         */
        public static final String SiteDailyInspect = "/tfblue_home_mvc/SiteDailyInspectActivity";
        public static final String SiteQuestionReport = "/tfblue_home_mvc/SiteQuestionReportActivity";
        public static final String SiteEmergencyResponse = "/tfblue_home_mvc/SiteEmergencyResponseActivity";
        public static final String UrbanSitePendingActivity = "/tfblue_home_mvc/UrbanSitePendingActivity";
        public static final String UrbanSuperviseFlowActivity = "/tfblue_home_mvc/UrbanSuperviseFlowActivity";
        public static final String SiteAlarmList = "/tfblue_home_mvc/SiteAlarmListActivity";

        public static final String UrbanSupervise = "/tfblue_home_mvc/UrbanSuperviseActivity";
        public static final String UrbanSiteTimeChange = "/tfblue_home_mvc/UrbanSiteTimeChangeActivity";
        public static final String UrbanListApplicationActivity = "/tfblue_home_mvc/UrbanListApplicationActivity";
        public static final String UrbanReportActivity = "/tfblue_home_mvc/UrbanReportActivity";
        public static final String SiteCheckProcessActivity = "/tfblue_home_mvc/SiteCheckProcessActivity";
        public static final String SiteCheckMan = "/tfblue_home_mvc/SiteCheckManActivity";
        public static final String SiteCheckManCat = "/tfblue_home_mvc/SiteCheckManCatActivity";

        public static final String ProblemReportedActivity = "/tfblue_home_mvc/ProblemReportedActivity";
    }

    //新版工单模块
    public static class Ticket {
        /**
         * Ticket paths share the tfblue_ticket group. Some constant names start lower-case
         * (patrolHistoryActivity, selectCarProvinceActivity, illegalCarActivity,
         * searchCarNumberActivity), but every path tail here starts with a capital.
         */
        public static final String patrolHistoryActivity = "/tfblue_ticket/PatrolHistoryActivity";
        public static final String patrolDetailActivity = "/tfblue_ticket/PatrolDetailActivity";

        public static final String selectCarProvinceActivity = "/tfblue_ticket/SelectCarProvinceActivity";
        public static final String CarInfoActivity = "/tfblue_ticket/CarInfoActivity";
        public static final String illegalCarActivity = "/tfblue_ticket/IllegalCarActivity";
        public static final String searchCarNumberActivity = "/tfblue_ticket/SearchCarNumberActivity";

        public static final String FilingManagementActivity = "/tfblue_ticket/FilingManagementActivity";
        public static final String FilingDetailActivity = "/tfblue_ticket/FilingDetailActivity";
        //编辑报备单
        public static final String AppendFilingActivity = "/tfblue_ticket/AppendFilingActivity";
        public static final String FilingApprovalActivity = "/tfblue_ticket/FilingApprovalActivity";
        /**
         * The three constants below FilingApprovalActivity end in Fragment in both name and path,
         * and the rule on fragment targets noted for Flow applies to them too.
         */
        public static final String FilingAuditFragment = "/tfblue_ticket/FilingAuditFragment";
        public static final String FilingAuditTransportFragment = "/tfblue_ticket/FilingAuditTransportFragment";
        public static final String FilingAccountFragment = "/tfblue_ticket/FilingAccountFragment";

        /**
         * FilingLineDetailActivity and FilingLineDetailFragment differ only in their suffix, so
         * picking the wrong constant routes to the other registered target.
         */
        public static final String FilingLineDetailActivity = "/tfblue_ticket/FilingLineDetailActivity";
        public static final String FilingLineDetailFragment = "/tfblue_ticket/FilingLineDetailFragment";
        public static final String FilingLineAppendixActivity = "/tfblue_ticket/FilingLineAppendixActivity";

        public static final String FilingTempDisposalDetailActivity = "/tfblue_ticket/FilingTempDisposalDetailActivity";
        public static final String FilingLineMapActivity="/tfblue_ticket/FilingLineMapActivity";
        public static final String FilingDischargeDetailActivity="/tfblue_ticket/FilingDischargeDetailActivity";
        public static final String MarkPointMapActivity="/tfblue_ticket/MarkPointMapActivity";

        public static final String IllegalAccidentActivity = "/tfblue_ticket/IllegalAccidentActivity";

        public static final String TicketListActivity = "/tfblue_ticket/TicketListActivity";
        public static final String TicketDetailActivity = "/tfblue_ticket/TicketDetailActivity";
    }

    //旧版工单模块
    public static class TicketOld {
        /**
         * Old ticket routes use the tfblue_home_mvc group rather than tfblue_ticket, so ARouter
         * loads them together with the other tfblue_home_mvc routes when that group is first used.
         */
        public static final String SandPileDirectoryActivity = "/tfblue_home_mvc/SandPileDirectoryActivity";
        /**
         * SandPileDirectoryActivity2 and the other numbered variants in this class are distinct
         * strings, each needing its own registered page.
         */
        public static final String SandPileDirectoryActivity2 = "/tfblue_home_mvc/SandPileDirectoryActivity2";
        public static final String ProblemSiteActivity = "/tfblue_home_mvc/ProblemSiteActivity";
        public static final String UrbanBayonetVideoActivity = "/tfblue_home_mvc/UrbanBayonetVideoActivity";
        public static final String WjRestrictedAreaActivity = "/tfblue_home_mvc/WjRestrictedAreaActivity";
        public static final String WjRestrictedAreaAlarmDetailActivity = "/tfblue_home_mvc/WjRestrictedAreaAlarmDetailActivity";
        public static final String NewWjRestrictedAreaActivity = "/tfblue_home_mvc/NewWjRestrictedAreaActivity";
        public static final String WjCarCameraPlayerActivity = "/tfblue_home_mvc/WjCarCameraPlayerActivity";//高速图像
        public static final String WjCarCameraPlayerActivity2 = "/tfblue_home_mvc/WjCarCameraPlayerActivity2";//高速图像
        public static final String WjDriverOverSpeedActivity = "/tfblue_home_mvc/WjDriverOverSpeedActivity";
        public static final String WjDriverAlarmDetailActivity = "/tfblue_home_mvc/WjDriverAlarmDetailActivity";
        public static final String WjDriverCarMapActivity = "/tfblue_home_mvc/WjDriverCarMapActivity";
        public static final String WjDriverZDCListActivity = "/tfblue_home_mvc/WjDriverZDCListActivity";//追单车
        public static final String WjDriverAppealActivity = "/tfblue_home_mvc/WjDriverAppealActivity";//司机申诉
        public static final String WjDriverFormDetailActivity = "/tfblue_home_mvc/WjDriverFormDetailActivity";//处理工单
        public static final String WjDriverFormAuditActivity = "/tfblue_home_mvc/WjDriverFormAuditActivity";//监管审核
        public static final String LaunchActivity = "/tfblue_home_mvc/LaunchActivity";//闪屏页
        public static final String IllegalLedgerActivity = "/tfblue_home_mvc/IllegalLedgerActivity";
        public static final String NewIllegalLedgerActivity = "/tfblue_home_mvc/NewIllegalLedgerActivity";
        public static final String DriverIllegalLedgerActivity = "/tfblue_home_mvc/DriverIllegalLedgerActivity";
        public static final String DriverManageActivity = "/tfblue_home_mvc/DriverManageActivity";

    }

    //通用的模块:共有的页面
    public static class Common {
        /**
         * CommonSearch ends in the lower-case tail commonsearch, so its path cannot be derived
         * from the constant name.
         */
        public static final String CommonSearch = "/tfblue_home_mvc/commonsearch";//页面通用搜索
        public static final String CommonWebPage = "/tfblue_home_mvc/CommonWebPage";//页面Web通用
        public static final String CommonAqiPage = "/tfblue_home_mvc/CommonAqiPage";//AQI页面Web通用
        public static final String CommonAqiMapPage = "/tfblue_home_mvc/CommonAqiMapPage";//AQI地图页面Web通用
        /**
         * This is the only Common path in the tfblue_home group rather than tfblue_home_mvc, and
         * its tail exposureNewStation differs from the constant name.
         */
        public static final String CommonExposureStation = "/tfblue_home/exposureNewStation";//非道路排污暴露站位
        public static final String CommonExposureStationDetail = "/tfblue_home_mvc/exposureStationDetail";//非道路排污暴露站位详情

        public static final String CommonFragmentActivity = "/tfblue_home_mvc/CommonFragmentActivity";//切换fragment页面Web通用
        public static final String CommonAreaSelectPage = "/tfblue_home_mvc/CommonAreaSelectPage";//地址街道城中村选择页面
        public static final String CommonShowLocationPoint = "/tfblue_home_mvc/ShowLocationPointActivity";//显示经纬度地图上
        public static final String CommonShowLocation = "/tfblue_home_mvc/ShowLocationActivity";//显示地址地图上
        public static final String GrayBlackListActivity = "/tfblue_home_mvc/GrayBlackListActivity";//错时上下班灰黑名单车辆设备
        public static final String LeaderWatchActivity = "/tfblue_home_mvc/LeaderWatchActivity";//领导审核
        public static final String ExamineCarCleanActivity = "/tfblue_home_mvc/ExamineCarCleanActivity";//领导审查洗车
        public static final String DataSubmitActivity = "/tfblue_home_mvc/DataSubmitActivity";//数据提交
        public static final String SettlementAlarmActivity = "/tfblue_home_mvc/SettlementAlarmActivity";
    }

    //设置模块
    public static class User {
        /**
         * User paths share the tfblue_home_mvc group; DriverCarOrc has no Activity suffix in
         * either its name or its path.
         */
        public static final String HomeMinePage = "/tfblue_home_mvc/HomeMinePage";//个人中心
        public static final String HomeMineActPage = "/tfblue_home_mvc/HomeMineActPage";//个人中心Por
        public static final String DriverCarOrc = "/tfblue_home_mvc/DriverCarOrc";
    }

    //积分清洁模块
    public static class Credit {
        /**
         * Both credit routes sit in tfblue_home_mvc and are grouped here by name only.
         */
        public static final String CreditPointsActivity = "/tfblue_home_mvc/CreditPointsActivity";
        public static final String CreditRankingActivity = "/tfblue_home_mvc/CreditRankingActivity";

    }

    //首页模块(暂时使用/tfblue_home_mvc/)
    public static class Home {
        /**
         * Home mixes two groups: HomeMainPage, HomeMainActPage and HomeMainPage2 use tfblue_home,
         * while every other Home path uses tfblue_home_mvc.
         */
        public static final String HomeTicketPage = "/tfblue_home_mvc/HomeTicketPage";//工单中心
        /**
         * HomeMainPage and HomeMainActPage differ in both tail (HomePage versus HomeActivityPage)
         * and constant name.
         */
        public static final String HomeMainPage = "/tfblue_home/HomePage";//城管首页模块
        public static final String HomeMainActPage = "/tfblue_home/HomeActivityPage";//城管首页Activity
        public static final String HomeMainPage2 = "/tfblue_home/HomePage2";//城管首页模块

        //工单中心页面
        public static final String HomeDistributePage = "/tfblue_home_mvc/HomeDistributePage";//派遣,新工单中心
        public static final String HomePayPage = "/tfblue_home_mvc/HomePayPage";//核对,新工单中心
        public static final String HomeRunPayPage = "/tfblue_home_mvc/HomeRunPayPage";//执行,新工单中心

        public static final String HomeCasePage = "/tfblue_home_mvc/HomeCasePage";//事件处理
        public static final String HomeExhaustPage = "/tfblue_home_mvc/HomeExhaustPage";//黑烟车模块
        public static final String HomeCarCheckPage = "/tfblue_home_mvc/HomeCarCheckPage";//车辆检测
        public static final String HomeSitePage = "/tfblue_home_mvc/HomeSitePage";//工地报备
        public static final String HomeCleanPage = "/tfblue_home_mvc/HomeCleanPage";//道路保洁
        public static final String HomeQuestionPage = "/tfblue_home_mvc/HomeQuestionPage";//D问题管理模块
        public static final String HomeCarMapPage = "/tfblue_home_mvc/HomeCarMapPage";//实时调度

        //稽查的子页面
        public static final String HomeVideoInspection = "/tfblue_home_mvc/VideoInspectionFragment";//视频巡查
        /**
         * Like HomeVideoInspection above, the path tail ends in Fragment while the constant name
         * drops that word.
         */
        public static final String HomeInspectionMend = "/tfblue_home_mvc/InspectionMendFragment";//巡查整改

        //城管模块ModuleUrbanHome
        public static final String HomeVideoInspectionPage = "/tfblue_home_mvc/VideoInspectionPageActivity";//视频巡查
        public static final String HomeWeekAchieveActivity = "/tfblue_home_mvc/HomeWeekAchieveActivity";//周考核
        /**
         * These three pending routes carry the same trailing comment but are separate paths, so
         * each must match its own registered page.
         */
        public static final String HomeWeekPendingActivity = "/tfblue_home_mvc/HomeWeekPendingActivity";//本周考核待处理告警
        public static final String Home2WeekPendingActivity = "/tfblue_home_mvc/Home2WeekPendingActivity";//本周考核待处理告警
        public static final String Home3WeekPendingActivity = "/tfblue_home_mvc/Home3WeekPendingActivity";//本周考核待处理告警
        public static final String Home3WeekAchieveActivity = "/tfblue_home_mvc/Home3WeekAchieveActivity";

        //重点车辆稽查
        public static final String WjDriverCarMapFragment = "/tfblue_home_mvc/WjDriverCarMapFragment";//外籍车辆稽查

        public static final String IdentityAuthenticationActivity = "/tfblue_home_mvc/IdentityAuthenticationActivity";//执法人员身份认证信息
    }

    /**
     * 登录模块
     */
    public static class Login {
        /**
         * This login route is the only path in the login group.
         */
        public static final String LoginAreaActivity = "/login/LoginAreaActivity";

    }
}
