/*
 * Collects user feedback: a type chosen on SelectActivity, a yes or no recall choice, and free
 * text. The chosen type becomes a 1-based index into typeArr, and recall becomes 1 or 0 from the
 * radio group. Submit first checks the form in canSubmit, then shows a progress dialog and sends
 * all three values. A MSG_FEEDBACK reply shows a toast and closes the screen, and every reply
 * hides the dialog.
 */
package cn.melrolin.tfblue.ui.wj.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.homepage.SelectActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class FeedbackActivity: BaseActivity() {

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APFeedbackActivity)
    }

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, FeedbackActivity::class.java)
        }
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what) {
            PlatformDefine.MSG_FEEDBACK -> {
                var retData = obj as RetData<String>
                // Any MSG_FEEDBACK reply is treated as accepted; its content is not checked.
                ToastUtils.showOnceShort("已收到您的反馈")
                finish()
            }
        }

        // This also runs after finish on success, and for unmatched ids.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun slideBack(): Boolean {
        return false
    }

    /**
     * 1 when rbYes is checked, otherwise 0. It starts at 1 to match the default set in setupView.
     */
    private var recall: Int = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // feedback type selection
                SelectActivity.SELECT_CODE -> {
                    // data!! assumes a RESULT_OK result always carries an intent.
                    var str = data!!.getStringExtra("result")
                    findViewById<TextView>(R.id.tvFeedbackType).text = str
                    // For example, "程序错误" gives index 1, so type is 2. A string not in typeArr
                    // gives -1 + 1 = 0, which canSubmit accepts because it only blocks -1.
                    type = typeArr.indexOf(str) + 1
                }
            }
        }
    }

    override fun setupView() {
        // Checking rbYes matches recall's initial value of 1, so the two agree even before the
        // listener fires.
        findViewById<RadioButton>(R.id.rbYes).isChecked = true
    }

    override fun setupListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvFeedbackType).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener(onClickListener)
        findViewById<RadioGroup>(R.id.rgFeedback).setOnCheckedChangeListener(onCheckedChangeListener)
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { radioGroup, checkId ->
        recall = if(checkId == R.id.rbYes) 1 else 0
    }

    /**
     * -1 means no type has been picked yet, and canSubmit refuses to submit in that state.
     */
    private var type: Int = -1

    private val onClickListener = View.OnClickListener {
        when(it.id) {
            R.id.ivBack ->  finish()
            // The selection comes back through onActivityResult under SELECT_CODE.
            R.id.tvFeedbackType ->  SelectActivity.startActionForResult(activity, typeArr, SelectActivity.SELECT_CODE)
            R.id.tvSubmit -> {
                if(canSubmit()) {
                    submit()
                }
            }
        }
    }

    /**
     * The list order sets the numeric type sent to the server, from 1 to 3.
     */
    private val typeArr = arrayListOf("产品建议", "程序错误", "其他")

    private fun canSubmit(): Boolean {
        if(type == -1) {
            ToastUtils.showOnceShort("请选择反馈类型")
            return false
        }

        // Only empty text is rejected; text made of spaces passes.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.etContent).text)) {
            ToastUtils.showOnceShort("请输入反馈内容")
            return false
        }

        return true
    }

    private fun submit() {
        DialogUtils.showProgressDialog(activity)
        // Sends recall, type and the content text. The reply arrives in httpCallBackListener.
        HttpQueryUtils.share().queryWjTrashHome.submitFeedback(recall, type, findViewById<EditText>(R.id.etContent).text.toString(), this)
    }

}
