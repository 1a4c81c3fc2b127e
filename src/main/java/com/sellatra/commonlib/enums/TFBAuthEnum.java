/*
 * Gives each right code the server can send a fixed constant holding its title, a drawable id and,
 * where the right opens something, a target page plus two flags that say how to open it. Constants
 * are grouped into blocks by code range. Within the blocks, rights with nothing to open go through
 * the three-argument constructor and the others through the six-argument one. Everything is read
 * back through plain getters. The enum holds no lookup from a code to a constant, so any caller
 * that receives a code has to match it against getType itself.
 */
package com.sellatra.commonlib.enums;

import com.sellatra.commonlib.R;

/**
 * The rights the server sends in a user's accessControlList, by type code: home menu entries
 * (title and icon as in NumTextEnum), bottom navigation tabs (with the page each opens), home
 * cards and screen parts, and the screens whose visits are recorded. Only type is unique.
 */
public enum TFBAuthEnum {
    /**
     * Home menu entries; codes and titles as in NumTextEnum, pageName the route or Flutter page
     * HomeDataUtils opens for each.
     */
    URBAN_LEADER_CAT(1, "领导看板", R.drawable.urban_ic_leader_cat, "/tfblue_home_mvc/LeaderWatchActivity", false, false),
    URBAN_DATA_REPORT(2, "数据报送", R.drawable.urban_ic_data_report, "/tfblue_home_mvc/DataSubmitActivity", false, false),
    /**
     * Here the page name has no leading slash and flutter is true. Across this enum that pairing
     * is consistent: every page starting with "/" sets flutter false, and every non-empty name
     * without a slash sets flutter true. A caller can therefore branch on isFlutter rather than on
     * the shape of the string.
     */
    URBAN_SUPERVISE(3, "督办事项", R.drawable.urban_ic_supervise, "urbanSuperviseListLauncherPage", false, true),
    /**
     * Shares its route with URBAN_DAILY_CAT and SITE_EMERGENCY_RESPONSE, so three different rights
     * lead to one screen. The route alone does not say which of them was tapped; only type does.
     */
    URBAN_ASSIGN_CHECK(4, "指派点检", R.drawable.site_ic_assign_check, "/tfblue_home_mvc/SiteEmergencyResponseActivity", false, false),
    URBAN_DAILY_CAT(5, "每日巡检", R.drawable.site_ic_daily_check, "/tfblue_home_mvc/SiteEmergencyResponseActivity", false, false),
    URBAN_QUESTION_REPORT(6, "问题上报", R.drawable.urban_ic_report, "/tfblue_home_mvc/SiteQuestionReportActivity", false, false),
    /**
     * Built with the three-argument constructor, so pageName is "" and both flags are false: the
     * right has a title and an icon but no page.
     */
    URBAN_LIST_APPLICATION(7, "名录申请", R.drawable.urban_directory_app),
    URBAN_TIME_CHANGES(8, "工期变更", R.drawable.urban_ic_pending_time, "/tfblue_home_mvc/UrbanSiteTimeChangeActivity", false, false),
    URBAN_SITE_PENDING(9, "待检工地", R.drawable.urban_ic_pending_site, "/tfblue_home_mvc/UrbanSitePendingActivity", false, false),
    SITE_PM_ALARM(20, "扬尘告警", R.drawable.site_ic_alarm, "/tfblue_home_mvc/SiteAlarmListActivity", false, false),
    /**
     * Has the same title as URBAN_DAILY_CAT (5) but a different route and code, so the two look
     * alike by title only.
     */
    SITE_DAILY_CAT(21, "每日巡检", R.drawable.site_ic_daily_check, "/tfblue_home_mvc/SiteDailyInspectActivity", false, false),
    SITE_FORM_TWO_CHECK(22, "两员点检", R.drawable.site_ic_ubran_assign, "/tfblue_home_mvc/SiteCheckManActivity", false, false),
    SITE_EMERGENCY_RESPONSE(23, "应急响应", R.drawable.site_ic_emergency, "/tfblue_home_mvc/SiteEmergencyResponseActivity", false, false),
    /**
     * Same title and icon as SITE_FORM_TWO_CHECK. Only the type (24 against 22) and the route
     * differ, so the two cannot be told apart by what is drawn.
     */
    SITE_FORM_TWO_CHECK_CAT(24, "两员点检", R.drawable.site_ic_ubran_assign, "/tfblue_home_mvc/SiteCheckManCatActivity", false, false),
    URBAN_CHECK_CAR(40, "干净检测", R.drawable.urban_ic_check_car, "/tfblue_home_mvc/HomeCleanPage", false, false),
    /**
     * Matches URBAN_CHECK_CAR in title, icon, route and flags; only the type, 41 against 40,
     * differs.
     */
    URBAN_CHECK_CAR_DO_NOTHING(41, "干净检测", R.drawable.urban_ic_check_car, "/tfblue_home_mvc/HomeCleanPage", false, false),
    /**
     * pagePenaltyList is also the Flutter page of WJ_CFJL and WJ_ZFJL. All three open one page,
     * and type is what separates them.
     */
    URBAN_PENALTY_RECORD(45, "处罚记录", R.drawable.urban_ic_penalty_record, "pagePenaltyList", false, true),
    URBAN_PROBLEM_SITE(46, "问题工地", R.drawable.urban_ic_problem_site, "/tfblue_home_mvc/ProblemSiteActivity", false, false),
    /**
     * URBAN_BAYONET_VIDEO2 (10102) has the same title and icon but opens the Flutter page
     * bayonetVideoPage instead of this activity route.
     */
    URBAN_BAYONET_VIDEO(47, "卡口视频", R.drawable.urban_ic_bayonet_video, "/tfblue_home_mvc/UrbanBayonetVideoActivity", false, false),
    URBAN_RESTRICTED_AREA(48, "限行区", R.drawable.urban_ic_no_in, "/tfblue_home_mvc/NewIllegalLedgerActivity", false, false),
    /**
     * CommonFlowActivity is the target of this constant, URBAN_SITE_NEW_CAR_ALARM,
     * URBAN_SITE_NEW_ALARM and WJ_CLGJ. The route does not say which flow is meant; the type does.
     */
    URBAN_SITE_NEW_BLUE_CHECK(101, "巡检整改", R.drawable.urban_ic_blue_check, "/flow_mvc/CommonFlowActivity", false, false),
    URBAN_SITE_NEW_CAR_ALARM(103, "车辆告警", R.drawable.urban_ic_car_alarm, "/flow_mvc/CommonFlowActivity", false, false),
    URBAN_SITE_NEW_ALARM(104, "扬尘告警", R.drawable.site_ic_alarm, "/flow_mvc/CommonFlowActivity", false, false),
    XD_ISSUE_REPORT(105, "问题上报", R.drawable.xd_ic_issue_report, "/tfblue_home_mvc/ProblemReportedActivity", false, false),
    /**
     * The wj_ic_pay_alarm drawable is reused by the AuthNaviPay and AuthNaviRunPay tabs.
     */
    WJ_PAY_ALARM(106, "结算告警", R.drawable.wj_ic_pay_alarm, "/tfblue_home_mvc/SettlementAlarmActivity", false, false),
    WJ_LDHS(10001, "联单核实", R.drawable.wj_ic_ldhs, "/tfblue_home_mvc/WjDriverFormAuditActivity", false, false),
    WJ_SSSH(10002, "申诉审核", R.drawable.wj_ic_sssh, "/tfblue_home_mvc/WjDriverAppealActivity", false, false),
    WJ_DZLD(10003, "电子联单", R.drawable.wj_ic_dzld, "ticketPage", false, true),
    /**
     * MUCK_ALARM (10109) reuses this icon but opens its own Flutter page, muckAlarmPage.
     */
    WJ_WGGJ(10004, "违规告警", R.drawable.wj_ic_wggj, "alarmListPage", false, true),
    /**
     * Same title as URBAN_SITE_NEW_CAR_ALARM (103) and the same flow route, with its own icon and
     * code.
     */
    WJ_CLGJ(10005, "车辆告警", R.drawable.wj_ic_clgj, "/flow_mvc/CommonFlowActivity", false, false),
    WJ_SSML(10006, "砂石名录", R.drawable.wj_ic_ssml, "pageSsmlk", false, true),
    WJ_ZYTZ(10007, "应急指挥", R.drawable.wj_ic_zytz, "pageWjZYTZ", false, true),
    /**
     * Uses the three-argument constructor with R.drawable.ic_toast_nok as its icon. pageName is ""
     * and neither flag is set.
     */
    WJ_XYKH(10008, "信用考核", R.drawable.ic_toast_nok),
    WJ_WFSG(10009, "违法事故", R.drawable.wj_ic_wfsg, "/tfblue_home_mvc/CommonFragmentActivity", false, false),
    WJ_CLGL(10010, "车辆管理", R.drawable.wj_ic_clgl, "carManagement", false, true),
    /**
     * Like WJ_XYKH, this is a menu right with a title and an icon but an empty pageName.
     */
    WJ_SJGL(10011, "司机管理", R.drawable.wj_ic_sjgl),
    WJ_CPSB(10012, "运输巡查", R.drawable.ic_home_trans_cat, "/orc/OcrCarActivity", false, false),
    WJ_CFJL(10013, "处罚记录", R.drawable.wj_ic_cfjl, "pagePenaltyList", false, true),
    /**
     * pagePenaltyCarBaseLib is also WJ_LSZP's page, under a different title and icon.
     */
    WJ_CLZP(10014, "车辆档案", R.drawable.wj_ic_clda, "pagePenaltyCarBaseLib", false, true),
    WJ_YSSH(10015, "运输审核", R.drawable.wj_ic_yssh, "/tfblue_home_mvc/CommonFragmentActivity", false, false),
    WJ_ZFJL(10016, "执法记录", R.drawable.wj_ic_zfjl, "pagePenaltyList", false, true),
    WJ_GJJC(10017, "干净检测", R.drawable.wj_ic_gjjc, "/tfblue_home_mvc/HomeCleanPage", false, false),
    /**
     * Same title, icon, route and flags as WJ_GJJC; 10018 against 10017 is the only difference.
     */
    WJ_GJJC2(10018, "干净检测", R.drawable.wj_ic_gjjc, "/tfblue_home_mvc/HomeCleanPage", false, false),
    /**
     * A second code, 10019, for the same title, icon and route as URBAN_RESTRICTED_AREA (48).
     * ILLEGAL_PARAMETER also opens this route, under another title.
     */
    URBAN_RESTRICTED_AREA2(10019, "限行区", R.drawable.urban_ic_no_in, "/tfblue_home_mvc/NewIllegalLedgerActivity", false, false),
    WJ_LSZP(10020, "历史照片", R.drawable.wj_ic_lszp, "pagePenaltyCarBaseLib", false, true),
    /**
     * The black list and the grey list open the same activity, so only the type tells which list
     * the entry stands for.
     */
    WJ_BLACK_LIST(10050, "黑名单", R.drawable.wj_ic_black_list, "/tfblue_home_mvc/GrayBlackListActivity", false, false),
    WJ_GREY_LIST(10051, "灰名单", R.drawable.wj_ic_grey_list, "/tfblue_home_mvc/GrayBlackListActivity", false, false),
    WJ_CAR_CAMERA(10052, "车载视频", R.drawable.wj_ic_car_camera, "/tfblue_home_mvc/WjCarCameraPlayerActivity", false, false),
    WJ_CAR_DEVICE(10053, "车载设备", R.drawable.wj_ic_car_device, "pageOnBoard", false, true),
    WJ_DATA_REPORT(10054, "数据填报", R.drawable.wj_ic_data_report, "pageDataReporting", false, true),
    WJ_DATA_CXPP(10055, "产需匹配", R.drawable.wj_ic_data_cxpp, "pageProductionDemand", false, true),
    /**
     * URBAN_INSPECTION2 (10105) opens the same route with a different title.
     */
    URBAN_INSPECTION(10056, "我要巡检", R.drawable.ubran_ic_urban_inspection, "/tfblue_home_mvc/VideoInspectionPageActivity", false, false),
    CASE_CENTER(10057, "案件中心", R.drawable.wj_ic_case_center, "pageCaseCenter", false, true),
    ILLEGAL_PARAMETER(10058, "违规台账", R.drawable.site_ic_check_man, "/tfblue_home_mvc/NewIllegalLedgerActivity", false, false),
    /**
     * Home menu entries that NumTextEnum does not list; codes from 10100.
     */
    URBAN_SITE_NEW_ALARM_CZ(10100, "设备告警", R.drawable.site_ic_alarm, "pageDustAlarm", false, true),
    WJ_SSMLK(10101, "四沙码料库", R.drawable.wj_ic_ssml, "/tfblue_home_mvc/SandPileDirectoryActivity2", false, false),
    /**
     * The Flutter counterpart of URBAN_BAYONET_VIDEO (47): same title and icon, but a slash-free
     * page name with flutter true.
     */
    URBAN_BAYONET_VIDEO2(10102, "卡口视频", R.drawable.urban_ic_bayonet_video, "bayonetVideoPage", false, true),
    URBAN_CAR_OUT(10103, "出场管理", R.drawable.wj_ic_dzld, "ExitNoteLauncherPage", false, true),
    URBAN_CAR_OUT2(10104, "出场记录", R.drawable.wj_ic_dzld, "SLExitNoteLauncherPage", false, true),
    URBAN_INSPECTION2(10105, "视频巡查", R.drawable.ubran_ic_urban_inspection, "/tfblue_home_mvc/VideoInspectionPageActivity", false, false),
    /**
     * FILING_MANAGEMENT and FILING_AUDIT share one route and icon; the granted right is known only
     * from type.
     */
    FILING_MANAGEMENT(10106, "备案管理", R.drawable.wj_ic_yssh, "/tfblue_ticket/FilingManagementActivity", false, false),
    FILING_AUDIT(10107, "备案审核", R.drawable.wj_ic_yssh, "/tfblue_ticket/FilingManagementActivity", false, false),
    WEEKLY_REPORT(10108, "周报", R.drawable.urban_ic_data_report, "weeklyPagePage", false, true),
    MUCK_ALARM(10109, "渣土告警", R.drawable.wj_ic_wggj, "muckAlarmPage", false, true),
    TICKET_MANAGEMENT(10110, "联单管理", R.drawable.wj_ic_dzld, "managerDetailPage", false, true),
    TICKET_CENTER(10111, "联单中心", R.drawable.wj_ic_dzld, "waybillManagementPage", false, true),
    TICKET_TAKE_MANAGEMENT(10112, "接收管理", R.drawable.wj_ic_ldhs, "takeoverListPage", false, true),
    /**
     * Same title and icon as TICKET_TAKE_MANAGEMENT, but a separate Flutter page,
     * takeoverListPage2.
     */
    TICKET_TAKE_MANAGEMENT2(10113, "接收管理", R.drawable.wj_ic_ldhs, "takeoverListPage2", false, true),
    TFBLUE_ZHSH(10114, "账号审核", R.drawable.wj_ic_sssh, "userAuditLauncher", false, true),
    VEHICLE_MONITORING(10115, "车辆监控", R.drawable.wj_ic_car_camera, "/carMap/VehicleMonitoringActivity", false, false),
    MAP_GLOBAL_CONTROL(10116, "全局管控", R.drawable.wj_ic_clgl, "/carMap/GlobalControlActivity", false, false),
    /**
     * Same title and icon as MAP_GLOBAL_CONTROL, but it points at a distinct activity,
     * GlobalControlActivity2.
     */
    MAP_GLOBAL_CONTROL2(10117, "全局管控", R.drawable.wj_ic_clgl, "/carMap/GlobalControlActivity2", false, false),
    TICKET_SIGN(10118, "联单签收", R.drawable.wj_ic_dzld, "ticketReceiving", false, true),
    INTAKE_FIELD_MANAGEMENT(10119, "消纳场管理", R.drawable.wj_ic_ssml, "intakeFieldManagementListPage", false, true),
    VEHICLE_MOUNTED_DATA(10120, "车载数据", R.drawable.wj_ic_car_device, "carInOutListPage", false, true),
    /**
     * The route's screen name matches the title of APWjDriverZDCListActivity (30101) in the
     * browse-record block.
     */
    VIOLATING_VEHICLE_CONTROL(10121, "严重违法车辆管控", R.drawable.wj_ic_black_list, "/tfblue_home_mvc/WjDriverZDCListActivity", false, false),
    /**
     * Rights that switch parts of screens on; codes from 10200.
     */
    HOME_MENU_LIST(10200, "首页菜单", 0),
    NOT_BLUE_DO(10201, "未巡查处置", 0),
    NOT_BLUE_AUDIT(10202, "未巡查审核", 0),
    NOT_BLUE_SITE(10203, "未巡查工地", 0),
    DZCMT_CCQR(10204, "出场确认", 0),
    DZCMT_CCJL(10205, "出场记录", 0),
    DZCMT_SSCKF(10206, "收纳出口方", 0),
    DZCMT_SSCLF(10207, "收纳出料方", 0),
    AUTHAQI_SHOWMAP(10208, "空气质量地图", 0),
    /**
     * Bottom navigation tabs, in tab order; pageName is the ARouter route (a fragment when
     * isFragment) or the Flutter page (when isFlutter). Codes from 20001.
     */
    AuthNaviHome(20001, "首页", R.drawable.urban_ic_leader_cat, "/tfblue_home/HomePage", true, false),
    AuthNaviSite(20002, "工地", R.drawable.site_ic_daily_check, "/tfblue_home_mvc/HomeSitePage", true, false),
    AuthNaviQuestionReport(20003, "上报", R.drawable.urban_ic_report, "/flow_mvc/FlowForm", false, false),
    AuthNaviOrc(20004, "识别", R.drawable.ic_home_trans_cat, "/orc/OcrCarActivity", false, false),
    /**
     * The only tab with an empty pageName, and both flags are false, so it carries no target.
     */
    AuthNaviTransCat(20005, "巡查", R.drawable.ic_home_trans_cat, "", false, false),
    /**
     * The only tab with flutter true; ticketPage is also WJ_DZLD's Flutter page.
     */
    AuthNaviTicket(20006, "联单", R.drawable.wj_ic_dzld, "ticketPage", false, true),
    AuthNaviExhaust(20007, "尾气", R.drawable.urban_ic_check_car, "/tfblue_home_mvc/HomeExhaustPage", true, false),
    AuthNaviDistribute(20008, "派单", R.drawable.urban_ic_supervise, "/tfblue_home_mvc/HomeDistributePage", true, false),
    /**
     * Shares CommonFragmentActivity with WJ_WFSG and WJ_YSSH, so type again decides what the
     * screen is for.
     */
    AuthNaviCarMap(20009, "车辆", R.drawable.wj_ic_clgl, "/tfblue_home_mvc/CommonFragmentActivity", false, false),
    /**
     * AuthNaviClean and AuthNaviCarCheck both target HomeCleanPage, as do four menu entries. Every
     * constant naming HomeCleanPage sets fragment false.
     */
    AuthNaviClean(20010, "检测", R.drawable.wj_ic_gjjc, "/tfblue_home_mvc/HomeCleanPage", false, false),
    AuthNaviCarCheck(20011, "验车", R.drawable.urban_ic_check_car, "/tfblue_home_mvc/HomeCleanPage", false, false),
    AuthNaviPay(20012, "结算", R.drawable.wj_ic_pay_alarm, "/tfblue_home_mvc/HomePayPage", true, false),
    AuthNaviRunPay(20013, "运营", R.drawable.wj_ic_pay_alarm, "/tfblue_home_mvc/HomeRunPayPage", true, false),
    AuthNaviCase(20014, "案件", R.drawable.wj_ic_case_center, "/tfblue_home_mvc/HomeCasePage", false, false),
    /**
     * A fragment tab whose icon, site_ic_check_man, is also used by ILLEGAL_PARAMETER and TEST.
     */
    AuthNaviMine(20015, "我的", R.drawable.site_ic_check_man, "/tfblue_home_mvc/HomeMinePage", true, false),
    AuthNaviCatCar(20016, "查车", R.drawable.wj_ic_car_camera, "/tfblue_home_mvc/HomeCarMapPage", true, false),
    /**
     * Home cards and screen parts a user may see. Codes from 20101.
     */
    AuthHomeAQI(20101, "空气质量", 0),
    AuthHomeAQI2(20102, "空气质量", 0),
    AuthHomeAuth(20103, "实名认证", 0),
    AuthHomeBanner(20104, "轮播图", 0),
    AuthHomeBlue(20105, "巡查", 0),
    AuthHomeBlue2(20106, "巡查", 0),
    AuthHomeCar(20107, "车辆统计", 0),
    AuthHomeCase(20108, "重要案件", 0),
    AuthHomeDialogWorkPlan(20109, "工作计划", 0),
    AuthHomeDilaogImportant(20110, "重要通知", 0),
    AuthHomeES(20111, "曝光台", 0),
    AuthHomeGPSOline(20112, "GPS在线", 0),
    AuthHomeJCKTJ(20113, "进出口统计", 0),
    AuthHomeJRCS(20114, "今日出土", 0),
    AuthHomePending(20115, "待办事项", 0),
    AuthHomeQuestionReport(20116, "问题上报", 0),
    AuthHomeTicket(20117, "联单统计", 0),
    AuthHomeTodayTask(20118, "今日任务", 0),
    AuthHomeWeather(20119, "天气", 0),
    AuthHomeXXQ(20120, "限行区", 0),
    AuthHomeXYF(20121, "信用分", 0),
    AuthHomeYSTJ(20122, "运输统计", 0),
    AuthHomeZDC(20123, "重点车辆", 0),
    AuthLeaderAuthAQI(20124, "空气质量", 0),
    AuthLeaderAuthBanner(20125, "轮播图", 0),
    AuthLeaderAuthBlue(20126, "巡查", 0),
    AuthLeaderAuthData(20127, "数据", 0),
    AuthLeaderAuthGPS(20128, "GPS", 0),
    AuthLeaderAuthMap(20129, "地图", 0),
    AuthLeaderAuthRoad(20130, "道路", 0),
    AuthLeaderAuthSite(20131, "工地", 0),
    AuthLeaderAuthUser(20132, "用户", 0),
    AuthBlue_PATROL_SITE(20133, "工地巡查", 0),
    AuthBlue_PATROL_ROAD(20134, "道路巡查", 0),
    AuthBlue_PATROL_GREENBELTS(20135, "绿化带巡查", 0),
    AuthBlue_PATROL_IMPORTANT_SITE(20136, "重点工地巡查", 0),
    AuthCarInfoBind(20137, "车辆绑定", 0),
    AuthCarInfoInList(20138, "车辆名录", 0),
    AuthPageCarInfo(20139, "车辆信息", 0),
    AuthPageCarMapDetail(20140, "车辆详情", 0),
    AuthPageCarMapList(20141, "车辆列表", 0),
    AuthPageLocation(20142, "定位", 0),
    AuthPageLoginArea(20143, "选择区域", 0),
    /**
     * Screens, for their browse records (IBuryingPointData); the title is the screen's name.
     * Codes from 30001.
     */
    APAreaSelectActivity(30001, "AreaSelectActivity", 0),
    APAutographActivity(30002, "AutographActivity", 0),
    APBasicInformationActivity(30003, "BasicInformationActivity", 0),
    APBindAccountActivity(30004, "BindAccountActivity", 0),
    APBindWeChatActivity(30005, "BindWeChatActivity", 0),
    APBluePlayerActivity(30006, "BluePlayerActivity", 0),
    APBlueSisterCheckedActivity(30007, "BlueSisterCheckedActivity", 0),
    APBlueSisterCheckingActivity(30008, "BlueSisterCheckingActivity", 0),
    APCarInfoLiteActivity(30009, "CarInfoLiteActivity", 0),
    APCarMapDetailActivity(30010, "CarMapDetailActivity", 0),
    APCarMapSearchCarNumActivity(30011, "CarMapSearchCarNumActivity", 0),
    APCaseManageActivity(30012, "CaseManageActivity", 0),
    APChatStartActicity(30013, "ChatStartActicity", 0),
    APChatVideoActivity(30014, "ChatVideoActivity", 0),
    APConfirmAddressActivity(30015, "ConfirmAddressActivity", 0),
    APCreditPointsActivity(30016, "CreditPointsActivity", 0),
    APCreditRankingActivity(30017, "CreditRankingActivity", 0),
    APDriverIllegalLedgerActivity(30018, "DriverIllegalLedgerActivity", 0),
    APDriverManageActivity(30019, "DriverManageActivity", 0),
    APDriverRestrictedAreaDetailActivity(30020, "DriverRestrictedAreaDetailActivity", 0),
    APExposureStationDetailActivity(30021, "ExposureStationDetailActivity", 0),
    APFFilingManagementActivity(30022, "FFilingManagementActivity", 0),
    APFeedbackActivity(30023, "FeedbackActivity", 0),
    APFilingDischargeDetailActivity(30024, "FilingDischargeDetailActivity", 0),
    APFilingLineAppendixActivity(30025, "FilingLineAppendixActivity", 0),
    APFilingLineDetailActivity(30026, "FilingLineDetailActivity", 0),
    APFilingLineMapActivity(30027, "FilingLineMapActivity", 0),
    APFilingTempdisposalDetailActivity(30028, "FilingTempdisposalDetailActivity", 0),
    APFlowDetailActivity(30029, "FlowDetailActivity", 0),
    APFlowFormActivity(30030, "FlowFormActivity", 0),
    APFlowSearchActivity(30031, "FlowSearchActivity", 0),
    APForgetPwdActivity(30032, "ForgetPwdActivity", 0),
    APGrayBlackChooseDriverActivity(30033, "GrayBlackChooseDriverActivity", 0),
    APGrayBlackListActivity(30034, "GrayBlackListActivity", 0),
    APGrayBlackListDetailActivity(30035, "GrayBlackListDetailActivity", 0),
    APHasPatrolActivity(30036, "HasPatrolActivity", 0),
    APHistoryPhotoActivity(30037, "HistoryPhotoActivity", 0),
    APIdNameListActivity(30038, "IdNameListActivity", 0),
    APIdentityAuthenticationActivity(30039, "IdentityAuthenticationActivity", 0),
    APIllegalAccidentActivity(30040, "IllegalAccidentActivity", 0),
    APIllegalCarActivity(30041, "IllegalCarActivity", 0),
    APIllegalLedgerActivity(30042, "IllegalLedgerActivity", 0),
    APLoginActivity(30043, "LoginActivity", 0),
    APModifyActivity(30044, "ModifyActivity", 0),
    APNightWorkDetailActivity(30045, "NightWorkDetailActivity", 0),
    APPFilingApprovalActivity(30046, "PFilingApprovalActivity", 0),
    APPatrolDetailActivity(30047, "PatrolDetailActivity", 0),
    APPatrolHistoryActivity(30048, "PatrolHistoryActivity", 0),
    APPayActivity(30049, "PayActivity", 0),
    APPointsDetailActivity(30050, "PointsDetailActivity", 0),
    APPrivatelyExcavateActivity(30051, "PrivatelyExcavateActivity", 0),
    APRestrictedAreaDetailActivity(30052, "RestrictedAreaDetailActivity", 0),
    APSearchAddressCarListActivity(30053, "SearchAddressCarListActivity", 0),
    APSearchCarNumberActivity(30054, "SearchCarNumberActivity", 0),
    APSelectActivity(30055, "SelectActivity", 0),
    APSelectCarProvinceActivity(30056, "SelectCarProvinceActivity", 0),
    APSettingsActivity(30057, "SettingsActivity", 0),
    APShowLocationActivity(30058, "ShowLocationActivity", 0),
    APSiteAlarmAssignOldActivity(30059, "SiteAlarmAssignOldActivity", 0),
    APSiteAlarmDealActivity(30060, "SiteAlarmDealActivity", 0),
    APSiteAlarmDealOldActivity(30061, "SiteAlarmDealOldActivity", 0),
    APSiteAlarmProcessActivity(30062, "SiteAlarmProcessActivity", 0),
    APSiteCheckDealActivity(30063, "SiteCheckDealActivity", 0),
    APSiteCheckProcessActivity(30064, "SiteCheckProcessActivity", 0),
    APSiteDailyCheckAuitActivity(30065, "SiteDailyCheckAuitActivity", 0),
    APSiteDailyHIstoryActivity(30066, "SiteDailyHIstoryActivity", 0),
    APSiteDailyOkNokListActivity(30067, "SiteDailyOkNokListActivity", 0),
    APSiteHomeFragment(30068, "SiteHomeFragment", 0),
    APSiteQuestionReportAssignPartActivity(30069, "SiteQuestionReportAssignPartActivity", 0),
    APSiteQuestionReportAssignUserActivity(30070, "SiteQuestionReportAssignUserActivity", 0),
    APSiteQuestionReportDealActivity(30071, "SiteQuestionReportDealActivity", 0),
    APSiteQuestionReportFlowActivity(30072, "SiteQuestionReportFlowActivity", 0),
    APSiteReformPutActivity(30073, "SiteReformPutActivity", 0),
    APSiteReportActivity(30074, "SiteReportActivity", 0),
    APSmartBlueActivity(30075, "SmartBlueActivity", 0),
    APSuperFormNewChooseActivity(30076, "SuperFormNewChooseActivity", 0),
    APTFBlueVideoActivity(30077, "TFBlueVideoActivity", 0),
    APTicketDetailActivity(30078, "TicketDetailActivity", 0),
    APTicketListActivity(30079, "TicketListActivity", 0),
    APUrbanAQIActivity(30080, "UrbanAQIActivity", 0),
    APUrbanAssignCheck2Activity(30081, "UrbanAssignCheck2Activity", 0),
    APUrbanAssignCheckActivity(30082, "UrbanAssignCheckActivity", 0),
    APUrbanCarMapActivity(30083, "UrbanCarMapActivity", 0),
    APUrbanHomeFragment(30084, "UrbanHomeFragment", 0),
    APUrbanSitePendingDetailActivity(30085, "UrbanSitePendingDetailActivity", 0),
    APUrbanSuperviseFlowActivity(30086, "UrbanSuperviseFlowActivity", 0),
    APUrbanSuperviseFlowDealActivity(30087, "UrbanSuperviseFlowDealActivity", 0),
    APVideoInspectionActivity(30088, "VideoInspectionActivity", 0),
    APVideoPatrolActivity(30089, "VideoPatrolActivity", 0),
    APVideoPatrolMarkActivity(30090, "VideoPatrolMarkActivity", 0),
    APWXEntryActivity(30091, "WXEntryActivity", 0),
    APWeekAchieveActivity(30092, "WeekAchieveActivity", 0),
    APWeekPendingActivity(30093, "WeekPendingActivity", 0),
    APWjDriverAlarmDetailActivity(30094, "WjDriverAlarmDetailActivity", 0),
    APWjDriverCarMapActivity(30095, "WjDriverCarMapActivity", 0),
    APWjDriverFormAuditDetailActivity(30096, "WjDriverFormAuditDetailActivity", 0),
    APWjDriverFormDetailActivity(30097, "WjDriverFormDetailActivity", 0),
    APWjDriverFormOrcActivity(30098, "WjDriverFormOrcActivity", 0),
    APWjDriverPlanMapActivity(30099, "WjDriverPlanMapActivity", 0),
    APWjDriverWfsgDetailActivity(30100, "WjDriverWfsgDetailActivity", 0),
    APWjDriverZDCListActivity(30101, "WjDriverZDCListActivity", 0),
    APWjGpsXsqDetailActivity(30102, "WjGpsXsqDetailActivity", 0),
    APWjHomeFragment(30103, "WjHomeFragment", 0),
    APWjRestrictedAreaAlarmDetailActivity(30104, "WjRestrictedAreaAlarmDetailActivity", 0),
    APWjTPFormListActivity(30105, "WjTPFormListActivity", 0),
    APWjTransAuditDetailActivity(30106, "WjTransAuditDetailActivity", 0),
    APWjTransAuditDetailDealActivity(30107, "WjTransAuditDetailDealActivity", 0),
    APWjTransAuditTempDetailActivity(30108, "WjTransAuditTempDetailActivity", 0),
    /**
     * From here the constant names use the prefix Ap or no prefix at all. The title is still the
     * bare screen name, and the codes continue the same sequence up to 30132.
     */
    ApAccidentDetailActivity(30109, "AccidentDetailActivity", 0),
    ApCarAccidentListActivity(30110, "CarAccidentListActivity", 0),
    ApExcessiveSiteListActivity(30111, "ExcessiveSiteListActivity", 0),
    ApSuspectedDischargesActivity(30112, "SuspectedDischargesActivity", 0),
    ApTrafficAccidentActivity(30113, "TrafficAccidentActivity", 0),
    ApTrafficOffenceActivity(30114, "TrafficOffenceActivity", 0),
    AppendFilingActivity(30115, "AppendFilingActivity", 0),
    CarMapAiCarsActivity(30116, "CarMapAiCarsActivity", 0),
    CarMapAiCarsShareActivity(30117, "CarMapAiCarsShareActivity", 0),
    CarMapHotRoadActivity(30118, "CarMapHotRoadActivity", 0),
    CarMapHotRoadCarsActivity(30119, "CarMapHotRoadCarsActivity", 0),
    CarMapHotRoadDetailActivity(30120, "CarMapHotRoadDetailActivity", 0),
    CarMapLineActivity(30121, "CarMapLineActivity", 0),
    CarMapLineDetailCsActivity(30122, "CarMapLineDetailCsActivity", 0),
    CarMapLineDetailZfdActivity(30123, "CarMapLineDetailZfdActivity", 0),
    CarMapLineDetailZydActivity(30124, "CarMapLineDetailZydActivity", 0),
    CarMapNearByActivity(30125, "CarMapNearByActivity", 0),
    CarMapNearByBaseInfoActivity(30126, "CarMapNearByBaseInfoActivity", 0),
    CarMapNearByDetailActivity(30127, "CarMapNearByDetailActivity", 0),
    CarMapNearBySelectActivity(30128, "CarMapNearBySelectActivity", 0),
    CarMapSearchHistoryActivity(30129, "CarMapSearchHistoryActivity", 0),
    FilingDetailActivity(30130, "FilingDetailActivity", 0),
    MarkPointMapActivity(30131, "MarkPointMapActivity", 0),
    VehicleMonitoringActivity(30132, "VehicleMonitoringActivity", 0),

    /**
     * TEST uses code 999, which falls in no block's range. It is the only constant routed under
     * /carMapMvc, and its semicolon ends the constant list.
     */
    TEST(999, "测试", R.drawable.site_ic_check_man, "/carMapMvc/CarMapLineActivity", false, false);

    /**
     * Delegates with pageName "" and both flags false, so getPageName never yields null for these
     * constants. For example, HOME_MENU_LIST(10200, "首页菜单", 0) ends up with pageName "", fragment
     * false and flutter false.
     */
    TFBAuthEnum(int type, String title, int icon) {
        this(type, title, icon, "", false, false);
    }

    /**
     * Stores the arguments unchanged, with no validation; no constant passes a null pageName.
     */
    TFBAuthEnum(int type, String title, int icon, String pageName, boolean fragment, boolean flutter) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.pageName = pageName;
        this.fragment = fragment;
        this.flutter = flutter;
    }

    /**
     * The server's right code, which sets the block: 1–106, 10001–10058 and 10100–10121 are home
     * menu entries, the 10200s are screen switches, 20001–20016 are tabs, 20101–20143 are cards,
     * and 30001–30132 are screens.
     */
    private int type;
    private String title;
    /**
     * A drawable id, or 0 for constants without an icon. Several constants reuse one drawable; for
     * example, wj_ic_dzld serves both menu entries and a tab.
     */
    private int icon;
    /**
     * Holds "" when there is nothing to open, a path starting with "/" when flutter is false, or a
     * Flutter page name when flutter is true.
     */
    private String pageName;
    /**
     * No constant sets both fragment and flutter, and fragment is true only on bottom-tab
     * constants.
     */
    private boolean fragment;
    private boolean flutter;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Never null; constants with nothing to open return "".
     */
    public String getPageName() {
        return pageName;
    }

    public boolean isFragment() {
        return fragment;
    }

    public boolean isFlutter() {
        return flutter;
    }
}
