/*
 * Shows a grid of photo cells followed by a screenshot-button cell. Positions below data.size load
 * the photo at that index, either from a remote URL or from a local path, depending on
 * FileUtils.cloudImg. The cell at position data.size shows the screenshot icon with its delete
 * icon hidden. The isShowDel flag decides whether photo cells show their delete icon. The parent
 * must be a MyGridView, and cells are not bound while it is measuring.
 */
package cn.melrolin.tfblue.adapter.smartBlue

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

class GvMarkShotAdapter(private val ctx: Context, private val data: ArrayList<PhotoData>) : BaseAdapter() {
    private var isShowDel = true

    /**
     * The flag is read only in getView, so visible cells change only after the adapter redraws.
     */
    fun setIsShowDel(isShowDel: Boolean) {
        this.isShowDel = isShowDel
    }

    // One extra cell for the screenshot button until five photos are present
    override fun getCount(): Int {
        // With 3 photos the count is 4 and position 3 is the button; with exactly 5 the count is 5
        // and no button appears; any other size, including more than 5, still adds one cell.
        return if (data.size == 5) data.size else data.size + 1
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
            view = LayoutInflater.from(ctx).inflate(R.layout.item_video_patrol_mark, parent, false)
            holder = ViewHolder()
            holder.ivImg = view.findViewById(R.id.ivImg)
            holder.ivDel = view.findViewById(R.id.ivDel)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // While the grid measures, the view is returned unbound, so no image is loaded for
        // measure-only calls.
        if ((parent as MyGridView).isOnMeasure) return view
        // Set before the branch because the button cell below overrides it to hidden.
        holder.ivDel?.visibility = if (isShowDel) View.VISIBLE else View.GONE
        if (position != data.size) {
            val imgPath = data[position].path
            // The path decides the source: remote paths go through HttpTools.getImgUrlLite, and
            // all others load from the file path.
            if (FileUtils.cloudImg(imgPath)) {
                FileUtils.showBitmapByUrl(HttpTools.getImgUrlLite(imgPath), ctx, holder.ivImg)
            } else {
                FileUtils.showBitmapByPath(imgPath, ctx, holder.ivImg)
            }
        } else {
            holder.ivImg?.setImageResource(R.drawable.icon_video_patrol_screen_shot)
            holder.ivDel?.visibility = View.GONE
        }
        return view
    }

    class ViewHolder {
        var ivImg: ImageView? = null
        var ivDel: ImageView? = null
    }
}
