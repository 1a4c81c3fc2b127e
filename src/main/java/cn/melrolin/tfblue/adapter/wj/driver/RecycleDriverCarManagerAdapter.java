/*
 * Renders one card per vehicle from a WjCarMangerData list and changes the card's look by whether
 * the vehicle is online. Binding derives a single isOnLine flag from getCurr_online. It reuses
 * that flag for the status badge text and colour, the top banner drawable and the driver text
 * colour, so every online-dependent part of a row changes together. Taps are not handled here.
 * dealWithClick hands the tapped item to the inherited onItemClick callback, if one is set.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.trans.WjCarMangerData;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;

import java.util.List;

public abstract class RecycleDriverCarManagerAdapter extends RecycleBaseAdapter<WjCarMangerData> {

    public RecycleDriverCarManagerAdapter() {
    }

    public RecycleDriverCarManagerAdapter(Context context, List<WjCarMangerData> data) {
        super(context, data);
    }

    public RecycleDriverCarManagerAdapter(Context context, List<WjCarMangerData> data, String sourceName) {
        super(context, data, sourceName);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_car_manager, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types and positions past the end of datas are skipped, so List.get
        // never sees an out-of-range index.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder vh = (RecycleViewHolder) holder;
            WjCarMangerData item = datas.get(position);
            // Only the value 1 counts as online; 0 or any other value gets the offline styling.
            // For example, curr_online 1 shows 在线 (online) on green #46D868, and anything else
            // shows 离线 (offline) on grey #B5B5B5.
            boolean isOnLine = item.getCurr_online() == 1;
            vh.status.setText(isOnLine ? "在线" : "离线");
            vh.status.setBGcolor(Color.parseColor(isOnLine ? "#46D868" : "#B5B5B5"));

            vh.topView.setBackgroundResource(isOnLine ? R.drawable.bg_blue_297bf5_479cf6 : R.drawable.bg_dark_787878_b3b3b3);
            vh.total.setText("违法累计" + item.getIlle_count() + "分");
            // 无 (none) is passed to WjDataUtils.getData as the fallback value for the driver name.
            String driverName = "今日驾驶员：" + WjDataUtils.getData(item.getName(), "无");
            vh.driver.setText(driverName);
            vh.driver.setTextColor(Color.parseColor(isOnLine ? "#191D2D" : "#8C8D8F"));
            // The + "" turns each count into text for setText. The rate gains a % sign, so 85
            // shows as 85%.
            vh.onLine.setText(item.getOn_line() + "");
            vh.offLine.setText(item.getOff_line() + "");
            vh.onOffRate.setText(item.getRate() + "%");
            vh.carNum.setText(WjDataUtils.getData(item.getCar_num()));
        }
    }

    @Override
    public void dealWithClick(int position) {
        // If the position is out of range or no callback is set, a tap does nothing.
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
        TextView carNum;
        RelativeLayout topView;
        CircleText status;
        TextView onLine;
        TextView offLine;
        TextView onOffRate;
        TextView total;
        TextView driver;

        RecycleViewHolder(View itemView) {
            super(itemView);
            carNum = (TextView) itemView.findViewById(R.id.carNum);
            topView = (RelativeLayout) itemView.findViewById(R.id.topView);
            status = (CircleText) itemView.findViewById(R.id.status);
            onLine = (TextView) itemView.findViewById(R.id.onLine);
            offLine = (TextView) itemView.findViewById(R.id.offLine);
            onOffRate = (TextView) itemView.findViewById(R.id.onOffRate);
            total = (TextView) itemView.findViewById(R.id.total);
            driver = (TextView) itemView.findViewById(R.id.driver);
        }
    }

}
