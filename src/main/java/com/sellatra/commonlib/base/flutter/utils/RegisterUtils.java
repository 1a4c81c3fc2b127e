/*
 * Adds native plugins to a FlutterEngine and keeps the five it creates in public fields so other
 * code can reach them, as NativeIntent.gotoPage does with native2FlutterIntent.
 */
package com.sellatra.commonlib.base.flutter.utils;

import com.sellatra.commonlib.base.flutter.utils.plugin.PluginBaiduMapView;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginDialog;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginLog;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared;
import com.sellatra.commonlib.base.flutter.utils.register.intent.Flutter2NativeIntent;
import com.sellatra.commonlib.base.flutter.utils.register.intent.Native2FlutterEvent;
import com.sellatra.commonlib.base.flutter.utils.register.intent.Native2FlutterIntent;
import com.sellatra.commonlib.base.flutter.utils.register.intent.VolumeFlutterEvent;
import com.sellatra.commonlib.base.flutter.views.newMap.NewMapViewPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public class RegisterUtils {

    /**
     * These fields are null until registerWith runs. Each call replaces them with new objects, so
     * they refer to the plugins of the most recently registered engine; FlutterMainActivity calls
     * registerWith on every onCreate.
     */
    public Flutter2NativeIntent flutter2NativeIntent;
    public Native2FlutterIntent native2FlutterIntent;
    public Native2FlutterEvent native2FlutterEvent;
    public VolumeFlutterEvent volumeFlutterEvent;
    public NewMapViewPlugin newMapViewPlugin;


    /**
     * Adds nine plugins in total: the four created inline and not kept, plus the five held in
     * fields.
     */
    public void registerWith(FlutterEngine flutterEngine) {

        flutter2NativeIntent = new Flutter2NativeIntent();
        native2FlutterEvent = new Native2FlutterEvent();
        native2FlutterIntent = new Native2FlutterIntent();
        volumeFlutterEvent = new VolumeFlutterEvent();
        newMapViewPlugin = new NewMapViewPlugin();

        // The fields are assigned before these add calls, so the engine receives the same
        // instances that other code reaches through this object.
        flutterEngine.getPlugins().add(new PluginDialog());
        flutterEngine.getPlugins().add(new PluginShared());
        flutterEngine.getPlugins().add(new PluginLog());
        flutterEngine.getPlugins().add(flutter2NativeIntent);
        flutterEngine.getPlugins().add(native2FlutterEvent);
        flutterEngine.getPlugins().add(native2FlutterIntent);
        flutterEngine.getPlugins().add(volumeFlutterEvent);
        flutterEngine.getPlugins().add(new PluginBaiduMapView());
        flutterEngine.getPlugins().add(newMapViewPlugin);
    }
}
