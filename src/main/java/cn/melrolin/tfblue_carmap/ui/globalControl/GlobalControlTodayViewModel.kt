/*
 * Backs a screen that shows one day's global-control data filtered by plan type. initData turns
 * the incoming time into a yyyy-MM-dd string, fills the three plan-type options, selects the one
 * matching the passed id and fetches. loadBaseData sends theTime and platType.id to CarMapService
 * and publishes the response into the inherited data field. Picking an option in the popup
 * replaces platType, updates the label and fetches again, so theTime and platType are the shared
 * state every request reads.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import android.app.Activity
import android.view.View
import android.widget.EditText

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_carmap.R
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2
import cn.melrolin.tfblue_carmap.data.CarMapService

import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.PullListPopup2
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData

class GlobalControlTodayViewModel : RefreshViewLiteModel<GlobalControlData2>() {

    /**
     * Filled by initData with ids 0, 1 and 2 in that order; the index chosen in the popup is
     * looked up here.
     */
    val platTypes = ArrayList<IdName>()
    var platTypeText = ObservableField<String>()

    // 传入值
    var theTime = ""
    /**
     * Matches option id 0 and stays selected if initData gets an id with no matching option.
     */
    var platType: IdName = IdName(0,"全部")

    // func
    override fun onClickBack() {
        activity.finish()
    }

    fun onClickType() {
        val view = activity.findViewById<View>(R.id.tvTYpe)
        PullListPopup2.show2(view, activity, platType, platTypes, object : PullListPopup2.OnItemClickListener {
            override fun select(popup: PullListPopup2, index: Int) {
                this@GlobalControlTodayViewModel.platType = platTypes[index]
                platTypeText_2
                loadBaseData()
            }
        })
    }

    fun initData(theTime: String, platType: Int) {
        this.theTime = TimeUtils.getTime(theTime, "yyyy-MM-dd")

        platTypes.clear()
        platTypes.add(IdName(0, "全部"))
        platTypes.add(IdName(1, "拉运计划内"))
        platTypes.add(IdName(2, "拉运计划外"))

        // Reuses the list instance, so a later comparison of platType against the list's entries
        // sees the same object.
        for (temp in platTypes) {
            if (temp.id == platType) {
                this@GlobalControlTodayViewModel.platType = temp
                break
            }
        }

        // Both this call and the label update read platType, so the matching loop above must run
        // first.
        loadBaseData()
        platTypeText_2
    }

    // 根据当前 platType 更新显示文字
    private val platTypeText_2: Unit
        /**
         * Reading this property only updates platTypeText from platType.id; an id outside 0 to 2
         * leaves the label as it was.
         */
        private get() {
            when (platType.id) {
                0 -> platTypeText.set("拉运计划")
                1 -> platTypeText.set("拉运计划内")
                2 -> platTypeText.set("拉运计划外")
            }
        }

    fun loadBaseData() {
        CarMapService.share()
            .getGlobalControlData2(theTime, platType.id, "", object : ICallBack<RetData<GlobalControlData2>> {
                override fun onSuccess(data1: RetData<GlobalControlData2>) {
                    if (KayoUtils.isTest()) {
                        val list = ArrayList<GlobalControlData2.Point>()
                        // In test builds, 0..20 is inclusive, so 21 generated points replace
                        // whatever points the server returned.
                        for (i in 0..20) {
                            val temp = GlobalControlData2.Point()
                            temp.lat = 30.75 + SysUtil.getRandomInt(10) * 0.005
                            temp.lng = 104.3 + SysUtil.getRandomInt(10) * 0.01
                            temp.departmentId = 124
                            temp.pointId = 4152

                            temp.name = "点位" + i
                            temp.planType = SysUtil.getRandomInt(10) / 2
                            temp.ticketTime = TimeUtils.getNowTimeString()

                            list.add(temp)
                        }

                        data1.data.points = list
                    }
                    data.set(data1.data)
                }

                override fun onFail(error: String) {}
                override fun onLoadCache(data: RetData<GlobalControlData2>?) {}
            })
    }

    fun onDestroy() {}
    override fun loadData() {
        // 全局监控，请直接使用 loadBaseData() 来重新加载
    }

    /**
     * 地图相关的东东
     */
    fun baiduMapCallBack() {
        loadBaseData() //重新加载数据
    }

    companion object {
        @BindingAdapter("initEditText", requireAll = false)
        @JvmStatic
        fun initEditText(view: EditText, activity: Activity) {
        }
    }
}
