package com.sellatra.commonlib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程管理: short jobs (database, small files) run on a small pool, long ones (uploads, exports,
 * downloads) on their own pool, and results go back to the main thread.
 */
public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService shortPool;
    private ExecutorService longPool;

    public static ThreadManager getInstance() {
        return instance;
    }

    public synchronized ExecutorService createShortPool() {
        if (shortPool == null || shortPool.isShutdown()) {
            shortPool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return shortPool;
    }

    public synchronized ExecutorService createLongPool() {
        if (longPool == null || longPool.isShutdown()) {
            longPool = Executors.newCachedThreadPool();
        }
        return longPool;
    }

    public static void runOnThread(Runnable runnable) {
        instance.createShortPool().execute(runnable);
    }

    public static void runOnThreadLong(Runnable runnable) {
        instance.createLongPool().execute(runnable);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
