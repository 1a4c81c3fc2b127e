/*
 * Shows a set of report figures for one area over a start–end time range, fetched from the server
 * and written into fixed text fields. onCreate picks a default range, then initView either builds
 * area radio buttons or fixes the area to the user's stored area id. Every query passes this
 * activity as the callback, and httpCallBackListener routes responses by message id: either to the
 * area list and radio buttons, or to updateUI. The fields areaId, startTime and endTime are shared
 * state read by queryData. The radio group, the date picker, the refresh callback and the grid
 * selection result change them or re-run the query.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.select.GridSelectActivity
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.bean.urban.leader.DataSubmitBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.common.RoundLayout
import java.io.Serializable

class DataSubmitActivity : BaseActivity() {
    companion object {
        /**
         * Launches with no extras, since all state is set up in onCreate.
         */
        fun startAction(activity: Activity) {
            val intent = Intent(activity, DataSubmitActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.URBAN_DATA_REPORT)
    }

    /**
     * Sent with every getDataSubmit query; it stays 0 until a radio button is checked or the
     * stored user area id is read.
     */
    private var areaId = 0 //区ID
    /**
     * Filled from cached data when the activity is constructed. It is also passed as a
     * Serializable to GridSelectActivity, so its order decides the child index used in
     * onActivityResult.
     */
    private val cityList = WjDataUtils.getAreaList() as ArrayList<BlueSisterArea>
    private var dateTool: DateTimePickDialogTools2? = null
    private var startTime = ""
    private var endTime = ""

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_BLUE_CHECK_AREA -> {
                val retData = obj as RetData<MutableList<BlueSisterArea>>
                val data = retData.data
                if (data != null) {
                    // Appended rather than replaced, but initView only requests the list when
                    // cityList is empty, so it ends up holding just the server areas.
                    cityList.addAll(data)
                }
                // The table is cleared before reinserting, so the cache mirrors the latest
                // response; an empty response leaves the table empty.
                taskDB.blueSisterAreaTable.delete()
                if (!SysUtil.isListEmpty(data)) {
                    for (area in data) {
                        taskDB.blueSisterAreaTable.insert(area)
                    }
                }
                addRb()
            }
            PlatformDefine.MSG_GET_DUST_DATA_SUBMIT -> {
                val retData = obj as RetData<DataSubmitBean>
                if (retData.data != null) {
                    updateUI(retData.data)
                } else {
                    updateUI(DataSubmitBean())
                }
            }
        }
        // Runs after any response, including message ids not matched above, so the progress dialog
        // from queryData or getBLueCheckArea is always closed.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On error only the dialog is closed; values already shown stay unchanged.
        hideDialog()
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_submit)
        // getTimes must run before initView and setTime, because both query with startTime and
        // endTime, and setTime also formats them.
        getTimes()
        initView()
        setTime()
        setListener()
    }

    private fun initView() {
        // When KayoUtils.isCD() is true, the area is chosen from radio buttons; otherwise it is
        // fixed to the user's stored area id and queried at once.
        if (KayoUtils.isCD()) {
            findViewById<LinearLayout>(R.id.llCityChoose).visibility = View.VISIBLE
            // With no cached areas, the list is fetched first, and the buttons are built when
            // response MSG_GET_BLUE_CHECK_AREA arrives.
            if (cityList.isEmpty()) {
                getBLueCheckArea()
            } else {
                addRb()
            }
        } else {
            findViewById<LinearLayout>(R.id.llCityChoose).visibility = View.GONE
            areaId = SharedUtils.getUserAreaId().toInt()
            queryData()
        }
        // The refresh callback re-runs queryData with whatever areaId and time range are current.
        initRefreshView {
            queryData()
        }
    }

    private fun addRb() {
        for (data in cityList) {
            // Inflated with the group as parent for layout params but not attached, then added
            // explicitly below.
            val rb = LayoutInflater.from(this).inflate(R.layout.rb, findViewById(R.id.rgCity), false) as RadioButton?
            rb!!.text = data.name
            // The tag holds the area id; onCheckedChangeListener reads it back as an Int.
            rb.tag = data.id
            findViewById<RadioGroup>(R.id.rgCity)
                    .addView(rb)
        }
        // Also set here because, on the cached path, addRb runs before setListener; without it,
        // checking the first button below would not trigger a query.
        findViewById<RadioGroup>(R.id.rgCity)
                .setOnCheckedChangeListener(onCheckedChangeListener)
        // Checking the first child fires the listener, which sets areaId and calls queryData.
        if (KayoUtils.isCD() && findViewById<RadioGroup>(R.id.rgCity).childCount != 0) {
            val rb = findViewById<RadioGroup>(R.id.rgCity).getChildAt(0) as RadioButton
            rb.isChecked = true
        }
    }

    private fun setListener() {
        findViewById<RadioGroup>(R.id.rgCity)
                .setOnCheckedChangeListener(onCheckedChangeListener)
        findViewById<RoundLayout>(R.id.timeRoot).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivCityMore).setOnClickListener(onClickListener)
    }

    private fun setTime() {
        // The label shows both ends of the range through TimeUtils.getTimeYM, then the report is
        // fetched again for that range.
        findViewById<TextView>(R.id.timeView).text = "${TimeUtils.getTimeYM(startTime)} - ${TimeUtils.getTimeYM(endTime)}"
        queryData()
    }

    private fun getTimes() {
        // Before day 27 the default range is the one from getLastMonthStart/getLastMonthEnd; from
        // day 27 on it comes from getMonthStart/getMonthEnd.
        if (TimeUtils.getDayOfMonth() < 27) {
            startTime = TimeUtils.getLastMonthStart()
            endTime = TimeUtils.getLastMonthEnd()
        } else {
            startTime = TimeUtils.getMonthStart()
            endTime = TimeUtils.getMonthEnd()
        }
    }

    private fun queryData() {
        // One progress dialog per request; both callbacks close it.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils
                .share()
                .queryDustLeader
                .getDataSubmit(areaId, startTime, endTime, this)
    }

    private fun getBLueCheckArea() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils
                .share()
                .queryRTC
                .getBLueCheckArea(this)
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkId ->
        val rb = findViewById<RadioGroup>(R.id.rgCity).findViewById<RadioButton>(checkId)
        // Reads back the area id stored by addRb, so the next query uses the selected area.
        areaId = rb.tag as Int
        queryData()
        GlobalUtil.keepVisible(findViewById<HorizontalScrollView>(R.id.hsvView), rb)
    }

    private fun updateUI(bean: DataSubmitBean) {
        //工地管理
        findViewById<TextView>(R.id.tvSiteManage1).text = bean.sggdgl.cdzfry.toString()
        findViewById<TextView>(R.id.tvSiteManage2).text = bean.sggdgl.cdzfcl.toString()
        findViewById<TextView>(R.id.tvSiteManage3).text = bean.sggdgl.ccwggd.toString()
        findViewById<TextView>(R.id.tvSiteManage4).text = bean.sggdgl.jcgd.toString()
        findViewById<TextView>(R.id.tvSiteManage5).text = bean.sggdgl.wggdfk.toString()
        //垃圾车管理
        findViewById<TextView>(R.id.tvRubbishCarManage1).text = bean.yzcgl.jcyzc.toString()
        findViewById<TextView>(R.id.tvRubbishCarManage2).text = bean.yzcgl.ccwgzc.toString()
        findViewById<TextView>(R.id.tvRubbishCarManage3).text = bean.yzcgl.wgysfk.toString()
        //舆情投诉及办理信息
        findViewById<TextView>(R.id.tvReport1).text = bean.yctsjb.sl.toString()
        findViewById<TextView>(R.id.tvReport2).text = bean.yctsjb.blz.toString()
        findViewById<TextView>(R.id.tvReport3).text = bean.yctsjb.bj.toString()
        //约谈
        findViewById<TextView>(R.id.tvMeet1).text = bean.yt.ytc.toString()
        findViewById<TextView>(R.id.tvMeet2).text = bean.yt.ytr.toString()
        //曝光
        findViewById<TextView>(R.id.tvExposure).text = bean.bg.bg.toString()
        //除尘降尘
        findViewById<TextView>(R.id.tvDedust1).text = bean.cxcc.cdbjry.toString()
        findViewById<TextView>(R.id.tvDedust2).text = bean.cxcc.cdsscl.toString()
        findViewById<TextView>(R.id.tvDedust3).text = bean.cxcc.dlcx.toString()
        findViewById<TextView>(R.id.tvDedust4).text = bean.cxcc.lhdcx.toString()
        //冲洗面积
        if (bean.cxcc.cxmj < 10000) {
            findViewById<TextView>(R.id.tvDedust5Key).text = "冲洗面积(平方米)"
            findViewById<TextView>(R.id.tvDedust5).text = bean.cxcc.cxmj.toString()
        } else {
            findViewById<TextView>(R.id.tvDedust5Key).text = "冲洗面积(万平方米)"
            findViewById<TextView>(R.id.tvDedust5).text = (bean.cxcc.cxmj / 10000).toString()
        }
        findViewById<TextView>(R.id.tvDedust6).text = bean.cxcc.ycdgnc.toString()
    }

    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.ivCityMore -> {
                // Request code 999 is matched in onActivityResult; the whole area list goes to the
                // selection screen under the title "区(市)县".
                IntentUtils.startActivityFroResult(activity,
                        GridSelectActivity::class.java,
                        999,
                        cityList as Serializable, "区(市)县")
            }
            R.id.timeRoot -> {
                // Same day-27 rule as getTimes, passed to the picker as its fourth argument.
                val toMonth = if (TimeUtils.getDayOfMonth() < 27) TimeUtils.getLastMonthStart() else TimeUtils.getMonthStart()
                // A new picker is made on each tap, seeded with the current range.
                dateTool = DateTimePickDialogTools2(this@DataSubmitActivity, startTime, endTime)
                dateTool!!.dateTimePicKDialog(true, null, toMonth, onDateClickListener)
            }
        }
    }

    private val onDateClickListener = object : DateTimePickDialogTools2.onDateClickListener {
        override fun ok(start: String?, end: String?) {
            // The two-argument overload updates the range, and setTime refreshes the label and
            // re-queries; the six-argument overload does nothing.
            startTime = start!!
            endTime = end!!
            setTime()
        }

        override fun ok(start: String?, startDate: String?, startWeek: String?, end: String?, endDate: String?, endWeek: String?) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择区
        if (resultCode == RESULT_OK) {
            if (requestCode == 999) {
                val dataTemp = data?.getSerializableExtra("data")
                if (dataTemp is BlueSisterArea) {
                    // The count check and the null check keep out-of-range indexs from being used.
                    // Checking the button fires the listener, which sets areaId and queries.
                    if (findViewById<RadioGroup>(R.id.rgCity).childCount > dataTemp.indexs) {
                        val rb = findViewById<RadioGroup>(R.id.rgCity).getChildAt(dataTemp.indexs)
                        if (rb != null) {
                            (rb as RadioButton).setChecked(true)
                        }
                    }
                }
            }
        }
    }
}
