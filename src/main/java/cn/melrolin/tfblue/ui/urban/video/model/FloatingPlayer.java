package cn.melrolin.tfblue.ui.urban.video.model;

import android.content.Context;
import android.view.ViewGroup;

import com.ksyun.media.player.KSYTextureView;

/**
 * The one live video player of the app, shared by the video pages so that playback can move
 * between them: init builds a new player view (dropping the old one), destroy stops and releases it.
 */
public class FloatingPlayer {

    private static FloatingPlayer instance;
    public KSYTextureView kSYTextureView;

    public static synchronized FloatingPlayer getInstance() {
        if (instance == null) {
            instance = new FloatingPlayer();
        }
        return instance;
    }

    public void init(Context context) {
        destroy();
        kSYTextureView = new KSYTextureView(context);
    }

    public KSYTextureView getKSYTextureView() {
        return kSYTextureView;
    }

    public void destroy() {
        if (kSYTextureView != null) {
            kSYTextureView.stop();
            kSYTextureView.release();
            if (kSYTextureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) kSYTextureView.getParent()).removeView(kSYTextureView);
            }
            kSYTextureView = null;
        }
    }
}
