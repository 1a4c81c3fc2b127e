/*
 * Links a WeChat account to a phone number and reports success back to the launching screen. A
 * caller starts it through startActionForResult, which parks the WeChat access token and open id
 * in companion fields. setupView then fetches the WeChat profile on a pool thread and posts the
 * nickname and avatar back through handler. The user enters a phone number, requests a code (a
 * 60-second countdown locks that button), enters the code and taps tvLogin to send the bind
 * request. The HTTP layer answers through httpCallBackListener, where MSG_BIND_WX sets RESULT_OK
 * and closes the screen, or through httpCallBackListenerError.
 */
package cn.melrolin.tfblue.ui.comon.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.login.LoginDialogUtils
import cn.melrolin.tfblue.wxapi.WxUserInfoBean

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.ThreadManager
import com.sellatra.commonlib.util.http.HttpUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

/**
 * 绑定微信-
 */
class BindWeChatActivity : BaseActivity() {

    override fun iBuryingPointData(): IBuryingPointData = IBuryingPointData(TFBAuthEnum.APBindWeChatActivity)

    /**
     * Every callback reaches hideDialog, including the response to registerGetCode from getCode,
     * so the progress dialog shown before either request is dismissed whichever one answers.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        // MSG_BIND_WX: bind request succeeded
        if (what == PlatformDefine.MSG_BIND_WX) {
            // The caller receives this with request code bindWeChat (17) in its onActivityResult.
            setResult(Activity.RESULT_OK)
            finish()
        }
        hideDialog()
    }

    /**
     * Failures for both requests are shown by LoginDialogUtils, keyed on the request id and
     * payload.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        LoginDialogUtils.showDialog(activity, what, obj)
        hideDialog()
    }

    override fun handleMsg(msg: Message) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_we_chat)
        val ivHeader = findViewById<ImageView>(R.id.ivHeader)
        ivHeader.setImageResource(if (KayoUtils.isTFBlue()) R.drawable.ic_about1 else R.drawable.ic_about2)
    }

    override fun setupView() {
        super.setupView()
        getWxUserInfo()
    }

    override fun slideBack(): Boolean = false

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvLogin).setOnClickListener(onClickListener)

        findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val phone = s.toString()
                // Typing "1" gives length 1, so tvGetCode turns blue, and tvLogin becomes fully
                // opaque only if etCode already holds text; clearing the field greys both again.
                // The alpha is visual only, because bindWeChat repeats its own emptiness checks.
                when (phone.length) {
                    0 -> {
                        findViewById<TextView>(R.id.tvGetCode).setTextColor(Color.parseColor("#A3A3A3"))
                        findViewById<TextView>(R.id.tvGetCode).setBackgroundResource(R.drawable.circular_f0f1f3_20)
                        findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvGetCode).setTextColor(Color.parseColor("#1E6FF4"))
                        findViewById<TextView>(R.id.tvGetCode).setBackgroundResource(R.drawable.circular_d2e2fd_20)
                        val code =findViewById<EditText>(R.id.etCode).text.toString()
                        if (code.isEmpty()) {
                            findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                        } else {
                            findViewById<TextView>(R.id.tvLogin).alpha = 1f
                        }
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Mirrors the phone watcher so tvLogin reflects both fields whichever one the user edits
        // last.
        findViewById<EditText>(R.id.etCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val code = s.toString()
                if (code.isEmpty()) {
                    findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                } else {
                    val phone =findViewById<EditText>(R.id.etPhone).text.toString()

                    if (phone.isEmpty()) {
                        findViewById<TextView>(R.id.tvLogin).alpha = 0.5f
                    } else {
                        findViewById<TextView>(R.id.tvLogin).alpha = 1f
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun bindWeChat() {
        // The trim predicate strips leading and trailing spaces and control characters, so an
        // input of only spaces counts as empty and is rejected below.
        val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim { it <= ' ' }
        val code = findViewById<EditText>(R.id.etCode).text.toString().trim { it <= ' ' }
        if (phone.isEmpty()) {
            ToastUtils.showOnceLong("请输入手机号")
            return
        }
        if (code.isEmpty()) {
            ToastUtils.showOnceLong("请输入验证码")
            return
        }
        DialogUtils.showProgressDialog(activity)
        // wxOpenId comes from the companion field set by startActionForResult; success comes back
        // as MSG_BIND_WX.
        HttpQueryUtils.share()!!.queryUser.bindWeChat(phone, code, wxOpenId, this)
    }


    /**
     * 60000 ms in 1000 ms ticks gives roughly 60 ticks; the field is a var because reset swaps in
     * a fresh timer.
     */
    private var countDownTimer = MyCountDownTimer(60000, 1000)


    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.tvGetCode ->getCode()
            R.id.tvLogin -> bindWeChat()
        }
    }


    /*** 获取验证码 ***/
    private fun getCode() {
        // The countdown starts before the phone check, so the empty-phone branch must call reset
        // to cancel it and re-enable the button.
        countDownTimer.start()
        val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim { it <= ' ' }
        if (phone.isEmpty()) {
            ToastUtils.showOnceLong("请输入手机号获取")
            countDownTimer.reset()
            return
        }
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share()!!.queryUser.registerGetCode(phone, this)
    }

    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * l is the remaining milliseconds and the division is integer, so 59400 shows as 59;
         * clicks stay disabled on every tick until onFinish.
         */
        override fun onTick(l: Long) {
            findViewById<TextView>(R.id.tvGetCode).isClickable = false
            val textStr = "获取验证码(" + l / 1000 + "S)"
            findViewById<TextView>(R.id.tvGetCode).text = textStr
            findViewById<TextView>(R.id.tvGetCode).setTextColor(Color.parseColor("#A3A3A3"))
            findViewById<TextView>(R.id.tvGetCode).setBackgroundResource(R.drawable.circular_f0f1f3_20)
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.tvGetCode).text = "获取验证码"
            findViewById<TextView>(R.id.tvGetCode).isClickable = true
            findViewById<TextView>(R.id.tvGetCode).setTextColor(Color.parseColor("#1E6FF4"))
            findViewById<TextView>(R.id.tvGetCode).setBackgroundResource(R.drawable.circular_d2e2fd_20)
        }

        /**
         * Cancels the timer held in the outer field, runs onFinish to restore the label, colour
         * and clickability, then replaces the field with a new 60-second timer for the next
         * request.
         */
        fun reset() {
            countDownTimer.cancel()
            countDownTimer.onFinish()
            findViewById<TextView>(R.id.tvGetCode).text = "获取验证码"
            findViewById<TextView>(R.id.tvGetCode).isClickable = true
            countDownTimer = MyCountDownTimer(60000, 1000)
        }
    }

    /**
     * Runs the network call and JSON parsing off the calling thread and touches views only inside
     * handler.post; any exception, including a parse failure, is printed and leaves the default
     * name and header image.
     */
    private fun getWxUserInfo() {
        // Builds the WeChat userinfo request from the token and open id stored by
        // startActionForResult.
        val url = "https://api.weixin.qq.com/sns/userinfo?access_token=$wxAccessToken&openid=$wxOpenId"

        val threadPool = ThreadManager.getInstance().createLongPool()
        threadPool.execute {
            try {
                val wxUserInfo = HttpUtil.getContent(url, false, false)
                Log.d("*************", "wx_userinfo:$wxUserInfo")
                val wxInfoBean = Gson().fromJson<WxUserInfoBean>(wxUserInfo, WxUserInfoBean::class.java)
                handler.post {
                    findViewById<TextView>(R.id.tvName).text = wxInfoBean.nickname
                    // With an empty avatar URL the header keeps the drawable that onCreate chose
                    // from KayoUtils.isTFBlue().
                    if (wxInfoBean.headimgurl.isNotEmpty()) {
                        Glide.with(this@BindWeChatActivity).load(wxInfoBean.headimgurl).into(findViewById<ImageView>(R.id.ivHeader))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult; callers match the returned result against
         * it.
         */
        const val bindWeChat = 17
        private var wxAccessToken = ""
        private var wxOpenId = ""

        /**
         * The token and open id are kept in companion fields rather than Intent extras, so a later
         * launch overwrites them for every instance.
         */
        fun startActionForResult(activity: BaseActivity, wxAccessToken: String, wxOpenId: String) {
            val intent = Intent(activity, BindWeChatActivity::class.java)
            activity.startActivityForResult(intent, bindWeChat)
            BindWeChatActivity.wxAccessToken = wxAccessToken
            BindWeChatActivity.wxOpenId = wxOpenId
        }
    }
}
