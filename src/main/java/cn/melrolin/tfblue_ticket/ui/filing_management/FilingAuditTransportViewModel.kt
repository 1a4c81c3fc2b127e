/*
 * Fetches report plans one page at a time and converts each plan into a display row. The page
 * result is passed to dealSuccess together with isLoadMore, so the base class can tell a first
 * page from a later one.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import cn.melrolin.tfblue_ticket.bean.ReportPlanListBean
import cn.melrolin.tfblue_ticket.bean.TZTransportEntity
import cn.melrolin.tfblue_ticket.data.TicketService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.util.http.bean.RetData

class FilingAuditTransportViewModel: RefreshViewModel<TZTransportEntity>() {

    override fun loadData(isLoadMore: Boolean) {
        // The base call comes first, and page and pageSize are read only after it.
        super.loadData(isLoadMore)
        TicketService.share().getReportPlanList(page, pageSize, object : ICallBack<RetData<ReportPlanListBean>> {
            override fun onSuccess(data: RetData<ReportPlanListBean>) {
                val entities = mutableListOf<TZTransportEntity>()
                for (item in data.data.data) {
                    // Volume is converted to text. The date field reads "start至end", so start A
                    // and end B give "A至B". Status text and colour come from the plan and its
                    // data.
                    entities.add(TZTransportEntity(item.data.id, item.data.startName, item.data.endNameString,
                            item.data.transportType(), item.planTypeText, item.data.outVolume.toString(),
                            "${item.data.startDate}至${item.data.endDate}", item.statusText, item.data.statusColor()))
                }
                // An empty server page yields an empty list here.
                dealSuccess(isLoadMore, entities)
            }

            override fun onFail(error: String) {
                // A failure reports the error to the base class with the same isLoadMore value.
                dealFail(isLoadMore, error)
            }

            override fun onLoadCache(data: RetData<ReportPlanListBean>?) {}

        })
    }
}
