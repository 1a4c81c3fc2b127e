/*
 * Lists site question reports, showing each one's reporter, address, creation time, and a solved
 * or pending icon and label taken from is_solve. Tapping a row opens
 * SiteQuestionReportFlowActivity with that report, and a footer row is enabled. The class is
 * abstract and does not override queryDataList or adapterSetNoData, leaving those hooks to
 * subclasses.
 */
package cn.melrolin.tfblue.adapter.site;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.site.questionreport.SiteQuestionReportFlowActivity;

import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionReport;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public abstract class RecycleSiteQuestionReportAdapter extends RecycleBaseAdapter<SiteQuestionReport> {

    public RecycleSiteQuestionReportAdapter() {

    }

    public RecycleSiteQuestionReportAdapter(Context context, List<SiteQuestionReport> list) {
        super(context, list);
    }

    public RecycleSiteQuestionReportAdapter(Context context, List<SiteQuestionReport> list, String des_bas) {
        super(context, list, des_bas);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_site_question_report, parent, false);
        return new RecycleViewHolder(view);
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView name, address, status, time;
        ImageView icon;

        RecycleViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            status = view.findViewById(R.id.status);
            icon = view.findViewById(R.id.icon);
            time = view.findViewById(R.id.time);
        }
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With the footer enabled, the footer row arrives here with a different holder type and is
        // skipped by this check.
        if (holder instanceof RecycleViewHolder) {
            final RecycleViewHolder recycleViewHolder = (RecycleViewHolder) holder;
            if (position < datas.size()) {
                SiteQuestionReport bean = datas.get(position);
                // Only an is_solve of "1" counts as solved, giving the completed icon and "已处理"
                // (processed). Every other value, such as "0" or empty, gives the pending icon and
                // "待处理" (pending).
                recycleViewHolder.icon.setBackgroundResource(SysUtil.equals(bean.getIs_solve(), "1") ? R.drawable.ic_report_completed : R.drawable.ic_report_pending);
                recycleViewHolder.status.setText(SysUtil.equals(bean.getIs_solve(), "1") ? "已处理" : "待处理");
                recycleViewHolder.address.setText(bean.getAddress());
                recycleViewHolder.time.setText(bean.getCreate_time());
                // Prefixes the user name with the "举报人" (reporter) label.
                recycleViewHolder.name.setText("举报人 :  " + bean.getUser_name());
            }
        }
    }

    @Override
    public void dealWithClick(int position) {
        // Assumes the clicked position indexes a report rather than the footer; the report bean
        // itself is handed to the flow activity through IntentUtils.
        SiteQuestionReport report = datas.get(position);
        IntentUtils.startActivity(context, SiteQuestionReportFlowActivity.class, report);
    }

    @Override
    public boolean needFooterView() {
        return true;
    }

}
