/*
 * Shows the nodes of one flow and a row of action buttons for the nodes the user can act on.
 * onCreate runs ARouter injection, takes the id and title from intent extras (a non-empty injected
 * atitleText wins) and builds the views. onResume may replace them from a URI's query, then
 * getDetail opens a progress dialog and requests the detail. The response refills the list the
 * adapter shares and drives updateUI, which rebuilds one button per node id. A button tap either
 * returns home (id 56) or opens the flow form.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.FlowDetailAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.login.LoginUtils
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.DetailBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

/**
 * 流程详情页
 */
class FlowDetailActivity : BaseActivity() {

    /**
     * The adapter holds this same list, so it is changed in place with clear/addAll and never
     * reassigned.
     */
    private val data = ArrayList<DetailBean.Nodes>()
    /**
     * Created in initView during onCreate, before any request is sent from onResume.
     */
    private lateinit var adapter: FlowDetailAdapter
    /**
     * Starts from the "flowId" extra, may be replaced by the URI "id" on resume, and is replaced
     * by flutterFlowId in getDetail when that is set.
     */
    private var flowId = 0
    private var titleText = ""

    /**
     * Set by the ARouter injector; -1 means no value was routed in, so getDetail keeps flowId.
     */
    @kotlin.jvm.JvmField
    var flutterFlowId = -1
    /**
     * Set by the ARouter injector; when non-empty it overrides the "titleText" extra in onCreate.
     */
    @kotlin.jvm.JvmField
    var atitleText = ""

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APFlowDetailActivity)
    }

    override fun handleMsg(msg: Message) {}

    /**
     * Only the response for request code MSG_FLOW_GET_DETAIL fills the list; every response, filled or not,
     * closes the progress dialog opened in getDetail.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_FLOW_GET_DETAIL -> {
                // Unchecked cast: it assumes this request code always delivers a
                // RetData<DetailBean>.
                val retData: RetData<DetailBean> = obj as RetData<DetailBean>
                if (retData.data != null) {
                    data.clear()
                    adapter.notifyDataSetChanged()
                    // The list is fully replaced, so a pull-to-refresh shows the new nodes without
                    // duplicating the old ones.
                    data.addAll(retData.data.nodes)
                    adapter.notifyDataSetChanged()
                    updateUI(retData.data.node_ids)
                }
            }
        }
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before atitleText is read below, otherwise the field still holds its ""
        // default.
        ARouter.getInstance().inject(this)
        flowId = intent.getIntExtra("flowId", 0)
        titleText = intent.getStringExtra("titleText") ?: ""
        if (!SysUtil.isStrEmpty(atitleText)) {
            titleText = atitleText
        }
        setContentView(R.layout.activity_flow_detail)
        initView()
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // Only a URI launch carries data; its title is applied only when non-empty, while its id
        // always replaces flowId.
        intent.data?.let {
            flowId = SysUtil.stringToInt(it.getQueryParameter("id"))
            val title = it.getQueryParameter("title")
            if (!SysUtil.isStrEmpty(title) && title != null) {
                titleText = title
                findViewById<TextView>(R.id.tvTitle).text = titleText
            }
        }

        // Runs on every resume, so the detail reloads whenever the screen returns to the front,
        // e.g. after the flow form closes.
        getDetail()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = titleText

        adapter = FlowDetailAdapter(this, data)

        val rvDetail = findViewById<RecyclerView>(R.id.rvDetail)
        ViewUtils.initRecycleView(rvDetail, adapter, true)

        initRefreshView {
            getDetail()
        }
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onCLickListener)
    }

    private fun getDetail() {
        DialogUtils.showProgressDialog(activity)
        // Example: extra flowId 3 with flutterFlowId 7 sends the request for 7 and leaves flowId
        // as 7.
        if (-1 != flutterFlowId) {
            flowId = flutterFlowId
        }
        HttpQueryUtils.share().queryDustReport.getDetail(flowId, this)
    }

    private fun updateUI(nodeIds: ArrayList<DetailBean.NodeIds>) {
        // The bar is only made visible here; with zero ids it keeps the visibility set in the
        // layout.
        if (nodeIds.size != 0) {
            findViewById<LinearLayout>(R.id.llBtnLayout).visibility = View.VISIBLE
        }

        val subTitleView = findViewById<TextView>(R.id.subTitleView)
        subTitleView?.let {
            subTitleView.text = if (nodeIds.size != 0) {
                "你有事项需要处理"
            } else {
                "暂无处理事项"
            }
        }

        // Clearing first stops repeated responses from stacking duplicate buttons.
        findViewById<LinearLayout>(R.id.llBtnLayout).removeAllViews()
        for (item in nodeIds) {
            val child = TextView(this)
            // Width 0 with weight 1 splits the row evenly; with three ids, each button gets a
            // third.
            val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
            // childCount is checked before addView, so only the second and later buttons get the
            // 10dp start gap.
            if (findViewById<LinearLayout>(R.id.llBtnLayout).childCount != 0) {
                lp.marginStart = dp2px(10f)
            }
            child.layoutParams = lp
            child.setPadding(dp2px(12f), dp2px(12f), dp2px(12f), dp2px(12f))
            child.gravity = Gravity.CENTER
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            child.setTextColor(Color.parseColor("#FFFFFF"))
            child.text = item.name
            // The node id stored as tag is what tagOnCLickListener reads back.
            child.tag = item.id
            // Ids 43 and 49 get the yellow background, 44 gets green, and all other ids get the
            // default one.
            val resId = when (item.id) {
                43, 49 -> {
                    R.drawable.color_background_btn_yellow
                }
                44 -> {
                    R.drawable.color_background_btn_green
                }
                else -> {
                    R.drawable.color_background_btn
                }
            }
            child.setBackgroundResource(resId)
            child.setOnClickListener(tagOnCLickListener)
            findViewById<LinearLayout>(R.id.llBtnLayout).addView(child)
        }
    }

    private fun finishAtx() {
        LoginUtils.goHome(activity, true)
    }

    private val onCLickListener = View.OnClickListener { v ->
        if (KayoUtils.isFirstClick()) {
            if (v.id == R.id.ivBack) {
                finish()
            }
        }
    }

    private val tagOnCLickListener = View.OnClickListener { view ->
        if (KayoUtils.isFirstClick()) {
            if (view.tag == null) {
                ToastUtils.showOnceShort("很抱歉，没有获得流程ID")
            } else {
                // The tag was set from item.id, so this cast expects an Int.
                val tag = view.tag as Int
                // 56 returns home, any other node opens the flow form
                if (tag == 56) {
                    finishAtx()
                } else {
                    // Passes the current flow id, the node id and the button's label to the form
                    // screen.
                    FlowFormActivity.startAction(this, flowId, tag, (view as TextView).text.toString())
                }
            }
        }
    }

    companion object {
        /**
         * Static, so shared by all instances; each screen reads its own id and title from its
         * intent extras.
         */
        private var flowId = 0
        private var titleText = ""
        fun startAction(activity: Activity, flowId: Int, titleText: String) {
            // The new activity reads the id and title from the intent extras in its onCreate.
            activity.startActivity(Intent(activity, FlowDetailActivity::class.java)
                .putExtra("flowId", flowId).putExtra("titleText", titleText))
            this.flowId = flowId
            this.titleText = titleText
        }
    }
}
