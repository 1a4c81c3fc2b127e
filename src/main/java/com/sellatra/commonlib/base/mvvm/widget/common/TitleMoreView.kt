/*
 * Title row with an optional more button, built from findViewById lookups rather than a binding.
 * ctData pushes the title, the more text, visibility, the click listener and the text size into
 * those children. The companion binding adapter lets layouts drive it through the tm-prefixed
 * attributes plus hideMoreIcon.
 */
package com.sellatra.commonlib.base.mvvm.widget.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.sellatra.commonlib.R

class TitleMoreView : RelativeLayout {
    private var titleView : TextView? = null
    private var moreRoot : LinearLayout? = null
    private var moreView : TextView? = null
    private var moreViewIcon : ImageView? = null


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
        val view = LayoutInflater.from(context).inflate(R.layout.widget_title_more_view, this, true)
        moreRoot = view.findViewById(R.id.moreRoot)
        titleView = view.findViewById(R.id.titleView)
        moreView = view.findViewById(R.id.moreView)
        moreViewIcon = view.findViewById(R.id.moreViewIcon)
    }

    fun ctData(title : String?, more: String?, showMore: Boolean, onMoreClick: View.OnClickListener?, smallSize : Boolean? ) {
        titleView?.text = title ?: ""
        moreView?.text =  more ?: ""
        // The more area is hidden only when showMore is false and there is no listener; showMore
        // false with a listener still shows it, because the listener alone makes the area visible.
        moreRoot?.visibility = if (!showMore && onMoreClick == null) View.GONE else View.VISIBLE

        // smallSize true gives 14sp; false or null gives 18sp.
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (smallSize == true) 14f else 18f)

        // A null listener leaves any listener set by an earlier call in place.
        onMoreClick?.let {
            moreRoot?.setOnClickListener(it)
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["tmText", "tmMoreText", "tmShowMoreBtn", "tmOnMoreClick", "tmTitleSmallSize", "hideMoreIcon"])
        fun ctData(view: TitleMoreView, title: String?, more: String?, showMore: Boolean, onMoreClick: View.OnClickListener?, smallSize: Boolean?, hideMoreIcon : Boolean?) {
            // With requireAll false, attributes missing from the layout arrive as null, or as
            // false for showMore, so a layout that sets only the title hides the more area.
            view.ctData(title, more, showMore, onMoreClick, smallSize)
            view.moreViewIcon?.visibility = if (hideMoreIcon == true) View.GONE else View.VISIBLE
        }
    }
}
