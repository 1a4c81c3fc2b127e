/*
 * Hosts the global control map screen. initViewModel fills the route extras through ARouter,
 * creates the GlobalControlViewModel and passes it instanceId, departmentId and theTime, and
 * getDataBindingConfig attaches that model to the layout. getDataBindingConfig reads the lateinit
 * viewModel, so it must only run after initViewModel has assigned it. On teardown the activity's
 * own onDestroy runs before the view model's.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import cn.melrolin.tfblue_carmap.R
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.TimeUtils

class GlobalControlActivity : BaseCommonActivity() {
    /**
     * The route sets these fields. A caller that omits an extra leaves -1, or today's time for
     * theTime.
     */
    @JvmField
    var instanceId: Int? = -1
    @JvmField
    var theTime: String? = TimeUtils.getTodayNow()
    @JvmField
    var departmentId: Int? = -1
    private lateinit var viewModel: GlobalControlViewModel
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_map_global_control, viewModel)
    }

    override fun initViewModel() {
        // Injection must come before the copies into the view model below; otherwise the model
        // would receive the defaults instead of the route values.
        ARouter.getInstance().inject(this)
        BaseViewUtils.transparentStatusBar(activity)
        viewModel = getActivityViewModelProvider(this).get(GlobalControlViewModel::class.java)
        viewModel.init(this)
        viewModel.instanceId = instanceId
        viewModel.departmentId = departmentId
        viewModel.theTime = theTime
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.VehicleMonitoringActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }
}
