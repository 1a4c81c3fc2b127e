/*
 * Compound RelativeLayout for a this-week card with a pending count and a completed count, each
 * inside a tappable area that routes to an activity through ARouter. setData fills both counts and
 * also chooses the subtitle text from the pending value. data/dataSelf fill only the counts, from
 * a HomeData.CheckStatus, and leave the subtitle as it was.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.util.SysUtil;

/**
 * - MVVM架构首页专用组件
 */

public class Home2WeekWork extends RelativeLayout {


    private Context context;

    private TextView subTitle;
    private LinearLayout pendingRoot;
    private TextView pendingCount;
    private LinearLayout completeRoot;
    private TextView completeCount;

    public Home2WeekWork(Context context) {
        super(context);

        initView(context, null);
    }

    public Home2WeekWork(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private Home2WeekWork initView(Context context, AttributeSet attributeSet) {
        this.context = context;

        //加载视图
        View rootView = LayoutInflater.from(context).
                inflate(R.layout.widget_home2_week_work, this, true);

        // 初始化视图
        subTitle = rootView.findViewById(R.id.subTitle);
        pendingRoot = rootView.findViewById(R.id.pendingRoot);
        pendingCount = rootView.findViewById(R.id.pendingCount);
        completeRoot = rootView.findViewById(R.id.completeRoot);
        completeCount = rootView.findViewById(R.id.completeCount);

        setListener();


        return this;
    }



    private void setListener() {
            // The pending area uses the ARouterIntent helper, while the completed area builds its
            // route directly so it can pass aisHistory as -1.
            pendingRoot.setOnClickListener(view -> {
                ARouterIntent.startActivity("/tfblue_home_mvc/Home3WeekPendingActivity");
            });
        completeRoot.setOnClickListener(view -> {

            ARouter.getInstance()
                    .build("/tfblue_home_mvc/Home3WeekAchieveActivity")
                    .withInt("aisHistory", -1)
                    .navigation();
        });


    }

    /**
     * CheckStatus.getLeft feeds the pending count and getRight feeds the completed count. A null
     * status leaves both at "0", and null fields fall back to "0" through SysUtil.getData.
     */
    private void dataSelf(HomeData.CheckStatus checkStatus) {
        String dds = "0";
        String cs = "0";
        if (checkStatus != null) {

            dds = checkStatus.getLeft();
            cs = checkStatus.getRight();
        }
        pendingCount.setText(SysUtil.getData(dds,"0"));
        completeCount.setText(SysUtil.getData(cs,"0"));
    }


    /**
     * The subtitle depends only on the pending value: "3" gives "请尽快处理哦！", while "0" gives
     * "暂无处理事项".
     */
    public void setData(String  pending  , String complete ) {

        if (SysUtil.stringToInt(pending)>0){
            subTitle.setText("请尽快处理哦！");
        } else {
            subTitle.setText("暂无处理事项");
        }

        pendingCount.setText(SysUtil.getData(pending,"0"));
        completeCount.setText(SysUtil.getData(complete,"0"));

    }




    /**
     * Static entry point that lets callers holding only the view and a CheckStatus update the
     * counts. The subtitle is not touched.
     */
    public static void data(  Home2WeekWork home2TodayTask, HomeData.CheckStatus checkStatus) {
        home2TodayTask.dataSelf(checkStatus);
    }

}
