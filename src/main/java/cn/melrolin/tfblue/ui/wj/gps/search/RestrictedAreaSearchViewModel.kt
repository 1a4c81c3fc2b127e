/*
 * Holds the search state for the restricted-area search screen and keeps a comma-joined history of
 * keywords in a private SharedPreferences file. initData must run first, because it stores the
 * marker lists and opens the preferences that every history method uses. Typing filters the
 * history into lstHistory and publishes it through listHistory. A search saves the keyword,
 * reloads the history and builds listData from the markers whose type code is in typs and whose
 * name matches the keyword. showList switches the view between the history and the results.
 */
package cn.melrolin.tfblue.ui.wj.gps.search

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.EditText
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import cn.melrolin.tfblue.ui.wj.gps.RAMarker
import com.sellatra.commonlib.base.mvvm.bean.SearchData
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.bean.wj.gps.RestrictedArea
import com.sellatra.commonlib.util.SysUtil
import kotlin.jvm.JvmStatic
import java.util.ArrayList

class RestrictedAreaSearchViewModel : RefreshViewLiteModel<RestrictedArea.Data>() {
    lateinit var sp: SharedPreferences
    /**
     * lstAllHistory mirrors the stored history. lstHistory is the subset currently shown, and the
     * filter and save methods rebuild it from lstAllHistory.
     */
    var lstHistory: ArrayList<SearchData> = ArrayList()
    var lstAllHistory: ArrayList<SearchData> = ArrayList()
    private var dataMarker0: List<RAMarker> = ArrayList()
    private var dataMarker2: List<RAMarker> = ArrayList()
    private var dataMarker3: List<RAMarker> = ArrayList()
    private var dataMarker4: List<RAMarker> = ArrayList()
    private var typs: List<Int> = ArrayList()
    val listHistory = ObservableField<List<SearchData>>()
    val listData = ObservableField<List<RAMarker>>()
    var keyword = ObservableField<String>()
    var keywordText = ""
    var keywordBtn = ObservableField<String>()
    var showList = ObservableField<Boolean>()
    /**
     * Used both as the preference file name and as the single key inside it, which holds entries
     * joined by commas.
     */
    private val SEARCH_HISTORY = "restricted_area_search_history"

    override fun onClickBack() {
        activity.finish()
    }

    fun initData(
        typs: List<Int>,
        dataMarker0: List<RAMarker>,
        dataMarker2: List<RAMarker>,
        dataMarker3: List<RAMarker>,
        dataMarker4: List<RAMarker>
    ) {
        this.typs = typs
        this.dataMarker0 = dataMarker0
        this.dataMarker2 = dataMarker2
        this.dataMarker3 = dataMarker3
        this.dataMarker4 = dataMarker4
        // keywordText is what searches actually read. onTextChanged and the history-item click
        // keep it in step with keyword.
        keyword.set("")
        keywordBtn.set("搜索")
        keywordText = keyword.get() ?: ""
        showList.set(false)
        listHistory.set(ArrayList())
        sp = activity.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE)
        readSearchHistory()
    }

    /**
     * 关键字被改变动态显示下拉列表
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        keywordText = s.toString()
        performFiltering(s)
    }

    /**
     * 清除关键字
     */
    fun onClickClear() {
        keywordText = ""
        keyword.set("")
        showList.set(false)
        readSearchHistory()
    }

    fun onClickClearHistory() {
        clearAllSearchHistory()
        readSearchHistory()
    }

    /**
     * 开始搜索
     */
    fun onClickSearch() {
        // An empty keyword closes the screen instead of searching, so nothing gets saved.
        if (SysUtil.isStrEmpty(keywordText)) {
            activity.finish()
            return
        } else {
            showList.set(true)
            loadBaseData()
        }

        saveSearchData(keywordText)
    }

    /**
     * Rebuilds the results from scratch on each call.
     */
    fun loadBaseData() {
        listData.set(null)
        val datas: MutableList<RAMarker> = mutableListOf()
        val listDataNow: MutableList<RAMarker> = mutableListOf()

        // Each type code 0, 2, 3 or 4 found in typs adds its marker list. Any other code
        // contributes nothing.
        if (typs.contains(0)) {
            datas.addAll(dataMarker0)
        }

        if (typs.contains(2)) {
            datas.addAll(dataMarker2)
        }

        if (typs.contains(3)) {
            datas.addAll(dataMarker3)
        }

        if (typs.contains(4)) {
            datas.addAll(dataMarker4)
        }

        // An empty keyword leaves listDataNow empty, so the result list shows nothing rather than
        // every marker.
        if (!SysUtil.isStrEmpty(keywordText)) {
            for (marker in datas) {
                if (SysUtil.containsUpperCase(marker.data.name, keywordText)) {
                    listDataNow.add(marker)
                }
            }
        }

        listData.set(listDataNow)
    }

    fun baiduMapCallBack() {
        loadBaseData()
    }

    /**
     * readSearchHistory has already copied all entries into lstHistory, so this repeats that copy
     * and publishes the full, unfiltered history.
     */
    fun saveSearchData(searchContent: String) {
        saveSearchHistory(searchContent)
        readSearchHistory()
        if (lstHistory.size > 0) {
            lstHistory.clear()
        }
        lstHistory.addAll(lstAllHistory)
        listHistory.set(lstHistory)
    }

    fun performFiltering(inputContent: CharSequence) {
        if (TextUtils.isEmpty(inputContent)) {
            if (lstHistory.size > 0) {
                lstHistory.clear()
            }
            lstHistory.addAll(lstAllHistory)
        } else {
            // Matching ignores case, but each result keeps the entry's original text. For input
            // "bei", the entry "Old Beijing" is kept because its second space-separated word
            // starts with "bei". The entry "Abeit" contains "bei" but is dropped, because neither
            // the whole entry nor any word in it starts with "bei".
            val resultPartialString = inputContent.toString().lowercase()
            val allHistory = lstAllHistory
            val count = allHistory.size
            val showData = ArrayList<SearchData>(count)
            var entity: SearchData
            var hisString: String
            for (i in 0 until count) {
                entity = allHistory[i]
                hisString = entity.content?:""
                val hisStringLower = hisString.lowercase()
                if (hisStringLower.contains(resultPartialString)) {
                    // 部分内容匹配
                    if (hisStringLower.startsWith(resultPartialString)) {
                        showData.add(SearchData().setContent(hisString))
                    } else {
                        val hisStringSplit = hisStringLower.split(" ")
                        for (x in hisStringSplit) {
                            // 空格为间隔,再次匹配
                            if (x.startsWith(resultPartialString)) {
                                showData.add(SearchData().setContent(hisString))
                                break
                            }
                        }
                    }
                }
            }
            if (lstHistory.size > 0) {
                lstHistory.clear()
            }
            lstHistory.addAll(showData)
        }
        listHistory.set(lstHistory)
    }

    private fun saveSearchHistory(searchContent: String) {
        // Moves the keyword to the front without duplicating it. Stored "a,b," splits into a, b
        // and an empty element. Saving "b" removes b and inserts it first, writing "b,a,,". Each
        // write keeps the empty elements, and readSearchHistory skips them.
        val etHistory = sp.getString(SEARCH_HISTORY, "") ?: ""
        val historyList = etHistory.split(",").toMutableList()
        if (historyList.size > 0) {
            val count = historyList.size
            for (i in 0 until count) {
                if (searchContent == historyList[i]) {
                    historyList.removeAt(i)
                    break
                }
            }
            // An empty keyword is not added, but the existing entries are still written back.
            if (!SysUtil.isStrEmpty(searchContent)) {
                historyList.add(0, searchContent)
            }
        }
        if (historyList.size > 0) {
            val hisText = StringBuilder()
            val count = historyList.size
            for (i in 0 until count) {
                //填充数据项
                hisText.append(historyList[i] + ",")
            }
            sp.edit().putString(SEARCH_HISTORY, hisText.toString()).commit()
        } else {
            sp.edit().putString(SEARCH_HISTORY, "$searchContent,").commit()
        }
    }

    fun readSearchHistory() {
        if (lstAllHistory.size > 0) {
            lstAllHistory.clear()
        }
        // When nothing is stored, this leaves listHistory null and lstAllHistory empty, and
        // lstHistory is not touched.
        listHistory.set(null)
        val etHistory = sp.getString(SEARCH_HISTORY, "") ?: ""
        if (TextUtils.isEmpty(etHistory)) {
            return
        }
        val etHistoryArr = etHistory.split(",").toTypedArray()
        val count = etHistoryArr.size
        for (i in 0 until count) {
            //填充数据项
            val hisString = etHistoryArr[i]
            if (!SysUtil.isStrEmpty(hisString)) {
                lstAllHistory.add(SearchData().setContent(hisString))
            }
        }
        lstHistory.clear()
        lstHistory.addAll(lstAllHistory)
        listHistory.set(lstHistory)
    }

    fun clearAllSearchHistory() {
        // Removes every key in this preference file, not only the history key.
        val editor = sp.edit()
        editor.clear()
        editor.commit()
    }

    fun doSearch() {
        // Saves first, so the history already includes the keyword when the results are shown.
        saveSearchData(keywordText)
        loadBaseData()
        showList.set(true)
    }

    override fun loadData() {
    }

    fun onDestroy() {

    }

    companion object {
        @BindingAdapter(value = ["initEditText"], requireAll = false)
        @JvmStatic
        fun initEditText(view: EditText, activity: Activity) {
        }
    }
}
