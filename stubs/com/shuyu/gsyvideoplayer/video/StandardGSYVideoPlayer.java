// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a plain view with a title, back and fullscreen button and
// a player's state, but no decoding. startPlayLogic() reports prepared on the main thread; a tap on the picture
// is reported as onClickBlank; window fullscreen is only a state, left with onQuitFullscreen.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Nothing is decoded and no controls are drawn, so the progress listener and lock listener are
 * stored but never called; window fullscreen only records this player and swaps the button image,
 * without moving the view into a full-screen window as the library does.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static StandardGSYVideoPlayer windowFull;
    private final TextView titleTextView;
    private final ImageView backButton, fullscreenButton;
    private String url, title;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;
    private int shrinkImageRes, enlargeImageRes;
    private boolean playing;
    private long position;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xFFFFFFFF);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            if (callBack != null) callBack.onClickBlank(this.url, this.title);
        });
    }

    public void setUp(String url, String title, GSYSampleCallBack callBack, LockClickListener lockClickListener) {
        this.url = url;
        this.title = title;
        this.callBack = callBack;
        this.lockClickListener = lockClickListener;
        titleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        fullscreenButton.setImageResource(res);
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void startPlayLogic() {
        if (url == null) return;
        playing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) callBack.onPrepared(url, title);
        });
    }

    public boolean isInPlayingState() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume(boolean seek) {
        if (url != null) playing = true;
    }

    public void release() {
        playing = false;
        position = 0;
        if (windowFull == this) windowFull = null;
    }

    /**
     * Ignores the context and bar flags and returns this same view, where the library builds and
     * returns a new full-screen player.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        windowFull = this;
        fullscreenButton.setImageResource(shrinkImageRes);
        return this;
    }

    public static boolean quitWindowFullscreen() {
        StandardGSYVideoPlayer player = windowFull;
        if (player == null) return false;
        windowFull = null;
        player.fullscreenButton.setImageResource(player.enlargeImageRes);
        if (player.callBack != null) player.callBack.onQuitFullscreen(player.url, player.title);
        return true;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (windowFull != this) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (windowFull == this) {
            quitWindowFullscreen();
        }
    }
}
