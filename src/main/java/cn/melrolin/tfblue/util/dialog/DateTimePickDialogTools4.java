/*
 * Shows a dialog with two date pickers and two 24-hour time pickers for choosing a start and an
 * end date-time, and reports the pair to a CircleText and an onDateClickListener. The start pair
 * is tagged 11 and the end pair 22, so the single listener implementation can tell which half
 * changed. dateTimePicKDialog assigns the pickers and lets init fill the labels from the
 * constructor strings or the clock. It then shows the dialog, wires its own OK and cancel buttons,
 * caps both date pickers at the current time and seeds all four pickers. Each change rewrites
 * startTime or endTime and its labels; OK rejects a start later than the end, and otherwise calls
 * back and dismisses.
 */
package cn.melrolin.tfblue.util.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.CircleText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickDialogTools4 implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private DatePicker datepicker2;
    private AlertDialog ad;
    private Activity activity;
    /**
     * Holds the constructor string until a picker change rewrites it in yyyy-MM-dd HH:mm:ss form;
     * endTime follows the same rule.
     */
    private String startTime;
    private String endTime;
    private TimePicker timepicker;
    private TimePicker timepicker2;
    /**
     * Reference point for the getWeek labels, taken once in init.
     */
    private Calendar calendarNow;
    private Calendar calendarStart;
    private Calendar calendarEnd;
    private TextView startDate;
    private TextView endDate;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView startWeek;
    private TextView endWeek;

    public DateTimePickDialogTools4(Activity activity, String startTime, String endTime) {
        this.activity = activity;
        // The two strings are kept only together: each must be non-null and free of the text 日期
        // (date). Otherwise both stay null, and init falls back to the current time.
        if (null != startTime && null != endTime && !startTime.contains("日期") && !endTime.contains("日期")) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Requires timepicker and timepicker2 to be assigned first, since it sets their focus and
     * tags. Each half is parsed from its string when present; otherwise it is taken from now and
     * written back as yyyy-MM-dd HH:mm:ss text. The date, weekday and HH:mm labels are then filled
     * from the resulting calendars.
     */
    public void init(View layout, DatePicker datePicker, DatePicker datepicker2) {
        startDate = (TextView) layout.findViewById(R.id.startDate);
        endDate = (TextView) layout.findViewById(R.id.endDate);
        startWeek = (TextView) layout.findViewById(R.id.startWeek);
        endWeek = (TextView) layout.findViewById(R.id.endWeek);
        startTimeView = (TextView) layout.findViewById(R.id.startTimeView);
        endTimeView = (TextView) layout.findViewById(R.id.endTimeView);

        calendarNow = Calendar.getInstance(Locale.CHINA);
        // Blocking descendant focus keeps the inner fields of all four pickers from receiving
        // focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datepicker2.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        timepicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        timepicker2.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // The tags are boxed Integers, and the listeners compare with equals(11) and equals(22),
        // so a String tag such as "11" would match neither.
        datePicker.setTag(11);
        datepicker2.setTag(22);
        timepicker.setTag(11);
        timepicker2.setTag(22);


        calendarStart = Calendar.getInstance(Locale.CHINA);
        if (null == startTime || "".equals(startTime))
            startTime = getTime(calendarStart);
        else
            calendarStart = typeNomal ? getCalendarByInintData2(startTime) : getCalendarByInintData(startTime);
        startDate.setText(getTimeMD(calendarStart));
        startWeek.setText(getWeek(calendarNow, calendarStart));

        calendarEnd = Calendar.getInstance(Locale.CHINA);
        if (null == endTime || "".equals(endTime))
            endTime = getTime(calendarEnd);
        else
            calendarEnd = typeNomal ? getCalendarByInintData2(endTime) : getCalendarByInintData(endTime);
        endDate.setText(getTimeMD(calendarEnd));
        endWeek.setText(getWeek(calendarNow, calendarEnd));

        startTimeView.setText(getTimeSM(calendarStart));
        endTimeView.setText(getTimeSM(calendarEnd));
    }

    /**
     * Maps a time picker to its date picker by tag and reruns onDateChanged for that half; the
     * zero arguments are not read.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (view.getTag().equals(11)) {
            onDateChanged(datePicker, 0, 0, 0);
        } else if (view.getTag().equals(22)) {
            onDateChanged(datepicker2, 0, 0, 0);
        }
    }

    /**
     * Within the same calendar year, the same day of year is labelled 今天 (today), one day earlier
     * 昨天 (yesterday) and one day later 明天 (tomorrow); with now on day 100, day 101 yields 明天.
     * Other days, including neighbours across a year boundary, get a weekday name from
     * DAY_OF_WEEK, where 1 is Sunday and 2 to 7 are Monday to Saturday. A null calendarNow is
     * replaced with the current time.
     */
    public static String getWeek(Calendar calendarNow, Calendar calendar) {
        if (null == calendarNow)
            calendarNow = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int yearNow = calendarNow.get(Calendar.YEAR);
        int dayOfYearNow = calendarNow.get(Calendar.DAY_OF_YEAR);
        boolean isNow = year == yearNow;
        if (isNow) {
            if (dayOfYear == dayOfYearNow)
                return "今天";
            else if (dayOfYearNow - dayOfYear == 1)
                return "昨天";
            else if (dayOfYear - dayOfYearNow == 1)
                return "明天";
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (dayOfWeek >= 2) {
            switch (dayOfWeek) {
                case 2:
                    return "周一";
                case 3:
                    return "周二";
                case 4:
                    return "周三";
                case 5:
                    return "周四";
                case 6:
                    return "周五";
                case 7:
                    return "周六";
            }
        } else if (dayOfWeek == 1) {
            return "周日";
        }
        return "" + dayOfWeek;
    }

    /**
     * Chooses between getCalendarByInintData2 (true) and getCalendarByInintData (false) when init
     * parses the constructor strings.
     */
    boolean typeNomal = false;

    /**
     * Order matters here. The time pickers must exist before init reads them, and the pickers are
     * seeded at the end, after init has looked up the labels that onDateChanged writes to.
     * startEnd and dateClickListener may each be null.
     */
    public AlertDialog dateTimePicKDialog(final CircleText startEnd, final onDateClickListener dateClickListener) {
        typeNomal = true;
        View dateTimeLayout = activity.getLayoutInflater().inflate(R.layout.widget_date_and_timepicter4, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        datepicker2 = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker2);
        timepicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        timepicker.setIs24HourView(true);
        timepicker.setOnTimeChangedListener(this);
        timepicker2 = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker2);
        timepicker2.setIs24HourView(true);
        timepicker2.setOnTimeChangedListener(this);
        init(dateTimeLayout, datePicker, datepicker2);

        ad = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setView(dateTimeLayout)
                .show();
        Button cancel = (Button) dateTimeLayout.findViewById(R.id.cancel);
        Button ok = (Button) dateTimeLayout.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dots become dashes before TimeUtils.StringToTimestamp parses each end, and a
                // null parse counts as 0. So an unparsable start never blocks OK, while an
                // unparsable end blocks any positive start.
                long startTimeL = null == TimeUtils.StringToTimestamp(startTime.replace(".", "-")) ? 0 : TimeUtils.StringToTimestamp(startTime.replace(".", "-")).getTime();
                long endTimeL = null == TimeUtils.StringToTimestamp(endTime.replace(".", "-")) ? 0 : TimeUtils.StringToTimestamp(endTime.replace(".", "-")).getTime();
                // On rejection, a short toast says the start date cannot be after the end date,
                // and the dialog stays open.
                if (startTimeL > endTimeL)
                    ToastUtils.showOnceShort(activity, "起始日期不能大于结束日期");
                else {
                    if (null != startEnd) {
                        // The CircleText shows both ends shortened by
                        // TimeUtils.getFTBTimeShortShort and joined with " - ".
                        startEnd.setText(TimeUtils.getFTBTimeShortShort(startTime) + " - " + TimeUtils.getFTBTimeShortShort(endTime));
                    }
                    // Both ok overloads are called on the same listener: first with the two time
                    // strings, then with each end's time, MM月dd日 label and weekday label.
                    if (null != dateClickListener) {
                        dateClickListener.ok(startTime, endTime);
                    }
                    if (null != dateClickListener) {
                        dateClickListener.ok(startTime, startDate.getText().toString(), startWeek.getText().toString(), endTime, endDate.getText().toString(), endWeek.getText().toString());
                    }
                    // The dialog is dismissed only on a valid range; cancel dismisses it without
                    // any callback.
                    ad.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        // Both date pickers stop at the moment the dialog opens, so neither end can be set to a
        // later day.
        datePicker.setMaxDate(System.currentTimeMillis());
        datepicker2.setMaxDate(System.currentTimeMillis());

        // Seeding happens after the max date is set, with this as the date listener. The following
        // setCurrentHour and setCurrentMinute calls can reach onDateChanged through the time
        // listeners attached earlier.
        datePicker.init(calendarStart.get(Calendar.YEAR),
                calendarStart.get(Calendar.MONTH),
                calendarStart.get(Calendar.DAY_OF_MONTH), this);
        datepicker2.init(calendarEnd.get(Calendar.YEAR),
                calendarEnd.get(Calendar.MONTH),
                calendarEnd.get(Calendar.DAY_OF_MONTH), this);

        timepicker.setCurrentHour(calendarStart.get(Calendar.HOUR_OF_DAY));
        timepicker.setCurrentMinute(calendarStart.get(Calendar.MINUTE));

        timepicker2.setCurrentHour(calendarEnd.get(Calendar.HOUR_OF_DAY));
        timepicker2.setCurrentMinute(calendarEnd.get(Calendar.MINUTE));

        return ad;
    }

    /**
     * The parameters are ignored: the tag of view picks the half, and the values are read back
     * from that half's pickers. view must be one of the two tagged date pickers, since a null view
     * or tag throws here.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        long nowDate = TimeUtils.currentTimeMillis();
        // calendar is the current time and serves both as the weekday reference and as the reset
        // value below.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (view.getTag().equals(11)) {
            startTime = getTime(datePicker, timepicker);
            startDate.setText(getTimeMD(datePicker));
            Calendar calendar2 = Calendar.getInstance(Locale.CHINA);
            calendar2.set(datePicker.getYear(),
                    datePicker.getMonth(),
                    datePicker.getDayOfMonth());
            startWeek.setText(getWeek(calendar, calendar2));
            // A start later than now pulls the time picker back to the current hour and minute.
            // startTime was built before this reset, so it reflects the reset only once this
            // method runs again.
            if (nowDate < TimeUtils.StringToTimestamp(startTime).getTime()) {
                timepicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timepicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            }
            startTimeView.setText(getTimeSM(datePicker, timepicker));
        } else {
            endTime = getTime(datepicker2, timepicker2);
            endDate.setText(getTimeMD(datepicker2));
            Calendar calendar2 = Calendar.getInstance(Locale.CHINA);
            calendar2.set(datepicker2.getYear(),
                    datepicker2.getMonth(),
                    datepicker2.getDayOfMonth());
            endWeek.setText(getWeek(calendar, calendar2));
            // The end follows the same rule: a future end time is pulled back to the current hour
            // and minute.
            if (nowDate < TimeUtils.StringToTimestamp(endTime).getTime()) {
                timepicker2.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timepicker2.setCurrentMinute(calendar.get(Calendar.MINUTE));
            }
            endTimeView.setText(getTimeSM(datepicker2, timepicker2));
        }
        // Logs both current ends after every change.
        DLog.e("\uD83D\uDC36", startTime + " _ " + endTime);
    }

    /**
     * Seconds and milliseconds are not set, so they keep the clock values from
     * Calendar.getInstance. The seconds in the returned text are therefore the second at which
     * this ran.
     */
    private String getTime(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        return getTime(calendar);
    }

    /**
     * Only the year, month and day are taken; the label reads 03月07日 for month 3, day 7.
     */
    private String getTimeMD(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth());
        return getTimeMD(calendar);
    }

    /**
     * Returns the picked hour and minute as HH:mm, for example 09:05.
     */
    private String getTimeSM(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        return getTimeSM(calendar);
    }

    /**
     * This fixed pattern is the form startTime and endTime take after any picker change.
     */
    private String getTime(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    /**
     * Month and day are zero-padded to two digits each.
     */
    public static String getTimeMD(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(calendar.getTime());
    }

    public static String getTimeSM(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(calendar.getTime());
    }

    /**
     * Expects year.month.day, and the month is reduced by one for Calendar's zero-based months.
     * Hour, minute and second keep the current clock values, because only the date fields are set.
     * A missing part throws NumberFormatException from Integer.valueOf on an empty string.
     */
    private Calendar getCalendarByInintData(String initDateTime) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // 将以 "." 分隔的初始日期拆分成年 月 日
        String yearStr = spliteString(initDateTime, ".", "index", "front"); // 年份
        String surplusMDStr = spliteString(initDateTime, ".", "index", "back");
        String monthStr_ = spliteString(surplusMDStr, ".", "index", "front"); // 月份
        String dayStr_ = spliteString(surplusMDStr, ".", "index", "back"); // 日
        calendar.set(Integer.valueOf(yearStr.trim()).intValue(),
                Integer.valueOf(monthStr_.trim()).intValue() - 1,
                Integer.valueOf(dayStr_.trim()).intValue());
        return calendar;
    }

    /**
     * The input is first reshaped by TimeUtils.getTimeFromLocalTime. It is then split at the first
     * space into date and time, the date into year-month-day and the time into hour:minute:second.
     */
    private Calendar getCalendarByInintData2(String initDateTime) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        //把日期时间字符串转换为日期时间格式
        initDateTime = TimeUtils.getTimeFromLocalTime(initDateTime);
        // 将初始日期时间拆分成年 月 日 时 分 秒
        String date = spliteString(initDateTime, " ", "index", "front"); // 日期
        String time = spliteString(initDateTime, " ", "index", "back"); // 时间
        String yearStr = spliteString(date, "-", "index", "front"); // 年份
        String surplusMDStr = spliteString(date, "-", "index", "back");
        String monthStr_ = spliteString(surplusMDStr, "-", "index", "front"); // 月份
        String dayStr_ = spliteString(surplusMDStr, "-", "index", "back"); // 日
        String hourStr_ = spliteString(time, ":", "index", "front"); // 时
        String surplusMSStr = spliteString(time, ":", "index", "back");
        String minuteStr_ = spliteString(surplusMSStr, ":", "index", "front"); // 分
        String secondStr_ = spliteString(surplusMSStr, ":", "index", "back"); // 秒
        calendar.set(Integer.valueOf(yearStr.trim()).intValue(),
                Integer.valueOf(monthStr_.trim()).intValue() - 1,
                Integer.valueOf(dayStr_.trim()).intValue(),
                Integer.valueOf(hourStr_.trim()).intValue(),
                Integer.valueOf(minuteStr_.trim()).intValue(),
                Integer.valueOf(secondStr_.trim()).intValue());
        return calendar;
    }

    /**
     * 截取子串
     *
     * @param srcStr      源串
     * @param pattern     匹配模式
     * @param indexOrLast "index" 取第一次出现的位置，否则取最后一次出现的位置
     * @param frontOrBack "front" 取匹配位置之前的部分，否则取之后的部分
     * @return 截取结果，未匹配时为空串
     */
    public static String spliteString(String srcStr, String pattern,
                                      String indexOrLast, String frontOrBack) {
        // Searches for the first or last occurrence, then takes the text before or after the
        // match. The after case skips a single character, which fits the one-character separators
        // passed here.
        String result = "";
        int loc = -1;
        if (indexOrLast.equalsIgnoreCase("index")) {
            loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
        } else {
            loc = srcStr.lastIndexOf(pattern); // 最后一个匹配串的位置
        }
        if (frontOrBack.equalsIgnoreCase("front")) {
            if (loc != -1)
                result = srcStr.substring(0, loc); // 截取子串
        } else {
            if (loc != -1)
                result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
        }
        return result;
    }

    // 获取当前时间
    public static String getCurrentTime() {
        // Formats the current time twice, once for standard output and once for the return value.
        long time = TimeUtils.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date curDate = new Date(time);
        System.out.println(formatter.format(curDate));
        String strTime = formatter.format(curDate);
        return strTime;
    }

    // 获取当前时间n(min)分钟前时间
    public static String getCurrentTimen(int n) {
        long time = TimeUtils.currentTimeMillis();
        // Moves n minutes back: n = 10 subtracts 600000 ms.
        time -= n * 60 * 1000L;
        SimpleDateFormat formatter = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date curDate = new Date(time);
        System.out.println(formatter.format(curDate));
        String strTime = formatter.format(curDate);
        return strTime;
    }

    // 获取明天的当前时间
    public static String getTomorrowCurrentTime() {
        long time = TimeUtils.currentTimeMillis();
        // 1000 * 60 * 60 * 24 = 86400000 fits in an int, so the day offset is computed without
        // overflow.
        time += 1000 * 60 * 60 * 24;
        SimpleDateFormat formatter = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date curDate = new Date(time);
        System.out.println(formatter.format(curDate));
        String strTime = formatter.format(curDate);
        return strTime;
    }

    //获取当前时间几小时后
    public static String getTomorrowCurrentTime(int min) {
        long time = TimeUtils.currentTimeMillis();
        // Adds min hours: min = 3 adds 10800000 ms.
        time += min * 60 * 60 * 1000L;
        SimpleDateFormat formatter = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date curDate = new Date(time);
        System.out.println(formatter.format(curDate));
        String strTime = formatter.format(curDate);
        return strTime;
    }

    //获取当前时间几分钟后 min
    public static String getTomorrowCurrentTimeMis(int n) {
        long time = TimeUtils.currentTimeMillis();
        // Adds n minutes: n = 10 adds 600000 ms.
        time += n * 60 * 1000L;
        SimpleDateFormat formatter = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date curDate = new Date(time);
        System.out.println(formatter.format(curDate));
        String strTime = formatter.format(curDate);
        return strTime;
    }

    /**
     * Both methods are fired together on a valid OK, in declaration order, so implementors receive
     * both.
     */
    public interface onDateClickListener {
        void ok(String startTime, String endTime);

        void ok(String startTime, String startDate, String startWeek, String endTime, String endDate, String endWeek);
    }

}
