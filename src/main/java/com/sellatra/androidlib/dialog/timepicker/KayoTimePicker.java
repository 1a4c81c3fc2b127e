/*
 * Builds an AlertDialog holding one or two rows of NumberPicker wheels. Each row owns a Calendar
 * that parse seeds from the given time and clamp keeps inside min..max. Every wheel change goes
 * through Row.onChange, which edits that calendar, clamps it and calls refresh to reset the ranges
 * and values of all six wheels. The setters only store values that show reads, so they must be
 * called before show. OK writes the accepted times back to startTime and endTime, so a later show
 * starts from them.
 */
package com.sellatra.androidlib.dialog.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker dialog. It shows one row of wheels (year, month, day, hour, minute,
 * second; setTimeTypeShow hides some) for the start time and, with setShowEndTime(true), a second
 * row for the end time. Times are "yyyy-MM-dd HH:mm:ss" strings; a hidden field keeps the value of
 * the time that was given. The wheels stay inside setMinTime..setMaxTime. OK hands both times to
 * TimeResult.onTime (the end time as given when no end row is shown), cancel to onCancel.
 */
public class KayoTimePicker {

    public interface TimeResult {
        void onTime(String startTime, String endTime);

        /**
         * The default does nothing; it receives the times as they were before this dialog, since
         * only OK changes them.
         */
        default void onCancel(String startTime, String endTime) {
        }
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Maps wheel index 0..5 to Calendar fields, in the same order as labels and timeTypeShow.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Indexed by DAY_OF_WEEK - 1, because Calendar counts Sunday as 1.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Context context;
    /**
     * The text appended to each wheel's number, by wheel index.
     */
    private String[] labels = {"", "", "", "", "", ""};
    private boolean[] timeTypeShow = {true, true, true, true, true, true};
    private String startTime, endTime;
    private String minTime = "2000-01-01 00:00:00";
    private String maxTime = "2099-12-31 23:59:59";
    private boolean showEndTime = true;
    private boolean showWeek = false;
    private String title;
    private TimeResult timeResult;

    public KayoTimePicker(Context context) {
        this.context = context;
    }

    public KayoTimePicker setLabel(String year, String month, String day, String hour, String minute, String second) {
        labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    /** Which of year, month, day, hour, minute and second have a wheel. */
    public KayoTimePicker setTimeTypeShow(boolean[] show) {
        // Copies only up to the shorter length: a shorter array leaves the remaining flags as they
        // were, and extra entries are dropped.
        for (int i = 0; i < timeTypeShow.length && i < show.length; i++) {
            timeTypeShow[i] = show[i];
        }
        return this;
    }

    public KayoTimePicker setTimeTypeShow(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        return setTimeTypeShow(new boolean[]{year, month, day, hour, minute, second});
    }

    public KayoTimePicker setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public KayoTimePicker setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public KayoTimePicker setMinTime(String minTime) {
        this.minTime = minTime;
        return this;
    }

    public KayoTimePicker setMaxTime(String maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    public KayoTimePicker setShowEndTime(boolean showEndTime) {
        this.showEndTime = showEndTime;
        return this;
    }

    public KayoTimePicker showWeek(boolean showWeek) {
        this.showWeek = showWeek;
        return this;
    }

    public KayoTimePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public KayoTimePicker setOnTimeResult(TimeResult timeResult) {
        this.timeResult = timeResult;
        return this;
    }

    public void show() {
        // With a null fallback, a null or unparsable bound becomes the current time.
        final Calendar min = parse(minTime, null);
        final Calendar max = parse(maxTime, null);
        // An inverted range collapses to the single instant min.
        if (max.before(min)) {
            max.setTimeInMillis(min.getTimeInMillis());
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 16, 24, 0);
        // The start row gets no name when there is no end row; both times are clamped before any
        // wheel shows them.
        final Row startRow = new Row(root, showEndTime ? "开始时间" : null, clamp(parse(startTime, null), min, max), min, max);
        final Row endRow = showEndTime ? new Row(root, "结束时间", clamp(parse(endTime, null), min, max), min, max) : null;
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(root)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", (d, w) -> d.cancel())
                .create();
        // This runs for the cancel button and for back or an outside touch; startTime and endTime
        // still hold the last accepted values.
        dialog.setOnCancelListener(d -> {
            if (timeResult != null) {
                timeResult.onCancel(startTime, endTime);
            }
        });
        dialog.show();
        // The listener is set after show() because the button exists only then, and replacing the
        // builder's null listener keeps the dialog open when the check below fails.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String start = format(startRow.calendar);
            // Without an end row, the end handed on is the stored endTime, which may be null.
            String end = endRow != null ? format(endRow.calendar) : endTime;
            // Equal times pass; only a start strictly after the end is refused, and the dialog
            // stays open.
            if (endRow != null && startRow.calendar.after(endRow.calendar)) {
                Toast.makeText(context, "开始时间不能大于结束时间！", Toast.LENGTH_LONG).show();
                return;
            }
            startTime = start;
            endTime = end;
            dialog.dismiss();
            if (timeResult != null) {
                timeResult.onTime(start, end);
            }
        });
    }

    private static Calendar parse(String time, Calendar fallback) {
        Calendar c = Calendar.getInstance();
        if (time != null) {
            try {
                // The pattern is cut to the input's length, so a 10-character date parses with
                // yyyy-MM-dd and its time becomes 00:00:00.
                SimpleDateFormat f = new SimpleDateFormat(FORMAT.substring(0, Math.min(time.length(), FORMAT.length())), Locale.CHINA);
                c.setTime(f.parse(time));
                return c;
            } catch (ParseException | IllegalArgumentException ignored) {
            }
        }
        return fallback != null ? fallback : c;
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime());
    }

    /**
     * Changes c in place and returns it; both bounds are inclusive.
     */
    private static Calendar clamp(Calendar c, Calendar min, Calendar max) {
        if (c.before(min)) {
            c.setTimeInMillis(min.getTimeInMillis());
        } else if (c.after(max)) {
            c.setTimeInMillis(max.getTimeInMillis());
        }
        return c;
    }

    /** One row of wheels bound to a calendar; each change is clamped to min..max. */
    private class Row {
        final Calendar calendar;
        final NumberPicker[] pickers = new NumberPicker[6];
        final TextView weekView;
        final Calendar min, max;

        /**
         * Adds a header line (the optional name, then the weekday) and then the wheel strip to
         * root, so the start and end rows stack in call order.
         */
        Row(LinearLayout root, String name, Calendar calendar, Calendar min, Calendar max) {
            this.calendar = calendar;
            this.min = min;
            this.max = max;
            LinearLayout head = new LinearLayout(context);
            head.setGravity(Gravity.CENTER_VERTICAL);
            if (name != null) {
                TextView nameView = new TextView(context);
                nameView.setText(name);
                head.addView(nameView);
            }
            weekView = new TextView(context);
            weekView.setPadding(16, 0, 0, 0);
            weekView.setVisibility(showWeek ? View.VISIBLE : View.GONE);
            head.addView(weekView);
            root.addView(head);
            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            for (int i = 0; i < 6; i++) {
                final int index = i;
                NumberPicker picker = new NumberPicker(context);
                // Wheels stop at their ends instead of wrapping around.
                picker.setWrapSelectorWheel(false);
                // The year is shown as it is and other fields are padded to two digits, each
                // followed by its label; with an empty label, 5 shows as 05.
                picker.setFormatter(value -> (index == 0 ? String.valueOf(value) : String.format(Locale.CHINA, "%02d", value)) + labels[index]);
                picker.setOnValueChangedListener((p, oldVal, newVal) -> onChange(index, newVal));
                // Hidden wheels are still created and refreshed, so their fields keep the
                // calendar's value.
                picker.setVisibility(timeTypeShow[i] ? View.VISIBLE : View.GONE);
                // Zero width with weight 1 splits the row evenly among the visible wheels.
                wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                pickers[i] = picker;
            }
            root.addView(wheels);
            refresh();
        }

        private void onChange(int index, int value) {
            // The wheel shows months 1..12 but Calendar counts from 0, hence value - 1. The day
            // goes to 1 first so the month change cannot roll over: moving Jan 31 to February sets
            // day 1, then month 1, then day min(31, 28 or 29).
            if (index == 1) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, value - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else if (index == 0) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, value);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                // Day, hour, minute and second map straight to their fields.
                calendar.set(FIELDS[index], value);
            }
            clamp(calendar, min, max);
            refresh();
        }

        private void refresh() {
            // Only the year wheel follows min and max; the other wheels use full calendar ranges,
            // with days up to the current month's length, so clamp keeps the time inside min..max.
            int[] low = {min.get(Calendar.YEAR), 1, 1, 0, 0, 0};
            int[] high = {max.get(Calendar.YEAR), 12, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
            for (int i = 0; i < 6; i++) {
                pickers[i].setMinValue(low[i]);
                pickers[i].setMaxValue(high[i]);
                // The month gets + 1 for its 1-based wheel.
                pickers[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            weekView.setText(WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        }
    }
}
