/*
 * Home-screen card that shows one of two line charts, chosen by tab index 0 or 1, over a week
 * range shown in a subtitle. Constructors seed the range with the current time and select index 0,
 * then build the tab strip, the chart and the subtitle. The card loads no data: tab clicks and
 * week picks only store the new selection and report position plus range through OnCallback. The
 * chart and summary text change only when setTab or setTabNew is called with fresh items.
 * position, startTime and endTime are shared by both listeners and both setters, so each report
 * carries whatever the other last stored.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.picker.WeekPicker;
import com.sellatra.commonlib.widget.adapter.LineChartManager;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class HomeGpsOverSpeedChart extends LinearLayout {
    /**
     * Fired with the tab index and week range after a tab click or a confirmed week pick; nothing
     * on this view redraws until setTab or setTabNew is called again.
     */
    public interface OnCallback {
        void onCallback(int position, String startTime, String endTime);
    }

    private TextView theTitle, theSubTitle, gpsOnline;
    private LinearLayout theSubTitleRoot;
    private MagicIndicator magicIndicator;
    private Context context;
    /**
     * Read by the navigator adapter for its count and labels; the index order must match the
     * position checks in setTab and setTabNew, where 0 is the averaged tab and 1 the summed one.
     */
    private List<String> indicatorList = new ArrayList<>();
    /**
     * Current week range; the picker and the setters always overwrite both ends together.
     */
    private String startTime, endTime;
    /**
     * Selected tab index; the week picker callback reads it so that a range change is reported for
     * the tab currently shown.
     */
    private int position;
    private LineChart chart;
    private LineChartManager chartManager;
    /**
     * Null until setTab or setTabNew runs, so tab clicks and week picks before that only update
     * the tab highlight and subtitle.
     */
    private OnCallback onCallback;

    public HomeGpsOverSpeedChart(Context context) {
        super(context);
        // Range and index are set before initView because initView renders the subtitle from
        // startTime and endTime.
        startTime = TimeUtils.getNowTimeString();
        endTime = TimeUtils.getNowTimeString();
        position = 0;
        initView(context);
    }

    public HomeGpsOverSpeedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        startTime = TimeUtils.getNowTimeString();
        endTime = TimeUtils.getNowTimeString();
        position = 0;
        initView(context);
    }

    public HomeGpsOverSpeedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startTime = TimeUtils.getNowTimeString();
        endTime = TimeUtils.getNowTimeString();
        position = 0;
        initView(context);
    }

    public HomeGpsOverSpeedChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        startTime = TimeUtils.getNowTimeString();
        endTime = TimeUtils.getNowTimeString();
        position = 0;
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_over_speed_home_chart, this, true);

        theTitle = view.findViewById(R.id.theTitle);
        theSubTitleRoot = view.findViewById(R.id.theSubTitleRoot);
        theSubTitle = view.findViewById(R.id.theSubTitle);
        gpsOnline = view.findViewById(R.id.gpsOnline);

        // Filled before initMagicIndicator, which builds the navigator whose adapter reads this
        // list.
        indicatorList.clear();
        indicatorList.add("GPS在线率");
        indicatorList.add("疑似超速");

        initMagicIndicator();

        //初始化
        initChart(context);

        // Shows the constructor's range until a setter or the picker replaces it.
        setSubTitleTime(startTime, endTime);

        theSubTitleRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored range; on confirm the new range replaces it, the
                // subtitle is redrawn and the host is told, with the tab index left as it was.
                new WeekPicker(context, startTime, endTime, new WeekPicker.TimeResult() {
                    @Override
                    public void onTime(String startTime, String endTime) {
                        HomeGpsOverSpeedChart.this.startTime = startTime;
                        HomeGpsOverSpeedChart.this.endTime = endTime;

                        setSubTitleTime(HomeGpsOverSpeedChart.this.startTime, HomeGpsOverSpeedChart.this.endTime);

                        if (onCallback != null) {
                            onCallback.onCallback(position, HomeGpsOverSpeedChart.this.startTime, HomeGpsOverSpeedChart.this.endTime);
                        }
                    }
                });
            }
        });
    }

    private void initChart(Context context) {
        // chart1 comes from the inflated layout, so this must run after inflate; both setters draw
        // through chartManager.
        chart = findViewById(R.id.chart1);
        chartManager = new LineChartManager(context, chart);
    }

    /**
     * 设置tab值
     */
    public void setTab(int position,
                       String startTime,
                       String endTime,
                       List<WjHomeData2.GpsOnline.ItemData> list,
                       OnCallback onCallback
    ) {
        // Replacing the callback here makes the listeners installed in initView report to the most
        // recent caller.
        this.onCallback = onCallback;

        this.startTime = startTime;
        this.endTime = endTime;
        this.position = position;


        // Moves the tab highlight to the given index without firing onCallback; only the title
        // click listener reports to the host.
        if (magicIndicator != null) {
            magicIndicator.onPageSelected(position);
        }
        setSubTitleTime(this.startTime, this.endTime);

        List<Float> values = new ArrayList<>();
        List<String> times = new ArrayList<>();
        double max = 0;
        double total = 0;
        double count = 0;
        // One pass gathers count, sum and maximum of the rates. Tab 1 plots each rate rounded to
        // the nearest whole number (2.6 becomes 3.0), tab 0 plots raw rates, and each point takes
        // its item's time as label, so times and values stay the same length.
        if (!SysUtil.isListEmpty(list)) {
            for (WjHomeData2.GpsOnline.ItemData itemData : list) {
                count++;
                total += itemData.getRate();
                if (max < itemData.getRate()) {
                    max = itemData.getRate();
                }
                if (position == 1) {
                    values.add((float) (Math.round(itemData.getRate())));
                } else {
                    values.add((float) itemData.getRate());
                }

                times.add(itemData.getTime());
            }
        }
        // An empty or null list leaves total at 0; forcing count to 1 makes the average 0 instead
        // of 0/0, which in double arithmetic is NaN.
        if (count == 0) {
            count = 1;
        }

        chartManager.showLineChart(position, times, values, Color.parseColor("#FF9117"));

        // Tab 0 is a percentage, so the axis is fixed at 100. The average is formatted to two
        // decimals and trailing zeros trimmed: 190.5 over 2 items gives 95.25 and shows 95.25%,
        // while 95.00 shows 95%.
        if (position == 0) {
            chart.getAxisLeft().setAxisMaximum(100f);
            gpsOnline.setText(String.format("平均在线率 %.2f", total / count).replace(".00", "").replaceAll("\\.0$", "") + "%");
        } else {
            // Tab 1 shows the sum of the raw rates, not the rounded plotted values; concatenating
            // the double gives text such as 12.0, which the replacements trim to 12.
            gpsOnline.setText(("疑似超速" + total + "起").replace(".00", "").replace(".0", ""));

            // Axis headroom is 10% above the highest raw value with a floor of 5: max 12 gives
            // 13.2, rounded to 13; max 3 gives 3.3, lifted to 5.
            float last = (float) (max + max * 0.1f);

            if (last < 5) {
                last = 5;
            }

            chart.getAxisLeft().setAxisMaximum(Math.round(last));
        }
    }

    /**
     * 设置tab值
     */
    public void setTabNew(int position,
                          String startTime,
                          String endTime,
                          List<HomeData.GpsOnline.ItemData> list,
                          OnCallback onCallback
    ) {
        // Same steps and formulas as setTab, but for HomeData items instead of WjHomeData2 items;
        // keep the two bodies in step when changing either.
        this.onCallback = onCallback;

        this.startTime = startTime;
        this.endTime = endTime;
        this.position = position;

        if (magicIndicator != null) {
            magicIndicator.onPageSelected(position);
        }
        setSubTitleTime(this.startTime, this.endTime);

        List<Float> values = new ArrayList<>();
        List<String> times = new ArrayList<>();
        double max = 0;
        double total = 0;
        double count = 0;
        if (!SysUtil.isListEmpty(list)) {
            for (HomeData.GpsOnline.ItemData itemData : list) {
                count++;
                total += itemData.getRate();
                if (max < itemData.getRate()) {
                    max = itemData.getRate();
                }
                if (position == 1) {
                    values.add((float) (Math.round(itemData.getRate())));
                } else {
                    values.add((float) itemData.getRate());
                }

                times.add(itemData.getTime());
            }
        }
        if (count == 0) {
            count = 1;
        }

        chartManager.showLineChart(position, times, values, Color.parseColor("#FF9117"));

        if (position == 0) {
            chart.getAxisLeft().setAxisMaximum(100f);
            gpsOnline.setText(String.format("平均在线率 %.2f", total / count).replace(".00", "").replaceAll("\\.0$", "") + "%");
        } else {
            gpsOnline.setText(("疑似超速" + total + "起").replace(".00", "").replace(".0", ""));

            float last = (float) (max + max * 0.1f);

            if (last < 5) {
                last = 5;
            }

            chart.getAxisLeft().setAxisMaximum(Math.round(last));
        }
    }

    private void setSubTitleTime(String startTime, String endTime) {
        setTimeTitle(startTime, endTime);
    }


    private void setTimeTitle(String startTime, String endTime) {
        // Shows the first and last week strings joined by a hyphen; an empty list leaves the
        // previous subtitle text in place.
        List<String> list = TimeUtils.getWeekStrList(startTime, endTime);
        if (list.size() > 0) {
            theSubTitle.setText(String.format("%s-%s", list.get(0), list.get(list.size() - 1)));
        }
    }

    private void initMagicIndicator() {
        // tabIndicator comes from the inflated layout, and the context field is set by initView
        // before this runs, so the call order in initView matters.
        magicIndicator = findViewById(R.id.tabIndicator);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorList == null ? 0 : indicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title click selects its own index, stores it as position and reports it
                // with the current range; the chart itself is not redrawn here.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, index == 0 ? 0 : 10);
                simplePagerTitleView.setNormalColor(KayoUtils.getColor(R.color.colorBlack));
                simplePagerTitleView.setSelectedColor(KayoUtils.getColor(R.color.colorAccent));
                simplePagerTitleView.setText(indicatorList.get(index));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magicIndicator.onPageSelected(index);

                        HomeGpsOverSpeedChart.this.position = index;
                        if (onCallback != null) {
                            onCallback.onCallback(position, startTime, endTime);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // 14dp converted to pixels for the indicator line width.
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setColors(KayoUtils.getColor(R.color.colorAccent));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Dividers appear only between titles, not before the first or after the last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
