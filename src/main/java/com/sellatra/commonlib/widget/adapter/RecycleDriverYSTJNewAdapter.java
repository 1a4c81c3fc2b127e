/*
 * Shows transport statistics rows five at a time, each row with a title and up to three horizontal
 * bars whose widths scale with a volume and whose labels show a trip count and the volume. The
 * full list lives in the base class's datas, while theDatas holds only the current page;
 * getItemCount reads theDatas, so only that slice is drawn. The constructor or initPage fills the
 * first page, and setChangePage then moves page forward or back by copying another slice into
 * theDatas. Bar visibility comes from three show flags, which each bind refreshes from the first
 * three entries of materielList.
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
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RecycleDriverYSTJNewAdapter extends RecycleBaseAdapter<HomeData.TransportStaticBean.ItemData> {

    /**
     * Only the first three entries are read, and their checked state drives the three bar rows on
     * every bind.
     */
    List<IdName> materielList = new ArrayList<>();
    /**
     * Visibility flags for bars one to three; all start visible, and a bind overwrites any flag
     * whose materielList entry exists.
     */
    private boolean showL1 = true;
    private boolean showL2 = true;
    private boolean showL3 = true;


    /**
     * Current page slice of datas; its size, not the size of datas, is the number of rows shown.
     */
    public List<HomeData.TransportStaticBean.ItemData> theDatas = new ArrayList<>();
    /**
     * Zero-based page index; the visible slice is datas from page*size up to (page+1)*size,
     * clamped to the list end.
     */
    public int page = 0;
    private int size = 5;

    public RecycleDriverYSTJNewAdapter() {
        super();
    }

    public RecycleDriverYSTJNewAdapter(Context context, List<HomeData.TransportStaticBean.ItemData> dataList) {
        super(context, dataList);
        if (!SysUtil.isListEmpty(dataList)) {
            // Fewer than five items fit on one page, so all are copied; otherwise page is still 0
            // here and the slice is 0 to 5.
            if (dataList.size() < size) {
                theDatas.clear();
                theDatas.addAll(dataList);
                notifyDataSetChanged();
            } else {
                if (dataList.size() > page * size) {
                    theDatas.clear();
                    theDatas.addAll(dataList.subList(page * size, Math.min((page + 1) * size, dataList.size())));
                }
                notifyDataSetChanged();
            }
        }
    }

    public RecycleDriverYSTJNewAdapter(Context context, List<HomeData.TransportStaticBean.ItemData> dataList, String basePackageName) {
        super(context, dataList, basePackageName);
    }

    /**
     * Appends the first page, up to five items of datas, to theDatas without clearing it and
     * without changing page; with 3 items it takes 0 to 3.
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

    @Override
    public boolean needFooterView() {
        return true;
    }

    public void setMaterielList(List<IdName> materielList) {
        this.materielList = materielList;
        notifyDataSetChanged();
    }

    /**
     * Moves one page forward when nextPage is true, else one back, and shows a toast when there is
     * no page that way. With 12 items on page 0, next gives page 1 showing 5 to 10, next again
     * gives page 2 showing 10 to 12 because 12 < 15, and a third next toasts because 12 is not
     * more than 15.
     */
    public void setChangePage(boolean nextPage) {

        if (nextPage) {
            if (this.datas.size() > (this.page + 1) * size) {
                this.theDatas.clear();
                notifyDataSetChanged();
                // A full next page exists only if datas reaches its end; otherwise the slice stops
                // at datas.size().
                if (this.datas.size() >= (this.page + 2) * size) {
                    this.page++;
                    this.theDatas.addAll(this.datas.subList(this.page * size, (this.page + 1) * size));
                    notifyDataSetChanged();
                } else {
                    this.page++;
                    this.theDatas.addAll(this.datas.subList(this.page * size, this.datas.size()));
                    notifyDataSetChanged();
                }
            } else {
                ToastUtils.showOnceShort(context, "没有更多数据了");
            }
        } else {
            if (page <= 0) {
                ToastUtils.showOnceShort(context, "没有更多数据了");
            } else {
                this.theDatas.clear();
                notifyDataSetChanged();
                // Going back from page 2 with 12 items copies 5 to 10; the end is clamped to
                // datas.size(), and page is decremented afterwards.
                this.theDatas.addAll(this.datas.subList((page - 1) * size, ((this.page * size) > this.datas.size()) ? this.datas.size() : this.page * size));
                this.page--;
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_ystj, parent, false));
    }

    @Override
    public int getItemCount() {
        return theDatas.size();
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleViewHolder) {
            if (position < datas.size()) {
                RecycleViewHolder recycleViewHolder = (RecycleViewHolder) holder;
                HomeData.TransportStaticBean.ItemData itemData = theDatas.get(position);
                // A null materielList leaves the flags as the showLine setters last set them; a
                // shorter list updates only the flags it covers.
                if (this.materielList != null) {
                    if (this.materielList.size() > 0) {
                        this.showL1 = this.materielList.get(0).isChecked();
                    }
                    if (this.materielList.size() > 1) {
                        this.showL2 = this.materielList.get(1).isChecked();
                    }
                    if (this.materielList.size() > 2) {
                        this.showL3 = this.materielList.get(2).isChecked();
                    }
                }
                recycleViewHolder.l1.setVisibility(showL1 ? View.VISIBLE : View.GONE);
                recycleViewHolder.l2.setVisibility(showL2 ? View.VISIBLE : View.GONE);
                recycleViewHolder.l3.setVisibility(showL3 ? View.VISIBLE : View.GONE);

                String name = itemData.getName();
                recycleViewHolder.title.setText(name);

                List<HomeData.TransportStaticBean.ItemData.ItemBeanX> items = itemData.getItem();
                if (!SysUtil.isListEmpty(items)) {
                    // Only the first three items map to bars; later items are ignored, and 1000 is
                    // the cap passed as total.
                    for (int i = 0; i < items.size(); i++) {
                        if (i == 0) {
                            setValue(items.get(i).getVolumn(), 1000, items.get(i).getCount(), recycleViewHolder.r1, recycleViewHolder.l1, recycleViewHolder.t1);
                        } else if (1 == i) {
                            setValue(items.get(i).getVolumn(), 1000, items.get(i).getCount(), recycleViewHolder.r2, recycleViewHolder.l2, recycleViewHolder.t2);
                        } else if (2 == i) {
                            setValue(items.get(i).getVolumn(), 1000, items.get(i).getCount(), recycleViewHolder.r3, recycleViewHolder.l3, recycleViewHolder.t3);
                        }
                    }
                }
                // Rows without an item show zero.
                int filled = SysUtil.isListEmpty(items) ? 0 : items.size();
                if (filled < 1) {
                    setValue(0, 1000, 0, recycleViewHolder.r1, recycleViewHolder.l1, recycleViewHolder.t1);
                }
                if (filled < 2) {
                    setValue(0, 1000, 0, recycleViewHolder.r2, recycleViewHolder.l2, recycleViewHolder.t2);
                }
                if (filled < 3) {
                    setValue(0, 1000, 0, recycleViewHolder.r3, recycleViewHolder.l3, recycleViewHolder.t3);
                }
            }
        }
    }

    // Bar width is scaled by the volume capped at total; the label shows the real volume.
    public void setValue(double volumn, int total, int count, View viewL, View viewParent, TextView textView) {
        double barVolumn = volumn > total ? total : volumn;
        String area;
        String v = "0";
        // Below 10000 the volume gets one decimal and the unit 方; from 10000 it is divided by
        // 10000 and gets two decimals and the unit 万方, so 25000 reads 2.50万方.
        if (volumn < 10000) {
            v = String.format("%.1f", volumn);
        }
        if (volumn >= 10000) {
            area = "万方";
            v = String.format("%.2f", volumn / 10000.0);
        } else {
            area = "方";
        }
        // Drops a trailing .0, so 1500 formats as 1500.0 and becomes 1500; two-decimal values such
        // as 2.50 keep their digits.
        if (v.endsWith(".0")) {
            v = v.replace(".0", "");
        }
        // Bar space is the window width, less 98dp whenever the parent row has layout params.
        int parentLength = KayoUtils.getWindowWith(context);
        ViewGroup.LayoutParams params = viewParent.getLayoutParams();
        if (params != null) {
            int parentW = params.width;
            parentLength -= DensityUtils.dp2px(context, 98);
        }

        // With total 1000, a volume of 500 fills half the space and 1500 is capped to full; 2dp is
        // then added so an empty row still shows a thin bar.
        int l = (int) ((barVolumn / total) * parentLength);
        if (l <= 0) {
            l = 0;
        }
        l += DensityUtils.dp2px(context, 2);
        ViewGroup.LayoutParams params2 = viewL.getLayoutParams();
        params2.width = l;
        viewL.setLayoutParams(params2);

        // The label reads count, 趟, a slash, the formatted volume and its unit, e.g. 3趟/1500方.
        textView.setText(count + "趟" + "/" + v + area);


    }


    /**
     * Each setter changes one flag and redraws, but the next bind resets that flag from
     * materielList when the list has an entry for that bar.
     */
    public void showLine1(boolean showL1) {
        this.showL1 = showL1;
        notifyDataSetChanged();
    }

    public void showLine2(boolean showL2) {
        this.showL2 = showL2;
        notifyDataSetChanged();
    }

    public void showLine3(boolean showL3) {
        this.showL3 = showL3;
        notifyDataSetChanged();
    }

    /**
     * Holds the title and, for each of the three bars, its row container l, bar card r and label
     * t.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout l1, l2, l3;
        CardView r1, r2, r3;
        TextView t1, t2, t3;

        public RecycleViewHolder(View itemView) {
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

}
