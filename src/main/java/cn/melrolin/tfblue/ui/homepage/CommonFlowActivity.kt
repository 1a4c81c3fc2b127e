/*
 * Lists workflow records for one business type, grouped into category radio tabs that come from a
 * count request, with each tab's records fetched page by page. onCreate resolves businessId, the
 * search ids and the title from router-injected extras, falling back to the companion values left
 * by startAction. onResume calls getCount; its reply in httpCallBackListener rebuilds the time and
 * alarm filter row (addTimeTab) and the tabs (addRb2Rg). Checking a tab sets status and makes the
 * adapter query, which calls back into getList. Filters picked in the time picker or alarm popup
 * go into dynamicParams, which both requests send, and then rerun getCount.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.CommonFlowAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.common.PullListPopup

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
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
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

import java.util.Date

class CommonFlowActivity : BaseActivity() {

    /**
     * Index of the selected category tab, which the injector may preset from the "selectedIndex"
     * extra. addRb2Rg checks the first tab when this index is past the tab count, and
     * httpCallBackListener builds the time row only when the index is in range.
     */
    @JvmField
    var currentBigChoose = 0//当前选中的大类下标

    /**
     * Created in initView; reading it before onCreate reaches initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CommonFlowAdapter
    /**
     * Set only from a non-null count reply. The search click checks isInitialized first; the tab
     * listener reads it directly, because tabs are only added by addRb2Rg after it is set.
     */
    private lateinit var countBean: CountBean
    /**
     * Matched by type against businessId in onCreate; it stays null when no enum entry matches.
     */
    private var tempTFBAuthEnum: TFBAuthEnum? = null

    /**
     * These three are read once when the instance is built, so later changes to the stored values
     * do not reach an open screen.
     */
    private val areaId = SharedUtils.getUserAreaId().toInt()
    private val departmentId = SharedUtils.getOwnDepartmentId()
    private val positionId = SharedUtils.getOwnPositionId()
    /**
     * Value list taken from the checked tab's tag; it is sent with getList and handed to the
     * search screen.
     */
    var status = ArrayList<Int>()
    /**
     * Backing list shared with the adapter through its constructor; setNoData tests this same
     * list.
     */
    private val data = ArrayList<ListBean.Data>()
    /**
     * Keyword key of the last tab that had one; a tab with an empty key hides the search icon but
     * leaves this value as it was.
     */
    private var searchKey = ""
    /**
     * Extra filter parameters sent with both requests: a time filter key maps to "start,end" and
     * an alarm key maps to the chosen id.
     */
    var dynamicParams = HashMap<String, Any>()
    /**
     * Defaults to the first 10 characters of TimeUtil.getOldDate(8) plus midnight. addTimeTab
     * slices positions 5–16, so both times must follow the "yyyy-MM-dd HH:mm:ss" layout.
     */
    var startTime: String = TimeUtil.getOldDate(8).substring(0, 10) + " 00:00:00"
    var endTime: String = TimeUtil.getCurrentDate()

    /**
     * Falls back to TFBAuthEnum.TEST when onCreate found no entry whose type equals businessId.
     */
    override fun iBuryingPointData(): IBuryingPointData {

        return IBuryingPointData(tempTFBAuthEnum ?: TFBAuthEnum.TEST)
    }

    override fun handleMsg(msg: Message?) {
    }

    /**
     * -1 means the extra was absent; this and the next three a-prefixed fields are written by the
     * generated injector during ARouter inject.
     */
    @JvmField
    var abusinessId = -1

    @JvmField
    var asearchDepartmentId = -1

    @JvmField
    var asearchInstanceId = -1

    @JvmField
    var atitleText = ""

    // This screen's own copies of the values startAction left in the companion, which a later
    // instance replaces and resets.
    private var businessId = Companion.businessId
    private var searchDepartmentId = Companion.searchDepartmentId
    private var searchInstanceId = Companion.searchInstanceId
    private var titleText = Companion.titleText

    /**
     * 支持传递abusinessId asearchDepartmentId asearchInstanceId atitleText
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first so the a-prefixed fields already hold the extras when they are compared
        // with -1 below.
        ARouter.getInstance().inject(this)
        if (-1 != abusinessId) {
            businessId = abusinessId
        }
        // Resolved before super.onCreate, so a call to iBuryingPointData from inside the base
        // class's onCreate already sees the matched entry.
        for (t in TFBAuthEnum.values()) {
            if (t.type == businessId) {
                this.tempTFBAuthEnum = t
                break
            }
        }
        super.onCreate(savedInstanceState)
        if (-1 != asearchDepartmentId) {
            searchDepartmentId = asearchDepartmentId
        }
        if (-1 != asearchInstanceId) {
            searchInstanceId = asearchInstanceId
        }
        // An empty atitleText keeps the title copied from the companion.
        if (!SysUtil.isStrEmpty(atitleText)) {
            titleText = atitleText
        }

        // The layout must be set before initView and setListener, which look up its views.
        setContentView(R.layout.activity_common_flow)
        initView()
        setListener()
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            // After the tabs are rebuilt, addRb2Rg checks one of them, which fires the list
            // request whose reply hides the dialog. So the dialog is hidden here only when no tab
            // will be checked: a null reply or an empty category list.
            PlatformDefine.MSG_FLOW_GET_COUNT -> {
                val data = obj as RetData<*>
                if (data.data != null) {
                    countBean = data.data as CountBean
                    if (countBean.count.size > currentBigChoose) {
                        addTimeTab((countBean.count[currentBigChoose].search))
                    }
                    addRb2Rg(data.data as CountBean)
                }
                if (data.data == null || countBean.count.isEmpty()) hideDialog()
            }
            // The page is handed to the adapter, then the empty-state view follows the shared data
            // list.
            PlatformDefine.MSG_FLOW_GET_LIST -> {
                val data = obj as RetData<*>
                if (data.data != null) {
                    adapter.dealMoreData((data.data as ListBean).data)
                }
                setNoData()
                hideDialog()
            }
        }
    }

    /**
     * On failure only the dialog is closed; the tabs and list keep what they showed.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun slideBack(): Boolean {
        return false
    }

    /**
     * On every resume a deep-link "business_id" query parameter replaces businessId, and the
     * counts are reloaded, which also refreshes the list.
     */
    override fun onResume() {
        super.onResume()
        val data = intent.data
        if (data != null) {
            businessId = SysUtil.stringToInt(data.getQueryParameter("business_id"))
        }
        getCount()
    }

    /**
     * The adapter's queryDataList calls getList with the status field as it is at call time, so a
     * tab change takes effect on the adapter's next query.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = titleText
        adapter = object :
            CommonFlowAdapter(this, data, businessId, titleText, false) {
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

        // Pull-to-refresh reloads the counts; the list then reloads when addRb2Rg checks a tab
        // again.
        ViewUtils.initRecycleView(findViewById(R.id.rvFlow), adapter as RecycleBaseAdapter<*>, true)
        initRefreshView {
            getCount()
        }
        adapter.dealWithPush(findViewById(R.id.rvFlow))
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvBtn).setOnClickListener(onClickListener)
        findViewById<RadioGroup>(R.id.rgLayout).setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Each click returns early when KayoUtils.isFirstClick reports false.
     */
    private val onClickListener = View.OnClickListener {
        if (!KayoUtils.isFirstClick()) return@OnClickListener
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivSearch -> {
                val map = HashMap<String, Any>()
                map.putAll(dynamicParams)
                // The search screen is opened only after a count reply has arrived. It gets a copy
                // of dynamicParams, so its changes to that map do not reach this screen's map.
                if (this::countBean.isInitialized) {
                    FlowSearchActivity.startAction(
                        this@CommonFlowActivity,
                        areaId,
                        searchDepartmentId,
                        searchInstanceId,
                        departmentId,
                        positionId,
                        businessId,
                        status,
                        map,
                        searchKey,
                        titleText,
                        countBean.count[currentBigChoose].color_type
                    )
                }
            }
            R.id.tvBtn -> {
                // The tag holds start_node.id from addRb2Rg; it stays null if no start node was
                // ever shown.
                if (findViewById<TextView>(R.id.tvBtn).tag == null) {
                    ToastUtils.showOnceShort("很抱歉，没有获得流程ID")
                    return@OnClickListener
                }
                FlowFormActivity.startAction(
                    this@CommonFlowActivity,
                    0,
                    findViewById<TextView>(R.id.tvBtn).tag as Int,
                    titleText
                )
            }
        }
    }

    /**
     * The children are scanned to find the checked button's index, because that index selects the
     * category in countBean.count for the colour, time row and search icon. The checked button's
     * tag then gives the status list, and the adapter is asked to reload.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        for (numChild in 0 until findViewById<RadioGroup>(R.id.rgLayout).childCount) {
            val rb: RadioButton = findViewById<RadioGroup>(R.id.rgLayout).getChildAt(
                numChild
            ) as RadioButton
            if (rb.isChecked) {
                adapter.colorType = countBean.count[numChild].color_type
                currentBigChoose = numChild
                //时间tab
                addTimeTab(countBean.count[currentBigChoose].search)
                if (countBean.count[currentBigChoose].keyword.key.isNotEmpty()) {
                    searchKey = countBean.count[currentBigChoose].keyword.key
                    findViewById<ImageView>(R.id.ivSearch).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.ivSearch).visibility = View.GONE
                }
            }
        }
        val rb: RadioButton = findViewById<RadioGroup>(R.id.rgLayout).findViewById(checkedId)
        // The tag holds the category's value list set in addRb2Rg.
        status = rb.tag as ArrayList<Int>
        adapter.queryDataList(true)
    }

    /**
     * The reply comes back to httpCallBackListener, which closes the dialog or leaves it open for
     * the list request that checking a tab starts.
     */
    fun getCount() {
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
     * The page position and page size come from the adapter, which tracks the paging.
     */
    fun getList(status: ArrayList<Int>) {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getList(
            areaId,
            searchDepartmentId,
            searchInstanceId,
            departmentId,
            positionId,
            businessId,
            status,
            adapter.logPagePosition,
            adapter.taskPageSize,
            dynamicParams,
            this
        )
    }

    /**
     * The start button is shown only when start_node is present and has show set; its id goes into
     * the tag that the tvBtn click reads.
     */
    private fun addRb2Rg(bean: CountBean) {
        findViewById<RadioGroup>(R.id.rgLayout).removeAllViews()
        if ((null != bean.start_node) && bean.start_node.show) {
            findViewById<TextView>(R.id.tvBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBtn).text = bean.start_node.name
            findViewById<TextView>(R.id.tvBtn).tag = bean.start_node.id
        } else {
            findViewById<TextView>(R.id.tvBtn).visibility = View.GONE
        }
        //按大类形式显示数据
        for (countBean in bean.count) {
            // Inside this loop countBean is the category item, not the field of the same name.
            val rb = RadioButton(this)
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            val marginEnd = 28f.dp2px()
            layoutParams.setMargins(0, 0, marginEnd, 0)
            rb.layoutParams = layoutParams
            rb.setButtonDrawable(null)
            rb.setBackgroundResource(R.drawable.select_rb_date_picker)
            rb.setTextColor(Color.parseColor("#666666"))
            rb.text = countBean.name
            rb.tag = countBean.value
            // A checked tab shows its count capped at 999: a count of 1500 displays "name 999",
            // and 42 displays "name 42".
            rb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb.setTextColor(Color.parseColor("#1E6FF4"))
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    rb.text =
                        countBean.name + " " + (if (countBean.count > 999) 999 else countBean.count)

                } else {
                    rb.setTextColor(Color.parseColor("#666666"))
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    rb.text = countBean.name
                }
            }
            findViewById<RadioGroup>(R.id.rgLayout).addView(rb)
        }
        // The previously selected index is checked again if it still exists, otherwise the first
        // tab. Either way the group listener fires and loads that tab's list.
        if (findViewById<RadioGroup>(R.id.rgLayout).childCount != 0) {
            if (findViewById<RadioGroup>(R.id.rgLayout).childCount > currentBigChoose) {
                (findViewById<RadioGroup>(R.id.rgLayout).getChildAt(currentBigChoose) as RadioButton).isChecked =
                    true
            } else {
                (findViewById<RadioGroup>(R.id.rgLayout).getChildAt(0) as RadioButton).isChecked =
                    true
            }
        }
    }

    /**
     * The no-data view is shown only while the shared data list is empty.
     */
    fun setNoData() {
        findViewById<NoDataView>(R.id.noData).visibility =
            if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    /**
     * 添加时间TAB
     */
    private fun addTimeTab(searchList: ArrayList<CountBean.Count.Search>) {
        // Both filter rows are cleared and rebuilt. Search items of type 11 fill the time row,
        // type 12 adds an alarm-type selector, and other types are skipped.
        findViewById<RelativeLayout>(R.id.rlTimeTab).removeAllViews()
        findViewById<LinearLayout>(R.id.llAlarmType).removeAllViews()
        val mContext = this@CommonFlowActivity
        val timeTab = LayoutInflater.from(mContext)
            .inflate(
                R.layout.item_flow_common_time_tab,
                findViewById<RelativeLayout>(R.id.rlTimeTab),
                false
            ) as LinearLayout
        findViewById<RelativeLayout>(R.id.rlTimeTab).addView(timeTab)
        val tvStart1 = timeTab.findViewById<TextView>(R.id.tvStart1)
        val tvStart2 = timeTab.findViewById<TextView>(R.id.tvStart2)
        val tvEnd1 = timeTab.findViewById<TextView>(R.id.tvEnd1)
        val tvEnd2 = timeTab.findViewById<TextView>(R.id.tvEnd2)
        val tvTimeInterval = timeTab.findViewById<TextView>(R.id.tvTimeInterval)
        for (searchBean in searchList) {//时间tab和告警条件
            when (searchBean.type) {
                11 -> {//时间
                    timeTab.visibility = View.VISIBLE

                    // A submit value of "A,B" sets startTime to A and endTime to B and stores
                    // "A,B" under the item's key. Without a comma, the previous times stay and no
                    // parameter is stored.
                    if (searchBean.submit.contains(",")) {
                        startTime = searchBean.submit.split(",")[0]
                        endTime = searchBean.submit.split(",")[1]
                        dynamicParams[searchBean.key] = "$startTime,$endTime"
                    }

                    // For "yyyy-MM-dd HH:mm:ss", substring(5,10) gives "MM-dd", which becomes
                    // "MM月dd日", and substring(11,16) below gives "HH:mm".
                    var tempStart = startTime.substring(5, 10)
                    tempStart = tempStart.replaceFirst("-", "月")
                    tempStart = tempStart.replace("-", "日")
                    tvStart1.text = tempStart

                    var tempStart2 = startTime.substring(11, 16)
                    tvStart2.text = tempStart2

                    var tempEnd = endTime.substring(5, 10)
                    tempEnd = tempEnd.replaceFirst("-", "月")
                    tempEnd = tempEnd.replace("-", "日")
                    tvEnd1.text = tempEnd

                    var tempEnd2 = endTime.substring(11, 16)
                    tvEnd2.text = tempEnd2

                    // Integer division by 86,400,000 ms plus one. A range from midnight of day 1
                    // to noon of day 3 spans 2.5 days, which gives 2 + 1 = 3.
                    val days = (TimeUtil.date2time(endTime) - TimeUtil.date2time(startTime)) / (1000 * 3600 * 24) + 1
                    tvTimeInterval.text = "约" + days + "天"
                    timeTab.setOnClickListener {
                        if (!KayoUtils.isFirstClick()) return@setOnClickListener
                        val dateStart = Date(TimeUtil.date2time(startTime))
                        val dateEnd = Date(TimeUtil.date2time(endTime))
                        // The picker opens on the current range, and its maximum is the current
                        // end time.
                        KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
                            .setTimeTypeShow(booleanArrayOf(true, true, true, true, true, true))
                            .setMaxTime(endTime)
                            .setStartTime(startTime)
                            .setEndTime(endTime)
                            .setShowEndTime(true)
                            .showWeek(true)
                            .setTitle("请选择起止日期")
                            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                                override fun onTime(startTime: String, endTime: String) {
                                    this@CommonFlowActivity.startTime = startTime
                                    this@CommonFlowActivity.endTime = endTime
                                    var tempStart = startTime.substring(5, 10)
                                    tempStart = tempStart.replaceFirst("-", "月")
                                    tempStart = tempStart.replace("-", "日")
                                    tvStart1.text = tempStart
                                    // Picker results show "HH:mm:ss" (positions 11–19), while the
                                    // initial fill shows "HH:mm".
                                    var tempStart2 = startTime.substring(11, 19)
                                    tvStart2.text = tempStart2
                                    var tempEnd = endTime.substring(5, 10)
                                    tempEnd = tempEnd.replaceFirst("-", "月")
                                    tempEnd = tempEnd.replace("-", "日")
                                    tvEnd1.text = tempEnd
                                    var tempEnd2 = endTime.substring(11, 19)
                                    tvEnd2.text = tempEnd2
                                    val days =
                                        (TimeUtil.date2time(endTime) - TimeUtil.date2time(startTime)) / (1000 * 3600 * 24) + 1
                                    tvTimeInterval.text = "约$days" + "天"
                                    // The new range is stored under this item's key, and counts
                                    // are reloaded, which rebuilds this row from the reply.
                                    dynamicParams[searchBean.key] =
                                        "${this@CommonFlowActivity.startTime},${this@CommonFlowActivity.endTime}"
                                    getCount()
                                }

                                // Cancelling keeps the current range and sends no request.
                                override fun onCancel(startTime: String, endTime: String) {
                                }
                            }).show()

                    }
                }
                12 -> {//警告
                    val tvAlarmType = TextView(mContext)
                    tvAlarmType.setTextColor(Color.parseColor("#666666"))
                    tvAlarmType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                    tvAlarmType.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        GlobalUtil.getDrawable(R.drawable.drop_down),
                        null
                    )
                    tvAlarmType.compoundDrawablePadding = 4f.dp2px()
                    // Parallel lists: the name at each index belongs to the id at the same index.
                    val arrAlarmName = ArrayList<String>()
                    val arrAlarmType = ArrayList<Int>()    //用于获取整数的数据
                    for (string in searchBean.value) {
                        arrAlarmName.add(string.name)
                        arrAlarmType.add(string.id)
                    }
                    // submit is parsed as an integer and looked up among the ids. Position 0 shows
                    // the placeholder label "告警类型"; any other position shows that entry's name.
                    val indexOf = arrAlarmType.indexOf(Integer.parseInt(searchBean.submit))
                    tvAlarmType.text =
                        if (indexOf == 0) "告警类型" else arrAlarmName[indexOf];
                    tvAlarmType.setOnClickListener {
                        // The popup marks the current choice, using "全部" while the placeholder is
                        // shown.
                        PullListPopup.show(findViewById<LinearLayout>(R.id.llTab),
                            this,
                            if (tvAlarmType.text == "告警类型") "全部" else tvAlarmType.text.toString(),
                            arrAlarmName,
                            object :
                                PullListPopup.OnItemClickListener {
                                override fun select(popup: PullListPopup, index: Int) {
                                    // Nothing happens when the picked name equals the current one.
                                    // Index 0 removes the key when it is present; any other case,
                                    // including index 0 with no key, stores the id at that index.
                                    // For ids [0, 3, 5], picking index 2 stores 5 and reloads the
                                    // counts.
                                    val current = if (tvAlarmType.text == "告警类型") "全部" else tvAlarmType.text.toString()
                                    if (index == 0) tvAlarmType.text = "告警类型"
                                    if (current != arrAlarmName[index]) {
                                        if (index == 0 && dynamicParams.containsKey(searchBean.key)) {
                                            dynamicParams.remove(searchBean.key)
                                        } else {
                                            dynamicParams[searchBean.key] = arrAlarmType[index]
                                        }
                                        getCount()
                                    }
                                }

                            })
                    }
                    // Each type-12 item adds its own selector to the alarm row.
                    findViewById<LinearLayout>(R.id.llAlarmType).addView(tvAlarmType)
                }
                else -> {
                    //忽略
                }
            }
        }
    }

    /**
     * These values hand startAction's arguments to the next instance, which copies them, and are
     * reset in onDestroy.
     */
    companion object {
        /**
         * Read by a new instance's field initializers into its private copies.
         */
        private var businessId = 0
        private var searchDepartmentId = 0
        private var searchInstanceId = 0
        private var titleText = ""

        /**
         * The Intent carries no extras, so the new screen's a-prefixed fields stay at -1 or empty.
         * The companion values are set after startActivity returns, but the activity instance is
         * created later, so its initializers read the new values.
         */
        @JvmOverloads
        fun startAction(
            activity: Activity,
            businessId: Int,
            title: String,
            searchDepartmentId: Int = 0,
            searchInstanceId: Int = 0
        ) {
            val intent = Intent(activity, CommonFlowActivity::class.java)
            activity.startActivity(intent)
            this.businessId = businessId
            this.searchDepartmentId = searchDepartmentId
            this.searchInstanceId = searchInstanceId
            this.titleText = title
        }
    }

    /**
     * Resets the hand-off values so a later instance does not inherit them.
     */
    override fun onDestroy() {
        Companion.businessId = 0
        Companion.searchDepartmentId = 0
        Companion.searchInstanceId = 0
        Companion.titleText = ""
        super.onDestroy()
    }
}
