/*
 * Animates a bitmap centered in the view with white rings that spread out from its edge and fade.
 * startAnim seeds a ring, and each onDraw draws all rings, advances them, adds or drops rings and
 * schedules the next frame 50 ms later. Because of that rescheduling, redraws keep coming even
 * after stopAnim empties the lists and only the bitmap is left.
 */
package cn.melrolin.tfblue.ui.comon.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.callback.OnSpreadTouchListener

import com.sellatra.commonlib.util.extension.dp2px

class DiscernError : View {
    private var centerX = 0f
    private var centerY = 0f
    private var ctx: Context? = null
    private var micBitmap: Bitmap? = null
    private var radius: Int = 0
    private val paint = Paint()
    private val maxRadius = dp2px(40f)
    private val distance = 4
    private val delayMilliseconds = 50L
    /**
     * Parallel to alphas, index for index, so both lists must always change together.
     */
    private val spreadRadius = ArrayList<Int>()
    private val alphas = ArrayList<Int>()
    private var listener: OnSpreadTouchListener?= null
    private val micPaint = Paint()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)

    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        ctx = context
        micBitmap = BitmapFactory.decodeResource(context!!.resources, R.drawable.icon_bad)
        // Rings start at half the bitmap width, so a spread of 0 meets the bitmap's edge.
        radius = micBitmap!!.width / 2
        paint.color = Color.parseColor("#FFFFFF")
        paint.isAntiAlias = true
        micPaint.isAntiAlias = true

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(
            micBitmap!!,
            centerX - micBitmap!!.width / 2,
            centerY - micBitmap!!.height / 2,
            micPaint
        )
        for (index in spreadRadius.indices) {
            val alpha = alphas[index]
            paint.alpha = alpha
            val spread = spreadRadius[index]
            canvas.drawCircle(centerX, centerY, (radius + spread).toFloat(), paint)
            // The bitmap is drawn again after each ring so it stays above the white fill.
            canvas.drawBitmap(
                micBitmap!!,
                centerX - micBitmap!!.width / 2,
                centerY - micBitmap!!.height / 2,
                micPaint
            )
            if (alpha > 0 && spread < maxRadius) {
                // Alpha drops by distance*255/maxRadius in integer math. With maxRadius 120 px
                // that is 1020/120 = 8 per frame, while the ring grows 4 px a frame for 30 frames.
                // The floor of 1 keeps alpha above 0, so only reaching maxRadius stops the growth.
                alphas[index] = if ((alpha - distance * 255 / maxRadius) > 0) {
                    alpha - distance * 255 / maxRadius
                } else {
                    1
                }
                spreadRadius[index] = spread + distance
            }
        }
        // A new ring starts once the newest one passes a third of maxRadius, which is at spread 44
        // for 120 px.
        if (spreadRadius.size > 0 && spreadRadius[spreadRadius.size - 1] > maxRadius / 3) {
            alphas.add(255)
            spreadRadius.add(0)
        }
        // Dropping the oldest ring when the list reaches four leaves at most three rings per
        // frame.
        if (spreadRadius.size >= 4) {
            alphas.removeAt(0)
            spreadRadius.removeAt(0)
        }
        postInvalidateDelayed(delayMilliseconds)
    }

    fun startAnim(){
        alphas.add(255)
        spreadRadius.add(0)
        postInvalidate()
    }

    fun stopAnim(){
        alphas.clear()
        spreadRadius.clear()
        postInvalidate()
    }

}
