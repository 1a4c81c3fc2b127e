/*
 * Lets the user pick a year and a quarter on two NumberPickers seeded from the constructor values.
 * Confirm hands the current picker values to ChooseListener and closes the dialog. Cancel only
 * closes it, with no callback.
 */
package cn.melrolin.tfblue.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import cn.melrolin.tfblue.R
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

/**
 * 季度选择
 */
class QuarterPickerDialog(private val ctx: Context, private val year: Int, private val quarter: Int,
                          private val listener: ChooseListener)
    : Dialog(ctx, R.style.trafficControlDialogStyle){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_quarter_picker, null)

        val npYear = view.findViewById<NumberPicker>(R.id.npYear)
        val npQuarter = view.findViewById<NumberPicker>(R.id.npQuarter)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        // Year is limited to 2000–2500 and quarter to 1–4. The ranges are set before the values
        // because, with NumberPicker's default 0..0 range, the seeded year and quarter would not
        // be kept.
        npYear.minValue = 2000
        npYear.maxValue = 2500

        npQuarter.minValue = 1
        npQuarter.maxValue = 4

        npYear.value = year
        npQuarter.value = quarter

        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values change only by scrolling and no keyboard opens.
        npYear.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        npQuarter.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        //设置对话框的宽高
        setContentView(view, ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(28f), DeviceInfo.screenHeight / 2))
        // Outside taps don't close the picker, but the back key still can, and then no choice is
        // reported.
        setCanceledOnTouchOutside(false)

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            listener.choose(npYear.value, npQuarter.value)
            dismiss()
        }
    }

    interface ChooseListener {
        fun choose(yearValue: Int, quarterValue: Int)
    }
}
