/*
 * Shows today's duty points in a list. The screen binds layout activity_map_global_today to
 * GlobalControlTodayViewModel and to an adapter that binds each point into a row. Routing extras
 * are injected into theTime and platType before the view model is created. The view model is then
 * loaded with the date trimmed to yyyy-MM-dd. Tapping a row's detail button routes to
 * /carMap/GlobalControlActivity with that point's ids and this screen's date.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue_carmap.BR
import cn.melrolin.tfblue_carmap.R
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2
import cn.melrolin.tfblue_carmap.databinding.WidgetMapGlobalTaskBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.TimeUtils

/**
 * 今日执勤
 */
class GlobalControlTodayActivity : BaseCommonActivity() {

    private lateinit var viewModel: GlobalControlTodayViewModel

    /**
     * Defaults to the current time; a theTime extra replaces it during injection.
     */
    @JvmField
    var theTime = TimeUtils.getTodayNow()

    @JvmField
    var platType: Int? = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        var mapGlobalTaskdapter = object : SimpleBaseBindingAdapter<GlobalControlData2.Point, WidgetMapGlobalTaskBinding>(activity, R.layout.widget_map_global_task) {
            override fun onSimpleBindItem(binding: WidgetMapGlobalTaskBinding?, item: GlobalControlData2.Point?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding!!.data = item
                binding.catDetail.setOnClickListener {
                    val postcard = ARouter.getInstance().build("/carMap/GlobalControlActivity")
                    // A null item or id falls back to 0, and the point's pointId is sent under the
                    // name instanceId.
                    postcard.withInt("departmentId", item?.departmentId ?: 0)
                    postcard.withInt("instanceId", item?.pointId ?: 0)
                    postcard.withString("theTime", theTime)
                    postcard.navigation()
                }
            }
        }

        return DataBindingConfig(R.layout.activity_map_global_today, viewModel)
                .addBindingParam(BR.mapGlobalTaskdapter, mapGlobalTaskdapter)

    }


    override fun initViewModel() {
        // Injection runs first so that theTime and platType hold the routed values before initData
        // reads them.
        ARouter.getInstance().inject(this)

        BaseViewUtils.transparentStatusBar(activity)

        viewModel = getActivityViewModelProvider(this).get(GlobalControlTodayViewModel::class.java)
        viewModel.init(this)

        // A null platType is sent as 0.
        viewModel.initData(TimeUtils.getTime(theTime, "yyyy-MM-dd"), platType ?: 0)
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.VehicleMonitoringActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }
}
