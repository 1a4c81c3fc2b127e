/*
 * Drives a paged list of video-inspection records, filtered by status, area, inspection type, date
 * range and search text, all kept in private fields and sent together on each request. Each filter
 * setter updates its field and any bound label, then calls loadData again, so the list and the
 * per-status count fields follow every filter change. The area list comes from a local store and,
 * when that is empty, is fetched from the server and written back to the local table. The fragment
 * is held here so that pickers and the search screen can return their results to it.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.dialog.common.PullListPopup
import cn.melrolin.tfblue_home.data.HomeCommonService
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.db.TaskDB
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog.OptionsEnum
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog.OptionsEnum2

class VideoInspectionViewModel : RefreshViewModel<BlueSisterData>() {
    /**
     * Nullable host fragment used as the target for the area picker and the search activity
     * result.
     */
    private var fragment: VideoInspectionFragment? = null
    fun getFragment(): VideoInspectionFragment? {
        return fragment
    }

    fun setFragment(fragment: VideoInspectionFragment?) {
        this.fragment = fragment
    }

    /**
     * Server status code, initially 3, which matches tab index 0 in selectStatus.
     */
    private var status = 3
    /**
     * Falls back to area 0 when no user area id is stored.
     */
    private var areaId = SharedUtils.getUserAreaId()?.toInt() ?: 0
    private var calleeType = 0
    private var timeStart = TimeUtils.getWeekStart()
    private var timeEnd = TimeUtils.getTodayEnd()

    var oIndex = ObservableField<Int>()
    var time = ObservableField<String>()
    /**
     * Only the counter matching the current status holds a number; the other two are set to empty
     * strings after each successful load.
     */
    var count1 = ObservableField<String?>()
    var count2 = ObservableField<String?>()
    var count3 = ObservableField<String?>()
    var searchValue = ObservableField<String>()
    var areaTxt = ObservableField("成都市")
    var useBlue2 = ObservableField<Boolean?>()
    /**
     * Passing true swaps the type options to typeList2 and resets the start date to the week
     * start; false or null changes only the flag.
     */
    fun setUseBlue(useBlue2: Boolean?) {
        this.useBlue2.set(useBlue2)
        if (useBlue2 == true) {
            typeList = typeList2
            timeStart = TimeUtils.getWeekStart()
        }
    }

    override fun loadData(loadMore: Boolean) {
        super.loadData(loadMore)
        // The label takes characters 5 to 9 of each time string, which for a yyyy-MM-dd prefix are
        // the month and day, so "MM-dd" becomes "MM.dd" and the label reads "MM.dd-MM.dd"; both
        // strings must be at least 10 characters long.
        time.set(
            timeStart.substring(5, 10).replace("-", ".") + "-" + timeEnd.substring(
                5,
                10
            ).replace("-", ".")
        )
        HomeCommonService.share()
            .getBLueChecked(
                status,
                searchValue.get() ?: "",
                timeStart,
                timeEnd,
                areaId,
                calleeType,
                page,
                pageSize,
                object : ICallBack<RetData<BlueSisterHttpData>> {
                    override fun onSuccess(data: RetData<BlueSisterHttpData>) {
                        dealSuccess(loadMore, data.data?.lists)
                        // A null payload counts as 0 records.
                        var total =
                            if (data.data == null) 0 else data.data.total
                        // Caps the displayed count, so a total of 12000 is shown as "9999".
                        if (total > 9999) total = 9999
                        // Status 0, which selectStatus sets for an unknown tab, matches no branch,
                        // and the counters keep their previous values.
                        when (status) {
                            3 -> {
                                count1.set(total.toString())
                                count2.set("")
                                count3.set("")
                            }
                            4 -> {
                                count1.set("")
                                count2.set(total.toString())
                                count3.set("")
                            }
                            1 -> {
                                count1.set("")
                                count2.set("")
                                count3.set(total.toString())
                            }
                        }
                    }

                    override fun onLoadCache(data: RetData<BlueSisterHttpData>?) {}
                    // Errors go to the base class with the same loadMore flag, so a failed next
                    // page is handled separately from a failed refresh.
                    override fun onFail(error: String) {
                        dealFail(loadMore, error)
                    }
                })
    }

    /**
     * Starts from the locally stored area list; setupView fetches from the server only when this
     * is empty.
     */
    private var areaData: List<BlueSisterArea> = WjDataUtils.getAreaList()
    val taskDB = TaskDB.getInstance(activity)
    fun setupView() {
        if (areaData.isEmpty()) {
            HomeCommonService.share()
                .getBLueCheckArea(object : ICallBack<RetData<List<BlueSisterArea>>> {
                    override fun onSuccess(data: RetData<List<BlueSisterArea>>) {
                        val list = data.data
                        // 先删除老数据
                        taskDB.blueSisterAreaTable.delete()
                        if (!SysUtil.isListEmpty(list)) {
                            for (area in list) {
                                taskDB.blueSisterAreaTable.insert(area)
                            }
                            areaData = list
                            addAreaData()
                        }
                    }

                    override fun onLoadCache(data: RetData<List<BlueSisterArea>>?) {}
                    override fun onFail(error: String) {
                        dealFail(false, error)
                    }
                })
        } else addAreaData()
    }

    private fun addAreaData() {
        for (area in areaData) {
        }
    }

    /**
     * While the area list is empty a toast is shown instead of the picker; otherwise the picker
     * opens with the current id and name preselected.
     */
    fun selectArea(tv: TextView) {
        if (areaData.isEmpty()) {
            ToastUtils.showOnceShort("区域数据加载中")
            return
        }
        IntentUtil.areaPicker(fragment, areaData, BlueSisterArea(areaId, areaTxt.get()))
    }

    /**
     * Called with the picker's result; it replaces both the id sent to the server and the visible
     * area name, then reloads.
     */
    fun selectArea(data: BlueSisterArea) {
        areaId = data.getId()
        areaTxt.set(data.getName())
        loadData()
    }

    /**
     * Holds a placeholder label while no type is chosen; selectType maps it to the first option's
     * name when preselecting in the popup.
     */
    var typeTxt = ObservableField("巡检类型")
    /**
     * Each option's id is sent as calleeType, and the first entry's id 0 stands for all types.
     */
    private var typeList: ArrayList<IdName> = arrayListOf(
        IdName(0, "全部"),
        IdName(
            OptionsEnum.PATROL_IMPORTANT_SITE.id,
            OptionsEnum.PATROL_IMPORTANT_SITE.optionName
        ),
        IdName(OptionsEnum.PATROL_SITE.id, OptionsEnum.PATROL_SITE.optionName),
        IdName(OptionsEnum.PATROL_ROAD.id, OptionsEnum.PATROL_ROAD.optionName),
        IdName(OptionsEnum.PATROL_GREENBELTS.id, OptionsEnum.PATROL_GREENBELTS.optionName),
    )

    private var typeList2: ArrayList<IdName> = arrayListOf(
        IdName(0, "全部"),
        IdName(OptionsEnum.PATROL_FOOD.id, OptionsEnum.PATROL_FOOD.optionName),
        IdName(
            OptionsEnum2.PATROL_CAR.id,
            OptionsEnum2.PATROL_CAR.optionName
        ),
        IdName(
            OptionsEnum2.PATROL_PARK.id,
            OptionsEnum2.PATROL_PARK.optionName
        ),
    )

    fun selectType(tv: TextView) {
        PullListPopup.show3(
            tv,
            activity,
            if (typeTxt.get() == "巡检类型") "全部" else typeTxt.get() ?: "",
            typeList,
            object : PullListPopup.OnItemClickListener {
                override fun select(popup: PullListPopup, index: Int) {
                    // Picking index 0 sends id 0 and restores the placeholder label; any other
                    // index shows that option's name. The TextView is also set directly besides
                    // the bound field.
                    calleeType = typeList[index].id
                    typeTxt.set(if (index == 0) "巡检类型" else typeList[index].name)
                    tv.text = typeTxt.get()
                    popup.setSelectName(typeList[index].name)
                    loadData()
                }
            })
    }

    fun showTimePicker() {
        // Only the year, month and day columns are shown, and the latest selectable time is the
        // end of today.
        KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setStartTime(timeStart).setEndTime(timeEnd)
            .setShowEndTime(true)
            .showWeek(false).setMaxTime(TimeUtils.getTodayEnd())
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(startTime: String, endTime: String) {
                    // Both bounds are replaced together, and the label is rebuilt in the same
                    // format that loadData uses before the reload.
                    timeStart = startTime
                    timeEnd = endTime
                    time.set(
                        timeStart.substring(5, 10).replace("-", ".") + "-" + timeEnd.substring(5, 10).replace("-", ".")
                    )
                    loadData()
                }

                override fun onCancel(startTime: String, endTime: String) {}
            }).show()
    }

    /**
     * Opens the search screen with the current text; the result comes back to the fragment under
     * the VideoInspectionFragment.SEARCH request code.
     */
    fun search() {
        IntentUtils.startActivityFroResult(
            fragment,
            SearchShopActivity::class.java,
            VideoInspectionFragment.SEARCH,
            searchValue.get(),
            "intent_search_other"
        )
    }

    fun selectStatus(index: Int) {
        // Maps the tab index to a server status: 0 gives 3, 1 gives 4, 2 gives 1, and any other
        // index gives 0.
        status = when (index) {
            0 -> 3
            1 -> 4
            2 -> 1
            else -> 0
        }
        oIndex.set(index)
        loadData()
    }

    companion object {
        @BindingAdapter(value = ["setViRbChecked"], requireAll = false)
        @JvmStatic
        fun setViRbChecked(view: RadioButton, rbChecked: Boolean) {
            // The checked button is drawn at 17 with fake bold, and unchecked ones at 14 without
            // it, besides setting the checked state.
            view.textSize = if (rbChecked) 17f else 14f
            view.paint.isFakeBoldText = rbChecked
            view.isChecked = rbChecked
        }
    }
}
