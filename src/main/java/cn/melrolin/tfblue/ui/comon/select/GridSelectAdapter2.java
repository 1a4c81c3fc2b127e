/*
 * Adapter that shows a list of IdName as grid cells built from widget_site_time_process2. The
 * checked item is drawn in the accent colour and the others in dark gray. It works on the list it
 * was given, so in-place changes show after notifyDataSetChanged.
 */
package cn.melrolin.tfblue.ui.comon.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class GridSelectAdapter2 extends BaseAdapter {
    private Context mContext;
    private List<IdName> datas;


    public GridSelectAdapter2(Context mContext, List<IdName> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return (datas == null) ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        // getCount returns 0 for a null list, so this 0 fallback is not reached through the grid.
        return (datas == null) ? 0 : datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        TextView text;
        RoundLayout rootView;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // New cells are inflated and their views stored in a tag; recycled cells read back the
        // stored holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.widget_site_time_process2, viewGroup, false);
            holder.text = convertView.findViewById(R.id.text);
            holder.rootView = convertView.findViewById(R.id.rootView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IdName idName = datas.get(i);
        holder.text.setText(idName.getName());
        holder.text.setTextColor(KayoUtils.getColor(idName.isChecked() ? R.color.colorAccent : R.color.dark_gray));
        return convertView;
    }
}
