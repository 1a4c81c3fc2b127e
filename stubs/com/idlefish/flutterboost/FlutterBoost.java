// Stand-in for FlutterBoost: no Flutter pages exist here. open() records the page the native side asks for (read
// back with getLastOpened()) and shows it in the plain FlutterBoostActivity container, started from the current
// activity; currentActivity() is the resumed activity, tracked from the first instance() call on.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class FlutterBoost {
    private static FlutterBoost instance;
    private Activity currentActivity;
    private FlutterBoostRouteOptions lastOpened;

    public static synchronized FlutterBoost instance() {
        if (instance == null) {
            instance = new FlutterBoost();
            instance.track();
        }
        return instance;
    }

    private void track() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return;
        }
        if (app == null) return;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    public void open(FlutterBoostRouteOptions options) {
        lastOpened = options;
        Activity from = currentActivity;
        if (from == null || options == null) return;
        Intent intent = new Intent(from, FlutterBoostActivity.class).putExtra(FlutterBoostActivity.EXTRA_URL, options.pageName());
        if (options.requestCode() > 0) from.startActivityForResult(intent, options.requestCode());
        else from.startActivity(intent);
    }

    public FlutterBoostRouteOptions getLastOpened() {
        return lastOpened;
    }
}
