/*
 * Inflates a data-bound card, binds this view as its vm so the layout can reach oData and
 * onMoreClick, and on a click routes to a map detail screen keyed by the car's plate number.
 */
package cn.melrolin.tfblue_ticket.widget.carinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.util.TimeUtils
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoGpsLineBinding

/**
 * Card for the car's track of today; 查看 opens the track replay from the start of today to now.
 */
class CarInfoGpsLineView : LinearLayout {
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

    fun onMoreClick() {
        val data = CarMapData()
        // A missing car or topInfo gives an empty plate instead of null.
        data.setPlate_num(oData.get()?.topInfo?.car_number ?: "")
        data.setStartTime1(TimeUtils.getTodayStart())
        data.setEndTime(TimeUtils.getTodayNow())
        // The CarMapData travels as the route's payload.
        ARouterIntent.startActivity("/carMapMvc/CarMapDetailActivity", data, "")
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Passing this as the parent attaches the layout's views under this LinearLayout.
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_car_info_gps_line, this)
        // inflate() returns this view, so it needs the layout tag for DataBindingUtil.bind
        root.tag = "layout/widget_car_info_gps_line_0"
        val binding: WidgetCarInfoGpsLineBinding? = DataBindingUtil.bind(root)
        // Lets the layout call onMoreClick and read oData on this view.
        binding?.vm = this
    }
}
