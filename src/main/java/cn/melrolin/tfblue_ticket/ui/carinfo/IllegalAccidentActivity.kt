/*
 * Shows the history of violations and accidents for one licence plate as a list. The plate number
 * arrives as the intent_data extra, which ARouter injection copies into carNum. initViewModel then
 * hands it to IllegalAccidentViewModel and starts the first load. getDataBindingConfig builds the
 * row adapter and binds it, together with the view model, to the activity layout.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoIllegalAccidentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

//查看历史违章、历史事故
class IllegalAccidentActivity : BaseCommonActivity() {

    /**
     * 车牌号
     */
    @JvmField
    var carNum = ""

    var viewModel: IllegalAccidentViewModel? = null

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APIllegalAccidentActivity)
    }

    override fun initViewModel() {
        // Injection must run first so that carNum holds the plate from the intent before it is
        // copied below.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[IllegalAccidentViewModel::class.java]
        viewModel?.init(activity!!)
        viewModel?.apply {
            // The plate is set before loadData, so the very first request already queries the
            // right vehicle.
            this.carNum = this@IllegalAccidentActivity.carNum
            loadData()
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        //违章信息/事故信息list适配器
        val mIllegalAccidentAdapter =
            object :
                SimpleBaseBindingAdapter<CarInfo.HistoryPatrolBean, ListItemCarInfoIllegalAccidentBinding>(
                    activity,
                    R.layout.list_item_car_info_illegal_accident
                ) {
                override fun onSimpleBindItem(
                    binding: ListItemCarInfoIllegalAccidentBinding?,
                    item: CarInfo.HistoryPatrolBean?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int,
                    isLastPosition: Boolean,
                ) {

                    binding?.data = item
                    // Every row except the last gets showLine true. On the last row, both this
                    // flag and the lineView visibility below hide the connecting line, so no line
                    // trails under the final entry.
                    binding?.data?.showLine = !isLastPosition
                    //控制最后一项底部竖线隐藏
                    binding?.root?.findViewById<View>(R.id.lineView)?.apply {
                        visibility = if (isLastPosition) View.GONE else View.VISIBLE
                    }

                    binding?.root?.setOnClickListener {

                    }
                }
            }


        // This passes whatever viewModel holds at call time, which is null until initViewModel has
        // run.
        return DataBindingConfig(
            R.layout.activity_illegal_accident,
            viewModel
        )//绑定违章/事故列表
            .addBindingParam(BR.illegalAccidentAdapter, mIllegalAccidentAdapter)
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }
}
