// Stand-in for youth Banner 1.x: shows the images it is given, one at a time, each put into its ImageView by the
// code's ImageLoader; auto-play moves to the next image every few seconds, and a tap reports the position shown.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY_MS = 2000;
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int current;
    private boolean playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing || imageViews.isEmpty()) return;
            show((current + 1) % imageViews.size());
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom XML attributes are ignored here, so layout settings such as the delay or indicator
     * style have no effect, unlike the library, which reads them from attrs.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        if (images != null) this.images.addAll(images);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(i), view);
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) listener.OnBannerClick(position);
            });
            imageViews.add(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(0);
        startAutoPlay();
        return this;
    }

    /**
     * Switches images only by visibility, with no sliding page or indicator, unlike the library's
     * ViewPager-based banner.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        playing = true;
        postDelayed(next, DELAY_MS);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }
}
