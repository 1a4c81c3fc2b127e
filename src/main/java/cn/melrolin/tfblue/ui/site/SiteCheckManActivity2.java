/*
 * Shows a checking screen for the user's work instance. It loads the stored user and instance,
 * fetches trash types, then fetches check items filtered by one of three tabs, and lets the user
 * sign in at their current location. Control runs from loadDb, a background read that posts
 * message 998, to handleMsg, then queryTrashType, whose HTTP callback stores the types and calls
 * queryData, whose callback fills checkManDataList and the tab counts. Tab clicks, pull to refresh
 * and a finished check each rerun part of that chain. While the screen is resumed, a clock label
 * ticks each second and a banner carousel plays.
 */
package cn.melrolin.tfblue.ui.site;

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
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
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

import java.util.ArrayList;
import java.util.List;

public class SiteCheckManActivity2 extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    private RecycleSiteFormCheckManAdapter checkManAdapter;
    private List<FormCheckManData> checkManDataList;
    /**
     * Index of the item last clicked in the adapter. onActivityResult attaches the picked video to
     * the item at this index, and onRefresh resets it to -1.
     */
    private int selectPosion;
    private UserInfo userInfo;
    private UserInfoInstance userInfoInstance;
    private String startTime;
    private String endTime;

    private TextView userName;
    private TextView rightBtn;
    private TextView userTime;
    private TextView userInstance;
    private TextView userLocation;
    private ImageView noData;

    private LinearLayout btnRoot;

    /**
     * Reports the TEST value of TFBAuthEnum as this screen's tracking data.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_check_man2);
        checkManDataList = new ArrayList<>();
        initToolbar();
        initeView();
        initRefreshView(this);
        // The read runs on another thread, so userInfo and userInfoInstance may still be null for
        // the rest of onCreate; the list request waits for message 998 in handleMsg.
        loadDb();
        // The adapter is built on the same list object that queryData clears and refills, so later
        // loads only need a notify, never a new list.
        checkManAdapter = new RecycleSiteFormCheckManAdapter(activity,checkManDataList);
        checkManAdapter.setOnCheckManClick(new RecycleSiteFormCheckManAdapter.onCheckManClick() {
            @Override
            public void onClick(int posion, FormCheckManData formCheckManData) {
                selectPosion = posion;
            }
        });
        ViewUtils.initRecycleView((RecyclerView) findViewById(R.id.recycler),checkManAdapter,true);
        setNoData();
        checkManAdapter.notifyDataSetChanged();

        // The address is always shown, but the silent sign-in, with no toast, only happens if the
        // instance has already been read from the database when the location arrives.
        getLocation(new locationListener() {
            @Override
            public void onOk(LocationData locationData) {
                userLocation.setText(locationData.getAddress());
                if (userInfoInstance != null) {
                    signUser(locationData,false);
                }
            }
        });
    }

    /**
     * Shows the empty image when the list is empty and hides it otherwise, so it has to be called
     * after each change to checkManDataList.
     */
    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(checkManDataList) ? View.VISIBLE : View.GONE);
    }

    /**
     * Database reads stay off the main thread; the results go back through the handler with what
     * 998, and views are only touched in handleMsg.
     */
    private void loadDb() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                userInfo = taskDB.userInfoTable.getUserInfo();
                userInfoInstance = taskDB.userInfoInstanceTable.getUserInstance();
                handler.sendEmptyMessage(998);
            }
        });
    }

    private void initeView() {
        noData = findViewById(com.sellatra.ocr.R.id.noData);

        userName = findViewById(R.id.userName);
        userTime = findViewById(R.id.userTime);
        userInstance = findViewById(R.id.userInstance);
        userLocation = findViewById(R.id.userLocation);

        btnRoot = findViewById(R.id.btnRoot);
        btnRoot.setOnClickListener(this);

        // Starts on the first tab, which queryData sends to the server as 0.
        selectedIndicator = 1;
        initIndicator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 100 is handled; its intent carries a uri extra
        // that the content resolver then turns into a file path and a duration.
        if (android.app.Activity.RESULT_OK == resultCode) {
            if (100 == requestCode) {
                Uri uri = data.getParcelableExtra("uri");
                String filePath = null;
                int duration = 0;
                String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};

                // Asks the media store for the path and duration columns; if the cursor has no
                // first row, the path stays null and the duration 0, and an entity with those
                // values is still attached.
                Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    DLog.d("TAG", "duration:" + duration );
                };

                if (cursor != null) {
                    cursor.close();
                }
                // selectPosion has to index the current list here, so that the item clicked before
                // the video was picked gets the entity; notifying the adapter redraws it.
                FormCheckManData checkManData = checkManDataList.get(selectPosion);
                VideoEntity videoEntity = new VideoEntity();
                videoEntity.filePath = filePath;
                videoEntity.duration = duration;
                checkManData.setVideoEntity(videoEntity);
                checkManAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initToolbar() {
        ViewUtils.initToolBarZJZC(activity, "两员点检", true, false);
        rightBtn = findViewById(R.id.right);
        rightBtn.setText("打卡签到");
        rightBtn.setTextColor(KayoUtils.getColor(R.color.colorPrimaryLite));
        rightBtn.setOnClickListener(this);

        bannerRoot = findViewById(R.id.bannerRoot);

    }

    /**
     * Restyles the tabs, empties the list and shows the empty image before the request, so items
     * from another tab are not left on screen while the answer is pending.
     */
    private void queryData() {
        selectIndicator();
        checkManDataList.clear();
        checkManAdapter.notifyDataSetChanged();
        setNoData();
        DialogUtils.showProgressDialog(activity);
        // Tabs are numbered 1 to 3 on screen but sent as 0 to 2, so the second tab queries with 1;
        // startTime and endTime are passed as they stand.
        HttpQueryUtils.share().queryDustCheck.getCheckManList(selectedIndicator -1,userInfoInstance.getInstance_id(),startTime,endTime,this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Without a stored user nothing happens; with a user but no instance the screen sends the
        // user to settings and closes, since every query needs the instance id.
        if (998 == msg.what) {
            if (userInfo != null){
                userName.setText(userInfo.getName());

                if (userInfoInstance != null){
                    userInstance.setText(userInfoInstance.getInstance_name());
                    queryTrashType();
                }else{
                    ToastUtils.showOnceLong(activity,"请到设置页面选择工作地点");
                    IntentUtils.startActivity(activity, SettingsActivity.class, null);
                    finish();
                }

            }
        }
    }

    /**
     * Every list load starts here, so the trash types are fetched again on each tab switch and
     * refresh before queryData runs.
     */
    private void queryTrashType(){
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getCheckManTrashType(this);
    }

    private List<TrashType> trashTypeList;

    @Override
    public void httpCallBackListener(int httpType, int ret, Object object) {
        // A nonempty answer replaces all rows in the local trash type table, reaches the adapter
        // and triggers the list query; an empty answer only closes the dialog and leaves the
        // current list.
        if (PlatformDefine.MSG_GET_CHECK_MAN_TRASH_TYPE == httpType){
            trashTypeList = (List<TrashType>) ((RetData)object).getData();
            if (!SysUtil.isListEmpty(trashTypeList)){
                taskDB.trashTypeTable.delete();
                for (TrashType type: trashTypeList ){
                    taskDB.trashTypeTable.insert(type);
                }
                checkManAdapter.setTrashType(trashTypeList);
                queryData();
            }else{
                hideDialog();
            }
        }else if (PlatformDefine.MSG_GET_CHECK_MAN_LIST == httpType){
            // The counts label the tabs in order: waiting on the first, passed on the second, not
            // passed on the third.
            CheckManData data = (CheckManData) ((RetData) object).getData();
            int no_pass_count = data.getNo_pass_count();
            int pass_count = data.getPass_count();
            int wait_count = data.getWait_count();
            btnIndicatorNum1.setText(""+wait_count);
            btnIndicatorNum2.setText(""+pass_count);
            btnIndicatorNum3.setText(""+no_pass_count);

            if (!SysUtil.isListEmpty(data.getList())){
                // Only items on the first tab get setShowUpload(true); other tabs add items
                // unchanged. The list was cleared in queryData, so these items replace the earlier
                // ones.
                if (selectedIndicator == 1) {
                    for (FormCheckManData formCheckManData : data.getList()) {
                        formCheckManData.setShowUpload(true);
                        checkManDataList.add(formCheckManData);
                    }
                }else{
                    checkManDataList.addAll(data.getList());
                }
                checkManAdapter.notifyDataSetChanged();
            }
            setNoData();
            hideDialog();
        }else if (PlatformDefine.MSG_DO_CHECK_MAN_CHECK == httpType){
            RetData retData = (RetData) object;
            queryData();
            DialogUtils.hideProgressDialog(activity);
        }
    }

    @Override
    public void httpCallBackListenerError(int httpType, int ret, Object object) {
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.right) {
            // The dialog shown here is hidden by the sign-in callback, which runs only when the
            // location reports ok. Otherwise it is hidden at once.
            DialogUtils.showProgressDialog(activity);
            getLocation(new locationListener() {
                @Override
                public void onOk(LocationData locationData) {

                    if (locationData.isOk()){
                        signUser(locationData,true);
                    }else{
                        hideDialog();
                    }

                }
            });
        }
    }

    /**
     * Sends the address, coordinates and instance id, and moves the reply onto the UI thread. With
     * isShowTips false, as in onCreate, the reply is ignored, so no toast shows and no dialog is
     * hidden. With true, a response code of 0 shows success and any other code shows failure, then
     * the dialog opened in onClick is closed.
     */
    private void signUser(LocationData locationData, boolean isShowTips){
        HttpQueryUtils.share().queryDustCheck.doCheckManUserSign(locationData.getAddress(), locationData.getLatitude(), locationData.getLongitude(), userInfoInstance.getInstance_id(), new HttpUtil.setOnHttpCallBackListener() {
            @Override
            public void onHttpCallBackListener(int httpType, int rspCode, Object httpData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (httpType == PlatformDefine.MSG_DO_CHECK_MAN_USER_SIGN && isShowTips){
                            if (rspCode ==0){
                                ToastUtils.showOnceLong(activity,"签到成功");
                            }else{
                                ToastUtils.showOnceLong(activity,"签到失败请重试");
                            }
                            hideDialog();
                        }
                    }
                });

            }
        });

    }

    /**
     * Created in onResume and removed in onPause; each run updates the clock and posts itself
     * again after 1000 ms, which gives a one second tick.
     */
    Runnable timerRunnable;

    private void setTime(){
        handler.postDelayed(timerRunnable, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause and builds the carousel, so the field is set by the
        // time this line runs.
        imgCarouselView.setPlaying(false);

        if (timerRunnable != null){
            handler.removeCallbacks(timerRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new runnable is made on each resume; the previous one was removed from the handler in
        // onPause, so only one chain of ticks runs at a time.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                userTime.setText(TimeUtils.getNowTimeString());
                setTime();
            }
        };
        userTime.setText(TimeUtils.getNowTimeString());
        setTime();

        // The old carousel is taken out of bannerRoot before a new one is added, so repeated
        // resumes keep a single carousel showing the two banner images.
        if (imgCarouselView != null) {
            bannerRoot.removeView(imgCarouselView);
        }
        imgCarouselView = new ImgCarouselView(activity);
        bannerRoot.addView(imgCarouselView);
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_site_checkman_banner01);
        list.add(R.mipmap.ic_site_checkman_banner02);
        imgCarouselView.setDatas(list);
    }

    private RoundLayout btnIndicator1,btnIndicator2,btnIndicator3;
    private TextView btnIndicatorText1,btnIndicatorText2,btnIndicatorText3;
    private View btnIndicatorLine1,btnIndicatorLine2,btnIndicatorLine3;
    private TextView btnIndicatorNum1,btnIndicatorNum2,btnIndicatorNum3;
    /**
     * Current tab, 1 to 3. It decides which tab is highlighted, which server index is sent and
     * whether items get the upload flag.
     */
    private int selectedIndicator;
    private ImgCarouselView imgCarouselView;

    RoundLayout bannerRoot;

    private void initIndicator(){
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
     * Returns a new listener for each tab. Each click sets the tab and reloads through
     * queryTrashType, even when that tab was already selected.
     */
    private View.OnClickListener indicatorSelect(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btnIndicator1){
                    selectedIndicator = 1;
                    queryTrashType();
                }else if (id == R.id.btnIndicator2){
                    selectedIndicator = 2;
                    queryTrashType();
                }else if (id == R.id.btnIndicator3){
                    selectedIndicator = 3;
                    queryTrashType();
                }
            }
        };
    }

    /**
     * Resets all three tabs to 14 sp, the default typeface and a hidden line, then makes the
     * selected one 16 sp bold with its line shown. A value outside 1 to 3 leaves all three plain.
     */
    private void selectIndicator(){
        btnIndicatorText1.setTextSize(14);
        btnIndicatorText2.setTextSize(14);
        btnIndicatorText3.setTextSize(14);
        btnIndicatorText1.setTypeface(Typeface.DEFAULT);
        btnIndicatorText2.setTypeface(Typeface.DEFAULT);
        btnIndicatorText3.setTypeface(Typeface.DEFAULT);

        btnIndicatorLine1.setVisibility(View.INVISIBLE);
        btnIndicatorLine2.setVisibility(View.INVISIBLE);
        btnIndicatorLine3.setVisibility(View.INVISIBLE);
        if (1 == selectedIndicator){
            btnIndicatorText1.setTextSize(16);
            btnIndicatorText1.setTypeface(Typeface.DEFAULT_BOLD);
            btnIndicatorLine1.setVisibility(View.VISIBLE);
        }else if (2 == selectedIndicator){
            btnIndicatorText2.setTextSize(16);
            btnIndicatorText2.setTypeface(Typeface.DEFAULT_BOLD);
            btnIndicatorLine2.setVisibility(View.VISIBLE);
        }else if (3 == selectedIndicator){
            btnIndicatorText3.setTextSize(16);
            btnIndicatorText3.setTypeface(Typeface.DEFAULT_BOLD);
            btnIndicatorLine3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the selected item, then reloads the trash types and, after them, the list for the
     * current tab.
     */
    @Override
    public void onRefresh() {
        selectPosion = -1;
        queryTrashType();
    }

    @Override
    public boolean needBindService() {
        return true;
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public boolean getLocationFirst() {
        return true;
    }
}
