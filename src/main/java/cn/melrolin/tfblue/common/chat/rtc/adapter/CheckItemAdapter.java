/*
 * Shows a list of CheckItem rows, each with an address and a checkbox. While any item has its flow
 * flag set and is still unchecked, the list collapses to a single row. That row shows the flow
 * text of the last flagged item, with semicolons turned into line breaks, and hides the checkbox.
 * getItemCount and the bind step both call showFlow, so the row count and the row content agree on
 * which mode is active.
 */
package cn.melrolin.tfblue.common.chat.rtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.chat.rtc.bean.CheckItem;

import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class CheckItemAdapter extends RecycleBaseAdapter<CheckItem> {

    public CheckItemAdapter(){
        super();
    }
    public CheckItemAdapter(Context context, List<CheckItem> dataList) {
        super(context, dataList);
    }

    public CheckItemAdapter(Context context, List<CheckItem> dataList, String subTitle) {
        super(context, dataList, subTitle);
    }

    /**
     * Example: three items, one flagged and unchecked, give a count of 1. Once that item is
     * checked the count returns to 3, and a null list gives 0.
     */
    @Override
    public int getItemCount() {
        // 有待展示的流程时只显示一行
        return datas !=null ? (showFlow() ? 1: datas.size() ) : 0;
    }

    /**
     * Returns true as soon as one item is flagged and unchecked. An empty list gives false, so the
     * normal list mode applies.
     */
    private boolean showFlow(){
        for(CheckItem data : datas){
            if(data.isShowFlow() && !data.isChecked()){
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_rtc_check_item, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        RecycleViewHolder holder = (RecycleViewHolder)holder1;

        // Visibility is reset on every bind because holders are recycled, and a holder last used
        // for a flow row would still have its checkbox hidden.
        holder.checkbox.setVisibility(View.VISIBLE);

        if(position < datas.size()){
            CheckItem item = datas.get(position);
            // The subtitle is hidden by default and is shown only for the collapsed flow row
            // below.
            holder.subTitle.setVisibility(View.GONE);
            if(showFlow()){
                // Every flagged item, checked or not, overwrites the subtitle and the displayed
                // item, so the last one wins. For example, item A with flow "a;b" and an unflagged
                // item B give one row showing A's address and "a" and "b" on separate lines.
                for(CheckItem i : datas){
                    if(i.isShowFlow()){
                        String str = i.getFlow().replace(";","\n");
                        holder.subTitle.setText(str);
                        holder.subTitle.setVisibility(View.VISIBLE);
                        holder.checkbox.setVisibility(View.GONE);
                        item = i;
                    }
                }

            }
            holder.title.setText(item.getAddress());
            holder.checkbox.setChecked(item.isChecked());


        }
    }

    @Override
    protected void adapterSetNoData() {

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
        TextView subTitle;

        CheckBox checkbox;

        RecycleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            subTitle = (TextView) view.findViewById(R.id.subTitle);
        }
    }
}
