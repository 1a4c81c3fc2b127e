// Stand-in for FlutterBoost's FlutterBoostActivity: a plain, empty container for a Flutter page (no Flutter runs).
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class FlutterBoostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        if (getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque) root.setBackgroundColor(Color.WHITE);
        setContentView(root);
    }

    /**
     * Always gives opaque, unlike Flutter's FlutterActivity, which reads the mode from the
     * launching intent and defaults to opaque.
     */
    protected FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        return FlutterActivityLaunchConfigs.BackgroundMode.opaque;
    }
}
