/*
 * Shows an Android dialog with two date pickers for choosing a start and end day, and reports the
 * confirmed range to a listener or writes it into a caller's TextView. A dialog overload inflates
 * the layout and optionally hides the day column, then calls init to parse the initial start and
 * end strings into calendars and fill the date and weekday labels. After that it caps both pickers
 * at a maximum date and binds them to this listener. onDateChanged rewrites startTime or endTime
 * and the labels as the user scrolls. OK checks that start is not after end before calling back
 * and dismissing. Static helpers format relative weekday labels, split strings and produce offset
 * timestamps.
 */
package cn.melrolin.tfblue.util.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.CircleText;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickDialogTools2 implements DatePicker.OnDateChangedListener {

    /**
     * Start and end pickers of the dialog most recently built; each dialog overload reassigns
     * both, so only one dialog per instance works at a time.
     */
    private DatePicker datePicker, datepicker2;
    private AlertDialog ad;
    private Calendar calendarNow, calendarStart,calendarEnd;
    /**
     * Current selection as text: either the caller's initial strings, or "yyyy-MM-dd 00:00:00" for
     * start and "yyyy-MM-dd 23:59:59" for end once init supplies defaults or a picker changes.
     */
    private String startTime,endTime;
    private Activity activity;
    private TextView startDate, endDate,startWeek,endWeek;
    private boolean onlyYM=false;
    /**
     * When true, the CircleText overload's OK skips the start-after-end check.
     */
    private boolean hideEnd=false;

    /**
     * If either string contains the placeholder word, both fields stay null, so init later
     * defaults the range to today 00:00:00 through today 23:59:59.
     */
    public DateTimePickDialogTools2(Activity activity, String startTime,String endTime) {
        this.activity = activity;
        // 含有"日期"的文本是占位提示，不作为初始时间
        if(startTime!=null&&endTime!=null){
            if(startTime.contains("日期")){
            }else if(endTime.contains("日期")){

            }else {
                this.startTime = startTime;
                this.endTime = endTime;
            }

        }

    }


    /**
     * Must run before the pickers' init calls in the dialog overloads, because it builds
     * calendarStart and calendarEnd, which those calls read. The tags set here are what
     * onDateChanged uses to tell the pickers apart.
     */
    public void init(View layout,DatePicker datePicker,DatePicker datePicker2) {
        startDate =  layout.findViewById(R.id.startDate);
        endDate =  layout.findViewById(R.id.endDate);
        startWeek =  layout.findViewById(R.id.startWeek);
        endWeek =  layout.findViewById(R.id.endWeek);

        calendarNow = Calendar.getInstance(Locale.CHINA);
        //当前的日历也用来显示，选择的日历也是用来显示，我们暂且称为全局变量日历
        //给datePicker指定表示11
        datePicker.setTag(11);
        datePicker2.setTag(22);
        //起始日期
        calendarStart = Calendar.getInstance(Locale.CHINA);
        if (startTime != null && !"".equals(startTime)) {
            // typeNomal picks the parser: true expects a full date-time string passed through
            // TimeUtils first; false expects a dot-separated year.month.day.
            if(typeNomal){
                calendarStart = getCalendarByInintData2(startTime);
            }else {
                calendarStart = getCalendarByInintData(startTime);
            }
        } else {
            startTime=getTime(calendarStart)+" 00:00:00";
        }
        startDate.setText(getTimeMD(calendarStart));
        startWeek.setText(getWeek(calendarNow,calendarStart));
        //结束日期
        calendarEnd = Calendar.getInstance(Locale.CHINA);
        if (endTime != null && !"".equals(endTime)) {
            if(typeNomal){
                calendarEnd = getCalendarByInintData2(endTime);
            }else {
                calendarEnd = getCalendarByInintData(endTime);
            }
        } else {
            endTime=getTime(calendarEnd)+" 23:59:59";
        }
        endDate.setText(getTimeMD(calendarEnd));
        endWeek.setText(getWeek(calendarNow,calendarEnd));
    }

    /**
     * Same-year days are compared by day-of-year, so with nowDay 40, a startDay of 39 gives
     * yesterday and 41 gives tomorrow. Adjacent days across a year boundary fall through to the
     * weekday name. A null calendarNow is replaced with the current time.
     */
    public static String getWeek(Calendar calendarNow,Calendar startOrEnd){
        if(calendarNow==null){
            calendarNow = Calendar.getInstance(Locale.CHINA);
        }
        int startYear=startOrEnd.get(Calendar.YEAR);
        int startDay=startOrEnd.get(Calendar.DAY_OF_YEAR);
        int nowYear=calendarNow.get(Calendar.YEAR);
        int nowDay=calendarNow.get(Calendar.DAY_OF_YEAR);
        if(startYear==nowYear){//同一年
            if(startDay==nowDay){
                return "今天";
            }else if(nowDay-startDay==1){
                return "昨天";
            }else if(startDay-nowDay==1){
                return "明天";
            }
        }
        int dayOfWeek=startOrEnd.get(Calendar.DAY_OF_WEEK);
        if(dayOfWeek==Calendar.MONDAY){
            return "周一";
        }else if(dayOfWeek==Calendar.TUESDAY){
            return "周二";
        }else if(dayOfWeek==Calendar.WEDNESDAY){
            return "周三";
        }else if(dayOfWeek==Calendar.THURSDAY){
            return "周四";
        }else if(dayOfWeek==Calendar.FRIDAY){
            return "周五";
        }else if(dayOfWeek==Calendar.SATURDAY){
            return "周六";
        }else if(dayOfWeek==Calendar.SUNDAY){
            return "周日";
        }
        // Unreachable for valid Calendar values, since the seven branches above cover every
        // DAY_OF_WEEK constant.
        return dayOfWeek + "";

    }


    public AlertDialog dateTimePicKDialog(TextView start,TextView end,onDateClickListener dateClickListener){

        return dateTimePicKDialog(false,start,end,dateClickListener);
    }

    /**
     * Sets typeNomal to false, so initial strings are parsed as dot-separated dates. In onlyYM
     * mode only the start labels are hidden here, unlike the CircleText overload, which hides all
     * four.
     */
    public AlertDialog dateTimePicKDialog(boolean onlyYM, TextView start, TextView end , onDateClickListener dateClickListener) {
        typeNomal=false;
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.widget_date_and_timepicter2, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        datepicker2 = (DatePicker) layout.findViewById(R.id.datepicker2);

        if (onlyYM) {
            layout.findViewById(R.id.startDate).setVisibility(View.INVISIBLE);
            layout.findViewById(R.id.startWeek).setVisibility(View.INVISIBLE);

            this.onlyYM = onlyYM;
            hideDay();

        }
        // hideDay runs before init, but both act on the same freshly found pickers, so their order
        // does not matter; both must precede datePicker.init below.
        init(layout,datePicker,datepicker2);

        final Button cancel = (Button) layout.findViewById(R.id.cancel);

        final Button ok = (Button) layout.findViewById(R.id.ok);
        ad = new AlertDialog.Builder(activity,R.style.AlertDialogTheme)
                .setView(layout)
                .show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startStr=startTime;
                String endStr=endTime;
                // Dotted input such as "yyyy.MM.dd" is rewritten to "yyyy-MM-dd 00:00:00" (end
                // gets 23:59:59) so TimeUtils can parse it; strings already set by the pickers
                // contain no dot and pass through unchanged.
                if(SysUtil.contains(startStr,".")){
                    startStr=startStr.replace(".","-")+" 00:00:00";
                }
                if(SysUtil.contains(endStr,".")){
                    endStr=endStr.replace(".","-")+" 23:59:59";
                }
                Timestamp st= TimeUtils.StringToTimestamp(startStr);
                // An unparsable string counts as 0 ms. An unparsable start therefore always passes
                // the check, while an unparsable end makes any parsable start look later than it.
                long stl=st==null?0:st.getTime();

                Timestamp et= TimeUtils.StringToTimestamp(endStr);
                long etl=et==null?0:et.getTime();

                if(stl>etl){
                    ToastUtils.showOnceShort(activity,"起始日期不能大于结束日期");
                }else {
                    if(start!=null)start.setText(TimeUtils.getFTBTimeShort(startTime));
                    if(end!=null)end.setText(TimeUtils.getFTBTimeShort(endTime));
                    // Both listener methods are invoked one after the other, so an implementor
                    // receives every confirmation twice, once in each form.
                    if(dateClickListener!=null)dateClickListener.ok(startTime,endTime);
                    if(dateClickListener!=null)dateClickListener.ok(startTime,startDate.getText().toString(),startWeek.getText().toString(),endTime,endDate.getText().toString(),endWeek.getText().toString());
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
        // Both pickers are capped at the current moment, so future days cannot be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        datepicker2.setMaxDate(System.currentTimeMillis());
        // The pickers are given their starting days and bound to this listener only now;
        // onDateChanged is not triggered by this initial value, so the labels come from init.
        datePicker.init(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DAY_OF_MONTH), this);
        datepicker2.init(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DAY_OF_MONTH), this);
        return ad;
    }

    // 隐藏两个DatePicker中的"日"列，只保留年月
    private void hideDay(){
        // Relies on the picker's internal child layout: first child, then its first child, then
        // the third child within that; a different picker mode or platform layout would make these
        // casts or indexes fail.
        ViewGroup datePane = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup spinners = (ViewGroup) datePane.getChildAt(0);
        spinners.getChildAt(2).setVisibility(View.GONE);
        ViewGroup datePane2 = (ViewGroup) datepicker2.getChildAt(0);
        ViewGroup spinners2 = (ViewGroup) datePane2.getChildAt(0);
        spinners2.getChildAt(2).setVisibility(View.GONE);

        // Blocking descendant focus stops the spinners from being edited as text.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datepicker2.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public AlertDialog dateTimePicKDialog(CircleText start,onDateClickListener dateClickListener){

        return dateTimePicKDialog(false,start,null,dateClickListener);
    }
    /**
     * Assigned only in the CircleText overload with currentTime, so hideEnd must be called after
     * that overload has built its dialog.
     */
    LinearLayout startTitle,endRoot;
    public void hideEnd(){
        hideEnd=true;
        endRoot.setVisibility(View.GONE);
        startTitle.setVisibility(View.GONE);
    }
    boolean typeNomal;
    /**
     * Sets typeNomal to true, so initial strings go through getCalendarByInintData2. Pass
     * currentTime to cap both pickers at that moment instead of now; if it cannot be parsed, now
     * is used.
     */
    public AlertDialog dateTimePicKDialog(boolean onlyYM, CircleText startEnd, String currentTime, onDateClickListener dateClickListener) {
        typeNomal=true;
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.widget_date_and_timepicter2, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        datepicker2 = (DatePicker) layout.findViewById(R.id.datepicker2);
        startTitle = (LinearLayout) layout.findViewById(R.id.startTitle);
        endRoot = (LinearLayout) layout.findViewById(R.id.endRoot);

        if (onlyYM) {
            layout.findViewById(R.id.startDate).setVisibility(View.INVISIBLE);
            layout.findViewById(R.id.startWeek).setVisibility(View.INVISIBLE);
            layout.findViewById(R.id.endDate).setVisibility(View.INVISIBLE);
            layout.findViewById(R.id.endWeek).setVisibility(View.INVISIBLE);

            this.onlyYM = onlyYM;
            hideDay();

        }

        init(layout,datePicker,datepicker2);

        final Button cancel = (Button) layout.findViewById(R.id.cancel);

        final Button ok = (Button) layout.findViewById(R.id.ok);
        ad = new AlertDialog.Builder(activity,R.style.AlertDialogTheme)
                .setView(layout)
                .show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dots are replaced on both strings, but no time suffix is appended here, unlike
                // the TextView overload.
                String start=startTime.replace(".","-");
                String end=endTime;
                Timestamp st= TimeUtils.StringToTimestamp(start);
                long stl=st==null?0:st.getTime();

                Timestamp et= TimeUtils.StringToTimestamp(end.replace(".","-"));
                long etl=et==null?0:et.getTime();
                if(stl>etl&&!hideEnd){
                    ToastUtils.showOnceShort(activity,"起始日期不能大于结束日期");
                }else {
                    // Writes both ends as one "start - end" string into the single CircleText,
                    // even when the end section is hidden.
                    if(startEnd!=null)startEnd.setText(TimeUtils.getFTBTimeShortShort(startTime)+" - "+TimeUtils.getFTBTimeShortShort(endTime));
                    if(dateClickListener!=null)dateClickListener.ok(startTime,endTime);
                    if(dateClickListener!=null)dateClickListener.ok(startTime,startDate.getText().toString(),startWeek.getText().toString(),endTime,endDate.getText().toString(),endWeek.getText().toString());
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
        if (!SysUtil.isStrEmpty(currentTime)) {
            Timestamp st = TimeUtils.StringToTimestamp(currentTime);
            long stl = System.currentTimeMillis();
            if (st != null) {
                stl = st.getTime();
            }
            datePicker.setMaxDate(stl);
            datepicker2.setMaxDate(stl);
        } else {
            datePicker.setMaxDate(System.currentTimeMillis());
            datepicker2.setMaxDate(System.currentTimeMillis());
        }

        datePicker.init(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DAY_OF_MONTH), this);
        datepicker2.init(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DAY_OF_MONTH), this);
        return ad;
    }


    /**
     * Tag 11 marks the start picker; any other tag, in practice 22, is treated as the end picker.
     * The weekday label is relative to calendarNow, which init fixed, not to the moment of the
     * change.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        //这里的判断主要是，监听不同的DatePicker
        if (view.getTag().equals(11)) {
            startTime= getTime(datePicker)+" 00:00:00";
            startDate.setText(getTimeMD(datePicker));
            // Calendar.getInstance keeps the current time of day and set replaces only the year,
            // month and day, which is enough for getWeek's day-level comparison.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            startWeek.setText(getWeek(calendarNow,calendar));
        } else {
            endTime=getTime(datepicker2)+" 23:59:59";
            endDate.setText(getTimeMD(datepicker2));
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(datepicker2.getYear(), datepicker2.getMonth(), datepicker2.getDayOfMonth());
            endWeek.setText(getWeek(calendarNow,calendar));
        }

    }




    //将日历（年月日）转化为年月日
    private String getTime(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return getTime(calendar);
    }

    private String getTimeMD(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return getTimeMD(calendar);
    }

    //将日历（年月日）转化为YYYY-MM-dd
    private String getTime(Calendar calendar) {
        // Output has no time part; callers append " 00:00:00" or " 23:59:59" to turn it into a
        // full range boundary.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }
    public static String getTimeMD(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(calendar.getTime());
    }
    /**
     * Splits on the first dot for the year, then splits the remainder for month and day. One is
     * subtracted from the month because Calendar months start at 0. A missing dot yields "", and
     * Integer.valueOf("") throws NumberFormatException.
     */
    private Calendar getCalendarByInintData(String initDateTime) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String year = spliteString(initDateTime, ".", "index", "front");
        String datestr = spliteString(initDateTime, ".", "index", "back");
        String month = spliteString(datestr, ".", "index", "front");
        String day = spliteString(datestr, ".", "index", "back");
        calendar.set(Integer.valueOf(year.trim()).intValue(),
                Integer.valueOf(month.trim()).intValue() - 1, Integer
                        .valueOf(day.trim()).intValue());
        return calendar;
    }
    private Calendar getCalendarByInintData2(String initDateTime) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // After conversion the string is split on the first space into date and time parts, each
        // then split like "12:34:56" into "12" and "34:56", then "34" and "56".
        initDateTime= TimeUtils.getTimeFromLocalTime(initDateTime);
        String year_month_day = spliteString(initDateTime," " ,"index" ,"front" );
        String hour_minute_second = spliteString(initDateTime," " ,"index" ,"back" );
        String year = spliteString(year_month_day, "-", "index", "front");
        String datestr = spliteString(year_month_day, "-", "index", "back");
        String month = spliteString(datestr, "-", "index", "front");
        String day = spliteString(datestr, "-", "index", "back");

        String hour = spliteString(hour_minute_second, ":", "index", "front");
        String datestr2 = spliteString(hour_minute_second, ":", "index", "back");
        String minute = spliteString(datestr2, ":", "index", "front");
        String second = spliteString(datestr2, ":", "index", "back");

        calendar.set(Integer.valueOf(year.trim()).intValue(),
                Integer.valueOf(month.trim()).intValue() - 1, Integer
                        .valueOf(day.trim()).intValue(), Integer
                        .valueOf(hour.trim()).intValue(), Integer
                        .valueOf(minute.trim()).intValue(), Integer
                        .valueOf(second.trim()).intValue());
        return calendar;
    }

    /**
     * 字符串"yyyy-MM-dd HH:mm:ss"按照参数进行拆分
     *
     * @param str
     * @param splitsign
     *            ("." "-" "/" ":" "空格")
     * @param position
     *            ("index"/"lastIndex")
     * @param frontback
     *            ("front"/"back")
     * @return
     */
    public static String spliteString(String str, String splitsign,
                                      String position, String frontback) {
        // Any position other than "index" means lastIndexOf, and any frontback other than "front"
        // means the part after the separator; the separator itself is excluded and is assumed to
        // be one character. If the separator is absent, both sides return "".
        int index;
        if (position.equalsIgnoreCase("index")) {
            index = str.indexOf(splitsign);
        } else {
            index = str.lastIndexOf(splitsign);
        }
        if (frontback.equalsIgnoreCase("front")) {
            if (index != -1)
                return str.substring(0, index);
            else
                return "";
        } else {
            if (index != -1)
                return str.substring(index + 1, str.length());
            else
                return "";
        }
    }


    /**
     * 获取当前时间
     */
    public static String getCurrentTime()
    {
        // Formats with the pattern TimeUtils supplies, prints the result to standard output, then
        // formats again for the return value.
        long cTime = TimeUtils.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date d1 = new Date(cTime);
        System.out.println(sdf.format(d1));
        return sdf.format(d1);
    }

    /**
     * 获取当前时间之前keep分钟的时间
     */
    public static String getCurrentTimen(int keep)
    {
        // keep is in minutes; 60*1000L makes the product long, so keep 30 subtracts 1,800,000 ms.
        long cTime = TimeUtils.currentTimeMillis()-keep*60*1000L;
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date d1 = new Date(cTime);
        System.out.println(sdf.format(d1));
        return sdf.format(d1);
    }
    /**
     * 获取明天此时的时间
     */
    public static String getTomorrowCurrentTime()
    {
        // 24*60*60*1000 is 86,400,000, which fits in an int.
        long cTime = TimeUtils.currentTimeMillis()+24*60*60*1000;
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date d1 = new Date(cTime);
        System.out.println(sdf.format(d1));
        return sdf.format(d1);
    }
    /**
     * 获取当前时间之后time小时的时间
     */
    public static String getTomorrowCurrentTime(int time)
    {
        // time*60*60 is computed as int before the long multiply, so time 5 adds 18,000,000 ms.
        long cTime = TimeUtils.currentTimeMillis()+time*60*60*1000L;
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date d1 = new Date(cTime);
        System.out.println(sdf.format(d1));
        return sdf.format(d1);
    }
    /**
     * 获取当前时间之后time分钟的时间
     */
    public static String getTomorrowCurrentTimeMis(int time)
    {
        long cTime = TimeUtils.currentTimeMillis()+time*60*1000L;
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.getDateTimeStyle());
        Date d1 = new Date(cTime);
        System.out.println(sdf.format(d1));
        return sdf.format(d1);
    }
    /**
     * Implementors must provide both methods; the second also carries the month-day and weekday
     * label texts shown in the dialog.
     */
    public interface onDateClickListener{
        void ok(String startTime,String endTime);
        void ok(String startTime,String startDate, String startWeek,String endTime,String endDate,String endWeek);
    }
}
