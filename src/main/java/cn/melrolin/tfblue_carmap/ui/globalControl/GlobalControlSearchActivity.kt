/*
 * Drives the global search screen. getDataBindingConfig builds two list adapters and passes them
 * to the layout as binding parameters: one for search history entries and one for matching points.
 * Tapping a history entry fills the view model's keyword and reruns the search. Tapping a point's
 * detail button opens GlobalControlActivity with that point's department, its id and this screen's
 * date. initViewModel must run before the binding config, because both the config and the click
 * handlers read the lateinit viewModel.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_carmap.BR
import cn.melrolin.tfblue_carmap.R
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2
import cn.melrolin.tfblue_carmap.databinding.WidgetMapGlobalSearchHistoryBinding
import cn.melrolin.tfblue_carmap.databinding.WidgetMapGlobalTaskBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.bean.SearchData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.TimeUtils

/**
 * 全局化搜索页面
 */
class GlobalControlSearchActivity : BaseCommonActivity() {
    /**
     * The route sets theTime and platType; when it omits them they fall back to today's time and
     * 0.
     */
    @JvmField
    var theTime: String? = TimeUtils.getTodayNow()
    @JvmField
    var platType: Int? = 0

    lateinit var viewModel: GlobalControlSearchViewModel
    override fun getDataBindingConfig(): DataBindingConfig {
        val listHistoryAdapter: SimpleBaseBindingAdapter<SearchData?, WidgetMapGlobalSearchHistoryBinding> = object : SimpleBaseBindingAdapter<SearchData?, WidgetMapGlobalSearchHistoryBinding>(this.activity, R.layout.widget_map_global_search_history) {
            protected override fun onSimpleBindItem(binding: WidgetMapGlobalSearchHistoryBinding?, item: SearchData?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding!!.setData(item)
                // keyword is set first and keywordText is copied from it, so both hold the entry's
                // content before doSearch runs. If the item or its content is null, both hold an
                // empty string.
                binding.getRoot().setOnClickListener { v ->
                    viewModel.keyword.set(item?.content ?: "")
                    viewModel.keywordText = viewModel.keyword.get() ?: ""
                    viewModel.doSearch()
                }
            }
        }
        val mapGlobalTaskdapter: SimpleBaseBindingAdapter<GlobalControlData2.Point?, WidgetMapGlobalTaskBinding> = object : SimpleBaseBindingAdapter<GlobalControlData2.Point?, WidgetMapGlobalTaskBinding>(this.activity, R.layout.widget_map_global_task) {
            protected override fun onSimpleBindItem(binding: WidgetMapGlobalTaskBinding?, item: GlobalControlData2.Point?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding!!.setData(item)
                // A missing departmentId or pointId is sent as 0. theTime is forwarded so the
                // detail screen shows the same day. For example, a point with pointId 12 opens
                // GlobalControlActivity with instanceId 12.
                binding.catDetail.setOnClickListener { v ->
                    ARouter
                            .getInstance()
                            .build("/carMap/GlobalControlActivity")
                            .withInt("departmentId", item?.departmentId ?: 0)
                            .withInt("instanceId", item?.pointId ?: 0)
                            .withString("theTime", theTime)
                            .navigation()
                }
            }
        }
        // The BR ids must match the adapter variables declared in the layout, or the lists are not
        // bound.
        return DataBindingConfig(R.layout.activity_map_global_search_control, viewModel)
                .addBindingParam(BR.listHistoryAdapter, listHistoryAdapter)
                .addBindingParam(BR.mapGlobalTaskdapter, mapGlobalTaskdapter)
    }

    override fun initViewModel() {
        // Injection comes first so that theTime and platType hold the route values when initData
        // reads them below.
        ARouter.getInstance().inject(this)
        BaseViewUtils.transparentStatusBar(activity)
        viewModel = getActivityViewModelProvider(this).get(GlobalControlSearchViewModel::class.java)
        viewModel.init(this)
        // theTime is passed through TimeUtils.getTime with the yyyy-MM-dd pattern, and a null
        // platType becomes 0 before both reach initData.
        viewModel.initData(TimeUtils.getTime(theTime, "yyyy-MM-dd"), platType
                ?: 0)
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.VehicleMonitoringActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }
}
