/*
 * Shows a searchable list of patrol instances for the current user, or forwards straight to
 * VideoPatrolNewActivity when startAction has preset an instance. startAction stores its arguments
 * in companion fields. onCreate reads them through judge, after ARouter injection, initView and
 * setListener have run, and onDestroy resets most of them. queryData requests instances over HTTP
 * with this activity as the callback. httpCallBackListener then fills dataAll, announces the
 * choice by speech, and copies either every row or the current search matches into data, which the
 * adapter displays.
 */
package cn.melrolin.tfblue.ui.smartBlue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.smartBlue.VideoPatrolListAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ViewUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.old.partInstance.Instance
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.speaker.Speaker
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

class VideoPatrolListActivity : BaseActivity() {

    /**
     * Created in initView over data and null before that, so every use goes through a safe call.
     */
    private var adapter: VideoPatrolListAdapter? = null

    /**
     * Injected from the "OptionsEnum" extra; when non-null, its optionName and id take precedence
     * over intentType for the title, hint, spoken prompt and query type.
     */
    @Autowired(name = "OptionsEnum")
    @JvmField
    var optionsEnum: PatrolOptionsDialog.OptionsEnum? = null

    /**
     * Full result of the last successful query, so search can filter it again without a new
     * request.
     */
    private val dataAll = ArrayList<Instance>()
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private val data = ArrayList<Instance>()

    /**
     * Injected from the "intent_type" string extra; "2" and "3" pick the road and green-belt
     * labels and anything else the site labels, and queryData needs it to parse as an Int.
     */
    @Autowired(name = "intent_type")
    @JvmField
    var intentType = "1"

    /**
     * Static state shared between startAction and the activity it starts; an id of -1 means no
     * instance was preset.
     */
    companion object {

        private var instanceId = -1
        private var departmentId = -1
        private var titleStr = ""
        private var subTitleStr = ""
        private var uuid = ""
        private var callType = ""

        /**
         * The started Intent carries no extras, so the arguments travel only through the companion
         * fields; leaving either id at -1 makes the new activity load the list instead of
         * forwarding.
         */
        fun startAction(
                activity: Activity,
                instanceId: Int = -1,
                departmentId : Int = -1,
                titleStr : String = "",
                subTitleStr : String = "",
                uuid: String = "",
                callType: String = ""
        ) {
            Companion.instanceId = instanceId
            Companion.departmentId = departmentId
            Companion.titleStr = titleStr
            Companion.subTitleStr = subTitleStr
            Companion.uuid = uuid
            Companion.callType = callType

            activity.startActivity(Intent(activity, VideoPatrolListActivity::class.java))
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.URBAN_INSPECTION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads optionsEnum and intentType.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_video_patrol_list)
        initView()
        setListener()

        judge()
    }

    @Autowired(name = "intentType")
    @JvmField
    var ainstanceId = -1
    @Autowired
    @JvmField
    var adepartmentId = -1
    @Autowired
    @JvmField
    var atitleStr = ""
    @Autowired
    @JvmField
    var asubTitleStr = ""
    @Autowired
    @JvmField
    var auuid = ""

    /** Opens the patrol page directly when an instance was preset via startAction, otherwise loads the list */
    private fun judge() {
        // Both ids must be set; for example startAction(activity, 5, 9) leaves callType empty, so
        // the site option is forwarded, while callType "2" forwards the road option.
        if (-1 != instanceId && -1 != departmentId) {
            val option = PatrolOptionsDialog.OptionsEnum.PATROL_SITE

            val newOption =
                if (callType == "2") {
                    PatrolOptionsDialog.OptionsEnum.PATROL_ROAD
                } else {
                    option
                }

            VideoPatrolNewActivity.startAction(
                this,
                instanceId,
                departmentId,
                newOption,
                titleStr,
                subTitleStr,
                uuid
            )
            // Finishing keeps this list off the back stack behind the patrol page, and onDestroy
            // then clears the preset ids.
            finish()
        } else {
            queryData()
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.titleView)
            .text = optionsEnum?.optionName ?: if (intentType == "2") "巡检道路" else if (intentType == "3") "巡检绿化带" else "巡检工地"
        if (optionsEnum != null) {
            findViewById<EditText>(R.id.etSearch).hint = "请输入${optionsEnum!!.optionName}名称"
        } else {
            if (intentType == "2") {
                findViewById<EditText>(R.id.etSearch).hint = "请输入道路名称"
            } else if (intentType == "3") {
                findViewById<EditText>(R.id.etSearch).hint = "请输入绿化带名称"
            } else {
                findViewById<EditText>(R.id.etSearch).hint = "请输入工地名称"
            }
        }
        adapter = VideoPatrolListAdapter(this, data, intentType, optionsEnum)
        ViewUtils.initRecycleView(findViewById(R.id.rvPatrolList), adapter, true)
        // Pull-to-refresh reruns the same query.
        initRefreshView { queryData() }
    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Runs on every edit, so clearing the box restores every row, because every name
            // contains the empty string.
            search(s.toString())
        }
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun slideBack(): Boolean {
        return false
    }

    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ivBack -> finish()
            R.id.tvAlreadyPatrol -> {
                // The string "1" when optionsEnum is set, otherwise "0", goes to the route as its
                // parameter.
                val param = if (optionsEnum == null) "0" else "1"
                ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity", param)
            }
            else -> {}
        }
    }

    private fun setListener() {
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(textWatcher)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvAlreadyPatrol).setOnClickListener(onClickListener)
    }


    /**
     * Rebuilds data from dataAll and keeps the names that contain str, matched case-sensitively;
     * for example, the names "East Road" and "West Site" with str "Road" leave one row.
     */
    private fun search(str: String) {
        data.clear()
        adapter?.notifyDataSetChanged()
        dataAll.forEach {
            if (it.checked_instance_name.contains(str)) {
                data.add(it)
            }
        }
        adapter?.notifyDataSetChanged()
        setNoData()
    }

    private fun queryData() {

        // Intent types 2 and 3 are swapped to get the instance type id
        var tempValue = intentType.toInt()
        // For example, intentType "2" queries type 3, "3" queries type 2 and "1" stays 1; an id
        // from optionsEnum overrides all of these.
        tempValue = when (tempValue) {
            2 -> 3
            3 -> 2
            else -> tempValue
        }
        // The result arrives later in httpCallBackListener, or in httpCallBackListenerError on
        // failure.
        HttpQueryUtils.share().queryRTC.rtcCheckGetUserInstances(
            SharedUtils.getUserId()
            , optionsEnum?.id ?: tempValue
            , this
        )
    }


    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_RTC_GET_USERS_INSTANCES -> {//实例
                // Cleared before the null check, so a response without data empties dataAll while
                // the shown rows stay until the next search.
                dataAll.clear()
                val data: RetData<List<Instance>> = obj as RetData<List<Instance>>

                if (data.data != null) {
                    // Cuts off any speech that is still playing before the new prompt.
                    Speaker.share().speakerStop()

                    val newTpe = optionsEnum?.optionName ?: if (intentType == "2") "道路" else if (intentType == "3") "绿化带" else "工地"
                    Speaker.share().speak("请选择您要巡检的$newTpe")
                    dataAll.addAll(data.data)
                    // A non-empty search box means a refresh keeps the active filter instead of
                    // showing every row.
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.etSearch).text)) {
                        this.data.clear()
                        adapter?.notifyDataSetChanged()
                        this.data.addAll(dataAll)
                        adapter?.notifyDataSetChanged()
                    } else {
                        search(findViewById<EditText>(R.id.etSearch).text.toString())
                    }
                }
            }
        }
        // Runs for every callback code, not only the instances response.
        hideDialog()
        setNoData()
    }

    /**
     * Only the progress dialog is hidden; the list and the empty view keep their previous state.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    private fun setNoData() {
        findViewById<NoDataView>(R.id.noData)
            .visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Resetting the ids means a later launch without startAction shows the list instead of
        // forwarding.
        instanceId = -1
        departmentId = -1
        titleStr = ""
        subTitleStr = ""
        uuid = ""
        super.onDestroy()
    }
}
