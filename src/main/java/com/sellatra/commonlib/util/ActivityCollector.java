package com.sellatra.commonlib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动栈: activities holds the open activities, oldest first; activities2 those on screen (added
 * once resumed, removed when stopped), so it is empty while the app comes back from the background.
 * The application registers share() as its activity lifecycle callbacks.
 */
public class ActivityCollector implements Application.ActivityLifecycleCallbacks {
    private static final ActivityCollector instance = new ActivityCollector();
    public final List<Activity> activities = new ArrayList<>();
    public final List<Activity> activities2 = new ArrayList<>();

    public static ActivityCollector share() {
        return instance;
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(instance.activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        instance.activities.clear();
        instance.activities2.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Before API 29 no post-resume callback comes: add the activity once its onResume has returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) new Handler(Looper.getMainLooper()).post(() -> onActivityPostResumed(activity));
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        if (!activities2.contains(activity)) activities2.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activities2.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        activities2.remove(activity);
    }
}
