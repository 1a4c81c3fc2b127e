package com.sellatra.commonlib.base.flutter.utils.plugin;

import android.app.Activity;

import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * What a Flutter page's Dart code does with the app's shared channel: an engine gets the app's plugins (as the
 * app registers them), the page's screen is the one the plugins are attached to, and a method is called on the
 * channel "cn.melrolin.tfblue/sharedUtils"; the answer is kept.
 */
final class DartSide implements MethodChannel.Result {

    Object answer;
    boolean answered;

    /** Calls the method from a Flutter page shown in this screen; returns what came back (set later for some). */
    static DartSide call(Activity page, String method, Map<String, Object> arguments) {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        FlutterUtils.share().registerUtils.registerWith(engine);
        MethodChannel.MethodCallHandler handler = handlers(engine.getDartExecutor()).get(new PluginShared().channelMethod());
        ((ActivityAware) handler).onAttachedToActivity(() -> page);
        DartSide result = new DartSide();
        handler.onMethodCall(new MethodCall(method, arguments), result);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, MethodChannel.MethodCallHandler> handlers(BinaryMessenger messenger) {
        try {
            Field handlers = BinaryMessenger.class.getDeclaredField("methodHandlers");
            handlers.setAccessible(true);
            return (Map<String, MethodChannel.MethodCallHandler>) handlers.get(messenger);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void success(Object result) {
        answer = result;
        answered = true;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        answer = errorCode + ": " + errorMessage;
        answered = true;
    }

    @Override
    public void notImplemented() {
        answered = true;
    }
}
