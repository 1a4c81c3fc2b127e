/*
 * Binds a list typed as Object, mixing two kinds of bean, into one ranked row layout that holds
 * two alternate panels, and shows one panel per row. A CarMapTransHotTimeData.DataData of type
 * HotSearch fills rootView1 with its rank, time range and the counts of its first road. Any other
 * DataData type, and every CarMapTransHotRoadData.DataData, fills rootView2 with a count, a label
 * and one CarMapRoadHotView child per road or time range. Rank styling comes from getTColor and
 * getBGColor, keyed only on position. Taps on a whole row's counts go to onItemClickRoot with pos2
 * -1, and taps on children go to onItemClick; the lambdas call both listeners with no null check,
 * so both are expected to be set before rows can be tapped.
 */
package cn.melrolin.tfblue.adapter.urban.carmap;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.carmap.CarMapRoadHotView;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotRoadData;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotTimeData;

import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadDetailEnum;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleCarMapHotRoadDetailAdapter extends RecycleBaseAdapter<Object> {

    /**
     * Both listeners share the onItemClick interface. onItemClick gets sub-item taps, with pos2
     * set to the child's index (0 for a HotSearch row). onItemClickRoot gets taps on a rootView2
     * row's counts, with pos2 set to -1.
     */
    private onItemClick onItemClick, onItemClickRoot;

    public void setOnItemClick(RecycleCarMapHotRoadDetailAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemClickRoot(RecycleCarMapHotRoadDetailAdapter.onItemClick onItemClickRoot) {
        this.onItemClickRoot = onItemClickRoot;

    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    private onFormDataClick formDataClick;

    public RecycleCarMapHotRoadDetailAdapter() {

    }

    public RecycleCarMapHotRoadDetailAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    public interface onFormDataClick {
        void formDataClick(Object type);
    }


    public interface onItemClick {
        /**
         * pos1 is the adapter position and pos2 is the sub-item index, or -1 for a whole-row tap.
         * data is the RoadData, TimeRangeData or DataData behind the tap.
         */
        void onCLick(int pos1, int pos2, Object data);

    }

    public RecycleCarMapHotRoadDetailAdapter(Context context, List<Object> list, String tag) {
        super(context, list, tag);
    }

    @Override
    protected void adapterSetNoData() {
        // 数据为空时候
    }

    @Override
    protected void queryDataList() {
        // 加载数据
    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so each holder carries both panels and binding switches
        // between them with visibility.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.list_item_car_map_hot_road_detail_02, parent, false);
        return new RecycleViewHolder(itemLayout);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder localHolder = (RecycleViewHolder) holder;
        // Positions at or past datas.size() are left unbound.
        if (position < datas.size()) {
            // The list is typed Object, so the concrete bean class picks the branch. An item of
            // any other class passes neither instanceof test and is left unbound.
            if (datas.get(position) instanceof CarMapTransHotTimeData.DataData) {
                CarMapTransHotTimeData.DataData data = (CarMapTransHotTimeData.DataData) datas.get(position);
                if (data.getType() == CarMapHotRoadDetailEnum.HotSearch) {
                    // 当天热搜
                    localHolder.rootView1.setVisibility(View.VISIBLE);
                    localHolder.rootView2.setVisibility(View.GONE);
                    // The rank label is 1-based: position 0 shows "Top1" and position 4 shows
                    // "Top5".
                    localHolder.tvIndex1.setText("Top" + (position + 1));
                    localHolder.tvTime1.setText(data.getTimeRange());
                    // getBGColor returns a distinct circle for positions 0 to 3 and one shared
                    // circle for position 4 and above.
                    localHolder.tvIndex1.setBackgroundResource(getBGColor(position));

                    // Only the first road is shown, because the loop breaks after one pass. With
                    // an empty or missing list, tvSize1 is cleared and both listeners are removed.
                    if (!SysUtil.isListEmpty(data.getRoad())) {
                        // 只取第一条路段
                        for (CarMapTransHotTimeData.DataData.RoadData roadData : data.getRoad()) {
                            localHolder.tvSize1.setText(roadData.getCount() + "辆(新能源车" + roadData.getGreenCount() + "辆)");
                            localHolder.tvSize1.setOnClickListener(v -> onItemClick.onCLick(position, 0, roadData));
                            localHolder.tvSize12.setOnClickListener(v -> onItemClick.onCLick(position, 0, roadData));
                            break;
                        }
                    } else {
                        localHolder.tvSize1.setText("");
                        localHolder.tvSize1.setOnClickListener(null);
                        localHolder.tvSize12.setOnClickListener(null);
                    }

                    // pt shows only above the first row, which gives the stacked HotSearch rows a
                    // single top cap.
                    if (position == 0) {
                        localHolder.pt.setVisibility(View.VISIBLE);
                    } else {
                        localHolder.pt.setVisibility(View.GONE);
                    }

                    // With 3 items, position 2 shows pb and hides vLine, while positions 0 and 1
                    // show vLine. A one-item list shows both pt and pb and no vLine.
                    if (position == datas.size() - 1) {
                        localHolder.pb.setVisibility(View.VISIBLE);
                        localHolder.vLine.setVisibility(View.GONE);
                    } else {
                        localHolder.pb.setVisibility(View.GONE);
                        localHolder.vLine.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 当天热路
                    localHolder.rootView1.setVisibility(View.GONE);
                    // Both visibilities are set on every bind because a recycled holder may still
                    // show the other panel from an earlier row.
                    localHolder.rootView2.setVisibility(View.VISIBLE);
                    localHolder.tvIndex.setText("Top" + (position + 1));
                    // The count text has the form "<count>辆(新能源车<greenCount>辆)", for example
                    // "12辆(新能源车3辆)".
                    localHolder.tvSize_2.setText(data.getCount() + "辆(新能源车" + data.getGreenCount() + "辆)");
                    // Text colour follows rank: the first four positions get distinct colours and
                    // later ones share grey.
                    localHolder.tvSize_2.setTextColor(getTColor(position));
                    localHolder.tvTime.setText(data.getTimeRange());
                    localHolder.tvIndex.setBackgroundResource(getBGColor(position));
                    // The row background is yellow for HotRoad and blue for any other
                    // non-HotSearch type.
                    localHolder.rootView2.setBackgroundResource(data.getType() == CarMapHotRoadDetailEnum.HotRoad ? R.drawable.color_background_rv_yellow : R.drawable.color_background_rv_blue);

                    // 跳转地图
                    localHolder.tvSize_2.setOnClickListener(v -> onItemClickRoot.onCLick(position, -1, data));
                    // tvSize_2 and tvSize_2_2 both report the whole row, with -1 in place of a
                    // child index.
                    localHolder.tvSize_2_2.setOnClickListener(v -> onItemClickRoot.onCLick(position, -1, data));

                    // 重点路段
                    localHolder.rootView.removeAllViews();
                    // The child container (bound from R.id.rootView22) is cleared just above
                    // because holders are reused; without that, children from an earlier row would
                    // pile up. index numbers the roads from 0 and is copied into finalIndex so the
                    // lambda can capture a fixed value.
                    int index = 0;
                    if (!SysUtil.isListEmpty(data.getRoad())) {
                        for (CarMapTransHotTimeData.DataData.RoadData roadData : data.getRoad()) {
                            CarMapRoadHotView hotView = new CarMapRoadHotView(context);
                            // Each child gets the same dashed-bottom drawable, yellow for HotRoad
                            // and blue otherwise, matching the row background.
                            int type = data.getType() == CarMapHotRoadDetailEnum.HotRoad ? R.drawable.color_background_dash_yellow_bottom : R.drawable.color_background_dash_blue_bottom;
                            int finalIndex = index;
                            hotView.setOnItemClickListener(index, type, roadData, (roadIndex, road) -> {
                                // The callback ignores the lambda's own roadIndex and road
                                // arguments and reports the adapter position, the captured index
                                // and the captured roadData.
                                onItemClick.onCLick(position, finalIndex, roadData);
                            });
                            localHolder.rootView.addView(hotView);
                            index++;
                        }
                    }

                }

            } else {
                // This branch is taken only for CarMapTransHotRoadData.DataData. It reuses the
                // rootView2 panel, so its styling mirrors the non-HotSearch branch above.
                if (datas.get(position) instanceof CarMapTransHotRoadData.DataData) {
                    CarMapTransHotRoadData.DataData data = (CarMapTransHotRoadData.DataData) datas.get(position);
                    // 历史热路
                    localHolder.rootView1.setVisibility(View.GONE);
                    localHolder.rootView2.setVisibility(View.VISIBLE);
                    localHolder.tvIndex.setText("Top" + (position + 1));
                    localHolder.tvSize_2.setText(data.getCount() + "辆(新能源车" + data.getGreenCount() + "辆)");
                    localHolder.tvSize_2.setTextColor(getTColor(position));
                    // tvTime shows the road's name here, because in this bean getTimeRange is a
                    // list; that list becomes the child views below.
                    localHolder.tvTime.setText(data.getName());
                    localHolder.tvIndex.setBackgroundResource(getBGColor(position));
                    // Rows of this bean are always blue and have no yellow variant.
                    localHolder.rootView2.setBackgroundResource(R.drawable.color_background_rv_blue);
                    // The children are cleared before the listeners and new children are added,
                    // for the same reuse reason as in the other branch.
                    localHolder.rootView.removeAllViews();

                    // 跳转地图
                    localHolder.tvSize_2.setOnClickListener(v -> onItemClickRoot.onCLick(position, -1, data));
                    localHolder.tvSize_2_2.setOnClickListener(v -> onItemClickRoot.onCLick(position, -1, data));

                    int index = 0;
                    if (!SysUtil.isListEmpty(data.getTimeRange())) {
                        for (CarMapTransHotRoadData.DataData.TimeRangeData dd : data.getTimeRange()) {
                            CarMapRoadHotView hotView = new CarMapRoadHotView(context);
                            int type = R.drawable.color_background_dash_blue_bottom;
                            int finalIndex = index;
                            // setOnItemClickListener2 is the TimeRangeData counterpart of
                            // setOnItemClickListener. The tap reports the captured index and dd,
                            // for example pos2 = 2 for the third time range.
                            hotView.setOnItemClickListener2(index, type, dd, (rangeIndex, range) -> {
                                onItemClick.onCLick(position, finalIndex, dd);
                            });
                            localHolder.rootView.addView(hotView);
                            index++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the count text colour by rank. Positions 0 to 3 map to red, orange, tan and slate,
     * and position 4 and above map to #999999.
     */
    private int getTColor(int position) {

        if (position == 0) {
            return Color.parseColor("#ED4242");
        } else if (position == 1) {
            return Color.parseColor("#F38A30");
        } else if (position == 2) {
            return Color.parseColor("#C29755");
        } else if (position == 3) {
            return Color.parseColor("#687BA1");
        } else {
            return Color.parseColor("#999999");
        }
    }

    @Override
    public void dealWithClick(int position) {
        // Adds nothing to the base handling; taps inside rows are handled by the per-view
        // listeners set in mOnBindViewHolder.
        super.dealWithClick(position);
    }

    /**
     * Returns the rank-circle drawable by position. Positions 0 to 3 each have their own drawable,
     * and every later position reuses circle_car_map_hot_road_top_05.
     */
    private int getBGColor(int position) {

        if (position == 0) {
            return R.drawable.circle_car_map_hot_road_top_01;
        } else if (position == 1) {
            return R.drawable.circle_car_map_hot_road_top_02;
        } else if (position == 2) {
            return R.drawable.circle_car_map_hot_road_top_03;
        } else if (position == 3) {
            return R.drawable.circle_car_map_hot_road_top_04;
        } else {
            return R.drawable.circle_car_map_hot_road_top_05;
        }
    }

    /**
     * Caches the views of both panels, because any holder may be bound to either row kind.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tvSize_2, tvSize_2_2, tvTime, tvIndex1, tvTime1, tvSize1, tvIndex;
        LinearLayout rv, rootView, rootView1, rootView2;
        View vLine, tvSize12, pt, pb;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            tvSize12 = itemView.findViewById(R.id.tvSize12);
            tvSize_2 = itemView.findViewById(R.id.tvSize_2);
            tvSize_2_2 = itemView.findViewById(R.id.tvSize_2_2);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvIndex = itemView.findViewById(R.id.tvIndex);
            // The field rootView is the container for child views and binds R.id.rootView22, while
            // rv binds R.id.rootView.
            rootView = itemView.findViewById(R.id.rootView22);
            rootView2 = itemView.findViewById(R.id.rootView2);

            rootView1 = itemView.findViewById(R.id.rootView1);
            tvIndex1 = itemView.findViewById(R.id.tvIndex1);
            tvTime1 = itemView.findViewById(R.id.tvTime1);
            tvSize1 = itemView.findViewById(R.id.tvSize1);
            rv = itemView.findViewById(R.id.rootView);
            vLine = itemView.findViewById(R.id.vLine);
            pt = itemView.findViewById(R.id.pt);
            pb = itemView.findViewById(R.id.pb);
        }
    }


}
