/*
 * Shows a car's ticket block by inflating and binding its layout into this LinearLayout. The
 * binding gets this view as vm and a TicketListAdapter through the ticketAdapter variable.
 * onMoreClick opens the ticket list route with carInfo set to true and the car number from oData.
 */
package cn.melrolin.tfblue_ticket.widget.carinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.adpter.TicketListAdapter
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoTicketBinding
import com.alibaba.android.arouter.launcher.ARouter

class CarInfoTicketView:LinearLayout {
    var oData = ObservableField<CarInfo>()
    constructor(context: Context):super(context){
        initView(context,null)
    }

    constructor(context:Context,attrs: AttributeSet?): super(context,attrs){
        initView(context,attrs)
    }

    constructor(context:Context, attrs: AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr){
        initView(context, attrs)
    }

    /**
     * Builds an ARouter postcard with the boolean extra carInfo and the string extra carNum, then
     * navigates. carNum is empty when oData, topInfo or car_number is null.
     */
    fun onMoreClick(){
        ARouter.getInstance().build("/tfblue_ticket/TicketListActivity")
            .withBoolean("carInfo",true)
            .withString("carNum",oData.get()?.topInfo?.car_number ?: "")
            .navigation()
    }

    private fun initView(context: Context,attrs: AttributeSet?){
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_car_info_ticket, this)
        // inflate() returns this view, so it needs the layout tag for DataBindingUtil.bind
        root.tag = "layout/widget_car_info_ticket_0"
        val binding:WidgetCarInfoTicketBinding? = DataBindingUtil.bind(root)
        binding?.vm = this
        // Each view creates its own TicketListAdapter and hands it to the layout only through the
        // binding variable; nothing in this class fills it with items.
        binding?.setVariable(BR.ticketAdapter,TicketListAdapter(context))
    }
}
