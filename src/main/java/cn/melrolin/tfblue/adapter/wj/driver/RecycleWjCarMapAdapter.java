/*
 * Shows vehicles as rows of plate number, driver name and status text. The car icon and the text
 * colours are chosen from the numeric status. Status 2 is the only value treated specially: it
 * gets the red car icon and grey text, while any other status gets the green icon and black text.
 * This adapter is concrete: its no-data and query hooks are empty and it asks for no footer row,
 * so it only renders the list it is given.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.WjCarMapData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleWjCarMapAdapter extends RecycleBaseAdapter<WjCarMapData> {
    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleWjCarMapAdapter() {
    }

    public RecycleWjCarMapAdapter(Context context, List<WjCarMapData> beans) {
        super(context, beans);
    }

    public RecycleWjCarMapAdapter(Context context, List<WjCarMapData> beans, String type) {
        super(context, beans, type);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_car_map, parent, false);
        return new RecycleViewHolder(mView);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast happens before the size check, so every holder passed in must be a
        // RecycleViewHolder. This holds because needFooterView returns false and only one holder
        // type is created.
        RecycleViewHolder viewH = (RecycleViewHolder) holder;

        if (position < datas.size()) {
            WjCarMapData item = datas.get(position);
            // Plate and driver name go through WjDataUtils.getData without a fallback, while the
            // status text below passes its own fixed fallback string.
            viewH.carNum.setText(WjDataUtils.getData(item.getCar_num()));
            viewH.driverName.setText(WjDataUtils.getData(item.getDriver_name()));
            viewH.status.setText(WjDataUtils.getData(item.getStatus_text(), "未知状态"));
            // Example: status 2 gives the red car icon and #8C8D8F for both the plate and status
            // text. Status 1, or any other value, gives the green icon and the app's black colour.
            viewH.carIcon.setImageResource(item.getStatus() == 2 ? R.drawable.wj_driver_car_map_car_red : R.drawable.wj_driver_car_map_car_green);
            viewH.carNum.setTextColor(item.getStatus() == 2 ? Color.parseColor("#8C8D8F") : KayoUtils.getColor(R.color.colorBlack));
            viewH.status.setTextColor(item.getStatus() == 2 ? Color.parseColor("#8C8D8F") : KayoUtils.getColor(R.color.colorBlack));
        }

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
    protected void queryDataList() {

    }

    @Override
    public boolean needFooterView() {
        return false;
    }


    /**
     * Caches the icon and the three text views once per inflated layout.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        ImageView carIcon;
        TextView carNum;
        TextView status;
        TextView driverName;

        RecycleViewHolder(View view) {
            super(view);
            carIcon = view.findViewById(R.id.carIcon);
            carNum = view.findViewById(R.id.carNum);
            status = view.findViewById(R.id.status);
            driverName = view.findViewById(R.id.driverName);
        }
    }


    /**
     * Callback type for a tapped entry, which receives the whole WjCarMapData item.
     */
    public interface onFormDataClick {
        void formDataClick(WjCarMapData item);
    }
}
