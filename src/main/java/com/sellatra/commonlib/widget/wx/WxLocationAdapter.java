/*
 * Adapts the caller's `PoiInfo` list, whose reference it keeps, into rows that show each POI's
 * name and address. The row at `selectItemIndex` gets a tick, bold text and the accent colour, and
 * every other row is reset to plain style. Changing the list or the index shows on screen only
 * after the caller calls `notifyDataSetChanged`.
 */
package com.sellatra.commonlib.widget.wx;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.KayoUtils;

import java.util.List;

/**
 * 位置适配
 */
public class WxLocationAdapter extends BaseAdapter {
    private List<PoiInfo> datas;
    private Context context;
    /**
     * Starts at 0 and is not bounds-checked; an index past the end simply highlights no row.
     */
    private int selectItemIndex;

    public WxLocationAdapter(Context context, List<PoiInfo> datas) {
        super();
        this.datas = datas;
        this.context = context;
        selectItemIndex = 0;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        if (datas == null)
            return 0;
        else
            return datas.size();
    }

    /**
     * 设置当前点击的条目标识
     *
     * @param selectItemIndex 索引值
     */
    public void setSelectItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is rebuilt.
        return position;
    }

    private class LocatorViewHolder {
        private TextView tv_poi_name;
        private TextView tv_poi_address;
        private ImageView img_cur_point;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LocatorViewHolder viewHolder;
        // Inflates and caches the child views only for new rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            viewHolder = new LocatorViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.wx_location_item_poi, null,false);
            viewHolder.tv_poi_name = (TextView) view.findViewById(R.id.tv_poi_name);
            viewHolder.tv_poi_address = (TextView) view.findViewById(R.id.tv_poi_address);
            viewHolder.img_cur_point = (ImageView) view.findViewById(R.id.img_cur_point);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LocatorViewHolder) convertView.getTag();
        }

        // With an empty list, `getCount` is 0, so this guard only matters if the list changes
        // between a count and a draw.
        if (datas != null && datas.size() > 0) {
            PoiInfo temp = datas.get(position);
            viewHolder.tv_poi_address.setText(temp.address);
            viewHolder.tv_poi_name.setText(temp.name);
            if (selectItemIndex == position) {
                viewHolder.img_cur_point.setImageResource(R.drawable.icon_rb_checked_tick);
                viewHolder.tv_poi_name.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.tv_poi_name.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            } else {
                // Recycled views keep their old styling, so non-selected rows must clear the tick,
                // bold and colour explicitly.
                viewHolder.img_cur_point.setImageDrawable(null);
                viewHolder.tv_poi_name.setTypeface(Typeface.DEFAULT);
                viewHolder.tv_poi_name.setTextColor(KayoUtils.getColor(R.color.blackLite));
            }
        }
        return view;
    }
}
