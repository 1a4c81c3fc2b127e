package com.sellatra.commonlib.util;

import android.os.Build;

public class AndroidVersion {

    /** Android 7.0 or later (file URIs must go through a FileProvider). */
    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
