/*
 * Shows a car's detail screen and records a patrol result for that car, using the plate number in
 * carNum as the key for every request. baiduMapCallBack sends two independent requests, one for
 * today's routes and one for today's photos. Both responses merge in the shared drivenRoutesTmp
 * and drivenRoutesPhotoTmp lists, and the result is published through drivenRoutes, which the
 * binding adapter draws on a static Baidu map. Pressing the bottom button or going back without a
 * recorded result opens a dialog sheet. Its choice goes through dialogDismiss, then an optional
 * photo compression and upload, then createPatrolRecordInfo, and finally loadData. hasDealWith and
 * clickBack carry state between these steps and decide whether back leaves at once.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.bean.CarMapPhoto
import cn.melrolin.tfblue_ticket.bean.CarMapPhotoEntity
import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.binding.FilingLineMapAdapter
import cn.melrolin.tfblue_ticket.data.TicketService
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.mvvm.binding.AppBarLayoutBinding
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.image.luban.Luban
import com.sellatra.commonlib.util.image.luban.OnCompressListener
import com.sellatra.commonlib.util.map.BaiduMapUtil
import com.sellatra.commonlib.widget.dialog.DialogSheet
import org.xutils.common.Callback
import java.io.File

/**
 * @description:车辆详情
 */
class CarInfoViewModel : RefreshViewLiteModel<CarInfo>() {

    /**
     * Every request sends this plate number, or an empty string when it is null.
     */
    var carNum = ObservableField<String>()//车牌号
    //逆向归位路线
    var drivenRoutes = ObservableField<List<DrivenRoute>>()//挂载得起路线数据
    /**
     * Both callbacks in baiduMapCallBack fill and republish this same list instance.
     * ObservableField.set does not notify when the value equals the current one, so each set is
     * followed by notifyChange.
     */
    var drivenRoutesTmp = arrayListOf<DrivenRoute>()//挂载得起路线缓存数据
    /**
     * Holds the photo response so that whichever response arrives second can attach the photos to
     * the first route.
     */
    var drivenRoutesPhotoTmp = arrayListOf<CarMapPhoto>()//挂载路线照片缓存数据
    /**
     * Set to true once result 1 or 2 is submitted, and reset to false when compression, upload or
     * record creation fails. onClickBack reads it to decide whether to show the sheet.
     */
    var hasDealWith = ObservableField<Boolean>()
    /**
     * Marks that the sheet was opened by a back press, so cancelling it records result 3 and then
     * leaves the screen.
     */
    var clickBack = false

    /**
     * All three app bar states set the same white status bar colour.
     */
    var stateChanged = object : AppBarLayoutBinding.StateChanged() {

        override fun onExpanded() {
            BaseViewUtils.setStatusBarColor(activity, KayoUtils.getColor(R.color.white))
        }

        override fun onClose() {
            BaseViewUtils.setStatusBarColor(activity, KayoUtils.getColor(R.color.white))

        }

        override fun onElse() {
            BaseViewUtils.setStatusBarColor(activity, KayoUtils.getColor(R.color.white))
        }
    }

    companion object {
        //挂载地图数据
        @BindingAdapter(value = ["setCarInfoDrivenRouteData"], requireAll = false)
        @JvmStatic
        fun setCarInfoDrivenRouteData(view: MvvmBaiduMap2, data: List<DrivenRoute>?) {
            // Clears earlier overlays first, so each republish of drivenRoutes redraws the map
            // instead of stacking lines and markers.
            view.mBaiduMap?.clear()
            val pointList = arrayListOf<LatLng>()
            view.mMapView?.showZoomControls(false)
            //设置地图手势事件
            view.mBaiduMap?.uiSettings?.run {
                // All gestures are off, so the map only shows a fixed preview fitted to the data.
                setAllGesturesEnabled(false)
                setOverlookingGesturesEnabled(false)
                setRotateGesturesEnabled(false)
                setZoomGesturesEnabled(false)
            }
            if (!SysUtil.isListEmpty(data)) {
                // Only step lines that are actually drawn take and increment this index. Track
                // lines always pass -1.
                var ployCount = 0
                data!!.forEach {
                    var carRunLineList = it.steps//汽车逆向归位路线
                    var carRunPointList = it.points//逆向归位轨迹点
                    var startAndPoint = it.startAndPoint//逆向归位起始点
                    if (!SysUtil.isListEmpty(carRunLineList)) {
                        val lineTmp = arrayListOf<LatLng>()
                        carRunLineList?.forEach {
                            val latitude = SysUtil.stringToDouble(it.lat, 0.0)
                            val longtitude = SysUtil.stringToDouble(it.lng, 0.0)
                            // Coordinates that fail to parse become 0.0 and are dropped, along
                            // with any real coordinate of exactly zero.
                            if (latitude != 0.0 && longtitude != 0.0) {
                                SysUtil.isStrEmpty(it.address)
                                lineTmp.add(LatLng(latitude, longtitude))
                            }
                        }
                        // A step line is drawn only with more than two valid points. With exactly
                        // two points nothing is drawn, but both points still count toward the
                        // camera bounds below.
                        if (lineTmp.size > 2) {
                            FilingLineMapAdapter.doDrawPolyLine(
                                view.getContext(),
                                view.mBaiduMap,
                                lineTmp,
                                ployCount++
                            )
                        }
                        if (!SysUtil.isListEmpty(lineTmp)) {
                            pointList.addAll(lineTmp)
                        }
                    }
                    if (!SysUtil.isListEmpty(carRunPointList)) {
                        val carRunPointListForLocation = arrayListOf<LatLng>()
                        carRunPointList?.forEach {
                            val latitude = SysUtil.stringToDouble(it.lat, 0.0)
                            val longtitude = SysUtil.stringToDouble(it.lng, 0.0)
                            if (latitude != 0.0 && longtitude != 0.0) {
                                carRunPointListForLocation.add(LatLng(latitude, longtitude))
                            }
                        }
                        // The track line is drawn with index -1 whatever the number of valid
                        // points, even none.
                        FilingLineMapAdapter.doDrawPolyLine(
                            view.getContext(),
                            view.mBaiduMap,
                            carRunPointListForLocation,
                            -1
                        )
                        if (!SysUtil.isListEmpty(carRunPointListForLocation)) {
                            pointList.addAll(carRunPointListForLocation)
                            // Start and end markers go on the first and last valid track point;
                            // the second call passes true. When only one point is valid, both
                            // markers share it.
                            FilingLineMapAdapter.addMapStartEnd(
                                view.mBaiduMap,
                                carRunPointListForLocation.first().latitude,
                                carRunPointListForLocation.first().longitude
                            )
                            FilingLineMapAdapter.addMapStartEnd(view.mBaiduMap, carRunPointListForLocation.last().latitude, carRunPointListForLocation.last().longitude, true
                            )
                        }
                    }
                    // Planned start and end markers use the raw parsed values, so unparseable
                    // coordinates are placed at 0.0 and not filtered out.
                    startAndPoint?.run {
                        FilingLineMapAdapter.addMapStartEndPlan(
                            view.mBaiduMap,
                            SysUtil.stringToDouble(start_lat, 0.0),
                            SysUtil.stringToDouble(start_lng, 0.0)
                        )
                        FilingLineMapAdapter.addMapStartEndPlan(
                            view.mBaiduMap,
                            SysUtil.stringToDouble(end_lat, 0.0),
                            SysUtil.stringToDouble(end_lng, 0.0), true
                        )
                    }
                }
                // Photos are read only from the first route, which is where baiduMapCallBack
                // attaches them.
                val carMapPhoto = data!!.first().drivenRoutesPhoto
                if (!SysUtil.isListEmpty(carMapPhoto)) {
                    carMapPhoto!!.forEach {
                        // A photo marker needs a non-empty image list and non-zero coordinates.
                        // isKK chooses between the two icons.
                        if (!SysUtil.isListEmpty(it.img) && 0.0 != it.lat && 0.0 != it.lng) {
                            BaiduMapUtils.addMapDotPhoto(
                                view.getContext(),
                                view.mBaiduMap,
                                it.lat,
                                it.lng,
                                it.time2,
                                if (it.isKK) R.drawable.ic_map_kk else R.drawable.ic_map_gdy,
                                it.img,
                                null
                            )
                            pointList.add(LatLng(it.lat, it.lng))
                        }
                    }
                }

            }
            // The camera fits the step lines, track points and photo markers. Planned start and
            // end points are not part of the bounds.
            if (!SysUtil.isListEmpty(pointList)) {
                view.mBaiduMap!!.animateMapStatus(
                    BaiduMapUtil().setLatLngBounds(
                        pointList,
                        view.mMapView!!
                    )
                )
            }
        }

    }

    /**
     * 返回百度地图,重新加载轨迹
     */
    fun baiduMapCallBack() {
        // The routes and photos requests run in parallel with no fixed order. Each callback
        // therefore checks whether the other's data is already cached.
        TicketService.share().getTodayPoints(carNum.get() ?: "",
            object : ICallBack<RetData<List<DrivenRoute>>> {
                override fun onLoadCache(data: RetData<List<DrivenRoute>>?) {

                }

                override fun onSuccess(data: RetData<List<DrivenRoute>>) {
                    drivenRoutesTmp.clear()
                    // If photos arrived first, they are attached to the first route before it is
                    // published.
                    if (!SysUtil.isListEmpty(drivenRoutesPhotoTmp) && !SysUtil.isListEmpty(data.data)) {
                        data.data!!.first().let {
                            it.drivenRoutesPhoto = drivenRoutesPhotoTmp
                        }
                    }
                    // A null route list publishes an empty list, so the adapter just clears the
                    // map.
                    drivenRoutesTmp.addAll(data.data ?: arrayListOf())
                    drivenRoutes.set(drivenRoutesTmp)
                    drivenRoutes.notifyChange()
                }

                override fun onFail(error: String) {
                }

            })

        TicketService.share().getTodayPointsPhoto(carNum.get() ?: "",
            object : ICallBack<RetData<CarMapPhotoEntity>> {
                override fun onLoadCache(data: RetData<CarMapPhotoEntity>?) {
                    System.out.print(data)
                }

                override fun onSuccess(data: RetData<CarMapPhotoEntity>) {
                    drivenRoutesPhotoTmp.clear()
                    // Photos are cached even when no routes have arrived yet. In that case the
                    // routes callback attaches them later.
                    drivenRoutesPhotoTmp.addAll(data.data.data ?: arrayListOf())
                    // If routes are already cached, the first route gets the new photos and the
                    // list is republished at once.
                    if (!SysUtil.isListEmpty(drivenRoutesTmp)) {
                        if (!SysUtil.isListEmpty(drivenRoutesPhotoTmp)) {
                            drivenRoutesTmp.first().let {
                                it.drivenRoutesPhoto = drivenRoutesPhotoTmp
                                drivenRoutes.set(drivenRoutesTmp)
                                drivenRoutes.notifyChange()
                            }
                        } else {
                            // An empty photo response replaces any earlier photos, so stale
                            // markers vanish on the next redraw.
                            drivenRoutesTmp.first().let {
                                it.drivenRoutesPhoto = arrayListOf()
                                drivenRoutes.set(drivenRoutesTmp)
                                drivenRoutes.notifyChange()
                            }
                        }
                    }
                }

                override fun onFail(error: String) {
                    DLog.e("error getTodayPointsPhoto ", error)
                }

            })
    }

    /**
     * @description 底部处理按钮回调
     */
    fun onUploadClick() {
        // A null or empty plate number shows a toast instead of opening the sheet.
        if ((carNum.get() ?: "").length > 0) {
            chooseCarBehavior()
        } else {
            ToastUtils.showOnceShort("未发现车辆")
        }

    }

    /**
     * @description 优化返回,如果没有处理的巡查，则提示去巡查
     */
    override fun onClickBack() {
        // Back leaves directly once a result is recorded or when there is no plate. Otherwise the
        // sheet opens in back mode.
        if (hasDealWith.get() == true || carNum.get() == null) {
            super.onClickBack()
        } else {
            clickBack = true
            chooseCarBehavior()
        }
    }

    /**
     * @description 选择车辆操作
     */
    private fun chooseCarBehavior() {
        // "No violation" records result 2, and "violation" opens IllegalCarActivity with the plate
        // number. Cancelling records result 3 only when the sheet was opened by back.
        DialogSheet(activity as Activity, "当前车辆作业是否良好")
            .addAction("无违规行为", Color.parseColor("#333333")) {
                dialogDismiss(2, null, null, null)
            }
            .addAction("有违规行为", Color.parseColor("#FF940E")) {
                ARouterIntent.startActivityWithSerializable(
                    "/tfblue_ticket/IllegalCarActivity",
                    carNum.get()
                )
            }
            .onCancel {
                if (clickBack) {
                    dialogDismiss(3, null, null, null)
                }
            }
    }

    /**
     * @description 创建巡查记录
     * @param isViolation 1 2 3
     * @param remark 描述
     * @param photoData  照片
     */
    fun dialogDismiss(
        isViolation: Int,
        violationOption: Int?,
        remark: String?,
        photoData: ArrayList<String>?
    ) {
        // Results 1 and 2 mark the car as handled and clear clickBack before the request, so a
        // later back press leaves directly. Result 3 leaves hasDealWith unchanged. When triggered
        // by back, it leaves the screen right after starting the request, without waiting for the
        // response.
        when (isViolation) {
            1 -> {
                hasDealWith.set(true)
                clickBack = false
                // With photos, the record is created only after they are compressed and uploaded,
                // and it carries their URLs.
                if (photoData == null || photoData.isEmpty()) {
                    createPatrolRecordInfo(isViolation, violationOption, remark, null)
                } else {
                    uploadImg(isViolation, violationOption, remark, photoData)
                }

            }

            2 -> {
                hasDealWith.set(true)
                clickBack = false
                createPatrolRecordInfo(isViolation, violationOption, remark, null)
            }
            3 -> {
                createPatrolRecordInfo(isViolation, violationOption, remark, null)
                if (clickBack) {
                    super.onClickBack()
                }
            }
        }
    }

    /**
     * @description 上传图片
     */
    private fun uploadImg(
        isViolation: Int,
        violationOption: Int?,
        remark: String?,
        photoData: ArrayList<String>
    ) {
        // Collects compressed files from the compression callbacks. The upload starts once this
        // count reaches photoData.size, e.g. with three photos it starts in the third onSuccess.
        val photoUrlList = arrayListOf<PhotoData>()
        Luban.with(activity)
            .load(photoData)
            .ignoreBy(100)
            .setTargetDir(FileUtils.getCacheDirPath1())
            //跳过空路径和gif图片
            .filter { path -> !TextUtils.isEmpty(path) && !path!!.lowercase().endsWith(".gif") }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File?) {
                    photoUrlList.add(PhotoData(file?.absolutePath))
                    if (photoUrlList.size == photoData.size) {
                        DialogCommonUtils.showProgressDialog(
                            BaseApplication.getCurrentActivity2(),
                            "图片上传中"
                        )
                        HttpTools.uploadFile(
                            photoUrlList,
                            object : HttpTools.uploadCallbackListener {
                                override fun onSuccess(result: String?) {
                                    // Parses the raw upload response into a list of upload
                                    // results, each holding a URL.
                                    val upload = Gson().fromJson<RetData<ArrayList<UploadImgCallbackData>>>(
                                        result,
                                        object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {}.type
                                    )
                                    // Joins the URLs with commas and then drops the trailing one,
                                    // e.g. "a," and "b," become "a,b".
                                    var photoUrl = ""
                                    upload.data.forEach {
                                        photoUrl += it.url + ","
                                    }
                                    photoUrl = photoUrl.substring(0, photoUrl.length - 1)
                                    createPatrolRecordInfo(
                                        isViolation,
                                        violationOption,
                                        remark,
                                        photoUrl
                                    )

                                }

                                override fun onFinished() {
                                    DialogCommonUtils.hideProgressDialog()
                                }

                                // Resetting hasDealWith means a later back press shows the sheet
                                // again, so the user can retry.
                                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                                    hasDealWith.set(false)
                                    ToastUtils.showOnceLong(activity, "上传失败, 请重试")
                                }

                                override fun onCancelled(cex: Callback.CancelledException) {

                                }
                            })
                    }
                }

                // A compression failure stops before any upload and resets hasDealWith, just as an
                // upload failure does.
                override fun onError(e: Throwable?) {
                    hasDealWith.set(false)
                    ToastUtils.showOnceLong(activity, "图片压缩失败, 请重试")
                }
            }).launch()
    }


    /**
     * @description 创建巡查记录
     */
    fun createPatrolRecordInfo(
        isViolation: Int,
        violationOption: Int?,
        remark: String?,
        photo: String?
    ) {
        // For results 1 and 2, success reloads the car info and failure resets hasDealWith. Result
        // 3 does neither, but any failure still shows the server's error text.
        TicketService.share().createPatrolRecordInfo(carNum.get() ?: "",
            isViolation, violationOption, remark, photo,
            object : ICallBack<RetData<CarInfo>> {
                override fun onLoadCache(data: RetData<CarInfo>?) {

                }

                override fun onSuccess(data: RetData<CarInfo>) {
                    if (isViolation != 3) loadData()
                }

                override fun onFail(error: String) {
                    if (isViolation != 3) hasDealWith.set(false)
                    ToastUtils.showOnceShort(error)
                }

            })
    }

    /**
     * Fetches car info, copies the top-level plate number into each related plan entry, and passes
     * the data to dealSuccess. Failures go to dealFail.
     */
    override fun loadData() {
        TicketService.share().getCarInfo(carNum.get() ?: "",
            object : ICallBack<RetData<CarInfo>> {
                override fun onLoadCache(data: RetData<CarInfo>?) {

                }

                override fun onSuccess(data: RetData<CarInfo>) {
                    data?.run {
                        // This local variable shadows the carNum field, which is left unchanged.
                        var carNum = data.data.topInfo?.car_number
                        val list = data.data.carInfo?.relationSsPlan

                        if (!SysUtil.isListEmpty(list)) {
                            list!!.forEach {
                                it.carNum = carNum
                            }

                        }
                    }
                    dealSuccess(data.data)
                }

                override fun onFail(error: String) {
                    dealFail(error)
                }

            })
    }
}
