/*
 * Shows a searchable, paged list of sand-pile directory entries and loads each entry's car list on
 * request. The adapter asks for pages through its queryDataList hook, which sends a search
 * request. Replies come back in httpCallBackListener, which either passes page rows to the adapter
 * or stores a car list on the row chosen earlier. The data list is shared with the adapter. The
 * position field links a car-list request to its reply.
 */
package cn.melrolin.tfblue.ui.wj.platform

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.platform.SandPileAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.wj.SandPileDirectoryBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_sand_pile_directory.*

/**
 * SandPileDirectoryActivity类描述：砂堆目录
 */
class SandPileDirectoryActivity : BaseActivity() {
    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, SandPileDirectoryActivity::class.java)
        }
    }

    // The same list instance is given to the adapter, and setNoData checks it for emptiness.
    private val data = ArrayList<SandPileDirectoryBean.DataInfo>()
    private lateinit var adapter: SandPileAdapter
    // getCarList sets this before sending its request, and the MSG_SAND_PILE_CAR_LIST reply reads
    // it to choose the row to update.
    private var position = 0

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.WJ_SSML)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_SAND_PILE -> {
                val data = obj as RetData<SandPileDirectoryBean>
                if (data.data != null) {
                    // A reply with a null body leaves the list unchanged.
                    adapter.dealMoreData(data.data.data)
                }
            }
            PlatformDefine.MSG_SAND_PILE_CAR_LIST -> {
                val data = obj as RetData<ArrayList<SandPileDirectoryBean.DataInfo.CarList>>
                if (data.data != null) {
                    // `this.` is needed because the local `data` hides the field.
                    this.data[position].carList = data.data
                    adapter.notifyItemChanged(position)
                }
            }
            else -> {
            }
        }
        // This runs after every successful callback, including codes this method does not handle.
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // Errors only close the dialog, so the empty view keeps its last state.
        hideDialog()
    }

    override fun slideBack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sand_pile_directory)
    }

    override fun handleMsg(msg: Message) {}

    override fun setupView() {
        super.setupView()
        // This anonymous subclass routes the adapter's paging and empty-state hooks to this
        // activity.
        adapter = object : SandPileAdapter(this, data) {
            override fun queryDataList() {
                getDirectory()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean = true
        }
        ViewUtils.initRecycleView(rvDriverManage, adapter, true)
        // Pull-to-refresh and the first load both call queryDataList(true).
        initRefreshView { adapter.queryDataList(true) }
        adapter.dealWithPush(rvDriverManage)
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        ivBack.setOnClickListener(onClickListener)
        ivClearSearch.setOnClickListener(onClickListener)
        tvSearch.setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivClearSearch -> {
                // Clearing the text before querying makes the next request search with an empty
                // string.
                etSearch.setText("")
                adapter.queryDataList(true)
            }
            // This id comes from the home module's R class, not this module's.
            cn.melrolin.tfblue_home.R.id.tvSearch -> {
                adapter.queryDataList(true)
            }
        }
    }

    /**
     * 获取目录
     */
    private fun getDirectory() {
        DialogUtils.showProgressDialog(activity)
        // The search text is trimmed and uppercased, so " ab1 " is sent as "AB1". The page
        // position and page size come from the adapter.
        HttpQueryUtils.share().queryWjTrashHome
                .getSandPileDirectory(etSearch.text.toString().trim().uppercase(), adapter.logPagePosition, adapter.taskPageSize, this)
    }

    /**
     * 获取车辆列表
     * @param  id 砂堆id
     */
    fun getCarList(id: Int, position: Int) {
        // This must be set before the request so the reply updates the matching row.
        this.position = position
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome
                .getSandPileCarList(id, this)
    }

    /**
     * 设置暂无数据空视图
     */
    private fun setNoData() {
        // The empty view shows only when the shared list has no rows.
        noData.visibility = if (SysUtil.isListEmpty(data)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
