/*
 * Lets the user enter an account and password to bind to the login identified by wxOpenId.
 * startActionForResult launches the screen with request code bindWeChat and stores the token and
 * openId in companion fields. Tapping tvLogin validates the trimmed input, shows a progress dialog
 * and sends bindAccount with this activity as callback. A MSG_BIND_WX_ACCOUNT reply returns
 * RESULT_OK and closes the screen, while an error shows a login dialog. Both paths hide the
 * progress dialog.
 */
package cn.melrolin.tfblue.ui.comon.login

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.login.LoginDialogUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class BindAccountActivity : BaseActivity() {

    companion object {

        /**
         * The request code the caller receives in onActivityResult, paired with RESULT_OK after a
         * successful bind.
         */
        const val bindWeChat = 18
        private var wxAccessToken = ""
        private var wxOpenId = ""

        fun startActionForResult(activity: BaseActivity, wxAccessToken: String, wxOpenId: String) {
            // These are assigned after the launch call but read only when the user confirms, by
            // which time they are set. Being shared static fields, a later call overwrites them.
            activity.startActivityForResult(Intent(activity, BindAccountActivity::class.java), bindWeChat)
            BindAccountActivity.wxAccessToken = wxAccessToken
            BindAccountActivity.wxOpenId = wxOpenId
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APBindAccountActivity)
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        LoginDialogUtils.showDialog(activity, what, obj)
        hideDialog()
    }

    /**
     * Only a MSG_BIND_WX_ACCOUNT reply closes the screen; any other what just dismisses the
     * progress dialog.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_BIND_WX_ACCOUNT -> {
                setResult(RESULT_OK)
                finish()
            }
        }
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_account)
    }

    override fun setupView() {
        super.setupView()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvLogin).setOnClickListener(onClickListener)
        findViewById<EditText>(R.id.etAccount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Dims tvLogin to half alpha while either field is empty and restores full alpha once
            // both have text. The button stays clickable, and because this checks raw text,
            // whitespace-only input shows full alpha yet confirmBind still rejects it after
            // trimming.
            override fun afterTextChanged(s: Editable?) {
                when {
                    s!!.isEmpty() -> {
                        findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                    }
                    findViewById<EditText>(R.id.etPwd).text.isEmpty() -> findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                    else -> findViewById<TextView>(R.id.tvLogin).alpha = 1f
                }
            }
        })
        // Mirrors the account watcher with the fields swapped, so a change in either field updates
        // the button from both.
        findViewById<EditText>(R.id.etPwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                when {
                    s!!.isEmpty() -> {
                        findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                    }
                    findViewById<EditText>(R.id.etAccount).text.isEmpty() -> findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                    else -> findViewById<TextView>(R.id.tvLogin).alpha = 1f
                }
            }
        })
    }

    /**
     * As a property initializer this is set at construction, before setupListener attaches it.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.tvLogin -> confirmBind()
        }
    }

    private fun confirmBind() {
        val account = findViewById<EditText>(R.id.etAccount).text.toString().trim()
        val pwd = findViewById<EditText>(R.id.etPwd).text.toString().trim()

        if (account.isEmpty()) {
            ToastUtils.showOnceLong("请输入账号")
            return
        }
        if (pwd.isEmpty()) {
            ToastUtils.showOnceLong("请输入密码")
            return
        }
        // The dialog stays up until one of the two HTTP callbacks hides it.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryUser.bindAccount(account, pwd, wxOpenId, this)
    }

    override fun handleMsg(msg: Message?) {

    }
}
