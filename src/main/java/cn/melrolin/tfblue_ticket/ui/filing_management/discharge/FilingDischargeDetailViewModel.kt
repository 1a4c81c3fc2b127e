/*
 * Fetches one discharge filing detail by oId through TicketService. A success goes to dealSuccess
 * and a failure message goes to dealFail; both are inherited from RefreshViewLiteModel, which also
 * holds the data field. lookMarkPoint opens the map at the building's coordinates.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management.discharge

import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.bean.PFDetailBean
import cn.melrolin.tfblue_ticket.data.TicketService
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.util.http.bean.RetData

class FilingDischargeDetailViewModel : RefreshViewLiteModel<PFDetailBean>() {

    val oId = ObservableField(0)

    override fun loadData() {
        // A null oId is sent as 0.
        TicketService.share().getTZListPFDetail(oId.get() ?: 0, object : ICallBack<RetData<PFDetailBean>> {
            override fun onSuccess(data: RetData<PFDetailBean>) {
                dealSuccess(data.data)
            }

            // Cached responses are ignored, so only the network result fills the screen.
            override fun onLoadCache(aData: RetData<PFDetailBean>?) {}
            override fun onFail(errMsg: String) {
                dealFail(errMsg)
            }
        })
    }

    fun lookMarkPoint() {
        val intent = ARouter.getInstance().build("/tfblue_ticket/MarkPointMapActivity")
        // If the detail or its building is missing, the map still opens, with lat and lng both
        // 0.0.
        intent.withDouble("lat", data.get()?.building?.lat ?: 0.0)
        intent.withDouble("lng", data.get()?.building?.lng ?: 0.0)
        intent.navigation()
    }
}
