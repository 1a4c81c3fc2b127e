/*
 * Binds exposed-station items into RecyclerView rows through RecycleBaseAdapter's create and bind
 * hooks. It fills the title, HTML-rendered content and area, plus the department and creation
 * time, each after a fixed Chinese label. It inflates the same row layout as
 * RecycleExposureStationAdapter but looks up only five of its views. The empty no-data and query
 * hooks mean the rows come only from datas.
 */
package cn.melrolin.tfblue.adapter.common;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleExposureStationAdapter_back extends RecycleBaseAdapter<ExposedStationItem> {

    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    /**
     * Tells the base adapter not to add a footer row.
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

    public RecycleExposureStationAdapter_back(Context context, List<ExposedStationItem> mData) {
        super(context, mData);
    }

    /**
     * Sets no context or data here. Both must be set before rows are inflated or bound.
     */
    public RecycleExposureStationAdapter_back() {
    }

    public RecycleExposureStationAdapter_back(Context context, List<ExposedStationItem> mData, String tag) {
        super(context, mData, tag);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params but the row is not attached, because RecyclerView adds
        // it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_exposure_station, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecycleViewHolder) {
            // Skips any position at or beyond datas.size(), so only real items are bound.
            if (position < datas.size()) {
                final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

                ExposedStationItem data = datas.get(position);
                viewHolder.title.setText(data.getTitle());
                viewHolder.content.setText(Html.fromHtml(data.getContent()));
                viewHolder.area.setText(data.getArea_name());
                // String concatenation turns a null department name into the text "null" after the
                // label. The time line below behaves the same way.
                viewHolder.user.setText("曝光单位：" + data.getDepartment_name());
                viewHolder.time.setText("曝光时间：" + data.getCreate_time());
            }
        }
    }

    /**
     * Holds the five text views bound per row. Views in the layout that are not looked up keep
     * their XML content.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView content;
        TextView user;
        TextView time;
        TextView area;

        RecycleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            user = view.findViewById(R.id.user);
            time = view.findViewById(R.id.time);
            area = view.findViewById(R.id.area);
        }
    }

    /**
     * Callback type stored by setOnFormDataClick, taking the item as a plain Object.
     */
    public interface onFormDataClick {
        void formDataClick(Object data);
    }


}
