// Stand-in for Flutter's v1 FlutterNativeView (no engine behind it here).
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {
    public FlutterNativeView(Context context) {
    }
}
