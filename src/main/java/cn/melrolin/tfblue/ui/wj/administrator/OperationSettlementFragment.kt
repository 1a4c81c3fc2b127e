/*
 * Shows settlement records for sites, cars or drivers over a date range, with a search box and a
 * summary line. The checked radio button sets settlementType, and every reload goes through the
 * adapter's queryDataList, which calls the matching getSite, getCar or getDriver method. Each of
 * these sends the trimmed search text and the times list, with this fragment as the callback.
 * httpCallBackListener passes the returned rows to the adapter and writes the totals. The data
 * list is shared with the adapter and decides whether the no-data view is shown.
 */
package cn.melrolin.tfblue.ui.wj.administrator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.administrator.OperationSettlementAdapter
import cn.melrolin.tfblue.adapter.wj.administrator.OperationSettlementAdapter.SettlementType
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.OperationSettlementBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.NumberUtil
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

/**
 * 运营结算
 */
class OperationSettlementFragment : BaseFragment() {

    /**
     * Index 0 is the range start and index 1 is the end. The date picker overwrites both in place,
     * and every request sends the same list.
     */
    private var times = arrayListOf(TimeUtil.getOldDate(7), TimeUtil.getCurrentDate())
    private lateinit var adapter: OperationSettlementAdapter
    /**
     * The adapter is built on this list. The tab listener clears it, and setNoData checks it for
     * emptiness.
     */
    private val data = ArrayList<OperationSettlementBean.Info>()
    private var settlementType = OperationSettlementAdapter.SettlementType.Site

    companion object {
        /**
         * Holds one cached instance, so newInstance returns the same fragment object on every
         * call.
         */
        private var fragment: OperationSettlementFragment? = null
        fun newInstance(): OperationSettlementFragment {
            if (null == fragment) fragment = OperationSettlementFragment()
            return fragment!!
        }
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.AuthNaviRunPay)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            // All three message codes return the same OperationSettlementBean shape, so a single
            // branch handles them.
            PlatformDefine.MSG_SETTLEMENT_SITE,
            PlatformDefine.MSG_SETTLEMENT_CAR,
            PlatformDefine.MSG_SETTLEMENT_DRIVER -> {
                val retData = obj as RetData<OperationSettlementBean>
                // When the response has no data, the rows and the totals stay as they were.
                if (null != retData.data) {
                    adapter.dealMoreData(retData.data!!.info)
                    // 计算合计数据
                    val meta = retData.data!!.meta
                    val tvMeta = requireView().findViewById<TextView>(R.id.tvMeta)
                    // Volumes above 10000 are divided by 10000, formatted with #.##, and shown in
                    // 万方; for example, 30000 becomes 3 before formatting. Exactly 10000 goes to
                    // the plain branch.
                    tvMeta.text = if (meta.volumn > 10000) {
                        "共${meta.total}个/${meta.count}趟/${NumberUtil.reserveDecimal(meta.volumn / 10000, "#.##")}万方"
                    } else {
                        "共${meta.total}个/${meta.count}趟/${meta.volumn}方"
                    }
                }
            }
        }
        // This runs for every message code, so the progress dialog is closed and the no-data view
        // is updated even when no branch matched.
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On error only the dialog is closed; the list and the no-data view keep their previous
        // state.
        hideDialog()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_operation_settlement, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupView must run first, because the listeners attached in setupListener use the
        // adapter it creates.
        setupView()
        setupListener()
        BaseViewUtils.setStatusBarColor(activity, true)
    }

    override fun setupView() {
        // Resets the range and the tab on each view creation, because the companion can hand back
        // a reused instance.
        times = arrayListOf(TimeUtil.getOldDate(7), TimeUtil.getCurrentDate())
        settlementType = OperationSettlementAdapter.SettlementType.Site

        val params = requireView().findViewById<LinearLayout>(R.id.llToolbar).layoutParams as LinearLayout.LayoutParams
        // The toolbar's top margin equals the status bar height.
        params.setMargins(0, BaseViewUtils.getStatusBarHeight(activity), 0, 0)
        requireView().findViewById<LinearLayout>(R.id.llToolbar).layoutParams = params
        val tvTime = requireView().findViewById<TextView>(R.id.tvTime)
        // substring(5, 10) needs strings at least 10 characters long. For a yyyy-MM-dd value it
        // keeps MM-dd and shows it as MM.dd.
        tvTime.text = "${times[0].substring(5, 10).replace("-", ".") }-${times[1].substring(5, 10).replace("-", ".")}"

        adapter = object : OperationSettlementAdapter(activity, data) {
            // Reads settlementType at call time, so after a tab switch, refresh, search and date
            // changes all query the new type.
            override fun queryDataList() {
                when (settlementType) {
                    SettlementType.Site -> getSite()
                    SettlementType.Car -> getCar()
                    SettlementType.Driver -> getDriver()
                }
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return false
            }
        }
        adapter.setType(settlementType)
        ViewUtils.initRecycleView(requireView().findViewById(R.id.rvDriverManage), adapter, true)
        // Pull-to-refresh reruns the query for the current tab.
        initRefreshView(requireView().findViewById(R.id.root)) {
            adapter.queryDataList(true)
        }
        adapter.dealWithPush(requireView().findViewById(R.id.rvDriverManage))
    }

    override fun setupListener() {
        requireView().findViewById<TextView>(R.id.tvTime).setOnClickListener(onClickListener)
        requireView().findViewById<ImageView>(R.id.ivClearSearch).setOnClickListener(onClickListener)
        requireView().findViewById<TextView>(R.id.tvSearch).setOnClickListener(onClickListener)
        requireView().findViewById<RadioGroup>(R.id.rgTab).setOnCheckedChangeListener(onCheckedChangeListener)
        // The group listener is attached before this line. If rbSite was not already checked,
        // checking it fires the listener and starts the first query.
        requireView().findViewById<RadioButton>(R.id.rbSite).isChecked = true
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        data.clear()
        when (checkedId) {
            R.id.rbSite -> settlementType = OperationSettlementAdapter.SettlementType.Site
            R.id.rbCar -> settlementType = OperationSettlementAdapter.SettlementType.Car
            R.id.rbDriver -> settlementType = OperationSettlementAdapter.SettlementType.Driver
            else -> settlementType = OperationSettlementAdapter.SettlementType.Site
        }
        adapter.setType(settlementType)
        adapter.queryDataList(true)
    }

    private fun initPickDate() {
        val pick = KayoTimePicker(activity)
        // Only year, month and day are selectable. The latest allowed time is today's end, and the
        // current range is preselected.
        pick.setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setMaxTime(TimeUtils.getTodayEnd())
            .setStartTime(times[0])
            .setEndTime(times[1])
            .setShowEndTime(true)
            .showWeek(true)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(start: String, end: String) {
                    // Writes both ends into the shared list, refreshes the label with the same
                    // MM.dd format, then reloads. Cancel leaves times unchanged.
                    times[0] = start
                    times[1] = end
                    val tvTime = requireView().findViewById<TextView>(R.id.tvTime)
                    tvTime.text = "${times[0].substring(5, 10).replace("-", ".") }-${times[1].substring(5, 10).replace("-", ".")}"
                    adapter.queryDataList(true)
                }

                override fun onCancel(startTime1: String, endTime1: String) {
                }
            })
            .show()
    }

    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tvTime -> initPickDate()
            R.id.ivClearSearch -> {
                // Empties the search box before reloading, so the next query is sent with an empty
                // filter.
                requireView().findViewById<EditText>(R.id.etSearch).setText("")
                adapter.queryDataList(true)
            }
            R.id.tvSearch -> adapter.queryDataList(true)
        }
    }

    private fun getSite() {
        DialogUtils.showProgressDialog(activity)
        // The filter text is read and trimmed at call time; the response comes back to this
        // fragment's callbacks.
        HttpQueryUtils.share().queryWjTrashHome.getSettlementSite(requireView().findViewById<EditText>(R.id.etSearch).text.toString().trim(), times, this)
    }

    private fun getCar() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome.getSettlementCar(requireView().findViewById<EditText>(R.id.etSearch).text.toString().trim(), times, this)
    }

    private fun getDriver() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome.getSettlementDriver(requireView().findViewById<EditText>(R.id.etSearch).text.toString().trim(), times, this)
    }

    private fun setNoData() {
        // The no-data view is visible exactly when the shared list is empty.
        requireView().findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }
}
