/*
 * Shows the 34 plate province abbreviations as a list, and sends the tapped one over the event bus
 * under the key SearchCarNumberViewModel before closing. It only sends, so observe and
 * removeObservers are empty. The view model narrows the list through its text watcher.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.ItemSelectCarProvinceBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

/**
 * 选择车牌省份
 */
@Route(path = "/tfblue_ticket/SelectCarProvinceActivity")
class SelectCarProvinceActivity : BaseCommonActivity() {
    /**
     * Splitting on 、 gives one single-character entry per province, kept in the order written.
     */
    private val carProvince = "川、京、津、黑、吉、辽、冀、豫、鲁、晋、陕、蒙、宁、甘、新、青、藏、鄂、皖、苏、沪、浙、闽、湘、赣、渝、黔、云、粤、桂、琼、港、澳、台".split("、")

    private lateinit var viewModel: SelectCarProvinceViewModel

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APSelectCarProvinceActivity)
    }


    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[SelectCarProvinceViewModel::class.java]
        viewModel.init(this)

        // The list must be set before loadData, which copies data into its filter source and would
        // fail on a null value.
        viewModel.data.set(carProvince)
        viewModel.loadData()
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // 省份列表
        @Suppress("UNCHECKED_CAST")
        val selectProvinceAdapter = object : SimpleBaseBindingAdapter<String, ItemSelectCarProvinceBinding>(
            this,
            R.layout.item_select_car_province
        ) {
            override fun onSimpleBindItem(
                binding: ItemSelectCarProvinceBinding?,
                item: String?,
                holder: RecyclerView.ViewHolder?,
                index: Int,
                lastIndex: Boolean
            ) {
                binding?.data = item
                // The divider is shown under every row except the last.
                binding?.root?.findViewById<View>(R.id.lineView)?.visibility = if (lastIndex) View.GONE else View.VISIBLE

                binding?.root?.setOnClickListener {
                    // Observers of this key, such as the search screen when its clsName matches,
                    // replace the first plate character with this value.
                    LiveDataBus.share()
                        .with("SearchCarNumberViewModel")
                        .postValue(item)
                    finish()
                }
            }
        }

        return DataBindingConfig(R.layout.activity_select_car_province, viewModel)
            .addBindingParam(BR.selectProvinceAdapter, selectProvinceAdapter)
    }

}
