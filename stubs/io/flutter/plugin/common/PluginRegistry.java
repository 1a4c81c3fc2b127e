// Stand-in for Flutter's v1 PluginRegistry and its Registrar (what a v1 plugin registers with).
package io.flutter.plugin.common;

import android.app.Activity;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();
    }
}
