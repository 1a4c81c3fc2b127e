/*
 * Builds a bottom action sheet with an optional title row and a cancel row, whose option rows are
 * appended through chained addAction calls. The content view is inflated in onCreate, which runs
 * on the first show, so addAction shows the dialog itself before appending rows to llOptions. Each
 * row and the cancel row run their listener and then dismiss the sheet. Back press and outside
 * taps also close it.
 */
package com.sellatra.commonlib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px

class DialogSheet (private val ctx : Activity, private var title : String? = "") :
        Dialog(ctx, R.style.ActionSheetDialogStyle) {

    companion object {
        /**
         * Color values resolved once, when the companion is first accessed.
         */
        val RedColor = KayoUtils.getColor(R.color.red)
        val BlackColor = KayoUtils.getColor(R.color.colorBlack)
    }

    var llOptions:LinearLayout? = null
    /**
     * Runs before the sheet is dismissed when the cancel row is tapped. It is set through
     * onCancel.
     */
    var onCancelClick:View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        setViewLocation()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_sheet, null)
        llOptions = view.findViewById(R.id.llOptions)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val llTitle = view.findViewById<LinearLayout>(R.id.llTitle)
        tvTitle.text = title ?: ""
        // The title row is hidden when SysUtil.isEmpty reports the title empty, so an untitled
        // sheet starts at its options.
        llTitle.visibility = if (SysUtil.isEmpty(title)) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick?.onClick(it)
            dismiss()
        }
        setContentView(view)
    }

    private fun setViewLocation() {
        // Puts the window at x 0 and y equal to the screen height, spanning the full width with
        // content height, then applies the edited attributes.
        val window = window!!
        val lp = window.attributes
        lp.x = 0
        lp.y = DeviceInfo.screenHeight
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        onWindowAttributesChanged(lp)
    }

    fun addAction(title:String?,integer: Int?,onClickListener: View.OnClickListener?) : DialogSheet {
        // llOptions is bound only once onCreate has run during the first show. Without this call,
        // addView below would find a null container and the row would be dropped.
        if (!isShowing) { show() }
        val tvAction = TextView(ctx)
        tvAction.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        tvAction.setBackgroundColor(Color.WHITE)
        tvAction.gravity = Gravity.CENTER
        tvAction.setPadding(dp2px(20f), dp2px(20f), dp2px(20f), dp2px(20f))
        // A null color falls back to #333333.
        tvAction.setTextColor(integer ?: Color.parseColor("#333333"))
        tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        tvAction.text = title ?: ""
        tvAction.background = KayoUtils.getDrawable(R.drawable.ripple)
        tvAction.typeface = Typeface.DEFAULT_BOLD
        tvAction.setOnClickListener {
            onClickListener?.onClick(tvAction)
            dismiss()
        }
        llOptions?.addView(tvAction)
        val vLine = View(ctx)
        vLine.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1f))
        vLine.setBackgroundColor(Color.parseColor("#F6F6F6"))
        // Every row, including the last one, is followed by a 1dp light divider.
        llOptions?.addView(vLine)
        return this
    }

    fun onCancel(onClickListener: View.OnClickListener) : DialogSheet {
        onCancelClick = onClickListener
        return this
    }
}
