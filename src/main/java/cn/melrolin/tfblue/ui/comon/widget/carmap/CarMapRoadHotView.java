/*
 * Ranked list row that shows "NO.n", a road name or a time range, a vehicle count with its
 * new-energy share, and a coloured bar. There are two binding methods for two kinds of item, one
 * for a road entry and one for a time-range entry. Each sets the texts and the bar background, and
 * puts click listeners on both tvSize and tvSize2, which report the same index and item to the
 * callback they were given.
 */
package cn.melrolin.tfblue.ui.comon.widget.carmap;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotRoadData;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotTimeData;

public class CarMapRoadHotView extends LinearLayout {
    private Context context;
    private OnItemClickListener listener;
    private TextView tvAddress, tvSize, tvSize2, tvIndex;
    public interface OnItemClickListener {
        void onClick(int position, CarMapTransHotTimeData.DataData.RoadData data);
    }

    public interface OnItemClickListener2 {
        void onClick(int position, CarMapTransHotRoadData.DataData.TimeRangeData data);
    }

    private CarMapTransHotTimeData.DataData.RoadData data;
    private View vLine;
    private int lineRes, index;

    public CarMapRoadHotView(Context context) {
        super(context);
        initView(context, null);
    }

    public CarMapRoadHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CarMapRoadHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CarMapRoadHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The index is zero-based for display, so index 0 shows as "NO.1". lineRes is a background
     * resource applied to the bar.
     */
    public void setOnItemClickListener(int index, int lineRes, CarMapTransHotTimeData.DataData.RoadData data, OnItemClickListener listener) {
        this.index = index;
        this.listener = listener;
        this.data = data;
        this.lineRes = lineRes;
        tvIndex.setText("NO."+(this.index+1));
        tvAddress.setText(this.data.getName());
        // A count of 20 with 5 green vehicles shows as "20辆(新能源车5辆)".
        tvSize.setText(this.data.getCount()+"辆"+"(新能源车"+ this.data.getGreenCount()+"辆)");
        // The lambdas capture the method parameters and not the fields, so a later setIndex does
        // not change what a click reports.
        tvSize.setOnClickListener(v -> listener.onClick(index, data));
        tvSize2.setOnClickListener(v -> listener.onClick(index, data));
        vLine.setBackgroundResource(lineRes);
    }

    /**
     * Unlike setOnItemClickListener, this method stores only the index and lineRes in fields,
     * while the item and the callback live only in the click lambdas.
     */
    public void setOnItemClickListener2(int index, int lineRes, CarMapTransHotRoadData.DataData.TimeRangeData data, OnItemClickListener2 listener) {
        this.index = index;
        this.lineRes = lineRes;
        tvIndex.setText("NO."+(this.index+1));
        // The time-range text takes the place of the address in the same text view.
        tvAddress.setText(data.getTimeRange());
        tvSize.setText(data.getCount()+"辆"+"(新能源车"+ data.getGreenCount()+"辆)");
        tvSize2.setOnClickListener(v -> listener.onClick(index, data));
        tvSize.setOnClickListener(v -> listener.onClick(index, data));
        vLine.setBackgroundResource(lineRes);
    }

    public int getIndex() {
        return index;
    }

    /**
     * This changes only the stored field, not the "NO." label or the index passed to click
     * callbacks.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    private CarMapRoadHotView initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_car_map_hot_road_detail_01, this, true);
        vLine = rootView.findViewById(R.id.vLine);
        tvIndex = rootView.findViewById(R.id.tvIndex);
        tvAddress = rootView.findViewById(R.id.tvAddress);
        tvSize = rootView.findViewById(R.id.tvSize);
        tvSize2 = rootView.findViewById(R.id.tvSize2);
        return this;
    }
}
