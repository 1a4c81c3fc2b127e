/*
 * Hosts the second global control map screen. initViewModel injects the route extras, creates
 * GlobalControlViewModel2, calls init with this activity and then initData, and the binding config
 * attaches the model to its layout. The view model's onDestroy follows the activity's.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import cn.melrolin.tfblue_carmap.R
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils

class GlobalControlActivity2 : BaseCommonActivity() {
    @JvmField
    var instanceId: Int? = -1

    @JvmField
    var departmentId: Int? = -1
    private lateinit var viewModel: GlobalControlViewModel2
    /**
     * Reads the lateinit viewModel, so it must only be called after initViewModel has assigned it.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_map_global_control2, viewModel)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        BaseViewUtils.transparentStatusBar(activity)
        viewModel = getActivityViewModelProvider(this).get(GlobalControlViewModel2::class.java)
        viewModel.init(this)
        viewModel.initData()
    }

    /**
     * Tags the screen with the same VehicleMonitoringActivity point as the other global control
     * screens.
     */
    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.VehicleMonitoringActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }


}
