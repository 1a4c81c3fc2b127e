/*
 * Lists driver forms that can be appealed, one DriverFormAppealData per row. Each row shows the
 * plate, transport name, form number, time, status, material and a grid of illegal items.
 * mOnBindViewHolder chooses the action label by comparing the status with the Appeaable status id.
 * It hands the grid to WjDriverFormDetailActivity.setIllegal, so rows and the detail screen build
 * it the same way. On a tap, dealWithClick builds a new DriverForm that carries only the plate,
 * the id and the end status, and opens WjDriverFormDetailActivity with it.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverFormDetailActivity;

import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.bean.wj.form.DriverFormAppealData;
import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayoutAll;

import java.util.List;

public abstract class RecycleDriverFormAppealAdapter extends RecycleBaseAdapter<DriverFormAppealData> {
    public RecycleDriverFormAppealAdapter() {
    }

    public RecycleDriverFormAppealAdapter(Context context, List<DriverFormAppealData> data) {
        super(context, data);
    }

    public RecycleDriverFormAppealAdapter(Context context, List<DriverFormAppealData> data, String sourceName) {
        super(context, data, sourceName);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_form, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips holders of other types and positions past the end of datas, so List.get stays
        // within range.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder vh = (RecycleViewHolder) holder;
            DriverFormAppealData item = datas.get(position);
            vh.title.setText(item.getCar_num());
            vh.location.setText(item.getTransport_name());
            vh.formNo.setText(item.getNumber());

            vh.time.setText(TimeUtils.getWjTime(item.getCreated_time()));
            vh.statusTitle.setText(item.getSatatus());
            vh.statusColor.setBackgroundColor(item.getSatatusColor());
            // An empty material name is shown as 无 (none) in the chip.
            vh.trashType.setText(SysUtil.isStrEmpty(item.getMateriel_name()) ? "无" : item.getMateriel_name());
            // The scroll root is set visible on every bind, so a recycled row always shows its
            // illegal grid container.
            vh.gridLayoutRoot.setVisibility(View.VISIBLE);
            // The status is compared as a string, which is why the enum id gets + "". On a match
            // the row offers 马上申诉 (appeal now) in the Appeaable colour; otherwise it offers 查看详情
            // (view details) in grey #898989.
            if (SysUtil.equals(item.getSatatus(), WjFormStatusEnum.AppealStatus.Appeaable.getId() + "")) {
                vh.subTitle.setText("马上申诉");
                vh.subTitle.setTextColor(WjFormStatusEnum.AppealStatus.Appeaable.getColor());
            } else {
                vh.subTitle.setText("查看详情");
                vh.subTitle.setTextColor(Color.parseColor("#898989"));
            }
            // The helper only passes the holder's grid and the item's illegal list to the shared
            // static builder.
            addIllegalView(vh, item);
        }
    }

    private void addIllegalView(RecycleViewHolder vh, DriverFormAppealData item) {
        WjDriverFormDetailActivity.setIllegal(context, vh.gridLayout, item.getIllegals());
    }

    @Override
    public void dealWithClick(int position) {
        if (position < datas.size()) {
            DriverFormAppealData item = datas.get(position);
            // Only the car number, id and is_end are filled in, so the detail screen gets no other
            // field of the appeal row. is_end is always set to the FormStatusEnd id, whatever the
            // row's own status is.
            DriverForm form = new DriverForm();
            form.setCar_num(item.getCar_num());
            form.setIs_end(WjFormStatusEnum.FormStatus.FormStatusEnd.getId());
            form.setId(item.getId());
            IntentUtils.startActivity(context, WjDriverFormDetailActivity.class, form);
        }
    }

    @Override
    public boolean needFooterView() {
        return true;
    }


    /**
     * Holds the row's views, found once when the holder is created.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView location;
        TextView statusTitle;
        TextView formNo;
        TextView subTitle;
        RoundLayoutAll statusColor;
        CircleText trashType;
        HorizontalScrollView gridLayoutRoot;
        GridLayout gridLayout;

        RecycleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            location = (TextView) itemView.findViewById(R.id.location);
            statusTitle = (TextView) itemView.findViewById(R.id.statusTitle);
            formNo = (TextView) itemView.findViewById(R.id.formNo);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
            statusColor = (RoundLayoutAll) itemView.findViewById(R.id.statusColor);
            trashType = (CircleText) itemView.findViewById(R.id.trashType);
            gridLayoutRoot = (HorizontalScrollView) itemView.findViewById(R.id.gridLayoutRoot);
            gridLayout = (GridLayout) itemView.findViewById(R.id.gridLayout);


        }
    }
}
