/*
 * Shows a filter screen where the user picks one distance, one speed, any number of site stages
 * and a time range, then hands the picks back through a callback. Callers must go through
 * startAction, which stores the current filter and the callback in companion fields before
 * launching, because initView reads them during onCreate to preselect items. Item clicks flip
 * isSelect flags on three fixed lists, and setDataVG recolors the submit button to show whether it
 * can fire. Submit calls the callback only when both a distance and a speed are chosen. The time
 * range lives in the companion startTime and endTime, which the picker overwrites through setTime.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.UrbanAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.widget.MaxGridView
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.UrbanEntity
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.TimeUtils

/**
 * 车辆附近筛选
 */
class CarMapNearBySelectActivity : BaseActivity() {

    /**
     * Launch state is shared through static fields, not intent extras, so it outlives the activity
     * and each startAction call overwrites what the previous launch left behind.
     */
    companion object {
        var siteDataList: ArrayList<UrbanEntity> = ArrayList()
        private var callBack: CarMapNearBySelectCallBack? = null
        /**
         * Incoming distance and speed are matched against each entry's value in setDataVG to
         * preselect it.
         */
        private var distance: Int? = null
        private var speed: Int? = null
        /**
         * An incoming flag that is ORed into the reported time change, so a change already made by
         * the caller is not lost when the range is left untouched here.
         */
        private var timeChangedIntent: Boolean? = null

        /**
         * setTime writes these companion fields directly, so a range picked on this screen stays
         * here after it closes.
         */
        private var startTime: String? = null
        private var endTime: String? = null

        /**
         * Must run before the activity is created, because initView reads these fields in
         * onCreate.
         */
        fun startAction(
            activity: Activity,
            distance: Int,
            speed: Int,
            siteDataList: ArrayList<UrbanEntity>,
            starTime: String?,
            endTime: String?,
            timeChangedIntent: Boolean?,
            callBack: CarMapNearBySelectCallBack,
        ) {
            this.timeChangedIntent = timeChangedIntent
            this.distance = distance
            this.speed = speed
            this.siteDataList = siteDataList
            this.startTime = starTime
            this.endTime = endTime
            this.callBack = callBack
            IntentUtil.startAction(activity, CarMapNearBySelectActivity::class.java)
        }
    }

    /**
     * Supplies BaseActivity with an IBuryingPointData tagged with this screen's TFBAuthEnum entry.
     */
    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.CarMapNearBySelectActivity)
    }

    private var gvDistance: MaxGridView? = null
    private var gvSpeed: MaxGridView? = null
    private var gvSite: MaxGridView? = null

    private var adapterDistance: UrbanAdapter? = null
    private var adapterSpeed: UrbanAdapter? = null
    private var adapterSite: UrbanAdapter? = null

    private var tvTime: TextView? = null
    private var tvSbumit: TextView? = null

    /**
     * Values 1 to 5 are compared with distance; for example, distance 3 preselects the "3KM"
     * entry.
     */
    private val listDistance = object : ArrayList<UrbanEntity>() {
        init {
            add(UrbanEntity("1KM", false, 1))
            add(UrbanEntity("2KM", false, 2))
            add(UrbanEntity("3KM", false, 3))
            add(UrbanEntity("4KM", false, 4))
            add(UrbanEntity("5KM", false, 5))
        }
    }
    /**
     * Values 0, 10, 30, 60 and 80 are compared with speed.
     */
    private val listSpeed = object : ArrayList<UrbanEntity>() {
        init {
            add(UrbanEntity("≧0KM", false, 0))
            add(UrbanEntity("≧10KM", false, 10))
            add(UrbanEntity("≧30KM", false, 30))
            add(UrbanEntity("≧60KM", false, 60))
            add(UrbanEntity("≧80KM", false, 80))
        }
    }
    /**
     * This list is multi-select; entries are matched with the incoming siteDataList by value.
     */
    private val listSite = object : ArrayList<UrbanEntity>() {
        init {
            add(UrbanEntity("准备开工", false, 1))
            add(UrbanEntity("土方开挖", false, 2))
            add(UrbanEntity("主体施工", false, 3))
            add(UrbanEntity("装饰装修", false, 4))
            add(UrbanEntity("总坪绿化", false, 5))
            add(UrbanEntity("完工", false, 6))
        }
    }

    /**
     * A non-null value means a choice was made; submit needs both distanceData and speedData.
     */
    private var distanceData: UrbanEntity? = null
    private var speedData: UrbanEntity? = null
    /**
     * Only ever turns true during a visit, because onTime ORs the new result into the old one.
     */
    private var timeChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_near_by_select)
        initView()
    }

    private fun initView() {
        ViewUtils.initToolBar(activity, "筛选信息", R.color.colorToolbarText, false, 0)

        findViewById<View>(R.id.close).visibility = View.GONE;
        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }

        tvTime = findViewById(R.id.tvTime)
        gvDistance = findViewById(R.id.gvDistance)
        gvSpeed = findViewById(R.id.gvSpeed)
        gvSite = findViewById(R.id.gvSite)
        tvSbumit = findViewById(R.id.tvSbumit)

        // Seeds the selections from the launch values and sets the initial button color.
        setDataVG(true)

        // When no end time was passed in, tvTime keeps its layout text; a null start is derived
        // from the end inside setTime.
        if (endTime != null) setTime(startTime, endTime!!)
        tvTime?.setOnClickListener {
            timePicker()
        }

        adapterDistance = UrbanAdapter(activity, listDistance)
        gvDistance?.adapter = adapterDistance
        adapterSpeed = UrbanAdapter(activity, listSpeed)
        gvSpeed?.adapter = adapterSpeed
        adapterSite = UrbanAdapter(activity, listSite)
        gvSite?.adapter = adapterSite
        // Single-select toggle: the old state is read before every flag is cleared. Clicking the
        // selected entry therefore deselects it and sets distanceData to null, while clicking
        // another entry moves the selection.
        this.gvDistance?.setOnItemClickListener(
            AdapterView.OnItemClickListener { adapterView, v, i, l ->
                val select = listDistance[i].isSelect
                for (item in listDistance) {
                    item.isSelect = false
                }
                listDistance[i].isSelect = !select

                if (listDistance[i].isSelect) {
                    distanceData = listDistance[i]
                } else {
                    distanceData = null
                }

                // With false, setDataVG only refreshes the submit button color.
                setDataVG(false)
                adapterDistance?.notifyDataSetChanged()
            })
        this.gvSpeed?.setOnItemClickListener(
            AdapterView.OnItemClickListener { adapterView, v, i, l ->
                val select = listSpeed[i].isSelect
                for (item in listSpeed) {
                    item.isSelect = false
                }
                listSpeed[i].isSelect = !select
                if (listSpeed[i].isSelect) {
                    speedData = listSpeed[i]
                } else {
                    speedData = null
                }

                setDataVG(false)
                adapterSpeed?.notifyDataSetChanged()
            })
        // Multi-select: only the clicked site flips, and the others keep their state.
        this.gvSite?.setOnItemClickListener {
                adapterView, v, i, l ->
            listSite[i].isSelect = !listSite[i].isSelect
            setDataVG(false)
            adapterSite?.notifyDataSetChanged()
        }

        tvSbumit?.setOnClickListener {
            // If either choice is missing, nothing happens; the grey button color signals this.
            if (distanceData != null && speedData != null) {
                var siteDataList = ArrayList<UrbanEntity>()
                // Sites are collected in listSite order, whatever order they were clicked in.
                listSite.forEach {
                    if (it.isSelect) siteDataList.add(it)
                }
                // The range counts as changed if the picker changed it or the caller's flag said
                // so.
                callBack?.onBack(
                    distanceData!!,
                    speedData!!,
                    siteDataList,
                    timeChanged || (timeChangedIntent ?: false),
                    startTime,
                    endTime
                )
                finish()
            }
        }
    }

    /**
     * Opens the picker on the current range, with the present time as the upper limit.
     */
    private fun timePicker() {
        val startTime = startTime
        val endTime = endTime

        KayoTimePicker(activity).setLabel(
            "年",
            "月",
            "日",
            "时",
            "分",
            "秒"
        ).setTimeTypeShow(
            booleanArrayOf(
                true,
                true,
                true,
                true,
                true,
                true
            )
        ).setStartTime(startTime).setEndTime(endTime).setMaxTime(
            TimeUtils.getNowTimeString()
        ).setShowEndTime(true).showWeek(false).setTitle("请选择日期").setOnTimeResult(object :
            KayoTimePicker.TimeResult {
            // The new values are compared with the companion fields before setTime overwrites
            // them. Choosing the same range again therefore leaves timeChanged false unless it was
            // already true or the incoming flag is set.
            override fun onTime(startTime: String?, endTime: String?) {
                timeChanged = timeChanged || (timeChangedIntent
                    ?: false) || (startTime != Companion.startTime || endTime != Companion.endTime)

                // A null end falls back to the current endTime.
                setTime(startTime, endTime ?: Companion.endTime!!)
            }

            override fun onCancel(startTime: String?, endTime: String?) {

            }
        }).show()
    }

    private fun setTime(et: Long) {
        val et = TimeUtils.long2Time(et * 1000)
        setTime(et)
    }

    private fun setTime(et: String) {
        val st = TimeUtils.getTimeAfterSecond(et, -60)
        setTime(st, et)
    }

    /**
     * A null start is handed to setTime(String), which passes et and -60 to getTimeAfterSecond to
     * derive a start. That call then returns here with both values set.
     */
    private fun setTime(st: String?, et: String) {
        if (null == st) {
            setTime(et)
        } else {
            startTime = st
            endTime = et

            tvTime?.text = TimeUtils.getTimeNearBySelect(startTime) + " ~ " + TimeUtils.getTimeNearBySelect(
                endTime!!
            )
        }
    }

    /**
     * With true, selections are reseeded from the companion values; if no entry matches,
     * distanceData or speedData stays as it was, null on first entry. With false, the loops change
     * nothing and only the button color is recomputed.
     */
    private fun setDataVG(boolean: Boolean) {
        listDistance.forEach() {
            if (boolean) {
                it.isSelect = it.value == distance
                if (it.isSelect) {
                    distanceData = it
                }
            }
        }

        listSpeed.forEach() {
            if (boolean) {
                it.isSelect = it.value == speed
                if (it.isSelect) {
                    speedData = it
                }
            }
        }

        listSite.forEach() {
            if (boolean) {
                val data: UrbanEntity? = siteDataList.find { t -> t.value == it.value }
                it.isSelect = data != null && it.value == data.value
            }
        }

        // The button text is white when both choices exist and light grey otherwise.
        if (distanceData != null && speedData != null) {
            tvSbumit?.setTextColor(KayoUtils.getColor(R.color.white))
        } else {
            tvSbumit?.setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLite))
        }
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }

}
