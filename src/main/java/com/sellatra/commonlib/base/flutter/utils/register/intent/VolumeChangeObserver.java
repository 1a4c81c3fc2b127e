/*
 * Holds the application context and the AudioManager. registerReceiver listens for the
 * volume-changed broadcast, and its receiver keeps only music-stream changes, reads the current
 * volume from AudioManager and then calls the listener. A repeated registerReceiver first
 * unregisters the earlier receiver, so receivers do not stack.
 */
package com.sellatra.commonlib.base.flutter.utils.register.intent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the music stream volume through the system's volume-changed broadcast and tells its
 * listener the new volume.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;
    public boolean mRegistered = false;

    public VolumeChangeObserver(Activity activity) {
        // Uses the application context, so the receiver is not tied to the activity that built the
        // observer.
        this.context = activity.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentMusicVolume() {
        // Returns -1 when there is no AudioManager; the receiver skips negative values.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public int getMaxMusicVolume() {
        // Returns 15 as the maximum when there is no AudioManager.
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    public void registerReceiver() {
        if (mRegistered && volumeBroadcastReceiver != null) {
            context.unregisterReceiver(volumeBroadcastReceiver);
        }
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        context.registerReceiver(volumeBroadcastReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        mRegistered = true;
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                    && volumeChangeListener != null) {
                // Reads the live volume from AudioManager instead of a broadcast extra.
                int volume = getCurrentMusicVolume();
                if (volume >= 0) {
                    volumeChangeListener.onVolumeChanged(volume);
                }
            }
        }
    }
}
