/*
 * Renders the processing history of a site question as a vertical timeline: each Flow becomes one
 * row inflated from list_item_site_alarm_process, and mOnBindViewHolder fills that row's fixed
 * fields, step badge, connector icons and status image. Below those fields it rebuilds a nested
 * block from the flow's list items, with one bold heading per list item followed by one
 * title/message view per sub-item. Sub-items whose data_type is "5" hold pipe-separated image
 * references and open a full-screen image viewer when tapped. The adapter only shows the list
 * handed to its constructor and adds no footer row.
 */
package cn.melrolin.tfblue.adapter.site;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.bean.common.ShowImgData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionFlowData;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleSiteQuestionProcessAdapter extends RecycleBaseAdapter<SiteQuestionFlowData.Question.Flow> {

    private onFormDataClick formDataClick;

    public RecycleSiteQuestionProcessAdapter() {

    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    /**
     * Hands the context and flow list to the base adapter, whose inherited datas field is what the
     * bind code reads.
     */
    public RecycleSiteQuestionProcessAdapter(Context context, List<SiteQuestionFlowData.Question.Flow> list) {
        super(context, list);
    }

    /**
     * Same as the two-argument form, with des_bas passed through to the base adapter unchanged.
     */
    public RecycleSiteQuestionProcessAdapter(Context context, List<SiteQuestionFlowData.Question.Flow> list, String des_bas) {
        super(context, list, des_bas);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_site_alarm_process, parent, false);
        return new RecycleViewHolder(view);
    }

    /**
     * Caches the row's child views once per inflated row, so rebinding a recycled row needs no
     * further lookups.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout subRootView;
        TitleMsgAllView time, dealTime, dealMan;
        TextView title;
        TextView leftIcon;
        ImageView bottomIcon;
        ImageView topIcon;
        ImageView status;

        RecycleViewHolder(View view) {
            super(view);
            subRootView = view.findViewById(R.id.subRootView);
            time = view.findViewById(R.id.time);
            dealTime = view.findViewById(R.id.dealTime);
            dealMan = view.findViewById(R.id.dealMan);
            title = view.findViewById(R.id.title);
            leftIcon = view.findViewById(R.id.leftIcon);
            bottomIcon = view.findViewById(R.id.bottomIcon);
            topIcon = view.findViewById(R.id.topIcon);
            status = view.findViewById(R.id.status);
        }
    }

    /**
     * Left empty because the adapter never loads data itself and only shows the list it was given.
     */
    @Override
    protected void queryDataList() {

    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecycleViewHolder recycleViewHolder = (RecycleViewHolder) holder;
        // Positions at or past the data size bind nothing, so any extra row the base class counts
        // is left untouched.
        if (position < datas.size()) {
            SiteQuestionFlowData.Question.Flow flow = datas.get(position);
            String reply_content = flow.deal_time;
            // The handler line shows only when a department is set. Its text is the department
            // plus a space and the user name when one exists: department "A" with user "B" gives
            // "A B", and with no user it gives just "A".
            recycleViewHolder.dealMan.setVisibility(SysUtil.isStrEmpty(flow.department_name) ? View.GONE : View.VISIBLE);
            recycleViewHolder.title.setText(flow.pn_name);
            recycleViewHolder.time.setMsg(flow.create_time);
            // An empty deal time is shown as "无" (none) instead of a blank value.
            recycleViewHolder.dealTime.setMsg(SysUtil.isStrEmpty(reply_content) ? "无" : reply_content);
            recycleViewHolder.dealMan.setMsg(flow.department_name + (SysUtil.isStrEmpty(flow.user_name) ? "" : " " + flow.user_name));
            // Badges count down from the list size, so with four flows, positions 0 to 3 show 4,
            // 3, 2, 1.
            recycleViewHolder.leftIcon.setText("" + (datas.size() - position));
            // The connector above is hidden on the first row and the one below on the last, so a
            // single-flow list shows neither.
            recycleViewHolder.topIcon.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            recycleViewHolder.bottomIcon.setVisibility(position == datas.size() - 1 ? View.GONE : View.VISIBLE);

            // Status 0 hides the image, 1 shows the type1 icon, and 2 and 3 both show the type2
            // icon. Any other value leaves the view as a previous bind of this recycled holder set
            // it.
            switch (flow.status) {
                case 0:
                    recycleViewHolder.status.setVisibility(View.GONE);
                    break;
                case 1:
                    recycleViewHolder.status.setVisibility(View.VISIBLE);
                    recycleViewHolder.status.setImageResource(R.drawable.ic_site_flow_type1);
                    break;
                case 2:
                    recycleViewHolder.status.setVisibility(View.VISIBLE);
                    recycleViewHolder.status.setImageResource(R.drawable.ic_site_flow_type2);
                    break;
                case 3:
                    recycleViewHolder.status.setVisibility(View.VISIBLE);
                    recycleViewHolder.status.setImageResource(R.drawable.ic_site_flow_type2);
                    break;
            }
            List<SiteQuestionFlowData.Question.Flow.ListItem> list = flow.list;
            // Recycled holders still hold the nested views of their previous flow, so those views
            // are cleared before rebuilding. Skipping this would stack the old rows under the new
            // ones.
            recycleViewHolder.subRootView.removeAllViews();
            if (!SysUtil.isListEmpty(list)) {
                for (final SiteQuestionFlowData.Question.Flow.ListItem listItem : list) {
                    // Each list item gets a heading view with an empty message and a 14sp bold
                    // title fixed at 300dp wide.
                    TitleMsgAllView titleView = new TitleMsgAllView(context);
                    titleView.setTitle(listItem.list_content);
                    titleView.setMsg("");
                    titleView.getTitleView().setTextSize(14);
                    titleView.getTitleView().setWidth(DensityUtils.dp2px(context, 300));
                    titleView.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
                    recycleViewHolder.subRootView.addView(titleView);

                    List<SiteQuestionFlowData.Question.Flow.ListItem.Item> subList = listItem.item;
                    if (!SysUtil.isListEmpty(subList)) {
                        for (final SiteQuestionFlowData.Question.Flow.ListItem.Item item : subList) {
                            TitleMsgAllView titleMsgShowTypeView = new TitleMsgAllView(context);
                            titleMsgShowTypeView.setTitle(item.title);
                            titleMsgShowTypeView.setMsg(item.content);
                            // Type "5" marks content that is a list of images: the text takes the
                            // accent color, show type 5 is applied, and the whole row becomes
                            // clickable.
                            if (SysUtil.equals(item.data_type, "5")) {
                                titleMsgShowTypeView.setMsgColor(KayoUtils.getColor(R.color.colorAccent));
                                titleMsgShowTypeView.setShowType(5, false);
                                titleMsgShowTypeView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A trailing "|" is appended before splitting, and
                                        // String.split drops trailing empty strings. So
                                        // "a.jpg|b.jpg" yields ["a.jpg", "b.jpg"], and empty
                                        // content yields no entries at all rather than one blank
                                        // entry. Each piece is resolved by KayoUtils.getImgAddress
                                        // before the viewer opens.
                                        String[] str = (item.content + "|").split("\\|");
                                        if (str != null) {
                                            List<ShowImgData> list = new ArrayList<>();
                                            for (String s : str) {
                                                String imgAddress = KayoUtils.getImgAddress(s);
                                                ShowImgData showImgData = new ShowImgData();
                                                showImgData.setUrl(imgAddress);
                                                list.add(showImgData);
                                            }
                                            FileUtils.showBigImgUrlPath(context, list);
                                        } else {
                                            ToastUtils.showOnceLong(context, "没有图片");
                                        }
                                    }
                                });
                            }
                            recycleViewHolder.subRootView.addView(titleMsgShowTypeView);
                        }
                    }
                }
            }
        }
    }

    /**
     * No footer row is requested, so nothing trails the flows.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }

    /**
     * Callback type for form-data clicks; the bean arrives untyped and the receiver must cast it.
     */
    public interface onFormDataClick {
        public void formDataClick(Object bean);
    }
}
