/*
 * Shows a paged list of driver alarm records filtered by alarm type, a time window and an optional
 * car number. createView builds the views, fills the type list, then calls setDateTime, which
 * updates the Today/Week/Month tabs and the time label and asks the adapter to reload. The adapter
 * calls back into queryFormList, and the server reply comes back through httpCallBackListener,
 * which passes the rows to the adapter and shows the car and record totals. The time window is
 * kept in the static startTime and endTime, so it is shared by every instance. The static
 * checkedType and keepData let a caller preselect a type and keep the previous window for the next
 * view built; initSpinner clears both after use.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormAdapter;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverAlarmAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjSpinnerView;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.WjDateTimePickDialogTools;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.WjShowIdNameChooseDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverAlarm;
import com.sellatra.commonlib.bean.wj.form.WjDiverFormAlarmHttpData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the swipe-refresh listener, the click listener for every control, and the HTTP
 * callback target that queryFormList passes to the query utility.
 */
public class WjDriverAlarmFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , RecycleSiteFormAdapter.onFormDataClick {

    /**
     * Built in initView as an anonymous subclass whose query and no-data hooks call back into this
     * fragment.
     */
    private RecycleDriverAlarmAdapter alarmAdapter;

    /**
     * The same list is given to the adapter's constructor, and setNoData decides the empty state
     * from it.
     */
    private List<DriverAlarm> driverAlarmList;
    private RecyclerView recyclerView;
    /**
     * Type choices shown in the type dialog; the entry whose checked flag is set marks the current
     * selection.
     */
    private List<IdName> spinnerList = new ArrayList<>();
    private WjSpinnerView spinnerType;
    /**
     * The type whose id is sent in each query; while it is null, queryFormList sends nothing and
     * only hides the progress dialog.
     */
    private IdName selectType;
    private TextView timePickerTime;
    private TextView numView;

    private LinearLayout btnToday;
    private LinearLayout btnWeek;
    private LinearLayout btnMonth;

    private TextView btnTodayText;
    private TextView btnWeekText;
    private TextView btnMonthText;

    private View btnTodayLine;
    private View btnWeekLine;
    private View btnMonthLine;

    /**
     * The window bounds are strings formatted by TimeUtils, and setIndicator compares them by
     * string equality with TimeUtils' today, week and month bounds.
     */
    public static String startTime;
    public static String endTime;

    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.WJ_WGGJ);
    }


    /**
     * newInstance reuses this cached instance when one exists, while newInstance2 always replaces
     * it with a new one.
     */
    public static WjDriverAlarmFragment fragment;

    public static WjDriverAlarmFragment newInstance() {
        if (fragment == null) {
            fragment = new WjDriverAlarmFragment();
        }
        return fragment;
    }

    public static WjDriverAlarmFragment newInstance2() {
        fragment = new WjDriverAlarmFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Order matters: initView must run before initSpinner, because it creates spinnerType and
        // reads keepData before initSpinner clears it. alarmAdapter must also exist before
        // dealWithPush and setDateTime use it.
        View mRootView = View.inflate(activity, R.layout.wj_fragment_driver_alarm, null);
        initRefreshView(mRootView, this);
        initView(mRootView);
        initSpinner();
        //显示app头
        AppBarLayout mAppBarLayout = mRootView.findViewById(R.id.app_bar);
        mAppBarLayout.setExpanded(true);

        alarmAdapter.dealWithPush(recyclerView);

        // Sets the tab highlight and time label, then starts the first query for the current
        // filters.
        setDateTime();

        return mRootView;
    }

    /**
     * Set from outside before the view is built; initSpinner uses them once and then resets them
     * to null and false.
     */
    public static IdName checkedType;
    public static boolean keepData;

    /**
     * When the first type entry is checked, the spinner shows the generic type label instead of
     * that entry's name.
     */
    private void checkSpinnerTypeName() {
        if (!SysUtil.isListEmpty(spinnerList)) {
            if (spinnerList.get(0).isChecked()) {
                if (spinnerType != null) {
                    spinnerType.setValue("违规类型");
                }
            }
        }

    }

    private void initSpinner() {

        // Cleared first so that building the view again does not append the types a second time.
        spinnerList.clear();
        List<IdName> data = WjDataUtils.getHomeAlarmTypeList(false);

        if (keepData) {
            // Defaults to 0, so if checkedType is null or no id matches, the first type is
            // selected.
            int checkIndex = 0;

            if (!SysUtil.isListEmpty(data) && checkedType != null) {
                for (int i = 0; i < data.size(); i++) {
                    IdName item = data.get(i);
                    // Only items up to the match have their flag cleared, because the loop breaks
                    // as soon as it finds the match.
                    item.setChecked(false);
                    if (checkedType.getId() == item.getId()) {
                        // For example, if checkedType's id matches the item at index 3, checkIndex
                        // becomes 3 and that item is checked, selected and shown on the spinner.
                        checkIndex = i;
                        item.setChecked(true);
                        selectType = item;
                        break;
                    }
                }
            }
            spinnerList.addAll(data);
            if (!SysUtil.isListEmpty(spinnerList)) {
                spinnerList.get(checkIndex).setChecked(true);
                selectType = spinnerList.get(checkIndex);
                spinnerType.setValue(spinnerList.get(checkIndex).getName());
            }
            // Reset so that later views start with the default type and today's window.
            keepData = false;
            checkedType = null;
        } else {
            // The default path selects the first type without setting a label;
            // checkSpinnerTypeName then shows the generic one.
            spinnerList.addAll(data);
            if (!SysUtil.isListEmpty(spinnerList)) {
                spinnerList.get(0).setChecked(true);
                selectType = spinnerList.get(0);
            }
        }
        checkSpinnerTypeName();
    }

    private TextView searchDate;
    private TextView searchDateCar;

    private void initView(View mRootView) {
        View mGoBackBtn = mRootView.findViewById(R.id.goBackBtn);
        if (mGoBackBtn != null) {
            mGoBackBtn.setOnClickListener(v -> activity.finish());
        }
        // Only the three known host activities expose a toolbar; under any other host it stays
        // null and the bottom navigation is left alone.
        Toolbar mToolbar = null;

        if (activity instanceof WjDriverMainActivity) {
            mToolbar = ((WjDriverMainActivity) activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            mToolbar = ((WjSIMainActivity) activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity)
            mToolbar = ((WjTPMainActivity) activity).getToolbar();

        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
            if (activity instanceof WjDriverMainActivity) {
                ((WjDriverMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjSIMainActivity) {
                ((WjSIMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjTPMainActivity)
                ((WjTPMainActivity) activity).showBottomNavigationView(true);
        }

        // With keepData, the shared window is kept and only missing ends are filled in; otherwise
        // the window is reset to today.
        if (keepData) {
            if (startTime == null) {
                startTime = TimeUtils.getTimeStart();
            }
            if (endTime == null) {
                endTime = TimeUtils.getTodayEnd();
            }
        } else {
            startTime = TimeUtils.getTodayStart();
            endTime = TimeUtils.getTodayEnd();
        }

        // The tab views must be looked up before setIndicator changes their text style.
        initIndicator(mRootView);
        setIndicator();

        RoundLayout backLayout = (RoundLayout) mRootView.findViewById(R.id.back2);
        LinearLayout searchDateRoot = (LinearLayout) mRootView.findViewById(R.id.searchDateRoot);
        searchDate = (TextView) mRootView.findViewById(R.id.searchDate);
        searchDateCar = (TextView) mRootView.findViewById(R.id.searchDateCar);
        this.numView = mRootView.findViewById(R.id.numView);

        ImageView orcBtn = mRootView.findViewById(R.id.toolbarOrcBtn);

        driverAlarmList = new ArrayList<>();
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler);
        // The adapter drives paging: its queryDataList reaches queryFormList, which reads the
        // adapter's logPagePosition and taskPageSize.
        alarmAdapter = new RecycleDriverAlarmAdapter(activity, driverAlarmList) {
            @Override
            protected void queryDataList() {
                queryFormList();
            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }
        };

        ViewUtils.initRecycleView(recyclerView, alarmAdapter, true);

        spinnerType = (WjSpinnerView) mRootView.findViewById(R.id.spinnerType);
        timePickerTime = (TextView) mRootView.findViewById(R.id.timePickerTime);
        timePickerRoot = mRootView.findViewById(R.id.timePickerRoot);
        // This id comes from the R class of the com.sellatra.ocr package, not the app's R.
        noData = mRootView.findViewById(com.sellatra.ocr.R.id.noData);

        spinnerType.setOnClickListener(this);
        searchDateRoot.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        orcBtn.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        // A long press clears the car filter without starting a query; the next query sends an
        // empty car number.
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                searchDateCar.setText(null);
                return true;
            }
        });

        // Shows the empty-state image before any data has arrived.
        setNoData();

        alarmAdapter.notifyDataSetChanged();
    }

    private ImageView noData;

    /**
     * The empty image and the totals line are never shown together.
     */
    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(driverAlarmList) ? View.VISIBLE : View.GONE);
        numView.setVisibility(SysUtil.isListEmpty(driverAlarmList) ? View.GONE : View.VISIBLE);
    }


    private void initIndicator(View mRootView) {

        LinearLayout btnToday = (LinearLayout) mRootView.findViewById(R.id.btnToday);
        LinearLayout btnWeek = (LinearLayout) mRootView.findViewById(R.id.btnWeek);
        LinearLayout btnMonth = (LinearLayout) mRootView.findViewById(R.id.btnMonth);

        this.btnToday = btnToday;
        this.btnWeek = btnWeek;
        this.btnMonth = btnMonth;

        btnTodayText = (TextView) mRootView.findViewById(R.id.btnTodayText);
        btnWeekText = (TextView) mRootView.findViewById(R.id.btnWeekText);
        btnMonthText = (TextView) mRootView.findViewById(R.id.btnMonthText);

        btnTodayText.setText("今天");
        btnWeekText.setText("本周");
        btnMonthText.setText("本月");

        btnTodayLine = mRootView.findViewById(R.id.btnTodayLine);
        btnWeekLine = mRootView.findViewById(R.id.btnWeekLine);
        btnMonthLine = mRootView.findViewById(R.id.btnMonthLine);

        btnToday.setOnClickListener(this);
        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
    }

    /**
     * A tab is highlighted only when both ends of the window exactly match its range; the week and
     * month ranges both end at today's end. If today's start equals the week start, Today wins
     * because it is tested first. A window that matches no tab leaves none highlighted.
     */
    private void setIndicator() {
        if (startTime == null || endTime == null) {
            setIndicator(-1);
            return;
        }

        String todayStart = TimeUtils.getTodayStart();
        String todayEnd = TimeUtils.getTodayEnd();

        String weekStart = TimeUtils.getWeekStart();
        String weekEnd = todayEnd;

        String monthStart = TimeUtils.getMonthStart();
        String monthEnd = todayEnd;

        if (SysUtil.equals(startTime, todayStart)
                && SysUtil.equals(endTime, todayEnd)) {
            setIndicator(0);
        } else if (SysUtil.equals(startTime, weekStart)
                && SysUtil.equals(endTime, weekEnd)) {
            setIndicator(1);
        } else if (SysUtil.equals(startTime, monthStart)
                && SysUtil.equals(endTime, monthEnd)) {
            setIndicator(2);
        } else {
            setIndicator(-1);
        }
    }


    /**
     * Resets all three tabs to the plain style, then enlarges, bolds and recolours the chosen one;
     * -1 or any other value leaves them all plain.
     */
    private void setIndicator(int type) {

        btnTodayText.setTextSize(16);
        btnWeekText.setTextSize(16);
        btnMonthText.setTextSize(16);

        btnTodayText.setTypeface(Typeface.DEFAULT);
        btnWeekText.setTypeface(Typeface.DEFAULT);
        btnMonthText.setTypeface(Typeface.DEFAULT);

        btnTodayText.setTextColor(Color.parseColor("#191D2D"));
        btnWeekText.setTextColor(Color.parseColor("#191D2D"));
        btnMonthText.setTextColor(Color.parseColor("#191D2D"));

        if (type == 0) {
            btnTodayText.setTextSize(21);
            btnTodayText.setTypeface(Typeface.DEFAULT_BOLD);
            btnTodayText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (1 == type) {
            btnWeekText.setTextSize(21);
            btnWeekText.setTypeface(Typeface.DEFAULT_BOLD);
            btnWeekText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (2 == type) {
            btnMonthText.setTextSize(21);
            btnMonthText.setTypeface(Typeface.DEFAULT_BOLD);
            btnMonthText.setTextColor(Color.parseColor("#1E6FF4"));
        }
    }

    private RoundLayout timePickerRoot;

    /**
     * Used after every change to the window or type: it syncs the tabs and label to the shared
     * window, then reloads through the adapter.
     */
    private void setDateTime() {
        setIndicator();
        timePickerTime.setText(TimeUtils.getWjTimeYMDHS(startTime) + "-" + TimeUtils.getWjTimeYMDHS(endTime));
        alarmAdapter.queryDataList(true);
    }

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        switch (what) {
            case PlatformDefine.MSG_WJ_DO_FORM_ALARM_LIST:
                // If the reply or its payload is null, the adapter gets nothing, but the empty
                // state is still refreshed below.
                RetData retData = (RetData) obj;
                if (retData != null) {
                    WjDiverFormAlarmHttpData data = (WjDiverFormAlarmHttpData) retData.getData();
                    if (data != null) {
                        alarmAdapter.dealMoreData(data.getData());
                        // The progress dialog is closed with true only when data arrives; the
                        // error callback closes it with false.
                        hideDialog(true);
                        // For example, total_car_num 5 and total 12 produce 共5辆车 / 12次.
                        this.numView.setText("共"+data.getTotal_car_num()+"辆车 / "+data.getTotal()+"次");
                    }
                }
                setNoData();
                break;

        }
    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {
        hideDialog(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back2:
                if (activity instanceof WjDriverMainActivity) {
                    ((WjDriverMainActivity) activity).goHome();
                } else if (activity instanceof WjSIMainActivity) {
                    ((WjSIMainActivity) activity).goHome();
                } else if (activity instanceof WjTPMainActivity)
                    ((WjTPMainActivity) activity).goHome();
                break;

            // setDateTime already works out the highlight from the window. The explicit call
            // afterwards makes sure the tapped tab is the one shown even when two ranges coincide,
            // such as a week that starts today.
            case R.id.btnMonth:
                startTime = TimeUtils.getMonthStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(2);
                break;
            case R.id.btnToday:
                startTime = TimeUtils.getTodayStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(0);
                break;
            case R.id.btnWeek:
                startTime = TimeUtils.getWeekStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(1);
                break;
            case R.id.searchDateCar:
                // Sends the current car text as the starting input; the chosen value comes back in
                // onActivityResult under REQUEST_SEARCH_CAR.
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class, REQUEST_SEARCH_CAR,
                        searchDateCar.getText().toString().trim(), null);
                break;
            case R.id.searchDateRoot:
                pickDate();
                break;
            case R.id.spinnerType:
                // The dialog is built from spinnerList; a choice updates the label and selectType,
                // then reloads the list.
                WjShowIdNameChooseDialog driverAlarmTypeDialog = new WjShowIdNameChooseDialog(spinnerList);
                driverAlarmTypeDialog.show(activity, "请选择类型", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                    @Override
                    public void onChoose(IdName data) {
                        spinnerType.setValue(data.getName());
                        selectType = data;

                        // May replace the chosen name with the generic label if the first entry is
                        // checked.
                        checkSpinnerTypeName();

                        setDateTime();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.timePickerRoot:
                pickDate();
                break;
            case R.id.toolbarOrcBtn:
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
        }
    }

    /**
     * Request code that onActivityResult uses to recognise the car search reply.
     */
    private static final int REQUEST_SEARCH_CAR = 998;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply is handled; its "data" extra becomes the car filter, and the
        // list reloads from the first page.
        if (requestCode == REQUEST_SEARCH_CAR && resultCode == Activity.RESULT_OK) {
            String carNo = data.getStringExtra("data");
            searchDateCar.setText(carNo);
            alarmAdapter.queryDataList(true);
        }
    }

    private void pickDate() {
        // The picker opens on the current shared window; only the six-argument callback acts on
        // the result.
        WjDateTimePickDialogTools mDateTimePickDialogTools = new WjDateTimePickDialogTools(activity, startTime, endTime);
        mDateTimePickDialogTools.dateTimePicKDialog(null, new WjDateTimePickDialogTools.onDateClickListener() {
            @Override
            public void ok(String startTime, String endTime) {

            }

            @Override
            public void ok(String startTime, String startDate, String startClock, String endTime, String endDate, String endClock) {
                // Written with the class name because the callback's parameters have the same
                // names as the static fields.
                WjDriverAlarmFragment.startTime = startTime;
                WjDriverAlarmFragment.endTime = endTime;
                setDateTime();
            }
        });
    }

    /**
     * Sends the selected type id, the window, the adapter's page position and size, and the
     * trimmed car text, with this fragment as the callback target for the reply.
     */
    private void queryFormList() {
        if (selectType != null) {
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryWjTrashForm.getFormAlarmList(selectType.getId(), startTime, endTime
                    , alarmAdapter.logPagePosition, alarmAdapter.taskPageSize
                    , searchDateCar.getText().toString().trim(), this);
        } else {
            DialogUtils.hideProgressDialog(activity);
        }
    }

    @Override
    public void formDataClick(Object data) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current type, window and car filter.
        alarmAdapter.queryDataList(true);
    }

}
