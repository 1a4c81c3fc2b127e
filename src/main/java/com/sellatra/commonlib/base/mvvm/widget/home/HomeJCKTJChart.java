/*
 * Home-screen card that plots one line per material over a time range and shows per-material
 * totals beneath it. setTab and setTabNew are the entry points: they store the range, keep the
 * latest data when a callback is supplied, redraw through setChart or setChartNew, and wire the
 * HomeTimeCheckbox so that material checks and time picks are passed on to the host's OnCallback.
 * The checked flags in the IdName list decide what appears, matched by name for chart lines and by
 * id for subtitle statistics. The two paths run in parallel, one for WjHomeData2 beans and one for
 * HomeData beans, and each keeps its own stored bean.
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
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.LineChartManager;

import java.util.ArrayList;
import java.util.List;

public class HomeJCKTJChart extends LinearLayout {
    private static final String TAG = "YSTJHomeList";
    private TextView title1, subTitle,
            title2, title3, titleSub1,
            titleSub2, titleSub3;
    private HomeTimeCheckbox timeCheckbox;
    private Context context;
    private LineChart chart;
    private LineChartManager chartManager;
    /**
     * Range handed to the chart manager; each setter stores it before drawing.
     */
    private String startTime, endTime;
    /**
     * Last bean passed to setTab with a non-null callback; a call with a null callback redraws
     * this stored bean against the new material list.
     */
    private WjHomeData2.InoutBean inoutBean;
    /**
     * Same role as inoutBean, but only for setTabNew and setChartNew; the two stored beans are
     * never mixed.
     */
    private HomeData.InoutBean inoutBean2;
    public OnCallback onCallback;

    public HomeJCKTJChart(Context context) {
        super(context);
        initView(context);
    }

    public HomeJCKTJChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeJCKTJChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeJCKTJChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // The layout must provide every id looked up below, plus chart1, which initChart reads.
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_home_chart_jcktj, this, true);

        title1 = view.findViewById(R.id.title1);
        title2 = view.findViewById(R.id.title2);
        title3 = view.findViewById(R.id.title3);
        titleSub1 = view.findViewById(R.id.titleSub1);
        titleSub2 = view.findViewById(R.id.titleSub2);
        titleSub3 = view.findViewById(R.id.titleSub3);
        subTitle = view.findViewById(R.id.subTitle);
        timeCheckbox = view.findViewById(R.id.timeCheckbox);

        //初始化
        initChart(context);
    }

    /**
     * Chart and manager are created once per view, and both drawing paths go through this manager.
     */
    private void initChart(Context context) {
        chart = findViewById(R.id.chart1);
        chartManager = new LineChartManager(context, chart);
    }


    /**
     * 设置图表
     */
    private void setChart(List<IdName> list, WjHomeData2.InoutBean inout) {
        List<List<Float>> yValues = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        double max = 0;

        // A line is drawn only when its material name is checked and it has items. Each drawn line
        // adds one parsed color and one value list, so colors and yValues stay index-aligned.
        // Color.parseColor throws IllegalArgumentException on an unrecognised color string.
        List<WjHomeData2.InoutBean.LinesBean> linesBeans = inout.getLines();
        if (!SysUtil.isListEmpty(linesBeans)) {
            boolean isFst = true;
            for (WjHomeData2.InoutBean.LinesBean linesBean : linesBeans) {
                String color = linesBean.getColor();
                String materielName = linesBean.getMateriel_name();
                if (showLine(list, materielName)) {
                    List<WjHomeData2.InoutBean.LinesBean.ItemBean> items = linesBean.getItem();
                    if (!SysUtil.isListEmpty(items)) {
                        colors.add(Color.parseColor(color));
                        List<Float> floats = new ArrayList<>();
                        for (WjHomeData2.InoutBean.LinesBean.ItemBean item : items) {
                            floats.add((float) item.getVolumn());
                            if (item.getVolumn() > max) {
                                max = item.getVolumn();
                            }
                            // X labels come only from the first drawn line; later lines add y
                            // values alone, paired with those labels by position.
                            if (isFst) {
                                xValues.add(item.getTime());
                            }
                        }
                        yValues.add(floats);
                        isFst = false;
                    }
                }
            }
        }
        // 10% headroom with a floor of 5, then truncated to long: max 40 gives 44.0, sent as 44;
        // max 3 gives 3.3, lifted to 5; max 12.5 gives 13.75, sent as 13.
        double maxd = max + max * 0.1;
        if (maxd < 5) {
            maxd = 5;
        }
        // Sends the range, colors and per-line values with the computed maximum; when nothing is
        // checked the lists are empty and the maximum is 5.
        chartManager.showLineChart(startTime, endTime, colors, yValues, (long) maxd, xValues);

        //统计数据
        List<WjHomeData2.InoutBean.StaticsBean> statistics = inout.getStatics();
        // The first three statistics fill the three fixed title slots whether or not they are
        // checked; later entries reach only the subtitle. An empty or null list leaves all of
        // these views unchanged.
        if (!SysUtil.isListEmpty(statistics)) {
            String subTitleText = "";
            for (int i = 0; i < statistics.size(); i++) {
                WjHomeData2.InoutBean.StaticsBean statisticsBean = statistics.get(i);
                if (i == 0) {
                    title1.setText(WjDataUtils.formatString(statisticsBean.getVolumn(), "方") + "\n" + statisticsBean.getCount() + "趟");
                    titleSub1.setText(statisticsBean.getMateriel_name());
                } else if (i == 1) {
                    title2.setText(WjDataUtils.formatString(statisticsBean.getVolumn(), "方") + "\n" + statisticsBean.getCount() + "趟");
                    titleSub2.setText(statisticsBean.getMateriel_name());
                } else if (i == 2) {
                    title3.setText(WjDataUtils.formatString(statisticsBean.getVolumn(), "方") + "\n" + statisticsBean.getCount() + "趟");
                    titleSub3.setText(statisticsBean.getMateriel_name());
                }

                // The subtitle lists only checked materials, matched by id, as name:count/volume.
                // Whether a newline follows depends on the entry's index in the full list, not on
                // its place among the checked entries.
                if (showLine(list, statisticsBean.getMateriel_id())) {
                    subTitleText += statisticsBean.getMateriel_name() + ":" + statisticsBean.getCount() + "趟/" + WjDataUtils.formatString(statisticsBean.getVolumn(), "方");
                    if (i < statistics.size() - 1) {
                        subTitleText += "\n";
                    }
                }
                // Set on every iteration; the text left after the final iteration is the complete
                // list.
                subTitle.setText(subTitleText);
            }
        }
    }


    /**
     * onValueCallback receives the checkbox list after the user changes material checks, and
     * onTimeCallback receives a newly picked range; this view redraws only when a setter is called
     * again.
     */
    public interface OnCallback {
        void onValueCallback(List<IdName> back);

        void onTimeCallback(String startTime, String endTime);
    }

    /**
     * True when any entry with this id is checked; an unchecked duplicate does not hide a checked
     * one, and an empty list gives false.
     */
    public boolean showLine(List<IdName> names, int id) {
        for (IdName idName : names) {
            if (idName.getId() == id) {
                if (idName.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Name-based twin used for chart lines; names are compared through SysUtil.equals.
     */
    public boolean showLine(List<IdName> names, String name) {
        for (IdName idName : names) {
            if (SysUtil.equals(idName.getName(), name)) {
                if (idName.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置tab值
     */
    public void setTab(List<IdName> materielList,
                       String startTime, String endTime,
                       WjHomeData2.InoutBean inoutBean,
                       OnCallback onCallback) {

        // Stored first because setChart passes the range to the chart manager.
        this.startTime = startTime;
        this.endTime = endTime;
        // With a null callback the stored bean is kept and the checkbox is not rewired, so the
        // call only re-filters the existing data by the given material list.
        if (onCallback != null) {
            this.inoutBean = inoutBean;
        }

        setChart(materielList, this.inoutBean);

        if (onCallback != null) {
            // The checkbox receives the material list and range, and its results go straight to
            // the host; this view does not redraw until the host calls a setter.
            timeCheckbox.setData(materielList, startTime, endTime, new HomeTimeCheckbox.DataCallback() {
                @Override
                public void onCallback(List<IdName> back) {
                    DLog.e(TAG, back.toString());
                    onCallback.onValueCallback(back);
                }

                @Override
                public void onTimePick(String startTime, String endTime) {
                    if (onCallback != null) {
                        onCallback.onTimeCallback(startTime, endTime);
                    }
                }
            });
        }
    }

    /**
     * 设置tab值
     */
    public void setTabNew(List<IdName> materielList,
                          String startTime, String endTime,
                          HomeData.InoutBean inoutBean,
                          OnCallback onCallback) {

        // Mirrors setTab for HomeData beans, storing into inoutBean2 and drawing with setChartNew.
        this.startTime = startTime;
        this.endTime = endTime;
        if (onCallback != null) {
            this.inoutBean2 = inoutBean;
        }

        setChartNew(materielList, this.inoutBean2);

        if (onCallback != null) {
            timeCheckbox.setData(materielList, startTime, endTime, new HomeTimeCheckbox.DataCallback() {
                @Override
                public void onCallback(List<IdName> back) {
                    DLog.e(TAG, back.toString());
                    onCallback.onValueCallback(back);
                }

                @Override
                public void onTimePick(String startTime, String endTime) {
                    if (onCallback != null) {
                        onCallback.onTimeCallback(startTime, endTime);
                    }
                }
            });
        }
    }

    /**
     * 设置图表
     */
    private void setChartNew(List<IdName> list, HomeData.InoutBean inout) {
        List<List<Float>> yValues = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        double max = 0;

        // A null bean gives no lines, so the chart receives empty lists and an axis maximum of 5.
        List<HomeData.InoutBean.LinesBean> linesBeans = inout == null ? null : inout.getLines();
        if (!SysUtil.isListEmpty(linesBeans)) {
            boolean isFst = true;
            for (HomeData.InoutBean.LinesBean linesBean : linesBeans) {
                String color = linesBean.getColor();
                String materielName = linesBean.getMateriel_name();
                if (showLine(list, materielName)) {
                    List<HomeData.InoutBean.LinesBean.ItemBean> items = linesBean.getItem();
                    if (!SysUtil.isListEmpty(items)) {
                        colors.add(Color.parseColor(color));
                        List<Float> floats = new ArrayList<>();
                        for (HomeData.InoutBean.LinesBean.ItemBean item : items) {
                            floats.add((float) item.getVolumn());
                            if (item.getVolumn() > max) {
                                max = item.getVolumn();
                            }
                            if (isFst) {
                                xValues.add(item.getTime());
                            }
                        }
                        yValues.add(floats);
                        isFst = false;
                    }
                }
            }
        }
        double maxd = max + max * 0.1;
        if (maxd < 5) {
            maxd = 5;
        }
        chartManager.showLineChart(startTime, endTime, colors, yValues, (long) maxd, xValues);

        //统计数据
        List<HomeData.InoutBean.StaticsBean> statistics = inout == null ? null: inout.getStatics();
        // A null bean or empty statistics leave the titles and the subtitle unchanged.
        if (!SysUtil.isListEmpty(statistics)) {
            String subTitleText = "";
            for (int i = 0; i < statistics.size(); i++) {
                HomeData.InoutBean.StaticsBean statisticsBean = statistics.get(i);
                if (i == 0) {
                    // Unlike setChart, the volume is concatenated as its raw value instead of
                    // going through WjDataUtils.formatString.
                    title1.setText(statisticsBean.getVolumn() + "方\n" + statisticsBean.getCount() + "趟");
                    titleSub1.setText(statisticsBean.getMateriel_name());
                } else if (i == 1) {
                    title2.setText(statisticsBean.getVolumn() + "方\n" + statisticsBean.getCount() + "趟");
                    titleSub2.setText(statisticsBean.getMateriel_name());
                } else if (i == 2) {
                    title3.setText(statisticsBean.getVolumn() + "方\n" + statisticsBean.getCount() + "趟");
                    titleSub3.setText(statisticsBean.getMateriel_name());
                }

                if (showLine(list, statisticsBean.getMateriel_id())) {
                    subTitleText += statisticsBean.getMateriel_name() + ":" + statisticsBean.getCount() + "趟/" + statisticsBean.getVolumn() + "方";
                    if (i < statistics.size() - 1) {
                        subTitleText += "\n";
                    }
                }
                subTitle.setText(subTitleText);
            }
        }
    }
}
