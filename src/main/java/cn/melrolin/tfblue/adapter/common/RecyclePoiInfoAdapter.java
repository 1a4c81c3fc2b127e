/*
 * Lists map POI results as rows showing name and address, with the checked entry coloured redLite
 * and the others grey. Each row's button passes that row's TPoiInfo to the listener set through
 * setOnFormDataClick. The listener field is read when the button is tapped, not when the row is
 * bound, so setting or replacing it later also affects rows already on screen.
 */
package cn.melrolin.tfblue.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.map.TPoiInfo;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecyclePoiInfoAdapter extends RecycleBaseAdapter<TPoiInfo> {

    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    @Override
    public boolean needFooterView() {
        // No footer is requested, so each holder comes from mOnCreateViewHolder, which is what
        // makes the unchecked cast in the bind step hold.
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    protected void queryDataList() {

    }

    public RecyclePoiInfoAdapter(Context context, List<TPoiInfo> mData) {
        super(context, mData);
    }

    /**
     * Leaves context and datas to be set later. Inflation in mOnCreateViewHolder needs context.
     */
    public RecyclePoiInfoAdapter() {
    }

    public RecyclePoiInfoAdapter(Context context, List<TPoiInfo> mData, String tag) {
        super(context, mData, tag);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_map_poiinfo, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Cast without a type check, which relies on every holder being a RecycleViewHolder.
        final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

        if (position < datas.size()) {
            // Final so the click listener below keeps this row's item. Rebinding the row installs
            // a new listener with the new item.
            final TPoiInfo data = datas.get(position);

            viewHolder.name.setText(data.getName());
            viewHolder.address.setText(data.getAddress());

            // Both colours follow isChecked on every bind, so a recycled row drops the previous
            // item's highlight.
            viewHolder.name.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.dark_grey));
            viewHolder.address.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.blackLite));

            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Lets the button be tapped before any listener is set, in which case nothing
                    // happens.
                    if (formDataClick != null) {
                        formDataClick.formDataClick(data);
                    }
                }
            });
        }
    }

    @Override
    public void dealWithClick(int position) {
        // Taps on the row itself, as opposed to its button, get only the base adapter's handling.
        super.dealWithClick(position);
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView address;
        Button btn;

        RecycleViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            btn = view.findViewById(R.id.btn);
        }
    }

    /**
     * Receives the TPoiInfo whose row button was tapped.
     */
    public interface onFormDataClick {
        void formDataClick(TPoiInfo data);
    }


}
