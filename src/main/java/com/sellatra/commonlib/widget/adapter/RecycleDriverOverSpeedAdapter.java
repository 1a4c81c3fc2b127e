/*
 * Shows drivers' overspeed records as rows of the wj_list_item_driver_over_speed layout, each with
 * the car number, transport name, creation time and a cancellation status action. The status label
 * depends on the record's identification flag and on whether KayoUtils.userTransDriver() reports
 * the current user as a driver. Tapping the action area forwards the record to an OnCallback, but
 * only for driver users and only when the callback came through the constructor that takes one.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.TimeUtils;

import java.util.List;

public abstract class RecycleDriverOverSpeedAdapter extends RecycleBaseAdapter<DriverOverSpeed> {

    /**
     * Set only by the constructor that takes an OnCallback; with the other constructors it stays
     * null and action taps do nothing.
     */
    private OnCallback onCallback;

    public RecycleDriverOverSpeedAdapter() {
    }

    public RecycleDriverOverSpeedAdapter(Context context, List<DriverOverSpeed> datas, OnCallback onCallback) {
        super(context, datas);
        this.onCallback = onCallback;
    }

    public RecycleDriverOverSpeedAdapter(Context context, List<DriverOverSpeed> datas, String tag) {
        super(context, datas, tag);
    }


    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_over_speed, parent, false);
        return new RecycleViewHolder(itemView);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleViewHolder) {
            if (position < datas.size()) {
                RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
                final DriverOverSpeed driverOverSpeed = datas.get(position);
                viewHolder.carNum.setText(driverOverSpeed.getCar_num());
                // identification == 1 marks a record as already cancelled (已消号) and shows it grey;
                // any other value counts as pending and shows in the accent colour, worded 在线消号
                // for drivers and 待消号 for everyone else.
                final boolean isConsumption = driverOverSpeed.getIdentification() == 1;
                viewHolder.nextTitle.setText(isConsumption ? "已消号" : (KayoUtils.userTransDriver() ? "在线消号" : "待消号"));
                viewHolder.nextTitle.setTextColor(!isConsumption ? KayoUtils.getColor(R.color.colorAccent) : Color.parseColor("#9799A1"));
                viewHolder.location.setText(driverOverSpeed.getTransport_name());
                viewHolder.time.setText(TimeUtils.getTime(driverOverSpeed.getCreate_time() ,"yyyy.MM.dd HH:mm:ss"));
                // A new listener is attached on every bind so that it captures this position's
                // record, which means a recycled row never forwards the record it showed before.
                viewHolder.nextRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCallback != null) {
                            if (KayoUtils.userTransDriver()){   // 驾驶员
                                onCallback.onNextClick(driverOverSpeed);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Finds the row's child views once when the row is created and reuses them on every bind.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView nextTitle, location, time, carNum;
        LinearLayout nextRoot;
         RecycleViewHolder(View itemView) {
            super(itemView);
            carNum = itemView.findViewById(R.id.carNum);
            nextRoot = itemView.findViewById(R.id.nextRoot);
            nextTitle = itemView.findViewById(R.id.nextTitle);
            time = itemView.findViewById(R.id.time);
            location = itemView.findViewById(R.id.location);

        }
    }


    @Override
    public boolean needFooterView() {
        return true;
    }

    /**
     * Receives the record whose action area a driver user tapped.
     */
    public interface OnCallback {
        void onNextClick(DriverOverSpeed overSpeed);
    }
}
