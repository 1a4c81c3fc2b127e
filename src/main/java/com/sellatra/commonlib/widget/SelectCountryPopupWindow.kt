/*
 * Shows a country list as a popup whose rows report the tapped entry and then close it. The
 * constructor inflates and binds the layout, creates a row adapter, sizes the window and copies
 * the given countries into oData. The companion show() displays the popup at the top of the
 * activity's decor view and dims the activity to half alpha, and the dismiss listener set in
 * setupView restores full alpha, so any close path undims the screen.
 */
package com.sellatra.commonlib.widget

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.BR
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.databinding.ItemPopupSelectCountryBinding
import com.sellatra.commonlib.databinding.PopupSelectCountryBinding
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.GlobalUtil

import java.util.ArrayList

/**
 * @描述 选择国家
 */

class SelectCountryPopupWindow(val ctx: Context, val title: String, val data: ArrayList<CountryEntity>, val selectId: Int, val listener: CommonConfirmCancelListener) : PopupWindow(ctx) {

    /**
     * Filled from data as the last step of setupView and reachable from the layout through the vm
     * binding variable.
     */
    var oData = ObservableArrayList<CountryEntity>()

    init {
        setupView()
    }


    private fun setupView() {
        val contentView = View.inflate(ctx, R.layout.popup_select_country, null)
        // DataBindingUtil.bind finds the generated binding class from the root view's tag, so the
        // tag must be set before binding.
        contentView.tag = "layout/popup_select_country_0"
        val binding = DataBindingUtil.bind<PopupSelectCountryBinding>(contentView)
        binding?.vm = this

        val mAdapter = object : SimpleBaseBindingAdapter<CountryEntity, ItemPopupSelectCountryBinding>(ctx, R.layout.item_popup_select_country) {
            override fun onSimpleBindItem(binding: ItemPopupSelectCountryBinding?, item: CountryEntity?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {

                binding?.entity = item
                // Each row gets the popup's selectId, so every row can compare its own entity
                // against the same preselected id.
                binding?.selectId = selectId
                binding?.root?.setOnClickListener {
                    Log.e("******SelectCountry", item?.name ?: "")
                    // The listener receives the CountryEntity itself, or null if the adapter
                    // passes none, and dismiss() then fires the alpha-restoring dismiss listener.
                    listener.confirm(item)
                    dismiss()
                }
            }
        }
        binding?.setVariable(BR.countryAdapter, mAdapter)

        width = DeviceInfo.screenWidth
        // For example, a screen height of 2000 px gives a 1400 px window.
        height = (DeviceInfo.screenHeight * 0.7).toInt()
        setBackgroundDrawable(null)
        isOutsideTouchable = false
        isFocusable = true
        isTouchable = true
        setContentView(contentView)
        setOnDismissListener {
            // ctx must be an Activity here and in show(), or the cast throws.
            GlobalUtil.setBackgroundAlpha(ctx as Activity, 1f)
        }
        oData.addAll(data)
    }


    class CountryEntity(val id: Int, val name: String, val lng_lat: String) {
    }


    companion object {

        fun show(ctx: Context, title: String?, data: ArrayList<CountryEntity>, selectId: Int, listener: CommonConfirmCancelListener) {
            val popupWindow = SelectCountryPopupWindow(ctx, title
                    ?: "选择区(市)县", data, selectId, listener)
            popupWindow.showAtLocation((ctx as Activity).window.decorView, Gravity.TOP, 0, 0)
            GlobalUtil.setBackgroundAlpha(ctx, 0.5f)
        }
    }

}
