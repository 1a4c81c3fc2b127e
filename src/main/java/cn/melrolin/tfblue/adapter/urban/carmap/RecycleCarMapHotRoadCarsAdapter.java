/*
 * Binds area groups, each row showing an area name above a vertical stack of CarMapRoadHotCarsView
 * children, one for each car entry in the group. The children are built in code on every bind
 * instead of through a nested adapter. Rows come only from the list the adapter holds; there is no
 * data request and no footer.
 */
package cn.melrolin.tfblue.adapter.urban.carmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.carmap.CarMapRoadHotCarsView;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsGroupData;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleCarMapHotRoadCarsAdapter extends RecycleBaseAdapter<CarMapTransCarsGroupData.DataData> {
    private onFormDataClick formDataClick;
    private onItemClick onItemClick;

    //设置回调监听
    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onCLick(int parentPosition, int childPosition, CarMapTransCarsGroupData.DataData data);
    }

    //设置回调监听
    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public interface onFormDataClick {
        void formDataClick(CarMapTransCarsGroupData.DataData data);
    }

    public RecycleCarMapHotRoadCarsAdapter() {
        super();
    }

    public RecycleCarMapHotRoadCarsAdapter(Context context, List<CarMapTransCarsGroupData.DataData> datas) {
        super(context, datas);
    }

    /**
     * Empty override, so this adapter never requests data itself.
     */
    @Override
    protected void queryDataList() {

    }

    @Override
    public boolean needFooterView() {
        // No footer row is appended after the items.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.list_item_car_map_hot_road_cars, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder h = (RecycleViewHolder) holder;
        // Positions outside the list are left unbound.
        if (position < datas.size()) {
            CarMapTransCarsGroupData.DataData data = datas.get(position);
            h.tvName.setText(data.getAreaName());
            // 清空后重新添加车辆视图，最后一项不显示分隔
            h.rootView.removeAllViews();
            if (!SysUtil.isListEmpty(data.getData())) {
                int i = 0;
                for (CarMapTransCarsGroupData.DataData.DataData2 dataData2 : data.getData()) {
                    // A fresh child view is created for each car on every bind, so bind cost grows
                    // with the size of the group.
                    CarMapRoadHotCarsView carsView = new CarMapRoadHotCarsView(context);
                    // The first argument is true for every car except the last; with 3 cars, i =
                    // 0, 1, 2 gives true, true, false.
                    carsView.setData(i < data.getData().size() - 1, dataData2);

                    h.rootView.addView(carsView);
                    i++;
                }
            }
        }
    }

    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);
    }

    @Override
    protected void adapterSetNoData() {

    }


    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        /**
         * Looked up by the layout id rootView22; the car views are added to this container.
         */
        LinearLayout rootView;
        LinearLayout rv;

        RecycleViewHolder(View view) {
            super(view);
            // This id comes from com.sellatra.ocr.R, not the app's R. The inflated layout must carry
            // it, or tvName is null.
            tvName = view.findViewById(com.sellatra.ocr.R.id.tvName);
            rootView = view.findViewById(R.id.rootView22);
            rv = view.findViewById(R.id.rootView);
        }
    }

}
