/*
 * Shows the details of one point on a car map line: the address, point type, area, transfer count,
 * emission volume and up to three photos, with the point drawn on a Baidu map. onCreate injects
 * intentDataStr through ARouter, parses it into intentData, finds the views and sets up the map.
 * Once the map has loaded, its callback centers the map, calls setData with only the intent
 * values, then calls queryData. When the server replies, queryData stores theData, calls setData
 * again and draws the point on the map. The map view's lifecycle is forwarded from the activity's
 * own callbacks.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.TextureMapView
import com.bumptech.glide.Glide
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.carMapLine.CarMapLineDwxqHttpData
import com.sellatra.commonlib.bean.carMapLine.CarMapLineZydData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.http.bean.RetData

class CarMapLineDetailZydActivity : BaseActivity() {

    var tvType: TextView? = null
    var tvArea: TextView? = null
    var tvTransTimes: TextView? = null
    var tvPfl: TextView? = null
    var mapView: TextureMapView? = null

    var baiduMap: BaiduMap? = null
    var ivPhoto1: ImageView? = null
    var ivPhoto2: ImageView? = null
    var ivPhoto3: ImageView? = null

    var btnAllPhoto: TextView? = null
    var tvAddress: TextView? = null

    // 由 ARouter 注入的传入参数（JSON）
    @JvmField
    var intentDataStr: String? = null
    /**
     * Gives queryData its request parameters (id, sourceType, dataType, carNum, time) and gives
     * setData fallback texts until theData arrives.
     */
    var intentData: CarMapLineZydData? = null
    /**
     * Stays null until queryData succeeds, so setData can run before it is set.
     */
    var theData: CarMapLineDwxqHttpData? = null // 当前界面数据

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_line_detail_zyd)
        // Must run before jsonToBean below, since intentDataStr is only filled in by this
        // injection.
        ARouter.getInstance().inject(this)
        // 沉浸式状态栏
        BaseViewUtils.transparentStatusBar(this)
        // 获取到传入参数
        intentData = GsonUtils.jsonToBean(intentDataStr, CarMapLineZydData::class.java)
        initView()
        initMapView()
    }

    // 绑定数据
    private fun setData() {
        // 地址
        tvAddress?.text = theData?.info?.name ?: intentData?.name
        // 点位类型
        tvType?.text = theData?.info?.pointType ?: intentData?.sourceTypeText

        // 所在区域
        tvArea?.text = theData?.info?.areaName ?: intentData?.areaName
        // 转运次数
        tvTransTimes?.text = "${theData?.info?.ticketCount ?: 0}次"
        // 排放量
        tvPfl?.text = "${theData?.info?.volumn ?: 0}方"
        // Server values win over intent values. While theData is null the counts show as "0次" and
        // "0方". All thumbnails are hidden first, so a later call with fewer photos clears the old
        // ones. Each listener passes its index into theData.pic.
        ivPhoto3?.visibility = View.INVISIBLE
        ivPhoto2?.visibility = View.INVISIBLE
        ivPhoto1?.visibility = View.INVISIBLE
        ivPhoto1?.setOnClickListener {
            FileUtils.showBigImg(0, this, theData?.pic)
        }
        ivPhoto2?.setOnClickListener {
            FileUtils.showBigImg(1, this, theData?.pic)
        }
        ivPhoto3?.setOnClickListener {
            FileUtils.showBigImg(2, this, theData?.pic)
        }
        //最多可显示3个，所以做以下判断
        val s = theData?.pic?.size ?: 0
        // Example: pic has 2 entries, so ivPhoto1 loads pic[0], ivPhoto2 loads pic[1] and ivPhoto3
        // stays invisible. With 5 entries only the first three are shown. With a null or empty pic
        // nothing is shown. A failed load shows ic_no_data.
        if (s >= 3) { //判断图片数量是否大于等于3
            ivPhoto3?.visibility = View.VISIBLE
            ivPhoto2?.visibility = View.VISIBLE
            ivPhoto1?.visibility = View.VISIBLE
            Glide.with(this).load(KayoUtils.getImgAddress(theData?.pic?.get(2)))
                .error(R.drawable.ic_no_data).into(ivPhoto3!!)
            Glide.with(this).load(KayoUtils.getImgAddress(theData?.pic?.get(1)))
                .error(R.drawable.ic_no_data).into(ivPhoto2!!)
            Glide.with(this).load(KayoUtils.getImgAddress(theData?.pic?.get(0)))
                .error(R.drawable.ic_no_data).into(ivPhoto1!!)
        } else if (s == 2) { //判断图片数量是否等于2
            ivPhoto2?.visibility = View.VISIBLE
            ivPhoto1?.visibility = View.VISIBLE
            Glide.with(this).load(KayoUtils.getImgAddress(theData?.pic?.get(1)))
                .error(R.drawable.ic_no_data).into(ivPhoto2!!)
            Glide.with(this).load(KayoUtils.getImgAddress(theData?.pic?.get(0)))
                .error(R.drawable.ic_no_data).into(ivPhoto1!!)
        } else if (s == 1) { //判断图片数量是否等于1
            ivPhoto1?.visibility = View.VISIBLE
            Glide.with(this).load(KayoUtils.getImgAddress(theData?.pic?.get(0)))
                .error(R.drawable.ic_no_data).into(ivPhoto1!!)
        }
    }

    private fun initView() {
        mapView = findViewById(R.id.mapView)
        tvAddress = findViewById(R.id.tvAddress)
        tvType = findViewById(R.id.tvType)
        // This id comes from the com.sellatra.ocr R class, not this app's R.
        tvArea = findViewById(com.sellatra.ocr.R.id.tvArea)
        tvTransTimes = findViewById(R.id.tvTransTimes)
        tvPfl = findViewById(R.id.tvPfl)
        btnAllPhoto = findViewById(R.id.btnAllPhoto)
        ivPhoto1 = findViewById(R.id.ivPhoto1)
        ivPhoto2 = findViewById(R.id.ivPhoto2)
        ivPhoto3 = findViewById(R.id.ivPhoto3)

        findViewById<View?>(R.id.tvBack)?.setOnClickListener {
            finish()
        }
        btnAllPhoto?.setOnClickListener {
            // Opens the whole theData.pic list, rather than starting at one index as the
            // thumbnails do.
            FileUtils.showBigImg(this, theData?.pic)
        }
    }

    /**
     * 请求数据
     */
    private fun queryData() {
        // intentData.time is multiplied by 1000 to get milliseconds. The window is ±30 minutes:
        // time 1000 gives 1000000, then 1000000 − 1800000 = −800000 and 1000000 + 1800000 =
        // 2800000. When intentData is null, id defaults to 0, and sourceType and dataType default
        // to 1.
        val time = (intentData?.time ?: 0) * 1000L
        val times = ArrayList<Long>()
        times.add(time - 30 * 60 * 1000)
        times.add(time + 30 * 60 * 1000)
        CarMapService.share().getCarMapLineDWXQ(intentData?.id ?: 0, intentData?.sourceType ?: 1,
            intentData?.dataType ?: 1, intentData?.carNum, times,
            object : ICallBack<RetData<CarMapLineDwxqHttpData>> {
                override fun onSuccess(data: RetData<CarMapLineDwxqHttpData>) {
                    theData = data.data
                    setData()

                    // Clears the helper's shared namePoints and nameCycle collections before
                    // addPointsArea draws theData. baiduMap is already set, because queryData only
                    // runs from the map-loaded callback.
                    CarMapLineHttpDataUtils.namePoints.clear()
                    CarMapLineHttpDataUtils.nameCycle.clear()
                    CarMapLineHttpDataUtils.addPointsArea(baiduMap!!, theData)
                    CarMapLineHttpDataUtils.centerMap(baiduMap!!, theData)
                }

                // Failures and cached data are ignored, so the screen keeps showing the intent
                // values.
                override fun onFail(error: String) {

                }

                override fun onLoadCache(data: RetData<CarMapLineDwxqHttpData>?) {

                }

            })
    }

    private fun initMapView() {
        // This repeats the lookup done in initView, so the map setup does not depend on initView
        // running first.
        mapView = findViewById(R.id.mapView)
        mapView?.showZoomControls(false)
        mapView?.showScaleControl(false)
        mapView?.map?.uiSettings?.isOverlookingGesturesEnabled = false
        mapView?.map?.uiSettings?.isRotateGesturesEnabled = false

        baiduMap = mapView?.map
        // The request waits for the map to load, so that drawing and centering act on a ready map.
        // setData runs first so the intent values appear before the server replies.
        baiduMap?.setOnMapLoadedCallback {
            CarMapLineHttpDataUtils.centerCD(baiduMap!!)
            setData()
            queryData()
        }

        CarMapLineHttpDataUtils.setOnMapClick(baiduMap)
    }


    /**
     * Returns the tracking data tagged with this screen's TFBAuthEnum value.
     */
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapLineDetailZydActivity)
    }

    /**
     * This handler and both httpCallBackListener overrides do nothing, since this screen's data
     * comes through the ICallBack in queryData.
     */
    override fun handleMsg(msg: Message?) {

    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // The map is paused before the activity's own pause.
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The map is destroyed before the activity itself is torn down.
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }

}
