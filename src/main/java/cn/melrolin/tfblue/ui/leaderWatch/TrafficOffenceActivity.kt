/*
 * Shows a ranking list fetched for a date range, plus an optional highlighted area row showing
 * that area's rank. When the date picker reports a change, its callback stores the range and
 * month, and queryData shows a progress dialog and requests the ranking. The response arrives in
 * httpCallBackListener, which clears the list, refills it through updateUI and toggles the empty
 * view. The month lives in the companion object, so the value set by startAction is shared by
 * every instance and is the one handed to the picker in initView.
 */
package cn.melrolin.tfblue.ui.leaderWatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.IllegalRankAdapter
import cn.melrolin.tfblue.callback.OnDateChangeListener
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.leader.IllegalRankBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_traffic_offence.*

/**
 * 违章排行页
 */
class TrafficOffenceActivity : BaseActivity() {

    private var adapter: IllegalRankAdapter? = null
    // Stays 0 until a response carries an exit entry, and is then passed to the accident screen.
    private var areaId = 0
    // Defaults to the current month's bounds until the picker reports a range.
    private var startTime: String = TimeUtils.getMonthStart()
    private var endTime: String = TimeUtils.getMonthEnd()
    // Shared with the adapter and changed in place, each time followed by notifyDataSetChanged, so
    // the adapter must keep this same list instance.
    private val data = ArrayList<IllegalRankBean.Rank>()
    private var areaName = ""

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.ApTrafficOffenceActivity)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_DUST_ILLEGAL_RANK -> {
                // The list is cleared before the payload is checked, so a null payload leaves it
                // empty and setNoData then shows the empty view.
                this.data.clear()
                adapter?.notifyDataSetChanged()
                val castData = obj as RetData<IllegalRankBean>
                if (castData.data != null)
                    updateUI(castData.data)
            }
        }
        // Runs for every what value, so the dialog is hidden and the empty state refreshed even
        // for message ids not handled above.
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_offence)
        initView()
        setListener()
    }

    private fun initView() {
        adapter = IllegalRankAdapter(this, data)
        ViewUtils.initRecycleView(rvTrafficOffence, adapter, true)
        dpView.setOnDateChangeListener(onDateChangeListener)
        dpView.setChecked(month)
        // A pull to refresh queries again with the range currently stored.
        initRefreshView { queryData() }
    }

    private fun setListener() {
        ivBack.setOnClickListener(onClickListener)
        tvTrafficAccident.setOnClickListener(onClickListener)
        tvExitDetail.setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.tvTrafficAccident -> TrafficAccidentActivity.startAction(this, areaId, startTime, endTime)
            R.id.tvExitDetail -> AccidentDetailActivity.startAction(this, areaId, areaName, month)
        }
    }

    private val onDateChangeListener = object : OnDateChangeListener {
        override fun change(start: String, end: String) {
            // The month is derived from the start string and also pushed into the adapter, so the
            // rows and the detail screen use the same month.
            month = TimeUtil.getMonthFromDateString(start)
            adapter?.month = month
            startTime = start
            endTime = end
            queryData()
        }
    }

    private fun queryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustLeader.getIllegalRank(startTime, endTime, this)
    }

    private fun updateUI(illegalRankBean: IllegalRankBean) {
        if (!SysUtil.isListEmpty(illegalRankBean.rank)) {
            data.addAll(illegalRankBean.rank)
            adapter?.notifyDataSetChanged()
        }
        // The exit row is shown only when the response has an exit entry and KayoUtils.isCD() is
        // false; otherwise it is hidden and areaId keeps its previous value.
        if (illegalRankBean.exit != null && !KayoUtils.isCD()) {
            llExt.visibility = View.VISIBLE
            areaId = illegalRankBean.exit.area_id
            tvExitArea.text = illegalRankBean.exit.area_name
            tvExitRank.text = illegalRankBean.exit.rank_index.toString()
        } else {
            llExt.visibility = View.GONE
        }
    }

    private fun setNoData() {
        // Runs after updateUI, so an empty or missing rank list makes noData visible.
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances and outlives a single
         * activity.
         */
        private var month = 0
        fun startAction(activity: Activity, month: Int) {
            activity.startActivity(Intent(activity, TrafficOffenceActivity::class.java))
            this.month = month
        }
    }
}
