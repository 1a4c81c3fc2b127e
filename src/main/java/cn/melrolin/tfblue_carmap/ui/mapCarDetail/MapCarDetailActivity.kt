/*
 * Shows the detail screen for one vehicle by binding activity_map_car_detail to a
 * MapCarDetailViewModel. initViewModel fills carNum from the intent, creates the model, gives it
 * the activity and the car number, then calls initData. getDataBindingConfig reads the lateinit
 * viewModel, so it must not run before initViewModel has assigned it.
 */
package cn.melrolin.tfblue_carmap.ui.mapCarDetail

import cn.melrolin.tfblue_carmap.R
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils

/**
 * 车辆详情
 */
class MapCarDetailActivity : BaseCommonActivity() {

    private lateinit var viewModel: MapCarDetailViewModel

    // Filled from the "intent_data" extra by MapCarDetailActivity$$ARouter$$Autowired
    @JvmField
    var carNum = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_map_car_detail, viewModel)
    }

    override fun initViewModel() {
        // This must run before carNum is read below, because injection is what replaces the empty
        // default with the routed car number.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[MapCarDetailViewModel::class.java]
        viewModel.init(this)
        // The car number is already in the model's observable field by the time initData is
        // called.
        viewModel.carNum.set(carNum)
        viewModel.initData()
        BaseViewUtils.transparentStatusBar(activity)
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.AuthPageCarMapDetail)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown is forwarded to the model after the base class has finished its own onDestroy.
        viewModel.onDestroy()
    }
}
