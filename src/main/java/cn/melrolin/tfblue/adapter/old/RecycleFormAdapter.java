/*
 * Binds a list of FormData records into rows inflated from list_item_form, one row per record.
 * Each bind copies the record's text fields into the holder's cached TextViews, substituting "无"
 * where the end location or creation time is empty, and builds the peccancy line from the record's
 * illegal list. The base adapter drives the calls: mOnCreateViewHolder builds a holder and
 * mOnBindViewHolder fills it. The empty queryDataList and adapterSetNoData overrides, and
 * needFooterView returning false, leave loading, the empty state and the footer out.
 */
package cn.melrolin.tfblue.adapter.old;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.old.form.FormData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleFormAdapter extends RecycleBaseAdapter<FormData> {


    private onFormDataClick formDataClick;

    public RecycleFormAdapter() {
    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleFormAdapter(Context context, List<FormData> datas) {
        super(context, datas);
    }

    public RecycleFormAdapter(Context context, List<FormData> datas, String errorMsg) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_form, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecycleViewHolder recycleHolder = (RecycleViewHolder) holder;
        // A position past the end of datas leaves the row untouched, so datas.get is only reached
        // for positions the list holds.
        if (position < datas.size()) {
            FormData data = datas.get(position);
            recycleHolder.formNo.setText(data.getUuid());
            recycleHolder.carNo.setText(data.getCar_num());
            recycleHolder.company.setText(data.getTransport_name());
            recycleHolder.formSource.setText(data.getStart_instance());
            // isStrEmpty picks the placeholder, so a missing or empty end location shows "无"
            // instead of a blank cell. The creation time below follows the same rule.
            recycleHolder.formAddress.setText(SysUtil.isStrEmpty(data.getEnd_instance()) ? "无" : data.getEnd_instance());
            recycleHolder.formTrash.setText(data.getTrash_type());
            recycleHolder.formTime.setText(SysUtil.isStrEmpty(data.getCreated_at()) ? "无" : data.getCreated_at());
            String peccancy = "无";
            // Holders are reused across rows, so the colour is reset to the layout's own colours
            // before the branch. Without this reset, a row with no violations could keep the red
            // of an earlier row.
            recycleHolder.formPeccancy.setTextColor(recycleHolder.defaultPeccancyColors);
            if (!SysUtil.isListEmpty(data.getIllegal())) {
                // The text colour is changed only on this branch. The placeholder branch uses
                // the layout's original colour.
                recycleHolder.formPeccancy.setTextColor(KayoUtils.getColor(R.color.red));
                peccancy = "";
                for (String illegal :
                        data.getIllegal()) {
                    // Each entry is followed by two spaces, so ["A", "B"] becomes "A  B  " with a
                    // trailing gap. An empty or missing list keeps the "无" placeholder.
                    peccancy += illegal + "  ";
                }
            }
            recycleHolder.formPeccancy.setText(peccancy);

        }
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat the findViewById
     * lookups.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView formNo;
        TextView carNo;
        TextView company;
        TextView formSource;
        TextView formAddress;
        TextView formTrash;
        TextView formTime;
        TextView formPeccancy;
        ColorStateList defaultPeccancyColors;

        RecycleViewHolder(View itemView) {
            super(itemView);
            formNo = (TextView) itemView.findViewById(R.id.formNo);
            carNo  = (TextView) itemView.findViewById(R.id.carNo);
            company  = (TextView) itemView.findViewById(R.id.company);
            formSource  = (TextView) itemView.findViewById(R.id.formSource);
            formAddress  = (TextView) itemView.findViewById(R.id.formAddress);
            formTrash  = (TextView) itemView.findViewById(R.id.formTrash);
            formTime = (TextView)itemView.findViewById(R.id.formTime);
            formPeccancy = (TextView)itemView.findViewById(R.id.formPeccancy);
            // Read once at construction, before any bind can change the colour, so it holds the
            // list_item_form colours that the bind step restores.
            defaultPeccancyColors = formPeccancy.getTextColors();
        }
    }


    public interface onFormDataClick {
        void formDataClick(Object object);
    }
}
