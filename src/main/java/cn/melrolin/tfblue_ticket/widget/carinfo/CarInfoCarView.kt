package cn.melrolin.tfblue_ticket.widget.carinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoCarBinding

/**
 * Card with the car's own data (volume, licence, photos); the photos open through rootCatData.
 */
class CarInfoCarView : LinearLayout {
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
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_car_info_car, this)
        // inflate() returns this view, so it needs the layout tag for DataBindingUtil.bind
        root.tag = "layout/widget_car_info_car_0"
        val binding: WidgetCarInfoCarBinding? = DataBindingUtil.bind(root)
        binding?.vm = this
    }
}
