/*
 * Lists RegisterPositionLinkData names from list_item_register_sub_postion and reacts to row
 * clicks in one of two modes fixed at construction. With showCheck true, a click toggles the
 * item's checked flag and shows or hides its tick. Otherwise, a click removes the item from the
 * list and the tick view is collapsed. In both modes the clicked item is then passed to the base
 * adapter's onItemClick listener, if one is set.
 */
package cn.melrolin.tfblue.adapter.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.old.register.RegisterPositionLinkData;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleRegisterSubPositionAdapter extends RecycleBaseAdapter<RegisterPositionLinkData> {


    private onFormDataClick formDataClick;

    public RecycleRegisterSubPositionAdapter() {
    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    /**
     * Set only by the constructor that takes it as an argument; the other constructors leave it
     * false, which selects removal mode.
     */
    boolean showCheck;

    public RecycleRegisterSubPositionAdapter(Context context, List<RegisterPositionLinkData> datas, boolean showCheck) {
        super(context, datas);
        this.showCheck = showCheck;
    }

    public RecycleRegisterSubPositionAdapter(Context context, List<RegisterPositionLinkData> datas, String errorMsg) {
        super(context, datas, errorMsg);

    }

    @Override
    protected void queryDataList() {

    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    public void dealWithClick(int position) {
        // Clicks on positions past the end of the list are ignored.
        if (position < datas.size()) {
            RegisterPositionLinkData data = datas.get(position);
            if (showCheck) {
                data.setChecked(!data.isChecked());
                notifyDataSetChanged();
            } else {
                // The removed object is still passed to the listener below, so the listener
                // receives the item that has just left the list.
                datas.remove(data);
                notifyDataSetChanged();
            }
            if (onItemClick!=null){
                onItemClick.onClick(data);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_register_sub_postion, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecycleViewHolder recycleHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            RegisterPositionLinkData data = datas.get(position);
            recycleHolder.title.setText(data.getName());
            if (showCheck) {
                // INVISIBLE keeps the tick's space, so checked and unchecked rows line up. GONE in
                // removal mode drops that space entirely.
                recycleHolder.check.setVisibility(data.isChecked() ? View.VISIBLE : View.INVISIBLE);
            } else {
                recycleHolder.check.setVisibility(View.GONE);
            }
        }
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView check;

        RecycleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            check = (ImageView) itemView.findViewById(R.id.check);
        }
    }


    public interface onFormDataClick {
        void formDataClick(Object object);
    }
}
