/*
 * Shows a car's illegal/accident history block. Each constructor inflates the layout into this
 * LinearLayout and binds it. The binding gets this view as vm and an adapter for
 * CarInfo.HistoryPatrolBean rows. oData is filled from outside, and onMoreClick reads its car
 * number only when clicked. If oData is still empty, the route is started with an empty string.
 */
package cn.melrolin.tfblue_ticket.widget.carinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoIllegalAccidentBinding
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoIllegalAccidentBinding
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.router.ARouterIntent

class CarInfoIllegalAccidentView:LinearLayout {
    /**
     * Holds the CarInfo for this block; it stays empty until the owner sets it, and only
     * topInfo.car_number is read in this class.
     */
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

    fun onMoreClick(){
        // A null at oData, topInfo or car_number gives an empty string, so the route still starts
        // with "" as its argument.
        val carNumber = oData.get()?.topInfo?.car_number ?: ""
        ARouterIntent.startActivityWithSerializable("/tfblue_ticket/IllegalAccidentActivity",carNumber)
    }

    private fun initView(context: Context,attrs: AttributeSet?){
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_car_info_illegal_accident, this)
        // inflate() returns this view, so it needs the layout tag for DataBindingUtil.bind
        root.tag = "layout/widget_car_info_illegal_accident_0"
        val binding:WidgetCarInfoIllegalAccidentBinding? = DataBindingUtil.bind(root)
        binding?.vm = this
        val illegalAccidentAdapter = object :SimpleBaseBindingAdapter<CarInfo.HistoryPatrolBean,ListItemCarInfoIllegalAccidentBinding>(context,R.layout.list_item_car_info_illegal_accident){
            override fun onSimpleBindItem(binding: ListItemCarInfoIllegalAccidentBinding?, item: CarInfo.HistoryPatrolBean?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.data = item
                // showLine is written onto the item itself, false for the last row and true for
                // the others. The lineView visibility is set straight from lastIndex as well, so
                // with three rows only rows 0 and 1 show a divider.
                binding?.data?.showLine = !lastIndex
                binding?.root?.findViewById<View>(R.id.lineView)?.visibility = if(lastIndex) View.GONE else View.VISIBLE
                binding?.root?.setOnClickListener{
                }
            }
        }
        binding?.setVariable(BR.illegalAccidentAdapter,illegalAccidentAdapter)
    }
}
