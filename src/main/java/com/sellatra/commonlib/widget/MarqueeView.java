/*
 * A ViewFlipper that shows short notices as single-line text views and cycles through them with in
 * and out animations at a fixed interval. Text size, colour, interval and animation duration come
 * from XML in init. startWithText waits for the first layout, cuts one string into width-sized
 * chunks and appends them to the notices list. startWithList replaces that list instead. start()
 * then rebuilds one child per notice and begins flipping only when there are at least two.
 */
package com.sellatra.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    /**
     * True only when XML sets mvAnimDuration; otherwise each animation keeps the duration defined
     * in its own resource.
     */
    private boolean isSetAnimDuration = false;

    private int interval = 2000;
    private int animDuration = 500;
    /**
     * Stored in sp, because createTextView passes it to TextView.setTextSize(int), which reads the
     * value as sp.
     */
    private int textSize = 14;
    private int textColor = 0xffffffff;

    /**
     * startWithFixedWidth appends to this list, and setNotices swaps in the caller's list by
     * reference.
     */
    private List<String> notices;
    private Context mContext;

    public MarqueeView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = ta.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        isSetAnimDuration = ta.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = ta.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        // getDimension returns pixels, so the value is converted back with px2sp to match the sp
        // unit createTextView uses.
        if(ta.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)){
            textSize = (int)ta.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DensityUtils.px2sp(mContext, textSize);
        }
        textColor = ta.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        ta.recycle();

        setFlipInterval(interval);

        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);

    }

    /**
     * Null or empty text returns without doing anything. The listener removes itself on its first
     * callback, so it runs once, and by then getWidth reports the laid-out width.
     */
    public void startWithText(String notice) {
        if (TextUtils.isEmpty(notice)){
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startWithFixedWidth(notice, getWidth());
            }
        });
    }

    /**
     * The caller's list becomes the notices list, so later changes to it appear on the next
     * start().
     */
    public void startWithList(List<String> texts) {
        setNotices(texts);
        start();
    }

    /**
     * Splits the text into pages of limit characters. Example: at a width of 300dp and textSize
     * 14, limit is 21, so 50 characters give count 2 + 1 = 3 pages of 21, 21 and 8 characters.
     * Pages are added after any notices already in the list.
     */
    private void startWithFixedWidth(String text, int width) {
        int textLength = text.length();
        int widthDp = DensityUtils.px2dp(mContext, width);
        int limit = widthDp / textSize;
        // A width of zero dp throws, so the view must have a real width before startWithText is
        // used.
        if(widthDp == 0) throw new RuntimeException("Please set MarqueeView width !");
        if (textLength <= limit) {
            notices.add(text);
        } else {
            int count = textLength / limit + (textLength % limit != 0 ? 1 : 0);
            for (int i = 0; i < count; i++) {
                String temp = text.substring(i * limit, (i + 1) * limit < textLength ? (i + 1) * limit : textLength);
                notices.add(temp);
            }
        }
        start();
    }

    /**
     * Returns false and leaves the current children alone when there are no notices. Otherwise it
     * clears the children and adds one per notice in list order. A single notice is shown but does
     * not flip.
     */
    public boolean start() {
        if (notices == null || notices.size() == 0) {
            return false;
        }
        removeAllViews();
        Iterator<String> iterator = notices.iterator();
        while (iterator.hasNext()) {
            String notice = iterator.next();
            TextView tv = createTextView(notice);
            addView(tv);
        }
        if (notices.size() > 1) {
            startFlipping();
        }

        return true;
    }

    /**
     * Single line with an end ellipsis, so a notice longer than the width is cut off rather than
     * wrapped.
     */
    private TextView createTextView(String notice) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER);
        tv.setText(notice);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }


    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

}
