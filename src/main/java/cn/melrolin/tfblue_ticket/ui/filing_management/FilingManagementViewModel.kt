/*
 * Holds the three fixed tab titles for the filing-management screen. loadData fetches nothing, so
 * tabs stays empty until initData is called.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.databinding.ObservableField
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel

class FilingManagementViewModel : RefreshViewLiteModel<Any>(){

    val tabs:ObservableField<List<String>> = ObservableField()

    override fun loadData() {

    }

    fun initData(){
        tabs.set(listOf("备案审核","超期待办","备案台账"))
    }
}
