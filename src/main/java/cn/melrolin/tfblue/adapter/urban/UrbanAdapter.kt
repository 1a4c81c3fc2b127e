/*
 * Feeds an AdapterView with one text row per UrbanEntity, styled according to its isSelect flag.
 * getView reuses convertView when one is offered and keeps the holder in the view's tag. As a
 * result, inflation and findViewById run only for newly created rows.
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

class UrbanAdapter(private val ctx: Context, private val data: ArrayList<UrbanEntity>) : BaseAdapter(){

    override fun getCount(): Int {
        return data.size;
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * The position also serves as the id, so ids do not stay with an item when the data changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var holder: ViewHolder? = null
        var newConvertView: View? = null

        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder stored as the tag. The else branch relies on that tag being present.
        if (convertView == null){
            newConvertView = LayoutInflater.from(ctx).inflate(R.layout.item_only_cb2, parent, false)
            holder = ViewHolder()
            holder.cb = newConvertView.findViewById(R.id.cb)
            newConvertView.tag = holder

        }else{
            newConvertView = convertView
            holder =  newConvertView.tag as ViewHolder
        }
        // Colour and background are reset from isSelect on every call, so a recycled row never
        // keeps the previous item's selection look. Toggling isSelect shows only after
        // notifyDataSetChanged.
        holder.cb?.setTextColor(KayoUtils.getColor(if (data[position].isSelect) R.color.colorAccent else R.color.colorBlack))
        holder.cb?.setBackgroundResource(if (data[position].isSelect) R.drawable.circular_bg_e5f2ff_line_0081ff_20 else R.drawable.circular_f2f2f2_20)
        holder.cb?.text = data[position].name

        return newConvertView
    }

    class ViewHolder{
        var cb: TextView? = null
    }
}
