/*
 * Lets the user enter a plate number, pick a recent one from history, or swap its leading province
 * character, then hands the plate to the view model to query. initViewModel creates the view
 * model, seeds the plate and loads the history list. getDataBindingConfig binds the history
 * adapter to the layout. observe listens on the event bus for a province chosen on another screen.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.ItemHistorySearchCarNumberBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils

/**
 * 车牌号搜索
 */
class SearchCarNumberActivity : BaseCommonActivity() {
    /**
     * Lateinit: it is assigned in initViewModel, and getDataBindingConfig, the item clicks and
     * observe all read it, so they fail with an uninitialized-property error if they run before
     * that.
     */
    lateinit var viewModel: SearchCarNumberViewModel

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APSearchCarNumberActivity)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // 历史记录
        @Suppress("UNCHECKED_CAST")
        val historySearchAdapter = object : SimpleBaseBindingAdapter<String, ItemHistorySearchCarNumberBinding>(
            this,
            R.layout.item_history_search_car_number
        ) {
            override fun onSimpleBindItem(
                binding: ItemHistorySearchCarNumberBinding?,
                item: String?,
                holder: RecyclerView.ViewHolder?,
                index: Int,
                lastIndex: Boolean
            ) {
                binding?.data = item
                binding?.root?.run {
                    // Tapping a history entry copies it into the input and queries it straight
                    // away.
                    setOnClickListener {
                        viewModel.carNumber.set(item)
                        viewModel.startQuery(item!!)
                    }
                }
            }
        }

        return DataBindingConfig(R.layout.activity_search_car_number, viewModel)
            .addBindingParam(BR.historySearchAdapter, historySearchAdapter)
    }

    override fun observe() {
        // 选择省份后替换车牌号的首字
        LiveDataBus.share().with(viewModel.clsName)
            .observe(activity) {
                // Keeps everything after the first character and puts the posted province in
                // front: old 川A123 with 京 gives 京A123, and a null plate gives just 京.
                val oldCarNumber = viewModel.carNumber.get()
                val separated = oldCarNumber?.drop(1) ?: ""
                viewModel.carNumber.set("$it$separated")
            }
    }

    override fun removeObservers() {
        LiveDataBus.share().with(viewModel.clsName)
            .removeObservers(this)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[SearchCarNumberViewModel::class.java]
        viewModel.init(this)

        // The default plate prefix depends on KayoUtils.isTFBlue(). Later province picks replace
        // only its first character.
        viewModel.carNumber.set((if ((KayoUtils.isTFBlue())) "川A" else "贵A"))
        viewModel.init(activity)

        viewModel.loadData()
    }

}
