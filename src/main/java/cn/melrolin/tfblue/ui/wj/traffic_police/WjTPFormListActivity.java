/*
 * Shows a paged, filterable list of driver forms and reloads it whenever a filter changes. The
 * filters are held in fields: the date range in startTime/endTime (set by the today/week/month
 * tabs or the picker dialog), a keyword returned from a search screen, a status choice and a
 * trash-type tab built into a grid. Every filter change goes through setDateTime, which updates
 * the labels and the tab highlight and asks the adapter to reload; the adapter's overridden hooks
 * send paging to queryFormList and the empty state to setNoData. Results come back through
 * httpCallBackListener, which hands the page to the adapter and closes the dialog that
 * queryFormList opened.
 */
package cn.melrolin.tfblue.ui.wj.traffic_police;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverFormLiteAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjSpinnerView;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjTrashTypeView;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverFormFragment;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.WjDateTimePickDialogTools;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.WjShowIdNameChooseDialog;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.bean.wj.form.DriverFormData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DensityUtils;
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

public class WjTPFormListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static WjDriverFormFragment fragment;
    private TextView timePickerTime;
    private RoundLayout timePickerRoot;

    private TextView searchDate, searchDateCar;

    private RecyclerView recyclerView;

    /**
     * Only set when the launching intent carries a String; it is sent unchanged as the last filter
     * argument of every list request, and stays null otherwise.
     */
    private String intentData;

    /**
     * The same list instance is given to the adapter, so setNoData reads whatever the adapter has
     * filled in.
     */
    private List<DriverForm> driverFormList;
    private RecycleDriverFormLiteAdapter formAdapter;
    private GridLayout gridLayout;
    private LinearLayout spinnerRoot;
    private WjSpinnerView spinnerType;
    private WjSpinnerView spinnerType1;
    private WjSpinnerView spinnerType2;
    private WjSpinnerView spinnerType3;
    /**
     * Option lists for the four choose dialogs; only the status list is filled here, by
     * initSpinner.
     */
    private List<IdName> spinnerSiteList = new ArrayList<>();
    private List<IdName> spinnerSandList = new ArrayList<>();
    private List<IdName> spinnerCCList = new ArrayList<>();
    private List<IdName> spinnerStatusList = new ArrayList<>();
    /**
     * Current choice of each selector; a choice from any dialog is stored here and then triggers a
     * reload through setDateTime.
     */
    private IdName selectSite, selectSand, selectCC, selectStatus;
    private ImageView noData;
    private TextView numView;
    private LinearLayout btnToday, btnWeek, btnMonth;
    private TextView btnTodayText, btnWeekText, btnMonthText;
    private View btnTodayLine, btnWeekLine, btnMonthLine;

    /**
     * Current query range as TimeUtils strings; it is read by setIndicator, both date labels, the
     * picker dialog and queryFormList.
     */
    private String startTime, endTime;
    /**
     * Parallel to tabs by index: the view at position i shows tabs.get(i) and carries i as its
     * tag.
     */
    private List<WjTrashTypeView> trashTypeViews = new ArrayList<>();
    private List<IdName> tabs = new ArrayList<>();
    /**
     * Selected trash-type tab; queryFormList sends its id, so it must be set before the first
     * query.
     */
    private IdName checkedType, checkStatus;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjTPFormListActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_fragment_driver_form_lite);
        initRefreshView(this);
        // Any non-String intent payload is ignored, leaving intentData null.
        Object data = IntentUtils.getIntentData(activity);
        if (data != null && data instanceof String) {
            intentData = (String) data;
        }
        // Order matters: initView creates the adapter and views, initSpinner sets selectStatus and
        // setTrashTypes sets checkedType, and both fields are read by the query that setDateTime
        // starts last.
        initView();
        initSpinner();
        setTrashTypes(0, WjDataUtils.getFormTrashTypes(false));
        setDateTime();
    }

    /**
     * Loads the status options and preselects the first entry, so the first query has a status id
     * to send.
     */
    private void initSpinner() {
        spinnerStatusList.clear();
        spinnerStatusList.addAll(WjDataUtils.getFormStatus(false));
        // With an empty status list, selectStatus is left null.
        if (!SysUtil.isListEmpty(spinnerStatusList)) {
            spinnerStatusList.get(0).setChecked(true);
            selectStatus = spinnerStatusList.get(0);
        }
    }

    private void initView() {
        Toolbar toolbar = null;
        // When the host is one of the three main screens, that screen's toolbar is hidden and its
        // bottom navigation is shown; for any other host nothing changes.
        if (activity instanceof WjDriverMainActivity) {
            toolbar = ((WjDriverMainActivity) activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            toolbar = ((WjSIMainActivity) activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity) {
            toolbar = ((WjTPMainActivity) activity).getToolbar();
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            if (activity instanceof WjDriverMainActivity) {
                ((WjDriverMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjSIMainActivity) {
                ((WjSIMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjTPMainActivity) {
                ((WjTPMainActivity) activity).showBottomNavigationView(true);
            }
        }
        // The range defaults to today, so setIndicator just below highlights the today tab.
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();
        initIndicator();
        setIndicator();
        RoundLayout back = findViewById(R.id.back2);
        LinearLayout searchDateRoot = findViewById(R.id.searchDateRoot);
        searchDate = findViewById(R.id.searchDate);
        searchDateCar = findViewById(R.id.searchDateCar);
        ImageView toolbarOrcBtn = findViewById(R.id.toolbarOrcBtn);

        driverFormList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);
        // Anonymous subclass that ties the adapter's paging to this screen's request and its
        // empty-state check to this screen's views.
        formAdapter = new RecycleDriverFormLiteAdapter(activity, driverFormList) {
            @Override
            protected void queryDataList() {
                WjTPFormListActivity.this.queryFormList();
            }

            @Override
            protected void adapterSetNoData() {
                WjTPFormListActivity.this.setNoData();
            }
        };
        formAdapter.dealWithPush(recyclerView);
        ViewUtils.initRecycleView(recyclerView, formAdapter, true);

        RoundLayout back2 = findViewById(R.id.back2);
        gridLayout = findViewById(R.id.gridLayout);
        spinnerType = findViewById(R.id.spinnerType);
        spinnerType1 = findViewById(R.id.spinnerType1);
        spinnerType2 = findViewById(R.id.spinnerType2);
        spinnerType3 = findViewById(R.id.spinnerType3);
        spinnerRoot = findViewById(R.id.spinnerRoot);
        timePickerTime = findViewById(R.id.timePickerTime);
        timePickerRoot = findViewById(R.id.timePickerRoot);
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        numView = findViewById(R.id.numView);

        back2.setVisibility(View.VISIBLE);
        back2.setOnClickListener(this);
        spinnerType.setOnClickListener(this);
        spinnerType1.setOnClickListener(this);
        spinnerType2.setOnClickListener(this);
        spinnerType3.setOnClickListener(this);
        // Each selector starts out with the same text as its "all" value, shown in the default
        // dark text colour.
        spinnerType.setValue("工地").setAllValue("工地").setColor(Color.parseColor("#191D2D"));
        spinnerType1.setValue("砂石场").setAllValue("砂石场").setColor(Color.parseColor("#191D2D"));
        spinnerType2.setValue("商砼站").setAllValue("商砼站").setColor(Color.parseColor("#191D2D"));
        spinnerType3.setValue("状态").setAllValue("状态").setColor(Color.parseColor("#191D2D"));
        searchDateRoot.setOnClickListener(this);
        back2.setOnClickListener(this);
        toolbarOrcBtn.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        // A long press only clears the keyword and does not reload; the next query sends an empty
        // keyword.
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                searchDateCar.setText(null);
                return true;
            }
        });
        // The list is still empty at this point, so the empty image is shown and the count is
        // hidden until data arrives.
        setNoData();
        formAdapter.notifyDataSetChanged();
    }

    /**
     * Shows either the empty image or the count view, never both, depending on whether the
     * adapter's list has any items.
     */
    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(driverFormList) ? View.VISIBLE : View.GONE);
        numView.setVisibility(SysUtil.isListEmpty(driverFormList) ? View.GONE : View.VISIBLE);
    }

    private void initIndicator() {
        btnToday = findViewById(R.id.btnToday);
        btnWeek = findViewById(R.id.btnWeek);
        btnMonth = findViewById(R.id.btnMonth);
        btnTodayText = findViewById(R.id.btnTodayText);
        btnWeekText = findViewById(R.id.btnWeekText);
        btnMonthText = findViewById(R.id.btnMonthText);
        btnTodayLine = findViewById(R.id.btnTodayLine);
        btnWeekLine = findViewById(R.id.btnWeekLine);
        btnMonthLine = findViewById(R.id.btnMonthLine);

        btnToday.setOnClickListener(this);
        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
    }

    /**
     * Works out which tab matches the current range. Checks run in order, so if two ranges are the
     * same (for example on the first day of a week), today wins over week and week wins over
     * month.
     */
    private void setIndicator() {
        if (startTime != null && endTime != null) {
            String todayStart = TimeUtils.getTodayStart();
            String todayEnd = TimeUtils.getTodayEnd();
            String weekStart = TimeUtils.getWeekStart();
            String monthStart = TimeUtils.getMonthStart();
            // Example: startTime = getWeekStart() and endTime = getTodayEnd() fail the first test
            // and pass the second, giving index 1 (week).
            if (SysUtil.equals(startTime, todayStart) && SysUtil.equals(endTime, todayEnd)) {
                setIndicator(0);
            } else if (SysUtil.equals(startTime, weekStart) && SysUtil.equals(endTime, todayEnd)) {
                setIndicator(1);
            } else if (SysUtil.equals(startTime, monthStart) && SysUtil.equals(endTime, todayEnd)) {
                setIndicator(2);
            } else {
                // A custom range from the picker matches no tab, so -1 leaves all three in the
                // plain style.
                setIndicator(-1);
            }
        } else {
            setIndicator(-1);
        }
    }

    /**
     * Resets all three tab labels to 16 size, normal weight and the dark colour, then makes only
     * the given index larger, bold and blue; any index other than 0–2 leaves them all plain.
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
     * Central path for every filter change: refreshes the short date label, the tab highlight and
     * the full timestamp label, then starts a reload from the first page.
     */
    private void setDateTime() {
        searchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" + TimeUtils.getFTBTimeShortShort(endTime));
        setIndicator();
        timePickerTime.setText(TimeUtils.getWjTimeYMDHS(startTime)
                + "-" + TimeUtils.getWjTimeYMDHS(endTime));
        formAdapter.queryDataList(true);
    }

    @Override
    public void httpCallBackListener(int api, int requestId, Object data) {
        // Only the form-list response is handled; any other api id is ignored and leaves the
        // dialog open.
        if (api == PlatformDefine.MSG_WJ_GET_FORM_LIST) {
            RetData retData = (RetData) data;
            if (retData != null) {
                // The response payload is cast to DriverFormData, and its inner list is passed to
                // the adapter, which decides whether it replaces or extends the current page.
                DriverFormData data1 = (DriverFormData) retData.getData();
                if (data1 != null) {
                    formAdapter.dealMoreData(data1.getData());
                }
            }
            // Runs whether or not data came back, so the dialog opened by queryFormList is closed
            // after every form-list reply.
            hideDialog(true);
        }
    }

    @Override
    public void httpCallBackListenerError(int api, int requestId, Object error) {
        // Any request error closes the dialog, and the list is left as it was.
        hideDialog(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarOrcBtn:
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
            case R.id.btnToday:
                startTime = TimeUtils.getTodayStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                // Setting the index directly applies the same highlight that setDateTime has
                // already worked out from the new range.
                setIndicator(0);
                break;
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
            case R.id.back2:
                finish();
                break;
            // Opens the search screen prefilled with the current keyword; its result arrives in
            // onActivityResult under request code 998.
            case R.id.searchDateCar:
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class,
                        998, searchDateCar.getText().toString().trim(), null);
                break;
            case R.id.searchDateRoot:
                pickDate();
                break;
            // Each selector opens a choose dialog over its own list; cancelling changes nothing.
            case R.id.spinnerType:
                new WjShowIdNameChooseDialog(spinnerSiteList).show(activity, "请选择工地",
                        new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onChoose(IdName data) {
                                spinnerType.setValue(data.getName());
                                spinnerRoot.postInvalidate();
                                selectSite = data;
                                // The reload starts from the new choice; the label is updated and
                                // the row redrawn before that.
                                setDateTime();
                            }
                        });
                break;
            case R.id.spinnerType1:
                new WjShowIdNameChooseDialog(spinnerSandList).show(activity, "请选择砂石场",
                        new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onChoose(IdName data) {
                                spinnerType1.setValue(data.getName());
                                spinnerRoot.postInvalidate();
                                selectSand = data;
                                setDateTime();
                            }
                        });
                break;
            case R.id.spinnerType2:
                new WjShowIdNameChooseDialog(spinnerCCList).show(activity, "请选择商砼站",
                        new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onChoose(IdName data) {
                                spinnerType2.setValue(data.getName());
                                spinnerRoot.postInvalidate();
                                selectCC = data;
                                setDateTime();
                            }
                        });
                break;
            case R.id.spinnerType3:
                new WjShowIdNameChooseDialog(spinnerStatusList).show(activity, "请选择状态",
                        new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onChoose(IdName data) {
                                spinnerType3.setValue(data.getName());
                                spinnerRoot.postInvalidate();
                                selectStatus = data;
                                setDateTime();
                            }
                        });
                break;
            case R.id.timePickerRoot:
                pickDate();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 998 is the keyword search; only an OK result replaces the keyword and
            // reloads, and any other result keeps the old keyword.
            case 998:
                if (resultCode == Activity.RESULT_OK) {
                    String dataIntent = data.getStringExtra("data");
                    searchDateCar.setText(dataIntent);
                    formAdapter.queryDataList(true);
                }
                break;
        }
    }

    /**
     * Opens the range picker seeded with the current start and end; confirming stores both values
     * and reloads.
     */
    private void pickDate() {
        new WjDateTimePickDialogTools(activity, startTime, endTime).dateTimePicKDialog(null, new WjDateTimePickDialogTools.onDateClickListener() {
            @Override
            public void ok(String start, String startDate, String startTime1
                    , String end, String endDate, String endTime1) {
                startTime = start;
                endTime = end;
                setDateTime();
            }

            // This single-date callback does nothing here, so only a full range can change the
            // filter.
            @Override
            public void ok(String year, String date) {
            }
        });
    }

    /**
     * Shows a progress dialog, then requests one page for the adapter's current page position and
     * size, filtered by keyword, status id, trash-type id, range and intentData. This screen is
     * passed as the callback, so the reply reaches httpCallBackListener, which closes the dialog
     * again.
     */
    private void queryFormList() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashForm.getList(
                formAdapter.logPagePosition,
                formAdapter.taskPageSize,
                searchDateCar.getText().toString().trim(),
                selectStatus.getId(),
                null,
                checkedType.getId(),
                startTime,
                endTime,
                intentData,
                this);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    /**
     * A swipe-to-refresh reloads from the first page with the current filters.
     */
    @Override
    public void onRefresh() {
        formAdapter.queryDataList(true);
    }

    /**
     * Rebuilds the trash-type tabs from data and picks the checked one. If nothing is selected
     * yet, the item at index becomes checkedType. If a tab is already selected, the item with the
     * same id and name is marked instead. Example: a first call with index 0 and items A, B, C
     * marks A and sets checkedType to A. With an index outside the list, nothing is marked and
     * checkedType stays null.
     */
    public void setTrashTypes(int index, List<IdName> data) {
        trashTypeViews.clear();
        tabs.clear();
        // Both backing lists are already cleared, so a null or empty input leaves no tabs to
        // select.
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            return;
        }
        tabs.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            WjTrashTypeView view = new WjTrashTypeView(activity);
            view.setPadding(DensityUtils.dp2px(10), 0
                    , DensityUtils.dp2px(10), 0);
            // The tag holds the index, so the click handler can find the tab's IdName in tabs and
            // pick out its view among trashTypeViews.
            view.setTag(i);
            final int position = i;
            view.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag != null && tag instanceof Integer) {
                    int position1 = (int) tag;
                    // Unchecks every view and checks only the one whose tag equals the clicked
                    // tag, then stores that tab and reloads.
                    for (WjTrashTypeView manifestViewItem : trashTypeViews) {
                        manifestViewItem.setCheck(false);
                        if (manifestViewItem.getTag() != null
                                && tag.equals(manifestViewItem.getTag())) {
                            manifestViewItem.setCheck(true);
                            checkedType = tabs.get(position1);
                            DLog.e("🔐", checkedType.toString());
                            setDateTime();
                        }
                    }
                }
            });
            // Every item's checked flag is cleared first, so at most one item ends up marked on
            // each pass.
            data.get(i).setChecked(false);
            // checkedType is not cleared at the start, so a selection made earlier carries over to
            // a later rebuild.
            if (checkedType == null) {
                if (i == index) {
                    data.get(i).setChecked(true);
                    checkedType = tabs.get(position);
                    DLog.e("🔐", checkedType.toString());
                }
            } else if (checkedType != null && checkedType.getId() == data.get(i).getId()
                    && SysUtil.equals(checkedType.getName(), data.get(i).getName())) {
                data.get(i).setChecked(true);
            }
            view.setValue(data.get(i));
            trashTypeViews.add(view);
            // Views are appended to the grid in list order, so a tab's position in the grid
            // matches its tag.
            gridLayout.addView(view);
        }
    }
}
