/*
 * Shows a paged list of alarm sites for one area id, with a total count and an empty-state view.
 * When KayoUtils.isCD() is true, a radio button is built for each entry of
 * WjDataUtils.getAreaList(), and checking one sets areaId and restarts the query. Otherwise areaId
 * comes from the user's stored area and the query starts at once. The adapter drives paging by
 * calling back into queryData, which sends areaId with the adapter's page position and size;
 * responses reach httpCallBackListener and go to the adapter through updateUI. The grid picker
 * opened with request code 999 returns an area whose indexs picks the matching radio button.
 */
package cn.melrolin.tfblue.ui.leaderWatch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.AlarmAreaListAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.select.GridSelectActivity
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.bean.urban.leader.AlarmAreaListBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_excessive_site_list.*

import java.io.Serializable

/**
 * 超标工地列表
 */
class ExcessiveSiteListActivity : BaseActivity() {
    /**
     * The order of this list is the order of the radio buttons in CD mode, so a list index is also
     * a child index of rgCity, which onActivityResult relies on.
     */
    private val cityList = WjDataUtils.getAreaList()
    /**
     * Backing list shared with the adapter, which fills it; setNoData reads it to decide whether
     * the empty view shows.
     */
    private val data = ArrayList<AlarmAreaListBean.Data>()
    private var adapter: AlarmAreaListAdapter? = null

    /**
     * Sent with every request; set from the checked radio button's tag, or from the stored user
     * area id when not in CD mode.
     */
    private var areaId = 0

    //更新界面
    @SuppressLint("SetTextI18n")
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_DUST_ALARM_AREA_LIST -> {
                // A null payload leaves the list as it is; hideDialog and setNoData still run
                // below.
                val bean = (obj as RetData<*>).data
                if (null != bean)
                    updateUI(bean as AlarmAreaListBean)
            }
        }
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.ApExcessiveSiteListActivity)
    }
    /*       end         */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_excessive_site_list)
        initView()
        setListener()
    }

    /*          初始化view          */
    private fun initView() {
        if (KayoUtils.isCD()) {
            llCityChoose.visibility = View.VISIBLE
            for (bean in cityList) {
                val rb = LayoutInflater.from(this)
                        .inflate(R.layout.rb, rgCity, false) as RadioButton
                rb.text = bean.name
                // The tag holds the area id as an Int, which onCheckedChangeListener reads back
                // with a cast.
                rb.tag = bean.id
                rgCity.addView(rb)
            }
        } else {
            llCityChoose.visibility = View.GONE
            areaId = SharedUtils.getUserAreaId().toInt()
        }

        // Subclass wiring the adapter's hooks back to this activity: queryDataList fetches a page
        // through queryData, and adapterSetNoData refreshes the empty view.
        adapter = object : AlarmAreaListAdapter(this, data) {
            override fun needFooterView() = true
            override fun queryDataList() {
                queryData()
            }

            override fun adapterSetNoData() {
                setNoData()
            }
        }

        ViewUtils.initRecycleView(rvExcessiveSite, adapter!!, true)
        // Pull-to-refresh asks the adapter for a fresh first load by passing true.
        initRefreshView { adapter?.queryDataList(true) }

        adapter?.dealWithPush(rvExcessiveSite)


    }
    /*        end     */


    /*          点击事件          */

    //监听事件
    private fun setListener() {
        // The listener is attached before the initial check below, so that checking the first
        // button also fires the first query.
        rgCity.setOnCheckedChangeListener(onCheckedChangeListener)

        if (KayoUtils.isCD()) {
            // In CD mode the first query comes only from this check, which needs at least one area
            // button in rgCity.
            rgCity.check(rgCity.getChildAt(0).id)
        } else {
            adapter?.queryDataList(true)
        }

        ivBack.setOnClickListener(onClickListener)
        ivCityMore.setOnClickListener(onClickListener)
    }

    //城市
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val rb = rgCity.findViewById<RadioButton>(checkedId)
        // This is the area id stored as the tag in initView.
        areaId = rb.tag as Int
        adapter?.queryDataList(true)

        // Scrolls the horizontal strip so that the newly checked button is in view.
        GlobalUtil.keepVisible(hsvView, rb)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> finish()//返回

            // Request code 999 must match the branch in onActivityResult.
            R.id.ivCityMore -> IntentUtils.startActivityFroResult(//区(市)县
                    activity,
                    GridSelectActivity::class.java,
                    999,
                    cityList as Serializable,
                    "区(市)县")
        }
    }
    /*      end     */


    /*          发起网络请求/更新数据          */

    //分页发起请求
    fun queryData() {
        DialogUtils.showProgressDialog(activity)
        // Page position and size come from the adapter, which tracks paging, so initView must have
        // created the adapter first.
        HttpQueryUtils.share().queryDustLeader.getAlarmAreaList(areaId, adapter!!.logPagePosition, adapter!!.taskPageSize, this)
    }

    //更新列表
    @SuppressLint("SetTextI18n")
    private fun updateUI(bean: AlarmAreaListBean) {

        // The total comes from the server and can be larger than the number of rows loaded so far.
        tvTotal.text = "共" + bean.total + "个工地"

        adapter?.dealMoreData(bean.data)
    }

    //设置空空如也可见性
    fun setNoData() {
        // The empty state follows the shared data list, not the last response, so a null page
        // keeps earlier rows visible.
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }
    /*          end          */

    // 更新城市选中状态
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                999 -> {
                    var bean = data?.getSerializableExtra("data")
                    if (bean is BlueSisterArea)
                        // indexs is used as a child index of rgCity; checking that button fires
                        // onCheckedChangeListener, which reloads the list for the new area.
                        rgCity.check(rgCity.getChildAt(bean.indexs).id)
                }
            }
        }
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun slideBack() = false

    companion object {
        fun startAction(activity: Activity) {
            activity.startActivity(Intent(activity, ExcessiveSiteListActivity::class.java))
        }
    }
}
