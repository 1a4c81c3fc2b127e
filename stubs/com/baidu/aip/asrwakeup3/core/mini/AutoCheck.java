// Stand-in for the Baidu speech demo core's AutoCheck: checks the recognizer set-up and reports on the Handler with
// message 100 (obj = this). Here the check always finds that no speech engine is available.
package com.baidu.aip.asrwakeup3.core.mini;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class AutoCheck {
    private final Handler handler;
    private String errorMessage = "";

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            errorMessage = "No speech recognition engine is available";
        }
        handler.sendMessage(handler.obtainMessage(100, this));
    }

    public synchronized String obtainErrorMessage() {
        return errorMessage;
    }
}
