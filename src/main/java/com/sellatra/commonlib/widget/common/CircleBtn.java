/*
 * A text button with a rounded outline stroke. Colors, text, corner radius, padding and text size
 * come from built-in defaults, the XML attributes read in init, or the constructor and setter
 * arguments. Every change to the text, size or color feeds back into setPadding, which centers
 * short text inside a minimum width. onDraw then strokes the outline with lineColor and draws the
 * text on top of it.
 */
package com.sellatra.commonlib.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

public class CircleBtn extends AppCompatTextView {
    private Paint paint = new Paint();
    private String value;
    int textColor;
    /**
     * Chained assignment gives both colors the same default. The three-argument constructor
     * overwrites only textColor afterwards, so lineColor keeps this default there.
     */
    int lineColor = textColor = KayoUtils.getColor(R.color.colorPrimaryLite);
    /**
     * Field initializers run after super(), so getResources() is available to dp2px here.
     */
    float rx = dp2px(5);
    private float srokeWidth = dp2px(1);
    private float paddingT = dp2px(1);
    private float paddingL = dp2px(4);
    int windowColor = KayoUtils.getColor(R.color.windowColorWhite);
    private float minWith = dp2px(40);
    private int textSize = (int) dp2px(14);

    public CircleBtn(Context context) {
        super(context);
        init(context, null);
    }

    public CircleBtn(Context context, int textColor, String value) {
        super(context);
        this.textColor = textColor;
        this.value = value;
        init(context, null);
    }

    public CircleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Pixel dimensions fall back to the dp-derived field values, truncated to int by the
            // casts.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBtn);
            if (typedArray != null) {
                value = typedArray.getString(R.styleable.CircleBtn_cbMsg);
                windowColor = typedArray.getColor(R.styleable.CircleBtn_cbBackground, KayoUtils.getColor(R.color.white));
                textColor = typedArray.getColor(R.styleable.CircleBtn_cbColor, KayoUtils.getColor(R.color.dark_grey));
                // The outline color defaults to the text color just read.
                lineColor = typedArray.getColor(R.styleable.CircleBtn_cbLineColor, textColor);
                rx = typedArray.getDimensionPixelSize(R.styleable.CircleBtn_crbRadius, (int) rx);
                paddingT = typedArray.getDimensionPixelSize(R.styleable.CircleBtn_cbPaddingTop, (int) paddingT);
                paddingL = typedArray.getDimensionPixelSize(R.styleable.CircleBtn_cbPaddingLeft, (int) paddingL);
                textSize = typedArray.getDimensionPixelSize(R.styleable.CircleBtn_crbTextSize, textSize);
                typedArray.recycle();
            }

        }
        setGravity(1 << 2);
        setText(value);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setPadding();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero color is treated as unset, so the stroke follows the text color.
        if (lineColor == 0) {
            lineColor = textColor;
        }
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);//设置空心的
        paint.setStrokeWidth(srokeWidth);
        paint.setAntiAlias(true);
        // The rectangle is inset by half a stroke on the top and left and by 1.5 strokes on the
        // bottom and right. For example, with a 3px stroke and a width of 100, x runs from 1.5 to
        // 95.5.
        RectF rect = new RectF(srokeWidth / 2, srokeWidth / 2, getWidth() - srokeWidth * 1.5f, getHeight() - srokeWidth * 1.5f);
        canvas.drawRoundRect(rect, rx, rx, paint);
        // The outline is drawn before super.onDraw so the text paints over it.
        super.onDraw(canvas);
    }

    public float dp2px(float dpVal) {
        // The 0.5 is added but the result is not truncated. For example, density 3 and 5dp give
        // 15.5.
        return (float) (getResources().getDisplayMetrics().density * dpVal + 0.5);
    }

    public void setRadius(float rx) {
        this.rx = dp2px(rx);
        invalidate();
    }

    public CircleBtn setMsg(String value) {
        // Empty text is ignored and leaves the current label unchanged.
        if (SysUtil.isStrEmpty(value)) return this;
        this.value = value;
        this.setText(value);
        this.setTextColor(textColor);
        setPadding();
        invalidate();
        return this;
    }

    public CircleBtn setMsg(String value, int textColor, int lineColor) {
        if (SysUtil.isStrEmpty(value)) return this;
        this.value = value;
        this.textColor = textColor;
        this.lineColor = lineColor;
        this.setText(value);
        this.setTextColor(textColor);
        setLineColor(lineColor);
        invalidate();
        return this;
    }

    public CircleBtn setTextSize(int sp) {
        // The overload takes sp, then reads the resulting pixel size back so textSize stays in
        // pixels like the rest of the class.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        this.textSize = (int) getTextSize();
        setPadding();
        invalidate();
        return this;
    }

    public CircleBtn setMsgColor(int msgColor) {
        // The outline is recolored along with the text.
        textColor = lineColor = msgColor;
        this.setTextColor(msgColor);
        setPadding();
        invalidate();
        return this;
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /**
     * 设置两边边距
     */
    private void setPadding() {
        // The width of the current text decides the horizontal padding, so this must run after
        // setText and setTextSize.
        float len = getPaint().measureText(getText().toString());
        int padding = (int) (paddingL * 2);
        //设置居中
        if (minWith - len - paddingL * 4 > 0) {
            // This pads the text out to exactly minWith. At density 2, minWith is 80.5 and
            // paddingL is 8.5; 30px of text passes the check (80.5 − 30 − 34 = 16.5) and gets
            // padding (int) 25.25 = 25 on each side.
            padding = (int) ((minWith - len) / 2);
        }
        // Integer division here. At density 2, paddingT 2.5 and stroke 2.5 both become 2, giving
        // top 0 and bottom 2.
        this.setPadding(padding, (int) paddingT / 2 - (int) srokeWidth / 2, padding, (int) paddingT / 2 + (int) srokeWidth / 2);
    }
}
