/*
 * Shows a notice dialog built from the dialog_login_get_pwd layout. It has a fixed title, an
 * HTML-styled message that embeds the app name, and a button that closes the dialog and opens the
 * login flow. The view is built in onCreate, spans the screen width less 28 dp, and can only be
 * left through that button.
 */
package cn.melrolin.tfblue.ui.urban.carmap.dialog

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

class DialogCarMapNearByValueSelect(
    private val content: Activity,

    ) : Dialog(content, R.style.radius12DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }


    private fun initView() {
        val view = View.inflate(content, R.layout.dialog_login_get_pwd, null)
        // This id comes from the com.sellatra.ocr R class, not the app's own R.
        val titleView = view.findViewById<TextView>(com.sellatra.ocr.R.id.titleView)
        val contentView = view.findViewById<TextView>(R.id.contentView)
        val gotoLogin = view.findViewById<TextView>(R.id.gotoLoginBtn)
        titleView.text = "系统检测到您已注册该号码"
        // API 24 and up use the flags overload of Html.fromHtml, while older versions only have
        // the single-argument form. Both branches carry the same markup and must be edited
        // together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.text = Html.fromHtml(
                "首次登录请微信关注<font color='#1492F9'><b>“" + KayoUtils.getString(
                    R.string.app_name
                ) + "”</b></font>公众号，<br/> " +
                        "点击用户中心的<font color='#1492F9'><b>“密码获取”</b></font>获取初始登录密码",
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            contentView.text = Html.fromHtml(
                "首次登录请微信关注<font color='#1492F9'><b>“" + KayoUtils.getString(
                    R.string.app_name
                ) + "”</b></font>公众号，<br/> " +
                        "点击用户中心的<font color='#1492F9'><b>“密码获取”</b></font>获取初始登录密码"
            )
        }
        gotoLogin.setOnClickListener {
            dismiss()
            // The dialog is dismissed first. LoginUtils.gotoLogin is skipped when the host is
            // already CommonLoginActivity, so the login screen isn't opened from itself.
            if (content !is CommonLoginActivity) {
                LoginUtils.gotoLogin(
                    content,
                    true
                )
            }
        }
        setContentView(
            view,
            ViewGroup.LayoutParams(
                DeviceInfo.getScreenWidth() - dp2px(28f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
