/*
 * Shows a vehicle's information. ARouter injects the plate number, which is passed to
 * CarInfoViewModel before the view model's data is reset to an empty CarInfo and loaded. An
 * "isConfirm" event on LiveDataBus sets the view model's hasDealWith flag. The back key is
 * swallowed, so this screen cannot be left with it.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import android.view.KeyEvent

import androidx.lifecycle.Observer

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils

class CarInfoActivity : BaseCommonActivity() {

    lateinit var viewModel: CarInfoViewModel

    @JvmField
    @Autowired(name = "intent_data")
    var carNum: String = ""

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.AuthPageCarInfo)
    }

    override fun observe() {
        //监听事件
        LiveDataBus.share().with("isConfirm").observe(this, Observer<Any?> {
            if (it != null && it == true) {
                viewModel.hasDealWith.set(true)
            }
        })
    }

    override fun removeObservers() {
        LiveDataBus.share().with("isConfirm").removeObservers(this)
    }

    override fun initViewModel() {
        // Injection must come first so that carNum holds the intent value before it is copied into
        // the view model below.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(CarInfoViewModel::class.java)
        BaseViewUtils.transparentStatusBar(activity)
        viewModel.carNum.set(carNum)
        viewModel.init(activity)
        viewModel.data.set(CarInfo())
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        //状态栏字体颜色深色
        BaseViewUtils.setStatusBarColor(activity, true)
        viewModel.clickBack = false
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_car_info, viewModel)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        //拦截返回键
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

}
