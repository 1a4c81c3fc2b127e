/*
 * Static data binding adapters that generated binding code can call on a RadioGroup: one attaches
 * a check-change listener, and the other can pre-select the first child.
 */
package com.sellatra.commonlib.base.mvvm.binding

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

class RadioGroupBindingAdapter {
    companion object{

        /**
         * 设置RadioGroup 选中变化监听
         */
        @JvmStatic
        @BindingAdapter(value = ["setOnCheckedChangeListener"],requireAll = false)
        fun setOnCheckedChangeListener(rg: RadioGroup,listener:RadioGroup.OnCheckedChangeListener){
            rg.setOnCheckedChangeListener(listener)
        }

        /**
         * 是否选中第一个 RadioButton
         */
        @JvmStatic
        @BindingAdapter(
            value = ["isCheckedFirst"],requireAll = false)
        fun isCheckedFirst(rg: RadioGroup,isCheckedFirst:Boolean){
            if (isCheckedFirst){
                // Only a RadioButton first child gets checked; an empty group or another view type
                // is left as is, and false never clears an existing selection.
                if (rg.getChildAt(0) is RadioButton){
                    rg.check(rg.getChildAt(0).id)
                }
            }
        }
    }
}
