/*
 * Shows settlement figures for one plan and a date range, in a transport mode or an operation mode
 * chosen by a radio group. setupView resets the range and plan, asks for the plan list and builds
 * an adapter whose queryDataList calls getTransport or getOperation according to settlementType.
 * Each reply comes back through httpCallBackListener, keyed by message id, which fills the adapter
 * and the summary text views and then hides the progress dialog. Picking a date range or a plan,
 * refreshing or switching tabs runs a new query. Sharing turns data into spreadsheet rows, and
 * getData depends on titleList, which only getColNames fills.
 */
package cn.melrolin.tfblue.ui.wj.platform

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.platform.SettlementAdapter
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.wj.SettlementBean
import com.sellatra.commonlib.bean.wj.SettlementPlanBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.files.ShareFileUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

import kotlinx.android.synthetic.main.fragment_settlement.*

class SettlementFragment: BaseFragment() {

    private lateinit var adapter: SettlementAdapter

    // newInstance hands back the one cached fragment, creating it on the first call only, so every
    // caller shares the same instance and its state.
    companion object{
        private var fragment:SettlementFragment? = null
        fun newInstance(): SettlementFragment {
            if(fragment == null)fragment = SettlementFragment()
            return fragment!!
        }
    }

    // Starts at 0, is reset to 0 in setupView, and is sent with every transport and operation
    // query.
    private var planId:Int = 0
    // The same list is given to the adapter's constructor, and share and setNoData read it, so
    // clearing it on a tab change empties what they all see.
    private val data = ArrayList<SettlementBean.Common>()
    internal var settlementType = SettlementAdapter.SettlementType.Transport
    // Two strings, start then end, which the picker overwrites and each query sends.
    private var times = TimeUtil.getLastWeek()//默认返回最近一周的时间
    private val planList = ArrayList<IdName>()

    override fun iBuryingPointData(): IBuryingPointData = IBuryingPointData(TFBAuthEnum.AuthNaviPay)

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what){
            PlatformDefine.MSG_SETTLEMENT_PLAN -> {
                // Plans are appended and never cleared here, so a second plan reply adds its
                // entries after the first.
                val data = obj as RetData<ArrayList<SettlementPlanBean>>
                data.data?.let { beans ->
                    beans.forEach { bean ->
                        planList.add(IdName(bean.plan_id,bean.plan_name))
                    }
                }
            }
            PlatformDefine.MSG_SETTLEMENT_TRANSPORT -> {
                // Transport replies carry a row list plus a meta block holding three totals, so
                // all three summary views are shown, with the total in green.
                val data = obj as RetData<SettlementBean>
                data.data?.let {
                    adapter.dealMoreData(it.info)
                    tvAll.setTextColor(Color.parseColor("#47C96D"))
                    tvIllegalCharge.visibility = View.VISIBLE
                    tvPayment.visibility = View.VISIBLE
                    it.meta.let {composite ->
                        tvAll.text = "共计: ${WjDataUtils.judgeTenThousand(composite.count_total_money)}元"
                        tvIllegalCharge.text = "违规扣款: ${WjDataUtils.judgeTenThousand(composite.count_punish_money)}元"
                        tvPayment.text = "应付: ${WjDataUtils.judgeTenThousand(composite.count_reward_money)}元"
                    }
                }
            }
            PlatformDefine.MSG_SETTLEMENT_OPERATION -> {
                // Operation replies carry a single record, so it is wrapped in a one-item list for
                // the adapter, and only the total stays visible, in blue.
                val data = obj as RetData<SettlementBean.Common>
                data.data?.let {
                    adapter.dealMoreData(arrayListOf(it))
                    tvAll.setTextColor(Color.parseColor("#2070F4"))
                    tvIllegalCharge.visibility = View.GONE
                    tvPayment.visibility = View.GONE
                    tvAll.text = "共计: ${WjDataUtils.judgeTenThousand(it.total_money)}元"
                }
            }
        }
        // Runs for every message id, including ones not matched above, so the dialog opened by
        // each request is closed.
        hideDialog()
    }

    // Failed requests only hide the dialog, leaving the list and summaries as they were.
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) { hideDialog() }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.fragment_settlement, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupView()
        setupListener()
        BaseViewUtils.setStatusBarColor(activity, true)
    }

    override fun setupView() {
        // Each call brings back the default range and the empty plan, so the screen always starts
        // from the defaults.
        times =  TimeUtil.getLastWeek() //初始化时间为默认值
        planId = 0
        val params = rgTab.layoutParams as LinearLayout.LayoutParams
        // Pushes the tab bar down by the status bar height, so it sits below the status bar that
        // is set up in onActivityCreated.
        params.setMargins(0, BaseViewUtils.getStatusBarHeight(activity), 0, 0)
        rgTab.layoutParams = params
        getPlan()
        // Takes characters 5 to 9 of each time string and turns dashes into dots, so both strings
        // must be at least ten characters long or substring throws.
        tvTime.text = times[0].substring(5,10).replace("-",".")+"-"+times[1].substring(5,10).replace("-",".")
        adapter = object :SettlementAdapter(activity,data){
            override fun queryDataList() {
                // Reads settlementType when a query runs, not when the adapter is built, so a
                // later tab switch changes which request goes out.
                when(settlementType){
                    SettlementAdapter.SettlementType.Transport -> getTransport()
                    SettlementAdapter.SettlementType.Operation -> getOperation()
                    else ->{}
                }
            }

            override fun adapterSetNoData() = setNoData()
            override fun needFooterView() :Boolean = true
        }
        // The adapter is given the starting type before the list is attached.
        adapter.setType(settlementType)
        val rv: RecyclerView = rvDriverManage.also {
            ViewUtils.initRecycleView(it, adapter, true)
        }
        //初始化刷新控件
        root.also {
            initRefreshView(it){
                // A pull-to-refresh reruns the current query with true, the same flag every reload
                // in this class passes.
                adapter.queryDataList(true)
            }
        }
        adapter.dealWithPush(rv)
    }

    override fun setupListener() {
        tvTime.setOnClickListener(onClickListener)
        tvSpinner.setOnClickListener(onClickListener)
        tvShare.setOnClickListener(onClickListener)
        rgTab.setOnCheckedChangeListener(onCheckedChangeListener)
        // Done after the listener is attached, so if the button was not already checked, the
        // change listener sets the type and runs the first query.
        rbTransport.isChecked = true
    }

    private fun initPickDate(){
        val dateTimePicKDialog = DateTimePickDialogTools2(activity,times[0],times[1])
        dateTimePicKDialog.dateTimePicKDialog(null, object : DateTimePickDialogTools2.onDateClickListener {
            override fun ok(start: String?, end: String?) {
                // The picker's two-value callback fills times; a null start or end makes the !!
                // throw.
                times[0] = start!!
                times[1] = end!!
                tvTime.text = times[0].substring(5,10).replace("-",".")+"-"+times[1].substring(5,10).replace("-",".")
                adapter.queryDataList(true)
            }
            // The six-value callback is left empty, so only the two-value one changes the range.
            override fun ok(start: String?,
                            startDate: String?,
                            startWeek: String?,
                            end: String?,
                            endDate: String?,
                            endWeek: String?) {
            }
        })
    }

    private fun shareFile(){
        ShareFileUtils.dealShareLayout(activity,data,root,object : ShareFileUtils.OnCallback{
            override fun getFileName(): String = if (rbTransport.isChecked) "运输结算.xls" else "运营结算.xls"
            override fun getTitle(): String = if (rbTransport.isChecked) "运输结算" else "运营结算"
            // One spreadsheet row per position in data: name, total trips, total volume, total,
            // penalty and payable.
            override fun getData(position: Int): List<String>? {
                val list = ArrayList<String>()
                val common = data[position]
                var volumn = 0f
                var count = 0
                // Sums over every meta entry, so for entries with counts 2 and 3 and volumes 1.5
                // and 2.0 the row shows 5 trips and 3.5.
                common.meta.forEach{ sub ->
                    count+=sub.count
                    volumn += sub.volumn
                }
                if(rbTransport.isChecked) list.add(WjDataUtils.getData(common.transport_name,"无"))
                else list.add(WjDataUtils.getData(common.company_name,"无"))
                list.add(count.toString())
                list.add(WjDataUtils.judgeTenThousand(volumn))
                list.add(WjDataUtils.judgeTenThousand(common.total_money))
                list.add(WjDataUtils.judgeTenThousand(common.punish_money))
                // Payable is worked out here as total minus penalty, rather than read from a
                // field.
                list.add(WjDataUtils.judgeTenThousand(common.total_money - common.punish_money))
                // For each known material title, the first meta entry with that name supplies a
                // name, count and volume; when none matches, three empty cells keep the columns in
                // line with the headers.
                titleList.let {
                    val size = it.size
                    for (i in 0 until size) {
                        var isAdd = false
                        for (sub in common.meta) {
                            if (it[i] == WjDataUtils.getData(sub.materiel_name, "无")) {
                                list.add(it[i])
                                list.add(sub.count.toString())
                                list.add(WjDataUtils.judgeTenThousand(sub.volumn))
                                isAdd = true
                                break
                            }
                        }
                        if(!isAdd){
                            list.add("")
                            list.add("")
                            list.add("")
                        }
                    }
                }
                return list
            }

            // Six fixed headers, then three for each distinct material name found across data, in
            // the order first seen.
            override fun getColNames(): List<String>? {
                val list = ArrayList<String>()
                list.add("公司名称")
                list.add("总趟数(趟)")
                list.add("总方量(方)")
                list.add("共计(元)")
                list.add("违规扣款(元)")
                list.add("应付(元)")
                for (i in data.indices) {
                    val meta = data[i].meta
                    for(j in meta.indices){
                        val name = WjDataUtils.getData(meta[j].materiel_name, "无")
                        // titleList is never cleared, so names from earlier shares stay and still
                        // get columns.
                        if(!titleList.contains(name)) titleList.add(name)
                    }
                }
                for (i in titleList.indices) {
                    list.add("物品${(i+1)}")
                    list.add("趟数(趟)")
                    list.add("方量(方)")
                }
                return list
            }
        })
    }

    private val onClickListener = View.OnClickListener { view ->
        when(view.id){
            R.id.tvTime -> initPickDate()
            R.id.tvSpinner -> {
                // The toast only warns; the popup still opens, empty, while the plans are loading.
                if(planList.size == 0) ToastUtils.showOnceShort("项目数据获取中")
                PopWindowManager.showPopListView(activity,tvSpinner,planList){
                    tvSpinner.text = it.name
                    // The chosen item's id becomes planId, and the list reloads with it.
                    planId = it.id
                    adapter.queryDataList(true)
                }
            }
            R.id.tvShare -> {
                // Sharing only starts when data has rows.
                if(data.size == 0) ToastUtils.showOnceShort("当前没有数据可分享")
                else shareFile()
            }
            else ->{}
        }
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, i ->
        data.clear()
        settlementType = when(i){
            R.id.rbOperation -> SettlementAdapter.SettlementType.Operation
            else -> SettlementAdapter.SettlementType.Transport
        }
        adapter.setType(settlementType)
        adapter.queryDataList(true)
    }

    // Material names used as column groups; getColNames fills it and getData reads it.
    private val titleList = ArrayList<String>()

    private fun getPlan() {
        // Each request opens a progress dialog, which the success or error callback closes.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome.getSettlementPlan(this)
    }

    internal fun getTransport() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome
            .getSettlementTransport(planId,times,this)
    }

    internal fun getOperation(){
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome
            .getSettlementOperation(planId,times,this)
    }

    internal fun setNoData() {
        // The empty view is shown only when data has no rows.
        noData.visibility = if( SysUtil.isListEmpty(data) ) View.VISIBLE else View.GONE
    }

}
