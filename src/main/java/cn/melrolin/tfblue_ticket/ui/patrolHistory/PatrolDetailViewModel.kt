/*
 * Holds the patrol record shown by PatrolDetailActivity and its image URL list. loadData does
 * nothing, so both are filled only by the activity.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.bean.CarInfo

import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel

class PatrolDetailViewModel : RefreshViewLiteModel<CarInfo.CarInfoBean.ToDayPatrolRecordBean>() {

    override fun loadData() = Unit

    /**
     * Null until the activity sets it from the split photo string.
     */
    var imgUrlData: ObservableField<List<String>?> = ObservableField()
}
