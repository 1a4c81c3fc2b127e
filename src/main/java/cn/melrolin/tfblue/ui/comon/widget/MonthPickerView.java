package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.melrolin.tfblue.callback.OnDateChangeListener;
import cn.melrolin.tfblue.util.TimeUtil;

/**
 * A row of the twelve months (dpView of the leader-watch pages). Checking a month, by a tap or by
 * setChecked, reports that month's first and last moment to the listener, in TimeUtil's
 * "yyyy-MM-dd HH:mm:ss" form.
 */
public class MonthPickerView extends HorizontalScrollView {

    private final RadioGroup group;
    private OnDateChangeListener listener;

    public MonthPickerView(Context context) {
        this(context, null);
    }

    public MonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int month = 1; month <= 12; month++) {
            RadioButton button = new RadioButton(context);
            // The id is the month, so the checked id is the month to report.
            button.setId(month);
            button.setText(month + "\u6708");
            group.addView(button);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (listener != null && checkedId > 0) {
                listener.change(TimeUtil.INSTANCE.getFirstDayFromMonth(checkedId), TimeUtil.INSTANCE.getLastDayFromMonth(checkedId));
            }
        });
        addView(group, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Checks month 1 to 12. Any other value leaves the row unchecked.
     */
    public void setChecked(int month) {
        if (month >= 1 && month <= 12) {
            group.check(month);
        }
    }
}
