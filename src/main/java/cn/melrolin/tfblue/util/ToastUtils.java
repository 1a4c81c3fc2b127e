/*
 * Shows toast messages from a String or from an Integer taken as a string resource id. A missing
 * context falls back to the application context. The show path reuses one shared Toast and swaps
 * its text, so a new message replaces the one on screen. The showOnce path builds a fresh Toast
 * each call, so messages can queue. The Thread variants post to the UI thread first, and showAble
 * turns off every path.
 */
package cn.melrolin.tfblue.util;

import android.content.Context;
import android.widget.Toast;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.util.ThreadManager;

/**
 * 封装Toast
 */
public class ToastUtils {
    /**
     * Created on the first show call and reused after that. Only show writes it, so cancelToast
     * reaches only toasts from that path.
     */
    private static Toast mToast;
    /**
     * 为false时不显示任何提示
     */
    public static boolean showAble = true;

    //由于UI worker 线程里面运行内容，所以非UI线程使用的时候，利用下面的方法
    public static void showShortThread( final Object message) {
        // Posting to the UI thread lets worker threads call this, since Toast creation and display
        // need a thread with a Looper.
        ThreadManager.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                show(null, message, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showLongThread(final Object message) {
        ThreadManager.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                show(null, message, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showShortThreadOnce(final Object message) {
        ThreadManager.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showOnce(null, message, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showLongThreadOnce(final Object message) {
        ThreadManager.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showOnce(null, message, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showShort(Context context, Object message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Object message) {
        show(null, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, Object message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Object message) {
        show(null, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, Object message, int duration) {
        if (!showAble)
            return;

        context = (context == null) ? BaseApplication.Companion.getContext() : context;


        if (message instanceof String) {
            if (mToast == null) {
                // The first call fixes the duration. Later calls only change the text, so a
                // showLong after an earlier showShort still displays for the short time.
                mToast = Toast.makeText(context, (String) message, duration);
            } else {
                mToast.setText((String) message);
            }
        } else if (message instanceof Integer) {

            if (mToast == null) {
                mToast = Toast.makeText(context, (int) message, duration);
            } else {
                // setText(int) looks the Integer up as a string resource id.
                mToast.setText((int) message);
            }
        } else {
            // Any other type, including null, is dropped without showing anything.
            return;
        }
        mToast.show();
    }

    public static void showOnceShort(Context context, Object message) {
        showOnce(context, message, Toast.LENGTH_SHORT);
    }

    public static void showOnceShort(Object message) {
        showOnce(null, message, Toast.LENGTH_SHORT);
    }

    public static void showOnceLong(Context context, Object message) {
        showOnce(context, message, Toast.LENGTH_LONG);
    }

    public static void showOnceLong(Object message) {
        showOnce(null, message, Toast.LENGTH_LONG);
    }

    private static void showOnce(Context context, Object message, int duration) {
        if (!showAble)
            return;

        context = (context == null) ? BaseApplication.Companion.getContext() : context;

        if (message instanceof String) {
            Toast.makeText(context, (String) message, duration).show();
        } else if (message instanceof Integer) {
            // Each call gets its own Toast with its own duration, separate from mToast.
            Toast.makeText(context, (int) message, duration).show();
        }
    }

    public static void cancelToast() {
        if (null != mToast) {
            // Only the shared toast is cancelled; toasts from showOnce keep running.
            mToast.cancel();
        }
    }

}
