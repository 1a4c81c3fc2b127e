/*
 * A titled container row. It inflates a layout holding a title, a check box and an inner
 * LinearLayout, and exposes the box and the inner layout through getters so callers can read the
 * check state and add children. The first entry of the TitleImgView2 styleable supplies the
 * starting title, and setTitle can replace it later. The two lists of FlowViewImgShow and
 * TitleMsgAllView are only stored and handed back.
 */
package cn.melrolin.tfblue.ui.comon.widget.common.flowshow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;

import java.util.List;

public  class FlowViewCheckRoot extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView title;
    private CheckBox checkbox;
    private LinearLayout theRootView;

    public List<FlowViewImgShow> getFlowViewImgShowList() {
        return flowViewImgShowList;
    }

    /**
     * Set and returned as given by the caller; nothing else in this class touches it.
     */
    private  List<FlowViewImgShow>           flowViewImgShowList;

    public void setFlowViewImgShowList(List<FlowViewImgShow> flowViewImgShowList) {
        this.flowViewImgShowList = flowViewImgShowList;
    }

    public List<TitleMsgAllView> getTitleMsgAllViewList() {
        return titleMsgAllViewList;
    }

    private  List<TitleMsgAllView> titleMsgAllViewList;

    public void setTitleMsgAllViewList(List<TitleMsgAllView> titleMsgAllViewList) {
        this.titleMsgAllViewList = titleMsgAllViewList;
    }

    public CheckBox getCheckbox() {
        return checkbox;
    }

    private String          titleStr;

    /**
     * A String is shown as is and an Integer is taken as a string resource id. Any other type,
     * null included, leaves the text unchanged. Returns this so calls can chain.
     */
    public FlowViewCheckRoot setTitle(Object title) {
        if (title instanceof String) {
            this.title.setText((String)title);
        }else if (title instanceof Integer) {
            this.title.setText((Integer)title);
        }
        return this;
    }

    public FlowViewCheckRoot(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewCheckRoot(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewCheckRoot(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FlowViewCheckRoot(Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public LinearLayout getTheRootView() {
        return theRootView;
    }

    /**
     * Attributes are read and recycled before inflating. The layout is attached to this view, so
     * the children found below belong to it. A missing title attribute gives null, which the
     * TextView shows as empty text.
     */
    private FlowViewCheckRoot initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleImgView2);
        titleStr = ta.getString(0);
        ta.recycle();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_check_root, this, true);
        title = view.findViewById(R.id.title);
        checkbox = view.findViewById(R.id.checkbox);
        theRootView = view.findViewById(R.id.theRootView);
        title.setText(titleStr);
        return this;
    }


    @Override
    public void onClick(View view) {
        // Only a click from the view with id titleRootView shows a short toast; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.titleRootView:
            ToastUtils.showShort("查看全部");
                break;
        }
    }
}
