// Stand-in for FlutterBoost: no Flutter runs here. setup() makes the engine (handing it to the callback, which
// registers the app's plugins) and tracks the current activity; open() records the page the native side asks for
// (read back with getLastOpened()) and hands it to the app's delegate, as FlutterBoost does.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterBoostDelegate delegate;
    private Activity currentActivity;
    private FlutterBoostRouteOptions lastOpened;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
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
        if (callback != null) callback.onStart(new FlutterEngine(application));
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    public void open(FlutterBoostRouteOptions options) {
        lastOpened = options;
        if (delegate != null && options != null) delegate.pushFlutterRoute(options);
    }

    public FlutterBoostRouteOptions getLastOpened() {
        return lastOpened;
    }
}
