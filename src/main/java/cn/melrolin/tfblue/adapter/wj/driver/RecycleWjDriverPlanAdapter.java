/*
 * Renders the ordered steps of one WjDriverPlan line. Each row shows the step name, its address
 * and an icon tinted with the step's own colour. A connector view is shown on every step except
 * the last. The adapter asks for no footer and its no-data and query hooks are empty, so it only
 * shows the list it was built with.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.urban.exhaust.ExhaustDailyPmData;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleWjDriverPlanAdapter extends RecycleBaseAdapter<WjDriverPlan.Line.Step> {
    private onFormDataClick formDataClick;
    private List<ExhaustDailyPmData.Status> statusList;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleWjDriverPlanAdapter() {
    }

    public RecycleWjDriverPlanAdapter(Context context, List<WjDriverPlan.Line.Step> beans) {
        super(context, beans);
    }

    public RecycleWjDriverPlanAdapter(Context context, List<WjDriverPlan.Line.Step> beans, String type) {
        super(context, beans, type);
    }


    public void setStatusList(List<ExhaustDailyPmData.Status> statusList) {
        this.statusList = statusList;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.list_item_driver_plan, parent, false);
        return new RecycleViewHolder(mView);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds without a size check, so every position passed in must index datas; with
        // needFooterView false, this adapter adds no extra row.
        RecycleViewHolder viewH = (RecycleViewHolder) holder;
        WjDriverPlan.Line.Step item = datas.get(position);
        // Example for the line visibility below: with three steps, positions 0 and 1 show the line
        // and position 2 hides it. With a single step, the line is hidden.
        viewH.subTitle.setText(item.getAddress());

        // The connecting line is hidden for the last step
        viewH.line.setVisibility(position != datas.size() - 1 ? View.VISIBLE : View.GONE);

        viewH.title.setText(item.getName());
        // getColor is used as a packed ARGB int, and ColorStateList.valueOf applies that one
        // colour to every view state. The icon's tint therefore follows the step, not the layout.
        viewH.icon.setImageTintList(ColorStateList.valueOf(item.getColor()));
    }

    @Override
    public void dealWithClick(int position) {
        // Click handling is passed to the base adapter unchanged.
        super.dealWithClick(position);
    }


    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public boolean needFooterView() {
        return false;
    }


    /**
     * Caches the title, address, connector and icon views once per inflated layout.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        View line;
        ImageView icon;

        RecycleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subTitle = view.findViewById(R.id.subTitle);
            line = view.findViewById(R.id.line);
            icon = view.findViewById(R.id.icon);

        }
    }


    /**
     * Callback type that receives the tapped item as a plain Object.
     */
    public interface onFormDataClick {
        void formDataClick(Object item);
    }

    @Override
    protected void queryDataList() {

    }
}
