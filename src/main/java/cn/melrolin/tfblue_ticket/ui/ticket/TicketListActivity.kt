/*
 * Ticket list screen. It reads carInfo and carNum from the intent through ARouter, passes carNum
 * to TicketListViewModel, then initialises and loads that view model. The layout gets both the
 * view model and a TicketListAdapter.
 */
package cn.melrolin.tfblue_ticket.ui.ticket

import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.adpter.TicketListAdapter

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class TicketListActivity : BaseCommonActivity() {

    /**
     * These defaults stay in place when the intent lacks the matching extra.
     */
    @JvmField
    var carInfo: Boolean = false
    @JvmField
    var carNum: String = ""

    var viewModel: TicketListViewModel? = null

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APTicketListActivity)
    }

    override fun observe() {}

    override fun removeObservers() {

    }

    override fun initViewModel() {
        // Injection comes first so that carNum holds the intent value, not the empty default, when
        // it is copied into the view model.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(TicketListViewModel::class.java)
        viewModel?.init(activity)
        viewModel?.carNum?.set(carNum)
        viewModel?.initData()
        viewModel?.loadData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // A new adapter instance is created each time this config is built.
        return DataBindingConfig(R.layout.activity_ticket_list, viewModel)
                .addBindingParam(BR.ticketAdapter, TicketListAdapter(activity))
    }
}
