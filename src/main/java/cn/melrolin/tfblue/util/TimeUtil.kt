/*
 * Converts between epoch milliseconds, Calendar fields and text in the yyyy-MM-dd HH:mm:ss layout
 * held by sdf, and builds range bounds such as a month's first and last second or last week's
 * Monday to Sunday. date2time and date2timeHot strip ISO-style markers before parsing with sdf and
 * fall back to the current time on failure. The Year to Second properties read a fresh Calendar on
 * each access, so the month and week helpers depend on the moment of the call.
 */
package cn.melrolin.tfblue.util

import com.sellatra.commonlib.util.TimeUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

//时间的工具类
object TimeUtil {
    /**
     * Shared by parsing and formatting; its layout fixes the text that date2time accepts and that
     * time2date and the month bound methods return.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    val Year
        get() = Calendar.getInstance().get(Calendar.YEAR)

    val Month
        get() = (Calendar.getInstance().get(Calendar.MONTH) + 1)

    /**
     * Day of the year, counted from 1, not day of the month; getWeekFormDate compares against it
     * that way.
     */
    val Day
        get() = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

    val Hour
        get() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    val Minute
        get() = Calendar.getInstance().get(Calendar.MINUTE)

    val Second
        get() = Calendar.getInstance().get(Calendar.SECOND)

    fun getCurrentDate(): String {
        val timeStamp = getCurrentTime()
        return time2date(timeStamp)
    }

    //时间戳
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    //获取年月日
    fun time2date(time: Long): String {
        val date = Date(time)

        return sdf.format(date)
    }

    fun date2time(dateStr: String?): Long {
        var date: Date = Date()
        // Turns a string of the form yyyy-MM-ddTHH:mm:ss.000+08:00 into yyyy-MM-dd HH:mm:ss; the
        // offset is dropped, not applied, and null input becomes an empty string that fails to
        // parse.
        var replace = dateStr?.replace("T", " ")?.replace("Z", "")
            ?.replace("+08:00", "")
            ?.replace(".000","") ?: ""
        try {
            date = sdf.parse(replace)!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // If parsing failed, date still holds the time of the call, so bad or null input yields
        // now instead of an error.
        return date.time
    }

    /**
     * 整理后台的时间为手机要的时间
     *
     * @param dates String?
     *
     * @return Long
     */
    @JvmOverloads
    fun date2timeHot(dates: String?, ceilNow: Boolean = false): Long {
        val nowTimeString = TimeUtils.getNowTimeString()
        val dateStr = if (ceilNow) {
            if (dates != null) {
                // With ceilNow, dates needs at least 10 characters or substring throws. If its
                // first 10 match those of the current time string, the input is replaced by the
                // first 13 characters of now plus :00:00, which in the sdf layout is the current
                // hour with minutes and seconds zeroed; other dates pass through unchanged.
                val nowTimeString1 = nowTimeString.substring(0, 10)
                val dateStr1 = dates.substring(0, 10)
                val nowTimeString2 = nowTimeString.substring(0, 13)
                if (dateStr1 == nowTimeString1) {
                    nowTimeString2 + ":00:00"
                } else {
                    dates
                }
            } else {
                dates
            }
        } else {
            dates
        }

        var date: Date = Date()
        var replace = dateStr?.replace("T", " ")?.replace("Z", "")
            ?.replace("+08:00", "")
            ?.replace(".000","") ?: ""
        try {
            date = sdf.parse(replace)!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date.time
    }

    /**
     * 时间戳转换为时间
     *
     * @param time Long? 毫秒级
     *
     * @return String
     */
    fun getDateFormTime(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return sdf.format(date)
    }

    //根据日得到月
    fun getMonthFromDate(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        return c.get(Calendar.MONTH) + 1
    }

    //根据日得到月
    fun getMonthFromDateString(date: String): Int {
        val c = Calendar.getInstance()
        c.timeInMillis = date2time(date)
        return c.get(Calendar.MONTH) + 1
    }

    //获取这月所有的的开始日期
    fun getFirstDayFromMonth(month: Int): String {
        var year = Year
        val ca = Calendar.getInstance()
        if (month == 12 && Month != 12) {
            // Month 12 is read from the previous year unless it is December now: in January of
            // year Y, month 12 gives December of Y-1.
            year = ca.get(Calendar.YEAR) - 1 //如果查12月要1月的数据要减年
        }
        ca.set(Calendar.YEAR, year)
        ca.set(Calendar.MONTH, month - 1)
        ca.set(Calendar.DAY_OF_MONTH, 1)
        ca.set(Calendar.HOUR_OF_DAY, 0)
        ca.set(Calendar.MINUTE, 0)
        ca.set(Calendar.SECOND, 0)

        return sdf.format(ca.time)
    }

    fun getLastDayFromMonth(month: Int): String {
        var year = Year
        val ca = Calendar.getInstance()
        if (month == 12 && Month != 12) {
            year = ca.get(Calendar.YEAR) - 1
        }
        ca.set(Calendar.YEAR, year)
        // Day 1 is set before the month so that getActualMaximum, which resolves the fields, never
        // sees a day past the new month's end; otherwise on the 31st, moving to month 2 would roll
        // into March.
        ca.set(Calendar.DAY_OF_MONTH, 1)
        ca.set(Calendar.MONTH, month - 1)
        ca.set(Calendar.HOUR_OF_DAY, 23)
        ca.set(Calendar.MINUTE, 59)
        ca.set(Calendar.SECOND, 59)
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH))

        return sdf.format(ca.time)
    }

    /**
     * 获取从当前天起距离几天之前的日期
     *
     * @param distanceDay 今天之前第几天
     */
    fun getOldDate(distanceDay: Int): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var toDaydate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = toDaydate
        // The lenient calendar carries a negative day into the month before: day 3 minus 5 is day
        // -2, the third-last day of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - distanceDay)
        var dBefore: Date? = null
        try {
            dBefore = simpleDateFormat.parse(simpleDateFormat.format(calendar.time))//获取N天之前的日期
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // 现在number天之前的日期
        return simpleDateFormat.format(dBefore)
    }


    /**
     * 上周的时间，[0]为上周一，[1]为上周日
     */
    fun getLastWeek(): ArrayList<String> {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val ca = Calendar.getInstance()
        ca.firstDayOfWeek = Calendar.MONDAY
        // With Monday as the first day, this moves to the Monday of the current week, so on a
        // Sunday it goes back six days; minus seven then gives last week's Monday, and plus six
        // gives its Sunday.
        ca.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) - 7)
        val start = simpleDateFormat.format(ca.time) + " 00:00:00"
        ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) + 6)
        val end = simpleDateFormat.format(ca.time) + " 23:59:59"

        val result = arrayListOf<String>().apply {
            add(start)
            add(end)
        }
        return result
    }

    fun getLastMonth(): Int {
        // January wraps to 12; every other month gives the one before.
        return if (Month == 1) {
            12
        } else {
            Month - 1
        }
    }

    /**
     *截取日期到天
     *2017-09-08 09:10:00   ->   2017-09-08
     */
    fun changeDayStart(date: String): String {
        // Keeps the first 10 characters, the yyyy-MM-dd part, and needs at least that many or
        // substring throws.
        val result = date.substring(0, 10)
        return "$result 00:00:00"
    }

    fun changeDayEnd(date: String): String {
        val result = date.substring(0, 10)
        return "$result 23:59:59"
    }

    /**
     * 获取周几
     *
     * @param date
     *
     * @return 周几，今天或昨天时返回"今天"/"昨天"
     */
    fun getWeekFormDate(date: Date): String {
        var rtn: String
        val c = Calendar.getInstance()
        c.time = date
        when (c.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> rtn = "周一"
            Calendar.TUESDAY -> rtn = "周二"
            Calendar.WEDNESDAY -> rtn = "周三"
            Calendar.THURSDAY -> rtn = "周四"
            Calendar.FRIDAY -> rtn = "周五"
            Calendar.SATURDAY -> rtn = "周六"
            Calendar.SUNDAY -> rtn = "周日"
            else -> rtn = "周日"
        }

        //特殊情况：
        if (c.get(Calendar.YEAR) == Year) {
            // Only dates in the current year are checked, by comparing day-of-year numbers against
            // Day.
            val currDay = c.get(Calendar.DAY_OF_YEAR)
            if (currDay == Day) {
                rtn = "今天"
            } else if (currDay == (Day - 1)) {
                rtn = "昨天"
            }
        }
        return rtn
    }
}
