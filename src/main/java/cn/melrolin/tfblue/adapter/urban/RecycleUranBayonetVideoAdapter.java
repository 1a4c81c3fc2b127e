/*
 * Lists UrbanBayonetVideo devices, one urban_list_bayonet_video row each, styled by vd.catVideo().
 * When it returns true the row gets a randomly picked blue icon, a "查看" button in the accent color
 * and no offline panel; otherwise it gets a gray icon, a "回放" button in grey and an offline panel
 * with the keepalive time. The class is abstract, so it is used through a subclass, and a row tap
 * goes to the OnItemClick listener.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.urban.UrbanBayonetVideo;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleBtn;

import java.util.ArrayList;
import java.util.List;

public abstract class RecycleUranBayonetVideoAdapter extends RecycleBaseAdapter<UrbanBayonetVideo> {

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public RecycleUranBayonetVideoAdapter() {
    }

    public RecycleUranBayonetVideoAdapter(Context mContext, List<UrbanBayonetVideo> mDatas) {
        super(mContext, mDatas);
    }

    public RecycleUranBayonetVideoAdapter(Context mContext, List<UrbanBayonetVideo> mDatas, String type) {
        super(mContext, mDatas, type);
    }


    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.urban_list_bayonet_video, parent, false);
        return new RecycleViewHolder(v);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other class are skipped, and positions at or past the list size bind
        // nothing.
        if (holder instanceof RecycleViewHolder) {
            RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

            if (position < datas.size()) {
                UrbanBayonetVideo vd = datas.get(position);

                // catVideo() decides the icon, the offline panel, the button text and the button
                // color together, so these four always agree for a row.
                viewHolder.icon.setBackgroundResource(vd.catVideo()?getIcon():R.drawable.urban_ic_bayonet_gray);
                viewHolder.offLineRoot.setVisibility(vd.catVideo()?View.GONE:View.VISIBLE);
                viewHolder.catView.setMsg(vd.catVideo()?"查看":"回放", KayoUtils.getColor(vd.catVideo()?R.color.colorAccent:R.color.dark_grey_lite), Color.parseColor("#E7E7E7"));
                viewHolder.address.setText(vd.getName());
                viewHolder.location.setText(vd.getAddress());
                viewHolder.offLineTime.setText("离线时间："+vd.getKeepalive());

            }


        }
    }

    // 随机获取三个图标之一
    private int getIcon(){

        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.urban_ic_bayonet_blue1);
        icons.add(R.drawable.urban_ic_bayonet_blue2);
        icons.add(R.drawable.urban_ic_bayonet_blue3);
        // Math.random() lies in [0, 1), so index runs from 0 to 99 and index % 3 picks one of the
        // three icons, e.g. 0.57 gives 57 and 57 % 3 = 0, the first icon. A new pick is made on
        // each bind, so a rebound row can change icon.
        int index = (int) (Math.random()*100);
        return icons.get( index %3);
    }

    /**
     * This does not call super.dealWithClick; it only passes the tapped item to the listener, and
     * does nothing when none is set.
     */
    @Override
    public void dealWithClick(final int position) {
        UrbanBayonetVideo vd = datas.get(position);
        if(onItemClick!=null){
            onItemClick.onClick(vd);
        }
    }

    /**
     * Asks the base adapter for a footer row.
     */
    @Override
    public boolean needFooterView() {
        return true;
    }


    /**
     * Caches one row's views; offLineRoot wraps offLineTime, so hiding it hides the offline time
     * too.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        ImageView icon; // 图标
        TextView address; // 设备名称
        TextView location; // 所处位置
        CircleBtn catView; //查看
        LinearLayout offLineRoot; // 离线根布局
        TextView offLineTime;  // 离线时间

        RecycleViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            address = (TextView) view.findViewById(R.id.address);
            location = (TextView) view.findViewById(R.id.location);
            catView = (CircleBtn) view.findViewById(R.id.catView);
            offLineRoot = (LinearLayout) view.findViewById(R.id.offLineRoot);
            offLineTime = (TextView) view.findViewById(R.id.offLineTime);

        }
    }

    public interface OnItemClick{
        void  onClick(UrbanBayonetVideo urbanBayonetVideo);
    }

}
