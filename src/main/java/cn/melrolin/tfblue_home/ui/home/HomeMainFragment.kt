/*
 * Home page that creates its HomeMainViewModel, loads data, and copies every value posted to
 * HomeRootView.homeData into the view model. The activity's showUser flag, certain activity
 * results and the shared reload flag decide what the view model shows and when it reloads; pause
 * and resume switch the status bar style.
 */
package cn.melrolin.tfblue_home.ui.home

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import cn.melrolin.tfblue_home.R
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils

class HomeMainFragment : HomeBaseMainFragment() {

    /**
     * Set by the activity; only its value at initViewModel reaches the view model.
     */
    private var showUser: Boolean = false
    private var viewModel: HomeMainViewModel? = null

    companion object {
        /**
         * Shared flag read only for request 909 and cleared after the reload it triggers.
         */
        var reload: Boolean = false
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun observe() {
        LiveDataBus.share().with(viewModel?.clsName ?: "")
            .observe(activity as LifecycleOwner) {

            }

        HomeRootView.homeData.observe(this, {
            it?.firstLoad = false

            // Setting null first makes the field notify even when the same object is posted again.
            viewModel?.data?.set(null)
            viewModel?.data?.set(it)

        })
    }

    override fun removeObservers() {
        LiveDataBus.share().with(viewModel?.clsName ?: "").removeObservers(this)
        HomeRootView.homeData.removeObservers(this)

        // LiveData hands its current value to new observers, so clearing it keeps the next
        // observer from receiving old data at once.
        HomeRootView.homeData.value = null
    }

    override fun initViewModel() {

        viewModel = getFragmentViewModelProvider(this)[HomeMainViewModel::class.java].also {
            it.oShowUser?.set(showUser)
        }

        viewModel?.loadData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.home_main_fragment, viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // Requests 998 and 9 reload only on RESULT_OK.
            when (requestCode) {
                998,
                9 -> {
                    viewModel?.loadData()
                }
            }
        }

        // Request 909 reloads whatever the result code, but only while reload is set.
        if (requestCode == 909 && reload) {
            viewModel?.loadData()
            reload = false
        }
    }

    override fun showUser(flag: Boolean) {
        showUser = flag
    }

    override fun onPause() {
        super.onPause()

        BaseViewUtils.setStatusBarColor(activity, true)
    }

    override fun onResume() {
        super.onResume()

        BaseViewUtils.setStatusBarColor(activity, false)
    }
}
