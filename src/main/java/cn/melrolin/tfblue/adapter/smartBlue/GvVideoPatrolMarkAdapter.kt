/*
 * Shows a grid of named record times, each drawn as a CheckBox whose left icon and text colour
 * follow the item's check_pass value. Views are recycled through a ViewHolder kept in the view's
 * tag. Values 0 and 1 each set their own icon and colour, and -1 removes the icon and uses white
 * text. Any other value changes neither icon nor colour, and the name is set in every case.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import androidx.core.content.ContextCompat

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.smartBlue.RecordTimeBean

import java.util.ArrayList

class GvVideoPatrolMarkAdapter(private val ctx: Context, private val data: ArrayList<RecordTimeBean.RecordTime>) : BaseAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_video_patrol_grid, parent, false)
            holder = ViewHolder()
            holder.cbPatrolName = view.findViewById(R.id.cbPatrolName)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // The when has no else branch, so a check_pass value outside -1, 0 and 1 keeps whatever
        // icon and colour the view already had.
        when (data[position].check_pass) {
            //打卡状态： -1 未变成打卡过的高亮显示，0 未打卡成功, 1 打卡成功
            0 -> {
                // The intrinsic-bounds variant sizes the drawable from its own dimensions, so no
                // setBounds call is needed.
                holder.cbPatrolName?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctx, R.drawable.icon_mark_not), null, null, null)
                holder.cbPatrolName?.setTextColor(Color.parseColor("#FD332D"))
            }
            1 -> {
                holder.cbPatrolName?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctx, R.drawable.icon_mark_ok), null, null, null)
                holder.cbPatrolName?.setTextColor(Color.parseColor("#43D364"))
            }
            -1 -> {
                holder.cbPatrolName?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder.cbPatrolName?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        // The name is set after styling for every state, including unmatched ones.
        holder.cbPatrolName?.text = data[position].name
        return view
    }

    class ViewHolder {
        /**
         * A CheckBox used for its text and compound drawable; the adapter never sets its checked
         * state.
         */
        var cbPatrolName: CheckBox? = null
    }

}
