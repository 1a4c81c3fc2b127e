/*
 * Shows UrbanSitePendingData rows in one of two forms, chosen by isPending. Pending rows show the
 * name, a time range, the address and one CircleBtn per type. Other rows show the checked and
 * checking department names, the create time and the target name. In both forms the integer status
 * is mapped to a CheckType that gives the status text and colour. A tap opens
 * UrbanSitePendingDetailActivity for a pending row, or SiteCheckProcessActivity with a CheckDaily
 * built from the item's id otherwise.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.site.SiteCheckProcessActivity;
import cn.melrolin.tfblue.ui.urban.UrbanSitePendingDetailActivity;

import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.urban.UrbanSitePendingData;
import com.sellatra.commonlib.enums.CheckType;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleBtn;

import java.util.List;

public class RecycleUrbanSitePendingAdapter extends RecycleBaseAdapter<UrbanSitePendingData> {

    /**
     * Null until setOnFormDataClick is called.
     */
    private onFormDataClick formDataClick;


    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }


    public RecycleUrbanSitePendingAdapter() {}

    public RecycleUrbanSitePendingAdapter(Context context, List<UrbanSitePendingData> datas) {
        super(context, datas);
    }

    public RecycleUrbanSitePendingAdapter(Context context, List<UrbanSitePendingData> datas, String searchText) {
        super(context, datas, searchText);
    }


    /**
     * Receives an item typed as Object.
     */
    public interface onFormDataClick {
        void formDataClick(Object data);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_urban_site_pending, parent, false);
        return new RecycleViewHolder(view);
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

       TextView title ;
       TextView time ;
       TextView area ;
       TextView name ;
       TextView address ;
       TextView status ;
       GridLayout typeRoot ;
       LinearLayout timeRoot ;

        RecycleViewHolder(View itemView) {
            super(itemView);

           title = itemView.findViewById(R.id.title);
           time = itemView.findViewById(R.id.time);
           area = itemView.findViewById(R.id.area);
           name = itemView.findViewById(R.id.name);
           address = itemView.findViewById(R.id.address);
           status = itemView.findViewById(R.id.status);
           typeRoot = itemView.findViewById(R.id.typeRoot);
           timeRoot = itemView.findViewById(R.id.timeRoot);
        }
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder realHolder = (RecycleViewHolder) holder;
        // A position at or past datas.size() binds nothing.
        if (position < datas.size()) {
            UrbanSitePendingData data = datas.get(position);

            // The area is set the same way in both forms.
            realHolder.area.setText(data.getArea_name());

            if(data.isPending()) {
                realHolder.title.setText(data.getName());
                // Joins begin and end with " - "; for example, begin 08:00 and end 17:00 shows as
                // 08:00 - 17:00.
                realHolder.time.setText(data.getBegin_time()+" - "+data.getEnd_time());
                realHolder.address.setText(data.getAddress());

                // Clears chips left by an earlier bind of this recycled row; without this they
                // would pile up.
                realHolder.typeRoot.removeAllViews();
                // When SysUtil.isListEmpty reports the types empty, the grid is hidden instead of
                // showing no chips.
                if(!SysUtil.isListEmpty(data.getTypes())) {
                    for (String type : data.getTypes())
                        realHolder.typeRoot.addView(new CircleBtn(context, KayoUtils.getColor(R.color.colorAccent), type));
                    realHolder.typeRoot.setVisibility(View.VISIBLE);
                } else {
                    realHolder.typeRoot.setVisibility(View.GONE);
                }
            } else {
                // A non-pending row always shows the grid with exactly one chip, the checking
                // department's name.
                realHolder.title.setText(data.getChecked_department_name());
                realHolder.typeRoot.setVisibility(View.VISIBLE);
                realHolder.time.setText(data.getCreate_time());
                realHolder.typeRoot.removeAllViews();
                realHolder.typeRoot.addView(new CircleBtn(context, KayoUtils.getColor(R.color.colorAccent), data.getChecking_department_name()));

                realHolder.address.setText(data.getTarget_name());
            }

           // Any status that matches none of the six types keeps the starting value,
           // CURRENT_STATUS_PASS; for example, an unknown code shows the pass text and colour.
           int status = data.getStatus();
           CheckType currentStatus = CheckType.CURRENT_STATUS_PASS;
           if(status == CheckType.CURRENT_STATUS_PASS.getType())
               currentStatus = CheckType.CURRENT_STATUS_PASS;
           else if(status == CheckType.CURRENT_STATUS_ASSIGN.getType())
               currentStatus = CheckType.CURRENT_STATUS_ASSIGN;
           else if(status == CheckType.CURRENT_STATUS_CHECK.getType())
               currentStatus = CheckType.CURRENT_STATUS_CHECK;
           else if(status == CheckType.CURRENT_STATUS_REFORM.getType())
               currentStatus = CheckType.CURRENT_STATUS_REFORM;
           else if(status == CheckType.CURRENT_STATUS_AUDIT.getType())
               currentStatus = CheckType.CURRENT_STATUS_AUDIT;
           else if(status == CheckType.CURRENT_STATUS_PENDING.getType())
               currentStatus = CheckType.CURRENT_STATUS_PENDING;

            realHolder.status.setText(currentStatus.getMsg());
            realHolder.status.setTextColor(currentStatus.getColor());
        }
    }

    @Override
    public void dealWithClick(int position) {
        // The base handling runs before navigation. The position is not range-checked, so
        // datas.get throws for a position past the list end.
        super.dealWithClick(position);
        UrbanSitePendingData data = datas.get(position);
        CheckType status = CheckType.CURRENT_STATUS_PASS;
        if(datas.get(position).isPending()) {
            // Casting context requires the adapter to be built with an Activity. The item and 998
            // go to IntentUtils.startActivityFroResult.
            IntentUtils.startActivityFroResult((Activity) context, UrbanSitePendingDetailActivity.class, 998, datas.get(position), null);
        }else{
            // Only the item's id and a fixed name are copied into the CheckDaily.
            CheckDaily target = new CheckDaily();
            target.setId(data.getId());
            target.setName("点检");
            // status is never reassigned, so status.name() is always "CURRENT_STATUS_PASS" here.
            IntentUtils.startActivity(context, SiteCheckProcessActivity.class, target, status.name());
        }
    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void queryDataList() {}

    @Override
    protected void adapterSetNoData() {}

}
