/*
 * Backs a search screen for global-control data: it holds the typed keyword, a filtered view of
 * past keywords and a flag for whether results are shown, and it fetches GlobalControlData2 for a
 * chosen day and plat type. initData must run first, because it normalizes the date, opens the
 * preferences into sp and loads the history, and every history method reads sp. History is stored
 * as one comma-joined string. readSearchHistory parses it into lstAllHistory, and performFiltering
 * and saveSearchData copy entries from there into lstHistory, which observers see through
 * listHistory. A search saves the keyword to history and puts the loaded result into data.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import android.app.Activity
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.EditText

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2
import cn.melrolin.tfblue_carmap.data.CarMapService

import com.sellatra.commonlib.base.mvvm.bean.SearchData
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData

import kotlin.jvm.JvmStatic

class GlobalControlSearchViewModel  :
        RefreshViewLiteModel<GlobalControlData2>() {

    /**
     * Day sent with the data request; initData reformats it to yyyy-MM-dd.
     */
    var theTime = ""

    var platType = 0

    /**
     * 保存历史的搜索记录，因为listview要动态改变它的数据源，所以需要先把原先的数据保存起来
     */
    var lstHistory = ArrayList<SearchData>()
    /**
     * Full parsed history; filtering only rebuilds lstHistory from it, so this list keeps every
     * entry.
     */
    var lstAllHistory = ArrayList<SearchData>()
    val listHistory: ObservableField<List<SearchData>> = ObservableField()

    // 关键词
    var keyword: ObservableField<String> = ObservableField()
    /**
     * Plain copy of the typed text, set by onTextChanged and onClickClear; the search button and
     * history saving read it, while loadBaseData reads keyword instead.
     */
    var keywordText: String = ""
    var keywordBtn: ObservableField<String> = ObservableField()

    /**
     * 是否显示列表
     */
    var showList = ObservableField<Boolean>()


    override fun onClickBack() {
        activity.finish()
    }

    /**
     * Assigned in initData; touching it before then throws, because the property is still
     * uninitialized.
     */
    lateinit var sp: SharedPreferences

    override fun loadData() {
    }

    fun onDestroy() {
    }

    /**
     * 初始参数
     */
    fun initData(theTime: String, platType: Int) {
        this.theTime = TimeUtils.getTime(theTime, "yyyy-MM-dd")
        this.platType = platType

        keyword.set("")
        keywordBtn.set("搜索")
        keywordText = keyword.get() ?: ""
        showList.set(false)
        listHistory.set(ArrayList())

        // The preferences file has the same name as the key of the one history string stored
        // inside it.
        sp = activity.getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE)
        readSearchHistory()

    }

    /**
     * Only s is used: it is stored as keywordText and the history list is refiltered against it.
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        keywordText = s.toString()
        performFiltering(s)
    }

    fun onClickClear() {
        keywordText = ""
        keyword.set(keywordText)
        showList.set(false)
        readSearchHistory()
    }

    fun onClickClearHistory() {
        clearAllSearchHistory()
        readSearchHistory()
    }

    fun onClickSearch() {
        // An empty keyword closes the screen instead of searching.
        if (SysUtil.isStrEmpty(keywordText)) {
            activity.finish()
        } else {
            showList.set(true)
            loadBaseData()
            // 保存搜索历史
            saveSearchData(keywordText)
        }
    }

    fun loadBaseData() {
        // Queries with the date and plat type from initData and the keyword field; on success the
        // body's data is set into data.
        CarMapService.share().getGlobalControlData2(theTime, platType, keyword.get() ?: "", object : ICallBack<RetData<GlobalControlData2>> {
            override fun onSuccess(data1: RetData<GlobalControlData2>) {
                // 测试数据
                if (KayoUtils.isTest()) {
                    val list = ArrayList<GlobalControlData2.Point>()
                    var range = 0.005
                    var lonTime = 0.01
                    for (i in 0..20) {
                        var data = GlobalControlData2.Point()
                        data.lat = 30.75 + SysUtil.getRandomInt(10) * range
                        data.lng = 104.30 + SysUtil.getRandomInt(10) * lonTime

                        data.departmentId = 124
                        data.pointId = 4152
                        data.name = "点位" + i
                        // Integer division, so a random 7 gives planType 3.
                        data.planType = SysUtil.getRandomInt(10) / (2)

                        data.ticketTime = TimeUtils.getNowTimeString()
                        list.add(data)
                    }

                    data1.data.setPoints(list)
                }
                data.set(data1.data)
            }

            override fun onFail(error: String) {
            }

            override fun onLoadCache(data1: RetData<GlobalControlData2>?) {
            }

        })
    }

    fun baiduMapCallBack() {
        loadBaseData()
    }

    /**
     * Used both as the preferences file name and as the key of the history string.
     */
    private val SEARCH_HISTORY = "map_global_search_history"

    /**
     * 保存搜索历史
     *
     * @param searchContent 搜索的内容
     */
    fun saveSearchData(searchContent: String) {
        // 保存搜索历史
        saveSearchHistory(searchContent)
        // 更新列表
        readSearchHistory()

        // Rereading first means lstAllHistory already has the new keyword in front; lstHistory is
        // then reset to the full list, which drops any active filter.
        if (lstHistory.size > 0) {
            lstHistory.clear()
        }

        lstHistory.addAll(lstAllHistory)
        listHistory.set(lstHistory)
    }

    /**
     * 执行过滤操作
     */
    fun performFiltering(inputContent: CharSequence) {
        // Empty input restores the full history.
        if (TextUtils.isEmpty(inputContent)) {
            if (lstHistory.size > 0) {
                lstHistory.clear()
            }

            lstHistory.addAll(lstAllHistory)
        } else {

            var list = ArrayList<SearchData>()
            // Matching ignores case because both sides are lowercased.
            val searchContent = inputContent.toString().lowercase()
            val size = lstAllHistory.size
            for (i in 0 until size) {

                val s = lstAllHistory[i]

                val sourceText = (s.content ?: "").lowercase()

                // 判断缓存的用户数据中是否包含输入的字符，无论是开头还是中间，包含则加入过滤数据列表中
                if (sourceText.contains(searchContent)) {
                    // A prefix match on the whole entry adds the lowercased text, so "Ab" is
                    // listed as "ab". Otherwise an entry is kept, with its original case, only if
                    // one of its space-separated words starts with the input. For example, input
                    // "cd" keeps "ab cd" but drops "abcd", even though "abcd" contains "cd".
                    if (sourceText.startsWith(searchContent)) {
                        val data = SearchData().setContent(sourceText)
                        list.add(data)
                        continue
                    }

                    val splitWords = sourceText.split(" ").toTypedArray()
                    for (word in splitWords) {
                        if (word.startsWith(searchContent)) {
                            val data = SearchData().setContent(s.content ?: "")
                            list.add(data)
                            break
                        }
                    }
                }
            }

            if (lstHistory.size > 0) {
                lstHistory.clear()
            }

            lstHistory.addAll(list)
        }

        // A new list instance is published on every call.
        listHistory.set(ArrayList(lstHistory))
    }

    /**
     * 将搜索内容保存到缓存中
     */
    private fun saveSearchHistory(searchContent: String) {

        // 第一步获取原始数据
        var temp = sp.getString(SEARCH_HISTORY, "")!!
        // Each entry is stored with a trailing comma, so "a,b," splits to [a, b, ""].
        var split = temp.split(",")
        var list = ArrayList(split.toMutableList())
        if (list.size > 0) {
            for (i in list.indices) {
                val item = list[i]
                // An earlier copy of the same keyword is removed, so the keyword moves to the
                // front instead of appearing twice.
                if (searchContent == item) {
                    list.removeAt(i)
                    break
                }
            }

            if (!SysUtil.isStrEmpty(searchContent)) {
                list.add(0, searchContent)
            }
        }

        if (list.size > 0) {
            val sb = StringBuilder()
            for (i in list.indices) {
                sb.append(list[i] + ",")
            }

            sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit()
        } else {
            sp.edit().putString(SEARCH_HISTORY, searchContent + ",").commit()
        }
    }

    /**
     * 读取缓存中的数据，并将其转化成已String分割的字符串数据
     */
    fun readSearchHistory() {

        if (lstAllHistory.size > 0) {
            lstAllHistory.clear()
        }

        // Observers see null first, so an empty or missing store leaves them with null and not the
        // old entries.
        listHistory.set(null)

        var result = sp.getString(SEARCH_HISTORY, "")
        if (TextUtils.isEmpty(result)) {
            return
        }

        val split = (result ?: "").split(",")
        var array = split.toTypedArray()
        var length = array.size
        for (i in 0 until length) {
            val s = array[i]
            // Empty pieces, such as the one after the trailing comma, are skipped.
            if (!SysUtil.isStrEmpty(s)) {
                val data = SearchData().setContent(s)
                lstAllHistory.add(data)
            }
        }

        lstHistory.clear()
        lstHistory.addAll(lstAllHistory)
        listHistory.set(lstHistory)
    }

    /**
     * 清除所有的搜索历史
     */
    fun clearAllSearchHistory() {
        val editor = sp.edit()
        // Clears every key in the sp file, not just the history string.
        editor.clear()
        editor.commit()
    }

    fun doSearch() {
        // Unlike onClickSearch, this runs even when keywordText is empty.
        saveSearchData(keywordText)
        loadBaseData()

        showList.set(true)
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["initEditText"], requireAll = false)
        fun initEditText(view: EditText, activity: Activity) {
        }
    }
}
