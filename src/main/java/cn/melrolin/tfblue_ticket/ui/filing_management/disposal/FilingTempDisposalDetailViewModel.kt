/*
 * Supplies the temporary-disposal detail screen with its data: loadData puts a newly built, empty
 * TempDisposalDetail into the inherited data field.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management.disposal

import cn.melrolin.tfblue_ticket.bean.FilingAccout

import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel

class FilingTempDisposalDetailViewModel : RefreshViewLiteModel<FilingAccout.TempDisposalDetail>() {
    override fun loadData() {
        data.set(FilingAccout.TempDisposalDetail())
    }
}
