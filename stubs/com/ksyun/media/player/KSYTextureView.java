// Stand-in for the KSYun player SDK's KSYTextureView: a plain view with a player's state and no decoding.
// prepareAsync() reports prepared on the main thread once a data source is set; start/pause/stop/seekTo keep the
// state the code reads back (isPlaying, current position); the duration of a stream is unknown (0).
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout {
    private final KSYMediaPlayer player = new KSYMediaPlayer();
    private IMediaPlayer.OnPreparedListener onPrepared;
    private IMediaPlayer.OnCompletionListener onCompletion;
    private IMediaPlayer.OnErrorListener onError;
    private IMediaPlayer.OnInfoListener onInfo;
    private String dataSource;
    private boolean playing;
    private long position;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfo = listener;
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
        position = 0;
        playing = false;
    }

    public void prepareAsync() {
        if (dataSource == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onPrepared != null) onPrepared.onPrepared(player);
        });
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    /** Frees the player: it forgets its data source. */
    public void release() {
        stop();
        dataSource = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec, boolean accurate) {
        position = msec;
    }

    public long getDuration() {
        return 0;
    }

    public KSYMediaPlayer getMediaPlayer() {
        return player;
    }

    /** A frame the size of the view (blank: nothing is decoded). */
    public Bitmap getScreenShot() {
        return Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
    }

    public void setVolume(float left, float right) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int size) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setComeBackFromShare(boolean comeBack) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setRotateDegree(int degree) {
        setRotation(degree);
    }

    public void moveVideo(float dx, float dy) {
        setTranslationX(getTranslationX() + dx);
        setTranslationY(getTranslationY() + dy);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }
}
