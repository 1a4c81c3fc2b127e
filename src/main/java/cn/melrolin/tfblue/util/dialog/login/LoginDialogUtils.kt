/*
 * Turns a model-layer result into a login prompt: showDialog acts only when obj is a RetData, then
 * picks a dialog from both the what value and the result code.
 */
package cn.melrolin.tfblue.util.dialog.login

import android.app.Activity

import com.sellatra.commonlib.util.http.bean.RetData

/**
 * 登录对话框工具类  只能是status分类，只支持model层的数据
 */
class LoginDialogUtils {

    companion object {

        fun showDialog(activity: Activity, what : Int, obj: Any?) {
            if (obj != null && obj is RetData<*>) {
                val code = obj.code
                when(what) {
                    // Only what values 1 and 19 are handled: code 152 opens the password prompt
                    // and 153 the register prompt. Any other pairing shows nothing.
                    1, 19 -> {
                        when(code) {
                            // 要去设置心密码了，第一次登录需要去关注微信公众号获取
                            152 -> {
                                val dialog = LoginGetPwdDialog(activity)
                                dialog.show()
                            }
                            153 -> {
                                val dialog = LoginGotoRegisterDialog(activity)
                                dialog.show()
                            }
                        }
                    }
                }
            }
        }
    }

}
