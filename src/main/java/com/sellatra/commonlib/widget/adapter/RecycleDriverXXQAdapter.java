/*
 * Lists restricted-area alarm records (DriverXXQ) for a RecyclerView using the
 * wj_list_item_driver_xxq layout. On each bind, isXXQ() picks one of two looks, switching the
 * icon, the number text, its colour and its rounded background together. Tapping a row runs the
 * base adapter's click handling first, then opens the alarm detail screen through ARouterIntent
 * with the record's id and car number.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.wj.form.DriverXXQ;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.WjDataUtils;

import java.util.List;

public abstract class RecycleDriverXXQAdapter extends RecycleBaseAdapter<DriverXXQ> {


    public RecycleDriverXXQAdapter() {

    }

    public RecycleDriverXXQAdapter(Context context, List<DriverXXQ> datas) {
        super(context, datas);
    }

    public RecycleDriverXXQAdapter(Context context, List<DriverXXQ> datas, String tag) {
        super(context, datas, tag);
    }


    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_xxq, parent, false);
        return new RecycleViewHolder(itemView);

    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleViewHolder) {
            if (position < datas.size()) {
                RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
                DriverXXQ driverXXQ = datas.get(position);
                viewHolder.carNum.setText(driverXXQ.getCar_number());
                // When isXXQ() is false the row shows the alarm speed, so 80 becomes "80km/h" in
                // yellow; when it is true the row shows the stop time formatted by
                // WjDataUtils.formatTime, in red. The four lines below must all use this same flag
                // so that the icon, text and colours stay matched.
                final boolean isXXQ = driverXXQ.isXXQ();
                viewHolder.statusIcon.setImageResource(!isXXQ ? R.drawable.wj_ic_driver_xsq : R.drawable.wj_ic_driver_jxq);
                viewHolder.numView.setText(!isXXQ ? driverXXQ.getAlarm_speed() + "km/h" : WjDataUtils.formatTime(driverXXQ.getStop_time()));
                viewHolder.numView.setTextColor(KayoUtils.getColor(!isXXQ ? R.color.yellow : R.color.red));
                viewHolder.numView.setBackgroundResource(!isXXQ ? R.drawable.circular_1affa316_3 : R.drawable.circular_1afd322c_3);
                viewHolder.time.setText(driverXXQ.getAlarm_time());
                viewHolder.location.setText(driverXXQ.getAddress());
                viewHolder.company.setText(driverXXQ.getTransport_name());
            }
        }
    }

    /**
     * Holds the row's child views, found once when the row is created and reused on every bind.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        ImageView statusIcon;
        TextView carNum, location, time, company, numView;

        RecycleViewHolder(View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            numView = itemView.findViewById(R.id.numView);
            carNum = itemView.findViewById(R.id.carNum);
            location = itemView.findViewById(R.id.location);
            time = itemView.findViewById(R.id.time);
            company = itemView.findViewById(R.id.company);
        }
    }


    @Override
    public void dealWithClick(int adapterPosition) {
        // The base click handling runs before navigation; the detail screen then receives the
        // route path, the id converted with Integer.valueOf, and the car number.
        super.dealWithClick(adapterPosition);
        final DriverXXQ driverXXQ = datas.get(adapterPosition);
        ARouterIntent.startActivity("/tfblue_home_mvc/WjRestrictedAreaAlarmDetailActivity", Integer.valueOf(driverXXQ.getId()), driverXXQ.getCar_number());
    }

    @Override
    public boolean needFooterView() {
        return true;
    }
}
