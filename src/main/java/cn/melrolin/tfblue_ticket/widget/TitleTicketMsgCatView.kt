/*
 * A title-and-message row whose text, colors, sizes, bold flags and hide switches are held in
 * ObservableFields, which the widget_title_msg_cat2 layout reads through data binding. Every
 * constructor goes through initView. It seeds the default colors and sizes, inflates the layout
 * into this LinearLayout and binds it with this view as vm. After that, calling set on any field
 * updates the bound layout without looking up child views.
 */
package cn.melrolin.tfblue_ticket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCat2Binding

import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.ToastUtils

/**
 *  Title顶部分类车票
 */
class TitleTicketMsgCatView : LinearLayout {
    var oTitle: ObservableField<String> = ObservableField()
    var oTitleColor: ObservableField<Int> = ObservableField()
    val oTitleSize: ObservableField<Int> = ObservableField()
    val oTitleBlod: ObservableField<Boolean> = ObservableField()

    var oMsg: ObservableField<String> = ObservableField()
    var oMsgColor: ObservableField<Int> = ObservableField()
    val oMsgSize: ObservableField<Int> = ObservableField()
    val oMsgBlod: ObservableField<Boolean> = ObservableField()
    val oMsgAtLeft: ObservableField<Boolean> = ObservableField()
    var oHideLine: ObservableField<Boolean> = ObservableField()
    var oHideMsg: ObservableField<Boolean> = ObservableField()

    var oCatTitle: ObservableField<String> = ObservableField()
    var oCatData: ObservableField<Any> = ObservableField()



    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * 点击更多事件
     */
    fun onMoreClick() {
        ToastUtils.showOnceLong("CarInfoIllegalAccidentView")
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // The defaults are set before binding, so the first binding pass already reads a color and
        // a size.
        oTitleColor.set(KayoUtils.getColor(R.color.colorBlack))
        oTitleSize.set(13)

        oMsgColor.set(KayoUtils.getColor(R.color.colorBlackLite))
        oMsgSize.set(13)


        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // the tag and the binding below apply to this LinearLayout itself.
        val rootView = inflater.inflate(R.layout.widget_title_msg_cat2, this)
        // DataBindingUtil.bind needs the generated layout tag on the root view
        rootView.tag = "layout/widget_title_msg_cat2_0"
        val dataBinding: WidgetTitleMsgCat2Binding? = DataBindingUtil.bind(rootView)
        // The binding result is nullable; if it is null, vm is never set and the fields do not
        // reach the layout.
        dataBinding?.vm = this
    }
}
