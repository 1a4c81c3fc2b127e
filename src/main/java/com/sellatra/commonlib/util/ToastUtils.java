/*
 * Shows toast messages from a String or an Integer resource id, using the application context when
 * none is given. The show path reuses one static Toast, so a new message replaces the text of the
 * visible one instead of queueing, while the showOnce path builds a fresh toast on each call. The
 * Thread variants wrap either path in a Runnable for ThreadManager.runOnUiThread, and showAble
 * turns all of them off.
 */
package com.sellatra.commonlib.util;

import android.content.Context;
import android.widget.Toast;

import com.sellatra.commonlib.base.BaseApplication;

public class ToastUtils {
    /**
     * Created on the first show() call with that call's context and length; later calls only
     * change its text, so the first length sticks.
     */
    private static Toast mToast;

    /**
     * Public global switch; while false every show and showOnce call does nothing.
     */
    public static boolean showAble = true;

    public static void cancelToast() {
        // Only cancels the shared toast; toasts from showOnce are not kept and keep showing.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void showShortThread(final Object msg) {
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msg);
            }
        });
    }

    public static void showLongThread(final Object msg) {
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(msg);
            }
        });
    }

    public static void showShortThreadOnce(final Object msg) {
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showOnceShort(msg);
            }
        });
    }

    public static void showLongThreadOnce(final Object msg) {
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showOnceLong(msg);
            }
        });
    }

    public static void showShort(Context context, Object msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Object msg) {
        show(null, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, Object msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Object msg) {
        show(null, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, Object msg, int length) {
        if (showAble) {
            if (context == null) {
                context = BaseApplication.Companion.getContext();
            }
            // An Integer is taken as a string resource id; any other type, including null, returns
            // without showing anything.
            if (msg instanceof String) {
                if (mToast == null) {
                    mToast = Toast.makeText(context, (String) msg, length);
                } else {
                    mToast.setText((String) msg);
                }
            } else if (msg instanceof Integer) {
                if (mToast == null) {
                    mToast = Toast.makeText(context, (Integer) msg, length);
                } else {
                    mToast.setText((Integer) msg);
                }
            } else {
                return;
            }
            mToast.show();
        }
    }


    public static void showOnceShort(Context context, Object msg) {
        showOnce(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showOnceShort(Object msg) {
        showOnce(null, msg, Toast.LENGTH_SHORT);
    }

    public static void showOnceLong(Context context, Object msg) {
        showOnce(context, msg, Toast.LENGTH_LONG);
    }

    public static void showOnceLong(Object msg) {
        showOnce(null, msg, Toast.LENGTH_LONG);
    }

    private static void showOnce(Context context, Object msg, int length) {
        if (showAble) {
            if (context == null) {
                context = BaseApplication.Companion.getContext();
            }
            if (msg instanceof String) {
                // Each call makes and shows a new Toast, so rapid calls queue one after another.
                Toast.makeText(context, (String) msg, length).show();
            } else if (msg instanceof Integer) {
                Toast.makeText(context, (Integer) msg, length).show();
            }
        }

    }


}
