/*
 * Shows a paged list of restricted-area violations for one district, category and date range, with
 * summary counts, a daily line chart and a spreadsheet export. The filters live in three fields:
 * areaId, areaType and times. Changing any of them calls adapter.queryDataList(true), which calls
 * back into getIllegalLedger. That request returns through httpCallBackListener, which fills the
 * adapter, the chart and the totals. The district list is read from a local table; when that list
 * is empty, tapping the area label fetches it from the server, stores it and then opens the
 * picker. Export either writes the rows already loaded or asks the server for an export list
 * first.
 */
package cn.melrolin.tfblue.ui.gpsSkynet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.gpsSkynet.IllegalLedgerAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.MyMarkerView
import cn.melrolin.tfblue.ui.comon.select.GridSelectActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerBean
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.files.ShareFileUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.dialog.MProgressDialog
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

import kotlinx.android.synthetic.main.activity_illegal_ledger.*

import java.io.Serializable

/**
 * Owns the filter state and the shared row list; the adapter only pages and renders, and asks this
 * activity to run the query.
 */
class IllegalLedgerActivity : BaseActivity(){

    companion object {
        /**
         * Starts the screen with no extras, so the filters begin from the stored user area, all
         * categories and the last seven days.
         */
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, IllegalLedgerActivity::class.java)
        }
    }
    override fun iBuryingPointData() = IBuryingPointData(TFBAuthEnum.APIllegalLedgerActivity)

    /**
     * Assigned in setupView; the click handlers, activity results and HTTP callbacks all use it,
     * so they must not run before setupView.
     */
    private lateinit var adapter: IllegalLedgerAdapter
    /**
     * 0 means all categories, 1 means no-entry zones and 3 means speed-limit zones; initSpinner
     * sets only these values. The same value goes into both the list query and the export query,
     * and it picks the chart series and the summary text.
     */
    private var areaType:Int = 0
    /**
     * Filled at construction from the local area table and reloaded after a server fetch; when it
     * is empty, tapping tvArea triggers a network request instead of opening the picker.
     */
    private var cityList:List<BlueSisterArea> = WjDataUtils.getAreaList()
    private var areaId:Int = SharedUtils.getUserAreaId().toInt()
    //时间
    private var times = arrayListOf(TimeUtil.getOldDate(7).substring(0,10),TimeUtil.getCurrentDate().substring(0,10))


    /**
     * Both successful responses end with hideDialog and setNoData, including any message code that
     * neither branch matches.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what){
            PlatformDefine.MSG_GET_BLUE_CHECK_AREA->{
                val ret= obj as RetData<List<BlueSisterArea>>
                // The table is cleared before any check on the response, so a null or empty result
                // leaves the local area table empty.
                taskDB.blueSisterAreaTable.delete()
                ret.data?.run {
                    if (SysUtil.isListEmpty(this)){
                        // return@run leaves only the run block, so the list reload and the picker
                        // launch below still happen.
                        return@run
                    }
                    for (item in this){
                        taskDB.blueSisterAreaTable.insert(item)
                    }
                }

                //从数据库拿数据
                cityList= WjDataUtils.getAreaList()
                // Marks the area whose name matches the current label, so the grid picker opens
                // with the current selection checked.
                for (area in cityList)
                    area.isChecked= tvArea.text.toString()==area.name

                // Request code 999 must match the check in onActivityResult for the picked area to
                // be applied.
                IntentUtils.startActivityFroResult(activity,GridSelectActivity::class.java,999,cityList as Serializable,"区(市)县")
            }

            PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER->{
                val ret = obj as RetData<IllegalLedgerBean>
                ret.data?.run {
                    // This runs for every page, including load-more pages, so the chart and the
                    // summary are redrawn from each page's response.
                    adapter.dealMoreData(this.lists.data)
                    initLineChart(this.dayCountJX, this.dayCountXS, this.dayArr)

                    // The server-side total, not the number of loaded rows; shareFile uses it to
                    // decide whether to warn before exporting.
                    total = this.lists.total
                    tvTotal.text = "违规数量：${total}辆"
                    // For an areaType other than 0, 1 or 3, the summary text and the series labels
                    // keep their previous state.
                    when(areaType){
                        0->{
                            tvStatistics.text = "${this.countJX}次禁行区违规，${this.countXS}次限速区违规"
                            tvJX.visibility = View.VISIBLE
                            tvXS.visibility = View.VISIBLE
                        }
                        1->{
                            tvStatistics.text = "${this.countJX}次禁行区违规"
                            tvJX.visibility = View.VISIBLE
                            tvXS.visibility = View.GONE
                        }
                        3->{
                            tvStatistics.text = "${this.countXS}次限速区违规"
                            tvJX.visibility = View.GONE
                            tvXS.visibility = View.VISIBLE
                        }
                    }

                    // The company panel is shown only to transport-company users, and it falls
                    // back to "无" when a name is missing.
                    if (KayoUtils.userTransCompany()){
                        llCompanyDetail.visibility= View.VISIBLE
                        val transportInfo = this.transportInfo
                        tvCompanyName.text = WjDataUtils.getData(transportInfo.transport_name,"无")
                        tvAreaAddress.text = "所属区域："+WjDataUtils.getData(transportInfo.area_name,"无")
                        tvCarCount.text = "下属车辆：${transportInfo.car_count}辆"
                    }else{
                        llCompanyDetail.visibility= View.GONE
                    }
                }
            }
        }

        hideDialog()
        setNoData()
    }

    /**
     * On failure only the dialog closes; the list, chart and totals keep their previous content.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_illegal_ledger)
    }
    /**
     * Only a BlueSisterArea result under request code 999 is applied; any other result is ignored
     * and no reload happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //区域选择
        if (resultCode == Activity.RESULT_OK && 999 == requestCode) {
            val serializableExtra = data?.getSerializableExtra("data")
            if (serializableExtra is BlueSisterArea) {
                val area = serializableExtra as BlueSisterArea
                tvArea.text = area.name
                tvAreaName.text = area.name
                areaId = area.id
                // Passing true restarts from the first page with the new areaId.
                adapter.queryDataList(true)
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // Both area labels start from the stored user area name, to match the initial areaId.
        tvArea.text = SharedUtils.getUserAreaName()
        tvAreaName.text = SharedUtils.getUserAreaName()

        // Shows the month-day part of each date, with its dashes replaced by dots, as
        // "MM.dd-MM.dd"; onTime below builds the same format.
        tvTime.text = "${times[0].substring(5,10).replace("-",".")}-${times[1].substring(5,10).replace("-",".")}"
        // The adapter shares the data list with this activity, so shareFile can export the loaded
        // rows directly.
        adapter = object: IllegalLedgerAdapter(activity, data){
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
        ViewUtils.initRecycleView(rvList, adapter, true)

        // Pull-to-refresh reloads from the first page with the current filters.
        initRefreshView {
            adapter.queryDataList(true)
        }

        adapter.dealWithPush(rvList)
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        ivBack.setOnClickListener(onClickListener)
        ivShare.setOnClickListener(onClickListener)
        tvArea.setOnClickListener(onClickListener)
        tvType.setOnClickListener(onClickListener)
        tvTime.setOnClickListener(onClickListener)
    }
    /**
     * Because it is a property initialized at construction, it already exists when setupListener
     * attaches it.
     */
    private val onClickListener: View.OnClickListener =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.ivShare -> shareFile()
                R.id.ivBack -> finish()
                // With no cached areas, the picker is opened later from the
                // MSG_GET_BLUE_CHECK_AREA response.
                R.id.tvArea -> if (cityList.isEmpty()) {
                    getBLueCheckArea()
                } else {
                    for (area in cityList)
                        area.isChecked= tvArea.text.toString()==area.name

                    IntentUtils.startActivityFroResult(activity,GridSelectActivity::class.java,999,cityList as Serializable,"区(市)县")
                }
                R.id.tvType -> initSpinner()
                R.id.tvTime -> initPickDate()
            }
        }

    /**
     * There are three paths. When some rows are loaded but fewer than 20, they are exported
     * locally with no request. Otherwise, when total is above 2000, a dialog offers 2000 rows or
     * all. Otherwise all rows are requested, so a total of 1500 leads to dealShare2(-1).
     */
    private fun shareFile() {
        val maxNum = 2000
        if (!SysUtil.isListEmpty(data) && data.size < 20){
            shareFileDefault(data)
        }else if (total > maxNum){
            DialogUtils.showDialog(activity, true, true,"导出数据过多", "数据超过${maxNum}条了，导出太多可能会失败！",
                "导出${maxNum}条","导出全部",object : DialogUtils.DialogOKCancelListener {
                    override fun positive() {
                        dealShare2(maxNum)
                    }

                    override fun negative() {
                        dealShare2(-1)
                    }

                })
        }else{
            dealShare2(-1)
        }
    }

    /**
     * Starts at 20 and is replaced by the server total on each list response.
     */
    private var total = 20
    private val data = ArrayList<IllegalLedgerBean.Lists.DataInfo>()
    /**
     * num caps the exported rows, and -1 asks for all of them. The query always uses page 1 with
     * the same filters as the list.
     */
    private fun dealShare2(num: Int) {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashGps.getIllegalLedgerExport(areaId, areaType, times, 1, num) { what, ret, obj ->
            DialogUtils.hideProgressDialog(activity)
            // Only a matching message code with ret 0 counts as success. A success whose data is
            // null does nothing and shows no toast.
            if (PlatformDefine.MSG_WJ_GPS_ILLEGAL_LEDGER_EXPORT == what && 0 == ret) {
                val retData = obj as RetData<*>
                retData.data?.run {
                    // This local data hides the class field, so the server export list is written
                    // and not the loaded rows.
                    val data = retData.data as ArrayList<IllegalLedgerBean.Lists.DataInfo>
                    shareFileDefault(data)
                }
            } else {
                MProgressDialog.showToastLongNok(activity, "导出失败")
            }

        }
    }

    /**
     * Writes an .xls file through ShareFileUtils. The values from getData must stay in the same
     * order as the names from getColNames, or the cells land under the wrong headers.
     */
    private fun shareFileDefault(data:ArrayList<IllegalLedgerBean.Lists.DataInfo>) {
        ShareFileUtils.exportExcel(activity,data,object : ShareFileUtils.OnCallback {

            override fun getFileName() = KayoUtils.getString(R.string.app_name) + "_"+"违规台账.xls"

            override fun getColNames(): MutableList<String> {
                val list = ArrayList<String>()
                list.add("车牌")
                list.add("时间")
                list.add("区域")
                list.add("限行类别")
                return list
            }

            // position indexes the list passed to this method, which is either the loaded rows or
            // the server export list.
            override fun getData(position: Int): MutableList<String> {
                val list = ArrayList<String>()
                val info = data[position]

                list.add(info.car_number)
                list.add(info.alarm_time)
                list.add(info.area_name)
                list.add(info.restricted_area_type_name)
                return list
            }

            override fun getTitle() = "违规台账"

        })
    }

    /**
     * The category is matched by display name, not by id, so renaming an entry without updating
     * the when block leaves areaType unchanged.
     */
    private fun initSpinner() {
        val list = ArrayList<IdName>()
        list.add(IdName("全部类别"))
        list.add(IdName("禁行区"))
        list.add(IdName("限速区"))

        PopWindowManager.showPopListView(activity, tvType,list) { bean ->
            tvType.text = bean.name
            when(bean.name){
                "全部类别"->{
                    areaType = 0
                }
                "禁行区"->{
                    areaType = 1
                }
                "限速区"->{
                    areaType = 3
                }
            }
            // The reload happens even if the same category is picked again.
            adapter.queryDataList(true)
        }
    }

    /**
     * The picker shows only year, month and day, and it cannot go past the end of today. It opens
     * on the current range, with a full-day start and end time.
     */
    private fun initPickDate() {
        KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setMaxTime(TimeUtils.getTodayEnd())
            .setStartTime("${times[0]} 00:00:00")
            .setEndTime("${times[1]} 23:59:59")
            .setShowEndTime(true)
            .showWeek(true)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(startTime: String, endTime: String) {
                    // Keeps only the first 10 characters, the date part, so times holds dates the
                    // same way the initial values do.
                    times[0] = startTime.subSequence(0, 10) as String
                    times[1] = endTime.subSequence(0, 10) as String
                    tvTime.text =  "${times[0].substring(5,10).replace("-",".")}-${times[1].substring(5,10).replace("-",".")}"
                    adapter.queryDataList(true)
                }

                // Cancelling leaves the filters and the list unchanged.
                override fun onCancel(startTime: String, endTime: String) {
                }
            })
            .show()
    }

    //违规台账
    private fun initLineChart(jxList:ArrayList<Int>, xsList:ArrayList<Int>, xTag:ArrayList<String>) {
        // Draws the daily counts: the blue series is no-entry (jxList) and the orange series is
        // speed-limit (xsList), chosen by areaType.
        lcChart.setDrawBorders(false)

        val dataSets = ArrayList<ILineDataSet>()
        // Any other areaType adds no series, so the chart gets an empty LineData.
        when(areaType){
            0->{
                dataSets.add(getLineDataSet(jxList,"#1E6FF4"))
                dataSets.add(getLineDataSet(xsList,"#FF9316"))
            }

            1->{
                dataSets.add(getLineDataSet(jxList,"#1E6FF4"))
            }
            3->{
                dataSets.add(getLineDataSet(xsList,"#FF9316"))
            }
        }

        val lineData = LineData(dataSets)
        lcChart.setNoDataText("暂无数据")
        lineData.setDrawValues(false)

        lcChart.setDoubleTapToZoomEnabled(false)
        val xAxis = lcChart.xAxis
        xAxis.setEnabled(true)
        xAxis.setTextColor(Color.parseColor("#999999"))
        xAxis.setTextSize(11f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(true)
        xAxis.setGranularity(1f)
        xAxis.setLabelCount(7,false)
        xAxis.setAxisMinimum(0f)
        // The axis runs from 0 to the tag count, so the last label slot has no entry behind it;
        // the formatter maps it to the last tag.
        xAxis.setAxisMaximum(xTag.size.toFloat())
        xAxis.setDrawGridLines(false)
        xAxis.setLabelRotationAngle(0f)

        xAxis.valueFormatter = object : ValueFormatter() {
            // An index at or past the end uses the last tag, and an empty list gives a blank
            // label. Tags of 10 or more characters are cut to characters 5 to 9, the month and day
            // of a date; shorter tags are shown as they are.
            override fun getFormattedValue(value: Float): String {
                val position = when {
                    xTag.size == 0 -> {
                        ""
                    }

                    xTag.size <= value.toInt() -> {
                        var time = xTag[(xTag.size - 1)]
                        if (time.length >= 10) {
                            time = time.substring(5, 10)
                        }
                        time
                    }

                    else -> {
                        var time = xTag[value.toInt()]
                        if (time.length >= 10) {
                            time = time.substring(5, 10)
                        }
                        time
                    }
                }
                return position
            }
        }

        val leftYAxis = lcChart.getAxisLeft()
        val rightYAxis = lcChart.getAxisRight()
        leftYAxis.setEnabled(true)
        rightYAxis.setEnabled(false)
        leftYAxis.setDrawAxisLine(false)
        leftYAxis.setDrawLabels(false)
        leftYAxis.setAxisMinimum(0f)
        // The chart is rebuilt on every response, so old limit lines are removed here or they
        // would pile up.
        leftYAxis.removeAllLimitLines()
        var max = 0
        for (jx in jxList){
            if (jx > max){
                max = jx
            }
        }
        var maxXsl = 0
        for (xs in xsList){
            if (xs > maxXsl){
                maxXsl = xs
            }
        }
        // Type 0 takes the larger of the two maxima, type 1 keeps the no-entry maximum and type 3
        // uses the speed-limit maximum.
        when(areaType){
            0->{
                max = if (max > maxXsl){
                    max
                }else{
                    maxXsl
                }
            }

            1->{

            }
            3->{
                max = maxXsl
            }
            else->{
                max = 0
            }
        }

        // The reference line sits at 90% of the peak, rounded down: a peak of 25 gives 22.5, which
        // becomes 22 and the label "22次". A peak of 0 puts the line on the baseline.
        val limitLine = (0.9 * max).toInt()
        val ll = LimitLine(limitLine.toFloat())
        ll.lineWidth = 1f
        ll.lineColor = Color.parseColor("#ECEDF5")
        ll.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        ll.label = limitLine.toString()+"次"
        ll.textSize = 12f
        ll.textColor = Color.parseColor("#ECEDF5")
        leftYAxis.addLimitLine(ll)
        leftYAxis.setDrawGridLines(false)

        lcChart.getLegend().setEnabled(false)
        lcChart.getDescription().setEnabled(false)

        // A new marker view is attached on each redraw and replaces the previous one.
        val mv = MyMarkerView(this, R.layout.custom_marker_view)
        mv.setChartView(lcChart)
        lcChart.setMarker(mv)

        lcChart.setData(lineData)
        lcChart.invalidate()
    }

    /**
     * Each count is placed at its list index, so [3,0,5] becomes the points (0,3), (1,0) and
     * (2,5), which line up with the x-axis tags. The label is empty because the legend is
     * disabled.
     */
    private fun getLineDataSet(yList:ArrayList<Int>, color:String):LineDataSet {
        val entries = ArrayList<Entry>()
        for (i in 0 until yList.size){
            entries.add(Entry(i.toFloat(), yList[i].toFloat()))
        }
        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.setColor(Color.parseColor(color))
        lineDataSet.setLineWidth(2f)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setMode(LineDataSet.Mode.LINEAR)
        lineDataSet.setDrawFilled(false)

        return lineDataSet
    }
    private fun getBLueCheckArea() {
        // The result comes back through httpCallBackListener as MSG_GET_BLUE_CHECK_AREA, with this
        // activity as the listener.
        HttpQueryUtils.share().queryRTC.getBLueCheckArea(this)
    }

     internal fun getIllegalLedger() {
         // The progress dialog opened here is closed in httpCallBackListener or in
         // httpCallBackListenerError.
         DialogUtils.showProgressDialog(activity)
         // The page index and the page size come from the adapter, so the adapter controls paging
         // while this activity supplies the filters.
         HttpQueryUtils.share().queryWjTrashGps.getIllegalLedger(areaId, areaType, times, adapter.logPagePosition, adapter.taskPageSize, this)
    }

    internal fun setNoData(){

    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun handleMsg(msg: Message?) {

    }
}
