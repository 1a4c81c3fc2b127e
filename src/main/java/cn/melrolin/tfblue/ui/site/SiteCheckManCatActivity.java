/*
 * Shows a paged list of two-person inspection records, filtered by a status tab (1 pending, 2
 * submitted, 3 failed), a date range and a chosen site. onCreate sets today as the default range
 * and reads user info on a background thread, which posts message 998. handleMsg then starts the
 * first load through the adapter's queryDataList(true), which calls back into queryTheData. The
 * server reply arrives in httpCallBackListener, which updates the three tab counters and passes
 * the page to the adapter. Tab taps, the date picker, the site picker result and pull-to-refresh
 * all reload through the same adapter call, and a video-pick result attaches a video to the last
 * tapped row.
 */
package cn.melrolin.tfblue.ui.site;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormCheckManCatAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.IdNameListActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.common.VideoEntity;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.site.FormCheckManData;
import com.sellatra.commonlib.bean.site.checkman.CheckManData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 两员点检--点检猫看
 */
public class SiteCheckManCatActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Anonymous subclass built in onCreate; its hooks send paging requests back to queryTheData
     * and empty-state checks back to setNoData.
     */
    private RecycleSiteFormCheckManCatAdapter checkManAdapter;
    /**
     * The same list object is handed to the adapter, and setNoData and onActivityResult read it
     * directly, so it must exist before the adapter is constructed.
     */
    private List<FormCheckManData> checkManDataList;
    /**
     * Filled on a worker thread by loadDb; the first query is started only once this is non-null.
     */
    private UserInfo userInfo;
    private UserInfoInstance userInfoInstance;
    private List<TrashType> trashTypeList;
    private ImageView noData;
    private LinearLayout btnRoot;
    private RoundLayout btnIndicator1;
    private RoundLayout btnIndicator2;
    private RoundLayout btnIndicator3;
    private TextView btnIndicatorText1;
    private TextView btnIndicatorText2;
    private TextView btnIndicatorText3;
    private View btnIndicatorLine1;
    private View btnIndicatorLine2;
    private View btnIndicatorLine3;
    /**
     * Counters for pending, submitted and failed in that order; every response rewrites all three,
     * whichever tab is selected.
     */
    private TextView btnIndicatorNum1;
    private TextView btnIndicatorNum2;
    private TextView btnIndicatorNum3;
    //1待提交、2已提交、3不通过
    private int selectedIndicator;

    /**
     * Site filter whose id goes into every query; starts as id -1 with an empty name and is
     * replaced only when the picker returns a different id.
     */
    private IdName selectInstance;

    private View searchRoot;
    private TextView searchText;
    TextView timePickerTime;

    /**
     * Range strings from TimeUtils, defaulting to the start and end of today; the picker replaces
     * them, and both are sent with each query and shown by setPickerTime.
     */
    private String startTime;
    private String endTime;
    LinearLayout timePickerRoot;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.SITE_FORM_TWO_CHECK_CAT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_check_man_cat);
        // Created before the adapter at the construction below because the adapter receives this
        // reference.
        checkManDataList = new ArrayList<>();
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();
        selectInstance = new IdName(-1, "");

        initToolbar();
        initeView();
        initRefreshView(this);
        // Loads asynchronously, so the adapter set up below is ready before message 998 asks it
        // for data.
        loadDb();

        checkManAdapter = new RecycleSiteFormCheckManCatAdapter(activity, checkManDataList) {
            @Override
            protected void queryDataList() {
                queryTheData();
            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }

            @Override
            public boolean needFooterView() {
                return false;
            }
        };
        checkManAdapter.setOnCheckManClick(new RecycleSiteFormCheckManCatAdapter.onCheckManClick() {
            @Override
            public void onClick(int position, FormCheckManData trashTypeListTemp) {
                // Remembers the tapped row so that a later video result (request 100) is attached
                // to that row.
                selectPosion = position;
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler);
        ViewUtils.initRecycleView(recyclerView, checkManAdapter, true);
        //查看是否有推送过来的数据
        checkManAdapter.dealWithPush(recyclerView);

        // The list is still empty here, so the empty image shows until the first response fills
        // it.
        setNoData();
        checkManAdapter.notifyDataSetChanged();

        // Stays up until hideDialog runs in the success or error callback.
        DialogUtils.showProgressDialog(activity);
    }

    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(checkManDataList) ? View.VISIBLE : View.GONE);
    }

    private void loadDb() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                userInfo = taskDB.userInfoTable.getUserInfo();
                userInfoInstance = taskDB.userInfoInstanceTable.getUserInstance();
                // Handled by handleMsg on the handler's thread; this 998 is a message code and is
                // separate from request code 998 in onActivityResult.
                handler.sendEmptyMessage(998);
            }
        });
    }

    private void initeView() {
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        btnRoot = findViewById(R.id.btnRoot);
        timePickerRoot = findViewById(R.id.timePickerRoot);
        timePickerTime = findViewById(R.id.timePickerTime);
        searchRoot=findViewById(R.id.searchRoot);
        searchText=findViewById(R.id.searchText);
        searchRoot.setOnClickListener(this);
        btnRoot.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);

        // The pending tab is selected by default, so the first query asks for status 0.
        selectedIndicator = 1;
        initIndicator();
        setPickerTime();
    }

    private void setPickerTime() {
        String start = TimeUtils.getFTBTimeShortShort(startTime);
        String end = TimeUtils.getFTBTimeShortShort(endTime);
        // A side equal to today's date is shown as 今天; for example, a range from another day to
        // today shows as "<start>-今天", and a range of today only shows just 今天.
        if (SysUtil.equals(TimeUtils.getTimeShort(TimeUtils.getTodayStart()), TimeUtils.getTimeShort(startTime))) {
            start = "今天";
        }
        if (SysUtil.equals(TimeUtils.getTimeShort(TimeUtils.getTodayStart()), TimeUtils.getTimeShort(endTime))) {
            end = "今天";
        }
        String time = start;
        // A single-day range collapses to one label instead of "x-x".
        if (!start.equals(end)) {
            time += "-" + end;
        }
        timePickerTime.setText(time);
    }

    private int selectPosion;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Video pick result: reads the file path and duration of the returned uri from
            // MediaStore.
            if (requestCode == 100) {
                Uri uri = data.getParcelableExtra("uri");
                String filePath = null;
                int duration = 0;
                String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                Cursor actualimagecursor = activity.getContentResolver().query(uri, proj, null, null, null);

                // If the cursor has no row, the entity below still gets a null path and duration
                // 0.
                if (actualimagecursor.moveToFirst()) {

                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    filePath = actualimagecursor.getString(actual_image_column_index);
                    duration = actualimagecursor.getInt(actualimagecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    DLog.d("TAG", "duration:" + duration);
                }
                if (actualimagecursor != null) {
                    actualimagecursor.close();
                }
                // Uses the row last set by the click listener.
                FormCheckManData dataTemp = checkManDataList.get(selectPosion);
                VideoEntity entity = new VideoEntity();
                entity.filePath = filePath;
                entity.duration = duration;
                dataTemp.setVideoEntity(entity);
                checkManAdapter.notifyDataSetChanged();
            } else if (requestCode == 998) {
                Serializable temp = data.getSerializableExtra("data");
                if (temp != null && temp instanceof IdName) {
                    IdName idName = (IdName) temp;
                    searchText.setText(idName.getName());
                    // Picking the same site only refreshes the label; a different id replaces the
                    // filter and reloads from the first page.
                    if (selectInstance.getId() != idName.getId()) {
                        selectInstance = idName;
                        checkManAdapter.queryDataList(true);
                    }
                }
            }
        }
    }

    private void initToolbar() {
        ViewUtils.initToolBarZJZC(activity, "两员点检", true, false);
    }

    private void queryTheData() {
        // Restyles the tabs before each request so the highlighted tab matches the status being
        // fetched.
        selectIndicator();
        DialogUtils.showProgressDialog(activity);
        // Tab numbers 1 to 3 map to server status 0 to 2; page position and size come from the
        // adapter, and this activity receives the callback.
        HttpQueryUtils.share().queryDustCheck.getCheckManListCat(checkManAdapter.logPagePosition, checkManAdapter.taskPageSize, selectedIndicator - 1,
                SharedUtils.getUserAreaId(),SharedUtils.getOwnDepartmentId(),selectInstance.getId(), this.startTime, this.endTime,
                SiteCheckManCatActivity.this);

    }

    @Override
    public void handleMsg(Message message) {
        if (998 == message.what) {
            // Without user info no query is made, so the list stays empty behind the progress
            // dialog.
            if (userInfo != null) {
                checkManAdapter.queryDataList(true);
            }
        }
    }

    @Override
    public void httpCallBackListener(int note, int state, Object object) {
        // Only the check-man list reply is handled; other notes are ignored.
        if (PlatformDefine.MSG_GET_CHECK_MAN_LIST_CAT == note) {
            RetData<CheckManData> response = (RetData<CheckManData>) object;
            CheckManData checkManData = response.getData();

            int error_count = checkManData.getNo_pass_count();
            //通过
            int pass_count = checkManData.getPass_count();
            //待提交
            int wait_count = checkManData.getWait_count();
            // Tab 1 shows the pending count, tab 2 the passed count and tab 3 the failed count.
            btnIndicatorNum1.setText("" + wait_count);
            btnIndicatorNum2.setText("" + pass_count);
            btnIndicatorNum3.setText("" + error_count);

            // Only rows loaded under the pending tab are marked to show the upload control.
            if (checkManData.getList() != null && checkManData.getList().size() > 0) {
                if (selectedIndicator == 1) {
                    for (FormCheckManData formCheckManData : checkManData.getList()) {
                        formCheckManData.setShowUpload(true);
                    }
                }
            }

            // The adapter merges this page into the shared list and may call back
            // adapterSetNoData; the list passed may be null.
            checkManAdapter.dealMoreData(checkManData.getList());
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int note, int state, Object object) {
        // On failure only the dialog closes; counters and list keep their previous contents.
        hideDialog();
    }

    @Override
    public boolean needBindService() {
        return true;
    }

    @Override
    public boolean getLocationFirst() {
        return true;
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timePickerRoot :
                pickDate();
                break;
            case R.id.searchRoot:
                // Opens the site chooser with the current selection and the title 选择工地.
                IdNameListActivity.Companion.startAction(activity, selectInstance,"选择工地");
                break;
        }
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        btnIndicator1 = findViewById(R.id.btnIndicator1);
        btnIndicator2 = findViewById(R.id.btnIndicator2);
        btnIndicator3 = findViewById(R.id.btnIndicator3);
        btnIndicatorText1 = findViewById(R.id.btnIndicatorText1);
        btnIndicatorText2 = findViewById(R.id.btnIndicatorText2);
        btnIndicatorText3 = findViewById(R.id.btnIndicatorText3);
        btnIndicatorLine1 = findViewById(R.id.btnIndicatorLine1);
        btnIndicatorLine2 = findViewById(R.id.btnIndicatorLine2);
        btnIndicatorLine3 = findViewById(R.id.btnIndicatorLine3);
        btnIndicatorNum1 = findViewById(R.id.btnIndicatorNum1);
        btnIndicatorNum2 = findViewById(R.id.btnIndicatorNum2);
        btnIndicatorNum3 = findViewById(R.id.btnIndicatorNum3);

        // Each tab gets its own listener instance, but all share the id-based logic in
        // indicatorSelect.
        btnIndicator1.setOnClickListener(indicatorSelect());
        btnIndicator2.setOnClickListener(indicatorSelect());
        btnIndicator3.setOnClickListener(indicatorSelect());
    }

    private View.OnClickListener indicatorSelect() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndicator is set before the query because queryTheData reads it both for
                // styling and for the status sent.
                if (v.getId() == R.id.btnIndicator1) {
                    selectedIndicator = 1;
                    checkManAdapter.queryDataList(true);
                } else if (v.getId() == R.id.btnIndicator2) {
                    selectedIndicator = 2;
                    checkManAdapter.queryDataList(true);
                } else if (v.getId() == R.id.btnIndicator3) {
                    selectedIndicator = 3;
                    checkManAdapter.queryDataList(true);
                }
            }
        };
    }

    /**
     * 选择指示器的状态
     */
    private void selectIndicator() {
        // All three tabs are reset to 14sp, normal weight and a hidden underline, then only the
        // selected one becomes 16sp, bold and underlined.
        btnIndicatorText1.setTextSize(14);
        btnIndicatorText2.setTextSize(14);
        btnIndicatorText3.setTextSize(14);
        btnIndicatorText1.setTypeface(Typeface.DEFAULT);
        btnIndicatorText2.setTypeface(Typeface.DEFAULT);
        btnIndicatorText3.setTypeface(Typeface.DEFAULT);
        btnIndicatorLine1.setVisibility(View.INVISIBLE);
        btnIndicatorLine2.setVisibility(View.INVISIBLE);
        btnIndicatorLine3.setVisibility(View.INVISIBLE);

        if (1 == selectedIndicator) {
            btnIndicatorText1.setTextSize(16);
            btnIndicatorText1.setTypeface(Typeface.DEFAULT_BOLD);
            btnIndicatorLine1.setVisibility(View.VISIBLE);
        } else if (2 == selectedIndicator) {
            btnIndicatorText2.setTextSize(16);
            btnIndicatorText2.setTypeface(Typeface.DEFAULT_BOLD);
            btnIndicatorLine2.setVisibility(View.VISIBLE);
        } else if (3 == selectedIndicator) {
            btnIndicatorText3.setTextSize(16);
            btnIndicatorText3.setTypeface(Typeface.DEFAULT_BOLD);
            btnIndicatorLine3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the remembered row before reloading from the first page.
        selectPosion = -1;
        checkManAdapter.queryDataList(true);
    }

    private void pickDate() {
        //时间选择器对象
        KayoTimePicker timePicker = new KayoTimePicker(activity);
        // Only year, month and day columns are shown, and the maximum is the end of today, so
        // future dates can't be picked.
        timePicker.setLabel("年", "月", "日", "时", "分", "秒")//修改单位显示
                .setTimeTypeShow(new boolean[]{true, true, true, false, false, false})//设置年月日时分秒的显示与否
                .setMaxTime(TimeUtils.getTodayEnd())
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setShowEndTime(true)
                .showWeek(true)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String s, String e) {//s start e end 是时间
                        // Stores the new range, updates the label and reloads from the first page.
                        startTime = s;
                        endTime = e;
                        setPickerTime();
                        checkManAdapter.queryDataList(true);
                    }

                    @Override
                    public void onCancel(String s, String e) {
                    }
                })
                .show();
    }
}
