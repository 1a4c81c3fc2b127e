/*
 * Builds a ticket detail screen by parsing a MapTicketBean from a JSON string taken from a shared
 * ARouterPath field and handing it to CatTicketDetailViewModel, which later publishes it to the
 * bound layout. The layout binding reads the lateinit view model, so getDataBindingConfig can only
 * run after initViewModel.
 */
package cn.melrolin.tfblue_carmap.ui.alarm

import cn.melrolin.tfblue_carmap.R

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.router.ARouterPath
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.alarm.MapTicketBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.GsonUtils

class CatTicketDetailActivity : BaseCommonActivity(){

    private lateinit var viewModel: CatTicketDetailViewModel

    /**
     * Copied from the shared field when the activity object is constructed, so the field must
     * already hold the JSON by then.
     */
    var data: String = ARouterPath.Map.catTicketDetailMapDatas

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_map_ticket_map, viewModel)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel =
            getActivityViewModelProvider(this).get(CatTicketDetailViewModel::class.java)
        viewModel.init(this)
        // Parsing only stores the bean; nothing is shown until the view model's loadData runs.
        viewModel.datas = GsonUtils.jsonToBean(data,MapTicketBean::class.java)
    }



    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APWjDriverAlarmDetailActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards teardown to the view model after the base class finishes its own.
        viewModel.onDestroy()
    }
}
