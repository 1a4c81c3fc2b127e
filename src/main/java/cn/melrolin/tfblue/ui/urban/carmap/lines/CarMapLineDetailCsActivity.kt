/*
 * Shows a vehicle's route on a Baidu map. onCreate sets up the layout, lets ARouter fill
 * intentDataStr, wires the back button and configures the map. Once the map has loaded, the map is
 * centred, setData runs and queryData requests the route. A successful reply clears the name
 * collections held on CarMapLineHttpDataUtils, draws the line and the markers added by addCS, and
 * re-centres the map. The map view's lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import android.os.Bundle
import android.os.Message
import android.view.View
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.TextureMapView
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.carMapLine.CarMapLineCsData
import com.sellatra.commonlib.bean.carMapLine.CarMapLineHttpData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.http.bean.RetData

class CarMapLineDetailCsActivity : BaseActivity() {

    var mapView: TextureMapView? = null
    var baiduMap: BaiduMap? = null
    var carMapLineHttpData: CarMapLineHttpData? = null

    /**
     * Exposed as a plain field, which the ARouter injector assigns from the "intent_data" extra;
     * it holds JSON text.
     */
    @JvmField
    var intentDataStr: String? = null

    /**
     * Parsed from intentDataStr in initMapView, so it stays null until then.
     */
    var intentData: CarMapLineCsData? = null

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(
                TFBAuthEnum.CarMapLineDetailCsActivity
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_line_detail_cs)
        BaseViewUtils.transparentStatusBar(this)
        // Must run before initMapView, which parses the intentDataStr filled in here.
        ARouter.getInstance().inject(this)

        initView()
        initMapView()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun handleMsg(msg: Message?) {

    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    /**
     * The map view is paused before super and destroyed before super in onDestroy, so it is
     * released while the activity is still valid.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    private fun initView() {
        findViewById<View>(R.id.imBack)?.setOnClickListener {
            finish()
        }
    }

    private fun initMapView() {
        mapView = findViewById(R.id.mapView)
        mapView?.showZoomControls(false)
        mapView?.showScaleControl(false)
        mapView?.map?.uiSettings?.setOverlookingGesturesEnabled(false)//关闭视角
        mapView?.map?.uiSettings?.setRotateGesturesEnabled(false)//关闭旋转
        baiduMap = mapView?.map

        // Parsed before the load callback is registered, so queryData sees the data once the map
        // is ready.
        intentData = GsonUtils.jsonToBean(intentDataStr, CarMapLineCsData::class.java)

        // Centring and querying wait for this callback, so the route is drawn only on a fully
        // loaded map.
        baiduMap?.setOnMapLoadedCallback {
            CarMapLineHttpDataUtils.centerCD(baiduMap!!)
            setData()
            queryData()
        }
        CarMapLineHttpDataUtils.setOnMapClick(baiduMap)
    }

    private fun queryData() {
        val time = intentData?.getTime()
        CarMapService.share().getCarMapLine(
                intentData?.getCarNum(),
                false,
                ArrayList(),
                intentData?.getTimes()!!,
                object : ICallBack<RetData<CarMapLineHttpData>> {
                    override fun onSuccess(data: RetData<CarMapLineHttpData>) {
                        carMapLineHttpData = data.data
                        // Resets state shared through CarMapLineHttpDataUtils so this result is
                        // drawn without entries from an earlier query.
                        CarMapLineHttpDataUtils.namePoints.clear()
                        CarMapLineHttpDataUtils.nameCycle.clear()
                        CarMapLineHttpDataUtils.setLine(baiduMap!!, carMapLineHttpData)
                        CarMapLineHttpDataUtils.addCS( baiduMap!!, carMapLineHttpData)
                        CarMapLineHttpDataUtils.centerMap(baiduMap!!, carMapLineHttpData)
                    }

                    // Cached data and failures are ignored, so the map keeps whatever it showed
                    // before.
                    override fun onLoadCache(data: RetData<CarMapLineHttpData>?) {

                    }

                    override fun onFail(error: String) {

                    }
                }
        )
    }

    private fun setData() {

    }

}
