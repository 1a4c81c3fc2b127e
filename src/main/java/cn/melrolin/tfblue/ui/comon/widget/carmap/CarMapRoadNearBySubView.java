/*
 * One row of the nearby list, made of a title, a message and a divider; CarMapNearByView creates
 * these rows and fills them through setData. The constructors call initView, which binds the three
 * child views, and setData must come after that.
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

import com.sellatra.commonlib.bean.common.CarMapNearByData;

public class CarMapRoadNearBySubView extends LinearLayout {
    private Context context;
    private TextView tvTitle, tvMsg;

    private CarMapNearByData data;
    private View vLine;
    private boolean showLine;
    /**
     * The showLine flag controls only the divider; the parent passes false for the last row.
     */
    public void setData(boolean showLine, CarMapNearByData data) {
        this.data = data;
        this.showLine = showLine;
        tvTitle.setText(this.data.getTitle());
        // Concatenating with an empty string turns any value into text, so a null message shows as
        // the literal word "null".
        tvMsg.setText(""+this.data.getMsg());
        // A hidden divider uses INVISIBLE, so the last row keeps the same height as the others.
        vLine.setVisibility(showLine ? VISIBLE : INVISIBLE);
    }

    public CarMapRoadNearBySubView(Context context) {
        super(context);
        initView(context, null);
    }

    public CarMapRoadNearBySubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CarMapRoadNearBySubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CarMapRoadNearBySubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The title id comes from the com.sellatra.ocr R class, while the other ids come from this
     * app's R class.
     */
    private CarMapRoadNearBySubView initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_car_map_near_sub, this, true);
        vLine = rootView.findViewById(R.id.vLine);
        tvTitle = rootView.findViewById(com.sellatra.ocr.R.id.tvTitle);
        tvMsg = rootView.findViewById(R.id.tvMsg);
        return this;
    }
}
