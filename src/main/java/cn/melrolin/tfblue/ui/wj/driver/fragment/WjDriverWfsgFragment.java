/*
 * Shows a list of driver records filtered by a type picked from a spinner, a date range and an
 * optional free-text filter, and loads it page by page from the server. createView builds the
 * views and fills the spinner, then setDateTime writes the range label, highlights any matching
 * preset tab and asks the adapter to query again. The adapter calls back into queryFormList, and
 * the HTTP reply comes back through httpCallBackListener, which hands rows to the adapter and
 * shows the totals. The date range, the chosen type and the keepData flag are static, so they
 * outlive the view; setting keepData before the view is built makes the next build reuse them
 * instead of resetting.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormAdapter;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverWfsgAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjSpinnerView;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.common.PullListPopup;

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverWfsg;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class WjDriverWfsgFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecycleSiteFormAdapter.onFormDataClick {
    private FullToolbarView fullToolbar;

    /**
     * The three preset tabs keep their today/week/month ids, but initIndicator relabels them as
     * last month, last quarter and this year.
     */
    private LinearLayout btnWeek, btnMonth, btnToday;

    private View btnTodayLine, btnWeekLine, btnMonthLine;

    private TextView btnTodayText, btnWeekText, btnMonthText;

    /**
     * searchDateCar holds the free-text filter, which is trimmed and sent as the last query
     * parameter.
     */
    private TextView searchDate, searchDateCar;

    private RecyclerView recyclerView;

    private TextView numView;

    private ImageView noData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.WJ_WFSG);
    }

    /**
     * setNoData tests this list for emptiness, so it depends on this being the same instance given
     * to the adapter's constructor.
     */
    private List<DriverWfsg.DataBean> driverWfsgList;

    /**
     * Read only when keepData is true: initSpinner selects the list entry whose id matches, then
     * sets this back to null.
     */
    public static IdName checkedType;
    /**
     * The selected type's id is the first query parameter; while it is null, queryFormList sends
     * no request.
     */
    private IdName selectType;
    private WjSpinnerView spinnerType;
    private List<IdName> spinnerList = new ArrayList<>();

    public static WjDriverWfsgFragment fragment;

    /**
     * Returns the cached static instance and creates one only when none exists, so repeated calls
     * yield the same fragment.
     */
    public static WjDriverWfsgFragment newInstance() {
        if (fragment == null) {
            fragment = new WjDriverWfsgFragment();
        }
        return fragment;
    }

    /**
     * Drops the cached instance first, so a new fragment is always built.
     */
    public static WjDriverWfsgFragment newInstance2() {
        fragment = null;
        return newInstance();
    }

    private TextView timePickerTime;
    private RoundLayout timePickerRoot;
    private RecycleDriverWfsgAdapter wfsgAdapter;

    /**
     * Kept in TimeUtils string form; setIndicator compares them with freshly computed preset
     * bounds by string equality.
     */
    public static String startTime;
    public static String endTime;

    public static boolean keepData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The order matters. initView creates the adapter and the spinner view that the next two
        // calls use, and setDateTime must come last because it starts the first query.
        View view = View.inflate(activity, R.layout.wj_fragment_driver_alarm, null);

        initRefreshView(view, this);
        // initView runs before initSpinner, so both still see keepData as true; initSpinner is the
        // one that resets it to false.
        initView(view);
        initSpinner();
        wfsgAdapter.dealWithPush(recyclerView);
        setDateTime();
        return view;
    }

    private void checkSpinnerTypeName() {
        if (spinnerType != null && selectType != null) {
            // setTitle returns a spinner view, which is stored back into the field.
            spinnerType = spinnerType.setTitle(selectType.getName());
        }
    }

    private void initSpinner() {
        spinnerList.clear();
        List<IdName> list = WjDataUtils.getWfsgTypeList(true);

        // Finds checkedType by id; index stays 0 if checkedType is null, the list is empty or
        // there is no match. Example: ids [0, 3, 5] with checkedType id 5 unchecks 0 and 3, checks
        // 5 and sets index to 2.
        if (keepData) {
            int index = 0;
            if (!SysUtil.isListEmpty(list) && checkedType != null) {
                int i = 0;
                for (IdName temp : list) {
                    temp.setChecked(false);
                    if (checkedType.getId() == temp.getId()) {
                        temp.setChecked(true);
                        selectType = temp;
                        index = i;
                        break;
                    }
                    i++;
                }
            }

            spinnerList.addAll(list);
            if (!SysUtil.isListEmpty(spinnerList)) {
                // Also writes the name into the spinner's value; the default branch only sets the
                // title, through checkSpinnerTypeName.
                spinnerList.get(index).setChecked(true);
                selectType = spinnerList.get(index);
                spinnerType.setValue(spinnerList.get(index).getName());
            }
            // Consumed here, so a later rebuild starts from the defaults unless keepData is set
            // again.
            keepData = false;
            checkedType = null;
        } else {
            // By default the first type is selected.
            spinnerList.addAll(list);
            if (!SysUtil.isListEmpty(spinnerList)) {
                spinnerList.get(0).setChecked(true);
                selectType = spinnerList.get(0);
            }
        }
        checkSpinnerTypeName();
    }

    private void initView(View view) {
        fullToolbar = view.findViewById(R.id.fullToolbar);
        fullToolbar.setBgColor(Color.parseColor("#FF9416"), Color.parseColor("#FFC916"));

        BaseViewUtils.transparentStatusBar(activity);

        // With keepData set, the current range is kept and only a missing end is filled in.
        // Otherwise the range resets to year start through today's end, which matches the third
        // tab.
        if (keepData) {
            if (startTime == null) {
                startTime = TimeUtils.getTimeStart();
            }
            if (endTime == null) {
                endTime = TimeUtils.getTodayEnd();
            }
        } else {
            startTime = TimeUtils.getYearStart();
            endTime = TimeUtils.getTodayEnd();
        }

        initIndicator(view);
        setIndicator();

        searchDate = view.findViewById(R.id.searchDate);
        searchDateCar = view.findViewById(R.id.searchDateCar);
        // Fills the filter with the value passed to the one-argument constructor.
        if (carNum != null && !carNum.isEmpty()) {
            searchDateCar.setText(carNum);
        }


        driverWfsgList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler);
        // The two overrides route the adapter's query and empty-state hooks back to this fragment,
        // so the adapter drives each reload and paging step.
        wfsgAdapter = new RecycleDriverWfsgAdapter(activity, driverWfsgList) {
            @Override
            protected void queryDataList() {
                queryFormList();
            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }
        };

        ViewUtils.initRecycleView(recyclerView, wfsgAdapter, true);

        spinnerType = view.findViewById(R.id.spinnerType);
        timePickerTime = view.findViewById(R.id.timePickerTime);
        timePickerRoot = view.findViewById(R.id.timePickerRoot);
        noData = view.findViewById(com.sellatra.ocr.R.id.noData);
        numView = view.findViewById(R.id.numView);

        spinnerType.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        // A long press clears the filter text without reloading; the next query sends an empty
        // filter.
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                searchDateCar.setText(null);
                return true;
            }
        });

        // Shows the empty placeholder and the zero count before the first reply arrives.
        setNoData();
        wfsgAdapter.notifyDataSetChanged();
    }

    private void setNoData() {
        // Only the empty case writes the count here; non-empty counts come from
        // httpCallBackListener.
        noData.setVisibility(SysUtil.isListEmpty(driverWfsgList) ? View.VISIBLE : View.GONE);
        if (SysUtil.isListEmpty(driverWfsgList)) {
            numView.setText("共0辆车/0次");
        }
    }

    private void initIndicator(View view) {
        btnToday = view.findViewById(R.id.btnToday);
        btnWeek = view.findViewById(R.id.btnWeek);
        btnMonth = view.findViewById(R.id.btnMonth);

        btnTodayText = view.findViewById(R.id.btnTodayText);
        btnWeekText = view.findViewById(R.id.btnWeekText);
        btnMonthText = view.findViewById(R.id.btnMonthText);

        btnTodayText.setText("上月");
        btnWeekText.setText("上季");
        btnMonthText.setText("本年");

        btnTodayLine = view.findViewById(R.id.btnTodayLine);
        btnWeekLine = view.findViewById(R.id.btnWeekLine);
        btnMonthLine = view.findViewById(R.id.btnMonthLine);

        btnToday.setOnClickListener(this);
        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
    }

    private void setIndicator() {
        // Recomputes each preset's bounds and picks the tab whose start and end both match
        // exactly. Example: year start to today's end gives 2. A range picked with the date picker
        // usually matches none and gives -1.
        if (startTime != null && endTime != null) {//上月 - 上季 - 本年
            String start1 = TimeUtils.getLastMonthStart();
            String end1 = TimeUtils.getLastMonthEnd();

            String start2 = TimeUtils.getLastSeasonStart();
            String end2 = TimeUtils.getLastSeasonEnd();

            String start3 = TimeUtils.getYearStart();
            String end3 = TimeUtils.getTodayEnd();

            if (SysUtil.equals(startTime, start1) && SysUtil.equals(endTime, end1)) {
                setIndicator(0);
            } else if (SysUtil.equals(startTime, start2) && SysUtil.equals(endTime, end2)) {
                setIndicator(1);
            } else if (SysUtil.equals(startTime, start3) && SysUtil.equals(endTime, end3)) {
                setIndicator(2);
            } else {
                setIndicator(-1);
            }
        } else {
            setIndicator(-1);
        }
    }

    /**
     * Resets all three labels to size 16, normal weight and dark text, then enlarges, bolds and
     * colours the chosen one; -1 leaves all three plain.
     */
    private void setIndicator(int index) {
        btnTodayText.setTextSize(16);
        btnWeekText.setTextSize(16);
        btnMonthText.setTextSize(16);

        btnTodayText.setTypeface(Typeface.DEFAULT);
        btnWeekText.setTypeface(Typeface.DEFAULT);
        btnMonthText.setTypeface(Typeface.DEFAULT);

        btnTodayText.setTextColor(Color.parseColor("#191D2D"));
        btnWeekText.setTextColor(Color.parseColor("#191D2D"));
        btnMonthText.setTextColor(Color.parseColor("#191D2D"));

        if (index == 0) {
            btnTodayText.setTextSize(21);
            btnTodayText.setTypeface(Typeface.DEFAULT_BOLD);
            btnTodayText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (1 == index) {
            btnWeekText.setTextSize(21);
            btnWeekText.setTypeface(Typeface.DEFAULT_BOLD);
            btnWeekText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (2 == index) {
            btnMonthText.setTextSize(21);
            btnMonthText.setTypeface(Typeface.DEFAULT_BOLD);
            btnMonthText.setTextColor(Color.parseColor("#1E6FF4"));
        }
    }

    /**
     * Calls setIndicator itself, so the explicit setIndicator(n) in the click handlers repeats the
     * same result.
     */
    private void setDateTime() {
        setIndicator();
        timePickerTime.setText(TimeUtils.getFTBTimeShortShort(startTime)
                + "-" + TimeUtils.getFTBTimeShortShort(endTime));

        // Uses the same adapter call as pull-to-refresh and the search result.
        wfsgAdapter.queryDataList(true);
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object object) {
        if (what == PlatformDefine.MSG_WJ_DRIVER_WFSG_LIST) {
            RetData retData = (RetData) object;
            if (retData != null) {
                DriverWfsg driverWfsg = (DriverWfsg) retData.getData();
                if (driverWfsg != null) {
                    wfsgAdapter.dealMoreData(driverWfsg.getData());
                    hideDialog(true);
                    // Example: total_car_num 3 and total 7 give "共3辆车 / 7次".
                    numView.setText("共" + driverWfsg.getTotal_car_num() + "辆车 / " + driverWfsg.getTotal() + "次");
                } else {
                    hideDialog(false);
                }
            } else {
                hideDialog(false);
            }
            setNoData();
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object object) {
        hideDialog(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarOrcBtn: {
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
            }
            case R.id.back2: {
                // Goes home on whichever of the three host activity types is attached; any other
                // host does nothing.
                if (activity instanceof WjDriverMainActivity) {
                    ((WjDriverMainActivity) activity).goHome();
                } else if (activity instanceof WjSIMainActivity) {
                    ((WjSIMainActivity) activity).goHome();
                } else if (activity instanceof WjTPMainActivity) {
                    ((WjTPMainActivity) activity).goHome();
                }
                break;
            }
            case R.id.btnToday: {
                // Each preset sets both ends of the range, then reloads through setDateTime.
                startTime = TimeUtils.getLastMonthStart();
                endTime = TimeUtils.getLastMonthEnd();
                setDateTime();
                setIndicator(0);
                break;
            }
            case R.id.btnWeek: {
                startTime = TimeUtils.getLastSeasonStart();
                endTime = TimeUtils.getLastSeasonEnd();
                setDateTime();
                setIndicator(1);
                break;
            }
            case R.id.btnMonth: {
                startTime = TimeUtils.getYearStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(2);
                break;
            }
            case R.id.searchDateRoot: {
                pickDate();
                break;
            }
            case R.id.timePickerRoot: {
                pickDate();
                break;
            }
            case R.id.searchDateCar: {//选择商家
                // Request code 998 must match the check in onActivityResult; the current filter
                // text is passed to the search screen.
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class,
                        998, searchDateCar.getText().toString().trim(), null);
                break;
            }
            case R.id.spinnerType: {
                // Choosing an entry updates the spinner text and selectType, then reloads with the
                // new type id.
                PullListPopup.Companion.show2(spinnerType, activity,
                        selectType,
                        spinnerList,
                        (popup, position) -> {
                            IdName temp = spinnerList.get(position);
                            spinnerType.setValue(temp.getName());
                            selectType = temp;
                            checkSpinnerTypeName();
                            setDateTime();
                        });
                break;
            }
        }
    }

    /**
     * Set only by the one-argument constructor and read once in initView.
     */
    String carNum;

    /**
     * Android recreates fragments through the public no-argument constructor, and a fragment built
     * that way starts with a null carNum.
     */
    public WjDriverWfsgFragment() {

    }

    public WjDriverWfsgFragment(String carNum) {
        this.carNum = carNum;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Puts the "data" extra returned by the search screen into the filter and reloads.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("data");
            searchDateCar.setText(result);
            wfsgAdapter.queryDataList(true);
        }
    }


    private void pickDate() {
        // Shows only year, month and day, caps the range at today's end and starts from the
        // current range. Confirming stores both ends and reloads; cancelling changes nothing.
        new KayoTimePicker(activity)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(new boolean[]{true, true, true, false, false, false})
                .setMaxTime(TimeUtils.getTodayEnd())
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setShowEndTime(true)
                .showWeek(false)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String start, String end) {
                        startTime = start;
                        endTime = end;
                        setDateTime();
                    }

                    @Override
                    public void onCancel(String start, String end) {

                    }
                })
                .show();
    }

    @Override
    public void formDataClick(Object data) {

    }

    private void queryFormList() {
        // Sends the type id, range, adapter page position and page size, and the trimmed filter,
        // with this fragment as the callback. Without a selected type it only hides the progress
        // dialog, so no reply reaches the adapter.
        if (selectType != null) {
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryWjTrashForm.getWfsgList(selectType.getId(),
                    startTime, endTime,
                    wfsgAdapter.logPagePosition, wfsgAdapter.taskPageSize,
                    searchDateCar.getText().toString().trim(), this);
        } else {
            DialogUtils.hideProgressDialog(activity);
        }
    }

    @Override
    public void onRefresh() {
        wfsgAdapter.queryDataList(true);
    }
}
