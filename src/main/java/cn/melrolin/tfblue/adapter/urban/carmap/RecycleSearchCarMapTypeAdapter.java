/*
 * Lists IdName filter options for a map hotspot type, drawing checked options in black and the
 * rest in a lighter colour. Unlike the address list, vLine is visible only on row 0. On a tap,
 * dealWithClick runs the base handling and then passes the tapped IdName to formDataClick if it is
 * set. The adapter only reads isChecked and never sets it.
 */
package cn.melrolin.tfblue.adapter.urban.carmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

/**
 * description：地图车辆热点类型筛选
 **/

public class RecycleSearchCarMapTypeAdapter extends RecycleBaseAdapter<IdName> {

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    private onFormDataClick formDataClick;

    public RecycleSearchCarMapTypeAdapter() {

    }

    public RecycleSearchCarMapTypeAdapter(Context context, List<IdName> list) {
        super(context, list);
    }

    public RecycleSearchCarMapTypeAdapter(Context context, List<IdName> list, String tag, int value) {
        super(context, list, tag);
    }

    public interface onFormDataClick {
        void formDataClick(IdName type);
    }

    public RecycleSearchCarMapTypeAdapter(Context context, List<IdName> list, String tag) {
        super(context, list, tag);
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
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.list_item_car_map_hot_road_type, parent, false);
        return new RecycleViewHolder(itemLayout);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder localHolder = (RecycleViewHolder) holder;
        // Later rows use INVISIBLE rather than GONE, so the line keeps its layout space and every
        // row stays the same height.
        if (position == 0) {
            localHolder.vLine.setVisibility(View.VISIBLE);
        } else {
            localHolder.vLine.setVisibility(View.INVISIBLE);
        }
        if (position < datas.size()) {
            IdName bean = datas.get(position);
            localHolder.vName.setText(bean.getName());
            // The colour comes only from the bean's isChecked flag. To move the highlight, whoever
            // handles formDataClick has to update the flags and refresh the list.
            localHolder.vName.setTextColor(KayoUtils.getColor(bean.isChecked() ? R.color.colorBlack : R.color.colorBlackLite));

        }
    }

    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);
        // Passes the tapped IdName, and position must index an existing item because datas.get is
        // unchecked.
        if (formDataClick != null) formDataClick.formDataClick(datas.get(position));
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView vName;
        View vLine;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.vName);
            vLine = itemView.findViewById(R.id.vLine);

        }
    }


}
