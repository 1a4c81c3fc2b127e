/*
 * Draws a microphone bitmap at the view centre and, while a press is held, a ripple of expanding,
 * fading circles around it. A touch-down inside the bitmap's circle starts the animation and calls
 * the listener's down. A touch-up stops it, calls up and records the time, and a new press within
 * 1000 ms of that time is refused with a toast. The parallel lists spreadRadius and alphas hold
 * one entry per ring. Each onDraw advances every ring, adds a new ring or drops the oldest as
 * needed, and schedules the next frame 50 ms later while the animation flag is set.
 */
package cn.melrolin.tfblue.ui.comon.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.callback.OnSpreadTouchListener
import cn.melrolin.tfblue.util.TimeUtil
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.extension.dp2px

/**
 *     desc   : 水纹扩散效果
 */
class CircleSpread: View {
    private var micBitmap: Bitmap? = null
    private val paint = Paint()
    private val micPaint = Paint()

    private var isStartAnim = false
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    /**
     * Half the bitmap width; it is the touch hit radius and also the offset added to each ring, so
     * rings start at the bitmap edge.
     */
    private var radius = 0
    private val maxRadius = dp2px(60f)
    /**
     * Each frame grows a ring by distance px and lowers its alpha by distance*255/maxRadius with
     * integer division; if maxRadius is 180 px, that step is 1020/180 = 5.
     */
    private val distance = 4
    private val delayMilliseconds = 50L
    /**
     * spreadRadius[i] and alphas[i] describe the same ring; every add, removeAt and clear touches
     * both lists together, so their sizes stay equal.
     */
    private val spreadRadius = ArrayList<Int>()
    private val alphas = ArrayList<Int>()
    private var listener: OnSpreadTouchListener? = null
    private var ctx: Context? = null

    /**
     * Time of the last release reported to the listener; it stays 0 until the first release.
     */
    private var upTime = 0L

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        ctx = context
        // A null context throws on the !!, and radius is fixed from the bitmap before the view is
        // ever measured.
        micBitmap = BitmapFactory.decodeResource(context!!.getResources(), R.drawable.icon_speech_mic)
        radius = micBitmap!!.width / 2
        paint.color = Color.parseColor("#C4DBFD")
        paint.isAntiAlias = true
        micPaint.color = Color.parseColor("#30A1F3")
        micPaint.isAntiAlias = true
        micPaint.textSize = dp2px(12f).toFloat()
        micPaint.textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //获取圆心的x坐标
        centerX = w / 2f
        centerY = h / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bitmap is drawn once for both states; while animating it is drawn again after each
        // circle so it stays above the rings.
        canvas.drawBitmap(micBitmap!!, centerX-micBitmap!!.width/2, centerY-micBitmap!!.height/2, micPaint)
        if (isStartAnim) {
            for (i in spreadRadius.indices) {
                val a = alphas[i]
                paint.alpha = a
                val r = spreadRadius[i]
                //绘制圆形
                canvas.drawCircle(centerX, centerY, r + radius.toFloat(), paint)
                canvas.drawBitmap(micBitmap!!, centerX-micBitmap!!.width/2, centerY-micBitmap!!.height/2, micPaint)
                canvas.drawText("松开完成", centerX, centerY-micBitmap!!.height/2-dp2px(10f).toFloat(), micPaint)
                if (a > 0 && r < maxRadius) { //alpha值不能小于0，否则会异常
                    // With maxRadius 180, a ring goes from alpha 255 to 30 and radius 0 to 180
                    // after 45 frames, then stops changing; alpha bottoms out at 1, not 0.
                    alphas[i] = if (a - distance * 255 / maxRadius > 0) a - distance * 255 / maxRadius else 1
                    spreadRadius[i] = r + distance
                }
            }
            // size-1 is valid because startAnim seeds one ring and the removal below runs only at
            // four or more rings, leaving at least three. With maxRadius 180 and distance 4, a new
            // ring is added about every 16 frames, when the last radius passes 60.
            if (spreadRadius[spreadRadius.size - 1] > maxRadius / 3) { //若最后一个应该绘制的圆的半径大于最大扩散半径的1/3，则增加新的绘制圆，达到源源不断扩散的效果。
                alphas.add(255)
                spreadRadius.add(0)
            }
            if (spreadRadius.size >= 4) { //若此时总共有四个等待绘制的圆，则也先去掉最里面的圆。
                alphas.removeAt(0)
                spreadRadius.removeAt(0)
            }
            postInvalidateDelayed(delayMilliseconds) // 不加这个动画不能连续。
        } else {
            canvas.drawText("长按说话", centerX, centerY-micBitmap!!.height/2-dp2px(10f).toFloat(), micPaint)
        }
    }

    /**
     * Returning true on every event keeps the gesture's later events, including ACTION_UP, coming
     * even after a down that was outside the bitmap or throttled; UP acts only if the animation is
     * running.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                if (checkIsInImg(event.getX(), event.getY())) {
                    if (TimeUtil.getCurrentTime()-upTime < 1000L) {
                        Toast.makeText(ctx, "请给${KayoUtils.getString(R.string.xiaolan)}一点反应时间哦", Toast.LENGTH_SHORT).show()
                        return true
                    }
                    startAnim()
                    listener?.down()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isStartAnim) {
                    stopAnim()
                    // upTime is updated only when a listener is set, so the 1000 ms throttle takes
                    // effect only with a listener.
                    if (listener != null) {
                        listener?.up()
                        upTime = TimeUtil.getCurrentTime()
                    }
                }
            }
        }
        return true
    }

    /**
     * Compares squared distance from the centre with radius squared; with radius 50, a touch 30 px
     * right and 30 px down passes (1800 < 2500), but one 40 and 40 away fails (3200).
     */
    private fun checkIsInImg(transX: Float, transY: Float): Boolean {
        return Math.pow((transX - centerX).toDouble(), 2.0) + Math.pow((transY - centerY).toDouble(), 2.0) < Math.pow(
            radius.toDouble(),
            2.0
        )
    }

    /**
     * Seeds one ring at radius 0 and full alpha; after that, onDraw keeps frames coming through
     * postInvalidateDelayed.
     */
    private fun startAnim() {
        isStartAnim = true
        alphas.add(255)
        spreadRadius.add(0)
        postInvalidate()
    }

    /**
     * Can also be called from outside the view; once the flag is false, the next onDraw draws the
     * idle text and posts no further frames.
     */
    fun stopAnim() {
        alphas.clear()
        spreadRadius.clear()
        isStartAnim = false
        postInvalidate()
    }

    fun setOnSpreadTouchListener(listener: OnSpreadTouchListener) {
        this.listener = listener
    }
}
