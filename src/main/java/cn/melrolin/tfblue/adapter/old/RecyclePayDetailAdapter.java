/*
 * Renders the detail rows of one payment as a nested list from list_item_pay_detail, showing a
 * load type and three totals per row. A single status value, set by the owning adapter through
 * setStatus, chooses the colour scheme for every row. Status 0 highlights the load type in the
 * primary colour and shows the figures in dark grey, while any other value greys all four texts.
 * Loading, the empty state and the footer are switched off by empty overrides and a false
 * needFooterView.
 */
package cn.melrolin.tfblue.adapter.old;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.old.PayDataDetail;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecyclePayDetailAdapter extends RecycleBaseAdapter<PayDataDetail> {

    /**
     * Shared by all rows; it stays 0, the highlighted scheme, until setStatus is called.
     */
    private int status;

    public RecyclePayDetailAdapter() {
    }

    public RecyclePayDetailAdapter(Context context, List<PayDataDetail> datas) {
        super(context, datas);
    }

    public RecyclePayDetailAdapter(Context context, List<PayDataDetail> datas, String errorMsg) {
        super(context, datas, errorMsg);

    }

    @Override
    protected void queryDataList() {

    }

    public void setStatus(final int status) {
        this.status = status;
        // Rebinds every row, so the new status also recolours rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_pay_detail, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecycleViewHolder recycleHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            PayDataDetail data = datas.get(position);
            recycleHolder.payCL.setText(data.getLoad_type());
            // Appending "" turns each total into its string form. If a getter returns an int,
            // passing it straight to setText would be read as a string resource id rather than as
            // text.
            recycleHolder.payTS.setText(data.getTotal_count() + "");
            recycleHolder.payFL.setText(data.getTotal_load() + "");
            recycleHolder.payJE.setText(data.getTotal_cost() + "");
            // Both branches colour all four texts, so a reused holder never shows the scheme of
            // its previous row.
            if (status == 0) {
                recycleHolder.payCL.setTextColor(KayoUtils.getColor(R.color.colorPrimaryLite));
                // The figures use a fixed dark grey parsed from a hex string on each bind, rather
                // than a colour resource.
                recycleHolder.payTS.setTextColor(Color.parseColor("#333333"));
                recycleHolder.payFL.setTextColor(Color.parseColor("#333333"));
                recycleHolder.payJE.setTextColor(Color.parseColor("#333333"));
            } else {
                recycleHolder.payCL.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.payTS.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.payFL.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.payJE.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
            }

        }
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView payCL;
        TextView payTS;
        TextView payFL;
        TextView payJE;

        RecycleViewHolder(View itemView) {
            super(itemView);
            payCL = (TextView) itemView.findViewById(R.id.payCL);
            payTS = (TextView) itemView.findViewById(R.id.payTS);
            payFL = (TextView) itemView.findViewById(R.id.payFL);
            payJE = (TextView) itemView.findViewById(R.id.payJE);
        }
    }

}
