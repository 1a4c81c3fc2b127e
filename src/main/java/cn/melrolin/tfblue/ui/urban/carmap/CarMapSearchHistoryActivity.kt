/*
 * Lets the user search for roads on the car map. Saved queries are read from SharedPreferences and
 * shown in a grid. A typed or tapped query is saved, sent to CarMapService.searchRoad, and its
 * results are listed in a RecyclerView. startAction puts the search type, starting keyword and
 * callback into companion fields before the screen opens. Picking a result passes it to that
 * callback and closes the screen.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.carmap.RecycleSearchCarMapAddressAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.search.SearchHistoryAdapter
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.commonlib.base.mvvm.bean.SearchData
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadData
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadHttp
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.NoDataView

import java.util.Locale

class CarMapSearchHistoryActivity : BaseActivity() {
    private var ivBack: ImageView?=null
    private var ivDeleteSearchHistory: ImageView?=null
    private var ivClearContent: ImageView?=null
    private var gvSearchHistory:GridView?=null
    private var llSearchDate: LinearLayout?=null
    private var llShowHistory: LinearLayout?=null
    private var flLayout: FrameLayout?=null
    private var sp: SharedPreferences? = null
    private var etSearch:EditText?=null
    private var tvSearchDate:TextView?=null

    /**
     * Used as both the preference file name and the entry key. It reads searchType when the
     * instance is constructed, so each type keeps its own history, e.g. "search_urban_history"
     * followed by "HotRoad".
     */
    private val SEARCH_HISTORY = "search_urban_history$searchType"
    /**
     * historyList keeps every stored entry, blanks included, and is what saveSearch writes back.
     * historyData keeps only non-blank entries and backs the grid, so grid positions index
     * historyData.
     */
    private val historyList = ArrayList<String>()
    private val historyData = ArrayList<SearchData>()
    private var historyAdapter: SearchHistoryAdapter?=null
    /**
     * The results adapter in initView is given this same list. It is changed in place with clear
     * and addAll, so the adapter sees each change after notifyDataSetChanged.
     */
    private var theCarDataList = arrayListOf<CarMapHotRoadData>()
    private var noDataView: NoDataView?=null
    private var searchCarMapAddressAdapter: RecycleSearchCarMapAddressAdapter?=null
    private var recycler: RecyclerView?=null


    override fun setupView() {
        super.setupView()
        ivBack = findViewById(R.id.ivBack)
        ivDeleteSearchHistory = findViewById(R.id.ivDeleteSearchHistory)
        ivClearContent = findViewById(R.id.ivClearContent)
        llSearchDate = findViewById(R.id.llSearchDate)
        llShowHistory = findViewById(R.id.llShowHistory)
        tvSearchDate = findViewById(R.id.tvSearchDate)
        etSearch = findViewById(R.id.etSearch)
        gvSearchHistory = findViewById(R.id.gvSearchHistory)
        flLayout = findViewById(R.id.flLayout)
        // A keyword passed through startAction is shown at once, so the clear button is shown with
        // it.
        if (!TextUtils.isEmpty(keyword)){
            ivClearContent!!.visibility= View.VISIBLE
        }

        etSearch?.setText(keyword)
        // 最近搜索条件
        sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        // "A,B," splits to A, B and an empty string, and dropLastWhile removes the trailing empty
        // one. "A,,B" keeps the middle blank in historyList, but historyData skips it. A single
        // entry has no comma and goes to the else branch.
        var string = sp!!.getString(SEARCH_HISTORY, "")
        if (string!!.contains(",")){
            var entries = string.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            historyList.addAll(entries)
            entries.forEach {p ->
                if (p.trim { it <= ' ' }.isNotEmpty()){
                    historyData.add(SearchData().setContent(p))
                }

            }
        }else{
            if (string.isNotEmpty()){
                historyList.add(string)
                historyData.add(SearchData().setContent(string))
            }

        }
        setDeleteVG()

        historyAdapter = SearchHistoryAdapter(this, historyData)

        gvSearchHistory?.adapter = historyAdapter
    }

    override fun setupListener() {
        super.setupListener()
        ivBack!!.setOnClickListener(onClickListener)
        ivClearContent!!.setOnClickListener(onClickListener)
        ivDeleteSearchHistory!!.setOnClickListener(onClickListener)
        llSearchDate!!.setOnClickListener(onClickListener)
        etSearch!!.setOnEditorActionListener(onEditorActionListener)
        etSearch!!.addTextChangedListener(textWatcher)
        gvSearchHistory!!.setOnItemClickListener(onItemClickListener)
    }

    /**
     * Any click is ignored whenever KayoUtils.isFirstClick returns false.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v ->
        if (!KayoUtils.isFirstClick()) {
            return@OnClickListener
        }
        when (v.id) {
            R.id.ivClearContent -> {
                etSearch!!.setText("")
            }
            // Clears every key in this preference file, then empties both lists and refreshes the
            // grid and the delete icon.
            R.id.ivDeleteSearchHistory -> {
                val edit = sp!!.edit()
                edit.clear()
                edit.apply()
                edit.commit()
                historyList.clear()
                historyData.clear()
                historyAdapter!!.notifyDataSetChanged()
                setDeleteVG()
                ToastUtils.showOnceShort("清空历史记录成功")
            }
            R.id.ivBack -> {
                finish()
            }
            else -> {}
        }
    }

    private val textWatcher = object : TextWatcher {
        // Emptying the field switches back to the history panel and hides the results. A non-empty
        // field only shows the clear button, so results stay hidden until a search runs.
        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isEmpty(s)) {
                ivClearContent!!.visibility = View.INVISIBLE
                llShowHistory!!.visibility = View.VISIBLE
                flLayout!!.visibility = View.GONE

            } else {
                ivClearContent!!.visibility = View.VISIBLE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Fires on the IME send action or the Enter key. The text is trimmed and uppercased with the
     * default locale, so " abc " becomes "ABC". Blank input shows a toast and returns false, so
     * the event is not consumed.
     */
    private val onEditorActionListener = OnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            val content = etSearch!!.text.toString()
            val string = content.trim { it <= ' ' }.uppercase(Locale.getDefault())
            if (SysUtil.isStrEmpty(string)) {
                ToastUtils.showOnceLong(activity, "请输入地址")

                return@OnEditorActionListener false
            }
            search(string)
            return@OnEditorActionListener true
        }
        false
    }

    private fun search(str: String) {
        search(str, true)
    }

    /**
     * Old results are cleared and the adapter is notified before the request, so stale rows
     * disappear while it is pending. searchCity then appends the new rows to the emptied list.
     */
    private fun search(str: String, hideKeybord: Boolean) {

        if (hideKeybord) KayoUtils.hideInput(activity, etSearch)

        theCarDataList.clear()
        saveSearch(str)

        llShowHistory!!.visibility = View.GONE
        flLayout!!.visibility = View.VISIBLE

        searchCarMapAddressAdapter?.notifyDataSetChanged()

        searchCity(str)
    }

    /**
     * A query already in the list is not added again, so entries stay in order of first use. The
     * whole list is then rewritten: the builder gives ",A,B" and replaceFirst strips the leading
     * comma to leave "A,B". An empty list stores "".
     */
    private fun saveSearch(searchStr: String) {
        if (!historyList.contains(searchStr)) {
            historyList.add(searchStr)
            historyData.add(SearchData().setContent(searchStr))
            historyAdapter!!.notifyDataSetChanged()
        }
        val builder = StringBuilder()
        for (s in historyList) {
            builder.append(",").append(s)
        }
        var string = builder.toString()
        string = string.replaceFirst(",".toRegex(), "")
        val edit = sp!!.edit()
        edit.putString(SEARCH_HISTORY, string)
        edit.apply()
        edit.commit()
        setDeleteVG()
    }


    /**
     * The position indexes historyData, the grid's list. The stored text is searched as it is,
     * with no trimming or uppercasing. setText also runs textWatcher.
     */
    private val onItemClickListener = OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
        val content = historyData[position].content
        etSearch!!.setText(content)
        search(content)
    }

    private fun searchCity(str:String) {
        // Stored in the companion field, so the last searched text outlives this instance.
        keyword = str
        CarMapService.share().searchRoad(str,object : ICallBack<RetData<CarMapHotRoadHttp>> {
            override fun onSuccess(data: RetData<CarMapHotRoadHttp>) {
                // Rows are added only on success. onFail and onLoadCache leave the list as search
                // left it, which is empty.
                if (!SysUtil.isListEmpty(data.data?.data)){
                    theCarDataList.addAll(data.data.data)
                }
                //通知UI更新
                searchCarMapAddressAdapter?.notifyDataSetChanged()
                setNoData()
            }

            override fun onFail(message: String) {

            }
            override fun onLoadCache(data: RetData<CarMapHotRoadHttp>?) {

            }
        })
    }
    /**
     * Hides the delete icon when the grid has no entries.
     */
    private fun setDeleteVG() {
        if (historyData.size == 0) {
            ivDeleteSearchHistory!!.visibility = View.GONE
        } else {
            ivDeleteSearchHistory!!.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_search_history)
        initView()
        // The result list starts empty, so the no-data view shows until a search returns rows.
        setNoData()
    }
    private fun setNoData() {
        noDataView?.visibility = if (SysUtil.isListEmpty(theCarDataList)) View.VISIBLE else View.GONE
    }

    private fun initView() {
        noDataView = findViewById(R.id.noDataView);
        recycler = findViewById(R.id.recycler);
        searchCarMapAddressAdapter = RecycleSearchCarMapAddressAdapter(activity, theCarDataList);
        ViewUtils.initRecycleView(recycler, searchCarMapAddressAdapter, true);

        // A tapped result is labelled by its address, or by its name if the address is empty. That
        // label becomes the new keyword and is passed to the callback with searchType and the
        // item, then the screen closes.
        searchCarMapAddressAdapter?.setOnFormDataClick { it ->
            val searchStr = if (TextUtils.isEmpty(it.address))  it.name  else it.address
            keyword = searchStr
            callBack?.search(searchType, searchStr,it);
            finish();
        };
    }

    /**
     * These static fields carry launch parameters into the new instance. Each startAction call
     * overwrites them, whichever instance reads them.
     */
    companion object {
        private var callBack:CarMapSearchCallBack<Any>?=null
        private var searchType: CarMapSearchType = CarMapSearchType.HotRoad
        private var keyword:String=""
        private var startTime: String? = null
        private var endTime: String? = null
        /**
         * The activity is started first and the fields are assigned after, inside the same call.
         */
        fun startAction(activity: Activity, type: CarMapSearchType, keyword:String,callBack:CarMapSearchCallBack<Any>) {
            IntentUtil.startAction(activity, CarMapSearchHistoryActivity::class.java)
            searchType = type
            this.keyword=keyword
            this.callBack =callBack
            this.startTime = null
            this.endTime = null
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapSearchHistoryActivity)
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
    }

}
