/*
 * Lists BlueSisterData items through a RecyclerView adapter bound to the fragment_video_inspection
 * layout, with the blue2 or standard item layout chosen from the routed useBlue2 flag.
 * initViewModel injects the route arguments, then gives VideoInspectionViewModel that flag, the
 * index stored in ARouterStaticData and this fragment before setting up its view. Results from the
 * choose and search screens come back through onActivityResult, which either selects an area or
 * sets the search text and reloads. onResume reloads only while HomeMainFragment.reload is set.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import android.app.Activity
import android.content.Intent

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue_home.ui.home.HomeMainFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonFragment
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.data.ARouterStaticData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.enums.TFBAuthEnum

import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.databinding.ItemVideoInspectionBlue2Binding
import com.sellatra.commonlib.databinding.ItemVideoInspectionBinding
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.blue.BlueUploadCallback

class VideoInspectionFragment : BaseCommonFragment() {
    lateinit var viewModel: VideoInspectionViewModel

    /**
     * JvmField exposes a plain field that the injector assigns directly; initViewModel and
     * getDataBindingConfig both read it, so injection must come first.
     */
    @JvmField
    var useBlue2 = false

    companion object {
        /**
         * Request codes matched in onActivityResult: SEARCH updates the search text and reloads,
         * CHOOSE selects an area.
         */
        const val SEARCH = 998
        const val CHOOSE = 999
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getFragmentViewModelProvider(this).get(VideoInspectionViewModel::class.java).apply {
            setUseBlue(this@VideoInspectionFragment.useBlue2)
            // The index comes from static state that VideoInspectionPageActivity writes during its
            // setup and resets to 0 in onDestroy.
            selectStatus(ARouterStaticData.ARouterBlue.blueIndex)
            setFragment(this@VideoInspectionFragment)
            setupView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only reloads while the home screen flag is set; otherwise resuming keeps the current
        // list.
        if (HomeMainFragment.reload) {
            viewModel.loadData()
        }
    }

    /**
     * Both branches bind an adapter to the same page layout under the same binding id; only the
     * item layout and binding class differ with useBlue2.
     */
    override fun getDataBindingConfig(): DataBindingConfig =
        if (useBlue2) {
            val adapter =
                object : SimpleBaseBindingAdapter<BlueSisterData, ItemVideoInspectionBlue2Binding>(activity, R.layout.item_video_inspection_blue2) {
                    override fun onSimpleBindItem(binding: ItemVideoInspectionBlue2Binding?, item: BlueSisterData?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                        binding?.data = item
                        // A successful upload calls notifyDataSetChanged, which rebinds every row,
                        // not just the uploaded item.
                        binding?.call = object : BlueUploadCallback {
                            override fun success() {
                                notifyDataSetChanged()
                            }

                            override fun error() {
                                DLog.i("", "")
                            }
                        }
                    }
                }

            // 52 is the binding id of the adapter variable
            DataBindingConfig(R.layout.fragment_video_inspection, viewModel)
                .addBindingParam(52, adapter)
        } else {
            val adapter =
                object : SimpleBaseBindingAdapter<BlueSisterData, ItemVideoInspectionBinding>(activity, R.layout.item_video_inspection) {
                    override fun onSimpleBindItem(binding: ItemVideoInspectionBinding?, item: BlueSisterData?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                        binding?.data = item
                        binding?.call = object : BlueUploadCallback {
                            override fun success() {
                                notifyDataSetChanged()
                            }

                            override fun error() {
                                DLog.i("", "")
                            }
                        }
                    }
                }

            DataBindingConfig(R.layout.fragment_video_inspection, viewModel)
                .addBindingParam(52, adapter)
        }

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                CHOOSE -> {
                    // Only a serialized BlueSisterArea under the data extra is used; a missing
                    // extra or one of another type is ignored.
                    when (val data = data?.getSerializableExtra("data")) {
                        is BlueSisterArea -> {
                            viewModel.selectArea(data)
                        }
                    }
                }
                SEARCH -> {
                    // The result intent is asserted non-null, and a missing data string becomes an
                    // empty search before the reload.
                    viewModel.searchValue.set(data!!.getStringExtra("data") ?: "")
                    viewModel.loadData()
                }
            }
        }
    }
}
