/*
 * Shows the history of one supervision case as a numbered vertical timeline, with one card per
 * flow step, counted down so the first card carries the highest number. mOnBindViewHolder fills
 * each card's header with the step name, times, handler and status label. It then rebuilds a
 * nested block of TitleMsgAllView rows from the step's list: one bold heading per group, followed
 * by one title and message row per entry. Entries with data_type "5" can be tapped to open their
 * '|'-separated image paths in a large-image viewer. The caller supplies datas; queryDataList
 * loads nothing.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.bean.common.ShowImgData;
import com.sellatra.commonlib.bean.urban.UrbanSuperviseFlowData;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查监管历史记录
 */
public class RecycleUrbanSuperviseFlowAdapter extends RecycleBaseAdapter<UrbanSuperviseFlowData.Flow> {


    private RecycleUrbanSuperviseFlowAdapter.onFormDataClick formDataClick;

    public RecycleUrbanSuperviseFlowAdapter() {
    }

    public void setOnFormDataClick(RecycleUrbanSuperviseFlowAdapter.onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleUrbanSuperviseFlowAdapter(Context context, List<UrbanSuperviseFlowData.Flow> datas) {
        super(context, datas);
    }

    public RecycleUrbanSuperviseFlowAdapter(Context context, List<UrbanSuperviseFlowData.Flow> datas, String isUseSelect) {
        super(context, datas, isUseSelect);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup mParent, int mViewType) {
        View mItem = LayoutInflater.from(context).inflate(R.layout.list_item_site_alarm_process2, mParent, false);
        return new RecycleViewHolder(mItem);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder mHolder, int mPosition) {
        RecycleViewHolder holder = (RecycleViewHolder) mHolder;
        if (mPosition < datas.size()) {

            UrbanSuperviseFlowData.Flow data = datas.get(mPosition);
            String dealTime4Str = data.deal_time;

            // The handler row is hidden whenever the department name is empty, even if a user name
            // exists.
            holder.dealMan.setVisibility(SysUtil.isStrEmpty(data.department_name) ? View.GONE : View.VISIBLE);

            holder.title.setText(data.pn_name);
            holder.time.setMsg(data.create_time);
            // An empty deal time is shown as "无" (none) rather than a blank.
            holder.dealTime.setMsg(SysUtil.isStrEmpty(dealTime4Str) ? "无" : dealTime4Str);
            // Adds a space and the user name only when a user name is present. Example: department
            // "A" with user "B" gives "A B"; with an empty user it gives just "A".
            holder.dealMan.setMsg(data.department_name + (SysUtil.isStrEmpty(data.user_name) ? "" : " " + data.user_name));

            // Numbers the steps from the bottom. With 3 items, position 0 shows 3, position 1
            // shows 2 and position 2 shows 1.
            holder.leftIcon.setText((datas.size() - mPosition) + "");

            // Status 0 hides the label. Statuses 1, 2 and 3 show the pending, processed and
            // transferred texts, and status 1 also switches the header background to a gradient.
            int status = data.status;
            if (status == 0) {
                holder.status.setVisibility(View.GONE);
            } else if (status == 1) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("待处理");
                holder.titleRoot.setBackgroundResource(R.drawable.gradient_flow_detail_ff5152_ff950e_top_right_12);
            } else if (status == 2) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("已处理");
            } else if (status == 3) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("已转交");
            }

            // The connecting dashed line is made invisible, so it keeps its space, only on the
            // last card, which ends the timeline there. With 3 items, only position 2 hides it.
            holder.rlDashedLine.setVisibility(mPosition == datas.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            // A recycled holder still holds the child views added for its previous item. They are
            // cleared here so rows do not pile up on each rebind.
            holder.subRootView.removeAllViews();
            List<UrbanSuperviseFlowData.Flow.FlowItem> list = data.list;
            if (!SysUtil.isListEmpty(list)) {
                for (UrbanSuperviseFlowData.Flow.FlowItem item : list) {
                    // Builds the group heading: title only, an empty message, bold 14sp text and a
                    // title width of 300dp.
                    TitleMsgAllView flowTitleView = new TitleMsgAllView(context);
                    flowTitleView.setTitle(item.list_content);
                    flowTitleView.setMsg("");
                    flowTitleView.setMsgColor(KayoUtils.getColor(R.color.blackLite));
                    flowTitleView.getTitleView().setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLite));
                    flowTitleView.getTitleView().setTextSize(14f);
                    // dp2px converts 300dp to pixels for the current screen density, so the
                    // heading width is the same physical size on every device.
                    flowTitleView.getTitleView().setWidth(DensityUtils.dp2px(context, 300));
                    flowTitleView.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
                    holder.subRootView.addView(flowTitleView);


                    List<UrbanSuperviseFlowData.Flow.FlowItem.FlowItemItem> itemList = item.item;
                    if (!SysUtil.isListEmpty(itemList)) {
                        for (UrbanSuperviseFlowData.Flow.FlowItem.FlowItemItem im : itemList) {
                            // Builds one row per entry inside the group, showing the entry's title
                            // and content.
                            TitleMsgAllView flowMsgView = new TitleMsgAllView(context);
                            flowMsgView.setTitle(im.title);
                            flowMsgView.setMsg(im.content);
                            flowMsgView.setMsgColor(KayoUtils.getColor(R.color.blackLite));
                            flowMsgView.getTitleView().setTextColor(KayoUtils.getColor(R.color.colorBlackLiteLite));

                            // Only entries with data_type "5" get accent-coloured text, show type
                            // 5, a right arrow and a click handler. All other entries stay plain
                            // text rows.
                            if (SysUtil.equals(im.data_type, "5")) {
                                flowMsgView.setMsgColor(KayoUtils.getColor(R.color.colorAccent));
                                flowMsgView.setShowType(5, false);

                                flowMsgView.setShowRightArrow(true);

                                flowMsgView.getMsgView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Splits the content on '|' into image paths. Each piece
                                        // of at least 10 characters becomes a full address through
                                        // getImgAddress and joins the viewer list; shorter pieces,
                                        // including empty ones, are dropped. Example: content
                                        // "p1|p2" where both paths reach 10 characters yields two
                                        // images.
                                        String[] split = (im.content + "|").split("\\|");
                                        if (split != null) {
                                            List<ShowImgData> showImgDataList = new ArrayList<>();
                                            for (String img : split) {
                                                if (img.length() >= 10) {
                                                    String imgUrl = KayoUtils.getImgAddress(img);
                                                    ShowImgData showImgData = new ShowImgData();
                                                    showImgData.setUrl(imgUrl);
                                                    showImgDataList.add(showImgData);
                                                }
                                            }
                                            // If no piece passed the length check, a "没有图片" (no
                                            // images) toast is shown instead of opening the
                                            // viewer.
                                            if (!SysUtil.isListEmpty(showImgDataList)) {
                                                FileUtils.showBigImgUrlPath(context, showImgDataList);
                                            } else {
                                                ToastUtils.showOnceLong(context, "没有图片");
                                            }
                                        } else {
                                            ToastUtils.showOnceLong(context, "没有图片");
                                        }

                                    }
                                });
                            }
                            holder.subRootView.addView(flowMsgView);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void queryDataList() {

    }

    /**
     * Holds the card's fixed views. subRootView is the container whose children are rebuilt on
     * every bind, and titleRoot only changes background for status 1.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout titleRoot;
        LinearLayout subRootView;
        TitleMsgAllView time;
        TitleMsgAllView dealTime;
        TitleMsgAllView dealMan;
        TextView title;
        TextView leftIcon;
        TextView status;
        View rlDashedLine;

        RecycleViewHolder(View mItem) {
            super(mItem);

            titleRoot = mItem.findViewById(R.id.titleRoot);
            subRootView = mItem.findViewById(R.id.subRootView);
            time = mItem.findViewById(R.id.time);
            dealTime = mItem.findViewById(R.id.dealTime);
            dealMan = mItem.findViewById(R.id.dealMan);
            title = mItem.findViewById(R.id.title);
            leftIcon = mItem.findViewById(R.id.leftIcon);
            status = mItem.findViewById(R.id.status);
            rlDashedLine = mItem.findViewById(R.id.rlDashedLine);
        }
    }

    public interface onFormDataClick {
        void formDataClick(Object data);
    }

}
