package cn.melrolin.tfblue.common.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, which counts as unplugged. The "microphone" extra is read
        // the same way.
        int state = intent.getIntExtra("state", 0);
        boolean isHeadsetPlugged = state != 0;
        String name = intent.getStringExtra("name");
        boolean hasMicrophone = intent.getIntExtra("microphone", 0) != 0;
        String status = String.format("耳机插入: %b, 有麦克风: %b", isHeadsetPlugged,
                hasMicrophone);
    }
}
