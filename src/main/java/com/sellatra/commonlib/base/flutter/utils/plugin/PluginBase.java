/*
 * Base for Flutter plugins that talk over one method channel and/or one event channel, with the
 * subclass giving each channel name and the method handler. When the engine attaches, init
 * registers each channel whose name is non-empty and makes this object its handler; engine detach
 * unregisters and drops both channels. Dart listeners given to onListen are kept in eventSinks,
 * and sendEvent pushes each message to all of them.
 */
package com.sellatra.commonlib.base.flutter.utils.plugin;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.SysUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public abstract class PluginBase implements FlutterPlugin, ActivityAware, EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

    private static final String TAG = PluginBase.class.getSimpleName();

    /**
     * Holds every sink passed to onListen, in arrival order; onCancel leaves the list alone, so
     * sinks stay until registerWithEvent clears it.
     */
    public List<EventChannel.EventSink> eventSinks = new ArrayList<>();

    public MethodChannel methodChannel;
    public EventChannel eventChannel;
    public Activity activity;

    public abstract String channelEvent();    //必须重写

    public abstract String channelMethod();   //必须重写

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        init(binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        teardownChannels();
    }

    /**
     * Handlers are cleared before the references are dropped, so the messenger stops routing calls
     * and stream requests to this object.
     */
    private void teardownChannels() {
        if (null != methodChannel) {
            methodChannel.setMethodCallHandler(null);
        }

        if (null != eventChannel) {
            eventChannel.setStreamHandler(null);
        }

        if (null != methodChannel) {
            methodChannel = null;
        }

        if (null != eventChannel) {
            eventChannel = null;
        }
    }

    /**
     * The event channel is handled before the method channel, and either step is skipped when its
     * name is empty or alreadyRegisteredWith reports it taken.
     */
    private void init(BinaryMessenger messenger) {
        if (registerEvent()) {
            // 是否注册过
            if (alreadyRegisteredWith(channelEvent())) {
            } else {
                this.registerWithEvent(messenger);
            }
        }

        if (registerMethod()) {
            // 是否注册过
            if (alreadyRegisteredWith(channelMethod())) {
            } else {
                this.registerWithMethod(messenger);
            }
        }
    }

    /**
     * Returns false here, so init registers every non-empty channel; a subclass can override it to
     * skip a channel name.
     */
    public boolean alreadyRegisteredWith(String str) {
        return false;
    }

    /**
     * Clearing eventSinks first drops sinks left from an earlier engine attach, so only streams
     * opened on the new channel receive events.
     */
    public PluginBase registerWithEvent(BinaryMessenger messenger) {
        // 清除所有监听
        eventSinks.clear();
        // 注册监听
        eventChannel = new EventChannel(messenger, channelEvent());
        eventChannel.setStreamHandler(this);
        return this;
    }

    public PluginBase registerWithMethod(BinaryMessenger messenger) {
        // 注册监听
        methodChannel = new MethodChannel(messenger, channelMethod());
        methodChannel.setMethodCallHandler(this);
        return this;
    }

    @Override
    public abstract void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result);

    private boolean registerEvent() {
        return !SysUtil.isStrEmpty(channelEvent());
    }

    private boolean registerMethod() {
        return !SysUtil.isStrEmpty(channelMethod());
    }

    /**
     * The message is logged with the sink count before sending. Strings and null go out unchanged,
     * and any other object is turned into JSON text with GsonUtils.toJson first.
     */
    public void sendEvent(Object message) {
        DLog.e(TAG, message + "____" + eventSinks.size());
        if (null != message && !(message instanceof String)) {
            message = GsonUtils.toJson(message);
        }
        for (EventChannel.EventSink sink : eventSinks) {
            sink.success(message);
        }
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSinks.add(events);
    }

    @Override
    public void onCancel(Object o) {

    }

    @Override
    public void onDetachedFromActivity() {
    }

    /**
     * Returns main unless SysUtil.isStrEmpty reports it empty and subObj is a String; then subObj
     * is returned. For example, getString("", "x") gives "x", getString("a", "x") gives "a", and
     * getString("", 5) gives "" because a non-String fallback is ignored.
     */
    public static String getString(String main, Object subObj) {
        String sub;
        if (null != subObj) {
            if (subObj instanceof String) {
                sub = (String) subObj;
            } else {
                return main;
            }
        } else {
            return main;
        }

        if (SysUtil.isStrEmpty(main)) {
            main = sub;
        }

        return main;
    }
}
