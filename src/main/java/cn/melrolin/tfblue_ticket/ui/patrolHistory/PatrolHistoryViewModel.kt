/*
 * Fetches paged patrol history for the car number in carNum through TicketService and hands the
 * response to the inherited success and failure handling.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.bean.PatrolHistoryBean
import cn.melrolin.tfblue_ticket.data.TicketService

import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.util.http.bean.RetData

class PatrolHistoryViewModel : RefreshViewModel<CarInfo.CarInfoBean.ToDayPatrolRecordBean>() {

    override fun loadData(loadMore: Boolean) {
        // The base loadData runs before the request, and the request then reads the inherited page
        // and pageSize.
        super.loadData(loadMore)
        // A null carNum is sent as an empty string.
        TicketService.share().getPatrolHistory(carNum.get().orEmpty(), page, pageSize,
            object : ICallBack<RetData<PatrolHistoryBean>> {
                override fun onSuccess(data: RetData<PatrolHistoryBean>) {
                    // The inner list may be null. loadMore is passed on to dealSuccess and
                    // dealFail so they can tell a first load from a further page.
                    dealSuccess(loadMore, data.data?.data)
                }

                override fun onFail(error: String) {
                    dealFail(loadMore, error)
                }

                // Cached responses are ignored, so only onSuccess and onFail change the list.
                override fun onLoadCache(data: RetData<PatrolHistoryBean>?) {
                }

            }
        )
    }

    val carNum: ObservableField<String?> = ObservableField()
}
