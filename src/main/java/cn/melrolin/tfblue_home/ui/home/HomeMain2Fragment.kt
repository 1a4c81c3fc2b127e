/*
 * Runs the home main screen from HomeMain2ViewModel bound to the home_main_fragment2 layout.
 * initViewModel creates the view model, copies the stored showUser flag into it and starts
 * loadData, and the shared HomeRootView.homeData stream then pushes each HomeData into the view
 * model's data field. removeObservers detaches both observers and clears the shared value.
 */
package cn.melrolin.tfblue_home.ui.home

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import cn.melrolin.tfblue_home.R
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils

class HomeMain2Fragment : HomeBaseMainFragment() {
    private var viewModel: HomeMain2ViewModel? = null
    private var showUser = false

    override fun iBuryingPointData() =
        IBuryingPointData(TFBAuthEnum.TEST)

    override fun observe() {
        LiveDataBus.share().with(viewModel?.clsName ?: "")
            .observe(activity as LifecycleOwner) {

            }

        HomeRootView.homeData.observe(this) { data: HomeData? ->
            data?.firstLoad = false
            // Reset first so the binding is notified even when the same instance is set again
            viewModel?.data?.set(null)
            viewModel?.data?.set(data)
        }
    }

    override fun removeObservers() {
        LiveDataBus.share().with(viewModel?.clsName ?: "")
            .removeObservers(this)

        HomeRootView.homeData.removeObservers(this)
        // Clearing the stored value means an observer added later is handed null rather than the
        // previous HomeData.
        HomeRootView.homeData.value = null
    }

    override fun initViewModel() {
        viewModel =
            getFragmentViewModelProvider(this).get(HomeMain2ViewModel::class.java)
        // Only a showUser call made before this point reaches the view model; later calls just
        // update the field.
        viewModel?.oShowUser?.set(showUser)
        viewModel?.loadData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.home_main_fragment2, viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, or any other request code, leaves the loaded data as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                9 -> {
                    viewModel?.loadData()
                }
                998 -> {
                    viewModel?.loadData()
                }
            }
        }
    }

    override fun showUser(showUser: Boolean) {
        this.showUser = showUser
    }

    override fun onResume() {
        super.onResume()
        BaseViewUtils.setStatusBarColor(activity as Activity, true)
    }

    override fun onPause() {
        super.onPause()
        BaseViewUtils.setStatusBarColor(activity as Activity, true)
    }
}
