/*
 * Builds the prompt shown when the number is already registered but no login password is at hand.
 * onCreate runs initView, which inflates the layout, fills the title and an HTML-styled body,
 * wires the button and sizes the window. Back and outside taps can't close it, so the button is
 * the only way out.
 */
package cn.melrolin.tfblue.util.dialog.login

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity
import cn.melrolin.tfblue.ui.comon.login.LoginUtils

import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.extension.dp2px

/**
 * 登录时候的提示密码拿不到去微信公众号获取
 */
class LoginGetPwdDialog(private val content: Activity) : Dialog(content, R.style.radius12DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    private fun initView() {

        val view = View.inflate(content, R.layout.dialog_login_get_pwd, null)
        val titleView = view.findViewById<TextView>(com.sellatra.ocr.R.id.titleView)
        val contentView = view.findViewById<TextView>(R.id.contentView)
        val gotoLoginBtn = view.findViewById<TextView>(R.id.gotoLoginBtn)

        titleView.text = "系统检测到您已注册该号码"
        val html = "首次登录请微信关注<font color='#1492F9'><b>“${KayoUtils.getString(R.string.app_name)}”</b></font>公众号，<br/> " +
                "点击用户中心的<font color='#1492F9'><b>“密码获取”</b></font>获取初始登录密码"

        // Html.fromHtml with a mode flag exists from API 24 (N); older releases use the
        // one-argument form.
        contentView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }

        gotoLoginBtn.setOnClickListener {
            dismiss()
            // If the dialog already sits on the login screen, closing it is enough; from any other
            // activity the login screen is opened.
            if (content !is CommonLoginActivity) {
                LoginUtils.gotoLogin(content, true)
            }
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
