/*
 * Gives view models an activity: the one passed to init or the setter, else
 * BaseApplication.getCurrentActivity2() cast to BaseCommonActivity, re-evaluated on every read
 * while none is stored.
 */
package com.sellatra.commonlib.base.mvvm.viewModel

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.BaseCommonActivity

abstract class BaseViewModel : ViewModel() {

    private var acx: BaseCommonActivity? = null

    /**
     * Runtime simple name of the subclass; the refresh models use it as their LiveDataBus key.
     */
    val clsName: String = this@BaseViewModel.javaClass.simpleName

    var activity: BaseCommonActivity
        get() = acx ?: BaseApplication.getCurrentActivity2() as BaseCommonActivity

        set(value) {
            acx = value
        }

    open fun onClickBack() {
        activity.finish()
    }

    fun init(activity: BaseCommonActivity) {
        this@BaseViewModel.acx = activity
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

}
