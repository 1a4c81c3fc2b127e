/*
 * A dialog that collects a rejection reason and cannot be dismissed by tapping outside or pressing
 * back, cached per context by the companion's with. The layout is bound to this dialog as vm, so
 * it can read and write reason and call the click methods. Confirm needs a non-empty reason and
 * passes it to the listener before dismissing. Cancel just notifies and dismisses.
 */
package cn.melrolin.tfblue_ticket.widget.filing_management

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.DialogRejectReasonBinding

import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils

class RejectReasonDialog(private val ctx: Context, private val listener: CommonConfirmCancelListener) :
    AppCompatDialog(ctx, R.style.radius5DialogStyle) {
    /**
     * Holds the reason text the layout shows, and is the value that confirm sends.
     */
    var reason: ObservableField<String> = ObservableField()


    init {
        setupView()
    }

    companion object {

        private var dialog: RejectReasonDialog? = null

        fun with(
            ctx: Context,
            listener: CommonConfirmCancelListener
        ): RejectReasonDialog {
            // Returns the held dialog with its first listener if one exists for this context.
            if (dialog == null || dialog?.ctx !== ctx) {
                dialog = RejectReasonDialog(ctx, listener)
            }
            return dialog!!
        }
    }

    private fun setupView() {
        val view = View.inflate(ctx,
            R.layout.dialog_reject_reason, null)
        setContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Any dismiss clears the held instance, whichever dialog it is, so the next with call
        // builds a new dialog.
        setOnDismissListener { dialog = null }

        val binding = DataBindingUtil.bind<DialogRejectReasonBinding>(view)!!
        binding.vm = this
    }

    fun clickConfirm() {
        // An empty or null reason shows a toast and keeps the dialog open, and the listener is not
        // called.
        if(SysUtil.isStrEmpty(reason.get())){
            ToastUtils.showOnceShort("请填写驳回原因")
            return
        }
        // The listener gets the reason as a String passed through the Any? parameter.
        listener.confirm(reason.get())
        dismiss()
    }

    fun clickCancel() {
        listener.cancel()
        dismiss()
    }
}
