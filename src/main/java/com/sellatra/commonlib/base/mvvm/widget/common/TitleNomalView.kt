/*
 * Hosts a title layout that binds to this view's own observable fields. Every constructor goes
 * through initView. It first gives padding, colour and size their starting values, then inflates
 * widget_title_nomal into this view and binds it with data binding, using this view as the
 * binding's vm. After that, a caller changes the title by calling set on these fields, and the
 * layout's expressions pick up the new values.
 */
package com.sellatra.commonlib.base.mvvm.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.sellatra.commonlib.R
import com.sellatra.commonlib.databinding.WidgetTitleNomalBinding
import com.sellatra.commonlib.util.KayoUtils

class TitleNomalView : RelativeLayout {

    var oTitle = ObservableField<String>()
    val oTitleColor = ObservableField<Int>()
    val oTitleSize = ObservableField<Int>()
    /**
     * oTitle and oTitleCenter get no value in initView, so they hold null until a caller sets
     * them.
     */
    val oTitleCenter = ObservableField<Boolean>()
    val oTitlePaddingLeft = ObservableField<Int>()
    val oTitlePaddingRight = ObservableField<Int>()
    val oTitlePaddingTop = ObservableField<Int>()
    val oTitlePaddingBottom = ObservableField<Int>()

    constructor(context: Context) : super(context) {
        initView(context, null);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(

        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // These are ObservableFields, so values set later by a caller still reach the bound
        // layout; the numbers here are only the starting state.
        oTitlePaddingLeft.set(15)
        oTitlePaddingRight.set(15)
        oTitlePaddingTop.set(15)
        oTitlePaddingBottom.set(15)
        oTitleColor.set(KayoUtils.getColor(R.color.colorBlackLite))
        oTitleSize.set(13)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this view as the root, inflate attaches the layout's children here and returns this
        // view, so the tag and bind below act on the TitleNomalView itself.
        val view = inflater.inflate(R.layout.widget_title_nomal, this)
        // the tag lets data binding recognise the inflated layout
        view.tag = "layout/widget_title_nomal_0"
        val binding = DataBindingUtil.bind<WidgetTitleNomalBinding>(view)
        // bind returns a nullable binding, hence the safe call.
        binding?.vm = this

    }
}
