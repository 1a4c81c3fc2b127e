/*
 * Holds the plan id, intent type and tabs list for the detail activity's layout; loadData is empty
 * because FilingLineDetailActivity fills all three fields itself.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.bean.CarInfo
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel

class FilingLineDetailViewModel : RefreshViewLiteModel<CarInfo>() {
    var planId: Int = 0
    var intentType = ObservableField<String>()

    var tabs = ObservableField<List<Int>>()
    override fun loadData() {

    }
}
