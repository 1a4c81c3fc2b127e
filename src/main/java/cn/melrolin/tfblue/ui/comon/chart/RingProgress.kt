/*
 * Draws a ring chart of three counts (occur, finish, close) with their total printed in the
 * centre. Each setter stores counts and calls invalidate so onDraw runs again. onMeasure stores
 * the size in mWidth and mHeight, and onDraw rebuilds the arc rectangle and paint from them before
 * drawing the three arcs end to end.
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

class RingProgress : View {

    private var occur = 0
    private var finish = 0
    private var close = 0

    constructor(context: Context, occur: Int, finish: Int, close: Int) : super(context) {
        this.occur = occur
        this.finish = finish
        this.close = close
    }

    constructor(context: Context) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mWidth = 0

    private var mHeight = 0

    /**
     * Serves both as the ring's stroke width and as the inset of rf on every side; a stroke is
     * centred on the oval's edge, so half of it falls outside rf and half a ring width stays clear
     * of the view's edge.
     */
    private val ringWidth = dp2px(20f).toFloat()

    private var rf: RectF? = null

    private var paint: Paint? = null

    private fun init() {
        rf = RectF(ringWidth, ringWidth, (mWidth - ringWidth), (mHeight - ringWidth))
        paint = Paint()
        paint?.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Width takes the offered size for EXACTLY and AT_MOST, and 0 under UNSPECIFIED.
        mWidth =
            if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) widthMeasureSpecSize else 0
        // With AT_MOST, the height follows the width but no more than offered, so wrap_content
        // gives a square (400 wide, 300 offered gives 300). UNSPECIFIED copies the width, and
        // EXACTLY keeps the given size.
        mHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> minOf(mWidth, heightMeasureSpecSize)
            MeasureSpec.UNSPECIFIED -> mWidth
            else -> heightMeasureSpecSize
        }
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        init()
        canvas.drawColor(Color.TRANSPARENT)
        val sum = occur + finish + close
        // Each nonzero count gets its share of 360 degrees plus 0.1, so neighbouring arcs overlap
        // slightly. For example, 1, 1 and 2 give sum 4 and angles 90.1, 90.1 and 180.1. A zero
        // count skips the division, so all zeros never divide by 0.
        val occurAngle = if (occur == 0) 0f else (occur * 360f / sum + 0.1f)
        val finishAngle = if (finish == 0) 0f else (finish * 360f / sum + 0.1f)
        val closeAngle = if (close == 0) 0f else (close * 360f / sum + 0.1f)
        //绘文字
        paint?.style = Paint.Style.FILL_AND_STROKE
        paint?.color = Color.parseColor("#747785")
        paint?.textAlign = Paint.Align.CENTER
        paint?.textSize = dp2px(22f).toFloat()
        paint?.typeface = Typeface.DEFAULT_BOLD
        // The baseline sits half of dp2px(22f), the text size, below the vertical centre, so the
        // digits appear roughly centred.
        canvas.drawText(
            sum.toString(),
            mWidth.toFloat() / 2,
            (mHeight.toFloat() + dp2px(22f)) / 2,
            paint!!
        )
        //绘 occur 段
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = ringWidth
        paint?.color = Color.parseColor("#FF9316")
        // Angle 90 is the bottom of the oval and arcs sweep clockwise. finish starts where occur
        // ends, and close starts after both.
        canvas.drawArc(rf!!, 90f, occurAngle, false, paint!!)
        //绘 finish 段
        paint?.color = Color.parseColor("#2070F4")
        canvas.drawArc(rf!!, 90f + occurAngle, finishAngle, false, paint!!)
        //绘 close 段
        paint?.color = Color.parseColor("#46D868")
        canvas.drawArc(rf!!, 90f + occurAngle + finishAngle, closeAngle, false, paint!!)
    }

    fun setAll(occur: Int, finish: Int, close: Int) {
        this.occur = occur
        this.finish = finish
        this.close = close
        invalidate()
    }

    fun setOccur(occur: Int) {
        this.occur = occur
        invalidate()
    }

    fun setFinish(finish: Int) {
        this.finish = finish
        invalidate()
    }

    fun setClose(close: Int) {
        this.close = close
        invalidate()
    }
}
