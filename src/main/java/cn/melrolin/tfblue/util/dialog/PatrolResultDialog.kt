/*
 * Shows a non-cancelable, two-button patrol result dialog. An empty title switches to the
 * all-passed view; any other title shows the failure title and hint. The layout is inflated and
 * sized in onCreate, and each button reports to OnBtnClickListener and then closes the dialog.
 */
package cn.melrolin.tfblue.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.melrolin.tfblue.R
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

/**
 * 停车点自检结果
 */
class PatrolResultDialog(private val ctx: Context, private val title: String, private val breakHint: String,
                         private val leftBtn: String, private val rightBtn: String, private val listener: OnBtnClickListener)
    : Dialog(ctx, R.style.radius3DialogStyle){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_patrol_result, null)
        val llNotOk = view.findViewById<LinearLayout>(R.id.llNotOk)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvNotDesc = view.findViewById<TextView>(R.id.tvNotDesc)
        val tvOk = view.findViewById<TextView>(R.id.tvOk)
        val tvLeft = view.findViewById<TextView>(R.id.tvLeft)
        val tvRight = view.findViewById<TextView>(R.id.tvRight)

        // Only an empty title selects the passed layout, and this branch also yields the window
        // size, so the two states differ in height.
        val params = if (TextUtils.isEmpty(title)) {//全部检查通过
            llNotOk.visibility = View.GONE
            tvOk.visibility = View.VISIBLE
            // Width is the screen width minus dp2px(28f), and height scales with width: a width of
            // 1000 with an 80px margin gives 920 by 500 here, while the failure branch's 0.64
            // gives 920 by 560.
            ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(28f), (DeviceInfo.screenWidth * 0.58 - dp2px(28f)).toInt())
        } else {
            llNotOk.visibility = View.VISIBLE
            tvOk.visibility = View.GONE
            tvTitle.text = title
            tvNotDesc.text = breakHint
            //设置对话框的宽高
            ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(28f), (DeviceInfo.screenWidth * 0.64 - dp2px(28f)).toInt())
        }

        setContentView(view, params)
        setCanceledOnTouchOutside(false)
        // The back key and outside taps are both blocked, so only the two buttons can close the
        // dialog, and each one calls its listener method first.
        setCancelable(false)

        tvLeft.text = leftBtn
        tvRight.text = rightBtn

        tvLeft.setOnClickListener {
            listener.clickLeft()
            dismiss()
        }

        tvRight.setOnClickListener {
            listener.clickRight()
            dismiss()
        }
    }

    interface OnBtnClickListener {
        fun clickLeft()//左按钮
        fun clickRight()//右按钮
    }
}
