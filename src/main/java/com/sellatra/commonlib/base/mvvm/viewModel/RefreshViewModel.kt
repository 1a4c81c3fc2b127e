/*
 * Paged list model driving a SmartRefreshLayout. The refresh and load-more commands store the
 * layout and call loadData, which resets page to 1 or increments it before a subclass fetches.
 * Results return through dealSuccess, dealFail or dealLoadCache. dealData replaces or appends to
 * datas, then postData publishes datas on LiveDataBus under clsName, updates showNoData and
 * refreshes oData.
 */
package com.sellatra.commonlib.base.mvvm.viewModel

import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class RefreshViewModel<T> : BaseViewModel() {

    val onRefreshCommand = ReplyCommand {
        refreshLayout.set(it)
        loadData()
    }

    val onLoadmoreCommand = ReplyCommand {
        refreshLayout.set(it)
        loadData(true)
    }

    fun dealSuccess(loadMore: Boolean, data: List<T>?) {
        dealData(loadMore, true, data)
    }

    fun dealFail(loadMore: Boolean, data: String) {
        dealData(loadMore, false, null)
        // Undoes the increment from a load-more loadData, e.g. a failed page 3 goes back to 2; a
        // refresh already reset page to 1, so it is not lowered.
        if (page > 1) page--
        ToastUtils.showShortThreadOnce(data)
    }

    fun dealLoadCache(loadMore: Boolean, data: List<T>?) {
        // Cached data only seeds a fresh first page; cache for load-more is ignored, and a null
        // list becomes an empty one.
        if (!loadMore) {
            datas = data as? ArrayList<T> ?: ArrayList(data.orEmpty())
            postData()
        }
    }

    private fun dealData(loadMore: Boolean = false, success: Boolean, data: List<T>?) {
        // A null list leaves datas untouched and posts nothing, but the layout is still finished
        // below.
        data?.run {
            if (loadMore) {
                if (!SysUtil.isListEmpty(this)) {
                    datas.addAll(this)
                }
            } else {
                // Holds the caller's list when it is an ArrayList, else a copy of it.
                datas = this as? ArrayList<T> ?: ArrayList(this)
            }
            postData()
        }
        // Fewer items than pageSize marks no more data, e.g. 15 of 20. A null list counts as 0;
        // a failed request never marks it, so load-more can be retried.
        refreshLayout.get()?.finishLoadMore(200, success, success && (data?.size ?: 0) < pageSize)
        refreshLayout.get()?.finishRefresh(200, success, success && (data?.size ?: 0) < pageSize)
        if (success) {
            if (loadMore) {
                if ((data?.size ?: 0) > 0) {
                    ToastUtils.showShortThreadOnce("上拉加载了${data?.size ?: 0}条数据...")
                } else {
                    ToastUtils.showShortThreadOnce("没有更多数据了...")
                }
            } else if ((data?.size ?: 0) != 0) {
                ToastUtils.showShortThreadOnce("加载成功")
            }
        }
    }

    private fun postData() {
        LiveDataBus.share().with(clsName).postValue(datas)
        showNoData.set(SysUtil.isListEmpty(datas))
        //先置空再赋值，引用相同时也能触发变更通知
        this@RefreshViewModel.oData.set(null)
        this@RefreshViewModel.oData.set(datas)
    }

    open var pageSize: Int = 20
    var page = 1

    /**
     * Overrides need this super call before fetching, or page stays stale; a refresh also clears
     * the no-more-data flag set by an earlier short page.
     */
    open fun loadData(loadMore: Boolean = false) {
        if (!loadMore) {
            page = 1
            refreshLayout.get()?.setNoMoreData(false)
        } else {
            page++
        }
    }

    var refreshLayout: ObservableField<SmartRefreshLayout> = ObservableField()

    var oData: ObservableField<ArrayList<T>> = ObservableField()

    var showNoData: ObservableBoolean = ObservableBoolean()

    /**
     * Items accumulated across pages; reassigned on refresh, while load-more appends to it in
     * place.
     */
    var datas: ArrayList<T> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

}
