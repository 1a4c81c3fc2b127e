/*
 * A horizontal row built in code: a wrap-content label, then an EditText that fills the rest with
 * its text at the end. The setupAttrs binding adapter forwards to the instance setupAttrs, which
 * switches the field between typing and tap-to-pick. Two-way binding of rightText works through
 * the getRightText inverse adapter, read after the watcher added by rightTextChangeListener
 * reports a change.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

/**
 * A form row: a label on the left and, on the right, either a text field to type in (editable)
 * or a value to pick by tapping the row.
 */
class ClickLeftRightView : LinearLayout {
    private val tvLeft: TextView
    private val etRight: EditText

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16dp turned into pixels for this screen, with vertical padding three quarters of it; at
        // density 3 that is 48px left and right and 36px top and bottom.
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4)
        setBackgroundColor(Color.WHITE)
        tvLeft = TextView(context)
        tvLeft.setTextColor(Color.parseColor("#191D2D"))
        tvLeft.textSize = 14f
        addView(tvLeft, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        etRight = EditText(context)
        // A null background drops the EditText's default underline, so the value reads as plain
        // text in the row.
        etRight.background = null
        etRight.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        etRight.setTextColor(Color.parseColor("#575961"))
        etRight.setHintTextColor(Color.parseColor("#A3A5AB"))
        etRight.textSize = 14f
        etRight.setPadding(pad / 2, 0, 0, 0)
        // Width 0 with weight 1 gives the field all the space the label leaves.
        addView(etRight, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setupAttrs(
        leftText: String?, rightText: String?, leftHint: String?, rightHint: String?,
        editable: Boolean, inputType: Int?, clickListener: View.OnClickListener?
    ) {
        // The label falls back to leftHint, then to an empty string.
        tvLeft.text = leftText ?: leftHint ?: ""
        // Setting the text only when it differs spares the text watcher, and with it the
        // inverse-binding update, when the bound value just echoes what was typed.
        if (etRight.text.toString() != (rightText ?: "")) etRight.setText(rightText ?: "")
        etRight.hint = rightHint ?: ""
        // A picked value is shown but not typed: the row itself takes the tap.
        etRight.isFocusable = editable
        etRight.isFocusableInTouchMode = editable
        etRight.isCursorVisible = editable
        if (editable) {
            etRight.inputType = inputType ?: InputType.TYPE_CLASS_TEXT
            etRight.setOnClickListener(null)
            etRight.isClickable = true
        } else {
            // TYPE_NULL keeps the soft keyboard away from a value that is only picked.
            etRight.inputType = InputType.TYPE_NULL
            // The field covers most of the row, so it gets the same listener and a tap on the
            // value acts like a tap on the row; with no listener it is not clickable.
            etRight.setOnClickListener(clickListener)
            etRight.isClickable = clickListener != null
        }
        setOnClickListener(clickListener)
    }

    val rightText: String
        get() = etRight.text.toString()

    fun addRightTextWatcher(watcher: TextWatcher) = etRight.addTextChangedListener(watcher)

    companion object {
        @BindingAdapter(
            requireAll = false,
            value = ["leftText", "rightText", "leftHint", "rightHint", "editable", "inputType", "clickListener"]
        )
        @JvmStatic
        fun setupAttrs(
            view: ClickLeftRightView, leftText: String?, rightText: String?, leftHint: String?,
            rightHint: String?, editable: Boolean?, inputType: Int?, clickListener: View.OnClickListener?
        ) {
            // editable defaults to false when not bound, so an unbound row is tap-to-pick.
            view.setupAttrs(leftText, rightText, leftHint, rightHint, editable ?: false, inputType, clickListener)
        }

        @InverseBindingAdapter(attribute = "rightText")
        @JvmStatic
        fun getRightText(view: ClickLeftRightView): String = view.rightText

        @BindingAdapter("rightTextAttrChanged")
        @JvmStatic
        fun rightTextChangeListener(view: ClickLeftRightView, listener: InverseBindingListener?) {
            // Without a two-way binding there is no one to notify, so no watcher is added.
            if (listener == null) return
            // A new watcher is added on each call and none is removed.
            view.addRightTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = listener.onChange()
            })
        }
    }
}
