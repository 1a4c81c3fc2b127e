/*
 * Shows the vehicle map list screen by binding activity_map_car_list to a MapCarListViewModel.
 * initViewModel creates that model, hands it the activity and calls initData. Because the model is
 * nullable, every call on it is a safe call, and observe and removeObservers are left empty.
 */
package cn.melrolin.tfblue_carmap.ui.mapCarList

import cn.melrolin.tfblue_carmap.R
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

/**
 * 车辆地图列表
 */
class MapCarListActivity : BaseCommonActivity() {

    var viewModel: MapCarListViewModel? = null

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[MapCarListViewModel::class.java]
        viewModel?.init(activity)
        viewModel?.initData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // If this ran before initViewModel, the binding would be given a null model.
        return DataBindingConfig(R.layout.activity_map_car_list, viewModel)
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.AuthPageCarMapList)
    }

    override fun observe() {}

    override fun removeObservers() {}

}
