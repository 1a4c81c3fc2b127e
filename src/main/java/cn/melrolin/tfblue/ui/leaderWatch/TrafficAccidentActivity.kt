/*
 * Shows the traffic accident list for an area and time range given to startAction. startAction
 * stores areaId, startTime and endTime in companion fields, and queryData reads them on start and
 * on each pull-to-refresh. Each successful response clears the list, and updateUI then refills it
 * and sets the total. On success the progress dialog is hidden and the empty view updated; on
 * error only the dialog is hidden.
 */
package cn.melrolin.tfblue.ui.leaderWatch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.AccidentListAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.leader.AccidentListBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_traffic_accident.*

class TrafficAccidentActivity : BaseActivity() {
    // Shared with the adapter; it is cleared and refilled on each response, so it holds only the
    // latest result.
    private var data = ArrayList<AccidentListBean.Data>()
    private var adapter: AccidentListAdapter? = null

    //更新界面
    @SuppressLint("SetTextI18n")
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_DUST_ACCIDENT_LIST -> {
                // Clearing comes before the null check, so a null payload leaves the list empty
                // and the empty view shown.
                data.clear()
                adapter?.notifyDataSetChanged()
                val bean = (obj as RetData<*>).data
                if (null != bean)
                    updateUI(bean as AccidentListBean)
            }
        }
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()

    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.ApTrafficAccidentActivity)
    }
    /*       end         */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_accident)
        BaseViewUtils.transparentStatusBar(this)
        initView()
        setListener()
        queryData()
    }

    /*          初始化view          */
    private fun initView() {
        // The bar is one action bar high and pushed down by the status bar
        // height, because the status bar was made transparent above.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewUtils.getActionBarHeight(this))
        params.setMargins(0, BaseViewUtils.getStatusBarHeight(this), 0, 0)
        rlBar.layoutParams = params

        adapter = AccidentListAdapter(this, data)
        ViewUtils.initRecycleView(rvTrafficAccident, adapter!!, true)
        // Refresh reruns the same full query; this screen has no paging.
        initRefreshView { queryData() }
    }
    /*        end     */


    /*          点击事件          */
    private fun setListener() {
        ivBack.setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> finish()//返回
        }
    }
    /*      end     */


    /*          发起网络请求/更新数据          */

    //请求
    private fun queryData() {
        DialogUtils.showProgressDialog(activity)
        // Uses the companion fields, so the parameters are those of the most recent startAction
        // call.
        HttpQueryUtils.share().queryDustLeader.getAccidentList(areaId, startTime, endTime, this)
    }

    //更新列表
    @SuppressLint("SetTextI18n")
    private fun updateUI(bean: AccidentListBean) {
        tvCarTotal.text = "共" + bean.total + "条"
        // An empty result leaves the list as cleared, but the total text above is still updated.
        if (!SysUtil.isListEmpty(bean.data)) {
            data.addAll(bean.data)
            adapter?.notifyDataSetChanged()
        }
    }

    //设置空空如也可见性
    private fun setNoData() {
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }
    /*          end          */

    override fun slideBack() = false

    override fun handleMsg(msg: Message?) {

    }

    companion object {

        /**
         * Kept in the companion object, so the values are shared by every instance and stay until
         * startAction is called again.
         */
        private var areaId = 0
        private var startTime = ""
        private var endTime = ""

        fun startAction(activity: Activity, areaId: Int, startTime: String, endTime: String) {
            // The fields are set just after startActivity returns; this is still in time because
            // the new activity's onCreate runs later on the main thread.
            activity.startActivity(Intent(activity, TrafficAccidentActivity::class.java))
            this.areaId = areaId
            this.startTime = startTime
            this.endTime = endTime
        }
    }
}
