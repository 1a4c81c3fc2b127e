/*
 * Collects a text reason in a dialog-style screen whose root layout is rotated 90 degrees, then
 * returns it to the caller. startAction launches the screen through IntentUtil with request code
 * TO_DIALOG. Confirm returns the entered text under the "result" extra with RESULT_OK, while
 * cancel finishes without setting any result.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ToastUtils

/**
 * Description: 长屏支持横屏弹窗
 */
class HorDialogActivity : AppCompatActivity() {

    companion object {
        const val TO_DIALOG = 0

        fun startAction(activity: Activity){
            IntentUtil.startActionForResult(activity, HorDialogActivity::class.java, TO_DIALOG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hor_dialog)
        setupView()
    }

    private fun setupView(){
        // Rotating the root view turns the content sideways without changing the activity's
        // orientation.
        findViewById<RelativeLayout>(R.id.root).rotation = 90F
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Empty input shows a toast and returns early, leaving the screen open; any non-empty
            // text is accepted, including text made only of spaces.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etContent).text.toString())){
                ToastUtils.showOnceShort("请输入识别不准理由")
                return@setOnClickListener
            }else{
                val result = findViewById<EditText>(R.id.etContent).text.toString()
                val intent = Intent()
                intent.putExtra("result", result)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            finish()
        }
    }

}
