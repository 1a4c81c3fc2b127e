/*
 * RelativeLayout that scrolls exposure texts in a MarqueeView and has a "more" button routing to
 * the exposure station page. At inflation it shows a single placeholder made from the app name
 * followed by "APP". data() replaces the scrolling list and goes back to that placeholder when the
 * list is null or empty.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.MarqueeView;

import java.util.Collections;
import java.util.List;

public class HomeExposureStation extends RelativeLayout  {


    private Context context;
    private MarqueeView exDatas;
    private LinearLayout exMoreBtn;

    public HomeExposureStation(Context context) {
        super(context);

        initView(context, null);
    }

    public HomeExposureStation(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private HomeExposureStation  initView(Context context, AttributeSet attributeSet) {
        this.context = context;



        //加载视图
         View rootView = LayoutInflater.from(context).
                inflate(R.layout.widget_home_exposure_station, this, true);

        exDatas = rootView.findViewById(R.id.exDatas);
        exMoreBtn = rootView.findViewById(R.id.exMoreBtn);

        // The placeholder keeps the marquee filled until data() supplies real entries.
        exDatas.startWithList(Collections.singletonList(KayoUtils.getString(R.string.app_name) + "APP"));
        setListener();


        return this;
    }

    private void setListener() {
        exMoreBtn.setOnClickListener(view -> {
            ARouterIntent.startActivity("/tfblue_home/exposureNewStation");
        });
    }


    /**
     * The null check comes first, and SysUtil.isListEmpty then covers an empty list; both cases
     * restart the marquee with the single placeholder.
     */
    private void dataSelf(List<String> ex) {
        if (ex != null&&!SysUtil.isListEmpty(ex)){
            exDatas.startWithList(ex);
        } else {
            exDatas.startWithList(Collections.singletonList(KayoUtils.getString(R.string.app_name) + "APP"));
        }

    }





    /**
     * Static entry point that forwards to dataSelf; each call restarts the marquee with the new
     * list.
     */
    public static void data(HomeExposureStation plateNumber, List<String> ex ) {
        plateNumber.dataSelf( ex);
    }





}
