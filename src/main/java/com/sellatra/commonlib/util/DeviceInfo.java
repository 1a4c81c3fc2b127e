/*
 * Screen width and height in pixels, read from the system resources so that no Context is needed.
 * The two fields hold the size when the class first loads, while the getters read it again on each
 * call.
 */
package com.sellatra.commonlib.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 设备信息: the screen size in pixels.
 */
public class DeviceInfo {
    public static int screenWidth = getScreenWidth();
    public static int screenHeight = getScreenHeight();

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
