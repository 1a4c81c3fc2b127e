/*
 * Fetches one filing's detail for the id in oReportId and stores it through the base class's
 * success handling, or reports the error through its fail handling. It also serves the detail
 * screen's actions that open a map pin or a single large image.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.bean.FilingDetailBean
import cn.melrolin.tfblue_ticket.data.TicketService
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.http.bean.RetData

class FilingDetailViewModel : RefreshViewLiteModel<FilingDetailBean>(){

    /**
     * Starts at 0 and is set by the activity before loadData; a null value is sent as 0.
     */
    val oReportId = ObservableField<Int>(0)

    override fun loadData() {
        val service = TicketService.share()
        service.getFilingDetail(oReportId.get()?:0, object : ICallBack<RetData<FilingDetailBean>> {
            override fun onLoadCache(data: RetData<FilingDetailBean>?) {
            }

            // The cache callback does nothing; a failure is shown through dealFail.
            override fun onFail(error: String) {
                dealFail(error)
            }

            override fun onSuccess(data: RetData<FilingDetailBean>) {
                dealSuccess(data.data)
            }
        })
    }

    fun lookMarkPoint(){
        // lngLat is stored as "lng,lat"
        val lngLat = data.get()?.info?.lngLat?.split(",")
        // If no detail is loaded or it has no lngLat, the method returns without navigating.
        if(lngLat==null)
            return
        // The second part is the latitude and the first is the longitude, so "120.1,30.2" sends
        // lat 30.2 and lng 120.1.
        ARouter.getInstance().build("/tfblue_ticket/MarkPointMapActivity").withDouble("lat", lngLat[1].toDouble()).withDouble("lng", lngLat[0].toDouble()).navigation()
    }
    fun showBigBusiness(imgUrl:String){
        FileUtils.showBigImg(activity,imgUrl)
    }
}
