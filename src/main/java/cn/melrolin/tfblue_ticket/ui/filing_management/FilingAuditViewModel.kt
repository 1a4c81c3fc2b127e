/*
 * Fetches filing reports one page at a time, filtered by an overdue flag that the fragment sets
 * before the first load. Each successful response goes to the base class. While the flag is set,
 * the response also fills a statistics line from the total, valid and invalid counts.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.bean.ReportListBean
import cn.melrolin.tfblue_ticket.data.TicketService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.util.http.bean.RetData

class FilingAuditViewModel: RefreshViewModel<ReportListBean.Data>() {

    /**
     * Private, but the fragment writes it through isOverdue(). It is read at each request.
     */
    private val isOverdue = ObservableBoolean(false)

    val statistics = ObservableField<String>()
    fun isOverdue(): ObservableBoolean {
        return isOverdue
    }

    override fun loadData(isLoadMore: Boolean) {
        super.loadData(isLoadMore)
        TicketService.share().getReportList(page, pageSize, isOverdue.get(), object : ICallBack<RetData<ReportListBean>> {
            override fun onSuccess(data: RetData<ReportListBean>) {
                // A null payload passes null through to the base class.
                dealSuccess(isLoadMore, data.data?.data)
                if (isOverdue().get()) {
                    // Indexes 0, 1 and 2 of count feed the total, valid and invalid labels, each
                    // converted with toInt.
                    statistics.set("合计备案数：${data.data.count[0].toInt()}   有效备案数：${data.data.count[1].toInt()}   失效备案数：${data.data.count[2].toInt()}")
                } else {
                    // The list without the overdue flag shows an empty statistics line.
                    statistics.set("")
                }
            }

            override fun onFail(error: String) {
                dealFail(isLoadMore, error)
            }

            override fun onLoadCache(data: RetData<ReportListBean>?) {}

        })
    }
}
