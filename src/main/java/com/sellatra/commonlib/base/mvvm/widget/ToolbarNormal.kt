/*
 * Provides a Toolbar that inflates its own title layout with a back button, an optional right-hand
 * action text and an optional diagonal gradient background. The constructors inflate the layout
 * and give the back button a default action that finishes the activity. setToolbar, which the
 * binding adapter calls, then sets the title, may replace the back action, shows or hides the
 * right text, and picks black or white for the title and back icon. onDraw paints the gradient
 * whenever either color field differs from -1.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.util.KayoUtils

class ToolbarNormal : Toolbar {
    // -1 means no gradient color set
    private var startColor = -1
    private var endColor = -1
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * super.onDraw runs first and the gradient is drawn after it, while children are drawn later
     * in the view's draw pass, so the title and buttons stay on top of the gradient.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (-1 != startColor || -1 != endColor) {
            // A missing color copies the other one, giving a solid fill; the copy is written back
            // to the field, so both stay set for later draws. Since -1 is also opaque white as an
            // ARGB int, white cannot be told apart from unset.
            if (-1 == startColor) {
                startColor = endColor
            }
            if (-1 == endColor) {
                endColor = startColor
            }
            val width: Float = getWidth().toFloat()
            val height: Float = getHeight().toFloat()
            val myPaint = Paint()
            myPaint.setShader(
                LinearGradient(
                    0f, 0f,
                    width, height, intArrayOf(startColor, endColor), null,
                    Shader.TileMode.CLAMP
                )
            )
            canvas.drawRect(0f, 0f, width, height, myPaint)
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.widget_toolbar_normal, this, true)
        // Clears the Toolbar's default content insets so the inflated layout reaches both edges.
        setContentInsetsAbsolute(0, 0)

        findViewById<CardView>(R.id.wtnBackBtn).setOnClickListener {
            if (context is Activity) {
                (context as Activity).finish()
            } else {
                BaseApplication.currentActivity2?.finish()
            }
        }
    }

    fun setToolbar(
        title: String,
        toolbarTitleRight: String?,
        onClickListener: View.OnClickListener?,
        onClickListenerRight: View.OnClickListener?,
        toolbarLightText: Boolean
    ) {
        onClickListener?.let {
            findViewById<CardView>(R.id.wtnBackBtn).setOnClickListener(onClickListener)
        }
        // The right text appears only when both its text and its listener are non-null; otherwise
        // it is made INVISIBLE, which still keeps its space in the layout.
        if (null != onClickListenerRight && null != toolbarTitleRight) {
            findViewById<AppCompatTextView>(R.id.right22).text = toolbarTitleRight
            findViewById<AppCompatTextView>(R.id.right22).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.right22).setOnClickListener(
                onClickListenerRight
            )
        } else {
            findViewById<AppCompatTextView>(R.id.right22).visibility = View.INVISIBLE
        }
        findViewById<AppCompatTextView>(R.id.wtnTitleView).text = title
        val fontColor = KayoUtils.getColor(if (!toolbarLightText) R.color.colorBlack else R.color.white)
        findViewById<AppCompatTextView>(R.id.wtnTitleView).setTextColor(fontColor)
        findViewById<ImageView>(R.id.wtnBackBtnImg).imageTintList = ColorStateList.valueOf(fontColor)
    }

    companion object {
        @BindingAdapter(
            requireAll = false,
            value = ["toolbarTitle", "toolbarTitleRight", "onClickListener", "onClickListenerRight", "toolbarLightText"]
        )
        @JvmStatic
        fun setToolbar(
            view: ToolbarNormal,
            title: String?,
            toolbarTitleRight: String?,
            onClickListener: View.OnClickListener?,
            onClickListenerRight: View.OnClickListener?,
            toolbarLightText: Boolean
        ) {
            view.setToolbar(title.orEmpty(), toolbarTitleRight, onClickListener, onClickListenerRight,toolbarLightText)
        }
    }
}
