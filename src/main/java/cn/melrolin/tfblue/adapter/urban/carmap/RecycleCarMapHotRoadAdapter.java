/*
 * Binds a ranked list of road segments into rows that show a "TopN" badge, a vehicle count with a
 * green-vehicle count, and the road name. Tapping the badge or the count opens the cars screen
 * with a type id and the row's car list. The type id is read at bind time from the checked entry
 * of the hosting activity. Tapping the navigation button hands the row to a registered
 * formDataClick callback, or, when none is set, starts navigation from the row's two-element
 * coordinate, or shows a toast.
 */
package cn.melrolin.tfblue.adapter.urban.carmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.carmap.CarMapHotRoadActivity;
import cn.melrolin.tfblue.ui.urban.carmap.CarMapHotRoadCarsActivity;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapRealData;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.map_utils.NaviUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleCarMapHotRoadAdapter extends RecycleBaseAdapter<CarMapRealData.ListDataData> {
    /**
     * Optional callback that, when set, replaces the built-in navigation behaviour of the row's
     * navigation button.
     */
    private onFormDataClick formDataClick;

    //设置回调监听
    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public interface onFormDataClick {
        void formDataClick(CarMapRealData.ListDataData data);
    }

    public RecycleCarMapHotRoadAdapter() {
        super();
    }

    public RecycleCarMapHotRoadAdapter(Context context, List<CarMapRealData.ListDataData> datas) {
        super(context, datas);
    }

    public RecycleCarMapHotRoadAdapter(Context context, List<CarMapRealData.ListDataData> datas, String requestKey) {
        super(context, datas, requestKey);
    }

    /**
     * Empty override, so this adapter issues no data request of its own and only shows the list it
     * holds.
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
        view = LayoutInflater.from(context).inflate(R.layout.list_item_car_map_hot_road, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder h = (RecycleViewHolder) holder;
        // The divider is hidden only on the last row; with 5 rows, position 4 hides it and 0 to 3
        // show it. Both branches are needed because a recycled holder keeps the visibility from
        // its previous row.
        if (position == datas.size() - 1) {
            h.vLine.setVisibility(View.GONE);
        } else {
            h.vLine.setVisibility(View.VISIBLE);
        }
        if (position < datas.size()) {
            CarMapRealData.ListDataData data = datas.get(position);
            // The rank label is one-based, so position 0 shows "Top1".
            h.tvSize.setText("Top" + (position + 1));
            h.tvCount.setText(data.getCount() + "辆(新能源车" + data.getGreenCount() + "辆)");
            h.tvAddress.setText(data.getRoadName());
            h.tvSize.setBackground(KayoUtils.getDrawable(getBGColor(position)));
            h.tvCount.setVisibility(View.VISIBLE);
            // 找到type
            int id = 0;
            if (context instanceof CarMapHotRoadActivity) {
                ArrayList<IdName> data2 = ((CarMapHotRoadActivity) context).getTypeData2();
                if (!SysUtil.isListEmpty(data2)) {
                    for (IdName i : data2) {
                        if (i.isChecked()) {
                            id = i.getId();
                            break;
                        }
                    }
                }
            }
            // Copied into an effectively final local so the lambdas can capture it; the id is
            // fixed at bind time, so a later change of the checked entry only takes effect once
            // the row is rebound.
            int finalId = id;
            h.tvSize.setOnClickListener(view -> {
                gotoCars(finalId, data);
            });
            h.tvCount.setOnClickListener(view -> {
                gotoCars(finalId, data);
            });
            // 去导航
            h.btnGotoNavi.setOnClickListener(view -> {
                if (formDataClick != null) {

                    formDataClick.formDataClick(data);

                } else {
                    // Navigation needs exactly two coordinates, and the second element is passed
                    // before the first; a null list or any other size shows a toast instead.
                    if (data.getCoord() != null && data.getCoord().size() == 2) {
                        NaviUtils.showNavi(BaseApplication.getCurrentActivity2(), data.getCoord().get(1), data.getCoord().get(0));
                    } else {
                        ToastUtils.showOnceLong("没有找到当前路段的地址信息");
                    }
                }
            });
        }
    }

    /**
     * Shared by both tap targets; it launches from BaseApplication's current activity rather than
     * the adapter's context, and passes a new empty ArrayList whenever SysUtil.isListEmpty reports
     * the row's car list empty.
     */
    private static void gotoCars(int finalId, CarMapRealData.ListDataData data) {
        CarMapHotRoadCarsActivity.
                Companion.startAction(BaseApplication.getCurrentActivity2(), null, finalId, null,
                        null, null, SysUtil.isListEmpty(data.getData()) ? new ArrayList<>() : data.getData());
    }

    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);
    }

    @Override
    protected void adapterSetNoData() {

    }


    /**
     * Caches the row's four text views and the divider so binding avoids repeated lookups.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount, tvSize, tvAddress, btnGotoNavi;
        View vLine;

        RecycleViewHolder(View view) {
            super(view);
            tvCount = view.findViewById(R.id.tvCount);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvSize = view.findViewById(R.id.tvSize);
            btnGotoNavi = view.findViewById(R.id.btnGotoNavi);
            vLine = view.findViewById(R.id.vLine);

        }
    }


    /**
     * Positions 0 to 3 each get their own circle drawable, and every later position shares top_05;
     * position 7, for example, gets top_05.
     */
    private int getBGColor(int index) {
        int id;

        if (index == 0) {
            id = R.drawable.circle_car_map_hot_road_top_01;
        } else {
            if (index == 1) {
                id = R.drawable.circle_car_map_hot_road_top_02;
            } else {
                if (index == 2) {
                    id = R.drawable.circle_car_map_hot_road_top_03;
                } else {
                    if (index == 3) {
                        id = R.drawable.circle_car_map_hot_road_top_04;
                    } else {
                        id = R.drawable.circle_car_map_hot_road_top_05;
                    }
                }
            }
        }

        return id;
    }
}
