/*
 * Shows DriverWfsg records as rows of plate number, transport name, a status badge and a labelled
 * start time. Tapping a row opens WjDriverWfsgDetailActivity for that record. The numeric status
 * is turned into an IdName by WjDataUtils.getWfsgType, and that one name drives the badge text,
 * the badge background and the prefix of the time line. The class is abstract, so callers supply a
 * subclass.
 */
package cn.melrolin.tfblue.adapter.wj.driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverWfsgDetailActivity;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverWfsg;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public abstract class RecycleDriverWfsgAdapter extends RecycleBaseAdapter<DriverWfsg.DataBean> {

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_alarm2, parent, false);
        return new RecycleViewHolder(mView);
    }

    public RecycleDriverWfsgAdapter() {
    }

    public RecycleDriverWfsgAdapter(Context context, List<DriverWfsg.DataBean> beans) {
        super(context, beans);
    }

    public RecycleDriverWfsgAdapter(Context context, List<DriverWfsg.DataBean> beans, String type) {
        super(context, beans, type);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only this adapter's own holder type and only positions inside datas. Any row past
        // the data, which can occur since needFooterView returns true, is left untouched.
        if (holder instanceof RecycleViewHolder && position < datas.size()) {
            RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
            DriverWfsg.DataBean item = datas.get(position);
            // Resolves the status once per bind; the same name is reused for the badge, its
            // background and the time label.
            IdName statusT = WjDataUtils.getWfsgType(item.getStatus());
            // For a status name S, the time line reads S, then this fixed suffix, then
            // TimeUtils.getWjTime applied to start_time.
            String timeD = statusT.getName() + "时间：";

            viewHolder.status.setText(statusT.getName());
            // Uses the lighter yellow background when the status name contains the fixed marker
            // text, and the stronger yellow for every other name.
            viewHolder.statusRoot.setBackgroundResource(SysUtil.contains(statusT.getName(), "违法") ? R.drawable.bg_color_yellow_lite_r12 : R.drawable.bg_color_yellow_r12);
            viewHolder.title.setText(item.getCar_num());
            viewHolder.location.setText(item.getTransport_name());
            viewHolder.time.setText(timeD + TimeUtils.getWjTime(item.getStart_time()));
        }
    }

    @Override
    public boolean needFooterView() {
        return true;
    }

    @Override
    public void dealWithClick(int position) {
        // Looks the record up by adapter position and passes it to the detail screen through
        // IntentUtils. The position must fall inside datas.
        DriverWfsg.DataBean item = datas.get(position);
        IntentUtils.startActivity(context, WjDriverWfsgDetailActivity.class, item);
    }

    /**
     * Caches the row's views once per inflated layout so each bind only sets text and background.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView location;
        TextView status;
        LinearLayout statusRoot;

        RecycleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            location = view.findViewById(R.id.location);
            status = view.findViewById(R.id.status);
            statusRoot = view.findViewById(R.id.statusRoot);
        }
    }

}
