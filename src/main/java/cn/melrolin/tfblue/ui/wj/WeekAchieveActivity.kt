/*
 * Shows weekly achievements as a list of WeekAchieveBean, or historical ones when the companion's
 * isHistory flag is set. onCreate settles the flag from the injected aisHistory extra. setupView
 * then retitles the screen and builds an adapter whose queries pick the history or the week
 * request by that flag. Each response reaches httpCallBackListener, which passes the list to the
 * adapter, then hides the dialog and updates the empty view.
 */
package cn.melrolin.tfblue.ui.wj

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.WeekAchieveAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.WeekAchieveBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

class WeekAchieveActivity : BaseActivity() {

    private lateinit var adapter: WeekAchieveAdapter
    /**
     * Shared with the adapter; setNoData shows the empty view while it is empty.
     */
    private val data = ArrayList<WeekAchieveBean>()

    // 由 ARouter 注入，-1 表示未传入
    @JvmField
    var aisHistory = -1

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APWeekAchieveActivity)
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    /**
     * Week and history responses both carry a RetData of a WeekAchieveBean list; hideDialog and
     * setNoData run after every message, handled or not.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_WEEK_ACHIEVE, PlatformDefine.MSG_GET_HISTORY_ACHIEVE -> {
                val data = obj as RetData<java.util.ArrayList<WeekAchieveBean>>
                data.data?.let {
                    adapter.dealMoreData(it)
                }
            }
        }
        hideDialog()
        setNoData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // For example, an extra of 1 selects history, 0 selects the regular view, and no extra
        // leaves -1, so the flag set by startAction stands.
        if (-1 != aisHistory) {
            isHistory = aisHistory == 1
        }
        setContentView(R.layout.activity_week_achieve)
    }

    override fun setupView() {
        super.setupView()
        if (isHistory) {
            findViewById<TextView>(R.id.tvTitle).text = "历史完成"
            findViewById<TextView>(R.id.tvHistoryAchieve).visibility = View.GONE
        }
        adapter = object : WeekAchieveAdapter(activity, data) {
            override fun queryDataList() {
                // The flag is read on every query, so refreshes keep using the request of the
                // current mode.
                if (isHistory) queryHistoryData() else queryData()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return false
            }
        }
        val rvList: RecyclerView = findViewById(R.id.rvView)
        ViewUtils.initRecycleView(rvList, adapter, true)
        initRefreshView { adapter.queryDataList(true) }
        adapter.dealWithPush(rvList)
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvHistoryAchieve).setOnClickListener { startAction(activity, true) }
    }

    /**
     * Shows the progress dialog that httpCallBackListener or httpCallBackListenerError later
     * hides; this activity is passed in to receive the response.
     */
    fun queryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustHome.getWeekAchieve(this)
    }

    fun queryHistoryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustHome.getHistoryAchieve(this)
    }

    /**
     * Runs after every response and from the adapter's empty-state hook.
     */
    fun setNoData() {
        val noData = findViewById<NoDataView>(R.id.noData)
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared flag when finishing, so a later launch with no extra and no startAction
        // opens the current view.
        if (isFinishing) isHistory = false
    }

    override fun handleMsg(msg: Message?) {

    }


    companion object {
        fun startAction(activity: Activity, isHistory: Boolean) {
            IntentUtil.startAction(activity, WeekAchieveActivity::class.java)
            // The flag is set after the launch call; the new instance reads it only in onCreate
            // and setupView, which run later on the main thread.
            this.isHistory = isHistory
        }

        private var isHistory = false
    }


}
