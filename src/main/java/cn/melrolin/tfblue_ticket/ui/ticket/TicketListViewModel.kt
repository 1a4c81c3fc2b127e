/*
 * Backs a paged, filterable ticket list screen. Filter state (date range, quick time tag,
 * material, ticket status, car number) lives in observable fields. initData seeds the default
 * ranges and status list, and loadData sends the current filters to TicketService, passes the page
 * to RefreshViewModel's dealSuccess or dealFail, and refreshes the totals. Each click handler
 * opens a picker or pop list, writes the chosen filter back into these fields, then calls loadData
 * again. initData has to run before loadData, because loadData force-unwraps startTime and endTime
 * and matches them against the times list.
 */
package cn.melrolin.tfblue_ticket.ui.ticket

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.TicketData
import cn.melrolin.tfblue_ticket.data.TicketService
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.mvvm.data.CommonService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.old.TrashType
import com.sellatra.commonlib.bean.wj.WjInstanceUpload
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

class TicketListViewModel : RefreshViewModel<TicketData>() {

    /**
     * Both totals come from the latest response in setTotal; totalCount reads "0" when the
     * response carries no total.
     */
    var totalvolumn = ObservableField<String>()  //总载重
    var totalCount = ObservableField<String>()   //总数量

    var startTime = ObservableField<String>()
    var endTime = ObservableField<String>()

    /**
     * Order matters: setTimeSelectItem reads index 0 as today, 1 as this week and 2 as this month.
     */
    var times = ObservableField<List<IdName>>()
    var timeSelected = ObservableField<IdName>()

    var materials = ObservableField<List<TrashType>>()
    var materialSelected = ObservableField<TrashType>()

    var ticketStatuses = ObservableField<List<IdName>>()
    var ticketStatusSelected = ObservableField<IdName>()

    var carNum = ObservableField<String>()

    fun initData() {
        startTime.set(TimeUtils.getTodayStart())
        endTime.set(TimeUtils.getTodayEnd())

        //时间筛选标签
        var timelist = ArrayList<IdName>()
        // Each quick tag carries its own start and end, so choosing it in onTimesClick can copy
        // the range straight into startTime and endTime.
        timelist.add(IdName(1, "今天", TimeUtils.getTodayStart(), TimeUtils.getTodayEnd(), true))
        timelist.add(IdName(2, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd(), true))
        timelist.add(IdName(3, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd(), true))
        times.set(timelist)

        //联单状态
        var ticketlist = ArrayList<IdName>()
        // The id -1 entry matches the -1 that loadData sends when no status is selected.
        ticketlist.add(IdName(-1, "全部", false))
        ticketlist.add(IdName(1, "运输中", true))
        ticketlist.add(IdName(2, "已完成", true))
        ticketStatuses.set(ticketlist)
        // The selection is a copy whose label is "联单状态" rather than "全部", because
        // setTicketStatusSelected renames id -1.
        setTicketStatusSelected(ticketlist[0])
    }

    override fun loadData(loadMore: Boolean) {
        super.loadData(loadMore)

        // Runs before every request, so a picker range that happens to equal a quick range still
        // highlights that tag.
        setTimeSelectItem()

        var list = ArrayList<WjInstanceUpload>()
        // The fifth and sixth arguments are always -1 and an empty string, and the upload list is
        // always passed empty. A missing status or material id falls back to -1.
        TicketService.share().getTicketList(
            page,
            pageSize,
            ticketStatusSelected.get()?.id ?: -1,
            materialSelected.get()?.id ?: -1,
            -1,
            "",
            startTime.get()!!,
            endTime.get()!!,
            carNum.get() ?: "",
            list,
            object : ICallBack<RetData<RetListData<List<TicketData>>>> {
                // Cached data goes through the same path as fresh data, so a cached page shows
                // first. A null response hands a null list to dealSuccess.
                override fun onLoadCache(data: RetData<RetListData<List<TicketData>>>?) {
                    if (!SysUtil.isListEmpty(data?.data?.data)) {
                        // The emptiness check above ensures the list is non-null here, which the
                        // !! relies on.
                        for (m in data?.data?.data!!) {
                            m.showSign = false
                        }
                    }
                    dealSuccess(loadMore, data?.data?.data)
                    setTotal(data)
                }

                override fun onSuccess(data: RetData<RetListData<List<TicketData>>>) {
                    if (!SysUtil.isListEmpty(data.data?.data)) {
                        for (m in data.data.data) {
                            m.showSign = false
                        }
                    }
                    dealSuccess(loadMore, data.data?.data)
                    setTotal(data)
                }

                override fun onFail(error: String) {
                    dealFail(loadMore, error)
                }

            })



        // Materials are fetched only while the list is empty. A failure or the empty cache
        // callback leaves it empty, so the next loadData tries again.
        if (SysUtil.isListEmpty(materials.get())) {
            CommonService.share().getMaterials(object : ICallBack<RetData<List<TrashType>>> {
                override fun onLoadCache(data: RetData<List<TrashType>>?) {

                }

                override fun onSuccess(data: RetData<List<TrashType>>) {
                    var mlist = ArrayList<TrashType>()
                    if (!SysUtil.isListEmpty(data.data)) {
                        for (type in data.data) {
                            type.isChecked = true
                            mlist.add(type)
                        }
                    }
                    // The synthetic "全部" entry (id -1, unchecked) goes in at index 0, so the pop
                    // list shows it first.
                    var type = TrashType()
                    type.isChecked = false
                    type.id = -1
                    type.name = "全部"
                    mlist.add(0, type)
                    materials.set(mlist)

                    // Resets the displayed material to the index-0 "all" entry, which
                    // setMaterialSelected labels "运输物品".
                    setMaterialSelected(mlist[0])
                }

                override fun onFail(error: String) {

                }

            })
        }

    }

    /**
     * 日期选择
     */
    fun onTimeClick() {
        // The picker shows year to hour and caps at today's end. Confirming replaces both bounds
        // and reloads, while cancelling changes nothing.
        KayoTimePicker(activity)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, true, false, false))
            .setMaxTime(TimeUtils.getTodayEnd())
            .setStartTime(startTime.get())
            .setEndTime(endTime.get())
            .setShowEndTime(true)
            .showWeek(true)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(start: String, end: String) {
                    startTime.set(start)
                    endTime.set(end)

                    loadData()
                }

                override fun onCancel(startTime: String, endTime: String) {

                }

            })
            .show()


    }

    /**
     * 时间快捷选择
     */
    fun onTimesClick() {
        var context = activity as Context
        var anchos = activity.findViewById<View>(R.id.timeSelectedView)
        // Picking a tag copies its start and end, and the reload then reselects that tag through
        // setTimeSelectItem.
        PopWindowManager.showPopListView(context, anchos, times.get()!!) {
            startTime.set(it.startTime)
            endTime.set(it.endTime)

            loadData()
        }
    }

    /**
     * 通过刷选日期判断对应的快捷时间筛选item
     */
    fun setTimeSelectItem() {
        // Checks run in order today, week, month. On a day where the week start equals today's
        // start, the range matches "今天" first. Any range that matches none of them falls through
        // to the placeholder.
        if (startTime.get()
                .equals(TimeUtils.getTodayStart()) && endTime.get().equals(TimeUtils.getTodayEnd())
        ) {
            timeSelected.set(times.get()?.get(0))
        } else if (startTime.get().equals(TimeUtils.getWeekStart()) && endTime.get()
                .equals(TimeUtils.getTodayEnd())
        ) {
            timeSelected.set(times.get()?.get(1))
        } else if (startTime.get().equals(TimeUtils.getMonthStart()) && endTime.get()
                .equals(TimeUtils.getTodayEnd())
        ) {
            timeSelected.set(times.get()?.get(2))
        } else {
            // Placeholder tag with id -1 and the label "时间段", used for custom ranges.
            timeSelected.set(IdName(-1, "时间段", false))
        }
    }

    /**
     * 选择物品
     */
    fun onMaterialClick() {
        // The pop list works on IdName, so each TrashType is copied into one, and the chosen item
        // is turned back into a TrashType. A null materials list returns before showing anything.
        var list = ArrayList<IdName>()
        for (m in materials.get() ?: return) {
            var item = IdName()
            item.name = m.name
            item.id = m.id
            item.isChecked = m.isChecked
            list.add(item)
        }
        PopWindowManager.showPopListView(
            (activity) as Context,
            (activity).findViewById(R.id.materialSelectedView),
            list
        ) {
            val type = TrashType()
            type.isChecked = it.isChecked
            type.id = it.id
            type.name = it.name
            setMaterialSelected(type)
            loadData()
        }
    }

    /**
     * Stores a copy, so renaming id -1 to "运输物品" affects only the selection. The "全部" entry in
     * materials stays unchanged.
     */
    private fun setMaterialSelected(t: TrashType) {
        var type = TrashType()
        type.id = t.id
        type.name = if (t.id == -1) "运输物品" else t.name
        type.isChecked = t.isChecked
        materialSelected.set(type)

    }

    /**
     * 选择联单状态
     */
    fun onTicketStatusClick() {
        PopWindowManager.showPopListView(
            (activity) as Context,
            (activity).findViewById(R.id.ticketStatusSelectedView),
            ticketStatuses.get()
        ) {
            setTicketStatusSelected(it)
            loadData()
        }
    }

    /**
     * Same copying rule as setMaterialSelected. For example, picking {-1, "全部"} yields a selection
     * labelled "联单状态", while other ids keep their name.
     */
    private fun setTicketStatusSelected(t: IdName) {
        var type = IdName()
        type.id = t.id
        type.name = if (t.id == -1) "联单状态" else t.name
        type.isChecked = t.isChecked
        ticketStatusSelected.set(type)
    }

    /**
     * A null response or missing total gives a count of "0". The volume is formatted by
     * WjDataUtils before display.
     */
    private fun setTotal(data: RetData<RetListData<List<TicketData>>>?) {
        var total = data?.data?.total ?: 0
        var tv = data?.data?.total_volumn
        var str = WjDataUtils.formatString(tv,"")
        totalvolumn.set(str)
        totalCount.set(total.toString())
    }

}
