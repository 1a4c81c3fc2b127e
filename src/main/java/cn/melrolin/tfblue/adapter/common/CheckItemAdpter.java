/*
 * Shows CheckItem entries as rows, each made of a checkbox and a title. getView inflates a row
 * once, keeps its two views in a holder on the view's tag, and on each call copies the item's
 * title and checked state into them. The checkbox only mirrors the bean: nothing here writes a tap
 * back into the list.
 */
package cn.melrolin.tfblue.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.videoPolling.CheckItem;

import java.util.List;

public class CheckItemAdpter extends BaseAdapter {
    private Context context;

    private List<CheckItem> datas;

    public CheckItemAdpter(Context context, List<CheckItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (datas == null) {
            return 0;
        } else {
            return datas.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocatorViewHolder holder;
        if (convertView == null) {
            holder = new LocatorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_rtc_check_item, null, false);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.title = (TextView) convertView.findViewById(R.id.title);

            // The tag keeps the holder so recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (LocatorViewHolder) convertView.getTag();
        }

        if (datas != null && datas.size() > 0) {
            CheckItem itemData = datas.get(position);

            holder.title.setText(itemData.getTitle());
            // Set on every bind so that a recycled row does not keep the previous item's tick.
            holder.checkbox.setChecked(itemData.isChecked());
        }
        return convertView;
    }

    private class LocatorViewHolder {
        private CheckBox checkbox;
        private TextView title;
    }

}
