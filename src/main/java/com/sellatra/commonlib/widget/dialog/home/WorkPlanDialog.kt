/*
 * Pages through a list of work plans one at a time, showing each plan's content and how many days
 * ago its author posted it. current indexes data and is moved by the two buttons, and setPlan
 * draws the entry at that index. Tapping the lower button past the last entry, or when it carries
 * the read label, calls readWorkPlan. That call shows a progress dialog and posts the request. The
 * shared callback runs on the UI thread and, on success, toasts the server's text and dismisses
 * the dialog; an empty list gives a toast and an immediate dismiss.
 */
package com.sellatra.commonlib.widget.dialog.home

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.urban.leader.UrbanSiteHomeData
import com.sellatra.commonlib.util.DateTimeUtil
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.HttpUtil
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class WorkPlanDialog(private val ctx: Activity, private val data: ArrayList<UrbanSiteHomeData.WorkPlan>) : Dialog(ctx, R.style.radius8DialogStyle) {
    private lateinit var tvContent: TextView
    private lateinit var tvAuthor: TextView

    /**
     * current is the index of the shown plan, starting at 0 to match the first entry drawn in
     * initDialog.
     */
    private var current = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_work_plan, null)
        tvContent = view.findViewById(R.id.tvContent)
        tvAuthor = view.findViewById(R.id.tvAuthor)
        val tvAbove = view.findViewById<TextView>(R.id.tvAbove)
        val tvBelow = view.findViewById<TextView>(R.id.tvBelow)

        // Width is the screen width minus 56dp, and height keeps a 29:32 ratio to it, e.g. 1080 px
        // at density 3 gives 912 wide and 912*32/29 = 1006 high after integer division.
        setContentView(view, ViewGroup.LayoutParams(DeviceInfo.screenWidth - 56f.dp2px(), (DeviceInfo.screenWidth - 56f.dp2px()) * 32 / 29))
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        if (data.size != 0) {
            setPlan(data[0])
            // The text shown is compared with the first entry to decide whether the previous
            // button is hidden; with a single plan the lower button reads as the read label right
            // away.
            if (tvContent.text == data[0].content) {
                tvAbove.visibility = View.GONE
                tvBelow.text = if (data.size == 1) "已阅读" else "下一条"
            } else {
                tvAbove.visibility = View.VISIBLE
                tvBelow.text = if (tvContent.text == data[data.size - 1].content) "已阅读" else "下一条"
            }

            tvAbove.setOnClickListener {
                --current
                setPlan(data[current])
            }

            tvBelow.setOnClickListener {
                // With the next-item label each tap moves current forward, e.g. with 3 plans a tap
                // at index 2 makes current 3, which fails the size check and sends the read
                // request.
                if (tvBelow.text == "下一条") {
                    current++
                    if (current < data.size) setPlan(data[current])
                    else readWorkPlan()
                } else readWorkPlan()
            }
        } else {
            ToastUtils.showOnceShort("没有工作内容")
            dismiss()
        }
    }

    private fun setPlan(plan: UrbanSiteHomeData.WorkPlan) {
        tvContent.text = plan.content
        // Elapsed milliseconds since created_time, which is parsed with the given pattern; integer
        // division by 86,400,000 gives whole days, so 200,000,000 ms shows 2 days ago, and
        // anything under a day shows today.
        val time = DateTimeUtil.getCurrentTime() - DateTimeUtil.str2time("yyyy-MM-dd HH:mm:ss", plan.created_time)
        val days = time / (1000 * 3600 * 24)
        tvAuthor.text = "${plan.username} ${if (days > 0) days else "今"}天${if (days > 0) "前" else ""}发布"
    }

    private fun readWorkPlan() {
        DialogCommonUtils.showProgressDialog(ctx)
        HttpQueryUtils.share().queryDustHome.readWorkPlan(onHttpCallBackListener)
    }

    private val onHttpCallBackListener = HttpUtil.setOnHttpCallBackListener { what, ret, obj ->
        ctx.runOnUiThread {
            // Non-zero ret values get the same toast mapping as elsewhere, and for 10 the server's
            // non-empty msg is preferred.
            if (ret != 0) {
                val msg = when (ret) {
                    2 -> "数据错误"
                    9 -> "网络错误"
                    1 -> "已经在其他设备上登录了"
                    10 -> {
                        if (obj is RetData<*>) {
                            if (!SysUtil.isStrEmpty(obj.msg)) obj.msg
                            else "网络开小差了，请检查您的网络设置"
                        } else "网络开小差了，请检查您的网络设置"
                    }
                    else -> "未知错误"
                }
                ToastUtils.showOnceShort(msg)
                httpCallBackListenerError(what, ret, obj)
            } else httpCallBackListener(what, ret, obj)
        }
    }

    private fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            // Only message id 132 is handled on success: any returned string is toasted, the
            // progress dialog is hidden, and this dialog is dismissed.
            132 -> {
                val retData = obj as RetData<String>
                if (retData.data != null) ToastUtils.showOnceShort(retData.data!!)
                DialogCommonUtils.hideProgressDialog()
                dismiss()
            }
        }
    }

    private fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On failure only the progress dialog is hidden, so the plan dialog stays open and the
        // read button can be tapped again.
        DialogCommonUtils.hideProgressDialog()
    }
}
