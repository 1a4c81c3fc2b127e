// Stand-in for the Baidu speech demo core's MessageStatusRecogListener: forwards recognizer events to a Handler as
// the screens read them: 3 ready, 5 the final result, 6 the end (arg2 1; no text when nothing was heard), 2 idle
// again; a result's text is given as "识别结束，结果是“<text>”；".
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

public class MessageStatusRecogListener implements IRecogListener {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    private static String result(String text) {
        return "识别结束，结果是“" + text + "”；";
    }

    @Override
    public void onAsrReady() {
        handler.sendMessage(handler.obtainMessage(3, ""));
    }

    @Override
    public void onAsrFinalResult(String text) {
        handler.sendMessage(handler.obtainMessage(5, result(text)));
    }

    @Override
    public void onAsrFinish(boolean hasResult, String text) {
        handler.sendMessage(handler.obtainMessage(6, 0, 1, hasResult ? result(text) : ""));
    }

    @Override
    public void onAsrExit() {
        handler.sendMessage(handler.obtainMessage(2, ""));
    }
}
