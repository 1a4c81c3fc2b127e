/*
 * Binds exposed-station items into RecyclerView rows through RecycleBaseAdapter's
 * mOnCreateViewHolder and mOnBindViewHolder hooks. Each row shows a title, HTML-rendered content,
 * area, department name, creation time, an icon and a count. The no-data and query hooks are
 * empty, so this adapter loads nothing itself and shows only the list held in datas.
 */
package cn.melrolin.tfblue.adapter.common;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleExposureStationAdapter extends RecycleBaseAdapter<ExposedStationItem> {

    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    /**
     * Asks the base adapter for no footer row.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    protected void queryDataList() {

    }

    public RecycleExposureStationAdapter(Context context, List<ExposedStationItem> mData) {
        super(context, mData);
    }

    /**
     * Leaves context and datas unset by this class. mOnCreateViewHolder inflates through context,
     * so the fields must be filled before rows are created.
     */
    public RecycleExposureStationAdapter() {
    }

    public RecycleExposureStationAdapter(Context context, List<ExposedStationItem> mData, String tag) {
        super(context, mData, tag);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_exposure_station, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecycleViewHolder) {
            // Positions at or past datas.size() are left unbound, for example any extra row the
            // base adapter adds.
            if (position < datas.size()) {
                final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

                ExposedStationItem data = datas.get(position);
                viewHolder.title.setText(data.getTitle());
                // fromHtml turns markup in the content into styled text instead of showing the
                // tags.
                viewHolder.content.setText(Html.fromHtml(data.getContent()));
                viewHolder.area.setText(data.getArea_name());
                viewHolder.user.setText(data.getDepartment_name());
                viewHolder.time.setText(data.getCreate_time());
                // getIcon is used as a drawable resource id for the icon's background. An id of 0
                // clears the background.
                viewHolder.icon.setBackgroundResource(data.getIcon());
                viewHolder.catNum.setText(data.getCatNum());
            }
        }
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView content;
        TextView user;
        TextView time;
        TextView area;
        TextView catNum;
        ImageView icon;

        RecycleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            user = view.findViewById(R.id.user);
            time = view.findViewById(R.id.time);
            area = view.findViewById(R.id.area);
            icon = view.findViewById(R.id.icon);
            catNum = view.findViewById(R.id.catNum);
        }
    }

    /**
     * Callback type for setOnFormDataClick, which receives the item as a plain Object.
     */
    public interface onFormDataClick {
        void formDataClick(Object data);
    }


}
