/*
 * Shows a paged list of transport audit records, or of temporary-route records when sectionNumber
 * is 2, filtered by a time range, a status or item-type choice and a plate/company search text.
 * The time range is not kept here: it is read from and written to startTime and endTime on the
 * parent WjTPTransAuditFragment, so sibling pages share it. The adapter drives loading by calling
 * queryDataList, which this fragment routes to queryFormList to send the HTTP query;
 * httpCallBackListener gets the reply, passes the rows to the adapter's dealMoreData and updates
 * the count and empty views. Becoming visible, quick-range buttons, the date picker, a spinner
 * choice, a plate search result, a detail screen returning RESULT_OK and swipe-refresh all reload
 * through the adapter's queryDataList(true).
 */
package cn.melrolin.tfblue.ui.wj.traffic_police.fragment;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormAdapter;
import cn.melrolin.tfblue.adapter.wj.traffic_police.RecycleTPTransAuditAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjSpinnerView;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTransAuditDetailActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTransAuditTempDetailActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.WjDateTimePickDialogTools;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.WjShowIdNameChooseDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

import static android.app.Activity.RESULT_OK;

public class WjTPTransLineListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        RecycleSiteFormAdapter.onFormDataClick {
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Tags this screen's tracking data with TFBAuthEnum.TEST.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    private ImageView noData;
    private RoundLayout timePickerRoot;
    private TextView timePickerTime;

    private LinearLayout btnToday, btnWeek, btnMonth;
    private TextView btnTodayText, btnWeekText, btnMonthText;
    private View btnTodayLine, btnWeekLine, btnMonthLine;

    private RecyclerView recyclerView;
    private RecycleTPTransAuditAdapter transAuditAdapter;
    private List<WjTPTransAuditData.DataBean> transAuditList;
    private TextView numView, searchDate, searchDateCar;
    private WjSpinnerView spinnerType;
    /**
     * Written only by the delayed task in setUserVisibleHint; true once the adapter exists.
     */
    private boolean viewLoad = false;
    /**
     * Options for the status/item-type chooser. initSpinner fills it from WjDataUtils, and for
     * section 2 the temporary-list reply can append materiel types to it.
     */
    private List<IdName> spinnerList = new ArrayList<>();
    /**
     * Parent fragment that owns the shared startTime/endTime range read and written throughout
     * this class.
     */
    private WjTPTransAuditFragment intentFragment;

    public WjTPTransLineListFragment(WjTPTransAuditFragment intentFragment, int sectionNumber) {
        this.intentFragment = intentFragment;
        // When KayoUtils.isTest() is true, the section is forced to 0, so the temporary-route mode
        // (section 2) is unreachable in that case.
        this.sectionNumber = KayoUtils.isTest() ? 0 : sectionNumber;
    }

    private int sectionNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // initView must run before initSpinner, because initSpinner may call setValue on
        // spinnerType, which initView finds. It must also run before dealWithPush, because
        // initView creates the adapter.
        View root = View.inflate(activity, R.layout.wj_fragment_tp_trans_audit_list, null);
        initRefreshView(root, this);
        initView(root);
        initSpinner();
        //默认展开
        AppBarLayout appBarLayout = root.findViewById(R.id.app_bar);
        appBarLayout.setExpanded(true);

        transAuditAdapter.dealWithPush(recyclerView);
        return root;
    }

    //可见时刷新数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The 100 ms delay runs the check after the visibility change is handled. If the page
        // becomes visible before createView has built the adapter, viewLoad stays false and
        // nothing is queried.
        if (isVisibleToUser) BaseApplication.Companion.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewLoad = transAuditAdapter != null;
                if (viewLoad) {
                    setDateTime();
                }
            }
        }, 100);
    }

    /**
     * One-shot request: when keepData is true at the next initSpinner, the entry whose id equals
     * checkedType's id is preselected, and both fields are then reset.
     */
    public boolean keepData;
    public IdName checkedType;
    /**
     * Current filter choice; its id is sent in queryFormList, or -1 when it is null.
     */
    private IdName selectType;

    /**
     * Whenever the first option is flagged checked, the spinner shows a placeholder title ("物品种类"
     * in section 2, "审核状态" otherwise) instead of that option's name.
     */
    private void checkSpinnerTypeName() {
        if (!SysUtil.isListEmpty(spinnerList) && spinnerList.get(0).isChecked() && spinnerType != null) {
            if (sectionNumber == 2) {
                spinnerType.setValue("物品种类");
            } else {
                spinnerType.setValue("审核状态");
            }
        }
    }

    private void initSpinner() {
        spinnerList.clear();
        List<IdName> statusList = WjDataUtils.getTransAuditStatusList();
        // Section 2 lists temporary-route states instead of the normal audit states.
        if (2 == sectionNumber) {
            statusList = WjDataUtils.getTransAuditTempStatusList();
        }
        if (keepData) {
            int checkPosition = 0;
            if (!SysUtil.isListEmpty(statusList) && checkedType != null) {
                // Each entry up to the match is unchecked, and the loop stops at the first id
                // match. Example: checkedType id at index 2 leaves entries 0 and 1 unchecked,
                // checks entry 2 and sets checkPosition to 2.
                for (int i = 0; i < statusList.size(); i++) {
                    IdName idName = statusList.get(i);
                    idName.setChecked(false);
                    if (checkedType.getId() == idName.getId()) {
                        idName.setChecked(true);
                        checkPosition = i;
                        selectType = idName;
                        break;
                    }
                }
            }
            spinnerList.addAll(statusList);
            if (!SysUtil.isListEmpty(spinnerList)) {
                // With no id match, every entry was unchecked and checkPosition is still 0, so
                // this re-checks the first entry and selects it.
                spinnerList.get(checkPosition).setChecked(true);
                selectType = spinnerList.get(checkPosition);
                spinnerType.setValue(spinnerList.get(checkPosition).getName());
            }
            // Clearing both fields makes the preselection apply to this call only.
            keepData = false;
            checkedType = null;
        } else {
            spinnerList.addAll(statusList);
            if (!SysUtil.isListEmpty(spinnerList)) {
                // Default state: the first option is checked and selected.
                spinnerList.get(0).setChecked(true);
                selectType = spinnerList.get(0);
            }
        }

        checkSpinnerTypeName();
    }

    private void initView(View root) {
        Toolbar toolbar = null;
        // The toolbar is looked up on each of the three host activity types. Only when one is
        // found is it hidden and that host's bottom navigation shown.
        if (activity instanceof WjDriverMainActivity) {
            toolbar = ((WjDriverMainActivity) activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            toolbar = ((WjSIMainActivity) activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity) {
            toolbar = ((WjTPMainActivity) activity).getToolbar();
        }
        if (null != toolbar) {
            toolbar.setVisibility(View.GONE);
            if (activity instanceof WjDriverMainActivity) {
                ((WjDriverMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjSIMainActivity) {
                ((WjSIMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjTPMainActivity) {
                ((WjTPMainActivity) activity).showBottomNavigationView(true);
            }
        }

        // The indicator views must be found before setIndicator styles them.
        initIndicator(root);
        setIndicator();

        //返回
        RoundLayout back2 = root.findViewById(R.id.back2);
        //筛选日期
        LinearLayout searchDateRoot = root.findViewById(R.id.searchDateRoot);
        searchDate = root.findViewById(R.id.searchDate);
        searchDateCar = root.findViewById(R.id.searchDateCar);
        // In section 2 the search covers the transport unit instead of the declaring unit.
        searchDateCar.setHint(2 == sectionNumber ? "请输入车牌号码、运输单位" : "请输入车牌号码、申报单位");
        //扫一扫
        ImageView toolbarOrcBtn = root.findViewById(R.id.toolbarOrcBtn);

        // 审核列表
        transAuditList = new ArrayList<>();
        recyclerView = root.findViewById(R.id.recycler);
        // The adapter calls these two hooks to load a page and to refresh the empty state, which
        // routes its paging back into this fragment.
        transAuditAdapter = new RecycleTPTransAuditAdapter(activity, sectionNumber, transAuditList) {
            @Override
            protected void queryDataList() {
                WjTPTransLineListFragment.this.queryFormList();
            }

            @Override
            protected void adapterSetNoData() {
                WjTPTransLineListFragment.this.setNoData();
            }
        };
        transAuditAdapter.setOnItemClick(data -> {
            if (data instanceof WjTPTransAuditData.DataBean) {
                WjTPTransAuditData.DataBean dataBean = (WjTPTransAuditData.DataBean) data;
                // Stamps the section onto the bean before it is passed to the detail screen.
                dataBean.setIndex(sectionNumber);
                gotoDetail(dataBean);
            }
        });
        ViewUtils.initRecycleView(recyclerView, transAuditAdapter, true);

        spinnerType = root.findViewById(R.id.spinnerType);

        timePickerTime = root.findViewById(R.id.timePickerTime);
        timePickerRoot = root.findViewById(R.id.timePickerRoot);

        // This id comes from the OCR library's resource class, not the app's own R.
        noData = root.findViewById(com.sellatra.ocr.R.id.noData);
        numView = root.findViewById(R.id.numView);

        // 点击
        spinnerType.setOnClickListener(this);
        searchDateRoot.setOnClickListener(this);
        back2.setOnClickListener(this);
        toolbarOrcBtn.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press only clears the text; the list is reloaded with the empty text at
                // the next query.
                searchDateCar.setText(null);
                return true;
            }
        });

        // The list is still empty here, so the no-data image is shown and the count is hidden.
        setNoData();
        transAuditAdapter.notifyDataSetChanged();
    }


    /**
     * 查看详情
     */
    private void gotoDetail(WjTPTransAuditData.DataBean bean) {
        if (2 == sectionNumber) {
            // Both detail screens use request code 990, which onActivityResult handles by
            // reloading the list.
            IntentUtils.startActivityFroResult(this, WjTransAuditTempDetailActivity.class, 990, bean, null);
        } else {
            IntentUtils.startActivityFroResult(this, WjTransAuditDetailActivity.class, 990, bean, null);
        }
    }

    private void setNoData() {
        // The empty image and the count label always have opposite visibility.
        noData.setVisibility(SysUtil.isListEmpty(transAuditList) ? View.VISIBLE : View.GONE);
        numView.setVisibility(SysUtil.isListEmpty(transAuditList) ? View.GONE : View.VISIBLE);
    }

    private void initIndicator(View root) {
        btnToday = root.findViewById(R.id.btnToday);
        btnWeek = root.findViewById(R.id.btnWeek);
        btnMonth = root.findViewById(R.id.btnMonth);

        btnTodayText = root.findViewById(R.id.btnTodayText);
        btnWeekText = root.findViewById(R.id.btnWeekText);
        btnMonthText = root.findViewById(R.id.btnMonthText);

        btnTodayLine = root.findViewById(R.id.btnTodayLine);
        btnWeekLine = root.findViewById(R.id.btnWeekLine);
        btnMonthLine = root.findViewById(R.id.btnMonthLine);

        btnToday.setOnClickListener(this);
        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
    }

    /**
     * 初始化修改样式
     */
    private void setIndicator() {
        // Highlights the preset matching the shared range; every preset ends at today's end.
        // Example: a start equal to the week start with an end equal to today's end selects 1. If
        // two presets give the same start, the earlier check wins, so today takes precedence. A
        // null bound or a custom range highlights nothing.
        if (intentFragment.startTime == null || intentFragment.endTime == null) {
            setIndicator(-1);
            return;
        }
        String today1 = TimeUtils.getTodayStart();
        String today2 = TimeUtils.getTodayEnd();

        String week1 = TimeUtils.getWeekStart();

        String month1 = TimeUtils.getMonthStart();

        if (SysUtil.equals(intentFragment.startTime, today1) && SysUtil.equals(intentFragment.endTime, today2)) {
            setIndicator(0);
        } else if (SysUtil.equals(intentFragment.startTime, week1) && SysUtil.equals(intentFragment.endTime, today2)) {
            setIndicator(1);
        } else if (SysUtil.equals(intentFragment.startTime, month1) && SysUtil.equals(intentFragment.endTime, today2)) {
            setIndicator(2);
        } else {
            setIndicator(-1);
        }
    }

    private void setIndicator(int select) {
        // All three labels are first reset to 16, regular weight and the normal color, so any
        // value other than 0, 1 or 2 (such as -1) leaves none highlighted.
        btnTodayText.setTextSize(16);
        btnWeekText.setTextSize(16);
        btnMonthText.setTextSize(16);

        btnTodayText.setTypeface(Typeface.DEFAULT);
        btnWeekText.setTypeface(Typeface.DEFAULT);
        btnMonthText.setTypeface(Typeface.DEFAULT);

        btnTodayText.setTextColor(Color.parseColor("#191D2D"));
        btnWeekText.setTextColor(Color.parseColor("#191D2D"));
        btnMonthText.setTextColor(Color.parseColor("#191D2D"));

        // The chosen label is enlarged to 21, made bold and given the highlight color.
        if (select == 0) {
            btnTodayText.setTextSize(21);
            btnTodayText.setTypeface(Typeface.DEFAULT_BOLD);
            btnTodayText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (1 == select) {
            btnWeekText.setTextSize(21);
            btnWeekText.setTypeface(Typeface.DEFAULT_BOLD);
            btnWeekText.setTextColor(Color.parseColor("#1E6FF4"));
        } else if (2 == select) {
            btnMonthText.setTextSize(21);
            btnMonthText.setTypeface(Typeface.DEFAULT_BOLD);
            btnMonthText.setTextColor(Color.parseColor("#1E6FF4"));
        }
    }

    private void setDateTime() {
        // This does nothing until createView has built the adapter.
        if (transAuditAdapter != null) {
            setIndicator();
            // The label shows both bounds, formatted by TimeUtils and joined by "-".
            String range = TimeUtils.getWjTimeYMDHS(intentFragment.startTime) + "-" + TimeUtils.getWjTimeYMDHS(intentFragment.endTime);
            timePickerTime.setText(range);
            // Each range or filter change reloads through the adapter, which calls back into
            // queryFormList.
            transAuditAdapter.queryDataList(true);
        }
    }

    @Override
    public void httpCallBackListener(int what, int flag, Object obj) {
        // Stays 0 when the reply has no data, so the label then reads a total of 0.
        int num = 0;

        // The two audit message types are handled the same way: rows go to the adapter and the
        // server total goes to the count label.
        if (what == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_SS) {
            RetData tData = (RetData) obj;
            WjTPTransAuditData data = (WjTPTransAuditData) tData.getData();

            List<WjTPTransAuditData.DataBean> dataList = new ArrayList<>();
            // When the payload is missing, an empty list is still passed so the adapter can finish
            // its paging state.
            if (null != tData && null != data) {
                dataList = data.getData();
                num = data.getTotal();
            }
            numView.setText("共" + num + "个申报");
            transAuditAdapter.dealMoreData(dataList);

        } else if (what == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_ST) {
            RetData tData = (RetData) obj;
            WjTPTransAuditData data = (WjTPTransAuditData) tData.getData();

            List<WjTPTransAuditData.DataBean> dataList = new ArrayList<>();
            if (null != tData && null != data) {
                dataList = data.getData();
                num = data.getTotal();
            }
            numView.setText("共" + num + "个申报");
            transAuditAdapter.dealMoreData(dataList);

        } else if (what == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_TEMP) {
            // 运输临时列表
            RetData tData = (RetData) obj;
            WjTPTransAuditData data = (WjTPTransAuditData) tData.getData();

            List<WjTPTransAuditData.DataBean> dataList = new ArrayList<>();
            if (null != tData && null != data) {
                dataList = data.getData();
                num = data.getTotal();
            }
            // Materiel types from the reply are appended only when the chooser is empty or has a
            // single option. Example: with just one option and two returned types, the chooser
            // grows to three; later replies then add nothing, so types are not duplicated.
            List typeList = tData.getMateriel();
            if (SysUtil.isListEmpty(spinnerList) || (1 == spinnerList.size() && !SysUtil.isListEmpty(typeList))) {
                spinnerList.addAll(typeList);
            }

            numView.setText("共" + num + "个临时线路");
            transAuditAdapter.dealMoreData(dataList);
        }

        // Closes the progress dialog opened in queryFormList, then re-evaluates the empty state
        // after the adapter has the new rows.
        hideDialog();
        setNoData();
    }

    @Override
    public void httpCallBackListenerError(int what, int flag, Object obj) {
        // On error only the dialog is closed; the list and count keep their previous contents.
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
                } else if (activity instanceof WjTPMainActivity) {
                    ((WjTPMainActivity) activity).goHome();
                }
                break;
            case R.id.toolbarOrcBtn: {
                //扫一扫
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
            }
            break;
            case R.id.searchDateCar: {
                //筛选车牌号
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class, 998, searchDateCar.getText().toString().trim(), null);
            }
            break;
            case R.id.searchDateRoot:
            case R.id.timePickerRoot: {
                //筛选时间
                pickDate();
            }
            break;
            case R.id.btnToday: {
                // setDateTime already calls setIndicator(), which detects the preset; the explicit
                // call after it sets the same highlight directly.
                intentFragment.startTime = TimeUtils.getTodayStart();
                intentFragment.endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(0);
            }
            break;
            case R.id.btnWeek: {
                intentFragment.startTime = TimeUtils.getWeekStart();
                intentFragment.endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(1);
            }
            break;
            case R.id.btnMonth: {
                intentFragment.startTime = TimeUtils.getMonthStart();
                intentFragment.endTime = TimeUtils.getTodayEnd();
                setDateTime();
                setIndicator(2);
            }
            break;
            case R.id.spinnerType:
                //状态
                String tipType = "请选择审核状态";
                if (2 == sectionNumber) {
                    tipType = "请选择物品种类";
                }
                new WjShowIdNameChooseDialog(spinnerList).show(activity, tipType, new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                    @Override
                    public void onChoose(IdName data) {
                        // The chosen option's name is shown first; checkSpinnerTypeName may then
                        // replace it with the placeholder title.
                        spinnerType.setValue(data.getName());
                        selectType = data;
                        checkSpinnerTypeName();
                        setDateTime();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            if (resultCode == RESULT_OK) {
                // The "data" extra of a successful search result becomes the filter text, and the
                // list is reloaded with it.
                String json = data.getStringExtra("data");
                searchDateCar.setText(json);
                transAuditAdapter.queryDataList(true);
            }
        } else if (requestCode == 990 && RESULT_OK == resultCode) {
            if (null != transAuditAdapter) {
                transAuditAdapter.queryDataList(true);
            }
        }
    }

    private void pickDate() {
        // The picker is seeded with the current shared range.
        WjDateTimePickDialogTools dateTimePickDialogTools = new WjDateTimePickDialogTools(
                activity, intentFragment.startTime, intentFragment.endTime);
        dateTimePickDialogTools.dateTimePicKDialog(null, new WjDateTimePickDialogTools.onDateClickListener() {
            @Override
            public void ok(String startTime1, String startDate, String startClock, String endTime1, String endDate, String endClock) {
                // The six-argument callback supplies the new range, which is stored on the parent
                // and applied through setDateTime; the two-argument variant is ignored.
                intentFragment.startTime = startTime1;
                intentFragment.endTime = endTime1;
                setDateTime();
            }

            @Override
            public void ok(String date, String time) {

            }
        });
    }

    private void queryFormList() {
        // The progress dialog opened here is closed by httpCallBackListener or
        // httpCallBackListenerError.
        DialogUtils.showProgressDialog(activity);
        //获取信息列表
        int type = sectionNumber;
        String startTime = intentFragment.startTime;
        String endTime = intentFragment.endTime;
        // The page position and page size come from the adapter, which owns the paging state.
        int page = transAuditAdapter.logPagePosition;
        int pageSize = transAuditAdapter.taskPageSize;
        String dateCar = searchDateCar.getText().toString().trim();
        // -1 marks "no selection" and is sent in both id slots.
        int selectTypeId = -1;
        if (null != selectType) {
            selectTypeId = selectType.getId();
        }
        int selectTypeId2 = -1;
        if (null != selectType) {
            selectTypeId2 = selectType.getId();
        }
        // Passing this as the callback routes the reply to httpCallBackListener.
        HttpQueryUtils.share().queryWjTrashTransAudit.getList(type, startTime, endTime, page, pageSize, dateCar, selectTypeId, selectTypeId2, this);
    }

    @Override
    public void formDataClick(Object data) {
    }

    @Override
    public void onRefresh() {
        // A swipe-refresh reloads through the adapter, just like the other triggers.
        transAuditAdapter.queryDataList(true);
    }
}
