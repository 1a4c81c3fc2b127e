/*
 * Shows the evidence groups of a driver form audit, one row per group, with the group name as the
 * title and the group's files in a nested RecyclerView. Each bind builds a new
 * RecycleFormAuditImageAdapter over that group's file list and hands it to
 * ViewUtils.initRecycleView. The inner list is therefore set up again whenever a row is rebound.
 * The class is abstract, so callers create it through a subclass, and row clicks do nothing here.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.common.RecycleFormAuditImageAdapter;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.wj.form.DriverFormAuditDetail;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public abstract class RecycleDriverFromAuditDetailAdapter extends RecycleBaseAdapter<DriverFormAuditDetail.EvidenceBean> {

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_form_audit_detail, parent, false);
        return new RecycleViewHolder(mView);
    }

    public RecycleDriverFromAuditDetailAdapter() {
    }

    public RecycleDriverFromAuditDetailAdapter(Context context, List<DriverFormAuditDetail.EvidenceBean> beans) {
        super(context, beans);
    }

    public RecycleDriverFromAuditDetailAdapter(Context context, List<DriverFormAuditDetail.EvidenceBean> beans, String type) {
        super(context, beans, type);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only this adapter's own holder type and only positions inside datas. Any row at or
        // past datas.size() is left to the base adapter, which matters because needFooterView
        // returns true.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
            DriverFormAuditDetail.EvidenceBean item = datas.get(position);
            String title = item.getName();
            List<String> data = item.getFiles();

            // Passes a fixed fallback title to WjDataUtils.getData along with the group name.
            viewHolder.title.setText(WjDataUtils.getData(title, "无标题"));

            // Show a placeholder entry when there are no evidence files
            if (SysUtil.isListEmpty(data)) {
                data.add("无");
            }

            // A new inner adapter is built for this group's file list on every bind. Its no-data
            // and query hooks are empty and it asks for no footer, so it only displays the entries
            // it is given.
            RecycleFormAuditImageAdapter adapter = new RecycleFormAuditImageAdapter(context, data) {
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
            };

            // Runs on every bind, so a recycled row's nested list is set up again for the current
            // group rather than keeping the previous group's files.
            ViewUtils.initRecycleView(viewHolder.recyclerImg, adapter, false);

        }
    }

    @Override
    public boolean needFooterView() {
        return true;
    }

    @Override
    public void dealWithClick(int position) {

    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat the findViewById
     * lookups.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subTitle;
        RecyclerView recyclerImg;

        RecycleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subTitle = view.findViewById(R.id.subTitle);
            recyclerImg = view.findViewById(R.id.recyclerImg);
        }
    }

}
