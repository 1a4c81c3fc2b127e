/*
 * Shows a compact list of DriverForm rows. Each row has the material, start time, status text and
 * colour, start and end place, and a grid of illegal items built by
 * WjDriverFormDetailActivity.setIllegal. Unlike the appeal list, a tap passes the whole DriverForm
 * from datas straight to WjDriverFormDetailActivity. One constructor overload also stores a
 * needMore flag next to the usual context and data.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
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
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayoutAll;

import java.util.List;

public abstract class RecycleDriverFormLiteAdapter extends RecycleBaseAdapter<DriverForm> {
    /**
     * Defaults to true; only the constructor that takes a boolean changes it.
     */
    private boolean needMore = true;

    public RecycleDriverFormLiteAdapter() {
    }

    public RecycleDriverFormLiteAdapter(Context context, List<DriverForm> data) {
        super(context, data);
    }

    public RecycleDriverFormLiteAdapter(Context context, List<DriverForm> data, String sourceName) {
        super(context, data, sourceName);
    }

    /**
     * Goes through the two-argument base constructor, so no sourceName is passed when needMore is
     * given.
     */
    public RecycleDriverFormLiteAdapter(Context context, List<DriverForm> data, boolean needMore) {
        super(context, data);
        this.needMore = needMore;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_form_lite, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types and positions at or past the end of datas are left unbound, which
        // keeps List.get in range.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder vh = (RecycleViewHolder) holder;
            DriverForm item = datas.get(position);
            // Uses the same static helper as the detail screen, so a row and its detail show
            // illegal items the same way.
            WjDriverFormDetailActivity.setIllegal(context, vh.gridLayout, item.getIllegals());
            // The row title here is the material name, not the plate as in the other form lists,
            // and it passes through getData.
            vh.title.setText(WjDataUtils.getData(item.getMateriel_name()));
            vh.time.setText(TimeUtils.getWjTime(item.getStart_time()));
            // The status text and colour come from two getters on the same item and are set
            // together.
            vh.statusTitle.setText(item.getSatatus());
            vh.statusColor.setBackgroundColor(item.getSatatusColor());
            // The start and end names both pass through WjDataUtils.getData before display, the
            // same as the title.
            vh.startAddress.setText(WjDataUtils.getData(item.getStart_name()));
            vh.endAddress.setText(WjDataUtils.getData(item.getEnd_name()));
        }
    }

    @Override
    public void dealWithClick(int position) {
        // The early return keeps List.get within range when a position is at or past the end of
        // the list.
        if (position >= datas.size()) {
            return;
        }
        DriverForm item = datas.get(position);
        IntentUtils.startActivity(context, WjDriverFormDetailActivity.class, item);
    }


    @Override
    public boolean needFooterView() {
        return true;
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView location;
        TextView statusTitle;
        TextView formNo;
        RoundLayoutAll statusColor;
        CircleText trashType;
        HorizontalScrollView gridLayoutRoot;
        GridLayout gridLayout;
        TextView startAddress;
        TextView endAddress;


        RecycleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            location = (TextView) itemView.findViewById(R.id.location);
            statusTitle = (TextView) itemView.findViewById(R.id.statusTitle);
            formNo = (TextView) itemView.findViewById(R.id.formNo);
            statusColor = (RoundLayoutAll) itemView.findViewById(R.id.statusColor);
            trashType = (CircleText) itemView.findViewById(R.id.trashType);
            gridLayoutRoot = (HorizontalScrollView) itemView.findViewById(R.id.gridLayoutRoot);
            gridLayout = (GridLayout) itemView.findViewById(R.id.gridLayout);
            startAddress = (TextView) itemView.findViewById(R.id.startAddress);
            endAddress = (TextView) itemView.findViewById(R.id.endAddress);
        }
    }
}
