/*
 * A compound view that shows a monthly credit-score summary: rank, score, and a ring chart that
 * splits percentages between own and affiliated vehicles. initView inflates the layout and wires
 * links to a credit-points page, which receives the selected month, and to a ranking page. It also
 * opens a year-month picker from the header. The selected month is kept in startTime, which both
 * setData overloads and the picker overwrite. A picked month is passed to the callback given to
 * setData, so the caller can load that month and call setData again. The two overloads fill the
 * same labels from two different score bean types.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RingProgress2;

/**
 * 信用分图表
 */
public class HomeXinYongChart extends LinearLayout {

    /**
     * Kept for the time picker that the header click opens.
     */
    private Context context;

    private RingProgress2 chart;
    private LinearLayout theSubTitleRoot;
    private TextView theSubTitle;
    private CircleText totalText;
    private TextView pmView;
    private TextView xyView;
    private TextView kgView;
    private TextView zyView;

    /**
     * Defaults to the current time, so the header and the credit-points link already have a month
     * before setData is called.
     */
    private String startTime=TimeUtils.getNowTimeString();

    /**
     * Last bean passed to the matching setData overload; in this class it is only null-checked.
     */
    private WjHomeData2.ScoreDetail scoreDetail;
    private HomeData.ScoreDetail scoreDetail2;

    public HomeXinYongChart(Context context) {
        super(context);
        initView(context);
    }
    public HomeXinYongChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public HomeXinYongChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public HomeXinYongChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called by every constructor. All view lookups must finish before setTime and the listeners
     * use those views.
     */
    private void initView(Context context1){
        this.context=context1;
        View view = LayoutInflater.from(context).inflate(R.layout.home_widget_xin_yong_chart, this, true);
        chart=view.findViewById(R.id.chart);
        theSubTitleRoot=view.findViewById(R.id.theSubTitleRoot);
        theSubTitle=view.findViewById(R.id.theSubTitle);
        totalText=view.findViewById(R.id.totalText);
        pmView=view.findViewById(R.id.pmView);
        xyView=view.findViewById(R.id.xyView);
        kgView=view.findViewById(R.id.kgView);
        zyView=view.findViewById(R.id.zyView);

        view.findViewById(R.id.gotoXYF).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/CreditPointsActivity");
                // Only the year and month of startTime are sent, formatted with the yyyy-MM
                // pattern.
                postcard.withSerializable("adate",TimeUtils.getTime(startTime,"yyyy-MM"));
                postcard.navigation();
            }
        });

        view.findViewById(R.id.gotoPm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterIntent.startActivity("/tfblue_home_mvc/CreditRankingActivity");
            }
        });

        // Shows the default month in the header right away, before any data arrives.
        setTime();

        theSubTitleRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the year and month columns are enabled. Picking is capped at the end of
                // today and starts at startTime. The end-time display is switched off, so onTime
                // is handled through its date argument.
                new KayoTimePicker(context)
                        .setLabel("年","月","日","时","分","秒")
                        .setTimeTypeShow(new boolean[]{true, true, false, false, false, false})
                        .setMaxTime(TimeUtils.getTodayEnd())
                        .setStartTime(startTime)
                        .setEndTime(startTime)
                        .setShowEndTime(false)
                        .showWeek(false)
                        .setTitle("请选择日期")
                        .setOnTimeResult(new KayoTimePicker.TimeResult() {
                            @Override
                            public void onTime(String date, String endDate) {
                                startTime=date;
                                setTime();

                                // onCallback stays null until setData runs, so an earlier pick
                                // only updates the header.
                                if (onCallback!=null){
                                    onCallback.callback(startTime);
                                }

                            }

                            @Override
                            public void onCancel(String date, String endDate) {

                            }
                        }).show();
            }
        });

        // Clears the ring chart until setData supplies percentages.
        chart.setData(0,0);

    }

    /**
     * 设置header 时间
     */
    private void setTime() {

        // Header uses the yyyy年M月 pattern, so the month has no leading zero.
        theSubTitle.setText(TimeUtils.getTime(startTime,"yyyy年M月"));

    }

    /**
     * Supplied by setData and called with the picked startTime string.
     */
    private OnCallback onCallback;
    public interface OnCallback{
        void callback(String date );
    }

    /**
     * Month and callback are replaced on every call. When scoreDetail is null, the labels and
     * chart keep their previous values. getGuakao and getZiyou are dereferenced without checks
     * once scoreDetail is non-null.
     */
    public void setData(String date,WjHomeData2.ScoreDetail scoreDetail,OnCallback onCallback) {
        startTime = date;
        this.onCallback=onCallback;
        this.scoreDetail = scoreDetail;

        setTime();

        if (this.scoreDetail != null) {
            pmView.setText("第"+scoreDetail.getRank()+"名");
            xyView.setText(scoreDetail.getScore()+"分");
            kgView.setText("挂靠车辆"+scoreDetail.getGuakao().getPercentage()+"%\n扣分"+scoreDetail.getGuakao().getDeduct()+"分");
            zyView.setText("自有车辆"+scoreDetail.getZiyou().getPercentage()+"%\n扣分"+scoreDetail.getZiyou().getDeduct()+"分");
            // Percentages arrive as strings and are converted with SysUtil.stringToInt. The
            // own-vehicle value is passed first and the affiliated value second.
            chart.setData(SysUtil.stringToInt(scoreDetail.getZiyou().getPercentage()),SysUtil.stringToInt(scoreDetail.getGuakao().getPercentage()));
        }
    }




    /**
     * Same steps as the other overload, for HomeData.ScoreDetail, which is kept in scoreDetail2.
     */
    public void setData(String date,HomeData.ScoreDetail scoreDetail,OnCallback onCallback) {
        startTime = date;
        this.onCallback=onCallback;
        this.scoreDetail2 = scoreDetail;

        setTime();

        if (this.scoreDetail2 != null) {
            pmView.setText("第"+scoreDetail.getRank()+"名");
            xyView.setText(scoreDetail.getScore()+"分");
            kgView.setText("挂靠车辆"+scoreDetail.getGuakao().getPercentage()+"%\n扣分"+scoreDetail.getGuakao().getDeduct()+"分");
            zyView.setText("自有车辆"+scoreDetail.getZiyou().getPercentage()+"%\n扣分"+scoreDetail.getZiyou().getDeduct()+"分");
            chart.setData(SysUtil.stringToInt(scoreDetail.getZiyou().getPercentage()),SysUtil.stringToInt(scoreDetail.getGuakao().getPercentage()));
        }
    }

}
