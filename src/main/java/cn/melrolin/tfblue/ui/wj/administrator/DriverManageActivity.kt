/*
 * Lists drivers page by page, filtered by a keyword chosen on a separate search screen, and shows
 * the total driver count. The adapter's queryDataList hook calls getDriverList with the keyword
 * and the adapter's page position and size. The response comes back in httpCallBackListener, which
 * appends the page, updates the count and refreshes the empty view. The toolbar search button
 * opens SearchShopActivity for a result, and a returned keyword triggers a reload from the first
 * page.
 */
package cn.melrolin.tfblue.ui.wj.administrator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.administrator.DriverManageAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.DriverManageBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.common.FullToolbarView

/**
 * @Note 司机管理
 */
class DriverManageActivity : BaseActivity() {

    private lateinit var adapter: DriverManageAdapter
    private val data = ArrayList<DriverManageBean.DataInfo>()
    /**
     * Empty until a search returns a keyword; sent with every request, so it also applies to
     * refresh and paging.
     */
    private var keyword = ""

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(
                activity,
                DriverManageActivity::class.java
            )
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APDriverManageActivity)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        // Only the driver list response updates the list and the count, while hiding the dialog
        // and the empty check run for any message.
        if (what == PlatformDefine.MSG_DRIVER_MANAGE) {
            val retData = obj as RetData<DriverManageBean>
            retData.data?.let {
                adapter.dealMoreData(it.data)
                // The total falls back to 0 when the server sends none, giving 共0人.
                findViewById<TextView>(R.id.tvCount).text = "共${it.total ?: 0}人"
            }
        }
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // setNoData also hides the progress dialog, so a failed request still clears it.
        setNoData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_manage)
    }

    override fun setupView() {
        super.setupView()
        // The anonymous subclass links paging to this activity: loading a page calls getDriverList
        // and the adapter's empty check calls setNoData.
        adapter = object : DriverManageAdapter(this, data) {
            override fun queryDataList() {
                getDriverList()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvDriverManage), adapter,true)
        initRefreshView {
            adapter.queryDataList(true)
        }
        adapter.dealWithPush(findViewById<RecyclerView>(R.id.rvDriverManage))
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        // Request code 998 must match the check in onActivityResult, and the current keyword is
        // passed to the search screen.
        findViewById<FullToolbarView>(R.id.fullToolbarView).setRightBtnClick(true, R.drawable.icon_urban_search,"",-1,{
            IntentUtils.startActivityFroResult(this,SearchShopActivity::class.java,998,keyword,null)
        })
    }

    fun getDriverList() {
        DialogUtils.showProgressDialog(activity)
        // The keyword is read at call time, so a refresh or a next page keeps the last search.
        HttpQueryUtils.share().queryWjTrashHome.getDriverList(keyword,adapter.logPagePosition, adapter.taskPageSize,this)
    }

    fun setNoData() {
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
        hideDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 998&&RESULT_OK == resultCode&&data!=null&&data.extras!=null) {
            // The returned data extra replaces the keyword that getDriverList sends.
            keyword = data.getStringExtra("data")!!
            // The search starts again from the first page.
            adapter.queryDataList(true)
        }
    }

    override fun slideBack(): Boolean = false

    override fun handleMsg(msg: Message) {
    }
}
