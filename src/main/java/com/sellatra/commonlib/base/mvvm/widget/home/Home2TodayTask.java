/*
 * Compound LinearLayout for a card of four today-task counts (trips, volume, hauling, warnings),
 * plus a "view more" link and three tappable cards that each open a Flutter page through
 * FlutterUtils. Both constructors run initView, which inflates the layout into this view, looks up
 * the child views, sizes the four bars and wires the click listeners. Callers push values through
 * setData, or through bindTodayTaskData when they hold a TodayTaskStatus. Each setData call
 * re-posts the bar sizing, so the bars follow the layout widths after every update.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.SysUtil;

public class Home2TodayTask extends LinearLayout {


    private Context context;

    private TextView tvTripsCount;
    private TextView tvVolumeCount;
    private TextView tvHaulingCount;
    private TextView tvWarningCount;
    private TextView tvViewMore;
    private LinearLayout llLeftCard;
    private LinearLayout llRightTopCard;
    private LinearLayout llRightBottomCard;



    public Home2TodayTask(Context context) {
        super(context);

        initView(context, null);
    }

    public Home2TodayTask(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * The layout is inflated with attachToRoot set to true, so rootView is this view and every
     * findViewById below searches the freshly added children.
     */
    private Home2TodayTask initView(Context context, AttributeSet attributeSet) {
        this.context = context;

        //加载视图
        View rootView = LayoutInflater.from(context).
                inflate(R.layout.widget_home2_today_task, this, true);

        // 初始化视图
        tvTripsCount = rootView.findViewById(R.id.tv_trips_count);
        tvVolumeCount = rootView.findViewById(R.id.tv_volume_count);
        tvHaulingCount = rootView.findViewById(R.id.tv_hauling_count);
        tvWarningCount = rootView.findViewById(R.id.tv_warning_count);
        tvViewMore = rootView.findViewById(R.id.tv_view_more);
        llLeftCard = rootView.findViewById(R.id.ll_left_card);
        llRightTopCard = rootView.findViewById(R.id.ll_right_top_card);
        llRightBottomCard = rootView.findViewById(R.id.ll_right_bottom_card);

        // Must run after the inflate above, because it looks up the bar views by id and then sizes
        // them.
        setBarWith(rootView);

        setListener();
        return this;
    }

    /**
     * Bar views, each paired by number with the barLayout of the same index and widened to match
     * it.
     */
    View bar1;
    View bar2;
    View bar3;
    View bar4;

    LinearLayout barLayout1;
    LinearLayout barLayout2;
    LinearLayout barLayout3;
    LinearLayout barLayout4;

    /**
     * Caches the four bar/layout pairs so setW can resize them again later without repeating the
     * lookups.
     */
    private void setBarWith(View v) {
        bar1 = v.findViewById(R.id.b1);
        bar2= v.findViewById(R.id.b2);
        bar3= v.findViewById(R.id.b3);
        bar4= v.findViewById(R.id.b4);
        barLayout1= v.findViewById(R.id.l1);
        barLayout2= v.findViewById(R.id.l2);
        barLayout3= v.findViewById(R.id.l3);
        barLayout4= v.findViewById(R.id.l4);
        setW();
    }

    private void setW() {
        setW(bar1,barLayout1);
        setW(bar2,barLayout2);
        setW(bar3,barLayout3);
        setW(bar4,barLayout4);
    }

    /**
     * The resize is posted to the layout's queue so it runs after a layout pass, when getWidth
     * returns the measured width rather than 0. For example, with a layout 200 px wide and
     * dp2px(10) returning 30, the bar becomes 230 px wide.
     */
    private  static void setW(View bar,    LinearLayout barLayout) {
        barLayout.post(() -> {
            ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
            layoutParams.width = barLayout.getWidth()+ DensityUtils.dp2px(10);
            bar.setLayoutParams(layoutParams);
        });

    }

    private void setListener() {
        // Every target is opened with the application context from BaseApplication rather than
        // this view's context. Each call passes an empty string and two true flags; only the page
        // constant differs.
        tvViewMore.setOnClickListener(view ->  FlutterUtils.share().nativeIntent.gotoPage(BaseApplication.getContext(),FlutterUtils.share().nativeIntent.TodayWorkMorePage,"",true,true));
        llLeftCard.setOnClickListener(view ->  FlutterUtils.share().nativeIntent.gotoPage(BaseApplication.getContext(),FlutterUtils.share().nativeIntent.ticketPage,"",true,true));
        llRightTopCard.setOnClickListener(view ->  FlutterUtils.share().nativeIntent.gotoPage(BaseApplication.getContext(),FlutterUtils.share().nativeIntent.EmissionProjectListPage,"",true,true));
        llRightBottomCard.setOnClickListener(view ->  FlutterUtils.share().nativeIntent.gotoPage(BaseApplication.getContext(),FlutterUtils.share().nativeIntent.alarmListPage,"",true,true));
    }

    /**
     * A null or empty count is handed to SysUtil.getData with "0" as the fallback. setW is queued
     * again afterwards so the bars are resized against whatever widths the layouts have once the
     * new text is laid out.
     */
    public void setData(String tripsCount, String volumeCount, String haulingCount, String warningCount) {


        tvTripsCount.setText(SysUtil.getData(tripsCount,"0"));
        tvVolumeCount.setText(SysUtil.getData(volumeCount,"0"));
        tvHaulingCount.setText(SysUtil.getData(haulingCount,"0"));
        tvWarningCount.setText(SysUtil.getData(warningCount,"0"));
        setW();
    }


    /**
     * 今日工作任务数据模型
     */
    public static class TodayTaskStatus {
        /**
         * All four counts are kept as strings and passed to setData unchanged, so their formatting
         * comes straight from the source data.
         */
        private String trips;
        private String volume;
        private String haulingProjects;
        private String warningProjects;

        public String getTrips() {
            return trips;
        }

        public void setTrips(String trips) {
            this.trips = trips;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getHaulingProjects() {
            return haulingProjects;
        }

        public void setHaulingProjects(String haulingProjects) {
            this.haulingProjects = haulingProjects;
        }

        public String getWarningProjects() {
            return warningProjects;
        }

        public void setWarningProjects(String warningProjects) {
            this.warningProjects = warningProjects;
        }
    }

    /**
     * A null status shows "0" in every field. A status whose individual fields are null still
     * reaches setData, where the "0" fallback applies per field.
     */
    public static void bindTodayTaskData(Home2TodayTask home2TodayTask, TodayTaskStatus todayTaskStatus) {
        if (todayTaskStatus != null) {

            home2TodayTask.setData(todayTaskStatus.getTrips(),
                    todayTaskStatus.getVolume(),
                    todayTaskStatus.getHaulingProjects(),
                    todayTaskStatus.getWarningProjects()
            );
        } else {
            home2TodayTask.setData("0", "0", "0", "0");
        }
    }

}
