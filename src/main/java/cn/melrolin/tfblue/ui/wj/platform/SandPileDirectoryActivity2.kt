/*
 * Shows a paged sand pile directory filtered by a selectable type and a search term, with a
 * summary of car counts. onCreate loads the type list from CarMapService, picks a starting type
 * and triggers the first adapter query. The adapter calls back into getDirectory, and the result
 * comes back through httpCallBackListener under MSG_SAND_PILE2. getCarList remembers a row
 * position so that the MSG_SAND_PILE_CAR_LIST2 result is written into that row and only that row
 * is redrawn. The activity owns the row list and hands the same instance to the adapter.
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

class SandPileDirectoryActivity2 : BaseActivity() {

    companion object {
        /**
         * 跳转到砂石场目录页面
         */
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, SandPileDirectoryActivity2::class.java)
        }
    }

    lateinit var adapter: SandPileAdapter
    /**
     * Set by getCarList before its request and read when the car list result arrives, to pick
     * which row receives the cars.
     */
    private var position = 0 // 当前点击的位置
    /**
     * The chosen type's iDs is sent with both requests; while it is null, -1 is sent instead.
     */
    var theType: IdName? = null
    private var typeAll: IdName? = null
    /**
     * This same list instance is given to the adapter in setupView, so carList values written here
     * are what the adapter draws, and setNoData checks whether it is empty.
     */
    private val data = ArrayList<SandPileDirectoryBean.DataInfo>()
    /**
     * Filled from the server or by the onFail entries; the popup's position indexes straight into
     * this list.
     */
    val types = ArrayList<IdName>()

    /**
     * 点击事件监听
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ivBack -> finish()

            // 清空搜索框文字
            R.id.ivClearSearch -> {
                findViewById<EditText>(R.id.etSearch).setText("")
                // Re-query right after clearing so the list matches the empty search term.
                adapter.queryDataList(true)
            }

            // 点击搜索、请求数据
            R.id.tvSearch -> adapter.queryDataList(true)

            // 选择类型
            R.id.typeRoot -> SelectValuePopupWindow.showInstance(activity, null,
                types, theType?.let { listOf(it.name) }, false,
                object : CommonConfirmCancelListener2 {
                    override fun confirm(position: Int, value: IdName) {
                        // The item is taken from types by the popup's position, not from the
                        // passed value.
                        theType = types[position]
                        findViewById<TextView>(R.id.typeText).text = theType!!.name!!
                        adapter.queryDataList(true)
                    }

                    override fun cancel() {

                    }
                })
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.WJ_SSMLK)
    }

    /**
     * 处理返回结果
     *
     * @param what 请求标识
     * @param ret 返回码
     * @param obj 返回数据
     */
    @Suppress("UNCHECKED_CAST")
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what) {
            // 获取砂石场目录结果
            PlatformDefine.MSG_SAND_PILE2 -> {
                // The cast is unchecked: the payload type is chosen only by which what branch
                // runs.
                val retData = obj as RetData<SandPileDirectoryBean>
                if (retData.data != null) {
                    adapter.dealMoreData(retData.data!!.data)
                    val data = retData.data ?: null
                    val total = data?.total_info
                    // With no total_info, every count falls back to 0, giving
                    // "共0辆，已装车载0辆，在线0辆，离线0辆".
                    findViewById<TextView>(R.id.carTotal).text = "共" + (total?.car_total ?: 0) +
                            "辆，已装车载${total?.device_car_total ?: 0}辆，在线" +
                            (total?.online_car_total ?: 0) + "辆，离线" + (total?.offline_car_total ?: 0) + "辆"
                }
            }
            // 获取车列表结果
            PlatformDefine.MSG_SAND_PILE_CAR_LIST2 -> {
                var retData = obj as RetData<ArrayList<SandPileDirectoryBean.DataInfo.CarList>>
                if (retData.data != null) {
                    // Stores the cars into the row remembered by getCarList, then rebinds just
                    // that row.
                    data[position].carList = retData.data
                    adapter.notifyItemChanged(position)
                }
            }
        }
        // Runs after every what value, closing the progress dialog opened by getDirectory or
        // getCarList and updating the empty view.
        hideDialog()
        setNoData()
    }

    /**
     * 处理失败信息
     *
     * @param what 请求标识
     * @param ret 返回码
     * @param obj 返回数据
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On failure only the dialog is closed; the list and the empty view are left as they were.
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sand_pile_directory2)
        // The first directory query is started only from this callback's success path, once a type
        // is known.
        CarMapService.share().getGlobalControlTypeList(object : ICallBack<RetData<RetListData<List<IdName>>>> {
            override fun onLoadCache(retData: RetData<RetListData<List<IdName>>>?) {

            }

            override fun onSuccess(retData: RetData<RetListData<List<IdName>>>) {
                if (!SysUtil.isListEmpty(retData.data?.data)) {
                    types.addAll(retData.data!!.data)
                    val name = retData.data!!.data[0].name
                    // For example, with ["全部", "A"] types becomes ["A"] and "A" is selected; if
                    // "全部" is the only entry, it is kept and selected.
                    if (name.contains("全部") && retData.data!!.data.size > 1) {
                        types.removeAt(0)
                    }
                    theType = types[0]
                    this@SandPileDirectoryActivity2.adapter.queryDataList(true)
                    findViewById<TextView>(R.id.typeText).text = theType?.name!!
                }
            }

            // theType is not set here and no query is started, so the label shows "" and requests
            // send -1 until a type is picked.
            override fun onFail(errorMsg: String) {
                var type1 = IdName(12335, "都江堰白沙河一标段")
                type1.instanceId = 12335
                var type2 = IdName(12284, "都江堰白沙河二标段")
                type2.instanceId = 12284
                types.add(type1)
                types.add(type2)
                findViewById<TextView>(R.id.typeText).text = theType?.name ?: ""
            }

        })
    }

    override fun setupView() {
        super.setupView()

        // The anonymous adapter routes its paging query to getDirectory and its empty check to
        // setNoData.
        adapter = object : SandPileAdapter(this@SandPileDirectoryActivity2, this@SandPileDirectoryActivity2.data) {

            override fun queryDataList() {
                this@SandPileDirectoryActivity2.getDirectory()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvDriverManage), adapter, true)
        // Pull-to-refresh restarts the query the same way the search button does.
        initRefreshView { adapter.queryDataList(true) }
        adapter.dealWithPush(findViewById(R.id.rvDriverManage))
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivClearSearch).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.typeRoot).setOnClickListener(onClickListener)
    }

    // 获取砂石场目录
    fun getDirectory() {
        DialogUtils.showProgressDialog(activity)
        // The search text is trimmed and upper-cased with the default locale, so " ab1 " is sent
        // as "AB1". Page position and page size come from the adapter.
        HttpQueryUtils.share().queryWjTrashHome.getSandPileDirectory2(
            theType?.iDs ?: -1,
            findViewById<EditText>(R.id.etSearch).text.toString().trim().uppercase(Locale.getDefault()),
            adapter.logPagePosition, adapter.taskPageSize,
            this@SandPileDirectoryActivity2
        )
    }

    // 获取车辆列表
    fun getCarList(id: Int, position: Int) {
        // Stored before sending, because the result callback has only this field to find the row.
        this.position = position
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome.getSandPileCarList2(
            id,
            theType?.iDs ?: -1,
            this@SandPileDirectoryActivity2
        )
    }

    fun setNoData() {
        // The empty view is visible only while the shared row list has no entries.
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    override fun handleMsg(msg: Message) {

    }

    override fun slideBack(): Boolean {
        return false
    }

}
