/*
 * Implements a search screen that a caller opens for a result, passing in restricted-area marker
 * lists, and returns the id of the marker the user picks. startAction starts the screen and stores
 * the type list and four marker lists in companion fields. initViewModel later reads those fields
 * and passes them to RestrictedAreaSearchViewModel. The data-binding config attaches two list
 * adapters, one for search-history entries and one for matching markers. Tapping a history entry
 * runs the view model's search. Tapping a marker's detail view sets RESULT_OK and closes the
 * screen.
 */
package cn.melrolin.tfblue.ui.wj.gps.search

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.databinding.WidgetMapSearchRlBinding
import cn.melrolin.tfblue.ui.wj.gps.RAMarker
import cn.melrolin.tfblue_carmap.databinding.WidgetMapGlobalSearchHistoryBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.bean.SearchData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils

class RestrictedAreaSearchActivity : BaseCommonActivity() {
    /**
     * Assigned in initViewModel. getDataBindingConfig, the click handlers and onDestroy all read
     * it, so each of them must run after initViewModel or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RestrictedAreaSearchViewModel

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)

        BaseViewUtils.transparentStatusBar(activity)

        viewModel = getActivityViewModelProvider(this).get(
            RestrictedAreaSearchViewModel::class.java
        )
        viewModel.init(this)
        // The lists come from the companion fields, so the view model gets whatever the most
        // recent startAction call stored, not data carried in the Intent.
        viewModel.initData(typs, dataMarker0, dataMarker2, dataMarker3, dataMarker4)
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.VehicleMonitoringActivity)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The two numeric ids bind the adapters to variables of the layout. The first adapter
        // renders SearchData history rows and the second renders RAMarker result rows.
        return DataBindingConfig(
            R.layout.activity_map_search_ra,
            viewModel
        ).addBindingParam(
            28,
            object :
                SimpleBaseBindingAdapter<SearchData, WidgetMapGlobalSearchHistoryBinding>(
                    activity,
                    R.layout.widget_map_global_search_history
                ) {
                override fun onSimpleBindItem(
                    binding: WidgetMapGlobalSearchHistoryBinding?, item: SearchData?,
                    holder: RecyclerView.ViewHolder?, position: Int,
                    isAdd: Boolean
                ) {
                    binding!!.data = item
                    // A tapped history entry becomes the keyword, both in the observable field and
                    // in keywordText, which is what the search and save steps read. A null item
                    // searches for an empty string.
                    binding.root.setOnClickListener {
                        viewModel.keyword.set(item?.content ?: "")
                        viewModel.keywordText = viewModel.keyword.get() ?: ""
                        viewModel.doSearch()
                    }
                }
            })
            .addBindingParam(
                        32,
                        object : SimpleBaseBindingAdapter<RAMarker, WidgetMapSearchRlBinding>(
                    activity,
                    R.layout.widget_map_search_rl
                ) {
                    override fun onSimpleBindItem(
                        binding: WidgetMapSearchRlBinding?, item: RAMarker?,
                        holder: RecyclerView.ViewHolder?, position: Int,
                        isAdd: Boolean
                    ) {
                        binding!!.data = item
                        binding.catDetail.setOnClickListener {
                            // The id goes into the Intent that launched this activity and is
                            // returned as the result extra "data". The id is 0 when the item or
                            // its data is null.
                            activity.setResult(RESULT_OK, intent.putExtra("data", item?.data?.id ?: 0))
                            activity.finish()
                        }
                    }
                })
    }

    companion object {
        /**
         * Holds the caller's lists between startAction and initViewModel. These fields are shared
         * by every instance, so a later startAction call replaces them.
         */
        private var dataMarker0: List<RAMarker> = mutableListOf()
        private var dataMarker2: List<RAMarker> = mutableListOf()
        private var dataMarker3: List<RAMarker> = mutableListOf()
        private var dataMarker4: List<RAMarker> = mutableListOf()
        private var typs: List<Int> = mutableListOf()

        fun startAction(
            activity: Activity,
            typs: List<Int>,
            dataMarker0: List<RAMarker>,
            dataMarker2: List<RAMarker>,
            dataMarker3: List<RAMarker>,
            dataMarker4: List<RAMarker>
        ) {
            // The caller gets the picked id in onActivityResult under this request code.
            activity.startActivityForResult(
                Intent(activity, RestrictedAreaSearchActivity::class.java),
                7787
            )
            this.typs = typs
            this.dataMarker0 = dataMarker0
            this.dataMarker2 = dataMarker2
            this.dataMarker3 = dataMarker3
            this.dataMarker4 = dataMarker4
        }
    }
}
