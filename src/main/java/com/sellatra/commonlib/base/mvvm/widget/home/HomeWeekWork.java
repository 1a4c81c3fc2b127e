/*
 * A home-screen card that shows this week's pending and completed work counts. The constructors
 * inflate the layout, find both count views and make the two areas clickable, each opening its own
 * route. Counts are set through the static data method, which takes the view and a CheckStatus.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.util.SysUtil;

/**
 * 首页本周工作
 */
public class HomeWeekWork extends RelativeLayout {
    private Context context;
    /**
     * The left and right tap areas, opening the pending list and the completed list.
     */
    private LinearLayout pendingRoot, completeRoot;
    private TextView pendingCount, completeCount;

    public HomeWeekWork(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeWeekWork(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private HomeWeekWork initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mContentView = mInflater.inflate(R.layout.widget_home_week_work, this, true);
        pendingRoot = mContentView.findViewById(R.id.pendingRoot);
        pendingCount = mContentView.findViewById(R.id.pendingCount);
        completeRoot = mContentView.findViewById(R.id.completeRoot);
        completeCount = mContentView.findViewById(R.id.completeCount);
        setListener();
        return this;
    }

    private void setListener() {
        // The pending page is opened through ARouterIntent with only its path.
        pendingRoot.setOnClickListener(view -> ARouterIntent.startActivity("/tfblue_home_mvc/HomeWeekPendingActivity"));
        completeRoot.setOnClickListener(view -> {
            Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/HomeWeekAchieveActivity");
            // The completed page is built as an ARouter postcard so it can carry an int extra,
            // here -1.
            postcard.withInt("aisHistory", -1);
            postcard.navigation();
        });
    }

    private void dataSelf(HomeData.CheckStatus checkStatus) {
        // A null status leaves the current counts as they are.
        if (checkStatus == null) {
            return;
        }
        //传入数据
        pendingCount.setText(SysUtil.getData(checkStatus.getLeft(), "0"));
        completeCount.setText(SysUtil.getData(checkStatus.getRight(), "0"));
    }

    /**
     * A static entry point that takes the view first and calls its private dataSelf.
     */
    public static void data(HomeWeekWork homeWeekWork, HomeData.CheckStatus checkStatus) {
        homeWeekWork.dataSelf(checkStatus);
    }
}
