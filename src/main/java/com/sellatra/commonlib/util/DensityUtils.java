/*
 * Converts between dp, sp and pixels using a context's display density, and reads the screen size
 * through the window manager. Every method that takes a context uses the application context when
 * given null. The width and height getters both delegate to getScreenSize.
 */
package com.sellatra.commonlib.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sellatra.commonlib.base.BaseApplication;

/**
 * <pre>
 * desc：屏幕尺寸处理工具
 * </pre>
 */
public class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        if (context == null) context = BaseApplication.getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28px. For negatives the cast truncates toward zero, so
        // -10dp gives -27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(int dpValue) {
        // Uses the application context directly, so unlike the Context overload no other display
        // can be chosen.
        float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(double dpValue) {
        float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        if (context == null) context = BaseApplication.getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 28px at density 2.75 gives about 10.18 + 0.5,
        // so 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px（像素）
     */
    public static int sp2px(Context context, float spValue) {
        if (context == null) context = BaseApplication.getContext();
        // scaledDensity includes the user's font-size setting, so sp results change with that
        // setting while dp results do not.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px（像素）的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        if (context == null) context = BaseApplication.getContext();
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context).widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context == null)
            context = BaseApplication.getContext();
        return getScreenSize(context).heightPixels;
    }

    public static DisplayMetrics getScreenSize(Context context) {
        if (context == null) context = BaseApplication.getContext();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If no window manager is returned, the metrics stay as freshly constructed, so width and
        // height read as zero.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }
}
