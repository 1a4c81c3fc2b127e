/*
 * Shows two pending-item lists, one for the current week and one for about the last month, each in
 * its own recycler view and adapter, plus an empty-state view when both are empty. setupView wires
 * both adapters, shows a progress dialog and calls loadData, which requests the data from
 * HomeCommonService through a callback object. On success each non-empty section becomes a header
 * row followed by its items. The success, cache and failure callbacks all refresh the empty-state
 * view and hide the dialog.
 */
package cn.melrolin.tfblue.ui.wj

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.Home3WeekPendingAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue_home.data.HomeCommonService

import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.Week2PendingBean
import com.sellatra.commonlib.bean.wj.Week2PendingBean.Item
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

class Home3WeekPendingActivity : BaseActivity() {
    /**
     * Weekly rows: a header item, then the week's items; cleared at the start of each successful
     * load.
     */
    private val datas = ArrayList<Item>()
    /**
     * Monthly rows, built the same way from the month section of the reply.
     */
    private val dataMonth = ArrayList<Item>()
    private lateinit var adapter: Home3WeekPendingAdapter
    private lateinit var adapterMonth: Home3WeekPendingAdapter

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APWeekPendingActivity)
    }

    override fun handleMsg(msg: Message) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_WEEK2_PENDING -> {
                val data = obj as RetData<Week2PendingBean>
            }
            else -> {

            }
        }
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home2_week_pending)
    }

    override fun setupView() {
        super.setupView()
        adapter = Home3WeekPendingAdapter(activity, datas)
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvView), adapter, true)
        findViewById<RecyclerView>(R.id.rvView).setNestedScrollingEnabled(false)

        adapterMonth = Home3WeekPendingAdapter(activity, dataMonth)
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvMonthView), adapterMonth, true)
        findViewById<RecyclerView>(R.id.rvMonthView).setNestedScrollingEnabled(false)

        DialogUtils.showProgressDialog(activity)

        loadData();
        // Sets the empty-state view from the lists as they stand at this moment; each callback in
        // loadData sets it again once it has finished.
        setNoData()

    }

    override fun loadData() {
        HomeCommonService.share().getWait2Data(object : ICallBack<RetData<Week2PendingBean>>{
            override fun onSuccess(data: RetData<Week2PendingBean>) {
                DLog.e(clsName, data.toString())
                datas.clear()
                if (data.data != null){
                    //本周
                    if (data.data.data != null && data.data.data!!.size > 0){
                        // Header row tagged viewType 0, whose count comes from the reply's count
                        // field, not the list size. E.g. a week of 3 items gives datas = [header,
                        // item1, item2, item3].
                        val item = Item()
                        item.count = data.data.count
                        item.viewType = 0
                        item.name = "本周待完成事项"
                        datas.add(item)
                        data.data.data?.let { datas.addAll(it) }
                    }
                    //近一月
                    if (data.data.month != null && data.data.month!!.size > 0){
                        val item = Item()
                        item.count = data.data.monthCount
                        item.viewType = 0
                        item.name = "近一月待完成事项"
                        dataMonth.add(item)
                        data.data.month?.let { dataMonth.addAll(it) }
                    }
                    // Both adapters are notified only when the payload is non-null.
                    adapter.notifyDataSetChanged()
                    adapterMonth.notifyDataSetChanged()
                }
                // Runs whether or not the payload was null, so the empty-state view follows the
                // final contents of both lists.
                setNoData()
                hideDialog()
            }

            // The cached reply is only logged; the lists stay as they were while the empty state
            // and dialog are still updated.
            override fun onLoadCache(data: RetData<Week2PendingBean>?) {
                DLog.e(clsName +"ddd ", data.toString())

                setNoData()
                hideDialog()
            }

            // Leaves the lists unchanged and, besides the usual updates, shows a short toast
            // asking the user to retry.
            override fun onFail(error: String) {
                setNoData()
                hideDialog()
                ToastUtils.showShortThreadOnce("加载失败，请重试")
            }
        })
    }

    private fun setNoData() {
        // Visible only when both lists are empty; one non-empty section hides it.
        findViewById<NoDataView>(R.id.noData).visibility = if(SysUtil.isListEmpty(datas) && SysUtil.isListEmpty(dataMonth)) View.VISIBLE else View.GONE
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun queryData() {
        DialogUtils.showProgressDialog(activity)

        HttpQueryUtils.share().queryDustHome.getWeekPending(this)
    }

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, Home3WeekPendingActivity::class.java)
        }
    }
}
