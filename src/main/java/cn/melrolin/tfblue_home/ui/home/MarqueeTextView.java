/*
 * Cycles through an array of strings by reposting one Runnable on the view's own message queue
 * every INTERVAL milliseconds. setTextArraysAndClickListener cancels any pending run, shows the
 * first string and starts the timer again. The Runnable and the click lambda share index, so the
 * position they report is always that of the string currently set.
 */
package cn.melrolin.tfblue_home.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that shows its texts one after another, each scrolling across when too long
 * (the platform marquee), moving on every five seconds. A tap reports the index of the text
 * shown. releaseResources stops the cycling.
 */
public class MarqueeTextView extends AppCompatTextView {

    public interface MarqueeTextViewClickListener {
        void onClick(View view, int position);
    }

    private static final long INTERVAL = 5000;
    private String[] textArrays = new String[0];
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one string the Runnable stops rescheduling itself, so a single text
            // stays put. With three strings, index goes 0, 1, 2, 0 and so on.
            if (textArrays.length > 1) {
                index = (index + 1) % textArrays.length;
                setText(textArrays[index]);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // The marquee scrolls only while the view is selected or focused; the repeat limit of -1
        // makes it repeat without end.
        setSelected(true);
    }

    public void setTextArraysAndClickListener(String[] textArrays, final MarqueeTextViewClickListener listener) {
        // Removing the pending run first keeps a second call from leaving two timers running at
        // once.
        removeCallbacks(next);
        this.textArrays = textArrays == null ? new String[0] : textArrays;
        index = 0;
        setText(this.textArrays.length > 0 ? this.textArrays[0] : "");
        // The lambda reads index when tapped, not when it is set, so it follows the cycling.
        setOnClickListener(listener == null ? null : v -> listener.onClick(v, index));
        // The first switch happens INTERVAL milliseconds from now. With fewer than two strings the
        // Runnable runs once and ends.
        postDelayed(next, INTERVAL);
    }

    public void releaseResources() {
        removeCallbacks(next);
    }
}
