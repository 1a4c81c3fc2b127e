/*
 * Renders one labelled text-entry row. The constructors inflate a layout with a subtitle and an
 * EditText and expose both through getters, so callers read the typed value from getInput(). The
 * subtitle can be set from a String or a string resource id, and the call returns the view for
 * chaining.
 */
package cn.melrolin.tfblue.ui.comon.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;

public class FlowViewInput extends RelativeLayout implements View.OnClickListener {
    private TextView subTitle;
    private EditText input;
    private int position;
    private int index;

    /**
     * Records the row position and index the owner assigns to this field.
     */
    public void setOnclick(int position,int index) {
        this.position = position;
        this.index = index;
    }

    /**
     * A String is shown as is, and an Integer is used as a string resource id. Null or any other
     * type leaves the text unchanged.
     */
    public FlowViewInput setSubTitle(Object object) {
        if (object instanceof String) {
            subTitle.setText((String) object);
        } else if (object instanceof Integer) {
            subTitle.setText((int) object);

        }
        return this;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public FlowViewInput(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public EditText getInput() {
        return input;
    }

    public FlowViewInput(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private FlowViewInput initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_input, this, true);
        subTitle = view.findViewById(R.id.subTitle);
        input = view.findViewById(R.id.input);


        return this;
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the titleRootView id, by showing a fixed short toast.
        switch (v.getId()) {
            case R.id.titleRootView:
                ToastUtils.showShort("查看全部");
                break;
        }
    }
}
