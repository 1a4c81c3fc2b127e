/*
 * Lists the illegal records for one transport over a fixed date range, fetched in a single request
 * with no paging. startAction stores the transport and range in companion fields, and onCreate
 * reads them later. onCreate builds the views and sends queryData at once, and pull-to-refresh
 * repeats the same query. Each reply clears the shared data list, refills it through updateUI and
 * then updates the empty-state view.
 */
package cn.melrolin.tfblue.ui.leaderWatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.IllegalListAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.leader.IllegalListBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_car_accident_list.*

class CarAccidentListActivity : BaseActivity() {
    private var adapter : IllegalListAdapter? = null
    companion object {
        private var transportId = 0
        private var transportName = ""
        private var startTime = ""
        private var endTime = ""
        fun startAction(activity: Activity, transportName: String, transportId: Int, startTime: String, endTime: String) {
            // onCreate runs after this method returns, so the fields are set in time. As companion
            // fields, they hold only the latest launch's values.
            activity.startActivity(Intent(activity, CarAccidentListActivity::class.java))
            this.transportName = transportName
            this.transportId = transportId
            this.startTime = startTime
            this.endTime = endTime
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.ApCarAccidentListActivity)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what) {
            PlatformDefine.MSG_GET_DUST_ILLEGAL_LIST -> {
                // Clearing first makes a refresh replace the rows instead of appending to them. If
                // the reply has no body, the list stays empty and the no-data view shows.
                data.clear()
                adapter?.notifyDataSetChanged()
                val retData = obj as RetData<IllegalListBean>
                retData.data?.let {
                    updateUI(it as IllegalListBean)
                }
            }
        }
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On error only the dialog closes, and the old rows and header count remain.
        hideDialog()
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_accident_list)
        initView()
        setListener()
        queryData()
    }

    private fun initView() {
        // The custom bar takes the action bar's height and gets a top margin equal to the status
        // bar's height, so its top edge sits just under the status bar.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            BaseViewUtils.getActionBarHeight(this)
        )
        params.setMargins(0, BaseViewUtils.getStatusBarHeight(this), 0, 0)
        rlBar.layoutParams = params
        tvName.text = transportName
        adapter = IllegalListAdapter(this, data)
        ViewUtils.initRecycleView(rvTrafficAccident, adapter, true)
        initRefreshView {
            queryData()
        }
    }

    // It is initialized during construction, before onCreate, so initView can hand it to the
    // adapter. Only httpCallBackListener and updateUI change it.
    private val data = ArrayList<IllegalListBean.Data>()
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

    private fun queryData() {
        // It reads only the companion fields, so every call, including refreshes, asks for the
        // same transport and range.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share()
            .queryDustLeader
            .getIllegalList(
                transportId, startTime, endTime, this
            )
    }

    private fun updateUI(data: IllegalListBean) {
        // The header count comes from total in the reply, not from the number of rows held.
        tvCarTotal.text = "共"+data.total+"条"
        data.data?.let {
            // A null or empty list adds nothing, which leaves the cleared list for setNoData to
            // report as empty.
            if(!SysUtil.isListEmpty(it)){
                this.data.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setNoData() {
        noData.visibility = if (SysUtil.isListEmpty(this.data)) View.VISIBLE else View.GONE
    }


}
