/*
 * Shows a map screen for one marked point. initViewModel injects lat and lng from the intent, then
 * gets and initialises the activity-scoped MarkPointMapViewModel. It then either passes the
 * coordinates on as a LatLng or shows a toast.
 */
package cn.melrolin.tfblue_ticket.ui.map

import cn.melrolin.tfblue_ticket.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.ToastUtils

@Route(path = "/tfblue_ticket/MarkPointMapActivity")
class MarkPointMapActivity : BaseCommonActivity() {
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.MarkPointMapActivity)
    }

    @JvmField
    var lat = 0.0
    @JvmField
    var lng = 0.0

    private lateinit var viewModel: MarkPointMapViewModel

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_mark_point_map, viewModel)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(activity).get(MarkPointMapViewModel::class.java)
        viewModel.init(this)
        // Both values must be non-zero. A real point on the equator or the prime meridian, such as
        // lat 0.0 with lng 116.4, is therefore treated as missing too and only produces the toast.
        if (lat != 0.0 && lng != 0.0) {
            viewModel.setLatLng(LatLng(lat, lng))
        } else {
            ToastUtils.showShort("未获得标记点位")
        }
    }
}
