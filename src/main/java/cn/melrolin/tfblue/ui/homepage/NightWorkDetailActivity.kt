/*
 * Shows the night-work records for one instance as a refreshable list, filtered by a date range, a
 * vehicle category and an optional plate-number search. Every filter change and every
 * pull-to-refresh goes through adapter.queryDataList(true). The adapter calls back into
 * getNightWorkDetail, which sends instanceId, times, carType and the search text to the home query
 * service. The reply arrives in httpCallBackListener, which passes the rows to the adapter,
 * updates the total label and toggles the empty view; the adapter and setNoData share the same
 * data list.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.NightWorkDetailAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.homepage.NightWorkDetailBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

class NightWorkDetailActivity:BaseActivity() {

    companion object{
        /**
         * Kept in the companion rather than in the launching intent, so every instance of this
         * screen reads whatever value startAction stored last.
         */
        private var instanceId=0
        fun startAction(activity: Activity,instanceId:Int){
            IntentUtil.startAction(activity,NightWorkDetailActivity::class.java)
            this.instanceId=instanceId
        }
    }

    private lateinit var adapter:NightWorkDetailAdapter
    /**
     * Holds the start and end day as yyyy-MM-dd strings; setupView overwrites both initial values
     * before the first query.
     */
    private val times= arrayListOf(TimeUtil.getOldDate(1),TimeUtil.getCurrentDate())
    /**
     * Category code sent with the request, from 1 to 5, set from the tvType popup; it starts at 1,
     * the code for the first option.
     */
    private var carType=1
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APNightWorkDetailActivity)
    }

    /**
     * The reply is cast without a type check, so it relies on the service returning a RetData of
     * NightWorkDetailBean for this message id.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (what== PlatformDefine.MSG_NIGHT_WORK_DETAIL){
            obj as RetData<NightWorkDetailBean>
            if (obj.data!=null){
                adapter.dealMoreData(obj.data!!.data)
                // The total comes from the server's count, not from the size of the list shown, so
                // it can differ from the number of rows on screen.
                findViewById<TextView>(R.id.tvCarTotal).text= "共"+obj.data!!.count+"次"
            }
        }
        // These run for every message id, including a null payload, so the progress dialog always
        // closes and the empty view always matches the list.
        hideDialog()
        setNoData()
    }

    /**
     * On failure only the dialog is closed; the list and empty view keep their previous state.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_night_work_detail)
    }

    override fun setupView() {
        super.setupView()
        // from 20:00 on the current day is shown, before that the previous day
        if (TimeUtil.Hour>=20){
            times[0]= TimeUtil.getCurrentDate().substring(0,10)
            times[1]= TimeUtil.getCurrentDate().substring(0,10)
        }else{
            times[0]= TimeUtil.getOldDate(1).substring(0,10)
            times[1]= TimeUtil.getOldDate(1).substring(0,10)
        }
        // Turns each yyyy-MM-dd into MM.DD, so a single day becomes a label like "MM.DD-MM.DD".
        findViewById<TextView>(R.id.tvTime).text=times[0].substring(5,10).replace("-",".")+"-"+times[1].substring(5,10).replace("-",".")
        // The anonymous subclass is where the adapter's load step is wired to this screen's
        // request and empty-view logic; the footer view is turned off.
        adapter=object :NightWorkDetailAdapter(this,data){
            override fun queryDataList() {
                getNightWorkDetail()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return false
            }
        }
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvList),adapter,true)
        initRefreshView {
            adapter.queryDataList(true)
        }
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvTime).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivClearSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvType).setOnClickListener(onClickListener)

    }

    private fun initPickDate(){
        // The picker is seeded with whole-day bounds built from the current range, 00:00:00 to
        // 23:59:59.
        val dateTimePickDialogTools= DateTimePickDialogTools2(activity,times[0]+" 00:00:00",times[1]+" 23:59:59")
        dateTimePickDialogTools.dateTimePicKDialog(null,object : DateTimePickDialogTools2.onDateClickListener{
            override fun ok(start: String, end: String) {
                // Only the date part of the picked values is kept, to match the yyyy-MM-dd form
                // the request and label expect.
                times[0]=start.substring(0,10)
                times[1]=end.substring(0,10)
                findViewById<TextView>(R.id.tvTime).text=times[0].substring(5,10).replace("-",".")+"-"+times[1].substring(5,10).replace("-",".")
                adapter.queryDataList(true)
            }

            override fun ok(start: String, startDate: String, startWeek: String, end: String, endDate: String, endWeek: String) {

            }
        })
    }

    private fun getNightWorkDetail(){
        DialogUtils.showProgressDialog(activity)
        // The search text is trimmed, and the result comes back to this activity through
        // httpCallBackListener.
        HttpQueryUtils.share().queryHome.getNightWorkDetail(instanceId,times,carType,findViewById<EditText>(R.id.etSearch).text.toString().trim(),this)
    }

    private fun setNoData(){
        // The empty view appears only when the shared list has no rows after a load.
        findViewById<NoDataView>(R.id.noData).visibility=if (SysUtil.isListEmpty(data))View.VISIBLE else View.GONE
    }


    private val data=ArrayList<NightWorkDetailBean.DataInfo>()
    private val onClickListener=View.OnClickListener {
        when(it.id){
            R.id.ivBack->{finish()}
            R.id.tvTime->{initPickDate()}
            R.id.tvSearch->{
                // A search with an empty box is refused with a toast instead of running a query.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.etSearch).text)) {
                    ToastUtils.showOnceLong("请输入车牌号进行搜索")
                }else adapter.queryDataList(true)
            }
            R.id.ivClearSearch->{
                // Clearing the box also reloads, so the list goes back to the unfiltered results
                // right away.
                findViewById<EditText>(R.id.etSearch).setText("")
                adapter.queryDataList(true)
            }
            R.id.tvType->{
                val list=ArrayList<IdName>()
                list.add(IdName("全部"))
                list.add(IdName("名录车"))
                list.add(IdName("合同车"))
                list.add(IdName("非名录车"))
                list.add(IdName("非合同车"))
                PopWindowManager.showPopListView(activity,findViewById<TextView>(R.id.tvType),list){
                    findViewById<TextView>(R.id.tvType).text=it.name
                    // The code is chosen by the option text, so "非名录车" maps to 4; any text not in
                    // the list falls back to 1.
                    carType=when(it.name){
                        "全部"->1
                        "名录车"->2
                        "合同车"->3
                        "非名录车"->4
                        "非合同车"->5
                        else->1
                    }
                    adapter.queryDataList(true)
                }
            }
        }
    }


    override fun handleMsg(msg: Message) {
    }

    override fun slideBack(): Boolean {
        return false
    }
}
