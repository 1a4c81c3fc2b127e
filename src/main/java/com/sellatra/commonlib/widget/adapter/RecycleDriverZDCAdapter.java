/*
 * Binds each DriverZDC record to a row of five text fields: car number, driver, address, start
 * time and violation content. The driver and content get fixed label prefixes and pass through
 * WjDataUtils.getData, and the start time is formatted by TimeUtils.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.wj.form.DriverZDC;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;

import java.util.List;

public abstract class RecycleDriverZDCAdapter extends RecycleBaseAdapter<DriverZDC> {

    public RecycleDriverZDCAdapter() {
        super();
    }

    public RecycleDriverZDCAdapter(Context context, List<DriverZDC> dataList) {
        super(context, dataList);
    }

    public RecycleDriverZDCAdapter(Context context, List<DriverZDC> dataList, String basePackageName) {
        super(context, dataList, basePackageName);
    }

    @Override
    public boolean needFooterView() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_zdc, parent, false));
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleViewHolder) {
            // Positions at or past datas.size() bind nothing, so any extra row the base adds keeps
            // whatever it already shows.
            if (position < datas.size()) {
                RecycleViewHolder recycleViewHolder = (RecycleViewHolder) holder;
                DriverZDC zdc = datas.get(position);
                recycleViewHolder.carNum.setText(zdc.getCar_number());
                recycleViewHolder.driverName.setText("驾驶员:"+ WjDataUtils.getData(zdc.getIlle_driver()));
                recycleViewHolder.location.setText(zdc.getAddress());
                // start_time goes through TimeUtils.getTime with the pattern yyyy.MM.dd HH:mm:ss,
                // so year, month and day are joined by dots, followed by the time.
                recycleViewHolder.time.setText(TimeUtils.getTime(zdc.getStart_time(),"yyyy.MM.dd HH:mm:ss"));
                recycleViewHolder.content.setText(
                        "违法内容:"+ WjDataUtils.getData(zdc.getContent()));

            }
        }
    }

    /**
     * Looks up the five text views once per inflated row, so a bind only sets text.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView carNum;
        TextView driverName;
        TextView location;
        TextView time;
        TextView content;


        public RecycleViewHolder(View itemView) {
            super(itemView);
            carNum = itemView.findViewById(R.id.carNum);
            driverName = itemView.findViewById(R.id.driverName);
            location = itemView.findViewById(R.id.location);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);

        }

    }

}
