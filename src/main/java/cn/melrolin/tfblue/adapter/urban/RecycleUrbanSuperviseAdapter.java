/*
 * Shows a list of supervision records, one row per item, with area, creation time, address, user,
 * description, a detail badge and a task-type icon, all read through the item's getters. Rows are
 * inflated in mOnCreateViewHolder and filled in mOnBindViewHolder. Tapping a row goes through
 * dealWithClick, which opens UrbanSuperviseFlowActivity and passes it the tapped item.
 * queryDataList is empty, so the adapter loads nothing itself and the caller must supply datas.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseFlowActivity;

import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleBtn;

import java.util.List;

public class RecycleUrbanSuperviseAdapter extends RecycleBaseAdapter<SuperviseData.SuperviseDataItem> {

    private RecycleUrbanSuperviseAdapter.onFormDataClick formDataClick;

    public RecycleUrbanSuperviseAdapter() {
    }

    public void setOnFormDataClick(RecycleUrbanSuperviseAdapter.onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleUrbanSuperviseAdapter(Context context, List<SuperviseData.SuperviseDataItem> datas) {
        super(context, datas);
    }

    public RecycleUrbanSuperviseAdapter(Context context, List<SuperviseData.SuperviseDataItem> datas, String isUseSelect) {
        super(context, datas, isUseSelect);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup mParent, int mViewType) {
        View mItem = LayoutInflater.from(context).inflate(R.layout.list_item_urban_supervise, mParent, false);
        return new RecycleUrbanSuperviseAdapter.RecycleViewHolder(mItem);
    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder mHolder, int mPosition) {
        RecycleUrbanSuperviseAdapter.RecycleViewHolder holder = (RecycleUrbanSuperviseAdapter.RecycleViewHolder) mHolder;
        // Only positions inside datas are bound; any other position leaves the holder's views
        // unchanged.
        if (mPosition < datas.size()) {
            SuperviseData.SuperviseDataItem data = datas.get(mPosition);
            holder.title.setText(data.getArea_name());
            holder.time.setText(data.getCreate_time());
            holder.location.setText(data.getAddress());
            holder.name.setText(data.getUser_name());
            holder.msg.setText(data.getDescription());

            // The badge's text and colour both come from the item, so each record decides its own
            // label and colour.
            holder.detail.setMsg(data.getDetailName());
            holder.detail.setMsgColor(data.getDetailColor());

            // getTaskTypeImg must return a drawable resource id, because setImageResource takes a
            // resource id.
            holder.icon.setImageResource(data.getTaskTypeImg());
        }
    }

    /**
     * Runs the base click handling first, then starts the flow screen with datas.get(position) as
     * its payload. Unlike binding, this has no size check, so position must lie inside datas.
     */
    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);

        IntentUtils.startActivity(context, UrbanSuperviseFlowActivity.class, datas.get(position));


    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void queryDataList() {

    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView location;
        TextView name;
        TextView msg;
        ImageView icon;

        CircleBtn detail;

        RecycleViewHolder(View mItem) {
            super(mItem);

            title = mItem.findViewById(R.id.title);
            time = mItem.findViewById(R.id.time);
            location = mItem.findViewById(R.id.location);
            name = mItem.findViewById(R.id.name);
            msg = mItem.findViewById(R.id.msg);
            icon = mItem.findViewById(R.id.icon);

            detail = mItem.findViewById(R.id.detail);
        }
    }

    public interface onFormDataClick {
        void formDataClick(Object data);
    }

}
