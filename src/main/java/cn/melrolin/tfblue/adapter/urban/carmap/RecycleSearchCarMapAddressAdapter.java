/*
 * Shows search results as rows of name and number, and hands the tapped CarMapHotRoadData to an
 * optional formDataClick listener. The divider vLine is hidden on the first row and shown on all
 * later ones. On a tap, dealWithClick runs the base handling first and then the listener, if one
 * is set.
 */
package cn.melrolin.tfblue.adapter.urban.carmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadData;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

/**
 * description：搜索地址列表
 **/

public class RecycleSearchCarMapAddressAdapter extends RecycleBaseAdapter<CarMapHotRoadData> {

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    /**
     * When this is null, taps reach only the base adapter's handling.
     */
    private onFormDataClick formDataClick;

    public RecycleSearchCarMapAddressAdapter() {

    }

    public RecycleSearchCarMapAddressAdapter(Context context, List<CarMapHotRoadData> list) {
        super(context, list);
    }

    public interface onFormDataClick {
        void formDataClick(CarMapHotRoadData data);
    }

    @Override
    protected void adapterSetNoData() {
        // 数据为空时候
    }

    @Override
    protected void queryDataList() {
        // 加载数据
    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.list_item_search_address_list, parent, false);
        return new RecycleViewHolder(itemLayout);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder localHolder = (RecycleViewHolder) holder;
        // The divider is toggled before the size guard, so it is set even for a position past
        // datas.
        if (position == 0) {
            localHolder.vLine.setVisibility(View.GONE);
        } else {
            localHolder.vLine.setVisibility(View.VISIBLE);
        }
        if (position < datas.size()) {
            CarMapHotRoadData bean = datas.get(position);
            localHolder.tvName.setText(bean.getName());
            // The description line shows the bean's number from getNo.
            localHolder.tvDesc.setText(bean.getNo());
        }
    }

    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);
        // datas.get is called without a bounds check, so position must index an existing item.
        if (formDataClick != null) formDataClick.formDataClick(datas.get(position));
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvDesc, tvConfirm;
        View vLine;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            vLine = itemView.findViewById(R.id.vLine);
            tvConfirm = itemView.findViewById(R.id.tvConfirm);

        }
    }


}
