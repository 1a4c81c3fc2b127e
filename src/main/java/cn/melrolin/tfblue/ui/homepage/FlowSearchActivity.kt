/*
 * A search screen over the flow list. startAction stores the filter values in companion fields,
 * and the screen reads them when it builds its views and requests pages. Typing switches between
 * the saved-history panel and the result list. A search clears the results, writes the trimmed
 * text into dynamicParams under searchKey, asks the adapter for a fresh first page and records the
 * text in history. The adapter's queryDataList calls getList, and the reply arrives in
 * httpCallBackListener, which appends the page and updates the empty-state view.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.CommonFlowAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.search.SearchHistoryAdapter
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.base.mvvm.bean.SearchData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.ListBean
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_flow_search.*

class FlowSearchActivity : BaseActivity() {

    // Used both as the preferences file name and as the key of the single stored history string.
    private val SEARCH_HISTORY = "search_history"
    private lateinit var sp: SharedPreferences
    // historyList keeps every split entry, blank ones included, and drives duplicate checks and
    // the saved string; historyData keeps only non-blank entries and backs the history grid.
    private val historyList = ArrayList<String>()
    private val historyData = ArrayList<SearchData>()
    // Shared with the adapter; search clears it in place and setNoData reads it.
    private val data = ArrayList<ListBean.Data>()
    private lateinit var adapter: CommonFlowAdapter
    private lateinit var historyAdapter: SearchHistoryAdapter

    // Static filter state that outlives a single screen instance, so each startAction call
    // overwrites the values left by the previous one.
    companion object {
        //全部列表 里的筛选条件
        private var areaId = 0
        private var searchDepartmentId = 0
        private var searchInstanceId = 0
        private var departmentId = 0
        private var positionId = 0
        private var businessId = 0
        /**
         * status and dynamicParams are lateinit, so any read before startAction has assigned them
         * throws.
         */
        lateinit var status: ArrayList<Int>
        private lateinit var dynamicParams: HashMap<String, Any>

        private var searchKey = ""
        private var titleText = ""
        private var colorType = 0

        /**
         * Stores the caller's filters for the new screen; initView and getList read them.
         */
        fun startAction(activity: Activity, areaId: Int, searchDepartmentId: Int, searchInstanceId: Int,
                        departmentId: Int, positionId: Int, businessId: Int, status: ArrayList<Int>,
                        dynamicParams: HashMap<String, Any>, searchKey: String, titleText: String, colorType: Int) {
            activity.startActivity(Intent(activity, FlowSearchActivity::class.java))
            this.areaId = areaId
            this.searchDepartmentId = searchDepartmentId
            this.searchInstanceId = searchInstanceId
            this.departmentId = departmentId
            this.positionId = positionId
            this.businessId = businessId
            this.status = status
            this.dynamicParams = dynamicParams
            this.searchKey = searchKey
            this.titleText = titleText
            this.colorType = colorType
        }
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.APFlowSearchActivity)
    }

    //region 覆盖方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flow_search)
        initView()
        setListener()
    }

    // Only MSG_FLOW_GET_LIST is handled, but every reply, handled or not, closes the progress
    // dialog.
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_FLOW_GET_LIST -> {
                // The cast is unchecked. Request MSG_FLOW_GET_LIST is assumed to return a ListBean payload.
                obj as RetData<ListBean>
                if (obj.data != null) {
                    // dealMoreData receives the inner page list; with a null payload nothing is
                    // added, yet the empty-state view is still refreshed below.
                    adapter.dealMoreData(obj.data!!.data)
                }
                setNoData()
            }
        }
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun handleMsg(msg: Message?) {
    }
    //endregion

    /**
     * 初始化布局
     */
    private fun initView() {
        // The NumTextEnum pair is checked before the TFBAuthEnum pair and the first match wins;
        // any other businessId gets the plate and site hint.
        etContent.hint = when (businessId) {
            NumTextEnum.URBAN_SITE_NEW_BLUE_CHECK.type, NumTextEnum.URBAN_SITE_NEW_ALARM.type -> "搜索工地名称"
            TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK.type, TFBAuthEnum.URBAN_SITE_NEW_ALARM.type -> "固定源名称、巡检员"
            else -> "搜索车牌号码、工地名称"
        }
        sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE)
        // Example: a stored "a,,b" splits into three historyList entries "a", "" and "b", while
        // historyData gets only "a" and "b".
        val str = sp.getString(SEARCH_HISTORY, "")
        if (!str.isNullOrEmpty()) {
            val list = str.split(",")
            historyList.addAll(list)
            list.forEach {
                if (it.trim().isNotEmpty()) {
                    historyData.add(SearchData()
                            .setContent(it)
                    )
                }
            }
        }
        //看是否需要显示清空历史搜索记录
        tvDeleteSearchHistory.visibility = if (historyData.size != 0) View.VISIBLE else View.GONE
        historyAdapter = SearchHistoryAdapter(this, historyData)
        gvSearchHistory.adapter = historyAdapter

        // Its paging requests go through getList with the static status list, and its empty-state
        // hook goes to setNoData.
        adapter = object : CommonFlowAdapter(this@FlowSearchActivity, data, businessId, titleText, false) {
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
        ViewUtils.initRecycleView(rvSearchFlow, adapter, true)
        adapter.colorType = colorType
        // Pull-to-refresh reloads from the first page using whatever dynamicParams currently
        // holds.
        initRefreshView {
            adapter.queryDataList(true)
        }
    }

    /**
     * 初始化监听
     */
    private fun setListener() {
        ivClearContent.setOnClickListener(onClickListener)
        tvSearch.setOnClickListener(onClickListener)
        tvDeleteSearchHistory.setOnClickListener(onClickListener)
        etContent.addTextChangedListener(textWatcher)
        gvSearchHistory.setOnItemClickListener(onItemClickListener)
    }

    /**
     * 搜索
     */
    private fun search() {
        // Clearing before the request keeps rows from the previous query off screen while the new
        // one loads.
        data.clear()
        adapter.notifyDataSetChanged()
        val str = etContent.text.toString()
        // The trimmed text is sent to the server, while saveSearch stores the untrimmed text.
        dynamicParams[searchKey] = str.trim()
        adapter.queryDataList(true)
        saveSearch(str)
        // The text watcher switches back to the history panel once the field becomes empty.
        llShowHistory.visibility = View.GONE
        flSearch.visibility = View.VISIBLE
    }
    //region 网络请求
    internal fun getList(status: ArrayList<Int>) {
        // Page position and size come from the adapter; the dialog is hidden in both the success
        // and error callbacks.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getList(areaId, searchDepartmentId, searchInstanceId,
                departmentId, positionId, businessId, status, adapter.logPagePosition, adapter.taskPageSize, dynamicParams, this)
    }
    //endregion
    //region 工具方法
    internal fun setNoData() {
        // Visible exactly when the shared data list is empty.
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    //endregion
    //region 工具变量

    //点击监听
    private val onClickListener = View.OnClickListener {
        // Repeated taps inside KayoUtils' click window are dropped.
        if (!KayoUtils.isFirstClick()) {
            return@OnClickListener
        }
        when (it.id) {
            R.id.ivClearContent -> {
                etContent.setText("")
            }
            // Clears the whole preferences file and both in-memory lists, so the history grid
            // empties at once.
            R.id.tvDeleteSearchHistory -> {
                //清空搜索历史
                val editor = sp.edit()
                editor.clear()
                editor.apply()
                editor.commit()
                historyList.clear()
                historyData.clear()
                historyAdapter.notifyDataSetChanged()
                ToastUtils.showOnceShort("清空历史记录成功")
            }
            cn.melrolin.tfblue_home.R.id.tvSearch -> {
                // The label is the mode: the text watcher sets "取消" for an empty field, which
                // closes the screen, and any other label runs a search.
                if (tvSearch.text == "取消") {
                    finish()
                } else {
                    search()
                }
            }
        }
    }

    //搜索历史点击监听
    private val onItemClickListener: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        etContent.setText(historyData[position].content)
        // The setText above has already run the text watcher, so the button is in search mode when
        // this search runs.
        search()
    }

    //内容输入框监听
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Empty input returns to the history panel. Non-empty input only changes the button
            // and clear icon, and the result panel stays as it is until a search.
            if (TextUtils.isEmpty(s)) {
                tvSearch.text = "取消"
                ivClearContent.visibility = View.GONE
                llShowHistory.visibility = View.VISIBLE
                flSearch.visibility = View.GONE
            } else {
                tvSearch.text = "搜索"
                ivClearContent.visibility = View.VISIBLE
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    private fun saveSearch(searchStr: String) {
        //保存搜索记录
        val b = historyList.contains(searchStr)
        if (!b) {
            //没保存过再保存
            historyList.add(searchStr)
            historyData.add(SearchData()
                    .setContent(searchStr))
            historyAdapter.notifyDataSetChanged()
        }
        // Example: historyList ["a","b"] builds ",a,b", and dropping the first comma gives "a,b",
        // the format initView splits on.
        val sb = StringBuilder()
        for (a in historyList) {
            sb.append(",$a")
        }
        val str = sb.toString().replaceFirst(",", "")
        val editor = sp.edit()
        editor.putString(SEARCH_HISTORY, str)
        editor.apply()
        editor.commit()
    }
    //endregion

}
