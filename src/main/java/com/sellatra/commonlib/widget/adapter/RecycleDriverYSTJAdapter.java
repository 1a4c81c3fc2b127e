/*
 * Shows transport statistics as one row per ItemData, each row with up to three horizontal bars
 * whose widths scale a volume against a fixed maximum of 1000 and whose labels show the trip count
 * and volume. The full list stays in datas, while theDatas holds only the current page of size (5)
 * items. getItemCount and binding read theDatas, and setChangePage moves page forward or back and
 * refills theDatas. Bar visibility comes from the checked state of the first three entries of
 * materielList, kept in the showL flags that showLine1 to showLine3 can also set.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RecycleDriverYSTJAdapter extends RecycleBaseAdapter<WjHomeData2.TransportStaticBean.ItemData> {

    /**
     * Entries 0, 1 and 2 decide the visibility of bars 1, 2 and 3; any further entries have no
     * effect.
     */
    List<IdName> materielList = new ArrayList<>();
    private boolean showL1 = true, showL2 = true, showL3 = true;

    /**
     * The slice of datas currently displayed; page is the zero-based index of that slice and size
     * is its length.
     */
    public List<WjHomeData2.TransportStaticBean.ItemData> theDatas = new ArrayList<>();
    public int page = 0;
    private int size = 5;


    public RecycleDriverYSTJAdapter() {
    }

    public RecycleDriverYSTJAdapter(Context context, List<WjHomeData2.TransportStaticBean.ItemData> datas) {
        super(context, datas);
        // Fills the first page: a list with fewer than size items is shown whole, otherwise items
        // 0 to 4 are shown because page is still 0 here. An empty list leaves theDatas empty.
        if (!SysUtil.isListEmpty(datas)) {
            if (datas.size() < size) {
                theDatas.clear();
                theDatas.addAll(datas);
                notifyDataSetChanged();
            } else {
                if (datas.size() > page * size) {
                    theDatas.clear();
                    theDatas.addAll(datas.subList((page * size), (page + 1) * size));
                }
                notifyDataSetChanged();
            }
        }

    }

    public RecycleDriverYSTJAdapter(Context context, List<WjHomeData2.TransportStaticBean.ItemData> datas, String tag) {
        super(context, datas, tag);
    }

    /**
     * Appends the first page, up to size items, to theDatas without clearing it first: for
     * example, 3 items in datas add all 3, while 12 items add the first 5.
     */
    public void initPage() {
        if (datas.size() >= size) {
            theDatas.addAll(datas.subList(0, size));
            notifyDataSetChanged();
        } else {
            theDatas.addAll(datas.subList(0, datas.size()));
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list that drives bar visibility; the new states take effect on the rebind that
     * notifyDataSetChanged causes.
     */
    public void setMaterielList(List<IdName> materielList) {
        this.materielList = materielList;
        notifyDataSetChanged();
    }

    /**
     * Moves one page forward or back and refills theDatas with that slice, showing a toast when
     * there is no page to move to. With 12 items, starting from page 0, next shows items 5 to 9
     * and sets page 1; next again shows 10 and 11 as a short last page on page 2; a third next
     * only toasts. Going back from page 2 shows 5 to 9 (page 1), then 0 to 4 (page 0), then
     * toasts.
     */
    public void setChangePage(boolean isNext) {
        if (isNext) {
            if (datas.size() > (page + 1) * size) {
                theDatas.clear();
                notifyDataSetChanged();
                // A full next page fits only when datas reaches (page + 2) * size; otherwise the
                // next page runs to the end of datas, and ++page is applied inside the subList
                // start index.
                if (datas.size() >= (page + 2) * size) {
                    ++page;
                    theDatas.addAll(datas.subList((page * size), (page + 1) * size));
                    notifyDataSetChanged();
                } else {
                    theDatas.addAll(datas.subList((++page * size), datas.size()));
                    notifyDataSetChanged();
                }
            } else {
                ToastUtils.showOnceShort(context, "没有更多数据了");
            }
        } else {
            if (page <= 0) {
                ToastUtils.showOnceShort(context, "没有更多数据了");
            } else {
                theDatas.clear();
                notifyDataSetChanged();
                // The end index is clamped to datas.size() before page is decremented, so the
                // previous page's slice never runs past the list.
                int theSize = page * size;
                theDatas.addAll(datas.subList(((page - 1) * size), ((theSize > datas.size() ? datas.size() : theSize))));
                --page;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_ystj, parent, false);
        return new RecycleViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return theDatas.size();
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecycleViewHolder) {
            if (position < datas.size()) {
                RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
                // Reads the row from the current page slice in theDatas.
                final WjHomeData2.TransportStaticBean.ItemData data = theDatas.get(position);
                // 展示的组件
                if (materielList != null) {
                    // A bar's flag is reassigned only when materielList has an entry at that
                    // index, so a value set by showLine1 to showLine3 lasts only for bars the list
                    // does not cover.
                    if (materielList.size() > 0) {
                        showL1 = materielList.get(0).isChecked();
                    }
                    if (materielList.size() > 1) {
                        showL2 = materielList.get(1).isChecked();
                    }
                    if (materielList.size() > 2) {
                        showL3 = materielList.get(2).isChecked();
                    }
                }
                viewHolder.l1.setVisibility(showL1 ? View.VISIBLE : View.GONE);
                viewHolder.l2.setVisibility(showL2 ? View.VISIBLE : View.GONE);
                viewHolder.l3.setVisibility(showL3 ? View.VISIBLE : View.GONE);
                String title = data.getName();
                viewHolder.title.setText(title);
                List<WjHomeData2.TransportStaticBean.ItemData.ItemBeanX> items = data.getItem();
                if (!SysUtil.isListEmpty(items)) {
                    // Only the first three items map to bars. Extra items are ignored.
                    for (int i = 0; i < items.size(); i++) {
                        // Item i feeds bar i + 1 with its volume and trip count.
                        if (0 == i) {
                            setValue(items.get(i).getVolumn(), 1000, items.get(i).getCount(), viewHolder.r1, viewHolder.l1, viewHolder.t1);
                        } else if (1 == i) {
                            setValue(items.get(i).getVolumn(), 1000, items.get(i).getCount(), viewHolder.r2, viewHolder.l2, viewHolder.t2);
                        } else if (2 == i) {
                            setValue(items.get(i).getVolumn(), 1000, items.get(i).getCount(), viewHolder.r3, viewHolder.l3, viewHolder.t3);
                        }
                    }
                }
                // Bars without an item show zero.
                int filled = SysUtil.isListEmpty(items) ? 0 : items.size();
                // filled counts the bars already drawn, and every bar after it is reset to a
                // zero-length bar labelled 0趟/0方, so a recycled row never keeps bars from a
                // previous row; for example, two items reset only bar 3.
                if (filled < 1) {
                    setValue(0, 1000, 0, viewHolder.r1, viewHolder.l1, viewHolder.t1);
                }
                if (filled < 2) {
                    setValue(0, 1000, 0, viewHolder.r2, viewHolder.l2, viewHolder.t2);
                }
                if (filled < 3) {
                    setValue(0, 1000, 0, viewHolder.r3, viewHolder.l3, viewHolder.t3);
                }
            }
        }
    }

    /**
     * Sizes one bar and writes its label. The width is barValue / max of the available width, plus
     * 2dp, where the available width is KayoUtils.getWindowWith less 98dp whenever l1 has layout
     * params. With 800px available, a value of 500 gives 400px plus 2dp, and any value above 1000
     * gives the full 800px plus 2dp. A negative ratio is clamped to 0 before the 2dp is added.
     */
    public void setValue(double value, int maxValue, int count, View r1, View l1, TextView t1) {
        final double max = maxValue;
        // bar length is capped at max, the label shows the real value
        double barValue = value > max ? max : value;
        // Below 10000 the label keeps one decimal in 方, so 1234 gives "1234.0"; from 10000 up the
        // value is divided by 10000 and shown with two decimals in 万方, so 25000 gives "2.50".
        String t = value < 10000 ? String.format("%.1f", value) : "0";
        String unit = "方";
        if (value >= 10000) {
            t = String.format("%.2f", (value / 10000));
            unit = "万方";
        }
        // A trailing ".0" is dropped, so 1234 shows as "1234"; the two-decimal form never ends
        // that way and is left as it is.
        if (t.endsWith(".0")) {
            t = t.replace(".0", "");
        }

        int screenWith = KayoUtils.getWindowWith(context);
        int right = screenWith;
        ViewGroup.LayoutParams lp = l1.getLayoutParams();
        if (lp != null) right = screenWith - DensityUtils.dp2px(context, 98);

        int theWidth = (int) (barValue / max * right);
        theWidth = theWidth > 0 ? theWidth : 0;
        theWidth = theWidth + DensityUtils.dp2px(context, 2);
        ViewGroup.LayoutParams params = r1.getLayoutParams();
        params.width = theWidth;
        r1.setLayoutParams(params);

        // The label joins the count, 趟/, the value and the unit, so 3 trips of 25000 read
        // 3趟/2.50万方.
        t1.setText(count + "趟/" + t + unit);
    }

    /**
     * Caches the row title and, for each bar i, its container li (the part shown or hidden), its
     * bar ri (the part sized) and its label ti.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title, t1, t2, t3;
        LinearLayout l1, l2, l3;
        CardView r1, r2, r3;


        RecycleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            l1 = itemView.findViewById(R.id.l1);
            l2 = itemView.findViewById(R.id.l2);
            l3 = itemView.findViewById(R.id.l3);
            r1 = itemView.findViewById(R.id.r1);
            r2 = itemView.findViewById(R.id.r2);
            r3 = itemView.findViewById(R.id.r3);
            t1 = itemView.findViewById(R.id.t1);
            t2 = itemView.findViewById(R.id.t2);
            t3 = itemView.findViewById(R.id.t3);
        }
    }

    /**
     * Each of these setters changes one bar's flag for every row and rebinds, but binding may then
     * overwrite the flag from materielList.
     */
    public void showLine1(boolean isShow) {
        showL1 = isShow;
        notifyDataSetChanged();
    }

    public void showLine2(boolean isShow) {
        showL2 = isShow;
        notifyDataSetChanged();
    }

    public void showLine3(boolean isShow) {
        showL3 = isShow;
        notifyDataSetChanged();
    }


    @Override
    public boolean needFooterView() {
        return true;
    }
}
