/*
 * Lists driver forms awaiting audit, one DriverFormAudit per row. mOnBindViewHolder fills the
 * plate, name, form number, start time, material and transport time. It takes both the status
 * label and the colour strip from the single object returned by getSourceData, so the two match.
 * Taps go to the inherited onItemClick callback; no screen is opened here.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.form.DriverFormAudit;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayoutAll;

import java.util.List;

public abstract class RecycleDriverFormAuditAdapter extends RecycleBaseAdapter<DriverFormAudit> {
    public RecycleDriverFormAuditAdapter() {
    }

    public RecycleDriverFormAuditAdapter(Context context, List<DriverFormAudit> data) {
        super(context, data);
    }

    public RecycleDriverFormAuditAdapter(Context context, List<DriverFormAudit> data, String sourceName) {
        super(context, data, sourceName);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_form_audit, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types and positions at or past datas.size() are skipped, so the
        // List.get below cannot go out of range.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder vh = (RecycleViewHolder) holder;
            DriverFormAudit item = datas.get(position);
            vh.title.setText(item.getCar_num());
            vh.location.setText(item.getName());
            vh.formNo.setText(item.getNumber());
            // The start time goes through TimeUtils.getWjTime. The transport time below is a
            // different field and is formatted by WjDataUtils.formatTime.
            vh.time.setText(TimeUtils.getWjTime(item.getStart_time()));

            vh.trashType.setText(SysUtil.isStrEmpty(item.getMateriel_name()) ? "无" : item.getMateriel_name());
            // The value is turned into text with + "" because formatTime is called with a string
            // here.
            vh.transTime.setText(WjDataUtils.formatTime(item.getTransport_time() + ""));
            // getSourceData supplies both the colour and the name. Both must come from the same
            // object so the strip and the label agree.
            vh.statusColor.setBackgroundColor(item.getSourceData().getColor());
            vh.statusTitle.setText(item.getSourceData().getName());
        }
    }

    @Override
    public void dealWithClick(int position) {
        // A tap past the end of the list, or with no listener set, is ignored.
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

    /**
     * Finds every child view once per holder, so binding then only writes values.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView subTitle;
        TextView location;
        TextView statusTitle;
        TextView formNo;
        RoundLayoutAll statusColor;
        CircleText trashType;
        TextView signStatus;
        TextView transTime;

        RecycleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
            location = (TextView) itemView.findViewById(R.id.location);
            statusTitle = (TextView) itemView.findViewById(R.id.statusTitle);
            formNo = (TextView) itemView.findViewById(R.id.formNo);
            statusColor = (RoundLayoutAll) itemView.findViewById(R.id.statusColor);
            trashType = (CircleText) itemView.findViewById(R.id.trashType);
            signStatus = (TextView) itemView.findViewById(R.id.signStatus);
            transTime = (TextView) itemView.findViewById(R.id.transTime);
        }
    }
}
