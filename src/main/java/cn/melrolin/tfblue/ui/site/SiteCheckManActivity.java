/*
 * Shows a check screen for one work site. It reads the signed-in user and chosen site from the
 * local database off the main thread, then fetches garbage types and a tabbed list of check forms
 * from the server. The user can also sign in with their location and attach a video to a form.
 * Loading is chained: the background read posts message 998, handleMsg calls queryTrashType, that
 * reply stores the types and calls queryData, and that reply fills the list and the tab counts.
 * Server replies arrive in httpCallBackListener keyed by message id, except the sign request,
 * which has its own callback. queryData reads selectedIndicator, startTime, endTime and
 * userInfoInstance directly, so these must be set before it runs.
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
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormCheckManAdapter;
import cn.melrolin.tfblue.common.carousel.ImgCarouselView;
import cn.melrolin.tfblue.ui.aTrashOld.SettingsActivity;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.UserSignData;
import com.sellatra.commonlib.bean.common.VideoEntity;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.site.FormCheckManData;
import com.sellatra.commonlib.bean.site.checkman.CheckManData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the toolbar sign button and the date row. Pull-to-refresh reloads the whole
 * chain, starting from the garbage types.
 */
public class SiteCheckManActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Reports this screen to the base class under the SITE_FORM_TWO_CHECK enum value.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.SITE_FORM_TWO_CHECK);
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public boolean needBindService() {
        return true;
    }

    private RecycleSiteFormCheckManAdapter checkManAdapter;
    /**
     * Backing list shared with the adapter by reference. It is cleared and refilled in place, with
     * the adapter notified, and is never replaced.
     */
    private List<FormCheckManData> checkManDataList;

    private ImageView noData;
    private TextView userName;
    private TextView userTime;
    private TextView userInstance;
    private TextView userLocation;
    private TextView rightBtn;

    private UserInfoInstance userInfoInstance;
    private UserInfo userInfo;

    private RoundLayout btnIndicator1;
    private RoundLayout btnIndicator2;
    private RoundLayout btnIndicator3;
    private TextView btnIndicatorText1;
    private TextView btnIndicatorText2;
    private TextView btnIndicatorText3;
    private View btnIndicatorLine1;
    private View btnIndicatorLine2;
    private View btnIndicatorLine3;
    private TextView btnIndicatorNum1;
    private TextView btnIndicatorNum2;
    private TextView btnIndicatorNum3;
    /**
     * Selected tab, 1 to 3. queryData sends it minus one as the status filter, so tab 1 requests
     * status 0.
     */
    private int selectedIndicator;
    private LinearLayout btnRoot;

    /**
     * Query range as time strings in the format TimeUtils produces. Both default to the start and
     * end of today and are replaced together by pickDate.
     */
    private String startTime;
    private String endTime;
    LinearLayout timePickerRoot;
    TextView timePickerTime;

    /**
     * Last location fix. A sign-in reuses it while it is still valid, so a second fetch is
     * skipped.
     */
    private LocationData locationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_check_man);
        // Created before the adapter, which keeps this same list.
        checkManDataList = new ArrayList<>();
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();
        initToolbar();
        initeView();
        initRefreshView(this);

        //load local data
        loadDb();

        // loadDb only reads the user records. The server queries start once message 998 comes back
        // to handleMsg.
        checkManAdapter = new RecycleSiteFormCheckManAdapter(activity, checkManDataList);
        checkManAdapter.setOnCheckManClick(new RecycleSiteFormCheckManAdapter.onCheckManClick() {
            @Override
            public void onClick(int position, FormCheckManData data) {
                // Remembered so onActivityResult knows which form the picked video belongs to.
                selectPosion = position;
            }
        });
        ViewUtils.initRecycleView((RecyclerView) findViewById(R.id.recycler), checkManAdapter, true);
        // Shows the empty-state image straight away, since the list is still empty here.
        setNoData();

        checkManAdapter.notifyDataSetChanged();
        // userSign is still false here, so the reply only fills in the last sign-in address and
        // time and does not sign in.
        getLastSign();
        // This dialog is hidden later by a query callback or by the error callback.
        DialogUtils.showProgressDialog(activity);

    }

    private void setNoData() {
        // The image is shown only while the list has no items, so this must be called after every
        // change to the list.
        noData.setVisibility(SysUtil.isListEmpty(checkManDataList) ? View.VISIBLE : View.GONE);
    }

    private void loadDb() {

        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                // Database reads run on a worker thread. The results reach handleMsg through these
                // shared fields and message 998.
                userInfo = taskDB.userInfoTable.getUserInfo();
                userInfoInstance = taskDB.userInfoInstanceTable.getUserInstance();
                handler.sendEmptyMessage(998);
            }
        });
    }

    private void initeView() {

        noData = findViewById(com.sellatra.ocr.R.id.noData);

        userName = (TextView) findViewById(R.id.userName);
        userTime = (TextView) findViewById(R.id.userTime);
        userInstance = (TextView) findViewById(R.id.userInstance);
        userLocation = (TextView) findViewById(R.id.userLocation);
        btnRoot = (LinearLayout) findViewById(R.id.btnRoot);
        timePickerRoot = (LinearLayout) findViewById(R.id.timePickerRoot);
        timePickerTime = (TextView) findViewById(R.id.timePickerTime);

        btnRoot.setOnClickListener(this);
        timePickerRoot.setOnClickListener(this);

        // Tab 1 is selected on first load.
        selectedIndicator = 1;

        initIndicator();
        setPickerTime();
    }

    /**
     * Builds the date label. Each end whose short time matches today's start becomes the today
     * label. When both ends render the same, one label is shown, otherwise "start-end". For
     * example, today to today shows one label, while an earlier start shows its date, a dash, then
     * the today label.
     */
    private void setPickerTime() {
        // 时间
        String sDate = TimeUtils.getFTBTimeYMD(startTime);
        String eDate = TimeUtils.getFTBTimeYMD(endTime);

        if (SysUtil.equals(TimeUtils.getTimeShort(TimeUtils.getTodayStart()), TimeUtils.getTimeShort(startTime))) {
            sDate = "今天";
        }
        if (SysUtil.equals(TimeUtils.getTimeShort(TimeUtils.getTodayStart()), TimeUtils.getTimeShort(endTime))) {
            eDate = "今天";
        }
        String result = sDate;
        if (!result.equals(eDate)) {
            result = sDate + "-" + eDate;
        }
        timePickerTime.setText(result);
    }

    private int selectPosion;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled. The picked media's content Uri comes in
        // the "uri" extra, and its file path and duration are read from the media store.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Uri uri = data.getParcelableExtra("uri");
            String path = null;
            int durarion = 0;
            String[] cols = new String[]{MediaStore.Images.Media.DATA, MediaStore.Video.VideoColumns.DURATION};
            Cursor cursor = activity.getContentResolver().query(uri, cols, null, null, null);
            // If the cursor is null or empty, path stays null and duration stays 0, and those
            // values are still stored on the form below.
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                durarion = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                DLog.d("TAG", "duration:" + durarion);
            }
            if (cursor != null) {
                cursor.close();
            }

            // The video goes to the form at selectPosion, the row last clicked in the adapter.
            FormCheckManData checkManData = checkManDataList.get(selectPosion);
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.filePath = path;
            videoEntity.duration = durarion;
            checkManData.setVideoEntity(videoEntity);
            checkManAdapter.notifyDataSetChanged();

        }
    }

    private void initToolbar() {
        ViewUtils.initToolBarZJZC(activity, "两员点检", true, false);

        rightBtn = findViewById(R.id.right);
        rightBtn.setText("打卡签到");
        rightBtn.setTextColor(KayoUtils.getColor(R.color.colorPrimaryLite));
        // The right toolbar button starts the sign-in flow through onClick.
        rightBtn.setOnClickListener(this);

        bannerRoot = findViewById(R.id.bannerRoot);
    }

    private void queryData() {
        // Restyles the tabs first, so the highlight matches selectedIndicator before the reply
        // arrives.
        selectIndicator();
        // List replies add to the list rather than replace it, so clearing here keeps pages from
        // piling up. The empty state shows while the new page loads.
        checkManDataList.clear();
        checkManAdapter.notifyDataSetChanged();
        setNoData();
        DialogUtils.showProgressDialog(activity);

        // Reads userInfoInstance, so the site must already be loaded. handleMsg starts this chain
        // only once it is set.
        HttpQueryUtils.share().queryDustCheck.getCheckManList(selectedIndicator - 1, userInfoInstance.getInstance_id(), startTime, endTime, this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Message 998 is posted by loadDb once the user records are read.
        if (msg.what == 998) {
            if (userInfo != null) {
                userName.setText(userInfo.getName());
                if (userInfoInstance != null) {
                    userInstance.setText(userInfoInstance.getInstance_name());
                    queryTrashType();
                } else {
                    // No list can be queried without a chosen site, so the user is sent to
                    // settings and this screen closes.
                    ToastUtils.showOnceLong(activity, "请到设置页面选择工作地点");
                    IntentUtils.startActivity(activity, SettingsActivity.class, null);
                    finish();
                }
            }
        }
    }

    /**
     * Latest garbage types from the server. They are also written to the local table and given to
     * the adapter.
     */
    private List<TrashType> trashTypeList;

    private void queryTrashType() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getCheckManTrashType(this);
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object data) {
        // Callbacks are told apart by message id. Each branch casts data to RetData and its
        // payload to the type that request returns.
        if (PlatformDefine.MSG_GET_CHECK_MAN_TRASH_TYPE == what) {
            RetData retData = (RetData) data;
            trashTypeList = (List<TrashType>) retData.getData();
            // An empty type list stops the chain here: the dialog is hidden and the form list is
            // not queried.
            if (!SysUtil.isListEmpty(trashTypeList)) {

                // The local table is fully replaced: it is cleared first, then every type is
                // inserted, so stale types do not remain.
                taskDB.trashTypeTable.delete();
                for (TrashType trashType : trashTypeList) {
                    taskDB.trashTypeTable.insert(trashType);
                }
                checkManAdapter.setTrashType(trashTypeList);
                queryData();
            } else {
                hideDialog();
            }
        } else if (PlatformDefine.MSG_GET_CHECK_MAN_LIST == what) {
            RetData retData = (RetData) data;
            CheckManData checkManData = (CheckManData) retData.getData();
            int failNum = checkManData.getNo_pass_count();
            int successNum = checkManData.getPass_count();
            int notCheck = checkManData.getWait_count();

            // Every list reply carries counts for all three tabs: tab 1 waiting, tab 2 passed, tab
            // 3 not passed.
            btnIndicatorNum1.setText("" + notCheck);
            btnIndicatorNum2.setText("" + successNum);
            btnIndicatorNum3.setText("" + failNum);

            if (!SysUtil.isListEmpty(checkManData.getList())) {

                // Only forms on the waiting tab get the upload control shown.
                if (selectedIndicator == 1) {
                    for (FormCheckManData data1 : checkManData.getList()) {
                        data1.setShowUpload(true);
                        checkManDataList.add(data1);
                    }
                } else {
                    checkManDataList.addAll(checkManData.getList());
                }
                checkManAdapter.notifyDataSetChanged();
            }
            setNoData();
            hideDialog();
        } else if (PlatformDefine.MSG_DO_CHECK_MAN_CHECK == what) {
            RetData retData = (RetData) data;
            queryData();
            DialogUtils.hideProgressDialog(activity);
        } else if (PlatformDefine.MSG_GET_CHECK_MAN_USER_SIGN_LAST == what) {
            RetData retData = (RetData) data;
            if (retData != null) {
                UserSignData userSignData = (UserSignData) retData.getData();
                // A previous sign-in counts only when both address and time are present. Otherwise
                // the user is treated as not yet signed in.
                if (userSignData != null && !SysUtil.isStrEmpty(userSignData.getAddress()) && !SysUtil.isStrEmpty(userSignData.getCreate_at())) {
                    userLocation.setText(userSignData.getAddress());
                    userTime.setText(userSignData.getCreate_at());
                    // A repeat sign-in is refused with a message. The location is then still
                    // fetched and sent with show false, so no result message or dialog change
                    // follows.
                    if (userSign) {
                        MProgressDialog.showToastLongNok(activity, "签到失败: 已经签到了, 不需要重复签到!");
                        getLocation(new locationListener() {
                            @Override
                            public void onOk(LocationData data) {
                                if (data.isOk()) {
                                    locationData = data;
                                    if (userInfoInstance != null) {
                                        signUser(locationData, false);
                                    }
                                } else {
                                    DialogUtils.hideProgressDialog(activity);
                                }
                            }
                        });
                    }

                } else {
                    if (userSign) {
                        // A cached valid fix is used directly. Otherwise a new one is fetched
                        // first.
                        if (locationData != null && locationData.isOk()) {
                            signUser(locationData, true);
                        } else {

                            getLocation(new locationListener() {
                                @Override
                                public void onOk(LocationData data) {
                                    if (data.isOk()) {
                                        locationData = data;
                                        if (userInfoInstance != null) {
                                            signUser(locationData, true);
                                        }
                                    } else {
                                        // On a failed fix the dialog is hidden and no sign-in is
                                        // sent.
                                        DialogUtils.hideProgressDialog(activity);
                                    }
                                }
                            });

                        }
                    }
                }
            }

        }
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object data) {
        // Any failed request only hides the dialog. Nothing is retried, and the list keeps its
        // current state.
        hideDialog();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.right:
                // Marks that the next last-sign reply should go on to sign in, not just display
                // the result.
                userSign = true;
                getLastSign();
                break;
            case R.id.timePickerRoot:
                pickDate();
                break;

        }
    }

    private void getLastSign() {
        HttpQueryUtils.share().queryDustCheck.getCheckManUserSignLast(this);
    }

    boolean userSign = false;

    /**
     * show decides whether a dialog and a result message appear. The reply is moved to the UI
     * thread before any view is touched. On success the labels show the field locationData's
     * address, not the parameter's, and the current device time rather than a server value.
     */
    private void signUser(LocationData locationData, final boolean show) {
        if (show) {
            DialogUtils.showProgressDialog(activity);
        }
        HttpQueryUtils.share().queryDustCheck.doCheckManUserSign(locationData.getAddress(), locationData.getLatitude(), locationData.getLongitude(), userInfoInstance.getInstance_id(), new HttpUtil.setOnHttpCallBackListener() {
            @Override
            public void onHttpCallBackListener(final int what, final int ret, Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (what == PlatformDefine.MSG_DO_CHECK_MAN_USER_SIGN) {
                            if (show) {
                                if (ret == 0) {
                                    MProgressDialog.showToastLongOk(activity, "签到成功");
                                    if (SiteCheckManActivity.this.locationData != null && SiteCheckManActivity.this.locationData.isOk()) {
                                        userLocation.setText(SiteCheckManActivity.this.locationData.getAddress());
                                        userTime.setText(TimeUtils.getNowTimeString());
                                    }
                                } else {
                                    MProgressDialog.showToastLongNok(activity, "签到失败请重试");
                                }

                                hideDialog();
                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * When true, onResume starts a clock that writes the current time into userTime every second.
     */
    private boolean autoSetTime = false;
    Runnable timerRunnable;

    /**
     * Each run of timerRunnable calls this again, so the update repeats every 1000 ms until
     * onPause removes the callback.
     */
    private void setTime() {
        handler.postDelayed(timerRunnable, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always creates the carousel before any pause, so it is set by the time this
        // runs.
        imgCarouselView.setPlaying(false);
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoSetTime) {
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    userTime.setText(TimeUtils.getNowTimeString());
                    setTime();
                }
            };
            userTime.setText(TimeUtils.getNowTimeString());
            setTime();
        }

        // The carousel is rebuilt on each resume. The old one is removed first so only one stays
        // in bannerRoot.
        if (imgCarouselView != null) {
            bannerRoot.removeView(imgCarouselView);
        }
        imgCarouselView = new ImgCarouselView(activity);
        bannerRoot.addView(imgCarouselView);

        List<Integer> datas = new ArrayList<>();
        datas.add(R.mipmap.ic_site_checkman_banner01);
        datas.add(R.mipmap.ic_site_checkman_banner02);

        imgCarouselView.setDatas(datas);
    }

    private ImgCarouselView imgCarouselView;
    RoundLayout bannerRoot;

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

        btnIndicator1.setOnClickListener(indicatorSelect());
        btnIndicator2.setOnClickListener(indicatorSelect());
        btnIndicator3.setOnClickListener(indicatorSelect());
    }

    /**
     * Each tab gets its own listener instance. A click sets the tab number and reruns the chain
     * from the garbage types, which ends in queryData.
     */
    private View.OnClickListener indicatorSelect() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btnIndicator1) {
                    selectedIndicator = 1;
                    queryTrashType();
                } else if (v.getId() == R.id.btnIndicator2) {
                    selectedIndicator = 2;
                    queryTrashType();
                } else if (v.getId() == R.id.btnIndicator3) {
                    selectedIndicator = 3;
                    queryTrashType();
                }
            }
        };
    }

    /**
     * Resets all three tabs to plain 14sp text with a hidden underline, then makes the selected
     * tab 16sp bold with its underline shown. A value outside 1 to 3 leaves all three plain.
     */
    private void selectIndicator() {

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
        // Clears the row selection before reloading, since the rows will be rebuilt.
        selectPosion = -1;
        queryTrashType();
    }

    private void pickDate() {
        // Only the six-argument ok callback acts. It stores the range, updates the label and
        // reloads the current tab.
        new DateTimePickDialogTools2(activity, startTime, endTime).dateTimePicKDialog(null, new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String startTime1, String endTime2) {

            }

            @Override
            public void ok(String startTime1, String startDate, String startWeek, String endTime2, String endDate, String endWeek) {
                Timestamp mStartTime = TimeUtils.StringToTimestamp(startTime1);
                String endTime22 = endTime2;
                if (!SysUtil.isStrEmpty(endTime22)) {
                    // The end's 23:59:59 becomes midnight only for the day count ss. For a
                    // single-day range starting at 00:00:00 that gives 0 / 86400000 = 0 days.
                    endTime22 = endTime22.replace("23:59:59", "00:00:00");
                }
                Timestamp mEndTime = TimeUtils.StringToTimestamp(endTime22);
                if (mStartTime != null && mEndTime != null) {
                    long s1 = mStartTime.getTime();
                    long s2 = mEndTime.getTime();
                    long ss = (s2 - s1) / (1000 * 60 * 60 * 24);
                }
                startTime = startTime1;
                // The stored end keeps its original time, so the query covers the whole last day.
                endTime = endTime2;
                setPickerTime();
                queryData();
            }
        });
    }

    @Override
    public boolean getLocationFirst() {
        return true;
    }
}
