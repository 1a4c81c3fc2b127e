/*
 * Renders a check process as a vertical timeline, one list_item_site_alarm_process row per
 * CheckFlowItem, showing its name, creation and deal times, handler, a countdown step number and a
 * status icon. mOnBindViewHolder fills the holder's cached views and then rebuilds a nested block
 * of TitleMsgAllView rows inside subRootView from the item's detail list and each detail's item
 * list. Detail entries of data type "5" hold image paths and open a large-image viewer when
 * tapped. The base RecycleBaseAdapter supplies context and datas, which each bind reads.
 */
package cn.melrolin.tfblue.adapter.site.checkman;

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

import com.sellatra.commonlib.bean.site.check.CheckFlowData;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleSiteCheckProcessAdapter extends RecycleBaseAdapter<CheckFlowData.CheckFlowItem> {

    private onFormDataClick  formDataClick;


    public interface onFormDataClick{
        void formDataClick( Object reject);
    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleSiteCheckProcessAdapter() {
    }

    public RecycleSiteCheckProcessAdapter(Context mContext, List<CheckFlowData.CheckFlowItem> mDatas) {
        super(mContext, mDatas);
    }

    public RecycleSiteCheckProcessAdapter(Context mContext, List<CheckFlowData.CheckFlowItem> mDatas, String type) {
        super(mContext, mDatas, type);
    }


    /**
     * This adapter fetches nothing itself; this hook and adapterSetNoData below are left empty, so
     * nothing changes when the list is empty.
     */
    @Override
    protected void queryDataList() {

    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so RecyclerView attaches
        // it itself while the parent's layout params still apply.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_site_alarm_process, parent, false);
        return new RecycleViewHolder(v);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

        // Positions at or past the list size bind nothing, so no index beyond datas is read.
        if (position < datas.size()) {
            final CheckFlowData.CheckFlowItem e = datas.get(position);
            String deal_time =e.getDeal_time();
            // The handler row is hidden when the department name is empty; when shown, its text is
            // the department name plus a space and the user name only if one exists, e.g. "Dept A
            // u1" or just "Dept A".
            viewHolder.dealMan.setVisibility(SysUtil.isStrEmpty(e.getDepartment_name())?View.GONE:View.VISIBLE);
            viewHolder.title.setText(e.getPn_name());
            viewHolder.time.setMsg(e.getCreate_time());
            // An empty deal time shows "无" instead of a blank field.
            viewHolder.dealTime.setMsg(SysUtil.isStrEmpty(deal_time)?"无":deal_time);
            viewHolder.dealMan.setMsg(e.getDepartment_name()+( SysUtil.isStrEmpty(e.getUser_name())?"": " "+e.getUser_name()));

            // Step numbers count down from the list size: with 4 items, position 0 shows "4" and
            // the last row shows "1".
            viewHolder.leftIcon.setText((datas.size()-position)+"");

            // The first row has no upper connector and the last row no lower one; a single-item
            // list hides both.
            viewHolder.topIcon.setVisibility(position==0? View.GONE:View.VISIBLE);
            viewHolder.bottomIcon.setVisibility(position==datas.size()-1? View.GONE:View.VISIBLE);
            // status 为 0 时隐藏状态图标
            int status = e.getStatus();
            if(status==0){ viewHolder.status.setVisibility(View.GONE); }
            if(status==1){
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.drawable.ic_site_flow_type1);
            }
            // Statuses 2 and 3 both use the ic_site_flow_type2 drawable.
            if(status==2){
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.drawable.ic_site_flow_type2);
            }
            if(status==3){
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.drawable.ic_site_flow_type2);
            }

            // Holders are reused across positions, so the nested rows from the previous bind are
            // cleared first; without this, detail rows would pile up each time a holder is
            // rebound.
            viewHolder.subRootView.removeAllViews();
            List<CheckFlowData.CheckFlowItem.CheckFLowItemDetail> cd= e.getList();
            // Each detail adds a bold heading row (text size 14, 300dp wide, empty message) and
            // then one title/content row per entry of its item list; a detail with an empty item
            // list gets only its heading.
            if(!SysUtil.isListEmpty(cd)){
                for(CheckFlowData.CheckFlowItem.CheckFLowItemDetail detail:cd){
                    TitleMsgAllView subtitle = new TitleMsgAllView(context);
                    subtitle.setTitle(detail.getList_content());
                    subtitle.setMsg("");
                    subtitle.getTitleView().setTextSize(14);
                    subtitle.getTitleView().setWidth(DensityUtils.dp2px(context,300));
                    subtitle.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
                    viewHolder.subRootView.addView(subtitle);
                    List<CheckFlowData.CheckFlowItem.CheckFLowItemDetail.CheckFlowItemDetailItem> subcd=detail.getItem();
                    if(!SysUtil.isListEmpty(subcd)){
                        for(final CheckFlowData.CheckFlowItem.CheckFLowItemDetail.CheckFlowItemDetailItem detailItem:subcd){
                            TitleMsgAllView subdetail = new TitleMsgAllView(context);
                            subdetail.setTitle(detailItem.getTitle());
                            subdetail.setMsg(detailItem.getContent());
                            // Data type "5" marks content holding image paths; such rows get the
                            // accent color, show type 5 and a click handler that opens the images.
                            if(SysUtil.equals(detailItem.getData_type(), "5")){
                                subdetail.setMsgColor(KayoUtils.getColor(R.color.colorAccent));
                                subdetail.setShowType(5,false);
                                subdetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The content is a "|"-separated list of image paths; the
                                        // appended "|" adds no element because split drops
                                        // trailing empty strings, so "a|b" becomes ["a", "b"].
                                        // Each path goes through KayoUtils.getImgAddress before
                                        // the list reaches FileUtils.showBigImg.
                                        String[] arr =(detailItem.getContent()+"|").split("\\|");
                                        if(arr!=null){
                                            List<String> imglist = new ArrayList<>();
                                            for(String path:arr)
                                                imglist.add(KayoUtils.getImgAddress(path));
                                            FileUtils.showBigImg(context,imglist);
                                        }
                                        else
                                            ToastUtils.showOnceLong(context,"没有图片");

                                    }
                                });
                            }
                            viewHolder.subRootView.addView(subdetail);
                        }
                    }
                }
            }



        }
    }


    /**
     * No footer row is requested from the base adapter.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    /**
     * Caches one row's views so binding does not look them up again; subRootView is the container
     * that receives the rows built per detail.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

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
            subRootView=view.findViewById(R.id.subRootView);
            time= view.findViewById(R.id.time);
            dealTime= view.findViewById(R.id.dealTime);
            dealMan= view.findViewById(R.id.dealMan);
            title= view.findViewById(R.id.title);
            leftIcon= view.findViewById(R.id.leftIcon);
            bottomIcon= view.findViewById(R.id.bottomIcon);
            topIcon= view.findViewById(R.id.topIcon);
            status= view.findViewById(R.id.status);
        }
    }

}
