// Stand-in for Flutter's v1 io.flutter.app.FlutterActivity: onCreate builds the FlutterView through
// createFlutterView (shown as content unless the subclass already set it).
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity {
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = createFlutterView(this);
        if (flutterView == null) {
            flutterView = new FlutterView(this, null, createFlutterNativeView());
            setContentView(flutterView);
        }
    }

    public FlutterView createFlutterView(Context context) {
        return null;
    }

    public FlutterNativeView createFlutterNativeView() {
        return new FlutterNativeView(this);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
