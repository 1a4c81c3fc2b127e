/*
 * Lists the patrol history for one car number. initViewModel injects carNum from the intent, hands
 * it to the activity-scoped view model and loads the first page. getDataBindingConfig binds the
 * layout to that view model and to an adapter that shows each record. Tapping a record opens the
 * patrol detail screen with the record passed as a serializable extra.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoQueryLogBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

/**
 * 巡逻历史
 */
@Route(path = "/tfblue_ticket/PatrolHistoryActivity")
class PatrolHistoryActivity : BaseCommonActivity() {
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APPatrolHistoryActivity)
    }

    private lateinit var viewModel: PatrolHistoryViewModel

    /**
     * Stays empty unless the intent supplied a car number, and the history query uses whatever
     * value ends up here.
     */
    @JvmField
    var carNum = ""

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getDataBindingConfig(): DataBindingConfig {

        val mAdapter = object : SimpleBaseBindingAdapter<CarInfo.CarInfoBean.ToDayPatrolRecordBean, ListItemCarInfoQueryLogBinding>(activity, R.layout.list_item_car_info_query_log) {
            override fun onSimpleBindItem(
                binding: ListItemCarInfoQueryLogBinding?,
                item: CarInfo.CarInfoBean.ToDayPatrolRecordBean?,
                holder: RecyclerView.ViewHolder?,
                index: Int,
                lastIndex: Boolean
            ) {
                binding?.data = item
                binding?.root?.setOnClickListener {
                    // The path matches PatrolDetailActivity's route, whose injector reads the
                    // record back from a serializable extra.
                    ARouterIntent.startActivityWithSerializable("/tfblue_ticket/PatrolDetailActivity", item)
                }
            }
        }

        // viewModel is lateinit, so reading it here needs initViewModel to have run first.
        return DataBindingConfig(R.layout.activity_patrol_history, viewModel)
            .addBindingParam(BR.patrolHistoryAdapter, mAdapter)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(PatrolHistoryViewModel::class.java)
        viewModel.init(this)
        // carNum must be set before loadData, because the request reads it from the view model.
        // Passing false marks this as a first load rather than loading more.
        viewModel.carNum.set(carNum)
        viewModel.loadData(false)
    }
}
