/*
 * Renders a list of workflow nodes as a vertical timeline, numbered from the list size down to 1.
 * Each bind sets the connector line, the node header and its status styling. It then rebuilds the
 * node's form area from scratch, sending each form item by its type code to a helper that inflates
 * one row and appends it to llForm. Photo, video and type-116 rows get click handlers that open a
 * viewer, a route or another activity using the item's submitted value. The base adapter's no-data
 * and query hooks are empty, and needFooterView returns false.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.PrivatelyExcavateActivity
import cn.melrolin.tfblue.ui.homepage.SuspectedDischargesActivity
import cn.melrolin.tfblue.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.bean.homepage.DetailBean
import com.sellatra.commonlib.bean.homepage.FlowDetailType116Submit
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.files.OpenFileUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class FlowDetailAdapter : RecycleBaseAdapter<DetailBean.Nodes> {
    constructor(context: Context, datas: List<DetailBean.Nodes>) : super(context, datas)
    constructor(context: Context, datas: List<DetailBean.Nodes>, type: String) : super(context, datas, type)

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_flow_detail1, parent, false))
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        with(mHolder as ViewHolder) {
            val nodes = datas[position]
            // 处理左边的虚线和圆圈
            if (position == datas.size - 1) {// 虚线和圆圈终点位置控制
                // The last node ends the timeline: its spacer shrinks to 14dp and the dashed
                // connector is hidden by alpha 0, which keeps its layout space. Other rows get a
                // 40dp spacer and full alpha. Both branches set both values because holders are
                // reused.
                vMargin.layoutParams = LinearLayout.LayoutParams(dp2px(1f), dp2px(14f))
                rlDashedLine.alpha = 0f
            } else {
                vMargin.layoutParams = LinearLayout.LayoutParams(dp2px(1f), dp2px(40f))
                rlDashedLine.alpha = 1f
            }
            // 右边内容
            tvNodeId.text = (datas.size - position).toString()
            // The number set just before counts down: with 5 nodes, position 0 shows 5 and the
            // last position shows 1.
            tvNodeName.text = nodes.node_name
            // Statuses 0 and 1 hide the status tag. 2, 3 and 6 use the red-orange header gradient,
            // and 4, 5, 7 and 8 use the gray one. The header background is set only in those two
            // branches. Any other status leaves tag visibility and background as the reused holder
            // last had them.
            when (nodes.status) {
                0, 1 -> tvNodeStatus.visibility = View.GONE
                2, 3, 6 -> {
                    tvNodeStatus.visibility = View.VISIBLE
                    llTitle.setBackgroundResource(R.drawable.gradient_flow_detail_ff5152_ff950e_top_right_12)
                }
                4, 5, 7, 8 -> {
                    tvNodeStatus.visibility = View.VISIBLE
                    llTitle.setBackgroundResource(R.drawable.gradient_flow_detail_666666_999999_top_right_12)
                }
            }
            // The status text is set for every status, even when the tag is hidden.
            tvNodeStatus.text = nodes.status_text
            // Empty times fall back to 无. The handler shows 无 only when both department and user
            // are empty. If only one is empty, the other still shows next to the joining space.
            tvCreateTime.text = if (SysUtil.isStrEmpty(nodes.created_time)) "无" else nodes.created_time
            tvDealTime.text = if (SysUtil.isStrEmpty(nodes.deal_time)) "无" else nodes.deal_time
            tvName.text = if (SysUtil.isStrEmpty(nodes.department_name) && SysUtil.isStrEmpty(nodes.user_name)) "无" else "${nodes.department_name} ${nodes.user_name}"

            // 表单子布局
            llForm.removeAllViews()
            // The container is cleared on every bind because the holder is recycled. Without this,
            // rows from a previously bound node would stay and the new ones would be appended
            // after them.
            if (datas[position].forms.size == 0) {
                llForm.visibility = View.GONE
            } else {
                llForm.visibility = View.VISIBLE
                // Each form adds a subtitle row, then one row per item, in list order.
                for (forms in datas[position].forms) {// 大表单
                    addSubtitle(llForm, forms.name)
                    for (items in forms.items) {// 大表单中的选项
                        // Type codes map to builders: 101 short text, 102 long text, 103 photo,
                        // 114 video, 115 address, 116 linked activity. Any other type adds no row.
                        // The photo and video helpers take submit before name, the reverse of the
                        // text helpers.
                        when (items.type) {
                            101 -> addShortText(llForm, items.name, items.submit)
                            102 -> addLongText(llForm, items.name, items.submit)
                            103 -> addPhoto(llForm, items.submit, items.name)
                            114 -> addVideo(llForm, items.submit, items.name)
                            115 -> addAddress(llForm, items.name, items.submit)
                            116 -> addNewActivity(llForm, items.name, items.submit)
                        }
                    }
                }
            }
        }
    }

    override fun adapterSetNoData() {

    }

    override fun needFooterView(): Boolean = false

    override fun queryDataList() {

    }

    /**
     * Looks up each view once per inflated row. tvName here, and the tvTitle id used by the
     * helpers, come from com.sellatra.ocr.R rather than this module's R.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlDashedLine: RelativeLayout = itemView.findViewById(R.id.rlDashedLine)
        val llTitle: LinearLayout = itemView.findViewById(R.id.llTitle)
        val tvNodeId: TextView = itemView.findViewById(R.id.tvNodeId)
        val tvNodeName: TextView = itemView.findViewById(R.id.tvNodeName)
        val tvNodeStatus: TextView = itemView.findViewById(R.id.tvNodeStatus)
        val tvCreateTime: TextView = itemView.findViewById(R.id.tvCreateTime)
        val tvDealTime: TextView = itemView.findViewById(R.id.tvDealTime)
        val tvName: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvName)

        val llForm: LinearLayout = itemView.findViewById(R.id.llForm)


        /**
         * Spacer whose height bind switches between 14dp and 40dp.
         */
        val vMargin: View = itemView.findViewById(R.id.vMargin)
    }

    /**
     * Inflates with attachToRoot false so the parent's layout params apply, then adds the row
     * itself. The same pattern is used by every helper below.
     */
    private fun addSubtitle(layout: LinearLayout, title: String) {
        val subtitle = LayoutInflater.from(context).inflate(R.layout.item_flow_detail_subtitle, layout, false) as LinearLayout
        subtitle.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle).text = title
        layout.addView(subtitle)
    }

    private fun addShortText(layout: LinearLayout, title: String, value: String) {
        val shortTextLayout = LayoutInflater.from(context).inflate(R.layout.item_flow_detail_short_text, layout, false) as LinearLayout
        shortTextLayout.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle).text = title
        shortTextLayout.findViewById<TextView>(R.id.tvValue).text = value
        layout.addView(shortTextLayout)
    }

    private fun addLongText(layout: LinearLayout, title: String, value: String) {
        val longTextLayout = LayoutInflater.from(context).inflate(R.layout.item_flow_detail_long_text, layout, false) as LinearLayout
        longTextLayout.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle).text = title
        longTextLayout.findViewById<TextView>(R.id.tvValue).text = value
        layout.addView(longTextLayout)
    }

    /**
     * Splits a comma-separated submit into image entries: "a.jpg,b.jpg" gives two. A value without
     * a comma becomes a single entry, including an empty value.
     */
    private fun addPhoto(layout: LinearLayout, imgSubmit: String, imgTitle: String) {
        val photoLayout = LayoutInflater.from(context).inflate(R.layout.item_flow_detail_photo, layout, false) as LinearLayout
        val imageList = ArrayList<String>()
        if (imgSubmit.contains(",")) {
            val totalList = imgSubmit.split(",")
            imageList.addAll(totalList.map { it })
        } else {
            imageList.add(imgSubmit)
        }
        photoLayout.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle).text = imgTitle
        // The listener captures the list and passes it to FileUtils.showBigImg, or shows a toast
        // saying no image exists when the list is empty. Taps are dropped whenever
        // KayoUtils.isFirstClick() returns false.
        photoLayout.findViewById<TextView>(R.id.tvLook).setOnClickListener {
            if (!KayoUtils.isFirstClick()) return@setOnClickListener
            if (imageList.size == 0) {
                ToastUtils.showShort("当前暂无图片")
            } else {
                FileUtils.showBigImg(context, imageList)
            }
        }
        layout.addView(photoLayout)
    }

    private fun addVideo(layout: LinearLayout, videoUrl: String, videoTitle: String) {
        // Reuses the photo row layout, so a video row has the same title and view button.
        val videoTitleLayout = LayoutInflater.from(context).inflate(R.layout.item_flow_detail_photo, layout, false) as LinearLayout
        videoTitleLayout.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle).text = videoTitle
        videoTitleLayout.findViewById<TextView>(R.id.tvLook).setOnClickListener {
            if (!KayoUtils.isFirstClick()) return@setOnClickListener
            // An empty URL shows a toast saying no video exists and stops there.
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.showShort("当前暂无视频")
                return@setOnClickListener
            }
            if (SysUtil.isStrEmpty(videoUrl)) return@setOnClickListener
            // The submit is first passed through KayoUtils.getImgAddress. The result is checked
            // for .flv or .FLV anywhere in it, so a URL ending /clip.flv goes to the CatVideo
            // route wrapped in BlueSisterData. Any other URL goes to
            // OpenFileUtils.openVideoWebIntent.
            val url = KayoUtils.getImgAddress(videoUrl)
            if (url.contains(".flv") || url.contains(".FLV")) {
                ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", BlueSisterData(url, true))
            } else {
                OpenFileUtils.openVideoWebIntent(context, url)
            }
        }
        layout.addView(videoTitleLayout)
    }

    private fun addAddress(layout: LinearLayout, title: String, value: String) {
        // Uses the short-text row but shows only the last comma-separated part: "a,b,detail" shows
        // detail, and a value without a comma shows in full.
        val shortTextLayout = LayoutInflater.from(context).inflate(R.layout.item_flow_detail_short_text, layout, false) as LinearLayout
        shortTextLayout.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle).text = title
        val list = value.split(",")
        val size = list.size
        if (list.isEmpty()) return
        // 获取detail
        shortTextLayout.findViewById<TextView>(R.id.tvValue).text = list[size - 1]
        layout.addView(shortTextLayout)
    }

    private fun addNewActivity(layout: LinearLayout, title: String, submit: String) {
        // The row is added even when parsing yields null; it then shows only its title, with no
        // icon or click handler.
        val shortTextLayout = LayoutInflater.from(context).inflate(R.layout.item_flow_detail_short_text, layout, false) as LinearLayout
        shortTextLayout.findViewById<TextView>(com.sellatra.ocr.R.id.tvTitle).text = title
        val textView = shortTextLayout.findViewById<TextView>(R.id.tvValue)

        // Type 116 submits are JSON; an empty or malformed one shows no value. The value is shown with
        // an exclamation icon. Page 1 or 2 opens the matching activity with param, and any other
        // page makes the tap do nothing.
        val newActSubmit = try { Gson().fromJson(submit, FlowDetailType116Submit::class.java) } catch (e: JsonParseException) { null }
        // Inside run, value and page are read from the parsed submit. The click handler casts
        // context to Activity, so these taps need the adapter to be built with an Activity.
        newActSubmit?.run {
            textView.text = value
            textView.compoundDrawablePadding = dp2px(5f)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_exclamation), null)
            textView.setOnClickListener {
                when (page) {
                    1 -> SuspectedDischargesActivity.startAction(context as Activity, newActSubmit.param)
                    2 -> PrivatelyExcavateActivity.startAction(context as Activity, newActSubmit.param)
                    else -> {
                    }
                }
            }
        }
        layout.addView(shortTextLayout)
    }

}
