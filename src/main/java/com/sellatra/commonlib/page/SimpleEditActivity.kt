/*
 * Shows a single-text edit screen and hands the typed text back to the caller. One of the two
 * companion launchers stores the title, button label, starting text, hint and input type in
 * companion fields, then starts this activity for a result. onCreate reads those fields to fill
 * the toolbar and the EditText. The right toolbar button either returns the text with RESULT_OK
 * or, when the field is empty, shows the hint as a toast. A launcher must run before the activity
 * is created, because none of these values travel in the Intent.
 */
package com.sellatra.commonlib.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.widget.common.FullToolbarView
import com.sellatra.commonlib.widget.dialog.MProgressDialog

/**
 * 简单编辑页
 */
class SimpleEditActivity : AppCompatActivity(){
    /**
     * These are process-wide static fields, not Intent extras, so the most recent launcher call
     * decides what any new instance shows.
     */
    companion object {

        private var titleStr = ""
        private var rightBtnStr = ""
        private var data: String = ""
        private var dataHint = "请输入"
        private var inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        fun startActionForResult(activity: Activity, requestCode: Int, title: String, data: String, dataHint: String, inputType: Int,
                                 rightBtnStr: String = "保存") {
            SimpleEditActivity.titleStr = title
            SimpleEditActivity.rightBtnStr = rightBtnStr
            SimpleEditActivity.data = data
            SimpleEditActivity.dataHint = dataHint
            SimpleEditActivity.inputType = inputType
            activity.startActivityForResult(Intent(activity, SimpleEditActivity::class.java), requestCode)
        }

        /**
         * Works like the Activity launcher, but the result reaches the fragment's onActivityResult
         * and the Intent is built from fragment.context.
         */
        fun startActionForResultFragment(fragment: Fragment, requestCode: Int, title: String, data: String, dataHint: String, inputType: Int,
                                         rightBtnStr: String = "保存") {
            SimpleEditActivity.titleStr = title
            SimpleEditActivity.rightBtnStr = rightBtnStr
            SimpleEditActivity.data = data
            SimpleEditActivity.dataHint = dataHint
            SimpleEditActivity.inputType = inputType
            fragment.startActivityForResult(Intent(fragment.context, SimpleEditActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_edit)
        BaseViewUtils.setStatusBarColor(this, true)
        findViewById<FullToolbarView>(R.id.fullToolbarView).title.text = titleStr
        findViewById<FullToolbarView>(R.id.fullToolbarView).setRightBtnClick(
                false, -1, rightBtnStr, KayoUtils.getColor(R.color.colorBlackLite))
        {
            // Emptiness is judged by SysUtil.isStrEmpty, and the hint text doubles as the warning
            // message.
            if (SysUtil.isStrEmpty(findViewById<EditText>(R.id.edInput).text.toString())) {
                MProgressDialog.showToastLongInfo(this, dataHint)
            } else {
                val intent = Intent()
                // The caller reads the edited text from the "data" extra.
                intent.putExtra("data", findViewById<EditText>(R.id.edInput).text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        findViewById<EditText>(R.id.edInput).inputType = inputType
        findViewById<EditText>(R.id.edInput).setText(data)
        // Puts the cursor after the preset text.
        findViewById<EditText>(R.id.edInput).setSelection(data.length)
        findViewById<EditText>(R.id.edInput).hint = dataHint
        findViewById<ImageView>(R.id.ivClear).setOnClickListener{
            findViewById<EditText>(R.id.edInput).setText("")
        }
    }
}
