/*
 * Runs the account settings screen: it shows the user's name, and lets the user rename, change the
 * password, open appeals, switch push notifications on or off, log out and delete the account.
 * Each resume asks the server for user info, and the reply is stored before the name label is read
 * back from SharedUtils. Network replies arrive through httpCallBackListener, keyed by message id,
 * and every reply ends by hiding the dialog. Logout and account deletion both end in _lout, which
 * opens the login screen in a cleared task before any cleanup runs.
 */
package cn.melrolin.tfblue.ui.wj.mine

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.aTrashOld.LoginActivity
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity
import cn.melrolin.tfblue.ui.comon.login.CommonModifyPwdActivity
import cn.melrolin.tfblue.ui.wj.driver.WjDriverAppealActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ToastUtils

import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.mvvm.data.CommonService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.login.LoginData
import com.sellatra.commonlib.bean.rtc.SocketData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.socket.SocketManager
import com.sellatra.commonlib.widget.SelectValuePopupWindow
import com.mylhyl.circledialog.CircleDialog

class BasicInformationActivity : BaseActivity() {

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, BasicInformationActivity::class.java)
        }

        object Driver {
            const val firstLeft = "身份认证"
            const val secondLeft = "部门"
            const val thirdLeft = "职位"
            const val fourthLeft = "公司"
        }

        object Other {
            const val firstLeft = "姓名"
            const val secondLeft = "电话"
            const val thirdLeft = "部门"
            const val fourthLeft = "职位"
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APBasicInformationActivity)
    }

    /**
     * Holds the last text typed into the rename dialog. It is assigned before the empty check, so
     * an empty entry still overwrites it.
     */
    private var newName: String = ""

    /**
     * The casts assume each message id carries its matching payload type. A rename counts as done
     * only when data is exactly true; null or false shows nothing and does not refresh.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_ALERT_NAME -> {
                var retData = obj as RetData<Boolean>
                if (retData.data != null && retData.data == true) {
                    getUserInfo()
                    ToastUtils.showOnceShort("修改成功")
                }
            }
            // user info query
            PlatformDefine.MSG_USER_INFO -> {
                // This must run before updateUI, which reads the name from SharedUtils and not
                // from the response.
                WjDataUtils.saveLoginData(obj as RetData<LoginData>, null)
                updateUI()
            }
        }

        // Runs for every message id, including ids this method has no branch for.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // Failures only close the dialog and give the user no message.
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_information)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the name refreshes after returning from the password or
        // appeal screens.
        getUserInfo()
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun setupView() {
        super.setupView()

        // The driver check is made first, so a user matching both checks gets the driver label. A
        // user matching neither keeps the layout's own visibility for the appeal row.
        if(KayoUtils.userTransDriver()) {
            findViewById<LinearLayout>(R.id.llAppeal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAppeal).text = "我的申述"
        } else if(KayoUtils.userSI()) {
            findViewById<LinearLayout>(R.id.llAppeal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAppeal).text = "申诉审核"
        }

        // Builds the label from the stored push flag, in the same format the toggle's confirm
        // handler writes.
        findViewById<TextView>(R.id.tvtz).text = "已" + if(SharedUtils.isPushOn()) "打开" else "关闭"
    }

    override fun setupListener() {
        super.setupListener()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<RelativeLayout>(R.id.rlName).setOnClickListener(onClickListener)
        findViewById<RelativeLayout>(R.id.rlSetupPwd).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.llAppeal).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvLogout).setOnClickListener(onClickListener)
        findViewById<RelativeLayout>(R.id.rltz).setOnClickListener(onClickListener)

        findViewById<RelativeLayout>(R.id.rlzx).setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.rlName -> {
                alertNameDialog()
            }
            R.id.rlSetupPwd -> modifyPwd()
            R.id.llAppeal -> {
                // The next screen opens only when KayoUtils.isFirstClick() returns true.
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, WjDriverAppealActivity::class.java, null)
                }
            }
            R.id.tvLogout -> logout()
            R.id.rltz -> {
                if(KayoUtils.isFirstClick()) {
                    // The options have ids "1" for on and "2" for off. The current state is
                    // preselected by index: 0 when push is on, 1 when off.
                    val options = ArrayList<SelectValuePopupWindow.OptionEntity>()
                    options.add(SelectValuePopupWindow.OptionEntity("1", "打开"))
                    options.add(SelectValuePopupWindow.OptionEntity("2", "关闭"))

                    val subModels = ArrayList<String>()
                    subModels.add(options[if(SharedUtils.isPushOn()) 0 else 1].name)

                    SelectValuePopupWindow.show(activity, "", options, subModels, false, object: CommonConfirmCancelListener {
                        override fun cancel() {
                        }

                        override fun confirm(`object`: Any?) {
                            // A null or empty selection is ignored. Only the first entry is used,
                            // and it is matched by id against the two options.
                            if (`object` != null) {
                                val selectedOptions = `object` as List<*>?
                                if (selectedOptions!!.isNotEmpty()) {
                                    val optionEntity = selectedOptions[0] as SelectValuePopupWindow.OptionEntity
                                    if (optionEntity.id == options[0].id) {
                                        BaseApplication.turnOnPush()
                                        findViewById<TextView>(R.id.tvtz).text = "已" + options[0].name
                                    } else if (optionEntity.id == options[1].id) {
                                        BaseApplication.turnOffPush()
                                        findViewById<TextView>(R.id.tvtz).text = "已" + options[1].name
                                    }
                                }
                            }
                        }

                    })
                }
            }
            R.id.rlzx -> {
                // Asks the user to confirm account deletion before anything is sent to the server.
                CircleDialog.Builder()
                        .setTitle("你确定要注销该账号")
                        .setTitleColor(Color.parseColor("#333333"))
                        .setSubTitle("注销后该账号将无法使用")
                        .setSubTitleColor(Color.parseColor("#666666"))
                        .setPositive("确定注销") {
                            // Only a successful delete leads to _lout. On failure nothing happens,
                            // and the user stays logged in on this screen.
                            CommonService.share().deleteUser(object:ICallBack<RetData<SocketData.CodeMessage>> {
                                override fun onFail(error: String) {

                                }

                                override fun onSuccess(data: RetData<SocketData.CodeMessage>) {
                                    _lout()
                                }

                                override fun onLoadCache(data: RetData<SocketData.CodeMessage>?) {
                                }
                            })
                            true
                        }
                        .configPositive   { it?.textColor = KayoUtils.getColor(R.color.colorAccent); it?.styleText = Typeface.BOLD }
                        .setNegative("取消", null)
                        .configNegative   { it?.textColor = KayoUtils.getColor(R.color.colorAccent); it?.styleText = Typeface.BOLD }
                        .show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * 修改名字
     */
    private fun alertNameDialog() {
        val ctx: Context = this
        // The padding is given in dp and converted to pixels.
        val editText = EditText(ctx).apply {
            setPadding(dp2px(20f), dp2px(5f), dp2px(20f), dp2px(5f))
            textSize = 14f
            setBackgroundResource(R.drawable.circular_ffffff_3)
            hint = "请输入修改后的姓名"
        }
        AlertDialog.Builder(ctx).setTitle("修改姓名").setView(editText)
                .setPositiveButton("确定") { dialogInterface: DialogInterface?, i: Int ->
                    newName = editText.text.toString()
                    // TextUtils.isEmpty checks only the length, so a name made of spaces passes
                    // and is sent.
                    if (TextUtils.isEmpty(newName)) {
                        ToastUtils.showShort("名字不可为空")
                    } else {
                        alertName(newName)
                    }
                }.setNegativeButton("取消", null).create().show()
    }

    private fun updateUI() {
        findViewById<TextView>(R.id.tvName).text = SharedUtils.getUserName()
    }

    private fun getUserInfo() {
        // Passes this activity as the callback, so the reply comes back as MSG_USER_INFO.
        HttpQueryUtils.share().queryUser.getUserInfo(this)
    }

    private fun alertName(name: String) {
        // The reply comes back as MSG_ALERT_NAME, and success there triggers getUserInfo again.
        HttpQueryUtils.share().queryWjTrashHome.alertName(name, this)
    }

    private fun modifyPwd() {
        if (KayoUtils.isFirstClick()) {
            IntentUtils.startActivity(activity, CommonModifyPwdActivity::class.java, null)
        }
    }

    private fun logout() {
        // Unlike account deletion, confirming here goes straight to _lout with no request sent
        // first.
        CircleDialog.Builder()
                .setTitle("退出登录")
                .setTitleColor(Color.parseColor("#333333"))
                .setSubTitle("确认退出?")
                .setSubTitleColor(Color.parseColor("#666666"))
                .setPositive("确定") {
                    _lout()
                    true
                }
                .configPositive   { it?.textColor = KayoUtils.getColor(R.color.colorAccent); it?.styleText = Typeface.BOLD }
                .setNegative("取消", null)
                .configNegative   { it?.textColor = KayoUtils.getColor(R.color.colorAccent); it?.styleText = Typeface.BOLD }
                .show(activity.supportFragmentManager)
    }

    internal fun _lout() {
        // KayoUtils.login2rd() picks which login screen to open.
        val loginClz = if(KayoUtils.login2rd()) CommonLoginActivity::class.java else LoginActivity::class.java
        var intent = Intent(activity, loginClz)
        // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task, with the
        // current task's activities cleared.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // All three cleanup steps share one try. If logoutFormServer throws, deleteGoHome and the
        // socket logout are both skipped, with no message, and the activity still finishes.
        try {
            logoutFormServer()
            taskDB.deleteGoHome()
            SocketManager.share().logout()
        } catch (e: Exception) {
        }
        activity.finish()
    }

    private fun logoutFormServer() {
        HttpQueryUtils.share().queryUser.logout(this)
    }

}
