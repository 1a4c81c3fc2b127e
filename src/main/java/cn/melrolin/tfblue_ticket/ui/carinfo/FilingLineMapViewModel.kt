/*
 * Holds the state bound to the route map screen and fetches route data from TicketService. The
 * activity fills queryType, carNum, the ticket, the filed plan and drivenRoutesTemp. When the
 * Baidu map reports it has loaded, the temporary routes are published to drivenRoutes, and
 * loadData may overwrite them with a server result. A toolbar action opens another map screen for
 * the vehicle's last hour.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.bean.TicketData
import cn.melrolin.tfblue_ticket.data.TicketService

import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData

import java.sql.Timestamp

class FilingLineMapViewModel : RefreshViewLiteModel<Any>() {

    var queryType: Int = 0
    var toolbarTitle = ObservableField<String>()
    var carNum = ObservableField<String>()
    var drivenRoutes = ObservableField<List<DrivenRoute>>()
    
    /**
     * Routes held back until onMapLoaded copies them into drivenRoutes.
     */
    var drivenRoutesTemp: List<DrivenRoute>? = null
    var ticketData = ObservableField<TicketData>()
    var hideTop = ObservableField<Boolean>()
    var hideSubTop = ObservableField<Boolean>()
    var filingLineData = ObservableField<CarInfo.CarInfoBean.RelationSsPlanBean>()


    val baiduMapCallBack: MvvmBaiduMap.BaiduMapCallBack = object : MvvmBaiduMap.BaiduMapCallBack {
        override fun onMapLoaded() {
            drivenRoutes.set(drivenRoutesTemp)
            loadData()
        }
    }
    
    //右上角查询
    fun onClickListenerRight() {
        val data = CarMapData()
        data.plate_num = carNum.get()
        // The window is the last hour: the start is the current time minus 3,600,000 ms, and the
        // end is the current time.
        val startTime = Timestamp(TimeUtils.currentTimeMillis() - 3600 * 1000)
        val endTime = Timestamp(TimeUtils.currentTimeMillis())
        val dateStart = TimeUtils.TimestampToString(startTime)
        val dateEnd = TimeUtils.TimestampToString(endTime)
        // startTime1 and startTime both receive the same formatted start string.
        data.startTime1 = dateStart
        data.startTime = dateStart
        data.endTime = dateEnd
        ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", data)
    }
    
    /**
     * Only types 1 to 3 send a request; for type 4 or any other value the map keeps the routes it
     * already shows. The cache and failure callbacks do nothing, so after a failure the earlier
     * routes stay.
     */
    override fun loadData() {
        when {
            queryType == 1 -> {
                TicketService.share().getTodayPoints(carNum.get() ?: "", object : ICallBack<RetData<List<DrivenRoute>>> {
                    override fun onLoadCache(data: RetData<List<DrivenRoute>>?) {
                    }

                    override fun onSuccess(data: RetData<List<DrivenRoute>>) {
                        drivenRoutes.set(data.data)
                    }

                    override fun onFail(error: String) {
                    }
                })
            }
            queryType == 2 -> {
                // Without a ticket, the id -1 is sent.
                TicketService.share().getTicketFillingLines(ticketData.get()?.id ?: -1, object : ICallBack<RetData<DrivenRoute>> {
                    override fun onLoadCache(data: RetData<DrivenRoute>?) {
                    }

                    override fun onSuccess(data: RetData<DrivenRoute>) {
                        // The single returned route is wrapped in a one-element list to match
                        // drivenRoutes.
                        drivenRoutes.set(listOf(data.data))
                    }

                    override fun onFail(error: String) {

                    }
                })
            }
            queryType == 3 -> {
                // Missing plan data sends -1 for both ids and an empty plate.
                TicketService.share().getFillingLines(filingLineData.get()?.plan_id?:-1, filingLineData.get()?.route_id?:-1, filingLineData.get()?.carNum?:"", object : ICallBack<RetData<DrivenRoute>> {
                    override fun onLoadCache(data: RetData<DrivenRoute>?) {
                    }

                    override fun onSuccess(data: RetData<DrivenRoute>) {
                        drivenRoutes.set(listOf(data.data))
                    }

                    override fun onFail(error: String) {

                    }
                })
            }
        }

    }

}
