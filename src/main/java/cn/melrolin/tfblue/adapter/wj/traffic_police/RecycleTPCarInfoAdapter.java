/*
 * Lists the vehicles attached to a transport audit detail, one row per CarInfoBean. Each row shows
 * a 1-based sequence number, then the plate, driver, licence number, type and garbage licence
 * number. Each field is passed through WjDataUtils.getData before display. Holder creation caches
 * six TextViews, and binding only writes text, so no state is shared between rows. Loading,
 * empty-state and click hooks are left empty, and no footer is used.
 */
package cn.melrolin.tfblue.adapter.wj.traffic_police;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditDetail;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleTPCarInfoAdapter extends RecycleBaseAdapter<WjTPTransAuditDetail.CarInfoBean> {

    public RecycleTPCarInfoAdapter() {
    }

    public RecycleTPCarInfoAdapter(Context context, List<WjTPTransAuditDetail.CarInfoBean> datas) {
        super(context, datas);
    }

    public RecycleTPCarInfoAdapter(Context context, List<WjTPTransAuditDetail.CarInfoBean> datas, String msg) {
        super(context, datas, msg);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_tp_car_info_item, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions beyond the data list bind nothing, so an extra adapter position cannot read
        // past the end of datas.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
            WjTPTransAuditDetail.CarInfoBean data = datas.get(position);
            // The index is shown 1-based: position 0 shows "1" and position 4 shows "5".
            // Concatenating with "" turns the int into text, so setText(int) is not mistaken for a
            // resource id.
            viewHolder.index.setText("" + (position + 1));
            // Every field goes through the same WjDataUtils.getData call, so all six columns
            // format missing values the same way.
            viewHolder.carNum.setText(WjDataUtils.getData(data.getCar_num()));
            viewHolder.driver.setText(WjDataUtils.getData(data.getDriver_name()));

            viewHolder.carNo.setText(WjDataUtils.getData(data.getDriver_license_num()));
            viewHolder.carAuth.setText(WjDataUtils.getData(data.getType()));
            viewHolder.ljAuth.setText(WjDataUtils.getData(data.getGarbage_license_num()));
        }
    }

    @Override
    protected void queryDataList() {
    }

    @Override
    protected void adapterSetNoData() {
    }

    @Override
    public void dealWithClick(int position) {
    }

    @Override
    public boolean needFooterView() {
        // The vehicle list shows no footer row.
        return false;
    }

    /**
     * The holder looks each TextView up once, at creation, so binding does no view searches.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView index;
        TextView carNum;
        TextView driver;
        TextView carNo;
        TextView carAuth;
        TextView ljAuth;

        RecycleViewHolder(View view) {
            super(view);
            index = view.findViewById(R.id.index);
            carNum = view.findViewById(R.id.carNum);
            driver = view.findViewById(R.id.driver);

            carNo = view.findViewById(R.id.carNo);
            carAuth = view.findViewById(R.id.carAuth);
            ljAuth = view.findViewById(R.id.ljAuth);
        }
    }
}
