/*
 * Builds the home-screen menu grid from menu data and turns taps on its tiles into navigation.
 * getHomeMenuData takes either a fresh list of menu beans, which it caches as JSON through
 * SharedUtils, or null, which makes it read that cache back. Each bean is mapped by getNumText to
 * a NumText keyed by a TFBAuthEnum constant and kept only when AuthUtils grants its menu type. The
 * kept list goes to the HomeNumTextView, and setOnNumTextOnClick attaches a listener that routes
 * each tile type to an ARouter page, a Flutter page or a toast. gotoBlue opens the patrol entry
 * behind a confirmation callback, and saveLoginedUser writes a login row to the local TaskDB.
 */
package com.sellatra.commonlib.util.home;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextView;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.site.NumText;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.AES;
import com.sellatra.commonlib.util.BaseIntentUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.auth.AuthUtils;
import com.sellatra.commonlib.widget.dialog.DialogAlertCallBack;
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds static helpers only and declares no fields, so between calls the menu list persists
 * through SharedUtils and the login row through TaskDB, not through this class.
 */
public class HomeDataUtils {



    /**
     * Creates a new LoginedUser row and inserts it every time, even when both inputs are empty;
     * localDB must be non-null because its table is dereferenced directly.
     */
    public static void saveLoginedUser(TaskDB localDB, String telNum,String password) {
        LoginedUser loginedUser = new LoginedUser();
        // An empty or null phone is left unset on the row instead of being stored as an empty
        // value.
        if (!SysUtil.isStrEmpty(telNum)) {
            loginedUser.setPhone(telNum);
        }
        if (!SysUtil.isStrEmpty(password)) {
            // The password is never stored as given; the row holds whatever AES.saveData returns
            // for it, and an empty password leaves the field unset.
            loginedUser.setPassword(AES.saveData(password));
        }
        // Each call appends; nothing here checks for or removes an earlier row with the same
        // phone.
        localDB.loginedUserTable.insert(loginedUser);
    }


    /**
     * Produces the visible menu tiles and wires the view in one call. A null object reads the
     * cached JSON; a non-empty list of MenusBean is cached and used; any other object leaves the
     * result empty. In every case the view gets the resulting list and a fresh click listener, and
     * the same list is returned to the caller.
     */
    public static List<NumText> getHomeMenuData(Context context, HomeNumTextView numTextView, Object object) {
        List<NumText> numTextList = new ArrayList<>();
        // The null case is the offline or first-paint path: it relies on a list saved by an
        // earlier call that received server data.
        if (object == null) {
            // An empty or missing cache string skips parsing, so the result stays an empty list.
            String menus = SharedUtils.getMenus();
            if (!SysUtil.isStrEmpty(menus)) {
                // Gson needs the TypeToken to recover the element type MenusBean; without it the
                // list would hold generic maps and the loop below would fail on the cast.
                List<HomeData.MenusBean> homeDataList = (List<HomeData.MenusBean>) GsonUtils.jsonToBean(menus,new TypeToken<List<HomeData.MenusBean>>() {}.getType() );
                // A cache that parses to null or an empty list yields no tiles rather than an
                // error.
                if (!SysUtil.isListEmpty(homeDataList)) {
                    for (HomeData.MenusBean homeData : homeDataList) {
                        // getNumText returns null for unknown type codes, so those entries are
                        // dropped here instead of producing a blank tile.
                        NumText numText = getNumText(homeData);
                        // Both tests must pass: a known type that the user lacks menu auth for is
                        // left out, as is an authorized type with no mapping.
                        if (numText != null && AuthUtils.Companion.hasMenuAuth(homeData.getType())) {
                            numTextList.add(numText);
                        }
                    }
                }
            }
        } else if (object instanceof  List<?>) {
            // The list cast is unchecked; correctness rests on the element check on the next line.
            List<HomeData.MenusBean> homeDataList= (List<HomeData.MenusBean>) object;
            // Only the first element is tested for MenuBean type. An empty list fails this test,
            // so nothing is cached and the older cached menus stay in place for later null calls.
            if (!SysUtil.isListEmpty(homeDataList) && homeDataList.get(0) instanceof HomeData.MenusBean) {
                // The full server list is cached before auth filtering, so the cache keeps every
                // entry and the filter is applied again on each read; a change in auth therefore
                // changes the tiles without new server data.
                SharedUtils.setMenus(GsonUtils.toJson(homeDataList));
                // Filtering here mirrors the cache branch exactly, so a tile appears under the
                // same rules whether data came from the server or the cache.
                for (HomeData.MenusBean homeData : homeDataList) {
                    NumText numText = getNumText(homeData);
                    if (numText != null && AuthUtils.Companion.hasMenuAuth(homeData.getType())) {
                        numTextList.add(numText);
                    }
                }
            }
        }
        // Runs after the list is already filtered, so whatever it does cannot change which tiles
        // this call kept.
        AuthUtils.Companion.useDebugData();
        // The view is always given the list, even when empty, so stale tiles from a previous call
        // are replaced.
        numTextView.setData(numTextList);
        // The listener is attached on every call, so each refresh of the menu also re-binds clicks
        // to the current context.
        setOnNumTextOnClick(context, numTextView);
        return numTextList;
    }

    /**
     * Installs the tap dispatcher; the Context parameter is handed to Flutter navigation and
     * toasts, and for one tile type it must be an Activity.
     */
    private static void setOnNumTextOnClick(Context activity, HomeNumTextView numTextView) {
        // The listener is an anonymous class created per call and captures the given context for
        // later taps.
        numTextView.setOnItemClickListener(new HomeNumTextView.OnItemClickListener() {

            // Compares the tapped tile's enum constant by identity against each case in turn; the
            // first match wins and a type with no branch does nothing. Tile types come from
            // getNumText, which has no branch for TEST, so the TEST case only runs for items built
            // elsewhere.
            @Override
            public void onGridViewItemClick(NumText itemData) {
                // isFirstClick acts as a tap gate; when it returns false the tap is dropped before
                // any navigation starts.
                if (!KayoUtils.isFirstClick(1)) {
                    return;
                }
                // Each branch below chooses between three targets: a native route via
                // ARouterIntent or a Postcard, a Flutter page via FlutterUtils, or a toast.
                if (itemData.getType() == TFBAuthEnum.SITE_PM_ALARM) {
                    // The IntentUtils key is passed as the extra argument so the shared activity
                    // can tell which menu opened it.
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteAlarmListActivity", IntentUtils.SITE_PM_ALARM);
                } else if (itemData.getType() == TFBAuthEnum.SITE_DAILY_CAT) {
                    // A CheckDaily is built on the spot instead of loaded, so the inspect screen
                    // receives a fixed id and title for this entry.
                    CheckDaily checkDaily = new CheckDaily();
                    // The -1 id is passed as-is; the receiving activity is what gives it meaning.
                    checkDaily.setId(-1); //每日
                    checkDaily.setName("每日巡检");
                    // The object travels with the route and the IntentUtils key in one call.
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteDailyInspectActivity", checkDaily, IntentUtils.SITE_DAILY_CAT);
                } else if (itemData.getType() == TFBAuthEnum.SITE_EMERGENCY_RESPONSE) {
                    // This route is also used by URBAN_ASSIGN_CHECK and URBAN_DAILY_CAT; only the
                    // IntentUtils key differs between the three.
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteEmergencyResponseActivity", IntentUtils.SITE_EMERGENCY_RESPONSE);
                } else if (itemData.getType() == TFBAuthEnum.SITE_FORM_TWO_CHECK) {
                    //二级扬尘
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteCheckManActivity");
                } else if (itemData.getType() == TFBAuthEnum.SITE_FORM_TWO_CHECK_CAT) {
                    //二级扬尘
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteCheckManCatActivity");
                } else if (itemData.getType() == TFBAuthEnum.URBAN_SUPERVISE) {
                    // Flutter pages are opened with an empty string argument and two true flags;
                    // the same call shape repeats for most Flutter targets below.
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.urbanSuperviseListLauncherPage, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_TIME_CHANGES) {
                    //变更时间
                    ARouterIntent.startActivity("/tfblue_home_mvc/UrbanSiteTimeChangeActivity", IntentUtils.URBAN_TIME_CHANGES);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_QUESTION_REPORT) {
                    //问题上报
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteQuestionReportActivity", IntentUtils.URBAN_QUESTION_REPORT);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_ASSIGN_CHECK) {
                    //指派督察
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteEmergencyResponseActivity", IntentUtils.URBAN_ASSIGN_CHECK);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_DAILY_CAT) {
                    //每日巡护猫
                    ARouterIntent.startActivity("/tfblue_home_mvc/SiteEmergencyResponseActivity", IntentUtils.URBAN_DAILY_CAT);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_LIST_APPLICATION) {
                    //黑灰名单申请
                    ToastUtils.showOnceLong(activity, "敬请期待");
                } else if (itemData.getType() == TFBAuthEnum.URBAN_SITE_PENDING) {
                    //待处理告警
                    ARouterIntent.startActivity("/tfblue_home_mvc/UrbanSitePendingActivity", IntentUtils.URBAN_SITE_PENDING);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_LEADER_CAT) {
                    //领导巡查
                    ARouterIntent.startActivity("/tfblue_home_mvc/LeaderWatchActivity");
                } else if (itemData.getType() == TFBAuthEnum.URBAN_DATA_REPORT) {
                    //数据提报
                    ARouterIntent.startActivity("/tfblue_home_mvc/DataSubmitActivity");
                } else if (itemData.getType() == TFBAuthEnum.URBAN_SITE_NEW_ALARM
                        || itemData.getType() == TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK
                        || itemData.getType() == TFBAuthEnum.WJ_CLGJ
                        || itemData.getType() == TFBAuthEnum.URBAN_SITE_NEW_CAR_ALARM){
                    //设备告警
                    if (KayoUtils.isTestDustAlarm(itemData.getType().getType()))
                        return;
                    // Four tile types share this branch and a test-alarm check has already
                    // returned early for some of them, so reaching here means the flow page opens
                    // for that type.
                    Postcard postcard = ARouter.getInstance().build("/flow_mvc/CommonFlowActivity");
                    // The business id sent is the tapped constant's integer code, so one activity
                    // serves all four alarm types and is told which by this value.
                    postcard.withInt("abusinessId", itemData.getType().getType());
                    // Both search ids are passed as 0, so the flow page opens without a preset
                    // department or instance.
                    postcard.withInt("asearchDepartmentId", 0);
                    postcard.withInt("asearchInstanceId", 0);
                    // The title falls back to the type code when the name is empty; for example a
                    // tile with an empty name and code 7 gets the title "7".
                    postcard.withString("atitleText", SysUtil.isStrEmpty(itemData.getName())?(itemData.getType().getType() + ""):itemData.getName());
                    // navigation() with no arguments starts the route from ARouter's own context
                    // rather than the captured one.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.URBAN_SITE_NEW_ALARM_CZ) {
                    //设备告警
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageDustAlarm, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_CHECK_CAR) {
                    //渣车核查
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/HomeCleanPage");
                    // The car number is sent empty so the clean page starts without a preset
                    // plate.
                    postcard.withString("aCarNum","");
                    // aImgType is the only extra that differs from the URBAN_CHECK_CAR_DO_NOTHING
                    // branch, which sends -99.
                    postcard.withInt("aImgType", -1);
                    // aFirstGotoFlutter is true here and in the three other branches that build
                    // this route.
                    postcard.withBoolean("aFirstGotoFlutter", true);
                    // This Postcard carries the same three extras as the WJ_GJJC branch, so those
                    // two tiles open the same screen in the same state.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.URBAN_CHECK_CAR_DO_NOTHING) {
                    //渣车核查
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/HomeCleanPage");
                    // Same empty car number as the sibling branch.
                    postcard.withString("aCarNum","");
                    // -99 here versus -1 in URBAN_CHECK_CAR is what separates the two tiles on the
                    // shared route; WJ_GJJC2 sends the same -99.
                    postcard.withInt("aImgType", -99);
                    postcard.withBoolean("aFirstGotoFlutter", true);
                    // Launches with the same route and flag as the other clean-page branches.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.URBAN_PENALTY_RECORD) {
                    //执法记录
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyList, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_LDHS) {
                    //领单核实
                    ARouterIntent.startActivity("/tfblue_home_mvc/WjDriverFormAuditActivity");
                } else if (itemData.getType() == TFBAuthEnum.WJ_SSSH) {
                    //申诉审核
                    ARouterIntent.startActivity("/tfblue_home_mvc/WjDriverAppealActivity");
                } else if (itemData.getType() == TFBAuthEnum.WJ_DZLD) {
                    //电子领单
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ticketPage, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_WGGJ) {
                    //违规告警
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.alarmListPage, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_SSML) {
                    //实时买料
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageSsmlk, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_SSMLK) {
                    //四沙码料库
                    ARouterIntent.startActivity("/tfblue_home_mvc/SandPileDirectoryActivity2");
                } else if (itemData.getType() == TFBAuthEnum.WJ_ZYTZ) {
                    //作业台账
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageWjZYTZ, "", true, true);
                }else if (itemData.getType() == TFBAuthEnum.WJ_XYKH) {
                    //信用考核

                } else if (itemData.getType() == TFBAuthEnum.WJ_WFSG) {
                    //违法事故
                    gotoFragmentPage(itemData, activity);
                } else if (itemData.getType() == TFBAuthEnum.WJ_CLGL) {
                    // The user kind picks the page: userTransCompany true opens carManagement,
                    // otherwise carManagementYq.
                    if (KayoUtils.userTransCompany())
                        FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.carManagement, "", true, true);
                    else
                        FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.carManagementYq, "", true, true);

                } else if (itemData.getType() == TFBAuthEnum.WJ_SJGL) {
                    //司机管理
                    ARouterIntent.startActivity("/tfblue_home_mvc/DriverManageActivity");
                } else if (itemData.getType() == TFBAuthEnum.WJ_CPSB) {
                    //车牌识别
                    ARouterIntent.startActivity("/orc/OcrCarActivity");
                } else if (itemData.getType() == TFBAuthEnum.WJ_CFJL) {
                    //处罚记录
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyList, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_CLZP || itemData.getType() == TFBAuthEnum.WJ_LSZP) {
                    //车辆基础库
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyCarBaseLib, SharedUtils.getUserRole(), true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_YSSH) {
                    //运量审核
                    gotoFragmentPage(itemData, activity);
                } else if (itemData.getType() == TFBAuthEnum.WJ_ZFJL) {
                    //执法记录
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyList, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_GJJC) {
                    //轨迹检测
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/HomeCleanPage");
                    // Identical extras to URBAN_CHECK_CAR: empty car number, image type -1 and the
                    // Flutter flag.
                    postcard.withString("aCarNum","");
                    postcard.withInt("aImgType", -1);
                    postcard.withBoolean("aFirstGotoFlutter", true);
                    // Navigation happens only after all extras are set, since the Postcard is
                    // built step by step.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.WJ_GJJC2) {
                    //轨迹检测
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/HomeCleanPage");
                    // Identical extras to URBAN_CHECK_CAR_DO_NOTHING, with image type -99.
                    postcard.withString("aCarNum","");
                    postcard.withInt("aImgType", -99);
                    postcard.withBoolean("aFirstGotoFlutter", true);
                    // Starts the clean page with the -99 variant.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.URBAN_PROBLEM_SITE) {
                    //问题地点上报
                    ARouterIntent.startActivity("/tfblue_home_mvc/ProblemSiteActivity");
                } else if (itemData.getType() == TFBAuthEnum.URBAN_BAYONET_VIDEO) {
                    //卡口视频检测
                    ARouterIntent.startActivity("/tfblue_home_mvc/UrbanBayonetVideoActivity");
                } else if (itemData.getType() == TFBAuthEnum.URBAN_BAYONET_VIDEO2) {
                    // The second bayonet video tile goes to a Flutter page, while
                    // URBAN_BAYONET_VIDEO opens a native activity.
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.bayonetVideoPage, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_RESTRICTED_AREA || itemData.getType() == TFBAuthEnum.URBAN_RESTRICTED_AREA2) {
                    //新违法记录账
                     ARouterIntent.startActivity("/tfblue_home_mvc/NewIllegalLedgerActivity");
                } else if (itemData.getType() == TFBAuthEnum.WJ_BLACK_LIST) {
                    //黑名单列表
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/GrayBlackListActivity");
                    // Black and grey lists share one activity; alistType 2 here and 1 in the grey
                    // branch is the only difference.
                    postcard.withInt("alistType", 2);
                    // Starts the list activity with that single extra.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.WJ_GREY_LIST) {
                    //灰名单列表
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/GrayBlackListActivity");
                    // Grey list variant of the shared route, sending alistType 1.
                    postcard.withInt("alistType", 1);
                    // Starts the list activity with the grey value.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.WJ_CAR_CAMERA) {
                    //司机摄像头
                    ARouterIntent.startActivity("/tfblue_home_mvc/WjCarCameraPlayerActivity");
                } else if (itemData.getType() == TFBAuthEnum.WJ_CAR_DEVICE) {
                    //车辆定位设备
                    if (KayoUtils.userTrans())
                        FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageOnBoard, "", true, true);
                    else
                        FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageOnBoardYq, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.WJ_DATA_REPORT) {
                    //数据上报
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageDataReporting, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_CAR_OUT2){
                    // Opens its exit note page directly, with none of the auth checks that
                    // URBAN_CAR_OUT applies.
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.SLExitNoteLauncherPage, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_CAR_OUT) {
                    // A user holding either DZCMT_CCQR or DZCMT_CCJL goes to the exit note page;
                    // only a user with neither falls into the consignee choice below.
                    if (!AuthUtils.Companion.hasAuth(TFBAuthEnum.DZCMT_CCQR) && !AuthUtils.Companion.hasAuth(TFBAuthEnum.DZCMT_CCJL))  {
                        // DZCMT_SSCKF is checked first, so a user holding both consignee auths
                        // gets type 2.
                        if(AuthUtils.Companion.hasAuth(TFBAuthEnum.DZCMT_SSCKF)) {
                            // A raw Map carries the argument here instead of the empty string used
                            // by other Flutter calls.
                            Map data = new HashMap();
                            // Type 2 is sent for the SSCKF case; the Flutter page interprets it.
                            data.put("type", 2);
                            // Same ConsigneeListPage as the next branch; only the type value
                            // differs.
                            FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ConsigneeListPage, data, true, true);
                        } else if (AuthUtils.Companion.hasAuth(TFBAuthEnum.DZCMT_SSCLF)) {
                            // Fresh map for the SSCLF case.
                            Map data = new HashMap();
                            // Type 0 marks the SSCLF case for the same page.
                            data.put("type", 0);
                            // Opens the consignee list with type 0.
                            FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ConsigneeListPage, data, true, true);
                        }
                    } else {
                        // Taken when the user holds DZCMT_CCQR, DZCMT_CCJL or both.
                        FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ExitNoteLauncherPage, "", true, true);
                    }
                } else if (itemData.getType() == TFBAuthEnum.XD_ISSUE_REPORT) {
                    //稽查上报
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/ProblemReportedActivity");
                    // The id comes from the constant itself; it equals the tapped item's code
                    // because this branch matched that constant.
                    postcard.withInt("abusinessId", TFBAuthEnum.XD_ISSUE_REPORT.getType());
                    // Starts the report activity with that business id.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.WJ_PAY_ALARM) {
                    //结算告警，沿用稽查上报的业务id
                    Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/SettlementAlarmActivity");
                    // Sends the same business id as the issue-report branch, so the two tiles are
                    // told apart by their different routes rather than by this value.
                    postcard.withInt("abusinessId", TFBAuthEnum.XD_ISSUE_REPORT.getType());
                    // Starts the settlement alarm activity.
                    postcard.navigation();
                } else if (itemData.getType() == TFBAuthEnum.WJ_DATA_CXPP) {
                    //车型匹配
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageProductionDemand, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.URBAN_INSPECTION) {
                    //视频巡查
                    ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity");
                } else if (itemData.getType() == TFBAuthEnum.URBAN_INSPECTION2) {
                    //视频巡查，带返回结果
                    ARouterIntent.startActivityFroResult((Activity) activity, "/tfblue_home_mvc/VideoInspectionPageActivity", 909, null, "1");
                } else if (itemData.getType() == TFBAuthEnum.CASE_CENTER) {
                    //案件中心
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageCaseCenter, "", true, true);
                }else if(itemData.getType()==TFBAuthEnum.FILING_MANAGEMENT ){
                    //立案管理
                    ARouterIntent.startActivity("/tfblue_ticket/FilingManagementActivity");
                }else if(itemData.getType()==TFBAuthEnum.FILING_AUDIT){
                    //立案审核
                    ARouterIntent.startActivity("/tfblue_ticket/FilingManagementActivity");
                } else if (itemData.getType() == TFBAuthEnum.WEEKLY_REPORT) {
                    //周报
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.weeklyPagePage, "", true, true);
                }else if(itemData.getType()==TFBAuthEnum.MUCK_ALARM ){
                    //渣车告警
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.muckAlarmPage, "", true, true);
                }else if(itemData.getType() ==TFBAuthEnum.TICKET_MANAGEMENT){
                    //电子票单管理
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.managerDetailPage, "", true, true);
                }else if(itemData.getType() ==TFBAuthEnum.TICKET_CENTER){
                    //运泥明细单中心
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.waybillManagementPage, "", true, true);
                }else if(itemData.getType() ==TFBAuthEnum.TICKET_TAKE_MANAGEMENT){
                    //电子运泥接管管理
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.takeoverListPage, "", true, true);
                }else if(itemData.getType() ==TFBAuthEnum.TICKET_TAKE_MANAGEMENT2){
                    //电子运泥接管管理
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.takeoverListPage2, "", true, true);
                }else if(itemData.getType() ==TFBAuthEnum.TFBLUE_ZHSH){

                    // The account audit tile opens a Flutter launcher page with the standard empty
                    // argument.
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.userAuditLauncher, "", true, true);


                }else if(itemData.getType() ==TFBAuthEnum.VEHICLE_MONITORING){
                    //车辆监控
                    ARouterIntent.startActivity("/carMap/VehicleMonitoringActivity");
                }else if(itemData.getType() ==TFBAuthEnum.MAP_GLOBAL_CONTROL){
                    //全局管控
                    ARouterIntent.startActivity("/carMap/GlobalControlActivity");
                }else if(itemData.getType() ==TFBAuthEnum.MAP_GLOBAL_CONTROL2){
                    //全局管控
                    ARouterIntent.startActivity("/carMap/GlobalControlActivity2");
                }else if(itemData.getType() ==TFBAuthEnum.TICKET_SIGN){
                    //电子票单接收
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ticketReceiving, "", true, true);
                }else if(itemData.getType() ==TFBAuthEnum.INTAKE_FIELD_MANAGEMENT){
                    //入厂记录管理
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.intakeFieldManagementListPage, "", true, true);
                }else if(itemData.getType() ==TFBAuthEnum.VEHICLE_MOUNTED_DATA){
                    //进出数据统计
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.carInOutListPage, "", true, true);
                } else if (itemData.getType() == TFBAuthEnum.ILLEGAL_PARAMETER) {
                    //违法参数录入
                    ARouterIntent.startActivity("/tfblue_home_mvc/NewIllegalLedgerActivity");
                } else if (itemData.getType() == TFBAuthEnum.VIOLATING_VEHICLE_CONTROL) {
                    //严重违法车辆管控
                    ARouterIntent.startActivity("/tfblue_home_mvc/WjDriverZDCListActivity");
                } else if (itemData.getType() == TFBAuthEnum.TEST) {
                    //调试
                    CarMapData carMapData = new CarMapData();
                    // Builds a fixed CarMapData for a debug route, using a hard-coded plate
                    // string.
                    carMapData.setPlate_num("川ACX101");
                    // The offset -60 * 10 evaluates to -600 and is passed to getTimeAfterNowSecond
                    // as the start time input.
                    carMapData.setStartTime(TimeUtils.getTimeAfterNowSecond(-60 * 10));
                    // The end time is taken from TimeUtils.getTodayNow at the moment of the tap.
                    carMapData.setEndTime(TimeUtils.getTodayNow());
                    // The whole object is passed as a Serializable extra to the car map line
                    // route.
                    ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", carMapData);
                }
            }
        });
    }

    /**
     * Shared by the WJ_WFSG and WJ_YSSH tiles, which therefore open the same common fragment
     * activity and differ only in the type string.
     */
    private static void gotoFragmentPage(NumText itemData, Context context) {
        // The type code is sent as a decimal string; a tile with code 12 sends "12".
        ARouterIntent.startActivity("/tfblue_home_mvc/CommonFragmentActivity", itemData.getType().getType() + "");
    }

    /**
     * Maps one server menu bean to a NumText by comparing its raw type code with each TFBAuthEnum
     * constant's code in order. The count becomes text by string concatenation and the name is
     * passed through unchanged; a null bean or an unmatched code returns null. Example: a bean
     * with WJ_SSSH's code, count 3 and name N yields NumText("3", WJ_SSSH, N).
     */
    private static NumText getNumText(HomeData.MenusBean homeData) {
        // A null entry in the parsed list is tolerated here and simply produces no tile.
        if (homeData != null) {
            // The first matching branch wins, so if two constants ever shared a code only the
            // earlier one here could be produced.
            if (homeData.getType() == TFBAuthEnum.URBAN_LEADER_CAT.getType()) {
                // A null Integer count would still concatenate, giving the text "null"; a
                // primitive count such as 0 gives "0".
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_LEADER_CAT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_DATA_REPORT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_DATA_REPORT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_SUPERVISE.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_SUPERVISE, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_ASSIGN_CHECK.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_ASSIGN_CHECK, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_DAILY_CAT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_DAILY_CAT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_QUESTION_REPORT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_QUESTION_REPORT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_LIST_APPLICATION.getType()) {
                // This type still gets a tile, but tapping it only shows a toast.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_LIST_APPLICATION, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_TIME_CHANGES.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_TIME_CHANGES, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_SITE_PENDING.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_SITE_PENDING, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.SITE_PM_ALARM.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.SITE_PM_ALARM, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.SITE_DAILY_CAT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.SITE_DAILY_CAT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.SITE_FORM_TWO_CHECK.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.SITE_FORM_TWO_CHECK, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.SITE_FORM_TWO_CHECK_CAT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.SITE_FORM_TWO_CHECK_CAT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.SITE_EMERGENCY_RESPONSE.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.SITE_EMERGENCY_RESPONSE, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_SITE_NEW_ALARM.getType()) {
                // URBAN_SITE_NEW_ALARM tiles are among the four that reach the common flow
                // activity on tap.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_SITE_NEW_ALARM, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_SITE_NEW_ALARM_CZ.getType()) {
                // The _CZ variant is mapped separately because the dispatcher sends it to a
                // Flutter dust alarm page instead of the flow activity.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_SITE_NEW_ALARM_CZ, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_SITE_NEW_CAR_ALARM.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_SITE_NEW_CAR_ALARM, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_CHECK_CAR.getType()) {
                // The two check-car constants map separately so their tiles keep different
                // aImgType values on tap.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_CHECK_CAR, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_CHECK_CAR_DO_NOTHING.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_CHECK_CAR_DO_NOTHING, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_PENALTY_RECORD.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_PENALTY_RECORD, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_LDHS.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_LDHS, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_SSSH.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_SSSH, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_DZLD.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_DZLD, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_WGGJ.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_WGGJ, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_CLGJ.getType()) {
                // WJ_CLGJ shares the flow-activity branch with the three URBAN_SITE_NEW alarm
                // types.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_CLGJ, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_SSML.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_SSML, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_SSMLK.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_SSMLK, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_ZYTZ.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_ZYTZ, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_WFSG.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_WFSG, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_CLGL.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_CLGL, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_SJGL.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_SJGL, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_CPSB.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_CPSB, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_CFJL.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_CFJL, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_CLZP.getType()) {
                // WJ_CLZP and WJ_LSZP become separate tiles but open the same car base library
                // page, which receives the user role as its argument.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_CLZP, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_LSZP.getType()) {
                // Second constant of that pair.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_LSZP, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_YSSH.getType()) {
                // WJ_YSSH, like WJ_WFSG, goes through the common fragment page on tap.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_YSSH, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_ZFJL.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_ZFJL, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_GJJC.getType()) {
                // Maps to the first trajectory tile, which opens the clean page with image type
                // -1.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_GJJC, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_GJJC2.getType()) {
                // Maps to the second trajectory tile, which opens the clean page with image type
                // -99.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_GJJC2, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_GJJC2.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_GJJC2, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_PROBLEM_SITE.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_PROBLEM_SITE, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_BAYONET_VIDEO.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_BAYONET_VIDEO, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_BAYONET_VIDEO2.getType()) {
                // The second bayonet video tile maps on its own code so it can route to Flutter.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_BAYONET_VIDEO2, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_RESTRICTED_AREA.getType()) {
                // Both restricted-area constants and ILLEGAL_PARAMETER lead to the same illegal
                // ledger activity on tap.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_RESTRICTED_AREA, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_RESTRICTED_AREA2.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_RESTRICTED_AREA2, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_BLACK_LIST.getType()) {
                // Black and grey list constants map separately so the list activity receives
                // different alistType values.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_BLACK_LIST, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_GREY_LIST.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_GREY_LIST, homeData.getName());
            }else if (homeData.getType() == TFBAuthEnum.WJ_CAR_CAMERA.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_CAR_CAMERA, homeData.getName());
            }else if (homeData.getType() == TFBAuthEnum.WJ_CAR_DEVICE.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_CAR_DEVICE, homeData.getName());
            }else if (homeData.getType() == TFBAuthEnum.WJ_DATA_REPORT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_DATA_REPORT, homeData.getName());
            }else if (homeData.getType() == TFBAuthEnum.URBAN_CAR_OUT.getType()) {
                // URBAN_CAR_OUT is the exit tile whose tap runs the DZCMT auth checks.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_CAR_OUT, homeData.getName());
            }else if (homeData.getType() == TFBAuthEnum.URBAN_CAR_OUT2.getType()) {
                // The second exit tile skips those checks.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_CAR_OUT2, homeData.getName());
            }else if (homeData.getType() == TFBAuthEnum.XD_ISSUE_REPORT.getType()) {
                // XD_ISSUE_REPORT's code is also reused as the business id for the pay alarm tile.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.XD_ISSUE_REPORT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_PAY_ALARM.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_PAY_ALARM, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WJ_DATA_CXPP.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WJ_DATA_CXPP, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_INSPECTION.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_INSPECTION, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.URBAN_INSPECTION2.getType()) {
                // This inspection tile is the one whose tap requires the context to be an
                // Activity, because it starts a page for a result.
                return new NumText(homeData.getCount() + "", TFBAuthEnum.URBAN_INSPECTION2, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.CASE_CENTER.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.CASE_CENTER, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.FILING_MANAGEMENT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.FILING_MANAGEMENT, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.FILING_AUDIT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.FILING_AUDIT, homeData.getName());
            } else if (homeData.getType() == TFBAuthEnum.WEEKLY_REPORT.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.WEEKLY_REPORT, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.MUCK_ALARM.getType()) {
                return new NumText(homeData.getCount() + "", TFBAuthEnum.MUCK_ALARM, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.TICKET_MANAGEMENT.getType()) {
                //电子票单管理
                return new NumText(homeData.getCount() + "", TFBAuthEnum.TICKET_MANAGEMENT, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.TICKET_CENTER.getType()) {
                //电子运泥单中心
                return new NumText(homeData.getCount() + "", TFBAuthEnum.TICKET_CENTER, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.TICKET_TAKE_MANAGEMENT.getType()) {
                //电子运泥单接管管理
                return new NumText(homeData.getCount() + "", TFBAuthEnum.TICKET_TAKE_MANAGEMENT, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.TICKET_TAKE_MANAGEMENT2.getType()) {
                //电子运泥单接管管理2
                return new NumText(homeData.getCount() + "", TFBAuthEnum.TICKET_TAKE_MANAGEMENT2, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.TFBLUE_ZHSH.getType()) {
                //用户审核
                return new NumText(homeData.getCount() + "", TFBAuthEnum.TFBLUE_ZHSH, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.VEHICLE_MONITORING.getType()) {
                //车辆监控
                return new NumText(homeData.getCount() + "", TFBAuthEnum.VEHICLE_MONITORING, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.MAP_GLOBAL_CONTROL.getType()) {
                //全局管控
                return new NumText(homeData.getCount() + "", TFBAuthEnum.MAP_GLOBAL_CONTROL, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.MAP_GLOBAL_CONTROL2.getType()) {
                //全局管控
                return new NumText(homeData.getCount() + "", TFBAuthEnum.MAP_GLOBAL_CONTROL2, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.TICKET_SIGN.getType()) {
                //电子票单接收
                return new NumText(homeData.getCount() + "", TFBAuthEnum.TICKET_SIGN, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.INTAKE_FIELD_MANAGEMENT.getType()) {
                //入厂记录管理
                return new NumText(homeData.getCount() + "", TFBAuthEnum.INTAKE_FIELD_MANAGEMENT, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.VEHICLE_MOUNTED_DATA.getType()) {
                //进出数据统计
                return new NumText(homeData.getCount() + "", TFBAuthEnum.VEHICLE_MOUNTED_DATA, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.ILLEGAL_PARAMETER.getType()) {
                //违法参数录入
                return new NumText(homeData.getCount() + "", TFBAuthEnum.ILLEGAL_PARAMETER, homeData.getName());
            }else if(homeData.getType() == TFBAuthEnum.VIOLATING_VEHICLE_CONTROL.getType()) {
                //严重违法车辆管控
                return new NumText(homeData.getCount() + "", TFBAuthEnum.VIOLATING_VEHICLE_CONTROL, homeData.getName());
            }

        }
        // Reached for a null bean or any code without a branch above, which getHomeMenuData treats
        // as "no tile".
        return null;
    }

    /**
     * Opens the patrol entry. The context is cast to Activity up front, so a non-Activity context
     * throws ClassCastException here. Navigation happens only inside the onOK callback handed to
     * BaseIntentUtils.gotoBlue.
     */
    public static void gotoBlue(Context context, int type) {
        // The two -1 values and the empty string are passed unchanged to gotoBlue; only the
        // callback is defined here.
        BaseIntentUtils.INSTANCE.gotoBlue((Activity) context, -1, -1, "", new DialogAlertCallBack() {
            @Override
            public void onOK() {
                // Any one of the four patrol auths, or a type of 1, shows the options dialog; with
                // none of them the user goes straight to the plain list.
                if (AuthUtils.Companion.hasAuth(TFBAuthEnum.AuthBlue_PATROL_IMPORTANT_SITE)
                        || AuthUtils.Companion.hasAuth(TFBAuthEnum.AuthBlue_PATROL_SITE)
                        || AuthUtils.Companion.hasAuth(TFBAuthEnum.AuthBlue_PATROL_ROAD)
                        || AuthUtils.Companion.hasAuth(TFBAuthEnum.AuthBlue_PATROL_GREENBELTS)
                        || type == 1) {
                    // The same type value is also given to the dialog, so the dialog can vary its
                    // options by caller.
                    new PatrolOptionsDialog((Activity) context, option -> {
                        // The chosen option selects the target: three cases open the native list
                        // with different extras, one opens a Flutter page, and any other value
                        // falls to default.
                        switch (option) {
                            case PATROL_SITE:
                                // The site option opens the list with no extra argument, the same
                                // as the no-auth path.
                                ARouterIntent.startActivity("/tfblue_blue_mvc/BlueList");
                                break;
                            case PATROL_ROAD:
                                // The road option passes "2" to the same list route.
                                ARouterIntent.startActivity("/tfblue_blue_mvc/BlueList", "2");
                                break;
                            case PATROL_GREENBELTS:
                                // The greenbelt option passes "3" to the same list route.
                                ARouterIntent.startActivity("/tfblue_blue_mvc/BlueList", "3");
                                break;
                            case PATROL_IMPORTANT_SITE:
                                // The important-site option leaves the native list and opens a
                                // Flutter page with the standard empty argument.
                                FlutterUtils.share().nativeIntent.gotoPage(context, FlutterUtils.share().nativeIntent.pageJZDGDSite, "", true, true);
                                break;
                            default:
                                // Any other option opens the same list route with the option enum
                                // itself attached.
                                Postcard postcard = ARouter.getInstance().build("/tfblue_blue_mvc/BlueList");
                                // The extra key "OptionsEnum" carries the enum as a Serializable,
                                // so the list activity must read it under that exact key.
                                postcard.withSerializable("OptionsEnum",option);
                                postcard.navigation();
                                break;
                        }
                    }, type).show();
                } else {
                    // Users without patrol auth and with a type other than 1 get the plain list
                    // with no options dialog.
                    ARouterIntent.startActivity("/tfblue_blue_mvc/BlueList");
                }
            }

            // Cancelling does nothing, so the user stays on the current screen.
            @Override
            public void onCancel() {
            }
        });
    }

}
