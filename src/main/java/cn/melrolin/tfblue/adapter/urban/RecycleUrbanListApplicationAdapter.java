/*
 * Shows CarListApplication items in rows built from the list_item_urban_list_application layout.
 * The view holder caches the title, subtitle, time, location, icon, plate and app-name views once
 * per inflated row. Binding reads the item at a position only when that position is inside datas.
 * The class adds no footer row, and its data-loading and empty-state hooks are left empty.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.urban.CarListApplication;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class RecycleUrbanListApplicationAdapter extends RecycleBaseAdapter<CarListApplication> {


    /**
     * Null until setOnFormDataClick is called.
     */
    private onFormDataClick formDataClick;


    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }


    public RecycleUrbanListApplicationAdapter() {}

    public RecycleUrbanListApplicationAdapter(Context context, List<CarListApplication> datas) {
        super(context, datas);
    }

    public RecycleUrbanListApplicationAdapter(Context context, List<CarListApplication> datas, String searchText) {
        super(context, datas, searchText);
    }


    /**
     * Receives an item typed as Object.
     */
    public interface onFormDataClick {
        void formDataClick(Object data);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot applies the parent's layout params while the RecyclerView
        // adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_urban_list_application, parent, false);
        return new RecycleViewHolder(view);
    }

    /**
     * subTitle is a CircleText and icon is a RoundLayout; every lookup happens once per inflated
     * row.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title ;
        CircleText subTitle ;
        TextView time ;
        TextView location ;
        RoundLayout icon ;
        TextView carNo ;
        TextView appName ;


        RecycleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subTitle);
            time = itemView.findViewById(R.id.time);
            location = itemView.findViewById(R.id.location);
            icon = itemView.findViewById(R.id.icon);
            carNo = itemView.findViewById(R.id.carNo);
            appName = itemView.findViewById(R.id.appName);
        }
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder realHolder = (RecycleViewHolder) holder;
        // A position at or past datas.size() reads nothing.
        if (position < datas.size()) {
            CarListApplication data = datas.get(position);
        }
    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void queryDataList() {}

    @Override
    protected void adapterSetNoData() {}

}
