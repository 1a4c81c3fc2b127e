/*
 * Renders one labelled drop-down row whose choice the owner can read back. setOnItemClickListener
 * loads the list into the NiceSpinner and reports each selection to the listener, with the row
 * position and index given at setup. The selected string is kept for getSpinnerResult. Until that
 * call the spinner has no data and the result stays null.
 */
package cn.melrolin.tfblue.ui.comon.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ToastUtils;

import java.util.List;

public class FlowViewSpinner extends RelativeLayout implements View.OnClickListener {
    private TextView subTitle;
    private NiceSpinner spinner;
    private int position;
    private int index;
    OnItemClickListener listener;

    private List<String> datas;

    private String result;

    public void setOnItemClickListener(int position, int index, List<String> datas, OnItemClickListener listener) {
        this.datas = datas;
        this.position = position;
        this.index = index;
        this.listener = listener;

        spinner.attachDataSource(datas);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The callback's position parameter shadows the field and is the chosen entry,
                    // so the row position is read through FlowViewSpinner.this.
                    listener.onFlowSpinnerCallBack(FlowViewSpinner.this.position, FlowViewSpinner.this.index, position, datas);

                    // Entry 0 maps to null, meaning no choice. Because this line is inside the
                    // listener check, nothing is recorded while the listener is null.
                    result = position == 0 ? null : datas.get(position);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Returns the chosen string, or null before any selection or when entry 0 is chosen. For
     * [Select, A, B], choosing entry 2 returns B.
     */
    public String getSpinnerResult() {
        return result;
    }

    public interface OnItemClickListener {
        public void onFlowSpinnerCallBack(int position, int index, int posiion, List<String> datas);
    }

    public FlowViewSpinner setSubTitle(Object object) {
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

    /**
     * Replaces only the held TextView reference, so the inflated subtitle stays in the layout.
     * Later setSubTitle(Object) calls write to the new view.
     */
    public void setSubTitle(TextView subTitle) {
        this.subTitle = subTitle;
    }

    public FlowViewSpinner(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FlowViewSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private FlowViewSpinner initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_spinner, this, true);
        subTitle = view.findViewById(R.id.subTitle);
        spinner = view.findViewById(R.id.spinner);


        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRootView:
                ToastUtils.showShort("查看全部");
                break;
        }
    }
}
