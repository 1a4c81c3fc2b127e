/*
 * Section view that shows a heading, an optional message and a vertical list of
 * CarMapRoadNearBySubView rows, built from one CarMapNearByData whose getData holds the child
 * entries. The constructors call initView to bind the heading views and the row container. setData
 * then fills the heading and rebuilds the rows, adding one child view for each entry.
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
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadData;
import com.sellatra.commonlib.util.KayoUtils;

public class CarMapNearByView extends LinearLayout {
    private Context context;
    private OnItemClickListener listener;
    private TextView tvName, tvMsg;
    public interface OnItemClickListener {
        void onClick(int position, CarMapHotRoadData data);
    }

    private CarMapNearByData data;
    private LinearLayout rootView;
    /**
     * A message that is null hides the message view with GONE, which removes its space.
     */
    public void setData(CarMapNearByData data) {
        this.data = data;
        tvName.setText(data.getTitle());
        if (this.data.getMsg() != null) {
            tvMsg.setText(this.data.getMsg());
            tvMsg.setVisibility(VISIBLE);
        } else {
            tvMsg.setVisibility(GONE);
        }
        // A colour resource of 0 means no override, so the message keeps its current colour.
        if (data.getMsgColorRes() != 0) {
            tvMsg.setTextColor(KayoUtils.getColor(data.getMsgColorRes()));
        }
        // An empty child list skips this block, which leaves any rows added by an earlier call in
        // place.
        if (!this.data.getData().isEmpty()) {
            rootView.removeAllViews();
            int i = 0;
            for (CarMapNearByData point : this.data.getData()) {
                CarMapRoadNearBySubView subView = new CarMapRoadNearBySubView(context);
                // Every row except the last gets a divider; with three entries, i takes the values
                // 0, 1 and 2 against size-1 = 2, so only the third row gets false.
                subView.setData(i++ < this.data.getData().size()-1, point);
                rootView.addView(subView);
            }
        }
    }

    public CarMapNearByView(Context context) {
        super(context);
        initView(context, null);
    }

    public CarMapNearByView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CarMapNearByView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CarMapNearByView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private CarMapNearByView initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_car_map_near_title, this, true);
        // The field holds the inner container with id rootView2, which receives the rows, and not
        // the inflated root that the local variable of the same name refers to.
        this.rootView = rootView.findViewById(R.id.rootView2);
        tvName = rootView.findViewById(com.sellatra.ocr.R.id.tvName);
        tvMsg = rootView.findViewById(R.id.tvMsg);
        return this;
    }

}
