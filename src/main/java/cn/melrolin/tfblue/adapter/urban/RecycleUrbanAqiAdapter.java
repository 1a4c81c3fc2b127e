/*
 * Shows an AQI ranking, one urban_list_item_urban_aqi row per AQIData, with the rank taken from
 * the row position, plus the area, the value and the main field in upper case. The first three
 * positions get rank images and later ones a number, and the row whose area equals the user's
 * saved area name is drawn all in green. The list must already be in rank order, since nothing
 * here sorts it.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.urban.leader.AQIData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleUrbanAqiAdapter extends RecycleBaseAdapter<AQIData> {

    private onFormDataClick  formDataClick;


    public interface onFormDataClick{
        void formDataClick( Object reject);
    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleUrbanAqiAdapter() {
    }

    public RecycleUrbanAqiAdapter(Context mContext, List<AQIData> mDatas) {
        super(mContext, mDatas);
    }

    public RecycleUrbanAqiAdapter(Context mContext, List<AQIData> mDatas, String type) {
        super(mContext, mDatas, type);
    }


    @Override
    protected void queryDataList() {

    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so RecyclerView attaches
        // it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.urban_list_item_urban_aqi, parent, false);
        return new RecycleViewHolder(v);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

        // Positions at or past the list size bind nothing.
        if (position < datas.size()) {
            final AQIData aqiData = datas.get(position);
            // Positions 0 to 2 show the images urban_aqi_no1 to urban_aqi_no3 and hide the number;
            // from position 3 on the number is position + 1, e.g. position 3 shows "4".
            if (position < 3) {
                viewHolder.rankingIcon.setVisibility(View.VISIBLE);
                if (position == 0) {
                    viewHolder.rankingIcon.setImageResource(R.drawable.urban_aqi_no1);
                } else if (1 == position) {
                    viewHolder.rankingIcon.setImageResource(R.drawable.urban_aqi_no2);
                } else {
                    viewHolder.rankingIcon.setImageResource(R.drawable.urban_aqi_no3);
                }
                viewHolder.ranking.setVisibility(View.GONE);
            } else {
                viewHolder.rankingIcon.setVisibility(View.GONE);
                viewHolder.ranking.setVisibility(View.VISIBLE);
                String text = "" + (position + 1);
                viewHolder.ranking.setText(text);
            }
            viewHolder.area.setText(WjDataUtils.getData(aqiData.getPoint_area()));
            viewHolder.value.setText(WjDataUtils.getData(aqiData.getValue()));
            viewHolder.type.setText(WjDataUtils.getData(aqiData.getMain()).toUpperCase());
            // Both branches set every text color, which matters because holders are reused: a row
            // drawn green for the user's area would otherwise stay green for a later item. In the
            // other branch the value's color comes from KayoUtils.getPMColor on the value parsed
            // as an int.
            if (SysUtil.equals(SharedUtils.getUserAreaName(), aqiData.getPoint_area())) {
                viewHolder.ranking.setTextColor(KayoUtils.getColor(R.color.colorGreen));
                viewHolder.area.setTextColor(KayoUtils.getColor(R.color.colorGreen));
                viewHolder.value.setTextColor(KayoUtils.getColor(R.color.colorGreen));
                viewHolder.type.setTextColor(KayoUtils.getColor(R.color.colorGreen));
            } else {
                viewHolder.ranking.setTextColor(KayoUtils.getColor(R.color.colorBlack));
                viewHolder.area.setTextColor(KayoUtils.getColor(R.color.colorBlack));
                viewHolder.value.setTextColor(KayoUtils.getPMColor(SysUtil.stringToInt(aqiData.getValue())));
                viewHolder.type.setTextColor(KayoUtils.getColor(R.color.colorBlack));
            }
        }
    }


    /**
     * Only the base click handling runs.
     */
    @Override
    public void dealWithClick(final int position) {
        super.dealWithClick(position);
    }

    /**
     * No footer row is requested from the base adapter.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    /**
     * Caches one row's views; ranking and rankingIcon share the rank slot, and binding shows
     * exactly one of them.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView ranking;
        TextView area;
        TextView type;
        TextView value;
        private ImageView rankingIcon;

        RecycleViewHolder(View view) {
            super(view);
            ranking = (TextView) view.findViewById(R.id.ranking);
            area = (TextView) view.findViewById(R.id.area);
            type = (TextView) view.findViewById(R.id.type);
            value = (TextView) view.findViewById(R.id.value);
            rankingIcon = view.findViewById(R.id.rankingIcon);
        }
    }

}
