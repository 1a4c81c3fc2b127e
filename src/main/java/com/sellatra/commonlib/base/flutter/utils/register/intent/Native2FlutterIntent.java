/*
 * Uses the native2FlutterIntent method channel from native to Dart, letting native code invoke
 * Dart methods; calls coming in from Dart are ignored.
 */
package com.sellatra.commonlib.base.flutter.utils.register.intent;

import androidx.annotation.NonNull;

import com.sellatra.commonlib.base.flutter.utils.plugin.PluginBase;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class Native2FlutterIntent extends PluginBase {

    @Override
    public String channelEvent() {
        return null;
    }

    @Override
    public String channelMethod() {
        return "cn.melrolin.tfblue/native2FlutterIntent";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {

    }

    /**
     * Does nothing until the engine has attached and created methodChannel. With newPage true the
     * method is pagePath itself; with false it gets a ";newPage" suffix, so gotoPage("/detail",
     * args, false) invokes "/detail;newPage".
     */
    public void gotoPage(String pagePath, Object object, boolean newPage) {
        if (null != methodChannel) {
            String method;
            if (newPage) {
                method = pagePath;
            } else {
                method = pagePath + ";newPage";
            }
            methodChannel.invokeMethod(method, object);
        }
    }

    public void getData() {
        if (null != methodChannel) {
            methodChannel.invokeMethod("getData", "");
        }
    }

    public void sendData2(String method, String data) {
        if (null != methodChannel) {
            methodChannel.invokeMethod(method, data);
        }
    }
}
