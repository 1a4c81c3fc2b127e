/*
 * Holds the appendix content list in an observable field for data binding; loadData is empty
 * because FilingLineAppendixActivity sets the list itself.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.bean.FilingLineDetail
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel

class FilingLineAppendixViewModel : RefreshViewLiteModel<Any>() {
   var oData:ObservableField<List<FilingLineDetail.Content>> = ObservableField()
    override fun loadData() {

    }

}
