/*
 * Shows the waybill map card as a LinearLayout whose layout is data-bound to this view.
 * BaiduMapView calls setData with the parsed ticket, and the layout sees it through OAlarmBean
 * only after OBaiduMapCallBack copies it there.
 */
package com.sellatra.commonlib.base.flutter.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.wj.alarm.MapTicketBean
import com.sellatra.commonlib.databinding.WidgetViewMapTicketCatBinding

class BaiduMapTicketView :LinearLayout {

    var bean: MapTicketBean? = null

    val OAlarmBean = ObservableField<MapTicketBean>()

    constructor(context: Context):super(context){
        initView(context,null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Publishing here triggers the binding update; until then the layout keeps the previous
     * ticket, or none.
     */
    fun OBaiduMapCallBack(){
        OAlarmBean.set(bean)
    }

    fun setData(data: MapTicketBean?) {
        bean = data
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.widget_view_map_ticket_cat, this)

        // The binder looks up the generated binding by this tag, so renaming the layout means
        // changing it too.
        view.tag = "layout/widget_view_map_ticket_cat_0"
        val binding= DataBindingUtil.bind<WidgetViewMapTicketCatBinding?>(view)
        binding?.vm = this@BaiduMapTicketView
    }
}
