/*
 * Shows the filing lists for three tabs and routes row taps to detail pages. initViewModel creates
 * the view model, fills its tabs with the first one selected and starts the first load.
 * getDataBindingConfig then hands the layout the view model and two row adapters, one for
 * TZInfoEntity rows and one for TZTransportEntity rows. Each click handler reads the view model's
 * selected tab when the row is tapped, not when it is bound, so the page opened follows the tab
 * that is current at tap time.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.TZInfoEntity
import cn.melrolin.tfblue_ticket.bean.TZTransportEntity
import cn.melrolin.tfblue_ticket.databinding.ItemFilingAuditTransportBinding
import cn.melrolin.tfblue_ticket.databinding.ListItemFilinfAccoutBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonFragment
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class FilingAccountFragment : BaseCommonFragment() {

    /**
     * Set only in initViewModel and read through safe calls; if it or its selection is null, the
     * handlers below treat the tab as 0.
     */
    var viewModel:FilingAccountViewModel?=null
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel=getFragmentViewModelProvider(this).get(FilingAccountViewModel::class.java)
        // initData must run before loadData, because it sets selectedTabItem, which loadData uses
        // to pick the request.
        viewModel?.initData()
        viewModel?.loadData()
    }
    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val infoAdapter:SimpleBaseBindingAdapter<TZInfoEntity,ListItemFilinfAccoutBinding> = object : SimpleBaseBindingAdapter<TZInfoEntity,ListItemFilinfAccoutBinding>(activity,R.layout.list_item_filinf_accout){
            override fun onSimpleBindItem(binding: ListItemFilinfAccoutBinding?, item: TZInfoEntity?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.data=item
                binding?.root?.setOnClickListener {
                    // the target page depends on the currently selected tab
                    when (viewModel?.selectedTabItem?.get()?.id?:0) {
                        // The row's id is passed so the approval page loads the tapped filing.
                        0 -> ARouterIntent.startActivity("/tfblue_ticket/FilingApprovalActivity", item?.id?:0, "")
                        // Tab 1 opens the discharge detail page with the tapped row's id, or 0
                        // when the item or its id is null.
                        1 -> ARouterIntent.startActivity("/tfblue_ticket/FilingDischargeDetailActivity", item?.id?:0, "")
                        else -> {}
                    }
                }
            }
        }
        val transportAdapter:SimpleBaseBindingAdapter<TZTransportEntity,ItemFilingAuditTransportBinding> = object : SimpleBaseBindingAdapter<TZTransportEntity,ItemFilingAuditTransportBinding>(activity,R.layout.item_filing_audit_transport){
            override fun onSimpleBindItem(binding: ItemFilingAuditTransportBinding?, item: TZTransportEntity?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.data=item
                binding?.root?.setOnClickListener {
                    // Transport rows only react on tab 2; on any other tab a tap does nothing.
                    when (viewModel?.selectedTabItem?.get()?.id?:0) {
                        // Unlike the info rows, this call passes "audit" as the third argument.
                        2 -> ARouterIntent.startActivity("/tfblue_ticket/FilingLineDetailActivity", item?.id?:0, "audit")
                        else -> {}
                    }
                }
            }
        }
        return DataBindingConfig(R.layout.filing_account_fragment, viewModel).addBindingParam(BR.infoAdapter, infoAdapter).addBindingParam(BR.transportAdapter, transportAdapter)
    }
}
