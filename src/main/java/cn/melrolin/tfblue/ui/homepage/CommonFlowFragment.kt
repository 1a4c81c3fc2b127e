/*
 * Shows a paged list of flow records for one business type, with tabs and filters built from the
 * server's reply. onResume calls getCount, and the count reply rebuilds the radio-button tabs, the
 * time filter and the alarm-type filters. Checking a tab stores its status list and calls
 * adapter.queryDataList(true), and the adapter's queryDataList() hook is routed to getList. The
 * count and list requests share dynamicParams, which the time picker and the alarm-type popup
 * write before calling getCount again. currentBigChoose keeps the selected tab index across
 * rebuilds, and httpCallBackListener receives both replies and hides the progress dialog.
 */
package cn.melrolin.tfblue.ui.homepage

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.CommonFlowAdapter
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.common.PullListPopup

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.CountBean
import com.sellatra.commonlib.bean.homepage.ListBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

import java.util.Date

class CommonFlowFragment(
    var businessId: Int,
    var title: String,
    var searchDepartmentId: Int,
    var searchInstanceId: Int,
    var useBlue2: Boolean?
) : BaseFragment() {

    /**
     * createView sets this to the first TFBAuthEnum whose type equals businessId. It stays null
     * when nothing matches, and iBuryingPointData then falls back to TFBAuthEnum.TEST.
     */
    private var tempTFBAuthEnum: TFBAuthEnum? = null

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(tempTFBAuthEnum ?: TFBAuthEnum.TEST)
    }

    private var tvTitle: TextView? = null
    private var rvFlow: RecyclerView? = null
    private var ivBack: ImageView? = null
    private var ivSearch: ImageView? = null
    private var tvBtn: TextView? = null
    private var rgLayout: RadioGroup? = null
    private var noData: NoDataView? = null
    private var rlTimeTab: RelativeLayout? = null
    private var llAlarmType: LinearLayout? = null
    private var llTab: LinearLayout? = null
    private var adapter: CommonFlowAdapter? = null

    /**
     * These three user identifiers are read once in init and sent with every count and list
     * request. Parsing areaId throws NumberFormatException if the stored area id is not a decimal
     * integer.
     */
    private val areaId: Int
    private val departmentId: Int
    private val positionId: Int
    /**
     * Holds the status values of the checked tab, read from its RadioButton tag in
     * onCheckedChangeListener. getList and the search screen use it.
     */
    internal var status = ArrayList<Int>()
    /**
     * This list is passed to the adapter when the adapter is built, and setNoData reads it to
     * decide whether the empty view shows.
     */
    private val data = ArrayList<ListBean.Data>()
    private var searchKey = ""
    /**
     * Holds extra filter keys sent with both count and list requests: the time range as a
     * "start,end" string under the time filter's key, and the chosen alarm-type id under its own
     * key. The search screen receives a copy.
     */
    internal var dynamicParams = HashMap<String, Any>()
    /**
     * Keeps the first 10 characters of TimeUtil.getOldDate(8) and appends a midnight time.
     */
    internal var startTime: String = TimeUtil.getOldDate(8).substring(0, 10) + " 00:00:00"
    /**
     * Both range strings are expected in yyyy-MM-dd HH:mm:ss form, because addTimeTab cuts fixed
     * character positions out of them.
     */
    internal var endTime: String = TimeUtil.getCurrentDate()
    private var temEndTime: String = ""//记录“结束时间”
    private var timeName = "time"//记录时间筛选项的key值

    private var countBean: CountBean? = null

    /**
     * Index of the checked tab. It survives the rebuild in addRb2Rg, so the same tab is checked
     * again after each count reply. When fewer tabs come back, the rebuild falls back to index 0.
     */
    private var currentBigChoose = 0

    /**
     * The ARouter injector fills these fields from the fragment arguments. In createView, -1 and
     * the empty title mean no override.
     */
    @Autowired
    @JvmField
    var abusinessId = -1
    @Autowired
    @JvmField
    var asearchDepartmentId = -1
    @Autowired
    @JvmField
    var asearchInstanceId = -1
    @Autowired
    @JvmField
    var atitleText = ""


    /**
     * This block runs after the property initializers above it, so endTime already holds
     * TimeUtil.getCurrentDate() when it is copied into temEndTime.
     */
    init {
        this.areaId = Integer.parseInt(SharedUtils.getUserAreaId())
        this.departmentId = SharedUtils.getOwnDepartmentId()
        this.positionId = SharedUtils.getOwnPositionId()

        temEndTime = endTime
    }


    companion object {
        /**
         * Each newInstance call stores the fragment it creates here, replacing the previous one.
         */
        private var fragment: CommonFlowFragment? = null

        /**
         * Passes useBlue2 = false, while newInstance2 forwards the caller's value, which may be
         * null.
         */
        fun newInstance(
            businessId: Int,
            title: String,
            searchDepartmentId: Int = 0,
            searchInstanceId: Int = 0
        ): CommonFlowFragment {
            fragment = CommonFlowFragment(businessId, title, searchDepartmentId, searchInstanceId, false)
            return fragment!!
        }

        fun newInstance2(
            businessId: Int,
            title: String,
            useBlue2: Boolean?,
            searchDepartmentId: Int = 0,
            searchInstanceId: Int = 0
        ): CommonFlowFragment {
            fragment = CommonFlowFragment(businessId, title, searchDepartmentId, searchInstanceId, useBlue2)
            return fragment!!
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = View.inflate(activity, R.layout.activity_common_flow, null)
        tvTitle = view.findViewById(com.sellatra.ocr.R.id.tvTitle)
        rvFlow = view.findViewById(R.id.rvFlow)
        ivBack = view.findViewById(R.id.ivBack)
        ivSearch = view.findViewById(R.id.ivSearch)
        tvBtn = view.findViewById(R.id.tvBtn)
        rgLayout = view.findViewById(R.id.rgLayout)
        noData = view.findViewById(com.sellatra.ocr.R.id.noData)
        rlTimeTab = view.findViewById(R.id.rlTimeTab)
        llAlarmType = view.findViewById(R.id.llAlarmType)
        llTab = view.findViewById(R.id.llTab)
        refreshView = view.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        refreshView!!.isEnabled = false

        if (-1 != abusinessId) {
            this@CommonFlowFragment.businessId = abusinessId
        }
        for (e in TFBAuthEnum.values()) {
            if (e.type == businessId) {
                tempTFBAuthEnum = e
                break
            }
        }
        if (-1 != asearchDepartmentId) {
            this@CommonFlowFragment.searchDepartmentId = asearchDepartmentId
        }
        if (-1 != asearchInstanceId) {
            this@CommonFlowFragment.searchInstanceId = asearchInstanceId
        }
        if (!SysUtil.isStrEmpty(atitleText)) {
            this@CommonFlowFragment.title = atitleText
        }

        initView()
        setListener()
        return view
    }

    /**
     * Counts are fetched on every resume, which rebuilds the tabs and filters. Checking a rebuilt
     * tab then reloads the list each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        fixTime()
        getCount()
    }

    private fun initView() {
        tvTitle!!.text = title
        // The anonymous adapter routes its paging hook to getList with the current status and its
        // empty-state hook to setNoData. It always asks for a footer view.
        adapter = object : CommonFlowAdapter(activity, data, businessId, title, useBlue2) {
            override fun queryDataList() {
                getList(status)
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }

        ViewUtils.initRecycleView(rvFlow!!, adapter!!, true)
        adapter!!.dealWithPush(rvFlow!!)
    }

    /**
     * 设置监听
     */
    private fun setListener() {
        ivBack!!.setOnClickListener(onClickListener)
        ivSearch!!.setOnClickListener(onClickListener)
        tvBtn!!.setOnClickListener(onClickListener)
        rgLayout!!.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * 角标查询
     */
    internal fun getCount() {
        // The progress dialog is hidden by hideDialog in the list reply, in a count reply without
        // tabs, and in the error callback.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getCount(
            areaId,
            searchDepartmentId,
            searchInstanceId,
            departmentId,
            positionId,
            businessId,
            dynamicParams,
            this
        )
    }

    /**
     * 获取列表
     */
    internal fun getList(status: ArrayList<Int>) {
        // The page position and page size come from the adapter, so the adapter's paging state
        // decides which page is fetched.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getList(
            areaId,
            searchDepartmentId,
            searchInstanceId,
            departmentId,
            positionId,
            businessId,
            status,
            adapter!!.logPagePosition,
            adapter!!.taskPageSize,
            dynamicParams,
            this
        )
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_FLOW_GET_COUNT -> {
                val resp = obj as RetData<CountBean>
                // The whole reply, including one with null data, is also posted on the LiveDataBus
                // channel named VideoInspectionPageViewModel for any observer of it.
                LiveDataBus.share().with("VideoInspectionPageViewModel").postValue(resp)
                if (resp.data != null) {
                    countBean = resp.data
                    // The size check guards against a reply with fewer tabs than before. For
                    // example, with currentBigChoose 3 and only two tabs, this call is skipped,
                    // and addRb2Rg then checks tab 0, whose listener builds its filters.
                    if (countBean!!.count.size > currentBigChoose) {
                        addTimeTab(countBean!!.count[currentBigChoose].search)
                    }
                    addRb2Rg(resp.data!!)
                }
                if (resp.data == null || resp.data!!.count.isEmpty()) {
                    hideDialog()
                }
            }
            PlatformDefine.MSG_FLOW_GET_LIST -> {
                val resp = obj as RetData<ListBean>
                if (resp.data != null) {
                    // dealMoreData receives the page's records. setNoData runs on every list
                    // reply, even when the data is null, so the empty view follows the current
                    // contents of data.
                    adapter!!.dealMoreData(resp.data!!.data)
                }
                setNoData()
                hideDialog()
            }
        }
    }

    /**
     * A failed request only hides the progress dialog, and the tabs and list keep what they showed
     * before.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    /**
     * Removing all buttons first means each count reply fully replaces the tabs. Without
     * start_node, or with start_node.show false, the form button is hidden and its tag keeps the
     * last id set.
     */
    private fun addRb2Rg(count: CountBean) {
        rgLayout!!.removeAllViews()

        if (count.start_node != null && count.start_node.show) {
            tvBtn!!.visibility = View.VISIBLE
            tvBtn!!.text = count.start_node.name
            tvBtn!!.tag = count.start_node.id
        } else {
            tvBtn!!.visibility = View.GONE
        }

        for (e in count.count) {
            // Counts above 999 are capped, so a tab with 1500 items shows its name followed by 999
            // while it is checked.
            var num = e.count
            if (num > 999)
                num = 999
            val rb = RadioButton(activity)
            val lp = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, dp2px(28f), 0)
            rb.layoutParams = lp

            rb.setButtonDrawable(null)
            rb.setBackgroundResource(R.drawable.select_rb_date_picker)
            rb.setTextColor(Color.parseColor("#666666"))
            rb.text = e.name
            // The tag carries the tab's status list, which onCheckedChangeListener reads back as
            // ArrayList<Int>.
            rb.tag = e.value
            // Only the checked button shows its count, in larger 17sp blue text. Unchecking
            // restores the plain name at 14sp.
            rb.setOnCheckedChangeListener { compoundButton, isCheck ->
                if (isCheck) {
                    rb.setTextColor(Color.parseColor("#1E6FF4"))
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    rb.text = e.name + " " + num
                } else {
                    rb.setTextColor(Color.parseColor("#666666"))
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    rb.text = e.name
                }
            }
            rgLayout!!.addView(rb)
        }

        // Checking a new button fires onCheckedChangeListener, which reloads the list for that
        // tab. With zero tabs nothing is checked and no list is requested.
        if (rgLayout!!.childCount != 0) {
            if (rgLayout!!.childCount > currentBigChoose) {
                (rgLayout!!.getChildAt(currentBigChoose) as RadioButton).isChecked = true
            } else {
                (rgLayout!!.getChildAt(0) as RadioButton).isChecked = true
            }
        }
    }

    internal fun setNoData() {
        noData!!.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    /**
     * Button index i indexes countBean.count directly, which holds because addRb2Rg adds one
     * button per count entry, in order. The checked tab's color type goes to the adapter and its
     * search filters are rebuilt. The search icon shows only when the tab has a keyword key, and
     * searchKey keeps its previous value otherwise.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        for (i in 0 until rgLayout!!.childCount) {
            val rb = rgLayout!!.getChildAt(i) as RadioButton
            if (rb.isChecked) {
                adapter!!.colorType = countBean!!.count[i].color_type
                currentBigChoose = i
                addTimeTab(countBean!!.count[currentBigChoose].search)
                if (countBean!!.count[currentBigChoose].keyword.key.isNotEmpty()) {
                    searchKey = countBean!!.count[currentBigChoose].keyword.key
                    ivSearch!!.visibility = View.VISIBLE
                } else {
                    ivSearch!!.visibility = View.GONE
                }
            }
        }
        status = rgLayout!!.findViewById<RadioButton>(checkedId).tag as ArrayList<Int>
        // status must be stored first, because the adapter's queryDataList() hook calls getList
        // with this field.
        adapter!!.queryDataList(true)
    }

    private val onClickListener = View.OnClickListener { v ->
        if (!KayoUtils.isFirstClick()) return@OnClickListener
        when (v.id) {
            R.id.ivBack -> activity.finish()
            R.id.ivSearch -> {
                // The search screen gets a copy of dynamicParams, so changes there do not alter
                // this fragment's filters. Nothing opens before the first count reply has set
                // countBean.
                val params = HashMap<String, Any>()
                params.putAll(dynamicParams)
                if (countBean != null)
                    FlowSearchActivity.startAction(
                        activity,
                        areaId,
                        searchDepartmentId,
                        searchInstanceId,
                        departmentId,
                        positionId,
                        businessId,
                        status,
                        params,
                        searchKey,
                        title,
                        countBean!!.count[currentBigChoose].color_type
                    )
            }
            R.id.tvBtn -> {
                // The tag holds start_node.id from the last count reply and is read back as Int.
                if (tvBtn!!.tag == null) {
                    ToastUtils.showOnceShort("很抱歉，没有获得流程ID")
                    return@OnClickListener
                }
                FlowFormActivity.startAction(activity, 0, tvBtn!!.tag as Int, title, true)
            }
        }
    }

    /**
     * 动态生成时间类型和告警类型的筛选标签
     */
    @SuppressLint("SetTextI18n")
    private fun addTimeTab(searchList: ArrayList<CountBean.Count.Search>) {
        // Each call clears both containers and inflates a new time tab, so filters from the
        // previously selected tab are dropped. Only a type 11 entry makes the time tab visible;
        // otherwise the layout sets its visibility.
        rlTimeTab!!.removeAllViews()
        llAlarmType!!.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        val timeTab = inflater.inflate(R.layout.item_flow_common_time_tab, rlTimeTab, false) as LinearLayout
        rlTimeTab!!.addView(timeTab)
        val tvStart1 = timeTab.findViewById<TextView>(R.id.tvStart1)
        val tvStart2 = timeTab.findViewById<TextView>(R.id.tvStart2)
        val tvEnd1 = timeTab.findViewById<TextView>(R.id.tvEnd1)
        val tvEnd2 = timeTab.findViewById<TextView>(R.id.tvEnd2)
        val tvTimeInterval = timeTab.findViewById<TextView>(R.id.tvTimeInterval)
        for (e in searchList) {
            when (e.type) {
                11 -> {
                    timeTab.visibility = View.VISIBLE
                    // submit holds "start,end". Without a comma, the current startTime and endTime
                    // are kept and no time key is written to dynamicParams.
                    if (e.submit.contains(",")) {
                        startTime = e.submit.split(",").toTypedArray()[0]
                        endTime = e.submit.split(",").toTypedArray()[1]
                        timeName = e.key
                        fixTime()
                        dynamicParams[e.key] = "$startTime,$endTime"
                    }
                    // Positions 5 to 10 hold MM-dd, which becomes MM月dd日, and positions 11 to 16
                    // hold HH:mm. The interval is the millisecond difference divided by one day,
                    // truncated, plus one: a 36-hour range gives 1 + 1 = 2.
                    tvStart1.text = startTime.substring(5, 10).replaceFirst("-", "月")
                        .replace("-", "日")
                    tvStart2.text = startTime.substring(11, 16)
                    tvEnd1.text = endTime.substring(5, 10).replaceFirst("-", "月")
                        .replace("-", "日")
                    tvEnd2.text = endTime.substring(11, 16)
                    tvTimeInterval.text = "约" + ((TimeUtil.date2time(endTime) - TimeUtil.date2time(startTime)) / (1000 * 60 * 60 * 24) + 1) + "天"

                    //点击筛选该时间
                    timeTab.setOnClickListener {
                        if (!KayoUtils.isFirstClick()) return@setOnClickListener
                        // These locals shadow the fields, so the picker calls below read the range
                        // through this@CommonFlowFragment.
                        val startTime = Date(TimeUtil.date2time(startTime))
                        val endTime = Date(TimeUtil.date2time(endTime))
                        KayoTimePicker(activity)
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .setTimeTypeShow(booleanArrayOf(true, true, true, true, true, true))
                            .setMaxTime(this@CommonFlowFragment.endTime)
                            .setStartTime(this@CommonFlowFragment.startTime)
                            .setEndTime(this@CommonFlowFragment.endTime)
                            .setShowEndTime(true)
                            .showWeek(true)
                            .setTitle("请选择起止日期")
                            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                                // The chosen range replaces the fields, the labels show seconds
                                // from positions 11 to 19, and the range is stored under this
                                // filter's key before getCount refetches. If the next count
                                // reply's submit contains a comma, addTimeTab overwrites the
                                // picked range with it.
                                override fun onTime(startime: String, endtime: String) {
                                    this@CommonFlowFragment.startTime = startime
                                    this@CommonFlowFragment.endTime = endtime
                                    tvStart1.text = this@CommonFlowFragment.startTime.substring(5, 10).replaceFirst("-", "月")
                                        .replace("-", "日")
                                    tvStart2.text = this@CommonFlowFragment.startTime.substring(11, 19)
                                    tvEnd1.text = this@CommonFlowFragment.endTime.substring(5, 10).replaceFirst("-", "月")
                                        .replace("-", "日")
                                    tvEnd2.text = this@CommonFlowFragment.endTime.substring(11, 19)
                                    tvTimeInterval.text = "约" + ((TimeUtil.date2time(endtime) - TimeUtil.date2time(startime)) / (1000 * 60 * 60 * 24) + 1) + "天"
                                    dynamicParams[e.key] = "${this@CommonFlowFragment.startTime},${this@CommonFlowFragment.endTime}"
                                    getCount()
                                }

                                override fun onCancel(starttime: String, endtime: String) {

                                }
                            })
                            .show()
                    }
                }
                // Builds one drop-down label for this entry, with each alarm type's name and id
                // kept at the same index in names and ids.
                12 -> {
                    val tvType = TextView(activity)
                    tvType.setTextColor(Color.parseColor("#666666"))
                    tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtil.getDrawable(R.drawable.drop_down), null)
                    tvType.compoundDrawablePadding = dp2px(4f)
                    val names = ArrayList<String>()
                    val ids = ArrayList<Int>()
                    for (alarmType in e.value) {
                        names.add(alarmType.name)
                        ids.add(alarmType.id)
                    }
                    // e.submit must parse as an Int that is present in ids: parseInt throws on
                    // other text, and an index of -1 cannot be used with names. Index 0 shows the
                    // 告警类型 placeholder instead of a name.
                    val index = ids.indexOf(Integer.parseInt(e.submit))
                    tvType.text = if (index == 0) "告警类型" else names[index]

                    tvType.setOnClickListener {
                        // s is fixed when the popup opens. The placeholder is passed on as 全部, so
                        // the popup receives that text as the current choice, and select compares
                        // against it.
                        var s = tvType.text
                        if (s == "告警类型") s = "全部"
                        PullListPopup.show(llTab!!, activity, s.toString(), names, object : PullListPopup.OnItemClickListener {
                            override fun select(popup: PullListPopup, position: Int) {
                                if (position == 0) {
                                    tvType.text = "告警类型"
                                }

                                // Refetches only when the pick differs from the label shown when
                                // the popup opened. Position 0 drops the filter key, and any other
                                // position stores the chosen id.
                                if (s.toString() != names[position]) {
                                    // Picking position 0 while the key is absent falls to the else
                                    // branch and stores ids[0].
                                    if (position == 0 && dynamicParams.containsKey(e.key)) {
                                        dynamicParams.remove(e.key)
                                    } else
                                        dynamicParams[e.key] = ids[position]
                                    getCount()
                                }
                            }
                        })
                    }

                    llAlarmType!!.addView(tvType)
                }
                else -> {
                }
            }
        }
    }

    private fun fixTime() {
    }
}
