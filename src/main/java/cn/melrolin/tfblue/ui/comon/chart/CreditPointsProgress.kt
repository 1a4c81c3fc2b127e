/*
 * Draws a score gauge as a 270° ring. A light grey track runs clockwise from 135° (lower left) to
 * 45°, then a green arc from the same start sweeps score/allScore of 270°. onDraw rebuilds the
 * oval and paint from the last measured size on every draw, and each setter stores its value and
 * invalidates.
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

class CreditPointsProgress : View {
    private var paint: Paint? = null
    private val ringWidth = dp2px(2f).toFloat()
    private var rf: RectF? = null
    private var score = 0 //积分
    private var allScore = 100 //最大分值

    private var mWidth = 0
    private var mHeight = 0

    constructor(context: Context) : super(context) {}

    /**
     * Sets the values before the first draw, without invalidating, for views built in code.
     */
    constructor(context: Context, score: Int, allScore: Int) : super(context) {
        this.score = score
        this.allScore = allScore
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private fun init() {
        // Insetting by the full stroke width keeps the stroke, which is centered on the oval,
        // inside the view bounds.
        rf = RectF(ringWidth, ringWidth, mWidth - ringWidth, (mHeight - ringWidth).toFloat())
        paint = Paint()
        paint!!.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Width comes from the parent for AT_MOST or EXACTLY and is 0 when unspecified. Height is
        // forced to 20dp unless the parent gives it EXACTLY.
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
        // A score of 30 out of 100 sweeps 30*270/100 = 81°, and the zero check skips the division.
        val lengthProgress = if (score == 0) 0f else (score * 270f / allScore)

        if (paint != null) paint!!.style = Paint.Style.STROKE
        if (paint != null) paint!!.strokeWidth = ringWidth
        if (paint != null) paint!!.color = Color.parseColor("#EEEEEE")
        canvas.drawArc(rf!!, 135.toFloat(), 270.toFloat(), false, paint!!)
        if (paint != null) paint!!.color = Color.parseColor("#38E342")
        canvas.drawArc(rf!!, 135.toFloat(), lengthProgress, false, paint!!)
    }

    fun setAll(score: Int, allScore: Int) {
        this.score = score
        this.allScore = allScore
        invalidate()
    }

    fun setScore(score: Int) {
        this.score = score
        invalidate()
    }

    fun setAllScore(allScore: Int) {
        this.allScore = allScore
        invalidate()
    }
}
