/*
 * Holds the tab state and paged data for the filing account screen. initData fills three tabs with
 * ids 0 to 2 and selects the first, onTabClick changes the selection and reloads from scratch, and
 * loadData sends the request that matches the selected tab's id. Each success sets the statistics
 * line from the response's three counts, then converts its rows into list entities and passes them
 * to dealSuccess. Failures go to dealFail with the same loadMore flag the request started with.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import android.graphics.Color
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.bean.TZInfoEntity
import cn.melrolin.tfblue_ticket.bean.TZListPFBean
import cn.melrolin.tfblue_ticket.bean.TZListXNBean
import cn.melrolin.tfblue_ticket.bean.TZListYSBean
import cn.melrolin.tfblue_ticket.bean.TZTransportEntity
import cn.melrolin.tfblue_ticket.data.TicketService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.util.http.bean.RetData

class FilingAccountViewModel : RefreshViewModel<Any>() {

    /**
     * Summary text built from count[0], count[1] and count[2] as total, valid and expired filings,
     * each converted with toInt; counts of 12, 9 and 3 show as those three numbers.
     */
    val statistics=ObservableField<String>()

    val tabItems = ObservableField<List<IdName>>()
    val selectedTabItem = ObservableField<IdName>()

    fun onTabClick(index:Int){
        // index must lie within tabItems, which holds three entries after initData; if tabItems is
        // null, the selection becomes null and loadData falls back to tab 0.
        selectedTabItem.set(tabItems.get()?.get(index))
        loadData(false)
    }

    fun initData(){
        tabItems.set(listOf(IdName(0,"临时消纳场备案"),IdName(1,"排放证备案"),IdName(2,"运输证备案")))
        selectedTabItem.set(tabItems.get()?.firstOrNull())
    }

    override fun loadData(loadMore: Boolean) {
        // The base class runs first; the page and pageSize sent below are its fields.
        super.loadData(loadMore)
        when(selectedTabItem.get()?.id?:0){
            0->{
                TicketService.share().getTZListXN(page,pageSize,object : ICallBack<RetData<TZListXNBean>> {
                    override fun onSuccess(data: RetData<TZListXNBean>) {

                        statistics.set("合计备案数：${data.data?.count!![0].toInt()}   有效备案数：${data.data!!.count!![1].toInt()}   失效备案数：${data.data!!.count!![2].toInt()}")
                        dealSuccess(loadMore,ArrayList<TZInfoEntity>().apply {
                            for (item in data.data.data){
                                // Tab 0 rows leave the fifth field null, while tab 1 fills it from
                                // outCount; an isValid() of 1 becomes true and any other value
                                // becomes false.
                                add(TZInfoEntity(item.report.id,item.report.name,item.report.address,item.materielName,null,item.createDName,item.report.createdTime,item.isValid()==1))
                            }
                        })
                    }

                    override fun onFail(error: String) {
                        dealFail(loadMore,error)
                    }

                    override fun onLoadCache(data: RetData<TZListXNBean>?) {}

                })
            }
            1->{
                TicketService.share().getTZListPF(page,pageSize,object : ICallBack<RetData<TZListPFBean>> {
                    override fun onSuccess(data: RetData<TZListPFBean>) {

                        statistics.set("合计备案数：${data.data!!.count!![0].toInt()}   有效备案数：${data.data!!.count!![1].toInt()}   失效备案数：${data.data!!.count!![2].toInt()}")
                        dealSuccess(loadMore,ArrayList<TZInfoEntity>().apply {
                            for (item in data.data!!.data!!){
                                add(TZInfoEntity(item.data.id,item.data.consumName, item.data.consumAddress,item.materielName,item.data.outCount,item.createdName,item.data.createTime,item.isValid()==1))
                            }
                        })
                    }

                    override fun onFail(error: String) {
                        dealFail(loadMore,error)
                    }

                    override fun onLoadCache(data: RetData<TZListPFBean>?) {
                    }
                })
            }
            2->{
                // Only tab 2 uses the transport request, which takes a leading 0 argument and
                // yields TZTransportEntity rows instead of TZInfoEntity.
                TicketService.share().getTZListYS(0,page,pageSize,object : ICallBack<RetData<TZListYSBean>> {
                    override fun onSuccess(data: RetData<TZListYSBean>) {
                        statistics.set("合计备案数：${data.data?.count!![0].toInt()}   有效备案数：${data.data!!.count!![1].toInt()}   失效备案数：${data.data!!.count!![2].toInt()}")
                        dealSuccess(loadMore,ArrayList<TZTransportEntity>().apply {
                            for(item in data.data!!.data!!){
                                val isValid:Boolean=item.isValid() == 1
                                // A valid item gets the first colour and label and any other item
                                // gets the second; the hex string is parsed into a colour int.
                                val labelColor=if (isValid) "#57BC5D" else "#999999"
                                val labelText=if (isValid) "生效中" else "已失效"
                                // The date range is joined from startDate and endDate, so a start
                                // of A and an end of B display as "A至B".
                                add(TZTransportEntity(item.data.id,item.data.startName,item.data.endNameString!!,null, planType = item.planTypeText,item.data.outVolume, "${item.data.startDate}至${item.data.endDate}",labelText, Color.parseColor(labelColor) ))
                            }
                        })
                    }

                    override fun onFail(error: String) {
                        dealFail(loadMore,error)
                    }

                    // Cached responses are ignored for all three tabs, so only live results reach
                    // the list.
                    override fun onLoadCache(data: RetData<TZListYSBean>?) {
                    }
                })
            }
        }

    }
}
