/*
 * Turns a list of SearchData into centred, single-line grey TextViews for a grid, reusing recycled
 * views and rebinding only their text. The list is held by reference, so the owner changes it and
 * calls notifyDataSetChanged to refresh.
 */
package cn.melrolin.tfblue.ui.comon.search;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatra.commonlib.base.mvvm.bean.SearchData;

import java.util.List;

/**
 * The past search terms of a search screen, one grey chip each, for its history grid.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<SearchData> datas;

    public SearchHistoryAdapter(Context context, List<SearchData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid; getItem and getView are only called for positions
        // below this count.
        return datas == null ? 0 : datas.size();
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
        // The cast holds because this method only ever creates TextViews, which are what the grid
        // hands back for reuse.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            // Padding values are raw pixels, not dp.
            view.setPadding(16, 12, 16, 12);
            view.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        // Set outside the creation branch so a reused view shows this position's term rather than
        // the one it last held.
        view.setText(datas.get(position).getContent());
        return view;
    }
}
