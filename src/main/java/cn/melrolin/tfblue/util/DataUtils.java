/*
 * Builds the home screen's grid menu and decides where a tap on each grid item leads.
 * getHomeMenuData turns a server menu list into NumTextOld items through getNumText and caches
 * that list as JSON in SharedUtils. When it is called with null it rebuilds the grid from that
 * cache, and when the cache is empty it falls back to a fixed per-role set with zero counts. The
 * finished list goes into a HomeNumTextOldView, and setOnNumTextOnClick then attaches a listener
 * that maps each item's NumTextEnum to an activity, a Flutter page, a router path or gotoBlue.
 * getHomeMenuDataBackup builds a role-based grid from count objects instead, and saveLoginedUser
 * stores a login record in the TaskDB.
 */
package cn.melrolin.tfblue.util;

import android.app.Activity;

import cn.melrolin.tfblue.ui.homepage.CommonFlowActivity;
import cn.melrolin.tfblue.ui.homepage.DataSubmitActivity;
import cn.melrolin.tfblue.ui.homepage.ExamineCarCleanActivity;
import cn.melrolin.tfblue.ui.homepage.GrayBlackListActivity;
import cn.melrolin.tfblue.ui.homepage.LeaderWatchActivity;
import cn.melrolin.tfblue.ui.homepage.ProblemReportedActivity;
import cn.melrolin.tfblue.ui.homepage.ProblemSiteActivity;
import cn.melrolin.tfblue.ui.homepage.SettlementAlarmActivity;
import cn.melrolin.tfblue.ui.site.SiteAlarmListActivity;
import cn.melrolin.tfblue.ui.site.SiteCheckManActivity;
import cn.melrolin.tfblue.ui.site.SiteCheckManCatActivity;
import cn.melrolin.tfblue.ui.site.SiteDailyInspectActivity;
import cn.melrolin.tfblue.ui.site.SiteEmergencyResponseActivity;
import cn.melrolin.tfblue.ui.site.questionreport.SiteQuestionReportActivity;
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolListActivity;
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolNewActivity;
import cn.melrolin.tfblue.ui.urban.UrbanBayonetVideoActivity;
import cn.melrolin.tfblue.ui.urban.UrbanSitePendingActivity;
import cn.melrolin.tfblue.ui.urban.UrbanSiteTimeChangeActivity;
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseActivity;
import cn.melrolin.tfblue.ui.wj.WjFragmentActivity;
import cn.melrolin.tfblue.ui.wj.administrator.DriverManageActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjCarCameraPlayerActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverAppealActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverFormAuditActivity;
import cn.melrolin.tfblue.ui.wj.gps.WjRestrictedAreaActivity;
import cn.melrolin.tfblue.ui.wj.platform.SandPileDirectoryActivity;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextOldView;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.site.HomeBaseCount;
import com.sellatra.commonlib.bean.site.NumTextOld;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.urban.UrbanHomeCount;
import com.sellatra.commonlib.bean.urban.leader.UrbanSiteHomeData;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.enums.NumTextEnum;
import com.sellatra.commonlib.util.AES;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页宫格菜单数据及跳转
 */
public class DataUtils {
    /**
     * Each call inserts a new LoginedUser row. The record starts empty, and a field is filled only
     * when its argument is non-empty, so a call with both arguments empty still inserts a row that
     * has neither phone nor password.
     */
    public static void saveLoginedUser(TaskDB taskDB, String phone, String password) {
        LoginedUser loginedUser = new LoginedUser();
        if (!SysUtil.isStrEmpty(phone)) loginedUser.setPhone(phone);
        // The password is never stored as given. It is first passed through AES.saveData, and the
        // value returned by that call is what goes into the record.
        if (!SysUtil.isStrEmpty(password)) loginedUser.setPassword(AES.saveData(password));
        // The insert happens unconditionally; nothing here checks for an existing row with the
        // same phone before adding another.
        taskDB.loginedUserTable.insert(loginedUser);
    }

    /**
     * 存储首页宫格数据
     */
    public static List<NumTextOld> getHomeMenuData(Activity activity, HomeNumTextOldView homeNumTextView, Object obj) {
        // Starts empty and stays empty on any path that finds nothing to map. That empty list is
        // still handed to the view and returned, so callers get an empty grid rather than null.
        List<NumTextOld> list = new ArrayList<>();
        // Becomes true only on the null-argument path, and only when the cached menu JSON is
        // missing or parses to an empty list. A server list never triggers the defaults.
        boolean showDefault = false;
        NumTextOld numTextOld;
        // A null argument means no fresh server data is available, so the grid is rebuilt from the
        // menu list saved by an earlier successful call.
        if (obj == null) {//空，则显示本地数据
            String menuJson = SharedUtils.getMenus();
            // An empty string skips Gson entirely and yields null. The anonymous TypeToken
            // subclass preserves the generic element type, so Gson builds MenusBean objects rather
            // than generic maps.
            List<UrbanSiteHomeData.MenusBean> localMenuList = SysUtil.isStrEmpty(menuJson) ? null : (List<UrbanSiteHomeData.MenusBean>) GsonUtils.jsonToBean(menuJson, new TypeToken<List<UrbanSiteHomeData.MenusBean>>() {
            }.getType());
            // Defaults are used only for a null or empty cached list. A non-empty cached list
            // whose types getNumText does not recognise produces an empty grid and does not fall
            // back to the defaults.
            if (SysUtil.isListEmpty(localMenuList)) {
                showDefault = true;
            } else {
                for (UrbanSiteHomeData.MenusBean i : localMenuList) {
                    // getNumText returns null for a null bean or an unknown type, so such entries
                    // are dropped. The remaining items keep their cached order.
                    if ((numTextOld = getNumText(i)) != null) {
                        list.add(numTextOld);
                    }
                }
            }
            // Every default item carries the count "0" and no name, so the view shows zero counts
            // until real data arrives.
            if (showDefault) {
                // The role checks run in this order and only the first one that matches adds
                // items. A user matching none of them gets an empty grid.
                if (KayoUtils.userSite()) {
                    list.add(new NumTextOld("0", NumTextEnum.SITE_PM_ALARM));
                    list.add(new NumTextOld("0", NumTextEnum.SITE_DAILY_CAT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_SUPERVISE));
                    list.add(new NumTextOld("0", NumTextEnum.SITE_FORM_TWO_CHECK));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_ASSIGN_CHECK));
                    list.add(new NumTextOld("0", NumTextEnum.SITE_EMERGENCY_RESPONSE));
                } else if (KayoUtils.userUrbanLite()) {
                    // This role's default grid has seven tiles. It shares most of its entries with
                    // the full urban set, but uses the site variants SITE_DAILY_CAT and
                    // SITE_PM_ALARM.
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_LEADER_CAT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_DATA_REPORT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_SUPERVISE));
                    list.add(new NumTextOld("0", NumTextEnum.SITE_DAILY_CAT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_QUESTION_REPORT));
                    list.add(new NumTextOld("0", NumTextEnum.SITE_PM_ALARM));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_TIME_CHANGES));
                } else if (KayoUtils.userUrban()) {
                    // The urban role has the largest default grid, with ten tiles, and is the only
                    // one here that includes pending sites, problem sites and the bayonet video
                    // entry.
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_LEADER_CAT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_DATA_REPORT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_SUPERVISE));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_ASSIGN_CHECK));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_DAILY_CAT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_QUESTION_REPORT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_TIME_CHANGES));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_SITE_PENDING));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_PROBLEM_SITE));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_BAYONET_VIDEO));
                } else if (KayoUtils.userZhuJian()) {
                    // This role has the same eight tiles as the urban set up to
                    // URBAN_QUESTION_REPORT. It then adds SITE_PM_ALARM and URBAN_TIME_CHANGES
                    // instead of the pending, problem-site and video entries.
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_LEADER_CAT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_DATA_REPORT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_SUPERVISE));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_ASSIGN_CHECK));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_DAILY_CAT));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_QUESTION_REPORT));
                    list.add(new NumTextOld("0", NumTextEnum.SITE_PM_ALARM));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_TIME_CHANGES));
                } else if (KayoUtils.userTransDriver()) {
                    // The three WJ-based roles below each end with a restricted-area tile, except
                    // the last one, which ends with WJ_ZYTZ.
                    list.add(new NumTextOld("0", NumTextEnum.WJ_WFSG));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_WGGJ));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_CFJL));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_CLZP));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_DZLD));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_ZYTZ));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_RESTRICTED_AREA));
                } else if (KayoUtils.userTransCompany()) {
                    // This differs from the driver set in three entries: WJ_CLGL and WJ_SJGL
                    // replace WJ_CFJL and WJ_CLZP, and the WJ_DZLD position changes.
                    list.add(new NumTextOld("0", NumTextEnum.WJ_WFSG));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_WGGJ));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_CLGL));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_DZLD));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_SJGL));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_ZYTZ));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_RESTRICTED_AREA));
                } else if (KayoUtils.userTP()) {
                    // WJ_GJJC in this set opens ExamineCarCleanActivity with -1 on click, the same
                    // target that URBAN_CHECK_CAR uses.
                    list.add(new NumTextOld("0", NumTextEnum.WJ_WFSG));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_YSSH));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_ZFJL));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_ZYTZ));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_CPSB));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_GJJC));
                    list.add(new NumTextOld("0", NumTextEnum.URBAN_RESTRICTED_AREA));
                } else if (KayoUtils.userSI()) {
                    // This is the only default set without a restricted-area tile.
                    list.add(new NumTextOld("0", NumTextEnum.WJ_LDHS));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_SSSH));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_DZLD));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_WGGJ));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_CLGJ));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_SSML));
                    list.add(new NumTextOld("0", NumTextEnum.WJ_ZYTZ));
                }
            }
        } else if (obj instanceof List) {//有数据
            // The cast is unchecked, so the element type is verified on the next line. Only the
            // first element is checked, which means a mixed list passes if its head is a
            // MenusBean.
            List<UrbanSiteHomeData.MenusBean> listSource = (List<UrbanSiteHomeData.MenusBean>) obj;
            // An empty list, or one whose first element is another type, leaves the grid empty and
            // leaves the previous cache untouched. Any other non-null argument that is not a List
            // also falls through to an empty grid.
            if (!SysUtil.isListEmpty(listSource) && listSource.get(0) instanceof UrbanSiteHomeData.MenusBean) {
                // The cache is written before mapping, and it receives the whole list including
                // entries getNumText will drop. A later call with null rebuilds from exactly this
                // list.
                SharedUtils.setMenus(GsonUtils.toJson(listSource));
                for (UrbanSiteHomeData.MenusBean i : listSource) {
                    if ((numTextOld = getNumText(i)) != null) {
                        list.add(numTextOld);
                    }
                }
            }
        }
        // The data must be set before the listener is attached. A new listener is registered on
        // every call, replacing whatever the view held before if it keeps only one.
        homeNumTextView.setData(list);
        setOnNumTextOnClick(activity, homeNumTextView);
        return list;
    }

    /**
     * The listener captures the given activity, so taps launch screens from that activity. Item
     * types are compared one by one, and a type with no branch does nothing when tapped.
     */
    private static void setOnNumTextOnClick(Activity activity, HomeNumTextOldView homeNumTextView) {
        homeNumTextView.setOnItemClickListener(new HomeNumTextOldView.OnItemClickListener() {
            @Override
            public void onGridViewItemClick(NumTextOld item) {
                // The tap is dropped when KayoUtils.isFirstClick(1) returns false, so the
                // comparisons below never run for that tap.
                if (!KayoUtils.isFirstClick(1)) return;//防止重复点击
                if (item.getType() == NumTextEnum.SITE_PM_ALARM) {
                    IntentUtils.startActivity(activity, SiteAlarmListActivity.class, IntentUtils.SITE_PM_ALARM);
                } else if (item.getType() == NumTextEnum.SITE_DAILY_CAT) {
                    // A CheckDaily with id -1 and a fixed name is built here rather than taken
                    // from the item. It is sent along with the SITE_DAILY_CAT constant.
                    CheckDaily checkDaily = new CheckDaily();
                    checkDaily.setId(-1);
                    checkDaily.setName("每日巡检");
                    IntentUtils.startActivity(activity, SiteDailyInspectActivity.class, checkDaily, IntentUtils.SITE_DAILY_CAT);
                } else if (item.getType() == NumTextEnum.SITE_EMERGENCY_RESPONSE) {
                    IntentUtils.startActivity(activity, SiteEmergencyResponseActivity.class, IntentUtils.SITE_EMERGENCY_RESPONSE);
                } else if (item.getType() == NumTextEnum.SITE_FORM_TWO_CHECK) {
                    // No extra is passed here; the target activity opens with nothing beyond the
                    // launch itself.
                    IntentUtils.startActivity(activity, SiteCheckManActivity.class, null);
                } else if (item.getType() == NumTextEnum.SITE_FORM_TWO_CHECK_CAT) {
                    IntentUtils.startActivity(activity, SiteCheckManCatActivity.class, null);
                } else if (item.getType() == NumTextEnum.URBAN_SUPERVISE) {
                    // URBAN_SUPERVISE appears in every non-WJ default set, and each of them opens
                    // this same screen with no extra.
                    IntentUtils.startActivity(activity, UrbanSuperviseActivity.class, null);
                } else if (item.getType() == NumTextEnum.URBAN_TIME_CHANGES) {
                    IntentUtils.startActivity(activity, UrbanSiteTimeChangeActivity.class, IntentUtils.URBAN_TIME_CHANGES);
                } else if (item.getType() == NumTextEnum.URBAN_QUESTION_REPORT) {
                    IntentUtils.startActivity(activity, SiteQuestionReportActivity.class, IntentUtils.URBAN_QUESTION_REPORT);
                } else if (item.getType() == NumTextEnum.URBAN_ASSIGN_CHECK) {
                    // URBAN_ASSIGN_CHECK, URBAN_DAILY_CAT and SITE_EMERGENCY_RESPONSE all open
                    // SiteEmergencyResponseActivity. Only the IntentUtils constant passed differs,
                    // and that is the only thing telling the screen which list to show.
                    IntentUtils.startActivity(activity, SiteEmergencyResponseActivity.class, IntentUtils.URBAN_ASSIGN_CHECK);
                } else if (item.getType() == NumTextEnum.URBAN_DAILY_CAT) {
                    IntentUtils.startActivity(activity, SiteEmergencyResponseActivity.class, IntentUtils.URBAN_DAILY_CAT);
                } else if (item.getType() == NumTextEnum.URBAN_LIST_APPLICATION) {
                    // No screen is opened for this type. The only visible effect of the tap is a
                    // long toast.
                    ToastUtils.showOnceLong(activity, "敬请期待");
                } else if (item.getType() == NumTextEnum.URBAN_SITE_PENDING) {
                    IntentUtils.startActivity(activity, UrbanSitePendingActivity.class, IntentUtils.URBAN_SITE_PENDING);
                } else if (item.getType() == NumTextEnum.URBAN_LEADER_CAT) {
                    LeaderWatchActivity.Companion.startAction(activity);
                } else if (item.getType() == NumTextEnum.URBAN_DATA_REPORT) {
                    DataSubmitActivity.Companion.startAction(activity);
                } else if (item.getType() == NumTextEnum.URBAN_SITE_NEW_ALARM
                        || item.getType() == NumTextEnum.URBAN_SITE_NEW_BLUE_CHECK
                        || item.getType() == NumTextEnum.URBAN_SITE_NEW_CAR_ALARM) {
                    // The three types share CommonFlowActivity and pass their own numeric type.
                    // When the item name is empty, the title falls back to that number as text;
                    // for example, a type value of 5 with an empty name gives the title "5".
                    CommonFlowActivity.Companion.startAction(activity, item.getType().getType(), SysUtil.isStrEmpty(item.getName()) ? "" + item.getType().getType() : item.getName());
                } else if (item.getType() == NumTextEnum.URBAN_CHECK_CAR) {
                    // URBAN_CHECK_CAR and URBAN_CHECK_CAR_DO_NOTHING open the same screen and
                    // differ only in the -1 or -99 first argument. WJ_GJJC and WJ_GJJC2 further
                    // down repeat that same pair.
                    ExamineCarCleanActivity.Companion.startAction(activity, -1, "", true);
                } else if (item.getType() == NumTextEnum.URBAN_CHECK_CAR_DO_NOTHING) {
                    ExamineCarCleanActivity.Companion.startAction(activity, -99, "", true);
                } else if (item.getType() == NumTextEnum.URBAN_PENALTY_RECORD) {
                    // Flutter pages open through the shared nativeIntent with an empty argument
                    // and two true flags. pagePenaltyList is reached from URBAN_PENALTY_RECORD,
                    // WJ_CFJL and WJ_ZFJL alike.
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyList, "", true, true);
                } else if (item.getType() == NumTextEnum.WJ_LDHS) {
                    IntentUtils.startActivity(activity, WjDriverFormAuditActivity.class, null);
                } else if (item.getType() == NumTextEnum.WJ_SSSH) {
                    IntentUtils.startActivity(activity, WjDriverAppealActivity.class, null);
                } else if (item.getType() == NumTextEnum.WJ_DZLD) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ticketPage, "", true, true);
                } else if (item.getType() == NumTextEnum.WJ_WGGJ) {
                    // WJ_WGGJ, WJ_WFSG, WJ_CLGL and WJ_YSSH all open WjFragmentActivity with their
                    // numeric type as a string. That string is the only thing separating their
                    // content.
                    IntentUtils.startActivity(activity, WjFragmentActivity.class, "" + item.getType().getType());
                } else if (item.getType() == NumTextEnum.WJ_CLGJ) {
                    // Unlike the CommonFlowActivity branch above, the flow type here is the
                    // literal 103 rather than the item's own type. The title still falls back to
                    // the item's type number when the name is empty.
                    CommonFlowActivity.Companion.startAction(activity, 103, SysUtil.isStrEmpty(item.getName()) ? "" + item.getType().getType() : item.getName());
                } else if (item.getType() == NumTextEnum.WJ_SSML) {
                    SandPileDirectoryActivity.Companion.startAction(activity);
                } else if (item.getType() == NumTextEnum.WJ_ZYTZ) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageWjZYTZ, "", true, true);
                } else if (item.getType() == NumTextEnum.WJ_XYKH) {
                    // 暂无跳转
                } else if (item.getType() == NumTextEnum.WJ_WFSG) {
                    IntentUtils.startActivity(activity, WjFragmentActivity.class, "" + item.getType().getType());
                } else if (item.getType() == NumTextEnum.WJ_CLGL) {
                    IntentUtils.startActivity(activity, WjFragmentActivity.class, "" + item.getType().getType());
                } else if (item.getType() == NumTextEnum.WJ_SJGL) {
                    DriverManageActivity.Companion.startAction(activity);
                } else if (item.getType() == NumTextEnum.WJ_CPSB) {
                    // This entry is opened through an ARouter path string instead of a class. The
                    // activity argument is not passed at all.
                    ARouterIntent.startActivity("/orc/OcrCarActivity");
                } else if (item.getType() == NumTextEnum.WJ_CFJL) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyList, "", true, true);
                } else if (item.getType() == NumTextEnum.WJ_CLZP || item.getType() == NumTextEnum.WJ_LSZP) {
                    // WJ_CLZP and WJ_LSZP share this page. It is the only Flutter call here that
                    // sends a non-empty argument: the user role read from SharedUtils.
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyCarBaseLib, SharedUtils.getUserRole(), true, true);
                } else if (item.getType() == NumTextEnum.WJ_YSSH) {
                    IntentUtils.startActivity(activity, WjFragmentActivity.class, "" + item.getType().getType());
                } else if (item.getType() == NumTextEnum.WJ_ZFJL) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyList, "", true, true);
                } else if (item.getType() == NumTextEnum.WJ_GJJC) {
                    ExamineCarCleanActivity.Companion.startAction(activity, -1, "", true);
                } else if (item.getType() == NumTextEnum.WJ_GJJC2) {
                    ExamineCarCleanActivity.Companion.startAction(activity, -99, "", true);
                } else if (item.getType() == NumTextEnum.URBAN_PROBLEM_SITE) {
                    ProblemSiteActivity.Companion.startAction(activity);
                } else if (item.getType() == NumTextEnum.URBAN_BAYONET_VIDEO) {
                    IntentUtils.startActivity(activity, UrbanBayonetVideoActivity.class, null);
                } else if (item.getType() == NumTextEnum.URBAN_RESTRICTED_AREA || item.getType() == NumTextEnum.URBAN_RESTRICTED_AREA2) {
                    // Both restricted-area types lead to the same screen with no extra.
                    IntentUtils.startActivity(activity, WjRestrictedAreaActivity.class, null);
                } else if (item.getType() == NumTextEnum.WJ_BLACK_LIST) {
                    // The same list screen serves both lists. The integer argument selects the
                    // list: 2 for the black list branch and 1 for the grey list branch.
                    GrayBlackListActivity.Companion.startAction(activity, 2);
                } else if (item.getType() == NumTextEnum.WJ_GREY_LIST) {
                    GrayBlackListActivity.Companion.startAction(activity, 1);
                } else if (item.getType() == NumTextEnum.WJ_CAR_CAMERA) {
                    IntentUtils.startActivity(activity, WjCarCameraPlayerActivity.class, null);
                } else if (item.getType() == NumTextEnum.WJ_CAR_DEVICE) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageOnBoard, "", true, true);
                } else if (item.getType() == NumTextEnum.WJ_DATA_REPORT) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity,FlutterUtils.share().nativeIntent.pageDataReporting, "", true, true);
                } else if (item.getType() == NumTextEnum.XD_ISSUE_REPORT) {
                    // This branch and the next pass their own enum's numeric type, which is read
                    // from the constant rather than from the tapped item.
                    ProblemReportedActivity.Companion.startAction(activity,NumTextEnum.XD_ISSUE_REPORT.getType());
                } else if (item.getType() == NumTextEnum.WJ_PAY_ALARM) {
                    SettlementAlarmActivity.Companion.startAction(activity,NumTextEnum.WJ_PAY_ALARM.getType());
                }else if (item.getType() == NumTextEnum.WJ_DATA_CXPP) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageProductionDemand, "", true, true);
                }else if (item.getType() == NumTextEnum.URBAN_INSPECTION) {
                    // This tile uses the same entry point as gotoBlue, so any region-specific
                    // option dialog shown there also applies to this tile.
                    DataUtils.gotoBlue(activity);
                }else if (item.getType() == NumTextEnum.CASE_CENTER) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageCaseCenter, "", true, true);
                }else if (item.getType() == NumTextEnum.TEST) {
                    // TEST opens the same Flutter page as WJ_CAR_DEVICE. getNumText has no branch
                    // for TEST, so a server or cached menu cannot produce this tile.
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageOnBoard, "", true, true);
                }
            }
        });
    }
    /**
     * 视频巡查入口，部分地区先弹出巡查类型选择
     */
    public static void gotoBlue(Activity activity) {
        // Only when KayoUtils.isCD() is true is the user asked to pick a patrol type first.
        // Otherwise the site patrol list opens directly with the same arguments as the PATROL_SITE
        // choice.
        if (KayoUtils.isCD()) {
            // The dialog itself only reports the chosen option; every navigation happens in this
            // callback after the user picks.
            new PatrolOptionsDialog(activity, new PatrolOptionsDialog.OnPatrolOptionsSelectListener() {
                @Override
                public void select(PatrolOptionsDialog.OptionsEnum oe) {
                    switch (oe) {
                        case PATROL_SITE:
                            // The site patrol list is opened with -1 for both numeric arguments
                            // and empty strings for the rest, matching the non-dialog path below.
                            VideoPatrolListActivity.Companion.startAction(activity, -1, -1, "", "", "","");
                            break;
                        case PATROL_ROAD:
                            // Road and green-belt patrols share VideoPatrolNewActivity with zeros
                            // for the numbers. The chosen enum is passed through so that screen
                            // knows which patrol kind to show.
                            VideoPatrolNewActivity.Companion.startAction(activity, 0, 0, PatrolOptionsDialog.OptionsEnum.PATROL_ROAD, "", "","");
                            break;
                        case PATROL_GREENBELTS:
                            VideoPatrolNewActivity.Companion.startAction(activity, 0, 0, PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS, "", "","");
                            break;
                        case PATROL_IMPORTANT_SITE:
                            // The important-site option leaves the native patrol screens entirely
                            // and opens a Flutter page instead.
                            FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pageJZDGDSite, "", true, true);
                            break;
                    }
                }
            }, 0).show();
        } else {
            // Regions without the dialog always land on the site patrol list.
            VideoPatrolListActivity.Companion.startAction(activity, -1, -1, "", "", "","");
        }
    }

    /**
     * Maps a menu bean to a grid item by comparing its integer type with each enum's getType() in
     * order, and the first match wins. The count is turned into a string and the server name is
     * kept; for example, a bean whose type equals WJ_ZYTZ.getType() with count 3 and name "A"
     * becomes NumTextOld("3", WJ_ZYTZ, "A").
     */
    private static NumTextOld getNumText(UrbanSiteHomeData.MenusBean i) {
        // A null bean, or a type matching none of the branches, falls through to the final null,
        // which callers treat as an item to drop.
        if (i != null) {
            if (i.getType() == NumTextEnum.URBAN_LEADER_CAT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_LEADER_CAT, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_DATA_REPORT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_DATA_REPORT, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_SUPERVISE.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_SUPERVISE, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_ASSIGN_CHECK.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_ASSIGN_CHECK, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_DAILY_CAT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_DAILY_CAT, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_QUESTION_REPORT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_QUESTION_REPORT, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_LIST_APPLICATION.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_LIST_APPLICATION, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_TIME_CHANGES.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_TIME_CHANGES, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_SITE_PENDING.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_SITE_PENDING, i.getName());
            } else if (i.getType() == NumTextEnum.SITE_PM_ALARM.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.SITE_PM_ALARM, i.getName());
            } else if (i.getType() == NumTextEnum.SITE_DAILY_CAT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.SITE_DAILY_CAT, i.getName());
            } else if (i.getType() == NumTextEnum.SITE_FORM_TWO_CHECK.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.SITE_FORM_TWO_CHECK, i.getName());
            } else if (i.getType() == NumTextEnum.SITE_FORM_TWO_CHECK_CAT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.SITE_FORM_TWO_CHECK_CAT, i.getName());
            } else if (i.getType() == NumTextEnum.SITE_EMERGENCY_RESPONSE.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.SITE_EMERGENCY_RESPONSE, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_SITE_NEW_ALARM.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_SITE_NEW_ALARM, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_SITE_NEW_BLUE_CHECK.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_SITE_NEW_BLUE_CHECK, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_SITE_NEW_CAR_ALARM.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_SITE_NEW_CAR_ALARM, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_CHECK_CAR.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_CHECK_CAR, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_CHECK_CAR_DO_NOTHING.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_CHECK_CAR_DO_NOTHING, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_PENALTY_RECORD.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_PENALTY_RECORD, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_LDHS.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_LDHS, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_SSSH.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_SSSH, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_DZLD.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_DZLD, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_WGGJ.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_WGGJ, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_CLGJ.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_CLGJ, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_SSML.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_SSML, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_ZYTZ.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_ZYTZ, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_XYKH.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_XYKH, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_WFSG.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_WFSG, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_CLGL.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_CLGL, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_SJGL.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_SJGL, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_CPSB.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_CPSB, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_CFJL.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_CFJL, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_CLZP.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_CLZP, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_LSZP.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_LSZP, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_YSSH.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_YSSH, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_ZFJL.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_ZFJL, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_GJJC.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_GJJC, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_GJJC2.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_GJJC2, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_GJJC2.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_GJJC2, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_PROBLEM_SITE.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_PROBLEM_SITE, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_BAYONET_VIDEO.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_BAYONET_VIDEO, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_RESTRICTED_AREA.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_RESTRICTED_AREA, i.getName());
            } else if (i.getType() == NumTextEnum.URBAN_RESTRICTED_AREA2.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_RESTRICTED_AREA2, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_BLACK_LIST.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_BLACK_LIST, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_GREY_LIST.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_GREY_LIST, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_CAR_CAMERA.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_CAR_CAMERA, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_CAR_DEVICE.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_CAR_DEVICE, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_DATA_REPORT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_DATA_REPORT, i.getName());
            } else if (i.getType() == NumTextEnum.XD_ISSUE_REPORT.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.XD_ISSUE_REPORT, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_PAY_ALARM.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_PAY_ALARM, i.getName());
            } else if (i.getType() == NumTextEnum.WJ_DATA_CXPP.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.WJ_DATA_CXPP, i.getName());
            }else if (i.getType() == NumTextEnum.URBAN_INSPECTION.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.URBAN_INSPECTION, i.getName());
            }else if (i.getType() == NumTextEnum.CASE_CENTER.getType()) {
                return new NumTextOld(i.getCount() + "", NumTextEnum.CASE_CENTER, i.getName());
            }
        }
        // Returning null instead of a placeholder keeps unknown server types out of the grid
        // entirely.
        return null;
    }

    /**
     * Builds the grid from a count object instead of a menu list. The role decides which tiles
     * appear and the counts fill their numbers; it neither reads nor writes the menu cache.
     */
    public static List<NumTextOld> getHomeMenuDataBackup(Activity activity, HomeNumTextOldView homeNumTextView, Object obj) {
        // All counts start at zero, so a null argument, an unrecognised type or a field the given
        // object does not supply leaves that tile showing "0".
        int meiri_count = 0, duban_count = 0, zhipai_count = 0, wait_count = 0, yingji_count = 0, yangcheng_count = 0, liangyuan_count = 0, stationary_count = 0, appeal_count = 0, question_count = 0;
        List<NumTextOld> list = new ArrayList<>();
        if (obj != null) {
            // HomeBaseCount supplies the daily, supervise, assign, emergency, PM-alarm and
            // two-check counts. wait, question and stationary counts stay zero on this path.
            if (obj instanceof HomeBaseCount) {
                HomeBaseCount homeBaseCount = (HomeBaseCount) obj;
                meiri_count = homeBaseCount.getMeiri_count();
                duban_count = homeBaseCount.getDuban_count();
                zhipai_count = homeBaseCount.getZhipai_count();
                yingji_count = homeBaseCount.getYingji_count();
                yangcheng_count = homeBaseCount.getYangcheng_count();
                liangyuan_count = homeBaseCount.getLiangyuan_count();
            } else if (obj instanceof UrbanHomeCount) {
                // UrbanHomeCount supplies the pending, question and stationary counts but not the
                // emergency or two-check counts, so those tiles stay "0" on this path.
                UrbanHomeCount urbanHomeCount = (UrbanHomeCount) obj;
                meiri_count = urbanHomeCount.getMeiri_count();
                duban_count = urbanHomeCount.getDuban_count();
                zhipai_count = urbanHomeCount.getZhipai_count();
                wait_count = urbanHomeCount.getWait_count();
                appeal_count = urbanHomeCount.getAppeal_count();
                question_count = urbanHomeCount.getQuestion_count();
                yangcheng_count = urbanHomeCount.getYangcheng_count();
                stationary_count = urbanHomeCount.getStationary_count();
            }
        }
        // The role order matches getHomeMenuData's defaults, but only the first four roles are
        // handled. Every WJ-based role gets an empty grid from this method.
        if (KayoUtils.userSite()) {
            // The PM-alarm tile takes yangcheng_count and the two-check tile takes
            // liangyuan_count. Both counts come only from HomeBaseCount.
            list.add(new NumTextOld(yangcheng_count + "", NumTextEnum.SITE_PM_ALARM));
            list.add(new NumTextOld(meiri_count + "", NumTextEnum.SITE_DAILY_CAT));
            list.add(new NumTextOld(duban_count + "", NumTextEnum.URBAN_SUPERVISE));
            list.add(new NumTextOld(liangyuan_count + "", NumTextEnum.SITE_FORM_TWO_CHECK));
            list.add(new NumTextOld(zhipai_count + "", NumTextEnum.URBAN_ASSIGN_CHECK));
            list.add(new NumTextOld(yingji_count + "", NumTextEnum.SITE_EMERGENCY_RESPONSE));
        } else if (KayoUtils.userUrbanLite()) {
            // The leader and data-report tiles have no count source in either object, so they are
            // fixed at "0" in all three non-site roles.
            list.add(new NumTextOld("0", NumTextEnum.URBAN_LEADER_CAT));
            list.add(new NumTextOld("0", NumTextEnum.URBAN_DATA_REPORT));
            list.add(new NumTextOld(duban_count + "", NumTextEnum.URBAN_SUPERVISE));
            list.add(new NumTextOld(meiri_count + "", NumTextEnum.SITE_DAILY_CAT));
            list.add(new NumTextOld(question_count + "", NumTextEnum.URBAN_QUESTION_REPORT));
            list.add(new NumTextOld(yangcheng_count + "", NumTextEnum.SITE_PM_ALARM));
            list.add(new NumTextOld(stationary_count + "", NumTextEnum.URBAN_TIME_CHANGES));
        } else if (KayoUtils.userUrban()) {
            list.add(new NumTextOld("0", NumTextEnum.URBAN_LEADER_CAT));
            list.add(new NumTextOld("0", NumTextEnum.URBAN_DATA_REPORT));
            list.add(new NumTextOld(duban_count + "", NumTextEnum.URBAN_SUPERVISE));
            list.add(new NumTextOld(zhipai_count + "", NumTextEnum.URBAN_ASSIGN_CHECK));
            // The urban and ZhuJian sets place meiri_count on URBAN_DAILY_CAT, while the lighter
            // urban set places it on SITE_DAILY_CAT. A tapped tile therefore opens a different
            // screen depending on the role.
            list.add(new NumTextOld(meiri_count + "", NumTextEnum.URBAN_DAILY_CAT));
            list.add(new NumTextOld(question_count + "", NumTextEnum.URBAN_QUESTION_REPORT));
            list.add(new NumTextOld(stationary_count + "", NumTextEnum.URBAN_TIME_CHANGES));
            // wait_count is shown only for the urban role and can be non-zero only when an
            // UrbanHomeCount was passed.
            list.add(new NumTextOld(wait_count + "", NumTextEnum.URBAN_SITE_PENDING));
        } else if (KayoUtils.userZhuJian()) {
            list.add(new NumTextOld("0", NumTextEnum.URBAN_LEADER_CAT));
            list.add(new NumTextOld("0", NumTextEnum.URBAN_DATA_REPORT));
            list.add(new NumTextOld(duban_count + "", NumTextEnum.URBAN_SUPERVISE));
            list.add(new NumTextOld(zhipai_count + "", NumTextEnum.URBAN_ASSIGN_CHECK));
            list.add(new NumTextOld(meiri_count + "", NumTextEnum.URBAN_DAILY_CAT));
            list.add(new NumTextOld(question_count + "", NumTextEnum.URBAN_QUESTION_REPORT));
            list.add(new NumTextOld(yangcheng_count + "", NumTextEnum.SITE_PM_ALARM));
            list.add(new NumTextOld(stationary_count + "", NumTextEnum.URBAN_TIME_CHANGES));
        }

        // The tail matches getHomeMenuData: data is set first, then the same click routing is
        // attached, so both builders lead to identical screens for the same tile type.
        homeNumTextView.setData(list);
        setOnNumTextOnClick(activity, homeNumTextView);
        return list;
    }

}
