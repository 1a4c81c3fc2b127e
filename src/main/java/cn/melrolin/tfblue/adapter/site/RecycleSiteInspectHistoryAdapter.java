/*
 * Binds daily inspection records (CheckDaily) into RecyclerView rows. Each row shows the target,
 * creation time, checking and checked departments, and a node name coloured by status.
 * needFooterView asks the base adapter for a footer, so bind may be called with a holder or
 * position that has no record, and these are ignored. Status handling maps the numeric status to a
 * CheckType. PASS gets the blackLite icon colour, and every other status gets the accent colour.
 */
package cn.melrolin.tfblue.adapter.site;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.enums.CheckType;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public abstract class RecycleSiteInspectHistoryAdapter extends RecycleBaseAdapter<CheckDaily> {
    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleSiteInspectHistoryAdapter() {

    }

    public RecycleSiteInspectHistoryAdapter(Context context, List<CheckDaily> dataList) {
        super(context, dataList);
    }

    public RecycleSiteInspectHistoryAdapter(Context context, List<CheckDaily> dataList, String flag) {
        super(context, dataList, flag);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row this method creates uses the inspect history layout and is wrapped in this
        // file's holder.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_site_inspect_history, parent, false);
        View footView = LayoutInflater.from(context).inflate(R.layout.recycler_footerview, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(v);
        return holder;
    }

    @Override
    public void mOnBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //为每个角标的控件绑定数据
        if (!(holder instanceof RecycleViewHolder)) {
            // Holders of any other type, such as a footer row, are skipped without binding.
            return;
        }
        // Positions at or past datas.size() have no record behind them. Example: with 5 records,
        // position 5 returns here.
        if (position >= datas.size()) {

            return;
        }
        final RecycleViewHolder recycleHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            final CheckDaily data = datas.get(position);
            recycleHolder.location.setText(data.getTarget_name());
            recycleHolder.time.setText(data.getCreate_time());
            recycleHolder.title.setText(data.getChecking_department_name());

            recycleHolder.subTitle.setText(data.getChecked_department_name());
            int statusTemp = data.getStatus();
            // Defaults to PASS. A status that matches none of the known types therefore keeps
            // PASS's text colour, even though its icon has already taken the accent colour.
            CheckType statusType = CheckType.CURRENT_STATUS_PASS;

            // Example: a status equal to CURRENT_STATUS_ASSIGN's type gives an accent icon and
            // ASSIGN's text colour.
            if (statusTemp == CheckType.CURRENT_STATUS_PASS.getType()) {
                recycleHolder.icon.setBackgroundColor(KayoUtils.getColor(R.color.blackLite));
                statusType = CheckType.CURRENT_STATUS_PASS;
            } else {
                recycleHolder.icon.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
                if (statusTemp == CheckType.CURRENT_STATUS_ASSIGN.getType()) {
                    statusType = CheckType.CURRENT_STATUS_ASSIGN;
                } else if (statusTemp == CheckType.CURRENT_STATUS_CHECK.getType()) {
                    statusType = CheckType.CURRENT_STATUS_CHECK;
                } else if (statusTemp == CheckType.CURRENT_STATUS_REFORM.getType()) {
                    statusType = CheckType.CURRENT_STATUS_REFORM;
                } else if (statusTemp == CheckType.CURRENT_STATUS_AUDIT.getType()) {
                    statusType = CheckType.CURRENT_STATUS_AUDIT;
                }
            }
            // The label text always comes from the record's node name; only its colour is derived
            // from the status.
            recycleHolder.status.setText(data.getNode_name());
            recycleHolder.status.setTextColor(statusType.getColor());
        }
    }

    /**
     * Listener type for form data taps; setOnFormDataClick stores one instance.
     */
    public interface onFormDataClick {
        void formDataClick(Object data);
    }

    /**
     * Always requests a footer row after the data rows.
     */
    @Override
    public boolean needFooterView() {
        return true;
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their text and colours.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CircleText subTitle;
        TextView time, location;
        RoundLayout icon;
        TextView status;

        RecycleViewHolder(View view) {
            super(view);
            //控件实例化
            title = view.findViewById(R.id.title);
            subTitle = view.findViewById(R.id.subTitle);
            time = view.findViewById(R.id.time);
            location = view.findViewById(R.id.location);
            icon = view.findViewById(R.id.icon);
            status = view.findViewById(R.id.status);
        }

    }

}
