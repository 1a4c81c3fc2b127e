/*
 * Shows CheckItem entries as checkbox cells, each with the item's title and checked state. getView
 * reuses recycled cells through the ViewHolder tag and recolours the text on every bind from the
 * item's status.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.videoPolling.CheckItem
import com.sellatra.commonlib.util.KayoUtils

import java.util.ArrayList

class GvCheckItemAdapter(private val ctx: Context, private val data: ArrayList<CheckItem>) : BaseAdapter() {
    class ViewHolder {
        var cbPatrolName: CheckBox? = null
        /**
         * Holds the checkbox's layout text colours, captured once when the cell is inflated, so
         * that later binds can restore them.
         */
        var defaultColors: ColorStateList? = null
    }

    override fun getCount() = data.size
    override fun getItem(position: Int): Any = data.get(position)
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var convertView0: View
        val holder: ViewHolder
        // A cell is inflated only when convertView is absent. Otherwise the existing view and its
        // tagged holder are reused.
        if (convertView == null) {
            convertView0 = LayoutInflater.from(ctx).inflate(R.layout.item_video_patrol_grid, parent, false)
            holder = ViewHolder()
            holder.cbPatrolName = convertView0!!.findViewById(R.id.cbPatrolName)
            holder.defaultColors = holder.cbPatrolName?.textColors
            convertView0.tag = holder
        } else {
            convertView0 = convertView
            holder = convertView.tag as ViewHolder
        }

        holder.cbPatrolName?.text = data[position].title
        holder.cbPatrolName?.isChecked = data[position].isChecked
        // Colour is set only for checked items: status 1 green, 2 red. Unchecked items and other
        // statuses use the layout's default text colour.
        holder.defaultColors?.let { holder.cbPatrolName?.setTextColor(it) }
        // The default colours were restored just before this check, so a recycled cell that was
        // green or red doesn't keep that colour when it is bound to an unchecked item.
        if (data[position].isChecked) {
            if (data[position].status==1)
                holder.cbPatrolName?.setTextColor(KayoUtils.getColor(R.color.green))
            else if (data[position].status==2)
                holder.cbPatrolName?.setTextColor(KayoUtils.getColor(R.color.red))
        }
        // Both branches above assign convertView0, so this lateinit read never throws.
        return convertView0
    }
}
