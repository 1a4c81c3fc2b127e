/*
 * Shows a list of urban supervision items for the user's area over a chosen date range, with an
 * item count and an empty-state image. On create it builds the date header and the list, then
 * loads the stored user on a worker thread. Message 998 then sets the range to today, which
 * updates the header and starts the first query. Picking a new range and pull-to-refresh both end
 * in queryData, and the network reply replaces the list contents, updates the count and closes the
 * progress dialog. The startTime and endTime fields hold the range that every query and the picker
 * read.
 */
package cn.melrolin.tfblue.ui.urban.supervise;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanSuperviseAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.site.SiteDailyOkNokType;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UrbanSuperviseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recycler;
    private List<SuperviseData.SuperviseDataItem> superviseDataList;
    private RecycleUrbanSuperviseAdapter siteAdapter;
    private ImageView noData;
    private TextView countNum;
    /**
     * Read from the local database off the main thread in loadDb; while it is null queryData does
     * nothing, which is why the first query waits for message 998.
     */
    private UserInfo userInfo;
    /**
     * Current range as strings in the form TimeUtils and the picker use; empty until initDate
     * runs, and while either is empty setSearchTimeVG shows the hint instead of the dates.
     */
    public String startTime, endTime;
    private TextView searchTimeStartDate, searchTimeEndDate, searchTimeDays, searchTimeStartWeek, searchTimeEndWeek, searchTimeHint;
    private LinearLayout searchTimeView;
    private RoundLayout searchTimeRoot;


    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.URBAN_SUPERVISE);
    }

    public SiteDailyOkNokType dailyOkNokType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_supervise);
        initRefreshView(this);
        ViewUtils.initToolBarZJZC(activity, "", true, false);

        // The date views must be bound before setDate writes to them, and the list must exist
        // before any reply arrives, so both are set up before the database load starts.
        initSearchTime();
        initRecycler();
        loadDb();
    }

    private void loadDb() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                // The database read runs on a worker thread, and the result is handed back through
                // message 998 so the UI work happens in handleMsg.
                userInfo = taskDB.userInfoTable.getUserInfo();
                handler.sendEmptyMessage(998);
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 998) {
            // Message 998 is sent once per creation, after userInfo is set, so the default range
            // of today can be queried with a known area.
            initDate();
        }
    }

    @Override
    public void httpCallBackListener(int requestType, int retCode, Object obj) {
        if (requestType == PlatformDefine.MSG_GET_URBAN_SUPERVISE_LIST) {
            RetData retData = (RetData) obj;
            // The list is cleared even when the reply is empty, so an old result never stays on
            // screen under a new range; a null reply or empty list leaves it empty and shows the
            // no-data image with a count of 0.
            superviseDataList.clear();
            siteAdapter.notifyDataSetChanged();
            if (retData != null && !SysUtil.isListEmpty(((SuperviseData) retData.getData()).getLists())) {
                superviseDataList.addAll(((SuperviseData) retData.getData()).getLists());
                siteAdapter.notifyDataSetChanged();
            }
            setNoData(superviseDataList);
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int requestType, int retCode, Object obj) {
        // On error only the progress dialog is closed; the list keeps what it last showed.
        hideDialog();
    }

    /**
     * 获取数据
     */
    private void queryData() {
        // Without userInfo there is no area id, so the request is skipped and no progress dialog
        // appears.
        if (userInfo != null) {
            DialogUtils.showProgressDialog(this.activity);
            // The reply arrives in httpCallBackListener as MSG_GET_URBAN_SUPERVISE_LIST, where the
            // dialog shown above is closed.
            HttpQueryUtils.share().queryDustReport.getUrbanSuperviseList(userInfo.getArea_id(), null, startTime, endTime, -1, this);
        }
    }

    private void initRecycler() {
        initNoData();
        // The adapter holds this same list instance, so replies must change its contents in place
        // rather than assign a new list to the field.
        superviseDataList = new ArrayList<>();
        recycler = (RecyclerView) findViewById(R.id.recycler);
        siteAdapter = new RecycleUrbanSuperviseAdapter(activity, superviseDataList, "");
        ViewUtils.initRecycleView(recycler, siteAdapter, true);
        countNum = (TextView) findViewById(R.id.countNum);
    }

    private void initNoData() {
        noData = (ImageView) findViewById(com.sellatra.ocr.R.id.noData);
    }

    private void setNoData(List lists) {
        if (noData != null) {
            // A null or empty list shows the image; the count line, for example 共3项 for three
            // items, is written in either case.
            noData.setVisibility(SysUtil.isListEmpty(lists) ? View.VISIBLE : View.GONE);
        }
        countNum.setText("共" + lists.size() + "项");
    }


    private void initSearchTime() {
        TextView search = (TextView) findViewById(R.id.search);
        searchTimeRoot = (RoundLayout) findViewById(R.id.searchTimeRoot);
        searchTimeView = (LinearLayout) findViewById(R.id.searchTimeView);
        searchTimeHint = (TextView) findViewById(R.id.searchTimeHint);
        searchTimeStartDate = (TextView) findViewById(R.id.searchTimeStartDate);
        searchTimeStartWeek = (TextView) findViewById(R.id.searchTimeStartWeek);
        searchTimeDays = (TextView) findViewById(R.id.searchTimeDays);
        searchTimeEndDate = (TextView) findViewById(R.id.searchTimeEndDate);
        searchTimeEndWeek = (TextView) findViewById(R.id.searchTimeEndWeek);
        setSearchTimeVG();
        // Tapping the date header opens the range picker.
        searchTimeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        // The separate search button is hidden, since a range change queries directly through
        // setDate.
        search.setVisibility(View.GONE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setSearchTimeVG() {
        // If either end is missing there is no range to show, so the date row is hidden but keeps
        // its space (INVISIBLE) and the hint appears.
        if (SysUtil.isStrEmpty(startTime) || SysUtil.isStrEmpty(endTime)) {
            searchTimeView.setVisibility(View.INVISIBLE);
            searchTimeHint.setVisibility(View.VISIBLE);
        } else {
            searchTimeView.setVisibility(View.VISIBLE);
            searchTimeHint.setVisibility(View.GONE);
        }
    }

    private void pickDate() {
        // The picker shows year, month, day and hour columns, caps the choice at the end of today,
        // starts from the current range and returns both ends together.
        new KayoTimePicker(activity)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(new boolean[]{true, true, true, true, false, false})
                .setMaxTime(TimeUtils.getTodayEnd())
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setShowEndTime(true)
                .showWeek(true)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String startTimeStr, String endTimeStr) {
                        // Stores the picked strings, formats each into a short date and a weekday
                        // label, and passes all six values to setDate, which also re-queries.
                        startTime = startTimeStr;
                        endTime = endTimeStr;
                        String cStartTime = TimeUtils.getFTBTimeYR(startTime);
                        String cEndTime = TimeUtils.getFTBTimeYR(endTime);

                        String wStartTime = TimeUtils.getWeek(startTimeStr);
                        String wEndTime = TimeUtils.getWeek(endTimeStr);
                        setDate(startTimeStr, cStartTime, wStartTime, endTimeStr, cEndTime, wEndTime);
                    }

                    // Cancelling keeps the previous range and sends no request.
                    @Override
                    public void onCancel(String startTimeStr, String endTimeStr) {
                    }
                })
                .show();
    }

    /**
     * 当前日期
     */
    private void initDate() {
        // Both ends are today, so the same date and weekday labels serve as start and end; for the
        // start and end of today setDate computes 0 whole days plus 1, shown as 共1天.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String cStartTime = DateTimePickDialogTools2.getTimeMD(calendar);
        String wStartTime = DateTimePickDialogTools2.getWeek(calendar, calendar);

        String todayStart = TimeUtils.getTodayStart();
        String todayEnd = TimeUtils.getTodayEnd();
        setDate(todayStart, cStartTime, wStartTime, todayEnd, cStartTime, wStartTime);
    }

    private void setDate(String startTimeStr, String cStartTime, String wStartTime, String endTimeStr, String cEndTime, String wEndTime) {
        Timestamp startTime1 = TimeUtils.StringToTimestamp(startTimeStr);
        // Moving the end from 23:59:59 to 00:00:00 makes the gap a whole number of days, so the
        // division below is exact; an empty end string is passed through unchanged.
        Timestamp endTime1 = TimeUtils.StringToTimestamp(SysUtil.isStrEmpty(endTimeStr) ? endTimeStr : endTimeStr.replace("23:59:59", "00:00:00"));
        // If either string fails to parse, the day count keeps its previous text.
        if (startTime1 != null && endTime1 != null) {
            long startTimeL = startTime1.getTime();
            long endTimeL = endTime1.getTime();

            // Days are counted inclusively: a start at 00:00:00 and an end at 23:59:59 two days
            // later become a gap of 2 × 86,400,000 ms, giving 2 + 1 = 3 and the text 共3天.
            long days = (endTimeL - startTimeL) / (1000 * 60 * 60 * 24) + 1;
            searchTimeDays.setText(String.format("共%d天", days));
        }

        // The fields are written before setSearchTimeVG and queryData because both read them.
        startTime = startTimeStr;
        endTime = endTimeStr;
        setSearchTimeVG();
        searchTimeStartDate.setText(cStartTime);
        searchTimeStartWeek.setText(wStartTime);
        searchTimeEndDate.setText(cEndTime);
        searchTimeEndWeek.setText(wEndTime);
        // Every range change, including the initial range of today, ends in a new request.
        queryData();
    }

    @Override
    public void onRefresh() {
        // A pull re-runs the query for the range already shown; it does not reset the range to
        // today.
        queryData();
    }


}
