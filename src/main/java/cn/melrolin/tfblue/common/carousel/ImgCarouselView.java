/*
 * Keeps the image ids in its own list and shows one at a time in a full-size, centre-cropped
 * ImageView. The next runnable advances the index, wrapping with modulo, and posts itself again.
 * One chain of posts therefore runs until removeCallbacks cancels it. Attach, setPlaying and
 * detach each remove any pending post before deciding whether to start a new chain.
 */
package cn.melrolin.tfblue.common.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that shows its images (drawable or mipmap ids) one after another, changing every
 * three seconds while it is attached to a window.
 */
public class ImgCarouselView extends FrameLayout {

    private static final long INTERVAL = 3000;
    private final List<Integer> datas = new ArrayList<>();
    private final ImageView imageView;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!datas.isEmpty()) {
                // With three images, index 2 becomes (2 + 1) % 3 = 0, so it wraps back to the
                // first image.
                index = (index + 1) % datas.size();
                imageView.setImageResource(datas.get(index));
            }
            // The runnable is reposted even when the list is empty, so images given later through
            // setDatas start changing without a restart.
            postDelayed(this, INTERVAL);
        }
    };

    public ImgCarouselView(Context context) {
        this(context, null);
    }

    public ImgCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Copies the ids into the view's own list and restarts at the first image; an empty list
     * leaves the image last shown in place.
     */
    public void setDatas(List<Integer> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        index = 0;
        if (!this.datas.isEmpty()) {
            imageView.setImageResource(this.datas.get(0));
        }
    }

    /**
     * Stops the image changes (false), or starts them again from now (true).
     */
    public void setPlaying(boolean playing) {
        removeCallbacks(next);
        if (playing) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from starting a second chain, which would change
        // images twice as often.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
