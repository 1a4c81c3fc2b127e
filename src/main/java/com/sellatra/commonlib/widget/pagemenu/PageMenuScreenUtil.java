/*
 * Converts between dp, px and sp using the display density, and reports the screen size in pixels.
 * Every method reads the density or the screen size from the given context's display metrics.
 */
package com.sellatra.commonlib.widget.pagemenu;

import android.content.Context;

/*
 * 手机屏幕分辨率信息
 * 将手机的分辨率信息封装成一个类。这个类主要有两个功能：
 * 1/dip和px的转换；
 * 2/获取手机屏幕高、宽分辨率；
 * */
public class PageMenuScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) ((double) dpValue * scale + 0.5);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((double) pxValue / scale + 0.5);
    }

    public static int px2sp(Context context, float pxValue) {
        // The value is divided by the display density, the same as in `px2dip`.
        float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) ((double) pxValue / fontScale + 0.5);
    }

    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
