/*
 * A FlutterBoost container whose Flutter view uses a transparent background, so whatever lies
 * beneath shows wherever the page draws nothing.
 */
package com.sellatra.commonlib.base.flutter;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class TransparencyPageActivity extends FlutterBoostActivity {
    @Override
    protected FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        return FlutterActivityLaunchConfigs.BackgroundMode.transparent;
    }
}
