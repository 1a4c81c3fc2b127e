/*
 * Titled image list that inflates its layout into itself, binds it with itself as vm, and hands
 * the binding two RecyclerView adapters through BR variables, one for each item layout. Callers
 * set oTitle, oDatas and the layout flags on the instance, and the bound layout reads them. Each
 * item click opens FileUtils.showBigImg at the tapped index over whatever list oDatas holds at
 * that moment.
 */
package com.sellatra.commonlib.base.mvvm.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.BR
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.databinding.WidgetCardImgBinding
import com.sellatra.commonlib.databinding.WidgetFullSignPhotoBinding
import com.sellatra.commonlib.databinding.WidgetTitleImageBinding
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.KayoUtils

class TitleImageView : LinearLayout {
    var oTitle = ObservableField<String>()
    var oTitleColor = ObservableField<Int>()
    var oDatas : ObservableField<List<String>> = ObservableField()
    var oLayoutGrid = ObservableField<Boolean>()
    var oOneFull = ObservableField<Boolean>()

    constructor(context: Context) : super(context) {
        initView(context, null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // The default title color is set before binding, so the first bind shows black unless a
        // caller sets oTitleColor later.
        oTitleColor.set(KayoUtils.getColor(R.color.colorBlack))
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.widget_title_image, this)
        // tag the generated binding class expects on its root
        view.tag = "layout/widget_title_image_0"
        val binding: WidgetTitleImageBinding? = DataBindingUtil.bind(view)
        binding?.vm = this

        // Items are image URL strings, and each one is bound into the full-photo item layout as
        // imgUrl.
        val photoFullAdapter = object : SimpleBaseBindingAdapter<String, WidgetFullSignPhotoBinding>(context, R.layout.widget_full_sign_photo) {
            override fun onSimpleBindItem(binding: WidgetFullSignPhotoBinding?, item: String?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.imgUrl = item
                binding?.root?.setOnClickListener {
                    // oDatas is read when the click happens, not when the item is bound, so the
                    // viewer gets the current list together with the index passed to
                    // onSimpleBindItem; for example, an item bound with index 2 passes 2.
                    FileUtils.showBigImg(index, context, oDatas.get())
                }
            }
        }
        binding?.setVariable(BR.photoFullAdapter, photoFullAdapter)

        // This adapter behaves like the one above but renders each URL with the card image layout.
        val photoAdapter = object : SimpleBaseBindingAdapter<String, WidgetCardImgBinding>(context, R.layout.widget_card_img) {
            override fun onSimpleBindItem(binding: WidgetCardImgBinding?, item: String?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.imgUrl = item
                binding?.root?.setOnClickListener {
                    FileUtils.showBigImg(index, context, oDatas.get())
                }
            }

        }
        binding?.setVariable(BR.photoAdapter, photoAdapter)
    }

}
