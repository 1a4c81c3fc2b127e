/*
 * Feeds a list of UrbanEntity items to an AdapterView as selectable text items, each showing the
 * entity's name. getView reuses a recycled row when one is given and keeps its ViewHolder in the
 * view's tag. It styles the item from isSelect on every call, so a change to isSelect shows only
 * after the AdapterView asks for views again, such as after notifyDataSetChanged.
 */
package cn.melrolin.tfblue.adapter.urban

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.wj.UrbanEntity
import com.sellatra.commonlib.util.KayoUtils

import java.util.ArrayList

class CarMapLineAdapter(private val ctx: Context, private val data: ArrayList<UrbanEntity>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var mConvertView = convertView
        val holder: ViewHolder
        if (mConvertView == null) {
            mConvertView = LayoutInflater.from(ctx).inflate(
                R.layout.item_only_cb_r12, parent, false)
            holder = ViewHolder()
            holder.cb = mConvertView.findViewById(R.id.cb)
            mConvertView.tag = holder
        } else {
            holder = mConvertView.tag as ViewHolder
        }

        // Selected items get the accent text colour and the outlined background; all others get
        // black text and the plain background.
        holder.cb?.setTextColor(KayoUtils.getColor(
            if (data[position].isSelect) R.color.colorAccent
            else R.color.colorBlack
        ))
        holder.cb?.setBackgroundResource(
            if (data[position].isSelect) R.drawable.circular_bg_f5f7fb_line_1e6ff4_4
            else R.drawable.circular_f5f7fb_4
        )
        holder.cb?.text = data[position].name
        return mConvertView
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Ids are just positions, so an item's id changes whenever items before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    class ViewHolder {
        var cb: TextView? = null
    }
}
