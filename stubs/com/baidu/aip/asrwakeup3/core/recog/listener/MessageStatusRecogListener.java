// Stand-in for the Baidu speech demo core's MessageStatusRecogListener: forwards recognizer events to a Handler
// (none arrive: there is no speech engine here).
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

public class MessageStatusRecogListener implements IRecogListener {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }
}
