/*
 * Shows a list of car-group entries. startAction stores its arguments in companion fields and
 * launches the screen. initView binds an adapter to hotRaadDataList. If the caller supplied
 * intentData, that list is shown directly; otherwise carMapHotCarsGroup is queried and its result
 * fills the same list. Each path clears the list, adds the new entries and then calls
 * notifyDataSetChanged.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.os.Bundle
import android.os.Message

import androidx.appcompat.app.AppCompatActivity

import cn.melrolin.tfblue.adapter.urban.carmap.RecycleCarMapHotRoadCarsAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsGroupData
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class CarMapHotRoadCarsActivity : BaseActivity() {

    companion object {

        /**
         * intentData takes priority over the query arguments: when it is non-null, dataType,
         * carType, no and both times are ignored.
         */
        fun startAction(activity: Activity, dataType: Int?, carType: Int?, no: String?, startTime: String?, endTime: String?, intentData: List<CarMapTransCarsGroupData.DataData>?) {

            CarMapHotRoadCarsActivity.dataType = dataType
            CarMapHotRoadCarsActivity.carType = carType
            CarMapHotRoadCarsActivity.no = no

            CarMapHotRoadCarsActivity.startTime = startTime
            CarMapHotRoadCarsActivity.endTime = endTime

            CarMapHotRoadCarsActivity.intentData = intentData

            IntentUtil.startAction(activity, CarMapHotRoadCarsActivity::class.java)
        }
        private var dataType: Int? = null
        private var carType: Int? = null
        private var no: String? = null
        private var startTime: String? = null
        private var endTime: String? = null
        private var intentData: List<CarMapTransCarsGroupData.DataData>? = null
    }

    var rAdapter: RecycleCarMapHotRoadCarsAdapter? = null
    /**
     * The same instance is handed to the adapter and changed in place, so the adapter shows new
     * contents after notifyDataSetChanged.
     */
    var hotRaadDataList : ArrayList<CarMapTransCarsGroupData.DataData> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.melrolin.tfblue.R.layout.activity_car_map_hot_road_cars)
        initView()
    }

    private fun initView() {

        ViewUtils.initToolBar(activity as AppCompatActivity, "车辆", cn.melrolin.tfblue.R.color.colorToolbarText, false, 0)

        val closeV = findViewById<android.view.View>(cn.melrolin.tfblue.R.id.close)
        closeV.visibility = android.view.View.GONE
        findViewById<android.view.View>(cn.melrolin.tfblue.R.id.back).setOnClickListener { finish() }

        rAdapter = RecycleCarMapHotRoadCarsAdapter(activity, hotRaadDataList)
        // The adapter is cast to the base adapter type that initRecycleView accepts.
        ViewUtils.initRecycleView(findViewById<androidx.recyclerview.widget.RecyclerView>(cn.melrolin.tfblue.R.id.recycler), rAdapter as RecycleBaseAdapter<*>, true)

        // A non-null but empty intentData still skips the network request and leaves the list
        // empty.
        if(intentData != null) {

            hotRaadDataList.clear()
            if (!SysUtil.isListEmpty(intentData)) {

                hotRaadDataList.addAll(intentData!!)
            }
            rAdapter?.notifyDataSetChanged()
        } else {

            // Times containing "T" are passed through as they are, others are converted to seconds
            CarMapService.share().carMapHotCarsGroup(dataType, carType, no, if(startTime?.contains("T") == true) startTime else TimeUtil.date2timeHot(startTime) / 1000, if(startTime?.contains("T") == true) endTime else TimeUtil.date2timeHot(endTime) / 1000, object : ICallBack<RetData<CarMapTransCarsGroupData>> {

                override fun onSuccess(data: RetData<CarMapTransCarsGroupData>) {

                    hotRaadDataList.clear()
                    // An empty result leaves the list cleared, so the adapter shows no rows.
                    if (!SysUtil.isListEmpty(data.data.getData())) {

                        hotRaadDataList.addAll(data.data.getData())
                    }
                    rAdapter?.notifyDataSetChanged()
                }

                // The cache and failure callbacks do nothing, so after a failed request the list
                // stays empty and no message is shown.
                override fun onLoadCache(data: RetData<CarMapTransCarsGroupData>?) {
                }

                override fun onFail(error: String) {
                }
            })
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapHotRoadCarsActivity)
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun httpCallBackListener(what: Int, ret: Int, `object`: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, `object`: Any?) {
    }
}
