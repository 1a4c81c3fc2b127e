/*
 * Loads a ReportPlanDetail for planId through TicketService. dealSuccess receives the response's
 * data and dealFail the error text, while a cached result is ignored. lookAcce parses the loaded
 * detail's baseInfo.content JSON into a FilingLineDetail.Content list, stores it in
 * ARouterTicketStaticData and opens FilingLineAppendixActivity, which reads and later clears it.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import cn.melrolin.tfblue_ticket.bean.ARouterTicketStaticData
import cn.melrolin.tfblue_ticket.bean.FilingLineDetail
import cn.melrolin.tfblue_ticket.bean.ReportPlanDetail
import cn.melrolin.tfblue_ticket.data.TicketService
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.http.bean.RetData

class FilingLineDetailFragmentViewModel : RefreshViewLiteModel<ReportPlanDetail>() {
    /**
     * Must be set before loadData; the fragment assigns it from its injected argument.
     */
    var planId: Int = 0

    fun onRefuseClick() {
        ToastUtils.showOnceLong("onRefuseClick")
    }

    fun onPassClick() {
        ToastUtils.showOnceLong("onPassClick")
    }
    fun lookAcce(){
        var info =data.get()
        // The list is passed through a static field rather than extras, and it must be assigned
        // before startActivity because the new activity reads it in initViewModel.
        ARouterTicketStaticData.filingLineDetailContent =
         GsonUtils.jsonToBean(
             info?.baseInfo?.content,
             object : TypeToken<List<FilingLineDetail.Content>?>() {}.type
         ) as List<FilingLineDetail.Content>?
        ARouterIntent.startActivity("/tfblue_ticket/FilingLineAppendixActivity")
    }

    override fun loadData() {
        TicketService
            .share()
            .getReportPlanDetail(planId, object : ICallBack<RetData<ReportPlanDetail>> {
                override fun onSuccess(data: RetData<ReportPlanDetail>) {
                    dealSuccess(data.data)
                }

                override fun onFail(error: String) {
                    dealFail(error)
                }

                override fun onLoadCache(data: RetData<ReportPlanDetail>?) {

                }
            })
    }
}
