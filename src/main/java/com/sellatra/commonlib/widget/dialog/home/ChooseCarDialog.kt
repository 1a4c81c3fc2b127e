/*
 * Shows a dialog for picking a vehicle, either as the daily required choice or as a change of
 * vehicle, and loads the choices from the server. onCreate builds the views, and setupView creates
 * the adapter and starts getCarList. The shared callback switches to the UI thread and sends
 * success, by message id, to httpCallBackListener and failure to httpCallBackListenerError. The
 * adapter holds the current pick in carNum, which confirm checks before signCar posts it. After a
 * successful sign the listener gets the number and the dialog closes.
 */
package com.sellatra.commonlib.widget.dialog.home

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.wj.ChooseCarBean
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.HttpUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.adapter.ChooseCarAdapter

class ChooseCarDialog(private val ctx: Activity, private val type: ChooseType, private val listener: DialogConfirmListener) : Dialog(ctx, R.style.chooseCarDialogStyle) {
    /**
     * confirm is called only after the server accepts the sign request, and it receives the
     * adapter's carNum.
     */
    interface DialogConfirmListener {
        fun confirm(carNum: String)
    }

    enum class ChooseType {
        ChooseCar, ChangeCar
    }

    companion object {
        private const val chooseCarTitle = "请选择今日驾驶车辆"
        private const val chooseCarSubtitle = "重要提醒：若不选择，今日电子联单将无法生成"
        private const val changeCarTitle = "更换车辆"
        private const val changeCarSubtitle = "请选择你需要更换的车辆"
    }

    /**
     * This list is shared with the adapter and grows through addAll on each car-list response; it
     * is never cleared here.
     */
    private val data: ArrayList<ChooseCarBean> = ArrayList()
    /**
     * Assigned in setupView at the end of initDialog, so the click handlers, which run later, can
     * read adapter.carNum.
     */
    private lateinit var adapter: ChooseCarAdapter

    private lateinit var rvCar: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        setCancelable(false)
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_choose_car, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)
        rvCar = view.findViewById(R.id.rvCar)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        when (type) {
            ChooseType.ChooseCar -> {
                tvTitle.text = chooseCarTitle
                tvSubtitle.text = chooseCarSubtitle
                tvConfirm.setPadding(48f.dp2px(), 14f.dp2px(), 48f.dp2px(), 14f.dp2px())
                tvCancel.setPadding(32f.dp2px(), 14f.dp2px(), 32f.dp2px(), 14f.dp2px())
                // In daily-choice mode the cancel button starts hidden and is restyled as a logout
                // action; setLogoutVG shows it only when no vehicles come back or loading fails.
                tvCancel.visibility = View.GONE
                tvCancel.setBackgroundResource(R.drawable.circular_fd3b32_30)
                tvCancel.text = "退出登录"
            }
            ChooseType.ChangeCar -> {
                tvTitle.text = changeCarTitle
                tvSubtitle.text = changeCarSubtitle
                tvConfirm.setPadding(58f.dp2px(), 14f.dp2px(), 58f.dp2px(), 14f.dp2px())
                tvCancel.visibility = View.VISIBLE
            }
        }
        // Width is the screen width minus 28dp and height is two thirds of the screen height, e.g.
        // 1080x2340 at density 3 gives 1080-84=996 by 1560 px.
        val params = ViewGroup.LayoutParams(DeviceInfo.screenWidth - 28f.dp2px(), DeviceInfo.screenHeight * 2 / 3)
        view.setBackgroundResource(R.drawable.circular_1e6ff4_7)
        setContentView(view, params)
        setCanceledOnTouchOutside(false)

        tvConfirm.setOnClickListener {
            // An empty carNum means nothing is selected, so a toast is shown and no request is
            // sent.
            if (adapter.carNum.isEmpty()) ToastUtils.showOnceShort("请选择车辆")
            else signCar()
        }
        tvCancel.setOnClickListener {
            // In choose mode, cancel sends the go-to-login broadcast before closing; in change
            // mode it only closes.
            if (type == ChooseType.ChooseCar) {
                IntentUtils.sendBroadcastGotoLogin(context)
                dismiss()
            } else dismiss()
        }
        setupView()
    }

    private fun setupView() {
        adapter = ChooseCarAdapter(ctx, data, this)
        BaseViewUtils.initRecycleView(rvCar, adapter, true)
        getCarList()
    }

    /**
     * The callback may arrive off the main thread, so all handling is posted to the UI thread
     * before any views or toasts are touched; ret 0 means success.
     */
    private val onHttpCallBackListener = HttpUtil.setOnHttpCallBackListener { what, ret, obj ->
        ctx.runOnUiThread {
            if (ret != 0) {
                val msg = when (ret) {
                    2 -> "数据错误"
                    9 -> "网络错误"
                    1 -> "已经在其他设备上登录了"
                    // For ret 10 the server's own msg is shown when it is non-empty; otherwise a
                    // generic network message is used.
                    10 -> if (obj is RetData<*>) {
                        if (!SysUtil.isStrEmpty(obj.msg)) obj.msg
                        else {
                            "网络开小差了，请检查您的网络设置"
                        }
                    } else {
                        "网络开小差了，请检查您的网络设置"
                    }
                    else -> "未知错误"
                }
                ToastUtils.showOnceShort(msg)
                httpCallBackListenerError(what, ret, obj)
            } else httpCallBackListener(what, ret, obj)
        }
    }

    private fun getCarList() {
        // The progress dialog opened here is hidden on both the success path and the error path.
        DialogCommonUtils.showProgressDialog(ctx)
        HttpQueryUtils.share().queryWjTrashHome.getCarList(onHttpCallBackListener)
    }

    fun signCar() {
        DialogCommonUtils.showProgressDialog(ctx)
        HttpQueryUtils.share().queryWjTrashHome.signCar(adapter.carNum, onHttpCallBackListener)
    }

    private fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_CAR -> {
                val retData = obj as RetData<ArrayList<ChooseCarBean>>
                if (retData.data != null) {
                    // Data from the server is appended and the adapter refreshed; if the data is
                    // null the list stays as it was, but the progress dialog is still hidden.
                    data.addAll(retData.data!!)
                    adapter.notifyDataSetChanged()
                    setLogoutVG()
                }
                DialogCommonUtils.hideProgressDialog()
            }
            PlatformDefine.MSG_SIGN_CAR -> {
                ToastUtils.showOnceShort("车辆选择成功")
                // The listener is given carNum before dismiss, while the adapter still holds the
                // selection.
                listener.confirm(adapter.carNum)
                DialogCommonUtils.hideProgressDialog()
                dismiss()
            }
        }
    }

    private fun setLogoutVG() {
        if (type == ChooseType.ChooseCar) {
            if (SysUtil.isListEmpty(data)) {
                // The dialog's findViewById searches the content view set in initDialog, so it
                // reaches the same tvCancel configured there.
                findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
            } else findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
        }
    }

    private fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        DialogCommonUtils.hideProgressDialog()
        // Calling setLogoutVG on failure makes the cancel button visible in choose mode, because
        // the list is still empty.
        setLogoutVG()
    }
}
