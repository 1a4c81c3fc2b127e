/*
 * Shows a paged list of DriverFormAudit records and lets the user filter them by date range, trash
 * type, start and end department, start and end instance, and plate text. Every filter change ends
 * in auditAdapter.queryDataList(true), which calls back into queryFormList, so the adapter owns
 * paging and this activity supplies the current filter values. Department and instance lists come
 * from HttpQueryUtils requests whose replies all arrive in httpCallBackListener, sorted by action
 * id. The flags queryStart and instanceQueryStart record which side (start or end) a pending popup
 * or reply belongs to. The loaded rows can also be exported as a spreadsheet through
 * ShareFileUtils.
 */
package cn.melrolin.tfblue.ui.wj.driver;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverFormAuditAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjTrashTypeView;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.google.android.material.appbar.AppBarLayout;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverFormAudit;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.files.ShareFileUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.bean.RetListData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.popwindow.PopWindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 联单核实
 */
public class WjDriverFormAuditActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * numView shows the total count line and is hidden while the list is empty; noData is the
     * empty-state image with the opposite visibility.
     */
    private TextView numView, searchDate, searchDateCar;
    private ImageView noData;

    /**
     * The adapter pages through auditList, and its queryDataList hook is routed to queryFormList
     * in initView.
     */
    private RecycleDriverFormAuditAdapter auditAdapter;
    private RecyclerView recyclerView;
    private List<DriverFormAudit> auditList;

    /**
     * partList is shared by the start and end department popups and is fetched only once while
     * empty; each instance list holds the choices for the department picked on that side.
     */
    private List<IdName> partList = new ArrayList<>(), startInstanceList = new ArrayList<>(),
            endInstanceList = new ArrayList<>();

    private RoundLayout btnStartPart, btnEndPart, btnStartInstance, btnEndInstance;
    private TextView btnStartPartText, btnEndPartText, btnStartInstanceText, btnEndInstanceText;

    /**
     * The current filter choices sent with every list request; null until the user picks one, and
     * an id of -1 is shown as an empty label.
     */
    private IdName selectStartPart, selectEndPart, selectStartInstance, selectEndInstance;
    /**
     * Tells shared response handlers and popups which side (start or end) is being edited.
     */
    private boolean queryStart = false;
    /**
     * The side whose instance list was last requested; httpCallBackListener uses it to pick the
     * list that receives the instance response.
     */
    private boolean instanceQueryStart = false;

    /**
     * Query window as time strings from TimeUtils, initialised to today's start and end in
     * initView and replaced by the tabs or the date picker.
     */
    public String startTime, endTime;
    /**
     * The selected trash type sent with list requests; set by setTrashTypes or by tapping a type
     * view.
     */
    public IdName checkedType;

    private TextView btnTodayText, btnWeekText, btnMonthText;
    private LinearLayout btnToday, btnWeek, btnMonth;
    private View btnTodayLine, btnWeekLine, btnMonthLine;

    private RoundLayout timePickerRoot;
    private TextView timePickerTime;


    private GridLayout gridLayout;
    private CoordinatorLayout rootRootView;
    //存储资源列表
    private List<WjTrashTypeView> trashTypeViews = new ArrayList<>();
    private List<IdName> tabs = new ArrayList<>();

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.WJ_LDHS);
    }

    /**
     * The order matters: initView creates the adapter and views, setTrashTypes(0, ...) preselects
     * the first type so checkedType is set, and only then does setDateTime fire the first list
     * request. queryPart(true) preloads the department list; because partList is still empty at
     * that point, its reply only fills the list and opens no popup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_form_audit);
        initRefreshView(this);
        initView(activity);

        ((AppBarLayout) findViewById(R.id.app_bar)).setExpanded(true);

        HttpQueryUtils.share().queryWjTrashHome.getInstanceList(this);

        setTrashTypes(0, WjDataUtils.getFormTrashTypes(false));
        auditAdapter.dealWithPush(recyclerView);

        setDateTime();
        queryPart(true);
    }

    /**
     * Records the side first so the shared popup and the reply handler know which button they
     * serve. When partList already has entries, no request is made and the popup opens at once.
     */
    private void queryPart(boolean start) {
        queryStart = start;
        if (SysUtil.isListEmpty(partList)) {
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryWjTrashHome.getFormAuditPartList(this);
        } else {
            showPartPop();
        }
    }


    /**
     * A part id of -1 stands for no department, so no instance request is sent. Both side flags
     * are set because the reply handler reads instanceQueryStart to decide which instance list to
     * fill.
     */
    private void queryInstance(boolean start, int partId) {
        if (-1 == partId) {
            return;
        }
        DialogUtils.showProgressDialog(activity);
        queryStart = start;
        instanceQueryStart = start;
        HttpQueryUtils.share().queryWjTrashHome.getFormAuditInstanceList(partId, this);
    }

    /**
     * Finds and wires every view and builds the adapter, so it must run before any method that
     * touches auditAdapter or the text views.
     */
    private void initView(Activity activity) {

        //返回按钮
        View backView = activity.findViewById(R.id.goBackBtn);
        if (backView != null) {
            backView.setOnClickListener(v -> this.activity.finish());
        }

        // When the host activity is one of the three main screens, their toolbar is hidden and
        // their bottom navigation is shown.
        Toolbar toolbar = null;
        if (this.activity instanceof WjDriverMainActivity) {
            toolbar = ((WjDriverMainActivity) this.activity).getToolbar();
        } else if (this.activity instanceof WjSIMainActivity) {
            toolbar = ((WjSIMainActivity) this.activity).getToolbar();
        } else if (this.activity instanceof WjTPMainActivity) {
            toolbar = ((WjTPMainActivity) this.activity).getToolbar();
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            if (this.activity instanceof WjDriverMainActivity) {
                ((WjDriverMainActivity) this.activity).showBottomNavigationView(true);
            } else if (this.activity instanceof WjSIMainActivity) {
                ((WjSIMainActivity) this.activity).showBottomNavigationView(true);
            } else if (this.activity instanceof WjTPMainActivity) {
                ((WjTPMainActivity) this.activity).showBottomNavigationView(true);
            }
        }


        // Default window is today, so the indicator below highlights the today tab.
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();

        initIndicator(this.activity);
        setIndicator();

        RoundLayout back2 = activity.findViewById(R.id.back2);
        LinearLayout searchDateRoot = activity.findViewById(R.id.searchDateRoot);
        searchDate = activity.findViewById(R.id.searchDate);
        searchDateCar = activity.findViewById(R.id.searchDateCar);
        ImageView orcBtn = activity.findViewById(R.id.toolbarOrcBtn);

        btnStartPart = activity.findViewById(R.id.btnStartPart);
        btnEndPart = activity.findViewById(R.id.btnEndPart);
        btnStartInstance = activity.findViewById(R.id.btnStartInstance);
        btnEndInstance = activity.findViewById(R.id.btnEndInstance);
        btnStartPartText = activity.findViewById(R.id.btnStartPartText);
        btnEndPartText = activity.findViewById(R.id.btnEndPartText);
        btnStartInstanceText = activity.findViewById(R.id.btnStartInstanceText);
        btnEndInstanceText = activity.findViewById(R.id.btnEndInstanceText);

        btnStartPart.setOnClickListener(this);
        btnEndPart.setOnClickListener(this);
        btnStartInstance.setOnClickListener(this);
        btnEndInstance.setOnClickListener(this);

        auditList = new ArrayList<>();
        recyclerView = activity.findViewById(R.id.recycler);
        // The anonymous subclass links the adapter's paging hooks to this activity: loading a page
        // calls queryFormList, and an empty result updates the empty-state views.
        auditAdapter = new RecycleDriverFormAuditAdapter(this.activity, auditList) {
            @Override
            protected void queryDataList() {
                queryFormList();
            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }
        };

        ViewUtils.initRecycleView(recyclerView, auditAdapter, true);
        // Opening a row uses request code 998, the same code as the plate search, so
        // onActivityResult reloads the list after either screen returns RESULT_OK.
        auditAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object data) {
                if (data instanceof DriverFormAudit) {
                    IntentUtils.startActivityFroResult(WjDriverFormAuditActivity.this.activity, WjDriverFormAuditDetailActivity.class, 998, (DriverFormAudit) data, null);
                }
            }
        });

        gridLayout = activity.findViewById(R.id.gridLayout);
        timePickerTime = activity.findViewById(R.id.timePickerTime);
        timePickerRoot = activity.findViewById(R.id.timePickerRoot);
        noData = activity.findViewById(R.id.noData);
        numView = activity.findViewById(R.id.numView);

        searchDateRoot.setOnClickListener(this);
        back2.setOnClickListener(this);
        orcBtn.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        // A long press clears the plate filter text without starting a new query; the cleared
        // value is used on the next reload.
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                searchDateCar.setText(null);
                return true;
            }
        });

        setNoData();
        auditAdapter.notifyDataSetChanged();

        findViewById(R.id.fileShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFile();
            }
        });

    }

    /**
     * Exports the rows currently held in auditList with seven columns. getData must return values
     * in the same order as getColNames.
     */
    private void shareFile() {
        ShareFileUtils.dealShare(activity, auditList, recyclerView, new ShareFileUtils.OnCallback() {
            @Override
            public String getTitle() {
                return "联单核实";
            }

            @Override
            public String getFileName() {
                return "联单核实.xls";
            }

            @Override
            public List<String> getColNames() {
                List<String> list = new ArrayList<>();
                list.add("联单编号");
                list.add("物品类型");
                list.add("车牌");
                list.add("运输公司");
                list.add("运输时长");
                list.add("运输时间");
                list.add("生成方式");
                return list;
            }

            @Override
            public List<String> getData(int position) {
                // position indexes auditList directly. An empty list gives an empty row, not an
                // exception.
                List<String> list = new ArrayList<>();
                if (!SysUtil.isListEmpty(auditList)) {
                    DriverFormAudit formAudit = auditList.get(position);
                    list.add(formAudit.getNumber());
                    list.add(formAudit.getMateriel_name());
                    list.add(formAudit.getCar_num());
                    list.add(formAudit.getName());
                    list.add(WjDataUtils.formatTime("" + formAudit.getTransport_time()));
                    list.add(formAudit.getStart_time());
                    list.add(formAudit.getSourceData().getName());
                }
                return list;
            }
        });
    }

    /**
     * Sends the current page position and page size from the adapter together with every filter.
     * The plate text is trimmed and upper-cased, so "  ab123 " is sent as "AB123". The reply
     * arrives as MSG_WJ_GET_FORM_AUDIT_LIST.
     */
    private void queryFormList() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getFormAuditList(startTime, endTime, auditAdapter.logPagePosition,
                auditAdapter.taskPageSize, checkedType, selectStartPart, selectEndPart,
                selectStartInstance, selectEndInstance, searchDateCar.getText().toString().trim().toUpperCase(), this);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // 数据请求和展示
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    private void setNoData() {
        // Called after each load through adapterSetNoData and once in initView, so the two views
        // always show opposite states.
        noData.setVisibility(SysUtil.isListEmpty(auditList) ? View.VISIBLE : View.GONE);
        numView.setVisibility(SysUtil.isListEmpty(auditList) ? View.GONE : View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void httpCallBackListener(int actionId, int index, Object obj) {

        if (actionId == PlatformDefine.MSG_WJ_GET_FORM_AUDIT_LIST) {
            // 联单列表
            RetData<RetListData<List<DriverFormAudit>>> dataRetList = (RetData<RetListData<List<DriverFormAudit>>>) obj;
            if (dataRetList != null && dataRetList.getData() != null) {
                List<DriverFormAudit> list = dataRetList.getData().getData();
                // The adapter merges the page into auditList. A null reply or null data leaves the
                // list and the count text unchanged.
                auditAdapter.dealMoreData(list);

                numView.setText("共" + WjDataUtils.formatString(dataRetList.getData().getTotal(), "单 / ") + dataRetList.getData().getVolumn_count());
            }
        } else if (actionId == PlatformDefine.MSG_WJ_GET_FORM_AUDIT_PART) {
            // 部门列表
            RetData<List<IdName>> retData = (RetData<List<IdName>>) obj;
            // Records whether the list had entries before it is replaced. On the request made
            // while it was empty, this is false, so the reply only stores the departments.
            boolean showPop = !SysUtil.isListEmpty(partList);
            partList.clear();
            if (!SysUtil.isListEmpty(retData.getData())) {
                partList.addAll(retData.getData());
            }
            if (showPop) {
                showPartPop();
            }
        } else if (actionId == PlatformDefine.MSG_WJ_GET_FORM_AUDIT_INSTANCE) {
            // 起点/终点列表
            RetData<List<IdName>> retData = (RetData<List<IdName>>) obj;
            // The target list is chosen by instanceQueryStart and cleared first, so an empty
            // response leaves that side with no instances.
            if (instanceQueryStart) {
                startInstanceList.clear();
            } else {
                endInstanceList.clear();
            }
            if (!SysUtil.isListEmpty(retData.getData())) {
                if (instanceQueryStart) {
                    startInstanceList.addAll(retData.getData());
                } else {
                    endInstanceList.addAll(retData.getData());
                }
            }
        }

        hideDialog();
    }

    /**
     * Anchors the shared department popup under the start or end label, chosen by queryStart.
     * Picking an entry stores it, requests that department's instances, clears the old instance
     * choice for that side so it cannot be sent with the new department, and reloads the first
     * page.
     */
    private void showPartPop() {
        if (queryStart) {
            PopWindowManager.showPopListView(activity, btnStartPartText, partList, new PopWindowManager.OnCallback() {
                @Override
                public void onItemCallback(IdName select) {
                    selectStartPart = select;
                    btnStartPartText.setText(-1 == selectStartPart.getId() ? "" : selectStartPart.getName());

                    queryInstance(queryStart, selectStartPart.getId());
                    startInstanceList.clear();
                    selectStartInstance = null;
                    btnStartInstanceText.setText("");

                    auditAdapter.queryDataList(true);
                }
            });
        } else {
            PopWindowManager.showPopListView(activity, btnEndPartText, partList, new PopWindowManager.OnCallback() {
                @Override
                public void onItemCallback(IdName select) {
                    selectEndPart = select;
                    btnEndPartText.setText(-1 == selectEndPart.getId() ? "" : selectEndPart.getName());

                    queryInstance(queryStart, selectEndPart.getId());
                    endInstanceList.clear();
                    selectEndInstance = null;
                    btnEndInstanceText.setText("");

                    auditAdapter.queryDataList(true);
                }
            });
        }
    }

    /**
     * Builds dialog items from one side's instance list and pre-checks the entry whose id matches
     * that side's current selection. The list only fills after a department is picked on that
     * side, so selectStartPart or selectEndPart is set whenever an item can be chosen.
     */
    private void showSelectInstace(final boolean start) {
        List<CheckDataDialogItem<IdName>> listData = new ArrayList<>();
        for (IdName info : start ? startInstanceList : endInstanceList) {
            CheckDataDialogItem<IdName> item = new CheckDataDialogItem<>();
            if (start && selectStartInstance != null && selectStartInstance.getId() == info.getId()) {
                item.setChecked(true);
            } else if (!start && selectEndInstance != null && selectEndInstance.getId() == info.getId()) {
                item.setChecked(true);
            }
            item.setData(info);
            item.setName(info.getName());
            listData.add(item);
        }

        new CheckDataDialog<IdName>().show(activity, "请选择起点", true, listData,
                new CheckDataDialog.CheckDataDialogCallBack<IdName>() {
                    @Override
                    public void onCallBack(IdName checked) {
                        // A null choice keeps the previous selection and sends no query.
                        if (checked == null) {
                            //不做任何操作
                        } else {
                            if (start) {
                                selectStartInstance = checked;
                                // The chosen instance is tagged with its side's department id
                                // before it is used as a filter.
                                selectStartInstance.setDepartment_id(selectStartPart.getId());
                                btnStartInstanceText.setText(-1 == selectStartInstance.getId() ? "" : selectStartInstance.getName());

                                auditAdapter.queryDataList(true);
                            } else {
                                selectEndInstance = checked;
                                selectEndInstance.setDepartment_id(selectEndPart.getId());
                                btnEndInstanceText.setText(-1 == selectEndInstance.getId() ? "" : selectEndInstance.getName());

                                auditAdapter.queryDataList(true);
                            }
                        }
                    }

                    @Override
                    public void onCallCancel() {

                    }
                });
    }

    @Override
    public void httpCallBackListenerError(int actionId, int index, Object obj) {
        hideDialog();
    }

    @Override
    public void handleMsg(Message msg) {

    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // 事件处理
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging from the first page with the current filters.
        auditAdapter.queryDataList(true);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Date tabs set the window first and then call setDateTime, which reloads the list. Both
        // searchDateRoot and timePickerRoot open the same range picker.
        switch (v.getId()) {
            case R.id.back2:
                // Each break stops after the first matching host type, so goHome is called at most
                // once.
                if (activity instanceof WjDriverMainActivity) {
                    ((WjDriverMainActivity) activity).goHome();
                    break;
                }
                if (activity instanceof WjSIMainActivity) {
                    ((WjSIMainActivity) activity).goHome();
                    break;
                }
                if (activity instanceof WjTPMainActivity) {
                    ((WjTPMainActivity) activity).goHome();
                }
                break;
            case R.id.btnEndInstance:
                showSelectInstace(false);
                break;
            case R.id.btnEndPart:
                queryPart(false);
                break;
            case R.id.btnMonth:
                startTime = TimeUtils.getMonthStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(2);
                break;
            case R.id.btnStartInstance:
                showSelectInstace(true);
                break;
            case R.id.btnStartPart:
                queryPart(true);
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
                // The current plate text is passed to the search screen, and its result comes back
                // through onActivityResult with code 998.
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class, 998, searchDateCar.getText().toString().trim(), null);
                break;
            case R.id.searchDateRoot:
                pickDate();
                break;
            case R.id.timePickerRoot:
                pickDate();
                break;
            case R.id.toolbarOrcBtn:
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
            default:
                break;
        }
    }

    private void initIndicator(Activity activity) {
        btnToday = activity.findViewById(R.id.btnToday);
        btnWeek = activity.findViewById(R.id.btnWeek);
        btnMonth = activity.findViewById(R.id.btnMonth);

        btnTodayText = activity.findViewById(R.id.btnTodayText);
        btnWeekText = activity.findViewById(R.id.btnWeekText);
        btnMonthText = activity.findViewById(R.id.btnMonthText);

        btnTodayLine = activity.findViewById(R.id.btnTodayLine);
        btnWeekLine = activity.findViewById(R.id.btnWeekLine);
        btnMonthLine = activity.findViewById(R.id.btnMonthLine);

        btnToday.setOnClickListener(this);
        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
    }

    /**
     * Works out which tab matches the current window by comparing it with freshly computed bounds.
     * The today check comes first, so on the first day of a week a window starting today
     * highlights the today tab, not the week tab. A window that matches none of them, such as a
     * picked custom range, gives -1 and no tab is highlighted.
     */
    private void setIndicator() {
        if (startTime == null || endTime == null) {
            setIndicator(-1);
            return;
        }
        String todayStart = TimeUtils.getTodayStart(),
                todayEnd = TimeUtils.getTodayEnd(),
                weekStart = TimeUtils.getWeekStart(),
                monthStart = TimeUtils.getMonthStart();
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
     * Resets all three labels to 16sp, regular and dark, and then enlarges, bolds and colours only
     * the chosen one. Any value other than 0, 1 or 2 leaves all three plain.
     */
    private void setIndicator(int type) {
        btnTodayText.setTextSize(16f);
        btnWeekText.setTextSize(16f);
        btnMonthText.setTextSize(16f);

        btnTodayText.setTypeface(Typeface.DEFAULT);
        btnWeekText.setTypeface(Typeface.DEFAULT);
        btnMonthText.setTypeface(Typeface.DEFAULT);

        btnTodayText.setTextColor(Color.parseColor("#191D2D"));
        btnWeekText.setTextColor(Color.parseColor("#191D2D"));
        btnMonthText.setTextColor(Color.parseColor("#191D2D"));

        if (type == 0) {
            btnTodayText.setTextSize(21f);
            btnTodayText.setTypeface(Typeface.DEFAULT_BOLD);
            btnTodayText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (1 == type) {
            btnWeekText.setTextSize(21f);
            btnWeekText.setTypeface(Typeface.DEFAULT_BOLD);
            btnWeekText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (2 == type) {
            btnMonthText.setTextSize(21f);
            btnMonthText.setTypeface(Typeface.DEFAULT_BOLD);
            btnMonthText.setTextColor(Color.parseColor("#1E6FF4"));
        }
    }


    /**
     * Shared step after any change of range or trash type: it updates the tab highlight and the
     * range label, then reloads from the first page. A window from the 3rd to the 9th of May is
     * shown as "05.03-05.09".
     */
    private void setDateTime() {
        setIndicator();
        timePickerTime.setText(TimeUtils.getTime(startTime, "MM.dd") + "-" + TimeUtils.getTime(endTime, "MM.dd"));
        auditAdapter.queryDataList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 998 is used by both the detail screen and the plate search. When there are extras,
        // the plate text is replaced with the "data" extra, and getStringExtra returns null when
        // that key is missing, so the field is cleared. The list is reloaded on any RESULT_OK.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                String text = data.getStringExtra("data");
                searchDateCar.setText(text);
            }
            auditAdapter.queryDataList(true);
        }
    }

    private void pickDate() {
        // The picker opens on the current window with today's end as the limit. Only the two-value
        // ok callback is used; it replaces both bounds and reloads.
        DateTimePickDialogTools2 dialogTools2 = new DateTimePickDialogTools2(activity, startTime, endTime);
        dialogTools2.dateTimePicKDialog(false, null, TimeUtils.getTodayEnd(), new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String startTime, String endTime) {
                WjDriverFormAuditActivity.this.startTime = startTime;
                WjDriverFormAuditActivity.this.endTime = endTime;
                setDateTime();
            }

            @Override
            public void ok(String firstStartTime, String firstEndTime, String secondStartTime, String secondEndTime, String thirdStartTime, String thirdEndTime) {

            }
        });
    }

    /**
     * 设置资源列表
     *
     * @param checkIndex  需要需中的某个资源,如果不需要则填-1
     * @param categoryBos 资源列表
     */
    public void setTrashTypes(int checkIndex, final List<IdName> categoryBos) {
        // The old entries are cleared before the empty check, so an empty or null list leaves no
        // tabs and keeps checkedType unchanged.
        trashTypeViews.clear();
        tabs.clear();
        if (categoryBos == null || categoryBos.size() == 0) {
            return;
        }

        tabs.addAll(categoryBos);
        // Using one column per type puts all of the types in a single row.
        gridLayout.setColumnCount(categoryBos.size());
        for (int i = 0; i < categoryBos.size(); i++) {
            WjTrashTypeView typeView = new WjTrashTypeView(activity);
            typeView.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
            typeView.setTag(i);
            // Unchecks every view and checks only the one whose tag equals the tapped index. It
            // then stores that type and reloads with it through setDateTime.
            typeView.setOnClickListener(v -> {
                Object objTab = v.getTag();
                if (objTab != null && objTab instanceof Integer) {
                    int position = (int) objTab;
                    for (WjTrashTypeView tv : trashTypeViews) {
                        tv.setCheck(false);
                        if (tv.getTag() != null && objTab.equals(tv.getTag())) {
                            tv.setCheck(true);
                            checkedType = tabs.get(position);
                            DLog.e("🔐", checkedType.toString());
                            setDateTime();
                        }
                    }
                }
            });

            // Only the entry at checkIndex is checked and made current; with -1, every entry is
            // unchecked and checkedType is left as it was.
            categoryBos.get(i).setChecked(false);
            if (i == checkIndex) {
                categoryBos.get(i).setChecked(true);
                checkedType = tabs.get(i);
                DLog.e("🔐", checkedType.toString());
            }
            typeView.setValue(categoryBos.get(i));


            trashTypeViews.add(typeView);
            gridLayout.addView(typeView);
        }
    }
}
