/*
 * Draws a row of page indicators: circles by default, or with the `indicatorHome2` attribute, thin
 * rounded bars where the selected one is wider. Colours, gravity, the dot size in dp and the style
 * come from XML attributes read once in the constructor. `setIndicatorCount` and
 * `setCurrentIndicator` then drive `onDraw`. Only `setCurrentIndicator` requests a redraw, so the
 * count should be set first.
 */
package com.sellatra.commonlib.widget.pagemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DensityUtils;

public class IndicatorView extends View {

    private int indicatorWidth = 0;//指示器宽度
    private int gravity = 0;//对齐方式
    private int indicatorCount = 0;//指示器个数
    private int currentIndicator = 0;//当前选择指示

    private int indicatorColor;//指示器颜色
    private int indicatorColorSelected;//指示器选中颜色
    private boolean indicatorHome2;//indicatorHome样式
    private Paint mPaint;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * `init` sets black defaults first, so attribute values override them. Without attributes,
     * width and count stay 0 and nothing visible is drawn.
     */
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            indicatorColor = a.getColor(R.styleable.IndicatorView_indicatorColor, Color.rgb(0, 0, 0));
            indicatorColorSelected = a.getColor(R.styleable.IndicatorView_indicatorColorSelected, Color.rgb(0, 0, 0));
            indicatorHome2 = a.getBoolean(R.styleable.IndicatorView_indicatorHome2, false);
            // The attribute is read as an integer in dp and stored in px, e.g. 5 at density 2.0
            // gives 10.
            indicatorWidth = PageMenuScreenUtil.dip2px(context, a.getInt(R.styleable.IndicatorView_indicatorWidth, 0));
            // 0 centres, 1 aligns left and 2 aligns right; any other value keeps the centred
            // position set before the switch.
            gravity = a.getInt(R.styleable.IndicatorView_gravity, 0);
            a.recycle();
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Indicator
        indicatorColor = Color.rgb(0, 0, 0);
        indicatorColorSelected = Color.rgb(0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        int indicatorWidthHome2 = 0;
        // In bar style both the dot size and the extra width of the selected bar are forced to
        // 8dp, overriding the XML width.
        if (indicatorHome2) {
            indicatorWidthHome2 = DensityUtils.dp2px(8);
            indicatorWidth = DensityUtils.dp2px(8);
        }
        // Total row width is n items plus n-1 equal gaps, plus the selected bar's extra, e.g. 3
        // dots of 10px give 50px.
        int width2 = indicatorWidth * (indicatorCount * 2 - 1) + indicatorWidthHome2;
        if (indicatorCount > 0) {
            for (int i = 0; i < indicatorCount; i++) {
                boolean isSelected = false;
                if (i == currentIndicator) {
                    mPaint.setColor(indicatorColorSelected);
                    isSelected = true;
                } else {
                    mPaint.setColor(indicatorColor);
                    isSelected = false;
                }
                // x
                int marginLeft = (width - width2) / 2;
                // Items sit two widths apart, e.g. 3 dots of 10px in a 110px view start at x = 30,
                // 50 and 70.
                int x = marginLeft + (i * 2 * indicatorWidth);
                switch (gravity) {
                    case 0://gravity_center
                        x = marginLeft + (i * 2 * indicatorWidth);
                        break;
                    case 1://gravity_left
                        x = (i * 2 * indicatorWidth);
                        break;
                    case 2://gravity_right
                        x = (width - width2) + (i * 2 * indicatorWidth);
                        break;
                }
                // The selected bar is wider, so items after it are pushed right by that extra
                // width to keep gaps even.
                if (indicatorHome2) {
                    if (i > currentIndicator && i != indicatorColor && currentIndicator != 0) {
                        x += indicatorWidthHome2;
                    }
                    // With the first item selected, every other item lies after it and is shifted.
                    if (currentIndicator == 0 && i != currentIndicator) {
                        x += indicatorWidthHome2;
                    }
                }
                // y
                int y = (height - indicatorWidth) / 2;
                // 选中项加宽
                int halfWidth = 0;
                if (isSelected) {
                    halfWidth = indicatorWidthHome2;
                }
                // Vertically centred square used for the circle; the selected item gets the extra
                // width, which is 0 outside bar style.
                RectF rect = new RectF(x, y, x + indicatorWidth + halfWidth, y + indicatorWidth);
                if (!indicatorHome2) {
                    canvas.drawOval(rect, mPaint);//画圆
                } else {
                    int defaultHeight = DensityUtils.dp2px(2);
                    // Bar style ignores the dot height and draws a 2dp-tall bar centred in the
                    // view.
                    int offsetY = (height - defaultHeight) / 2;
                    int elseOffset = 0;
                    if (isSelected) {
                        elseOffset = indicatorWidthHome2;
                    }
                    RectF rectHome2 = new RectF(x, offsetY, x + indicatorWidth + elseOffset, offsetY + defaultHeight);
                    canvas.drawRoundRect(rectHome2, defaultHeight, defaultHeight, mPaint);
                }
            }
        }
    }

    public void setIndicatorCount(int count) {
        this.indicatorCount = count;
    }

    /**
     * Stores the selection and asks the handler to invalidate rather than redrawing directly.
     */
    public void setCurrentIndicator(int position) {
        this.currentIndicator = position;
        handler.sendEmptyMessage(18);
    }

    /**
     * A no-argument `Handler` binds to the looper of the thread that builds the view, so
     * `invalidate` runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 18) {
                invalidate();
            }
        }

    };
}
