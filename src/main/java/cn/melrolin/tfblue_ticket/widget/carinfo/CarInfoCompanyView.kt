/*
 * Card that inflates widget_car_info_company into itself and binds it with this view as vm. It
 * also builds a list adapter whose rows use list_item_car_info_company, with one
 * TransportInfoBeanX per row. The adapter reaches the layout only as the companyAdapter variable,
 * and each row binding receives its item as data. oData holds the car record, empty until a caller
 * sets it.
 */
package cn.melrolin.tfblue_ticket.widget.carinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoCompanyBinding
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoCompanyBinding

/**
 * Card with the transport companies of one car, one row each.
 */
class CarInfoCompanyView : LinearLayout {
    /**
     * Empty until set; observers of this field are told of each set() call.
     */
    var oData = ObservableField<CarInfo>()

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
        // Inflating with this as parent places the layout's children directly inside this card.
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_car_info_company, this)
        // inflate() returns this view, so it needs the layout tag for DataBindingUtil.bind
        root.tag = "layout/widget_car_info_company_0"
        val binding: WidgetCarInfoCompanyBinding? = DataBindingUtil.bind(root)
        // Must run on the same binding that later receives the adapter, so that both variables
        // live on one layout.
        binding?.vm = this
        // A new adapter is made for each card, so cards never share row state.
        val adapter = object : SimpleBaseBindingAdapter<CarInfo.BaseInfoBean.TransportInfoBeanX, ListItemCarInfoCompanyBinding>(context, R.layout.list_item_car_info_company) {
            override fun onSimpleBindItem(binding: ListItemCarInfoCompanyBinding?, item: CarInfo.BaseInfoBean.TransportInfoBeanX?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                // A null item is passed on as null data, leaving that row's expressions to handle
                // it.
                binding?.data = item
            }
        }
        // setVariable returns false and drops the adapter if the layout declares no companyAdapter
        // variable; a null binding skips the call.
        binding?.setVariable(BR.companyAdapter, adapter)
    }
}
