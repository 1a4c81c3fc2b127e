/*
 * A RelativeLayout that inflates its own layout and binds itself as that layout's vm, exposing
 * margins, background colour, text, text colour and icon as observable fields. All three
 * constructors go through initView, which sets defaults before inflating so the first bind already
 * sees them. Callers restyle the view by setting these fields after construction, and data binding
 * pushes each change to the layout.
 */
package cn.melrolin.tfblue_ticket.widget.filing_management

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.WidgetFilingStatusViewBinding

import com.sellatra.commonlib.util.KayoUtils

class FilingStatusView : RelativeLayout {

    /**
     * Margin values are read by the bound layout; how they are applied depends on that layout's
     * binding expressions.
     */
    val oMarginLeft: ObservableField<Int> = ObservableField()
    val oMarginRight: ObservableField<Int> = ObservableField()
    val oMarginTop: ObservableField<Int> = ObservableField()
    val oMarginBottom: ObservableField<Int> = ObservableField()
    val oBgColor: ObservableField<Int> = ObservableField()
    val oText: ObservableField<String> = ObservableField()
    val oTextColor: ObservableField<Int> = ObservableField()
    val oIcon: ObservableField<Int> = ObservableField()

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
        // Defaults: 5 on the left and right, 15 on the top and bottom, white placeholder text on
        // green with the ok icon.
        oMarginLeft.set(5)
        oMarginRight.set(5)
        oMarginTop.set(15)
        oMarginBottom.set(15)
        oBgColor.set(KayoUtils.getColor(R.color.colorGreen))
        oText.set("未知")
        oTextColor.set(KayoUtils.getColor(R.color.white))
        oIcon.set(R.drawable.ic_filing_status_ok)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this as the root, inflate attaches the layout's children to this view and returns
        // this view itself, so layout is this.
        val layout = inflater.inflate(R.layout.widget_filing_status_view, this)
        // Tag expected by the data binding mapper for this layout
        layout.tag = "layout/widget_filing_status_view_0"
        val binding = DataBindingUtil.bind<WidgetFilingStatusViewBinding>(layout)
        // If bind returns null, vm is never set and later changes to the fields do not reach the
        // layout.
        if (binding != null) {
            binding.vm = this
        }
    }


    fun onMoreClick() {
    }
}
