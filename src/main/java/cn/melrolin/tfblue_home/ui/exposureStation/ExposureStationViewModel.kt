/*
 * Keeps the date, keyword and area filter for the exposure station list and fetches pages of items
 * that match it. The filter is one ToolbarData.DateSearch held in an ObservableField. initToolbar
 * fills it and loads, and both the toolbar's dataChange callback and onActivityResult change it
 * and reload. loadData reads every filter value from that field with !!, so the field must be set
 * before the first load. Results go to the RefreshViewModel handlers dealSuccess, dealFail and
 * dealLoadCache.
 */
package cn.melrolin.tfblue_home.ui.exposureStation

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_home.data.HomeCommonService
import com.sellatra.commonlib.base.mvvm.bean.DateSearchCallback
import com.sellatra.commonlib.base.mvvm.bean.ToolbarData
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData

class ExposureStationViewModel : RefreshViewModel<ExposedStationItem>() {
    val toolbar = ObservableField<ToolbarData.DateSearch>()

    fun initToolbar() {
        val dateSearch = ToolbarData.DateSearch()
        // The window starts at an offset of -30 from now and ends at the end of today.
        dateSearch.startTime = TimeUtils.getTimeAfterNow(-30L, true)
        dateSearch.endTime = TimeUtils.getTodayEnd()
        val areaName = SharedUtils.getUserAreaName()
        // The area button only appears when isCD is true. rightBtnData is still set for everyone
        // below, so loadData always has an area id to send.
        if (KayoUtils.isCD()) {
            dateSearch.rightBtnShow = true
            dateSearch.rightBtnText = areaName
            dateSearch.rightBtnShowIcon = true
        }
        dateSearch.rightBtnData = IdName(SysUtil.stringToInt(SharedUtils.getUserAreaId()), areaName)
        dateSearch.dataChange = DateSearchCallback { startTime, endTime, keyword ->
            val search = toolbar.get()
            // ObservableField.set only notifies when the new value is a different reference.
            // Setting the same changed object again would change nothing, so the field is cleared
            // first to make bindings refresh.
            toolbar.set(null)
            search?.startTime = startTime
            search?.endTime = endTime
            search?.keyword = keyword
            toolbar.set(search)
            loadData(false)
        }
        // The toolbar is set before loading because loadData throws if toolbar or its fields are
        // null.
        toolbar.set(dateSearch)
        loadData(false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code, such as a cancel, leaves the filter alone and does not reload.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //通告搜索回调
                998 -> {
                    if (data != null) {
                        val search = toolbar.get()
                        toolbar.set(null)
                        val str = data.getStringExtra("data")
                        // A missing extra clears the keyword without reloading. The list then
                        // keeps showing results for the old keyword until the next load.
                        search?.keyword = str ?: ""
                        toolbar.set(search)
                        if (str != null) {
                            loadData(false)
                        }
                    }
                }
                //区域切换回调
                996 -> {
                    if (data != null) {
                        val srt = data.getSerializableExtra("data")
                        // A missing extra or one that is not an IdName changes nothing.
                        if (srt is IdName) {
                            val search = toolbar.get()
                            toolbar.set(null)
                            search?.rightBtnData = srt
                            toolbar.set(search)
                            loadData(false)
                        }
                    }
                }
                //暴露站 详情返回
                997 -> {
                    // 997 is the request code the activity uses for both the detail screen and the
                    // web page.
                    loadData(false)
                }
            }
        }

    }


    override fun loadData(loadMore: Boolean) {
        // The base call runs first, before page and pageSize are read for the request.
        super.loadData(loadMore)
        // Every filter value is unwrapped with !!. A null toolbar, start, end, keyword or area id
        // throws here before any request is sent.
        HomeCommonService.share().getExposedList(
            toolbar.get()?.startTime!!, toolbar.get()?.endTime!!,
            toolbar.get()?.keyword!!, toolbar.get()?.rightBtnData?.id!!, page, pageSize,
            object : ICallBack<RetData<ExposedStationData>> {
                override fun onSuccess(data: RetData<ExposedStationData>) {
                    // lists may be null when the response has no data, and it is passed on as it
                    // is.
                    dealSuccess(loadMore, data.data?.lists)
                }

                override fun onFail(error: String) {
                    dealFail(loadMore, error)
                }

                override fun onLoadCache(data: RetData<ExposedStationData>?) {
                    // The cached response itself may be null; that null reaches dealLoadCache as a
                    // null list.
                    dealLoadCache(loadMore, data?.data?.lists)
                }
            })
    }

}
