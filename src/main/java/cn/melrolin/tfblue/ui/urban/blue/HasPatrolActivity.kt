/*
 * Shows a paged list of patrol records, filtered by a date range, a result status, a patrol type,
 * an area and a search word. Each filter lives in a field. When a filter changes, its field and
 * label are updated and adapter.queryDataList(true) is called. The adapter's parameterless
 * queryDataList hook is overridden to call queryData, which sends the current filters and the
 * adapter's page position in one HTTP request. Replies come back in httpCallBackListener, which
 * passes the records to the adapter and toggles the empty view. Area choices come from a cached
 * list, or are fetched from the server and stored in the local area table.
 */
package cn.melrolin.tfblue.ui.urban.blue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.RelativeLayout

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.common.PullListPopup

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.adapter.blue.HasPatrolAdapter

import kotlinx.android.synthetic.main.activity_has_patrol.*

class HasPatrolActivity : BaseActivity() {
    companion object{
        fun startAction(activity: Activity){
            IntentUtil.startAction(activity, HasPatrolActivity::class.java)
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APHasPatrolActivity)
    }

    lateinit var adapter: HasPatrolAdapter
    var areaId = 0//区域
    // Patrol type code sent as calleeType; it stays 0 until a type other than the first entry is
    // picked.
    var calleeType = 0
    var status = 0//0 全部 1 未打分 3 合格 4 不合格
    // Starts from the cached area list and is replaced when the server returns areas. Its order
    // must match areaList, because a popup index is used in both lists.
    var areaData = WjDataUtils.getAreaList()
    // Area names, index for index with areaData. addAreaData only appends to this list and never
    // clears it.
    val areaList = arrayListOf<String>()
    // Display order differs from the status codes: "合格" (pass) is index 1 but code 3, and "未打分"
    // (not scored) is index 3 but code 1. The mapping is done in the tvResult listener.
    val resultList = arrayListOf<String>("全部", "合格", "不合格","未打分")
    val typeList = arrayListOf<String>("全部", "巡检重点工地", "巡检工地", "巡检道路", "巡检绿化带")


    private var searchValue = ""//筛选词汇
    // The label code takes substring(5,10) of these strings, so it expects month and day at
    // characters 5 to 9, as in a yyyy-MM-dd prefix.
    var timeStart = TimeUtils.getTodayStart()
    var timeEnd = TimeUtils.getTodayEnd()
    // Backing list shared with the adapter; setNoData checks it to decide whether to show the
    // empty view.
    private val data = ArrayList<BlueSisterData>()

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_BLUE_CHECKED -> {
                obj as RetData<BlueSisterHttpData>
                if (obj.data != null) {
                    // Records are handed to the adapter only when the reply carries data, so a
                    // null payload leaves the list unchanged.
                    adapter.dealMoreData(obj.data!!.lists)
                }
            }
            PlatformDefine.MSG_GET_BLUE_CHECK_AREA -> {
                obj as RetData<MutableList<BlueSisterArea>>
                val data = obj.data
                // The local area table is cleared before the empty check, so an empty reply also
                // wipes the cached areas.
                taskDB.blueSisterAreaTable.delete()
                if (!SysUtil.isListEmpty(data)) {
                    data.forEach {
                        taskDB.blueSisterAreaTable.insert(it)
                    }
                    areaData = data!!
                    addAreaData()
                }
            }
        }
        // Runs for both request types and for any other message code, so the progress dialog
        // closes and the empty view is refreshed after every reply.
        hideDialog()
        setNoData()
    }

    // On a failed request the dialog is closed and the empty view is recomputed from whatever rows
    // are already loaded.
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
        setNoData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_has_patrol)
    }

    override fun handleMsg(msg: Message) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                // Code 9 only reloads the list from the first page with the current filters.
                9->{
                    adapter.queryDataList(true)
                }
                998 -> {
                    // Code 998 is the search screen started from tvSearch. Both non-null
                    // assertions throw if the result lacks the "data" extra.
                    searchValue = data!!.getStringExtra("data")!!
                    tvSearch.text = searchValue
                    adapter.queryDataList(true)
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        val intUserAreaId = SharedUtils.getUserAreaId()
        // parseInt throws if the stored user area id is not numeric. This id is the initial area
        // filter until the user picks an area.
        areaId = Integer.parseInt(intUserAreaId)
        tvTime.text = "${timeStart.substring(5,10)}-${timeEnd.substring(5,10)}"
        // The area selector is hidden unless KayoUtils.isCD() is true; areaId then stays at the
        // user's own area.
        if(!KayoUtils.isCD()){
            findViewById<RelativeLayout>(R.id.rlArea).visibility = View.GONE
        }
        // Areas are fetched from the server only when the cache is empty; the reply fills areaList
        // in httpCallBackListener.
        if (areaData.isEmpty()) {
            HttpQueryUtils.share().queryRTC.getBLueCheckArea(this)
        } else
            addAreaData()
        // The adapter must be built before any request, since adapter is lateinit and the reply
        // handler and listeners use it.
        adapter = object : HasPatrolAdapter(activity, data) {
            override fun needFooterView(): Boolean {
                return false
            }

            override fun queryDataList() {
                queryData()
            }

            override fun adapterSetNoData() {
                setNoData()
            }
        }
        ViewUtils.initRecycleView(rvView, adapter, true)
        initRefreshView {
            adapter.queryDataList(true)
        }
        adapter.dealWithPush(rvView)
        // Sends the first page request when the screen is set up.
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        ivBack.setOnClickListener(onClickListener)
        tvTime.setOnClickListener(onClickListener)
        tvSearch.setOnClickListener(onClickListener)
        tvArea.setOnClickListener(onClickListener)
        tvResult.setOnClickListener(onClickListener)
        tvType.setOnClickListener(onClickListener)

    }

    private fun addAreaData() {
        areaData.forEach {
            areaList.add(it.name)
        }
    }

    private val onClickListener = View.OnClickListener {
        when (it!!.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvTime -> {
                KayoTimePicker(activity)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
                        .setStartTime(timeStart)
                        .setEndTime(timeEnd)
                        .setShowEndTime(true)
                        .showWeek(false)
                        .setTitle("请选择日期")
                        .setOnTimeResult(object : KayoTimePicker.TimeResult {
                            override fun onCancel(startTime: String, endTime: String) {
                            }

                            override fun onTime(startTime: String, endTime: String) {
                                timeStart = startTime
                                timeEnd = endTime
                                tvTime.text = "${timeStart.substring(5,10)}-${timeEnd.substring(5,10)}"
                                adapter.queryDataList(true)
                            }
                        })
                        .show()
            }
            R.id.tvSearch -> {
                IntentUtils.startActivityFroResult(activity, SearchShopActivity::class.java, 998,
                        tvSearch.text.toString(), "intent_search_other")
            }
            R.id.tvArea -> {
                // Until the area list loads, a toast saying area data is loading is shown instead
                // of the popup.
                if (areaList.isEmpty()) {
                    ToastUtils.showOnceShort("区域数据加载中")
                } else
                    PullListPopup.show(tvArea, activity, tvArea.text.toString(), areaList, object : PullListPopup.OnItemClickListener {
                        override fun select(popup: PullListPopup, index: Int) {
                            // Relies on areaData and areaList sharing indexes: picking index 2
                            // sends areaData[2].id.
                            areaId = areaData[index].id
                            popup.setSelectName(areaList[index])
                            tvArea.setText(areaList[index])
                            adapter.queryDataList(true)
                        }

                    })
            }
            R.id.tvResult -> {
                PullListPopup.show(tvResult, activity,
                        if (tvResult.text != "巡检结果") tvResult.text.toString() else "全部", resultList, object : PullListPopup.OnItemClickListener {
                    override fun select(popup: PullListPopup, index: Int) {
                        // Example: picking index 2 ("不合格", fail) sets status 4; any index outside
                        // 0 to 3 falls back to 0.
                        val type = when(index){
                            0-> 0
                            1-> 3
                            2-> 4
                            3-> 1
                            else->0
                        }
                        status = type
                        // Choosing "全部" puts the placeholder label back, so the next popup opens
                        // with "全部" selected again.
                        tvResult.text = if (index == 0) "巡检结果" else resultList[index]
                        popup.setSelectName(resultList[index])
                        adapter.queryDataList(true)
                    }

                })
            }
            R.id.tvType -> {
                PullListPopup.show(tvType, activity,
                        if (tvType.text != "巡检类型") tvType.text.toString() else "全部", typeList, object : PullListPopup.OnItemClickListener {
                    override fun select(popup: PullListPopup, index: Int) {
                        // Example: index 1 (key construction sites) sends 4 and index 4 (green
                        // belts) sends 3; index 0 sends 0 for all types.
                        calleeType = if (index == 1) 4
                        else if (index == 2) 1
                        else if (index == 3) 2
                        else if (index == 4) 3
                        else 0
                        tvType.text = if (index == 0) "巡检类型" else typeList[index]
                        popup.setSelectName(typeList[index])
                        adapter.queryDataList(true)
                    }

                })
            }
        }
    }


    // The page position and page size come from the adapter, so paging state is kept there and not
    // in this screen.
    fun queryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryRTC.getBLueChecked(
                status, searchValue, timeStart, timeEnd, areaId, calleeType,
                adapter.logPagePosition, adapter.taskPageSize, this)
    }

    // Shows the empty view only when the shared data list holds no records.
    fun setNoData() {
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }
}
