/*
 * Bottom popup for picking a start time, and an end time when one is supplied. Each time uses a
 * wheel picker embedded in the popup's own layout. Both pickers are built and shown from the
 * constructor. Each scroll writes the chosen date back into startDate or endDate and refreshes the
 * label above the wheel. Confirm checks the order of the two dates before it calls the listener.
 * darken dims the host activity's window, and dismissing the popup restores full opacity.
 */
package cn.melrolin.tfblue.util.time

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.melrolin.tfblue.R

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.sellatra.commonlib.util.DateTimeUtil

import java.util.Calendar
import java.util.Date

/**
 * 开始结束时间选择
 */
class TimeStartEndPopupWindow(
    private val ctx: Context,
    private var startDate: Date,
    private var endDate: Date?,
    private val format: String,
    private val listener: OnTimeSelectListener
) : PopupWindow(ctx) {
    /**
     * The cast ties this popup to an Activity context: any other Context throws when the popup is
     * constructed.
     */
    private val window: Window = (ctx as Activity).window
    private var tvStart: TextView? = null
    private var tvEnd: TextView? = null
    private lateinit var tpStart: TimePickerBuilder
    private lateinit var tpEnd: TimePickerBuilder
    /**
     * Sets the activity window to 40% opacity and returns this so it can be chained before
     * showing. The dismiss listener in initView sets the opacity back to 1.
     */
    fun darken(): TimeStartEndPopupWindow {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        return this
    }

    interface OnTimeSelectListener {
        /**
         * endDate is null exactly when the popup was built without an end date.
         */
        fun confirm(startDate: Date, endDate: Date?)
    }

    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.popup_time_start_end, null)
        val rlStart = view.findViewById<RelativeLayout>(R.id.rlStart)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvTop = view.findViewById<TextView>(R.id.tvTop)
        val tvBottom = view.findViewById<TextView>(R.id.tvBottom)
        val rlEnd = view.findViewById<RelativeLayout>(R.id.rlEnd)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        // Read once at construction. It decides the layout and whether confirm compares the two
        // dates. tpEnd is initialized only when this is true.
        val haveEnd = endDate != null
        var startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        // The null select listener means dates are only taken from the change listener below. Each
        // setType flag turns on a wheel when format holds that pattern, and the check is
        // case-sensitive. For example, "yyyy-MM-dd HH:mm" turns on year, month, day, hour and
        // minute, but not seconds.
        tpStart = TimePickerBuilder(ctx, null)
            .setType(
                booleanArrayOf(
                    format.contains("yyyy"),
                    format.contains("MM"),
                    format.contains("dd"),
                    format.contains("HH"),
                    format.contains("mm"),
                    format.contains("ss")
                )
            )
            .setDecorView(rlStart)
            .setDate(startCalendar)
            .setContentTextSize(14)
            .setLabel("年", "月", "日", "点", "分", "秒")
            .setOutSideCancelable(false) //点击外部不消失
            .setLayoutRes(R.layout.item_custom_time_picker) {
                // Keeps the label from the custom picker layout so the change listener can rewrite
                // it after each scroll.
                tvStart = it.findViewById<TextView>(R.id.tvTime)
                tvStart?.setTextColor(Color.parseColor("#1E6FF4"))
                tvStart?.text = "${
                    DateTimeUtil.time2str(
                        "MM月dd日HH时mm分ss秒",
                        startDate.time
                    )
                } ${DateTimeUtil.getWeekFormDate(startDate)}"

            }
            .setTimeSelectChangeListener {
                // Storing every scroll means confirm always sees the wheel's current value without
                // reading the picker.
                startDate = it
                tvStart?.text =
                    DateTimeUtil.time2str(
                        "MM月dd日HH时mm分ss秒",
                        startDate.time
                    ) + " " + DateTimeUtil.getWeekFormDate(
                        startDate
                    )
            }
        // Because setDecorView targets rlStart, the picker is drawn inside the popup's own view.
        tpStart.build().show()
        if (haveEnd) {
            startCalendar = Calendar.getInstance()
            // Reuses startCalendar to seed the end picker. endDate is only ever reassigned to a
            // picked date, so it stays non-null in this branch.
            startCalendar.time = endDate!!
            tpEnd = TimePickerBuilder(ctx, null)
                .setType(
                    booleanArrayOf(
                        format.contains("yyyy"),
                        format.contains("MM"),
                        format.contains("dd"),
                        format.contains("HH"),
                        format.contains("mm"),
                        format.contains("ss")
                    )
                )
                .setDecorView(rlEnd)
                .setDate(startCalendar)
                .setContentTextSize(14)
                .setLabel("年", "月", "日", "点", "分", "秒")
                .setOutSideCancelable(false) //点击外部不消失
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setLayoutRes(R.layout.item_custom_time_picker) {
                    tvEnd = it.findViewById<TextView>(R.id.tvTime)
                    tvEnd?.setTextColor(Color.parseColor("#FF9117"))
                    tvEnd?.text = "${
                        DateTimeUtil.time2str(
                            "MM月dd日HH时mm分ss秒",
                            endDate!!.time
                        )
                    } ${DateTimeUtil.getWeekFormDate(endDate!!)}"

                }
                .setTimeSelectChangeListener {
                    endDate = it
                    tvEnd?.text =
                        DateTimeUtil.time2str(
                            "MM月dd日HH时mm分ss秒",
                            it.time

                        ) + " " + DateTimeUtil.getWeekFormDate(it)
                }
            tpEnd.build().show()
        } else {
            // Without an end date, the labels are reworded and tvBottom is hidden with INVISIBLE,
            // so it still keeps its space.
            tvHint.text = "请选择结束时间"
            tvTop.text = "结束时间"
            tvBottom.visibility = View.INVISIBLE
        }

        // 设置弹出窗体的View
        contentView = view
        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体可点击
        isFocusable = true

        // Focusable plus no outside dismissal means only tvCancel, tvConfirm or the back key close
        // the popup.
        isOutsideTouchable = false
        // 设置弹出窗体的背景
        setBackgroundDrawable(ctx.getDrawable(R.drawable.circular_ffffff_top_15))
        // Runs on every dismiss, including from cancel and confirm, and undoes darken.
        setOnDismissListener {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            if (haveEnd) {
                when {
                    // The check is strict, so equal times pass. For example, a start of 10:00 and
                    // an end of 09:30 is rejected, while 10:00 and 10:00 reaches the listener.
                    startDate.time > endDate!!.time -> {
                        Toast.makeText(
                            ctx,
                            "起始日期不能大于结束日期",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The popup stays open, and the start date is handed to tpEnd's setDate.
                        val check = Calendar.getInstance()
                        check.time = startDate
                        tpEnd.setDate(check)
                    }
                    else -> {
                        listener.confirm(startDate, endDate!!)
                        dismiss()
                    }
                }
            } else {
                // Only the start date is reported when there is no end picker.
                listener.confirm(startDate, null)
                dismiss()
            }
        }
    }
}
