/*
 * Shows a list of site time-change log entries, one row per item, with building, area, user,
 * update time and the before and after statuses. Rows are inflated in mOnCreateViewHolder and
 * filled in mOnBindViewHolder. That method turns the numeric before and after values into names
 * through getStatusName, using the list given to setStatusList. Call setStatusList before rows
 * bind, or rebind afterwards; otherwise every status shows the fallback "无" (none).
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.site.time.SiteTimeChangeLogList;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleUrbanSiteTimeChangeAdapter extends RecycleBaseAdapter<SiteTimeChangeLogList.SiteTimeChangeLogItem> {

    private RecycleUrbanSiteTimeChangeAdapter.onFormDataClick formDataClick;

    public RecycleUrbanSiteTimeChangeAdapter() {
    }

    public void setOnFormDataClick(RecycleUrbanSiteTimeChangeAdapter.onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    /**
     * Lookup table from status id to display name. It stays null until setStatusList is called,
     * and getStatusName treats null the same as empty.
     */
    private List<SiteTimeChangeLogList.SiteTimeChangeLogListStatus> statusList;

    public RecycleUrbanSiteTimeChangeAdapter(Context context, List<SiteTimeChangeLogList.SiteTimeChangeLogItem> datas) {
        super(context, datas);
    }

    public RecycleUrbanSiteTimeChangeAdapter(Context context, List<SiteTimeChangeLogList.SiteTimeChangeLogItem> datas, String isUseSelect) {
        super(context, datas, isUseSelect);
    }

    /**
     * Keeps the caller's list by reference and triggers no refresh, so rows already on screen keep
     * their old status text until they are bound again.
     */
    public void setStatusList(List<SiteTimeChangeLogList.SiteTimeChangeLogListStatus> statusList) {
        this.statusList = statusList;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup mParent, int mViewType) {
        View mItem = LayoutInflater.from(context).inflate(R.layout.list_item_urban_time_change, mParent, false);
        return new RecycleUrbanSiteTimeChangeAdapter.RecycleViewHolder(mItem);
    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder mHolder, int mPosition) {
        RecycleUrbanSiteTimeChangeAdapter.RecycleViewHolder holder = (RecycleUrbanSiteTimeChangeAdapter.RecycleViewHolder) mHolder;
        // Only positions inside datas are filled; any other position leaves the holder's views as
        // they were.
        if (mPosition < datas.size()) {
            SiteTimeChangeLogList.SiteTimeChangeLogItem data = datas.get(mPosition);

            holder.title.setText(data.building_name);
            holder.area.setText(data.area_name);
            holder.name.setText(data.user_name);
            holder.time.setText(data.update_time);
            // update_before and update_after are ids, not text, so both go through the status
            // lookup before display.
            holder.start.setText(getStatusName(data.update_before));
            holder.end.setText(getStatusName(data.update_after));
        }
    }

    /**
     * Linear search of statusList for the first entry whose id equals the argument; the first
     * match wins if ids repeat. Example: with entries (1, "A") and (2, "B"), id 2 gives "B", while
     * id 7, a null list or an empty list gives "无".
     */
    private String getStatusName(int id) {
        String res = "无";

        if (!SysUtil.isListEmpty(statusList)) {
            for (SiteTimeChangeLogList.SiteTimeChangeLogListStatus status : statusList) {
                if (id == status.id) {
                    res = status.status;
                    break;
                }
            }
        }

        return res;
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
        TextView area;
        TextView name;
        TextView time;

        TextView start;
        TextView end;

        RecycleViewHolder(View mItem) {
            super(mItem);

            title = mItem.findViewById(R.id.title);
            area = mItem.findViewById(R.id.area);
            name = mItem.findViewById(R.id.name);
            time = mItem.findViewById(R.id.time);

            start = mItem.findViewById(R.id.start);
            end = mItem.findViewById(R.id.end);
        }
    }

    public interface onFormDataClick {
        void formDataClick(Object data);
    }

}
