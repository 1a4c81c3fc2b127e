package cn.melrolin.tfblue.common.chat.rtc.agora;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;
import com.sellatra.commonlib.base.mvvm.liveData.LiveStrMsg;
import com.sellatra.commonlib.util.socket.SocketManager;

import cn.melrolin.tfblue.common.chat.rtc.ChatVideoActivity;

/**
 * Video inspection call to one person (route /tfblue_rtc_mvc/CameraActivity): the camera push
 * screen of ChatVideoActivity, calling the telephone given as intent_type through the socket
 * host. SocketManager tells this screen on its channel when the call is accepted (the call's
 * room is joined), refused or ended; leaving the screen cancels an unanswered call, or leaves
 * the room of an accepted one.
 */
public class CameraActivity extends ChatVideoActivity {

    private String target;
    private String uuid = "";

    public static void startActivity(Context context, String telephone) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("intent_type", telephone);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra("phone")) {
            intent.putExtra("phone", intent.getStringExtra("intent_type"));
        }
        super.onCreate(savedInstanceState);
        target = intent.getStringExtra("phone");
        // The channel keeps the last message: one of an earlier call is not this call's.
        LiveDataBus.Companion.share().with("CameraActivity").setValue(null);
        LiveDataBus.Companion.share().with("CameraActivity").observe(this, value -> {
            LiveStrMsg msg = (LiveStrMsg) value;
            if (msg != null && "accept".equals(msg.getChannel())) {
                uuid = msg.getData();
            } else if (msg != null && ("cancel".equals(msg.getChannel()) || "end".equals(msg.getChannel()))) {
                // A refused call ("cancel") is over for the other side already.
                target = "cancel".equals(msg.getChannel()) ? null : target;
                endCall();
            }
        });
        SocketManager.share().call(target);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!uuid.isEmpty()) {
            SocketManager.share().stopWebrtc(uuid);
        } else if (target != null) {
            SocketManager.share().cancel(target);
        }
    }
}
