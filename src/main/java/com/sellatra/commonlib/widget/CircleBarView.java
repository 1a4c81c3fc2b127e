/*
 * Draws a circular progress ring, with a gradient arc whose sweep is the current value divided by
 * a base, and the value as centred text. Colours, sizes and the fill and no-cycle switches come
 * from XML attributes or setColor, and initPaint builds four paints from them. The fill switch
 * hides the arc and the start dot, and no-cycle turns off anti-aliasing and round caps and blanks
 * the text. setData updates the value through a ValueAnimator, and each update redraws the ring.
 * When not given an exact size, the view measures itself as the circle's diameter.
 */
package com.sellatra.commonlib.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DensityUtils;

public class CircleBarView extends View {

    private Paint arcPaint;//进度圆弧的画笔
    private Paint startCirclePaint;//起始点圆形的画笔
    private Paint arcCirclePaint;//圆环背景的画笔
    private Paint centerTextPaint;//中间的文本

    private int mArcWidth;//圆环的宽度
    private int mCircleRadius;//圆的半径
    private int mArcColor;//圆环的默认背景色
    private int mCenterTextColor;//中间文字的颜色
    private int mCenterTextSize;  //中间文字的大小
    private Rect textBoundRect;//中间文字的Rect
    private RectF arcRectF;//圆形的矩形
    /**
     * Value in use, kept to one decimal place by the animator; on screen, values from 10000 up are
     * divided by 10000 and given the suffix.
     */
    private float mCurData = 0;//当前显示的数据
    /**
     * Value that equals a full turn of the ring; for example, a current value of 25 against 100
     * sweeps 90 degrees.
     */
    private double dataBase = 100;//总数据，根据这个基数来确定圆环伸展的长度
    private String mSuffix = "";//显示的文本为数据加上后缀

    private Context context;
    private boolean fill = false;
    private boolean cbvNoCycle = false;

    private int arcStartColor;  //圆环起始的渐变色
    private int arcEndColor;    //圆环结束的颜色

    /**
     * Default colours, used when the XML leaves a colour attribute unset; setColor replaces them.
     */
    int mainColor = Color.parseColor("#FF9316");
    int arcColor = Color.parseColor("#FFECD6");

    public CircleBarView(Context context) {
        super(context);
        initView(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CircleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CircleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }


    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    OnBtnClickListener listener;

    /**
     * Attributes left unset in XML fall back to defaults: an 8dp ring, 18dp text, a 48dp radius
     * and the colours above. The array is recycled once it has been read.
     */
    private CircleBarView initView(Context context, AttributeSet mAttrs) {
        this.context = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(mAttrs, R.styleable.CircleBarView);
        if (mTypedArray != null) {
            mArcColor = mTypedArray.getColor(R.styleable.CircleBarView_cbvArcColor, arcColor);
            mArcWidth = mTypedArray.getDimensionPixelSize(R.styleable.CircleBarView_cbvArcWidth, DensityUtils.dp2px(context, 8));
            mCenterTextColor = mTypedArray.getColor(R.styleable.CircleBarView_cbvTextColor, mainColor);
            mCenterTextSize = mTypedArray.getDimensionPixelSize(R.styleable.CircleBarView_cbvTextSize, DensityUtils.dp2px(context, 18));
            mCircleRadius = mTypedArray.getDimensionPixelSize(R.styleable.CircleBarView_cbvCircleRadius, DensityUtils.dp2px(context, 48));
            arcStartColor = mTypedArray.getColor(R.styleable.CircleBarView_cbvArcStartColor, mainColor);
            arcEndColor = mTypedArray.getColor(R.styleable.CircleBarView_cbvArcEndColor, mainColor);
            fill = mTypedArray.getBoolean(R.styleable.CircleBarView_cbvFill, false);
            cbvNoCycle = mTypedArray.getBoolean(R.styleable.CircleBarView_cbvNoCycle, false);
            mTypedArray.recycle();
        }
        initPaint();
        return this;
    }

    /**
     * Paints copy their colour and style when they are built, so this must run again after any
     * colour or fill change; setColor does that. The no-cycle branch builds paints without
     * anti-aliasing or round caps. The fill branch paints the start dot in the ring colour and
     * strokes and fills the background ring.
     */
    private void initPaint() {
        if (cbvNoCycle) {
            if (fill) {
                startCirclePaint = new Paint();
                startCirclePaint.setStyle(Paint.Style.FILL);
                startCirclePaint.setColor(mArcColor);

                arcCirclePaint = new Paint();
                arcCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                arcCirclePaint.setStrokeWidth(mArcWidth);
                arcCirclePaint.setColor(mArcColor);

                arcPaint = new Paint();
                arcPaint.setStyle(Paint.Style.STROKE);
                arcPaint.setStrokeWidth(mArcWidth);
                arcPaint.setColor(mArcColor);

                centerTextPaint = new Paint();
                centerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                centerTextPaint.setColor(mCenterTextColor);
                centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                centerTextPaint.setTextSize(mCenterTextSize);
            } else {
                startCirclePaint = new Paint();
                startCirclePaint.setStyle(Paint.Style.FILL);
                startCirclePaint.setColor(arcStartColor);
                arcCirclePaint = new Paint();
                arcCirclePaint.setStyle(Paint.Style.STROKE);
                arcCirclePaint.setStrokeWidth(mArcWidth);
                arcCirclePaint.setColor(mArcColor);

                arcPaint = new Paint();
                arcPaint.setStyle(Paint.Style.STROKE);
                arcPaint.setStrokeWidth(mArcWidth);
                arcPaint.setColor(mArcColor);

                centerTextPaint = new Paint();
                centerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                centerTextPaint.setColor(mCenterTextColor);
                centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                centerTextPaint.setTextSize(mCenterTextSize);
            }
        } else {
            if (fill) {
                startCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                startCirclePaint.setStyle(Paint.Style.FILL);
                startCirclePaint.setColor(mArcColor);

                arcCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                arcCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                arcCirclePaint.setStrokeWidth(mArcWidth);
                arcCirclePaint.setColor(mArcColor);
                arcCirclePaint.setStrokeCap(Paint.Cap.ROUND);

                arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                arcPaint.setStyle(Paint.Style.STROKE);
                arcPaint.setStrokeWidth(mArcWidth);
                arcPaint.setColor(mArcColor);
                arcPaint.setStrokeCap(Paint.Cap.ROUND);

                centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                centerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                centerTextPaint.setColor(mCenterTextColor);
                centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                centerTextPaint.setTextSize(mCenterTextSize);
            } else {
                startCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                startCirclePaint.setStyle(Paint.Style.FILL);
                startCirclePaint.setColor(arcStartColor);

                arcCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                arcCirclePaint.setStyle(Paint.Style.STROKE);
                arcCirclePaint.setStrokeWidth(mArcWidth);
                arcCirclePaint.setColor(mArcColor);
                arcCirclePaint.setStrokeCap(Paint.Cap.ROUND);

                arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                arcPaint.setStyle(Paint.Style.STROKE);
                arcPaint.setStrokeWidth(mArcWidth);
                arcPaint.setColor(mArcColor);
                arcPaint.setStrokeCap(Paint.Cap.ROUND);

                centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                centerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                centerTextPaint.setColor(mCenterTextColor);
                centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                centerTextPaint.setTextSize(mCenterTextSize);
            }
        }

        arcRectF = new RectF();
        textBoundRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureDimension(widthMeasureSpec),
                measureDimension(heightMeasureSpec));
    }

    /**
     * Without an exact size the view asks for the diameter, capped under AT_MOST; for example, a
     * 48dp radius asks for 96dp, and an 80dp limit brings that down to 80dp.
     */
    private int measureDimension(int measureSpec) {
        int result = 0;
        // Get the size of the measure spec
        int size = MeasureSpec.getSize(measureSpec);
        // Get the mode of the measure specs
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            // use the diameter of the circle
            result = mCircleRadius * 2;
            if (mode == MeasureSpec.AT_MOST)
                // can't be bigger than...
                result = Math.min(result, size);
        } else {
            // If a specific size is mandated we have no options. We must comply
            // with the dimension given by the measureSpec.
            result = size;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绕中心逆时针旋转90度，使圆弧从顶部开始
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        // The rectangle is inset by half the stroke width so the stroke stays inside the radius;
        // with radius 48 and width 8, the arc's centre line lies 44 from the centre.
        arcRectF.set(getWidth() / 2f - mCircleRadius + mArcWidth / 2f, getHeight() / 2f - mCircleRadius + mArcWidth / 2f, getWidth() / 2f + mCircleRadius - mArcWidth / 2f, getHeight() / 2f + mCircleRadius - mArcWidth / 2f);
        // The full background ring is drawn first, so the progress arc is painted on top of it.
        canvas.drawArc(arcRectF, 0, 360, false, arcCirclePaint);
        if (!fill) {
            // A new SweepGradient is made on every draw, centred on the view; in the rotated
            // canvas, its start colour begins at the top, where the arc starts.
            Shader mShader = new SweepGradient(getWidth() / 2f, getHeight() / 2f, arcStartColor, arcEndColor);
            arcPaint.setShader(mShader);

            //绘制圆弧
            canvas.drawArc(arcRectF, 0, (float) (mCurData * 360 / dataBase), false, arcPaint);
            //绕中心顺时针旋转90度，恢复画布方向
            canvas.rotate(90, getWidth() / 2f, getHeight() / 2f);
            //定位到竖直方向的最上方，绘制一个圆代表起始点
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f - mCircleRadius + mArcWidth / 2f, mArcWidth / 2f, startCirclePaint);
        } else {
            // Undoing the rotation in both branches keeps the centre text upright.
            canvas.rotate(90, getWidth() / 2f, getHeight() / 2f);
        }
        float data = mCurData;
        if (data >= 10000) {
            data = data / 10000f;
            mSuffix = "万";
        } else {
            mSuffix = "";
        }

        // Trailing zeros are trimmed: 50 formats to "50.00" and becomes "50", 12.5 formats to
        // "12.50" and becomes "12.5", and 12345 becomes "1.23" followed by the suffix.
        String dataStr = String.format("%.2f", data);
        if (dataStr.endsWith(".0")) {
            dataStr = dataStr.replace(".0", "");
        } else if (dataStr.endsWith(".00")) {
            dataStr = dataStr.replace(".00", "");
        }
        if (dataStr.endsWith("0") && dataStr.contains(".")) {
            dataStr = String.format("%.1f", data);
        }
        String text = dataStr + mSuffix;
        //获取文本的矩形区域
        centerTextPaint.getTextBounds(text, 0, text.length(), textBoundRect);
        // Bounds are measured before the text is blanked, so in no-cycle mode nothing is drawn,
        // but the measured position does not change.
        if (cbvNoCycle)
            text = "";
        //绘制数据文本
        canvas.drawText(text, getWidth() / 2f - textBoundRect.width() / 2f, getHeight() / 2f + textBoundRect.height() / 2f, centerTextPaint);
    }

    /**
     * All three ring colours and the text colour are set to mainColor, so the arc becomes a flat
     * colour. The paints are rebuilt so the new colours take effect on the next draw.
     */
    public CircleBarView setColor(boolean fill, int mainColor, int arcColor) {
        this.fill = fill;
        this.mainColor = mainColor;
        this.arcColor = arcColor;
        this.mArcColor = arcColor;
        this.mCenterTextColor = mainColor;
        this.arcStartColor = mainColor;
        this.arcEndColor = mainColor;
        initPaint();
        invalidate();
        return this;
    }

    /**
     * 设定显示的数据
     *
     * @param data 需要显示的数据
     * @param base 总数据，为0时按1处理
     */
    public CircleBarView setData(float data, final double base) {
        if (0 == base) {
            dataBase = 1;
        } else {
            dataBase = base;
        }
        // The duration is 30ms for each unit of change; going from 0 to 50 runs for 1500ms.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(mCurData, data);
        mValueAnimator.setDuration((long) (30 * Math.abs(mCurData - data)));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                // Each update is rounded to one decimal place, so 12.34 is shown as 12.3.
                mCurData = Math.round(p * 10) / 10f;
                invalidate();
            }
        });
        // Because the interpolator always returns 1, every frame gets the target value, so the
        // ring jumps to the new value on the first frame.
        mValueAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return 1F;
            }
        });
        mValueAnimator.start();
        return this;
    }
}
