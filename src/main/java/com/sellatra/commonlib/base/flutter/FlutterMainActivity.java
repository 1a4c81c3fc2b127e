/*
 * A Flutter screen on the older embedding API that takes its initial route from the launching
 * intent. onCreate reads the page name and optional data written by NativeIntent.startActivity and
 * joins them, and createFlutterView passes the result to setInitialRoute. The activity also owns a
 * separate FlutterEngine, which RegisterUtils fills with plugins and onDestroy tears down.
 */
package com.sellatra.commonlib.base.flutter;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;

import io.flutter.app.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public class FlutterMainActivity extends FlutterActivity {

    private String routeStr = "";

    private FlutterEngine flutterEngine;

    @Override
    public FlutterView createFlutterView(Context context) {

        // -1 is MATCH_PARENT, for both width and height.
        WindowManager.LayoutParams matchParent = new WindowManager.LayoutParams(-1, -1);
        FlutterNativeView nativeView = this.createFlutterNativeView();
        FlutterView flutterView = new FlutterView(this, null, nativeView);
        flutterView.setInitialRoute(routeStr);
        flutterView.setLayoutParams(matchParent);
        this.setContentView(flutterView);
        return flutterView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Object data = FlutterUtils.share().nativeIntent.getIntentData(this);
        routeStr = FlutterUtils.share().nativeIntent.getIntentPage(this);

        if (data != null) {

            if (data instanceof String) {

                // Page route1 with data abc gives the route "route1;abc". Data that is not a
                // String is left out of the route.
                routeStr = routeStr + ";" + data;
            }
        }

        // routeStr is filled before super.onCreate so the value is in place when createFlutterView
        // reads it.
        super.onCreate(savedInstanceState);


        flutterEngine = new FlutterEngine(this);
        FlutterUtils.share().registerUtils.registerWith(flutterEngine);
    }

    @Override
    protected void onDestroy() {

        if (flutterEngine != null) {

            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (this.getFlutterView() != null) {

            // While a Flutter view exists, back pops the Flutter navigator instead of closing the
            // activity.
            this.getFlutterView().popRoute();
        } else {

            super.onBackPressed();
        }
    }
}
