/*
 * Shows a list of Week2PendingBean items fetched by HomeCommonService.getHaveToDo, in a regular or
 * a history mode chosen by the companion's isHistory flag. onCreate settles that flag from the
 * injected aisHistory extra before setupView reads it to retitle the screen. The adapter shares
 * the datas list, which loadData replaces on success, and each loadData callback hides the
 * progress dialog and updates the empty view from datas.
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
import cn.melrolin.tfblue.adapter.wj.Home3CompletePendingAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue_home.data.HomeCommonService

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.Week2PendingBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack

class Week2AchieveActivity : BaseActivity() {

    private lateinit var adapter: Home3CompletePendingAdapter
    /**
     * Backing list shared with the adapter; loadData clears and refills it, and setNoData tests it
     * for emptiness.
     */
    private val datas = ArrayList<Week2PendingBean.Item>()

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
     * History and week2 messages both carry a RetData whose inner data list goes to the adapter;
     * the dialog is hidden for every message, handled or not.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_HISTORY_ACHIEVE, PlatformDefine.MSG_GET_WEEK2_ACHIEVE -> {
                val data = obj as RetData<Week2PendingBean>
                data.data?.let {
                    adapter.dealMoreData(it.data)
                }
            }
        }
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first so that aisHistory holds the extra before it is checked.
        ARouter.getInstance().inject(this)
        // An extra of 1 selects history mode and any other passed value, such as 0, selects the
        // regular mode; with no extra aisHistory stays -1 and the flag keeps whatever startAction
        // set.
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
        // The adapter's no-argument query reloads through loadData, and its empty-state hook
        // reuses setNoData.
        adapter = object : Home3CompletePendingAdapter(activity, datas) {
            override fun queryDataList() {
                loadData()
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
        initRefreshView { adapter.queryDataList(false) }
        adapter.dealWithPush(rvList)
        adapter.queryDataList(false)
        DialogUtils.showProgressDialog(activity)
        loadData()
    }

    /**
     * On success the whole list is replaced rather than appended; cached and failed results leave
     * datas as it was and only hide the dialog and update the empty view.
     */
    override fun loadData() {
        HomeCommonService.share().getHaveToDo(object : ICallBack<RetData<Week2PendingBean>> {
            override fun onSuccess(data: RetData<Week2PendingBean>) {
                DLog.e(clsName, "${data.toString()}")
                // If the outer data is null the adapter is not notified; if only the inner list is
                // null, datas keeps its old items but the adapter is still notified.
                data.data?.let {
                    it.data?.let {
                        datas.clear()
                        datas.addAll(it)
                    }
                    adapter.notifyDataSetChanged()
                }
                hideDialog()
                setNoData()
            }

            override fun onLoadCache(data: RetData<Week2PendingBean>?) {
                DLog.e(clsName + "ddd ", "${data.toString()}")
                hideDialog()
                setNoData()
            }

            override fun onFail(error: String) {
                // An empty error text is replaced by a fixed retry message.
                ToastUtils.showShortThreadOnce(if (error.isEmpty()) "加载失败，请重试" else error)
                hideDialog()
                setNoData()
            }

        })
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvHistoryAchieve).setOnClickListener { startAction(activity, true) }
    }

    private fun queryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustHome.getWeekAchieve(this)
    }

    private fun queryHistoryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustHome.getHistoryAchieve(this)
    }

    fun setNoData() {
        val noData = findViewById<NoDataView>(R.id.noData)
        noData.visibility = if (SysUtil.isListEmpty(datas)) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Always clears the shared flag, so a later launch with neither an aisHistory extra nor
        // startAction shows the regular view.
        isHistory = false
    }

    override fun handleMsg(msg: Message?) {

    }


    companion object {
        fun startAction(activity: Activity, isHistory: Boolean) {
            // The flag is set after the launch call; the new instance reads it only in onCreate
            // and setupView, which run later on the main thread.
            IntentUtil.startAction(activity, Week2AchieveActivity::class.java)
            this.isHistory = isHistory
        }

        private var isHistory = false
    }


}
