/*
 * Renders transport audit entries in one of two modes, chosen by the sectionNumber passed at
 * construction. When sectionNumber is 2, the temporary header is shown and the four label/value
 * cells read as a transport report (transport time range, reporter, report time). Any other value
 * shows the general header with application and audit labels. In both modes the reviewer rows are
 * hidden when audit_status is 2. The class is abstract and leaves queryDataList, adapterSetNoData
 * and dealWithClick unimplemented, unlike the sibling adapters, so a subclass must supply them
 * before it can be created.
 */
package cn.melrolin.tfblue.adapter.wj.traffic_police;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.VerticalTitleMsgView;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public abstract class RecycleTPTransAuditAdapter extends RecycleBaseAdapter<WjTPTransAuditData.DataBean> {

    /**
     * This is the mode switch read on every bind. Only the value 2 selects the report layout.
     */
    private int sectionNumber;

    public RecycleTPTransAuditAdapter() {

    }

    public RecycleTPTransAuditAdapter(Context context, int sectionNumber, List<WjTPTransAuditData.DataBean> datas) {
        super(context, datas);
        this.sectionNumber = sectionNumber;
    }

    /**
     * This constructor leaves sectionNumber at 0, and so does the no-argument one, so adapters
     * built through them always use the general audit layout.
     */
    public RecycleTPTransAuditAdapter(Context context, List<WjTPTransAuditData.DataBean> datas, String msg) {
        super(context, datas, msg);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_tp_trans_audit, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the data size are skipped, which keeps the footer position
        // requested below from indexing into datas.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
            WjTPTransAuditData.DataBean data = datas.get(position);

            // Visibility and labels are reset on every bind, both here and in the else branch,
            // because a recycled holder may still show the other mode's layout.
            if (2 == sectionNumber) {
                viewHolder.titleTempRoot.setVisibility(View.VISIBLE);
                viewHolder.titleRoot.setVisibility(View.GONE);

                viewHolder.trashName.setTitle("物品");
                viewHolder.applyTime.setTitle("运输时间");
                viewHolder.dealMan.setTitle("报备人");
                viewHolder.dealTime.setTitle("报备时间");
            } else {
                viewHolder.titleTempRoot.setVisibility(View.GONE);
                viewHolder.titleRoot.setVisibility(View.VISIBLE);

                // In the audit mode an audit_status of 2 hides the reviewer name and time cells.
                // Any other status shows them.
                viewHolder.dealMan.setVisibility(2 == data.getAudit_status() ? View.GONE : View.VISIBLE);
                viewHolder.dealTime.setVisibility(2 == data.getAudit_status() ? View.GONE : View.VISIBLE);

                viewHolder.trashName.setTitle("物品");
                viewHolder.applyTime.setTitle("申报时间");
                viewHolder.dealMan.setTitle("审核人");
                viewHolder.dealTime.setTitle("审核时间");
            }

            viewHolder.title.setText(data.getTransport_name());
            viewHolder.startName.setText(data.getStart_name());
            viewHolder.endName.setText(data.getEnd_name());

            // When KayoUtils.isTest() is true, the item cell shows a fixed sample text instead of
            // the entry's materiel.
            viewHolder.trashName.setMsg(KayoUtils.isTest() ? "合成材料制造" : data.getMateriel());
            // In report mode the cell shows the start and end dates, each formatted with
            // getFTBTimeShortMDHM and joined by "-". In audit mode it shows created_time exactly
            // as received.
            viewHolder.applyTime.setMsg(2 == sectionNumber ? TimeUtils.getFTBTimeShortMDHM(data.getStart_date()) + "-" + TimeUtils.getFTBTimeShortMDHM(data.getEnd_date()) : data.getCreated_time());
            viewHolder.dealMan.setMsg(data.getAudit_name());
            // Report mode shows the report time from created_time, and audit mode shows the audit
            // time from audit_time. Both are formatted with getWjTime.
            viewHolder.dealTime.setMsg(2 == sectionNumber ? TimeUtils.getWjTime(data.getCreated_time()) : TimeUtils.getWjTime(data.getAudit_time()));

            // Both headers are filled on every bind, whichever one is visible, so switching modes
            // never exposes stale text from an earlier item.
            viewHolder.titleTemp.setText(data.getTransport_name());
            viewHolder.instance.setText(data.getStart_name());

            // This runs after either branch, so in report mode too the reviewer cells are hidden
            // when audit_status is 2.
            viewHolder.dealMan.setVisibility(2 == data.getAudit_status() ? View.GONE : View.VISIBLE);
            viewHolder.dealTime.setVisibility(2 == data.getAudit_status() ? View.GONE : View.VISIBLE);

            // The badge background and status label both come from the bean, so the mapping from
            // status to image and text lives in WjTPTransAuditData.DataBean.
            viewHolder.statusRoot.setBackgroundResource(data.getBgImg());
            viewHolder.status.setText(data.getStatusText());

        }
    }

    @Override
    public boolean needFooterView() {
        // A footer row is requested, unlike in the other adapters, so the adapter has one more
        // position than datas has items.
        return true;
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout statusRoot;
        TextView status;
        View statusColor;

        /**
         * The route ends shown in the general header are filled from start_name and end_name.
         */
        TextView startName; //开始地址
        TextView endName; //结束地址

        VerticalTitleMsgView trashName;
        VerticalTitleMsgView applyTime;
        VerticalTitleMsgView dealMan;
        VerticalTitleMsgView dealTime;

        LinearLayout dealRoot;
        /**
         * Exactly one of titleRoot and titleTempRoot is visible after each bind, depending on
         * sectionNumber.
         */
        LinearLayout titleRoot; //通用标题布局
        LinearLayout titleTempRoot; //临时标题布局
        LinearLayout detailRoot; //详情区域

        TextView titleTemp;
        TextView instance;

        RecycleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            statusRoot = view.findViewById(R.id.statusRoot);
            status = view.findViewById(R.id.status);
            statusColor = view.findViewById(R.id.statusColor);

            startName = view.findViewById(R.id.startName);
            endName = view.findViewById(R.id.endName);

            trashName = view.findViewById(R.id.trashName);
            applyTime = view.findViewById(R.id.applyTime);
            dealMan = view.findViewById(R.id.dealMan);
            dealTime = view.findViewById(R.id.dealTime);

            dealRoot = view.findViewById(R.id.dealRoot);
            titleRoot = view.findViewById(R.id.titleRoot);
            titleTempRoot = view.findViewById(R.id.titleTempRoot);
            detailRoot = view.findViewById(R.id.detailRoot);

            titleTemp = view.findViewById(R.id.titleTemp);
            instance = view.findViewById(R.id.instance);
        }
    }

}
