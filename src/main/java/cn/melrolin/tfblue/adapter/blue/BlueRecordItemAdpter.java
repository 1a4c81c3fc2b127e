/*
 * Binds a list of record-time beans into grid cells that show each bean's name, styled by its
 * check_pass value and its checked flag. getView reuses a recycled cell by reading a holder from
 * the view's tag, and only inflates a new cell when there is none. Styling runs in two passes. The
 * first switch on check_pass sets the background, the text colour and the status image. Then the
 * status image is cleared, and the background is set again: a white drawable for checked items,
 * otherwise the check_pass background. The text colour from the first pass is kept.
 */
package cn.melrolin.tfblue.adapter.blue;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.blue.BlueRecordTime;

import java.util.List;

public class BlueRecordItemAdpter extends BaseAdapter {
    private Context context;

    /**
     * Held by reference, so later changes the caller makes to this list appear once the view
     * refreshes.
     */
    private List<BlueRecordTime.RecordTimeBean> datas;

    public BlueRecordItemAdpter(Context context, List<BlueRecordTime.RecordTimeBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView is not asked for any position.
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
        // The position doubles as the id, so ids follow list order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocatorViewHolder holder;
        if (convertView == null) {
            holder = new LocatorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blue_record_grid, null, false);
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.rootView);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.status = (ImageView) convertView.findViewById(R.id.status);

            // Storing the holder in the tag lets recycled cells skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (LocatorViewHolder) convertView.getTag();
        }

        // A recycled cell is rebound here. A check_pass outside -1, 0 and 1 matches no case, so
        // the cell keeps whatever background and text colour it showed last.
        if (datas != null && datas.size() > 0) {
            BlueRecordTime.RecordTimeBean itemData = datas.get(position);

            holder.title.setText(itemData.getName());

            // For example, check_pass 0 gives the red outline background, #FD332D text and the
            // blue_record_nok image, and 1 gives the green set with the blue_record_ok image.
            switch (itemData.getCheck_pass()) {
                case -1: {
                    holder.rootView.setBackgroundResource(R.drawable.circular_line_ffffff_25);
                    holder.title.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.status.setBackgroundResource(0);
                }
                break;
                case 0: {
                    holder.rootView.setBackgroundResource(R.drawable.circular_fd332d_25_red);
                    holder.title.setTextColor(Color.parseColor("#FD332D"));
                    holder.status.setBackgroundResource(R.drawable.blue_record_nok);
                }
                break;
                case 1: {
                    holder.rootView.setBackgroundResource(R.drawable.circular_44d766_25_green);
                    holder.title.setTextColor(Color.parseColor("#43D364"));
                    holder.status.setBackgroundResource(R.drawable.blue_record_ok);
                }
                break;
                default:
                    break;
            }

            // Runs for every item after the first switch, so no status image chosen above stays
            // visible.
            holder.status.setBackgroundResource(0);
            // A checked item gets the white background whatever its check_pass, but its text
            // colour still comes from the first switch.
            if (itemData.isChecked()) {
                holder.rootView.setBackgroundResource(R.drawable.circular_white_25);
            } else {
                switch (itemData.getCheck_pass()) {
                    case -1: {
                        // 未检查
                        holder.rootView.setBackgroundResource(R.drawable.circular_line_ffffff_25);
                        holder.status.setBackgroundResource(0);
                    }
                    break;
                    case 0: {
                        // 故障
                        holder.rootView.setBackgroundResource(R.drawable.circular_fd332d_25_red);
                        holder.status.setBackgroundResource(0);
                    }
                    break;
                    case 1: {
                        // 正常
                        holder.rootView.setBackgroundResource(R.drawable.circular_44d766_25_green);
                        holder.status.setBackgroundResource(0);
                    }
                    break;
                    default:
                        break;
                }
            }

        }
        return convertView;
    }

    /**
     * Caches the three child views of one cell so a rebind only sets values on them.
     */
    private class LocatorViewHolder {
        private LinearLayout rootView;
        private TextView title;
        private ImageView status;
    }

}
