/*
 * Shows one month's credit score summary and score detail list for the user's own instance. The
 * query date is passed in through the companion field set by startAction, an "adate" value
 * injected by ARouter, or a value restored from the saved state. onCreate picks the date from
 * these, and getCreditPoints sends it together with instanceId. setupView builds an adapter whose
 * queryDataList and no-data hooks call back into this activity. The response's body list goes to
 * the adapter, and its top fields fill the header views.
 */
package cn.melrolin.tfblue.ui.wj.administrator

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.administrator.CreditPointsAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.chart.CreditPointsProgress
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.CreditPonitsBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

/**
 * 分数
 *
 */
class CreditPointsActivity : BaseActivity() {

    /*当月分数Adapter*/
    private lateinit var adapter: CreditPointsAdapter
    /**
     * Read once, when the activity object is constructed, and reused for every query.
     */
    private val instanceId = SharedUtils.getOwnInstanceId()
    /**
     * Shared with the adapter; setNoData checks this list to decide whether the empty view is
     * shown.
     */
    private val data = ArrayList<CreditPonitsBean.Body>()

    /**
     * Exposed as a plain field so the injector class can write it directly. An empty string means
     * no date was routed in.
     */
    @JvmField
    var adate = ""

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.APCreditPointsActivity)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (PlatformDefine.MSG_CREDIT_POINTS == what) {
            // This is an unchecked cast to the response type.
            val creditPonitsBeanRetData = obj as RetData<CreditPonitsBean>

            // When the payload is null, neither the list nor any header view is updated; only
            // hideDialog runs.
            if (null != creditPonitsBeanRetData.data) {

                /*当月分数list*/
                adapter.dealMoreData(creditPonitsBeanRetData.data.body)

                /*当月分数详情*/
                val top = creditPonitsBeanRetData.data.top

                /*总数*/
                findViewById<TextView>(R.id.tvAllScore).text = "总分：${top.z_score}分"

                /*等级*/
                findViewById<TextView>(R.id.tvLevel).text = WjDataUtils.getData(top.level, "无")

                /*排名*/
                findViewById<TextView>(R.id.tvRank).text = top.ranking.toString()

                /*进度条*/
                findViewById<CreditPointsProgress>(R.id.cpp).setAll(top.d_score, top.z_score)

                /*当月得分*/
                findViewById<TextView>(R.id.tvScore).text = top.d_score.toString()

                /*当月扣分*/
                findViewById<TextView>(R.id.tvMinusScore).text = top.k_score.toString()

                /*自有车辆违法*/
                findViewById<TextView>(R.id.tvZYCar).text = "自有车辆违法：${top.z_car}次"

                /*挂靠车辆违法*/
                findViewById<TextView>(R.id.tvGKCar).text = "挂靠车辆违法：${top.g_car}次"
            }
        }

        // Runs for every message id, including ids this page does not handle.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the adate check below, because it is the step that fills adate from the
        // intent extras.
        ARouter.getInstance().inject(this)
        // A date saved before recreation replaces the companion value, which is cleared to ""
        // whenever the activity finishes.
        savedInstanceState?.getString("date")?.let { date = it }
        // A non-empty routed adate takes priority over both the companion value and the saved
        // value.
        if (!SysUtil.isStrEmpty(adate)) date = adate
        setContentView(R.layout.activity_credit_points)
    }

    override fun setupView() {
        super.setupView()
        /*全屏化*/
        BaseViewUtils.transparentStatusBar(this)

        /*actionBar 高度，顶部留出 statusBar 高度*/
        val rlBar = findViewById<RelativeLayout>(R.id.rlBar)
        // The bar is given action-bar height and pushed down by the status-bar height. The status
        // bar was just made transparent, so the bar would otherwise sit under it.
        val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                BaseViewUtils.getActionBarHeight(this))
        lp.setMargins(0, BaseViewUtils.getStatusBarHeight(this), 0, 0)
        rlBar.layoutParams = lp

        /*当月分数 Adapter 初始化*/
        adapter = object : CreditPointsAdapter(this, data) {
            // The adapter's query hook sends the network request; refreshing and the initial load
            // both reach it through queryDataList(true).
            override fun queryDataList() {
                getCreditPoints()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            // No footer view is used for this list.
            override fun needFooterView(): Boolean {
                return false
            }
        }

        /*RecycleView 初始化*/
        val rvPoints = findViewById<RecyclerView>(R.id.rvPoints)
        ViewUtils.initRecycleView(rvPoints, adapter, true)

        /*刷新*/
        initRefreshView {
            adapter.queryDataList(true)
        }

        adapter.dealWithPush(rvPoints)

        /*当月分数 获取页面list*/
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llRanking).setOnClickListener { CreditRankingActivity.startAction(this) }
    }

    /*当月分数 获取页面list*/
    fun getCreditPoints() {
        DialogUtils.showProgressDialog(activity)
        // Uses the companion date chosen in onCreate. The result arrives in httpCallBackListener.
        HttpQueryUtils.share().queryWjTrashHome.getCreditPoints(instanceId, date, this)
    }

    /*设置无数据页面*/
    fun setNoData() {
        // The empty view is visible only while the shared data list is empty. The adapter triggers
        // this through adapterSetNoData.
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The date is cleared only when the activity is really finishing, so a recreated instance
        // still finds it, alongside the copy kept in the saved state.
        if (isFinishing) date = ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so that the same month is queried again after recreation.
        outState.putString("date", date)
    }

    override fun handleMsg(msg: Message?) {}

    /*是否需要侧滑退出*/
    override fun slideBack(): Boolean {
        // Side-swipe back is turned off for this page.
        return false
    }

    companion object {
        /**
         * A single process-wide value shared by every instance of this activity. It must be set
         * before the launch so that onCreate can read it.
         */
        private var date = ""
        //页面进入 统一方法
        fun startAction(activity: Activity, date: String) {
            // The parameter shadows the field, so this.date refers to the companion field.
            this.date = date
            IntentUtil.startAction(activity, CreditPointsActivity::class.java)
        }
    }

}
