/*
 * Builds the traffic-police home screen: a top card with the user's name, post, department, air
 * readings and a scrolling title list, a toolbar with a plate picker and two shortcut buttons, and
 * tab panels for transport audit and alarms. createView inflates the layout, and initView wires
 * the views and sends one combined home-data request. Every network reply comes back through
 * httpCallBackListener, which routes it to dealHomeData or dealExposureList. Replies are merged
 * into the shared wjHomeData object, and each setHome* method redraws one panel from it, skipping
 * any panel whose view or data is null. A tab click stores the chosen time range and sends a
 * narrower request that refreshes only that panel.
 */
package cn.melrolin.tfblue.ui.wj.traffic_police.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjHomeFormAppealView;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjHomeTitleTabView;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjHomeTopView;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverOrcCreateActivity;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverAlarmFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverHomeFragment;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.WjShowIdNameChooseDialog;

import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.bean.wj.home.WjHomeAlarm;
import com.sellatra.commonlib.bean.wj.home.WjHomeApplyCount;
import com.sellatra.commonlib.bean.wj.home.WjHomeAudit;
import com.sellatra.commonlib.bean.wj.home.WjHomeData;
import com.sellatra.commonlib.bean.wj.home.WjHomeGps;
import com.sellatra.commonlib.bean.wj.home.WjHomeIllegal;
import com.sellatra.commonlib.bean.wj.home.WjHomeInOut;
import com.sellatra.commonlib.bean.wj.home.WjHomePlanCount;
import com.sellatra.commonlib.bean.wj.home.WjHomeTicket;
import com.sellatra.commonlib.bean.wj.home.WjHomeUserData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 交警端首页
 */
public class WjTPHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Shared instance handed out by the factories below: newInstance reuses it once it exists,
     * while newInstance2 and newInstance3 always replace it with a new fragment.
     */
    public static WjTPHomeFragment fragment;
    private AppCompatTextView toolCarNo;
    private RoundLayout toolFormOrc, toolCarOrc;
    private WjHomeTitleTabView tabTransportAudit, tabAlarm;
    private WjHomeTitleTabView tabContract, tabForm, tabFormAppeal, tabIn,
            tabOut, tabGps, tabIllegal;
    /**
     * Time-range strings for each panel. The form and alarm ranges start as today's start and end
     * from TimeUtils. The audit range stays null until a transport-audit tab is clicked.
     * alarmStart and alarmEnd are also passed on to the alarm page.
     */
    private String formStart = TimeUtils.getTodayStart(),
            formEnd = TimeUtils.getTodayEnd(),
            alarmStart = TimeUtils.getTodayStart(),
            alarmEnd = TimeUtils.getTodayEnd(),
            auditStart = null, auditEnd = null;
    /**
     * Holds the merged state of all panels. The combined reply replaces it wholesale, and each
     * partial reply overwrites just one field, so panels that a reply does not touch keep their
     * earlier values.
     */
    private WjHomeData wjHomeData = new WjHomeData();
    /**
     * One flag per getHome* fetcher. The first call of each fetcher only clears its flag and sends
     * nothing; that panel's first figures come from the combined request in getHomeData. Every
     * later call shows the progress dialog and queries the server.
     */
    private boolean firistAudit = true,
            firistAppeal = true,
            firistIn = true,
            firistOut = true,
            firistHT = true,
            firistIllegal = true,
            firistAlarm = true,
            firistTicket = true;
    /**
     * alarmCheckType is set when an alarm item is tapped and is handed to the alarm page by both
     * alarm-tab callbacks.
     */
    private IdName alarmCheckType, formCheckType, formCheckStatus;
    private UserInfo userInfo;
    private WjHomeTopView homeTopView;
    /**
     * Work-place list read from the local table in setHomeTopAddress. The picker dialog reuses it
     * and edits the checked flags on these same objects.
     */
    private List<UserInfoInstance> instanceList;


    /**
     * Tags this screen with TFBAuthEnum.TEST for the base fragment's burying-point data.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        IBuryingPointData iBuryingPointData = new IBuryingPointData(TFBAuthEnum.TEST);
        return iBuryingPointData;
    }

    public static WjTPHomeFragment newInstance() {
        if (fragment == null) {
            fragment = new WjTPHomeFragment();
        }
        return fragment;
    }

    public static WjTPHomeFragment newInstance2() {
        fragment = new WjTPHomeFragment();
        return fragment;
    }

    public static WjTPHomeFragment newInstance3() {
        fragment = new WjTPHomeFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // userInfo is loaded from the local table before initView runs, because initView fills the
        // top card from it straight away.
        View view = View.inflate(activity, R.layout.wj_fragment_tp_home, null);
        userInfo = taskDB.userInfoTable.getUserInfo();
        initRefreshView(view, this);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The host must be a WjTPMainActivity, since the cast throws otherwise. The shared
        // activity toolbar is hidden and the bottom navigation shown only when the activity
        // actually has a toolbar.
        Toolbar toolbar = ((WjTPMainActivity) activity).getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            ((WjTPMainActivity) activity).showBottomNavigationView(true);
        }

        initFragmentToolbar(view);

        toolCarNo = view.findViewById(R.id.toolCarNo);
        toolFormOrc = view.findViewById(R.id.toolFormOrc);
        toolCarOrc = view.findViewById(R.id.toolCarOrc);
        toolCarNo.setOnClickListener(this);
        toolFormOrc.setOnClickListener(this);
        toolCarOrc.setOnClickListener(this);


        homeTopView = view.findViewById(R.id.homeTopView);

        tabTransportAudit = view.findViewById(R.id.tabTransportAudit);
        tabAlarm = view.findViewById(R.id.tabAlarm);


        // Both tab panels get their listeners and tab lists before the combined request is sent,
        // so the reply finds them ready to fill.
        initAlarmTab();
        initTransportAudit();

        getHomeData();
        // Reuses the driver home screen's static helper to set up the plate and OCR toolbar items.
        WjDriverHomeFragment.setWjToolbar(toolCarNo, toolFormOrc, toolCarOrc);

        homeTopView.setOnEsClick(new WjHomeTopView.EsClick() {
            @Override
            public void OnEsClick() {
                ARouterIntent.startActivity("/tfblue_home/exposureNewStation");
            }
        });
        // Placeholder values from the cached user. AQI and PM10 start at 0 and are replaced by
        // setHomeTop once the home data arrives.
        homeTopView.setName(userInfo.getName())
                .setPosition(userInfo.getPosition_name())
                .setAddress(userInfo.getDepartment_name())
                .setRightBar(null)
                .setAqi(0).setPm10(0);

        // Runs after setAddress so that, for users where KayoUtils.userSIPour() holds, the
        // work-place text replaces the department name set just above.
        setHomeTopAddress();
    }

    private void initTransportAudit() {
        List<IdName> homeContractInOutTimeList = WjDataUtils.getHomeContractInOutTimeList();


        // A tab click stores the chosen range and asks for that range's audit counts. Item clicks
        // only log, and the right button does nothing; it is also hidden below.
        tabTransportAudit.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                auditStart = idName.getStartTime();
                auditEnd = idName.getEndTime();
                getHomeAudit(auditStart, auditEnd);
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
            }

            @Override
            public void onRightClick() {

            }
        });

        // Preselects the last entry of the time list; an empty list leaves the tab unset.
        if (!SysUtil.isListEmpty(homeContractInOutTimeList)) {
            tabTransportAudit.setTab(homeContractInOutTimeList.size() - 1, homeContractInOutTimeList);
        }

        tabTransportAudit.setContractData(WjDataUtils.getTransTypeList());
        tabTransportAudit
                .setTitle("运输审核")
                .showRightBtn(false);

    }

    private void initAlarmTab() {
        tabAlarm.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                alarmStart = idName.getStartTime();
                alarmEnd = idName.getEndTime();
                getHomeAlarm(alarmStart, alarmEnd);
            }

            @Override
            public void onRightClick() {
                // The right arrow hands the stored type and current range to the alarm page
                // through its static fields, with keepData set, before switching pages. The type
                // is null if no item has been tapped yet.
                WjDriverAlarmFragment.checkedType = alarmCheckType;
                WjDriverAlarmFragment.startTime = alarmStart;
                WjDriverAlarmFragment.endTime = alarmEnd;
                WjDriverAlarmFragment.keepData = true;
                ((WjTPMainActivity) activity).gotoAlarmPage();
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                // An item click first records the tapped type, then passes it on exactly as the
                // right arrow does.
                alarmCheckType = idName;
                WjDriverAlarmFragment.checkedType = alarmCheckType;
                WjDriverAlarmFragment.startTime = alarmStart;
                WjDriverAlarmFragment.endTime = alarmEnd;
                WjDriverAlarmFragment.keepData = true;
                ((WjTPMainActivity) activity).gotoAlarmPage();
            }
        });
        List<IdName> homeAlarmTimeList = WjDataUtils.getHomeAlarmTimeList(false);
        // The tab starts on the last time entry with a total of 0次 until setHomeAlarm fills in
        // real counts.
        tabAlarm.setTab(homeAlarmTimeList.size() - 1, homeAlarmTimeList)
                .showDownArrow(false)
                .showRightArrow(true)
                .showSubSubTitle(true)
                .setSubSubTitle("总告警")
                .setSubTitle("0次", Color.parseColor("#1E6FF4"))
                .setTitle("违规告警")
                .setAlarm(WjDataUtils.getHomeAlarmTypeList(true));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void httpCallBackListener(int requestCode, int resultCode, Object obj) {
        // Routes each reply by request code. The exposure station list goes to dealExposureList,
        // and every code not named here goes to dealHomeData. The urban count codes leave the
        // screen unchanged, and only the supervise-list code hides the progress dialog.
        if (requestCode == PlatformDefine.MSG_GET_URBAN_SUPERVISE_LIST) {
            RetData retData = (RetData) obj;
            hideDialog();
        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_HOME_COUNTS) {
        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_HOME_ZJ_COUNTS) {
            RetData retData = (RetData) obj;
        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_LITE_HOME_COUNTS) {
            RetData retData = (RetData) obj;
        } else if (requestCode == PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST) {
            dealExposureList(obj);
        } else {
            dealHomeData(activity, requestCode, resultCode, obj);
        }
    }

    /**
     * Copies each station title, in order, into the top card's scrolling list. A null reply, null
     * data or an empty list leaves the current list as it is.
     */
    private void dealExposureList(Object obj) {
        RetData retData = (RetData) obj;
        if (retData != null) {
            ExposedStationData exposedStationData = (ExposedStationData) retData.getData();
            if (exposedStationData != null) {
                List<ExposedStationItem> lists = exposedStationData.getLists();
                if (!SysUtil.isListEmpty(lists)) {
                    List<String> titleList = new ArrayList<>();
                    for (ExposedStationItem item : lists) {
                        titleList.add(item.getTitle());
                    }
                    homeTopView.setEs(titleList);
                }

            }

        }


    }

    @Override
    public void httpCallBackListenerError(int requestCode, int resultCode, Object obj) {
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolCarNo:
                // The name of any checked entry is copied to the toolbar text before the dialog
                // opens, and the chosen entry's name replaces it afterwards. Cancelling changes
                // nothing.
                List<IdName> carList = new ArrayList<>();
                if (!SysUtil.isListEmpty(carList)) {
                    for (IdName carName : carList) {
                        if (carName.isChecked()) {
                            toolCarNo.setText(carName.getName());
                        }
                    }
                }
                new WjShowIdNameChooseDialog(carList).show(activity, "请选择车牌", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                    @Override
                    public void onChoose(IdName data) {
                        toolCarNo.setText(data.getName());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.toolCarOrc:
                // Both OCR buttons open the same create screen, and only when
                // KayoUtils.isFirstClick() returns true.
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, WjDriverOrcCreateActivity.class, null);
                }
                break;
            case R.id.toolFormOrc:
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, WjDriverOrcCreateActivity.class, null);
                }
                break;
        }
    }

    private void getHomeData() {
        // Shows the progress dialog that dealHomeData or the error callback hides again. The reply
        // arrives with request code MSG_WJ_GET_HOME_DATA.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeData(this);
    }

    private void getHomeAudit(String startTime, String endTime) {
        // On the first call this returns before any dialog is shown, so there is nothing left for
        // a reply to hide.
        if (firistAudit) {
            firistAudit = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeTransAudit(startTime, endTime, this);
    }

    private void getHomeAppeal() {
        if (firistAppeal) {
            firistAppeal = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeApplyCount(this);
    }

    private void getHomeIn(String startTime, String endTime) {
        if (firistIn) {
            firistIn = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeIn(startTime, endTime, this);
    }

    private void getHomeOut(String startTime, String endTime) {
        if (firistOut) {
            firistOut = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeOut(startTime, endTime, this);
    }

    private void getHomeHT(String startTime, String endTime) {
        if (firistHT) {
            firistHT = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeHTCount(startTime, endTime, this);
    }

    private void getHomeIllegal(String startTime, String endTime) {
        if (firistIllegal) {
            firistIllegal = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeIllegal(startTime, endTime, this);
    }

    private void getHomeAlarm(String startTime, String endTime) {
        if (firistAlarm) {
            firistAlarm = false;
            return;
        }

        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeAlarm(startTime, endTime, this);
    }

    private void getHomeTicket(int type, String startTime, String endTime) {
        // Same first-call skip; later calls pass the ticket type along with the range.
        if (firistTicket) {
            firistTicket = false;
            return;
        }

        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeTicket(type, startTime, endTime, this);
    }

    /**
     * The combined reply replaces wjHomeData and redraws every panel. Each other known code stores
     * its reply data in one field of wjHomeData and redraws only that panel. The progress dialog
     * is hidden at the end for every code that reaches here, including codes matched by no branch.
     */
    private void dealHomeData(Activity activity, int requestCode, int resultCode, Object obj) {
        if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_DATA) {
            RetData retData = (RetData) obj;
            wjHomeData = (WjHomeData) retData.getData();

            setHomeTop();
            setGps();
            setHomeTicket();
            setHomeIllegal();
            setHomeAppeal();
            setHomeAlarm();
            setHomeTransAudit();
            setHomeHT();
            setHomeIn();
            setHomeOut();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_APPLY_COUNT) {
            RetData retData = (RetData) obj;
            List<WjHomeApplyCount> apply_count = (List<WjHomeApplyCount>) retData.getData();
            wjHomeData.setApply_count(apply_count);
            setHomeAppeal();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_IN) {
            RetData retData = (RetData) obj;
            List<WjHomeInOut> in = (List<WjHomeInOut>) retData.getData();
            wjHomeData.setIn(in);
            setHomeIn();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_OUT) {
            RetData retData = (RetData) obj;
            List<WjHomeInOut> out = (List<WjHomeInOut>) retData.getData();
            wjHomeData.setOut(out);
            setHomeOut();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_PLAN_COUNT) {
            RetData retData = (RetData) obj;
            WjHomePlanCount plan_count = (WjHomePlanCount) retData.getData();
            wjHomeData.setPlan_count(plan_count);
            setHomeHT();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_ILLEGAL) {
            RetData retData = (RetData) obj;
            WjHomeIllegal illegal = (WjHomeIllegal) retData.getData();
            wjHomeData.setIllegal(illegal);
            setHomeIllegal();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_ALARM) {
            RetData retData = (RetData) obj;
            List<WjHomeAlarm> alarmList = (List<WjHomeAlarm>) retData.getData();
            wjHomeData.setAlarm(alarmList);
            setHomeAlarm();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_TICKETS) {
            RetData retData = (RetData) obj;
            WjHomeTicket ticket = (WjHomeTicket) retData.getData();
            wjHomeData.setTickets(ticket);
            setHomeTicket();
        } else if (requestCode == PlatformDefine.MSG_WJ_GET_HOME_TRANS_AUDIT) {
            RetData retData = (RetData) obj;
            WjHomeAudit audit = (WjHomeAudit) retData.getData();
            wjHomeData.setAudit(audit);
            setHomeTransAudit();
        }
        hideDialog();
    }


    /**
     * Requires both the top view and user_data; otherwise nothing on the card changes.
     */
    private void setHomeTop() {
        if (homeTopView != null && wjHomeData.getUser_data() != null) {
            WjHomeUserData user_data = wjHomeData.getUser_data();
            homeTopView
                    .setAqi(user_data.getAqi())
                    .setPm10(user_data.getPm10());
            // Sets the right bar by role, and the first matching check wins. Traffic police and
            // transport drivers get none. Transport companies get their credit level, with A used
            // when it is empty. Users for whom userSI() holds get their appeal count.
            if (KayoUtils.userTP() || KayoUtils.userTransDriver()) {
                homeTopView
                        .setRightBar(null);//交警不显示信用等级
            } else if (KayoUtils.userTransCompany()) {
                String transportLevel = user_data.getTransport_level();
                if (SysUtil.isStrEmpty(transportLevel)) {
                    transportLevel = "A";
                }
                homeTopView
                        .setRightBar("信用等级 " + transportLevel);
            } else if (KayoUtils.userSI()) {
                homeTopView
                        .setRightBar("违规申诉 " + user_data.getApply_count());
            }
            // The plate is saved and shown only when it is non-empty and accepted by
            // KayoUtils.isCarNo. Otherwise the saved plate is set to an empty string, while the
            // toolbar text is left as it was.
            String car_num = user_data.getCar_num();
            if (!SysUtil.isStrEmpty(car_num) && KayoUtils.isCarNo(car_num)) {
                SharedUtils.setDriverCarNo(car_num);
                if (toolCarNo != null) {
                    toolCarNo.setText(car_num);
                }
            } else {
                SharedUtils.setDriverCarNo("");
            }
            // The server's department is skipped for userSIPour users, because setHomeTopAddress
            // shows their chosen work place in that spot.
            if (!SysUtil.isStrEmpty(user_data.getDepartment_name()) && !KayoUtils.userSIPour()) {
                homeTopView.setAddress(user_data.getDepartment_name());
            }
            if (!SysUtil.isStrEmpty(user_data.getPosition_name())) {
                homeTopView.setPosition(user_data.getPosition_name());
            }
            // The export list fills the scrolling titles; when it is empty, the app name is shown
            // as the single entry.
            if (!SysUtil.isListEmpty(wjHomeData.getExport())) {
                homeTopView.setEs(wjHomeData.getExport());
            } else {
                homeTopView.setEs(Collections.singletonList(KayoUtils.getString(R.string.app_name)));
            }
        }
    }

    /**
     * Writes each GPS value, in list order, into the slot with the same index on tabGps. Does
     * nothing when the view is null or the list is empty.
     */
    private void setGps() {
        if (tabGps != null && !SysUtil.isListEmpty(wjHomeData.getGps())) {
            for (int i = 0; i < wjHomeData.getGps().size(); i++) {
                WjHomeGps wjHomeGps = wjHomeData.getGps().get(i);
                tabGps.setGPSValue(i, wjHomeGps.getValue() + "");
            }
        }
    }

    /**
     * Fills form slots 0 to 2 with the transporting, finished and volume figures.
     */
    private void setHomeTicket() {
        if (tabForm != null && wjHomeData.getTickets() != null) {
            WjHomeTicket ticket = wjHomeData.getTickets();
            tabForm.setHomeFormValue(0, ticket.getTransporting());
            tabForm.setHomeFormValue(1, ticket.getFinish());
            tabForm.setHomeFormValue(2, ticket.getVolume());
        }
    }

    /**
     * The local alarm table is emptied and refilled with this reply's entries, so it mirrors the
     * last non-empty alarm list. An empty list leaves both the table and the panel unchanged.
     */
    private void setHomeAlarm() {
        if (tabAlarm != null && !SysUtil.isListEmpty(wjHomeData.getAlarm())) {
            List<IdName> idNameList = new ArrayList<>();
            taskDB.wjHomeAlarmTable.delete();
            // Sums the counts for the subtitle and tracks the largest single count. Example:
            // counts 3, 7 and 2 give a subtitle of 12次 and a max of 7.
            int allValue = 0;
            int max = 0;
            for (WjHomeAlarm wjHomeAlarm : wjHomeData.getAlarm()) {
                taskDB.wjHomeAlarmTable.insert(wjHomeAlarm);
                allValue += wjHomeAlarm.getCount();
                if (wjHomeAlarm.getCount() > max) {
                    max = wjHomeAlarm.getCount();
                }
                idNameList.add(new IdName(wjHomeAlarm.getAlarm_type(), wjHomeAlarm.getAlarm_name(), wjHomeAlarm.getColorValue()));
            }
            tabAlarm.setSubTitle(allValue + "次", Color.parseColor("#1E6FF4"))
                    .setAlarm(idNameList);
            for (int i = 0; i < wjHomeData.getAlarm().size(); i++) {
                WjHomeAlarm wjHomeAlarm = wjHomeData.getAlarm().get(i);
                // Each bar is drawn against the larger of max and that entry's own base. With max
                // 7, an entry with base 5 is scaled to 7, and one with base 10 is scaled to 10.
                tabAlarm.setAlarmValue(i, wjHomeAlarm.getCount(), max > wjHomeAlarm.getBase() ? max : wjHomeAlarm.getBase());
            }
        }
    }

    /**
     * Runs only when the tab has an appeal view. Each status is mapped to slot status − 1, so
     * status 1 fills slot 0 and status 3 fills slot 2.
     */
    private void setHomeAppeal() {
        if (tabFormAppeal != null && !SysUtil.isListEmpty(wjHomeData.getApply_count())) {
            if (tabFormAppeal.getHomeFormAppealView() != null) {
                List<WjHomeApplyCount> apply_count = wjHomeData.getApply_count();
                WjHomeFormAppealView homeFormAppealView = tabFormAppeal.getHomeFormAppealView();
                for (WjHomeApplyCount wjHomeApplyCount : apply_count) {
                    homeFormAppealView.setCount(wjHomeApplyCount.getStatus() - 1, wjHomeApplyCount.getCount());
                }
            }
        }
    }

    /**
     * Slot 0 shows the illegal count and slot 1 the accident count.
     */
    private void setHomeIllegal() {
        if (tabIllegal != null && wjHomeData.getIllegal() != null) {
            WjHomeIllegal illegal = wjHomeData.getIllegal();
            tabIllegal.setIllegalValue(0, illegal.getIllegal_count());
            tabIllegal.setIllegalValue(1, illegal.getAccident_count());
        }
    }

    /**
     * Slot 0 gets the audit count and slot 1 the interim count, each with the unit 条.
     */
    private void setHomeTransAudit() {
        if (tabTransportAudit != null && wjHomeData.getAudit() != null) {
            tabTransportAudit.setContractValue(0, wjHomeData.getAudit().getAudit_count(), "条");
            tabTransportAudit.setContractValue(1, wjHomeData.getAudit().getInterim(), "条");
        }
    }

    /**
     * Slot 0 gets the dinas plan count and slot 1 the concrete plan count.
     */
    private void setHomeHT() {
        if (tabContract != null && wjHomeData.getPlan_count() != null) {
            WjHomePlanCount plan_count = wjHomeData.getPlan_count();
            tabContract.setContractValue(0, plan_count.getDinas_plan_count());
            tabContract.setContractValue(1, plan_count.getConcrete_plan_count());
        }
    }

    /**
     * Works in two passes. First the labels are built with index ids 0, 1, 2 … plus each entry's
     * name and colour. Then each entry's volume and base go to the slot with the same index, so
     * labels and values line up with the reply's order.
     */
    private void setHomeIn() {
        if (tabIn != null && wjHomeData.getIn() != null) {
            List<WjHomeInOut> homeIn = wjHomeData.getIn();
            List<IdName> titleList = new ArrayList<>();
            titleList.clear();
            int index = 0;
            for (WjHomeInOut homeInOut : homeIn) {
                titleList.add(new IdName(index, homeInOut.getName(), homeInOut.getColorValue()));
                index++;
            }
            tabIn.setInOutView(titleList);
            int i = 0;
            for (WjHomeInOut in : homeIn) {
                tabIn.setInOutValue(i, in.getVolume(), in.getBase());
                i++;
            }
        }
    }

    /**
     * Makes the same two passes as setHomeIn, writing the out list to tabOut.
     */
    private void setHomeOut() {
        if (tabIn != null && wjHomeData.getOut() != null) {
            List<WjHomeInOut> homeOut = wjHomeData.getOut();
            List<IdName> titleList = new ArrayList<>();
            titleList.clear();
            int index = 0;
            for (WjHomeInOut homeInOut : homeOut) {
                titleList.add(new IdName(index, homeInOut.getName(), homeInOut.getColorValue()));
                index++;
            }
            tabOut.setInOutView(titleList);
            int i = 0;
            for (WjHomeInOut out : homeOut) {
                tabOut.setInOutValue(i, out.getVolume(), out.getBase());
                i++;
            }
        }

    }

    /**
     * Only for users where KayoUtils.userSIPour() holds, the address area becomes a work-place
     * picker. It shows the first checked work place, the prompt text when none is checked, or the
     * department name when the stored list is empty.
     */
    private void setHomeTopAddress() {
        if (!KayoUtils.userSIPour()) return;
        homeTopView.getInstanceRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstancePickDialog();
            }
        });
        instanceList = taskDB.userInfoInstanceTable.loadData();
        String address = "点此选择工作地点";
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                if (instance.isChecked()) {
                    address = instance.getInstance_name();
                    break;
                }
            }
        }
        if (SysUtil.isListEmpty(instanceList)) {
            address = userInfo.getDepartment_name();
        }
        homeTopView.setAddress(address);
    }

    private void showInstancePickDialog() {
        // Builds one dialog item per stored work place, carrying its checked state, the object
        // itself and its name. An empty list opens an empty dialog.
        List<CheckDataDialogItem> list = new ArrayList<>();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                CheckDataDialogItem<UserInfoInstance> upItem = new CheckDataDialogItem<>();
                upItem.setChecked(instance.isChecked());
                upItem.setData(instance);
                upItem.setName(instance.getInstance_name());
                list.add(upItem);
            }
        }
        new CheckDataDialog<UserInfoInstance>().show(activity, "请选择工作地点", false, list, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
            @Override
            public void onCallBack(UserInfoInstance userInfoInstance) {
                // On a choice, every stored work place is rewritten. The one whose instance and
                // department ids both match is checked and its name is shown; all others are
                // unchecked. Each row is updated through a key object holding just the two ids.
                // The objects in instanceList change as well, so a reopened dialog shows the new
                // choice.
                if (userInfoInstance != null) {
                    for (UserInfoInstance instance : instanceList) {
                        UserInfoInstance upDateInstance = new UserInfoInstance();
                        upDateInstance.setInstance_id(instance.getInstance_id());
                        upDateInstance.setDepartment_id(instance.getDepartment_id());

                        // The Integer ids are unboxed with intValue, so their values are compared
                        // rather than object references.
                        if (instance.getInstance_id().intValue() == userInfoInstance.getInstance_id().intValue()
                                && instance.getDepartment_id().intValue() == userInfoInstance.getDepartment_id().intValue()) {
                            instance.setChecked(true);
                            homeTopView.setAddress(instance.getInstance_name());
                        } else {
                            instance.setChecked(false);
                        }
                        taskDB.userInfoInstanceTable.update(instance, upDateInstance);
                    }
                }
            }

            @Override
            public void onCallCancel() {

            }
        });
    }
}
