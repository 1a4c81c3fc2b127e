/*
 * Builds the rows of a check form, one per CheckItemSub, and renders each as a single-choice view,
 * a text field or a date field according to its type. getView reuses rows through ViewHolder tags
 * but rebuilds each row's input area on every bind. User answers are written straight into the
 * shared data list, and the OnCheckClick callback then receives the changed item. clickable1, set
 * through setClickable, decides whether the text and date fields open their editors.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melrolin.tfblue.R

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.videoPolling.CheckItemSub
import com.sellatra.commonlib.util.AndroidVersion
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.widget.BlueCheckCheckView
import com.sellatra.commonlib.widget.FlexBoxLayout
import com.sellatra.commonlib.widget.dialog.ProblemCheckNoticeDialog

import java.util.ArrayList

class GvCheckItem2Adapter(private val ctx: Context, private val data: ArrayList<CheckItemSub>, private val onCheckClick: OnCheckClick?) : BaseAdapter() {
    /**
     * The text and date fields read this when they are tapped. BlueCheckCheckView gets a copy when
     * a row is bound, so it only sees a change after the row is bound again.
     */
    var clickable1 = true

    interface OnCheckClick {
        fun onClick(data: CheckItemSub)
    }

    fun setClickable(clickable1: Boolean) {
        this.clickable1 = clickable1
    }

    class ViewHolder {
        var title: TextView? = null//标题
        var rootView00: LinearLayout? = null
        var rootView02: FlexBoxLayout? = null
    }

    override fun getCount() = data.size
    override fun getItem(position: Int): Any = data[position]
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView0 = convertView
        lateinit var holder: ViewHolder
        // A row is inflated only when there is no recycled view, and its holder is stored in the
        // view's tag so that later binds skip findViewById.
        if (convertView0 == null) {
            convertView0 = LayoutInflater.from(ctx).inflate(R.layout.item_video_patrol_grid2, parent, false)
            holder = ViewHolder()
            holder.title = convertView0!!.findViewById(R.id.title)
            holder.rootView00 = convertView0.findViewById(R.id.rootView00)
            holder.rootView02 = convertView0.findViewById(R.id.rootView02)
            convertView0.tag = holder
        } else holder = convertView0.tag as ViewHolder


        val sub = data[position]
        // Recycled rows still hold the input view of their previous item, so clearing first stops
        // views from piling up.
        holder.rootView00?.removeAllViews()
        //计数
        val count = data.size


        // Joining with an empty string always yields a non-null String, even if title is null.
        val title = "" + sub.title//问题标题
        val text = "<font color='#FFFFFF'><b>$title</b></font>  <font color='#F70D38'>*</font>"
        // Required items show the bold white title followed by a red asterisk through HTML. The
        // two-argument Html.fromHtml needs API 24, so older versions use the single-argument form.
        if (sub.required == 1) {
            holder.title?.text = if (AndroidVersion.hasNougat())
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) // for 24 api and more
            else
                Html.fromHtml(text) // or for older api

        } else holder.title?.text = title
        // Without a description, the icon is removed and the listener replaced, so a recycled row
        // doesn't keep the old item's icon or dialog. With one, tapping the title opens a
        // ProblemCheckNoticeDialog, and for that cast ctx must be an Activity.
        if (SysUtil.isStrEmpty(sub.desc)) {
            holder.title?.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            holder.title?.setOnClickListener{

            }
        } else {
            var drawable = ContextCompat.getDrawable(ctx, R.drawable.wj_ic_info)
            holder.title?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            holder.title?.setOnClickListener {
                ProblemCheckNoticeDialog(ctx as Activity, sub.desc).show()
            }
        }


        // Any type other than 1, 2 or 3 leaves the input area empty, so only the title shows.
        when (sub.type) {
            1 -> {//单选列表
                holder.rootView00?.addView(BlueCheckCheckView(ctx, data[position],clickable1) {
                    onCheckClick?.onClick(sub)
                })
            }
            2 -> {//文字输入框
                val view = TextView(ctx)
                // An empty value shows the placeholder in grey, and a filled value shows in white.
                view.setTextColor(if (sub.value.isEmpty()) KayoUtils.getColor(R.color.dark_grey_lite) else KayoUtils.getColor(R.color.white))
                view.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(23), DensityUtils.dp2px(20))
                view.text = if (sub.value.isEmpty()) "请输入" else sub.value

                // sub.value is overwritten with the trimmed input only on confirm, which also
                // updates the shown text and fires the callback. Cancelling leaves the value
                // unchanged.
                view.setOnClickListener {
                    if(!clickable1)return@setOnClickListener
                    val textInput = EditText(ctx)
                    textInput.hint = "请输入"
                    textInput.setPadding(DensityUtils.dp2px(20),
                        DensityUtils.dp2px(10), DensityUtils.dp2px(23), DensityUtils.dp2px(20))
                    textInput.setText(sub.value ?: "")
                    AlertDialog.Builder(ctx).setTitle(sub.title ?: "请输入").setView(textInput).setNegativeButton("取消", null).let {
                        it.setPositiveButton("确认") { _, _ ->
                            sub.value = textInput.text.toString().trim() // 文字输入框
                            view.text = sub.value
                            onCheckClick?.onClick(sub)
                        }
                        it.show()
                    }
                }
                holder.rootView00?.addView(view)
            }
            3 ->{
                val view = TextView(ctx)
                // A value counts as a chosen date only when it is longer than 8 characters. A
                // 10-character yyyy-MM-dd value shows in white, and anything shorter shows the
                // grey placeholder.
                view.setTextColor(if (sub.value.length>8) KayoUtils.getColor(R.color.white) else KayoUtils.getColor(R.color.dark_grey_lite))
                view.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(23), DensityUtils.dp2px(20))
                view.text = if (sub.value.length>8)  sub.value else  "请选择时间"
                view.setOnClickListener {
                    if(!clickable1)return@setOnClickListener
                    // The picker shows only year, month and day and allows dates up to the end of
                    // today. It starts at the stored date with " 00:00:00" appended, or at the
                    // current time when no date is stored.
                    KayoTimePicker(ctx)   //日期选择器
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
                        .setMaxTime(TimeUtils.getTodayEnd())//可选时间设置
                        .setStartTime(if (sub.value.length>8)  sub.value + " 00:00:00" else TimeUtils.getNowTimeString())//可选时间起点
                        .setEndTime("2030-12-21 12:12:12")
                        .setShowEndTime(false)
                        .showWeek(false)//隐藏周几的显示
                        .setTitle("请选择日期")
                        .setOnTimeResult(object : KayoTimePicker.TimeResult {
                            // Cancelling still notifies the callback, with the item unchanged.
                            override fun onCancel(startTime: String?, endTime: String?) {

                                onCheckClick?.onClick(sub)
                            }

                            override fun onTime(startTime: String?, endTime: String?) {
                                // substring(0, 10) keeps the first 10 characters, the length of a
                                // yyyy-MM-dd date, so the stored value fits the date-plus-time
                                // start string built above. A null startTime falls back to the
                                // current time.
                                sub.value = (startTime ?: TimeUtils.getNowTimeString()).substring(0, 10)
                                view.text = sub.value
                                view.setTextColor(KayoUtils.getColor(if (sub.value.length>8)  R.color.white else R.color.dark_grey_lite))
                                onCheckClick?.onClick(sub)
                            }
                        }).show()

                }
                holder.rootView00?.addView(view)
            }
        }

        // convertView0 is non-null here, since it was either recycled or inflated above.
        return convertView0
    }
}
