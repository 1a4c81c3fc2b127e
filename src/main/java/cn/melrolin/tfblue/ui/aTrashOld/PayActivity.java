/*
 * Shows the user's fees for a date range, split into a pending tab and a completed tab. Picking a
 * tab or a date sets the completed flag and calls queryData, which requests pay data for that
 * status and for the dates shown in the start and end views. The response lands in
 * httpCallBackListener, which sorts it and moves every item into the pending or completed list
 * according to the flag. setData then copies the selected tab's list into the adapter's list and
 * totals pallets, load and cost for the header. The three lists and the flag are state shared
 * across these calls.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.old.RecyclePayAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.SortUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.PayData;
import com.sellatra.commonlib.bean.old.PayDataDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = "PayActivity";

    /**
     * moneyDataList is the list handed to the adapter and is only cleared and refilled in place;
     * the other two hold the latest response for each tab.
     */
    private List<PayData> moneyDataList, moneyPendingList, moneyCompletedList;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APPayActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        ViewUtils.initToolbarTFB(activity, "我的费用", true);

        initView();
        // initView must run first, because queryData, started from initMoney, reads the start and
        // end views.
        initMoney();
    }

    private LinearLayout startRoot, endRoot;
    private TextView start, end,
            startSub, endSub, ts, tsSub, fl, flSub, je, jeSub;

    private void initView() {
        startRoot = (LinearLayout) findViewById(R.id.startRoot);
        endRoot = (LinearLayout) findViewById(R.id.endRoot);

        start = (TextView) findViewById(R.id.start);
        end = (TextView) findViewById(R.id.end);

        startSub = (TextView) findViewById(R.id.startSub);
        endSub = (TextView) findViewById(R.id.endSub);

        ts = (TextView) findViewById(R.id.ts);
        tsSub = (TextView) findViewById(R.id.tsSub);
        fl = (TextView) findViewById(R.id.fl);
        flSub = (TextView) findViewById(R.id.flSub);
        je = (TextView) findViewById(R.id.je);
        jeSub = (TextView) findViewById(R.id.jeSub);

        startRoot.setOnClickListener(this);
        endRoot.setOnClickListener(this);
    }

    /**
     * Greys out the total labels on the completed tab and colours them on the pending tab, keyed
     * on the completed flag rather than on the checked button.
     */
    private void setSubBottom() {
        if(completed) {
            ts.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
            tsSub.setTextColor(KayoUtils.getColor(R.color.dark_grey_liteLite));

            fl.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
            flSub.setTextColor(KayoUtils.getColor(R.color.dark_grey_liteLite));

            je.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
            jeSub.setTextColor(KayoUtils.getColor(R.color.dark_grey_liteLite));
        } else {
            ts.setTextColor(KayoUtils.getColor(R.color.colorItemFormGreen));
            tsSub.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));

            fl.setTextColor(KayoUtils.getColor(R.color.colorPrimaryLite));
            flSub.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));

            je.setTextColor(KayoUtils.getColor(R.color.redLite));
            jeSub.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
        }
    }

    private ImageView noData;

    private RecyclePayAdapter moneyAdapter;

    private void initMoney() {
        moneyDataList = new ArrayList<>();
        moneyPendingList = new ArrayList<>();
        moneyCompletedList = new ArrayList<>();

        // initBtn comes before the first query because setData reads btnRoot's checked button.
        initBtn();
        noData = (ImageView) findViewById(com.sellatra.ocr.R.id.noData);
        //初始化recycleView
        RecyclerView recycler = findViewById(R.id.recycler);
        moneyAdapter = new RecyclePayAdapter(activity, moneyDataList);
        ViewUtils.initRecycleView(recycler, moneyAdapter, true);
        initRefreshView(this);

        completed = false;
        queryData();
    }

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        // 18: pay data query result
        if (what == PlatformDefine.MSG_GET_PAY_DATA) {
            DialogUtils.hideProgressDialog(activity);

            moneyPendingList.clear();
            moneyCompletedList.clear();
            RetData retData = (RetData) obj;
            if (retData != null) {
                List<PayData> moneyDataListTemp = (List<PayData>) retData.getData();
                if (!SysUtil.isListEmpty(moneyDataListTemp)) {
                    SortUtils.sortPayData(moneyDataListTemp);
                    for (PayData payData : moneyDataListTemp) {
                        // The whole response goes to one list, chosen by the flag at the moment
                        // the result arrives, and each item's status is overwritten to 0 (pending)
                        // or 1 (completed) to match.
                        if(completed == false) {
                            payData.setStatus(0);
                            moneyPendingList.add(payData);
                        } else {
                            moneyCompletedList.add(payData);
                            payData.setStatus(1);
                        }
                    }
                }
            }
            setData();
            hideDialog(true);
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {
        // queryData already emptied the lists, so on failure this shows the no-data image and zero
        // totals.
        setData();
        hideDialog(false);
    }

    private boolean completed;

    private void queryData() {
        DLog.e(TAG, start.getText().toString().trim() + "_" + end.getText().toString().trim());

        setSubBottom();
        DialogUtils.showProgressDialog(activity);
        // The status argument is 1 for completed and 0 for pending; the dates are the trimmed text
        // of the start and end views.
        HttpQueryUtils.share().queryDustForm.getPayData(completed ? 1 : 0, start.getText().toString().trim(), end.getText().toString().trim(), this);
        // The lists are emptied after the request is issued, dropping rows from the previous
        // query; the adapter is not notified here, so the visible list changes only once setData
        // runs.
        moneyPendingList.clear();
        moneyCompletedList.clear();

        moneyDataList.clear();
    }

    @Override
    public void onRefresh() {
        queryData();
    }

    private void setData() {
        moneyDataList.clear();
        // If neither button is checked, moneyDataList stays empty and the totals show zero.
        int checkedRadioButtonId = btnRoot.getCheckedRadioButtonId();
        if (R.id.payBtn1 == checkedRadioButtonId) {
            moneyDataList.addAll(moneyPendingList);
        } else if (R.id.payBtn2 == checkedRadioButtonId) {
            moneyDataList.addAll(moneyCompletedList);
        }

        // Sums every detail row of every item in the shown list; e.g. rows with counts 3 and 5,
        // load 1.5 and 2.0 and cost 10.0 and 20.5 give ts "8", fl "3.5" and je "30.5". The doubles
        // are concatenated as they are, so an empty list shows "0", "0.0" and "0.0".
        int total_pallet = 0;
        double total_load = 0;
        double total_money = 0;
        if(!SysUtil.isListEmpty(moneyDataList)) {
            for (PayData payData : moneyDataList) {
                if(!SysUtil.isListEmpty(payData.getRows())) {
                    List<PayDataDetail> rows = payData.getRows();
                    for (PayDataDetail payDataDetail : rows) {
                        total_pallet += payDataDetail.getTotal_count();
                        total_load += payDataDetail.getTotal_load();
                        total_money += payDataDetail.getTotal_cost();
                    }
                }
            }
        }
        ts.setText(total_pallet+"");
        fl.setText(total_load+"");
        je.setText(total_money+"");

        noData.setVisibility(SysUtil.isListEmpty(moneyDataList) ? View.VISIBLE : View.GONE);
        moneyAdapter.notifyDataSetChanged();
    }

    SegmentedGroup btnRoot;

    private void initBtn() {
        btnRoot = (SegmentedGroup) findViewById(R.id.btnRoot);
        // The default tab is checked before the listener is attached, so this does not fire
        // onCheckedChanged and start a second query.
        btnRoot.check(R.id.payBtn1);
        btnRoot.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the checked button from btnRoot instead of using checkedId; either way a tab
        // change queries the server again rather than switching between the stored lists.
        int checkedRadioButtonId = btnRoot.getCheckedRadioButtonId();
        if (R.id.payBtn1 == checkedRadioButtonId) {
            completed = false;
            queryData();
        } else if (R.id.payBtn2 == checkedRadioButtonId) {
            completed = true;
            queryData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startRoot:
                showDatePicker();
                break;
            case R.id.endRoot:
                showDatePicker();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Opens the same date picker as the two date rows; the result of super is still
            // returned.
            showDatePicker();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showDatePicker() {
        // The dialog is seeded with the current start and end text and is given both views.
        DateTimePickDialogTools2 dateTimePickDialogTools = new DateTimePickDialogTools2(activity,
                start.getText().toString().trim(), end.getText().toString().trim());
        dateTimePickDialogTools.dateTimePicKDialog(start, end, new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String start, String end) {
                // queryData reads the dates back from the start and end views, not from this
                // callback's arguments.
                queryData();
            }

            @Override
            public void ok(String startTime, String startDate, String startWeek, String endTime, String endDate, String endWeek) {

            }
        });
    }

    @Override
    public void handleMsg(Message message) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
