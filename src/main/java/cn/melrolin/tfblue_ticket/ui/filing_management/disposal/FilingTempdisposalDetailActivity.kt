/*
 * Opens the temporary-disposal detail screen at its router path. initViewModel first injects
 * router extras. It then gets the activity-scoped view model, initialises it and loads its data.
 * getDataBindingConfig passes whatever viewModel holds into the layout, and viewModel stays null
 * until initViewModel has run.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management.disposal

import cn.melrolin.tfblue_ticket.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

@Route(path = "/tfblue_ticket/FilingTempdisposalDetailActivity")
class FilingTempdisposalDetailActivity : BaseCommonActivity() {

    override fun iBuryingPointData() = IBuryingPointData(TFBAuthEnum.APFilingTempdisposalDetailActivity)

    var viewModel: FilingTempDisposalDetailViewModel? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_filing_tempdisposal_detail, viewModel)
    }

    override fun initViewModel() {
        // Injection comes first so that any injected fields are set before the view model is built
        // and loaded.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(FilingTempDisposalDetailViewModel::class.java)
        viewModel?.init(this)
        viewModel?.loadData()
    }
}
