/*
 * Renders text on a rounded card whose corner radius, padding and colors come from binding
 * attributes. Construction inflates the layout and caches the card and the text view. The
 * companion binding adapter fills missing attributes with defaults and converts dp values with
 * dp2px. It then passes them to the instance ctData and sets the text size itself.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.extension.dp2px

class CircularText : RelativeLayout {
    /**
     * Cached in initView; the safe calls below skip styling if inflation did not find the view.
     */
    private var rootView: CardView? = null
    private var textView: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.widget_circular_text, this, true).run {
            this@CircularText.rootView = findViewById(R.id.rootView)
            textView = findViewById(R.id.textView)
        }
    }

    /**
     * Takes values already in pixels and resolved color ints, not resource ids; padding goes on
     * the text view while color and radius go on the card.
     */
    fun ctData(text: String?, radius: Int, left: Int, top: Int, right: Int, bottom: Int, textColor: Int, bgColor: Int) {
        textView?.setPadding(left, top, right, bottom)
        textView?.text = text
        textView?.setTextColor(textColor)
        rootView?.setCardBackgroundColor(bgColor)
        rootView?.radius = radius.toFloat()

    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["ctText", "ctRadius", "ctPaddingL", "ctPaddingT", "ctPaddingR", "ctPaddingB", "ctTextColor", "ctBgColor", "ctTextSize"], requireAll = false)
        fun ctData(view: CircularText, text: String?, radius: Float?, left: Float?, top: Float?, right: Float?, bottom: Float?, textColor: Int?, bgColor: Int?, ctTextSize: Float?) {
            // With no attributes set this yields radius 10dp, padding 8dp left and right and 2dp
            // top and bottom, and white text on colorAccent.
            view.ctData(text, dp2px(radius ?: 10f), dp2px(left ?: 8f), dp2px(top ?: 2f), dp2px(right ?: 8f), dp2px(bottom ?: 2f), textColor
                ?: KayoUtils.getColor(R.color.white), bgColor ?: KayoUtils.getColor(R.color.colorAccent))
            // Size is in sp, defaulting to 13, and is set here because the instance ctData has no
            // size parameter.
            view.textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, ctTextSize ?: 13f)
        }
    }
}
