package com.sellatra.commonlib.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期时间工具: millisecond times to and from text in a given pattern.
 */
object DateTimeUtil {

    private val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    fun getCurrentTime(): Long = System.currentTimeMillis()

    fun time2str(format: String, time: Long): String = SimpleDateFormat(format, Locale.CHINA).format(Date(time))

    /** The text in format as milliseconds; 0 when it does not parse. */
    fun str2time(format: String, time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(format, Locale.CHINA).parse(time)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /** Now moved by days (negative: before), in format. */
    fun getBeforeOrLaterDate(format: String, days: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_MONTH, days)
        return time2str(format, c.timeInMillis)
    }

    /** Weekday name of date, e.g. 周一. */
    fun getWeekFormDate(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        return weekNames[c.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
