/*
 * Inflates a two-text row layout and fills a left label and a right value from data binding. The
 * binding adapter replaces missing texts with empty strings and a missing gravity with
 * Gravity.END, then calls setupAttrs. That method sets both texts and decorates only the right
 * text view with optional drawables and padding.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.extension.dp2px

/**
 * 使用示例：
 * <com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView
 * android:id="@+id/slrrJbmc"
 * android:padding="10dp"
 * app:drawableStart="@{@drawable/main_home_icon}"
 * app:drawablePadding="@{5}"
 * app:leftText="@{@string/app_name}"
 * app:rightText="@{@string/one_text}"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * />
 */
class ShowLeftRightView : LinearLayout {
    constructor(context: Context?) : super(context) {
        setupView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupView(context!!)
    }

    private fun setupView(ctx: Context) {
        LayoutInflater.from(ctx).inflate(R.layout.widget_show_left_right_view, this, true)
    }

    /**
     * Gravity, drawables and drawable padding all apply to tvRight only; the left text gets just
     * its string.
     */
    fun setupAttrs(
        leftText: String, rightText: String, drawableStart: Drawable?, drawableEnd: Drawable?,
        drawablePadding: Int?, gravity: Int
    ) {
        findViewById<TextView>(R.id.tvLeft).text = leftText
        findViewById<TextView>(R.id.tvRight).text = rightText
        findViewById<TextView>(R.id.tvRight).gravity = gravity
        if (null != drawableStart) {
            findViewById<TextView>(R.id.tvRight).setCompoundDrawablesWithIntrinsicBounds(
                drawableStart,
                null,
                null,
                null
            )
        }
        // setCompoundDrawablesWithIntrinsicBounds replaces all four drawables at once, so when
        // both drawableStart and drawableEnd are given, this call clears the start one and only
        // the end drawable shows.
        if (null != drawableEnd) {
            findViewById<TextView>(R.id.tvRight).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawableEnd,
                null
            )
        }
        // The padding is taken in dp, so app:drawablePadding="@{5}" becomes dp2px(5); a null value
        // leaves the previous padding untouched.
        if (null != drawablePadding) {
            findViewById<TextView>(R.id.tvRight).compoundDrawablePadding = dp2px(drawablePadding)
        }
    }

    companion object {
        @BindingAdapter(
            requireAll = false,
            value = [
                "leftText",
                "rightText",
                "drawableStart",
                "drawableEnd",
                "drawablePadding",
                "gravity"
            ]
        )
        @JvmStatic
        fun setupAttrs(
            view: ShowLeftRightView, leftText: String?, rightText: String?,
            drawableStart: Drawable?, drawableEnd: Drawable?,
            drawablePadding: Int?,
            gravity: Int?
        ) {
            // Null texts become empty strings, so a missing attribute clears any text set earlier,
            // while null drawables and padding are passed on and simply skipped.
            view.setupAttrs(
                leftText ?: "", rightText ?: "",
                drawableStart, drawableEnd,
                drawablePadding, gravity ?: Gravity.END
            )
        }

    }
}
