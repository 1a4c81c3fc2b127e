/*
 * Wraps one MPAndroidChart LineChart and draws on it either a single filled line or several thin
 * lines. The constructor caches the three axes, applies the settings that initLineChart does not
 * repeat, and then calls initLineChart. Each showLineChart variant clears the chart, undoes any
 * zoom and calls initLineChart again before it builds its LineDataSets. It styles them through
 * initLineDataSet and installs one of the inner label formatters. Label counts set by the
 * multi-line call are not reset by initLineChart, so they stay in effect for later calls on the
 * same chart.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独封装模块
 */
public class LineChartManager {
    private static final String TAG = "LineChartManager";
    /**
     * The chart being managed. The axis fields below are read from it once in the constructor and
     * are the same axis objects the chart draws.
     */
    private LineChart chart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private Context context;

    /**
     * Puts the x axis at the bottom and forces exactly five left-axis labels. Granularity 1 keeps
     * x labels on whole numbers, which match the integer x values the show methods give each
     * entry.
     */
    public LineChartManager(Context context, LineChart chart) {
        this.chart = chart;
        this.context = context;
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        leftAxis.setLabelCount(5, true);
        xAxis.setGranularity(1f);


        initLineChart();
    }

    /**
     * Resets the shared look of the chart. Both show methods call this after clear, so anything
     * set here overrides the previous call.
     */
    private void initLineChart() {
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawBorders(false); //  不绘制边框

        // Offsets are given in pixels, converted from 4dp.
        leftAxis.setXOffset(DensityUtils.dp2px(context, 4));
        rightAxis.setYOffset(DensityUtils.dp2px(context, 4));

        chart.setTouchEnabled(true);
        chart.setNoDataText("没有相关数据");           //  无数据时的文本内容
        // The left axis line and the x grid lines use the transparent color resource, so only the
        // left axis's dashed grid stays visible.
        leftAxis.setAxisLineColor(KayoUtils.getColor(R.color.transparent));
        xAxis.setGridColor(KayoUtils.getColor(R.color.transparent));

        chart.getDescription().setEnabled(false);           //  不显示描述文本
        chart.setDrawGridBackground(false);                 //  不绘制网格背景
        chart.setTouchEnabled(true);                        //  支持触控事件的传递并且处理它们
        chart.setDragDecelerationFrictionCoef(0.9f);        //  拖拽减速摩擦系数
        chart.setDragEnabled(true);                         //  拖拽
        chart.setScaleEnabled(false);                       //  缩放
        chart.setHighlightPerDragEnabled(true);             //  拖拽线条的时候高亮加深
        chart.setPinchZoom(true);
        chart.setScaleYEnabled(true);                       //  缩放Y轴
        chart.setBackgroundColor(Color.WHITE);


        chart.getXAxis().enableGridDashedLine(10f, 10f, 0f);

        YAxis yAxis = chart.getAxisLeft();    //  获取左侧的Y轴组件
        chart.getAxisRight().setEnabled(false);
        //  启用虚线，效果可能因设备而异
        yAxis.enableGridDashedLine(10f, 10f, 10f);
        // Fixed 0..100 range suits the percentage chart; the multi-line method replaces the
        // maximum with its yMax.
        yAxis.setAxisMaximum(100);
        yAxis.setAxisMinimum(0);

        // The animation replays on every show call, because initLineChart runs each time.
        chart.animateX(1500);

        //  获取组件的Legend，它决定了图表的图例
        Legend legend = chart.getLegend();
        //  是否绘制Legend图例
        legend.setEnabled(false);
    }

    /**
     * Draws one filled, smoothed line where point i sits at x = i with y = yVlist.get(i), and
     * xVlist supplies the x labels by index. Type 0 shows percent labels on the axis and on each
     * point. Type 1 adds a fixed suffix to point values. Any other type keeps the data set's
     * default value text.
     */
    public void showLineChart(int type, List<String> xVlist, List<Float> yVlist, int color) {
        // clear drops the old data and fitScreen undoes the zoom from the previous call, so the
        // zoom below is not applied on top of it.
        chart.clear();
        chart.notifyDataSetChanged();
        chart.fitScreen();
        initLineChart();

        // Turns off the Y scaling that initLineChart enabled.
        chart.setScaleYEnabled(false);                       //  缩放Y轴
        List<Entry> entries = new ArrayList<>();

        // Each value's index becomes its x position.
        for (int i = 0; i < yVlist.size(); i++) {
            int j = i * 1;
            Entry entry = new Entry(j, yVlist.get(i));
            entries.add(entry);
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        initLineDataSet(lineDataSet, color, true);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);
        LineData lineData = new LineData(iLineDataSets);

        xAxis.setTextColor(Color.parseColor("#a1a1a1"));

        String[] xValues = {};
        String[] yValues = {"0", "25%", "50%", "75%", "100%"};
        // Zooms x so that about five points fit the width. For example, 20 values give a scale of
        // 4.
        float zoomFl = (float) yVlist.size() / 5;
        chart.zoom(zoomFl, 1, 0f, 0f);

        //  设置X轴的值
        xAxis.setValueFormatter(new XAxisValueFormatter(xVlist.toArray(xValues)));    // index是X轴的index，空余的地方显示的数值
        // Type 0 maps axis labels through the percent table. Every other type uses the numeric
        // formatter with an empty table, which prints each value rounded to a whole number.
        if (type == 0) {
            //  设置Y轴的值
            leftAxis.setValueFormatter(new YAxisValueFormatter(yValues));
        } else {
            String[] yValues2 = {};
            leftAxis.setValueFormatter(new YAxisValueFormatter2(yValues2));
        }

        // setData must come before the getLineData calls below, because clear left the chart
        // without data.
        chart.setData(lineData);
        //  这个必须有，作用是当数据有变化时刷新视图
        chart.notifyDataSetChanged();
        if (type == 0) {
            //  设置LineChart Data的文字颜色
            chart.getLineData().setValueTextColor(color);
            //  设置LineChart Data的文字格式
            chart.getLineData().setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    // Strips .00 or .0 from the default text and adds % to non-zero values: 50.0
                    // becomes 50%, while 0.0 becomes 0.
                    String fl = super.getFormattedValue(value).replace(".00", "").replace(".0", "");
                    if (!"0".equals(fl)) {
                        fl += "%";
                    }
                    return fl;
                }
            });
        } else if (1 == type) {
            //  设置LineChart Data的文字颜色
            chart.getLineData().setValueTextColor(color);
            //  设置LineChart Data的文字格式
            chart.getLineData().setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    // Strips the decimals the same way, then always appends the fixed suffix, zero
                    // included.
                    String fl = super.getFormattedValue(value).replace(".00", "").replace(".0", "");
                    return fl + "起";
                }
            });
        }
    }


    /**
     * 显示多条折线图
     *
     * @param unitX     X轴文字
     * @param unitY     Y轴文字
     * @param colors    折线颜色
     * @param datas     折线图对应数据
     * @param yMax      Y轴最大值
     * @param dataXList X轴对应数据
     */
    public void showLineChart(String unitX, String unitY, List<Integer> colors, List<List<Float>> datas, long yMax, List<String> dataXList) {
        // Draws one thin, unfilled line per inner list, where x is the index inside that list, on
        // a 0..yMax axis. It uses the same reset sequence as the single-line method.
        chart.clear();
        chart.notifyDataSetChanged();
        chart.fitScreen();
        initLineChart();

        // Overrides the 100 set by initLineChart; the minimum stays 0.
        leftAxis.setAxisMaximum(yMax);
        xAxis.setLabelCount(8);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);                       //  缩放Y轴
        // Six forced labels split 0..yMax into five steps: yMax 100 gives 0, 20, 40, 60, 80, 100.
        // initLineChart does not reset this count.
        leftAxis.setLabelCount(6, true);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            List<Float> floats = datas.get(i);
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < floats.size(); j++) {
                Float lineFloat = floats.get(j);
                Entry entry = new Entry(j, lineFloat);
                entries.add(entry);
            }
            // 每一个LineDataSet代表一条线
            LineDataSet lineDataSet = new LineDataSet(entries, "");
            // An empty colors list falls back to the accent color. When there are fewer colors
            // than lines, the extra lines reuse the first color: 3 lines with 2 colors get colors
            // 0, 1, 0.
            int co = KayoUtils.getColor(R.color.colorAccent);
            if (!SysUtil.isListEmpty(colors)) {
                if (colors.size() > i) {
                    co = colors.get(i);
                } else {
                    co = colors.get(0);
                }
            }
            initLineDataSet(lineDataSet, co, false);
            iLineDataSets.add(lineDataSet);
        }


        LineData lineData = new LineData(iLineDataSets);

        xAxis.setTextColor(Color.parseColor("#a1a1a1"));

        String[] xValues = {};
        // Axis values below 6 are looked up by their integer part, so 2.5 would show as 2. Larger
        // values fall through to the rounded numeric text.
        String[] yValues = {"0", "1", "2", "3", "4", "5"};

        //  设置X轴的值
        xAxis.setValueFormatter(new XAxisValueFormatter2(dataXList.toArray(xValues)));    // index是X轴的index，空余的地方显示的数值
        //  设置Y轴的值
        leftAxis.setValueFormatter(new YAxisValueFormatter2(yValues));

        // Data is set only after all the formatters are in place, and the notify call below
        // refreshes the view.
        chart.setData(lineData);
        //  这个必须有，作用是当数据有变化时刷新视图
        chart.notifyDataSetChanged();
    }

    /**
     * @param lineDataSet 每个线对象
     * @param color       线颜色
     * @param isFill      是否填充背景
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean isFill) {
        // -1 selects the built-in default color. Because -1 is also the int value of Color.WHITE,
        // an opaque white line cannot be requested.
        if (-1 == color) {
            color = Color.parseColor("#FF9117");
        }
        lineDataSet.setValueTextSize(9f);

        if (isFill) {
            // Alpha 153 of 255 draws the filled line at 60% opacity. A white circle of radius 5
            // around a hole of radius 4 in the line color leaves a 1-unit white ring at each
            // point.
            lineDataSet.setColor(color, 153);            //  设置折线的颜色
            lineDataSet.setCircleColor(Color.parseColor("#ffffff"));            //  设置曲线值的圆点颜色
            lineDataSet.setCircleHoleColor(color);       //  设置折线拐点的空心小圆点颜色
            lineDataSet.setDrawCircleHole(true);         //  设置是否绘制空心小圆点
            lineDataSet.setCircleRadius(5f);             //  设置折线拐点的圆点的大小半径
            lineDataSet.setCircleHoleRadius(4f);         //  设置折线拐点的空心小圆点大小半径
            lineDataSet.setDrawValues(true);              //  设置是否显示折线拐点的圆点上的值
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.widget_color_yellow));//  设置曲线下填充区域的背景
        } else {
            lineDataSet.setColor(color);            //  设置折线的颜色
            // Unfilled lines show neither point values nor point circles.
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(false);
        }
        lineDataSet.setLineWidth(2f);                  //  设置折线的宽度
        lineDataSet.setFormLineWidth(1f);            //  设置formSize的宽度
        lineDataSet.setFormSize(15f);                //  设置formSize的大小
        lineDataSet.setDrawFilled(isFill);             //  设置是否填充曲线下的面积区域
        if (isFill) {
            //  平滑曲线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
    }

    /**
     * Labels the x axis by entry index. A value in [0, length) is truncated to an int index into
     * the array, and anything else shows blank.
     */
    public class XAxisValueFormatter extends ValueFormatter {
        private String[] xValues;

        public XAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value < xValues.length && value >= 0) {
                return xValues[(int) value];
            } else {
                return "";
            }
        }
    }

    /**
     * Works like XAxisValueFormatter, but treats each entry as a date. It appends " 00:00:00" and
     * passes the result to TimeUtils.getTime with the pattern MM.dd.
     */
    public class XAxisValueFormatter2 extends ValueFormatter {
        private String[] xValues;

        public XAxisValueFormatter2(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value < xValues.length && value >= 0) {
                String s = xValues[((int) value)];
                String time = TimeUtils.getTime(s + " 00:00:00", "MM.dd");
                return time;
            } else {
                return "";
            }
        }
    }

    /**
     * Looks up values below the table length by integer index and prints any other value as the
     * float followed by %. With the 0..100 axis and five labels, only 0 falls in range, so the
     * labels read 0, 25.0%, 50.0%, 75.0%, 100.0%.
     */
    public class YAxisValueFormatter extends ValueFormatter {
        private String[] yValues;

        public YAxisValueFormatter(String[] yValues) {
            this.yValues = yValues;
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value < yValues.length && value >= 0) {
                return yValues[(int) value];
            } else {
                return value + "%";
            }
        }
    }

    /**
     * Looks up values below the table length by integer index and otherwise prints the value with
     * no decimals. An empty table means every label is the rounded value.
     */
    public class YAxisValueFormatter2 extends ValueFormatter {
        private String[] yValues;

        public YAxisValueFormatter2(String[] yValues) {
            this.yValues = yValues;
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value < yValues.length && value >= 0) {
                return yValues[(int) value];
            } else {
                return String.format("%.0f", value);
            }
        }
    }


}
