/*
 * Row with an icon, a title and an optional right-hand area, configured only through the companion
 * binding adapter. Construction inflates the layout and caches the child views in nullable fields.
 * The adapter, being a companion member, reads those private fields directly. It sets the icon,
 * its tint, the title text and color, and shows or hides the right-hand area.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.KayoUtils

class IconTitle : LinearLayout {
    private var icon :ImageView? = null
    private var title:TextView? = null
    /**
     * Container shown or hidden by itShowRightBtn.
     */
    private var moreRoot:LinearLayout? = null
    private var moreView:TextView? = null
    private var moreViewIcon:ImageView? = null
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
        LayoutInflater.from(context).inflate(R.layout.widget_icon_title,this,true).run {
            icon = this.findViewById(R.id.icon)
            title = this.findViewById(R.id.title)
            moreRoot = this.findViewById(R.id.moreRoot)
            moreView = this.findViewById(R.id.moreView)
            moreViewIcon = this.findViewById(R.id.moreViewIcon)
        }
    }


    companion object {
        @JvmStatic
        @BindingAdapter(value = ["itIcon", "itTitle", "itIconColor", "itTitleColor", "itShowRightBtn"], requireAll = false)
        fun ctData(view: IconTitle, itIcon: Drawable?, itTitle: String?, itIconColor: Int?, itTitleColor: Int?, itShowRightBtn: Boolean?) {
            // A null itIcon clears the image.
            view.icon?.setImageDrawable(itIcon)
            // 0 and -1 act as no-tint values and leave any existing tint in place, as does a null
            // color; any other int becomes a single-color tint list, e.g. an opaque red int tints
            // the icon red in every state.
            if (itIconColor == 0 || -1 == itIconColor) {

            } else {
                itIconColor?.let {
                    view.icon?.imageTintList = ColorStateList.valueOf(it)
                }
            }
            view.title?.text = itTitle ?: ""
            // A missing title color falls back to colorBlack.
            view.title?.setTextColor(itTitleColor ?: KayoUtils.getColor(R.color.colorBlack))
            // Shown only for true; null or false use GONE, so the area takes no space.
            view.moreRoot?.visibility = if (itShowRightBtn == true) View.VISIBLE else View.GONE
        }
    }
}
