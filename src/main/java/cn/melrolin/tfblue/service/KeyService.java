/*
 * A bound background service that reacts to screen state, network changes and app-wide broadcasts,
 * and serves one-shot location requests. onCreate starts the screen observer, registers one
 * receiver for the app's own actions and for the system download-complete action, and subscribes
 * to network state; onDestroy undoes all of these. The receiver dispatches by action: version
 * checks, token upload, chat socket login after a user-key check, login or logout navigation,
 * ending call screens, the network error bar in the current activity, and progress dialogs or
 * toasts. Bound clients get a KeyBinder whose getLocation asks for permission and then starts a
 * location service. The shared locationListener reports each result to the stored listener field
 * and then stops that service.
 */
package cn.melrolin.tfblue.service;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.chat.rtc.ChatInCallActivity;
import cn.melrolin.tfblue.common.chat.rtc.ChatVideoActivity;
import cn.melrolin.tfblue.common.chat.rtc.RingtoneUtils;
import cn.melrolin.tfblue.common.map.service.LocationService;
import cn.melrolin.tfblue.common.push.PushData;
import cn.melrolin.tfblue.ui.comon.login.LoginUtils;
import cn.melrolin.tfblue.util.update.UpdateUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.bean.common.PushToken;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.ScreenObserver;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.net_monitor.NetChangeObserver;
import com.sellatra.commonlib.util.net_monitor.NetStateReceiver;
import com.sellatra.commonlib.util.net_monitor.NetUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class KeyService extends Service implements HttpUtil.setOnHttpCallBackListener {

    private static final String TAG = KeyService.class.getSimpleName();

    /**
     * Singleton database that supplies the logged-in user for chat login and is handed to the
     * update helpers.
     */
    private TaskDB taskDB;
    private ScreenObserver mScreenObserver;

    private KeyServiceBroadcastReceiver receiver;
    private IntentFilter intentFilter;

    private boolean startChat;
    private Timer loginTimer;
    /**
     * Message code that KeyTimerTask posts to the handler each time the login timer fires.
     */
    private static final int LOGIN = 1111;//登录

    private LocationService locationService;
    /**
     * One listener instance is reused for every location request. It calls the listener field and
     * stops locationService, so getLocationData must assign both before the service starts.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            // A hotspot message is treated as a failed fix: it reports LocationData(false) and
            // stops the service.
            super.onConnectHotSpotMessage(s, i);
            if (listener != null) {
                listener.onLocationListener(new LocationData(false));
            }
            locationService.stop();
        }

        /**
         * 定位SDK监听类
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LocationData locationData = new LocationData();
            // Only these four result types count as a fix. A null result or any other type takes
            // the failure branch.
            if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation//GPS定位结果
                    || bdLocation.getLocType() == BDLocation.TypeOffLineLocation //离线定位结果
                    || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation //网络定位结果
                    || bdLocation.getLocType() == BDLocation.TypeCacheLocation)) {//缓存定位结果
                String address = bdLocation.getAddrStr();//获取反向地址编码后的具体的地理位置
                if (!SysUtil.isStrEmpty(address)) {
                    // Removes every occurrence of that literal, not only a leading one.
                    address = address.replace("中国", "");
                }
                locationData.setLatitude(bdLocation.getLatitude());//纬度
                locationData.setLongitude(bdLocation.getLongitude());//经度
                locationData.setAltitude(bdLocation.getAltitude());//海拔
                // With no address, the coordinates become the text; for example, latitude 30.5 and
                // longitude 114.3 give "(30.5,114.3)".
                locationData.setAddress(SysUtil.isStrEmpty(address) ? "(" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + ")" : address);//地址
                locationData.setOk(true);
                // Unregistering after the first result means each request reports only once, even
                // if the service would keep delivering fixes.
                locationService.unregisterListener(locationListener); //注销掉监听
                locationService.stop(); //停止定位服务
            } else {
                // On failure, coordinates are zeroed and the address is empty, so callers must
                // check isOk rather than the values.
                locationData.setOk(false);
                locationData.setLatitude(0d);//纬度
                locationData.setLongitude(0d);//经度
                locationData.setAltitude(0d);//海拔
                locationData.setAddress("");//地址
                locationService.unregisterListener(locationListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }

            if (listener != null) {
                listener.onLocationListener(locationData);
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            // Codes 1, 2 and 4 are not errors, and codes 3 and 5 to 9 are errors. Any other code,
            // for example 0, is in neither set and is ignored, so the request keeps running.
            boolean notError = diagnosticType == 1 || diagnosticType == 2 || diagnosticType == 4;
            boolean hasError = !notError
                    && (diagnosticType == 3 || diagnosticType == 7 || diagnosticType == 6
                    || diagnosticType == 5 || diagnosticType == 8 || diagnosticType == 9);
            if (hasError) {
                if (listener != null) {
                    listener.onLocationListener(new LocationData(false));
                }
                locationService.stop();
            }
        }
    };

    protected NetChangeObserver mNetChangeObserver = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Helpers are set up in this order so the receiver exists before regReceiver registers it.
        taskDB = TaskDB.getInstance(null);

        initScreenObserver();//锁屏或解锁屏幕观察者
        receiver = new KeyServiceBroadcastReceiver();
        regReceiver();
        registerNet();
    }

    private void initChat() {
        startChat = true;
        // The chat login runs only after the user-key check in the LOGIN_CHAT broadcast has
        // succeeded.
        chatLogin();
    }
    private void chatLogin() {
        LoginedUser loginedUser = taskDB.loginedUserTable.getLoginedUser();
        // With no stored user, chat login is skipped silently and nothing is reported.
        if (loginedUser == null) {
            return;
        }
        try {
            // Any exception from the socket login is printed and swallowed, so a failed login
            // leaves the service running.
            SocketManager.share().login(loginedUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //锁屏或解锁屏幕观察者
    private void initScreenObserver() {
        mScreenObserver = new ScreenObserver(this);
        mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                DLog.e(TAG,"解锁");
                // Each screen-on event re-queries the app version and gets the shared socket
                // manager instance.
                getCloudVer();//查询app版本信息
                SocketManager.share();
            }

            @Override
            public void onScreenOff() {
                DLog.e(TAG,"锁屏");
            }

            @Override
            public void onUserPresent() {
                /*解锁屏幕通知*/
                if (RingtoneUtils.pushData != null) {
                    PushData data = RingtoneUtils.pushData;
                    long time = data.getTime();
                    long currentTime = TimeUtils.currentTimeMillis();
                    // The call screen opens only if the push is under 60 seconds old. For example,
                    // a push time of 1000 and a current time of 50000 gives 49000, which opens the
                    // screen; a current time of 70000 would not.
                    if (currentTime - time < 60000/*60秒*/) {
                        //打开来电
                        Intent intent = new Intent(BaseApplication.Companion.getContext(), ChatInCallActivity.class);
                        // An activity started from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须有, 不然会崩
                        intent.putExtra("subTitleStr", data.getTel());
                        intent.putExtra("titleStr", data.getName());
                        intent.putExtra("url", data.getUrl());
                        intent.putExtra("apiUrl", data.getApi());
                        BaseApplication.Companion.getContext().startActivity(intent);
                    }
                    // The push is cleared whether or not the screen opened, so a stale call cannot
                    // reopen on a later unlock.
                    RingtoneUtils.pushData = null;
                }
            }
        });
    }

    //查询app版本信息
    private void getCloudVer() {
        UpdateUtils.getCloudVer(this);
    }

    /*执行 循环  开始*/
    private void startLoginTimer() {
        // Cancelling first keeps at most one login timer alive when this is called again.
        cancelLoginTimer();
        loginTimer = new Timer();
        // The first LOGIN message comes after 2000 ms, then one every 60000 ms until
        // cancelLoginTimer.
        loginTimer.schedule(new KeyTimerTask(LOGIN), 2000, 60000);
    }
    private void cancelLoginTimer() {
        // The null check lets this be called repeatedly, including from onDestroy when no timer
        // was started.
        if (loginTimer != null) {
            // purge drops cancelled tasks from the queue, cancel stops the timer thread, and
            // nulling lets startLoginTimer create a new one.
            loginTimer.purge();
            loginTimer.cancel();
            loginTimer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the superclass's default restart mode; the intent is not inspected.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the Timer's own thread and only posts a message, so any handling happens on the
     * handler's thread.
     */
    private class KeyTimerTask extends TimerTask {
        private int what;

        public KeyTimerTask() {
        }

        public KeyTimerTask(int what) {
            this.what = what;
        }

        @Override
        public void run() {
            // obtainMessage takes a Message from the shared pool and targets it at this handler.
            Message message = handler.obtainMessage();
            message.what = what;
            handler.sendMessage(message);
        }
    }
    /*执行 循环  结束*/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down everything onCreate set up, plus the timer and any playing ringtone.
        // mScreenObserver is non-null here because onCreate always creates it.
        mScreenObserver.stopScreenStateUpdate();
        cancelLoginTimer();
        unRegReceiver();
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);//关闭网络监听
        RingtoneUtils.stopRingtone();
    }

    /**
     * The Handler binds to the looper of the thread that constructs the service. The callback
     * returns false, so messages fall through to Handler.handleMessage, which this Handler does
     * not override.
     */
    android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    public void onHttpCallBackListener(int apiCode, int retCode, Object objName) {
        // Only the version query (apiCode 4) is acted on, and only when retCode is 0. Every other
        // apiCode, and a failed version query, is ignored.
        if (apiCode == 4) {
            if (retCode == 0) {//查询app版本信息
                UpdateUtils.procVerData(taskDB, (RetData) objName);
            }
            return;
        }
    }

    /*上传token*/
    private void proUploadToken() {
        String mac = SharedUtils.getDeviceMac();
        // The upload is skipped unless both the device MAC and the URL key are non-empty.
        if (SysUtil.isStrEmpty(mac) || SysUtil.isStrEmpty(SharedUtils.getUrlKey())) {
            return;
        }
        PushToken pushToken = new PushToken();
        pushToken.setDeviceUuid(mac);
        // The MAC serves as both the device UUID and the token. The response arrives at this
        // service's onHttpCallBackListener.
        pushToken.setToken(mac);
        HttpQueryUtils.share().queryUser.uploadToken(pushToken, this);
    }

    /*广播*/
    private IntentFilter getIntentFilter() {
        // The filter is built on first use and cached, so repeated registrations share one
        // instance.
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Define.BROADCAST_QUERY_APP_VER_NEW);//查询app版本信息
            intentFilter.addAction(Define.BROADCAST_UPLOAD_TOKEN);//上传token
            intentFilter.addAction(Define.BROADCAST_LOGIN_CHAT);//登录聊天 loginChat
            intentFilter.addAction(Define.BROADCAST_LOGIN_OTHER_DEVICE);//重新登录 loginOther
            intentFilter.addAction(Define.BROADCAST_LOGOUT);//退出登录
            intentFilter.addAction(Define.BROADCAST_APP_VER_NEW);//升级app
            intentFilter.addAction(Define.BROADCAST_CANCEL_CALL);//取消通话
            intentFilter.addAction(Define.BROADCAST_NET_WORK_OK);//网络良好
            intentFilter.addAction(Define.BROADCAST_NET_WORK_NOK);//无网络
            intentFilter.addAction(Define.BROADCAST_IMPORTANT_NOTICE);//重大公告 importantNotice
            intentFilter.addAction(Define.BROADCAST_SHOW_DIALOG);//提示dialog
        }
        return intentFilter;
    }

    public void regReceiver() {
        // Download completion is a system broadcast, so it gets its own filter and export setting.
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);//下载完成的广播
        // From API 33 on, registerReceiver needs an explicit export flag. The app's own actions
        // are not exported, while download completion must be exported to reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, downloadFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, getIntentFilter());
            registerReceiver(receiver, downloadFilter);
        }
    }
    public void unRegReceiver() {
        // One call is enough because unregisterReceiver removes every filter registered for this
        // receiver.
        unregisterReceiver(receiver);
    }

    class KeyServiceBroadcastReceiver extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or empty action is dropped before any equals call on it.
            if (SysUtil.isStrEmpty(intent.getAction())) {
                return;
            }

            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {//下载完成

                // Installs the first file in the download folder whose name matches the saved file
                // name. If none matches, nothing happens.
                File[] files = UpdateUtils.getExternalStorageDownload().listFiles();
                String url = SharedUtils.getFileName();
                DLog.e(TAG,"===================" + url);
                for (File file : files) {
                    if (file.getName().equals(url)) {
                        UpdateUtils.installApk(file);
                        break;
                    }
                }

            } else if (intent.getAction().equals(Define.BROADCAST_QUERY_APP_VER_NEW)) {//查询app版本信息
                getCloudVer();
            } else if (intent.getAction().equals(Define.BROADCAST_UPLOAD_TOKEN)) {//上传token
                proUploadToken();
            } else if (intent.getAction().equals(Define.BROADCAST_LOGIN_CHAT)) {//登录聊天

                // 判断token是否还有效, 若有效则直接打开, 若无效需要重新登录

                HttpQueryUtils.share().queryRTC.userKeyOK(new HttpUtil.setOnHttpCallBackListener() {
                    @Override
                    public void onHttpCallBackListener(int apiCode, int retCode, Object obj) {
                        // apiCode 276 is the key check. retCode 0 starts the chat login, and
                        // retCode 1 logs the socket out and broadcasts a login-elsewhere event.
                        // Other codes are ignored.
                        if (apiCode == 276) {
                            if (retCode == 0) {
                                initChat();
                            } else if (retCode == 1) {//其它设备登录
                                SocketManager.share().logout();
                                IntentUtils.sendBroadcastLoginOther(null);
                            }
                        }
                    }
                });

            } else if (intent.getAction().equals(Define.BROADCAST_LOGIN_OTHER_DEVICE)) {//重新登录

                LoginUtils.loginAgain(BaseApplication.Companion.getCurrentActivity2());

            } else if (intent.getAction().equals(Define.BROADCAST_LOGOUT)) {//退出登录

                LoginUtils.gotoLogin(BaseApplication.Companion.getCurrentActivity2());

            } else if (intent.getAction().equals(Define.BROADCAST_APP_VER_NEW)) {//升级app
                UpdateUtils.getNewApp(BaseApplication.Companion.getCurrentActivity2(), taskDB);

            } else if (intent.getAction().equals(Define.BROADCAST_CANCEL_CALL)) {//取消通话

                // Only the video or in-call screen is closed; any other foreground activity is
                // left alone.
                if (BaseApplication.Companion.getCurrentActivity2() instanceof ChatVideoActivity
                        || BaseApplication.Companion.getCurrentActivity2() instanceof ChatInCallActivity) {
                    ToastUtils.showLong(BaseApplication.Companion.getCurrentActivity2(), "调度中心结束调度");
                    BaseApplication.Companion.getCurrentActivity2().finish();
                }

            } else if (intent.getAction().equals(Define.BROADCAST_NET_WORK_OK)) {//网络良好
                netOK();
            } else if (intent.getAction().equals(Define.BROADCAST_NET_WORK_NOK)) {//无网络
                netNok();
            } else if (intent.getAction().equals(Define.BROADCAST_SHOW_DIALOG)) {//提示dialog
                String data = intent.getStringExtra("data");//mess
                String msg = intent.getStringExtra("msg");//showDialog
                // A null or empty data extra is turned into an empty string before it reaches the
                // dialog helpers.
                if (SysUtil.isStrEmpty(data)) {
                    data = "";
                }
                // msg selects the dialog action. A null or unrecognised msg does nothing.
                if (msg != null) {
                    if (SysUtil.equals(msg, "showDialog")) {
                        MProgressDialog.showProgress(BaseApplication.Companion.getCurrentActivity2(), data);
                    } else if (SysUtil.equals(msg, "hideDialog")) {
                        MProgressDialog.dismissProgress();
                    } else if (SysUtil.equals(msg, "showSuccessToast")) {
                        MProgressDialog.showToastShortOk(BaseApplication.Companion.getCurrentActivity2(), data);
                    } else if (SysUtil.equals(msg, "showSuccessToastLong")) {
                        MProgressDialog.showToastLongOk(BaseApplication.Companion.getCurrentActivity2(), data);
                    } else if (SysUtil.equals(msg, "showErrorToast")) {
                        MProgressDialog.showToastShortNok(BaseApplication.Companion.getCurrentActivity2(), data);
                    } else if (SysUtil.equals(msg, "showErrorToastLong")) {
                        MProgressDialog.showToastLongNok(BaseApplication.Companion.getCurrentActivity2(), data);
                    } else if (SysUtil.equals(msg, "showInfoToast")) {
                        MProgressDialog.showToastShortInfo(BaseApplication.Companion.getCurrentActivity2(), data);
                    } else if (SysUtil.equals(msg, "showInfoToastLong")) {
                        MProgressDialog.showToastLongInfo(BaseApplication.Companion.getCurrentActivity2(), data);
                    }
                }
            }
        }
    }

    /**
     * 注册网络监听广播
     */
    private void registerNet() {
        // The observer is stored in the same expression so onDestroy can remove this exact
        // instance.
        NetStateReceiver.registerObserver(mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                netOK();
            }

            @Override
            public void onNetDisConnect() {
                netNok();
            }
        });
    }

    /**
     * Hides the network error bar in the current activity once connectivity returns.
     */
    private void netOK() {
        /*处理顶部网络失败提示*/
        Activity activity = BaseApplication.Companion.getCurrentActivity2();
        // The foreground activity is used for UI updates; with none, or one that is finishing,
        // nothing is changed.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View errorView = activity.findViewById(R.id.netWorkErrorRoot);
        // Activities without the error bar layout are skipped.
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
        TextView textView = activity.findViewById(R.id.netWorkErrorText);
        if (textView != null) {
            // If the socket is not logged in, the bar's text is replaced, but the bar itself stays
            // hidden.
            if (!SocketManager.share().isLoggedIn()) {
                textView.setText("已经在其他设备上登录了, 请尝试重新登录");
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the network error bar with a message chosen by whether the device has any network.
     */
    private void netNok() {
        /*处理顶部网络失败提示*/
        Activity activity = BaseApplication.Companion.getCurrentActivity2();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View errorView = activity.findViewById(R.id.netWorkErrorRoot);
        if (errorView == null) {
            return;
        }
        TextView textView = activity.findViewById(R.id.netWorkErrorText);
        if (textView != null) {
            // With a network available, the failure is treated as server-side, so the user key is
            // checked to tell an expired session from a login on another device.
            if (NetUtils.isNetworkAvailable(activity)) {
                textView.setText("连接不到视频巡检服务器, 请尝试重新登录");

                HttpQueryUtils.share().queryRTC.userKeyOK(new HttpUtil.setOnHttpCallBackListener() {
                    @Override
                    public void onHttpCallBackListener(int apiCode, int retCode, Object obj) {
                        if (apiCode == 276) {
                            // The HTTP callback thread is not known, so view updates are posted to
                            // the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // retCode 0 and 1 both prompt a new login and hide any dialog;
                                    // they differ only in the text shown. Other codes change
                                    // nothing.
                                    if (retCode == 0) {
                                        textView.setText("连接不到视频巡检服务器, 请尝试重新登录");
                                        LoginUtils.loginAgain(activity);
                                        if (activity instanceof BaseCommonActivity) {
                                            ((BaseCommonActivity) activity).hideDialog();
                                        }
                                    } else if (retCode == 1) {//其它设备登录
                                        textView.setText("已经在其他设备上登录了, 请尝试重新登录");
                                        LoginUtils.loginAgain(activity);
                                        if (activity instanceof BaseCommonActivity) {
                                            ((BaseCommonActivity) activity).hideDialog();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

            } else {
                // With no network at all, no server check is made.
                textView.setText("当前网络不可用，请检查网络设置");
            }
        }
        // The bar is shown even when the text view is missing.
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new KeyBinder, but every binder forwards to this same service.
        return new KeyBinder();
    }

    /**
     * The binder is the only way shown for clients to reach the location request.
     */
    private class KeyBinder extends Binder implements KeyServiceIF {

        /**
         * Gives in-process callers direct access to the service instance.
         */
        KeyService getService() {
            return KeyService.this;
        }

        @Override
        public void getLocation(final Activity activity, final setOnLocationListener listener) {
            // Location starts only after fine and coarse location permission are granted.
            PermissionsUtils.request(activity,
                    "需要获取定位权限，才能使用定位功能",
                    new PermissionsUtils.PermissionsCallback() {
                        @Override
                        public void onAccept() {
                            getLocationData(activity, listener);
                        }

                        @Override
                        public void onRefused() {
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * 获取地址信息(经纬度和地址)开始
     */
    private void getLocationData(final Activity context, final setOnLocationListener listener) {
        // Only one listener is kept; a new request replaces the previous caller's listener.
        this.listener = listener;
        // Each request creates a new location service and attaches the shared locationListener to
        // it.
        locationService = new LocationService(context);
        locationService.registerListener(locationListener); //注册监听
        // The caller activity's "from" extra picks the options. 0, or a missing extra, uses the
        // defaults, and 1 uses getOption. Any other value starts with no option set here.
        int type = context.getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();// 定位SDK
    }

    /**
     * Set by getLocationData and read by locationListener for every result it reports.
     */
    private setOnLocationListener listener;
    public interface setOnLocationListener {
        void onLocationListener(LocationData locationData);
    }
    /**
     * 获取地址信息(经纬度和地址)结束
     */

}
