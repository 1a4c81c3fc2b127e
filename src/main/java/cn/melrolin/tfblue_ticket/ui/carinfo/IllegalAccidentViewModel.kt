/*
 * Loads pages of a vehicle's violation and accident history from TicketService into the
 * refresh-list handling of RefreshViewModel. carNum must be set before a load, since every request
 * sends it.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.data.TicketService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData

class IllegalAccidentViewModel : RefreshViewModel<CarInfo.HistoryPatrolBean>() {

    var carNum = ""

    override fun loadData(loadMore: Boolean) {
        // The base call runs before the request, so the request uses page and pageSize as they
        // stand after it.
        super.loadData(loadMore)

        TicketService.share()
            .getIllegalAccidents(carNum,page,pageSize,object :ICallBack<RetData<RetListData<List<CarInfo.HistoryPatrolBean>>>>{
                override fun onSuccess(data: RetData<RetListData<List<CarInfo.HistoryPatrolBean>>>) {
                    // Only the innermost list is passed on, and the loadMore flag goes back
                    // unchanged to dealSuccess here or to dealFail on error.
                    dealSuccess(loadMore,data.data.data)
                }

                override fun onFail(error: String) {
                    dealFail(loadMore,error)
                }

                override fun onLoadCache(data: RetData<RetListData<List<CarInfo.HistoryPatrolBean>>>?) {
                }
            })

    }

}
