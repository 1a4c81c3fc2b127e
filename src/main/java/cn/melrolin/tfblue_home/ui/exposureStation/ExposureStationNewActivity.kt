/*
 * Shows the exposure station list, with an adapter for its rows, and passes navigation results on
 * to ExposureStationViewModel. initViewModel fetches the view model, sets up its toolbar and
 * starts loading. getDataBindingConfig binds the page layout to that view model and hands it a row
 * adapter. Tapping a row opens either a web page or the detail screen, both with request code 997.
 * onActivityResult passes every result to the view model, which reloads the list when a 997 result
 * comes back OK.
 */
package cn.melrolin.tfblue_home.ui.exposureStation

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_home.BR
import cn.melrolin.tfblue_home.R
import cn.melrolin.tfblue_home.databinding.ListItemExposureStationNewBinding
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem
import com.sellatra.commonlib.enums.TFBAuthEnum

class ExposureStationNewActivity : BaseCommonActivity() {
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.AuthHomeES)
    }

    /**
     * Stays null until initViewModel runs. observe and removeObservers dereference it with !!, so
     * they throw if they are called before that.
     */
    var stationViewModel: ExposureStationViewModel? = null

    override fun initViewModel() {
        stationViewModel = getActivityViewModelProvider(this)[ExposureStationViewModel::class.java]
        stationViewModel!!.initToolbar()
        stationViewModel?.loadData(false)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val mAdapter: SimpleBaseBindingAdapter<ExposedStationItem, ListItemExposureStationNewBinding> =
            object : SimpleBaseBindingAdapter<ExposedStationItem, ListItemExposureStationNewBinding>(
                activity, R.layout.list_item_exposure_station_new
            ) {
                override fun onSimpleBindItem(
                    binding: ListItemExposureStationNewBinding?,
                    item: ExposedStationItem?,
                    holder: RecyclerView.ViewHolder?,
                    index: Int,
                    lastIndex: Boolean
                ) {
                    // Gives the row layout the whole item; the row's own bindings read their
                    // fields from it.
                    binding?.data = item
                    // The listener closes over this call's item, so each rebind replaces it with
                    // the item now shown in that row.
                    binding?.root?.setOnClickListener {
                        // 外链条目打开网页，否则进入详情页
                        if (item?.link_url != null && item.is_link == 1) {
                            // Code 997 is the one the view model answers with a plain reload.
                            // Returning from the web page therefore refreshes the list when the
                            // result is RESULT_OK.
                            ARouterIntent.startActivityFroResult(
                                activity, "/tfblue_home_mvc/CommonWebPage",
                                997, item.link_url, item.title
                            )
                        } else {
                            // Passes the item object itself instead of a URL and title. This
                            // branch also catches an item with a null link_url even when is_link
                            // is 1.
                            ARouterIntent.startActivityFroResult(
                                activity, "/tfblue_home_mvc/exposureStationDetail",
                                997, item, null
                            )
                        }
                    }
                }
            }
        // The adapter reaches the layout as the BR.adapter binding variable, next to the view
        // model.
        return DataBindingConfig(R.layout.activity_exposure_station_new, stationViewModel)
            .addBindingParam(BR.adapter, mAdapter)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun observe() {
        // Subscribes on the bus channel named by the view model's clsName. The handler is empty,
        // so incoming values cause no action.
        LiveDataBus.share().with(stationViewModel!!.clsName).observe(activity) { }
    }

    override fun removeObservers() {
        // Unsubscribes this activity from the same clsName channel that observe used.
        LiveDataBus.share().with(stationViewModel!!.clsName).removeObservers(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result first, then the view model gets the same request code,
        // result code and intent unchanged.
        stationViewModel?.onActivityResult(requestCode, resultCode, data)
    }
}
