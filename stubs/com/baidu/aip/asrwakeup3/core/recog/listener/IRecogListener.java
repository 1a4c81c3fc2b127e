// Stand-in for the Baidu speech demo core's IRecogListener: what receives a recognizer's events (ready, the text
// recognised, the end of a recognition with or without a result, the recognizer idle again).
package com.baidu.aip.asrwakeup3.core.recog.listener;

public interface IRecogListener {
    void onAsrReady();

    void onAsrFinalResult(String text);

    void onAsrFinish(boolean hasResult, String text);

    void onAsrExit();
}
