/*
 * Converts between the app's time texts, Date, Timestamp and epoch numbers, and builds range
 * bounds such as the start and end of today, a week, a month or a quarter. Text coming in goes
 * through parse, which tries several patterns and server forms; text going out comes from
 * dateToString with Locale.CHINA, mostly in DATE_TIME_STYLE. An unparsable text gives the current
 * time to the range helpers through calendar, the unchanged text to the display helpers, and null
 * or 0 to the conversions. Every call makes its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.sellatra.commonlib.util;

import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具: every time the app passes around is text in DATE_TIME_STYLE ("yyyy-MM-dd HH:mm:ss");
 * the other patterns are for showing them.
 */
public class TimeUtils {

    private static final String DATE_TIME_STYLE = "yyyy-MM-dd HH:mm:ss";
    /** Forms a time text may come in, tried in order by parse. */
    private static final String[] PARSE_STYLES = {DATE_TIME_STYLE, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH",
            "yyyy-MM-dd", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyy.MM.dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, which runs from Sunday (1) to Saturday (7).
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getDateTimeStyle() {
        return DATE_TIME_STYLE;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Timestamp getNowTimestamp() {
        return new Timestamp(currentTimeMillis());
    }

    public static String dateToString(Date date, String format) {
        // A null date gives an empty text, which the Timestamp overloads below rely on.
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    private static String format(Calendar c) {
        // Every range helper formats through this, so their results are all in DATE_TIME_STYLE.
        return dateToString(c.getTime(), DATE_TIME_STYLE);
    }

    /** Parses a time text (server "T"/zone forms included); null when it is none of the known forms. */
    private static Date parse(String time) {
        if (time == null) return null;
        // A 'Z' anywhere marks UTC: the text is then read in UTC and the Date shows in the device
        // zone; otherwise it is read as local time.
        boolean utc = time.indexOf('Z') >= 0;
        String t = time.trim().replace("T", " ").replace("Z", "");
        // The search for '+' starts at index 10, past the date, so only an offset after the time
        // is cut and the rest is read as local time; e.g. "2024-05-01T08:00:00+08:00" becomes
        // "2024-05-01 08:00:00".
        int zone = t.indexOf('+', 10);
        if (zone > 0) t = t.substring(0, zone);
        int dot = t.lastIndexOf('.');
        // A dot after index 10 in a text with a colon is the fraction of a second and is dropped,
        // so "08:00:00.123" becomes "08:00:00"; the dots of "yyyy.MM.dd" sit at 4 and 7 and are
        // kept.
        if (dot > 10 && t.indexOf(':') > 0) t = t.substring(0, dot);
        for (String style : PARSE_STYLES) {
            SimpleDateFormat f = new SimpleDateFormat(style, Locale.CHINA);
            // Strict parsing rejects fields out of range, such as month 13, instead of rolling
            // them over.
            f.setLenient(false);
            if (utc) f.setTimeZone(TimeZone.getTimeZone("UTC"));
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(t, pos);
            // A match counts only when the whole text is used; otherwise "yyyy-MM-dd" would accept
            // "2024-05-01 08:00" up to the space, so a prefix match fails and the next style is
            // tried.
            if (d != null && pos.getIndex() == t.length()) return d;
        }
        return null;
    }

    /**
     * A Calendar at time, or at now when time is null or does not parse, so the range helpers fall
     * back to the current date.
     */
    private static Calendar calendar(String time) {
        Calendar c = Calendar.getInstance();
        Date d = parse(time);
        if (d != null) c.setTime(d);
        return c;
    }

    private static Calendar dayStart(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar dayEnd(Calendar c) {
        // 23:59:59.000 is the last whole second of the day, which is as fine as the texts go.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Reformats a time text into format; text that is no time comes back as it is ("" for null). */
    public static String getTime(String time, String format) {
        Date d = parse(time);
        // e.g. ("2024-05-01 08:00:00", "MM.dd") gives "05.01", while ("abc", "MM.dd") gives "abc".
        if (d == null) return time == null ? "" : time;
        return dateToString(d, format);
    }

    public static String getTime2(String time, String format) {
        return getTime(time, format);
    }

    public static String getTimeWithFormat(String time, String format) {
        return getTime(time, format);
    }

    /** The same time moved to the first day of the given year and month (month 1-12). */
    public static String getTime(String time, int year, int month) {
        Calendar c = calendar(time);
        // Day 1 keeps a 31st from rolling into the following month when the target month is
        // shorter; the time of day is kept.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return format(c);
    }

    public static Timestamp StringToTimestamp(String time) {
        Date d = parse(time);
        return d == null ? null : new Timestamp(d.getTime());
    }

    public static String TimestampToString(Timestamp ts) {
        return dateToString(ts, DATE_TIME_STYLE);
    }

    public static String TimestampToString(Timestamp ts, String format) {
        return dateToString(ts, format);
    }

    public static String TimestampToStr(Timestamp ts) {
        return dateToString(ts, DATE_TIME_STYLE);
    }

    public static long str2Long(String time) {
        Date d = parse(time);
        // Seconds, not milliseconds, since 1970; 0 when the text does not parse.
        return d == null ? 0L : d.getTime() / 1000L;
    }

    /** Seconds since 1970 as a date-time text. */
    public static String long2DateTime(Long seconds) {
        // A null value gives the 1970 epoch shown in the device zone.
        return dateToString(new Date((seconds == null ? 0L : seconds) * 1000L), DATE_TIME_STYLE);
    }

    /** Milliseconds since 1970 as a date-time text. */
    public static String long2Time(Long millis) {
        return dateToString(new Date(millis == null ? 0L : millis), DATE_TIME_STYLE);
    }

    /** Milliseconds since 1970 in the server's zoned form, e.g. 2024-05-01T08:00:00.000+08:00. */
    public static String longToStrTZ(Long millis) {
        return longToStrTZ2(millis);
    }

    public static String longToStrTZ2(Long millis) {
        // XXX writes the device's offset as +08:00, or Z at UTC, and SSS keeps the milliseconds.
        return dateToString(new Date(millis == null ? 0L : millis), "yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }

    /** "y-M-d h:m:s" of a time text, as the date pickers split it. */
    public static String getTimeFromLocalTime(String time) {
        Date d = parse(time);
        // An unparsable text gives the current time instead of an empty one.
        return d == null ? getNowTimeString() : dateToString(d, DATE_TIME_STYLE);
    }

    public static String getNowTimeString() {
        return dateToString(new Date(), DATE_TIME_STYLE);
    }

    public static String getTodayNow() {
        return getNowTimeString();
    }

    public static String getTodayStart() {
        return format(dayStart(Calendar.getInstance()));
    }

    public static String getTodayEnd() {
        return format(dayEnd(Calendar.getInstance()));
    }

    public static String getTodayEndLite() {
        return getTodayEnd();
    }

    /** Start of the range "全部". */
    public static String getTimeStart() {
        return "2000-01-01 00:00:00";
    }

    public static String getTimeAfterNowSecond(long seconds) {
        // A negative count of seconds goes back in time.
        return dateToString(new Date(currentTimeMillis() + seconds * 1000L), DATE_TIME_STYLE);
    }

    public static String getTimeAfterSecond(String time, int seconds) {
        Calendar c = calendar(time);
        // Calendar.add carries into minutes, hours and days; e.g. "2024-05-01 23:59:30" plus 45
        // seconds gives "2024-05-02 00:00:15".
        c.add(Calendar.SECOND, seconds);
        return format(c);
    }

    /** Now moved by days; with start the start of that day. */
    public static String getTimeAfterNow(long days, boolean start) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, (int) days);
        // Without start the time of day is kept; e.g. -7 at 15:20 gives 15:20 seven days ago.
        return format(start ? dayStart(c) : c);
    }

    public static String getTimeFromNowStart(long days) {
        return getTimeAfterNow(days, true);
    }

    public static String getNextStart(int days) {
        return getTimeAfterNow(days, true);
    }

    public static String getNextEnd(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(dayEnd(c));
    }

    private static Calendar weekStart(Calendar c) {
        // The number of days back to Monday: (DAY_OF_WEEK + 5) % 7 is 0 for Monday (2), 5 for
        // Saturday (7) and 6 for Sunday (1), so weeks start on Monday whatever the locale's first
        // day.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return dayStart(c);
    }

    public static String getWeekStart() {
        return format(weekStart(Calendar.getInstance()));
    }

    public static String getWeekEnd() {
        return getWeekEnd(getNowTimeString());
    }

    /** Sunday 23:59:59 of the week (Monday first) that holds time. */
    public static String getWeekEnd(String time) {
        Calendar c = weekStart(calendar(time));
        // Monday plus 6 days is the Sunday.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return format(dayEnd(c));
    }

    public static String getMonthStart() {
        return getMonthStart(getNowTimeString());
    }

    public static String getMonthStart(String time) {
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(dayStart(c));
    }

    public static String getMonthEnd() {
        return getMonthEnd(getNowTimeString());
    }

    public static String getMonthEnd(String time) {
        Calendar c = calendar(time);
        // getActualMaximum gives this month's length, from 28 to 31, leap years included.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(dayEnd(c));
    }

    public static String getLastMonthStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Going back a month from the 1st lands on the 1st of last month, across a year change as
        // well.
        c.add(Calendar.MONTH, -1);
        return format(dayStart(c));
    }

    public static String getLastMonthEnd() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The day before this month's 1st is the last day of last month, whatever its length.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(dayEnd(c));
    }

    private static Calendar seasonStart(int seasonsBack) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Integer division rounds the zero-based month down to the first month of its quarter;
        // e.g. August (7) gives 7 / 3 * 3 = 6, July.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        // add carries across years, so one quarter back from January gives October of the year
        // before.
        c.add(Calendar.MONTH, -3 * seasonsBack);
        return dayStart(c);
    }

    public static String getSeasonStart() {
        return format(seasonStart(0));
    }

    public static String getLastSeasonStart() {
        return format(seasonStart(1));
    }

    public static String getLastSeasonEnd() {
        Calendar c = seasonStart(0);
        // Last quarter ends the day before this quarter's first day.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(dayEnd(c));
    }

    public static String getYearStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return format(dayStart(c));
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getYear(Timestamp ts) {
        return ts == null ? "" : dateToString(ts, "yyyy");
    }

    public static String getMonth(Timestamp ts) {
        return ts == null ? "" : dateToString(ts, "MM");
    }

    private static Calendar mondayFirst() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // Monday first and a first week of at least one day put the 1st in week 1 and start a new
        // week on each Monday; e.g. in a month that starts on a Sunday, Monday the 2nd is in week
        // 2.
        c.setMinimalDaysInFirstWeek(1);
        return c;
    }

    /** Week of its month (from 1, weeks start on Monday) that holds time. */
    public static int getMonthWeekInt(String time) {
        Calendar c = mondayFirst();
        Date d = parse(time);
        if (d != null) c.setTime(d);
        return c.get(Calendar.WEEK_OF_MONTH);
    }

    /** The starts of the weeks of time's month: the 1st, then each Monday of that month. */
    public static List<String> getWeekTimeList(String time) {
        List<String> list = new ArrayList<>();
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        dayStart(c);
        int month = c.get(Calendar.MONTH);
        list.add(format(c));
        // The 1st is listed whatever its weekday, and the walk starts on the 2nd, so a month that
        // begins on a Monday lists that day once.
        c.add(Calendar.DAY_OF_MONTH, 1);
        while (c.get(Calendar.MONTH) == month) {
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) list.add(format(c));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** "MM.dd" of each day from start to end, both included. */
    public static List<String> getWeekStrList(String startTime, String endTime) {
        List<String> list = new ArrayList<>();
        Calendar c = dayStart(calendar(startTime));
        Date end = parse(endTime);
        // An unparsable end lists only the start day and an end before the start lists none; the
        // list never grows past 366 days.
        long endMillis = end == null ? c.getTimeInMillis() : end.getTime();
        while (c.getTimeInMillis() <= endMillis && list.size() < 366) {
            list.add(dateToString(c.getTime(), "MM.dd"));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Weekday name of a time text, e.g. 周一. */
    public static String getWeek(String time) {
        Date d = parse(time);
        // An unparsable text gives an empty name.
        if (d == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Display forms; like getTime, they leave text that does not parse unchanged.
     */
    public static String getFTBTimeShort(String time) {
        return getTime(time, "yyyy.MM.dd HH:mm");
    }

    public static String getFTBTimeShortShort(String time) {
        return getTime(time, "yyyy.MM.dd");
    }

    public static String getFTBTimeShortMDHM(String time) {
        return getTime(time, "MM.dd HH:mm");
    }

    public static String getFTBTimeShortYMDHM(String time) {
        return getTime(time, "yyyy.MM.dd HH:mm");
    }

    public static String getFTBTimeYMD(String time) {
        return getTime(time, "yyyy年MM月dd日");
    }

    public static String getFTBTimeYR(String time) {
        return getTime(time, "MM月dd日");
    }

    public static String getTimeShort(String time) {
        return getTime(time, "yyyy-MM-dd");
    }

    public static String getTimeShortShort(String time) {
        return getTime(time, "yyyy-MM-dd");
    }

    public static String getTimeYM(String time) {
        return getTime(time, "yyyy.MM");
    }

    public static String getTimeNearBySelect(String time) {
        return getTime(time, "MM.dd HH:mm:ss");
    }

    public static String getHour(String time) {
        return getTime(time, "HH:mm");
    }

    public static String getHMS(String time) {
        return getTime(time, "HH:mm:ss");
    }

    public static String getSM(String time) {
        return getTime(time, "HH:mm");
    }

    /** A play length in milliseconds as mm:ss (hh:mm:ss from an hour on). */
    public static String getPlaySM(long millis) {
        long s = Math.max(0, millis / 1000);
        // e.g. 3723000 ms is 3723 s, shown as 01:02:03; 75000 ms is 01:15; a negative value counts
        // as 0.
        if (s >= 3600) return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /** Transport-system times come as seconds since 1970 or as text. */
    public static String getWjTime(String time) {
        // A text of 9 to 11 digits is read as seconds since 1970 and cut to its first 16
        // characters, "yyyy-MM-dd HH:mm"; any other text goes through getTime.
        if (time != null && time.matches("\\d{9,11}")) return long2DateTime(Long.parseLong(time)).substring(0, 16);
        return getTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String getWjTimeYMDHS(String time) {
        return getTime(time, "yyyy.MM.dd HH:mm:ss");
    }
}
