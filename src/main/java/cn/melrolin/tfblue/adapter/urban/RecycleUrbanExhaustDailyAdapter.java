/*
 * Shows one ExhaustItem per row, using the list_item_urban_exhaust_daily layout. Each row shows a
 * name, a PM10 reading and a colour taken from the item's colour string. The row takes one of two
 * layouts, chosen by colorStatus. It also gets an alarm highlight and user and camera count badges
 * capped at 99. A tap goes through dealWithClick to the listener set by setOnFormDataClick, and
 * that listener gets the item at the tapped position.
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

import com.sellatra.commonlib.bean.urban.exhaust.ExhaustDailyPmData;
import com.sellatra.commonlib.bean.urban.exhaust.ExhaustItem;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.common.RoundLayoutTop;

import java.util.List;

public class RecycleUrbanExhaustDailyAdapter extends RecycleBaseAdapter<ExhaustItem> {


    /**
     * Null until setOnFormDataClick is called; dealWithClick skips the callback while it is null.
     */
    private onFormDataClick formDataClick;

    private List<ExhaustDailyPmData.Status> statusList;

    public void setStatusList(List<ExhaustDailyPmData.Status> statusList) {
        this.statusList = statusList;
    }


    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }


    public RecycleUrbanExhaustDailyAdapter() {}

    public RecycleUrbanExhaustDailyAdapter(Context context, List<ExhaustItem> datas) {
        super(context, datas);
    }

    public RecycleUrbanExhaustDailyAdapter(Context context, List<ExhaustItem> datas, String searchText) {
        super(context, datas, searchText);
    }


    /**
     * Receives the ExhaustItem at the tapped position, typed as Object.
     */
    public interface onFormDataClick {
        void formDataClick(Object data);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_urban_exhaust_daily, parent, false);
        return new RecycleViewHolder(view);
    }

    /**
     * Caches every child view once so that rebinding a recycled row avoids tree lookups.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        RoundLayout icon ;
        TextView iconText ;
        TextView address ;
        TextView pm10 ;
        TextView status ;
        LinearLayout statusRoot ;
        ImageView statusNext ;

        TextView pmSZ ;

        RoundLayoutTop rootView ;
        LinearLayout rootView2 ;

        View videoUserRoot ;
        View videoRoot ;
        TextView videoCount ;
        View userRoot ;
        TextView userCount ;


        RecycleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            iconText = itemView.findViewById(R.id.iconText);
            address = itemView.findViewById(R.id.address);
            pm10 = itemView.findViewById(R.id.pm10);
            status = itemView.findViewById(R.id.status);
            statusRoot = itemView.findViewById(R.id.statusRoot);
            statusNext = itemView.findViewById(R.id.statusNext);
            pmSZ = itemView.findViewById(R.id.pmSZ);
            rootView = itemView.findViewById(R.id.rootView);
            rootView2 = itemView.findViewById(R.id.rootView2);
            videoUserRoot = itemView.findViewById(R.id.videoUserRoot);
            videoRoot = itemView.findViewById(R.id.videoRoot);
            videoCount = itemView.findViewById(R.id.videoCount);
            userRoot = itemView.findViewById(R.id.userRoot);
            userCount = itemView.findViewById(R.id.userCount);
        }
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder realHolder = (RecycleViewHolder) holder;
        // A position at or past datas.size() binds nothing, and the row keeps its earlier content.
        if (position < datas.size()) {
            ExhaustItem data = datas.get(position);

            // This is the default PM10 text; the check further down replaces it when the reading
            // is zero or less.
            realHolder.pm10.setText("PM10/"+data.getPm_10());

            realHolder.address.setText(data.getName());

            // The fallback colour is used when the item's colour string is empty. A non-empty
            // string must be a format Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            int color = Color.parseColor("#22d44c");
            int black = KayoUtils.getColor(R.color.dark_grey);

            if(!SysUtil.isStrEmpty(data.getColor())) {
                color = Color.parseColor(data.getColor());
            }

            // colorStatus 0 shows pmSZ with a fixed green background and hides rootView2. Any
            // other value hides pmSZ and shows rootView2, with the icon in the item's colour and
            // the type name. Visibility is set in both branches so a recycled row switches
            // cleanly.
            if(data.getColorStatus() == 0) {
                realHolder.pmSZ.setVisibility(View.VISIBLE);
                realHolder.rootView2.setVisibility(View.GONE);
                realHolder.pmSZ.setText("省站PM10/"+data.getPm_10());
                realHolder.rootView.setBackgroundColor(Color.parseColor("#22d44c"));
            } else {
                realHolder.pmSZ.setVisibility(View.GONE);
                realHolder.rootView2.setVisibility(View.VISIBLE);

                realHolder.rootView.setBackgroundColor(KayoUtils.getColor(R.color.white));

                realHolder.icon.setBackgroundColor(color);
                realHolder.iconText.setText(data.getTypeName());
            }



            // is_alarm equal to 1 paints the name, PM10 and status in the item's colour on the
            // redLiteLite background. Any other value uses dark grey on white. The status text is
            // cleared in both cases.
            if(data.getIs_alarm() == 1) {
                realHolder.address.setTextColor(color);
                realHolder.pm10.setTextColor(color);
                realHolder.status.setTextColor(color);
                realHolder.status.setText("");
                realHolder.rootView2.setBackgroundColor(KayoUtils.getColor(R.color.redLiteLite));
            } else {
                realHolder.address.setTextColor(black);
                realHolder.pm10.setTextColor(black);
                realHolder.status.setTextColor(black);
                realHolder.status.setText("");
                realHolder.rootView2.setBackgroundColor(KayoUtils.getColor(R.color.white));
            }
            // This runs after the alarm colouring so the red placeholder wins; for example, a PM10
            // of 0 shows the placeholder in red even on an alarmed row.
            if(data.getPm_10() <= 0) {
                realHolder.pm10.setText("未安装监测设备");
                realHolder.pm10.setTextColor(KayoUtils.getColor(R.color.colorRed));
            }

            int userCount = data.getUser_count();
            int videoCount = data.getCamera_count();
            // Each badge shows only for a count above zero; for example, 0 users and 3 cameras
            // shows the container with only the camera badge.
            realHolder.userRoot.setVisibility(userCount > 0 ? View.VISIBLE: View.GONE);
            realHolder.videoRoot.setVisibility(videoCount > 0 ? View.VISIBLE: View.GONE);
            // This reads the two visibilities set just above, so it must stay after them.
            realHolder.videoUserRoot.setVisibility((realHolder.userRoot.getVisibility() == View.VISIBLE || realHolder.videoRoot.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);

            // Counts above 99 show as 99; for example, 150 users gives 99 followed by the suffix.
            // Zero counts still get text, but their badge is hidden.
            realHolder.userCount.setText(((userCount > 99? "99" : userCount)+"")+"人");
            realHolder.videoCount.setText(((videoCount <= 99? videoCount : "99")+"")+"个");
        }
    }

    @Override
    public void dealWithClick(int position) {
        // The base handling runs first. The listener is then called only for positions inside
        // datas.
        super.dealWithClick(position);
        if(formDataClick != null && position < datas.size()) {
            formDataClick.formDataClick(datas.get(position));
        }
    }

    @Override
    public boolean needFooterView() {
        return false;
    }

    @Override
    protected void queryDataList() {}

    @Override
    protected void adapterSetNoData() {}

}
