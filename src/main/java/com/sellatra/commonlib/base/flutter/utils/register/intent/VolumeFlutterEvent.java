/*
 * Streams the music volume to Dart over the volumeFlutterEvent channel as the text "current;max",
 * for example "7;15". Each Dart listen sends the current value right away. A VolumeChangeObserver,
 * created on the first listen and registered only once, reports later changes through
 * onVolumeChanged.
 */
package com.sellatra.commonlib.base.flutter.utils.register.intent;

import android.util.Log;

import androidx.annotation.NonNull;

import com.sellatra.commonlib.base.flutter.utils.plugin.PluginBase;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class VolumeFlutterEvent extends PluginBase implements VolumeChangeObserver.VolumeChangeListener {

    private static final String CHANNEL = "cn.melrolin.tfblue/volumeFlutterEvent";

    private VolumeChangeObserver mVolumeChangeObserver;

    @Override
    public String channelEvent() {
        return CHANNEL;
    }

    @Override
    public String channelMethod() {
        return null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        Log.i("onMethodCall", "11111111111111");
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        super.onListen(arguments, events);

        // The first listen builds the observer from the current activity, so onAttachedToActivity
        // must already have run; later listens reuse it.
        if (mVolumeChangeObserver == null) {
            mVolumeChangeObserver = new VolumeChangeObserver(activity);
        }

        mVolumeChangeObserver.setVolumeChangeListener(this);

        int initVolume = mVolumeChangeObserver.getCurrentMusicVolume();

        Log.e("VolumePlugin", "initVolume = " + initVolume);

        // sendEvent goes to every sink, so a new listener's initial value also reaches streams
        // that were already listening.
        this.sendEvent(initVolume + ";" + mVolumeChangeObserver.getMaxMusicVolume());

        // mRegistered keeps the receiver from being registered again when a second stream starts
        // listening.
        if (!mVolumeChangeObserver.mRegistered) {
            mVolumeChangeObserver.registerReceiver();
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // The maximum is read again on each change, so every event carries both numbers in the
        // same format as the initial one.
        this.sendEvent(volume + ";" + mVolumeChangeObserver.getMaxMusicVolume());
    }
}
