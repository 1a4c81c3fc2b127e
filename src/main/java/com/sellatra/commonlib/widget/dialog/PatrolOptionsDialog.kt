/*
 * Presents a bottom sheet of patrol options and passes the tapped OptionsEnum to the listener
 * before dismissing. The type argument chooses the list. For any value but 1, rows come from
 * authorization checks; type 1 lists every OptionsEnum entry whose optionId is above 100. show
 * computes that type 1 list first, and when it holds a single entry it selects that entry directly
 * instead of displaying the sheet. Rows are built in onCreate during the first real show.
 */
package com.sellatra.commonlib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.sellatra.commonlib.R
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.extension.dp2px

class PatrolOptionsDialog(private val ctx: Activity,
                          private val onSelectListener: OnPatrolOptionsSelectListener
                          , private val type: Int = 0) : Dialog(ctx, R.style.ActionSheetDialogStyle) {

    interface OnPatrolOptionsSelectListener {
        fun select(option: OptionsEnum)
    }

    /**
     * optionName is the row label, and an optionId above 100 puts an entry in the type 1 list.
     */
    enum class OptionsEnum(val optionName: String, val optionId: Int, var id: Int) {
        PATROL_IMPORTANT_SITE("巡检重点工地", 4, 4),
        PATROL_SITE("巡检工地", 1, 1),
        PATROL_ROAD("巡检道路", 2, 2),
        PATROL_GREENBELTS("巡检绿化带", 3, 3),
        PATROL_NOW_VIDEO("现场巡检", 5, 5),
        PATROL_FOOD("餐饮", 101, 6),
        PATROL_CAR("汽修厂", 102, 7)
    }

    enum class OptionsEnum2(val optionName: String, val optionId: Int, var id: Int) {
        PATROL_CAR("汽修厂", 102, 7),
        PATROL_SITE2("工地", 103, 1),
        PATROL_PARK("停车场", 104, 8)
    }

    /**
     * Refilled on each show with the entries the type 1 list would contain. It is read only to
     * decide whether to skip displaying the sheet.
     */
    val oes = ArrayList<OptionsEnum>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        setViewLocation()
        // Back press is disabled here and outside taps in initDialog, so only the cancel row or an
        // option tap closes the sheet.
        setCancelable(false)
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_patrol_options, null)
        val llOptions = view.findViewById<LinearLayout>(R.id.llOptions)
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        setContentView(view)
        setCanceledOnTouchOutside(false)
        // Each option appears only if AuthUtils.hasAuth grants its TFBAuthEnum entry, and the
        // options appear in this fixed order.
        if (type != 1) {
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthBlue_PATROL_IMPORTANT_SITE)) {
                addOption(llOptions, OptionsEnum.PATROL_IMPORTANT_SITE, true)
            }
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthBlue_PATROL_SITE)) {
                addOption(llOptions, OptionsEnum.PATROL_SITE)
            }

            if (AuthUtils.hasAuth(TFBAuthEnum.AuthBlue_PATROL_ROAD)) {
                addOption(llOptions, OptionsEnum.PATROL_ROAD)
            }
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthBlue_PATROL_GREENBELTS)) {
                addOption(llOptions, OptionsEnum.PATROL_GREENBELTS)
            }
        }


        // Iterates in declaration order, so type 1 rows appear in the order OptionsEnum lists
        // them.
        for (oe in OptionsEnum.values()) {
            if (oe.optionId > 100 && type == 1) {
                addOption(llOptions, oe)
            }
        }
    }

    override fun show() {
        oes.clear()
        for (oe in OptionsEnum.values()) {
            if (oe.optionId > 100 && type == 1) {
                oes.add(oe)
            }
        }

        // With exactly one candidate, the choice is reported at once and the sheet is never
        // displayed. Otherwise the normal show runs onCreate, which builds the rows.
        if (type == 1 && oes.size == 1) {
            onSelectListener.select(oes[0])
            dismiss()
        } else {
            super.show()
        }
    }

    private fun addOption(ll: LinearLayout, option: OptionsEnum, colorBlue: Boolean = false) {
        val tvOption = TextView(ctx)
        tvOption.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvOption.setBackgroundColor(Color.WHITE)
        tvOption.gravity = Gravity.CENTER
        tvOption.setPadding(dp2px(20f), dp2px(20f), dp2px(20f), dp2px(20f))
        tvOption.setTextColor(Color.parseColor("#333333"))
        tvOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        tvOption.text = option.optionName
        tvOption.setOnClickListener {
            onSelectListener.select(option)
            dismiss()
        }
        ll.addView(tvOption)
        // Each row is followed by a 1dp light divider.
        val vLine = View(ctx)
        vLine.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1f))
        vLine.setBackgroundColor(Color.parseColor("#F6F6F6"))
        ll.addView(vLine)
    }

    private fun setViewLocation() {
        // Sets x to 0 and y to the screen height with full width and content height, then applies
        // the edited window attributes.
        val window = window!!
        val lp = window.attributes
        lp.x = 0
        lp.y = DeviceInfo.screenHeight
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        onWindowAttributesChanged(lp)
    }


}
