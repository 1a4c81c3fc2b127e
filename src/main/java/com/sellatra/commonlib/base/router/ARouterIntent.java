/*
 * Wraps ARouter navigation so a caller opens a route path with optional extras in one call. The
 * startActivity overloads all funnel into the three-argument form, which, like
 * startActivityFroResult and gotoPage, first passes through isFirstClick. That check reads and
 * updates the shared static lastClickTime, so a second guarded navigation within 500 ms of the
 * previous one is dropped, whichever method or caller issued it. startActivityDataString builds
 * its postcard directly and skips the check.
 */
package com.sellatra.commonlib.base.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * ARouter简单封装，用于便捷的切换页面
 *
 */
public class ARouterIntent {

    /**
     * Extra key under which startActivity and startActivityFroResult put the searchText string;
     * data objects go under INTENT_DATA instead.
     */
    public static final String INTENT_TYPE = "intent_type";

    //路由传输限制，只有是实现Serializable才能传输
    //跳转传输用的key
    public static final String INTENT_DATA = "intent_data";

    public class CarMap {
        public static final String CAR_CHACHE = "CAR_CHACHE";
        public static final String CAR_EQUIPMENT = "CAR_EQUIPMENT";
    }

    public static void startActivity(String path) {
        startActivity(path, null, null);
    }

    public static void startActivity(String path, String searchText) {
        startActivity(path, null, searchText);
    }

    public static void startActivityDataString(String path, String data) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (data != null) {
            postcard.withSerializable(INTENT_DATA, data);
        }
        postcard.navigation();
    }

    public static void startActivityWithSerializable(String path, Serializable data) {
        startActivity(path, data, null);
    }

    public static void startActivity(String path, Serializable data, String searchText) {
        // Returns without navigating when another guarded navigation ran less than
        // FAST_CLICK_DELAY_TIME ms ago.
        if(!isFirstClick()) return;
        Postcard postcard = ARouter.getInstance().build(path);
        if (data != null) {
            postcard.withSerializable(INTENT_DATA, data);
        }
        if (searchText != null) {
            postcard.withString(INTENT_TYPE, searchText);
        }
        postcard.navigation();
    }

    public static void startActivityFroResult(Activity activity, String path, int requestCode, Serializable data, String searchText) {
        if(!isFirstClick()) return;
        Postcard postcard = ARouter.getInstance().build(path);
        if (data != null) {
            postcard.withSerializable(INTENT_DATA, data);
        }
        if (searchText != null) {
            postcard.withString(INTENT_TYPE, searchText);
        }
        // The activity and requestCode are passed to ARouter so the result comes back to that
        // activity's onActivityResult.
        postcard.navigation(activity, requestCode);
    }

    /**
     * 跳转页面，任意参数
     *
     * @param path
     * @param map
     */
    public static void gotoPage(String path, HashMap<String, Object> map) {
        if(!isFirstClick()) return;
        Postcard postcard = ARouter.getInstance().build(path);
        if (map != null) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = map.get(key);
                // Order matters: String, Integer and Boolean also implement Serializable, so they
                // are tested first to land in typed extras. Null values and values of any other
                // non-Serializable type are skipped without error.
                if (value instanceof String) {
                    postcard.withString(key, (String) value);
                } else if (value instanceof Integer) {
                    postcard.withInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    postcard.withBoolean(key, (Boolean) value);
                } else if (value instanceof Serializable) {
                    postcard.withSerializable(key, (Serializable) value);
                }
            }
        }

        postcard.navigation();
    }

    /**
     * 快速点击
     */
    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 500;

    /**
     * Example: with lastClickTime 1000, a call at 1400 gives 400 < 500, so it returns false and
     * keeps 1000; a call at 1500 returns true and moves lastClickTime to 1500. lastClickTime
     * starts at 0, so the first call passes.
     */
    private static boolean isFirstClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            flag = true;
        }
        return flag;
    }
}
