/*
 * Builds a bottom-sheet picker where the user chooses a start week and an end week, each by a year
 * wheel, a month wheel and a week-of-month wheel. Construction inflates the layout, fills the
 * wheels from startTime and endTime, shows the dialog at once and attaches the change listener
 * last. Turning a year or month wheel goes through changeTime, which rebuilds that side's week
 * list and narrows its week wheel; turning a week wheel picks the matching entry from that list.
 * setTimeView keeps startTime and endTime in step with the week wheels and shows each week's
 * range, and OK checks their order before handing both strings to TimeResult.
 */
package com.sellatra.commonlib.util.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.melrolin.tfblue.ui.wj.widget.IBottomSheetDialog;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class WeekPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private static final String TAG = "WeekPicker";
    /**
     * Pickers without a suffix drive the start week, those ending in 2 drive the end week.
     */
    private NumberPicker yearPicker, monthPicker, weekPicker, yearPicker2, monthPicker2, weekPicker2;

    private TextView cancelBtn, startTimeView, endTimeView;
    private Button okBtn;
    private Context context;
    private IBottomSheetDialog sheetDialog;

    /**
     * Index i shows year 2000 + i, so a wheel value and its year differ by 2000 (value 24 is
     * 2024).
     */
    String[] yearList = new String[]{"2000年", "2001年", "2002年", "2003年", "2004年", "2005年", "2006年", "2007年", "2008年", "2009年", "2010年", "2011年", "2012年", "2013年", "2014年",
            "2015年", "2016年", "2017年", "2018年", "2019年", "2020年", "2021年", "2022年", "2023年", "2024年", "2025年", "2026年", "2027年", "2028年", "2029年"};
    String[] monthList = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    String minTime, maxTime;

    /**
     * Labels for up to seven weeks; the week wheels' maximum comes from the week list size, so
     * only that many labels are reachable.
     */
    String[] weekList = new String[]{"第1周", "第2周", "第3周", "第4周", "第5周", "第6周", "第7周"};

    /**
     * Week entries for the start side, indexed directly by weekPicker's value; the list below does
     * the same for weekPicker2.
     */
    List<String> weekTimeList = new ArrayList<>();
    List<String> weekTimeList2 = new ArrayList<>();
    /**
     * Both default to the current time; the four-argument constructor overwrites them.
     */
    String startTime = TimeUtils.getNowTimeString();
    String endTime = TimeUtils.getNowTimeString();

    private int startYear = 0;
    private int endYear = 0;
    private int startMonth = 0;
    private int endMonth = 0;
    private int startWeek = 0;
    private int endWeek = 0;

    /**
     * Receives the chosen strings only when OK passes the order check.
     */
    private TimeResult timeResult;

    public void setOnTimeResult(TimeResult timeResult) {
        this.timeResult = timeResult;
    }

    public WeekPicker(Context context) {
        super(context);
        initView(context);
    }

    public WeekPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeekPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WeekPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public WeekPicker(Context context, String startTime, String endTime, TimeResult timeResult) {
        super(context);
        this.timeResult = timeResult;
        // Must be assigned before initView, which reads both times to build the week lists and
        // position every wheel.
        this.startTime = startTime;
        this.endTime = endTime;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        //应用布局
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_week_picker, this, true);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        okBtn = view.findViewById(R.id.okBtn);
        cancelBtn.setOnClickListener(v -> {
            if (sheetDialog != null) {
                sheetDialog.dismiss();
            }
        });
        // Reads the week wheels again so the result matches what is on screen even if no change
        // callback ran.
        okBtn.setOnClickListener(v -> {
            if (sheetDialog != null) {
                int start = weekPicker.getValue();
                int end = weekPicker2.getValue();
                // Takes list entries only when both wheel values are valid indexes; otherwise the
                // last stored times are used.
                if ((weekTimeList.size() - 1) >= start && (weekTimeList2.size() - 1) >= end) {
                    startTime = weekTimeList.get(start);
                    endTime = weekTimeList2.get(end);
                }
                //判断开始时间是否大于结束时间
                if (TimeUtils.StringToTimestamp(startTime).after(TimeUtils.StringToTimestamp(endTime))) {
                    // Returns without dismissing, so the user can correct the wheels and press OK
                    // again.
                    MProgressDialog.showToastLongNok(context, "开始时间不能大于结束时间！");
                    return;
                }
                if (this.timeResult != null) {
                    this.timeResult.onTime(startTime, endTime);
                }
                sheetDialog.dismiss();
            }
        });


        // The lists have to exist before the week wheels' maximum values are set from their sizes
        // below.
        weekTimeList = TimeUtils.getWeekTimeList(startTime);
        weekTimeList2 = TimeUtils.getWeekTimeList(endTime);

        startTimeView = view.findViewById(R.id.startTimeView);
        endTimeView = view.findViewById(R.id.endTimeView);

        yearPicker = view.findViewById(R.id.yearPicker);
        monthPicker = view.findViewById(R.id.monthPicker);
        weekPicker = view.findViewById(R.id.weekPicker);

        yearPicker2 = view.findViewById(R.id.yearPicker2);
        monthPicker2 = view.findViewById(R.id.monthPicker2);
        weekPicker2 = view.findViewById(R.id.weekPicker2);

        // Tag tens digit marks the side (1 start, 2 end) and units digit the wheel (0 year, 1
        // month, 2 week); onValueChange switches on these.
        yearPicker.setTag(10);
        yearPicker2.setTag(20);
        monthPicker.setTag(11);
        monthPicker2.setTag(21);
        weekPicker.setTag(12);
        weekPicker2.setTag(22);


        yearPicker.setDisplayedValues(yearList);
        yearPicker2.setDisplayedValues(yearList);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker2.setWrapSelectorWheel(false);
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(yearList.length - 1);

        yearPicker2.setMinValue(0);
        yearPicker2.setMaxValue(yearList.length - 1);

        monthPicker.setDisplayedValues(monthList);
        monthPicker2.setDisplayedValues(monthList);
        monthPicker.setWrapSelectorWheel(false);
        monthPicker2.setWrapSelectorWheel(false);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthList.length - 1);

        monthPicker2.setMinValue(0);
        monthPicker2.setMaxValue(monthList.length - 1);

        weekPicker.setDisplayedValues(weekList);
        weekPicker2.setDisplayedValues(weekList);
        weekPicker.setWrapSelectorWheel(false);
        weekPicker2.setWrapSelectorWheel(false);
        weekPicker.setMinValue(0);
        // A month whose list has five entries gives a range of 0 to 4.
        weekPicker.setMaxValue(weekTimeList.size() - 1);

        weekPicker2.setMinValue(0);
        weekPicker2.setMaxValue(weekTimeList2.size() - 1);


        startYear = SysUtil.stringToInt(TimeUtils.getYear(TimeUtils.StringToTimestamp(startTime)));
        endYear = SysUtil.stringToInt(TimeUtils.getYear(TimeUtils.StringToTimestamp(endTime)));

        startMonth = SysUtil.stringToInt(TimeUtils.getMonth(TimeUtils.StringToTimestamp(startTime)));
        endMonth = SysUtil.stringToInt(TimeUtils.getMonth(TimeUtils.StringToTimestamp(endTime)));

        // Subtracting one turns the week number into a wheel index, so week 3 sits at value 2.
        startWeek = TimeUtils.getMonthWeekInt(startTime) - 1;
        endWeek = TimeUtils.getMonthWeekInt(endTime) - 1;

        // Year 2024 becomes value 24 and March (month 3) becomes value 2 below.
        yearPicker.setValue(startYear - 2000);
        yearPicker2.setValue(endYear - 2000);

        monthPicker.setValue(startMonth - 1);
        monthPicker2.setValue(endMonth - 1);

        weekPicker.setValue(startWeek);
        weekPicker2.setValue(endWeek);
        //显示底部弹窗
        sheetDialog = new IBottomSheetDialog(context);
        sheetDialog.setContentView(view);
        if (sheetDialog.getWindow() != null) {
            // Clears the bottom sheet container's background so only the inflated layout's own
            // background shows.
            sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        sheetDialog.show();

        // Runs after the wheels are positioned so the range labels match the initial selection.
        setTimeView();

        yearPicker.setOnValueChangedListener(this);
        yearPicker2.setOnValueChangedListener(this);

        monthPicker.setOnValueChangedListener(this);
        monthPicker2.setOnValueChangedListener(this);

        weekPicker.setOnValueChangedListener(this);
        weekPicker2.setOnValueChangedListener(this);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Tags were stored as Integer, so toString yields "10", "20" and so on for the cases.
        switch (picker.getTag().toString()) {
            case "10":
                startYear = picker.getValue();
                changeTime(true);
                break;
            case "20":
                endYear = picker.getValue();
                changeTime(false);
                break;
            case "11":
                startMonth = picker.getValue();
                changeTime(true);
                break;
            case "21":
                endMonth = picker.getValue();
                changeTime(false);
                break;
            case "12":
                int pos = picker.getValue();
                // Clamps to the last entry so a value past the list end still selects a week.
                if (pos > (weekTimeList.size() - 1)) {
                    pos = weekTimeList.size() - 1;
                }
                startTime = weekTimeList.get(pos);
                setTimeView();
                break;
            case "22":
                int pos2 = picker.getValue();
                if (pos2 > (weekTimeList2.size() - 1)) {
                    pos2 = weekTimeList2.size() - 1;
                }
                endTime = weekTimeList2.get(pos2);
                setTimeView();
                break;
        }
    }

    /**
     * Recomputes both times from their year and month wheels, then rebuilds only the week list of
     * the side that moved.
     */
    private void changeTime(boolean isStart) {
        startTime = TimeUtils.getTime(startTime, yearPicker.getValue() + 2000, monthPicker.getValue() + 1);
        endTime = TimeUtils.getTime(endTime, yearPicker2.getValue() + 2000, monthPicker2.getValue() + 1);
        if (isStart) {
            weekTimeList = TimeUtils.getWeekTimeList(startTime);
            int week = weekPicker.getValue();
            if (week > weekTimeList.size() - 1) {
                // An out-of-range week is reset to the first week before the maximum shrinks
                // beneath it.
                weekPicker.setValue(0);
            }
            weekPicker.setMaxValue(weekTimeList.size() - 1);
        } else {
            weekTimeList2 = TimeUtils.getWeekTimeList(endTime);
            int week = weekPicker2.getValue();
            if (week > weekTimeList2.size() - 1) {
                weekPicker2.setValue(0);
            }
            weekPicker2.setMaxValue(weekTimeList2.size() - 1);
        }
        setTimeView();
    }

    /**
     * Copies the selected week entries into startTime and endTime when both indexes are valid,
     * then labels each side with its week's first and last day.
     */
    public void setTimeView() {
        int pos = weekPicker.getValue();
        int pos2 = weekPicker2.getValue();
        if ((weekTimeList.size() - 1) >= pos && (weekTimeList2.size() - 1) >= pos2) {
            startTime = weekTimeList.get(pos);
            endTime = weekTimeList2.get(pos2);
        }

        // Each label reads week start, then "至", then the week end computed by
        // TimeUtils.getWeekEnd.
        startTimeView.setText(TimeUtils.getFTBTimeYMD(startTime) + " 至 " + TimeUtils.getFTBTimeYMD(TimeUtils.getWeekEnd(startTime)));
        endTimeView.setText(TimeUtils.getFTBTimeYMD(endTime) + " 至 " + TimeUtils.getFTBTimeYMD(TimeUtils.getWeekEnd(endTime)));
    }

    /**
     * Callback for the confirmed pair, given as the start entries of the chosen start and end
     * weeks.
     */
    public interface TimeResult {
        void onTime(String startTime, String endTime);
    }
}
