/*
 * Builds a popup that lets the user pick one option, with radio buttons, or several, with
 * checkboxes, from a list of id/name pairs. setupView fills the mode's container with a 1dp
 * divider before each option and pre-checks options whose name is in selectValue. confirm()
 * gathers the checked options, refuses an empty choice with a toast, and passes the whole list to
 * listener. It passes the first choice to listener2 only when it was not already selected. The
 * three companion factories differ only in which listener they supply and how option ids are made.
 */
package com.sellatra.commonlib.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener2
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.databinding.PopupSelectValueBinding
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.extension.dp2px

import java.io.Serializable
import java.util.ArrayList

/**
 * @描述 选择弹窗
 */

class SelectValuePopupWindow(val ctx: Context, val title: String, val data: ArrayList<OptionEntity>,
                             val selectValue: List<String>, val isMore: Boolean,
                             val listener: CommonConfirmCancelListener?,
                             val listener2: CommonConfirmCancelListener2?) : PopupWindow(ctx) {

    init {
        setupView()
    }

    /**
     * These lateinit fields have no initializer, so assigning them in setupView from the init
     * block above is not undone later in construction.
     */
    private lateinit var llMore: LinearLayout
    private lateinit var rgOnly: RadioGroup
    private fun setupView() {
        val contentView = View.inflate(ctx, R.layout.popup_select_value, null)
        contentView.tag = "layout/popup_select_value_0"
        val binding = DataBindingUtil.bind<PopupSelectValueBinding>(contentView)
        binding?.vm = this
        contentView.findViewById<RelativeLayout>(R.id.rbRoot).setOnClickListener { dismiss() }
        // An empty listener makes the inner panel clickable, so taps on it are consumed there and
        // only taps outside it reach rbRoot and dismiss the popup.
        contentView.findViewById<LinearLayout>(R.id.rbRoot2).setOnClickListener {}
        llMore = contentView.findViewById(R.id.llMore)
        rgOnly = contentView.findViewById(R.id.rgOnly)

        width = DeviceInfo.screenWidth
        // For example, 2000 px screen height minus an 80 px status bar and a 120 px navigation bar
        // gives 1800 px, and the list area is limited to 900 px.
        val deviceHeight = DeviceInfo.screenHeight - BaseViewUtils.getStatusBarHeight(ctx) - BaseViewUtils.getNavigationBarHeight(ctx)
        height = deviceHeight
        contentView.findViewById<RelativeLayout>(R.id.rlLimitHeight).layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (deviceHeight / 2))
        setBackgroundDrawable(null)
        isOutsideTouchable = false
        isFocusable = true
        isTouchable = true
        setContentView(contentView)
        // Only the container for the current mode is cleared, so the container for the other mode
        // keeps whatever its layout holds.
        if (isMore) {
            llMore.removeAllViews()
        } else {
            rgOnly.removeAllViews()
        }
        data.forEach {
            if (isMore) {
                llMore.addView(View(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1f))
                    setBackgroundColor(Color.parseColor("#FAFAFA"))
                })
                llMore.addView(CheckBox(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setPadding(dp2px(32f), dp2px(18f), dp2px(32f), dp2px(18f))
                    buttonDrawable = null
                    setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtil.getDrawable(R.drawable.select_rb_ring, ctx), null)
                    // The option id is stored as a String tag, which confirm() casts back with as
                    // String.
                    tag = it.id
                    text = it.name
                    textSize = 15f
                    setTextColor(GlobalUtil.getColor(R.color.select_333333_1e6ff4, ctx))
                    // Preselection matches by display name, not by id.
                    if (selectValue.contains(it.name)) isChecked = true
                })
            } else {
                rgOnly.addView(View(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1f))
                    setBackgroundColor(Color.parseColor("#FAFAFA"))
                })
                val button = RadioButton(ctx).apply {
                    layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setPadding(dp2px(32f), dp2px(18f), dp2px(32f), dp2px(18f))
                    buttonDrawable = null
                    setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtil.getDrawable(R.drawable.select_rb_tick, ctx), null)
                    tag = it.id
                    text = it.name
                    textSize = 15f
                    setTextColor(GlobalUtil.getColor(R.color.select_333333_1e6ff4, ctx))
                }
                // RadioGroup assigns an id to the button when it is added
                rgOnly.addView(button)
                // Since RadioGroup is exclusive, if several names match selectValue only the last
                // matching button stays checked.
                if (selectValue.contains(it.name)) rgOnly.check(button.id)
            }
        }
    }

    /**
     * Collects the checked options, using type checks to skip the divider views. In single mode
     * this yields at most one entry.
     */
    fun confirm() {
        val list = ArrayList<OptionEntity>()
        if (isMore) {
            // 多选
            for (i in 0 until llMore.childCount) {
                val view = llMore.getChildAt(i)
                if (view is CheckBox && view.isChecked) {
                    list.add(OptionEntity(view.tag as String, view.text.toString()))
                }
            }
        } else {
            // 单选
            for (j in 0 until rgOnly.childCount) {
                val view = rgOnly.getChildAt(j)
                if (view is RadioButton && view.isChecked) {
                    list.add(OptionEntity(view.tag as String, view.text.toString()))
                }
            }
        }
        if (list.isEmpty()) {
            ToastUtils.showShort("请选择后确定")
            return
        }
        // listener gets every checked option, in display order.
        listener?.confirm(list)
        if (!SysUtil.isListEmpty(list)) {
            // Finds the first choice's position in data by id. If it is found, changed is true
            // only when its name was not preselected. If it is not found, index ends at data.size
            // and changed stays true. Example: with ids "1","2","3" and "2" chosen, index is 1,
            // and no callback follows if its name was already in selectValue.
            val real = list[0]
            // index of the first selection in data, or data.size if it is not there
            var index = 0
            var changed = true
            while (index < data.size) {
                if (SysUtil.equals(data[index].id, real.id)) {
                    changed = !selectValue.contains(real.name)
                    break
                }
                index++
            }
            // The safe call skips evaluating its arguments when listener2 is null, so ids from
            // show() are never parsed. With listener2 set, each id must parse as an Int.
            if (changed) listener2?.confirm(index, IdName(real.id.toInt(), real.name))
        }
        popupDismiss()
    }

    fun popupDismiss() = dismiss()

    class OptionEntity(val id: String, val name: String) : Serializable {

    }

    companion object {

        /**
         * Multi-result form with no listener2, so the id comparison in confirm() only decides
         * whether a callback is skipped. It also does not dim the background.
         */
        fun show(ctx: Context, title: String?, data: ArrayList<OptionEntity>, selectValue: List<String>?, isMore: Boolean, listener: CommonConfirmCancelListener) {
            val popupWindow = SelectValuePopupWindow(ctx, title
                    ?: "请选择", data, selectValue?:ArrayList(), isMore, listener, null)
            popupWindow.showAtLocation((ctx as Activity).window.decorView, Gravity.TOP, 0, 0)
        }

        fun show2(ctx: Context, title: String?, data: List<IdName>, selectValue: List<String>?, isMore: Boolean, listener: CommonConfirmCancelListener2) {
            val list = ArrayList<OptionEntity>()
            // Ids come from each IdName's own id, so listener2 receives the original id back.
            if (!SysUtil.isListEmpty(data)) data.forEach { list.add(OptionEntity(it.id.toString(), it.name)) }
            val popupWindow = SelectValuePopupWindow(ctx, title
                    ?: "请选择", list, selectValue?:ArrayList(), isMore, null, listener)
            popupWindow.showAtLocation((ctx as Activity).window.decorView, Gravity.TOP, 0, 0)
        }

        fun showInstance(ctx: Context, title: String?, data: List<IdName>, selectValue: List<String>?, isMore: Boolean, listener: CommonConfirmCancelListener2) {
            val list = ArrayList<OptionEntity>()
            if (!SysUtil.isListEmpty(data)) {
                // Ids here are 1-based positions, not the IdName ids. Choosing the second item
                // gives listener2 index 1 and IdName(2, name).
                var index = 1
                data.forEach { list.add(OptionEntity((index++).toString(), it.name)) }
            }
            val popupWindow = SelectValuePopupWindow(ctx, title ?: "请选择", list, selectValue
                    ?: ArrayList(), isMore, null, listener)
            popupWindow.showAtLocation((ctx as Activity).window.decorView, Gravity.TOP, 0, 0)
        }
    }

}
