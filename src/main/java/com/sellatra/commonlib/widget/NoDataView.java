/*
 * An empty-state panel made of a message, an optional sub-message and an optional button, all
 * taken from XML attributes. initView reads the attributes, inflates the layout, fills in the
 * texts and wires the button so a click is forwarded to a registered listener. setVG then shows or
 * hides the optional parts from the two flags.
 */
package com.sellatra.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellatra.commonlib.R;

public class NoDataView extends RelativeLayout {

    private Context context;

    private String msgStr;
    private String subMsgStr;
    private String btnStr;

    private boolean showBtn;
    private boolean showSubMsg;

    private TextView msg;
    private TextView subMsg;
    private Button btn;

    /**
     * May stay null; the button click checks it and does nothing while it is unset.
     */
    OnBtnClickListener listener;

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public NoDataView(Context context) {
        super(context);
        initView(context, null);
    }


    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Used by every constructor. Its return value is not used by them.
     */
    private NoDataView initView(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);
        if (null != typedArray) {
            msgStr = typedArray.getString(R.styleable.NoDataView_noDataMsg);
            subMsgStr = typedArray.getString(R.styleable.NoDataView_noDataSubMsg);
            btnStr = typedArray.getString(R.styleable.NoDataView_noDataBtn);
            // Both flags default to false, so the sub-message and the button stay hidden unless
            // XML turns them on.
            showBtn = typedArray.getBoolean(R.styleable.NoDataView_noDataShowBtn, false);
            showSubMsg = typedArray.getBoolean(R.styleable.NoDataView_noDataShowSubMsg, false);

            typedArray.recycle();
        }

        View top_View = LayoutInflater.from(context).inflate(R.layout.widget_no_data_view, this, true);
        msg = top_View.findViewById(R.id.msg);
        subMsg = top_View.findViewById(R.id.subMsg);
        btn = top_View.findViewById(R.id.btn);
        msg.setText(msgStr);
        subMsg.setText(subMsgStr);
        btn.setText(btnStr);

        // The listener is read when the click happens, so setting it after construction still
        // works.
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnClick();
                }
            }
        });

        setVG();

        return this;

    }

    /**
     * GONE also removes the hidden views' space from the layout. The null checks keep it from
     * failing if the layout lacks those ids.
     */
    private void setVG() {
        if (subMsg != null) {
            subMsg.setVisibility(showSubMsg ? VISIBLE : GONE);
        }
        if (btn != null) {
            btn.setVisibility(showBtn ? VISIBLE : GONE);
        }
    }

    /**
     * Returns the inner TextView so callers can change the text at runtime. Visibility stays as
     * setVG left it.
     */
    public TextView getSubMsg() {
        return subMsg;
    }

    public TextView getMsg() {
        return msg;
    }
}
