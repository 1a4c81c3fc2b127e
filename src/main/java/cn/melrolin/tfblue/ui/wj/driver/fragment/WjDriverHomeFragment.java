/*
 * Runs the home screen for drivers in the waste-transport module. It inflates the layout, binds a
 * top summary view and the tab panels, loads every dashboard figure with one home-data request,
 * and redraws each panel from the cached WjHomeData. Tab, item and right-button clicks either
 * re-query one section for a new time range or copy the current filter into static fields of the
 * form, alarm or illegal-accident fragments, then ask WjDriverMainActivity to switch pages. Every
 * HTTP reply arrives in httpCallBackListener, which dispatches on the interface number. Signing in
 * first gets a Baidu location, then lets the user sign on with a chosen plate or sign off, and
 * keeps the saved plate and the toolbar label in step.
 */
package cn.melrolin.tfblue.ui.wj.driver.fragment;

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
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverOrcCreateActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.WjShowIdNameChooseDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.bean.old.LocationDataLite;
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
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.LocationUtil;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is its own swipe-refresh and click listener. Its onRefresh body is empty, so a pull
 * gesture reloads nothing from here.
 */
public class WjDriverHomeFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    /**
     * Shared holder for the last created instance. newInstance reuses it, while newInstance2 and
     * newInstance3 always overwrite it with a fresh fragment.
     */
    public static WjDriverHomeFragment fragment;
    private UserInfo userInfo;
    private AppCompatTextView toolCarNo;
    private RoundLayout toolFormOrc;
    private RoundLayout toolCarOrc;
    private WjHomeTopView homeTopView;
    private WjHomeTitleTabView tabGps;
    private WjHomeTitleTabView tabTransportAudit;
    private WjHomeTitleTabView tabFormAppeal;
    private WjHomeTitleTabView tabIn;
    private WjHomeTitleTabView tabOut;
    private WjHomeTitleTabView tabContract;
    private WjHomeTitleTabView tabForm;
    private WjHomeTitleTabView tabIllegal;
    private WjHomeTitleTabView tabAlarm;
    /**
     * The last tab or item the user picked in each panel, kept so it can be handed to the detail
     * fragments. These stay null until the matching click happens.
     */
    private IdName illegalCheckType;
    private IdName formCheckType;
    private IdName alarmCheckType;
    private IdName formCheckStatus;
    /**
     * The form and alarm panels start on today's range. The illegal range starts null and is only
     * set by a tab click, so an item click before any tab click passes null times on.
     */
    private String formStart = TimeUtils.getTodayStart();
    private String formEnd = TimeUtils.getTodayEnd();
    private String alarmStart = TimeUtils.getTodayStart();
    private String alarmEnd = TimeUtils.getTodayEnd();
    private String illegalStart = null;
    private String illegalEnd = null;

    /**
     * Returns the cached instance when one exists, so repeated calls share a single fragment and
     * its state.
     */
    public static WjDriverHomeFragment newInstance() {
        if (fragment == null) {
            fragment = new WjDriverHomeFragment();
        }
        return fragment;
    }

    /**
     * Always builds a new fragment and replaces the shared static, dropping the earlier instance's
     * state.
     */
    public static WjDriverHomeFragment newInstance2() {
        fragment = new WjDriverHomeFragment();
        return fragment;
    }

    public static WjDriverHomeFragment newInstance3() {
        fragment = new WjDriverHomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The user record is read from the local task database before initView runs, because
        // initView reads the name, position and department from it.
        View view = View.inflate(activity, R.layout.wj_fragment_driver_home, null);
        userInfo = taskDB.userInfoTable.getUserInfo();
        initRefreshView(view, this);
        initView(view);
        return view;
    }

    /**
     * Binds the views and sets up the panels, then starts the home-data request. The activity is
     * cast to WjDriverMainActivity here and in the click handlers, so this fragment only works
     * inside that activity.
     */
    private void initView(View view) {
        /*隐藏原始标题栏*/
        Toolbar toolbar = ((WjDriverMainActivity) activity).getToolbar();
        if (toolbar != null) {
            // The activity's own toolbar is hidden and the bottom navigation is shown, because
            // this fragment draws its own toolbar through initFragmentToolbar.
            toolbar.setVisibility(View.GONE);
            ((WjDriverMainActivity) activity).showBottomNavigationView(true);
        }
        initFragmentToolbar(view);
        toolCarNo = view.findViewById(R.id.toolCarNo);
        toolFormOrc = view.findViewById(R.id.toolFormOrc);
        toolCarOrc = view.findViewById(R.id.toolCarOrc);
        toolCarNo.setOnClickListener(this);
        toolFormOrc.setOnClickListener(this);
        toolCarOrc.setOnClickListener(this);
        homeTopView = view.findViewById(R.id.homeTopView);
        tabGps = view.findViewById(R.id.tabGps);
        tabForm = view.findViewById(R.id.tabForm);
        tabAlarm = view.findViewById(R.id.tabAlarm);
        tabIllegal = view.findViewById(R.id.tabIllegal);
        initGpsTab();
        initFormTab();
        initAlarmTab();
        initIllegalTab();
        //设置GPS是否显示
        if (KayoUtils.userTransDriver()) {
            tabGps.setVisibility(View.GONE);
        }
        // One request brings back every section. Its reply goes through dealHomeData, which
        // redraws all panels and hides the progress dialog opened here.
        getHomeData();
        setWjToolbar(toolCarNo, toolFormOrc, toolCarOrc);
        homeTopView.setOnEsClick(new WjHomeTopView.EsClick() {
            @Override
            public void OnEsClick() {
                ARouterIntent.startActivity("/tfblue_home/exposureNewStation");
            }
        });
        // Placeholder values shown until the home data arrives. setHomeTop later replaces the
        // credit bar, AQI and PM10, and setHomeTopAddress may replace the address.
        homeTopView
                .setName(userInfo.getName())
                .setPosition(userInfo.getPosition_name())
                .setAddress(userInfo.getDepartment_name())
                .setRightBar("信用等级 A")
                .setAqi(0)
                .setPm10(0);
        setHomeTopAddress();
    }

    /**
     * Shared with other screens, so it is static and takes the three views as arguments. It hides
     * all three views, then turns them back on by role. A transport driver gets the plate label
     * and plate QR button, and a user of the SIPour role gets the form QR button. A user matching
     * both checks sees all three.
     */
    public static void setWjToolbar(AppCompatTextView carNo, RoundLayout formOrc, RoundLayout carOrc) {
        carNo.setVisibility(View.GONE);
        formOrc.setVisibility(View.GONE);
        carOrc.setVisibility(View.GONE);
        if (KayoUtils.userTransDriver()) {
            carNo.setVisibility(View.VISIBLE);
            carOrc.setVisibility(View.VISIBLE);
        }
        if (KayoUtils.userSIPour()) {
            formOrc.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The GPS panel only logs clicks and has no right button. Its slots are filled by index in
     * setGps.
     */
    private void initGpsTab() {

        tabGps.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
            }

            @Override
            public void onRightClick() {
            }
        });
        tabGps.showRightBtn(false)
                .setTitle("GPS在线率")
                .setGpsData(WjDataUtils.getHomeGPSTimeList());


    }

    /**
     * data holds the status items shown in the panel and timeList holds the choices for the date
     * dialog. Both are read once here and captured by the listener.
     */
    private void initFormTab() {
        List<IdName> data = WjDataUtils.getFormStatus(true);
        List<IdName> timeList = WjDataUtils.getHomeFormTimeList(true);
        tabForm.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                // Picking a ticket type records it and re-queries tickets for the current form
                // range. Like every getHome* call, the first call is swallowed by its flag.
                formCheckType = idName;
                getHomeTicket(formCheckType.getId(), formStart, formEnd);

            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                formCheckStatus = idName;
                // The form page reads these statics when it opens. keepData = true signals it to
                // use them rather than its own defaults, so all four values must be set before
                // gotoFormPage.
                WjDriverFormFragment.checkStatus = formCheckStatus;
                WjDriverFormFragment.checkedType = formCheckType;
                WjDriverFormFragment.startTime = formStart;
                WjDriverFormFragment.endTime = formEnd;
                WjDriverFormFragment.keepData = true;
                ((WjDriverMainActivity) activity).gotoFormPage();

            }

            @Override
            public void onRightClick() {
                if (!SysUtil.isListEmpty(timeList)) {
                    // The right button opens a time-range chooser. Nothing happens when timeList
                    // is empty.
                    new WjShowIdNameChooseDialog(timeList).show(activity, "请选择", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                        @Override
                        public void onChoose(IdName idName) {
                            DLog.e("🐋", idName.toString());
                            String subTitle = idName.getName();
                            // An entry with id -1 is shown under the generic label "日期" rather
                            // than its own name. Its start and end times are still applied.
                            if (-1 == idName.getId()) {
                                subTitle = "日期";
                            }
                            tabForm.setSubTitle(subTitle, -1);
                            formStart = idName.getStartTime();
                            formEnd = idName.getEndTime();
                            // formCheckType is only set by a tab click, so this uses whatever type
                            // was last picked in the panel.
                            getHomeTicket(formCheckType.getId(), formStart, formEnd);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
        List<IdName> typeList = WjDataUtils.getFormTrashTypes(true);
        // The first argument is the last index of typeList. With a list of four types it passes 3.
        tabForm
                .setTab(typeList.size() - 1, typeList)
                .showDownArrow(true)
                .showRightArrow(false)
                .showSubSubTitle(false)
                .setSubTitle("当天", -1)
                .setTitle("电子联单")
                .setFormData(data);

    }


    private void initAlarmTab() {

        tabAlarm.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                // A new alarm tab updates the shared range first, so a later item or right-button
                // click hands the same range to the alarm page.
                alarmStart = idName.getStartTime();
                alarmEnd = idName.getEndTime();
                getHomeAlarm(alarmStart, alarmEnd);
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                alarmCheckType = idName;
                WjDriverAlarmFragment.checkedType = alarmCheckType;
                WjDriverAlarmFragment.startTime = alarmStart;
                WjDriverAlarmFragment.endTime = alarmEnd;
                // Same hand-off pattern as the form panel: the statics are filled first, keepData
                // is raised, then the activity switches pages.
                WjDriverAlarmFragment.keepData = true;
                ((WjDriverMainActivity) activity).gotoAlarmPage();


            }

            @Override
            public void onRightClick() {
                // The right button opens the alarm page with the last picked alarm type, which may
                // be null if no item was clicked yet.
                WjDriverAlarmFragment.checkedType = alarmCheckType;
                WjDriverAlarmFragment.startTime = alarmStart;
                WjDriverAlarmFragment.endTime = alarmEnd;
                WjDriverAlarmFragment.keepData = true;
                ((WjDriverMainActivity) activity).gotoAlarmPage();

            }

        });

        List<IdName> timeList = WjDataUtils.getHomeAlarmTimeList(false);

        // The subtitle starts at "0次" in blue. setHomeAlarm overwrites it with the real total once
        // alarm data arrives.
        tabAlarm
                .setTab(timeList.size() - 1, timeList)
                .showDownArrow(false)
                .showRightArrow(true)
                .showSubSubTitle(true)
                .setSubSubTitle("总告警")
                .setSubTitle("0次", Color.parseColor("#1E6FF4"))
                .setTitle("违规告警")
                .setAlarm(WjDataUtils.getHomeAlarmTypeList(true));


    }


    private void initIllegalTab() {

        tabIllegal.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                // The illegal range exists only once a tab is clicked. The first getHomeIllegal
                // call is dropped by its flag, so the first click only stores the range.
                illegalStart = idName.getStartTime();
                illegalEnd = idName.getEndTime();
                getHomeIllegal(illegalStart, illegalEnd);
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                illegalCheckType = idName;
                // Hands the picked type and range to the illegal-accident page through its statics
                // before switching to it.
                WjDriverWfsgFragment.checkedType = illegalCheckType;
                WjDriverWfsgFragment.startTime = illegalStart;
                WjDriverWfsgFragment.endTime = illegalEnd;
                WjDriverWfsgFragment.keepData = true;
                ((WjDriverMainActivity) activity).gotoWfsgPage();

            }

            @Override
            public void onRightClick() {
            }

        });

        List<IdName> timeList = WjDataUtils.getHomeIllegalTimeList();

        tabIllegal
                .setTab(timeList.size() - 1, timeList)
                .showRightBtn(false)
                .setTitle("违法事故");
        tabIllegal
                .setIllegalData(WjDataUtils.getWfsgTypeList(false));


    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only transport drivers have a plate. The label shows the saved plate, or "签到" when none
        // is saved. The plate list is then requested again, so carNumList is fresh before the user
        // taps the label.
        if (KayoUtils.userTransDriver()) {
            String carNo = SharedUtils.getDriverCarNo();
            if (SysUtil.isStrEmpty(carNo)) {
                toolCarNo.setText("签到");
            } else {
                toolCarNo.setText(carNo);
            }
            HttpQueryUtils.share().queryWjTrashHome.getDriverCarNumList(this);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void httpCallBackListener(int interfaceNo, int requestCode, Object data) {
        // Replies are told apart only by interfaceNo. Any number not listed here falls through to
        // dealHomeData, which handles the home sections.
        if (interfaceNo == PlatformDefine.MSG_GET_URBAN_SUPERVISE_LIST) {
            RetData result = (RetData) data;
            hideDialog();
        } else if (interfaceNo == PlatformDefine.MSG_GET_URBAN_HOME_COUNTS) {
            //此接口无需处理
        } else if (interfaceNo == PlatformDefine.MSG_GET_URBAN_HOME_ZJ_COUNTS) {
            RetData result = (RetData) data;
        } else if (interfaceNo == PlatformDefine.MSG_GET_URBAN_LITE_HOME_COUNTS) {
            RetData result = (RetData) data;
        } else if (interfaceNo == PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST) {
            dealExposureList(data);
        } else if (interfaceNo == PlatformDefine.MSG_WJ_GET_CAR_NUM_LIST) {
            // Rebuilds carNumList from the plate strings, using each plate's list position as its
            // id. The plate matching the saved one is pre-checked, so the sign dialog opens on it.
            // An empty or null list leaves carNumList empty.
            RetData ret = (RetData) data;
            List<String> list = (List<String>) ret.getData();
            String selectCarNo = SharedUtils.getDriverCarNo();
            carNumList.clear();
            if (!SysUtil.isListEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    IdName idName = new IdName(i, list.get(i));
                    if (SysUtil.equals(idName.getName(), selectCarNo)) {
                        idName.setChecked(true);
                    }
                    carNumList.add(idName);
                }
            }
        } else if (interfaceNo == PlatformDefine.MSG_WJ_DO_DRIVER_SIGN) {
            dealExposureList(data);
        } else {
            dealHomeData(activity, interfaceNo, requestCode, data);
        }
    }

    /**
     * Shows exposed-station titles in the top view. A null reply, null payload or empty list
     * returns without touching what is already shown.
     */
    private void dealExposureList(Object data) {
        RetData result = (RetData) data;
        if (result == null) {
            return;
        }
        ExposedStationData esData = (ExposedStationData) result.getData();
        if (esData == null) {
            return;
        }
        List<ExposedStationItem> esList = esData.getLists();
        if (!SysUtil.isListEmpty(esList)) {
            List<String> esTitle = new ArrayList<>();
            for (ExposedStationItem item : esList) {
                esTitle.add(item.getTitle());
            }
            //设置暴露站点显示
            homeTopView.setEs(esTitle);
        }
    }

    /**
     * Any failed request only hides the progress dialog. Panels keep their earlier values.
     */
    @Override
    public void httpCallBackListenerError(int interfaceNo, int requestCode, Object data) {
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolCarNo:
                setCarNum();
                break;
            case R.id.toolFormOrc:
                IntentUtils.startActivity(activity, WjDriverOrcCreateActivity.class, null);
                break;
            case R.id.toolCarOrc:
                // The plate QR needs a signed-in plate. With none saved, an error dialog appears
                // whose OK button starts the sign-in flow instead.
                String carNo = SharedUtils.getDriverCarNo();
                if (SysUtil.isStrEmpty(carNo)) {
                    DialogUtils.showErrorDialog(activity, "错误提示", "请签到后再查看车牌二维码", new DialogUtils.DialogOKListener() {
                        @Override
                        public void positive() {
                            setCarNum();
                        }
                    });
                } else {
                    IntentUtils.startActivity(activity, WjDriverOrcCreateActivity.class, null);
                }

                break;
            default:
        }
    }

    /**
     * Plates the driver may sign in with. It is filled by the plate-list reply and read by
     * setCarNum and showSign.
     */
    private List<IdName> carNumList = new ArrayList<>();

    /**
     * Marks the saved plate as checked and shows the text of each checked entry in the label, so
     * the last checked entry in the list wins. Other entries are not unchecked here. Example: with
     * A already checked and B saved, both end up checked and the label shows B.
     */
    private void setCarNum() {
        String selectCarNo = SharedUtils.getDriverCarNo();
        if (!SysUtil.isListEmpty(carNumList)) {
            for (IdName name : carNumList) {
                if (SysUtil.equals(name.getName(), selectCarNo)) {
                    name.setChecked(true);
                }
                if (name.isChecked()) {
                    toolCarNo.setText(name.getName());
                }
            }
        }
        // Without any plate there is nothing to sign in with, so the location lookup is never
        // started.
        if (SysUtil.isListEmpty(carNumList)) {
            ToastUtils.showOnceShort("没有可用的车牌号码");
            return;
        }
        DialogUtils.showProgressDialog(activity);
        // Each tap creates a new LocationUtil and replaces the field. The listener stops it after
        // the first result, good or bad, so one tap gives one reading.
        locationUtil = new LocationUtil(activity, new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // GPS, offline, network and cached fixes are accepted. Any other type, or a null
                // location, counts as a failure.
                if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeCacheLocation)) {
                    String address = location.getAddrStr();
                    if (!SysUtil.isStrEmpty(address)) {
                        // Every "中国" substring is removed from the address, so the stored address
                        // begins at the province.
                        address = address.replace("中国", "");
                    }
                    locationData = new LocationDataLite();
                    locationData.setLat(location.getLatitude());
                    locationData.setLng(location.getLongitude());
                    // When Baidu gives no address text, the coordinates are stored instead, for
                    // example "(30.5,114.3)".
                    locationData.setAddress(
                            SysUtil.isStrEmpty(address)
                                    ?
                                    "(" + location.getLatitude() + "," + location.getLongitude() + ")"
                                    :
                                    address
                    );
                    DialogUtils.hideProgressDialog(activity);
                    locationUtil.stop();
                    // showSign is only reached after locationData is set, and workSign depends on
                    // that.
                    showSign();
                } else {
                    DialogUtils.hideProgressDialog(activity);
                    MProgressDialog.showToastLongNok(activity, "获取地址失败, 请开启定位然后重试");
                    locationUtil.stop();
                }
            }
        });
        locationUtil.start();
    }

    private LocationUtil locationUtil;
    private LocationDataLite locationData;

    /**
     * The positive button means signing on, which needs a plate picked from carNumList. The
     * negative button means signing off, which sends no plate.
     */
    private void showSign() {
        DialogUtils.showDialog(activity, true, true, "操作提示", "请选择操作类型", "上班签到", "下班签到",
                new DialogUtils.DialogOKCancelListener() {
                    @Override
                    public void positive() {
                        new WjShowIdNameChooseDialog(carNumList).show(activity, "选择车牌签到", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                            @Override
                            public void onChoose(IdName item) {
                                workSign(item, true);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    }

                    @Override
                    public void negative() {
                        workSign(null, false);
                    }
                });
    }


    /**
     * car_no is null for sign-off. The reply callback may arrive off the main thread, so all view
     * and preference updates are posted to the UI thread.
     */
    private void workSign(IdName item, boolean workOn) {
        String car_no = item == null ? null : item.getName();
        HttpQueryUtils.share().queryWjTrashHome.doDriverSign(car_no,
                workOn,
                locationData.getLat(),
                locationData.getLng(),
                locationData.getAddress(),
                new HttpUtil.setOnHttpCallBackListener() {
                    @Override
                    public void onHttpCallBackListener(int type, int ret, Object obj) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ret == 0) {
                                        RetData retData = (RetData) obj;
                                        // The saved plate is first set to the label's current
                                        // text. When the reply body is non-null it is overwritten
                                        // just below with the new plate, or cleared on sign-off.
                                        SharedUtils.setDriverCarNo(toolCarNo.getText().toString().trim());
                                        if (activity != null && retData != null) {
                                            toolCarNo.setText(item == null ? "签到" : item.getName());
                                            // Signing off unchecks every plate and clears the
                                            // saved plate, so the next sign-in dialog starts with
                                            // nothing selected.
                                            if (item == null) {
                                                if (!SysUtil.isListEmpty(carNumList)) {
                                                    for (IdName name : carNumList) {
                                                        name.setChecked(false);
                                                    }
                                                }
                                                SharedUtils.setDriverCarNo("");
                                            } else {
                                                SharedUtils.setDriverCarNo(item.getName());
                                            }
                                            MProgressDialog.showToastLongOk(activity, retData.getMsg());
                                        }
                                    } else {
                                        // A non-zero result resets the label to "签到" but leaves
                                        // the saved plate as it was.
                                        toolCarNo.setText("签到");
                                        if (activity != null) {
                                            MProgressDialog.showToastLongNok(activity, "签到失败,请重试");
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }


    private void queryExposureStationList() {
        HttpQueryUtils.share().queryHome.getExposureStationList(
                -1,
                -1,
                "",
                -1,
                null,
                null,
                this
        );
    }

    /**
     * The progress dialog opened here is closed by hideDialog at the end of dealHomeData or in the
     * error callback.
     */
    private void getHomeData() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeData(this);
    }

    /**
     * Cache of the latest dashboard data. The full home reply replaces it, and each section reply
     * replaces only its own part before that section is redrawn.
     */
    private WjHomeData wjHomeData = new WjHomeData();

    /**
     * Every getHome* method below works the same way. The first call only clears its flag and
     * returns, so a request goes out from the second call onward. The initial figures come from
     * the full home-data request instead.
     */
    private void getHomeTransAudit(String start, String end) {
        if (firistAudit) {
            firistAudit = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeTransAudit(start, end, this);

    }

    private boolean firistAudit = true;

    private void getHomeApply() {
        if (firistAppeal) {
            firistAppeal = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeApplyCount(this);
    }

    private boolean firistAppeal = true;

    private void getHomeIn(String start, String end) {
        if (firistIn) {
            firistIn = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeIn(start, end, this);
    }

    private boolean firistIn = true;

    private void getHomeOut(String start, String end) {
        if (firistOut) {
            firistOut = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeOut(start, end, this);
    }

    private boolean firistOut = true;

    private void getHomeHT(String start, String end) {
        if (firistHT) {
            firistHT = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeHTCount(start, end, this);
    }

    private boolean firistHT = true;

    private void getHomeIllegal(String start, String end) {
        if (firistIllegal) {
            firistIllegal = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeIllegal(start, end, this);
    }

    private boolean firistIllegal = true;

    private void getHomeAlarm(String start, String end) {
        if (firistAlarm) {
            firistAlarm = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeAlarm(start, end, this);
    }

    private boolean firistAlarm = true;

    private void getHomeTicket(int status, String start, String end) {
        if (firistTicket) {
            firistTicket = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeTicket(status, start, end, this);
    }


    private boolean firistTicket = true;


    /**
     * Handles the full home-data reply and the per-section replies. hideDialog runs after every
     * branch, including numbers that match none of them.
     */
    private void dealHomeData(Activity activity, int interfaceNo, int code, Object data) {
        //home
        if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_DATA) {
            RetData result = (RetData) data;
            // The whole cache is replaced, then every panel is redrawn from it. Each setter
            // returns early when its view or its part of the data is null.
            wjHomeData = (WjHomeData) result.getData();
            setHomeTop();
            setGps();
            setHomeTicket();
            setHomeIllegal();
            setHomeApply();
            setHomeAlarm();
            setHomeTransAudit();
            setHomeHT();
            setHomeIn();
            setHomeOut();
        }
        //申诉
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_APPLY_COUNT) {
            RetData result = (RetData) data;
            List<WjHomeApplyCount> countList = (List<WjHomeApplyCount>) result.getData();
            wjHomeData.setApply_count(countList);
            setHomeApply();
        }
        //运输情况 入
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_IN) {
            RetData result = (RetData) data;
            List<WjHomeInOut> inList = (List<WjHomeInOut>) result.getData();
            wjHomeData.setIn(inList);
            setHomeIn();
        }
        //运输情况 出
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_OUT) {
            RetData result = (RetData) data;
            List<WjHomeInOut> outList = (List<WjHomeInOut>) result.getData();
            wjHomeData.setOut(outList);
            setHomeOut();
        }
        //合同计划
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_PLAN_COUNT) {
            RetData result = (RetData) data;
            WjHomePlanCount htCount = (WjHomePlanCount) result.getData();
            wjHomeData.setPlan_count(htCount);
            setHomeHT();
        }
        //违法事故
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_ILLEGAL) {
            RetData result = (RetData) data;
            WjHomeIllegal illegal = (WjHomeIllegal) result.getData();
            wjHomeData.setIllegal(illegal);
            setHomeIllegal();
        }
        //告警
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_ALARM) {
            RetData result = (RetData) data;
            List<WjHomeAlarm> alarmList = (List<WjHomeAlarm>) result.getData();
            wjHomeData.setAlarm(alarmList);
            setHomeAlarm();
        }
        //电子联单
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_TICKETS) {
            RetData result = (RetData) data;
            WjHomeTicket ticket = (WjHomeTicket) result.getData();
            wjHomeData.setTickets(ticket);
            setHomeTicket();
        }
        //转移计划
        else if (interfaceNo == PlatformDefine.MSG_WJ_GET_HOME_TRANS_AUDIT) {
            RetData result = (RetData) data;
            WjHomeAudit homeAudit = (WjHomeAudit) result.getData();
            wjHomeData.setAudit(homeAudit);
            setHomeTransAudit();
        }
        hideDialog();
    }

    /**
     * Fills the top view from user_data, then decides the right-hand bar by role, checking TP or
     * transport driver first, then transport company, then SI.
     */
    private void setHomeTop() {
        if (homeTopView == null) {
            return;
        }
        if (wjHomeData.getUser_data() == null) {
            return;
        }
        WjHomeUserData userData = wjHomeData.getUser_data();
        homeTopView
                .setAqi(userData.getAqi())
                .setPm10(userData.getPm10())
        ;
        if (KayoUtils.userTP() || KayoUtils.userTransDriver()) {
            // TP users and transport drivers get no right bar, which removes the "信用等级 A"
            // placeholder set in initView.
            homeTopView.setRightBar(null);
        } else if (KayoUtils.userTransCompany()) {
            String level = userData.getTransport_level();
            if (SysUtil.isStrEmpty(level)) {
                // A transport company with no level on record is shown as "信用等级 A".
                level = "A";
            }
            homeTopView.setRightBar("信用等级 " + level);
        } else if (KayoUtils.userSI()) {
            homeTopView.setRightBar("违规申诉 " + userData.getApply_count());
        }
        String carNo = userData.getCar_num();
        // Only a value that passes KayoUtils.isCarNo is saved as the driver's plate. Anything else
        // clears the saved plate but leaves the label text unchanged.
        if (!SysUtil.isStrEmpty(carNo) && KayoUtils.isCarNo(carNo)) {
            SharedUtils.setDriverCarNo(carNo);
            if (toolCarNo != null) {
                toolCarNo.setText(carNo);
            }
        } else {
            SharedUtils.setDriverCarNo("");
        }
        // SIPour users keep the work-site address chosen through setHomeTopAddress, so the
        // department name is not written over it.
        if (!SysUtil.isStrEmpty(userData.getDepartment_name()) && !KayoUtils.userSIPour()) {
            homeTopView.setAddress(userData.getDepartment_name());
        }
        if (!SysUtil.isStrEmpty(userData.getPosition_name())) {
            homeTopView.setPosition(userData.getPosition_name());
        }
        if (!SysUtil.isListEmpty(wjHomeData.getExport())) {
            homeTopView.setEs(wjHomeData.getExport());
        } else {
            // With no exposed stations the top view shows the app name as a single entry, so it
            // never shows an empty list.
            homeTopView.setEs(Collections.singletonList(KayoUtils.getString(R.string.app_name)));
        }

    }

    private void setGps() {
        if (tabGps == null) {
            return;
        }
        if (SysUtil.isListEmpty(wjHomeData.getGps())) {
            return;
        }
        // Each GPS entry fills the slot at the same index, with its value shown as text.
        for (int i = 0; i < wjHomeData.getGps().size(); i++) {
            WjHomeGps gps = wjHomeData.getGps().get(i);
            tabGps.setGPSValue(i, gps.getValue() + "");
        }
    }

    private void setHomeTicket() {
        if (tabForm == null) {
            return;
        }
        if (wjHomeData.getTickets() == null) {
            return;
        }
        WjHomeTicket formData = wjHomeData.getTickets();

        // The ticket panel has three fixed slots: 0 for transporting, 1 for finished and 2 for
        // volume.
        tabForm.setHomeFormValue(0, formData.getTransporting());
        tabForm.setHomeFormValue(1, formData.getFinish());
        tabForm.setHomeFormValue(2, formData.getVolume());
    }


    private void setHomeAlarm() {
        if (tabAlarm == null) {
            return;
        }
        if (SysUtil.isListEmpty(wjHomeData.getAlarm())) {
            return;
        }

        int allVth = 0;
        List<IdName> nameList = new ArrayList<>();
        int maxVth = 0;
        // The local alarm table is cleared and refilled from this reply, so it always mirrors the
        // last alarm data shown.
        taskDB.wjHomeAlarmTable.delete();
        for (WjHomeAlarm wjHomeAlarm : wjHomeData.getAlarm()) {
            taskDB.wjHomeAlarmTable.insert(wjHomeAlarm);
            allVth += wjHomeAlarm.getCount();
            if (wjHomeAlarm.getCount() > maxVth) {
                maxVth = wjHomeAlarm.getCount();
            }
            // Each alarm type becomes a legend entry with its id, name and colour, in the same
            // order as the bars set below.
            nameList.add(new IdName(wjHomeAlarm.getAlarm_type(), wjHomeAlarm.getAlarm_name(),
                    wjHomeAlarm.getColorValue()));
        }

        tabAlarm
                .setSubTitle(allVth + "次", Color.parseColor("#1E6FF4"))
                .setAlarm(nameList)
        ;

        for (int j = 0; j < wjHomeData.getAlarm().size(); j++) {
            WjHomeAlarm alarm = wjHomeData.getAlarm().get(j);

            // Each bar's scale is the larger of the highest count and that alarm's own base.
            // Example: counts 3 and 7 with bases 5 and 10 give a total of "10次" and a highest
            // count of 7. The first bar is scaled to 7 and the second to 10.
            tabAlarm.setAlarmValue(
                    j,
                    alarm.getCount(),
                    (
                            maxVth > alarm.getBase() ? maxVth : alarm.getBase()
                    )
            );
        }
    }


    /**
     * Returns unless the appeal tab view, the apply counts and the inner appeal view are all
     * present.
     */
    private void setHomeApply() {
        if (tabFormAppeal == null) {
            return;
        }
        if (SysUtil.isListEmpty(wjHomeData.getApply_count())) {
            return;
        }
        if (tabFormAppeal.getHomeFormAppealView() == null) {
            return;
        }

        List<WjHomeApplyCount> list = wjHomeData.getApply_count();

        WjHomeFormAppealView appealView = tabFormAppeal.getHomeFormAppealView();

        for (WjHomeApplyCount count : list) {
            // Statuses start at 1 while slots start at 0, so status 1 fills slot 0 and status 2
            // fills slot 1.
            appealView.setCount(count.getStatus() - 1, count.getCount());
        }
    }

    private void setHomeIllegal() {
        if (tabIllegal == null) {
            return;
        }
        if (wjHomeData.getIllegal() == null) {
            return;
        }

        WjHomeIllegal illegal = wjHomeData.getIllegal();

        // Slot 0 holds the illegal count and slot 1 the accident count.
        tabIllegal.setIllegalValue(0, illegal.getIllegal_count());
        tabIllegal.setIllegalValue(1, illegal.getAccident_count());

    }


    private void setHomeTransAudit() {
        if (tabTransportAudit == null) {
            return;
        }
        if (wjHomeData.getAudit() == null) {
            return;
        }
        // Slot 0 shows the audit count and slot 1 the interim count, both with the unit "条".
        tabTransportAudit.setContractValue(0, wjHomeData.getAudit().getAudit_count(), "条");
        tabTransportAudit.setContractValue(1, wjHomeData.getAudit().getInterim(), "条");
    }


    private void setHomeHT() {
        if (tabContract == null) {
            return;
        }
        if (wjHomeData.getPlan_count() == null) {
            return;
        }

        WjHomePlanCount homePlanCount = wjHomeData.getPlan_count();

        // Slot 0 is the dinas plan count and slot 1 the concrete plan count.
        tabContract.setContractValue(0, homePlanCount.getDinas_plan_count());
        tabContract.setContractValue(1, homePlanCount.getConcrete_plan_count());
    }


    /**
     * Builds the legend first, then the values. Ids run 0, 1, 2 in data order, so each legend
     * entry and its value share an index.
     */
    private void setHomeIn() {
        if (tabIn == null) {
            return;
        }
        if (wjHomeData.getIn() == null) {
            return;
        }

        List<WjHomeInOut> data = wjHomeData.getIn();
        List<IdName> list = new ArrayList<>();

        list.clear();
        int id = 0;
        for (WjHomeInOut inOut : data) {

            list.add(new IdName(id, inOut.getName(), inOut.getColorValue()));
            id++;
        }
        tabIn.setInOutView(list);

        int index = 0;
        for (WjHomeInOut inOut : data) {

            // Each entry's volume is drawn against its own base.
            tabIn.setInOutValue(index, inOut.getVolume(), inOut.getBase());
            index++;
        }

    }


    private void setHomeOut() {
        if (tabIn == null) {
            return;
        }
        if (wjHomeData.getOut() == null) {
            return;
        }

        // Same legend-then-values build as setHomeIn, applied to the out-bound data and tabOut.
        List<WjHomeInOut> data = wjHomeData.getOut();

        List<IdName> list = new ArrayList<>();
        list.clear();
        int id = 0;
        for (WjHomeInOut inOut : data) {
            list.add(new IdName(id, inOut.getName(), inOut.getColorValue()));
            id++;
        }

        tabOut.setInOutView(list);

        int index = 0;
        for (WjHomeInOut inOut : data) {
            tabOut.setInOutValue(index, inOut.getVolume(), inOut.getBase());
            index++;
        }


    }


    /**
     * Work sites loaded from the local userInfoInstance table. showInstancePickDialog reads and
     * updates this same list.
     */
    private List<UserInfoInstance> instanceList;

    /**
     * Only the SIPour role uses work sites. For everyone else the address stays as set from the
     * user record and home data.
     */
    private void setHomeTopAddress() {
        if (!KayoUtils.userSIPour()) {
            return;
        }
        homeTopView.getInstanceRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstancePickDialog();
            }
        });

        // The list is loaded and tested in one step. When it is empty, the department name from
        // the user record is shown, since empty is always true on this branch.
        if (SysUtil.isListEmpty(instanceList = taskDB.userInfoInstanceTable.loadData())) {
            String defStr = "点此选择工作地点";
            boolean empty = SysUtil.isListEmpty(instanceList);
            String address = empty ? userInfo.getDepartment_name() : defStr;
            homeTopView.setAddress(address);
            return;
        }
        String defStr = "点此选择工作地点";
        // The first checked site supplies the label. If no site is checked, the prompt to pick a
        // work site stays.
        for (UserInfoInstance instance : instanceList) {
            if (instance.isChecked()) {
                defStr = instance.getInstance_name();
                break;
            }
        }
        boolean empty = SysUtil.isListEmpty(instanceList);
        String address = empty ? userInfo.getDepartment_name() : defStr;
        homeTopView.setAddress(address);


    }

    private void showInstancePickDialog() {

        // One dialog item per site, keeping its current checked state, so the dialog opens on the
        // site now in use.
        List<CheckDataDialogItem<UserInfoInstance>> list = new ArrayList<>();

        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                CheckDataDialogItem item = new CheckDataDialogItem();
                item.setChecked(instance.isChecked());
                item.setData(instance);
                item.setName(instance.getInstance_name());
                list.add(item);
            }
        }

        new CheckDataDialog<UserInfoInstance>().show(activity, "请选择工作地点",
                false, list, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
                    @Override
                    public void onCallBack(UserInfoInstance data) {
                        if (data != null) {
                            // Picking a site checks only entries whose instance id and department
                            // id both match the pick, and unchecks every other entry. Each entry
                            // is written back to the table together with an object holding just
                            // its two ids. The top address changes only when a match is found.
                            for (UserInfoInstance instance : instanceList) {
                                UserInfoInstance edit = new UserInfoInstance();
                                edit.setInstance_id(instance.getInstance_id());
                                edit.setDepartment_id(instance.getDepartment_id());
                                if (instance.getInstance_id()
                                        .intValue()
                                        ==
                                        data.getInstance_id()
                                                .intValue()
                                        &&
                                        instance.getDepartment_id()
                                                .intValue()
                                                ==
                                                data.getDepartment_id()
                                                        .intValue()
                                ) {
                                    instance.setChecked(true);
                                    homeTopView.setAddress(instance.getInstance_name());
                                } else {
                                    instance.setChecked(false);
                                }
                                taskDB.userInfoInstanceTable.update(instance, edit);
                            }
                        }
                    }

                    @Override
                    public void onCallCancel() {

                    }
                });
    }

}
