/*
 * Draws a blue horizontal bar with a rounded right end and labels it in bold with the count
 * followed by 方. The bar's width is currentCount/maxCount of three quarters of the view width.
 * onDraw rebuilds the paint and bar rectangle from the measured size each time, and both
 * properties invalidate when set. Height defaults to 20dp unless the parent gives it EXACTLY.
 */
package cn.melrolin.tfblue.ui.comon.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.sellatra.commonlib.util.extension.dp2px

class HorAngleRoundProgress : View {
    private var paint: Paint? = null
    private var rectProgressBg: RectF? = null
    var maxCount: Float = 100f
        set(value) {
            field = value
            invalidate()
        }
    var currentCount: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var mWidth = 0
    private var mHeight = 0

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private fun init() {
        paint = Paint()
        paint!!.isAntiAlias = true
        // This uses integer math, so a width of 400 gives 300, and a count of 50 out of 100 makes
        // a 150 px bar.
        val paintRight = mWidth * 3 / 4
        // A zero count still shows a stub 1.5 times the height wide.
        rectProgressBg = if (currentCount == 0f)
            RectF(0f, 0f, (mHeight * 1.5f), mHeight.toFloat())
        else
            RectF(0f, 0f, ((currentCount / maxCount) * paintRight), mHeight.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        mWidth = if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY)
            widthSize
        else
            0

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
            heightSize = dp2px(20f)
        mHeight = heightSize

        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        init()
        canvas.drawColor(Color.TRANSPARENT)
        //画进度背景
        val radis = (mHeight / 2).toFloat()
        if (paint != null) paint!!.color = Color.parseColor("#1E6FF4")
        canvas.drawRoundRect(rectProgressBg!!, radis, radis, paint!!)

        // A square one height wide covers the bar's rounded left corners, so only the right end
        // looks rounded.
        canvas.drawRect(0f, 0f, mHeight.toFloat(), mHeight.toFloat(), paint!!)

        //画进度条上的文字
        if (paint != null) paint!!.textAlign = Paint.Align.LEFT
        if (paint != null) paint!!.textSize = dp2px(13f).toFloat()
        if (paint != null) paint!!.typeface = Typeface.DEFAULT_BOLD
        // The label uses the bar paint, so it is also blue. A zero count prints as an integer at
        // twice the height plus 5dp. Any other count prints in Float form (50f as 50.0) 5dp right
        // of the bar. In both cases the baseline sits 2dp above the bottom.
        if (currentCount == 0f) {
            canvas.drawText("${currentCount.toInt()}方", 2f * mHeight + dp2px(5f), rectProgressBg?.bottom!! - dp2px(2f), paint!!)
        } else {
            canvas.drawText("${currentCount}方", rectProgressBg?.right!! + dp2px(5f), rectProgressBg?.bottom!! - dp2px(2f), paint!!)
        }
    }

    fun setAll(maxCount: Float, currentCount: Float) {
        this.maxCount = maxCount
        this.currentCount = currentCount
        invalidate()
    }
}
