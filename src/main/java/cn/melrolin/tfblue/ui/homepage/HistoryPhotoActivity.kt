/*
 * Shows a paged list of historical photos together with a count summary. onCreate builds an
 * anonymous HistoryPhotoAdapter whose queryDataList hook calls getHistoryPhotoList. The first load
 * and pull-to-refresh therefore both go through the adapter's page position and page size. A
 * separate count request is sent once from onCreate. Both replies land in httpCallBackListener,
 * which passes list pages to adapter.dealMoreData and counts to updateUI, then hides the dialog
 * and refreshes the empty view.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.HistoryPhotoAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.HistoryPhotoCountBean
import com.sellatra.commonlib.bean.homepage.HistoryPhotoListBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

/**
 * Description: 历史照片
 */

class HistoryPhotoActivity : BaseActivity() {

    private lateinit var adapter: HistoryPhotoAdapter
    /**
     * Passed to the adapter at construction; setNoData decides emptiness from this list.
     */
    private val data  = ArrayList<HistoryPhotoListBean.DataInfo>()

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APHistoryPhotoActivity)
    }

    /**
     * Dispatches on the request id, and each branch ignores a reply whose data is null; every
     * reply, matched or not, ends by closing the dialog and updating the empty view.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what){
            PlatformDefine.MSG_HISTORY_PHOTO__LIST -> {
                val retData = obj as RetData<HistoryPhotoListBean>
                if (retData.data != null) {
                    adapter.dealMoreData(retData.data!!.data)
                }
            }
            PlatformDefine.MSG_HISTORY_PHOTO__COUNT -> {
                val retData = obj as RetData<HistoryPhotoCountBean>
                if (retData.data != null) {
                    updateUI(retData.data!!)
                }
            }
        }
        hideDialog()
        setNoData()
    }

    /**
     * Only the dialog is closed on failure; unlike the success path, the empty view is not updated
     * here.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    /**外部调用*/
    companion object{
        fun startAction(activity: Activity){
            activity.startActivity(Intent(activity, HistoryPhotoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_photo)
        initView()
        setListener()
        getHistoryPhotoCount()
    }

    private fun initView(){
        // The anonymous subclass routes the adapter's hooks back to this activity: loading a page
        // calls getHistoryPhotoList, and the adapter's own empty check calls setNoData.
        adapter = object : HistoryPhotoAdapter(activity, data){
            override fun queryDataList() {
                getHistoryPhotoList()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvHistoryPhoto), adapter, true)
        // Pull-to-refresh and the initial load below both call queryDataList(true) on the adapter.
        initRefreshView {
            adapter.queryDataList(true)
        }
        adapter.dealWithPush(findViewById<RecyclerView>(R.id.rvHistoryPhoto))
        adapter.queryDataList(true)
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun slideBack(): Boolean {
        return false
    }

    private fun setListener(){
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    /**获取历史照片列表*/
    internal fun getHistoryPhotoList(){
        // Sends the adapter's current page position and page size, so the page fetched depends
        // entirely on the adapter's paging state at call time.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getHistoryPhotoList(
                adapter.logPagePosition,
                adapter.taskPageSize,
                this)
    }

    private fun getHistoryPhotoCount(){
        // No progress dialog is opened for the count request, though its reply still calls
        // hideDialog in httpCallBackListener.
        HttpQueryUtils.share().queryDustReport.getHistoryPhotoCount(this)
    }

    private fun updateUI(bean : HistoryPhotoCountBean){
        // Builds HTML with three colored font spans for passed, pending and total counts; with
        // pass 3, pend 1 and total 5 the text reads 合格照片: 3; 待审核: 1; 总拍摄: 5.
        val countStatistic =
                "<font color='#47AE81'>合格照片: " + bean.pass + "; " + "</font>" +
                        "<font color='#1C6FFD'>待审核: " + bean.pend + "; " + "</font>" +
                        "<font color='#1F212B'>总拍摄: " + bean.total + "</font>"
        GlobalUtil.setHtmlTxt(findViewById<TextView>(R.id.tvTotal), countStatistic)

        // The per-side breakdown is plain text, not HTML, and lists the front, back, left and
        // right counts in one parenthesized line.
        val detail = "(合格照片： 正面: ${bean.front}; 后面: ${bean.back}; 左侧: ${bean.left}; " +
                "右侧: ${bean.right})"
        findViewById<TextView>(R.id.tvDetail).text = detail
    }

    /**
     * The empty view is visible only while data holds no items.
     */
    internal fun setNoData() {
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

}
