/*
 * Plays the first video file of the BlueSisterData passed in the intent, and shows a grid of
 * recorded time segments fetched from the server that stays in step with playback. onCreate checks
 * the intent data, then runs initView, initPlayer, initList and queryData in that order:
 * initPlayer needs the views from initView, and the grid's click handler uses detailPlayer from
 * initPlayer. queryData requests the record times, and httpCallBackListener fills
 * recordTimeBeanList, which both the grid adapter and the player's progress listener read. Tapping
 * a segment seeks the player and, if the segment has form items, swaps the grid for a list of
 * them, while a handler loop refreshes the elapsed time every second.
 */
package cn.melrolin.tfblue.ui.urban.blue;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.blue.BlueRecordItemAdpter;
import cn.melrolin.tfblue.adapter.smartBlue.GvCheckItemShowAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.blue.BlueRecordTime;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.videoPolling.CheckItemSub;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.enums.TFBStatusEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class BluePlayerActivity extends BaseActivity {

    /**
     * Epoch millis that the elapsed-time label counts from; initPlayer sets it to now, or to the
     * parsed start_time when that is above 1000.
     */
    private long                                             playTime          = 0L;
    private StandardGSYVideoPlayer detailPlayer;
    private TextView                                         titleView;
    private TextView                                         subTitleView;
    private TextView                                         addressView;
    private TextView checkManView;
    private Runnable                                         playRunnable;
    /**
     * Pending task that hides flowRoot; it is kept so that a new reveal can cancel the previous
     * timer.
     */
    Runnable                                                 cancelFlowRunnable;
    private BlueSisterData
            intentData;
    /**
     * True only when intentData.checking() holds and the id is neither 0 nor -1; it decides
     * whether the title and elapsed time show, or the address and inspector line.
     */
    private boolean                                          live;
    private ListView recycleView;
    private TextView                                         gTitle;
    private GridView                                         flowGridView;
    private LinearLayout                                     flowGridViewSub;
    private LinearLayout                                     flowRoot;
    private RoundLayout                                      backView;
    private RelativeLayout                                     backRoot;

    private BlueRecordItemAdpter blueRecordItemAdpter;
    /**
     * Backs blueRecordItemAdpter and is changed in place (clear/addAll) so the adapter sees
     * updates; setItemChecked also reads it on every progress callback.
     */
    private List<BlueRecordTime.RecordTimeBean> recordTimeBeanList   = new ArrayList<>();
    /**
     * Backs checkItemAdapter and holds the form items of the last tapped segment.
     */
    private ArrayList<CheckItemSub>                          checkItemSubs     = new ArrayList<>();
    private GvCheckItemShowAdapter                           checkItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_player);
        BaseViewUtils.transparentStatusBar(activity);
        Object obj = IntentUtils.getIntentData(activity);
        if(obj != null && obj instanceof BlueSisterData){
            intentData = (BlueSisterData)obj;
        }
        // Without data or a video file, an error dialog finishes the activity on confirm, and the
        // return skips all init, so detailPlayer stays null; this is why the lifecycle methods
        // null-check it.
        if(intentData == null || SysUtil.isListEmpty(intentData.getVideo_file())){
            DialogUtils.showErrorDialog(activity, "暂时没有视频", "点击确定, 退出此页面", ()-> finish());
            return;
        }
        DLog.e("🌶️", intentData.toString());
        initView();
        initPlayer();
        initList();
        queryData();
    }

    /**
     * checkItemAdapter is assigned below the listener registration, but no click can arrive before
     * this method returns, so the listener always sees it set.
     */
    private void initList(){
        blueRecordItemAdpter = new BlueRecordItemAdpter(activity, recordTimeBeanList);
        flowGridView.setAdapter(blueRecordItemAdpter);
        flowGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l){
                BlueRecordTime.RecordTimeBean timeBean = recordTimeBeanList.get(position);
                List<BlueRecordTime.RecordTimeBean.RecordBean> record = timeBean.getRecord();
                if(!SysUtil.isListEmpty(record)){
                    BlueRecordTime.RecordTimeBean.RecordBean recordBean = record.get(0);
                    // 如果没有播放, 就开启
                    if(!detailPlayer.isInPlayingState()){
                        detailPlayer.startPlayLogic();
                    }
                    detailPlayer.seekTo(recordBean.getStart());
                }

                // Only the tapped segment is left checked, but the next progress callback
                // recomputes all flags from the play position through setItemChecked.
                for(BlueRecordTime.RecordTimeBean bean : recordTimeBeanList){
                    bean.setChecked(false);
                }
                timeBean.setChecked(true);
                blueRecordItemAdpter.notifyDataSetChanged();

                // Clearing first means a segment without forms leaves the sub-list empty instead
                // of showing the previous segment's items.
                checkItemSubs.clear();
                checkItemAdapter.notifyDataSetChanged();
                if(!SysUtil.isListEmpty(timeBean.getForm())){
                    flowGridView.setVisibility(View.GONE);
                    flowGridViewSub.setVisibility(View.VISIBLE);
                    checkItemSubs.addAll(timeBean.getForm());
                    checkItemAdapter.notifyDataSetChanged();

                    // Header is the segment name plus the form count, e.g. name "A" with 3 forms
                    // gives "A共3项".
                    gTitle.setText(timeBean.getName() + "共" + timeBean.getForm().size() + "项");
                }
            }
        });

        checkItemAdapter = new GvCheckItemShowAdapter(activity,
                checkItemSubs, new GvCheckItemShowAdapter.OnBackClick(){
            @Override
            public void onClick(){

            }
        });
        recycleView.setAdapter(checkItemAdapter);
    }

    private void initView(){
        flowGridView = findViewById(R.id.flowGridView);
        flowRoot = findViewById(R.id.flowRoot);
        titleView = (TextView)findViewById(R.id.titleView);
        subTitleView = (TextView)findViewById(R.id.subTitleView);
        flowGridViewSub = (LinearLayout)findViewById(R.id.flowGridViewSub);
        LinearLayout btnBack = (LinearLayout)findViewById(R.id.btnBack);
        gTitle = (TextView)findViewById(R.id.gTitle);
        recycleView = (ListView)findViewById(R.id.recycleView);
        backView = findViewById(R.id.backView);
        addressView = findViewById(R.id.addressView);
        checkManView = findViewById(R.id.checkManView);
        backRoot = findViewById(R.id.backRoot);
        // The status bar was made transparent in onCreate, so this top padding of its height keeps
        // the back row from being drawn under it.
        backRoot.setPadding(0, BaseViewUtils.getStatusBarHeight(activity), 0, 0);
        backView.setOnClickListener((v) -> finish());

        // Switches from the sub-list back to the grid; checkItemSubs keeps its items until the
        // next segment tap.
        btnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                flowGridView.setVisibility(View.VISIBLE);
                flowGridViewSub.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called on blank taps to toggle flowRoot: when visible it hides at once; when hidden it shows
     * and hides again after 5 s. Removing the earlier task matters: with reveals at t=0 and t=3
     * (and a hide at t=2), the old task would hide at t=5, only 2 s after the second reveal; with
     * it removed, the hide comes at t=8.
     */
    private void postCancel(){
        if(flowRoot.getVisibility() == View.VISIBLE){
            flowRoot.setVisibility(View.INVISIBLE);
        } else{
            flowRoot.setVisibility(View.VISIBLE);
            if(cancelFlowRunnable != null)
                handler.removeCallbacks(cancelFlowRunnable);
            cancelFlowRunnable = new Runnable(){
                @Override
                public void run(){
                    flowRoot.setVisibility(View.INVISIBLE);
                }
            };
            handler.postDelayed(cancelFlowRunnable, 5 * 1000);
        }
    }

    private void initPlayer(){
        String playUrl = intentData.getVideo_file().get(0).replace("https://files.example/minio", "");
        live = false;
        String title;
        if(intentData.checking()){
            live = true;
        }
        // Ids 0 and -1 force non-live; queryData treats these same ids as missing and looks for
        // the id in the url.
        if(intentData.getId() == 0 || intentData.getId() == -1){
            live = false;
        }
        title = intentData.getUser_name() + "正在巡检...";
        playTime = TimeUtils.currentTimeMillis();
        // If start_time does not parse or is at most 1000 ms, playTime stays at now, so the
        // elapsed label starts at zero.
        Timestamp ptt = TimeUtils.StringToTimestamp(intentData.getStart_time());
        if(ptt != null){
            long ptt1 = ptt.getTime();
            if(ptt1 > 1000){
                playTime = ptt1;
            }
        }
        titleView.setText(title);
        subTitleView.setText(TimeUtils.getPlaySM(TimeUtils.currentTimeMillis() - playTime));
        addressView.setText(intentData.getInstanceName());
        String dd = "巡检人：" + intentData.getUser_name();
        // The reviewer is added for every status except CheckPending, with "无" given to
        // WjDataUtils.getData as the alternative value.
        if(intentData.getStatus() != TFBStatusEnum.BlueCheckStatus.CheckPending){
            dd += "            审核人：" + WjDataUtils.getData(intentData.getReviwer_name(), "无");
        }
        checkManView.setText(dd);
        // Removes any earlier tick before a new one is made, so two loops never update the label
        // at once.
        if(this.handler != null && this.playRunnable != null)
            this.handler.removeCallbacks(this.playRunnable);

        // Updates the elapsed label and posts itself again every second while handler and
        // playRunnable are non-null; onDestroy removes it to end the loop.
        this.playRunnable = new Runnable(){
            @Override
            public void run(){
                long result = TimeUtils.currentTimeMillis() - BluePlayerActivity.this.playTime;
                BluePlayerActivity.this.subTitleView.setText(TimeUtils.getPlaySM(result));
                if(BluePlayerActivity.this.handler != null && BluePlayerActivity.this.playRunnable != null){
                    BluePlayerActivity.this.handler.postDelayed(BluePlayerActivity.this.playRunnable, 1000);
                }

            }
        };

        if(this.handler != null && this.playRunnable != null)
            this.handler.postDelayed(this.playRunnable, 1000);
        // Title and elapsed time show only for live, non-Flutter data, and address and inspector
        // only for non-live, so live Flutter data shows none of the four.
        titleView.setVisibility(live && !intentData.isFlutter() ? View.VISIBLE : View.INVISIBLE);
        subTitleView.setVisibility(live && !intentData.isFlutter() ? View.VISIBLE : View.INVISIBLE);

        addressView.setVisibility(!live ? View.VISIBLE : View.INVISIBLE);
        checkManView.setVisibility(!live ? View.VISIBLE : View.INVISIBLE);

        detailPlayer = (StandardGSYVideoPlayer)findViewById(R.id.player);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.setShrinkImageRes(R.drawable.custom_shrink);
        detailPlayer.setEnlargeImageRes(R.drawable.custom_enlarge);
        // Each progress callback passes the current position to setItemChecked, so the grid
        // highlight follows playback.
        detailPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener(){
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration){
                DLog.e("🌶️setGSYVideoProgressListener  ", "progress: " + progress + ", " + "secProgress: " + secProgress + " " + ", currentPosition" + currentPosition + " , duration: " + duration);
                setItemChecked(currentPosition);
            }
        });
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        String url = (playUrl.contains("http") || playUrl.contains("rtm")) ? playUrl : KayoUtils.getHostFile() + playUrl;
        // Of these callbacks, only onClickBlank adds behavior, toggling flowRoot through
        // postCancel; the others only call super.
        gsyVideoOption.setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false).setAutoFullWithSize(true).setShowFullAnimation(false).setNeedLockFull(true).setUrl(url).setCacheWithPlay(false).setVideoTitle(title.toString()).setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onPrepared(String url, Object... objects){
                super.onPrepared(url, objects);
            }

            @Override
            public void onClickBlank(String url, Object... objects){
                super.onClickBlank(url, objects);
                BluePlayerActivity.this.postCancel();
            }

            @Override
            public void onClickResume(String url, Object... objects){
                super.onClickResume(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects){
                super.onQuitFullscreen(url, objects);
            }
        }).setLockClickListener(new LockClickListener(){
            @Override
            public void onClick(View view, boolean lock){
            }
        }).build(detailPlayer);

        //设置全屏按钮功能
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //直接横屏
                detailPlayer.startWindowFullscreen(activity, true, true);
            }
        });
        // Playback starts at once; segment highlighting begins only after the record times arrive
        // from queryData.
        detailPlayer.startPlayLogic();
    }

    /**
     * Clears every flag, then checks each segment that has a record with start <= currentPosition
     * < end. The range is half-open: a record from 10000 to 20000 is checked at 10000 but not at
     * 20000. If ranges overlap, several segments can be checked at once.
     */
    private void setItemChecked(int currentPosition){
        if(!SysUtil.isListEmpty(recordTimeBeanList)){
            for(BlueRecordTime.RecordTimeBean timeBean : recordTimeBeanList){
                timeBean.setChecked(false);
                if(!SysUtil.isListEmpty(timeBean.getRecord())){
                    for(BlueRecordTime.RecordTimeBean.RecordBean record : timeBean.getRecord()){
                        int start = record.getStart();
                        int endT = record.getEnd();
                        if(start <= currentPosition && endT > currentPosition){
                            timeBean.setChecked(true);
                        }
                    }
                }
            }
            blueRecordItemAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Only MSG_VIDEO_GET_CHECK_TIME is handled, but hideDialog runs for every reply to close the
     * dialog from queryData.
     */
    @Override
    public void httpCallBackListener(int httpWhat, int what, Object obj){
        switch(httpWhat){
            case PlatformDefine.MSG_VIDEO_GET_CHECK_TIME:
                RetData<BlueRecordTime> retData = (RetData)obj;
                List<BlueRecordTime.RecordTimeBean> record_time = retData.getData().getRecord_time();
                recordTimeBeanList.clear();
                // Notifies right after clearing so the adapter never reads stale rows, even when
                // the new list turns out empty.
                blueRecordItemAdpter.notifyDataSetChanged();
                if(!SysUtil.isListEmpty(record_time)){
                    recordTimeBeanList.addAll(record_time);
                    blueRecordItemAdpter.notifyDataSetChanged();
                }
                // The grid is hidden when the server returns no segments.
                flowGridView.setVisibility(SysUtil.isListEmpty(recordTimeBeanList) ? View.GONE : View.VISIBLE);
                break;
        }
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int httpWhat, int typeError, Object obj){
        // On any request error the progress dialog is closed and the inspector line is hidden.
        hideDialog();
        checkManView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause(){
        // Works on getCurrentPlayer() so that the player shown, which can differ from detailPlayer
        // in fullscreen, is the one paused or resumed.
        if(detailPlayer != null)
            detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume(){
        if(detailPlayer != null)
            detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        if(detailPlayer != null){
            // Releases the player and stops the elapsed-time loop; both steps are skipped when
            // onCreate returned early without a player.
            detailPlayer.getCurrentPlayer().release();
            if(handler != null && this.playRunnable != null)
                handler.removeCallbacks(this.playRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean slideBack(){
        return false;
    }

    /**
     * With id 0 or -1, the id is taken from the url: each path segment containing "-20" whose text
     * before the first '-' is numeric sets id, and later matches override earlier ones. For
     * "v/57-201/a.mp4" the segment "57-201" gives 57. With no match the request is sent with the
     * original 0 or -1.
     */
    private void queryData(){
        int id = intentData.getId();
        if(id == 0 || -1 == id){
            String url = intentData.getUrl();
            if(url == null) url = "";
            String[] split = url.split("/");
            for(String ss : split){
                if(ss.contains("-20")){
                    String[] split2 = ss.split("-");
                    if(split2.length > 0 && SysUtil.isNum(split2[0])){
                        id = SysUtil.stringToInt(split2[0]);
                    }
                }
            }
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryRTC.getRecordTime(id, this);
        // Also hides the inspector line for Flutter data, which initPlayer hid only when live.
        checkManView.setVisibility((live || intentData.isFlutter()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public IBuryingPointData iBuryingPointData(){
        return new IBuryingPointData(TFBAuthEnum.APBluePlayerActivity);
    }

    @Override
    public void handleMsg(Message msg){
    }
}
