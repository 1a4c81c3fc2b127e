/*
 * Shows a non-cancelable dialog whose layout is bound to the dialog itself, so its buttons call
 * its methods directly. The companion caches at most one instance: with reuses it for the same
 * Context, and dismissal clears it. rightTopBack and notHasViolationBehavior may report to the
 * view model and then close, while hasViolationBehavior opens UpdateViolationBehavior on top.
 */
package cn.melrolin.tfblue_ticket.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.DialogChooseCarBehaviorBinding
import cn.melrolin.tfblue_ticket.ui.carinfo.CarInfoViewModel

import com.sellatra.commonlib.base.BaseApplication

class ChooseCarBehavior(private val ctx: Context, private val viewModel: CarInfoViewModel) : AppCompatDialog(ctx, R.style.radius8DialogStyle) {

    companion object {
        private var dialog: ChooseCarBehavior? = null

        /**
         * Returns the open instance while one exists for the same ctx, ignoring the new viewModel.
         */
        fun with(ctx: Context, viewModel: CarInfoViewModel): ChooseCarBehavior {
            // Contexts are compared by reference, and a different one gets a new dialog that
            // replaces the cached one.
            if (dialog == null || dialog!!.ctx !== ctx) dialog = ChooseCarBehavior(ctx, viewModel)
            return dialog!!
        }
    }

    init {
        setupView()
    }

    private fun setupView() {
        val view = View.inflate(BaseApplication.context, R.layout.dialog_choose_car_behavior, null)
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps are disabled, so the dialog closes only through its own
        // buttons.
        setCancelable(false)

        setOnDismissListener {
            // The cache is cleared only if it still points at this dialog, so a replaced older
            // instance does not drop the newer one.
            if (dialog === this@ChooseCarBehavior) dialog = null
        }

        val binding = DataBindingUtil.bind<DialogChooseCarBehaviorBinding>(view)!!.apply {
            vm = this@ChooseCarBehavior
        }
    }

    fun rightTopBack() {
        //判断是否已处理
        if (viewModel.hasDealWith.get() == true) viewModel.dialogDismiss(3, null, null, null)

        dismiss()
    }

    fun notHasViolationBehavior() {
        viewModel.dialogDismiss(2, null, null, null)
        dismiss()
    }

    fun hasViolationBehavior() {
        // Passes the cached instance rather than this one, and leaves this dialog open underneath.
        UpdateViolationBehavior.with(ctx, viewModel, dialog!!).show()
    }
}
