/*
 * Shows a searchable, paged list of point deductions for one accident type, filtered by vehicle
 * category and a date range that starts at the last seven days. User actions (pull to refresh,
 * search, clearing search, switching category, picking dates) all go through
 * adapter.queryDataList(true), which sends a count request and a list request together. Responses
 * come back through httpCallBackListener: counts relabel the radio buttons and list pages go to
 * the adapter, which fills the shared data list. The progress dialog opened for the list request
 * is closed on every callback, success or error.
 */
package cn.melrolin.tfblue.ui.wj.administrator

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.administrator.PointsDetailAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.PointsDetailBean
import com.sellatra.commonlib.bean.wj.PointsDetailCountBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

//扣分明细
class PointsDetailActivity : BaseActivity() {


    companion object {
        /**
         * These values live in the companion, so every instance shares them and they stay set
         * until the next startAction call.
         */
        private var accidentType: Int = 0
        //标题
        private var titleStr : String = ""
        fun startAction(activity: Activity, accidentType: Int, titleStr: String) {
            IntentUtil.startAction(activity, PointsDetailActivity::class.java)
            this.accidentType = accidentType
            this.titleStr = titleStr
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APPointsDetailActivity)
    }

    private val instanceId = SharedUtils.getOwnInstanceId()
    /**
     * Holds the query range as [start of day seven days ago, end of today]; the date picker
     * replaces both entries in place, and each request reads them.
     */
    private val times = arrayListOf(TimeUtil.changeDayStart(TimeUtil.getOldDate(7)), TimeUtil.changeDayEnd(TimeUtil.getCurrentDate()))
    /**
     * Passed to the adapter, which fills it; setNoData checks this same list to decide whether to
     * show the empty view.
     */
    private val data = ArrayList<PointsDetailBean.DataInfo>()
    //default:全部
    private var carType = 0
    //适配器
    private lateinit var adapter: PointsDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_detail)
    }

    override fun setupView() {
        super.setupView()
        findViewById<TextView>(R.id.tvTitle).text = titleStr
        // For a string in the form yyyy-MM-dd..., characters 5 to 9 are MM-dd, so the label shows
        // as MM.dd.
        val startLabel = times[0].substring(5, 10).replace("-", ".")
        val endLabel = times[1].substring(5, 10).replace("-", ".")
        findViewById<TextView>(R.id.tvTime).text = "$startLabel-$endLabel"

        // Each refresh runs two requests: the category counts and the current page of the list.
        adapter = object : PointsDetailAdapter(this, data) {
            override fun queryDataList() {
                getAccidentCount()
                getPointsList()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }

        // The accident type is read from the companion here, so startAction must have set it
        // before this screen is built.
        adapter.setAccidentType(accidentType)
        ViewUtils.initRecycleView(findViewById(R.id.rvPointsDetail), adapter,true)
        initRefreshView {
            adapter.queryDataList(true)
        }
        adapter.dealWithPush(findViewById(R.id.rvPointsDetail))
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvTime).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivClearSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(onClickListener)
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener(onCheckedChangeListener)
        // Checking this after the listener is attached makes the group report the change, which
        // sets carType to 0 and sends the first query; adapter must already be assigned at this
        // point.
        findViewById<RadioButton>(R.id.rbAll).isChecked = true
    }


    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            //环卫模块-事故类型统计总条数
            PlatformDefine.MSG_POINTS_DETAIL_COUNT -> {
                (obj as RetData<PointsDetailCountBean>).data?.let { data ->
                    findViewById<RadioButton>(R.id.rbAll).setText("全部 ${data.allCount}")
                }
                obj.data?.let { data ->
                    findViewById<RadioButton>(R.id.rbZY).setText("自有车辆 ${data.zyCount}")
                    findViewById<RadioButton>(R.id.rbGK).setText("挂靠车辆 ${data.gkCount}")
                }
            }
            //环卫模块-查询扣分明细列表
            PlatformDefine.MSG_POINTS_DETAIL -> {
                obj as RetData<PointsDetailBean>
                obj.data?.let {
                    val data = it.data
                    // Hands the page to the adapter, which adds it to the shared data list.
                    adapter.dealMoreData(data)
                }
            }
        }
        // Closes the dialog opened in getPointsList; it runs for both response types.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // Only closes the progress dialog; labels and list keep what they showed before.
        hideDialog()
    }




    override fun handleMsg(msg: Message) {
    }

    override fun slideBack(): Boolean {
        return false
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.tvSearch -> {
                adapter.queryDataList(true)
            }
            R.id.tvTime -> {
                initPickDate()
            }
            R.id.ivClearSearch -> {
                // Clearing the text and then querying reloads the list with an empty keyword.
                findViewById<EditText>(R.id.etSearch).setText("")
                adapter.queryDataList(true)
            }
        }
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            R.id.rbAll -> carType = 0
            R.id.rbZY -> carType = 1
            R.id.rbGK -> carType = 2
        }
        // A change of category restarts paging from the beginning with the new carType.
        adapter.queryDataList(true)
    }

    private fun initPickDate() {
        // The picker opens on the current range.
        val dialog2 = DateTimePickDialogTools2(activity, times[0], times[1])
        dialog2.dateTimePicKDialog(null, object : DateTimePickDialogTools2.onDateClickListener {
            override fun ok(startTime1: String?, endTime1: String?) {
                // A null from the picker fails here because of !!.
                times[0] = startTime1!!
                times[1] = endTime1!!

                val startLabel = times[0].substring(5, 10).replace("-", ".")
                val endLabel = times[1].substring(5, 10).replace("-", ".")
                findViewById<TextView>(R.id.tvTime).text = "$startLabel-$endLabel"
                adapter.queryDataList(true)
            }

            override fun ok(startTime1: String?, startDateTime1: String?, startWeek: String?, endTime1: String?, endDateTime1: String?, endWeek: String?) {

            }
        })
    }

    fun getAccidentCount() {
        // Sends the trimmed search text with the shared range; the reply comes back as
        // MSG_POINTS_DETAIL_COUNT.
        HttpQueryUtils.share().queryWjTrashHome.getAccidentCount(instanceId, accidentType, times, findViewById<EditText>(R.id.etSearch).text.toString().trim(), this)
    }

    fun getPointsList() {
        DialogUtils.showProgressDialog(activity)
        // Paging position and size come from the adapter; the reply comes back as
        // MSG_POINTS_DETAIL.
        HttpQueryUtils.share().queryWjTrashHome.getPointsList(instanceId, accidentType, times, findViewById<EditText>(R.id.etSearch).text.toString().trim(), carType, adapter.logPagePosition, adapter.taskPageSize, this)
    }

    fun setNoData() {
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }
}
