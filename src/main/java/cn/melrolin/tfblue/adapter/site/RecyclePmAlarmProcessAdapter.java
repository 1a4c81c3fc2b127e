/*
 * Draws an alarm's handling history as a numbered vertical timeline, one row per AlarmFlowDataList
 * step. Each row shows the step name, creation time, deal time, handler and a status image. At
 * bind time it also builds a nested block of TitleMsgAllView rows from the step's list and each
 * entry's item list. A detail row whose data_type is "5" becomes clickable and opens an image
 * viewer for the '|' separated paths in its content.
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
import com.sellatra.commonlib.bean.site.alarm.AlarmFlowData;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyclePmAlarmProcessAdapter extends RecycleBaseAdapter<AlarmFlowData.AlarmFlowDataList> {
    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }
    public RecyclePmAlarmProcessAdapter(){
        super();
    }

    public RecyclePmAlarmProcessAdapter(Context activity, List<AlarmFlowData.AlarmFlowDataList> dataList) {
        super(activity, dataList);
    }

    public RecyclePmAlarmProcessAdapter(Context activity, List<AlarmFlowData.AlarmFlowDataList> dataList, String id) {
        super(activity, dataList, id);
    }

    @Override
    protected void queryDataList() {

    }


    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_site_alarm_process, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            final AlarmFlowData.AlarmFlowDataList alarmFlowDataList = datas.get(position);
            String deal_time = alarmFlowDataList.deal_time;

            // The handler line is hidden when department_name is empty.
            viewHolder.dealMan.setVisibility(SysUtil.isStrEmpty(alarmFlowDataList.department_name)?View.GONE:View.VISIBLE);
            viewHolder.title.setText(alarmFlowDataList.pn_name);

            viewHolder.time.setMsg(alarmFlowDataList.create_time);
            // An empty deal time is shown as "无" instead of a blank.
            viewHolder.dealTime.setMsg(SysUtil.isStrEmpty(deal_time)?"无":deal_time);
            // A non-empty user_name is added after the department with one space. Department "A"
            // and user "B" give "A B"; an empty user gives just "A".
            viewHolder.dealMan.setMsg(alarmFlowDataList.department_name
                    + (SysUtil.isStrEmpty(alarmFlowDataList.user_name)?"":" "+alarmFlowDataList.user_name));

            // Steps are numbered counting down. With three steps, positions 0, 1 and 2 show 3, 2
            // and 1.
            viewHolder.leftIcon.setText(""+(datas.size()-position));

            // The connector above is hidden on the first row and the one below on the last row. A
            // single-step list hides both.
            viewHolder.topIcon.setVisibility(position==0?View.GONE:View.VISIBLE);
            viewHolder.bottomIcon.setVisibility(position==datas.size()-1?View.GONE:View.VISIBLE);

            // Status 0 hides the image, 1 shows type1, and 2 and 3 both show type2. Any other
            // value leaves the image as this recycled holder last set it.
            if (alarmFlowDataList.status==0){
                viewHolder.status.setVisibility(View.GONE);
            }else if (alarmFlowDataList.status==1){
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.drawable.ic_site_flow_type1);
            }else if (alarmFlowDataList.status==2){
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.drawable.ic_site_flow_type2);
            }else if (alarmFlowDataList.status==3){
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.drawable.ic_site_flow_type2);
            }

            // Holders are recycled, so the nested rows from an earlier bind must be removed first.
            // Otherwise they would pile up under this step.
            viewHolder.subRootView.removeAllViews();

            List<AlarmFlowData.AlarmFlowDataList.AlarmFlowDataListItem> items = alarmFlowDataList.list;
            if (!SysUtil.isListEmpty(items)){
                TitleMsgAllView titleView;
                for (final AlarmFlowData.AlarmFlowDataList.AlarmFlowDataListItem item:items) {
                    // Each entry gets a header row: its list_content in bold 14sp text, 300dp
                    // wide, with an empty message.
                    titleView = new TitleMsgAllView(context);
                    titleView.setTitle(item.list_content );
                    titleView.setMsg("");
                    titleView.getTitleView().setTextSize(14);
                    titleView.getTitleView().setWidth(DensityUtils.dp2px(context,300));
                    titleView.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
                    viewHolder.subRootView.addView(titleView);

                    List<AlarmFlowData.AlarmFlowDataList.AlarmFlowDataListItem.AlarmFlowDataListItemItem> itemItem = item.item;
                    if (!SysUtil.isListEmpty(itemItem)){
                        for (final AlarmFlowData.AlarmFlowDataList.AlarmFlowDataListItem.AlarmFlowDataListItemItem detailItem:itemItem) {

                            // Each detail row under the header shows its title with its content as
                            // the message.
                            titleView = new TitleMsgAllView(context);
                            titleView.setTitle(detailItem.title);
                            titleView.setMsg(detailItem.content );

                            // data type 5: the content is a '|' separated list of images
                            if (SysUtil.equals(detailItem.data_type,"5")){
                                // Image rows are coloured with colorAccent and switched to display
                                // type 5 before the click handler is attached.
                                titleView.setMsgColor(KayoUtils.getColor(R.color.colorAccent));
                                titleView.setShowType(5,false);

                                titleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The extra "|" does not add an entry, because
                                        // String.split drops trailing empty strings. "a.jpg|b.jpg"
                                        // gives two paths, and an empty content gives an empty
                                        // array. The content is read when the click happens,
                                        // through the captured final detailItem.
                                        String[] ss =   (detailItem.content+"|").split("\\|");

                                        if (ss!=null){
                                            List<ShowImgData> list = new ArrayList<>();

                                            for (String s:ss){
                                                // Each piece is turned into a full image address by
                                                // KayoUtils before it goes to the viewer list.
                                                String imgAddress = KayoUtils.getImgAddress(s);
                                                ShowImgData data = new ShowImgData();
                                                data.setUrl(imgAddress);
                                                list.add(data);
                                            }
                                            FileUtils.showBigImgUrlPath(context, list);
                                        }else{
                                            ToastUtils.showOnceLong(context,"没有图片");
                                        }

                                    }
                                });
                            }
                            // Every detail row is added in order, whether or not it is an image
                            // row, so the block follows the item list order.
                            viewHolder.subRootView.addView(titleView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Container that is rebuilt on every bind with one header per entry and one row per detail
         * item.
         */
        LinearLayout subRootView;


        TitleMsgAllView time;
        TitleMsgAllView dealTime;
        TitleMsgAllView dealMan;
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

    public interface onFormDataClick {
        void formDataClick(Object Instance);
    }
}
