/*
 * Lists vehicles for a map screen, one row per WjDriverCarMapListData.CarBean, showing the plate,
 * the driver and a status line with an icon. mOnBindViewHolder checks getStatus for each styled
 * part. Status 2 picks the red car icon and grey #8C8D8F text; any other value picks the green
 * icon and the colorBlack resource. dealWithClick forwards the tapped bean to the inherited
 * onItemClick listener when one is registered.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.WjDriverCarMapListData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public abstract class RecycleDriverCarMapAdapter extends RecycleBaseAdapter<WjDriverCarMapListData.CarBean> {

    public RecycleDriverCarMapAdapter() {
    }

    public RecycleDriverCarMapAdapter(Context context, List<WjDriverCarMapListData.CarBean> data) {
        super(context, data);
    }

    public RecycleDriverCarMapAdapter(Context context, List<WjDriverCarMapListData.CarBean> data, String sourceName) {
        super(context, data, sourceName);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_car_map, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types and positions at or past datas.size() are left unbound, which
        // keeps List.get within range.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder vh = (RecycleViewHolder) holder;
            WjDriverCarMapListData.CarBean item = datas.get(position);
            vh.carNum.setText(WjDataUtils.getData(item.getCar_num()));
            vh.driverName.setText(WjDataUtils.getData(item.getDriver_name()));
            // When there is no status text, 未知状态 (unknown status) is passed to getData as the
            // fallback.
            vh.status.setText(WjDataUtils.getData(item.getStatus_text(), "未知状态"));
            // The three status checks must stay in step. Changing only one could give a row a red
            // icon next to black text.
            vh.carIcon.setImageResource(item.getStatus() == 2 ? R.drawable.wj_driver_car_map_car_red : R.drawable.wj_driver_car_map_car_green);
            vh.carNum.setTextColor(item.getStatus() == 2 ? Color.parseColor("#8C8D8F") : KayoUtils.getColor(R.color.colorBlack));
            vh.status.setTextColor(item.getStatus() == 2 ? Color.parseColor("#8C8D8F") : KayoUtils.getColor(R.color.colorBlack));
        }
    }

    @Override
    public void dealWithClick(int position) {
        // The bounds check comes first, so a tap past the list is ignored, and so is a tap when no
        // listener is set.
        if (position < datas.size()) {
            if (onItemClick != null) {
                onItemClick.onClick(datas.get(position));
            }
        }
    }

    @Override
    public boolean needFooterView() {
        return true;
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        ImageView carIcon;
        TextView carNum;
        TextView status;
        TextView driverName;

        RecycleViewHolder(View itemView) {
            super(itemView);
            carIcon = (ImageView) itemView.findViewById(R.id.carIcon);
            carNum = (TextView) itemView.findViewById(R.id.carNum);
            status = (TextView) itemView.findViewById(R.id.status);
            driverName = (TextView) itemView.findViewById(R.id.driverName);
        }
    }

}
