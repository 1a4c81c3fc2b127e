/*
 * Single-object refresh model. The refresh command stores the layout and calls the subclass's
 * loadData, which reports back through dealSuccess, dealFail or dealLoadCache. Each sets data and
 * posts it on LiveDataBus under clsName; success and failure also end the refresh animation.
 */
package com.sellatra.commonlib.base.mvvm.viewModel

import android.content.Intent
import androidx.databinding.ObservableField
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand
import com.sellatra.commonlib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class RefreshViewLiteModel<T> : BaseViewModel() {

    /**
     * The layout must be stored before loadData runs, since dealData finishes the refresh through
     * refreshLayout.
     */
    val onRefreshCommand = ReplyCommand {
        refreshLayout.set(it)
        loadData()
    }

    fun dealSuccess(data: T) {
        dealData(true, data)
    }

    fun dealFail(data: String) {
        // On failure data is cleared to null, and that null is still posted to listeners.
        dealData(false, null)
        ToastUtils.showShortThreadOnce(data)
    }

    fun dealLoadCache(data: T?) {
        this@RefreshViewLiteModel.data.set(data)
        postData()
    }

    private fun dealData(success: Boolean, data: T?) {
        this.data.set(data)
        postData()
        if (success) {
            ToastUtils.showShortThreadOnce("加载成功")
            refreshLayout.get()?.finishRefresh(true)
        } else {
            refreshLayout.get()?.finishRefresh(false)
        }
    }

    private fun postData() {
        LiveDataBus.share().with(clsName).postValue(this.data.get())
    }

    abstract fun loadData()

    var refreshLayout: ObservableField<SmartRefreshLayout> = ObservableField()

    var data: ObservableField<T> = ObservableField()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

}
