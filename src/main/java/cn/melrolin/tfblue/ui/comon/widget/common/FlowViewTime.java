/*
 * Renders one labelled time row whose TextView opens a date-time picker when tapped. initView
 * inflates the layout and wires that tap, handing the picker the time view and the current time.
 * getTime reads the displayed text back, trimmed.
 */
package cn.melrolin.tfblue.ui.comon.widget.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools;

import com.sellatra.commonlib.util.TimeUtils;

public class FlowViewTime extends RelativeLayout implements View.OnClickListener {
    private TextView subTitle;
    private TextView time;
    private int position;
    private int index;

    /**
     * Only stores the row position and index assigned by the owner.
     */
    public void setOnClick(int position,int index) {
        this.position = position;
        this.index = index;
    }

    public FlowViewTime setSubTitle(Object object) {
        if (object instanceof String) {
            subTitle.setText((String) object);
        } else if (object instanceof Integer) {
            subTitle.setText((int) object);

        }
        return this;
    }

    /**
     * Returns the trimmed display text, which is an empty string when nothing is shown.
     */
    public String getTime() {
        return time.getText().toString().trim();
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public FlowViewTime(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FlowViewTime(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private FlowViewTime initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_time, this, true);
        subTitle = view.findViewById(R.id.subTitle);
        time = view.findViewById(R.id.time);

        time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity, so this view must be created with an Activity
                // context or the tap throws ClassCastException. A new dialog helper is built on
                // every tap, with null as its second argument.
                new DateTimePickDialogTools((Activity) context, null).dateTimePicKDialog(time, TimeUtils.currentTimeMillis());

            }
        });

        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the titleRootView id leads to the fixed toast.
        switch (v.getId()) {
            case R.id.titleRootView:
                ToastUtils.showShort("查看全部");
                break;
        }
    }
}
