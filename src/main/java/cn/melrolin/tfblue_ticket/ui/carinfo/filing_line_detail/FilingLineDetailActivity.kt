/*
 * Entry screen for one filing plan. The router injects planId from the "intent_data" extra and
 * intentType from "intent_type". initViewModel then hands both to FilingLineDetailViewModel and
 * calls its loadData. The plan id is also wrapped as a one-element tabs list, so the layout's tab
 * binding receives a list holding just this plan, for example [42].
 */
package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import cn.melrolin.tfblue_ticket.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

@Route(path = "/tfblue_ticket/FilingLineDetaiActivity")
class FilingLineDetailActivity : BaseCommonActivity() {

    // injected from the "intent_data" extra
    @JvmField
    var planId: Int = 0

    var viewModel: FilingLineDetailViewModel? = null

    // injected from the "intent_type" extra
    @JvmField
    var intentType = ""

    override fun iBuryingPointData(): IBuryingPointData =
        IBuryingPointData(TFBAuthEnum.APFilingLineDetailActivity)

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_filing_line_detail, viewModel)

    override fun initViewModel() {
        // inject must run before the fields are copied below, otherwise planId stays 0 and
        // intentType stays "".
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(FilingLineDetailViewModel::class.java)
        viewModel?.init(this)
        viewModel?.planId = planId
        viewModel?.tabs?.set(listOf(planId))
        viewModel?.intentType?.set(intentType)
        viewModel?.loadData()
    }

    override fun removeObservers() {
    }

    override fun observe() {
    }
}
