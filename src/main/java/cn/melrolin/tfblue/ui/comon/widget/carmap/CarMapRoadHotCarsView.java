/*
 * One row that shows a transport name and its vehicle count, followed by a divider. The
 * constructors call initView to bind the views, and the parent then calls setData with a DataData2
 * item and a flag that says whether the divider shows. An index can be stored on the row and read
 * back, but this class does not use it itself.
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
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsGroupData;

import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadData;

public class CarMapRoadHotCarsView extends LinearLayout {
    private Context context;
    private OnItemClickListener listener;
    private TextView tvName, tvSize;
    public interface OnItemClickListener {
        void onClick(int position, CarMapHotRoadData data);
    }

    private CarMapTransCarsGroupData.DataData.DataData2 data;
    private View vLine;
    private boolean showLine = true;
    private int index;

    public CarMapRoadHotCarsView(Context context) {
        super(context);
        initView(context, null);
    }

    public CarMapRoadHotCarsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CarMapRoadHotCarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CarMapRoadHotCarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The count is joined to the suffix 辆, so a count of 12 shows as "12辆".
     */
    public void setData(boolean showLine, CarMapTransCarsGroupData.DataData.DataData2 data) {
        this.showLine = showLine;
        this.data = data;
        tvName.setText(this.data.getTransportName());
        tvSize.setText(this.data.getCount()+"辆");
        // A hidden divider uses INVISIBLE, which keeps the row height the same whether or not the
        // divider shows.
        vLine.setVisibility(showLine ? VISIBLE : INVISIBLE);
    }

    /**
     * The index is only stored and returned here; nothing else in this class reads it.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Binds the three child views from the inflated layout, and setData must not run before this.
     */
    private CarMapRoadHotCarsView initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_car_map_hot_road_cars, this, true);
        vLine = rootView.findViewById(R.id.vLine);
        tvName = rootView.findViewById(com.sellatra.ocr.R.id.tvName);
        tvSize = rootView.findViewById(R.id.tvSize);
        return this;
    }
}
