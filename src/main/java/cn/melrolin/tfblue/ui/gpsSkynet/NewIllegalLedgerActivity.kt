/*
 * Shows a ledger of restricted-area violations in two tabs: a paged, searchable list of violation
 * records that can be exported as a spreadsheet, and a board with per-fence-type counts, a line
 * chart and a road ranking list. When the router injects `item`, requests are scoped to that
 * area's id and type. Otherwise they use the user's areaId and the category held in `areaType`.
 * The list tab reads `times`/`timess` and the board reads `times1`/`timess1`, and each pair
 * changes only through its own date picker. List, summary and statistics replies all arrive in
 * httpCallBackListener, keyed by message code, while the road ranking uses its own callback.
 */
package cn.melrolin.tfblue.ui.gpsSkynet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.gpsSkynet.NewIllegalLedgerAdapter
import cn.melrolin.tfblue.adapter.gpsSkynet.NewIllegalLedgerRoadRankAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.MyMarkerView
import cn.melrolin.tfblue.ui.comon.select.GridSelectActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerBean
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerRoadRankBean
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerStatisticalBean
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.bean.wj.gps.RestrictAreaDetailBean
import com.sellatra.commonlib.data.BaseCommonService
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.files.ShareFileUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.dialog.MProgressDialog
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

import java.io.Serializable

/**
 * Hooks such as setupView, setupListener and the two httpCallBackListener methods are overrides of
 * BaseActivity, and the requests below pass `this` so their replies land in those callbacks.
 */
class NewIllegalLedgerActivity : BaseActivity() {

    /**
     * A public plain field, so the generated injector can assign it from the "intent_data" extra
     * when onCreate calls ARouter's inject. When it stays null, every request falls back to areaId
     * plus the category in areaType.
     */
    @JvmField
    var item: RestrictAreaDetailBean? = null

    /**
     * Read once when the activity is built, and read again after a fresh area list has been
     * written to the local table.
     */
    private var cityList: List<BlueSisterArea> = WjDataUtils.getAreaList()

    /**
     * Sent with every list and statistics request, including the item-scoped ones, where it goes
     * alongside item's id.
     */
    private var areaId = SharedUtils.getUserAreaId().toInt()

    /**
     * Date-only start and end for the list tab, cut to the first ten characters of TimeUtil's
     * strings. They label tvTime and seed the list picker's initial range.
     */
    private var times = arrayListOf(
        TimeUtil.getOldDate(0).substring(0, 10),
        TimeUtil.getCurrentDate().substring(0, 10)
    )

    /**
     * Date-only range for the board, starting from TimeUtil.getOldDate(7). It is passed as-is to
     * the road ranking request and seeds the board picker.
     */
    var times1 = arrayListOf(
        TimeUtil.getOldDate(7).substring(0, 10),
        TimeUtil.getCurrentDate().substring(0, 10)
    )

    /**
     * Full start and end timestamps sent with each list and export request. initPickDate
     * overwrites both with the picker's full strings.
     */
    private var timess = arrayListOf(TimeUtils.getTodayStart(), TimeUtils.getTodayEnd())

    /**
     * Full timestamps for the board's statistics request, kept in step with times1 by
     * initPickDate1.
     */
    private var timess1 = arrayListOf(TimeUtils.getTimeAfterNow(-7, true), TimeUtils.getTodayEnd())

    /**
     * Created in setupView, so any click or reply that reaches it earlier throws the lateinit
     * access error.
     */
    lateinit var adapter: NewIllegalLedgerAdapter

    /**
     * Road ranking adapter, also created in setupView. Its rows come from getILRoadRank rather
     * than httpCallBackListener.
     */
    lateinit var adapter2: NewIllegalLedgerRoadRankAdapter

    /**
     * Backing list handed to the list adapter. setNoData decides between the empty view and the
     * list from this list alone.
     */
    private val data = ArrayList<IllegalLedgerBean.Data>()

    /**
     * Rows of the latest export reply, which shareFile writes to the spreadsheet.
     */
    private val data1 = ArrayList<IllegalLedgerBean.Data>()

    /**
     * Backing list of the road ranking adapter, which setNoData2 checks.
     */
    private val data2 = ArrayList<IllegalLedgerRoadRankBean>()

    /**
     * Last violation count shown. The summary reply writes it to tvTotal and the statistics reply
     * writes it to tvIpCount, so whichever arrives last wins.
     */
    private var total = 20

    /**
     * Row count reported by the latest list page (page.total), or 2000 when the page object is
     * missing. The share button compares it with 2000 to decide whether to ask before exporting.
     */
    var totalSharedData = 2000

    /**
     * Category filter set by initSpinner: 0 all, 1, 3 or 4. It drives the list query, which count
     * views appear, and which series sets the chart's Y maximum.
     */
    var areaType = 0

    /**
     * Set just before an export request, so the next list reply is exported instead of being
     * appended to the adapter. It is cleared after that reply, or after its error.
     */
    var shareFile = false

    /**
     * Gives the base class the tracking data tagged with TFBAuthEnum.APIllegalLedgerActivity.
     */
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APIllegalLedgerActivity)
    }

    /**
     * Returning false turns off the base class's swipe-back behaviour for this screen.
     */
    override fun slideBack(): Boolean {
        return false
    }

    /**
     * Dispatches on `what` for four replies: the area list, the older ledger summary, a new ledger
     * page and the board statistics. Whatever the code, the progress dialog is hidden and the
     * empty-state view is refreshed at the end.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (what == PlatformDefine.MSG_GET_BLUE_CHECK_AREA) { //获取城市区域
            val retData: RetData<List<BlueSisterArea>> =
                obj as RetData<List<BlueSisterArea>>
            val list : List<BlueSisterArea> = retData.data
            // The table is emptied before inserting, so it holds only this reply's areas. An empty
            // or missing list leaves the table empty.
            taskDB.blueSisterAreaTable.delete()
            if(!SysUtil.isListEmpty(list)){
                val max = list.size - 1
                for (i in 0 .. max){
                    taskDB.blueSisterAreaTable.insert(list[i])
                }
            }
            cityList = WjDataUtils.getAreaList()
            for (area in cityList) {
            }
            // Request code 999 is the one onActivityResult matches when the grid selection
            // returns.
            IntentUtils.startActivityFroResult(
                activity,
                GridSelectActivity::class.java, 999,
                cityList as Serializable, "区(市)县"
            )
        } else if (what == PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER) { // 违规台账
            val data: IllegalLedgerBean? = (obj as RetData<IllegalLedgerBean>).data
            if (data != null) {
                // Only the summary's lists.total feeds the count here. The rows themselves come
                // through the new ledger reply.
                total = data.lists.total
                findViewById<TextView>(R.id.tvTotal)
                    .text = "违规数量：$total"
                // Only categories 0, 1 and 3 are handled. With areaType 4, both count texts and
                // their visibility are left as they were.
                when (areaType) {
                    0 -> {
                        findViewById<TextView>(R.id.tvStatistics).text =
                            data.countJX.toString()
                        findViewById<TextView>(R.id.tvStatistics1).text =
                            data.countXS.toString()
                        findViewById<TextView>(R.id.tvJX).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvXS).visibility = View.VISIBLE
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tvStatistics).text =
                            data.countJX.toString()
                        findViewById<TextView>(R.id.tvJX).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvXS).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvStatistics1).text =
                            data.countXS.toString()
                        findViewById<TextView>(R.id.tvJX).visibility = View.GONE
                        findViewById<TextView>(R.id.tvXS).visibility = View.VISIBLE
                    }
                }
                // For transport-company users the reply must carry transportInfo, because the !!
                // below throws when it is null. Other users get the company panel hidden.
                if (KayoUtils.userTransCompany()) {
                    findViewById<LinearLayout>(R.id.llCompanyDetail).visibility =
                        View.VISIBLE
                    val transportInfo: IllegalLedgerBean.TransportInfo? =
                        data.transportInfo
                    findViewById<TextView>(R.id.tvCompanyName).text =
                        WjDataUtils.getData(transportInfo!!.transport_name, "无")
                    findViewById<TextView>(R.id.tvCarCount).text =
                        "下属车辆：" + transportInfo.car_count + "辆"
                } else {
                    findViewById<LinearLayout>(R.id.llCompanyDetail).visibility =
                        View.GONE
                }
            }
        } else if (what == PlatformDefine.MSG_NEW_WJ_GPS_ILLEGAL_LEDGER) {
            val data: IllegalLedgerBean = (obj as RetData<IllegalLedgerBean>).data
            // Keeps the reported total for the share button. When page is null, the 2000 fallback
            // makes the share button take the plain export path rather than asking first.
            totalSharedData = data.page?.total ?: 2000

            // An export reply replaces data1 and goes straight to the spreadsheet, leaving the
            // on-screen list untouched.
            if (shareFile) {
                if (data.data != null) {
                    data1.clear()
                    data1.addAll(data.data!!)
                }

                shareFile()
            } else {
                if (data != null) {
                    // A normal page is handed to the adapter, which owns the paging state used by
                    // its queryDataList override.
                    adapter.dealMoreData(data.data)
                }
            }
            setNoData()

            // Reset after every new-ledger reply, so later pages fill the list again.
            shareFile = false
        }  else if (what == PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER_STATISTICAL) { // 违规台账
            val data: IllegalLedgerStatisticalBean? = (obj as RetData<IllegalLedgerStatisticalBean>).data
            // A null response or totalNum counts as 0, and the checks below skip a null data.
            total = data?.totalNum ?: 0
            findViewById<TextView>(R.id.tvIpCount)
                .text = "违规数量：$total"
            if (data != null) {
                if (data.data != null) {
                    if (data.data!!.size > 0) {
                        // An item-scoped screen shows exactly one count pair, picked by item.type:
                        // 1 shows countRoot1/21, 3 shows countRoot2/22, and any other type shows
                        // countRoot3/23.
                        if (item != null) {
                            item!!.id
                            if (item!!.type == 1) {
                                findViewById<LinearLayout>(R.id.countRoot1).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.countRoot21).visibility = View.VISIBLE

                                findViewById<LinearLayout>(R.id.countRoot2).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.countRoot22).visibility = View.GONE

                                findViewById<LinearLayout>(R.id.countRoot3).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.countRoot23).visibility = View.GONE
                            } else if (item!!.type == 3) {
                                findViewById<LinearLayout>(R.id.countRoot1).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.countRoot21).visibility = View.GONE

                                findViewById<LinearLayout>(R.id.countRoot2).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.countRoot22).visibility = View.VISIBLE

                                findViewById<LinearLayout>(R.id.countRoot3).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.countRoot23).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.countRoot1).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.countRoot21).visibility = View.GONE

                                findViewById<LinearLayout>(R.id.countRoot2).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.countRoot22).visibility = View.GONE

                                findViewById<LinearLayout>(R.id.countRoot3).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.countRoot23).visibility = View.VISIBLE
                            }
                        } else {
                            // Without item, areaType 0 shows all three pairs and 1, 3 or 4 show
                            // one pair. Any other value leaves visibility unchanged.
                            when (areaType) {
                                0 -> {
                                    findViewById<LinearLayout>(R.id.countRoot1).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.countRoot21).visibility = View.VISIBLE

                                    findViewById<LinearLayout>(R.id.countRoot2).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.countRoot22).visibility = View.VISIBLE

                                    findViewById<LinearLayout>(R.id.countRoot3).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.countRoot23).visibility = View.VISIBLE
                                }
                                1 -> {
                                    findViewById<LinearLayout>(R.id.countRoot1).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.countRoot21).visibility = View.VISIBLE

                                    findViewById<LinearLayout>(R.id.countRoot2).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.countRoot22).visibility = View.GONE

                                    findViewById<LinearLayout>(R.id.countRoot3).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.countRoot23).visibility = View.GONE
                                }
                                3 -> {
                                    findViewById<LinearLayout>(R.id.countRoot1).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.countRoot21).visibility = View.GONE

                                    findViewById<LinearLayout>(R.id.countRoot2).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.countRoot22).visibility = View.VISIBLE

                                    findViewById<LinearLayout>(R.id.countRoot3).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.countRoot23).visibility = View.GONE
                                }
                                4 -> {
                                    findViewById<LinearLayout>(R.id.countRoot1).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.countRoot21).visibility = View.GONE

                                    findViewById<LinearLayout>(R.id.countRoot2).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.countRoot22).visibility = View.GONE

                                    findViewById<LinearLayout>(R.id.countRoot3).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.countRoot23).visibility = View.VISIBLE
                                }
                            }
                        }

                        // Runs after both branches above, so when isCD is true the third pair
                        // stays hidden even when areaType is 4.
                        if (KayoUtils.isCD()) {
                            findViewById<LinearLayout>(R.id.countRoot3).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.countRoot23).visibility = View.GONE
                        }

                        // One value list and one label list per fence type. Each series is plotted
                        // by index, so value position i lines up with label position i of the
                        // labels chosen below.
                        var jxList = ArrayList<Int>()
                        var xsList = ArrayList<Int>()
                        var gdyjxList = ArrayList<Int>()
                        var jxTag  = ArrayList<String>()
                        var xsTag  = ArrayList<String>()
                        var gdyjxTag  = ArrayList<String>()

                        // The loop variable `item` shadows the field, so inside this loop it is a
                        // statistics row, not the restricted area. Fence type 1 goes to jx, 3 to
                        // xs, and anything else to gdyjx. A row's values and labels are added only
                        // when both are non-null. Rows repeating a fence type append to the same
                        // series, and the last one's totalNum is what the text shows.
                        for (item in data.data!!) {
                            if (item.fenceType == 1) {
                                findViewById<TextView>(R.id.tvStatistics).text =
                                    item.totalNum.toString()
                                if (item.label != null) {
                                    if (item.value != null) {
                                        jxList.addAll(item.value!!)
                                        jxTag.addAll(item.label!!)
                                    }
                                }
                            } else if (item.fenceType == 3) {
                                findViewById<TextView>(R.id.tvStatistics1).text =
                                    item.totalNum.toString()
                                if (item.label != null) {
                                    if (item.value != null) {
                                        xsList.addAll(item.value!!)
                                        xsTag.addAll(item.label!!)
                                    }
                                }
                            } else {
                                findViewById<TextView>(R.id.tvStatistics2).text =
                                    item.totalNum.toString()
                                if (item.label != null) {
                                    if (item.value != null) {
                                        gdyjxList.addAll(item.value!!)
                                        gdyjxTag.addAll(item.label!!)
                                    }
                                }
                            }
                        }

                        // X labels come from the first non-empty label list in the order jx, xs,
                        // gdyjx, else an empty list. For example, with no jx labels and seven xs
                        // labels, the chart gets those seven xs labels.
                        val tag  = ArrayList<String>()
                        if (SysUtil.isListEmpty(jxTag)) {
                            if (!SysUtil.isListEmpty(xsTag)){
                                jxTag = xsTag
                            } else if (!SysUtil.isListEmpty(gdyjxTag)){
                                jxTag = gdyjxTag
                            } else {
                                jxTag = tag
                            }
                        }

                        // Only reached when the reply has at least one row, so an empty or null
                        // reply keeps the previous chart on screen.
                        initLineChart(jxList, xsList, gdyjxList, jxTag)
                    }
                }
            }
        }

        // These two run for every reply code above, including the area list.
        hideDialog()
        setNoData()
    }

    /**
     * Failures close the progress dialog, and a failed 204804 request also clears shareFile. The
     * list, counts and chart keep their previous contents.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        if (what == PlatformDefine.MSG_NEW_WJ_GPS_ILLEGAL_LEDGER) {
            shareFile = false
        }
        hideDialog()
    }

    /**
     * No Handler messages are acted on by this screen.
     */
    override fun handleMsg(msg: Message) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills `item` through the generated injector before the layout is set.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_illegal_parameter_main_layout)
        BaseViewUtils.transparentStatusBar(this)
        BaseViewUtils.setStatusBarColor(this, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                999 -> {
                    val obj = data?.getSerializableExtra("data")
                    if (obj is BlueSisterArea) {
                    }
                }
            }
        }
    }

    /**
     * Sets the title and search behaviour from `item`, builds both adapters, and starts the first
     * list page and board load.
     */
    override fun setupView() {
        super.setupView()

        // An item-scoped screen gets the detail title and a plate-number hint for the search box.
        if (item !=  null) {
            item!!.id
            findViewById<TextView>(R.id.tvTitle).text = "限行区详情"

            findViewById<EditText>(R.id.et_search).hint = "请输入车牌号"
        } else {
            findViewById<TextView>(R.id.tvTitle).text = "限行区"
        }

        // Clearing the search box also reloads the list, so its results never keep an old filter.
        findViewById<ImageView>(R.id.iv_delete_search).setOnClickListener {
            findViewById<EditText>(R.id.et_search).text.clear()
            adapter.queryDataList(true)
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            adapter.queryDataList(true)
        }

        // Both range labels show only month and day of the stored dates.
        findViewById<TextView>(R.id.tvTime).text =
            TimeUtils.getTime2(times[0], "MM.dd") + "-" + TimeUtils.getTime2(times[1], "MM.dd")
        findViewById<TextView>(R.id.tvTime1).text =
            TimeUtils.getTime2(times1[0], "MM.dd") + "-" + TimeUtils.getTime2(times1[1], "MM.dd")

        // The no-argument queryDataList override is the adapter's paging hook. It requests page
        // logPagePosition with taskPageSize rows for the current areaType, and the reply returns
        // as the new ledger message.
        adapter = object : NewIllegalLedgerAdapter(activity, data) {
            override fun queryDataList() {
                getIllegalLedger(areaType, adapter.logPagePosition, adapter.taskPageSize)
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }

        adapter2 = object : NewIllegalLedgerRoadRankAdapter(activity, data2) {
            override fun queryDataList() {
                // Without item, the ranking is requested with id 0 and type 0. It always uses the
                // date-only times1, while the statistics request uses the full timess1.
                BaseCommonService.share().getILRoadRank(if (item != null) item!!.id else 0, if (item != null) item!!.type else 0, times1, object: ICallBack<RetData<RetListData<List<IllegalLedgerRoadRankBean>>>> {
                    override fun onSuccess(data: RetData<RetListData<List<IllegalLedgerRoadRankBean>>>) {
                        val list = ArrayList<IllegalLedgerRoadRankBean>()
                        for (i in 1 .. 5) {
                            val d = IllegalLedgerRoadRankBean()
                            d.name = i.toString()
                            list.add(d)
                        }
                        // The reply's nested data list is handed to the ranking adapter. Failures
                        // and cached replies are ignored, so the ranking keeps its old rows.
                        adapter2.dealMoreData(data.data.data)
                    }

                    override fun onFail(error: String) {}

                    override fun onLoadCache(data: RetData<RetListData<List<IllegalLedgerRoadRankBean>>>?) {}

                })
            }

            override fun adapterSetNoData() {
                setNoData2()
            }

            override fun needFooterView(): Boolean {
                return false
            }
        }

        val mRecyclerView = findViewById<RecyclerView>(R.id.rvList2)
        ViewUtils.initRecycleView(
            mRecyclerView,
            adapter,
            true
        )

        // Pull-to-refresh reloads the list tab only, not the board.
        initRefreshView { adapter.queryDataList(true) }

        adapter.dealWithPush(findViewById<RecyclerView>(R.id.rvList2))

        adapter.queryDataList(true)

        // Called before any reply has arrived, so the empty view shows until the first page lands.
        setNoData()

        ViewUtils.initRecycleView(
            findViewById<RecyclerView>(R.id.ilList),
            adapter2,
            true
        )
        // Nested scrolling is off so this list scrolls with its parent instead of on its own.
        findViewById<RecyclerView>(R.id.ilList).setNestedScrollingEnabled(false)
        adapter2.dealWithPush(findViewById<RecyclerView>(R.id.ilList))

        // Loads the road ranking and the board statistics for the initial times1/timess1 range.
        getIllegalLedger1()
    }

    /**
     * Wires every tab, date, category, share and back control to the single onClickListener, then
     * opens on the list tab.
     */
    override fun setupListener() {
        super.setupListener()

        findViewById<LinearLayout>(R.id.rbRoot1).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.rbRoot2).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<RelativeLayout>(R.id.ivShareRoot).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvType).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvTime).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvTime1).setOnClickListener(onClickListener)

        // An item-scoped screen hides the map shortcut. Otherwise the click is attached in both
        // branches, and only the AuthLeaderAuthMap permission also forces it visible. Without that
        // permission, its visibility is whatever the layout sets.
        if (item != null) {
            item!!.id
            findViewById<TextView>(R.id.ivMap).visibility = View.GONE
        } else {
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthMap))  {
                findViewById<TextView>(R.id.ivMap).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ivMap).setOnClickListener(onClickListener)
            } else {
                findViewById<TextView>(R.id.ivMap).setOnClickListener(onClickListener)
            }
        }

        setRb(0)
    }

    /**
     * A property initializer runs when the activity is constructed, so this listener exists before
     * setupListener attaches it, even though it is declared later.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.tvTime -> {
                initPickDate()
            }
            R.id.tvTime1 -> {
                initPickDate1()
            }
            R.id.rbRoot1 -> {
                setRb(0)
            }
            R.id.rbRoot2 -> {
                setRb(1)
            }
            R.id.ivBack -> {
                finish()
            }
            R.id.ivMap -> {
                ARouterIntent.startActivity("/tfblue_home_mvc/NewWjRestrictedAreaActivity", "showIllegalParameter")
            }
            R.id.tvType -> {
                initSpinner()
            }
            // A total of 0 only shows a toast. Above 2000 the user picks between a 2000-row export
            // and a full one; at 2000 or below, one 2000-row page covers everything. For example,
            // a total of 3500 gives limit 2000 on the positive button or limit 3500 on the
            // negative one. The category argument is always 0, so exports without item ignore the
            // spinner.
            R.id.ivShareRoot -> { // 分享制定条数的台账
                if (totalSharedData != 0) {
                    if (totalSharedData > 2000) {
                        DialogUtils.showDialog(
                            activity, true, true,
                            "导出数据过多",
                            "数据超过2000条了，导出太多可能会失败！",
                            "导出2000条",
                            "导出全部", object : DialogUtils.DialogOKCancelListener  {
                                override fun positive() {
                                    shareFile = true
                                    getIllegalLedger(0, 1, 2000)
                                }

                                override fun negative() {
                                    shareFile = true
                                    getIllegalLedger(0, 1, totalSharedData)
                                }
                            }
                        )
                    } else {
                        shareFile = true
                        getIllegalLedger(0, 1, 2000)
                    }
                } else {
                    ToastUtils.showOnceLong("没有可以导出的数据！")
                }
            }
        }
    }


    /**
     * Position 0 shows the list tab and any other value shows the board. With item set, the list
     * tab also shows tvTime12 and hides the category picker. On the board tab, tvIpCount becomes
     * INVISIBLE and the share button GONE; without item these become VISIBLE and INVISIBLE
     * respectively.
     */
    private fun setRb(pos : Int) {
        if (item != null) {
            item!!.id

            if (pos == 0) {
                findViewById<TextView>(R.id.rbTitle1).setTextColor(KayoUtils.getColor(R.color.white))
                findViewById<TextView>(R.id.rbTitle2).setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite2))
                findViewById<View>(R.id.rbTitleLine1).visibility = View.VISIBLE
                findViewById<View>(R.id.rbTitleLine2).visibility = View.GONE
                findViewById<TextView>(R.id.rbTitle1).setTypeface(Typeface.DEFAULT_BOLD)
                findViewById<TextView>(R.id.rbTitle2).setTypeface(Typeface.DEFAULT)
                findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTime1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTime12).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvIpCount).visibility = View.GONE
                findViewById<View>(R.id.includeIllegalParameter).visibility = View.VISIBLE
                findViewById<View>(R.id.includeBoard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.viewType).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.ivShareRoot).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.rbTitle2).setTextColor(KayoUtils.getColor(R.color.white))
                findViewById<TextView>(R.id.rbTitle1).setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite2))
                findViewById<View>(R.id.rbTitleLine2).visibility = View.VISIBLE
                findViewById<View>(R.id.rbTitleLine1).visibility = View.GONE
                findViewById<TextView>(R.id.rbTitle2).setTypeface(Typeface.DEFAULT_BOLD)
                findViewById<TextView>(R.id.rbTitle1).setTypeface(Typeface.DEFAULT)
                findViewById<TextView>(R.id.tvTime).visibility = View.GONE
                findViewById<TextView>(R.id.tvTime1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTime12).visibility = View.GONE
                findViewById<TextView>(R.id.tvIpCount).visibility = View.INVISIBLE
                findViewById<View>(R.id.includeIllegalParameter).visibility = View.GONE
                findViewById<View>(R.id.includeBoard).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.viewType).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.ivShareRoot).visibility = View.GONE
            }

        } else {

            if (pos == 0) {
                findViewById<TextView>(R.id.rbTitle1).setTextColor(KayoUtils.getColor(R.color.white))
                findViewById<TextView>(R.id.rbTitle2).setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite2))
                findViewById<View>(R.id.rbTitleLine1).visibility = View.VISIBLE
                findViewById<View>(R.id.rbTitleLine2).visibility = View.GONE
                findViewById<TextView>(R.id.rbTitle1).setTypeface(Typeface.DEFAULT_BOLD)
                findViewById<TextView>(R.id.rbTitle2).setTypeface(Typeface.DEFAULT)
                findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTime1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTime12).visibility = View.GONE
                findViewById<TextView>(R.id.tvIpCount).visibility = View.GONE
                findViewById<View>(R.id.includeIllegalParameter).visibility = View.VISIBLE
                findViewById<View>(R.id.includeBoard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.viewType).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.ivShareRoot).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.rbTitle2).setTextColor(KayoUtils.getColor(R.color.white))
                findViewById<TextView>(R.id.rbTitle1).setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite2))
                findViewById<View>(R.id.rbTitleLine2).visibility = View.VISIBLE
                findViewById<View>(R.id.rbTitleLine1).visibility = View.GONE
                findViewById<TextView>(R.id.rbTitle2).setTypeface(Typeface.DEFAULT_BOLD)
                findViewById<TextView>(R.id.rbTitle1).setTypeface(Typeface.DEFAULT)
                findViewById<TextView>(R.id.tvTime).visibility = View.GONE
                findViewById<TextView>(R.id.tvTime1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTime12).visibility = View.GONE
                findViewById<TextView>(R.id.tvIpCount).visibility = View.VISIBLE
                findViewById<View>(R.id.includeIllegalParameter).visibility = View.GONE
                findViewById<View>(R.id.includeBoard).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.viewType).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.ivShareRoot).visibility = View.INVISIBLE
            }

        }

    }

    /**
     * Writes the rows buffered in data1 by the latest export reply.
     */
    private fun shareFile() {
        if (!SysUtil.isListEmpty(data1) && data1.size < 20) {
            shareFileDefault(data1)
        } else {
            shareFileDefault(data1)
        }
    }

    /**
     * Runs an export request with its own callback instead of httpCallBackListener, for category
     * 0, page 1 and `total` rows. The progress dialog closes on any reply. Only the new ledger
     * code with ret 0 exports rows; any other reply shows a failure toast.
     */
    private fun dealShare2(total : Int) {
        DialogUtils.showProgressDialog(activity)

        HttpQueryUtils.share().queryWjTrashGps.getNewIllegalLedger(
            findViewById<EditText>(R.id.et_search).text.toString().trim(),
            areaId,
            0,
            timess,
            1,
            total
        )
        { what, ret, obj ->
            DialogUtils.hideProgressDialog(activity)

            if (PlatformDefine.MSG_NEW_WJ_GPS_ILLEGAL_LEDGER == what && ret == 0)  {
                val data = (obj as RetData<ArrayList<IllegalLedgerBean.Data>>).data
                if (data != null) {
                    shareFileDefault(data)
                }
            } else {
                MProgressDialog.showToastLongNok(activity,"导出失败")
            }

        }
    }

    /**
     * ShareFileUtils builds the spreadsheet from the four column names and asks getData for one
     * row per index of `data`.
     */
    private fun shareFileDefault(data : ArrayList<IllegalLedgerBean.Data>) {
        ShareFileUtils.exportExcel(
            activity,
            data,
            object : ShareFileUtils.OnCallback {
                override fun getFileName(): String {
                    return KayoUtils.getString(R.string.app_name) + "_违规台账.xls"
                }

                override fun getColNames(): List<String>? {
                    val strings =
                        ArrayList<String>()
                    strings.add("车牌")
                    strings.add("时间")
                    strings.add("区域")
                    strings.add("限行类别")
                    return strings
                }

                override fun getData(i: Int): List<String>? {
                    val strings = java.util.ArrayList<String>()
                    val series = data[i]
                    if (series.plateNum != null) {
                        strings.add(series.plateNum!!)
                    }
                    if (series.alarmTime != null) {
                        strings.add(series.alarmTime!!)
                    }
                    if (series.areaName != null) {
                        strings.add(series.areaName!!)
                    }
                    // Type 1 maps to the no-entry label and 3 to the speed-limit label. Any other
                    // value, including null, becomes the fixed-source label.
                    if (series.restrictedAreaType != null &&  series.restrictedAreaType == 1) {
                        strings.add("禁行区")
                    } else if (series.restrictedAreaType != null && series.restrictedAreaType == 3) {
                        strings.add("限速区")
                    } else {
                        strings.add("固定源禁行区")
                    }
                    return strings
                }

                override fun getTitle(): String {
                    return "违规台账"
                }
            })
    }

    /**
     * The fixed-source option is offered only when isCD is false. The chosen name sets areaType
     * and reloads the list from its first page. The board and chart still read areaType but are
     * not refreshed here.
     */
    private fun initSpinner() {
        val types = ArrayList<IdName>()
        types.add(IdName("全部类别"))
        types.add(IdName("禁行区"))
        types.add(IdName("限速区"))
        if (!KayoUtils.isCD()) {
            types.add(IdName("固定源禁行区"))
        }
        PopWindowManager.showPopListView(activity, findViewById<TextView>(R.id.tvType), types) { name ->
            findViewById<TextView>(R.id.tvType).text = name.name

            when (name.name) {
                "全部类别" -> {
                    areaType = 0
                }
                "禁行区" -> {
                    areaType = 1
                }
                "限速区" -> {
                    areaType = 3
                }
                "固定源禁行区" -> {
                    areaType = 4
                }
            }

            adapter.queryDataList(true)
        }
    }

    /**
     * Seeds the picker with the stored dates widened to whole days and caps it at the end of
     * today. Cancel leaves everything unchanged.
     */
    private fun initPickDate() {
        KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setMaxTime(TimeUtils.getTodayEnd())
            .setStartTime(times[0] + " 00:00:00")
            .setEndTime(times[1] + " 23:59:59")
            .setShowEndTime(true)
            .showWeek(true)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(startTime: String, endTime: String) {
                    // The first ten characters go to the label dates and the full strings go to
                    // timess, so a request sends exactly what was picked.
                    times[0] = startTime.substring(0, 10)
                    times[1] = endTime.substring(0, 10)

                    timess[0] = startTime
                    timess[1] = endTime

                    findViewById<TextView>(R.id.tvTime).text =
                        TimeUtils.getTime2(times[0], "MM.dd") + "-" + TimeUtils.getTime2(
                            times[1],
                            "MM.dd"
                        )
                    adapter.queryDataList(true)
                }

                override fun onCancel(startTime: String, endTime: String) {}
            })
            .show()
    }

    /**
     * Same picker for the board. Confirming reloads the ranking and statistics through
     * getIllegalLedger1 instead of the list.
     */
    private fun initPickDate1() {
        KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setMaxTime(TimeUtils.getTodayEnd())
            .setStartTime(times1[0] + " 00:00:00")
            .setEndTime(times1[1] + " 23:59:59")
            .setShowEndTime(true)
            .showWeek(true)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(startTime: String, endTime: String) {
                    times1[0] = startTime.substring(0, 10)
                    times1[1] = endTime.substring(0, 10)

                    timess1[0] = startTime
                    timess1[1] = endTime

                    findViewById<TextView>(R.id.tvTime1).text =
                        TimeUtils.getTime2(times1[0], "MM.dd") + "-" + TimeUtils.getTime2(
                            times1[1],
                            "MM.dd"
                        )
                    getIllegalLedger1()
                }

                override fun onCancel(startTime: String, endTime: String) {}
            })
            .show()
    }

    /**
     * Plots one series per fence type, with x as the position in each value list. The x axis runs
     * from 0 to the label count minus one, so 7 labels give 0 to 6; with no labels the maximum is
     * -1.
     */
    private fun initLineChart(jxList : ArrayList<Int>, xsList : ArrayList<Int>, gdyjxList : ArrayList<Int>, xTag : ArrayList<String>) {
        findViewById<LineChart>(R.id.lcChart).setDrawBorders(false)

        val iLineDataSets = ArrayList<ILineDataSet>()

        iLineDataSets.add(getLineDataSet(jxList, "#FF5152", "禁行区违规"))

        iLineDataSets.add(getLineDataSet(xsList, "#FF940E", "限速区违规"))

        // With isCD true, only two series are plotted, matching the hidden third count pair.
        if (!KayoUtils.isCD()) {
            iLineDataSets.add(getLineDataSet(gdyjxList, "#F27037", "固定源违规"))
        }

        val mLineData  = LineData(iLineDataSets)

        findViewById<LineChart>(R.id.lcChart).setNoDataText("暂无数据")
        mLineData.setDrawValues(false)

        findViewById<LineChart>(R.id.lcChart).setDoubleTapToZoomEnabled(false)
        findViewById<LineChart>(R.id.lcChart).setScaleY(1.0f)

        val description = Description()
        description.setText("")
        findViewById<LineChart>(R.id.lcChart).setDescription(description)

        val xAxis = findViewById<LineChart>(R.id.lcChart).getXAxis()

        xAxis.setEnabled(true)
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(11f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(xTag.size.toFloat() - 1);
        xAxis.enableGridDashedLine(40f, 2f, 20f);
        xAxis.setLabelRotationAngle(0f)

        xAxis.setValueFormatter(object: ValueFormatter() {
            // An index past the last label is clamped to the last one. A negative index fails
            // inside the try and yields an empty label. Labels of ten or more characters keep
            // characters 5 to 9, so a yyyy-MM-dd label shows as MM-dd.
            override fun getFormattedValue(value: Float): String {
                var index = ""
                if (xTag.size != 0) {
                    val index1: Int
                    index1 = if (xTag.size <= value.toInt()) {
                        xTag.size - 1
                    } else {
                        value.toInt()
                    }

                    try {
                        index = xTag.get(index1)
                    }catch (e: Exception){

                    }

                    if (index.length >= 10)
                        index = index.substring(5,10)
                }
                return index
            }
        })

        val leftYAxis = findViewById<LineChart>(R.id.lcChart).getAxisLeft()

        val right_axis = findViewById<LineChart>(R.id.lcChart).getAxisRight()
        right_axis.setDrawLabels(false)

        leftYAxis.setEnabled(true);
        right_axis.setEnabled(false); //隐藏右侧Y轴
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setDrawLabels(true)
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.removeAllLimitLines();

        // Each maximum starts at 0, so an empty or all-negative series contributes 0.
        var max1 = 0
        for (i in jxList) {
            if (i > max1) {
                max1 = i
            }
        }

        var max2 = 0
        for (i in xsList) {
            if (i > max2) {
                max2 = i
            }
        }

        var max3 = 0
        for (i in gdyjxList) {
            if (i > max3) {
                max3 = i
            }
        }

        // The Y top follows the category filter: areaType 0 takes the largest of the three maxima,
        // while 1, 3 and 4 take their own series' maximum. For example, maxima 12, 30 and 5 give
        // 30 under areaType 0 but 12 under areaType 1.
        var maxY = when (areaType) {
            0 -> {
                val max12 = if (max1 > max2) {
                    max1
                } else {
                    max2
                }

                if (max3 > max12) {
                    max3
                } else {
                    max12
                }
            }
            1 -> {
                max1
            }
            3 -> {
                max2
            }
            4 -> {
                max3
            }
            else -> {
                0
            }
        }

        // The chosen maximum goes through KayoUtils.getMaxY before becoming the axis top. Six
        // labels are forced evenly from the fixed minimum of 0.
        leftYAxis.setAxisMaximum(KayoUtils.getMaxY(maxY.toFloat()));
        leftYAxis.setLabelCount(6, true)
        leftYAxis.setDrawGridLines(true)
        leftYAxis.setDrawZeroLine(true)
        
        findViewById<LineChart>(R.id.lcChart).getLegend().setEnabled(false)
        // The marker view shows touched values, and setChartView bounds it to this chart.
        val mv = MyMarkerView(this, R.layout.custom_marker_view)
        mv.setChartView(findViewById<LineChart>(R.id.lcChart)) // For bounds control
        findViewById<LineChart>(R.id.lcChart).setMarker(mv)
        findViewById<LineChart>(R.id.lcChart).data = mLineData
        findViewById<LineChart>(R.id.lcChart).invalidate()
    }
    
    /**
     * Each count becomes an Entry at (index, count), drawn as a straight 2-pixel line with 6-pixel
     * circles in the given colour.
     */
    private fun getLineDataSet(list : ArrayList<Int>, lineColor : String, title : String ) : LineDataSet {

        val fautEntityList1 = ArrayList<Entry>()
        for (i in 0 until list.size) {
            fautEntityList1.add(Entry(i.toFloat(), list[i].toFloat()))
        }
        
        val lineDataSet = LineDataSet(fautEntityList1, "")

        lineDataSet.setColor(Color.parseColor(lineColor))
        lineDataSet.setLineWidth(2f)
        lineDataSet.setDrawCircles(true)
        lineDataSet.setCircleColor(Color.parseColor(lineColor))
        lineDataSet.setMode(LineDataSet.Mode.LINEAR)
        lineDataSet.setDrawFilled(false)
        lineDataSet.setCircleRadius(6f)
        
        return lineDataSet
    }

    /**
     * Asks for the area list. The reply arrives in httpCallBackListener's area branch, which
     * rewrites the table and opens the grid picker.
     */
    private fun getBLueCheckArea() {
        HttpQueryUtils.share().queryRTC.getBLueCheckArea(this)
    }

    /*
       违规台账
       */
    private fun getIllegalLedger(areaType : Int, page: Int, limit: Int) {
        // The `areaType` parameter shadows the field. With item set it is ignored and item.type is
        // sent instead. The search text is trimmed, and the reply comes back as the new ledger
        // message.
        DialogUtils.showProgressDialog(activity)

        if (item != null) {
            item!!.id
            HttpQueryUtils.share().queryWjTrashGps.getNewIllegalLedger(
                findViewById<EditText>(R.id.et_search).text.toString().trim(),
                item!!.id,
                areaId,
                item!!.type,
                timess,
                page,
                limit,
                this
            )
        } else {
            HttpQueryUtils.share().queryWjTrashGps.getNewIllegalLedger(
                findViewById<EditText>(R.id.et_search).text.toString().trim(),
                areaId,
                areaType,
                timess,
                page,
                limit,
                this
            )
        }
    }

    /**
     * Uses only `data`, the list handed to the list adapter, to choose between the empty view and
     * the list.
     */
    fun setNoData() {
        findViewById<NoDataView>(R.id.noData2).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvList2).visibility = if (SysUtil.isListEmpty(data)) View.GONE else View.VISIBLE
    }

    /**
     * Same toggle for the road ranking, based on data2.
     */
    fun setNoData2() {
        findViewById<NoDataView>(R.id.ilNoData).visibility = if (SysUtil.isListEmpty(data2)) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.ilList).visibility = if (SysUtil.isListEmpty(data2)) View.GONE else View.VISIBLE
    }

    /*
        违规台账
        */
    private fun getIllegalLedger1() {
        // Both board sources are refreshed together: the ranking with times1 and the statistics
        // with timess1, scoped by item when it is set.
        adapter2.queryDataList(true)

        DialogUtils.showProgressDialog(activity)

        if (item != null) {
            item!!.id
            HttpQueryUtils.share().queryWjTrashGps.getStatistical(
                item!!.id,
                areaId,
                item!!.type,
                timess1,
                this
            )
        } else {
            HttpQueryUtils.share().queryWjTrashGps.getStatistical(
                areaId,
                areaType,
                timess1,
                this
            )
        }
    }

    companion object {
        /**
         * Opens this screen through IntentUtil.startAction with only the class. Nothing here adds
         * the "intent_data" extra that would fill item.
         */
        fun startAction(activity: Activity) {
            IntentUtil.startAction(
                activity,
                NewIllegalLedgerActivity::class.java
            )
        }
    }
}
