/*
 * SmartRefreshLayout pull-down header that shows an icon and a status line. The icon is picked
 * once at construction from KayoUtils.isTFBlue. After that, the layout's state changes and its
 * finish call switch the text among the public static strings. Those strings are shared and not
 * final, so assigning one changes the text of every header instance.
 */
package com.sellatra.commonlib.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.KayoUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class MyHeaderView extends InternalAbstract implements
        RefreshHeader {

    private TextView mTitleText;

    /**
     * Static and mutable, so a new value applies to all headers from their next state change.
     */
    public static String REFRESH_HEADER_PULLING = "下拉刷新";
    public static String REFRESH_HEADER_RELEASE = "松开立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在刷新";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view as the parent, so the layout's root is attached to the header
        // directly.
        View view = LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_head, this);
        mTitleText = view.findViewById(R.id.txt);
        ImageView icIcon = view.findViewById(R.id.icIcon);
        final  boolean isTF = KayoUtils.isTFBlue();
        // A true result shows ic_about1 and false shows ic_about2; the choice is made only here
        // and is not refreshed later.
        icIcon.setImageResource(isTF?R.drawable.ic_about1 : R.drawable.ic_about2);


    }

    public void setRefreshTextColor(int color) {
        if (mTitleText != null) {
            mTitleText.setTextColor(color);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            // The text is set before the base class finishes, so the result message is what shows
            // while the header closes.
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }

        super.onFinish(layout, success);
        // SmartRefreshLayout treats this return value as a delay in milliseconds, so the success
        // or failure text stays visible for half a second before the header closes.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here, such as None or RefreshFinish, leave the text unchanged.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
        }
    }
}
