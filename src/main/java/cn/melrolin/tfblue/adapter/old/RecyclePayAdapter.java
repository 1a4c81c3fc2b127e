/*
 * Shows one row per PayData from list_item_pay. Each row has a header with the first detail row's
 * start and end, and a nested RecyclerView that lists every detail row. mOnBindViewHolder fills
 * the header and colours it by the record's status. setRecycler then builds a
 * RecyclePayDetailAdapter over the same rows and hands it that status, so the inner rows follow
 * the outer style. Empty overrides and a false needFooterView leave loading, the empty state and
 * the footer to the base adapter.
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
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.old.PayData;
import com.sellatra.commonlib.bean.old.PayDataDetail;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecyclePayAdapter extends RecycleBaseAdapter<PayData> {

    public RecyclePayAdapter() {
    }

    public RecyclePayAdapter(Context context, List<PayData> datas) {
        super(context, datas);
    }

    public RecyclePayAdapter(Context context, List<PayData> datas, String errorMsg) {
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
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_pay, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecycleViewHolder recycleHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            PayData data = datas.get(position);
            // The header takes its start and end from the first detail only, and this step is
            // skipped when there are no rows.
            if (!SysUtil.isListEmpty(data.getRows())) {
                PayDataDetail payDataDetail = data.getRows().get(0);
                recycleHolder.start.setText(payDataDetail.getStart());
                recycleHolder.end.setText(payDataDetail.getEnd());
            }
            // Status 1 selects the muted style: grey route texts, lighter grey column labels and
            // the dark arrow. Any other value, including 0, highlights the start in the primary
            // colour and uses the light arrow. Both branches set every view, so a reused holder
            // keeps no colour from its previous row.
            if (1 == data.getStatus()) {
                recycleHolder.start.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.end.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.cl.setTextColor(KayoUtils.getColor(R.color.dark_grey_liteLite));
                recycleHolder.ts.setTextColor(KayoUtils.getColor(R.color.dark_grey_liteLite));
                recycleHolder.fl.setTextColor(KayoUtils.getColor(R.color.dark_grey_liteLite));
                recycleHolder.je.setTextColor(KayoUtils.getColor(R.color.dark_grey_liteLite));
                recycleHolder.arrow.setBackgroundResource(R.drawable.ic_pay_arrow_dark);
            } else {
                recycleHolder.start.setTextColor(KayoUtils.getColor(R.color.colorPrimaryLite));
                recycleHolder.end.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.cl.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.ts.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.fl.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.je.setTextColor(KayoUtils.getColor(R.color.dark_grey_lite));
                recycleHolder.arrow.setBackgroundResource(R.drawable.ic_pay_arrow_light);
            }
            // Runs on every bind, so each bind of a row attaches a fresh inner adapter built over
            // the current record's rows.
            setRecycler(recycleHolder, data);

        }
    }

    /**
     * The detail adapter tests status against 0 rather than 1. Status 1 therefore gives grey inner
     * rows and status 0 gives highlighted ones, matching the outer styles for those two values.
     */
    private void setRecycler(RecycleViewHolder recycleHolder, PayData data) {
        List<PayDataDetail> paydatas = data.getRows();
        RecyclePayDetailAdapter adapter4 = new RecyclePayDetailAdapter(context, paydatas);
        // Set before the adapter is attached, so the notifyDataSetChanged inside setStatus has
        // nothing on screen to refresh yet, and the first layout already uses this status.
        adapter4.setStatus(data.getStatus());
        ViewUtils.initRecycleView(recycleHolder.recycler, adapter4,true);
    }

    /**
     * Holds the header texts, column labels, arrow image and nested list, each looked up once per
     * inflated row.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView  start;
        TextView   end;
        TextView       cl;
        TextView         ts;
        TextView         fl;
        TextView         je;
        ImageView arrow;
        RecyclerView recycler;

        RecycleViewHolder(View itemView) {
            super(itemView);
            start = (TextView) itemView.findViewById(R.id.start);
            end = (TextView) itemView.findViewById(R.id.end);
            cl = (TextView) itemView.findViewById(R.id.cl);
            ts = (TextView) itemView.findViewById(R.id.ts);
            fl = (TextView) itemView.findViewById(R.id.fl);
            je = (TextView) itemView.findViewById(R.id.je);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
            recycler = (RecyclerView) itemView.findViewById(R.id.recycler);
        }
    }



}
