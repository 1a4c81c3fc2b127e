/*
 * Shows a paged gray or black list of vehicles, drivers or verification records, chosen by three
 * tabs that share one RecyclerView. Each tab has its own adapter and data list, and the tab
 * listener binds that adapter to the view. Each adapter's queryDataList() calls back into
 * getListCar, getListDriver or getListVerify. Each of these sends a request built from listType,
 * keyword, the status filter on the verify tab, and the adapter's page position and size. The
 * reply comes back to httpCallBackListener, which updates the total, hands the page to the adapter
 * and refreshes the empty-data view.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.GrayBlackListCarAdapter
import cn.melrolin.tfblue.adapter.homepage.GrayBlackListDriverAdapter
import cn.melrolin.tfblue.adapter.homepage.GrayBlackListVerifyAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.homepage.GrayBlackListCarBean
import com.sellatra.commonlib.bean.homepage.GrayBlackListDriverBean
import com.sellatra.commonlib.bean.homepage.GrayBlackListVerifyBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

class GrayBlackListActivity : BaseActivity() {

    companion object {
        /**
         * Stored in the companion, so every instance shares it; onCreate reads it after
         * startAction has set it.
         */
        private var listType = 1              // 1： 灰名单  2：黑名单

        fun startAction(activity: Activity, listType: Int) {
            IntentUtil.startAction(activity, GrayBlackListActivity::class.java)
            this.listType = listType
        }
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.APGrayBlackListActivity)
    }

    private var verifyStatus = 0           // 0 全部 1 待核实 2 已核实 3 未核实
    private var keyword: String = ""

    private val dataCar: MutableList<GrayBlackListCarBean.DataInfo> = ArrayList()
    private lateinit var adapterCar: GrayBlackListCarAdapter

    private val dataDriver: MutableList<GrayBlackListDriverBean.DataInfo> = ArrayList()
    private lateinit var adapterDriver: GrayBlackListDriverAdapter

    private val dataVerify: MutableList<GrayBlackListVerifyBean.DataInfo> = ArrayList()
    private lateinit var adapterVerify: GrayBlackListVerifyAdapter

    private val verifyStatusList: MutableList<IdName> = ArrayList()

    /**
     * Filled by ARouter.inject in onCreate; it stays -1 when the route carries no value.
     */
    @JvmField
    @Autowired
    var alistType: Int = -1               // 1： 灰名单  2：黑名单

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // Saved state is read after inject and before the alistType check. Example:
        // startAction(activity, 1), then a route with alistType = 2, gives listType 2.
        if (null != savedInstanceState) listType = savedInstanceState.getInt("listType", listType)
        // A value injected by ARouter wins over the companion value. -1 means no value came with
        // the route, so the value from startAction or the saved state stays.
        if (-1 != alistType) listType = alistType
        setContentView(R.layout.activity_gray_black_list)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved per instance because the shared companion value may have been changed by another
        // instance before this one is recreated.
        outState.putInt("listType", listType)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the verify list on return, but only for users userTransCompany accepts and only
        // when the verify tab is checked. adapterVerify is set up by then, since setupView builds
        // it.
        if (KayoUtils.userTransCompany()) {
            if (findViewById<RadioButton>(R.id.rbVerify).isChecked) adapterVerify.queryDataList(true)
        }
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GRAY_BLACK_LIST_CAR -> {
                // The cast relies on each message code being paired with the bean type of its
                // request.
                val retData = obj as RetData<GrayBlackListCarBean>
                if (null != retData.data) {
                    findViewById<TextView>(R.id.tvTotal).text = "共${retData.data!!.total}辆"
                    adapterCar.dealMoreData(retData.data!!.data)
                }
            }

            PlatformDefine.MSG_GRAY_BLACK_LIST_DRIVER -> {
                val retData = obj as RetData<GrayBlackListDriverBean>
                if (null != retData.data) {
                    findViewById<TextView>(R.id.tvTotal).text = "共${retData.data!!.total}名驾驶员"
                    adapterDriver.dealMoreData(retData.data!!.data)
                }
            }

            PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY -> {
                val retData = obj as RetData<GrayBlackListVerifyBean>
                if (null != retData.data) {
                    findViewById<TextView>(R.id.tvTotal).text = "共${retData.data!!.total}辆"
                    adapterVerify.dealMoreData(retData.data!!.data)
                }
            }
        }

        // Runs for every message code: it closes the dialog opened by getList* and rechecks
        // whether the visible list is empty.
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On error only the dialog is closed; the total and the empty-data view keep their last
        // state.
        hideDialog()
    }

    override fun handleMsg(msg: Message) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // 998 is the request code the search icon passes when it opens SearchShopActivity.
            998 -> {
                if (data!!.hasExtra("data")) {
                    // A null extra leaves the old keyword and skips the reload.
                    val keyword_ = data.getStringExtra("data") ?: return
                    keyword = keyword_
                    val rbCar = findViewById<RadioButton>(R.id.rbCar).isChecked
                    val rbDriver = findViewById<RadioButton>(R.id.rbDriver).isChecked
                    val rbVerify = findViewById<RadioButton>(R.id.rbVerify).isChecked
                    // Only the checked tab reloads with the new keyword; the other tabs pick it up
                    // on their next query.
                    if (rbCar) adapterCar.queryDataList(true)
                    if (rbDriver) adapterDriver.queryDataList(true)
                    if (rbVerify) adapterVerify.queryDataList(true)
                }
            }
        }
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun setupView() {
        super.setupView()
        // A listType of 1 gives the gray-list title, and any other value gives the black-list
        // title.
        findViewById<TextView>(R.id.tvTitle).text = if (listType == 1) "灰名单" else "黑名单"

        // The ids match the verifyStatus codes sent by getListVerify; picking "已核实" sets
        // verifyStatus to 2.
        verifyStatusList.add(IdName(0, "全部"))
        verifyStatusList.add(IdName(1, "待核实"))
        verifyStatusList.add(IdName(2, "已核实"))
        verifyStatusList.add(IdName(3, "未核实"))

        // Each anonymous adapter sends its page request to this activity and uses setNoData for
        // the empty check. All three are built here, before setupListener checks a tab, because
        // that check fires the tab listener, which uses them.
        adapterCar = object : GrayBlackListCarAdapter(this@GrayBlackListActivity, dataCar) {
            override fun queryDataList() {
                getListCar()
            }
            override fun adapterSetNoData() {
                setNoData()
            }
            override fun needFooterView() = true
        }

        adapterDriver = object : GrayBlackListDriverAdapter(this@GrayBlackListActivity, dataDriver) {
            override fun queryDataList() {
                getListDriver()
            }
            override fun adapterSetNoData() {
                setNoData()
            }
            override fun needFooterView() = true
        }

        adapterVerify = object : GrayBlackListVerifyAdapter(this@GrayBlackListActivity, dataVerify) {
            override fun queryDataList() {
                getListVerify()
            }
            override fun adapterSetNoData() {
                setNoData()
            }
            override fun needFooterView() = true
        }

        // All three adapters are given the same rvList; which one is bound is decided in the tab
        // listener.
        adapterCar.dealWithPush(findViewById(R.id.rvList))
        adapterDriver.dealWithPush(findViewById(R.id.rvList))
        adapterVerify.dealWithPush(findViewById(R.id.rvList))
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvStatus).setOnClickListener(onClickListener)
        findViewById<RadioGroup>(R.id.rgTab).setOnCheckedChangeListener(onCheckedChangeListener)
        // Checking the car tab here calls onCheckedChangeListener at once, so the first load
        // happens during setup.
        findViewById<RadioGroup>(R.id.rgTab).check(R.id.rbCar)
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        findViewById<TextView>(R.id.tvTotal).text = ""
        keyword = ""
        if (R.id.rbCar == checkedId) {
            // The shared RecyclerView is rebound, and pull-to-refresh is pointed at the new
            // adapter, before the first query so its results land in the right list.
            ViewUtils.initRecycleView(findViewById(R.id.rvList), adapterCar, true)
            initRefreshView { adapterCar.queryDataList(true)  }
            adapterCar.queryDataList(true)
            findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
        } else if (R.id.rbDriver == checkedId) {
            ViewUtils.initRecycleView(findViewById(R.id.rvList), adapterDriver, true)
            initRefreshView { adapterDriver.queryDataList(true)  }
            adapterDriver.queryDataList(true)
            findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
        } else if (R.id.rbVerify == checkedId) {
            ViewUtils.initRecycleView(findViewById(R.id.rvList), adapterVerify, true)
            initRefreshView { adapterVerify.queryDataList(true)  }
            adapterVerify.queryDataList(true)
            // The status filter is shown only on the verify tab, the only request that sends
            // verifyStatus.
            findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
        }
    }

    private val onClickListener = View.OnClickListener click@{ v ->
        if (!KayoUtils.isFirstClick()) return@click
        when(v.id) {
            R.id.ivBack -> finish()
            R.id.ivSearch -> IntentUtils.startActivityFroResult(
                activity,
                SearchShopActivity::class.java,
                998,
                "",
                "intent_search_other"
            )
            R.id.tvStatus -> {
                PopWindowManager.showPopListView(
                    activity,
                    findViewById<TextView>(R.id.tvStatus),
                    verifyStatusList
                ) {
                    // The chosen item sets both the label and the filter code before the verify
                    // list reloads.
                    findViewById<TextView>(R.id.tvStatus).text = it.name
                    verifyStatus = it.id
                    adapterVerify.queryDataList(true)
                }
            }
        }
    }

    internal fun getListCar() {
        // The progress dialog opened here is closed in httpCallBackListener or
        // httpCallBackListenerError. Passing this as the listener routes the reply there.
        DialogUtils.showProgressDialog(activity)
        // The page position and size come from the adapter, so it controls which page is fetched.
        HttpQueryUtils.share().queryHome.getListCar(
            listType,
            keyword,
            adapterCar.logPagePosition,
            adapterCar.taskPageSize,
            this
        )
    }

    internal fun getListDriver() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryHome.getListDriver(
            listType,
            keyword,
            adapterDriver.logPagePosition,
            adapterDriver.taskPageSize,
            this
        )
    }

    internal fun getListVerify() {
        DialogUtils.showProgressDialog(activity)
        // verifyStatus goes first, ahead of listType, keyword and the page values; 0 asks for all
        // records.
        HttpQueryUtils.share().queryHome.getListVerify(
            verifyStatus,
            listType,
            keyword,
            adapterVerify.logPagePosition,
            adapterVerify.taskPageSize,
            this
        )
    }

    internal fun setNoData() {
        val adapter: List<*>
        // The list is chosen by the bound adapter's type. The else branch covers the verify
        // adapter and also a missing adapter. Example: on the driver tab with dataDriver empty,
        // noData becomes visible.
        when (findViewById<RecyclerView>(R.id.rvList).adapter) {
            is GrayBlackListCarAdapter -> adapter = dataCar
            is GrayBlackListDriverAdapter -> adapter = dataDriver
            else -> adapter = dataVerify
        }
        findViewById<NoDataView>(R.id.noData).visibility =
            if (SysUtil.isListEmpty(adapter)) View.VISIBLE else View.GONE
    }

}
