/*
 * Shows CarInfoAccident records as rows with a coloured badge, address, content, time, and death
 * and injury counts. The accident code on each record picks the badge colour and label. For code 3
 * the code also writes a time range and an overspeed count into the record before it is displayed.
 * Clicks go straight to the base adapter.
 */
package cn.melrolin.tfblue.adapter.site;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.old.carinfo.CarInfoAccident;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class RecycleCarInfoAccidentAdapter extends RecycleBaseAdapter<CarInfoAccident> {
    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleCarInfoAccidentAdapter(){
        super();
    }

    public RecycleCarInfoAccidentAdapter(Context activity, List<CarInfoAccident> dataList) {
        super(activity, dataList);
    }

    public RecycleCarInfoAccidentAdapter(Context activity, List<CarInfoAccident> dataList, String id) {
        super(activity, dataList, id);
    }

    @Override
    protected void queryDataList() {

    }

    @Override
    public void dealWithClick(int position) {
        // Adds nothing beyond the base adapter's click handling.
        super.dealWithClick(position);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_carinfo_accident, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            // Guarded by the size check above, so positions past the data list bind nothing.
            CarInfoAccident Instance = datas.get(position);

            // These defaults act as fallbacks. The label "超速" survives only for code 3, because
            // codes 1, 2 and any other value overwrite typeName. The redLite colour is what code 2
            // and any unknown code end up with.
            int themeColor = KayoUtils.getColor(R.color.redLite);
            String typeName ="超速";
            if (Instance.getAccident()==1){
                themeColor = KayoUtils.getColor(R.color.red);
                typeName ="违法";
            }else if (Instance.getAccident()==2){
                typeName ="违规";
                themeColor = KayoUtils.getColor(R.color.redLite);
            }else if (Instance.getAccident()==3){
                themeColor = KayoUtils.getColor(R.color.yellowLite);
                // Code 3 changes the model in place: start_time becomes "begin - end" and content
                // becomes "超速" plus the count plus "次". For example, begin "08:00", end "09:00"
                // and overspeed_times 4 give "08:00 - 09:00" and "超速4次". Both values are rebuilt
                // from other fields, so rebinding gives the same text.
                Instance.setStart_time(Instance.getBegin_time()+" - "+Instance.getEnd_time());
                Instance.setContent("超速"+Instance.getOverspeed_times()+"次");
            }else{
                typeName ="违规";
            }



            viewHolder.address.setText(Instance.getAddress());
            viewHolder.content.setText(Instance.getContent());
            viewHolder.time.setText(Instance.getStart_time());

            viewHolder.iconText.setText(typeName);
            viewHolder.icon.setBackgroundColor(themeColor);

            viewHolder.deathNum.setText("死亡:"+Instance.getDeath_num());
            viewHolder.injuryNum.setText("受伤:"+Instance.getInjury_num());

            // Address and content collapse with GONE when SysUtil.isStrEmpty reports them empty,
            // so they leave no blank gap in the row.
            viewHolder.address.setVisibility(SysUtil.isStrEmpty(Instance.getAddress())? View.GONE:View.VISIBLE);
            viewHolder.content.setVisibility(SysUtil.isStrEmpty(Instance.getContent())? View.GONE:View.VISIBLE);

            // Death and injury counts are shown only for code 1. For every other code, both views
            // are GONE even though their text was set above.
            viewHolder.deathNum.setVisibility(Instance.getAccident()==1? View.VISIBLE:View.GONE);
            viewHolder.injuryNum.setVisibility(Instance.getAccident()==1? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    /**
     * Caches the row's views once per inflated layout, so binding does no findViewById lookups.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        RoundLayout icon;
        TextView iconText;
        TextView address;
        TextView content;
        TextView time;
        TextView deathNum;
        TextView injuryNum;

        RecycleViewHolder(View view) {
            super(view);

            icon = (RoundLayout) view.findViewById(R.id.icon);
            iconText = view.findViewById(R.id.iconText);
            address = view.findViewById(R.id.address);
            content = view.findViewById(R.id.content);
            time = view.findViewById(R.id.time);
            deathNum = view.findViewById(R.id.deathNum);
            injuryNum = view.findViewById(R.id.injuryNum);
        }
    }

    public interface onFormDataClick {
        void formDataClick(Object Instance);
    }
}
