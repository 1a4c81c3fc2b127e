/*
 * Holds status enums; BlueCheckStatus maps a score result ID (1 pass, 0 fail, -1 not scored, -2
 * none) to a Chinese label and a parsed display color.
 */
package com.sellatra.commonlib.enums;

import android.graphics.Color;

public interface TFBStatusEnum {
    /**
     * A nested enum is implicitly static and public inside an interface, so it is reached as
     * TFBStatusEnum.BlueCheckStatus.
     */
    enum BlueCheckStatus{
        CheckOK(1,"合格",Color.parseColor("#46D868")),
        CheckNok(0, "不合格", Color.parseColor("#FF9316")),
        CheckPending(-1, "未打分",Color.parseColor("#1E6FF4")),
        /**
         * CheckNo has an empty label, so text built from getMsg() shows nothing for it.
         */
        CheckNo(-2, "",Color.parseColor("#1E6FF4"));
        private int id;
        private String msg;
        private int color;
        BlueCheckStatus(int id, String msg,int color) {
            this.id = id;
            this.msg = msg;
            this.color=color;
        }

        public int getColor() {
            return color;
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }
    }

}
