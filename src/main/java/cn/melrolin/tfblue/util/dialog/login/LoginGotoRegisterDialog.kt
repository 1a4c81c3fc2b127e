/*
 * Shows a notice that the number is not registered; initView inflates the layout, sizes the window
 * to the screen width less 28 dp and lets the height follow the content.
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
class LoginGotoRegisterDialog(private val content: Activity) : Dialog(content, R.style.radius12DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }


    private fun initView() {
        val view = View.inflate(content, R.layout.dialog_login_goto_register, null)
        val submitBtn = view.findViewById<RoundLayout>(R.id.submitBtn)

        // The submit button only closes the dialog; with back and outside-touch cancelling off, it
        // is the only way to dismiss it.
        submitBtn.setOnClickListener {
            dismiss()
        }

        setContentView(
                view, ViewGroup.LayoutParams(
                DeviceInfo.screenWidth - dp2px(28.0f), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        )
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
