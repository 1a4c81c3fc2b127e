/*
 * Lists car or equipment search results, one list_item_search_car_list row per CarMapData.Info
 * with its name, address and either a history-track or a confirm action. Which action shows
 * depends on typeSearch, set only by the four-argument constructor, and, when the base type is
 * "CAR_EQUIPMENT", on the item's status, which also drives a colored status badge. A row tap goes
 * through dealWithClick to the onFormDataClick listener when one is set.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;

import java.util.List;

public class RecycleSearchCarMapAdapter extends RecycleBaseAdapter<CarMapData.Info> {

    private onFormDataClick  formDataClick;


    public interface onFormDataClick{
        void formDataClick(CarMapData.Info data);
    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }


    public RecycleSearchCarMapAdapter() {
    }

    public RecycleSearchCarMapAdapter(Context mContext, List<CarMapData.Info> mDatas) {
        super(mContext, mDatas);
    }

    public RecycleSearchCarMapAdapter(Context mContext, List<CarMapData.Info> mDatas, String type) {
        super(mContext, mDatas, type);
    }

    /**
     * Search mode that picks the row action; it stays 0 unless the four-argument constructor sets
     * it, and 0 leads to the confirm action before the status check runs.
     */
    private int typeSearch;

    public RecycleSearchCarMapAdapter( Context mContext, List<CarMapData.Info> mDatas,String type,int typeSearch) {
        super(mContext, mDatas,type);
        this.typeSearch=typeSearch;
    }


    @Override
    protected void queryDataList() {

    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so RecyclerView attaches
        // it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_search_car_list, parent, false);
        return new RecycleViewHolder(v);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

        // Positions at or past the list size bind nothing.
        if (position < datas.size()) {
            final CarMapData.Info e = datas.get(position);

            viewHolder.tvName.setText(e.getName());
            viewHolder.tvDesc.setText(e.getAddress());
            // Because && binds tighter than ||, this reads (empty name and typeSearch 1) or
            // typeSearch 2: typeSearch 2 shows history track for every item, typeSearch 1 shows it
            // only for unnamed items, and typeSearch 1 with name "A" shows confirm.
            if(TextUtils.isEmpty(e.name) &&typeSearch==1 ||typeSearch==2){
                viewHolder.tvHistoryTrack.setVisibility(View.VISIBLE);
                viewHolder.tvConfirm.setVisibility(View.GONE);
            }
            else{
                viewHolder.tvHistoryTrack.setVisibility(View.GONE);
                viewHolder.tvConfirm.setVisibility(View.VISIBLE);
            }
            // For CAR_EQUIPMENT, a nonzero status overrides the buttons chosen above: the status
            // badge shows, the history-track text becomes the next-status text, and confirm is
            // hidden. Status 0 hides the badge and clears that text.
            if(SysUtil.equals(type, "CAR_EQUIPMENT")){
                if(e.getStatus()!=0){
                    viewHolder.ctStatus.setVisibility(View.VISIBLE);
                    viewHolder.ctStatus.setBGcolor(e.getStatusColor());
                    viewHolder.ctStatus.setText(e.getStatusText());
                    viewHolder.tvHistoryTrack.setText(e.getStatusNext());
                    viewHolder.tvHistoryTrack.setVisibility(View.VISIBLE);
                    viewHolder.tvConfirm.setVisibility(View.GONE);
                }
                else {
                    viewHolder.ctStatus.setVisibility(View.GONE);
                    viewHolder.tvHistoryTrack.setText("");
                }
            }

        }
    }


    /**
     * Runs the base click handling first, then hands the tapped item to the listener; with no
     * listener set only the base handling happens.
     */
    @Override
    public void dealWithClick(final int position) {
        super.dealWithClick(position);
        if(formDataClick!=null){
            formDataClick.formDataClick(datas.get(position));
        }
    }

    /**
     * No footer row is requested from the base adapter.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    /**
     * Caches one row's views; ctStatus is the badge that only the "CAR_EQUIPMENT" branch of
     * binding changes.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvDesc;
        TextView tvHistoryTrack;
        TextView tvConfirm;
        CircleText ctStatus;

        RecycleViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            tvHistoryTrack = (TextView) view.findViewById(R.id.tvHistoryTrack);
            tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
            ctStatus = (CircleText) view.findViewById(R.id.ctStatus);
        }
    }

}
