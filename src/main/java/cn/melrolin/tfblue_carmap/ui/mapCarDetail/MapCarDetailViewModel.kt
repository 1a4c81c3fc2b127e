/*
 * Shows a vehicle's track for a chosen time range on a Baidu map and moves a car marker along it,
 * with a seek bar and a play state bound to the layout. loadData fetches the detail, and drawTrack
 * clears the map, rebuilds the point lists and overlays, then starts the first segment animation.
 * startAnim steps the car through interpolated points on the shared application handler, and at
 * the end of each segment it calls judgeStartAnim, which picks the next segment. This chains
 * playback without a loop. When online, the last two points are drawn red and getNewPoint polls
 * every 10 s, adding new points to latLngRed. When offline, seek bar progress tracks currAnimIndex
 * over the de-duplicated latLngAll, and onDestroy cancels both kinds of pending runnable.
 */
package cn.melrolin.tfblue_carmap.ui.mapCarDetail

import android.graphics.Color
import android.widget.SeekBar

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_carmap.R
import cn.melrolin.tfblue_carmap.bean.CarDetailBean
import cn.melrolin.tfblue_carmap.bean.CarNewPointBean
import cn.melrolin.tfblue_carmap.data.CarMapService

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap
import com.sellatra.commonlib.util.DateTimeUtil
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData

/**
 * 当车辆处于在线状态时：
 * 0. 从服务端获取轨迹点列表
 * 1. 取最后两个定位点画红线和小车
 * 2. 每过 10s 请求接口获取最新定位点
 * 3. 获取到的新定位点追加到红色轨迹点之后
 *
 * 当车辆处于不在线状态时：
 * 0. 从服务端获取轨迹点列表
 * 1. 所有的点都是固定不会被刷新的
 * 2. 最后一个点是停车点，如果用户在最后一个点点击播放按钮会重头开始播放轨迹点
 */
class MapCarDetailViewModel : RefreshViewLiteModel<CarDetailBean>() {
    /**
     * Created on the first onTimeClick and reused after that, so the picker keeps the range chosen
     * earlier.
     */
    lateinit var timePicker: KayoTimePicker
    val oStartTime = ObservableField<String>()
    val oEndTime = ObservableField<String>()

    val carNum = ObservableField<String>()
    /**
     * Bound to the play button. loadData sets it to true for offline tracks, because drawTrack
     * starts playing them at once, and to false for online ones.
     */
    val oPlaying = ObservableBoolean()

    /**
     * Runnable of the segment that is playing now, or null once a segment has finished or a drag
     * has begun. getNewPoint only starts a new segment when this is null.
     */
    private var animRunnable: Runnable? = null
    /**
     * Offline, this is the index in latLngAll of the point where the next segment starts. Online,
     * it is the index in latLngRed of the last point already animated.
     */
    private var currAnimIndex: Int = 0
    private lateinit var carMarker: Marker
    private lateinit var bdMap: BaiduMap
    private lateinit var seekBar: SeekBar

    /**
     * drawTrack uses bdMap and seekBar, so the success callback of the request started here must
     * arrive after the two assignments below.
     */
    fun baiduMapCallBack() {
        loadData()

        // 获取 View 控件
        val mCommonActivity = activity as MapCarDetailActivity
        val mvvmBdMap = mCommonActivity.findViewById<MvvmBaiduMap>(R.id.mvvmBdMap)
        // Throws if the map view has no BaiduMap yet.
        bdMap = mvvmBdMap.mBaiduMap!!
        seekBar = mCommonActivity.findViewById(R.id.progressBarHorizontal)
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // Sets the default range to today, which loadData needs, because it dereferences both
        // times with !!.
        oStartTime.set(TimeUtils.getTodayStart())
        oEndTime.set(TimeUtils.getTodayEnd())
    }

    /**
     * 点击选择时间连接
     */
    fun onTimeClick() {
        if (!::timePicker.isInitialized) {
            // 只有第一次点击的时候去初始化一下，往后再点击的时候去调 show 就好了
            timePicker = KayoTimePicker(activity)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTimeTypeShow(booleanArrayOf(true, true, true, true, true, false))
                    .setMaxTime(TimeUtils.getTodayEnd())
                    .setStartTime(oStartTime.get())
                    .setEndTime(oEndTime.get())
                    .setShowEndTime(true)
                    .showWeek(false)
                    .setTitle("请选择日期")
                    .setOnTimeResult(object : KayoTimePicker.TimeResult {
                        override fun onCancel(startTime: String?, endTime: String?) {
                        }

                        // A new range reloads everything, and drawTrack redraws from an empty map.
                        override fun onTime(startTime: String?, endTime: String?) {
                            oStartTime.set(startTime)
                            oEndTime.set(endTime)
                            loadData()
                        }
                    })
        }

        timePicker.show()
    }

    override fun loadData() {
        // carNum and both times must already be set, or the !! throws before any request is made.
        CarMapService.share().getCarDetail(carNum.get()!!, oStartTime.get()!!, oEndTime.get()!!, object : ICallBack<RetData<RetListData<CarDetailBean>>> {
            override fun onLoadCache(data: RetData<RetListData<CarDetailBean>>?) {

            }

            override fun onSuccess(data: RetData<RetListData<CarDetailBean>>) {
                val baseBean = data.data.data
                dealSuccess(baseBean)

                drawTrack(baseBean.points)

                oPlaying.set(baseBean.base.isOnline().not())
            }

            override fun onFail(error: String) {
                dealFail(error)
            }
        })
    }

    /**
     * 画轨迹
     * 在线时轨迹点分别放到灰色和红色两个集合中
     */
    private fun drawTrack(datas: ArrayList<CarDetailBean.Point>) {
        // Zooms to level 13 first, and the map is then centred on the current point further down.
        bdMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13F))

        // 起点
        val startMarkerOption = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_start_point)
        // 当前位置的点
        val currentMarkerOption = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_current_point)

        // Cancels polling and any running segment before clearing, so that old runnables cannot
        // move the removed marker or add to the lists after they are cleared.
        BaseApplication.handler?.removeCallbacks(getNewPoint)
        animRunnable?.let { BaseApplication.handler?.removeCallbacks(it) }
        bdMap.clear()
        latLngAll.clear()
        latLngGrey.clear()
        latLngRed.clear()

        // Online, every point is kept. Offline, repeated consecutive points are dropped, e.g. A,
        // A, B becomes A, B, so that each seek bar step is a real move.
        datas.forEach {
            if (data.get()?.base?.isOnline() == true) {
                latLngAll.add(LatLng(it.lat, it.lng))
            } else {
                val currNode = LatLng(it.lat, it.lng)
                if (latLngAll.size == 0) {
                    latLngAll.add(currNode)
                } else {
                    val last = latLngAll[latLngAll.size - 1]
                    if (last.latitude != currNode.latitude || last.longitude != currNode.longitude) {
                        // 过滤掉连续2个相同的点
                        latLngAll.add(currNode)
                    }
                }
            }
        }

        // With fewer than two points there is no segment to draw or animate. The map stays cleared
        // and carMarker is not replaced.
        if (latLngAll.size < 2) return

        var overlay: Overlay?
        val startLatLng = latLngAll[0]
        // 在线状态时当前点取倒数第二个点，否则取最后一个点
        val currLatLng = if (data.get()?.base?.isOnline() == true) latLngAll[latLngAll.size - 2] else latLngAll[latLngAll.size - 1]

        if (data.get()?.base?.isOnline() == true) {
            // 在线的
            // 灰色的点
            latLngGrey.addAll(latLngAll.subList(0, latLngAll.size - 1))
            latLngRed.addAll(latLngAll.subList(latLngAll.size - 2, latLngAll.size))

            val polylineGray = PolylineOptions().width(dp2px(3f)).color(Color.parseColor("#D7D7D7")).points(latLngGrey)
            overlay = bdMap.addOverlay(polylineGray)
            overlay?.zIndex = 3

            // 红色的点
            val polylineRed = PolylineOptions().width(dp2px(3f)).color(Color.parseColor("#F70D38")).points(latLngRed)
            overlay = bdMap.addOverlay(polylineRed)
            overlay?.zIndex = 3
        } else {
            // 离线的
            val polyline = PolylineOptions().width(dp2px(3f)).color(Color.parseColor("#D7D7D7")).points(latLngAll)
            overlay = bdMap.addOverlay(polyline)
            overlay?.zIndex = 3
        }

        val startMarkerOptions = MarkerOptions().position(startLatLng).icon(startMarkerOption)
        val currentMarkerOptions = MarkerOptions().position(currLatLng).icon(currentMarkerOption)
        bdMap.addOverlay(startMarkerOptions)
        bdMap.addOverlay(currentMarkerOptions)

        // 将视图移动到当前的点
        val builder = MapStatus.Builder()
        builder.target(currLatLng)
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build())
        bdMap.setMapStatus(mapStatusUpdate)

        // 小车
        val carOption = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car_green)
        val currentCarOptions = MarkerOptions().position(currLatLng).icon(carOption)
        // carMarker is replaced on every draw, and every later move goes through this marker.
        carMarker = bdMap.addOverlay(currentCarOptions) as Marker

        if (data.get()?.base?.isOnline() == true) {
            // 在线时 seekBar 的进度与 currAnimIndex 不对应，固定停在最后
            seekBar.max = 100
            seekBar.progress = 100
            // 302 interpolated points make 301 moves of 100 ms, so the newest red segment takes
            // about 30 s.
            startAnim(splitLine(latLngRed, 302))
            currAnimIndex = latLngRed.size - 1
            judgeGetNewPoint()
        } else {
            // Offline, progress p stands for the segment ending at point p, so max is the index of
            // the last point.
            seekBar.max = latLngAll.size - 1
            startAnim(splitLine(arrayListOf(latLngAll[0], latLngAll[1]), 302))
            currAnimIndex = 0
            seekBar.progress = 1  // 播放到第一格
        }
    }

    /**
     * 判断播放条当前位置，是否需要执行动画
     */
    internal fun judgeStartAnim() {
        // Called at the end of each segment, from play and after a drag, and online also when a
        // new point arrives while nothing is playing.
        if (latLngAll.size < 2) return
        if (data.get()?.base?.isOnline() == true) {
            // Plays only the segment after currAnimIndex, then jumps to the last red index. Points
            // that arrive during that segment are picked up at its end, when this is called again.
            if (latLngRed.size - 1 != currAnimIndex) {
                startAnim(splitLine(arrayListOf(latLngRed[currAnimIndex], latLngRed[currAnimIndex + 1]), 302))
                currAnimIndex = latLngRed.size - 1
            }
        } else {
            // 还没到最后时，对当前点与下一个点之间插帧播放动画
            if (currAnimIndex <= latLngAll.size - 2) {  // 到达最后一个点后停止动画
                startAnim(splitLine(arrayListOf(latLngAll[currAnimIndex], latLngAll[currAnimIndex + 1]), 12))
                currAnimIndex += 1
            }

            // Setting the progress fires onProgressChanged, which derives currAnimIndex from
            // progress-1 again. The seek bar clamps any value above max.
            seekBar.progress = currAnimIndex + 1  // 与 currAnimIndex 同步
        }
    }

    /**
     * Moves the car through consecutive pairs of splitArr, one pair every 100 ms. When the last
     * pair is done it clears animRunnable and asks judgeStartAnim for the next segment. splitArr
     * needs at least two points, or subList throws.
     */
    private fun startAnim(splitArr: ArrayList<LatLng>) {
        var index = 0
        val r: Runnable = object : Runnable {
            override fun run() {
                val orgList = splitArr.subList(index, index + 2)
                animationCar(orgList)
                if (index < splitArr.size - 2) {
                    index++
                    BaseApplication.handler?.postDelayed(this, 100)
                } else {
                    index = 0
                    animRunnable = null

                    // 这一段播完后判断是否继续播放下一段
                    judgeStartAnim()
                }
            }
        }

        animRunnable = r
        BaseApplication.handler?.post(r)
    }

    /**
     * 分段
     */
    private fun splitLine(latLngs: List<LatLng>, splitCount: Int): ArrayList<LatLng> {
        val lat0 = latLngs[1].latitude - latLngs[0].latitude
        val lat1 = lat0 / splitCount

        val lng0 = latLngs[1].longitude - latLngs[0].longitude
        val lng1 = lng0 / splitCount

        val list = arrayListOf<LatLng>()
        for (i in 0 until splitCount) {
            val latLng = LatLng(latLngs[0].latitude + i * lat1, latLngs[0].longitude + i * lng1)
            list.add(latLng)
        }

        return list
    }

    /**
     * Online, each small step also adds a red piece, so the red line grows behind the car. The
     * marker is turned to the angle GlobalUtil.getAngle gives for the pair, plus 270.
     */
    internal fun animationCar(latLngs: List<LatLng>) {
        if (data.get()?.base?.isOnline() == true) {
            val polylineRed = PolylineOptions().width(dp2px(3f)).color(Color.parseColor("#F70D38")).points(latLngs)
            val overlay = bdMap.addOverlay(polylineRed)
            overlay?.zIndex = 3
        }

        carMarker.position = latLngs[1]
        val angle = GlobalUtil.getAngle(latLngs[0], latLngs[1]).toFloat() + 270
        carMarker.rotate = angle
    }

    /**
     * 播放或者停止车辆轨迹动画
     */
    fun playOrStop(value: Boolean) {
        oPlaying.set(value)

        if (value) {
            // 已经播放到最后时从头开始播放
            if (seekBar.progress == latLngAll.size - 1) {
                currAnimIndex = 0
                seekBar.progress = 1
            }
            judgeStartAnim()
        } else {
            // Pausing only removes the pending step. The car stays where it was last drawn, and
            // animRunnable keeps its value.
            if (animRunnable != null) {
                BaseApplication.handler?.removeCallbacks(animRunnable!!)
            }
        }
    }

    /**
     * latLngAll holds the whole track, de-duplicated when offline, and drag positions map onto it.
     * latLngGrey and latLngRed are filled only when online.
     */
    private val latLngAll = arrayListOf<LatLng>()
    private val latLngGrey = arrayListOf<LatLng>()
    internal val latLngRed = arrayListOf<LatLng>()
    val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (latLngAll.size < 2) return
            val max = if (seekBar == null) 100 else seekBar.max
            // Maps progress onto point indices. Offline, max is size-1, so index equals progress.
            // Online, with 11 points, progress 50 gives 50*10/100 = 5.
            val index = progress * (latLngAll.size - 1) / max
            // At index 0, both ends of the pair are point 0.
            val startIndex = if (index == 0) 0 else index - 1
            setCarPosition(arrayListOf(latLngAll[startIndex], latLngAll[index]))

            // 物理移动时或者程序进度位移时
            if (data.get()?.base?.isOnline() == true) {
                // Online, a drag or a progress change pauses polling, and onStopTrackingTouch
                // starts it again.
                BaseApplication.handler?.removeCallbacks(getNewPoint)
            } else {
                // Offline, progress p means segment p-1, kept at 0 or above.
                currAnimIndex = maxOf(progress - 1, 0)

                // Reaching the start of the last segment turns the play state off.
                if (currAnimIndex == latLngAll.size - 2) {
                    oPlaying.set(false)
                }
            }
        }

        // Grabbing the thumb stops the segment in progress and clears animRunnable.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            if (animRunnable != null) {
                BaseApplication.handler?.removeCallbacks(animRunnable!!)
                animRunnable = null
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (latLngAll.size < 2) return
            // Online, releasing snaps the car back to the last red segment, pins progress to 100
            // and starts polling again. latLngRed has at least two points here, because drawTrack
            // put them there.
            if (data.get()?.base?.isOnline() == true) {
                // 将位置设置到最后两个红色点上
                val index = latLngRed.size - 1
                val latLngS = arrayListOf(latLngRed[index - 1], latLngRed[index])

                setCarPosition(latLngS)

                // seekbar设值为拖到最后
                seekBar?.progress = 100

                // 继续定时获取最新点位
                judgeGetNewPoint()
            } else {
                // Offline, playback resumes from the dragged-to segment only if it was playing.
                if (oPlaying.get()) {
                    judgeStartAnim()
                }
            }
        }
    }

    /**
     * 在线时，自动去服务端获取新的点位
     */
    private val getNewPoint = object : Runnable {
        override fun run() {
            CarMapService.share().getCarNewPoint(carNum.get()!!, DateTimeUtil.time2str("yyyy-MM-dd HH:mm:ss", DateTimeUtil.getCurrentTime()), object : ICallBack<RetData<CarNewPointBean>> {
                override fun onLoadCache(data: RetData<CarNewPointBean>?) {
                }

                override fun onSuccess(data: RetData<CarNewPointBean>) {
                    // 最后一个点不一样才处理
                    if (latLngRed.isEmpty()) return
                    val last = latLngRed[latLngRed.size - 1]
                    if (last.latitude != data.data.data.lat || last.longitude != data.data.data.lng) {
                        latLngRed.add(LatLng(data.data.data.lat, data.data.data.lng))
                        if (animRunnable == null) judgeStartAnim()
                    }
                }

                override fun onFail(error: String) {
                }
            })

            // Re-posts itself every 10 s, whatever the response, until removeCallbacks stops it.
            BaseApplication.handler?.postDelayed(this, 1000 * 10)  // 10秒刷新一次
        }
    }

    /**
     * Polling is only for online cars, and the first request comes 10 s after drawing.
     */
    private fun judgeGetNewPoint() {
        if (data.get()?.base?.isOnline() == true) {
            // 在线的时候需要定时获取最新定位点
            BaseApplication.handler?.postDelayed(getNewPoint, 1000 * 10)  // 10秒后获取最新点位的坐标
        }
    }

    /**
     * 设置车辆位置
     */
    private fun setCarPosition(latLngs: List<LatLng>) {
        // Moves and turns the car like animationCar, but draws no red line. Used for seek bar
        // jumps.
        carMarker!!.position = latLngs[1]
        carMarker!!.rotate = GlobalUtil.getAngle(latLngs[0], latLngs[1]).toFloat() + 270
    }

    /**
     * Stops polling and the pending animation step, so neither runs against the map after the
     * screen is gone.
     */
    fun onDestroy() {
        BaseApplication.handler?.removeCallbacks(getNewPoint)

        if (animRunnable != null) {
            BaseApplication.handler?.removeCallbacks(animRunnable!!)
        }
    }
}
