/*
 * Shows a bindable list of filing reports. The isOverdue flag comes from the fragment arguments
 * through ARouter injection. initViewModel must inject before copying the flag into
 * FilingAuditViewModel, which then starts the first load. Each list row is bound to a
 * ReportListBean.Data, and tapping the row opens the approval screen for that report id with the
 * "audit" argument.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.ReportListBean
import cn.melrolin.tfblue_ticket.databinding.ItemFilingAuditBindingImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonFragment
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class FilingAuditFragment: BaseCommonFragment() {

    companion object {
        /**
         * The instance has no arguments, so isOverdue stays false after injection.
         */
        fun newInstance(): FilingAuditFragment {
            return FilingAuditFragment()
        }
    }

    /**
     * A plain JVM field lets the generated injector assign substitute.isOverdue directly.
     */
    @JvmField
    var isOverdue = false

    private lateinit var viewModel: FilingAuditViewModel

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun initViewModel() {
        // Must come before the copy below, or the view model gets the default false.
        ARouter.getInstance().inject(this)
        viewModel = getFragmentViewModelProvider(this).get(FilingAuditViewModel::class.java)
        // The view model reads this flag on every request and uses it to decide whether to build
        // the statistics line.
        viewModel.isOverdue().set(isOverdue)
        viewModel.loadData()
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Builds a new adapter on each call, inflating item_filing_audit for each row.
        val filingAuditAdapter = object : SimpleBaseBindingAdapter<ReportListBean.Data, ItemFilingAuditBindingImpl>(
                activity, R.layout.item_filing_audit) {
            override fun onSimpleBindItem(
                binding: ItemFilingAuditBindingImpl?,
                item: ReportListBean.Data?,
                holder: RecyclerView.ViewHolder?,
                index: Int,
                lastIndex: Boolean
            ) {
                binding?.setData(item)
                binding?.root?.setOnClickListener {
                    // A missing report or id sends report id 0.
                    ARouterIntent.startActivity("/tfblue_ticket/FilingApprovalActivity", item?.report?.id ?: 0, "audit")
                }
            }
        }
        // The layout receives the view model plus the adapter under BR.filingAuditAdapter.
        return DataBindingConfig(R.layout.filing_audit_fragment, viewModel)
                .addBindingParam(BR.filingAuditAdapter, filingAuditAdapter)
    }

}
