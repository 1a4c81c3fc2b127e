/*
 * Shows a car's query/patrol log block. Each constructor inflates the layout into this
 * LinearLayout and binds it. The binding gets this view as vm and an adapter for
 * ToDayPatrolRecordBean rows, set through the binding variable. Tapping a row opens the patrol
 * detail route with that row's record. onMoreClick opens the patrol history route with the car
 * number read from oData at click time.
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
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoQueryLogBinding
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoQueryLogBinding
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.router.ARouterIntent

class CarInfoQueryLogView:LinearLayout {
    /**
     * CarInfo set by the owner; it is read only in onMoreClick, so changes made after construction
     * are picked up.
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
        // Falls back to an empty string when oData, topInfo or car_number is null.
        val carNumber = oData.get()?.topInfo?.car_number ?: ""
        ARouterIntent.startActivityWithSerializable("/tfblue_ticket/PatrolHistoryActivity",carNumber)
    }

    private fun initView(context: Context,attrs: AttributeSet?){
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_car_info_query_log, this)
        // inflate() returns this view, so it needs the layout tag for DataBindingUtil.bind
        root.tag = "layout/widget_car_info_query_log_0"
        val binding:WidgetCarInfoQueryLogBinding? = DataBindingUtil.bind(root)
        binding?.vm = this
        val queryLogAdapter = object : SimpleBaseBindingAdapter<CarInfo.CarInfoBean.ToDayPatrolRecordBean,ListItemCarInfoQueryLogBinding>(context,R.layout.list_item_car_info_query_log){
            override fun onSimpleBindItem(binding: ListItemCarInfoQueryLogBinding?, item: CarInfo.CarInfoBean.ToDayPatrolRecordBean?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.data = item
                // Each bind sets a new listener that captures that bind's item. A recycled row
                // that is rebound therefore opens its current record, not an earlier one. A null
                // item is passed on as null.
                binding?.root?.setOnClickListener{
                    ARouterIntent.startActivityWithSerializable("/tfblue_ticket/PatrolDetailActivity",item)
                }
            }
        }
        binding?.setVariable(BR.queryLogAdapter,queryLogAdapter)
    }
}
