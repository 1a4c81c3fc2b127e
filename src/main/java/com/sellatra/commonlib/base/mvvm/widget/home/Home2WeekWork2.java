/*
 * Compound RelativeLayout with the same pending/completed week card behaviour as Home2WeekWork,
 * inflating widget_home2_week_work2 instead. setData also recolours the subtitle to match its
 * message. The pending and completed areas route through ARouter, and data/dataSelf fill only the
 * two counts from a HomeData.CheckStatus.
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
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

/**
 * - MVVM架构首页专用组件
 */

public class Home2WeekWork2 extends RelativeLayout {


    private Context context;

    private TextView subTitle;
    private LinearLayout pendingRoot;
    private TextView pendingCount;
    private LinearLayout completeRoot;
    private TextView completeCount;

    public Home2WeekWork2(Context context) {
        super(context);

        initView(context, null);
    }

    public Home2WeekWork2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * The constructors ignore the return value. Listeners are attached only after every child
     * lookup has completed.
     */
    private Home2WeekWork2 initView(Context context, AttributeSet attributeSet) {
        this.context = context;

        //加载视图
        View rootView = LayoutInflater.from(context).
                inflate(R.layout.widget_home2_week_work2, this, true);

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
     * getLeft maps to pending and getRight to completed. A null status shows "0" for both, and the
     * subtitle text and colour stay as they were.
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
     * The pending value decides the text and colour together: a value such as "2" shows the prompt
     * in colorBlackLiteLite, while "0" shows "暂无处理事项" in colorAccent.
     */
    public void setData(String  pending  , String complete ) {

        if (SysUtil.stringToInt(pending)>0){
            subTitle.setText("请尽快处理哦！");
            subTitle.setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLite));
        } else {
            subTitle.setText("暂无处理事项");
            subTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        }

        pendingCount.setText(SysUtil.getData(pending,"0"));
        completeCount.setText(SysUtil.getData(complete,"0"));

    }




    /**
     * Static wrapper around dataSelf, so it updates the counts only, never the subtitle.
     */
    public static void data(  Home2WeekWork2 home2TodayTask, HomeData.CheckStatus checkStatus) {
        home2TodayTask.dataSelf(checkStatus);
    }

}
