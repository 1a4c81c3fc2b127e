package com.sellatra.commonlib.base.mvvm.binding

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.databinding.BindingAdapter

class TextViewBindingAdapter {
    companion object {

        /**
         * Bold or normal text; alignLeft puts the text at the start instead of the end.
         */
        @JvmStatic
        @BindingAdapter(value = ["textBlod", "textAlignLeft"], requireAll = false)
        fun textBlod(textView: TextView, blod: Boolean, alignLeft: Boolean) {
            textView.typeface = if (blod) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            textView.gravity = (if (alignLeft) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
        }
    }
}
