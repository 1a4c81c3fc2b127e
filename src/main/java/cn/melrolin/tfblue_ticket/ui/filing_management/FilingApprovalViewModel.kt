/*
 * Loads the approval flow of one report and exposes it for data binding. loadData asks
 * TicketService for node info keyed by oReportId. When there are exactly three nodes, it turns
 * their statuses into colours and stores them with the node texts in oEntity, then hands the bean
 * to the base class. oReportId must be set before loadData, lookDetail or uploadResult run, or
 * report id 0 is used. uploadResult opens FilingApprovalDialog, and confirming it calls loadData
 * again.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity
import cn.melrolin.tfblue_ticket.bean.NodeInfoBean
import cn.melrolin.tfblue_ticket.data.TicketService
import cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.http.bean.RetData

class FilingApprovalViewModel: RefreshViewLiteModel<NodeInfoBean>() {

    val oReportId = ObservableField<Int>(0)

    private val oEntity = ObservableField<FilingFlowViewEntity>()

    override fun loadData() {
        TicketService.share().getNodeInfo(oReportId.get() ?: 0, object : ICallBack<RetData<NodeInfoBean>> {
            override fun onSuccess(data: RetData<NodeInfoBean>) {
                // A null payload returns here, so dealSuccess is skipped and oEntity keeps its
                // last value.
                data.data?: return
                // Any other node count skips the flow entity but still reaches dealSuccess below.
                if (data.data.node.size == 3) {
                    val colors = mutableListOf<Int>()
                    for (index in 0 until 3) {
                        // Status 0 maps to gray and 1 to green; every other value falls to yellow.
                        colors.add(when (data.data.node[index].status) {
                            0 -> R.color.colorGray
                            1 -> R.color.colorGreen
                            else -> R.color.colorYellow
                        })
                    }
                    // The colour resource ids are resolved through GlobalUtil.getColor. Statuses
                    // [1, 0, 2] give green, gray and yellow, each paired with its node text.
                    oEntity.set(FilingFlowViewEntity(GlobalUtil.getColor(colors[0]), data.data.node[0].nodeText,
                            GlobalUtil.getColor(colors[1]), data.data.node[1].nodeText, GlobalUtil.getColor(colors[2]), data.data.node[2].nodeText))
                }
                // Runs whether or not the flow entity was rebuilt.
                dealSuccess(data.data)
            }

            override fun onFail(error: String) {
                dealFail(error)
            }

            override fun onLoadCache(data: RetData<NodeInfoBean>?) {}

        })
    }

    fun getOEntity(): ObservableField<FilingFlowViewEntity> {
        return oEntity
    }

    // region method

    fun lookDetail() {
        ARouterIntent.startActivity("/tfblue_ticket/FilingDetailActivity", oReportId.get(), "audit")
    }

    /**
     * Assigned only by uploadResult, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: FilingApprovalDialog

    fun uploadResult() {
        // Confirm reloads the node info so the flow reflects the submitted result, and cancel does
        // nothing.
        dialog = FilingApprovalDialog(activity, object : CommonConfirmCancelListener {
            override fun confirm(value: Any?) {
                loadData()
            }
            override fun cancel() {

            }
        })
        // A null report id falls back to 0.
        dialog.reportId = oReportId.get() ?: 0
        dialog.oPhotoData.add(PhotoData(""))
        dialog.show()
    }

    // endregion
}
