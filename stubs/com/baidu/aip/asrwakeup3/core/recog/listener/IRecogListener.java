// Stand-in for the Baidu speech demo core's IRecogListener: what receives a recognizer's events. No speech engine
// runs here, so no event is ever delivered.
package com.baidu.aip.asrwakeup3.core.recog.listener;

public interface IRecogListener {
}
