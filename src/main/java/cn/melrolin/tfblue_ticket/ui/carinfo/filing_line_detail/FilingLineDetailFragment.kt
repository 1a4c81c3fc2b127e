/*
 * Fragment that shows the report-plan detail for planId. initViewModel injects the router
 * arguments, gets FilingLineDetailFragmentViewModel, passes it planId and starts loadData.
 * getDataBindingConfig builds three list adapters and hands them, together with the view model, to
 * the layout as goByAdapter, inTransportAdapter and outTransportAdapter. Each row binding just
 * receives its item as data.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.ReportPlanDetail
import cn.melrolin.tfblue_ticket.databinding.ItemFilingLineDetailBindingImpl
import cn.melrolin.tfblue_ticket.databinding.ItemFilingLineDetailCarInfoBindingImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonFragment
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

@Route(path = "/tfblue_ticket/FilingLineDetaiFragment")
class FilingLineDetailFragment : BaseCommonFragment() {
    override fun iBuryingPointData(): IBuryingPointData = IBuryingPointData(TFBAuthEnum.TEST)

    // injected from the "planId" argument
    @JvmField
    var planId: Int = 0

    var viewModel: FilingLineDetailFragmentViewModel? = null

    // injected from the "intent_type" argument
    @JvmField
    var intentType = ""

    /**
     * inject comes first so that planId carries the argument value into the view model, not the
     * default 0, before loadData sends the request.
     */
    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel =
            getFragmentViewModelProvider(this).get(FilingLineDetailFragmentViewModel::class.java)
        viewModel?.planId = planId
        viewModel?.loadData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Rows of ReportPlanDetail.RouteInfo use item_filing_line_detail, and each adapter is
        // built with the host activity as its context.
        val goByAdapter =
            object : SimpleBaseBindingAdapter<ReportPlanDetail.RouteInfo, ItemFilingLineDetailBindingImpl>(
                activity, R.layout.item_filing_line_detail
            ) {
                override fun onSimpleBindItem(
                    binding: ItemFilingLineDetailBindingImpl?,
                    item: ReportPlanDetail.RouteInfo?,
                    holder: RecyclerView.ViewHolder?,
                    index: Int,
                    lastIndex: Boolean
                ) {
                    binding?.data = item
                    binding?.root?.findViewById<TextView>(R.id.tvLook)?.setOnClickListener {
                    }
                }
            }
        // The in-transport and out-transport adapters are separate instances of the same CarInfo
        // row layout, so each of the two car lists keeps its own items.
        val inTransportAdapter =
            object : SimpleBaseBindingAdapter<ReportPlanDetail.CarInfo, ItemFilingLineDetailCarInfoBindingImpl>(
                activity, R.layout.item_filing_line_detail_car_info
            ) {
                override fun onSimpleBindItem(
                    binding: ItemFilingLineDetailCarInfoBindingImpl?,
                    item: ReportPlanDetail.CarInfo?,
                    holder: RecyclerView.ViewHolder?,
                    index: Int,
                    lastIndex: Boolean
                ) {
                    binding?.data = item
                }
            }
        // The same construction as inTransportAdapter; it must stay a distinct object, because one
        // shared adapter could not hold two different lists.
        val outTransportAdapter =
            object : SimpleBaseBindingAdapter<ReportPlanDetail.CarInfo, ItemFilingLineDetailCarInfoBindingImpl>(
                activity, R.layout.item_filing_line_detail_car_info
            ) {
                override fun onSimpleBindItem(
                    binding: ItemFilingLineDetailCarInfoBindingImpl?,
                    item: ReportPlanDetail.CarInfo?,
                    holder: RecyclerView.ViewHolder?,
                    index: Int,
                    lastIndex: Boolean
                ) {
                    binding?.data = item
                }
            }
        // Each BR key is the id that data binding generates for a layout variable of that name;
        // the layout reaches the three adapters through these variables.
        return DataBindingConfig(
            R.layout.activity_filing_line_detail_fragment, viewModel
        ).addBindingParam(BR.goByAdapter, goByAdapter)
            .addBindingParam(BR.inTransportAdapter, inTransportAdapter)
            .addBindingParam(BR.outTransportAdapter, outTransportAdapter)
    }

    override fun removeObservers() {
    }

    override fun observe() {
    }
}
