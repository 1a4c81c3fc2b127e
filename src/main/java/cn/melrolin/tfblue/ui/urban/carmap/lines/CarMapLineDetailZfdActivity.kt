/*
 * Shows one record passed in by intent: a header with name, area and formatted time, a list of at
 * most one time row, and a map with a vehicle route. onCreate injects the JSON extra and parses it
 * into intentData before building the views. Once the map has loaded, a callback centers it, fills
 * the header and list, and requests the route. The response is drawn onto baiduMap through
 * CarMapLineHttpDataUtils, and the map view follows the activity's resume, pause and destroy
 * calls.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.util.ViewUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.TextureMapView
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.carMapLine.CarMapLineHttpData
import com.sellatra.commonlib.bean.carMapLine.CarMapLineZfdData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.adapter.RecycleCarMapLineZfdAdapter

import java.sql.Timestamp

class CarMapLineDetailZfdActivity : BaseActivity() {

    // Filled from the "intent_data" extra by the ARouter syringe
    @JvmField
    var intentDataStr:String?=null

    /**
     * The adapter is handed this list in initView. setData changes it in place with clear and add,
     * then calls notifyDataSetChanged. Until setData runs, it holds one empty entry.
     */
    var datas:MutableList<String> = mutableListOf("")


    /**
     * 转换数据
     */
    var intentData: CarMapLineZfdData? = null
    var carMapLineHttpData: CarMapLineHttpData? = null
    /**
     * 畅行图控制器
     */
    var mapView: TextureMapView? = null
    /**
     * 畅行图控制器类
     */
    var baiduMap: BaiduMap? = null
    /**
     * 头部文本
     */
    private var tvAddress: TextView? = null
    private var tvArea: TextView? = null
    private var tvTimes: TextView? = null
    private var recycler: RecyclerView? = null

    private var adapter: RecycleCarMapLineZfdAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_line_detail_zfd)
        BaseViewUtils.transparentStatusBar(this)

        // Injection must come before parsing, since intentDataStr is only set by it.
        ARouter.getInstance().inject(this)
        intentData = GsonUtils.jsonToBean(intentDataStr, CarMapLineZfdData::class.java)

        initView()
        initMapView()

    }

    private fun initView(){
        tvAddress = findViewById(R.id.tvAddress)
        tvArea = findViewById(R.id.tvArea)
        tvTimes = findViewById(R.id.tvTimes)

        findViewById<View>(R.id.tvBack)?.setOnClickListener { finish() }

        recycler = findViewById(R.id.recycler)
        // Both callbacks are empty, so rows change only through datas.
        adapter = object :RecycleCarMapLineZfdAdapter(activity, datas, RecycleCarMapLineZfdAdapter.OnCallback{

        }){

            override fun queryDataList() {

            }

            override fun adapterSetNoData() {
            }


        }
        ViewUtils.initRecycleView(recycler, adapter!!,true)
    }


    private fun initMapView(){
        mapView = findViewById(R.id.mapView)
        mapView?.showZoomControls(false)
        mapView?.showScaleControl(false)
        // 得到地图控制器
        mapView?.map?.uiSettings?.setOverlookingGesturesEnabled(false)
        mapView?.map?.uiSettings?.setRotateGesturesEnabled(false)
        baiduMap = mapView?.map
        // Header, list and route are filled only after the map has loaded, so the centering and
        // drawing calls work on a ready map.
        baiduMap?.setOnMapLoadedCallback {
            CarMapLineHttpDataUtils.centerCD(baiduMap!!)
            setData()
            queryData()
        }
        CarMapLineHttpDataUtils.setOnMapClick(baiduMap)
    }

    private fun setData(){
        tvAddress?.text =intentData?.name
        tvArea?.text =intentData?.areaName
        // time is in seconds and is scaled to milliseconds, so 1,600,000,000 becomes
        // 1,600,000,000,000; a null time falls back to 0.
        tvTimes?.text =TimeUtils.TimestampToString(Timestamp((intentData?.time?:0L)*1000L),"yyyy-MM-dd HH:mm:ss")

        datas.clear()
        // A row is added only when times has entries, and it shows the single time value, not an
        // item of times.
        if(!SysUtil.isListEmpty(intentData?.times)){
            datas.add(TimeUtils.long2Time((intentData?.time?:0L)*1000L))
        }

        adapter?.notifyDataSetChanged()

    }

    private fun queryData(){
        val endLong =((intentData?.time?:0L)*1000L)
        // Without explicit times, query ten minutes around the event time
        val time: MutableList<String>? =
            if(intentData?.times == null)
                // 60000*10 is 600,000 ms, so an endLong of 1,000,000 gives a window from 400,000
                // to 1,600,000; time is built only when times is null.
                arrayListOf(TimeUtils.longToStrTZ2(endLong- 60000*10),
                    TimeUtils.longToStrTZ2(endLong+ 60000*10))
            else
                null

        // When times is null, time holds the fallback window, so time!! does not throw; an empty
        // times list is sent as it is. onFail and onLoadCache do nothing, so a failed request
        // leaves the map without a route.
        CarMapService.share().getCarMapLine(intentData?.carNum,false,arrayListOf(),intentData?.times ?: time!!,object :ICallBack<RetData<CarMapLineHttpData>>{
            override fun onSuccess(data: RetData<CarMapLineHttpData>) {
                carMapLineHttpData = data.data
                // The shared name collections are emptied before drawing, so entries from an
                // earlier response are not kept. The route is drawn, then addZFD gets intentData,
                // then the map centers on the route.
                CarMapLineHttpDataUtils.namePoints.clear()
                CarMapLineHttpDataUtils.nameCycle.clear()
                CarMapLineHttpDataUtils.setLine(baiduMap!!, carMapLineHttpData)
                CarMapLineHttpDataUtils.addZFD(baiduMap!!,intentData)
                CarMapLineHttpDataUtils.centerMap(baiduMap!!, carMapLineHttpData)

                adapter?.notifyDataSetChanged()
            }

            override fun onLoadCache(data: RetData<CarMapLineHttpData>?) {

            }

            override fun onFail(error: String) {
            }

        })

    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // The map view is paused and destroyed before the activity's own super calls, and resumed
        // after them.
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData( TFBAuthEnum.CarMapLineDetailZfdActivity)
    }

}
