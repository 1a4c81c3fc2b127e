/*
 * Builds a home dashboard fragment inside WjSIMainActivity. createView loads the stored user, then
 * initView wires the toolbar shortcuts, the header view and the contract, in, out, form, appeal
 * and alarm sections, and sends one combined home-data request. Replies reaching
 * httpCallBackListener are dispatched by flag, and any flag it does not handle goes to
 * dealHomeData. That method stores the payload in the shared wjHomeData model and redraws the
 * matching section through its setHome* method. Tab and dialog callbacks keep the chosen ranges
 * and types in fields and re-request one section, or copy them into static fields of the driver
 * form and alarm fragments before asking the activity to switch pages.
 */
package cn.melrolin.tfblue.ui.wj.state_investment.fragment;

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
import cn.melrolin.tfblue.ui.homepage.CommonFlowActivity;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverAppealActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverFormOrcActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverOrcCreateActivity;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverAlarmFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverFormFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverHomeFragment;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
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
import com.sellatra.commonlib.enums.NumTextEnum;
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
 * Passed as the callback to every request it sends, and set as the click listener of the two OCR
 * toolbar buttons; the header, tabs and dialogs use anonymous listeners instead.
 */
public class WjSIHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private WjHomeTopView homeTopView;

    /**
     * Work-site list shared by setHomeTopAddress, the picker dialog and the user-instance reply.
     * It is null until one of them loads it, and the picker changes checked flags on these same
     * objects before writing them back.
     */
    private List<UserInfoInstance> instanceList;

    /**
     * Section widgets; each setHome* method checks its widget for null and leaves the section
     * untouched while it is unset.
     */
    private WjHomeTitleTabView tabGps,
            tabContract,
            tabIn,
            tabOut,
            tabTransportAudit,
            tabForm,
            tabFormAppeal,
            tabAlarm,
            tabIllegal;

    /**
     * formCheckType is the last tab picked in the form section and stays null until a tab is
     * clicked; formCheckStatus is the last status item tapped there; alarmCheckType is the last
     * alarm type tapped. All three are handed to the driver fragments on page switches.
     */
    private IdName formCheckType, formCheckStatus, alarmCheckType;
    /**
     * Form and alarm ranges default to today's start and end and are replaced by the start and end
     * of the time item the user picks.
     */
    private String formStart = TimeUtils.getTodayStart(), formEnd = TimeUtils.getTodayEnd();
    private String alarmStart = TimeUtils.getTodayStart(), alarmEnd = TimeUtils.getTodayEnd();
    private String illegalStart = null, illegalEnd = null;

    /**
     * Latest home payload. The combined reply replaces the whole object; each partial reply
     * overwrites one part, so the other sections keep their earlier values.
     */
    private WjHomeData wjHomeData = new WjHomeData();

    /**
     * One flag per partial request. Each getHome* method consumes its flag on the first call and
     * sends nothing, so only later calls reach the network; initial values for every section come
     * from the combined getHomeData reply.
     */
    private boolean firistAudit = true;
    private boolean firistAppeal = true;
    private boolean firistIn = true;
    private boolean firistOut = true;
    private boolean firistHT = true;
    private boolean firistIllegal = true;
    private boolean firistAlarm = true;
    private boolean firistTicket = true;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    /**
     * Shared static instance. newInstance creates it only when none exists and otherwise returns
     * it. newInstance2 and newInstance3 always replace it, so a later newInstance returns the
     * newest one.
     */
    public static WjSIHomeFragment fragment;
    public static WjSIHomeFragment newInstance() {
        if (fragment == null) {
            fragment = new WjSIHomeFragment();
        }
        return fragment;
    }

    public static WjSIHomeFragment newInstance2() {
        fragment = new WjSIHomeFragment();
        return fragment;
    }

    public static WjSIHomeFragment newInstance3() {
        fragment = new WjSIHomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent. userInfo must be loaded before initView, which reads it for the
        // header and for the address fallback.
        View view = View.inflate(activity, R.layout.wj_fragment_si_home, null);
        userInfo = taskDB.userInfoTable.getUserInfo();
        initRefreshView(view, this);
        initView(view);
        return view;
    }

    private UserInfo userInfo;

    private AppCompatTextView toolCarNo;
    private RoundLayout toolFormOrc,toolCarOrc;

    private void initView(View view) {
        // The host is cast to WjSIMainActivity, so this fragment assumes that activity. Its
        // toolbar is hidden in favour of the fragment's own toolbar, and the bottom navigation is
        // shown.
        Toolbar toolbar = ((WjSIMainActivity)activity).getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            ((WjSIMainActivity)activity).showBottomNavigationView(true);
        }
        initFragmentToolbar(view);
        toolCarNo = view.findViewById(R.id.toolCarNo);
        toolFormOrc = view.findViewById(R.id.toolFormOrc);
        toolCarOrc = view.findViewById(R.id.toolCarOrc);
        toolFormOrc.setOnClickListener(this);
        toolCarOrc.setOnClickListener(this);
        homeTopView = view.findViewById(R.id.homeTopView);
        tabContract = view.findViewById(R.id.tabContract);
        tabOut = view.findViewById(R.id.tabOut);
        tabIn = view.findViewById(R.id.tabIn);
        tabForm = view.findViewById(R.id.tabForm);
        tabFormAppeal = view.findViewById(R.id.tabFormAppeal);
        tabAlarm = view.findViewById(R.id.tabAlarm);

        // Each section gets its tabs, titles and listeners here; getHomeData then fills values for
        // all of them from one reply.
        initContract();
        initOut();
        initIn();
        initFormTab();
        initFormAppeal();
        initAlarmTab();

        getHomeData();

        // Runs before the role check below, so the text, colour and click listener set there for
        // toolCarNo take effect after this shared setup.
        WjDriverHomeFragment.setWjToolbar(toolCarNo,toolFormOrc,toolCarOrc);

        // For any role other than "106" (compared as strings), the plate view becomes a shortcut
        // that opens CommonFlowActivity on the new-car-alarm flow.
        if (!SysUtil.equals(SharedUtils.getUserRole(), "106")) {
            toolCarNo.setVisibility(View.VISIBLE);
            toolCarNo.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            toolCarNo.setText("车辆告警");
            toolCarNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonFlowActivity.
                            Companion.
                            startAction(activity, NumTextEnum.URBAN_SITE_NEW_CAR_ALARM.getType(),
                                    NumTextEnum.URBAN_SITE_NEW_CAR_ALARM.getTitle());
                }
            });
        }


        // Tapping the exposed-station strip in the header opens the exposureNewStation route.
        homeTopView.setOnEsClick(new WjHomeTopView.EsClick() {
            @Override
            public void OnEsClick() {
                ARouterIntent.startActivity("/tfblue_home/exposureNewStation");
            }
        });
        // Header starts with placeholder values (appeal count 0, AQI 0, PM10 0) until setHomeTop
        // fills them; userInfo must be non-null here or these getters throw.
        homeTopView.setName(userInfo.getName()).setPosition(userInfo.getPosition_name())
                .setAddress(userInfo.getDepartment_name()).setRightBar("违规申诉 0")
                .setAqi(0).setPm10(0);
        // Must follow setAddress above, because for userSIPour users it replaces the department
        // address with the chosen work site.
        setHomeTopAddress();
    }

    /**
     * The last entry of the time list is preselected at index size minus 1; with 4 entries that is
     * index 3. Picking a tab re-requests contract counts for that item's start and end, and item
     * clicks only log.
     */
    private void initContract() {
        List<IdName> homeContractInOutTimeList = WjDataUtils.getHomeContractInOutTimeList();
        tabContract.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                getHomeHT(idName.getStartTime(), idName.getEndTime());
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
            }

            @Override
            public void onRightClick() {

            }
        });
        if (!SysUtil.isListEmpty(homeContractInOutTimeList)) {
            tabContract.setTab(homeContractInOutTimeList.size() - 1, homeContractInOutTimeList);
        }
        tabContract.setContractData(WjDataUtils.getContractTypeList());
        tabContract.setTitle("合同数量").showRightBtn(false);
    }

    /**
     * Same tab pattern as initContract: picking a tab re-requests outgoing volume for that item's
     * range, and the legend starts from the static out-type list.
     */
    private void initOut() {
        List<IdName> homeContractInOutTimeList = WjDataUtils.getHomeContractInOutTimeList();
        tabOut.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                getHomeOut(idName.getStartTime(), idName.getEndTime());
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
            }

            @Override
            public void onRightClick() {

            }
        });
        if (!SysUtil.isListEmpty(homeContractInOutTimeList)) {
            tabOut.setTab(homeContractInOutTimeList.size() - 1, homeContractInOutTimeList);
        }
        tabOut.setInOutView(WjDataUtils.getOutTypeList());
        tabOut.setTitle("出货量").showRightBtn(false);
    }

    /**
     * Same tab pattern for incoming volume; setHomeIn later replaces the legend with the types
     * from the reply.
     */
    private void initIn() {
        List<IdName> homeContractInOutTimeList = WjDataUtils.getHomeContractInOutTimeList();
        tabIn.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                getHomeIn(idName.getStartTime(), idName.getEndTime());
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
            }

            @Override
            public void onRightClick() {

            }
        });
        if (!SysUtil.isListEmpty(homeContractInOutTimeList)) {
            tabIn.setTab(homeContractInOutTimeList.size() - 1, homeContractInOutTimeList);
        }
        tabIn.setInOutView(WjDataUtils.getInTypeList());
        tabIn.setTitle("入库量").showRightBtn(false);
    }

    /**
     * Tabs choose the trash type (formCheckType), the subtitle arrow picks a time range, and
     * status items open the form page. Both the tab click and the range choice resend
     * getHomeTicket with the type id and the current formStart and formEnd.
     */
    private void initFormTab() {
        List<IdName> formStatus = WjDataUtils.getFormStatus(true);
        List<IdName> homeFormTimeList = WjDataUtils.getHomeFormTimeList(true);
        tabForm.setOnTabClick(new WjHomeTitleTabView.OnTabClick() {
            @Override
            public void onTabClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                formCheckType = idName;
                getHomeTicket(formCheckType.getId(), formStart, formEnd);
            }

            @Override
            public void onRightClick() {
                // The range dialog opens only when the time list is non-empty. An item whose id is
                // -1 shows the subtitle "日期" instead of its own name, while its start and end are
                // still copied into the range.
                if (!SysUtil.isListEmpty(homeFormTimeList)) {
                    new WjShowIdNameChooseDialog(homeFormTimeList)
                            .show(activity, "请选择", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                                @Override
                                public void onChoose(IdName idName) {
                                    DLog.e("🐋", idName.toString());
                                    String name = idName.getName();
                                    if (-1 == idName.getId()) {
                                        name = "日期";
                                    }
                                    tabForm.setSubTitle(name, -1);
                                    formStart = idName.getStartTime();
                                    formEnd = idName.getEndTime();
                                    getHomeTicket(formCheckType.getId(), formStart, formEnd);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                // Filters go to WjDriverFormFragment through static fields with keepData set, and
                // they are written before gotoFormPage is called.
                formCheckStatus = idName;
                WjDriverFormFragment.checkStatus = formCheckStatus;
                WjDriverFormFragment.checkedType = formCheckType;
                WjDriverFormFragment.startTime = formStart;
                WjDriverFormFragment.endTime = formEnd;
                WjDriverFormFragment.keepData = true;
                ((WjSIMainActivity)activity).gotoFormPage();
            }
        });
        // The last trash type is preselected, and the subtitle starts at "当天" to match formStart
        // and formEnd, which default to today.
        List<IdName> formTrashTypes = WjDataUtils.getFormTrashTypes(true);
        tabForm.setTab(formTrashTypes.size() - 1, formTrashTypes).showDownArrow(true)
                .showRightArrow(false).showSubSubTitle(false).setSubTitle("当天", -1)
                .setTitle("电子联单").setFormData(formStatus);
    }

    private void initFormAppeal() {
        tabFormAppeal.setTitle("违规申诉").showRightBtn(false);
        // Each appeal status item opens WjDriverAppealActivity with the tapped IdName as its
        // argument.
        tabFormAppeal.setFormAppeal(WjDataUtils.getFormAppealStatus(), new WjHomeFormAppealView.OnClick() {
            @Override
            public void onClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                IntentUtils.startActivity(activity, WjDriverAppealActivity.class, idName);
            }
        });
    }

    private void initAlarmTab() {
        // Tabs change alarmStart and alarmEnd and re-request alarm counts. The right arrow and
        // item taps both copy the current type and range into WjDriverAlarmFragment's static
        // fields before gotoAlarmPage; an item tap first records its own type.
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
                WjDriverAlarmFragment.checkedType = alarmCheckType;
                WjDriverAlarmFragment.startTime = alarmStart;
                WjDriverAlarmFragment.endTime = alarmEnd;
                WjDriverAlarmFragment.keepData = true;
                ((WjSIMainActivity)activity).gotoAlarmPage();
            }

            @Override
            public void onItemClick(IdName idName) {
                DLog.e("🐋", idName.toString());
                alarmCheckType = idName;
                WjDriverAlarmFragment.checkedType = alarmCheckType;
                WjDriverAlarmFragment.startTime = alarmStart;
                WjDriverAlarmFragment.endTime = alarmEnd;
                WjDriverAlarmFragment.keepData = true;
                ((WjSIMainActivity)activity).gotoAlarmPage();
            }
        });
        // Subtitle starts at "0次" in blue until setHomeAlarm writes the summed count, and the
        // alarm types start from the static list.
        List<IdName> homeAlarmTimeList = WjDataUtils.getHomeAlarmTimeList(false);
        tabAlarm.setTab(homeAlarmTimeList.size() - 1, homeAlarmTimeList).showDownArrow(false)
                .showRightArrow(true).showSubSubTitle(true).setSubSubTitle("总告警")
                .setSubTitle("0次", Color.parseColor("#1E6FF4"))
                .setTitle("违规告警").setAlarm(WjDataUtils.getHomeAlarmTypeList(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only for userSIPour users. With no stored work sites it requests them, and the reply is
        // stored in MSG_WJ_GET_USER_INSTANCE. Otherwise the header shows a checked site; the loop
        // does not stop, so if several are checked, the last one is shown.
        if (KayoUtils.userSIPour()) {
            List<UserInfoInstance> userInfoInstanceList = taskDB.userInfoInstanceTable.loadData();
            if (SysUtil.isListEmpty(userInfoInstanceList)) {
                HttpQueryUtils.share().queryUser.getUserInstance(this);
            } else {
                for (UserInfoInstance userInfoInstance : userInfoInstanceList) {
                    if (userInfoInstance.isChecked()) {
                        homeTopView.setAddress(userInfoInstance.getInstance_name());
                    }
                }
            }
        }
    }

    @Override
    public void httpCallBackListener(int flag, int httpWhat, Object result) {
        // The supervise-list reply only hides the dialog, the three count flags are read but do
        // nothing, exposure lists update the header strip, user instances are stored, and every
        // other flag falls through to dealHomeData.
        switch (flag) {
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_LIST:
                RetData httpData_1 = (RetData) result;
                hideDialog();
                break;
            case PlatformDefine.MSG_GET_URBAN_HOME_COUNTS:
                break;
            case PlatformDefine.MSG_GET_URBAN_HOME_ZJ_COUNTS:
                RetData httpData_4 = (RetData) result;
                break;
            case PlatformDefine.MSG_GET_URBAN_LITE_HOME_COUNTS:
                RetData httpData_5 = (RetData) result;
                break;
            case PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST:
                dealExposureList(result);
                break;
            case PlatformDefine.MSG_WJ_GET_USER_INSTANCE:
                RetData retData = (RetData) result;
                // Stored sites are deleted even when retData is null, then refilled from the
                // reply. instanceList is replaced as well, so the picker works on the new objects;
                // the header address is not refreshed here.
                taskDB.userInfoInstanceTable.delete();
                if (null != retData) {
                    instanceList = (List<UserInfoInstance>) retData.getData();
                    if (!SysUtil.isListEmpty(instanceList)) {
                        for (UserInfoInstance userInfoInstance : instanceList) {
                            taskDB.userInfoInstanceTable.insert(userInfoInstance);
                        }
                    }
                }
                break;
            default:
                dealHomeData(activity, flag, httpWhat, result);
                break;
        }
    }

    private void dealExposureList(Object result) {
        // The strip shows one title per station; a null reply, null data or an empty list leaves
        // the current strip unchanged.
        RetData httpData = (RetData) result;
        if (null != httpData) {
            ExposedStationData exposedStationData = (ExposedStationData) httpData.getData();
            if (null != exposedStationData) {
                List<ExposedStationItem> exposedStationList = exposedStationData.getLists();
                if (!SysUtil.isListEmpty(exposedStationList)) {
                    List<String> homeEs = new ArrayList<>();
                    for (ExposedStationItem exposedItem : exposedStationList) {
                        homeEs.add(exposedItem.getTitle());
                    }
                    homeTopView.setEs(homeEs);
                }
            }
        }
    }

    @Override
    public void httpCallBackListenerError(int flag, int httpWhat, Object result) {

        // Only hides the progress dialog, so every section keeps the values it already had.
        hideDialog();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        // For the plate view, the list is built from three fixed entries. The name of the checked
        // entry is shown before the dialog opens, and a choice only updates the text; nothing is
        // stored.
        switch (v.getId()) {
            case R.id.toolCarNo:
                List<IdName> carNOList = new ArrayList<>();
                carNOList.add(new IdName(1,"川A90900"));
                carNOList.add(new IdName(2,"川A98800",true));
                carNOList.add(new IdName(3,"川A95500"));
                if (!SysUtil.isListEmpty(carNOList)) {
                    for (IdName idName : carNOList) {
                        if (idName.isChecked()) {
                            toolCarNo.setText(idName.getName());
                        }
                    }
                }
                new WjShowIdNameChooseDialog(carNOList)
                        .show(activity, "请选择车牌", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                            @Override
                            public void onChoose(IdName idName) {
                                toolCarNo.setText(idName.getName());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            // Both OCR shortcuts start their activity with no argument.
            case R.id.toolFormOrc:
                IntentUtils.startActivity(activity, WjDriverFormOrcActivity.class, null);
                break;
            case R.id.toolCarOrc:
                IntentUtils.startActivity(activity, WjDriverOrcCreateActivity.class, null);
                break;
        }
    }

    //************************* 网络请求 **********************************
    /**
     * 获取暴露台账列表
     */
    private void queryExposureStationList() {
        // Passes -1, "" and null for every filter; the reply is handled by dealExposureList
        // through the MSG_GET_EXPOSURE_STATION_LIST flag.
        HttpQueryUtils.share().queryHome.getExposureStationList(
                -1, -1, "", -1, null, null, this);
    }

    /**
     * 获取主页数据
     */
    private void getHomeData() {
        // The progress dialog shown here is hidden by dealHomeData after the reply, or by the
        // error callback.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeData(this);
    }

    /**
     * Skipped once through firistAudit. Later calls show the dialog and request transport-audit
     * counts for the given range; the reply is routed to setHomeTransAudit.
     */
    private void getHomeAudit(String startTime, String endTime) {
        if (firistAudit) {
            firistAudit = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeTransAudit(startTime, endTime, this);
    }

    /**
     * Skipped once through firistAppeal. Later calls request appeal counts with no range, and the
     * reply redraws the appeal section.
     */
    private void getHomeAppeal() {
        if (firistAppeal) {
            firistAppeal = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeApplyCount(this);
    }

    /**
     * Skipped once through firistIn; later calls request incoming volume for the chosen range.
     */
    private void getHomeIn(String startTime, String endTime) {
        if (firistIn) {
            firistIn = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeIn(startTime, endTime, this);
    }

    /**
     * Skipped once through firistOut; later calls request outgoing volume for the chosen range.
     */
    private void getHomeOut(String startTime, String endTime) {
        if (firistOut) {
            firistOut = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeOut(startTime, endTime, this);
    }

    /**
     * Skipped once through firistHT. Later calls request contract counts, and the reply arrives as
     * MSG_WJ_GET_HOME_PLAN_COUNT.
     */
    private void getHomeHT(String startTime, String endTime) {
        if (firistHT) {
            firistHT = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeHTCount(startTime, endTime, this);
    }

    /**
     * Skipped once through firistIllegal; later calls request illegal and accident counts for the
     * range.
     */
    private void getHomeIllegal(String startTime, String endTime) {
        if (firistIllegal) {
            firistIllegal = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeIllegal(startTime, endTime, this);
    }

    /**
     * Skipped once through firistAlarm. Later calls request alarm counts for the range, and
     * setHomeAlarm then rewrites the stored alarm table.
     */
    private void getHomeAlarm(String startTime, String endTime) {
        if (firistAlarm) {
            firistAlarm = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeAlarm(startTime, endTime, this);
    }

    /**
     * Skipped once through firistTicket. Callers pass the selected form type's id as checkStatus,
     * together with the current form range.
     */
    private void getHomeTicket(int checkStatus, String startTime, String endTime) {
        if (firistTicket) {
            firistTicket = false;
            return;
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeTicket(checkStatus, startTime, endTime, this);
    }

    /**
     * 处理首页数据
     */
    private void dealHomeData(Activity context, int flag, int httpWhat, Object result) {
        // The full reply replaces wjHomeData and redraws every section. Each partial flag stores
        // its payload in one field and redraws only that section; for example, MSG_WJ_GET_HOME_IN
        // stores its list through setIn and calls setHomeIn. result must be a non-null RetData,
        // because every branch reads it unchecked.
        if (flag == PlatformDefine.MSG_WJ_GET_HOME_DATA) {
            RetData httpData = (RetData) result;
            wjHomeData = (WjHomeData) httpData.getData();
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
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_APPLY_COUNT) {
            RetData httpData = (RetData) result;
            List<WjHomeApplyCount> dataList = (List<WjHomeApplyCount>) httpData.getData();
            wjHomeData.setApply_count(dataList);
            setHomeAppeal();
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_IN) {
            RetData httpData = (RetData) result;
            List<WjHomeInOut> dataList = (List<WjHomeInOut>) httpData.getData();
            wjHomeData.setIn(dataList);
            setHomeIn();
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_OUT) {
            RetData httpData = (RetData) result;
            List<WjHomeInOut> dataList = (List<WjHomeInOut>) httpData.getData();
            wjHomeData.setOut(dataList);
            setHomeOut();
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_PLAN_COUNT) {
            RetData httpData = (RetData) result;
            WjHomePlanCount planCount = (WjHomePlanCount) httpData.getData();
            wjHomeData.setPlan_count(planCount);
            setHomeHT();
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_ILLEGAL) {
            RetData httpData = (RetData) result;
            WjHomeIllegal illegal = (WjHomeIllegal) httpData.getData();
            wjHomeData.setIllegal(illegal);
            setHomeIllegal();
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_ALARM) {
            RetData httpData = (RetData) result;
            List<WjHomeAlarm> alarmList = (List<WjHomeAlarm>) httpData.getData();
            wjHomeData.setAlarm(alarmList);
            setHomeAlarm();
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_TICKETS) {
            RetData httpData = (RetData) result;
            WjHomeTicket ticket = (WjHomeTicket) httpData.getData();
            wjHomeData.setTickets(ticket);
            setHomeTicket();
        } else if (flag == PlatformDefine.MSG_WJ_GET_HOME_TRANS_AUDIT) {
            RetData httpData = (RetData) result;
            WjHomeAudit audit = (WjHomeAudit) httpData.getData();
            wjHomeData.setAudit(audit);
            setHomeTransAudit();
        }
        // Runs for any flag that reaches here, including flags that match no branch, so the dialog
        // never stays up after a reply.
        hideDialog();
    }

    /**
     * 设置首页头部数据
     */
    private void setHomeTop() {
        // Nothing changes until both the header view and user_data exist.
        if (homeTopView != null && wjHomeData.getUser_data() != null) {
            WjHomeUserData userData = wjHomeData.getUser_data();
            homeTopView.setAqi(userData.getAqi()).setPm10(userData.getPm10());
            // 按用户角色显示信用等级/违规申诉
            if (!KayoUtils.userTP() && !KayoUtils.userTransDriver()) {
                if (KayoUtils.userTransCompany()) {
                    String transportLevel = userData.getTransport_level();
                    if (SysUtil.isStrEmpty(transportLevel)) {
                        transportLevel = "A";
                    }
                    homeTopView.setRightBar("信用等级 " + transportLevel);
                } else if (KayoUtils.userSI()) {
                    homeTopView.setRightBar("违规申诉 " + userData.getApply_count());
                }
            } else {
                homeTopView.setRightBar(null);
            }
            // 保存有效的车牌号
            String cardNo = userData.getCar_num();
            // The plate is saved only when it is non-empty and accepted by isCarNo; otherwise the
            // saved plate is cleared to "" and the toolbar text is left as it was.
            if (!SysUtil.isStrEmpty(cardNo) && KayoUtils.isCarNo(cardNo)) {
                SharedUtils.setDriverCarNo(cardNo);
                if (toolCarNo != null) {
                    toolCarNo.setText(cardNo);
                }
            } else {
                SharedUtils.setDriverCarNo("");
            }
            // The department replaces the address only for non-userSIPour users, whose address is
            // otherwise their chosen work site.
            if (!SysUtil.isStrEmpty(userData.getDepartment_name()) && !KayoUtils.userSIPour()) {
                homeTopView.setAddress(userData.getDepartment_name());
            }
            if (!SysUtil.isStrEmpty(userData.getPosition_name())) {
                homeTopView.setPosition(userData.getPosition_name());
            }
            // Without export entries, the strip shows the app name as its only item.
            if (!SysUtil.isListEmpty(wjHomeData.getExport())) {
                homeTopView.setEs(wjHomeData.getExport());
            } else {
                homeTopView.setEs(Collections.singletonList(KayoUtils.getString(R.string.app_name)));
            }
        }
    }

    private void setGps() {
        if (null != tabGps && !SysUtil.isListEmpty(wjHomeData.getGps())) {
            // GPS values are written by list index and turned into text.
            for (int i = 0; i < wjHomeData.getGps().size(); i++) {
                WjHomeGps gps = wjHomeData.getGps().get(i);
                tabGps.setGPSValue(i, gps.getValue() + "");
            }
        }
    }

    private void setHomeTicket() {
        if (null != tabForm && null != wjHomeData.getTickets()) {
            WjHomeTicket homeFormValue = wjHomeData.getTickets();
            // The three form values go to fixed slots 0, 1 and 2: transporting, finish and volume.
            tabForm.setHomeFormValue(0, homeFormValue.getTransporting());
            tabForm.setHomeFormValue(1, homeFormValue.getFinish());
            tabForm.setHomeFormValue(2, homeFormValue.getVolume());
        }
    }

    private void setHomeAlarm() {
        // An empty or null alarm list leaves the section and the stored alarm table untouched.
        // Otherwise the table is rewritten and the legend is rebuilt from the reply's types and
        // colours.
        if (null != tabAlarm && !SysUtil.isListEmpty(wjHomeData.getAlarm())) {
            int total = 0;
            int max = 0;
            List<IdName> alarmTypeList = new ArrayList<>();
            taskDB.wjHomeAlarmTable.delete();
            for (WjHomeAlarm alarm : wjHomeData.getAlarm()) {
                taskDB.wjHomeAlarmTable.insert(alarm);
                total += alarm.getCount();
                if (alarm.getCount() > max) {
                    max = alarm.getCount();
                }
                alarmTypeList.add(new IdName(alarm.getAlarm_type(), alarm.getAlarm_name(), alarm.getColorValue()));
            }
            tabAlarm.setSubTitle(total + "次", Color.parseColor("#1E6FF4")).setAlarm(alarmTypeList);
            for (int i = 0; i < wjHomeData.getAlarm().size(); i++) {
                WjHomeAlarm alarm = wjHomeData.getAlarm().get(i);
                int value = alarm.getCount();
                // Each bar is scaled against the larger of the biggest count and that alarm's own
                // base. Counts 3 and 7 with bases 10 and 5 give the subtitle "10次", and bases 10
                // and 7.
                int base = max > alarm.getBase() ? max : alarm.getBase();
                tabAlarm.setAlarmValue(i, value, base);
            }
        }
    }

    private void setHomeAppeal() {
        if (null != tabFormAppeal && !SysUtil.isListEmpty(wjHomeData.getApply_count())) {
            if (tabFormAppeal.getHomeFormAppealView() == null) {
                return;
            }
            List<WjHomeApplyCount> dataList = wjHomeData.getApply_count();
            WjHomeFormAppealView appealView = tabFormAppeal.getHomeFormAppealView();
            for (WjHomeApplyCount count : dataList) {
                // Status is 1-based: status 1 fills slot 0 and status 3 fills slot 2.
                appealView.setCount(count.getStatus() - 1, count.getCount());
            }
        }
    }

    private void setHomeIllegal() {
        if (null != tabIllegal && null != wjHomeData.getIllegal()) {
            WjHomeIllegal homeIllegalValue = wjHomeData.getIllegal();
            // Illegal count goes to slot 0 and accident count to slot 1.
            tabIllegal.setIllegalValue(0, homeIllegalValue.getIllegal_count());
            tabIllegal.setIllegalValue(1, homeIllegalValue.getAccident_count());
        }
    }

    private void setHomeTransAudit() {
        if (null != tabTransportAudit && null != wjHomeData.getAudit()) {
            // Both audit values are shown with the unit "条", audit count in slot 0 and interim in
            // slot 1.
            tabTransportAudit.setContractValue(0, wjHomeData.getAudit().getAudit_count(), "条");
            tabTransportAudit.setContractValue(1, wjHomeData.getAudit().getInterim(), "条");
        }
    }

    private void setHomeHT() {
        if (null != tabContract && null != wjHomeData.getPlan_count()) {
            WjHomePlanCount homeHTValue = wjHomeData.getPlan_count();
            // Dinas plan count goes to slot 0 and concrete plan count to slot 1.
            tabContract.setContractValue(0, homeHTValue.getDinas_plan_count());
            tabContract.setContractValue(1, homeHTValue.getConcrete_plan_count());
        }
    }

    private void setHomeIn() {
        // The legend is rebuilt from the reply with ids 0, 1, 2 in list order, then each volume is
        // set with its own base at the same index; a null list leaves the section alone.
        if (null != tabIn && null != wjHomeData.getIn()) {
            List<WjHomeInOut> dataList = wjHomeData.getIn();
            List<IdName> inTypeList = new ArrayList<>();
            int inTypeId = -1;
            inTypeList.clear();
            for (WjHomeInOut inOut : dataList) {
                inTypeList.add(new IdName(++inTypeId, inOut.getName(), inOut.getColorValue()));
            }
            inTypeId = 0;
            tabIn.setInOutView(inTypeList);
            for (WjHomeInOut inOut : dataList) {
                tabIn.setInOutValue(inTypeId++, inOut.getVolume(), inOut.getBase());
            }
        }
    }

    /**
     * Uses the same numbering as setHomeIn, applied to the out section's legend and values.
     */
    private void setHomeOut() {
        if (null != tabIn && null != wjHomeData.getOut()) {
            List<WjHomeInOut> dataList = wjHomeData.getOut();
            List<IdName> inTypeList = new ArrayList<>();
            int inTypeId = -1;
            inTypeList.clear();
            for (WjHomeInOut inOut : dataList) {
                inTypeList.add(new IdName(++inTypeId, inOut.getName(), inOut.getColorValue()));
            }
            inTypeId = 0;
            tabOut.setInOutView(inTypeList);
            for (WjHomeInOut inOut : dataList) {
                tabOut.setInOutValue(inTypeId++, inOut.getVolume(), inOut.getBase());
            }
        }
    }

    private void setHomeTopAddress() {
        // Only userSIPour users get a tappable address that opens the work-site picker.
        if (!KayoUtils.userSIPour()) {
            return;
        }
        homeTopView.getInstanceRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstancePickDialog();
            }
        });
        // Shows the first checked site, "点此选择工作地点" when sites exist but none is checked, and the
        // user's department when none are stored.
        String instance_name = "点此选择工作地点";
        instanceList = taskDB.userInfoInstanceTable.loadData();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance userInfoInstance : instanceList) {
                if (userInfoInstance.isChecked()) {
                    instance_name = userInfoInstance.getInstance_name();
                    break;
                }
            }
        }
        instance_name = SysUtil.isListEmpty(instanceList) ?
                userInfo.getDepartment_name() : instance_name;
        homeTopView.setAddress(instance_name);
    }

    private void showInstancePickDialog() {
        // One dialog item per stored site, carrying that site's checked state; with no sites the
        // dialog opens empty.
        List<CheckDataDialogItem<UserInfoInstance>> itemList = new ArrayList<>();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                CheckDataDialogItem<UserInfoInstance> dialogItem = new CheckDataDialogItem<>();
                dialogItem.setChecked(instance.isChecked());
                dialogItem.setData(instance);
                dialogItem.setName(instance.getInstance_name());
                itemList.add(dialogItem);
            }
        }
        CheckDataDialog<UserInfoInstance> pickDataDialog = new CheckDataDialog<>();
        pickDataDialog.show(activity, "请选择工作地点", false, itemList, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
            @Override
            public void onCallBack(UserInfoInstance userInfoInstance) {
                // Every site whose instance id and department id both match the pick becomes
                // checked, and the header shows it; all other sites are unchecked, and each site
                // is written back. Null ids throw on intValue. Cancelling changes nothing.
                if (userInfoInstance != null) {
                    for (UserInfoInstance instance : instanceList) {
                        // Holds only the two ids, taken before the flag changes, and serves as the
                        // where argument of the update.
                        UserInfoInstance where = new UserInfoInstance();
                        where.setInstance_id(instance.getInstance_id());
                        where.setDepartment_id(instance.getDepartment_id());
                        if (instance.getInstance_id().intValue() == userInfoInstance.getInstance_id().intValue()
                                && instance.getDepartment_id().intValue() == userInfoInstance.getDepartment_id().intValue()) {
                            instance.setChecked(true);
                            homeTopView.setAddress(instance.getInstance_name());
                        } else {
                            instance.setChecked(false);
                        }
                        taskDB.userInfoInstanceTable.update(instance, where);
                    }
                }
            }

            @Override
            public void onCallCancel() {
            }
        });
    }

}
