/*
 * Shows a paged directory of sand piles and their cars, filtered by a pile type the user picks
 * from a popup and by a search keyword. onCreate fetches the type list; on success it picks the
 * first usable type and asks the adapter to reload, and the adapter calls back into getDirectory
 * for each page it needs. Both list requests pass this activity as the callback, so their results
 * come back through httpCallBackListener, which routes them by message code. The data list, the
 * current type and the saved row position are shared state between these callbacks and the
 * adapter.
 */
package cn.melrolin.tfblue.ui.wj.platform

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.platform.SandPileAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue_carmap.data.CarMapService

import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener2
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.wj.SandPileDirectoryBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.SelectValuePopupWindow

import java.util.Locale

class SandPileDirectoryActivity2Back : BaseActivity() {
    lateinit var adapter: SandPileAdapter
    /**
     * Backing list handed to the adapter; the adapter appends each page to it through
     * dealMoreData, and setNoData checks it for emptiness.
     */
    private val data = arrayListOf<SandPileDirectoryBean.DataInfo>()
    /**
     * Row index saved by getCarList so the car-list response knows which item to fill in.
     */
    private var position = 0
    private var typeAll: IdName? = null
     var theType : IdName ?  = null // 当前的类型
    /**
     * Options for the type popup; the popup returns an index into this list.
     */
    val types = arrayListOf<IdName>()

    override fun iBuryingPointData() = IBuryingPointData(TFBAuthEnum.WJ_SSMLK)

    override fun setupView() {
        super.setupView()
        // Adapter hooks: the adapter triggers page loads through getDirectory and empty-state
        // updates through setNoData.
        adapter = object : SandPileAdapter(this@SandPileDirectoryActivity2Back,data) {
            override fun queryDataList() {
                getDirectory()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        val rvDriverManage = findViewById<RecyclerView>(R.id.rvDriverManage)
        ViewUtils.initRecycleView(rvDriverManage, adapter, true)
        // Pull-to-refresh asks the adapter to reload with true, just as a search or a type change
        // does.
        initRefreshView {
            adapter.queryDataList(true)
        }
        adapter.dealWithPush(rvDriverManage)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivClearSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.typeRoot).setOnClickListener(onClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sand_pile_directory2)
        // The type list must arrive before the first directory query, because the success path is
        // what first sets theType and starts loading.
        CarMapService.share().getGlobalControlTypeList(object : ICallBack<RetData<RetListData<List<IdName>>>> {
            override fun onLoadCache(data: RetData<RetListData<List<IdName>>>?) {
            }

            override fun onSuccess(data: RetData<RetListData<List<IdName>>>) {
                if (!SysUtil.isListEmpty(data.data?.data)) {
                    types.addAll(data.data.data) // 添加类型
                    val name = data.data.data[0].name
                    // A leading entry named "全部" is dropped only when other entries follow: for
                    // [全部, A, B] the first item becomes A; for [全部] alone it stays.
                    if (name.contains("全部") && data.data.data.size > 1) {
                        types.removeAt(0)
                    }
                    theType = types[0]
                    adapter.queryDataList(true)
                    findViewById<TextView>(R.id.typeText).text = theType?.name!!
                }
            }

            // On failure two fixed entries with ids 12335 and 12284 are added, but theType is not
            // set here and no directory query is started.
            override fun onFail(error: String) {
                val id1 = 12335
                val name = IdName(id1, "都江堰白沙河一标段")
                name.instanceId = id1
                val id2 = 12284
                val name2 = IdName(id2, "都江堰白沙河二标段")
                name2.instanceId = id2
                types.add(name) // 添加类型
                types.add(name2) // 添加类型
                findViewById<TextView>(R.id.typeText).text = theType?.name ?: ""
            }
        })
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.ivClearSearch -> {
                findViewById<EditText>(R.id.etSearch).setText("")
                adapter.queryDataList(true)
            }
            R.id.tvSearch -> adapter.queryDataList(true)
            R.id.typeRoot -> {
                // The popup marks the current name as selected, or none while no type is chosen.
                SelectValuePopupWindow.showInstance(activity, null, types, theType?.let { listOf(it.name) }, false, object : CommonConfirmCancelListener2 {
                    override fun confirm(index: Int, item: IdName) {
                        theType = types[index]
                        findViewById<TextView>(R.id.typeText).text = theType!!.name!!
                        adapter.queryDataList(true)
                    }

                    override fun cancel() {
                    }
                })
            }
        }
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_SAND_PILE2 -> {
                val data = obj as RetData<SandPileDirectoryBean>
                if (data.data != null) {
                    // Passes the new page to the adapter, which merges it into the shared list.
                    adapter.dealMoreData(data.data?.data)
                    val total = data.data?.total_info
                    val carTotal = findViewById<TextView>(R.id.carTotal)
                    // Each counter falls back to 0 when the totals block or the field is missing.
                    carTotal.text = "共${total?.car_total ?: 0}辆，已装车载${total?.device_car_total ?: 0}辆，在线${total?.online_car_total ?: 0}辆，离线${total?.offline_car_total ?: 0}辆"
                }

            }
            PlatformDefine.MSG_SAND_PILE_CAR_LIST2 -> {
                val data = obj as RetData<ArrayList<SandPileDirectoryBean.DataInfo.CarList>>
                if (data.data != null) {
                    // Writes the cars into the row remembered by getCarList and redraws only that
                    // item.
                    this.data[position].carList = data.data
                    adapter.notifyItemChanged(position)
                }
            }
        }
        // Runs after every message code, so the progress dialog closes and the empty view is
        // updated whether or not the response carried data.
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    fun getDirectory() {
        DialogUtils.showProgressDialog(activity)
        // 沙堆id
        val sandPileId = theType?.iDs ?: -1
        // The keyword is trimmed and upper-cased with the default locale; the page position and
        // page size come from the adapter's paging state.
        HttpQueryUtils.share().queryWjTrashHome.getSandPileDirectory2(sandPileId,findViewById<EditText>(R.id.etSearch).text.trim().toString().uppercase(Locale.getDefault()),  adapter.logPagePosition, adapter.taskPageSize, this)
    }

    /**
     * Stores the row position before the request so the response can be matched back to the list
     * item.
     */
    fun getCarList(carId: Int, position: Int) {
        this.position = position
        DialogUtils.showProgressDialog(activity)
        // 沙堆id
        val sandPileId = theType?.iDs ?: -1
        HttpQueryUtils.share().queryWjTrashHome.getSandPileCarList2(carId, sandPileId, this)
    }

    fun setNoData() {
        // Shows the no-data view only while the shared list is empty; otherwise it is hidden.
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    override fun handleMsg(msg: Message) {}

    override fun slideBack() = false

    companion object{
        /**
         * 打开沙堆目录界面
         */
        fun startAction(activity: Activity) {
            // Entry point for other screens; it takes no extras, so the type and search always
            // start fresh.
            IntentUtil.startAction(activity, SandPileDirectoryActivity2Back::class.java)
        }
    }
}
