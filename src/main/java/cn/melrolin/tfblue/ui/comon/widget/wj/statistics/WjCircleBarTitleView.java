/*
 * Shows a title, a slash-prefixed subtitle and a grid of circle-bar items fed by
 * WjCircleBarAdapter. The adapter is built once in initView around the dataList field itself.
 * setData therefore refills that same list in place and only notifies the adapter instead of
 * creating a new one. setData also writes the shared maximum into every item before display.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.state_investment.WjCircleBarAdapter;

import com.sellatra.commonlib.bean.wj.statistics.StatisticsData;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带title的 GridView
 */
public class WjCircleBarTitleView extends LinearLayout {


    private Context context ;
    private TextView title ;
    private TextView subTitle ;
    private GridView gridView ;

    private List<StatisticsData.StatisticsBean.DataBean.ItemsBean> dataList = new ArrayList<>();
    private WjCircleBarAdapter adapter ;

    public WjCircleBarTitleView(Context context) {
        super(context);
        initView(context, null) ;
    }

    public WjCircleBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs) ;
    }

    public WjCircleBarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs) ;
    }

    public WjCircleBarTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs) ;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context ;
        View contentView = LayoutInflater.from(context).inflate(R.layout.wj_widget_circle_bar_title_view, this, true);

        title = contentView.findViewById(R.id.title) ;
        subTitle = contentView.findViewById(R.id.subTitle) ;
        gridView = contentView.findViewById(R.id.gridView) ;

        adapter = new WjCircleBarAdapter(context, dataList) ;
        gridView.setAdapter(adapter);
    }

    public WjCircleBarTitleView setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public WjCircleBarTitleView setSubTitle(String subTitle) {
        // The subtitle is always shown with a leading slash, e.g. "kg" becomes "/kg".
        this.subTitle.setText("/" + subTitle);
        return this;
    }

    /**
     * Clears the current items, then copies in the new ones after stamping each with max via
     * setCount. A max of exactly 0 becomes 1, so the value handed to the items is never zero. The
     * caller's item objects themselves are modified and added to the list.
     */
    public WjCircleBarTitleView setData(List<StatisticsData.StatisticsBean.DataBean.ItemsBean> dataList, double max) {
        if(0D == max) {
            max = 1 ;
        }

        this.dataList.clear();
        adapter.notifyDataSetChanged();
        if (!SysUtil.isListEmpty(dataList)) {
            for (StatisticsData.StatisticsBean.DataBean.ItemsBean item : dataList) {
                item.setCount(max);
                this.dataList.add(item);
            }
        }

        // One column for zero or one item, two otherwise; for example, five items lay out in two
        // columns of three rows.
        gridView.setNumColumns(SysUtil.isListEmpty(this.dataList) || this.dataList.size() <= 1 ? 1 : 2);
        adapter.notifyDataSetChanged();
        return this;
    }


}
