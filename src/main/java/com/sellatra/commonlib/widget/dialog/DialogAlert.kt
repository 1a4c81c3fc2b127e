/*
 * Shows a fixed-width, non-cancelable alert with a title, a message and up to two buttons, and
 * reports the user's choice through DialogAlertCallBack. onCreate first inflates and binds the
 * views in initView, then setBtn applies the button labels and visibility. The companion show
 * builds and displays one in a single call.
 */
package com.sellatra.commonlib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

/**
 * 封装系统弹窗
 */
class DialogAlert(private val content: Activity,
                  private val titleStr: String = "提示",
                  private var msgStr: String = "",
                  private var showOk: Boolean,
                  private var showCancel: Boolean,
                  private var okText: String,
                  private var cancelText: String,
                  private var dialogAlertCallBack: DialogAlertCallBack?) : Dialog(content, R.style.radius12DialogStyle2) {


    /**
     * Bound in initView during onCreate. Until the dialog is first shown these stay null, so an
     * earlier setBtn call changes nothing.
     */
    var titleView: TextView? = null
    var msgView: TextView? = null
    var okBtn: TextView? = null
    var cancelBtn: TextView? = null
    var btnLine: View? = null

    fun setBtn() {
        okBtn?.let {  it.text = okText }
        cancelBtn?.let {  it.text = cancelText }
        okBtn?.let { it.visibility = if (showOk) View.VISIBLE else View.GONE }
        cancelBtn?.let { it.visibility = if (showCancel) View.VISIBLE else View.GONE }
        // The divider between the buttons is shown only when both buttons are visible.
        btnLine?.let { it.visibility = if (showCancel && showOk) View.VISIBLE else View.GONE }
    }


    companion object {
        fun show(activity: Activity,
                 title: String,
                 msg: String,
                 showCancel: Boolean,
                 okText: String,
                 cancelText: String,
                 dialogAlertCallBack: DialogAlertCallBack?) {
            // The OK button is always shown from this entry point; only the cancel button is
            // optional.
            val ca = DialogAlert(activity, title, msg, true, showCancel, okText, cancelText, dialogAlertCallBack)
            ca.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setBtn()
    }

    private fun initView() {
        val v = View.inflate(content, R.layout.dialog_alert, null)
        titleView = v.findViewById(R.id.titleView)
        msgView = v.findViewById(R.id.msgView)
        okBtn = v.findViewById(R.id.btnOk)
        btnLine = v.findViewById(R.id.btnLine)
        cancelBtn = v.findViewById(R.id.btnCancel)
        titleView?.text = titleStr
        msgView?.text = msgStr
        // OK notifies the callback before dismissing, while cancel below dismisses first and then
        // notifies.
        okBtn?.setOnClickListener {
            dialogAlertCallBack?.onOK()
            dismiss()
        }
        cancelBtn?.setOnClickListener {
            dismiss()
            dialogAlertCallBack?.onCancel()
        }
        // Width is the screen width minus dp2px(28f) and height follows the content. For example,
        // 1080 minus 84 gives 996 pixels.
        setContentView(v, ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(28f), ViewGroup.LayoutParams.WRAP_CONTENT))
        // Back press and outside taps are both disabled, so the dialog closes only through its
        // buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
