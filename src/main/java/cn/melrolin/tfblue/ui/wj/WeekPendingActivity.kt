/*
 * Shows the weekly pending list. setupView creates the adapter over the activity's own `data`
 * list, attaches it to the RecyclerView, and then calls queryData, which opens a progress dialog
 * and sends the request with this activity as the listener. When the MSG_GET_WEEK_PENDING callback
 * arrives, it appends the returned items to that same list and notifies the adapter. Both the
 * success and error callbacks end by calling hideDialog.
 */
package cn.melrolin.tfblue.ui.wj

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.WeekPendingAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.WeekPendingBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

/**
 * 周待办
 *
 */
class WeekPendingActivity : BaseActivity() {

    /**
     * Assigned in setupView before queryData runs, so the callback always finds it set.
     */
    private lateinit var adapter: WeekPendingAdapter
    /**
     * The adapter is built on this same list instance, so adding to it and notifying the adapter
     * is enough to update the rows.
     */
    private val data = ArrayList<WeekPendingBean>()

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.APWeekPendingActivity)
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (PlatformDefine.MSG_GET_WEEK_PENDING == what) {
            // This is an unchecked cast. The local name shadows the field, which is why the list
            // is reached as this.data.
            val data = obj as RetData<ArrayList<WeekPendingBean>>
            // If the payload is null, the list and the adapter are left untouched.
            if (null != data.data) {
                this.data.addAll(data.data)
                adapter.notifyDataSetChanged()
            }
        }
        // Runs for every message id, not only the weekly pending one.
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_week_pending)
    }

    override fun setupView() {
        super.setupView()
        /*待办Adapter*/
        adapter = WeekPendingAdapter(activity, data)

        /*RecycleView 初始化*/
        val rvView = findViewById<RecyclerView>(R.id.rvView)
        ViewUtils.initRecycleView(rvView, adapter, true)

        /*查询页面资料*/
        queryData()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    private fun queryData() {
        DialogUtils.showProgressDialog(activity)
        // Passes this activity as the listener, so the result comes back through
        // httpCallBackListener or httpCallBackListenerError.
        HttpQueryUtils.share().queryDustHome.getWeekPending(this)
    }

    override fun handleMsg(msg: Message?) {}

    companion object {
        //页面进入 统一方法
        fun startAction(activity: Activity) {
            // Launches the page with no extras, because the query takes no parameters.
            IntentUtil.startAction(activity, WeekPendingActivity::class.java)
        }
    }

}
