// Stand-in for WheelPicker (itheima): a wheel of the given items, built on android.widget.NumberPicker; turning it
// reports the selected item and its position.
package com.itheima.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal < data.size()) listener.onItemSelected(this, data.get(newVal), newVal);
        });
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] labels = new String[data.size()];
            for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
            setDisplayedValues(labels);
        }
    }

    public void setSelectedItemPosition(int position) {
        if (position >= 0 && position < data.size()) setValue(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
