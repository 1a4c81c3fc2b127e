/*
 * Lets the user export car-map data, optionally with an extra AI date range. startAction stores
 * its arguments in companion fields and launches the screen, so the activity reads those fields
 * rather than intent extras. initView fills startTime/endTime, ties the radio group to exportAi
 * and to the range panel's visibility, and makes both time rows open one range picker whose result
 * setDateTime displays. The submit button sends the base range and, only when exportAi is set, the
 * AI range to CarMapService.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.TimeUtils

class CarMapAiCarsShareActivity : BaseActivity() {

    companion object {

        /**
         * The values stay in the companion until the next call, so each launch needs all six
         * arguments passed here; starting the activity any other way would reuse the previous
         * launch's values.
         */
        fun startAction(activity: Activity, carType: Int?, no : String?, startTimeIntent: String?, endTimeIntent: String?, startTimeIntentAi: String?, endTimeIntentAi: String?) {

            CarMapAiCarsShareActivity.carType = carType
            CarMapAiCarsShareActivity.no = no
            CarMapAiCarsShareActivity.startTimeIntent = startTimeIntent
            CarMapAiCarsShareActivity.endTimeIntent = endTimeIntent
            CarMapAiCarsShareActivity.startTimeIntentAi = startTimeIntentAi
            CarMapAiCarsShareActivity.endTimeIntentAi = endTimeIntentAi

            IntentUtil.startAction(activity, CarMapAiCarsShareActivity::class.java)
        }
        private var carType: Int? = 0
        private var no: String? = null
        private var startTimeIntent: String? = null
        private var endTimeIntent: String? = null
        private var startTimeIntentAi: String? = null
        private var endTimeIntentAi: String? = null
    }

    var timesRoot: android.view.View? = null
    var rgView_1: android.widget.RadioGroup? = null

    var timeStartTime: TextView? = null
    var timeStartDate: TextView? = null

    var timeEndTime: TextView? = null
    var timeEndDate: TextView? = null

    /**
     * AI导出的起止时间
     */
    var startTime: String? = null
    var endTime: String? = null

    /**
     * True only while the radio button rgView_rb1 is checked; it decides whether the range panel
     * is shown and whether the AI times are sent on submit.
     */
    var exportAi = false

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapAiCarsShareActivity)
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun httpCallBackListener(what: Int, ret: Int, `object`: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, `object`: Any?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.melrolin.tfblue.R.layout.activity_car_map_ai_cars_share)
        // initView has to run before setDateTime, because it looks up the text views and fills
        // startTime/endTime, which setDateTime formats.
        initView()
        setDateTime()
    }

    private fun initView() {

        // When the caller passed no AI times, these fall back to TimeUtils.getNextStart(1) and
        // getNextEnd(1), so the picker and labels have a starting range.
        startTime = startTimeIntentAi ?: TimeUtils.getNextStart(1)
        endTime = endTimeIntentAi ?: TimeUtils.getNextEnd(1)

        ViewUtils.initToolBar(activity as AppCompatActivity, "导出", cn.melrolin.tfblue.R.color.colorToolbarText, false, 0)

        val closeV = findViewById<android.view.View>(cn.melrolin.tfblue.R.id.close)
        closeV.visibility = android.view.View.GONE
        findViewById<android.view.View>(cn.melrolin.tfblue.R.id.back).setOnClickListener { finish() }
        timesRoot = findViewById(cn.melrolin.tfblue.R.id.timesRoot)
        rgView_1 = findViewById(cn.melrolin.tfblue.R.id.rgView_1)
        // Any other checked id, including -1 when the group is cleared, turns exportAi off.
        rgView_1?.setOnCheckedChangeListener { _, checkedId ->

            exportAi = checkedId == cn.melrolin.tfblue.R.id.rgView_rb1
            setVG()
        }

        timeStartTime = findViewById(cn.melrolin.tfblue.R.id.timeStartTime)
        timeStartDate = findViewById(cn.melrolin.tfblue.R.id.timeStartDate)
        timeEndTime = findViewById(cn.melrolin.tfblue.R.id.timeEndTime)
        timeEndDate = findViewById(cn.melrolin.tfblue.R.id.timeEndDate)

        // The start and end rows open the same range picker, which edits both ends at once.
        findViewById<LinearLayout?>(cn.melrolin.tfblue.R.id.timeStartRoot)?.setOnClickListener {

            timePicker()
        }

        findViewById<LinearLayout?>(cn.melrolin.tfblue.R.id.timeEndRoot)?.setOnClickListener {

            timePicker()
        }

        findViewById<Button?>(cn.melrolin.tfblue.R.id.submitBtn)?.setOnClickListener {

            // Each time from date2timeHot is divided by 1000 before sending; the AI bounds are
            // null unless exportAi is set, so a hidden range panel never affects the request.
            CarMapService.share().carMapHotExport(activity, carType, no, TimeUtil.date2timeHot(startTimeIntent) / 1000, TimeUtil.date2timeHot(endTimeIntent) / 1000, if (exportAi) {TimeUtil.date2timeHot(startTime) / 1000} else null, if (exportAi) {TimeUtil.date2timeHot(endTime) / 1000} else null)
        }
        // exportAi is still false at this point, so the panel stays hidden until the AI option is
        // checked.
        setVG()
    }

    private fun setVG() {

        timesRoot?.visibility = if (exportAi) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun timePicker() {
        val start = startTime
        val end = endTime

        // Only the year, month and day columns are shown; the current range seeds the picker and
        // getNextStart(1) is passed as its minimum.
        KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setStartTime(start)
            .setEndTime(end)
            .setMinTime(TimeUtils.getNextStart(1)).setShowEndTime(true).showWeek(false).setTitle("请选择日期").setOnTimeResult(object : KayoTimePicker.TimeResult {
                // Confirming stores both ends and refreshes the four labels; onCancel leaves the
                // previous range untouched.
                override fun onTime(startTime: String?, endTime: String?) : Unit {

                    this@CarMapAiCarsShareActivity.startTime = startTime
                    this@CarMapAiCarsShareActivity.endTime = endTime

                    setDateTime()
                }

                override fun onCancel(startTime: String?, endTime: String?) {
                }
            }).show()
    }
    /**
     * Each end is split across two labels, one from getSM and one from getFTBTimeYR; the safe
     * calls skip any view that has not been looked up.
     */
    private fun setDateTime() {

        timeStartTime?.text = TimeUtils.getSM(startTime)
        timeStartDate?.text = TimeUtils.getFTBTimeYR(startTime)
        timeEndTime?.text = TimeUtils.getSM(endTime)
        timeEndDate?.text = TimeUtils.getFTBTimeYR(endTime)
    }
}
