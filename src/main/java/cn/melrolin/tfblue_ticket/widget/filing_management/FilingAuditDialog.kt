/*
 * A confirm/cancel dialog that the user cannot dismiss by tapping outside or pressing back, built
 * through a companion cache that keeps one instance per context. Construction inflates the layout,
 * sizes it, and binds the dialog as the layout's vm so the layout can call clickConfirm and
 * clickCancel. Each click tells the listener and then dismisses.
 */
package cn.melrolin.tfblue_ticket.widget.filing_management

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.DialogFilingAuditBinding

import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.extension.dp2px

class FilingAuditDialog(
    private val ctx: Context,
    private val listener: CommonConfirmCancelListener
) :
    AppCompatDialog(ctx, R.style.radius13DialogStyle) {

    init {
        setupView()
    }

    companion object {

        /**
         * Instance shared across calls to with; the dismiss listener clears it.
         */
        private var dialog: FilingAuditDialog? = null

        fun with(
            ctx: Context,
            listener: CommonConfirmCancelListener
        ): FilingAuditDialog {
            // A call with the same context while a dialog is held returns that dialog with its
            // first listener; the listener passed now is dropped. A new context builds a new dialog.
            if (dialog == null || dialog?.ctx !== ctx) {
                dialog = FilingAuditDialog(ctx, listener)
            }
            return dialog!!
        }
    }

    private fun setupView() {
        val view = View.inflate(ctx, R.layout.dialog_filing_audit, null)
        // The width is the screen width minus 30 dp in pixels: for a 1080 px screen at 3x density,
        // 1080 - 90 = 990 px.
        setContentView(
            view,
            ViewGroup.LayoutParams(DeviceInfo.getScreenWidth() - 30f.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The identity check stops an older dialog's dismissal from clearing a newer dialog held
        // for another context.
        setOnDismissListener { if (dialog === this) dialog = null }

        val binding = DataBindingUtil.bind<DialogFilingAuditBinding>(view)!!
        binding.vm = this
    }

    fun clickConfirm() {
        ToastUtils.showOnceShort("点击了确认")
        // The audit confirm carries no value, so null is passed.
        listener.confirm(null)
        dismiss()
    }

    fun clickCancel() {
        listener.cancel()
        dismiss()
    }
}
