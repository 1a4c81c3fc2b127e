/*
 * Plays one address at a time through a single shared MediaPlayer. play releases any current
 * player and builds a new one, which starts once asynchronous preparation ends and releases itself
 * on completion. stop releases it.
 */
package com.sellatra.commonlib.util.speaker;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays the audio the socket sends (an address of a sound file), one at a time.
 */
public class Player {
    private static Player instance;
    private MediaPlayer mediaPlayer;

    public static synchronized Player share() {
        if (instance == null) instance = new Player();
        return instance;
    }

    public synchronized void play(String url) {
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stop());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures thrown while setting up, such as from setDataSource, land here, and the
            // half-built player is released.
            e.printStackTrace();
            stop();
        }
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
