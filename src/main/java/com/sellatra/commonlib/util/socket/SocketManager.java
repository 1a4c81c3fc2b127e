/*
 * Keeps one Socket.IO connection for call signalling and spoken or played announcements, and hands
 * incoming events to screens. share() returns a lazily made singleton and always runs
 * shareSocket() as well. shareSocket() creates the socket on first use, reconnects it when it is
 * down, or disconnects it and returns null while SharedUtils reports a login elsewhere. The
 * listeners set in newSocket() forward events to screens through LiveDataBus channels named after
 * activities, or open an incoming-call route. A connect or reconnect emits "login" and starts a
 * self-rescheduling 30-second heartbeat. The outgoing methods check isSocketNull() and then emit
 * JSON built from SocketData types.
 */
package com.sellatra.commonlib.util.socket;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.mvvm.data.CommonService;
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpManager;
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;
import com.sellatra.commonlib.base.mvvm.liveData.LiveStrMsg;
import com.sellatra.commonlib.bean.rtc.SocketData;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.util.ActivityCollector;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.speaker.Player;
import com.sellatra.commonlib.util.speaker.Speaker;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SocketManager {

    /**
     * Singleton instance, created on the first share() call and reused afterwards.
     */
    private static SocketManager manager;
    private static final String TAG = "\uD83C\uDF36\uFE0FSocketManager   ";
    private Socket socket;
    /**
     * Incremented on each heartbeat that finds the socket connected, and reset to 0 when a beat
     * finds it down or when a disconnect happens with no stored account; it appears only in log
     * text.
     */
    private int heartCount = 0;
    /**
     * Set to the current time when an incoming "call" builds callPostcard.
     */
    public long callTime;
    /**
     * Heartbeat timer; heart() cancels and replaces it, so at most one beat chain stays scheduled.
     */
    private Timer timer;

    public String socketHost() {
        return KayoUtils.getHostSocket();
    }

    /**
     * The socket field stays non-null afterwards, so a later shareSocket() calls connect() on this
     * same instance rather than building a new one. Any exception is printed and not rethrown.
     */
    public void disconnect() {
        try {
            if (socket != null) {
                socket.disconnect();
                socket.close();
                KayoUtils.isHuaWei();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SocketManager() {
    }

    /**
     * Every call also runs shareSocket(), so even a plain lookup makes a connect attempt when the
     * socket is down.
     */
    public static SocketManager share() {
        if (manager == null) {
            manager = new SocketManager();
        }
        manager.shareSocket();
        return manager;
    }

    public Socket shareSocket() {
        // While logged in elsewhere, a connected socket is disconnected but not closed, and null
        // is returned; isSocketNull() then reports true and every emit is skipped.
        if (SharedUtils.isLoginOther()) {
            try {
                if (socket != null) {
                    if (socket.connected()) {
                        socket.disconnect();
                    }
                }
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        try {
            if (socket == null) {
                newSocket();
            } else if (!socket.connected()) {
                try {
                    if (socket != null)
                        socket.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        return socket;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Can still be null when newSocket() failed to parse the host URI.
        return socket;
    }

    /**
     * Builds the client from socketHost(), starts connecting and attaches all event listeners. It
     * is reached only while the field is null.
     */
    private void newSocket() {
        try {
            DLog.e(TAG, "------初始化------");
            try {
                socket = IO.socket(socketHost());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // A URISyntaxException leaves socket null, so nothing is connected or registered and
            // the next shareSocket() tries again.
            if (socket == null) {
                return;
            }
            socket.connect();
            if (socket == null) {
                return;
            }
            // "connect" and "reconnect" share one listener, so login and the heartbeat run again
            // after every reconnection.
            socket.on("connect", onConnect())
                    .on("connect_timeout", args -> {
                        DLog.e(TAG, "------EVENT_CONNECT_TIMEOUT------");
                        // Only a connect timeout schedules the delayed retry; "connect_error" is
                        // just logged.
                        reConnect();
                    })
                    .on("connect_error", args -> {
                        DLog.e(TAG, "------EVENT_CONNECT_ERROR------");
                    })
                    .on("disconnect", onDisconnect())
                    .on("reconnect", onConnect())
                    .on("text", args -> {
                        // The first argument's string form is spoken; on "audio" it is passed to
                        // Player instead.
                        DLog.e("socket-io", args[0].toString());
                        Speaker.share().speak(args[0].toString());
                    })
                    .on("audio", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            DLog.e("socket-io", args[0].toString());
                            Player.share().play(args[0].toString());
                        }
                    }).on("cmd", args -> {

            }).on("accept", args -> {
                // Tells CameraActivity to accept with the parsed uuid, then emits "joinWebRtc" for
                // that same uuid through startWebrtc().
                DLog.e(TAG + "------receive accept------ ", args[0].toString());
                SocketData.UUID uuid = GsonUtils.jsonToBean(args[0].toString(), SocketData.UUID.class);
                sendStrMsg("accept", "CameraActivity", uuid.uuid);
                SocketManager.share().startWebrtc(uuid.uuid);
            }).on("living", args -> {
                // Same accept message as "accept", but nothing is emitted back to the server.
                DLog.e(TAG + "------receive living------ ", args[0].toString());
                SocketData.UUID uuid = GsonUtils.jsonToBean(args[0].toString(), SocketData.UUID.class);
                sendStrMsg("accept", "CameraActivity", uuid.uuid);
            }).on("refuse", args -> {
                DLog.e(TAG + "------receive refuse------ ", args[0].toString());
                sendStrMsg("cancel", "CameraActivity", null);
                sendStrMsg("cancel", "ChatInCallActivity", null);
            }).on("call", args -> {
                // The last entry in ActivityCollector's list counts as the top screen. If it is
                // ChatInCallActivity or CameraActivity, the call is ignored. If it is
                // VideoPatrolNewActivity, the caller is sent on that channel and the raw JSON on
                // "VideoPatrolNewActivity1". With any other top screen, or an empty list, the call
                // is announced and routed.
                String data = args[0].toString();
                DLog.e(TAG + "------receive call------ ", data);
                SocketData.Caller caller = GsonUtils.jsonToBean(data, SocketData.Caller.class);
                List<Activity> list = ActivityCollector.share().activities;
                if (!SysUtil.isListEmpty(list)) {
                    Activity activity = list.get(list.size() - 1);
                    if (activity == null) {
                        return;
                    }
                    if (activity.getClass().getSimpleName().equals("ChatInCallActivity")) {
                        return;
                    }
                    if (activity.getClass().getSimpleName().equals("VideoPatrolNewActivity")) {
                        sendStrMsg("acceptWebrtc", "VideoPatrolNewActivity", caller.caller);
                        sendStrMsg("startRtc", "VideoPatrolNewActivity1", data);
                        return;
                    }
                    if (activity.getClass().getSimpleName().equals("CameraActivity")) {
                        return;
                    }
                }
                // Stops any speech already in progress so the call announcement is not queued
                // behind it.
                Speaker.share().speakerStop();
                Speaker.share().speak(caller.department + " 工作人员 正在呼叫您，请注意接听");
                // Stored in the public callPostcard field. Navigation happens here only when the
                // app is not in the background; the "error", "err" and "cancel" handlers clear the
                // field.
                callPostcard = ARouter.getInstance().build("/tfblue_rtc_mvc/RtcInCall")
                        .withString("subTitleStr", caller.caller)
                        .withString("titleStr", caller.department)
                        .withString("caller", caller.caller)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                callTime = TimeUtils.currentTimeMillis();
                if (!KayoUtils.isBackground(BaseApplication.Companion.getContext()))
                    callPostcard.navigation(BaseApplication.Companion.getContext());
            }).on("startWebRtc", args -> {
                DLog.e(TAG + "------receive startWebRtc------ ", args[0].toString());
                SocketData.UUID uuid = GsonUtils.jsonToBean(args[0].toString(), SocketData.UUID.class);
                sendStrMsg("accept", "CameraActivity", uuid.uuid);
            }).on("closeWebRtc", args -> {
                DLog.e(TAG + "------receive closeWebRtc------ ", args[0].toString());
                // Both the camera screen and the patrol screen are told to end the session.
                sendStrMsg("end", "CameraActivity", null);
                sendStrMsg("endRtc", "VideoPatrolNewActivity", null);
            }).on("error", args -> {
                // "error" and "err" are handled the same way: both screens are closed and the
                // pending incoming-call postcard is dropped.
                DLog.e(TAG + "------receive error------ ", args[0].toString());
                sendStrMsg("end", "CameraActivity", null);
                sendStrMsg("finishAct", "VideoPatrolNewActivity", null);
                callPostcard = null;
            }).on("err", args -> {
                DLog.e(TAG + "------receive err------ ", args[0].toString());
                sendStrMsg("end", "CameraActivity", null);
                sendStrMsg("finishAct", "VideoPatrolNewActivity", null);
                callPostcard = null;
            }).on("cancel", args -> {
                DLog.e(TAG + "------receive cancel------ ", args[0].toString());
                // The toast goes through ToastUtils' once-only helper, and the action sent to
                // ChatInCallActivity is the string "finishAtc" exactly as written.
                ToastUtils.showLongThreadOnce("对方已取消视频通话请求");
                sendStrMsg("end", "CameraActivity", null);
                sendStrMsg("finishAtc", "ChatInCallActivity", null);
                callPostcard = null;
                Speaker.share().speakerStop();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a task on the application handler that runs 5000 ms later. There isSocketNull()
     * already calls shareSocket(), which attempts the connect; share().shareSocket() then runs
     * again on the same instance.
     */
    private void reConnect() {
        try {
            if (socket != null) {
                KayoUtils.isHuaWei();
            }
            BaseApplication.Companion.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DLog.e(TAG, "------发送重新连接请求------");
                    if (isSocketNull()) return;
                    SocketManager.share().shareSocket();
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The LiveDataBus channel key is actName, and a LiveStrMsg(action, actName, msg) is posted to
     * it. A null msg becomes an empty string, so receivers always get a non-null text.
     */
    private void sendStrMsg(String action, String actName, String msg) {
        if (msg == null) {
            msg = "";
        }
        DLog.e(TAG + "------sendStrMsg " + action + " ------ " + actName + "------", msg);
        LiveStrMsg liveStrMsg = new LiveStrMsg(action, actName, msg);
        LiveDataBus.Companion.share().with(actName).postValue(liveStrMsg);
    }

    private Emitter.Listener onConnect() {
        return args -> {
            login();
            heart();
        };
    }

    /**
     * Returns without scheduling while HttpManager says data cannot be queried. Otherwise it
     * replaces the timer with a one-shot task due in 30000 ms, and that task calls heart() again,
     * forming a chain. For example, a connect at t=0 gives beats near 30 s, 60 s and so on. A
     * reconnect at 45 s restarts the countdown, so the next beat is near 75 s.
     */
    private void heart() {
        if (!HttpManager.Companion.share().getCanQueryData()) return;
        try {
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                // Cancelling from inside the timer's own task, as the chained call does, lets the
                // running task finish while no further task runs on the old timer.
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (SysUtil.isStrEmpty(getUserPhone())) {
                        // An empty stored account disconnects and ends the chain, because heart()
                        // is not called again.
                        disconnect();
                    } else {
                        // isSocketNull() itself calls shareSocket(), so both branches below make a
                        // second shareSocket() call. The server heartbeat goes out through
                        // CommonService before the next beat is scheduled.
                        if (isSocketNull()) return;
                        if (socket != null && socket.connected()) {
                            DLog.e(TAG, "------heart " + (heartCount++) + "------");
                            SocketManager.share().shareSocket();
                        } else {
                            heartCount = 0;
                            SocketManager.share().shareSocket();
                        }
                        CommonService.Companion.share().heart();
                        heart();
                    }
                }
            }, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not a pure check: it runs shareSocket(), which may create or reconnect the socket, or
     * disconnect it when logged in elsewhere. It returns true when shareSocket() returns null or
     * the field is still null.
     */
    private boolean isSocketNull() {
        if (shareSocket() == null || socket == null) {
            return true;
        }
        return false;
    }

    /**
     * Emits "login" with the JSON of SocketData.User(account), and the acknowledgement's first
     * argument is logged. Nothing is sent when no account is stored.
     */
    private void login() {
        try {
            String account = getUserPhone();
            if (!SysUtil.isStrEmpty(account)) {
                DLog.e(TAG, "------login------" + account);
                if (isSocketNull()) return;
                shareSocket().emit("login", GsonUtils.toJson(new SocketData.User(account)), new Ack() {
                    @Override
                    public void call(final Object... args) {
                        DLog.e(TAG + "  login   ", args[0].toString());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored account; an empty result is treated as "no user" by login, the heartbeat
     * and the disconnect handler.
     */
    private String getUserPhone() {
        SharedUtils.getUserPhone();
        return SharedUtils.getUserAccount();
    }

    /**
     * When logged in elsewhere or the socket is null, this returns before the timer cleanup. With an account still
     * stored, the timer keeps running, and its next beat calls shareSocket() to reconnect.
     */
    private Emitter.Listener onDisconnect() {
        return args -> {
            DLog.e(TAG, "------onDisconnect------");
            try {
                if (SharedUtils.isLoginOther() || socket == null) return;
                // Runs on every disconnect except when logged in elsewhere or when the socket is
                // null.
                KayoUtils.autoLinkBle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The heartbeat is stopped only once the stored account is empty.
            if (SysUtil.isEmpty(getUserPhone())) {
                heartCount = 0;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        };
    }

    public void call(String toAccount) {
        try {
            // The payload holds the target account, the stored department name and this user's own
            // account, and it is emitted as "call".
            SocketData.CallData data = new SocketData.CallData(toAccount, SharedUtils.getDepartmentName(), getUserPhone());
            DLog.e(TAG + "------send CallData------ ", data.toString());
            if (isSocketNull()) return;
            SocketManager.share().shareSocket().emit("call", GsonUtils.toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void acceptWebrtc(String uuid, String refusePhone) {
        try {
            DLog.e(TAG + "------send accept------ ", uuid);
            if (isSocketNull()) return;
            // Emits "accept" with TargetUuid(uuid, refusePhone). refuseWebrtc and cancel below
            // send only Target(uuid), under "refuse" and "cancel".
            SocketManager.share().shareSocket().emit("accept", GsonUtils.toJson(new SocketData.TargetUuid(uuid, refusePhone)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refuseWebrtc(String uuid) {
        try {
            DLog.e(TAG + "------send refuse------ ", uuid);
            if (isSocketNull()) return;
            SocketManager.share().shareSocket().emit("refuse", GsonUtils.toJson(new SocketData.Target(uuid)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startWebrtc(String uuid) {
        try {
            DLog.e(TAG + "------send joinWebRtc------ ", uuid);
            if (isSocketNull()) return;
            // Emits "joinWebRtc" with the uuid. The "accept" listener calls this too, and
            // stopWebrtc sends the same payload as "leaveWebRtc".
            SocketManager.share().shareSocket().emit("joinWebRtc", GsonUtils.toJson(new SocketData.UUID(uuid)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopWebrtc(String uuid) {
        try {
            DLog.e(TAG + "------send leaveWebRtc------ ", uuid);
            if (isSocketNull()) return;
            SocketManager.share().shareSocket().emit("leaveWebRtc", GsonUtils.toJson(new SocketData.UUID(uuid)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel(String uuid) {
        try {
            DLog.e(TAG + "------send cancel------  ", uuid);
            if (isSocketNull()) return;
            SocketManager.share().shareSocket().emit("cancel", GsonUtils.toJson(new SocketData.Target(uuid)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shareSocket() returns null when logged in elsewhere, in which case this returns false.
     */
    public boolean isConnected() {
        // Calling this can also make a reconnect attempt, because shareSocket() runs first.
        Socket current = shareSocket();
        return current != null && current.connected();
    }

    /**
     * Description: 用户退出应用
     */
    public void logout() {
        try {
            // isSocketNull() may first try to reconnect a down socket; disconnect() runs only if
            // connected() reads true right after.
            if (isSocketNull()) return;
            if (shareSocket().connected()) {
                disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When connected, only the "login" event is emitted again. Otherwise share() creates or
     * reconnects the socket, and its "connect" listener then logs in.
     */
    public void login(LoginedUser loginedUser) {
        try {
            if (socket != null && socket.connected()) {
                SocketManager.share().login();
            } else
                SocketManager.share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoggedIn() {
        // Always returns true, whatever the connection state.
        return true;
    }

    public Postcard callPostcard;

    public interface OnSocket {
        void onAudio(String text);

        void onText(String text);
    }
}
