/*
 * Hosts the filing-management screen. initViewModel injects route arguments, gets the
 * activity-scoped view model, initialises it and fills its tab titles. getDataBindingConfig then
 * binds the layout to that view model.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import cn.melrolin.tfblue_ticket.R
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class FilingManagementActivity : BaseCommonActivity() {

    /**
     * Nullable, so getDataBindingConfig hands null to the binding config instead of throwing if it
     * runs before initViewModel.
     */
    var viewModel: FilingManagementViewModel?=null
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APFFilingManagementActivity)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[FilingManagementViewModel::class.java]
        viewModel?.init(this)
        viewModel?.initData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_filing_management,viewModel)
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }
}
