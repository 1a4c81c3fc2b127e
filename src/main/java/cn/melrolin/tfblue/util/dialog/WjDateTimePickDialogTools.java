/*
 * Runs a dialog with two date pickers and two hour wheels for a start and an end time. It keeps
 * the choice as yyyy-MM-dd HH:mm:ss strings, with the start ending in :00:00 and the end in
 * :59:59, plus month-day-hour labels and relative-day labels. dateTimePicKDialog binds the views
 * and calls init to parse or default both calendars. Every later date or hour change goes through
 * onDateChanged, which rewrites the side marked by the view's tag. Confirming either shows a toast
 * or writes the range to the CircleText, calls both listener methods and dismisses the dialog.
 */
package cn.melrolin.tfblue.util.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.CircleText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 起止日期时间选择控件
 */
public class WjDateTimePickDialogTools implements DatePicker.OnDateChangedListener, NumberPicker.OnValueChangeListener {
    private DatePicker datePicker, datepicker2;
    private NumberPicker hour, hour2;
    private AlertDialog alertDialog;
    private Activity activity;
    /**
     * Both stay null when the constructor rejects its arguments. init then fills them from the
     * current hour, and onDateChanged overwrites them on each picker change.
     */
    private String startTime, endTime;
    private Calendar calendarStart, calendarEnd, calendarNow;// 获取日历对象
    private TextView startDate, endDate, startWeek, endWeek;

    /**
     * 日期控件初始化时间
     *
     * @param startTime
     * @param endTime
     */
    public WjDateTimePickDialogTools(Activity activity, String startTime, String endTime) {
        this.activity = activity;
        // The initial values are kept only if both are non-null and neither contains 日期. If either
        // check fails, neither value is kept, so init defaults both sides.
        if (startTime != null && endTime != null
                && !startTime.contains("日期") && !endTime.contains("日期")) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Needs hour and hour2 already assigned, because they are configured here; dateTimePicKDialog
     * finds them before calling this. The DatePicker arguments only get focus and tag settings,
     * while the fields datePicker and datepicker2 are the ones read later.
     */
    public void init(View view, DatePicker datePicker3, DatePicker datePicker2) {
        startDate = (TextView) view.findViewById(R.id.startDate);
        endDate = (TextView) view.findViewById(R.id.endDate);
        startWeek = (TextView) view.findViewById(R.id.startWeek);
        endWeek = (TextView) view.findViewById(R.id.endWeek);
        calendarNow = Calendar.getInstance(Locale.CHINA);

        // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
        // values change by scrolling rather than typing.
        datePicker3.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePicker2.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        hour.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        hour2.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        // Tag 11 marks the start pickers and tag 22 the end pickers. onValueChange and
        // onDateChanged compare getTag() with these boxed Integers to choose the side.
        datePicker3.setTag(11);
        datePicker2.setTag(22);
        hour.setTag(11);
        hour2.setTag(22);

        hour.setMaxValue(23);
        hour.setMinValue(0);
        hour2.setMaxValue(23);
        hour2.setMinValue(0);

        calendarStart = Calendar.getInstance(Locale.CHINA);// 获取日历对象
        // A supplied start string is parsed into calendarStart. Otherwise calendarStart stays at
        // now and startTime is built from the current hour: at 14:35 it ends in ' 14:00:00', and
        // the end default below ends in ' 14:59:59'.
        if (startTime != null && !"".equals(startTime)) {
            calendarStart = getCalendarByInintData2(startTime);
        } else {
            startTime = getTime(calendarStart) + ":00:00";
        }
        startDate.setText(getTimeMD(calendarStart));
        startWeek.setText(getWeek(calendarNow, calendarStart));

        calendarEnd = Calendar.getInstance(Locale.CHINA);// 获取日历对象
        if (endTime != null && !"".equals(endTime)) {
            calendarEnd = getCalendarByInintData2(endTime);
        } else {
            endTime = getTime(calendarEnd) + ":59:59";
        }
        endDate.setText(getTimeMD(calendarEnd));
        endWeek.setText(getWeek(calendarNow, calendarEnd));
    }

    /**
     * @param calendarNow 当前时间
     * @param calendar    比较时间
     * @return
     */
    public static String getWeek(Calendar calendarNow, Calendar calendar) {
        // Today, yesterday and tomorrow are detected by DAY_OF_YEAR only when both calendars share
        // a year, so across a year boundary the weekday name is returned instead. For example,
        // current day 100 with day 99 gives 昨天, while day 98 gives the weekday.
        if (calendarNow == null) {
            calendarNow = Calendar.getInstance(Locale.CHINA);
        }
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = calendarNow.get(Calendar.YEAR);
        int currentDay = calendarNow.get(Calendar.DAY_OF_YEAR);

        if (year == currentYear) {
            if (day == currentDay) {
                return "今天";
            } else if (currentDay - day == 1) {
                return "昨天";
            } else if (day - currentDay == 1) {
                return "明天";
            }
        }
        int whichDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (whichDay == Calendar.MONDAY) {
            return "周一";
        } else if (whichDay == Calendar.TUESDAY) {
            return "周二";
        } else if (whichDay == Calendar.WEDNESDAY) {
            return "周三";
        } else if (whichDay == Calendar.THURSDAY) {
            return "周四";
        } else if (whichDay == Calendar.FRIDAY) {
            return "周五";
        } else if (whichDay == Calendar.SATURDAY) {
            return "周六";
        } else if (whichDay == Calendar.SUNDAY) {
            return "周日";
        }
        return "" + whichDay;
    }

    /**
     * 弹出日期时间选择框方法
     *
     * @param startEnd          时间轴
     * @param dateClickListener 回调监听
     * @return
     */
    public AlertDialog dateTimePicKDialog(CircleText startEnd, WjDateTimePickDialogTools.onDateClickListener dateClickListener) {
        // The four picker fields are assigned before init because init dereferences hour and
        // hour2, and the listeners registered below read all four fields.
        LayoutInflater inflater = activity.getLayoutInflater();
        View dateTimeLayout = inflater.inflate(R.layout.wj_widget_date_and_timepicter, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        datepicker2 = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker2);
        hour = (NumberPicker) dateTimeLayout.findViewById(R.id.hour);
        hour2 = (NumberPicker) dateTimeLayout.findViewById(R.id.hour2);
        init(dateTimeLayout, datePicker, datepicker2);
        alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setView(dateTimeLayout)
                .show();

        Button btn_cancel_date_select = (Button) dateTimeLayout.findViewById(R.id.cancel);
        Button btn_go_to_check_date = (Button) dateTimeLayout.findViewById(R.id.ok);
        btn_go_to_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dots become dashes before parsing, and a string TimeUtils.StringToTimestamp
                // cannot parse yields null and counts as 0. Equal times pass. A start of '
                // 10:00:00' with an end of ' 09:59:59' on the same day gives t1 > t2, so only the
                // toast shows and the dialog stays open.
                Date s1 = TimeUtils.StringToTimestamp(startTime.replace(".", "-"));
                long t1 = s1 == null ? 0 : TimeUtils.StringToTimestamp(startTime.replace(".", "-")).getTime();
                Date s2 = TimeUtils.StringToTimestamp(endTime.replace(".", "-"));
                long t2 = s2 == null ? 0 : TimeUtils.StringToTimestamp(endTime.replace(".", "-")).getTime();
                if (t1 > t2) {
                    ToastUtils.showOnceShort(activity, "起始日期不能大于结束日期");
                } else {
                    if (null != startEnd) {
                        startEnd.setText(TimeUtils.getFTBTimeShortShort(startTime) + " - "
                                + TimeUtils.getFTBTimeShortShort(endTime));
                    }
                    // Both listener overloads run, one after the other, on each accepted
                    // confirmation; the second also passes the current label texts.
                    if (null != dateClickListener) {
                        dateClickListener.ok(startTime, endTime);
                    }
                    if (null != dateClickListener) {
                        dateClickListener.ok(startTime, startDate.getText().toString(), startWeek.getText().toString(),
                                endTime, endDate.getText().toString(), endWeek.getText().toString());
                    }
                    // The dialog is dismissed only for a valid range; the cancel button below
                    // dismisses it without writing anything.
                    alertDialog.dismiss();
                }
            }
        });
        btn_cancel_date_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //设置DatePicker只显示当前日期之前的日期
        datePicker.setMaxDate(System.currentTimeMillis());
        datepicker2.setMaxDate(System.currentTimeMillis());
        hour.setOnValueChangedListener(this);
        hour2.setOnValueChangedListener(this);
        // The initial dates come from calendarStart and calendarEnd, with this as the change
        // listener, so a parsed start string opens the start picker on that date.
        datePicker.init(calendarStart.get(Calendar.YEAR),
                calendarStart.get(Calendar.MONTH),
                calendarStart.get(Calendar.DAY_OF_MONTH), this);
        datepicker2.init(calendarEnd.get(Calendar.YEAR),
                calendarEnd.get(Calendar.MONTH),
                calendarEnd.get(Calendar.DAY_OF_MONTH), this);
        // The hour wheels open on the parsed or default hours, inside the 0 to 23 range set in
        // init.
        hour.setValue(calendarStart.get(Calendar.HOUR_OF_DAY));//小时选择赋值
        hour2.setValue(calendarEnd.get(Calendar.HOUR_OF_DAY));//小时选择赋值
        return alertDialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // An hour change carries no date, so the matching date picker is passed on with dummy
        // zeros. onDateChanged ignores its numeric arguments and reads the pickers and hour wheels
        // directly.
        if (picker.getTag().equals(11)) {
            onDateChanged(datePicker, 0, 0, 0);
        } else if (picker.getTag().equals(22)) {
            onDateChanged(datepicker2, 0, 0, 0);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Any tag other than 11 is handled as the end side. With the start hour wheel at 9,
        // startTime becomes the picker date plus ' 09:00:00'; the end side uses hour2 and
        // ':59:59'. The week label uses a calendar whose date is copied from the picker and whose
        // time of day stays at now.
        if (view.getTag().equals(11)) {
            // 获取选择时间:时间格式化显示
            startTime = getTime(datePicker, true) + ":00:00";
            startDate.setText(getTimeMD(datePicker, true));
            Calendar calendar = Calendar.getInstance(Locale.CHINA);// 获取日历对象
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            startWeek.setText(getWeek(calendarNow, calendar));
        } else {
            // 获取选择时间:时间格式化显示
            endTime = getTime(datepicker2, false) + ":59:59";
            endDate.setText(getTimeMD(datepicker2, false));
            Calendar calendar = Calendar.getInstance(Locale.CHINA);// 获取日历对象
            calendar.set(datepicker2.getYear(), datepicker2.getMonth(), datepicker2.getDayOfMonth());
            endWeek.setText(getWeek(calendarNow, calendar));
        }
    }

    /**
     * Minutes 0 and 59 are set, but the yyyy-MM-dd HH pattern drops them, so only the date and the
     * matching hour wheel affect the result.
     */
    private String getTime(DatePicker timePicker, boolean isStart) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);// 获取日历对象
        if (isStart) {
            calendar.set(timePicker.getYear(), timePicker.getMonth(),
                    timePicker.getDayOfMonth(), hour.getValue(), 0);
        } else {
            calendar.set(timePicker.getYear(), timePicker.getMonth(),
                    timePicker.getDayOfMonth(), hour2.getValue(), 59);
        }
        return getTime(calendar);
    }

    /**
     * Builds the same calendar as getTime(DatePicker, boolean) and formats it through
     * getTimeMD(Calendar), so hour wheel 9 gives a label ending in 09时.
     */
    private String getTimeMD(DatePicker timePicker, boolean isStart) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);// 获取日历对象
        if (isStart) {
            calendar.set(timePicker.getYear(), timePicker.getMonth(),
                    timePicker.getDayOfMonth(), hour.getValue(), 0);
        } else {
            calendar.set(timePicker.getYear(), timePicker.getMonth(),
                    timePicker.getDayOfMonth(), hour2.getValue(), 59);
        }
        return getTimeMD(calendar);
    }

    /**
     * The output stops at the hour; callers append ':00:00' or ':59:59' to complete it.
     */
    private String getTime(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        return sdf.format(calendar.getTime());
    }

    public static String getTimeMD(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH时");
        return sdf.format(calendar.getTime());
    }

    /**
     * 实现将 yyyy.MM.dd 形式的日期分拆成年月日 并赋值给calendar
     *
     * @param initTime
     * @return
     */
    private Calendar getCalendarByInintData(String initTime) {
        // Splits at the first dot, then splits the remainder at its first dot. The month is
        // reduced by 1 because Calendar months count from 0. The time of day stays at now, and a
        // string without dots leaves empty parts that make Integer.valueOf throw
        // NumberFormatException.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        // 拆分成年 月 日,并赋值给calendar
        String yearStr = spliteString(initTime, ".", "index", "front"); // 年份
        String monthAndDay = spliteString(initTime, ".", "index", "back"); // 月日

        String monthStr = spliteString(monthAndDay, ".", "index", "front"); // 月
        String dayStr = spliteString(monthAndDay, ".", "index", "back"); // 日

        calendar.set(Integer.valueOf(yearStr.trim()).intValue(),
                Integer.valueOf(monthStr.trim()).intValue() - 1, Integer
                        .valueOf(dayStr.trim()).intValue());
        return calendar;
    }

    /**
     * 实现将初始日期时间 yyyy-MM-dd HH:mm:ss 分拆成年月日时分秒 并赋值给calendar
     *
     * @param initTime
     * @return
     */
    private Calendar getCalendarByInintData2(String initTime) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The string is passed through TimeUtils.getTimeFromLocalTime before being split at its
        // first space into a date part and a time part.
        initTime = TimeUtils.getTimeFromLocalTime(initTime);
        // 拆分成年 月 日 时 分 秒,并赋值给calendar
        String date = spliteString(initTime, " ", "index", "front"); // 日期
        String time = spliteString(initTime, " ", "index", "back"); // 时间

        String yearStr = spliteString(date, "-", "index", "front"); // 年份
        String monthAndDay = spliteString(date, "-", "index", "back"); // 月日

        String monthStr = spliteString(monthAndDay, "-", "index", "front"); // 月
        String dayStr = spliteString(monthAndDay, "-", "index", "back"); // 日

        // For the time part '08:30:15', hourStr is '08', minuteStr first holds '30:15', secondStr
        // takes '15' from it, and minuteStr is then cut to '30'. A missing field leaves an empty
        // string, which makes Integer.valueOf throw.
        String hourStr = spliteString(time, ":", "index", "front");// 时
        String minuteStr = spliteString(time, ":", "index", "back");// 分秒
        String secondStr = spliteString(minuteStr, ":", "index", "back");// 秒
        minuteStr = spliteString(minuteStr, ":", "index", "front");// 分

        calendar.set(Integer.valueOf(yearStr.trim()).intValue(),
                Integer.valueOf(monthStr.trim()).intValue() - 1, Integer
                        .valueOf(dayStr.trim()).intValue(), Integer
                        .valueOf(hourStr.trim()).intValue(), Integer
                        .valueOf(minuteStr.trim()).intValue(), Integer
                        .valueOf(secondStr.trim()).intValue());
        return calendar;
    }

    /**
     * 截取子串
     *
     * @param srcStr       源串
     * @param pattern      匹配模式
     * @param indexOrLast
     * @param frontOrBack
     * @return
     */
    public static String spliteString(String srcStr, String pattern,
                                      String indexOrLast, String frontOrBack) {
        // 'index' picks the first match and any other value the last; 'front' returns the text
        // before it and any other value the text after it. Skipping one character past the match
        // assumes a one-character pattern: ('08:30:15', ':', 'index', 'back') gives '30:15'. With
        // no match the result is an empty string either way.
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

    /**
     * 获取系统时间
     */
    public static String getCurrentTime() {
        //获取Date
        Date date = new Date(TimeUtils.currentTimeMillis());
        //输出格式
        SimpleDateFormat dFormat = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        // The same Date is formatted twice, once for standard output and once for the return
        // value.
        System.out.println(dFormat.format(date));
        return dFormat.format(date);
    }

    /**
     * 获取若干分钟之前的时间
     *
     * @return
     */
    public static String getCurrentTimen(int minutes) {
        // Multiplying by 60000L keeps the arithmetic in long, so large minute counts do not
        // overflow int. 30 minutes subtracts 1,800,000 ms, and a negative count moves the time
        // forward.
        long yourmilliseconds = TimeUtils.currentTimeMillis() - minutes * 60000L;
        //获取Date
        Date date = new Date(yourmilliseconds);
        //输出格式
        SimpleDateFormat dFormat = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        System.out.println(dFormat.format(date));
        return dFormat.format(date);
    }

    /**
     * 获取系统第二天时间
     *
     * @return
     */
    public static String getTomorrowCurrentTime() {
        // 24 * 60 * 60 * 1000 is 86,400,000, which fits in int; the step is a fixed 24 hours of
        // milliseconds rather than a calendar day.
        long yourmilliseconds = TimeUtils.currentTimeMillis() + 24 * 60 * 60 * 1000;
        //获取Date
        Date date = new Date(yourmilliseconds);
        //输出格式
        SimpleDateFormat dFormat = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        System.out.println(dFormat.format(date));
        return dFormat.format(date);
    }

    /**
     * 获取若干小时之后的时间
     *
     * @return
     */
    public static String getTomorrowCurrentTime(int hour) {
        // hour * 3600000L is computed as long, so 2 hours adds 7,200,000 ms.
        long yourmilliseconds = TimeUtils.currentTimeMillis() + hour * 3600000L;
        //获取Date
        Date date = new Date(yourmilliseconds);
        //输出格式
        SimpleDateFormat dFormat = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        System.out.println(dFormat.format(date));
        return dFormat.format(date);
    }

    /**
     * 获取若干分钟之后的时间
     *
     * @return
     */
    public static String getTomorrowCurrentTimeMis(int mis) {

        // mis is a minute count, so 15 adds 900,000 ms.
        long yourmilliseconds = TimeUtils.currentTimeMillis() + mis * 60000L;
        //获取Date
        Date date = new Date(yourmilliseconds);
        //输出格式
        SimpleDateFormat dFormat = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        System.out.println(dFormat.format(date));
        return dFormat.format(date);
    }

    /**
     * 时间点击回调事件
     */
    public interface onDateClickListener {

        /**
         * ok点击之后
         *
         * @param startTime start
         * @param endTime   end
         */
        void ok(String startTime, String endTime);

        /**
         * ok点击之后
         *
         * @param startTime start
         * @param startDate 开始日期显示文本
         * @param startWeek 开始星期(具体 如今天，周日）
         * @param endTime   end
         * @param endDate   结束日期显示文本
         * @param endWeek   结束星期(具体 如今天，周日）
         */
        void ok(String startTime, String startDate, String startWeek,
                String endTime, String endDate, String endWeek);
    }
}
