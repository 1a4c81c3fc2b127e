/*
 * A compound button bar that inflates its layout into itself and binds itself as vm. The layout
 * can then read the two observable click listeners and call onMoreClick. All three constructors
 * run the same setup through initView.
 */
package cn.melrolin.tfblue_ticket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.WidgetFilingDetailBtnViewBinding

import com.sellatra.commonlib.util.ToastUtils

class FilingDetailBtnView : LinearLayout {

    /**
     * ObservableField lets a listener assigned after inflation still reach the bound views; the
     * same holds for oPassClick.
     */
    var oRefuseClick = ObservableField<View.OnClickListener>()
    var oPassClick = ObservableField<View.OnClickListener>()

    fun onMoreClick() {
        // Only shows a fixed toast text.
        ToastUtils.showOnceLong("CarInfoIllegalAccidentView")
    }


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
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val view = inflater.inflate(R.layout.widget_filing_detail_btn_view, this)
        // DataBindingUtil.bind uses this tag to pick the generated binding, so it must match the
        // layout name.
        view.tag = "layout/widget_filing_detail_btn_view_0"
        DataBindingUtil.bind<WidgetFilingDetailBtnViewBinding>(view)?.also {
            it.vm = this
        }

    }
}
