/*
 * A LinearLayout that inflates one of two data-bound item layouts into itself and passes its
 * stored data and callback to the generated binding. The constructors that take data assign the
 * fields before calling initView, because initView reads them while binding. The XML constructors
 * leave data and call null and useBlue2 false, so they always get the item_video_inspection
 * layout. The layout is chosen and bound once, during construction, and nothing rebinds later.
 */
package com.sellatra.commonlib.widget.adapter.blue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.databinding.ItemVideoInspectionBinding
import com.sellatra.commonlib.databinding.ItemVideoInspectionBlue2Binding
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.blue.BlueUploadCallback

class HasPatrolView : LinearLayout {
    var data: BlueSisterData? = null
    var call: BlueUploadCallback? = null
    /**
     * Read only inside initView, so changing it after construction has no effect; null takes the
     * same branch as false.
     */
    var useBlue2: Boolean? = false

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    constructor(context: Context, data: BlueSisterData) : super(context) {
        this.data = data
        initView(context, null)
    }
    /**
     * The fields are assigned before initView so the binding receives them rather than nulls.
     */
    constructor(context: Context, data: BlueSisterData, useBlue2: Boolean?, call: BlueUploadCallback?)
            : super(context) {
        this.data = data
        this.useBlue2 = useBlue2
        this.call = call
        initView(context, null)
    }

    /**
     * Shows a fixed message through ToastUtils.showOnceLong and reads none of this view's state.
     */
    fun onMoreClick() {
        ToastUtils.showOnceLong("CarInfoIllegalAccidentView")
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val lay = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Written as == true because the field is nullable, so both null and false take the else
        // branch.
        if (useBlue2 == true) {
            // inflate with a non-null root attaches the layout as a child and returns the root,
            // this view, so the tag below lands on this LinearLayout.
            val view = lay.inflate(R.layout.item_video_inspection_blue2, this)
            view.tag = "layout/item_video_inspection_blue2_0"
            // DataBindingUtil.bind uses the tag set above to pick the generated binding class, and
            // may return null, in which case both let blocks do nothing.
            val viewDataBind: ItemVideoInspectionBlue2Binding? =
                DataBindingUtil.bind(view)
            viewDataBind?.let { mData ->
                mData.data = data
            }
            viewDataBind?.let { mCall ->
                mCall.call = call
            }
        } else {
            val view = lay.inflate(R.layout.item_video_inspection, this)
            view.tag = "layout/item_video_inspection_0"
            val viewDataBind: ItemVideoInspectionBinding? =
                DataBindingUtil.bind(view)
            viewDataBind?.let { mData ->
                mData.data = data
            }
            viewDataBind?.let { mCall ->
                mCall.call = call
            }
        }
    }
}
