/*
 * Uses only the event channel: native code calls the inherited sendEvent to push messages to every
 * Dart stream listening on native2FlutterEvent, and this plugin handles no method calls.
 */
package com.sellatra.commonlib.base.flutter.utils.register.intent;

import androidx.annotation.NonNull;

import com.sellatra.commonlib.base.flutter.utils.plugin.PluginBase;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class Native2FlutterEvent extends PluginBase {

    @Override
    public String channelEvent() {
        return "cn.melrolin.tfblue/native2FlutterEvent";
    }

    @Override
    public String channelMethod() {
        return null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {

    }
}
