/*
 * Shows the alarm-plan map card as a LinearLayout bound to itself through data binding, so the
 * layout reads OAlarmBean and OHideNote from this view. A caller stores the bean with setData, and
 * it reaches the binding only when OBaiduMapCallBack runs.
 */
package com.sellatra.commonlib.base.flutter.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean
import com.sellatra.commonlib.databinding.WidgetViewMapCatBinding

class BaiduMapLineView : LinearLayout  {

    var bean: MapAlarmBean? = null

    val OAlarmBean = ObservableField<MapAlarmBean>()

    /**
     * Set by BaiduMapView from the "hideNote" creation parameter; it stays unset when that key is
     * absent.
     */
    val OHideNote = ObservableField<Boolean>()

    var tvHideNote: TextView? = null

    constructor(context: Context):super(context){

        initView(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Copying bean into the observable field is what makes the bound layout refresh, so setData
     * alone changes nothing on screen.
     */
    fun OBaiduMapCallBack(){
        OAlarmBean.set(bean)
    }

    fun setData(data: MapAlarmBean?) {
        bean = data
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the tag and binding below apply to this LinearLayout.
        val view = inflater.inflate(R.layout.widget_view_map_cat, this)
        //获取到控件
        tvHideNote = view.findViewById(R.id.tvHideNote)

        // DataBindingUtil.bind picks the generated binding class for a root view by this tag, so
        // it must match the layout name.
        view.tag = "layout/widget_view_map_cat_0"
        val binding= DataBindingUtil.bind<WidgetViewMapCatBinding?>(view)
        binding?.vm = this@BaiduMapLineView
    }
}
