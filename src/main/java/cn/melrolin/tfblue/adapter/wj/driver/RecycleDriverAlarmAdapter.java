/*
 * Shows a list of driver alarms in a RecyclerView, one inflated row per DriverAlarm held in the
 * inherited datas list. mOnCreateViewHolder inflates the row and RecycleViewHolder caches its
 * views. mOnBindViewHolder maps the alarm type through WjDataUtils.getAlarmType to a label and
 * colour, then fills the plate, unit name and time. dealWithClick opens
 * WjDriverAlarmDetailActivity with the tapped alarm.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverAlarmDetailActivity;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverAlarm;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleBtn;

import java.util.List;

public abstract class RecycleDriverAlarmAdapter extends RecycleBaseAdapter<DriverAlarm> {
    public RecycleDriverAlarmAdapter() {
    }

    public RecycleDriverAlarmAdapter(Context context, List<DriverAlarm> data) {
        super(context, data);
    }

    public RecycleDriverAlarmAdapter(Context context, List<DriverAlarm> data, String sourceName) {
        super(context, data, sourceName);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_alarm, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check lets holders of other types pass untouched. The size check keeps a
        // position at or past the end of datas from reaching List.get, which would throw.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder vh = (RecycleViewHolder) holder;
            DriverAlarm item = datas.get(position);
            // One IdName drives the badge text, the badge colour and the side strip colour, so
            // these parts of a row always agree.
            IdName model = WjDataUtils.getAlarmType(item.getAlarm_type());
            vh.status.setTextSize(12);
            vh.status.setMsg(model.getName()).setMsgColor(model.getColor());
            vh.statusColor.setBackgroundColor(model.getColor());
            vh.title.setText(item.getCar_num());
            vh.location.setText(item.getUnit_name());
            vh.time.setText(TimeUtils.getWjTime(item.getTime()));
        }
    }

    @Override
    public void dealWithClick(int position) {
        DriverAlarm item = datas.get(position);
        // The whole DriverAlarm object goes to the detail screen through IntentUtils, not just an
        // id.
        IntentUtils.startActivity(context, WjDriverAlarmDetailActivity.class, item);
    }

    @Override
    public boolean needFooterView() {
        return true;
    }


    /**
     * Looks up each child view once, when the holder is created, so binding only has to set
     * values.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView location;
        View statusColor;
        CircleBtn status;

        RecycleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            location = (TextView) itemView.findViewById(R.id.location);
            statusColor = itemView.findViewById(R.id.statusColor);
            status = (CircleBtn) itemView.findViewById(R.id.status);

        }
    }
}
