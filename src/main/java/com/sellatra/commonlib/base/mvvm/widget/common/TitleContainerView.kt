/*
 * Compound title view that inflates its layout into itself and binds it with the view as vm. The
 * layout's expressions read the observable fields, so setting oTitle, oTitleHide or oOnMoreClick
 * on this instance updates the inflated children with no further calls.
 */
package com.sellatra.commonlib.base.mvvm.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import com.sellatra.commonlib.R
import com.sellatra.commonlib.databinding.WidgetTitleContainerBinding

class TitleContainerView : LinearLayout {
    lateinit var rootView : LinearLayout

    var oOnMoreClick = ObservableField<View.OnClickListener>()
    var oTitle = ObservableField<String>()
    val oTitleHide = ObservableField<Boolean>()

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
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a non-null parent, inflate attaches the layout to this view and returns this view,
        // so view below is the TitleContainerView itself, which bind then treats as the layout
        // root.
        val view = inflater.inflate(R.layout.widget_title_container, this)
        rootView = view.findViewById(R.id.wtcRootView)
        // tag the generated binding class expects on its root
        view.tag = "layout/widget_title_container_0"
        val binding: WidgetTitleContainerBinding? = DataBindingUtil.bind(view)
        binding?.vm = this
    }

}
