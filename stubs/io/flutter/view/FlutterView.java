// Stand-in for Flutter's v1 FlutterView: an empty view that keeps its initial route. With no Dart navigator,
// popping a route closes the activity, as Flutter does when its last route is popped.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    private String initialRoute;

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
    }

    public void setInitialRoute(String route) {
        initialRoute = route;
    }

    public void popRoute() {
        if (getContext() instanceof Activity) ((Activity) getContext()).finish();
    }
}
