/*
 * Read-only notice dialog that explains one problem-site category. The RbType given to the
 * constructor picks the title and an HTML body stating the weekly threshold. The confirm button
 * hides the dialog. Views are built in onCreate, so the content is filled on the first show()
 * rather than at construction.
 */
package cn.melrolin.tfblue.util.dialog.common

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.ProblemSiteAdapter

import com.sellatra.commonlib.util.GlobalUtil

class ProblemSiteNoticeDialog(private val ctx: Activity, private val type: ProblemSiteAdapter.RbType)
    : Dialog(ctx, R.style.radius12DialogStyle) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        // Called after the content is in place; together with setCanceledOnTouchOutside(false),
        // the confirm button is the only way out.
        setCancelable(false)
    }

    private fun initDialog() {
        val rootView = View.inflate(ctx, R.layout.dialog_problem_site_notice, null)
        val tvTitle = rootView.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle)
        val tvContent = rootView.findViewById<TextView>(com.sellatra.ocr.R.id.tvContent)
        val tvConfirm = rootView.findViewById<TextView>(com.sellatra.ocr.R.id.tvConfirm)
        setContentView(rootView)
        setCanceledOnTouchOutside(false)

        when (type) {
            ProblemSiteAdapter.RbType.BusyAlarm -> {
                tvTitle.text = "频繁告警"
                // The body carries font and br tags, so it goes through GlobalUtil.setHtmlTxt
                // instead of being assigned to text directly.
                GlobalUtil.setHtmlTxt(tvContent, "一周内告警次数大于并包含<font color='#FF9316'>7</font>次")
            }
            ProblemSiteAdapter.RbType.PollFail -> {
                tvTitle.text = "巡检不合格"
                GlobalUtil.setHtmlTxt(tvContent, "一周内不合格次数大于并包含<font color='#1E6FF4'>3</font>次")
            }
            ProblemSiteAdapter.RbType.NightWork -> {
                tvTitle.text = "夜间作业"
                GlobalUtil.setHtmlTxt(tvContent, "根据电子围栏与车辆GPS数据，<br/>夜间作业车辆大于并包含<font color='#FF9316'>10</font>辆")
            }
            else -> {
            }
        }

        tvConfirm.setOnClickListener {
            // hide() makes the window invisible without dismissing it, so the same instance keeps
            // its views and can be shown again.
            hide()
        }
    }
}
