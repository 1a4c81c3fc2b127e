/*
 * Builds the rows of a search-result list, where each row shows the name of one
 * RestrictedArea.Data item. mOnCreateViewHolder inflates a row and caches its address TextView in
 * a holder. mOnBindViewHolder fills that text and routes taps on it to the inherited onItemClick
 * listener. The data-loading, empty-state and item-click hooks are left empty, and no footer row
 * is requested.
 */
package cn.melrolin.tfblue.adapter.wj.gps;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.gps.RestrictedArea;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

/**
 * 搜索结果
 */
public class RecyclePointSearchAdapter extends RecycleBaseAdapter<RestrictedArea.Data> {

    public RecyclePointSearchAdapter() {
    }

    public RecyclePointSearchAdapter(Context context, List<RestrictedArea.Data> datas) {
        super(context, datas);
    }

    public RecyclePointSearchAdapter(Context context, List<RestrictedArea.Data> datas, String msg) {
        super(context, datas, msg);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_point_search_item, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the data size are skipped, so a position with no backing item binds
        // nothing and cannot throw IndexOutOfBounds.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
            RestrictedArea.Data data = datas.get(position);
            // TextUtils.isEmpty covers both null and "", so a missing name shows an empty row
            // instead of the text "null".
            viewHolder.address.setText(!TextUtils.isEmpty(data.getName()) ? data.getName() : "");
            // The listener is replaced on every bind so that a recycled holder reports the item it
            // currently shows, not the one it was created for.
            viewHolder.address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps are ignored.
                    if (onItemClick != null) {
                        onItemClick.onClick(data);
                    }
                }
            });
        }
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView address;

        RecycleViewHolder(View view) {
            super(view);
            address = view.findViewById(R.id.tv_address);
        }
    }

    @Override
    protected void queryDataList() {
    }

    @Override
    protected void adapterSetNoData() {
    }

    @Override
    public void dealWithClick(int position) {
    }

    /**
     * No footer row is added below the results.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }
}
