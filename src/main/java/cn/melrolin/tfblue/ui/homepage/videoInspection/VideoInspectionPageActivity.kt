/*
 * Hosts the video inspection page. After route injection it gives VideoInspectionPageViewModel
 * this activity and the routed type, loads data and sets the model up, then stores blueIndex in
 * shared static state. onDestroy disposes the view model and resets that index to 0.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import android.os.Message

import cn.melrolin.tfblue.R

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.data.ARouterStaticData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class VideoInspectionPageActivity : BaseCommonActivity() {

    @JvmField
    var blueIndex = 0

    @JvmField
    var type = "0"

    private lateinit var viewModel: VideoInspectionPageViewModel

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.APVideoInspectionActivity)
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_video_inspection, viewModel)

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(VideoInspectionPageViewModel::class.java).apply {
            init(this@VideoInspectionPageActivity)
            type = this@VideoInspectionPageActivity.type
            loadData()
            setupView()
            init()
            // Written only after the view model calls; VideoInspectionFragment reads this value in
            // its initViewModel.
            ARouterStaticData.ARouterBlue.blueIndex = this@VideoInspectionPageActivity.blueIndex
        }
    }

    override fun slideBack(): Boolean = false

    override fun onDestroy() {
        viewModel.dispose()
        super.onDestroy()
        // Resetting to 0 means later readers see the default instead of this page's index.
        ARouterStaticData.ARouterBlue.blueIndex = 0
    }

    override fun handleMsg(msg: Message) {}
}
