/*
 * Variant of the unregistered notice that reports the user's choice to a
 * LoginGotoRegisterListener: submit calls onDone, while a back-key cancel reaches onCancel through
 * the listener set in onCreate.
 */
package cn.melrolin.tfblue.util.dialog.login

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.common.RoundLayout

/**
 * 未注册 请前往注册
 */
class LoginGotoRegisterDialog2(
        private val content: Activity,
        private val listener: LoginGotoRegisterListener
) : Dialog(content, R.style.radius12DialogStyle) {

    /**
     * Starts true and becomes false once submit is pressed, just before dismiss.
     */
    var cancel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        setOnCancelListener {
            listener.onCancel()
        }
    }


    private fun initView() {
        val view = View.inflate(content, R.layout.dialog_login_goto_register2, null)
        val submitBtn = view.findViewById<RoundLayout>(R.id.submitBtn)

        submitBtn.setOnClickListener {
            listener.onDone()
            cancel = false
            dismiss()
        }

        setContentView(
                view, ViewGroup.LayoutParams(
                DeviceInfo.screenWidth - dp2px(28.0f), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        )
        // Back cancelling stays on so onCancel can fire, but outside taps are ignored; dismiss()
        // from submit does not run the cancel listener.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }
}
