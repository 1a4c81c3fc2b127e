// Stand-in for Flutter's FlutterEngine. No Dart runs: the engine holds a messenger and a platform-view registry,
// and attaches each plugin added to it (onAttachedToEngine), as the real engine does.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context context;
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final PluginRegistry registry = plugin -> {
        if (plugin == null || plugins.contains(plugin)) return;
        plugins.add(plugin);
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(
                FlutterEngine.this.context.getApplicationContext(), FlutterEngine.this, messenger, platformViewRegistry));
    };

    public FlutterEngine(Context context) {
        this.context = context;
    }

    /** The engine's messenger; the real one is the Dart executor. */
    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    /** Detaches each added plugin, as the real engine does when it is destroyed. */
    public void destroy() {
        for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
            plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(
                    context.getApplicationContext(), this, messenger, platformViewRegistry));
        }
        plugins.clear();
    }
}
