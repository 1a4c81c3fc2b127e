// Stand-in for the Baidu speech demo core's MyRecognizer. No speech engine exists here: start() records the
// parameters and listening state, stop()/release() end it, and the listener receives no results.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.Map;

public class MyRecognizer {
    private final IRecogListener listener;
    private Map<String, Object> params;
    private boolean listening, released;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        if (released) return;
        this.params = params;
        listening = true;
    }

    public void stop() {
        listening = false;
    }

    public void release() {
        listening = false;
        released = true;
    }
}
