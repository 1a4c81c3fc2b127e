/*
 * Builds one grid cell per CheckItemSub: a title line plus a container whose content is chosen by
 * the item's type. getView reuses a recycled view through the ViewHolder stored in its tag, or
 * inflates a new one, then empties the container and rebuilds it for the current item. Type 1 adds
 * a BlueCheckCheckView built from the item, types 2 and 3 add a padded TextView showing either the
 * value or a prompt, and any other type leaves the container empty. When the item has a
 * description, tapping the title opens a ProblemCheckNoticeDialog, which needs the context to be
 * an Activity.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.videoPolling.CheckItemSub
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.widget.BlueCheckCheckView
import com.sellatra.commonlib.widget.FlexBoxLayout
import com.sellatra.commonlib.widget.dialog.ProblemCheckNoticeDialog

import java.util.ArrayList

/**
 * The adapter reads the passed list directly, so changes to it appear only after the adapter is
 * told to redraw; ctx is cast to Activity when a title with a description is tapped.
 */
class GvCheckItemShowAdapter(private val ctx: Context, private val data: ArrayList<CheckItemSub>, private val onBackClick: OnBackClick) : BaseAdapter() {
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
            view = LayoutInflater.from(ctx).inflate(R.layout.item_video_patrol_grid2, parent, false)
            holder = ViewHolder()
            holder.title = view.findViewById(R.id.title)
            holder.rootView00 = view.findViewById(R.id.rootView00)
            holder.rootView02 = view.findViewById(R.id.rootView02)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val sub = data[position]

        // A recycled view still holds the widget added for its previous item, so without this call
        // widgets would pile up in the container on each bind.
        holder.rootView00?.removeAllViews()
        holder.title?.text = "" + sub.title

        // An empty description removes every compound drawable from the title; otherwise a tap on
        // the title shows the description in the dialog.
        if (SysUtil.isStrEmpty(sub.desc)) {
            holder.title?.setCompoundDrawables(null, null, null, null)
        } else {
            holder.title?.setOnClickListener {
                ProblemCheckNoticeDialog(ctx as Activity, sub.desc).show()
            }
        }
        when (sub.type) {
            1 -> {
                // data[position] is the same element as sub, handed to the check widget together
                // with the true flag.
                val checkView = BlueCheckCheckView(ctx, data[position],true)
                holder.rootView00?.addView(checkView)
            }
            2 -> {
                val textView = TextView(ctx)
                // Colour and text both depend on whether the value is empty: a non-empty value is
                // shown in white, and an empty one shows the prompt in the grey colour.
                textView.setTextColor(
                        if (sub.value.isNotEmpty()) KayoUtils.getColor(R.color.white) else KayoUtils.getColor(R.color.dark_grey_lite)
                )
                // Padding is given in dp and converted to pixels as left 20, top 10, right 23,
                // bottom 20.
                textView.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(23), DensityUtils.dp2px(20))
                textView.text = if (sub.value.isNotEmpty()) {
                    sub.value
                } else {
                    "请输入"
                }
                holder.rootView00?.addView(textView)
            }
            3 -> {
                val textView = TextView(ctx)
                // For type 3, a value counts as set only when it is longer than 8 characters: an
                // 8-character value still shows the time prompt in grey, while a 9-character value
                // is shown in white.
                textView.setTextColor(
                        if (sub.value.length > 8) KayoUtils.getColor(R.color.white) else KayoUtils.getColor(R.color.dark_grey_lite)
                )
                textView.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(23), DensityUtils.dp2px(20))
                textView.text = if (sub.value.length > 8) {
                    sub.value
                } else {
                    "请选择时间"
                }
                holder.rootView00?.addView(textView)
            }
        }

        return view
    }

    /**
     * Holds the views looked up once at inflation; the fields are nullable, so each use goes
     * through a safe call and a missing view is skipped.
     */
    class ViewHolder {
        var title: TextView? = null
        var rootView00: LinearLayout? = null
        var rootView02: FlexBoxLayout? = null
    }

    /**
     * Single no-argument callback; the adapter takes an instance in its constructor.
     */
    interface OnBackClick {
        fun onClick()
    }
}
