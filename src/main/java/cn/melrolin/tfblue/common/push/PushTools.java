/*
 * Turns a pass-through push payload into an incoming-call flow. A payload whose play value is "1"
 * starts the ringtone, stores a PushData in RingtoneUtils.pushData and opens ChatInCallActivity.
 * Any other payload stops the ringtone and broadcasts a call cancellation. For an accepted call, a
 * task scheduled 60 seconds later stops the ringtone if that call is still the current one or none
 * is stored. registerPush only counts its calls, and unregisterPush does nothing.
 */
package cn.melrolin.tfblue.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.melrolin.tfblue.common.chat.rtc.ChatInCallActivity;
import cn.melrolin.tfblue.common.chat.rtc.ChatVideoActivity;
import cn.melrolin.tfblue.common.chat.rtc.RingtoneUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.ActivityCollector;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送管理工具类
 *
 */
public class PushTools {
    //推送消息处理
    public static final String LogTag = "push_TPushReceiver";
    /**
     * Each registerPush call increments this; nothing in this class reads it.
     */
    static int initPushCount = 0;
    //暴露接口给外部，增加外部获取返回数据能力
    public interface PushCallback {
        void onSuccess(String deviceId);
    }
    public static void registerPush(final PushCallback callback) {
        initPushCount++;
    }

    //注销推送服务
    public static void unregisterPush() {
    }

    /**
     * 处理透传消息
     * @param context
     * @param jsonData
     */
    public static void dealPushData(Context context,JSONObject jsonData){
        // Every value starts empty. With a null jsonData, isPlay stays empty and the method ends
        // in the cancel branch.
        String tel = "",url = "",api="",isPlay = "",name="";
        try {
            if (null != jsonData) {
                isPlay = jsonData.isNull("play") ? "" : jsonData.getString("play");
                // Any play value other than "1", including a missing or null key, stops the
                // ringtone.
                if (!SysUtil.equals("1",isPlay)){
                    RingtoneUtils.stopRingtone();
                }else{
                    // If name or tel is missing, getString throws, url stays empty, and the check
                    // below drops the message.
                    name = jsonData.getString("name");
                    tel = jsonData.getString("tel");
                    api = KayoUtils.getSocketAddress();
                    url = api;
                }
                Log.d(LogTag, "get custom value:" + name+"___"+tel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //处理来电
        Log.d(LogTag,"++++++++++++++++透传消息");
        if(SysUtil.equals("1",isPlay)) {
            //如果未添加房间参数或websocket地址，为无效推送消息
            if((SysUtil.isStrEmpty(name) && SysUtil.isStrEmpty(tel)) || SysUtil.isStrEmpty(url)) return;
            //获取activity堆栈
            List<Activity> activities = ActivityCollector.share().activities;
            if (!SysUtil.isListEmpty(activities)) {
                // If the topmost collected activity is already a call screen, the push is ignored,
                // so no second ringtone or call screen starts.
                Activity lastActivity = activities.get(activities.size() - 1);
                if (lastActivity instanceof ChatVideoActivity) {
                    return;
                } else if(lastActivity instanceof ChatInCallActivity) {
                    return;
                }
            }
            RingtoneUtils.startRingtone();
            final PushData pd = new PushData();
            pd.setShow(false);
            pd.setPlay(isPlay);
            pd.setName(name);
            pd.setTel(tel);
            pd.setApi(api);
            pd.setUrl(url);
            pd.setTime(TimeUtils.currentTimeMillis());
            // This is kept in a shared static field, so the timeout below can tell whether this
            // call is still the current one.
            RingtoneUtils.pushData = pd;
            //启动音视频聊天页面
            Intent intent = new Intent(context, ChatInCallActivity.class);
            // The context may not be an Activity, and starting an activity from such a context
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("subTitleStr", tel);
            intent.putExtra("titleStr", name);
            intent.putExtra("url", url);
            intent.putExtra("apiUrl", api);
            context.startActivity(intent);
            //未处理则取消铃声
            Runnable runnable = new Runnable() {
                public void run() {
                    // This is an identity check. If a newer call has replaced pushData, this
                    // timeout leaves it alone. A null pushData still passes, and the ringtone is
                    // stopped.
                    if (RingtoneUtils.pushData != null && RingtoneUtils.pushData != pd) return;
                    RingtoneUtils.stopRingtone();
                    RingtoneUtils.pushData = null;
                }
            };
            // The delay is 60000 ms, which is 60 seconds.
            BaseApplication.Companion.getHandler().postDelayed(runnable, 60000L);
        }else{
            //处理取消呼叫
            IntentUtils.sendBroadcast(context, Define.BROADCAST_CANCEL_CALL);
        }
    }
}
