/*
 * Shows a refreshable list of form records filtered by a start/end time range and by the text held
 * in searchDateCar, fetched through HttpQueryUtils and returned to httpCallBackListener. startTime
 * and endTime are the shared state: initView, the today/week/month tabs and the date picker dialog
 * each set them and then call setDateTime. setDateTime refreshes the range label, highlights the
 * matching tab and starts a new query. A result from SearchShopActivity (request code 998) fills
 * searchDateCar and reruns the query, and pull-to-refresh reruns it with the current filters. Each
 * successful response replaces the whole list and updates the summary line and the empty-state
 * image.
 */
package cn.melrolin.tfblue.ui.site.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormAdapter;
import cn.melrolin.tfblue.ui.SiteMainActivity;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.FormTotalData;
import com.sellatra.commonlib.bean.old.form.FormData;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh, click and list-item listener, so every registered view's click
 * is routed through the single onClick switch on view id.
 */
public class SiteFormFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        RecycleSiteFormAdapter.onFormDataClick {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APTicketListActivity);
    }

    private RecyclerView recyclerView;
    /**
     * Handed to the adapter in initView, so setData clears and refills this same instance instead
     * of assigning a new list.
     */
    private List<FormData> formDataList;
    private ImageView noData;

    private TextView topFL;
    private TextView searchDate;
    private TextView searchDateCar;
    private RecycleSiteFormAdapter formAdapter;
    /**
     * Range bounds as strings produced by TimeUtils; setIndicator compares them by string equality
     * against the preset bounds, so a picked range only lights a tab if its strings match exactly.
     */
    private String startTime;
    private String endTime;


    private LinearLayout btnToday;
    private LinearLayout btnWeek;
    private LinearLayout btnMonth;
    private TextView btnTodayText;
    private TextView btnWeekText;
    private TextView btnMonthText;
    private View btnTodayLine;
    private View btnWeekLine;
    private View btnMonthLine;


    private NiceSpinner spinner1;
    private NiceSpinner spinner2;
    private NiceSpinner spinner3;
    private NiceSpinner spinner4;
    private NiceSpinner spinnerType;


    /**
     * Static holder for the last created instance, shared by both factory methods.
     */
    public static SiteFormFragment fragment;

    /**
     * Returns the cached instance if one exists, so repeated calls hand back the same fragment
     * object.
     */
    public static SiteFormFragment newInstance() {
        if (fragment == null) {
            fragment = new SiteFormFragment();
        }
        return fragment;
    }

    /**
     * Always builds a new fragment and overwrites the cached one, so a later newInstance returns
     * this one.
     */
    public static SiteFormFragment newInstance2() {
        fragment = new SiteFormFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; initRefreshView must run before initView so the refresh
        // wiring is in place before the first query starts.
        View view = View.inflate(activity, R.layout.fragment_site_form, null);
        initRefreshView(view, this);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // Assumes the host is SiteMainActivity; any other host makes this cast throw. The toolbar
        // is hidden and the bottom navigation shown only when a toolbar exists.
        Toolbar toolbar = ((SiteMainActivity) activity).getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            ((SiteMainActivity) activity).showBottomNavigationView(true);
        }

        // Defaults the range to today, so the first setIndicator call highlights the Today tab.
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();

        spinner1 = (NiceSpinner) view.findViewById(R.id.spinner1);
        spinner2 = (NiceSpinner) view.findViewById(R.id.spinner2);
        spinner3 = (NiceSpinner) view.findViewById(R.id.spinner3);
        spinner4 = (NiceSpinner) view.findViewById(R.id.spinner4);
        spinnerType = (NiceSpinner) view.findViewById(R.id.spinnerType);
        topFL = (TextView) view.findViewById(R.id.topFL);

        // initIndicator must run first, because setIndicator writes to the tab views that it
        // binds.
        initIndicator(view);
        setIndicator();

        RoundLayout back = (RoundLayout) view.findViewById(R.id.back2);
        LinearLayout searchDateRoot = (LinearLayout) view.findViewById(R.id.searchDateRoot);
        searchDate = (TextView) view.findViewById(R.id.searchDate);
        searchDateCar = (TextView) view.findViewById(R.id.searchDateCar);
        ImageView toolbarOrcBtn = (ImageView) view.findViewById(R.id.toolbarOrcBtn);
        formDataList = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        formAdapter = new RecycleSiteFormAdapter(activity, formDataList);
        formAdapter.setOnFormDataClick(this);
        ViewUtils.initRecycleView(recyclerView, formAdapter, true);
        // The empty-state image id comes from a different module's R class than the other views.
        noData = (ImageView) view.findViewById(com.sellatra.ocr.R.id.noData);

        searchDateRoot.setOnClickListener(this);
        back.setOnClickListener(this);
        toolbarOrcBtn.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        // Returning true consumes the long press so the plain click handler does not also open the
        // search screen; clearing the text removes the text filter for the next query.
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                searchDateCar.setText(null);
                return true;
            }
        });


        // Runs only after every view and the adapter are bound, because setDateTime writes the
        // label and sends the first query, whose callback touches topFL and the list.
        setDateTime();
        setNoData();

        formAdapter.notifyDataSetChanged();

        // One shared five-entry list feeds all five spinners; only spinner1 gets a selection
        // listener.
        final List<Instance> instanceList = new ArrayList<>();
        Instance instance = new Instance();
        instance.setName("工地");
        instanceList.add(instance);

        instance = new Instance();
        instance.setName("消纳场");
        instanceList.add(instance);

        instance = new Instance();
        instance.setName("物料类型");
        instanceList.add(instance);

        instance = new Instance();
        instance.setName("联单状态");
        instanceList.add(instance);

        instance = new Instance();
        instance.setName("工地工地4工地工地4");
        instanceList.add(instance);

        spinner1.attachDataSource(instanceList);
        spinner2.attachDataSource(instanceList);
        spinner3.attachDataSource(instanceList);
        spinner4.attachDataSource(instanceList);
        spinnerType.attachDataSource(instanceList);


        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Toasts the chosen name; position 0 shows grey text and any other position shows
                // the accent color.
                ToastUtils.showOnceLong(activity, instanceList.get(position).getName());
                if (position == 0) {
                    spinner1.setTextColor(KayoUtils.getColor(R.color.dark_grey));
                } else {
                    spinner1.setTextColor(KayoUtils.getColor(R.color.colorAccent));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void setNoData() {
        // Shows the image only when formDataList is empty, so it must be called after each change
        // to that list.
        noData.setVisibility(SysUtil.isListEmpty(formDataList) ? View.VISIBLE : View.GONE);
    }

    private void initIndicator(View view) {
        btnToday = (LinearLayout) view.findViewById(R.id.btnToday);
        btnWeek = (LinearLayout) view.findViewById(R.id.btnWeek);
        btnMonth = (LinearLayout) view.findViewById(R.id.btnMonth);
        btnTodayText = (TextView) view.findViewById(R.id.btnTodayText);
        btnWeekText = (TextView) view.findViewById(R.id.btnWeekText);
        btnMonthText = (TextView) view.findViewById(R.id.btnMonthText);
        btnTodayLine = (View) view.findViewById(R.id.btnTodayLine);
        btnWeekLine = (View) view.findViewById(R.id.btnWeekLine);
        btnMonthLine = (View) view.findViewById(R.id.btnMonthLine);

        btnToday.setOnClickListener(this);
        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);

    }

    /**
     * All three presets end at today's end, so they differ only in start. Example: after btnWeek,
     * startTime equals getWeekStart() and endTime equals getTodayEnd(), so the first check fails,
     * the second matches and index 1 is set. If the week start string equals today's start, the
     * today check wins because it runs first. Any other range, or a null bound, clears all tabs.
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
            return;
        }

        if (SysUtil.equals(startTime, weekStart) && SysUtil.equals(endTime, todayEnd)) {
            setIndicator(1);
            return;
        }

        if (SysUtil.equals(startTime, monthStart) && SysUtil.equals(endTime, todayEnd)) {
            setIndicator(2);
            return;
        }


        setIndicator(-1);
    }

    /**
     * -1 没有
     * 0 btnToday
     * 1 btnWeek
     * 2 btnMonth
     *
     * @param index
     */
    private void setIndicator(int index) {
        // Every tab is first reset to invisible underline, 14 size and default typeface, so at
        // most one tab is highlighted; -1 or any value outside 0–2 leaves all three plain.
        btnTodayLine.setVisibility(View.INVISIBLE);
        btnWeekLine.setVisibility(View.INVISIBLE);
        btnMonthLine.setVisibility(View.INVISIBLE);
        btnTodayText.setTextSize(14);
        btnWeekText.setTextSize(14);
        btnMonthText.setTextSize(14);
        btnTodayText.setTypeface(Typeface.DEFAULT);
        btnWeekText.setTypeface(Typeface.DEFAULT);
        btnMonthText.setTypeface(Typeface.DEFAULT);

        if (index == 0) {
            btnTodayLine.setVisibility(View.VISIBLE);
            btnTodayText.setTextSize(16);
            btnTodayText.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (1 == index) {
            btnWeekLine.setVisibility(View.VISIBLE);
            btnWeekText.setTextSize(16);
            btnWeekText.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (2 == index) {
            btnMonthLine.setVisibility(View.VISIBLE);
            btnMonthText.setTextSize(16);
            btnMonthText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }


    private void setDateTime() {
        // Label shows both bounds in the short format joined by a hyphen.
        searchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" +
                TimeUtils.getFTBTimeShortShort(endTime));
        // Re-highlights the tab from the new range, then queries with it.
        setIndicator();
        queryFormList();
    }

    @Override
    public void httpCallBackListener(int requestCode, int dataCode, Object data) {
        // Only the form-list response is handled; other request codes are ignored.
        switch (requestCode) {
            case PlatformDefine.MSG_GET_FORM_LIST_BY_CAR_NO: {
                RetData ret = (RetData) data;
                // A null wrapper or null payload leaves the current list and summary as they were,
                // but the dialog is still closed.
                if (ret != null) {
                    FormTotalData formTotalData = (FormTotalData) ret.getData();
                    if (formTotalData != null) {
                        setData(formTotalData);
                    }
                }
                hideDialog(true);
                break;
            }
            default:
                break;
        }
    }

    private void setData(FormTotalData ret) {
        // Summary line fills the site_form_list_fl format with the total count and total load from
        // the response.
        topFL.setText(String.format(KayoUtils.getString(R.string.site_form_list_fl),
                ret.getAll_count(),
                ret.getAll_load()));
        List<FormData> inList = ret.getRows();
        // Clears and notifies before refilling, so an empty or null rows list leaves the screen
        // empty and setNoData then shows the image.
        formDataList.clear();
        formAdapter.notifyDataSetChanged();
        if (!SysUtil.isListEmpty(inList)) {
            formDataList.addAll(inList);
            formAdapter.notifyDataSetChanged();
        }
        setNoData();


    }

    @Override
    public void httpCallBackListenerError(int requestCode, int dataCode, Object data) {
        // On failure the previous list and summary stay on screen; only the dialog is dismissed.
        hideDialog(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnToday: {
                // Each preset tab sets both bounds and then goes through setDateTime, so label,
                // highlight and query stay in sync.
                startTime = TimeUtils.getTodayStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                break;
            }
            case R.id.btnWeek: {
                startTime = TimeUtils.getWeekStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                break;
            }
            case R.id.btnMonth: {
                startTime = TimeUtils.getMonthStart();
                endTime = TimeUtils.getTodayEnd();
                setDateTime();
                break;
            }

            case R.id.toolbarOrcBtn: {
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
            }
            case R.id.back2: {
                ((SiteMainActivity) activity).goHome();
                break;
            }
            case R.id.searchDateCar: {
                // Opens the search screen seeded with the current trimmed text; 998 is the request
                // code that onActivityResult checks.
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class, 998, searchDateCar.getText().toString().trim(), null);
                break;
            }
            case R.id.searchDateRoot: {
                pickDate();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 998 is applied. It replaces the text filter and requeries
        // with the existing date range, leaving the tab highlight unchanged.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("data");
            searchDateCar.setText(result);
            queryFormList();
        }
    }

    private void pickDate() {
        // The dialog opens on the current range. Only the six-argument callback applies a choice;
        // the two-argument callback changes nothing.
        DateTimePickDialogTools2 date = new DateTimePickDialogTools2(activity, startTime, endTime);
        date.dateTimePicKDialog(null, new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String startTime, String startDate, String startWeek, String endTime, String endDate, String endWeek) {
                // Qualified with the outer class because the callback parameters shadow the fields
                // of the same name.
                SiteFormFragment.this.startTime = startTime;
                SiteFormFragment.this.endTime = endTime;
                setDateTime();
            }

            @Override
            public void ok(String startTime, String endTime) {

            }
        });


    }

    private void queryFormList() {
        // A progress dialog is shown before every request. Both callback paths call hideDialog,
        // with true on success and false on error.
        DialogUtils.showProgressDialog(activity);
        // The trimmed searchDateCar text and the current bounds are sent with five fixed -1
        // arguments, and this fragment is passed as the receiver of the response.
        HttpQueryUtils
                .share()
                .queryDustForm
                .getFormListByCarNo(
                        searchDateCar.getText().toString().trim(),
                        startTime,
                        endTime,
                        -1, -1, -1, -1, -1,
                        this);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the current text and range without resetting them.
        queryFormList();
    }

    @Override
    public void formDataClick(Object data) {

    }

}
