/*
 * Feeds a list of strings into a drop-down list, one row per string, and marks a single checked
 * row. The checked index starts at 0, so the first row is highlighted until setCheckItem moves it
 * and calls notifyDataSetChanged to redraw. getView recycles rows through a ViewHolder kept in the
 * view's tag. fillValue then sets each row's text, highlight colour and divider line.
 */
package cn.melrolin.tfblue.ui.comon.widget.drop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import java.util.List;

public class GirdDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * A value of -1 means no row is checked. fillValue then sets only the text and leaves colour
     * and line as they were.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        this.list = list;

    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so the findViewById lookups run
        // once per inflated row, not on every bind.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_item_list_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position));
        // With checkItemPosition 2, row 2 gets colorPrimaryLite and every other row gets
        // dark_grey.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.colorPrimaryLite));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.dark_grey));
            }
            // The line shows only under the final row. For example, with three items, position 2
            // gets VISIBLE and positions 0 and 1 get GONE.
            holder.line.setVisibility((position==list.size()-1)?View.VISIBLE:View.GONE);
        }
    }




    static class ViewHolder {
        View line;
        TextView mText;

        ViewHolder(View view) {
            mText = (TextView) view.findViewById(R.id.text);
            line =  view.findViewById(R.id.line);

        }

    }

}
