/*
 * Builds a read-only detail screen of label/value rows, photo rows and a flow list for one record.
 * The parameters are set by startAction in companion fields and are read later from setupView. For
 * itemType 1 and 2, setupView calls getListDetail, and httpCallBackListener fills the rows and
 * flow entries from the response. For itemType 3, everything is built from the passed info bean
 * without a request. For transport-company users with status 1, a verify action opens a driver
 * chooser, whose result drives verifyAccount and, on success, closes the screen.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.GrayBlackListDetailFlowAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.widget.MyRecyclerView
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.GrayBlackListDetailBean
import com.sellatra.commonlib.bean.homepage.GrayBlackListDetailFlowEntity
import com.sellatra.commonlib.bean.homepage.GrayBlackListVerifyBean
import com.sellatra.commonlib.enums.CodeTable
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class GrayBlackListDetailActivity : BaseActivity() {

    /**
     * Backing list for the flow adapter, which holds this same instance. It is filled from the
     * detail response's flows, or with one entry built from info when itemType is 3.
     */
    private var data = ArrayList<GrayBlackListDetailFlowEntity>()
    /**
     * Created in setupView. httpCallBackListener calls notifyDataSetChanged on it, which is safe
     * because getListDetail is only called at the end of setupView, after this is assigned.
     */
    private lateinit var adapter: GrayBlackListDetailFlowAdapter


    /**
     * 参数列表
     */
    companion object {
        // 关联的根ID
        private var id = 0

        // 类型
        private var itemType = 0
        /**
         * Read only when itemType is 3 (setupView, setupListener, the click handler). Opening type
         * 3 without any earlier non-null info makes those reads throw, since the lateinit property
         * is still unset.
         */
        private lateinit var info: GrayBlackListVerifyBean.DataInfo

        /**
         * Parameters live in static companion fields rather than Intent extras, so every instance
         * shares them and each call overwrites the previous values.
         */
        fun startAction(
            lastActivity: Activity,
            id: Int,
            itemType: Int,
            info: GrayBlackListVerifyBean.DataInfo? = null

        ) {
            // Assigning the fields after the launch call still works because activity creation is
            // posted and runs after this method returns on the main thread.
            IntentUtil.startAction(lastActivity, GrayBlackListDetailActivity::class.java)
            this.id = id
            this.itemType = itemType
            // A null info keeps whatever info an earlier call stored. Types 1 and 2 never read it.
            if (info != null) {
                this.info = info
            }

        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APGrayBlackListDetailActivity)
    }


    /**
     * Handles responses to this activity's requests, with what selecting the request. The
     * hideDialog call after the when closes the progress dialog opened by getListDetail or
     * verifyAccount in either branch.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            // 详情
            PlatformDefine.MSG_GRAY_BLACK_LIST_DETAIL -> {
                // Unchecked cast to the detail bean. A null data field skips all row building, but
                // the dialog is still hidden.
                val retData = obj as RetData<GrayBlackListDetailBean>
                retData.data?.let {
                    val baseInfo = it.base_info
                    // Rows are appended to llBase in call order, so this order is the on-screen
                    // order. The last row of each branch passes isBottom to drop its divider.
                    // Transport-company users get a shorter list without the area and company
                    // rows.
                    when (itemType) {
                        // 车辆
                        1 -> {
                            addText("车牌号", WjDataUtils.getData(baseInfo.car_num, "无"))
                            addPhoto("车辆照片", arrayListOf(WjDataUtils.getData(baseInfo.car_photo, "")))
                            if (KayoUtils.userTransCompany()) {
                                addText(
                                    "关联驾驶员", WjDataUtils.getData(
                                        baseInfo.driver_name,
                                        "无"
                                    ), isBottom = true
                                )
                            } else {
                                addText("关联驾驶员", WjDataUtils.getData(baseInfo.driver_name, "无"))
                                addText("所属区域", WjDataUtils.getData(baseInfo.area_name, "无"))
                                addText(
                                    "所属运企", WjDataUtils.getData(
                                        baseInfo.transport_name,
                                        "无"
                                    ), isBottom = true
                                )
                            }
                        }
                        // Driver record: name, avatar, ID card and licence photo. For
                        // transport-company users the licence photo row is last, so it hides its
                        // divider.
                        2 -> {
                            addText("驾驶员", WjDataUtils.getData(baseInfo.driver_name, "无"))
                            addPhoto("头像", arrayListOf(WjDataUtils.getData(baseInfo.image, "")))
                            addText("身份证", WjDataUtils.getData(baseInfo.id_card, "无"))
                            if (KayoUtils.userTransCompany()) {
                                addPhoto(
                                    "驾驶证照",
                                    arrayListOf(WjDataUtils.getData(baseInfo.driver_license_photo, "")),
                                    true
                                )
                            } else {
                                addPhoto(
                                    "驾驶证照",
                                    arrayListOf(WjDataUtils.getData(baseInfo.driver_license_photo, ""))
                                )
                                addText("所属区域", WjDataUtils.getData(baseInfo.area_name, "无"))
                                addText(
                                    "所属运企",
                                    WjDataUtils.getData(baseInfo.transport_name, "无"),
                                    isBottom = true
                                )
                            }
                        }
                    }

                    // Each flow becomes one adapter entry: creation time (falling back to 无), the
                    // reason code mapped through CodeTable, and the flow type passed unchanged.
                    // Entries are appended to whatever the list already holds.
                    it.flows.forEach { data ->
                        this.data.add(
                            GrayBlackListDetailFlowEntity(
                                WjDataUtils.getData(
                                    data.created_time,
                                    "无"
                                ), CodeTable.GrayBlackListReason.getReason(data.reason), data.type
                            )
                        )
                    }
                    adapter.notifyDataSetChanged()
                }

            }

            // 核实
            PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY_DETAIL -> {
                // Success closes the screen, so the shown status is never refreshed here.
                ToastUtils.showOnceShort("核实成功")
                finish()
            }
        }
        hideDialog()
    }

    /**
     * On error only the progress dialog is closed, and the rows stay as they are.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gray_black_list_detail)

    }

    /**
     * Only RESULT_OK with CHOOSE_CODE triggers verification. A missing driverId extra yields 0,
     * which is still submitted, while a null Intent does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                GrayBlackChooseDriverActivity.CHOOSE_CODE -> {
                    val driverId = data?.getIntExtra("driverId", 0)
                    if (driverId != null) {
                        verifyAccount(driverId)
                    }
                }
            }
        }
    }

    /**
     * Type 3 is rendered entirely from the stored info and shows the verify banner, submit label
     * and entry-time row. Other types hide those three views and fetch the detail from the server.
     */
    override fun setupView() {
        super.setupView()
        findViewById<TextView>(R.id.tvTitle).text =
            if (itemType == 3) "核实详情" else "违规详情"
        adapter = GrayBlackListDetailFlowAdapter(this, data, itemType)
        ViewUtils.initRecycleView(findViewById<MyRecyclerView>(R.id.rvFlow), adapter, true)
        if (itemType == 3) {
            findViewById<TextView>(R.id.tvSubmit).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlVerify).visibility = View.VISIBLE
            // Status selects the banner background and its left element. Status 1 shows a
            // remaining-time label with info.surplus_time, 2 and 3 show an icon with a fixed word,
            // and any other value leaves the layout defaults.
            when (info.status) {
                1 -> {
                    findViewById<RelativeLayout>(R.id.rlVerify).setBackgroundResource(R.drawable.gradient_fcad52_ff9215_circular_5)
                    findViewById<ImageView>(R.id.ivVerifyLeft).visibility = View.GONE
                    findViewById<TextView>(R.id.tvVerifyLeft).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVerifyLeft).text = "剩余审核时间"
                    findViewById<TextView>(R.id.tvVerifyRight).text = info.surplus_time
                }

                2 -> {
                    findViewById<RelativeLayout>(R.id.rlVerify).setBackgroundResource(R.drawable.gradient_5ddc82_47c96d_circular_5)
                    findViewById<ImageView>(R.id.ivVerifyLeft).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVerifyLeft).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivVerifyLeft)
                        .setImageResource(R.drawable.icon_gray_black_list_ok)
                    findViewById<TextView>(R.id.tvVerifyRight).text = "已核实"
                }

                3 -> {
                    findViewById<RelativeLayout>(R.id.rlVerify).setBackgroundResource(R.drawable.gradient_f85854_fd322c_circular_5)
                    findViewById<ImageView>(R.id.ivVerifyLeft).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVerifyLeft).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivVerifyLeft)
                        .setImageResource(R.drawable.icon_gray_black_list_no)
                    findViewById<TextView>(R.id.tvVerifyRight).text = "未核实"
                }
            }
            // Type 3 gets no flows from the server, so a single entry is built from info with flow
            // type 0.
            data.add(
                GrayBlackListDetailFlowEntity(
                    info.created_time,
                    CodeTable.GrayBlackListReason.getReason(info.reason),
                    0
                )
            )
            addText("车牌号", WjDataUtils.getData(info.car_num, "无"))
            addPhoto("车辆照片", arrayListOf(WjDataUtils.getData(info.car_photo, "")))
            if (KayoUtils.userTransCompany()) {
                // The value is empty because the status replaces it: addText shows a fixed status
                // word for status 1 to 3 and shows the value only for status 0.
                addText("关联驾驶员","", info.status, true)
            } else {
                addText("关联驾驶员", "", info.status)
                addText("所属区域", WjDataUtils.getData(info.area_name, "无"))
                addText(
                    "所属运企",
                    WjDataUtils.getData(info.transport_name, "无"),
                    isBottom = true
                )
            }
            // The container is made visible before addTime adds its single row to it.
            findViewById<RelativeLayout>(R.id.rlInTime).visibility = View.VISIBLE
            addTime("进入时间", WjDataUtils.getData(info.created_time, "未知"))

        } else {
            findViewById<TextView>(R.id.tvSubmit).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlVerify).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlInTime).visibility = View.GONE
            getListDetail()
        }

    }

    /**
     * The verify button is wired only for transport-company users viewing a type 3 record with
     * status 1. Because && short-circuits, info is never read for other types.
     */
    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        if (KayoUtils.userTransCompany()) {
            if (itemType == 3 && info.status == 1) {
                findViewById<RelativeLayout>(R.id.rlBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVerify).setOnClickListener(onClickListener)
            }
        }

    }

    /**
     * Shared handler for back and verify. Verify first requires a transport_id other than -1 and a
     * non-empty car_num, since both are handed to the driver chooser, whose result returns in
     * onActivityResult.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvVerify -> {
                if (info.transport_id == -1) {
                    ToastUtils.showOnceShort("未知运企ID，不能获取司机列表")
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(info.car_num)) {
                    ToastUtils.showOnceShort("未知车牌号，不能获取司机列表")
                    return@OnClickListener
                }
                GrayBlackChooseDriverActivity.startActionForResult(
                    this,
                    GrayBlackChooseDriverActivity.CHOOSE_CODE,
                    info.transport_id,
                    info.car_num
                )
            }
        }
    }

    /**
     * The progress dialog shown here is closed by either HTTP callback. The response arrives with
     * what equal to MSG_GRAY_BLACK_LIST_DETAIL.
     */
    private fun getListDetail() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryHome.getListDetail(
            id,
            itemType,
            this
        )
    }

    /**
     * Sends the stored record id together with the chosen driver. Success arrives as
     * MSG_GRAY_BLACK_LIST_VERIFY_DETAIL.
     */
    private fun verifyAccount(driverId: Int) {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryHome.verifyAccount(
            id,
            driverId,
            this
        )
    }


    /**
     * The row is inflated with llBase as the layout parent but attachToRoot false, so it gets
     * llBase's layout params and is then appended explicitly. For example, status 0 with value 无
     * shows 无 in the default colour, while status 2 ignores the value and shows 已核实. A status
     * outside 0 to 3 leaves the right text unset. isBottom hides the divider; otherwise it is
     * shown.
     */
    private fun addText(key: String, value: String, status: Int = 0, isBottom: Boolean = false) {
        val itemView =
            LayoutInflater.from(this).inflate(
                R.layout.item_gray_black_list_detail_text,
                findViewById(R.id.llBase),
                false
            ) as LinearLayout
        findViewById<LinearLayout>(R.id.llBase).addView(itemView)
        val tvLeft = itemView.findViewById<TextView>(R.id.tvLeft)
        val tvRight = itemView.findViewById<TextView>(R.id.tvRight)
        val line = itemView.findViewById<View>(R.id.line)
        tvLeft.text = key
        when (status) {
            // 待核实
            1 -> {
                tvRight.setTextColor(Color.parseColor("#FF9215"))
                tvRight.text = "待核实"
            }
            // 已核实
            2 -> {
                tvRight.setTextColor(Color.parseColor("#47C96D"))
                tvRight.text = "已核实"
            }
            // 未核实
            3 -> {
                tvRight.setTextColor(Color.parseColor("#FD322C"))
                tvRight.text = "未核实"
            }
            0 -> {
                tvRight.setTextColor(Color.parseColor("#191D2D"))
                tvRight.text = value
            }
        }

        if (isBottom) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
    }


    /**
     * Uses the same row layout as addText but places it in rlInTime, shows the value without a
     * status or colour rule, and always hides the divider because it is the only row there.
     */
    private fun addTime(key: String, value: String) {
        val itemView =
            LayoutInflater.from(this).inflate(
                R.layout.item_gray_black_list_detail_text,
                findViewById(R.id.rlInTime),
                false
            ) as LinearLayout
        findViewById<RelativeLayout>(R.id.rlInTime).addView(itemView)
        val tvLeft = itemView.findViewById<TextView>(R.id.tvLeft)
        val tvRight = itemView.findViewById<TextView>(R.id.tvRight)
        val line = itemView.findViewById<View>(R.id.line)
        tvLeft.text = key
        tvRight.text = value
        line.visibility = View.GONE
    }

    /**
     * The photo row shows only a label and a view action. The click handler captures imgData and
     * opens it with FileUtils.showBigImg, or shows a toast when the list is empty. Callers here
     * always pass a one-element list, using an empty string when the bean has no photo.
     */
    private fun addPhoto(key: String, imgData: ArrayList<String>, isBottom: Boolean = false) {
        val itemView =
            LayoutInflater.from(this).inflate(
                R.layout.item_gray_black_list_detail_photo,
                findViewById(R.id.llBase),
                false
            ) as LinearLayout
        findViewById<LinearLayout>(R.id.llBase).addView(itemView)
        val tvLeft = itemView.findViewById<TextView>(R.id.tvLeft)
        val tvLook = itemView.findViewById<TextView>(R.id.tvLook)
        val line = itemView.findViewById<View>(R.id.line)
        tvLeft.text = key
        tvLook.setOnClickListener {
            if (imgData.size == 0) {
                ToastUtils.showShort("当前暂无图片")
            } else {
                FileUtils.showBigImg(this, imgData)
            }
        }

        if (isBottom) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
    }

    /**
     * Intentionally empty, because all results come through the HTTP callbacks.
     */
    override fun handleMsg(msg: Message?) {
    }

    override fun slideBack(): Boolean {
        return false
    }

}
