package cn.melrolin.tfblue.common.chat.rtc;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolListActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools3;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.showInstanceChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.showUserChooseDialog;

import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;
import com.sellatra.commonlib.base.mvvm.liveData.LiveStrMsg;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.bean.rtc.SocketData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChatInCallActivity extends BaseActivity implements View.OnClickListener {

    TextView callInName, callInPhone;
    protected AudioManager audioManager;
    protected Ringtone ringtone;
    protected SoundPool soundPool;
    protected int outgoing;
    String titleStr = "";
    String subTitleStr = "";
    String caller = "";
    String callType = "";

    int instance_id = -1;
    int department_id = -1;
    List<UserInfo> userInfoList = new ArrayList<>();

    String uuid = "";
    private int tryTimes = 0;

    private RoundLayout okBtn, cancelBtn, cancelTime, cancelUser;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APChatVideoActivity);
    }

    boolean showStop = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_in_call);
        BaseViewUtils.transparentStatusBar(activity);
        SocketManager.share().callPostcard = null;
        // Except in test RTMP mode, the music stream is forced to its maximum volume.
        if (!KayoUtils.isTestRtmp()) {
            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }

        //设置窗口，确保锁屏状态可以出现对话框或者拉起界面
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        callInName = (TextView) findViewById(R.id.name);
        callInPhone = (TextView) findViewById(R.id.phone);

        Uri ringUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);


        ringtone = RingtoneManager.getRingtone(this, ringUrl);
        ringtone.play();

        // If nobody answers within 50000 ms (50 s), MSG_CALL_END refuses the call and closes the
        // screen. Removing first keeps at most one timeout pending.
        handler.removeCallbacks(timeoutHangup);
        handler.postDelayed(timeoutHangup, 50000);

        Intent intent = getIntent();
        if (intent != null) {
            String group_name = intent.getStringExtra("subTitleStr");
            String contact_name = intent.getStringExtra("titleStr");
            // Unlike the titles, caller is overwritten even when the extra is missing, which
            // leaves it null.
            caller = intent.getStringExtra("caller");
            if (!SysUtil.isStrEmpty(contact_name)) titleStr = contact_name;
            if (!SysUtil.isStrEmpty(group_name)) subTitleStr = group_name;
        }
        if (!SysUtil.isStrEmpty(subTitleStr)) callInName.setText(subTitleStr);
        if (!SysUtil.isStrEmpty(titleStr)) callInPhone.setText(titleStr);
        callInName.setVisibility(SysUtil.isStrEmpty(subTitleStr) ? View.GONE : View.VISIBLE);
        callInPhone.setVisibility(SysUtil.isStrEmpty(titleStr) ? View.GONE : View.VISIBLE);

        initView();

        // The UUID request runs alongside the instance lookup. With a stored instance the user
        // list is loaded directly. Otherwise the user first picks a site from the 120 reply.
        queryUUID();
        UserInfoInstance instance = taskDB.userInfoInstanceTable.getUserInstance();
        if (instance != null) {
            instance_id = instance.getInstance_id();
            department_id = instance.getDepartment_id();
            callType = instance.getInstanceType();
            userInfoList.clear();
            getUserList(instance_id);
        } else {
            HttpQueryUtils.share().queryRTC.rtcCheckGetUserInstances(SharedUtils.getUserId(), 1, this);
        }
        register();
    }

    private void queryUUID() {
        HttpQueryUtils.share().queryRTC.rtcGetUUID(this);
    }

    private void getUserList(int instance_id) {
        HttpQueryUtils.share().queryRTC.rtcCheckGetUsers(instance_id, this);
    }

    private void initView() {
        okBtn = (RoundLayout) findViewById(R.id.ok);
        cancelBtn = (RoundLayout) findViewById(R.id.cancel);
        cancelTime = (RoundLayout) findViewById(R.id.cancelTime);
        cancelUser = (RoundLayout) findViewById(R.id.cancelUser);

        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        cancelTime.setOnClickListener(this);
        cancelUser.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                PermissionsUtils.request(activity,
                        "视频通话需要请求相机、存储、定位权限",
                        new PermissionsUtils.PermissionsCallback() {
                            @Override
                            public void onAccept() {
                                // A callType of "other_point" is passed on as "2"; every other
                                // value is passed on as "1".
                                VideoPatrolListActivity.Companion.startAction(
                                        activity,
                                        instance_id,
                                        department_id,
                                        titleStr,
                                        subTitleStr,
                                        uuid,
                                        Objects.equals(callType, "other_point") ? "2" : "1");
                                finshAct(true);
                            }

                            @Override
                            public void onRefused() {
                                ToastUtils.showLongThreadOnce("申请权限失败，通话结束");
                                // When permissions are refused, the end is reported with the
                                // current time as the cancel time.
                                cancelCall(TimeUtils.TimestampToString(new Timestamp(TimeUtils.currentTimeMillis())));
                                finishCall();
                            }
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);

                break;
            case R.id.cancel:
                finishCall();
                break;
            case R.id.cancelTime:
                // The picker range runs from now to the end of today. If now is already past that
                // end, minTime is clamped to it so the range is never inverted.
                long maxTime = TimeUtils.StringToTimestamp(TimeUtils.getTodayEndLite()).getTime();
                long minTime = TimeUtils.currentTimeMillis();
                if (minTime > maxTime) minTime = maxTime;
                DateTimePickDialogTools3 dialogTools3 = new DateTimePickDialogTools3(activity, TimeUtils.TimestampToString(new Timestamp(minTime)));
                dialogTools3.dateTimePicKDialog(new DateTimePickDialogTools3.CallBack() {
                    @Override
                    public void onCheck(String timeStr) {
                        cancelCall(timeStr);
                        finishCall();
                    }
                }, minTime, maxTime);
                dialogTools3.hideDate();
                break;
            case R.id.cancelUser:
                // The list holds whatever 119 replies have arrived so far and may still be empty.
                showUserChooseDialog dialog = new showUserChooseDialog(this.userInfoList);
                dialog.show(activity, "请选择被呼叫人员", new BaseShowChooseDialog.OnDialogChoose<UserInfo>() {
                    @Override
                    public void onChoose(UserInfo userInfo) {
                        finishCall();
                        cancelCall(userInfo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * timeStr is sent as both time arguments. A null timeStr reaches rtcCheckEnd unchanged.
     */
    private void cancelCall(String timeStr) {
        double hours = 0;
        if (timeStr != null) {
            long time = TimeUtils.StringToTimestamp(timeStr).getTime();
            long currentTime = TimeUtils.currentTimeMillis();
            long diff = time - currentTime;
            double seconds = diff / 1000.0;
            double minutes = seconds / 60;
            hours = Math.ceil(minutes / 60);
        }
        HttpQueryUtils.share().queryRTC.rtcCheckEnd(false, timeStr, timeStr, instance_id, department_id, this);
    }

    /**
     * The first argument true selects the user variant: the chosen user's id goes as a string and
     * the time argument is null.
     */
    private void cancelCall(UserInfo userInfo) {
        HttpQueryUtils.share().queryRTC.rtcCheckEnd(true, "" + userInfo.getId(), null, instance_id, department_id, this);
    }

    /**
     * Stops the ringtone on the handler thread, then refuses the call through the socket and
     * closes the screen.
     */
    private void finishCall() {
        showStop = false;
        handler.sendEmptyMessage(MSG_CALL_REJECT);
        finshAct(false);
    }

    private boolean accept;

    /**
     * Accepting sends caller together with the current uuid. Every other path refuses to caller.
     * Both close the activity.
     */
    private void finshAct(boolean accept) {
        this.accept = accept;
        if (accept) {
            SocketManager.share().acceptWebrtc(caller, uuid);
        } else {
            SocketManager.share().refuseWebrtc(caller);
        }
        finish();
    }

    @Override
    public void endCall() {
        finishCall();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (soundPool != null) soundPool.release();

        if (ringtone != null && ringtone.isPlaying()) ringtone.stop();

        // Restores the audio mode that onCreate set for ringing, and unmutes the microphone.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);

        releaseHandler();
        // 取消注册广播
        unregister();
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        DLog.d(clsName, "onBackPressed");
        handler.sendEmptyMessage(MSG_CALL_END);
        finshAct(false);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void httpCallBackListener(int httpType, int state, Object obj) {
        // 119 replies carry the call users and are appended to the list, which was cleared before
        // the request.
        if (httpType == 119) {
            RetData<List<UserInfo>> ret = (RetData<List<UserInfo>>) obj;
            if (!SysUtil.isListEmpty(ret.data)) {
                userInfoList.addAll(ret.data);
            }
        } else if (httpType == 70004) {
            RetData<SocketData.UUID> ret = (RetData<SocketData.UUID>) obj;
            if (ret.data != null) {
                uuid = ret.data.uuid;
            }
        } else if (httpType == 120) {
            RetData<List<Instance>> ret = (RetData<List<Instance>>) obj;
            if (!SysUtil.isListEmpty(ret.data)) {
                showInstanceChooseDialog dialog = new showInstanceChooseDialog(ret.data);
                dialog.show(activity, "请选择被点检工地", new BaseShowChooseDialog.OnDialogChoose<Instance>() {
                    @Override
                    public void onChoose(Instance userInfo) {
                        instance_id = userInfo.getChecked_instance_id();
                        department_id = userInfo.getChecked_department_id();
                        getUserList(instance_id);
                    }

                    @Override
                    public void onCancel() {
                        endCall();
                        ToastUtils.showLong("你没有选择可执行视频巡检的工地");
                    }
                });
            } else {
                endCall();
                ToastUtils.showLong("你没有可执行视频巡检的工地");
            }
        }
    }

    @Override
    public void httpCallBackListenerError(int httpType, int state, Object obj) {
        if (httpType == 70004) {
            // Only UUID failures are counted. The first two are ignored, and the third (tryTimes 3
            // > 2) ends the call. Any other failed request ends the call at once.
            if (++tryTimes > 2) {
                ToastUtils.showOnceLong("连接服务器失败，视频通话取消");
                endCall();
                finish();
            }
        } else {
            endCall();
            ToastUtils.showLong("视频巡检异常结束");
        }
        DialogUtils.hideProgressDialog(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so an incoming call cannot be dismissed with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected final int MSG_CALL_ANSWER = 2;
    protected final int MSG_CALL_REJECT = 3;
    protected final int MSG_CALL_END = 4;
    protected final int MSG_CALL_RELEASE_HANDLER = 5;

    protected boolean isAnswered = false;
    protected int streamID = -1;

    Runnable timeoutHangup = new Runnable() {

        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_CALL_END);
        }
    };

    @Override
    protected void closeRingtone() {
        super.closeRingtone();
    }

    void releaseHandler() {
        handler.sendEmptyMessage(MSG_CALL_RELEASE_HANDLER);
    }

    /**
     * Loops forever (-1) at 0.3 volume on both channels. Returns the stream id, or -1 if play
     * throws, which includes a null soundPool.
     */
    protected int playMakeCallSounds() {
        try {
            // 播放
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            return soundPool.play(outgoing, 0.3f, 0.3f, 1, -1, 1f);
        } catch (Exception e) {
            return -1;
        }

    }

    /**
     * Field initializers and this block run in source order. The thread is started before the
     * handler below asks for its looper, and getLooper() waits until the looper exists.
     */
    HandlerThread callHandlerThread = new HandlerThread("callHandlerThread");

    {
        callHandlerThread.start();
    }

    /**
     * Messages are handled on callHandlerThread, not on the main thread.
     */
    protected Handler handler = new Handler(callHandlerThread.getLooper()) {

        public void handleMessage(android.os.Message msg) {
            DLog.d("EMCallManager CallActivity", "handleMessage ---enter block--- msg.what:" + msg.what);
            switch (msg.what) {
                case MSG_CALL_ANSWER:
                    DLog.d(clsName, "MSG_CALL_ANSWER");

                    if (ringtone != null) ringtone.stop();

                    handler.removeCallbacks(timeoutHangup);

                    break;
                case MSG_CALL_REJECT:
                    if (ringtone != null) ringtone.stop();
                    break;
                case MSG_CALL_END:
                    if (soundPool != null) soundPool.stop(streamID);
                    showStop = false;
                    finshAct(false);
                    break;

                // Runs from onDestroy. Drops the pending timeout and the queued answer and reject
                // messages, then quits the thread. Messages sent after this are not handled.
                case MSG_CALL_RELEASE_HANDLER: {
                    handler.removeCallbacks(timeoutHangup);
                    handler.removeMessages(MSG_CALL_ANSWER);
                    handler.removeMessages(MSG_CALL_REJECT);

                    callHandlerThread.quit();
                    break;
                }
            }
        }
    };

    /**
     * Action names are prefixed with the app id string, so the two local broadcasts are specific
     * to that id.
     */
    private static String CANCEL = KayoUtils.getString(R.string.tfblueAppId) + "cn.melrolin.tfblue.blue.incall.cancel";
    private static String FINISH = KayoUtils.getString(R.string.tfblueAppId) + "cn.melrolin.tfblue.blue.incall.finish";
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CANCEL refuses the call through finishCall. FINISH only closes the screen and sends
            // nothing over the socket.
            if (intent.getAction() == null) return;
            if (intent.getAction().equals(CANCEL)) {
                finishCall();
            } else if (intent.getAction().equals(FINISH)) {
                finish();
            }
        }
    };

    private void register() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter(CANCEL);
        intentFilter.addAction(FINISH);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        // 注册liveData
        LiveDataBus.Companion.share().with(clsName).observe(this, new Observer<LiveStrMsg>() {
            @Override
            public void onChanged(LiveStrMsg s) {
                if (s != null && SysUtil.equals(s.getCls(), clsName)) {
                    switch (s.getChannel()) {
                        case "cancel":
                            cancel(activity);
                            break;
                        case "finishAtc":
                            finishAtc(activity);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Must mirror register(): both the local receiver and the LiveData observers for clsName are
     * removed.
     */
    private void unregister() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LiveDataBus.Companion.share().with(clsName).removeObservers(this);
    }

    /**
     * Static, so other screens can end the incoming call without holding a reference to this
     * activity.
     */
    public static void cancel(Context context) {
        IntentUtils.sendBroadcastLocal(context, CANCEL);
    }

    public static void finishAtc(Context context) {
        IntentUtils.sendBroadcastLocal(context, FINISH);
    }
}
