/*
 * Binds night-work vehicle records into RecyclerView rows through the RecycleBaseAdapter hooks.
 * Binding fills the plate, area, site and time text and builds one styled tag view per remark
 * string. It hides the company line when there is no transport name and loads a thumbnail with
 * Glide. Tapping the thumbnail opens every image listed in the pipe-separated pics field in a
 * viewer. Because rows are recycled, each bind resets the tag container, the company visibility
 * and the image, so no state from an earlier record remains.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.bumptech.glide.Glide
import com.sellatra.commonlib.bean.homepage.NightWorkDetailBean
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class NightWorkDetailAdapter : RecycleBaseAdapter<NightWorkDetailBean.DataInfo> {
    constructor(context: Context, datas: MutableList<NightWorkDetailBean.DataInfo>) : super(
        context,
        datas
    )

    constructor(context: Context, datas: MutableList<NightWorkDetailBean.DataInfo>, type: String) : super(
        context,
        datas,
        type
    )

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_night_work_detail, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val bean = datas[position]

        // Plate, area, site and time each pass 无 to WjDataUtils.getData as the text to use when
        // the field has no value.
        holder.tvCarNum.text = WjDataUtils.getData(bean.car_num, "无")
        // Cleared first because the holder may be recycled. Without this, tags from earlier
        // records would pile up ahead of the new ones.
        holder.llType.removeAllViews()
        if (bean.remark.isNotEmpty()) {
            // Each remark becomes its own TextView with 11sp text, 4dp by 2dp padding and a 5dp
            // left margin that spaces it from the previous tag.
            for (content in bean.remark) {
                val textView = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(dp2px(5F), 0, 0, 0)
                textView.layoutParams = layoutParams
                textView.text = content
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
                textView.setPadding(dp2px(4F), dp2px(2F), dp2px(4F), dp2px(2F))
                // A remark containing the character 非 gets the first text color and background
                // pair; every other remark gets the second pair.
                if (content.contains("非")) {
                    textView.setTextColor(Color.parseColor("#FF5051"))
                    textView.setBackgroundResource(R.drawable.circular_10ff5051_2)
                } else {
                    textView.setTextColor(Color.parseColor("#094EC0"))
                    textView.setBackgroundResource(R.drawable.circular_101e6ff4_2)
                }
                holder.llType.addView(textView)
            }
        }
        holder.tvAddress.text = WjDataUtils.getData(bean.area_name, "无")

        // The whole company row collapses when transport_name is null or empty, instead of showing
        // an empty label.
        if (TextUtils.isEmpty(bean.transport_name)) {
            holder.llCompanyName.visibility = View.GONE
        } else {
            holder.llCompanyName.visibility = View.VISIBLE
            holder.tvCompanyName.text = bean.transport_name
        }

        holder.tvSiteName.text = WjDataUtils.getData(bean.building_name, "无")
        holder.tvTime.text = WjDataUtils.getData(bean.create_time, "无")
        // The thumbnail comes from pic, while the viewer uses pics. A row can therefore show a
        // thumbnail yet ignore taps, or the reverse.
        if (!TextUtils.isEmpty(bean.pic)) {
            Glide.with(context)
                .load(KayoUtils.getImgAddress(bean.pic))
                .into(holder.ivCarPhoto)
        } else {
            // Clearing both the Glide request and the drawable stops a recycled row from showing
            // the previous record's photo or receiving its late-finishing load.
            Glide.with(context).clear(holder.ivCarPhoto)
            holder.ivCarPhoto.setImageDrawable(null)
        }
        holder.ivCarPhoto.setOnClickListener {
            // Taps do nothing when pics is null or empty.
            if (TextUtils.isEmpty(bean.pics)) return@setOnClickListener
            val list = arrayListOf<String>()
            // For example, pics of a.jpg|b.jpg gives two entries, each passed through
            // KayoUtils.getImgAddress before the viewer opens.
            bean.pics.split("|").forEach {
                list.add(KayoUtils.getImgAddress(it))
            }
            FileUtils.showBigImg(context, list)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCarNum = itemView.findViewById<TextView>(R.id.tvCarNum)
        val llType = itemView.findViewById<LinearLayout>(R.id.llType)
        val tvAddress = itemView.findViewById<TextView>(R.id.tvAddress)
        val llCompanyName = itemView.findViewById<LinearLayout>(R.id.llCompanyName)
        val tvCompanyName = itemView.findViewById<TextView>(R.id.tvCompanyName)
        val tvSiteName = itemView.findViewById<TextView>(R.id.tvSiteName)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val ivCarPhoto = itemView.findViewById<ImageView>(R.id.ivCarPhoto)
    }
}
