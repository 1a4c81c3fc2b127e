/*
 * Abstract adapter that shows AlarmData records as rows with an instance name, point name,
 * creation time, primary value and release state. A single index, fixed when the adapter is built,
 * picks the badge label and drawable for every row in the list. Status and value text are coloured
 * from the primary value. It declares a footer row, so the bind step checks the holder type before
 * it casts.
 */
package cn.melrolin.tfblue.adapter.site;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.site.alarm.AlarmData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public abstract class RecycleSiteAlarmAdapter extends RecycleBaseAdapter<AlarmData> {
    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }
    /**
     * Set only by the int constructor. The other constructors leave it at 0, which selects the
     * first badge style.
     */
    private int index;

    public RecycleSiteAlarmAdapter(){
        super();
    }

    public RecycleSiteAlarmAdapter(Context activity, List<AlarmData> dataList,int index) {
        super(activity, dataList);
        this.index = index;
    }

    public RecycleSiteAlarmAdapter(Context activity, List<AlarmData> dataList, String id) {
        super(activity, dataList, id);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_site_alarm, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With the footer enabled, a holder that mOnCreateViewHolder did not create is skipped
        // instead of failing the cast. Positions beyond the data are also ignored.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {

            RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
            if (position < datas.size()) {
                AlarmData alarmData = datas.get(position);

                viewHolder.instance.setText(alarmData.getInstance_name());
                viewHolder.address.setText(alarmData.getPoint_name());

                viewHolder.time.setText(alarmData.getCreate_time());

                viewHolder.pmValue.setText("报警值 : "+alarmData.getPrimary_value());

                // Token 1 and 0 each set their own text. Any other token leaves the status text
                // that this recycled holder last showed.
                if (alarmData.getToken()==1){
                    viewHolder.status.setText("已解除");
                }else if (alarmData.getToken()==0){
                    viewHolder.status.setText("未解除");
                }

                // Index 0 and 1 both read "未结案" but use different drawables, and index 2 reads
                // "已结案". Any other index leaves the badge as the holder last had it.
                if (index==0){
                    viewHolder.iconText.setText("未结案");
                    viewHolder.icon.setBackgroundResource(R.drawable.ic_site_pm_alarm_peeding);
                }else if (1==index){
                    viewHolder.iconText.setText("未结案");
                    viewHolder.icon.setBackgroundResource(R.drawable.ic_site_pm_alarm_still);
                }else if (2==index){
                    viewHolder.iconText.setText("已结案");
                    viewHolder.icon.setBackgroundResource(R.drawable.ic_site_pm_alarm_ok);
                }

                // Status and value share one colour derived from the primary value by
                // KayoUtils.getPMColor, so both change colour together.
                viewHolder.status.setTextColor(KayoUtils.getPMColor(alarmData.getPrimary_value()));
                viewHolder.pmValue.setTextColor(KayoUtils.getPMColor(alarmData.getPrimary_value()));
            }
        }
    }

    @Override
    public boolean needFooterView() {
        // Unlike its sibling adapters, this one asks the base adapter for a footer row.
        return true;
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        RoundLayout icon;
        TextView iconText;
        TextView instance;
        CircleText address;
        TextView status;
        TextView time;
        TextView pmValue;

        RecycleViewHolder(View view) {
            super(view);
            icon = (RoundLayout) view.findViewById(R.id.icon);
            iconText = (TextView)view.findViewById(R.id.iconText);
            instance = (TextView)view.findViewById(R.id.instance);
            address = (CircleText)view.findViewById(R.id.address);
            status = (TextView)view.findViewById(R.id.status);
            time = (TextView)view.findViewById(R.id.time);
            pmValue = (TextView)view.findViewById(R.id.pmValue);
        }
    }

    public interface onFormDataClick {
        void formDataClick(Object Instance);
    }
}
