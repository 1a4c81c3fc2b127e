/*
 * Draws a ring split between two counts: an orange arc for occurCount starting at the bottom,
 * followed clockwise by a blue arc for finishCount, each sized by its share of their sum.
 * onMeasure stores the size in mWidth and mHeight, and onDraw rebuilds the arc rectangle and paint
 * from them through init on every draw. setData replaces both counts and invalidates the view to
 * redraw it. When both counts are zero, it draws centered text and fills the oval with a
 * translucent blue instead of the arcs.
 */
package com.sellatra.commonlib.widget.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.sellatra.commonlib.util.extension.dp2px

/**
 * 环形进度
 */
class RingProgress2 : View {


    /***已发生数量*/
    private var occurCount = 0

    /**  已完成数量*/
    private var finishCount = 0
    /**
     * 画笔
     */
    private var paint: Paint? = null
    /**
     * 环的宽度
     */
    private val ringWidth = 12f.dp2px().toFloat()

    /**
     * 宽度
     */
    private var mWidth = 0
    /**
     * 高度
     */
     private var mHeight = 0
     /**
      * Recreated by init on each draw from the latest measured size.
      */
     private var rf: RectF? = null//圆弧信息


    constructor(context: Context) : super(context)


    /**
     * Sets the counts before the first draw, so no setData call is needed to show them.
     */
    constructor(context: Context, occur: Int, finish: Int, close: Int) : super(context) {
        this.occurCount = occur
        this.finishCount = finish
    }

    /**
     * Counts start at zero here, so the no-data state shows until setData is called.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Insets the oval by ringWidth on every side; the stroke is centred on this line, so half of
     * ringWidth stays free at each edge. Example: a 200px square with ringWidth 36px gives the
     * rect 36,36 to 164,164.
     */
    private fun init() {
        rf = RectF(
            ringWidth,  // x,   左
            ringWidth,  // y,  上
            mWidth - ringWidth, // r, 右
            mHeight - ringWidth// b,   下
        )
        // A fresh Paint each draw, so no style or colour carries over from the previous frame.
        paint = Paint().apply {
            isAntiAlias = true
        }//抗锯齿
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthsize = MeasureSpec.getSize(widthMeasureSpec)
        var heightsize = MeasureSpec.getSize(heightMeasureSpec)
        var width = 0
        var height = 0
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            width = widthsize
        }

        // Without an exact height the view is as tall as it is wide (at most the height given),
        // so the ring inset by ringWidth fits; an UNSPECIFIED width stays 0.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // Example: an AT_MOST width of 300 and an AT_MOST height of 200 give a height of 200;
            // an UNSPECIFIED height of any size gives 300.
            height = if (heightMode == MeasureSpec.AT_MOST) minOf(width, heightsize) else width
        } else {
            height = heightsize
        }

        mWidth = width
        mHeight = height
        // Called after super.onMeasure, so these sizes replace the ones it set.
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        init()

        canvas.drawColor(Color.TRANSPARENT)//设置画布背景颜色

        //当前百分比对应角度
        val angle1: Float = if (occurCount == 0) 0f else 360f * occurCount / (occurCount + finishCount) + 0.1f
        val angle2: Float = if (finishCount == 0) 0f else 360f * finishCount / (occurCount + finishCount) + 0.1f
        paint?.style = Paint.Style.FILL_AND_STROKE

        //文字样式
        paint?.color = Color.parseColor("#747785")
        paint?.textAlign = Paint.Align.CENTER
        paint?.textSize = 12f.dp2px().toFloat()
        paint?.typeface = Typeface.DEFAULT_BOLD
        if (occurCount == 0 && finishCount == 0) {
            // The baseline is dropped by half the 12dp text size so the text sits roughly in the
            // vertical centre.
            canvas.drawText("无数据", mWidth.toFloat() / 2f, (mHeight.toFloat() + 12f.dp2px()) / 2f, paint!!)
            paint?.color = Color.parseColor("#222070F4")
            // With FILL_AND_STROKE still set, this full sweep fills the oval over the text rather
            // than drawing a ring.
            canvas.drawArc(rf!!, 0f, 360f, false, paint!!)
        }

        //画圆弧
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = ringWidth
        paint?.color = Color.parseColor("#FF9316")
        // A start of 90 degrees is the bottom of the oval, and positive sweeps run clockwise.
        canvas.drawArc(rf!!, 90f, angle1, false, paint!!)

        paint?.color = Color.parseColor("#2070F4")
        // Starts where the orange arc ends, so the two arcs together form one ring.
        canvas.drawArc(rf!!, 90f + angle1, angle2, false, paint!!)
    }

    /**
     * 修改进度
     */
    fun setData(zy: Int, gk: Int) {
        // zy becomes the orange count and gk the blue count; invalidate schedules onDraw with the
        // new angles.
        this.occurCount = zy
        this.finishCount = gk
        this.invalidate()
    }


}
