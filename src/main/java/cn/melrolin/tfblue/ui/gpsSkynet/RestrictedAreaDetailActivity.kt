/*
 * Shows one restricted area's violation records in a paged list and, for users for whom
 * KayoUtils.userTransCompany() is false, a daily line chart, over a date range that starts as the
 * last seven days. The companion's startAction stores the area id, type and address in static
 * fields, which setupView and the query read later. setupView builds an adapter whose
 * queryDataList calls getRestrictedAreaDetail. That method shows a progress dialog and sends the
 * range plus the adapter's page position and size. httpCallBackListener receives the reply,
 * appends the rows, sets the totals and redraws the chart, and a date change reruns the query.
 */
package cn.melrolin.tfblue.ui.gpsSkynet

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.gpsSkynet.RestrictedAreaDetailAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.gpsSkynet.RestrictedAreaDetailBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.http.bean.RetData

/**
 * RestrictedAreaDetailActivity
 * Description:<禁行区域-禁行详情页>
 */
class RestrictedAreaDetailActivity : BaseActivity() {
    /**
     * These fields are static, so every instance shares them and each startAction call overwrites
     * the previous values. They are assigned after the launch call and are read only once the new
     * screen reaches setupView.
     */
    companion object {
        private var restrictedAreaId = 0
        private var areaType = 0
        private var addressName = ""

        fun startAction(activity: Activity, restrictedAreaId: Int, areaType: Int, addressName: String) {
            IntentUtil.startAction(activity, RestrictedAreaDetailActivity::class.java)
            this.restrictedAreaId = restrictedAreaId
            this.areaType = areaType
            this.addressName = addressName
        }
    }

    /**
     * Holds two date strings cut to their first 10 characters: index 0 is the start (seven days
     * ago) and index 1 is the end (today). The picker rewrites both, and the request sends this
     * list as is.
     */
    private val times = arrayListOf(
            TimeUtil.getOldDate(7).substring(0, 10),
            TimeUtil.getCurrentDate().substring(0, 10)
    )
    private lateinit var adapter: RestrictedAreaDetailAdapter
    /**
     * This list is handed to the adapter, which fills it as pages arrive.
     */
    private val data: ArrayList<RestrictedAreaDetailBean.Lists.DataInfo> = arrayListOf()

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APRestrictedAreaDetailActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restricted_area_detail)
    }

    override fun setupView() {
        super.setupView()
        // Hides the chart for the same users whose responses skip initLineChart in
        // httpCallBackListener.
        if (KayoUtils.userTransCompany()) {
            findViewById<LinearLayout>(R.id.llChart).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llChart).visibility = View.VISIBLE
        }
        // Dashes become dots, so a range reads like "yyyy.MM.dd-yyyy.MM.dd" and the only hyphen is
        // the separator.
        findViewById<TextView>(R.id.tvTime).text = "${times[0].replace("-", ".")}-${times[1].replace("-", ".")}"
        findViewById<TextView>(R.id.tvAddressName).text = addressName
        // Paging requests from the adapter come back to getRestrictedAreaDetail.
        adapter = object : RestrictedAreaDetailAdapter(activity, data) {
            override fun queryDataList() {
                getRestrictedAreaDetail()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvList), adapter, true)
        // Pull-to-refresh and the first load both go through queryDataList(true).
        initRefreshView { adapter.queryDataList(true) }
        adapter.dealWithPush(findViewById<RecyclerView>(R.id.rvList))
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvTime).setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.tvTime -> initPickDate()
        }
    }

    private fun initPickDate() {
        // Opens the picker on the current range, with the start at 00:00:00 and the end at
        // 23:59:59. Only the two-argument ok callback acts: it keeps the date part, updates the
        // label and requeries. A null start or end throws at the !! operator.
        DateTimePickDialogTools2(activity, "${times[0]} 00:00:00", "${times[1]} 23:59:59").dateTimePicKDialog(null, object : DateTimePickDialogTools2.onDateClickListener {
            override fun ok(start: String?, end: String?) {
                times[0] = start!!.substring(0, 10)
                times[1] = end!!.substring(0, 10)
                findViewById<TextView>(R.id.tvTime).text = "${times[0].replace("-", ".")}-${times[1].replace("-", ".")}"
                adapter.queryDataList(true)
            }

            override fun ok(start: String?, startDate: String?, startWeek: String?, end: String?, endDate: String?, endWeek: String?) {
            }
        })
    }

    /**
     * Builds one line from the daily counts, blue for areaType 1 and orange for 3. Any other type
     * adds no dataset, so the chart gets empty LineData.
     */
    private fun initLineChart(list: ArrayList<Int>, xTag: ArrayList<String>) {
        findViewById<LineChart>(R.id.lcChart).setDrawBorders(false)
        val list3 = arrayListOf<ILineDataSet>()
        when (areaType) {
            1 -> {  //禁行 蓝色
                list3.add(getLineDataSet(list, "#1E6FF4"))
            }
            3 -> {  //限速 黄色
                list3.add(getLineDataSet(list, "#FF9316"))
            }
        }

        val data = LineData(list3)
        findViewById<LineChart>(R.id.lcChart).setNoDataText("暂无数据")
        data.setDrawValues(false)
        findViewById<LineChart>(R.id.lcChart).isDoubleTapToZoomEnabled = false
        val xAxis = findViewById<LineChart>(R.id.lcChart).xAxis
        xAxis.isEnabled = true
        xAxis.setTextColor(Color.parseColor("#999999"))
        xAxis.setTextSize(11f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(true) //绘制x轴线
        xAxis.setGranularity(1f)
        // Forces seven labels across 0 to xTag.size. The formatter clamps indexes past the end, so
        // with 7 tags the value 7.0 shows tag 6. Labels of 10 or more characters keep characters 5
        // to 9, so "yyyy-MM-dd" becomes "MM-dd".
        xAxis.setLabelCount(7, true)
        xAxis.setAxisMinimum(0f)
        xAxis.setAxisMaximum(xTag.size.toFloat())
        xAxis.setDrawGridLines(false)    //是否绘制网格线
        xAxis.setLabelRotationAngle(0f)
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (xTag.size == 0) {
                    ""
                } else {
                    val index = if (xTag.size <= value.toInt()) {
                        xTag.size - 1
                    } else {
                        value.toInt()
                    }
                    var strTag = xTag[index]
                    if (strTag.length >= 10) {
                        strTag = strTag.substring(5, 10)
                    }
                    strTag
                }
            }
        })

        val axisLeft = findViewById<LineChart>(R.id.lcChart).axisLeft
        val axisRight = findViewById<LineChart>(R.id.lcChart).axisRight
        axisLeft.setEnabled(true)
        axisRight.setEnabled(false)
        axisLeft.setDrawAxisLine(false)// 绘制y轴线
        axisLeft.setDrawLabels(false)
        axisLeft.setAxisMinimum(0f)
        axisLeft.removeAllLimitLines()

        // The maximum starts at 0, so an empty list or one with no positive counts gives 0.
        var maxInt = 0
        for (aInt in list) {
            if (aInt > maxInt) {
                maxInt = aInt
            }
        }
        // Places a reference line at 90% of the peak, truncated. For example, a peak of 25 gives
        // 22.5, then 22, labelled "22次". removeAllLimitLines above keeps redraws from stacking
        // lines.
        val limitLine = LimitLine((maxInt * 0.9).toInt().toFloat())
        limitLine.lineWidth = 1f
        limitLine.lineColor = Color.parseColor("#ECEDF5")
        limitLine.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        limitLine.label = "${(maxInt * 0.9).toInt()}次"
        limitLine.textSize = 12f
        limitLine.textColor = Color.parseColor("#ECEDF5")
        axisLeft.addLimitLine(limitLine)

        axisLeft.setDrawGridLines(false)    //是否绘制网格线
        findViewById<LineChart>(R.id.lcChart).legend.isEnabled = false   //不显示图例
        val description = Description()
        description.isEnabled = false
        findViewById<LineChart>(R.id.lcChart).description = description
        findViewById<LineChart>(R.id.lcChart).data = data
        findViewById<LineChart>(R.id.lcChart).invalidate() // 刷新
    }

    /**
     * Each entry's x is the list index and its y is that day's count. These indexes match the xTag
     * positions read by the axis formatter.
     */
    private fun getLineDataSet(list: ArrayList<Int>, lineColor: String): LineDataSet {
        val list2 = arrayListOf<Entry>()
        for (i in list.indices) {
            list2.add(Entry(i.toFloat(), list[i].toFloat()))
        }
        val lineDataSet = LineDataSet(list2, "")
        lineDataSet.color = Color.parseColor(lineColor)
        lineDataSet.lineWidth = 2f
        lineDataSet.setDrawCircles(false)
        lineDataSet.mode = LineDataSet.Mode.LINEAR  //折线
        lineDataSet.setDrawFilled(false) //填充

        return lineDataSet
    }

    /**
     * Handles only the detail message, casting retObj unchecked. When the reply has no data,
     * nothing is updated. hideDialog and setNoData run after every successful callback, whatever
     * the message is.
     */
    override fun httpCallBackListener(what: Int, it: Int, retObj: Any?) {
        when (what) {
            PlatformDefine.MSG_WJ_GPS_RESTRICTED_AREA_DETAIL -> {
                (retObj as RetData<RestrictedAreaDetailBean>).data?.let { bean ->
                    adapter.dealMoreData(bean.lists.data)
                    findViewById<TextView>(R.id.tvTotal).text = "违规数量：${bean.lists.total}辆"

                    //限制使用
                    if (!KayoUtils.userTransCompany()) {
                        // dayData supplies the y values and dayArr the x labels, matched by index.
                        initLineChart(bean.dayData, bean.dayArr)
                        // Area types other than 1 and 3 leave the statistics text and both tag
                        // views as they are.
                        when (areaType) {
                            1 -> {    //禁行
                                findViewById<TextView>(R.id.tvStatistics).text = "${bean.lists.total}次禁行区违规"
                                findViewById<TextView>(R.id.tvJX).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvXS).visibility = View.GONE
                            }
                            3 -> {    //限速
                                findViewById<TextView>(R.id.tvStatistics).text = "${bean.lists.total}次限速区违规"
                                findViewById<TextView>(R.id.tvJX).visibility = View.GONE
                                findViewById<TextView>(R.id.tvXS).visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
        hideDialog()
        setNoData()
    }

    /**
     * On failure only the progress dialog is closed. The list and labels keep their previous
     * contents.
     */
    override fun httpCallBackListenerError(what: Int, it: Int, retObj: Any?) {
        hideDialog()
    }

    fun setNoData() {}

    override fun handleMsg(msg: Message) {}

    override fun slideBack(): Boolean {
        return false
    }

    /**
     * 查询禁行区域列表信息
     */
    fun getRestrictedAreaDetail() {
        DialogUtils.showProgressDialog(activity)
        // Sends the static area id, the current date pair and the adapter's paging state, with
        // this activity as the callback target. The dialog shown above is closed in both
        // callbacks.
        HttpQueryUtils.share().queryWjTrashGps.getRestrictedAreaDetail(restrictedAreaId, times, adapter.logPagePosition, adapter.taskPageSize, this)
    }
}
