/*
 * Shows suspected-discharge records for the query parameters given to startAction, with three
 * summary counts above the list. startAction keeps the parameter map in the companion. setupView
 * places a bar below the transparent status bar, builds the adapter and sends the request, and
 * pull-to-refresh sends the same request again. Each reply replaces the whole list and the counts,
 * then the empty view is updated from the list.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.RvSuspectedDischargesAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.SuspectedDischargesBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

//疑似偷排
class SuspectedDischargesActivity : BaseActivity() {
    companion object {
        /**
         * lateinit in the companion: startAction must set it before getSuspectedDischarges runs,
         * and all instances share it, so the map from the latest call is used.
         */
        private lateinit var dynamicParams: HashMap<String, String>
        fun startAction(activity: Activity, dynamicParams: HashMap<String, String>) {
            IntentUtil.startAction(activity, SuspectedDischargesActivity::class.java)
            Companion.dynamicParams = dynamicParams
        }
    }

    private lateinit var adapter: RvSuspectedDischargesAdapter
    /**
     * Passed to the adapter; cleared and refilled on each reply.
     */
    private val data = ArrayList<SuspectedDischargesBean.DataInfo>()

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.ApSuspectedDischargesActivity)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        // Only this reply updates the screen; hideDialog and initNoData run for every what.
        when (what) {
            PlatformDefine.MSG_SUSPECTED_DISCHARGES -> {
                val retData = obj as RetData<SuspectedDischargesBean>
                val bean = retData.data
                if (null != bean) {
                    // The request carries no page number, so each reply replaces the list instead
                    // of adding to it.
                    data.clear()
                    data.addAll(bean.data)
                    adapter.notifyDataSetChanged()

                    // These counts come from the reply's own totals, not from data.size.
                    findViewById<TextView>(R.id.tvTotalCount).text = bean.total.toString()
                    findViewById<TextView>(R.id.tvTotalTicket).text = bean.ticket_count.toString()
                    findViewById<TextView>(R.id.tvTotalGps).text = bean.gps_count.toString()
                }
            }

        }
        hideDialog()
        initNoData()
    }

    /**
     * On error the previous list and counts stay on screen.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun handleMsg(msg: Message) {}

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_suspected_discharges)
    }

    override fun setupView() {
        super.setupView()
        // With a transparent status bar, the bar gets a top margin equal to the status bar height
        // and the action bar height as its own height; a 24dp status bar pushes it down 24dp.
        BaseViewUtils.transparentStatusBar(this)
        val rLParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            BaseViewUtils.getActionBarHeight(this)
        )
        rLParams.setMargins(
            0,
            BaseViewUtils.getStatusBarHeight(this), 0, 0
        )
        findViewById<RelativeLayout>(R.id.rlBar).layoutParams = rLParams
        adapter = RvSuspectedDischargesAdapter(this, data)
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvList), adapter, true)
        // Refresh reuses the same full request as the first load.
        initRefreshView({ this.getSuspectedDischarges() })
        getSuspectedDischarges()
    }


    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    private fun getSuspectedDischarges() {
        // The success and error callbacks both close this dialog.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryHome.getSuspectedDischarges(dynamicParams, this)
    }

    /**
     * Runs after every handled reply; shown only when data is empty.
     */
    private fun initNoData() {
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }
}
