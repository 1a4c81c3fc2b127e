/*
 * Binds a list of DriverForm records into rows of the wj_list_item_driver_form layout for a
 * RecyclerView, filling in the create, bind and click hooks that RecycleBaseAdapter declares. Each
 * row is inflated once into a RecycleViewHolder that caches its child views, and each bind copies
 * one record's fields into those views. A tap is turned into the tapped DriverForm and handed to
 * the base adapter's onItemClick listener. The class stays abstract, so a concrete subclass must
 * supply what the base still leaves open.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayoutAll;

import java.util.List;

public abstract class RecycleDriverFormAdapter extends RecycleBaseAdapter<DriverForm> {


    public RecycleDriverFormAdapter() {
    }

    public RecycleDriverFormAdapter(Context context, List<DriverForm> datas) {
        super(context, datas);
    }

    public RecycleDriverFormAdapter(Context context, List<DriverForm> datas, String tag) {
        super(context, datas, tag);
    }


    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_form, parent, false);
        return new RecycleViewHolder(itemView);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both checks skip the bind instead of throwing: a holder of another type, or a position
        // at or past datas.size(), leaves the row as it was.
        if (holder instanceof RecycleViewHolder) {
            if (position < datas.size()) {
                RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
                DriverForm driverForm = datas.get(position);
                viewHolder.title.setText(driverForm.getCar_num());
                viewHolder.location.setText(driverForm.getTransport_name());
                viewHolder.formNo.setText(driverForm.getNumber());
                viewHolder.time.setText(TimeUtils.getWjTime(driverForm.getCreated_time()));
                viewHolder.statusTitle.setText(driverForm.getSatatus());
                viewHolder.statusColor.setBackgroundColor(driverForm.getSatatusColor());
                // An empty material name shows the fallback text 无, so the badge is never blank.
                viewHolder.trashType.setText(SysUtil.isStrEmpty(driverForm.getMateriel_name()) ? "无" : driverForm.getMateriel_name());
                // Signed forms (user_sign == 1) get the accent colour and 已签名, while any other
                // value gets yellow and 未签名.
                viewHolder.subTitle.setTextColor(KayoUtils.getColor(driverForm.getUser_sign() == 1 ? R.color.colorAccent : R.color.yellow));
                viewHolder.subTitle.setText(driverForm.getUser_sign() == 1 ? "已签名" : "未签名");
                // An unfinished form has its signature text replaced by a grey 查看详情 prompt, so the
                // signature state is shown only for finished forms.
                if (!driverForm.isEnd()) {
                    viewHolder.subTitle.setText("查看详情");
                    viewHolder.subTitle.setTextColor(Color.parseColor("#9799A1"));
                }
            }
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title, time, subTitle, location, statusTitle, formNo, signStatus;
        RoundLayoutAll statusColor;
        CircleText trashType;

        RecycleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            subTitle = itemView.findViewById(R.id.subTitle);
            location = itemView.findViewById(R.id.location);
            statusTitle = itemView.findViewById(R.id.statusTitle);
            formNo = itemView.findViewById(R.id.formNo);
            statusColor = itemView.findViewById(R.id.statusColor);
            trashType = itemView.findViewById(R.id.trashType);
            signStatus = itemView.findViewById(R.id.signStatus);

        }
    }

    @Override
    public void dealWithClick(int adapterPosition) {
        // A tap on a position outside the data, or a tap with no listener set, is ignored;
        // otherwise the tapped record itself is passed on, not its position.
        if (adapterPosition < datas.size()){
            if (onItemClick != null) {
                onItemClick.onClick(datas.get(adapterPosition));
            }
        }
    }


    /**
     * Tells the base adapter to add its footer row to this list.
     */
    @Override
    public boolean needFooterView() {
        return true;
    }
}
