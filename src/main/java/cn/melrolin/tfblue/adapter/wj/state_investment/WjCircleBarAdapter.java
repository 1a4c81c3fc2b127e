/*
 * Feeds a ListView-style widget where each entry pairs a title with a CircleBarView drawn from one
 * statistics item. getView reuses a recycled row through the holder stored in its tag, and
 * inflates a new row only when none is offered. It then sets the title, the colours and the
 * number/count of the bar. A null list is treated as empty by getCount.
 */
package cn.melrolin.tfblue.adapter.wj.state_investment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.wj.statistics.StatisticsData;
import com.sellatra.commonlib.widget.CircleBarView;

import java.util.List;

public class WjCircleBarAdapter extends BaseAdapter {
    private Context context;
    private List<StatisticsData.StatisticsBean.DataBean.ItemsBean> datas;

    public WjCircleBarAdapter(Context context, List<StatisticsData.StatisticsBean.DataBean.ItemsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the host widget never asks getView for a position.
        if (null == datas)
            return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is the holder pattern: the view lookups run once per inflated row and are cached in
        // its tag for reuse.
        LocatorViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new LocatorViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.wj_list_item_circle_bar_item, null, false);
            viewHolder.circleBarView = (CircleBarView) view.findViewById(R.id.circleBarView);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set at creation, so its cached views are
            // reused without another findViewById.
            viewHolder = (LocatorViewHolder) convertView.getTag();
        }

        if (null != datas && datas.size() > 0) {
            StatisticsData.StatisticsBean.DataBean.ItemsBean item = datas.get(position);
            viewHolder.title.setText(item.getTitle());
            // The first flag is true only when the list has fewer than two items (one item gives
            // true, three give false). Color.parseColor throws IllegalArgumentException if either
            // colour string is not a valid colour, so a bad colour value fails the whole getView
            // call.
            viewHolder.circleBarView.setColor(datas.size() < 2 ? true : false, Color.parseColor(item.getColor()), Color.parseColor(item.getBack_color()))
                    .setData((float) item.getNumber(), item.getCount());
        }
        return view;
    }

    private class LocatorViewHolder {
        private CircleBarView circleBarView;
        private TextView title;
    }
}
