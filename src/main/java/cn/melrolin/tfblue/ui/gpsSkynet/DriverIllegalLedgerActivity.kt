/*
 * Shows a paged list of one driver's rule violations for the user's area, filtered by zone type
 * and a date range that starts as last month. setupView creates an adapter whose queryDataList
 * callback runs getIllegalLedger. That method shows a progress dialog and sends the request, using
 * the adapter's page position and page size. The reply comes back to httpCallBackListener, which
 * gives the rows to the adapter and fills the driver header. Changing the type or the dates calls
 * queryDataList(true) again.
 */
package cn.melrolin.tfblue.ui.gpsSkynet

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.gpsSkynet.DriverIllegalLedgerAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

class DriverIllegalLedgerActivity : BaseActivity() {

    private lateinit var  adapter: DriverIllegalLedgerAdapter
    private val data = ArrayList<IllegalLedgerBean.Lists.DataInfo>()
    /**
     * Zone filter sent with each request: 0 for all categories, 1 for no-driving zones, 3 for
     * speed-limit zones, as set in initSpinner.
     */
    private var areaType = 0
    private var areaId = SharedUtils.getUserAreaId().toInt()
    /**
     * Two "yyyy-MM-dd" strings for the first and last day of last month. substring(0,10) keeps
     * only the date part, so each source string must be at least 10 characters long.
     */
    private var times = arrayListOf(TimeUtil.getFirstDayFromMonth(TimeUtil.getLastMonth()).substring(0,10),TimeUtil.getLastDayFromMonth(TimeUtil.getLastMonth()).substring(0,10))
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APDriverIllegalLedgerActivity)
    }

    /**
     * Only the ledger message fills the UI, but hideDialog and setNoData run for any callback. A
     * null bean leaves the list and header as they were.
     */
    public override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (what == PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER) {
            val data = (obj as RetData<*>).data as IllegalLedgerBean?
            if (data != null) {
                adapter.dealMoreData(data.lists.data)
                // The header shows the total violation count ("违规数量" with the unit "辆"). The
                // driver fields below use "无" as their fallback text.
                findViewById<TextView>(R.id.tvTotal).text = "违规数量：${data.lists.total}辆"
                val info = data.driverInfo
                findViewById<TextView>(R.id.tvCarNum).text = WjDataUtils.getData(info.car_num,"无")
                findViewById<TextView>(R.id.tvCompany).text = WjDataUtils.getData(info.transport_name,"无")
                findViewById<TextView>(R.id.tvName).text = WjDataUtils.getData(info.username,"无")
                findViewById<TextView>(R.id.tvArea).text = WjDataUtils.getData(info.area_name,"无")
                findViewById<TextView>(R.id.tvHistoryIllegal).text = "${info.history_illegal}起"
            }
        }
        hideDialog()
        setNoData()
    }

    /**
     * On error the dialog is closed but the list and header are left as they are.
     */
    public override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_illegal_ledger)
        BaseViewUtils.transparentStatusBar(this)
    }

    public override fun handleMsg(msg: Message) {}

    override fun setupView() {
        super.setupView()
        // The status bar is made transparent in onCreate. So the title bar gets action-bar height
        // plus a top margin of the status-bar height, which keeps it below the status bar.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewUtils.getActionBarHeight(this))
        params.setMargins(0, BaseViewUtils.getStatusBarHeight(this), 0, 0)
        findViewById<RelativeLayout>(R.id.rlBar).layoutParams = params
        // substring(5,10) takes the "MM-dd" part and the dashes become dots, so the label reads
        // "MM.dd-MM.dd".
        findViewById<TextView>(R.id.tvTime).text = times[0].substring(5,10).replace("-",".")+"-"+times[1].substring(5,10).replace("-",".")
        // The anonymous adapter routes its paging requests back to getIllegalLedger and turns on
        // the footer view.
        adapter = object : DriverIllegalLedgerAdapter(activity, data) {
            override fun queryDataList() {
                getIllegalLedger()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }

        }
        // The list, pull-to-refresh and push handling are set up before the first
        // queryDataList(true), so the first page loads into a ready list.
        ViewUtils.initRecycleView(findViewById(R.id.rvList), adapter, true)
        initRefreshView { adapter.queryDataList(true) }
        adapter.dealWithPush(findViewById(R.id.rvList))
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvType).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvTime).setOnClickListener(onClickListener)
    }

    private val onClickListener =
        View.OnClickListener { view: View ->
            when (view.id) {
                R.id.ivBack -> finish()
                R.id.tvType -> initSpinner()
                R.id.tvTime -> initPickDate()
            }
        }

    private fun initSpinner(){
        val list=ArrayList<IdName>()
        list.add(IdName("全部类别"))
        list.add(IdName("禁行区"))
        list.add(IdName("限速区"))
        PopWindowManager.showPopListView(
            activity,
            findViewById(R.id.tvType),
            list
        ) { idName ->
            findViewById<TextView>(R.id.tvType).text = idName.name
            // areaType is chosen by matching the display text, so these branches must use exactly
            // the labels added to the list above.
            when (idName.name) {
                "全部类别"-> areaType=0
                "禁行区"-> areaType=1
                "限速区"-> areaType=3
            }
            adapter.queryDataList(true)
        }
    }

    private fun initPickDate() {
        // The picker opens on the current range, widened to full-day bounds from 00:00:00 to
        // 23:59:59.
        val dialog=     DateTimePickDialogTools2(activity, times[0]+" 00:00:00", times[1]+" 23:59:59")
        dialog.dateTimePicKDialog(null,object :DateTimePickDialogTools2.onDateClickListener{
            override fun ok(start: String?, end: String?) {
                // Only the date part of each pick is kept. If the picker returns null, the !!
                // throws.
                times[0] = start?.substring(0,10)!!
                times[1] = end?.substring(0,10)!!
                findViewById<TextView>(R.id.tvTime).text = times[0].substring(5,10).replace("-",".")+"-"+times[1].substring(5,10).replace("-",".")
                adapter.queryDataList(true)
            }

            // This screen only responds to the two-argument ok; this overload does nothing.
            override fun ok(start: String?, startDate: String?, startWeek: String?, end: String?, endDate: String?, endWeek: String?) {

            }
        })
    }

    /**
     * Each call asks for the page at the adapter's logPagePosition with taskPageSize rows, using
     * the current area, type and dates. The reply goes back to this activity's callbacks.
     */
    internal fun getIllegalLedger() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashGps.getIllegalLedger(areaId,areaType,times,
            adapter.logPagePosition,adapter.taskPageSize,this)
    }

    internal fun setNoData() {
    }

    override fun slideBack(): Boolean {
        return false
    }

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, DriverIllegalLedgerActivity::class.java)
        }
    }
}
