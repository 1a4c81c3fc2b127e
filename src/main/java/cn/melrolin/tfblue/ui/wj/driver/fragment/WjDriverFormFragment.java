/*
 * Shows a filterable, paged list of driver forms, narrowed by a row of trash type tabs, a date
 * range, a plate text field, a status choice and up to three instance spinners. createView builds
 * the views, asks the server for the instance list, builds the type tabs and then runs the first
 * query. Every later filter change goes through setDateTime, which refreshes the date labels and
 * the tab highlight and asks the adapter to query again; the adapter then calls back into
 * queryFormList. Server replies arrive in httpCallBackListener, which either feeds form pages to
 * the adapter or fills the spinner lists. The date range, checked type, status and keepData flag
 * are static, so every instance shares them; while keepData is true, the next createView restores
 * them instead of resetting to today.
 */
package cn.melrolin.tfblue.ui.wj.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjSpinnerView;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjTrashTypeView;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverFormDetailActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.WjShowIdNameChooseDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.WjInstanceUpload;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.bean.wj.form.DriverFormData;
import com.sellatra.commonlib.bean.wj.form.WjInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.adapter.RecycleDriverFormAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh, click and form-data callbacks itself. The form-data callback is empty,
 * and most interaction is routed through onClick by view id.
 */
public class WjDriverFormFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecycleSiteFormAdapter.onFormDataClick {

    private RecyclerView recyclerView;

    /**
     * One tab view per trash type, kept in the same order as tabs, so a tab's Integer tag is its
     * index into tabs.
     */
    private List<WjTrashTypeView> trashTypeViews = new ArrayList<>();
    /**
     * Rebuilds the type tabs from list and picks the checked one. With keepData set and a saved
     * checkedType, the tab whose id and name both match is marked checked and checkedType is kept
     * as it is; otherwise the tab at pos is checked and becomes checkedType. keepData is cleared
     * at the end, so this must run after initView and initSpinner have read it, as createView
     * does. A null or empty list leaves tabs empty and checkedType untouched. Building the tabs
     * does not start a query.
     */
    public void setTrashTypes(int pos, List<IdName> list) {
        trashTypeViews.clear();
        tabs.clear();
        if (list == null || list.size() == 0) {return;}
        tabs.addAll(list);
        // One column per type puts all tabs on a single row, e.g. three types give three columns.
        gridLayout.setColumnCount(list.size());
        for (int i = 0; i < list.size(); i++) {
            WjTrashTypeView trashTypeView = new WjTrashTypeView(activity);
            trashTypeView.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
            trashTypeView.setTag(i);
            // A tap unchecks every tab, re-checks the one with the same tag, stores the matching
            // entry of tabs as checkedType and calls setDateTime, which reloads the list for the
            // new type.
            trashTypeView.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag != null && tag instanceof Integer) {
                    int index = (Integer) tag;
                    for (WjTrashTypeView typeView : trashTypeViews) {
                        typeView.setCheck(false);
                        if (typeView.getTag() != null && tag.equals(typeView.getTag())) {
                            typeView.setCheck(true);
                            checkedType = tabs.get(index);
                            DLog.e("🔐", checkedType.toString());
                            setDateTime();
                        }
                    }
                }
            });

            // Every entry's flag is cleared first, so only the entry chosen below ends up checked.
            list.get(i).setChecked(false);
            // When keepData is true but checkedType is null, control falls through to the pos
            // branch.
            if (keepData && checkedType != null) {
                if (checkedType != null && checkedType.getId() == list.get(i).getId() && SysUtil.equals(checkedType.getName(), list.get(i).getName())) {
                    list.get(i).setChecked(true);
                }
            } else if (i == pos) {
                list.get(i).setChecked(true);
                checkedType = tabs.get(i);
                DLog.e("🔐1", checkedType.toString());
            }
            trashTypeView.setValue(list.get(i));
            trashTypeViews.add(trashTypeView);
            gridLayout.addView(trashTypeView);
        }
        // The restore happens once; later rebuilds select by pos again.
        keepData = false;
    }

    /**
     * Reports tracking data for this screen, tagged with TFBAuthEnum.AuthNaviTicket.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthNaviTicket);
    }

    private TextView numView;
    private ImageView noData;
    private TextView timePickerTime;
    private RoundLayout timePickerRoot;
    private TextView searchDate, searchDateCar;
    private WjSpinnerView spinnerType, spinnerType1, spinnerType2, spinnerType3;
    /**
     * Cached instance: newInstance() reuses it, while the other two factories always replace it.
     */
    public static WjDriverFormFragment fragment;
    /**
     * Current query range as TimeUtils strings; static, so it outlives the fragment and is reused
     * while keepData is true.
     */
    public static String startTime, endTime;

    /**
     * Plate text that prefills the search field; only the one-argument constructor sets it.
     */
    private String carNum;
    /**
     * The default form fills the screen: containerView gets status bar padding, the status bar
     * colour is switched in onStart and onStop, and the back button goes home.
     */
    public WjDriverFormFragment() {
        this.fullScreen = true;
    }

    /**
     * Embedded form with a preset plate number. It gets no status bar padding, and its back button
     * finishes the host activity.
     */
    public WjDriverFormFragment(String carNum) {
        this.carNum = carNum;
        this.fullScreen = false;
    }

    /**
     * Returns the cached full-screen instance and creates it only on the first call.
     */
    public static WjDriverFormFragment newInstance() {
        if (fragment == null) {
            fragment = new WjDriverFormFragment();
        }
        return fragment;
    }

    /**
     * Always makes a new embedded instance and stores it as the cached one.
     */
    public static WjDriverFormFragment newInstance(String carNum) {
        return fragment = new WjDriverFormFragment(carNum);
    }

    /**
     * Like newInstance(), but always creates a fresh full-screen instance that replaces the cached
     * one.
     */
    public static WjDriverFormFragment newInstance2() {
        return fragment = new WjDriverFormFragment();
    }

    private GridLayout gridLayout;
    private boolean fullScreen = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Current filter choices. An id of -1 marks the synthetic "全部" entry, which queryFormList
     * leaves out of the upload list.
     */
    private IdName selectSite, selectSand, selectCC, selectStatus;
    private List<IdName> spinnerSiteList = new ArrayList<>();
    private List<IdName> spinnerSandList = new ArrayList<>();
    private List<IdName> spinnerCCList = new ArrayList<>();
    private List<IdName> spinnerStatusList = new ArrayList<>();
    private CoordinatorLayout rootRootView;
    private LinearLayout spinnerRoot;
    private View btnWeekLine, btnMonthLine, btnTodayLine;
    private TextView btnTodayText, btnWeekText, btnMonthText;
    private LinearLayout btnToday, btnWeek, btnMonth;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = View.inflate(activity, R.layout.wj_fragment_driver_form, null);
        initRefreshView(v, this);
        initView(v);
        initSpinner();
        AppBarLayout appBar = v.findViewById(R.id.app_bar);
        appBar.setExpanded(true);

        // This call is asynchronous. Its reply fills the three instance spinners in
        // httpCallBackListener, possibly after the first form query has gone out.
        HttpQueryUtils.share().queryWjTrashHome.getInstanceList(this);

        setTrashTypes(0, WjDataUtils.getFormTrashTypes(false));
        formAdapter.dealWithPush(recyclerView);
        setDateTime();

        return v;
    }

    /**
     * Fills the status list and chooses selectStatus, which must be non-null before any query.
     * With keepData, the entry whose id equals checkStatus is selected and its name is shown;
     * checkStatus is then cleared, so the restore happens once.
     */
    private void initSpinner() {
        spinnerSiteList.clear();
        spinnerSandList.clear();
        spinnerCCList.clear();
        spinnerStatusList.clear();
        spinnerStatusList.addAll(WjDataUtils.getFormStatus(false));

        if (keepData) {
            // safePos counts the entries passed before a match, so it ends as the index of the
            // match, or equals the list size if nothing matched. Example: with four statuses and
            // checkStatus matching the third, safePos is 2; with no match it is 4, which is reset
            // to 0 below.
            int safePos = 0;
            if (!SysUtil.isListEmpty(spinnerStatusList) && checkStatus != null) {
                for (IdName idName : spinnerStatusList) {
                    idName.setChecked(false);
                    if (checkStatus.getId() == idName.getId()) {
                        idName.setChecked(true);
                        selectStatus = idName;
                        break;
                    }
                    safePos++;
                }
            }
            if (safePos >= spinnerStatusList.size()) { safePos = 0; }
            if (!SysUtil.isListEmpty(spinnerStatusList)) {
                spinnerStatusList.get(safePos).setChecked(true);
                selectStatus = spinnerStatusList.get(safePos);
                spinnerType3.setValue(spinnerStatusList.get(safePos).getName());
            }
            checkStatus = null;
        } else {
            // Without a restore, the first status is selected and the spinner shows the generic
            // "状态" label rather than the entry's name.
            if (!SysUtil.isListEmpty(spinnerStatusList)) {
                spinnerStatusList.get(0).setChecked(true);
                selectStatus = spinnerStatusList.get(0);
                spinnerType3.setValue("状态");
            }
        }
    }

    /**
     * Wires every view and listener and sets up the adapter and the starting date range. It must
     * run before initSpinner and setTrashTypes, which use spinnerType3 and gridLayout found here.
     */
    private void initView(View v) {
        if (activity instanceof BaseCommonActivity) {
            ((BaseCommonActivity) activity).showBottomNavigationView(false);
        }
        View goBackBtn = v.findViewById(R.id.goBackBtn);
        if (goBackBtn != null) {
            // Full-screen instances return to the host's home; embedded ones close their activity.
            goBackBtn.setOnClickListener(v1 -> {
                if (fullScreen) {
                    if (activity instanceof BaseCommonActivity) { ((BaseCommonActivity) activity).goHome();}
                } else {
                    activity.finish();
                }
            });
        }

        // Only the three known host activities expose a toolbar. For them the toolbar is hidden
        // and the bottom navigation is shown, which runs after the hide call above.
        Toolbar toolbar = null;
        if (activity instanceof WjDriverMainActivity) {
            toolbar = ((WjDriverMainActivity) activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            toolbar = ((WjSIMainActivity) activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity) {
            toolbar = ((WjTPMainActivity) activity).getToolbar();
        }

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            if (activity instanceof WjDriverMainActivity) { ((WjDriverMainActivity) activity).showBottomNavigationView(true); }
            else if (activity instanceof WjSIMainActivity) { ((WjSIMainActivity) activity).showBottomNavigationView(true); }
            else if (activity instanceof WjTPMainActivity) { ((WjTPMainActivity) activity).showBottomNavigationView(true); }
        }

        // A restore keeps any saved range, filling a missing start from TimeUtils.getTimeStart and
        // a missing end with today's end. Otherwise the range is reset to today's start and end.
        if (keepData) {
            if (startTime == null) { startTime = TimeUtils.getTimeStart(); }
            if (endTime == null) { endTime = TimeUtils.getTodayEnd(); }
        } else {
            startTime = TimeUtils.getTodayStart();
            endTime = TimeUtils.getTodayEnd();
        }

        initIndicator(v);
        // Needs the startTime and endTime set above to pick the highlighted tab.
        setIndicator();
        Toolbar toolbar2 = v.findViewById(R.id.toolbar2);
        // In full screen the content starts under the status bar, so it is pushed down by the
        // bar's height.
        if (fullScreen) {
            int statusBarHeight = BaseViewUtils.getStatusBarHeight(activity);
            v.findViewById(R.id.containerView).setPadding(0, statusBarHeight, 0, 0);
            BaseViewUtils.setStatusBarColor(activity, true);
        } else {
            v.findViewById(R.id.containerView).setPadding(0, 0, 0, 0);
        }
        RoundLayout back2 = v.findViewById(R.id.back2);
        LinearLayout searchDateRoot = v.findViewById(R.id.searchDateRoot);
        searchDate = v.findViewById(R.id.searchDate);
        searchDateCar = v.findViewById(R.id.searchDateCar);
        ImageView orcBtn = v.findViewById(R.id.toolbarOrcBtn);
        if (carNum != null) searchDateCar.setText(carNum);

        // This list is handed to the adapter, and setNoData reads the same list to choose between
        // the empty image and the count line.
        driverFormList = new ArrayList<>();

        recyclerView = v.findViewById(R.id.recycler);
        // The adapter drives loading. When it wants data it calls queryFormList, and when the
        // empty state needs updating it calls setNoData.
        formAdapter = new RecycleDriverFormAdapter(activity, driverFormList) {
            @Override
            protected void queryDataList() { WjDriverFormFragment.this.queryFormList(); }
            @Override
            protected void adapterSetNoData() { WjDriverFormFragment.this.setNoData(); }
        };
        ViewUtils.initRecycleView(recyclerView, formAdapter, true);
        formAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object data) {
                if (data instanceof DriverForm) {
                    gotoDetail((DriverForm) data);
                }
            }
        });

        gridLayout = v.findViewById(R.id.gridLayout);
        spinnerType = v.findViewById(R.id.spinnerType);
        spinnerType1 = v.findViewById(R.id.spinnerType1);
        spinnerType2 = v.findViewById(R.id.spinnerType2);
        spinnerType3 = v.findViewById(R.id.spinnerType3);
        spinnerRoot = v.findViewById(R.id.spinnerRoot);
        timePickerTime = v.findViewById(R.id.timePickerTime);
        timePickerRoot = v.findViewById(R.id.timePickerRoot);
        noData = v.findViewById(com.sellatra.ocr.R.id.noData);
        numView = v.findViewById(R.id.numView);

        spinnerType.setOnClickListener(this);
        spinnerType1.setOnClickListener(this);
        spinnerType2.setOnClickListener(this);
        spinnerType3.setOnClickListener(this);
        // The three instance spinners start hidden. They are shown only when the instance list
        // reply contains a matching instance.
        spinnerType.setVisibility(View.GONE);
        spinnerType1.setVisibility(View.GONE);
        spinnerType2.setVisibility(View.GONE);
        searchDateRoot.setOnClickListener(this);
        back2.setOnClickListener(this);
        orcBtn.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        // A long press clears the plate filter; the list is not reloaded until the next query.
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                searchDateCar.setText(null);
                return true;
            }
        });

        setNoData();
        formAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list shows the no-data image and hides the count line; a non-empty list does the
     * reverse.
     */
    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(driverFormList) ? View.VISIBLE : View.GONE);
        numView.setVisibility(SysUtil.isListEmpty(driverFormList) ? View.GONE : View.VISIBLE);
    }

    private void initIndicator(View v) {
        btnToday = v.findViewById(R.id.btnToday);
        btnWeek = v.findViewById(R.id.btnWeek);
        btnMonth = v.findViewById(R.id.btnMonth);
        btnTodayText = v.findViewById(R.id.btnTodayText);
        btnWeekText = v.findViewById(R.id.btnWeekText);
        btnMonthText = v.findViewById(R.id.btnMonthText);
        btnTodayLine = v.findViewById(R.id.btnTodayLine);
        btnWeekLine = v.findViewById(R.id.btnWeekLine);
        btnMonthLine = v.findViewById(R.id.btnMonthLine);
        btnToday.setOnClickListener(this);
        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
    }

    /**
     * Maps the current range to a tab by exact string comparison. Today's start to today's end
     * gives 0, week start to today's end gives 1 and month start to today's end gives 2. Any other
     * range, such as one picked in the date dialog, gives -1, which highlights no tab. The checks
     * run in that order, so the first match wins.
     */
    private void setIndicator() {
        if (startTime == null || endTime == null) {
            setIndicator(-1);
            return;
        }

        String todayStart = TimeUtils.getTodayStart();
        String todayEnd = TimeUtils.getTodayEnd();
        String weekStart = TimeUtils.getWeekStart();
        String monthStart = TimeUtils.getMonthStart();

        if (SysUtil.equals(startTime, todayStart) && SysUtil.equals(endTime, todayEnd)) {
            setIndicator(0);
        } else if (SysUtil.equals(startTime, weekStart) && SysUtil.equals(endTime, todayEnd)) {
            setIndicator(1);
        } else if (SysUtil.equals(startTime, monthStart) && SysUtil.equals(endTime, todayEnd)) {
            setIndicator(2);
        } else {
            setIndicator(-1);
        }
    }

    /**
     * Resets all three tabs to size 16, the default typeface and the base colour, then enlarges,
     * bolds and recolours only the tab at pos. A pos outside 0 to 2 leaves all three plain.
     */
    private void setIndicator(int pos) {
        btnTodayText.setTextSize(16);
        btnWeekText.setTextSize(16);
        btnMonthText.setTextSize(16);
        btnTodayText.setTypeface(Typeface.DEFAULT);
        btnWeekText.setTypeface(Typeface.DEFAULT);
        btnMonthText.setTypeface(Typeface.DEFAULT);

        btnTodayText.setTextColor(Color.parseColor("#191D2D"));
        btnWeekText.setTextColor(Color.parseColor("#191D2D"));
        btnMonthText.setTextColor(Color.parseColor("#191D2D"));
        if (pos == 0) {
            btnTodayText.setTextSize(21);
            btnTodayText.setTypeface(Typeface.DEFAULT_BOLD);
            btnTodayText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (1 == pos) {
            btnWeekText.setTextSize(21);
            btnWeekText.setTypeface(Typeface.DEFAULT_BOLD);
            btnWeekText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (2 == pos) {
            btnMonthText.setTextSize(21);
            btnMonthText.setTypeface(Typeface.DEFAULT_BOLD);
            btnMonthText.setTextColor(Color.parseColor("#1E6FF4"));
        }
    }

    /**
     * Common refresh after any filter change: updates both range labels, re-picks the tab, then
     * asks the adapter to query again, which ends in queryFormList. It needs searchDate,
     * timePickerTime and formAdapter from initView.
     */
    private void setDateTime() {
        searchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" + TimeUtils.getFTBTimeShortShort(endTime));
        setIndicator();
        timePickerTime.setText(TimeUtils.getWjTimeYMDHS(startTime) + "-" + TimeUtils.getWjTimeYMDHS(endTime));
        formAdapter.queryDataList(true);
    }

    @Override
    public void httpCallBackListenerError(int whatApi, int requestCode, Object rspData) {
        hideDialog(false);
    }

    @Override
    public void httpCallBackListener(int whatApi, int requestCode, Object rspData) {
        // form list response
        if (whatApi == PlatformDefine.MSG_WJ_GET_FORM_LIST) {
            // The adapter receives the page rows. The summary shows the total count and the total
            // volume, parsed to a double with 0 as fallback; e.g. a total of 5 with volume "12.5"
            // gives "共5单 / " followed by 12.5 as formatted by WjDataUtils with the "方" unit.
            RetData retData = (RetData) rspData;
            if (retData != null) {
                DriverFormData formData = (DriverFormData) retData.getData();
                if (formData != null) {
                    formAdapter.dealMoreData(formData.getData());
                    if (KayoUtils.userTrans()) {
                        numView.setText("共" + formData.getTotal() + "单 / " + WjDataUtils.formatString(SysUtil.stringToDouble(formData.getTotal_volumn(), 0), "方"));
                    } else {
                        numView.setText("共" + formData.getTotal() + "单 / " + WjDataUtils.formatString(SysUtil.stringToDouble(formData.getTotal_volumn(), 0), "方"));
                    }
                }
            }
            // Runs even when the reply or its data is null, so the empty state always follows the
            // adapter's list.
            setNoData();
            hideDialog(true);
        // instance list response, fills the filter spinners
        } else if (whatApi == PlatformDefine.MSG_WJ_GET_INSTANCE_LIST) {
            // Each reply rebuilds all three spinners from scratch, hiding them and dropping
            // earlier choices, so a spinner stays hidden when no instance matches it.
            RetData retData = (RetData) rspData;
            List<WjInstance> wjInstanceList = (List<WjInstance>) retData.getData();

            spinnerType.setVisibility(View.GONE);
            spinnerType1.setVisibility(View.GONE);
            spinnerType2.setVisibility(View.GONE);
            spinnerSiteList.clear();
            spinnerSandList.clear();
            spinnerCCList.clear();
            selectSand = null;
            selectSite = null;
            selectCC = null;
            if (!SysUtil.isListEmpty(wjInstanceList)) {
                for (WjInstance wjInstance : wjInstanceList) {
                     // Instances are sorted by characters in their names: names with both "工" and
                     // "地" go to spinnerType, both "砂" and "场" to spinnerType1, and both "商" and
                     // "砼" to spinnerType2; other names are ignored. Each list starts with a
                     // checked "全部" entry of id -1, which becomes the selection, followed by the
                     // instance rows, and the spinner label shows the instance name.
                     if (SysUtil.contains(wjInstance.getName(), "工") && SysUtil.contains(wjInstance.getName(), "地")) {
                        spinnerType.setVisibility(View.VISIBLE);
                        IdName siteAll = new IdName(-1, "全部", true);
                        spinnerType.setValue(wjInstance.getName());
                        selectSite = siteAll;
                        spinnerSiteList.add(siteAll);
                        if (!SysUtil.isListEmpty(wjInstance.getRows())) {
                            spinnerSiteList.addAll(wjInstance.getRows());
                        }
                    } else if (SysUtil.contains(wjInstance.getName(), "砂") && SysUtil.contains(wjInstance.getName(), "场")) {
                        spinnerType1.setVisibility(View.VISIBLE);
                        IdName sandAll = selectSand = new IdName(-1, "全部", true);
                        spinnerType1.setValue(wjInstance.getName());
                        spinnerSandList.add(sandAll);
                        if (!SysUtil.isListEmpty(wjInstance.getRows())) {
                            spinnerSandList.addAll(wjInstance.getRows());
                        }
                    } else if (SysUtil.contains(wjInstance.getName(), "商") && SysUtil.contains(wjInstance.getName(), "砼")) {
                        spinnerType2.setVisibility(View.VISIBLE);
                        IdName ccAll = selectCC = new IdName(-1, "全部", true);
                        spinnerType2.setValue(wjInstance.getName());
                        spinnerCCList.add(ccAll);
                        if (!SysUtil.isListEmpty(wjInstance.getRows())) {
                            spinnerCCList.addAll(wjInstance.getRows());
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the detail screen for a form with request code 998, the same code the plate search
     * uses, so either result goes through onActivityResult.
     */
    private void gotoDetail(DriverForm detail) {
        IntentUtils.startActivityFroResult(WjDriverFormFragment.this, WjDriverFormDetailActivity.class,
                998, detail, null);
    }

    /**
     * Type entries behind the tabs, indexed by each tab's tag.
     */
    private List<IdName> tabs = new ArrayList<>();
    /**
     * Static filter state shared by all instances. keepData asks the next createView to restore
     * checkedType, checkStatus and the date range; after use, initSpinner clears checkStatus and
     * setTrashTypes clears keepData.
     */
    public static IdName checkedType;
    public static boolean keepData;
    public static IdName checkStatus;

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. The range tabs set the range, reload and then set the tab
        // explicitly, so the tapped tab is shown even if its range string equals one checked
        // earlier in setIndicator.
        switch (v.getId()) {
            case R.id.toolbarOrcBtn:
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
            case R.id.back2:
                // Only the three known host activities are handled; any other host ignores the
                // tap.
                if (activity instanceof WjDriverMainActivity) {
                    ((WjDriverMainActivity) activity).goHome();
                } else if (activity instanceof WjSIMainActivity) {
                    ((WjSIMainActivity) activity).goHome();
                } else if (activity instanceof WjTPMainActivity) {
                    ((WjTPMainActivity) activity).goHome();
                }
                break;
            case R.id.timePickerRoot:
            case R.id.searchDateRoot:
                pickDate();
                break;
            // Today: from the start to the end of today.
            case R.id.btnToday:
                startTime = TimeUtils.getTodayStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(0);
                break;
            // Week so far: from the week start to the end of today.
            case R.id.btnWeek:
                startTime = TimeUtils.getWeekStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(1);
                break;
            case R.id.btnMonth:
                startTime = TimeUtils.getMonthStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(2);
                break;
            case R.id.spinnerType:
                // The site dialog lists every site entry with its current checked flag, so the
                // last choice appears ticked.
                List<CheckDataDialogItem<IdName>> dataList = new ArrayList<>();
                if (!SysUtil.isListEmpty(spinnerSiteList)) {
                    for (IdName siteName : spinnerSiteList) {
                        CheckDataDialogItem<IdName> dataDialogItem = new CheckDataDialogItem<>();
                        dataDialogItem.setChecked(siteName.isChecked());
                        dataDialogItem.setData(siteName);
                        dataDialogItem.setName(siteName.getName());
                        dataList.add(dataDialogItem);
                    }
                }
                new CheckDataDialog<IdName>().show(activity, "请选择工地", true, dataList, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {
                    @Override
                    public void onCallBack(IdName data) {
                        // Picking "全部" shows the generic label instead of the entry's name. The
                        // choice is stored and the list reloaded; then checked flags are synced by
                        // id, so entries with the chosen id are ticked and all others cleared for
                        // the next opening.
                        if (data != null) {
                            spinnerType.setValue(SysUtil.equals(data.getName(), "全部") ? "工地" : data.getName());
                            spinnerRoot.postInvalidate();
                            selectSite = data;
                            setDateTime();

                            if (!SysUtil.isListEmpty(spinnerSiteList)) {
                                for (IdName siteName : spinnerSiteList) {
                                    if (spinnerSiteList != null && siteName.getId() == selectSite.getId()) {
                                        siteName.setChecked(true);
                                    } else {
                                        siteName.setChecked(false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCallCancel() {

                    }
                });
                break;
            case R.id.spinnerType1:
                // Same flow as the site dialog, for the sand entries.
                dataList = new ArrayList<>();
                if (!SysUtil.isListEmpty(spinnerSandList)) {
                    for (IdName siteName : spinnerSandList) {
                        CheckDataDialogItem<IdName> dataDialogItem = new CheckDataDialogItem<>();
                        dataDialogItem.setChecked(siteName.isChecked());
                        dataDialogItem.setData(siteName);
                        dataDialogItem.setName(siteName.getName());
                        dataList.add(dataDialogItem);
                    }
                }
                new CheckDataDialog<IdName>().show(activity, "请选择砂石场", true, dataList, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {
                    @Override
                    public void onCallBack(IdName data) {
                        if (data != null) {
                            spinnerType1.setValue(SysUtil.equals(data.getName(), "全部") ? "砂石场" : data.getName());
                            spinnerRoot.postInvalidate();
                            selectSand = data;
                            setDateTime();

                            if (!SysUtil.isListEmpty(spinnerSandList)) {
                                for (IdName siteName : spinnerSandList) {
                                    if (spinnerSandList != null && siteName.getId() == selectSand.getId()) {
                                        siteName.setChecked(true);
                                    } else {
                                        siteName.setChecked(false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCallCancel() {

                    }
                });
                break;
            case R.id.spinnerType2:
                // Same flow again, for the station entries.
                dataList = new ArrayList<>();
                if (!SysUtil.isListEmpty(spinnerCCList)) {
                    for (IdName siteName : spinnerCCList) {
                        CheckDataDialogItem<IdName> dataDialogItem = new CheckDataDialogItem<>();
                        dataDialogItem.setChecked(siteName.isChecked());
                        dataDialogItem.setData(siteName);
                        dataDialogItem.setName(siteName.getName());
                        dataList.add(dataDialogItem);
                    }
                }
                new CheckDataDialog<IdName>().show(activity, "请选择商砼站", true, dataList, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {
                    @Override
                    public void onCallBack(IdName data) {
                        if (data != null) {
                            spinnerType2.setValue(SysUtil.equals(data.getName(), "全部") ? "商砼站" : data.getName());
                            spinnerRoot.postInvalidate();
                            selectCC = data;
                            setDateTime();

                            if (!SysUtil.isListEmpty(spinnerCCList)) {
                                for (IdName siteName : spinnerCCList) {
                                    if (spinnerCCList != null && siteName.getId() == selectCC.getId()) {
                                        siteName.setChecked(true);
                                    } else {
                                        siteName.setChecked(false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCallCancel() {

                    }
                });
                break;
            case R.id.spinnerType3:
                // The status dialog receives the list itself, and only the chosen entry is stored;
                // checked flags are not updated here.
                new WjShowIdNameChooseDialog(spinnerStatusList).show(activity, "请选择状态", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                    @Override
                    public void onChoose(IdName d) {
                        // "全部" falls back to the generic "状态" label, and any choice reloads the
                        // list.
                        spinnerType3.setValue(SysUtil.equals(d.getName(), "全部") ? "状态" : d.getName());
                        spinnerRoot.postInvalidate();
                        selectStatus = d;
                        setDateTime();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.searchDateCar:
                // Opens the search screen with the current plate text; its result returns under
                // code 998.
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class, 998, searchDateCar.getText().toString().trim(), null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                String content = data.getStringExtra("data");
                searchDateCar.setText(content);
            }
            formAdapter.queryDataList(true);
        }
    }

    /**
     * Date range picker: year, month, day and hour are shown and minutes and seconds hidden,
     * nothing after the end of today can be chosen, and it opens on the current range. Confirming
     * stores both times and reloads; cancelling changes nothing.
     */
    private void pickDate() {
        new KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(new boolean[]{true, true, true, true, false, false})
                .setMaxTime(TimeUtils.getTodayEnd())
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setShowEndTime(true)
                .showWeek(true)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String time, String time1) {
                        startTime = time;
                        endTime = time1;
                        setDateTime();
                    }

                    @Override
                    public void onCancel(String time, String time1) {

                    }
                }).show();
    }

    private RecycleDriverFormAdapter formAdapter;
    private List<DriverForm> driverFormList;
    /**
     * Builds the request from the current filters. Each instance choice with an id other than -1
     * becomes one upload entry, in the order station, site, sand; e.g. with only site id 12 chosen
     * there is one entry for 12 with its department id, and with all three at "全部" the list is
     * empty. Paging comes from the adapter's page position and size. selectStatus and checkedType
     * must be non-null here.
     */
    private void queryFormList() {
        List<WjInstanceUpload> list = new ArrayList<>();
        if (selectCC != null && -1 != selectCC.getId()) {
            list.add(new WjInstanceUpload(selectCC.getId(), selectCC.getDepartment_id()));
        }
        if (selectSite != null && -1 != selectSite.getId()) {
            list.add(new WjInstanceUpload(selectSite.getId(), selectSite.getDepartment_id()));
        }
        if (selectSand != null && -1 != selectSand.getId()) {
            list.add(new WjInstanceUpload(selectSand.getId(), selectSand.getDepartment_id()));
        }

        // Shown before each request; both the reply and the error callbacks call hideDialog.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashForm.getList(formAdapter.logPagePosition, formAdapter.taskPageSize,
                searchDateCar.getText().toString().trim(), selectStatus.getId(), list, checkedType.getId(),
                startTime, endTime, null, this);
    }

    /**
     * Pull to refresh asks the adapter to query again with the current filters.
     */
    @Override
    public void onRefresh() {
        formAdapter.queryDataList(true);
    }

    @Override
    public void formDataClick(Object data) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (fullScreen) {
            BaseViewUtils.setStatusBarColor(activity, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fullScreen) {
            BaseViewUtils.setStatusBarColor(activity, false);
        }
    }

}
