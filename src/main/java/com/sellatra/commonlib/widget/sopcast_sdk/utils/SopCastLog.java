package com.sellatra.commonlib.widget.sopcast_sdk.utils;

import android.util.Log;

/** Debug log of the streaming kit, silent until isOpen(true). */
public class SopCastLog {
    private static boolean open = false;

    public static void isOpen(boolean isOpen) {
        open = isOpen;
    }

    public static void d(String tag, String msg) {
        if (open) Log.d(tag, msg);
    }
}
