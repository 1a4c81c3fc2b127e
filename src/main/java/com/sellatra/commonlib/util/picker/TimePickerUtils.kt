/*
 * Shows a KayoTimePicker dialog with labels from year to second, a title, selection limits and a
 * starting range. showPicker and showDatePicker configure the builder the same way and differ only
 * in which of the six time fields their defaults show. Both result callbacks are empty, so neither
 * function returns or forwards the chosen range.
 */
package com.sellatra.commonlib.util.picker

import android.content.Context

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.util.TimeUtils

class TimePickerUtils {
    companion object {
        /**
         * timeTypeShow holds one flag per label, year through second, and the default shows all
         * six. Because it is a trailing vararg, callers who change earlier defaults must name
         * those arguments. miniTime and maxTime bound the selection, with maxTime defaulting to
         * TimeUtils.getTodayEnd().
         */
        fun showPicker(context: Context,showEnd: Boolean = true,showWeek: Boolean = true, startTime: String, endTime: String,
                       miniTime: String = "2000-01-01 00:00:00",maxTime: String = TimeUtils.getTodayEnd(),vararg timeTypeShow: Boolean = booleanArrayOf(true, true, true, true, true, true)) {

            KayoTimePicker(context).setLabel("年","月","日","时","分","秒")
                    .setTimeTypeShow(timeTypeShow)
                    .setMinTime(miniTime)
                    .setMaxTime(maxTime)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setShowEndTime(showEnd)
                    .showWeek(showWeek)
                    .setTitle("请选择日期")
                    .setOnTimeResult(object : KayoTimePicker.TimeResult {
                        override fun onCancel(startTime: String, endTime: String) {}

                        override fun onTime(s: String, e: String) {}
                    }).show()
        }

        /**
         * Same as showPicker, except that the default flags show only year, month and day.
         */
        fun showDatePicker(context: Context,showEnd: Boolean = true,showWeek: Boolean = true, startTime: String, endTime: String,
                       miniTime: String = "2000-01-01 00:00:00",maxTime: String = TimeUtils.getTodayEnd(),vararg timeTypeShow: Boolean = booleanArrayOf(true, true, true, false, false, false)) {

            KayoTimePicker(context).setLabel("年","月","日","时","分","秒")
                    .setTimeTypeShow(timeTypeShow)
                    .setMinTime(miniTime)
                    .setMaxTime(maxTime)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setShowEndTime(showEnd)
                    .showWeek(showWeek)
                    .setTitle("请选择日期")
                    .setOnTimeResult(object : KayoTimePicker.TimeResult {
                        override fun onCancel(startTime: String, endTime: String) {}

                        override fun onTime(s: String, e: String) {}
                    }).show()
        }
    }
}
