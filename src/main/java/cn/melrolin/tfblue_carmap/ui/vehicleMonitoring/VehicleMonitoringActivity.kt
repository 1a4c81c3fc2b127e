/*
 * Shows the vehicle-monitoring screen on activity_map_vehicie_monitoring, backed by a
 * VehicleMonitoringViewModel. initViewModel injects the routed extras, builds the model, sets its
 * oCarType to 1 and then requests area points. getDataBindingConfig reads the lateinit model, so
 * it fails if called before initViewModel. onDestroy forwards teardown to the model once the base
 * class is done.
 */
package cn.melrolin.tfblue_carmap.ui.vehicleMonitoring

import cn.melrolin.tfblue_carmap.R
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

/**
 * 车辆监控
 */
class VehicleMonitoringActivity : BaseCommonActivity() {

    private lateinit var viewModel: VehicleMonitoringViewModel

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_map_vehicie_monitoring, viewModel)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[VehicleMonitoringViewModel::class.java]
        viewModel.init(this)
        // The type is set before getAreaPoints is called.
        viewModel.oCarType.set(1)
        viewModel.getAreaPoints()
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.VehicleMonitoringActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

}
