// Stand-in for Android-PickerView's TimePickerBuilder. build().show() inflates the custom layout into the decor
// view (handing it to the layout listener) and adds plain number wheels for the columns setType turns on
// (year, month, day, hour, minute, second), starting at setDate's time; turning a wheel reports the new date to
// the time-select-change listener.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerBuilder {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    /**
     * This listener is never called here; the library calls it when the user confirms a choice.
     */
    private final OnTimeSelectListener selectListener;
    private boolean[] type = {true, true, true, false, false, false};
    private ViewGroup decorView;
    private Calendar date = Calendar.getInstance();
    private int layoutRes;
    private CustomListener customListener;
    private OnTimeSelectChangeListener changeListener;
    /**
     * Labels, text size, outside-cancel and text offsets are stored but never used by show(),
     * unlike the library, which applies them to the picker.
     */
    private String[] labels;
    private int contentTextSize = 18;
    private boolean outSideCancelable = true;
    private int[] textXOffset;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        textXOffset = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    public static class TimePickerView {
        private final TimePickerBuilder options;

        TimePickerView(TimePickerBuilder options) {
            this.options = options;
        }

        public void show() {
            final TimePickerBuilder o = options;
            // With no decor view set, show() does nothing here, while the library falls back to
            // the activity's window.
            if (o.decorView == null) return;
            LinearLayout root = new LinearLayout(o.context);
            root.setOrientation(LinearLayout.VERTICAL);
            if (o.layoutRes != 0) {
                View custom = LayoutInflater.from(o.context).inflate(o.layoutRes, root, false);
                root.addView(custom);
                if (o.customListener != null) o.customListener.customLayout(custom);
            }
            LinearLayout wheels = new LinearLayout(o.context);
            final Calendar current = (Calendar) o.date.clone();
            for (int i = 0; i < FIELDS.length; i++) {
                if (o.type == null || i >= o.type.length || !o.type[i]) continue;
                final int field = FIELDS[i];
                NumberPicker wheel = new NumberPicker(o.context);
                int offset = field == Calendar.MONTH ? 1 : 0;
                // The day range comes from setDate's month and stays fixed when the year or month
                // wheel turns; the library recomputes the days for the chosen month.
                wheel.setMinValue(field == Calendar.YEAR ? 1900 : current.getActualMinimum(field) + offset);
                wheel.setMaxValue(field == Calendar.YEAR ? 2100 : current.getActualMaximum(field) + offset);
                wheel.setValue(current.get(field) + offset);
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    current.set(field, newVal - offset);
                    if (o.changeListener != null) o.changeListener.onTimeSelectChanged(current.getTime());
                });
                wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(wheels);
            o.decorView.addView(root);
        }
    }
}
