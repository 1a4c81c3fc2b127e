/*
 * Modal dialog that collects a free-text reason: confirm passes non-empty text to the
 * OnDialogListener and closes, cancel just closes, and empty input shows a rotated status popup
 * instead. Views and click handlers are wired at construction, before show().
 */
package cn.melrolin.tfblue.util.dialog.common

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.callback.OnDialogListener

import com.sellatra.commonlib.widget.dialog.MStatusDialog

/**
 * @Description: 输入不准等理由弹窗
 */
class InputReasonDialog(private val ctx: Activity, private val listener: OnDialogListener)
    : Dialog(ctx, R.style.trafficControlDialogStyle) {


    init {
        // Building the view here means it happens once per instance, at construction time rather
        // than in onCreate.
        initDialog()
    }

    private fun initDialog() {
        val rootView = View.inflate(ctx, R.layout.dialog_input_reason, null)
        val etContent = rootView.findViewById<EditText>(cn.melrolin.tfblue_ticket.R.id.etContent)
        setContentView(rootView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Neither back press nor an outside touch closes the dialog, so only the two buttons end
        // it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        rootView.findViewById<TextView>(com.sellatra.ocr.R.id.tvConfirm).setOnClickListener {
            val reason = etContent.text.toString()
            // Only zero-length text is rejected; input of spaces such as "  " passes and is sent
            // to confirm unchanged.
            if (TextUtils.isEmpty(reason)) {
                showHorToast("请输入识别不准理由")
            } else {
                listener.confirm(reason)
                dismiss()
            }
        }

        rootView.findViewById<TextView>(com.sellatra.ocr.R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    private fun showHorToast(msg: String) {
        val mStatusDialog = MStatusDialog.getInstance(ctx)
        //提示框旋转90度横向显示
        mStatusDialog.rootView.rotation = 90f
        mStatusDialog.show(msg, ContextCompat.getDrawable(ctx, R.drawable.ic_toast_nok))
    }
}
