/*
 * Shows the patrol result with three buttons, and each button calls its matching
 * OnBtnClickListener2 method before dismissing. An empty title shows the passed view at a fixed
 * height tied to screen width. Otherwise the failure title and hint are shown, and the height
 * follows the content. All views are built once in onCreate.
 */
package cn.melrolin.tfblue.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.melrolin.tfblue.R
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

/**
 * 停车点自检结果
 */
class PatrolResultDialog2(private val ctx: Context, private val title: String, private val breakHint: String,
                         private val okBtn: String, private val noBtn: String,
                         private val cancelBtn: String, private val listener: OnBtnClickListener2)
    : Dialog(ctx, R.style.radius3DialogStyle){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_patrol_result2, null)
        val llNotOk = view.findViewById<LinearLayout>(R.id.llNotOk)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvNotDesc = view.findViewById<TextView>(R.id.tvNotDesc)
        val tvOk = view.findViewById<TextView>(R.id.tvOk)

        val btnOk = view.findViewById<TextView>(R.id.btnOk)
        val btnNo = view.findViewById<TextView>(R.id.btnNo)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)

        // As in the two-button dialog, only an empty title counts as all checks passed.
        val params = if (TextUtils.isEmpty(title)) {//全部检查通过
            llNotOk.visibility = View.GONE
            tvOk.visibility = View.VISIBLE
            ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(28f), (DeviceInfo.screenWidth * 0.58 - dp2px(28f)).toInt())
        } else {
            llNotOk.visibility = View.VISIBLE
            tvOk.visibility = View.GONE
            tvTitle.text = title
            tvNotDesc.text = breakHint
            //设置对话框的宽高
            ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(28f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        setContentView(view, params)
        // Only outside taps are blocked here, so the back key can still cancel the dialog, which
        // then closes without calling any listener method.
        setCanceledOnTouchOutside(false)

        btnOk.text = okBtn
        btnNo.text = noBtn
        btnCancel.text = cancelBtn

        // Each handler calls the listener first and then dismisses, so anything the listener opens
        // starts while this dialog is still showing.
        btnOk.setOnClickListener {
            listener.clickOk()
            dismiss()
        }

        btnNo.setOnClickListener {
            listener.clickNo()
            dismiss()
        }

        btnCancel.setOnClickListener {
            listener.clickCancel()
            dismiss()
        }
    }

    interface OnBtnClickListener2 {
        fun clickOk()
        fun clickNo()
        fun clickCancel()
    }
}
