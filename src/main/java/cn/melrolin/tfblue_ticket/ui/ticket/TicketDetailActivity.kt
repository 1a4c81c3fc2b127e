/*
 * Shows one ticket's detail. initViewModel takes the ticket from the intent, hands it to
 * TickeDetailViewModel and starts the load, and the layout is bound to that view model.
 */
package cn.melrolin.tfblue_ticket.ui.ticket

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.TicketData

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils

class TicketDetailActivity : BaseCommonActivity() {

    @JvmField
    var ticketData : TicketData? = null
    var viewModel: TickeDetailViewModel? = null

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APTicketDetailActivity)
    }

    override fun observe() {
    }

    override fun removeObservers() {

    }

    override fun initViewModel() {
        // Must run before initData so that ticketData holds the intent extra rather than null.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(TickeDetailViewModel::class.java)
        viewModel?.init(this@TicketDetailActivity)

        viewModel?.initData(ticketData)
        viewModel?.loadData()

        // Runs after the load has only been started, so the status bar change does not wait for
        // the response.
        BaseViewUtils.transparentStatusBar(activity)
    }

    override fun getDataBindingConfig(): DataBindingConfig{
        // viewModel is null until initViewModel has run.
        return DataBindingConfig(R.layout.activity_ticket_detail, viewModel)
    }

    override fun onResume() {
        super.onResume()
        BaseViewUtils.setStatusBarColor(activity,false)
    }
}
