/*
 * Draws a two-part split bar. A light grey rounded track fills the view, and a red rounded segment
 * from the left takes param1's share of param1 + param2. Both properties invalidate when set, and
 * onDraw recomputes the paint and rectangles from the measured size on every draw.
 */
package cn.melrolin.tfblue.ui.comon.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.sellatra.commonlib.util.extension.dp2px

class HorRoundProgress : View {
    private var paint: Paint? = null
    private var rectProgressBg: RectF? = null

    var param1: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var param2: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var rf: RectF? = null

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
        rf = RectF(0f, 0f, mWidth.toFloat(), mHeight.toFloat())

        val all = param1 + param2

        // A zero sum would divide by zero, so the segment is set to null and onDraw draws the
        // track alone. With param1 3, param2 1 and width 400, the segment is 400*3/4 = 300 px.
        if (0f != all) {
            val paintRight = mWidth * (param1 / all)
            rectProgressBg = RectF(0f, 0f, paintRight, mHeight.toFloat())
        } else {
            rectProgressBg = null
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Width is taken from the parent unless it is unspecified, in which case it is 0. Height
        // is 20dp unless the parent sets it EXACTLY.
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
        //画圆角背景
        val ovalRadis = (mHeight / 2).toFloat()
        if (paint != null) paint!!.color = Color.parseColor("#F2F2F2")
        // A radius of half the height (by integer division) rounds each end into a semicircle.
        canvas.drawRoundRect(rf!!, ovalRadis, ovalRadis, paint!!)

        if (rectProgressBg != null) {
            if (paint != null) paint!!.color = Color.parseColor("#FF5051")
            val radis = (mHeight / 2).toFloat()
            canvas.drawRoundRect(rectProgressBg!!, radis, radis, paint!!)
        }
    }

    /**
     * Each property setter already invalidates, so this only sets both values in one call.
     */
    fun setAll(param1: Float, param2: Float) {
        this.param1 = param1
        this.param2 = param2
        invalidate()
    }
}
