/*
 * Shows one area's ranking of illegal-transport rates for a chosen month, loaded page by page
 * through a TransportRankAdapter that shares this activity's data list. startAction stores the
 * area and month in companion fields, and onCreate reads them later. The date picker,
 * pull-to-refresh and the adapter's own paging all lead to queryData. The reply arrives in
 * httpCallBackListener, which passes the rows to the adapter through updateUI and then updates the
 * empty-state view.
 */
package cn.melrolin.tfblue.ui.leaderWatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.TransportRankAdapter
import cn.melrolin.tfblue.callback.OnDateChangeListener
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.leader.TransportRankBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_accident_detail.*

class AccidentDetailActivity : BaseActivity() {
    private var adapter : TransportRankAdapter? = null
    companion object {
        private var areaId = 0
        private var month = 0
        private var areaName = ""
        fun startAction(activity: Activity, areaId: Int, areaName: String, month: Int) {
            // The fields are set after startActivity, which works because onCreate runs later on
            // the main thread. Being companion fields, they hold only the most recent call's
            // values.
            activity.startActivity(Intent(activity, AccidentDetailActivity::class.java))
            this.areaId = areaId
            this.areaName = areaName
            this.month = month
        }
    }
    private var  startTime = TimeUtils.getMonthStart()
    private var endTime = TimeUtils.getMonthEnd()

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.ApAccidentDetailActivity)
    }

    // hideDialog and setNoData run for every message code, but only the rank reply updates the
    // list.
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what) {
            PlatformDefine.MSG_GET_DUST_TRANSPORT_RANK -> {
                val retData = obj as RetData<TransportRankBean>
                retData.data?.let {
                    updateUI(it.data as TransportRankBean.Data)
                }
            }
        }
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On error only the progress dialog closes, and the list and empty-state view keep their
        // last state.
        hideDialog()
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accident_detail)
        initView()
        setListener()
    }

    private fun initView() {
        tvTitle.text = areaName
        // data is declared further down, but its initializer runs during construction, before
        // onCreate. The adapter gets that same list, and the activity never writes to it, so
        // setNoData sees only what the adapter puts there.
        adapter = object : TransportRankAdapter(this, data) {
            override fun queryDataList() {
                queryData()
            }
            override fun adapterSetNoData() {
                setNoData()
            }
            override fun needFooterView(): Boolean {
                return true
            }
        }

        ViewUtils.initRecycleView(rvAccidentDetail, adapter, true)

        dpView.setOnDateChangeListener(onDateChangeListener)
        // The listener is attached first, so any change that setChecked raises reaches this
        // activity.
        dpView.setChecked(month)

        initRefreshView {
            adapter?.queryDataList(true)
        }
        adapter?.dealWithPush(rvAccidentDetail)
    }

    private val data = ArrayList<TransportRankBean.Data.Rank>()
    private fun setListener() {
        ivBack.setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener {
        when(it.id) {
            R.id.ivBack -> {
                finish()
            }

        }
    }

    fun queryData() {
        // adapter!! needs initView to have run. The page position and size come from the adapter,
        // and the date range comes from the picker or the current-month defaults.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share()
            .queryDustLeader
            .getIllegalTransportRank(
                startTime, endTime, adapter!!.logPagePosition, adapter!!.taskPageSize,
                areaId,
                this
            )
    }

    private val onDateChangeListener = object : OnDateChangeListener {
        override fun change(start: String, end: String) {
            // The new range is stored both here for queryData and in the adapter before the list
            // is queried again.
            this@AccidentDetailActivity.startTime = start
            this@AccidentDetailActivity.endTime= end
            adapter?.setStartEndTime(startTime,endTime)
            adapter?.queryDataList(true)
        }
    }

    private fun updateUI(data: TransportRankBean.Data) {
        // total_rank is scaled by 100 for display, so a ratio of 0.35 appears as roughly 35%.
        tvTotalRank.text = "总违法率："+data.total_rank *100+"% 按降序排列"
        adapter?.dealMoreData(data.rank)
    }

    fun setNoData() {
        noData.visibility = if (SysUtil.isListEmpty(this.data)) View.VISIBLE else View.GONE
    }


}
