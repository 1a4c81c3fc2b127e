/*
 * Shows an alert dialog with a date picker and a 24-hour time picker, and hands the chosen
 * date-time to a CallBack as a formatted string when OK is pressed. dateTimePicKDialog stores the
 * limits and inflates the layout. It then seeds both pickers through init, from initDateTime or
 * the current clock, shows the dialog and runs onDateChanged once. Every later date or time change
 * also lands in onDateChanged, which nudges the hour, clamps against minDate and maxDate, rewrites
 * the shared dateTime field and puts it in the dialog message. onDateChanged reads ad and
 * timePicker, so it may only run after dateTimePicKDialog has built them; static helpers split
 * strings and format times relative to the clock.
 */
package cn.melrolin.tfblue.util.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickDialogTools3 implements
        DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private AlertDialog ad;
    /**
     * Seed text for the pickers and for the dialog's first message; null or empty means the
     * pickers start from the current clock.
     */
    private String initDateTime;
    private Activity activity;

    private TimePicker timePicker;

    /**
     * Last formatted selection, rewritten by every onDateChanged and sent to CallBack.onCheck on
     * OK; it stays null until the first onDateChanged.
     */
    private String dateTime;

    /**
     * Epoch-millisecond limits. A maxDate of 0 or less turns off the upper check, while minDate is
     * compared as is, so 0 lets any later time pass.
     */
    long maxDate = 0;
    long minDate = 0;

    public interface CallBack {
        void onCheck(String date);
    }

    /**
     * Only stores its arguments; no views exist until dateTimePicKDialog runs.
     */
    public DateTimePickDialogTools3(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    /**
     * Has an effect only after dateTimePicKDialog has assigned datePicker; before that the null
     * check makes it a no-op.
     */
    public void hideDate() {
        if (datePicker != null) {
            datePicker.setVisibility(View.GONE);
        }
    }

    /**
     * With a non-empty initDateTime, the date and time come from getCalendarByInintData; otherwise
     * they come from the current clock, and initDateTime is replaced by a text built from the
     * clock fields for the dialog message. The time picker gets only the hour and minute, so
     * seconds are dropped.
     */
    public void init(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        if (initDateTime == null || "".equals(initDateTime)) {
            initDateTime = calendar.get(Calendar.YEAR) + " "
                    + calendar.get(Calendar.MONTH) + " "
                    + calendar.get(Calendar.DAY_OF_MONTH) + "  "
                    + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                    + calendar.get(Calendar.MINUTE)
                    + calendar.get(Calendar.SECOND);
        } else
            calendar = this.getCalendarByInintData(initDateTime);

        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);

        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public AlertDialog dateTimePicKDialog(final CallBack callBack,
                                          long minDate, long maxDate) {
        // The limits are stored before anything can call onDateChanged, which reads them.
        this.maxDate = maxDate;
        this.minDate = minDate;
        View dateTimeLayout = activity
                .getLayoutInflater().inflate(
                        R.layout.widget_date_and_timepicter, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        // init runs before the time-change listener is attached, so seeding the hour and minute
        // does not call onDateChanged while ad is still null.
        init(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        ad = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle("请选择稍后拨打的时间")
                .setMessage(initDateTime)
                .setView(dateTimeLayout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Sends whatever dateTime holds at the moment of the click, which
                        // onDateChanged keeps current.
                        if (callBack != null)
                            callBack.onCheck(dateTime);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

        // This first pass computes dateTime and the message from the seeded pickers, so pressing
        // OK without any change still sends a value; the zero arguments are never read.
        onDateChanged(null, 0, 0, 0);
        // The picker's own upper bound is set only when a positive maxDate was given, matching the
        // check in onDateChanged.
        if (maxDate > 0)
            datePicker.setMaxDate(maxDate);
        return ad;
    }

    /**
     * Both listeners funnel into one recomputation; the zeros are ignored because onDateChanged
     * reads the pickers directly.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // Starts from now, so the seconds and milliseconds of the current clock stay in the
        // result; the set call below leaves those fields alone.
        Calendar calendar = Calendar.getInstance();
        Integer hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        // Only hour 13 passes this test, and it is moved to 14 with the minute kept, so 13:25
        // becomes 14:25. At hour 12 the minute is forced to 0, so 12:40 becomes 12:00. Both
        // results are written back to the picker.
        if (hour > 12 && hour < 14) {
            hour = 14;
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        } else if (hour == 12) {
            minute = 0;
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

        // The date comes from the picker itself, not from the callback arguments, which are zero
        // when the call comes from onTimeChanged or dateTimePicKDialog.
        calendar.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(), hour, minute);
        long usetime = calendar.getTime().getTime();
        if (0 != usetime) {
            // Both limits reset to today, not to the limit's own value. Above maxDate the time
            // becomes today 18:00, and below minDate it becomes the current minute. With maxDate
            // left at 0, there is no upper limit.
            if (maxDate > 0 && usetime > maxDate) {
                //设置到最大
                Calendar now = Calendar.getInstance();
                // The calendar and the picker are both updated, so the stored result and the
                // visible time agree.
                calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 18, 0);
                timePicker.setCurrentHour(18);
                timePicker.setCurrentMinute(0);
            } else if (usetime < minDate) {
                //设置到最小
                Calendar now = Calendar.getInstance();
                calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
                timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
            }
        }

        // Formats with the pattern TimeUtils.getDateTimeStyle returns; this one string is both the
        // callback value and the new message.
        dateTime = new SimpleDateFormat(TimeUtils.getDateTimeStyle()).format(calendar.getTime());

        ad.setMessage(dateTime);
    }

    /**
     * After TimeUtils.getTimeFromLocalTime, expects text shaped as year-month-day, a space, then
     * hour:minute:second. The month is reduced by one because Calendar months start at 0, so a
     * month part of 03 sets index 2. A missing piece leaves spliteString's empty result, and
     * Integer.valueOf then throws NumberFormatException.
     */
    private Calendar getCalendarByInintData(String initDateTime) {
        Calendar calendar = Calendar.getInstance();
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
     * @param srcStr
     *            源串
     * @param pattern
     *            匹配模式
     * @param indexOrLast
     *            "index" 取第一次出现的位置，否则取最后一次出现的位置
     * @param frontOrBack
     *            "front" 取匹配位置之前的部分，否则取之后的部分
     * @return 截取结果，未匹配时为空串
     */
    public static String spliteString(String srcStr, String pattern,
                                      String indexOrLast, String frontOrBack) {
        // For the "back" case, the result starts one character past the match start, which fits
        // the one-character separators used here. With srcStr a-b-c and pattern -, index/front
        // gives a and index/back gives b-c.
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
        // Prints the formatted time to standard output and returns a second formatting of the same
        // instant.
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
        // Subtracts n minutes: n = 5 removes 300000 ms, and a negative n moves forward.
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
        // Adds a fixed 86400000 ms, exactly 24 hours of clock time.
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
        // Adds min hours, not minutes: min = 2 adds 7200000 ms.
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
        // Adds n minutes: n = 5 adds 300000 ms.
        time += n * 60 * 1000L;
        SimpleDateFormat formatter = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date curDate = new Date(time);
        System.out.println(formatter.format(curDate));
        String strTime = formatter.format(curDate);
        return strTime;
    }

}
