/*
 * Renders a titled section header with an optional left icon and a LinearLayout body that callers
 * fill with flow field views. initView reads the title, subtitle and icon flag from XML
 * attributes, inflates the layout and applies them. The class also holds caller-supplied lists of
 * the deal, image, input, spinner and time field views, so the owner can read results back later.
 * It never fills those lists itself.
 */
package cn.melrolin.tfblue.ui.comon.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class FlowViewRoot extends RelativeLayout implements View.OnClickListener {
    private TextView title;
    private TextView subTitle;
    private RoundLayout leftIcon;
    private String titleStr;
    private String subTitleStr;
    private boolean showLeftIcon;
    private Context context;
    private LinearLayout rootView;

    /**
     * These lists are only stored and returned. Each getter gives back whatever the caller last
     * set, or null if no setter ran.
     */
    private List<FlowViewDeal> flowViewDealList;
    private List<FlowViewImg> flowViewImgList;
    private List<FlowViewInput> flowViewInputList;
    private List<FlowViewSpinner> flowViewSpinnerList;
    private List<FlowViewTime> flowViewTimeList;

    public TextView getTitle() {
        return title;
    }


    public List<FlowViewImg> getFlowViewImgList() {
        return flowViewImgList;
    }

    public void setFlowViewImgList(List<FlowViewImg> flowViewImgList) {
        this.flowViewImgList = flowViewImgList;
    }

    public List<FlowViewInput> getFlowViewInputList() {
        return flowViewInputList;
    }

    public void setFlowViewInputList(List<FlowViewInput> flowViewInputList) {
        this.flowViewInputList = flowViewInputList;
    }

    public List<FlowViewSpinner> getFlowViewSpinnerList() {
        return flowViewSpinnerList;
    }

    public void setFlowViewSpinnerList(List<FlowViewSpinner> flowViewSpinnerList) {
        this.flowViewSpinnerList = flowViewSpinnerList;
    }

    public List<FlowViewTime> getFlowViewTimeList() {
        return flowViewTimeList;
    }

    public void setFlowViewTimeList(List<FlowViewTime> flowViewTimeList) {
        this.flowViewTimeList = flowViewTimeList;
    }

    public List<FlowViewDeal> getFlowViewDealList() {
        return flowViewDealList;
    }

    public void setFlowViewDealList(List<FlowViewDeal> flowViewDealList) {
        this.flowViewDealList = flowViewDealList;
    }

    public FlowViewRoot setTitle(Object object) {
        if (object instanceof String) {
            title.setText((String) object);
        } else if (object instanceof Integer) {
            title.setText((int) object);
        }
        return this;
    }

    /**
     * Null hides the subtitle, and any non-null object shows it. Only a String or an Integer
     * resource id changes its text.
     */
    public FlowViewRoot setSubTitle(Object object) {
        subTitle.setVisibility(object == null ? GONE : VISIBLE);

        if (object instanceof String) {
            subTitle.setText((String) object);
        } else if (object instanceof Integer) {
            subTitle.setText((int) object);
        }
        return this;
    }

    public FlowViewRoot(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FlowViewRoot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private FlowViewRoot initView(Context context, AttributeSet attrs) {
        //加载XML文件中的属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleImgView2);
        // In the TitleImgView2 array, index 0 is the title, 2 the subtitle and 1 the icon flag.
        // The flag defaults to true, so the icon shows when the attribute is missing.
        titleStr = array.getString(0);
        subTitleStr = array.getString(2);
        showLeftIcon = array.getBoolean(1, true);
        // Recycling must follow the last read, because a recycled TypedArray cannot be read again.
        array.recycle();

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_root, this, true);
        title = view.findViewById(R.id.title);
        subTitle = view.findViewById(R.id.subTitle);
        leftIcon = view.findViewById(R.id.leftIcon);
        rootView = view.findViewById(R.id.rootView);

        title.setText(titleStr);
        subTitle.setText(subTitleStr);
        leftIcon.setVisibility(showLeftIcon ? VISIBLE : GONE);
        return this;
    }

    /**
     * Overrides View.getRootView to return the inner body container instead of the top of the view
     * hierarchy, and callers add field views through it. Any framework code that calls getRootView
     * on this view also receives this LinearLayout.
     */
    @Override
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the titleRootView id triggers the fixed toast.
        switch (v.getId()) {
            case R.id.titleRootView:
                ToastUtils.showShort("查看全部");

                break;
        }
    }
}
