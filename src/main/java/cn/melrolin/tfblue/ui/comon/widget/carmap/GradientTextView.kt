/*
 * Draws its text with a horizontal two-colour linear gradient. Every constructor calls init, which
 * keeps a reference to the view's own text paint and reads the start and end colours from the
 * GradientTextView styleable, or falls back to colorBlack. On each draw, onDraw builds a gradient
 * from the current width and puts it on that paint before the normal text drawing runs.
 */
package cn.melrolin.tfblue.ui.comon.widget.carmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import cn.melrolin.tfblue.R

class GradientTextView : AppCompatTextView {

    constructor(context: Context?) : super(context!!) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private var paint: Paint? = null
    private var color1: Int = 0
    private var color2: Int=0

    /**
     * getPaint() returns the paint AppCompatTextView draws text with, so a shader set on it later
     * colours the text. With no attrs, both colours are black, so the gradient looks like plain
     * black text.
     */
    private fun init(attrs: AttributeSet?) {
        paint = getPaint()

        if (attrs != null) {
            val ta = getContext().obtainStyledAttributes(attrs, R.styleable.GradientTextView)
            color1 = ta.getColor(R.styleable.GradientTextView_start_color, resources.getColor(R.color.colorBlack))
            color2 = ta.getColor(R.styleable.GradientTextView_end_color, resources.getColor(R.color.colorBlack))

            ta.recycle()
        } else {
            color1 = resources.getColor(R.color.colorBlack)
            color2 = resources.getColor(R.color.colorBlack)
        }

    }

    override fun onDraw(canvas: Canvas) {

        val width = width

        // The gradient is rebuilt on every draw so it follows the current width. For a width of
        // 200, color1 sits at x=0 and color2 at x=200. The null positions spread the two colours
        // evenly, and CLAMP extends the end colours past the edges.
        val linearGradient = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            intArrayOf(color1, color2),null,
            Shader.TileMode.CLAMP
        )

        // The shader must be set before super.onDraw, which draws the text with this paint.
        paint!!.shader = linearGradient

        super.onDraw(canvas)
    }
}
