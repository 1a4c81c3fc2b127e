/*
 * Loads one ticket's detail from TicketService and turns its transport data into DrivenRoute
 * objects for the map. The activity passes in the ticket with initData and then calls loadData. On
 * success the response goes to dealSuccess, and getMapPoints rebuilds drivenRoutes from it. The
 * ticketData field is shared state: it picks the id that is requested and is attached to the first
 * route built. stateChanged changes the status bar colour as the app bar expands or collapses.
 */
package cn.melrolin.tfblue_ticket.ui.ticket

import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.bean.TicketData
import cn.melrolin.tfblue_ticket.data.TicketService

import com.sellatra.commonlib.base.mvvm.binding.AppBarLayoutBinding
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.bean.common.MapPoint
import com.sellatra.commonlib.bean.common.StartEndPoint
import com.sellatra.commonlib.bean.wj.form.DriverFormDetail
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.bean.RetData

class TickeDetailViewModel : RefreshViewLiteModel<DriverFormDetail>(){

    /**
     * Null until initData runs, in which case loadData requests id -1.
     */
    var ticketData : TicketData? = null
    /**
     * Set only by getMapPoints, and after every successful load it holds at least one route.
     */
    var drivenRoutes = ObservableField<List<DrivenRoute>>()

    fun initData(ticketData: TicketData?){
        this.ticketData = ticketData
    }

    /**
     * Builds one route per plan, in plan order. The driven points and ticketData go only on the
     * first route, and each later plan gets a fresh DrivenRoute with just its start/end and steps.
     * With three plans the result is three routes, and only the first has points. With no plans it
     * is a single route holding only the points.
     */
    private fun getMapPoints(){
        val points = data.get()?.transport?.points
        val plans = data.get()?.transport?.routes
        val your : ArrayList<DrivenRoute> = ArrayList()
        var yor = DrivenRoute()
        val yo : ArrayList<MapPoint> = ArrayList()
        if (!SysUtil.isListEmpty(points)){
            for (item in points!!){
                val mapPoint = MapPoint()
                // Driven coordinates are stored as strings here, while step coordinates below are
                // assigned directly.
                mapPoint.lng = item.lng.toString()
                mapPoint.lat = item.lat.toString()
                yo.add(mapPoint)
            }
        }
        yor.points = yo
        yor.ticketData = ticketData
        if (!SysUtil.isListEmpty(plans)){
            // the first plan reuses the route that already holds the driven points
            var fu = true
            for ( item in plans!!){
                if(fu){
                    fu = false
                }else{
                    yor = DrivenRoute()
                }
                    if (!SysUtil.isListEmpty(item.line)){
                        // Only the first line of a plan is read, and any further lines are
                        // ignored.
                        val jk = item.line[0]
                        val point = StartEndPoint()
                        point.start_lat = jk.start_lat
                        point.start_lng = jk.start_lng
                        point.start_address = jk.start_address
                        point.end_address = jk.end_address
                        point.end_lat  = jk.end_lat
                        point.end_lng = jk.end_lng
                        yor.startAndPoint = point
                        if (!SysUtil.isListEmpty(jk.steps)){
                            val list : ArrayList<MapPoint> = ArrayList()
                            for (step in jk.steps){
                                val stepPoint = MapPoint()
                                stepPoint.lat = step.lat
                                stepPoint.lng = step.lng
                                stepPoint.address = step.address
                                list.add(stepPoint)
                            }
                            yor.steps = list
                        }
                    }
                    // A plan is added even when its line list is empty, and it then carries no
                    // start/end or steps.
                    your.add(yor)
            }
        }
        // Without plans the list of routes stays empty, so the lone route with the driven points
        // is published instead.
        drivenRoutes.set(if(SysUtil.isListEmpty(your)){listOf(yor)}else{your})
    }

    override fun loadData() {
        TicketService.share().getTicketDetail(if (null == ticketData) -1 else ticketData!!.id , object :
                ICallBack<RetData<DriverFormDetail>> {

            override fun onLoadCache(data: RetData<DriverFormDetail>?) {

            }

            override fun onFail(error: String) {
                dealFail(error)
            }

            override fun onSuccess(data: RetData<DriverFormDetail>) {
                dealSuccess(data.data)
                // getMapPoints reads data.get(), so it runs only after dealSuccess has been handed
                // the response.
                getMapPoints()
            }
        })
    }

    /**
     * The status bar is transparent while the app bar is fully expanded, and uses the accent
     * colour when the bar is closed or in any other state.
     */
    var stateChanged = object : AppBarLayoutBinding.StateChanged() {
        override fun onExpanded() {
            BaseViewUtils.setStatusBarColor(activity, KayoUtils.getColor(R.color.transparent))
        }

        override fun onClose() {
            BaseViewUtils.setStatusBarColor(activity, KayoUtils.getColor(R.color.colorAccent))
        }

        override fun onElse() {
            BaseViewUtils.setStatusBarColor(activity, KayoUtils.getColor(R.color.colorAccent))
        }
    }
}
