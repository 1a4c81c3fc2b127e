/*
 * Shows a paged, searchable credit ranking for one year and quarter, with the user's own entry and
 * a choice of normal or reversed order. The adapter drives paging: its queryDataList hook calls
 * getCreditRanking, which sends the year, quarter, search text and page details. The answer
 * arrives in httpCallBackListener, which hands each page to the adapter and also appends it to two
 * side lists, one in server order and one reversed. Refresh, search, clearing the search and
 * picking a quarter all empty both side lists before asking for the first page again, and the sort
 * menu copies one side list into the displayed list.
 */
package cn.melrolin.tfblue.ui.wj.administrator

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.administrator.CreditRankingAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.QuarterPickerDialog

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.wj.CreditRankingBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.NumberUtil
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

/**
 * @Note 信誉榜
 */
class CreditRankingActivity : BaseActivity() {
    /**
     * Read once when the activity is built and sent with every ranking request.
     */
    private val instanceId = SharedUtils.getOwnInstanceId()
    lateinit var adapter: CreditRankingAdapter
    /**
     * Starts at the current year; the quarter picker replaces it together with quarter.
     */
    var year = TimeUtil.Year
    /**
     * The starting quarter is the quarter that contains the current month. The quarter picker can
     * replace it later.
     */
    var quarter = (TimeUtil.Month - 1) / 3 + 1
    /**
     * Entries from every loaded page in the order the server sent them, copied into data when the
     * normal order is picked.
     */
    private val positiveData = ArrayList<CreditRankingBean.Self>()
    /**
     * Same entries, but each page's list is reversed on its own before it is appended, so pages
     * stay in load order while entries within a page are flipped; copied into data when the
     * reversed order is picked.
     */
    private val antitoneData = ArrayList<CreditRankingBean.Self>()
    /**
     * The displayed list, handed to the adapter as the same object, so a sort change refills it in
     * place instead of replacing it.
     */
    private val data = ArrayList<CreditRankingBean.Self>()

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(
                activity,
                CreditRankingActivity::class.java
            )
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APCreditRankingActivity)
    }

    /**
     * Only responses tagged with the ranking message id are read, but the progress dialog is
     * hidden for any response.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (what == PlatformDefine.MSG_CREDIT_RANKING) {
            val retData = obj as RetData<CreditRankingBean>
            retData.data?.let {
                val listTemp = ArrayList<CreditRankingBean.Self>()
                // The user's own entry is listed only when its ranking is nonzero, and only with the
                // first page. When listed, it comes first in both orders.
                if (it.self.ranking != 0 && adapter.firstLoadData) {
                    listTemp.add(it.self)
                    positiveData.add(it.self)
                    antitoneData.add(it.self)
                }
                if (it.other.isNotEmpty()) {
                    listTemp.addAll(it.other)
                    positiveData.addAll(it.other)
                    // listTemp and positiveData have already copied other in server order, so
                    // reversing it in place here changes only what antitoneData receives; for a
                    // page A, B, C it gets C, B, A.
                    antitoneData.addAll(it.other.apply { reverse() })
                }
                // Only listTemp, in server order, is handed to the adapter, whichever sort the
                // spinner shows.
                adapter.dealMoreData(listTemp)
            }
        }
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_ranking)
    }

    override fun setupView() {
        super.setupView()
        findViewById<TextView>(R.id.tvTime).text = "${year}年第${quarter}季度"

        // The anonymous subclass links paging to this activity: loading a page calls
        // getCreditRanking and the adapter's empty check calls setNoData.
        adapter = object : CreditRankingAdapter(this, data) {
            override fun queryDataList() {
                getCreditRanking()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvRanking), adapter, true)
        initRefreshView {
            // Both side lists are emptied before the first page is requested again, so the new
            // load does not append to old entries.
            positiveData.clear()
            antitoneData.clear()
            adapter.queryDataList(true)
        }
        adapter.dealWithPush(findViewById<RecyclerView>(R.id.rvRanking))
        // The first page loads as soon as the view is set up.
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvTime).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvSpinner).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivClearSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivClearSearch -> {
                // Clearing the text leaves an empty search term for the reload below.
                findViewById<EditText>(R.id.etSearch).setText("")
                positiveData.clear()
                antitoneData.clear()
                adapter.queryDataList(true)
            }
            R.id.tvSearch -> {
                positiveData.clear()
                antitoneData.clear()
                adapter.queryDataList(true)
            }
            R.id.tvSpinner -> {
                val list = java.util.ArrayList<IdName>()
                list.add(IdName("正序排列"))
                list.add(IdName("倒序排列"))
                // Picking an item sets the spinner label and refills data from the matching side
                // list; any other name changes only the label.
                PopWindowManager.showPopListView(activity, findViewById<TextView>(R.id.tvSpinner), list) {
                    findViewById<TextView>(R.id.tvSpinner).text = it.name
                    when (it.name) {
                        "正序排列" -> {
                            data.clear()
                            data.addAll(positiveData)
                            adapter.notifyDataSetChanged()
                        }
                        "倒序排列" -> {
                            data.clear()
                            data.addAll(antitoneData)
                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                        }
                    }
                }
            }
            R.id.tvTime -> {
                val dialog = QuarterPickerDialog(this, year, quarter, object :
                    QuarterPickerDialog.ChooseListener {
                    override fun choose(y: Int, q: Int) {
                        // The new year and quarter take effect on the next request, because
                        // getCreditRanking reads them every time it runs.
                        year = y
                        quarter = q
                        findViewById<TextView>(R.id.tvTime).text = "${y}年第${q}季度"
                        positiveData.clear()
                        antitoneData.clear()
                        adapter.queryDataList(true)
                    }
                })
                dialog.show()
            }
        }
    }

    fun getCreditRanking() {
        // The progress dialog stays up until httpCallBackListener or httpCallBackListenerError
        // hides it.
        DialogUtils.showProgressDialog(activity)
        // The search text is read and trimmed at call time, the page position and size come from
        // the adapter, and this activity receives the result as the callback.
        HttpQueryUtils.share()
            .queryWjTrashHome
            .getCreditRanking(
                instanceId,
                year,
                quarter,
                findViewById<EditText>(R.id.etSearch).text.toString().trim(),
                adapter.logPagePosition,
                adapter.taskPageSize,
                this
            )
    }

    fun setNoData() {
        // The no-data view shows only while the displayed list is empty.
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    override fun slideBack(): Boolean = false

    override fun handleMsg(msg: Message) {
    }
}
