/*
 * Binds predicted hot-road rows, each with a "TopN" label taken from the item's own top value, a
 * time range and an approximate predicted count. Each row holds two alternative layouts, and
 * isShowAddress picks which one is visible. Only the address layout shows the road name and sends
 * taps to formDataClick. The badge colour follows the adapter position, not the top value.
 */
package cn.melrolin.tfblue.adapter.urban.carmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsAiData;

import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleCarMapHotRoadAiCarsAdapter extends RecycleBaseAdapter<CarMapTransCarsAiData.DataData> {
    /**
     * Must be set before a row with an address is tapped, since that row's click listener invokes
     * it directly.
     */
    private onFormDataClick formDataClick;
    private onItemClick onItemClick;

    //设置回调监听
    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onCLick(int parentPosition, int childPosition, CarMapTransCarsAiData.DataData data);
    }

    //设置回调监听
    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public interface onFormDataClick {
        void formDataClick(CarMapTransCarsAiData.DataData data);
    }

    public RecycleCarMapHotRoadAiCarsAdapter() {
        super();
    }

    public RecycleCarMapHotRoadAiCarsAdapter(Context context, List<CarMapTransCarsAiData.DataData> datas) {
        super(context, datas);
    }

    public RecycleCarMapHotRoadAiCarsAdapter(Context context, List<CarMapTransCarsAiData.DataData> datas, String requestKey) {
        super(context, datas, requestKey);
    }

    /**
     * Empty override, so no request is made here and the rows are only those in the held list.
     */
    @Override
    protected void queryDataList() {

    }

    @Override
    public boolean needFooterView() {
        // No footer row is appended after the items.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.list_item_car_map_hot_road_ai_cars2, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder h = (RecycleViewHolder) holder;
        // Positions outside the list are left unbound.
        if (position < datas.size()) {
            CarMapTransCarsAiData.DataData data = datas.get(position);
            // 需要展示地址的路段
            if(data.isShowAddress()){
                h.rootView1.setVisibility(View.VISIBLE);
                h.rootView2.setVisibility(View.GONE);
                // The label comes from getTop while the colour comes from position, so the two can
                // disagree if the list is not in rank order.
                h.tvIndex1.setText("Top" + data.getTop());
                h.tvTime1.setText(data.getTimeRange());
                h.tvAddress1.setText(data.getName());
                h.tvCarSize1.setText("约" + data.getPredCount());
                h.tvIndex1.setBackgroundResource(getBGColor(position));
                // Only the address layout gets a click listener; the plain layout has none.
                h.rootView1.setOnClickListener(view -> {
                    formDataClick.formDataClick(data);
                });
            }else{
                h.rootView1.setVisibility(View.GONE);
                h.rootView2.setVisibility(View.VISIBLE);
                h.tvIndex2.setText("Top" + data.getTop());
                h.tvTime2.setText(data.getTimeRange());
                h.tvCarSize2.setText("约" + data.getPredCount());
                h.tvIndex2.setBackgroundResource(getBGColor(position));
            }

            h.tvIndex2.setText("Top" + data.getTop());
            h.tvTime2.setText(data.getTimeRange());
            h.tvIndex2.setBackgroundResource(getBGColor(position));
        }
    }

    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);
    }

    @Override
    protected void adapterSetNoData() {

    }


    /**
     * Fields ending in 1 belong to the address layout under rootView1, and fields ending in 2
     * belong to the plain layout under rootView2.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView1,rootView2;
        TextView tvIndex1, tvCarSize1, tvAddress1,tvIndex2,tvTime2,tvTime1,tvCarSize2;

        RecycleViewHolder(View view) {
            super(view);
            rootView1 = view.findViewById(R.id.rootView1);
            rootView2 = view.findViewById(R.id.rootView2);
            tvIndex1 = view.findViewById(R.id.tvIndex1);
            tvAddress1 = view.findViewById(R.id.tvAddress1);
            tvTime1 = view.findViewById(R.id.tvTime1);
            tvCarSize1 = view.findViewById(R.id.tvCarSize1);
            tvIndex2 = view.findViewById(R.id.tvIndex2);
            tvTime2 = view.findViewById(R.id.tvTime2);
            tvCarSize2 = view.findViewById(R.id.tvCarSize2);
        }
    }


    /**
     * Positions 0 to 3 each map to their own circle drawable, and every later position shares
     * top_05; positions 4 and 9, for example, both get top_05.
     */
    private int getBGColor(int index) {
        int id;

        if (index == 0) {
            id = R.drawable.circle_car_map_hot_road_top_01;
        } else {
            if (index == 1) {
                id = R.drawable.circle_car_map_hot_road_top_02;
            } else {
                if (index == 2) {
                    id = R.drawable.circle_car_map_hot_road_top_03;
                } else {
                    if (index == 3) {
                        id = R.drawable.circle_car_map_hot_road_top_04;
                    } else {
                        id = R.drawable.circle_car_map_hot_road_top_05;
                    }
                }
            }
        }

        return id;
    }
}
