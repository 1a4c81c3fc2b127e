/*
 * Gives feedback for a successful scan: each call beeps briefly, but only when the ringer is in
 * normal mode, then vibrates for VIBRATE_DURATION milliseconds. The tone generator is made on the
 * first beep and reused after that, and the activity supplies the audio and vibrator services.
 */
package com.sellatra.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates briefly when a scan succeeds.
 */
public class BeepManager {
    private static final long VIBRATE_DURATION = 200L;
    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // The volume keys of the activity then set the music stream, which is the one the beep
        // plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                }
                // A 150 ms beep on the music stream at full generator volume.
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                // Making or starting the tone can throw at runtime when audio is not available;
                // the error is logged and the vibration below still runs.
                e.printStackTrace();
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(VIBRATE_DURATION);
    }
}
