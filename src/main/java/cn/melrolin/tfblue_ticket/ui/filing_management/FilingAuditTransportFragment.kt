/*
 * Shows a bindable list of transport plans backed by FilingAuditTransportViewModel. initViewModel
 * obtains the fragment-scoped view model and starts the first load at once. getDataBindingConfig
 * then wires a row adapter into the layout. Each row binds a TZTransportEntity, and tapping it
 * opens the line detail screen with the entity id as a string and the "audit" argument.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.TZTransportEntity
import cn.melrolin.tfblue_ticket.databinding.ItemFilingAuditTransportBindingImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonFragment
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class FilingAuditTransportFragment: BaseCommonFragment() {

    private lateinit var viewModel: FilingAuditTransportViewModel

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun initViewModel() {
        // The ARouter injection runs before the view model is obtained.
        ARouter.getInstance().inject(this)
        viewModel = getFragmentViewModelProvider(this).get(FilingAuditTransportViewModel::class.java)
        // Starts the first load as soon as the view model exists, through the base class entry
        // point.
        viewModel.loadData()
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Builds a new adapter on each call, inflating item_filing_audit_transport for each row.
        val filingAuditTransportAdapter = object : SimpleBaseBindingAdapter<TZTransportEntity, ItemFilingAuditTransportBindingImpl>(
                activity, R.layout.item_filing_audit_transport) {
            override fun onSimpleBindItem(
                binding: ItemFilingAuditTransportBindingImpl?,
                item: TZTransportEntity?,
                holder: RecyclerView.ViewHolder?,
                index: Int,
                lastIndex: Boolean
            ) {
                binding?.setData(item)
                binding?.root?.setOnClickListener {
                    // The id is sent as a string, and a null id sends an empty string.
                    ARouterIntent.startActivity("/tfblue_ticket/FilingLineDetailActivity", item?.id?.toString() ?: "", "audit")
                }
            }
        }
        // The layout receives the view model plus the adapter under
        // BR.filingAuditTransportAdapter.
        return DataBindingConfig(R.layout.fragment_filing_audit_transport, viewModel)
                .addBindingParam(BR.filingAuditTransportAdapter, filingAuditTransportAdapter)
    }

}
