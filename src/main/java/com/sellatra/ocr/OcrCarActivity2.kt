/*
 * Scans car licence plates live from the back camera. After storage and camera permissions are
 * granted, it initializes the HyperLPR3 recognizer. On each resume with both permissions held, it
 * binds a preview and an image-analysis use case, whose analyzer posts each recognized PlateInfo
 * on the LiveDataBus key "orcCarPlateInfo". The observer shows the plate image and text, halts
 * scanning through the static OCRcodeAnalyzer.stopScan flag, and switches the screen to a confirm
 * state; doORC(true) switches it back. Plate numbers can also return from two other screens opened
 * with request code 998, and these go straight to the car info screen.
 */
package com.sellatra.ocr

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.hyperai.hyperlpr3.HyperLPR3
import com.hyperai.hyperlpr3.bean.HyperLPRParameter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.BeepManager
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.auth.PermissionsUtils
import com.sellatra.commonlib.widget.common.FullToolbarView
import com.sellatra.commonlib.widget.common.RoundLayout
import com.sellatra.commonlib.widget.orc.TranslucencyView
import com.sellatra.ocr.qr.DebugAnalyzer
import com.sellatra.ocr.qr.OCRcodeAnalyzer
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import pr.platerecognization.PlateInfo

class OcrCarActivity2 : BaseCommonActivity(), View.OnClickListener {
    var transView: TranslucencyView? = null
    var prRoot: View? = null
    var fullToolbarView: FullToolbarView? = null
    var viewFinder: PreviewView? = null
    var recognizerWindow: ImageView? = null
    var recognizerText: TextView? = null
    var mElectricTorch: ImageView? = null
    var btnRoot1: LinearLayout? = null
    var btnRoot2: LinearLayout? = null
    var cameraX: Camera? = null
    /**
     * Single worker thread for the camera analyzers. It is created in onCreate, which runs before
     * onResume calls initCamera, so the lateinit is always set by then; onDestroy shuts it down.
     */
    private lateinit var cameraExecutor: ExecutorService
    var mElectricTorchRoot: RoundLayout? = null
    var carSearchBtn: View? = null
    /**
     * Torch state as last requested from this screen. It flips only after enableTorch is called
     * and is reset to false every time initCamera rebinds the camera.
     */
    var enableFlash = false // 默认
    /**
     * Plate text handed to the car info screen. It is set by the LiveDataBus observer or by a 998
     * result, and cleared whenever doORC(true) resumes scanning.
     */
    var carNum = ""


    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        var handle: Long = 0

        /**
         * Runs HyperLPR3 plateRecognition on the bitmap with arguments 0 and 3. It returns null
         * when the result list is empty; otherwise it wraps the same bitmap and the code of the
         * first plate only in a new PlateInfo.
         */
        fun simpleRecog(bmp: Bitmap, dp: Int): PlateInfo? {
            val plateList = HyperLPR3.getInstance().plateRecognition(bmp, 0, 3)
            if (SysUtil.isListEmpty(plateList)) return null
            val plateInfo = PlateInfo()
            plateInfo.bitmap = bmp
            plateInfo.plateName = plateList[0].code
            return plateInfo
        }
    }

    var beepManager: BeepManager? = null
    var mRecognizerBtn: RoundLayout? = null
    var mRecognizerBtnOk: RoundLayout? = null
    var mQrLineView: ImageView? = null
    var orcRoot: RoundLayout? = null
    var mAnimation: TranslateAnimation? = null
    /**
     * Layout must be set before initView looks up views, and the executor must exist before any
     * camera binding. The permission request completes asynchronously, so the scan-line animation
     * starts before the recognizer is initialized. stopScan is reset because it is static and may
     * still be true from an earlier instance left in the confirm state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr_car2)
        BaseViewUtils.transparentStatusBar(activity)
        cameraExecutor = Executors.newSingleThreadExecutor()
        initView()
        // On acceptance the recognizer is initialized. On refusal a dialog is shown: its positive
        // button toasts and finishes the activity, while its negative button leaves the screen
        // open without a recognizer.
        PermissionsUtils.request(activity, "为保障加载识别库和使用相机识别车牌，需要读取文件和使用相机权限",
                object : PermissionsUtils.PermissionsCallback {
                    override fun onAccept() {
                        initRecognizer()

                    }

                    override fun onRefused() {
                        DialogCommonUtils.showDialog(activity, true, true,
                                "获取权限失败", "没有读取文件权限或相机权限，无法加载识别库并进行车牌识别",
                                "退出", "知道了",
                                object : DialogCommonUtils.DialogOKCancelListener {
                                    override fun positive() {
                                        ToastUtils.showOnceLong(activity, "没有读取文件权限或相机权限，无法加载识别库并进行车牌识别")
                                        finish()
                                    }

                                    override fun negative() {}
                                })
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        initAnimation()
        OCRcodeAnalyzer.stopScan = false

    }


    override fun onClick(v: View?) {
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.WJ_CPSB)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        return null
    }

    override fun initViewModel() {
    }

    /**
     * Binds every view and wires the clicks. The capture button re-enters scanning, the OK button
     * opens car info, and the two buttons that open other screens use the same request code 998,
     * so onActivityResult treats their results identically.
     */
    internal fun initView() {
        viewFinder = findViewById(R.id.view_finder)
        fullToolbarView = findViewById(R.id.fullToolbarView)
        recognizerWindow = findViewById(R.id.pr_recognizer_window)
        recognizerText = findViewById(R.id.pr_recognizer_text)
        transView = findViewById(R.id.transView)
        prRoot = findViewById(R.id.pr_rootvvv)
        btnRoot1 = findViewById(R.id.btnRoot1)
        btnRoot2 = findViewById(R.id.btnRoot2)
        mQrLineView = findViewById(R.id.scan_line)
        mRecognizerBtn = findViewById(R.id.pr_capture_btn)
        mRecognizerBtnOk = findViewById(R.id.pr_capture_btn_ok)
        orcRoot = findViewById(R.id.orcRoot)
        mElectricTorch = findViewById(R.id.pr_flashlight)
        mElectricTorchRoot = findViewById(R.id.pr_flashlightRoot)
        carSearchBtn = findViewById(R.id.car_search_btn)
        mElectricTorchRoot?.setOnClickListener {
            torchSwitch(null)
        }
        orcRoot?.setOnClickListener {
            ARouterIntent.startActivityFroResult(activity, "/orc/QrActivity", 998, null, null)
        }
        mRecognizerBtn?.setOnClickListener {
            doORC(true)
        }
        mRecognizerBtnOk?.setOnClickListener {
            gotoCarInfo()
        }
        fullToolbarView?.back?.setOnClickListener {
            finish()
        }
        carSearchBtn?.setOnClickListener {
            ARouterIntent.startActivityFroResult(activity, "/tfblue_ticket/SearchCarNumberActivity", 998, null, null)
        }
        // The 50 ms delay lets a layout pass run first; before layout a view's
        // left/top/right/bottom are all 0. Those four bounds of prRoot are passed to
        // transView.setCircleLocation in that order.
        prRoot?.postDelayed({
            activity.runOnUiThread {
                val location = intArrayOf(prRoot!!.left, prRoot!!.top, prRoot!!.right, prRoot!!.bottom)
                transView?.setCircleLocation(location)
            }
        }, 50)
        beepManager = BeepManager(activity)
    }

    /**
     * Order matters here. carNum is passed to the car info screen first, and only then does
     * doORC(true) clear it and restart scanning behind that screen.
     */
    private fun gotoCarInfo() {
        ARouterIntent.startActivityWithSerializable("/tfblue_ticket/CarInfoActivity", carNum)
        doORC(true)
    }

    /**
     * true puts the screen in the scanning state: carNum is cleared, the scan line runs, and the
     * analyzer is allowed to scan. The result image and text and both capture buttons become
     * invisible, while the other-screen and torch buttons become visible and btnRoot1 shows
     * instead of btnRoot2. false reverses every visibility, hides the other-screen and torch
     * buttons with GONE so they take no space, stops the animation and leaves carNum untouched.
     */
    private fun doORC(procOrc: Boolean) {
        if (procOrc) {
            carNum = ""
            startAnimation()
            OCRcodeAnalyzer.stopScan = false
        } else {
            stopAnimation()
            OCRcodeAnalyzer.stopScan = true
        }
        mRecognizerBtn?.visibility = if (procOrc) View.INVISIBLE else View.VISIBLE
        mRecognizerBtnOk?.visibility = if (procOrc) View.INVISIBLE else View.VISIBLE
        orcRoot!!.visibility = if (procOrc) View.VISIBLE else View.GONE
        mElectricTorchRoot!!.visibility = if (procOrc) View.VISIBLE else View.GONE
        recognizerWindow?.visibility = if (procOrc) View.INVISIBLE else View.VISIBLE
        recognizerText?.visibility = if (procOrc) View.INVISIBLE else View.VISIBLE
        btnRoot1?.visibility = if (procOrc) View.VISIBLE else View.INVISIBLE
        btnRoot2?.visibility = if (procOrc) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The scan line keeps its x position and moves from the top of its parent to 88% of the
     * parent's height. Each pass is linear and lasts 2500 ms; repeatCount -1 repeats forever, and
     * RESTART jumps back to the top instead of reversing.
     */
    private fun initAnimation() {
        mAnimation = TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.88f)
        mAnimation!!.duration = 2500
        mAnimation!!.repeatCount = -1
        mAnimation!!.repeatMode = Animation.RESTART
        mAnimation!!.interpolator = LinearInterpolator()
        startAnimation()
    }

    /**
     * Cancels the animation and removes the line from layout with GONE.
     */
    private fun stopAnimation() {
        mAnimation?.cancel()
        mQrLineView?.visibility = View.GONE
    }

    /**
     * The animation is reattached to the view before start because cancel in stopAnimation leaves
     * it ended.
     */
    private fun startAnimation() {
        mQrLineView?.animation = mAnimation
        mAnimation?.start()
        mQrLineView?.visibility = View.VISIBLE
    }

    /**
     * The camera is rebound on every resume, but only when both camera and storage permissions are
     * held; otherwise the preview stays unbound.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionsUtils.Permission(activity, Manifest.permission.CAMERA) &&
                PermissionsUtils.Permission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initCamera()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Only RESULT_OK for request code 998 is handled. A null or empty "data" string is ignored;
     * any other value becomes carNum and immediately opens the car info screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            val stringExtra = data?.getStringExtra("data")
            if (!SysUtil.isStrEmpty(stringExtra)) {
                carNum = stringExtra ?: ""
                gotoCarInfo()
            }
        }
    }

    /**
     * Receives plates posted from the analyzer thread. The value is cast and accepted only when
     * non-null and its runtime class simple name equals "PlateInfo". The screen then shows the
     * plate image and text, switches to the confirm state, stores the plate in carNum, and beeps
     * and vibrates.
     */
    override fun observe() {
        LiveDataBus.share().with("orcCarPlateInfo").observe(this) {
            val plate = it as PlateInfo?
            if (plate != null && SysUtil.equals(plate.javaClass.simpleName, "PlateInfo")) {
                recognizerWindow?.setImageBitmap(plate.bitmap)
                recognizerText?.text = plate.plateName
                recognizerText?.visibility = View.VISIBLE
                doORC(procOrc = false)
                carNum = plate.plateName
                playBeepSoundAndVibrate(true)
            }
        }
    }

    /**
     * Detaches this activity's observers from the same bus key used in observe.
     */
    override fun removeObservers() {
        LiveDataBus.share().with("orcCarPlateInfo").removeObservers(this)
    }

    /**
     * If the device reports no camera flash, only a toast is shown. If the bound camera is missing
     * or lacks a flash unit, nothing happens. Example: with enableFlash false, enableTorch(true)
     * is sent, the light icon is set, and enableFlash becomes true. The click listener always
     * passes a null item, so only the ImageView icon changes.
     */
    private fun torchSwitch(item: MenuItem?) {
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(activity.applicationContext, "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show()
        } else {
            val hasFlash = cameraX?.cameraInfo?.hasFlashUnit() ?: false
            if (cameraX != null && hasFlash) {
                cameraX!!.cameraControl.enableTorch(!enableFlash)
                if (enableFlash) {
                    disableFlash(item)
                } else {
                    mElectricTorch!!.setImageResource(R.drawable.ic_camera_light)
                    item?.setIcon(R.drawable.ic_camera_light)
                }
                enableFlash = !enableFlash
            }
        }
    }

    /**
     * Sets the dark torch icon on the ImageView and, when present, on the menu item.
     */
    private fun disableFlash(item: MenuItem?) {
        mElectricTorch!!.setImageResource(R.drawable.ic_camera_dark)
        item?.setIcon(R.drawable.ic_camera_dark)
    }

    /**
     * Configures detection level 0, at most one plate per frame, and a recognition confidence
     * threshold of 0.85 before initializing the shared HyperLPR3 instance. It is called only from
     * the permission-accepted callback.
     */
    fun initRecognizer() {
        var parameter = HyperLPRParameter()
            .setDetLevel(0)
            .setMaxNum(1)
            .setRecConfidenceThreshold(0.85f)

        HyperLPR3.getInstance().init(this, parameter)
    }

    /**
     * Copies an asset path recursively. assets.list returns an empty array for a plain file, which
     * sends it to the byte-copy branch. A mkdir failure, which also happens when the folder
     * already exists, is only logged. Files are copied in 1024-byte chunks. Any exception is
     * caught and printed, so a copy can stop partway with earlier files already written.
     */
    fun copyFilesFromAssets(context: Context, oldPath: String, newPath: String) {
        try {
            val fileNames: Array<String> = context.assets.list(oldPath)!!
            if (fileNames.isNotEmpty()) {
                val file = File(newPath)
                if (!file.mkdir()) Log.d("mkdir", "can't make folder") //if folder not exists,create it
                for (fileName in fileNames) {
                    copyFilesFromAssets(context, "$oldPath/$fileName", "$newPath/$fileName")
                }
            } else { //如果是文件
                val inputStream: InputStream = context.assets.open(oldPath)
                val fos = FileOutputStream(File(newPath))
                var len = -1
                val buffer = ByteArray(1024)
                while (inputStream.read(buffer).also { len = it } != -1) {
                    fos.write(buffer, 0, len)
                }
                fos.flush()
                inputStream.close()
                fos.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Beeps only when isPlay is true and the BeepManager from initView exists.
     */
    private fun playBeepSoundAndVibrate(isPlay: Boolean) {
        if (beepManager != null && isPlay)
            beepManager!!.playBeepSoundAndVibrate()
    }

    /**
     * Clears the torch flag and sets the dark icon so both start in the off state for the new
     * binding. The camera permission request completes asynchronously, and its callback posts to
     * the preview view so the view's display is available. The screen's aspect ratio and rotation
     * come from that display, and rotation falls back to 0 when the display is null.
     */
    @SuppressLint("CheckResult")
    private fun initCamera() {
        // state
        enableFlash = false
        disableFlash(null)
        // 权限
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA).subscribe {
            viewFinder?.post {

                // 设定所需的用例配置，并将其绑定到生命周期所有者
                val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
                val metrics = DisplayMetrics().also { viewFinder?.display?.getRealMetrics(it) }
                val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
                val rotation = viewFinder?.display?.rotation

                // The provider future completes on the main executor, so binding happens on the UI
                // thread.
                cameraProviderFuture.addListener({
                    // Used to bind the lifecycle of cameras to the lifecycle owner
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                    // Preview
                    val preview = Preview.Builder()
                        .setTargetAspectRatio(screenAspectRatio)
                        .setTargetRotation(rotation ?: 0)
                        .build()
                    preview.setSurfaceProvider(viewFinder?.surfaceProvider)
                    // ImageAnalysis
                    val imageAnalyzer = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setTargetAspectRatio(screenAspectRatio)
                        .setTargetRotation(rotation ?: 0)
                        .build()
                    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy.
                    // success runs on cameraExecutor, so postValue is used to hand the plate to
                    // the main-thread observer. prRoot is also passed to the analyzer.
                    imageAnalyzer.setAnalyzer(cameraExecutor, OCRcodeAnalyzer(object : OCRcodeAnalyzer.OCRResult {
                        override fun success(result: PlateInfo) {
                            DLog.e(clsName, result.toString())
                            LiveDataBus.share().with("orcCarPlateInfo").postValue(result)
                        }
                    }, prRoot!!))
                    val imageAnalysis = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setTargetAspectRatio(screenAspectRatio)
                        .setTargetRotation(rotation ?: 0)
                        .build()
                    // Analyzer 还可对摄像头源的原始数据进行操作，分析图片
                    imageAnalysis.setAnalyzer(cameraExecutor, DebugAnalyzer { result -> DLog.e(clsName, result.toString()) })
                    // unbindAll releases the use cases bound on any earlier resume before
                    // rebinding. Only preview and imageAnalyzer are bound, and they are tied to
                    // this activity's lifecycle.
                    cameraProvider.unbindAll() // 确保没有其他东西绑定到相机
                    // Attach use cases to the camera with the same lifecycle owner
                    // 将摄像头绑定到生命周期所有者
                    cameraX = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalyzer)
                }, ContextCompat.getMainExecutor(this)) // 获取兼容的主线程Executor
            }
        }
    }

    /**
     * 宽高比 `AspectRatio.RATIO_4_3` 或 `AspectRatio.RATIO_16_9`.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // Picks the standard ratio closest to the long/short side ratio. For 1080x2340 the ratio
        // is about 2.167, which is 0.389 from 16:9 but 0.833 from 4:3, so RATIO_16_9 is chosen.
        // 1200x1600 gives exactly 1.333, so RATIO_4_3 is chosen. Ties go to 4:3. When both sides
        // are 0, the ratio is NaN, the comparison is false, and RATIO_16_9 is returned.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     * shutdown refuses new analysis tasks but lets the task already running finish.
     */
    override fun onDestroy() {
        cameraExecutor.shutdown()
        super.onDestroy()
    }

}
