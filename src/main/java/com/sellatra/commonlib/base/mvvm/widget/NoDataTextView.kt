/*
 * Shows a message text inside a CardView, styled entirely through ctData. The binding adapter
 * takes dp values and nullable colors, fills in defaults for anything missing, converts dp to
 * pixels and forwards everything to the instance ctData. That method then applies the padding,
 * text, text color, card color and corner radius.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.extension.dp2px

class NoDataTextView : RelativeLayout {
    private var rootCardView: CardView? = null
    private var textView: TextView? = null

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

    private fun initView(context: Context, attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_no_data_text_view, this, true)
        rootCardView = rootView.findViewById(R.id.rootView)
        textView = rootView.findViewById(R.id.textView)
    }

    /**
     * Expects every size already in pixels; the padding goes on the text view rather than the
     * card, and the radius becomes the card's corner radius.
     */
    fun ctData(
        text: String?, radius: Int,
        left: Int, top: Int, right: Int, bottom: Int,
        textColor: Int, bgColor: Int
    ) {
        textView?.setPadding(left, top, right, bottom)
        textView?.text = text
        textView?.setTextColor(textColor)
        rootCardView?.setCardBackgroundColor(bgColor)
        rootCardView?.radius = radius.toFloat()
    }

    companion object {
        @BindingAdapter(
            requireAll = false,
            value = [
                "ndtText",
                "ndtRadius",
                "ndtPaddingL",
                "ndtPaddingT",
                "ndtPaddingR",
                "ndtPaddingB",
                "ndtTextColor",
                "ndtBgColor"
            ]
        )
        @JvmStatic
        fun ctData(
            view: NoDataTextView, text: String?, radius: Float?,
            left: Float?, top: Float?, right: Float?, bottom: Float?,
            textColor: Int?, bgColor: Int?
        ) {
            // Because requireAll is false, attributes left out arrive as null and fall back to
            // defaults, and every binding pass rewrites all eight values; for example, with only
            // ndtText set, the radius becomes dp2px(5f) and the top and bottom padding dp2px(33f)
            // each.
            view.ctData(
                text,
                dp2px(radius ?: 5f),
                dp2px(left ?: 8f),
                dp2px(top ?: 33f),
                dp2px(right ?: 8f),
                dp2px(bottom ?: 33f),
                textColor ?: KayoUtils.getColor(R.color.colorBlackLiteLite),
                bgColor ?: KayoUtils.getColor(R.color.white)
            )
        }
    }
}
