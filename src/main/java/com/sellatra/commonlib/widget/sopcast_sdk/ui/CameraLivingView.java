/*
 * Shows a text summary of the camera state in place of camera frames and drives a recording
 * through the packer given to it. init() must come before the view is attached, since
 * onAttachedToWindow marks the camera open only if init ran and the device has some camera, then
 * reports success or failure to the camera listener. start() needs that open state, sets living,
 * starts the packer and tells the living-start listener; stop() ends packer and sender, and
 * release() also clears the open and init flags. Each state change rebuilds the preview text
 * through showState().
 */
package com.sellatra.commonlib.widget.sopcast_sdk.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatra.commonlib.widget.sopcast_sdk.camera.CameraListener;
import com.sellatra.commonlib.widget.sopcast_sdk.configuration.CameraConfiguration;
import com.sellatra.commonlib.widget.sopcast_sdk.configuration.VideoConfiguration;
import com.sellatra.commonlib.widget.sopcast_sdk.entity.Watermark;
import com.sellatra.commonlib.widget.sopcast_sdk.stream.sender.rtmp.RtmpSender;
import com.sellatra.commonlib.widget.sopcast_sdk.utils.RtmpFlvPacker;
import com.sellatra.commonlib.widget.sopcast_sdk.utils.SopCastLog;
import com.sellatra.commonlib.widget.sopcast_sdk.video.effect.Effect;

/**
 * Stand-in for the camera live view (the camera is a device this build can't drive): a plain
 * preview area with the watermark in its corner and the chosen effect applied. It reports whether
 * the device has a camera, records the stream through the packer while living, and keeps the
 * camera state (facing, torch, focus, mute, bit rate) the screen switches.
 */
public class CameraLivingView extends FrameLayout {
    private static final String TAG = "CameraLivingView";
    private final TextView preview;
    private final ImageView watermarkView;
    /**
     * Built from the builder's defaults so showState can read facing before any configuration is
     * set.
     */
    private CameraConfiguration cameraConfiguration = new CameraConfiguration.Builder().build();
    private VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().build();
    private CameraListener cameraListener;
    private LivingStartListener livingStartListener;
    private RtmpFlvPacker packer;
    private RtmpSender sender;
    /**
     * Only autoFocus starts true. cameraOpen changes only on attach and in release, living only in
     * start and stop.
     */
    private boolean initialized, cameraOpen, living, paused, muted, torch, autoFocus = true;
    /**
     * Stays 0 until setVideoConfiguration copies in maxBps or setVideoBps accepts a value.
     */
    private int videoBps;

    public interface LivingStartListener {
        void startError(int error);

        void startSuccess();
    }

    public CameraLivingView(Context context) {
        this(context, null);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new TextView(context);
        preview.setBackgroundColor(Color.parseColor("#202124"));
        preview.setTextColor(Color.WHITE);
        preview.setGravity(Gravity.CENTER);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        watermarkView = new ImageView(context);
        addView(watermarkView, new LayoutParams(0, 0));
    }

    public void init() {
        initialized = true;
        showState();
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
        cameraConfiguration = configuration;
        showState();
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        videoConfiguration = configuration;
        videoBps = configuration.maxBps;
    }

    public void setWatermark(Watermark watermark) {
        watermarkView.setImageBitmap(watermark.markImg);
        int gravity;
        // Orientation 1, 2 and 3 give top-start, top-end and bottom-start; any other value, 0
        // included, gives bottom-end. Start and end follow layout direction, so they swap sides in
        // right-to-left layouts.
        switch (watermark.orientation) {
            case 1: gravity = Gravity.TOP | Gravity.START; break;
            case 2: gravity = Gravity.TOP | Gravity.END; break;
            case 3: gravity = Gravity.BOTTOM | Gravity.START; break;
            default: gravity = Gravity.BOTTOM | Gravity.END; break;
        }
        LayoutParams lp = new LayoutParams(watermark.width, watermark.height, gravity);
        // The same margins go on both sides, but only those on the edges the gravity pins the mark
        // to move it.
        lp.setMargins(watermark.hMargin, watermark.vMargin, watermark.hMargin, watermark.vMargin);
        watermarkView.setLayoutParams(lp);
    }

    public void setCameraOpenListener(CameraListener listener) {
        cameraListener = listener;
    }

    public void setLivingStartListener(LivingStartListener listener) {
        livingStartListener = listener;
    }

    public void setPacker(RtmpFlvPacker packer) {
        this.packer = packer;
    }

    public void setSender(RtmpSender sender) {
        this.sender = sender;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Evaluated on every attach: if init() has not run, or release() ran since, the camera
        // counts as failed even on a device with one, e.g. attaching before init gives
        // onOpenFail(1).
        cameraOpen = initialized && getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (cameraListener != null) {
            if (cameraOpen) cameraListener.onOpenSuccess();
            else cameraListener.onOpenFail(1);
        }
        showState();
    }

    /** Starts recording the stream; the screen starts it once the server link is up. */
    public void start() {
        // Refused with error 1 while the camera is not open; no state changes.
        if (!cameraOpen) {
            if (livingStartListener != null) livingStartListener.startError(1);
            return;
        }
        if (living) return;
        living = true;
        // The packer's start closes any file it already has open and writes a fresh header, so
        // each accepted start begins a new recording.
        if (packer != null) packer.start();
        SopCastLog.d(TAG, "living start, bps " + videoBps);
        showState();
        if (livingStartListener != null) livingStartListener.startSuccess();
    }

    public void stop() {
        if (packer != null) packer.stop();
        if (sender != null) sender.stop();
        living = false;
        showState();
    }

    public void pause() {
        // Only the label changes; living stays true and the packer keeps its file open.
        paused = true;
        showState();
    }

    public void resume() {
        paused = false;
        showState();
    }

    public void release() {
        stop();
        cameraOpen = false;
        initialized = false;
    }

    public void mute(boolean mute) {
        muted = mute;
        showState();
    }

    public void switchCamera() {
        // Only facing and orientation carry over; every other setting of the old configuration
        // returns to the builder's default.
        CameraConfiguration.Facing facing = cameraConfiguration.facing == CameraConfiguration.Facing.BACK
                ? CameraConfiguration.Facing.FRONT : CameraConfiguration.Facing.BACK;
        cameraConfiguration = new CameraConfiguration.Builder().setFacing(facing)
                .setOrientation(cameraConfiguration.orientation).build();
        showState();
        if (cameraListener != null) cameraListener.onCameraChange();
    }

    public void switchTorch() {
        torch = !torch;
        showState();
    }

    public void switchFocusMode() {
        autoFocus = !autoFocus;
        showState();
    }

    public void setEffect(Effect effect) {
        Paint paint = new Paint();
        // A null effect, or one whose filter is null such as NullEffect, clears the filter; the
        // hardware layer's paint applies it to the whole preview, background and text.
        paint.setColorFilter(effect == null ? null : effect.getColorFilter());
        preview.setLayerType(LAYER_TYPE_HARDWARE, paint);
    }

    /** Takes a new bit rate (kbps) when it lies in the configured range. */
    public boolean setVideoBps(int bps) {
        // Bounds are inclusive: with a range of 300 to 800, both 300 and 800 are taken, while 801
        // returns false and leaves videoBps as it was.
        if (bps < videoConfiguration.minBps || bps > videoConfiguration.maxBps) return false;
        videoBps = bps;
        SopCastLog.d(TAG, "bps " + bps);
        return true;
    }

    private void showState() {
        StringBuilder sb = new StringBuilder();
        sb.append(cameraConfiguration.facing == CameraConfiguration.Facing.BACK ? "后置摄像头" : "前置摄像头");
        // The pause label appears only while living; pausing before start still shows the
        // not-started label.
        sb.append(living ? (paused ? " · 已暂停" : " · 直播中") : " · 未开始");
        if (muted) sb.append(" · 静音");
        if (torch) sb.append(" · 闪光灯");
        sb.append(autoFocus ? " · 自动对焦" : " · 手动对焦");
        preview.setText(sb);
    }
}
