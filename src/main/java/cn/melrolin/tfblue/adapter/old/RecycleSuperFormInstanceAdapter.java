/*
 * Shows a list of Instance names, each row with an optional check mark. Rows come from
 * list_item_register_sub_postion through the inner holder. When check mode is on, a click flips
 * the item's checked flag and redraws the list. In every case the clicked Instance is then passed
 * to the base adapter's onItemClick.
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

import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleSuperFormInstanceAdapter extends RecycleBaseAdapter<Instance> {
    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }
    /**
     * Only the boolean constructor sets this. The other constructors leave it false, which hides
     * the check image and stops clicks from toggling.
     */
    boolean showCheck;
    public RecycleSuperFormInstanceAdapter(){
        super();
    }

    public RecycleSuperFormInstanceAdapter(Context activity, List<Instance> dataList,boolean showCheck) {
        super(activity, dataList);
        this.showCheck = showCheck;
    }

    public RecycleSuperFormInstanceAdapter(Context activity, List<Instance> dataList, String id) {
        super(activity, dataList, id);
    }

    @Override
    protected void queryDataList() {

    }

    @Override
    public void dealWithClick(int position) {
        // Positions at or beyond the data size are ignored, so a stale position cannot throw here.
        if (position < datas.size()) {
            Instance Instance = datas.get(position);
            if (showCheck) {
                // The flag is flipped on the model itself. The full notifyDataSetChanged rebinds
                // every row, so the check image shows the new state.
                Instance.setChecked(!Instance.isChecked());
                notifyDataSetChanged();
            }else{
                notifyDataSetChanged();
            }
            // This runs after the toggle, so the listener already sees the item's new isChecked
            // value.
            if (onItemClick != null) {
                onItemClick.onClick(Instance);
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
        final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            Instance Instance = datas.get(position);
            viewHolder.title.setText(Instance.getName());
            if(showCheck){
                // An unchecked item uses INVISIBLE, which keeps the image's layout space so rows
                // do not shift when toggled. Without check mode the image is GONE and takes no
                // space.
                viewHolder.check.setVisibility(Instance.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }else{
                viewHolder.check.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean needFooterView() {
        // No footer row, so every adapter position maps to an item in datas.
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView check;

        RecycleViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);
            check = view.findViewById(R.id.check);
        }
    }

    public interface onFormDataClick {
        void formDataClick(Object Instance);
    }
}
