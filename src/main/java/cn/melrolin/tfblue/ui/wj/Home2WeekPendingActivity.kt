/*
 * Shows a back-navigable list of week-pending entries loaded from the server. setupView builds the
 * adapter over the `data` list, attaches it to the recycler view and then starts the query, which
 * shows a progress dialog. The reply comes back through httpCallBackListener, which appends a
 * MSG_GET_WEEK_PENDING payload to `data` and notifies the adapter. Both the success and error
 * callbacks end by calling hideDialog.
 */
package cn.melrolin.tfblue.ui.wj

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.Home2WeekPendingAdapter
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

class Home2WeekPendingActivity : BaseActivity() {
    /**
     * Handed to the adapter in setupView; replies are appended here rather than replacing it, so
     * each reply adds to the rows already held.
     */
    private val data = ArrayList<WeekPendingBean>()
    /**
     * Assigned in setupView before queryData runs, so the callback can notify it.
     */
    private lateinit var adapter: Home2WeekPendingAdapter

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
            PlatformDefine.MSG_GET_WEEK_PENDING -> {
                // Unchecked cast to a list payload for this message id; the local name shadows the
                // field, hence this.data below.
                val data = obj as RetData<ArrayList<WeekPendingBean>>
                // A null payload leaves the list and adapter untouched.
                if (data.data != null) {
                    this.data.addAll(data.data)
                    adapter.notifyDataSetChanged()
                }

            }
            else -> {

            }
        }
        // Reached for every message id, so the dialog from queryData is dismissed even for other
        // replies.
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home2_week_pending)
    }

    override fun setupView() {
        super.setupView()
        adapter = Home2WeekPendingAdapter(activity, data)
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvView), adapter, true)

        queryData()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun queryData() {
        DialogUtils.showProgressDialog(activity)

        // Passes this activity as the listener, so the reply arrives in httpCallBackListener or
        // httpCallBackListenerError.
        HttpQueryUtils.share().queryDustHome.getWeekPending(this)
    }

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, Home2WeekPendingActivity::class.java)
        }
    }
}
