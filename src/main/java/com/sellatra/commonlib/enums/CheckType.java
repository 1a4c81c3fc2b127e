/*
 * Inspection record statuses, each pairing a numeric status code with a Chinese label and a
 * display color.
 */
package com.sellatra.commonlib.enums;

import android.graphics.Color;

public enum CheckType {
    /**
     * Color.parseColor runs once when the enum class loads; only this status uses grey.
     */
    CURRENT_STATUS_ASSIGN(0, "待点检", Color.parseColor("#999999")), // （指派）
    CURRENT_STATUS_CHECK(1, "待整改", Color.parseColor("#1E6FF4")),// （点检）
    CURRENT_STATUS_REFORM(2, "待复查", Color.parseColor("#1E6FF4")),
    CURRENT_STATUS_PASS(3, "已完成", Color.parseColor("#1E6FF4")),// （整改）
    CURRENT_STATUS_AUDIT(4, "待审核", Color.parseColor("#1E6FF4")), // （复查）
    /**
     * The code jumps from 4 to 6; nothing maps to 5.
     */
    CURRENT_STATUS_PENDING(6,"待检",Color.parseColor("#1E6FF4"));   //未推送
    private int type;
    private String msg;
    private int color;

    /**
     * Compared with ordinal(), which follows declaration order, type is the status code itself.
     */
    CheckType(int type, String msg, int color) {
        this.type = type;
        this.msg = msg;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

}
