package cn.melrolin.tfblue.common.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellatra.commonlib.util.socket.SocketManager;

public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is handled while the socket session is not logged in.
        if (!SocketManager.share().isLoggedIn()) {
            return;
        }
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
    }
}
