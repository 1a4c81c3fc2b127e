/*
 * Refresh view model whose loadData only defers to the RefreshViewModel base behaviour.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel

class InspectionMendViewModel : RefreshViewModel<Any>() {
    override fun loadData(loadMore: Boolean) {
        super.loadData(loadMore)
    }
}
