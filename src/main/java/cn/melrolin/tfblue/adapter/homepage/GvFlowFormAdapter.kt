/*
 * Backs a photo grid that shows each PhotoData entry with a delete marker and, while fewer than
 * five photos are present, one trailing add cell. getCount decides whether that add cell exists,
 * and getView treats the position equal to data.size as the add cell. Cells are recycled through a
 * ViewHolder kept in the view tag. Binding is skipped while the parent MyGridView reports a
 * measure pass.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.widget.MyGridView

import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.HttpTools

import java.util.ArrayList

class GvFlowFormAdapter(
    private val ctx: Context,
    private val data: ArrayList<PhotoData>
) : BaseAdapter() {

    /**
     * Caches the three child views of one inflated cell, so a recycled cell skips the findViewById
     * lookups.
     */
    class ViewHolder {
        var ivImg: ImageView? = null
        var ivDel: ImageView? = null
        var ivAdd: ImageView? = null
    }

    override fun getItem(position: Int): Any = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    // One extra cell for the "add" button while fewer than five photos are present
    override fun getCount(): Int = if (data.size < 5) data.size + 1 else data.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx)
                .inflate(R.layout.item_flow_form_photo_img, parent, false)
            holder = ViewHolder()
            holder.ivImg = convertView!!.findViewById(R.id.ivImg)
            holder.ivAdd = convertView.findViewById(R.id.ivAdd)
            holder.ivDel = convertView.findViewById(R.id.ivDel)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Returns the cell unbound while the grid reports a measure pass, so images load only on
        // real layout passes. The cast also requires the parent to be a MyGridView.
        if ((parent as MyGridView).isOnMeasure) {
            return convertView
        }
        // With three photos, getCount is 4 and position 3 equals data.size, so that cell becomes
        // the add cell: dashed placeholder shown, delete marker hidden.
        if (data.size == position) {
            holder.ivDel?.visibility = View.GONE
            holder.ivAdd?.visibility = View.VISIBLE
            holder.ivImg?.setImageResource(R.drawable.circular_dashed_dddddd_4)
        } else {
            holder.ivDel?.visibility = View.VISIBLE
            holder.ivAdd?.visibility = View.GONE

            val p = data[position].path
            // Paths that FileUtils.cloudImg accepts are loaded by a URL built through
            // HttpTools.getImgUrlLite; all other paths are loaded as local file paths.
            if (FileUtils.cloudImg(p)) {
                FileUtils.showBitmapByUrl(HttpTools.getImgUrlLite(p), ctx, holder.ivImg)
            } else {
                FileUtils.showBitmapByPath(p, ctx, holder.ivImg)
            }
        }
        return convertView
    }

}
