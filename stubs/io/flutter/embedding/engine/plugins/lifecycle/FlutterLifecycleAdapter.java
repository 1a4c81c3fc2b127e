// Stand-in for Flutter's FlutterLifecycleAdapter: the androidx Lifecycle of the binding's activity.
package io.flutter.embedding.engine.plugins.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterLifecycleAdapter {
    public static Lifecycle getActivityLifecycle(ActivityPluginBinding binding) {
        Object activity = binding.getActivity();
        return activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
    }
}
