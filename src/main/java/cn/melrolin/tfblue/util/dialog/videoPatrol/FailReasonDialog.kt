/*
 * Collects a required failure reason in a dialog and hands it to a DialogConfirmListener. onCreate
 * builds the view through initDialog, then turns off back-key cancelling; outside taps are off
 * too, so the two buttons are the only exits. Confirm passes the text on and closes, and cancel
 * notifies and closes.
 */
package cn.melrolin.tfblue.util.dialog.videoPatrol

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.util.ToastUtils

import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

class FailReasonDialog(private val ctx: Activity, private val listener: DialogConfirmListener) : Dialog(ctx, R.style.trafficControlDialogStyle) {
    private var rvCar: RecyclerView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        setCancelable(false)
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_fail_reason, null)
        val reasonView = view.findViewById<EditText>(R.id.etReason)
        val confirmBtn = view.findViewById<TextView>(com.sellatra.ocr.R.id.tvConfirm)
        val cancelBtn = view.findViewById<TextView>(com.sellatra.ocr.R.id.tvCancel)

        // The dialog is the screen width less 72 dp, with the white rounded background set on the
        // inflated root.
        val params = ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(72f), ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setBackgroundResource(R.drawable.circular_ffffff_5)
        setContentView(view, params)
        setCanceledOnTouchOutside(false)
        confirmBtn.setOnClickListener {
            // Empty input shows a toast and keeps the dialog open. Whitespace-only text is not
            // empty, so it is passed on.
            if (TextUtils.isEmpty(reasonView.text)) {
                ToastUtils.showOnceShort("请输入不合格原因")
                return@setOnClickListener
            }
            listener.confirm(reasonView.text.toString())
            dismiss()
        }

        cancelBtn.setOnClickListener {
            listener.cancel()
            dismiss()
        }
    }


    interface DialogConfirmListener {
        fun cancel()
        fun confirm(reason: String)
    }


}
