/*
 * Shows the fragment_inspection_mend layout bound to an InspectionMendViewModel, which is fetched
 * and told to load data right after route injection in initViewModel.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import cn.melrolin.tfblue.R

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonFragment
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class InspectionMendFragment : BaseCommonFragment() {
    lateinit var viewModel: InspectionMendViewModel

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel =
            getFragmentViewModelProvider(this).get(InspectionMendViewModel::class.java)

        // Loading starts as soon as the view model exists, and viewModel is lateinit, so
        // getDataBindingConfig throws if it runs before initViewModel.
        viewModel.loadData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_inspection_mend, viewModel)
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }
}
