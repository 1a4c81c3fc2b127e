/*
 * Runs a camera screen that photographs one side of a car (front 0, back 4, right 3, left 5),
 * sends the photo for cleanliness analysis and shows the verdict. A capture moves through
 * takePicture, then compression, then update (upload), then saveImg (analysis request), then
 * httpCallBackListener, which stores the side's AiCleanBean and redraws the screen through
 * choseShow and updateUI. Each side keeps its own path, bean, local file Uri and feedback reason
 * in parallel fields. Every branch picks among them by the shared imgType, so each reply is filed
 * under whichever side imgType names when it arrives. Launch options live in companion statics,
 * set by startAction or by the ARouter extras before onCreate, and onDestroy resets them. Once
 * permission is granted in onResume, a light sensor is registered; it hides the shutter in dim
 * light and is removed in onStop.
 */
package cn.melrolin.tfblue.ui.homepage

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraView
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.ExamineCarCleanOptionsPickerAdapter
import cn.melrolin.tfblue.callback.OnDialogListener
import cn.melrolin.tfblue.callback.OnSuccessOrFailListener
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.animation.DiscernError
import cn.melrolin.tfblue.util.ImageUtil
import cn.melrolin.tfblue.util.LightSensorManager
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.choose.BottomDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.flutter.BaseLibPhotoItem
import com.sellatra.commonlib.bean.homepage.AiCleanBean
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.NumberUtil
import com.sellatra.commonlib.util.auth.PermissionsUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.dialog.MProgressDialog
import com.sellatra.commonlib.widget.dialog.MStatusDialog

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executors

import org.xutils.common.Callback

class ExamineCarCleanActivity : BaseActivity() {

    /**
     * Obtained in start from the application context. It stays null until start runs, which is why
     * stop checks it before unregistering.
     */
    private var mSensorManager: SensorManager? = null

    /**
     * Non-null only while a light sensor exists and is registered. getLux returns -1 when it is
     * null.
     */
    private var mLightSensorListener: LightSensorListener? = null

    /**
     * Filled by ARouter injection from the launch Intent. onCreate copies it into the companion
     * statics only when aImgType was supplied.
     */
    @JvmField
    var aCarNum = ""               //车牌号

    @JvmField
    var aImgType = -1       //类型，前正0，后4，右侧3，左侧5

    /**
     * Passed as the last argument when the Flutter penalty page is opened.
     */
    @JvmField
    var aFirstGotoFlutter = false

    //重复调用
    private var mHasStarted = false;

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.URBAN_CHECK_CAR_DO_NOTHING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the aImgType check below, or the fields would still hold their
        // defaults.
        ARouter.getInstance().inject(this);
        // Route launches carry aImgType. startAction launches leave it at -1 and rely on the
        // statics that are already set.
        if (aImgType != -1) {
            carNum = aCarNum
            imgType = aImgType
            initialType = aImgType
            firstGotoFlutter = aFirstGotoFlutter
        }
        setContentView(R.layout.activity_examine_car_clean)
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, before the camera is bound or the sensor is started.
        PermissionsUtils.request(this, "需要开启相机权限和存储权限才能使用干净检测", object : PermissionsUtils.PermissionsCallback {
            override fun onAccept() {
                // cameraBound is shared with setupView, so the camera is bound to the lifecycle
                // only once.
                if (!cameraBound) {
                    findViewById<CameraView>(R.id.camera).bindToLifecycle(this@ExamineCarCleanActivity)
                }
                cameraBound = true
                // start ignores repeat calls while mHasStarted is set, so resuming without an
                // onStop in between does not register the sensor twice.
                start(this@ExamineCarCleanActivity)
            }

            override fun onRefused() {
                Toast.makeText(this@ExamineCarCleanActivity, "需要开启相机权限和存储权限才能使用干净检测", Toast.LENGTH_LONG).show()
                finish()
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the light sensor and clears mHasStarted, so the next onResume registers it
        // again.
        stop();
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launch settings are statics that would otherwise carry into the next opening of this
        // screen. These values match a general launch with no side preset.
        imgType = 0
        initialType = -1
        firstGotoFlutter = false
        carNum = ""
    }

    override fun setupView() {
        super.setupView()
        BaseViewUtils.transparentStatusBar(this)
        BaseViewUtils.fullScreen(this)
        // Binds early only if permission is already granted. Otherwise the onAccept path in
        // onResume binds the camera.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            findViewById<CameraView>(R.id.camera).bindToLifecycle(this)
            cameraBound = true
        }
    }

    override fun setupListener() {
        // Attached before the check calls below, so that selecting the starting tab runs it and
        // sets imgType, the frame image and the view state.
        findViewById<RadioGroup>(R.id.rgCarClean).setOnCheckedChangeListener(onCheckedChangeListener)
        // -99, -1 and 0 all open on the front tab, which sets imgType to 0. Any other value leaves
        // no tab checked by this code.
        when (imgType) {
            -99, -1, 0 -> findViewById<RadioGroup>(R.id.rgCarClean).check(R.id.rb1)
            3 -> findViewById<RadioGroup>(R.id.rgCarClean).check(R.id.rb4)
            4 -> findViewById<RadioGroup>(R.id.rgCarClean).check(R.id.rb2)
            5 -> findViewById<RadioGroup>(R.id.rgCarClean).check(R.id.rb3)
        }
        findViewById<RelativeLayout>(R.id.rlDiscernError).setOnClickListener(onClickListener)
        findViewById<DiscernError>(R.id.deView).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvPunish).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivRetake).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivOk).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.ivTakePhoto).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.imFinish).setOnClickListener(onClickListener)
        // On release, reloads the current side's path into the preview; once analysis has run,
        // that path is the analysed picture. Returning false leaves the event unconsumed, so the
        // long press below can still fire.
        findViewById<ImageView>(R.id.ivShowPic).setOnTouchListener({ v, event ->
            if (event!!.action == MotionEvent.ACTION_UP) { //UP
                var uri: String? = ""
                when (imgType) {
                    0 -> {
                        if (uriFront.isNotEmpty()) {
                            uri = uriFront
                        }
                    }
                    4 -> {
                        if (uriBack.isNotEmpty()) {
                            uri = uriBack
                        }
                    }
                    3 -> {
                        if (uriRightBack.isNotEmpty()) {
                            uri = uriRightBack
                        }
                    }
                    5 -> {
                        if (uriLeftBack.isNotEmpty()) {
                            uri = uriLeftBack
                        }
                    }
                    else -> uri = null
                }
                if (uri!!.isNotEmpty()) {
                    Glide.with(activity).load(uri).into(findViewById(R.id.ivShowPic))
                }
            }
            false
        })
        // A long press shows the local compressed file instead of the loaded picture. Nothing
        // changes if that side has no local file.
        findViewById<ImageView>(R.id.ivShowPic).setOnLongClickListener({ _ ->
            when (imgType) {
                0 -> {
                    if (uriFrontFile != null) {
                        findViewById<ImageView>(R.id.ivShowPic).setImageURI(uriFrontFile)
                    }
                }
                4 -> {
                    if (uriBackFile != null) {
                        findViewById<ImageView>(R.id.ivShowPic).setImageURI(uriBackFile)
                    }
                }
                3 -> {
                    if (uriRightBackFile != null) {
                        findViewById<ImageView>(R.id.ivShowPic).setImageURI(uriRightBackFile)
                    }
                }
                5 -> {
                    if (uriLeftBackFile != null) {
                        findViewById<ImageView>(R.id.ivShowPic).setImageURI(uriLeftBackFile)
                    }
                }
            }
            false
        })
    }

    /**
     * Tab mapping: rb1 is front (0), rb2 back (4), rb3 left (5) and rb4 right (3). Each switch
     * swaps the outline frame and redraws that side from its stored path and bean, so a side that
     * was already analysed shows its result again.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        setCheckedStyle(checkedId)
        when (checkedId) {
            R.id.rb1 -> {
                imgType = 0
                findViewById<ImageView>(R.id.ivFrame).setImageResource(R.drawable.icon_car_front)
                choseShow(uriFront, beanFront)
            }

            R.id.rb2 -> {
                imgType = 4
                findViewById<ImageView>(R.id.ivFrame).setImageResource(R.drawable.icon_car_back)
                choseShow(uriBack, beanBack)
            }

            R.id.rb3 -> {
                imgType = 5
                findViewById<ImageView>(R.id.ivFrame).setImageResource(R.drawable.icon_car_left)
                choseShow(uriLeftBack, beanLeftBack)
            }

            R.id.rb4 -> {
                imgType = 3
                findViewById<ImageView>(R.id.ivFrame).setImageResource(R.drawable.icon_car_right)
                choseShow(uriRightBack, beanRightBack)
            }
        }
    }

    private val onClickListener = View.OnClickListener { v ->
        when (v!!.id) {
            // Only a side that has a result opens the feedback sheet. A clean verdict (is_clean 1)
            // offers deListClear; any other verdict offers deListNotClear.
            R.id.deView, R.id.rlDiscernError -> {
                when (imgType) {
                    0 -> {
                        if (beanFront != null) {
                            showBottomSheetDialog(beanFront!!.is_clean == 1)
                        }
                    }
                    4 -> {
                        if (beanBack != null) {
                            showBottomSheetDialog(beanBack!!.is_clean == 1)
                        }
                    }
                    3 -> {
                        if (beanRightBack != null) {
                            showBottomSheetDialog(beanRightBack!!.is_clean == 1)
                        }
                    }
                    5 -> {
                        if (beanLeftBack != null) {
                            showBottomSheetDialog(beanLeftBack!!.is_clean == 1)
                        }
                    }
                }
            }
            R.id.ivTakePhoto -> {
                takePicture()
            }
            R.id.tvPunish -> {
                // Collects every analysed side whose verdict is not clean, tagged with its side
                // code, and hands the list as JSON to the Flutter penalty page. Sides with no
                // result are left out, so the list can be empty.
                val mList = ArrayList<BaseLibPhotoItem>()
                if (beanFront != null && beanFront!!.is_clean != 1) {
                    mList.add(BaseLibPhotoItem(uriFront, beanFront!!.score, beanFront!!.is_clean, 0, beanFront!!.clean_percent, beanFront!!.dust_percent, beanFront!!.matter_percent, beanFront!!.insert_id))
                }
                if (beanBack != null && beanBack!!.is_clean != 1) {
                    mList.add(BaseLibPhotoItem(uriBack, beanBack!!.score, beanBack!!.is_clean, 4, beanBack!!.clean_percent, beanBack!!.dust_percent, beanBack!!.matter_percent, beanBack!!.insert_id))
                }
                if (beanLeftBack != null && beanLeftBack!!.is_clean != 1) {
                    mList.add(BaseLibPhotoItem(uriLeftBack, beanLeftBack!!.score, beanLeftBack!!.is_clean, 5, beanLeftBack!!.clean_percent, beanLeftBack!!.dust_percent, beanLeftBack!!.matter_percent, beanLeftBack!!.insert_id))
                }
                if (beanRightBack != null && beanRightBack!!.is_clean != 1) {
                    mList.add(BaseLibPhotoItem(uriRightBack, beanRightBack!!.score, beanRightBack!!.is_clean, 3, beanRightBack!!.clean_percent, beanRightBack!!.dust_percent, beanRightBack!!.matter_percent, beanRightBack!!.insert_id))
                }
                FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyPush, GsonUtils.toJson(mList), false, firstGotoFlutter);//区域惩罚
                finish()
            }
            R.id.ivRetake -> {//重拍：清除对应的图片
                // The bean is kept. Clearing the path is enough for choseShow to return to capture
                // mode, and clearing the reason lets feedback be sent again.
                when (imgType) {
                    0 -> {
                        uriFront = ""
                        dimnessFront = ""
                        choseShow(uriFront, beanFront)
                    }
                    4 -> {
                        uriBack = ""
                        dimnessBack = ""
                        choseShow(uriBack, beanBack)
                    }
                    3 -> {
                        uriRightBack = ""
                        dimnessRightBack = ""
                        choseShow(uriRightBack, beanRightBack)
                    }
                    5 -> {
                        uriLeftBack = ""
                        dimnessLeftBack = ""
                        choseShow(uriLeftBack, beanLeftBack)
                    }
                }
                findViewById<RelativeLayout>(R.id.rlDiscernError).visibility = View.GONE
            }
            R.id.imFinish -> finish()
            R.id.ivOk -> {
                // When opened for one side (initialType != -1), the result goes back to Flutter as
                // "uri;is_clean;score;imgType" and the screen closes. The bean for the current
                // side must be set by then.
                if (initialType != -1) {
                    when (imgType) {
                        0 -> {//前
                            FlutterUtils.share().registerUtils.native2FlutterEvent.sendEvent(uriFront + ";" + beanFront!!.is_clean + ";" + beanFront!!.score + ";" + imgType)
                        }
                        3 -> {//右
                            FlutterUtils.share().registerUtils.native2FlutterEvent.sendEvent(uriRightBack + ";" + beanRightBack!!.is_clean + ";" + beanRightBack!!.score + ";" + imgType)
                        }
                        4 -> {//后
                            FlutterUtils.share().registerUtils.native2FlutterEvent.sendEvent(uriBack + ";" + beanBack!!.is_clean + ";" + beanBack!!.score + ";" + imgType)
                        }
                        5 -> {//左
                            FlutterUtils.share().registerUtils.native2FlutterEvent.sendEvent(uriLeftBack + ";" + beanLeftBack!!.is_clean + ";" + beanLeftBack!!.score + ";" + imgType)
                        }
                    }
                    finish()
                }
                // These resets run even after the finish call above. With initialType -1 they
                // return the screen to capture mode, so another side can be shot.
                findViewById<ImageView>(R.id.ivOk).visibility = View.GONE
                findViewById<ImageView>(R.id.ivTakePhoto).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imFinish).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivRetake).visibility = View.GONE
                findViewById<ImageView>(R.id.ivShowPic).visibility = View.GONE
                findViewById<TextView>(R.id.tvScopeHint).visibility = View.GONE
                findViewById<RadioGroup>(R.id.rgCarClean).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvHint).setTextAppearance(this, R.style.carCleanTvStyle1)
                findViewById<TextView>(R.id.tvHint).setBackgroundColor(0)
                // getLux gives -1 without a sensor, and setHintText treats -1 as enough light.
                setHintText(getLux())
            }
        }
    }

    private fun choseShow(uri: String, bean: AiCleanBean?) {
        //无图片的情况要显示拍照那一边
        if (uri.isEmpty()) {
            findViewById<RelativeLayout>(R.id.rlDiscernError).visibility = View.GONE
            findViewById<ImageView>(R.id.ivShowPic).visibility = View.GONE
            findViewById<ImageView>(R.id.ivRetake).visibility = View.GONE
            findViewById<TextView>(R.id.tvPunish).visibility = View.GONE
            findViewById<ImageView>(R.id.ivOk).visibility = View.GONE
            findViewById<TextView>(R.id.tvScopeHint).visibility = View.GONE
            findViewById<ImageView>(R.id.ivTakePhoto).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imFinish).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvHint).setTextAppearance(this, R.style.carCleanTvStyle1)
            findViewById<TextView>(R.id.tvHint).setBackgroundColor(0)
            setHintText(getLux())
        } else {//有图片的情况就要显示数据
            // Glide is not started, and the result controls are not drawn, once the screen is
            // finishing.
            if (activity.isFinishing) {
                return
            }
            findViewById<ImageView>(R.id.ivShowPic).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvScopeHint).visibility = View.VISIBLE
            Glide.with(this)
                    .load(uri)
                    .into(findViewById(R.id.ivShowPic))
            // bean may still hold the result of an earlier photo of this side, because retake
            // clears only the path.
            if (bean != null) {
                updateUI(bean)
            }
        }
    }

    private fun showBottomSheetDialog(is_clean: Boolean) {
        val bsd = BottomDialog(this)
        // The root is passed only for layout parameters. attachToRoot is false, so the view is
        // added by the dialog's setContentView.
        val layoutView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_sheet_options_picker, findViewById(R.id.root), false)
        val mRvPicker = layoutView.findViewById<RecyclerView>(R.id.rvPicker)
        val tvCancel = layoutView.findViewById<TextView>(com.sellatra.ocr.R.id.tvCancel)
        tvCancel.setOnClickListener { view -> bsd.dismiss() }
        ViewUtils.initRecycleView(mRvPicker, ExamineCarCleanOptionsPickerAdapter(this, if (is_clean) deListClear else deListNotClear,
                object : OnDialogListener {
                    override fun confirm(result: String?) {
                        // Stores the chosen reason for the current side and then sends it. A
                        // non-empty reason later hides the feedback entry in updateUI.
                        when (imgType) {
                            0 -> {
                                dimnessFront = result!!
                            }
                            4 -> {
                                dimnessBack = result!!
                            }
                            3 -> {
                                dimnessRightBack = result!!
                            }
                            5 -> {
                                dimnessLeftBack = result!!
                            }
                        }
                        isAccurate()
                        bsd.dismiss()
                    }
                }), true)
        bsd.setContentView(layoutView)
        // Neither back nor an outside touch closes the sheet, so only tvCancel or choosing a
        // reason dismisses it.
        bsd.setCancelable(false)
        bsd.setCanceledOnTouchOutside(false)
        bsd.show()
    }

    private fun takePicture() {
        // Child 0 of the CameraView is taken to be its PreviewView, and child 0 of that to be its
        // TextureView. COMPATIBLE is the PreviewView mode that renders through a TextureView.
        val previewView = findViewById<CameraView>(R.id.camera)[0] as PreviewView
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // The frame grab is rotated -90 degrees and serves only as an instant preview while the
        // real capture below is saved.
        var bitmap = GlobalUtil.rotateBitmap(((previewView)[0] as TextureView).bitmap!!, -90f)
        findViewById<ImageView>(R.id.ivShowPic).visibility = View.VISIBLE
        val w = bitmap.width
        val h: Int = bitmap.height
        val cw: Int = findViewById<CameraView>(R.id.camera).width

        val ch: Int = findViewById<CameraView>(R.id.camera).height

        // For example w=1000, cw=800 and ch=800 give chh = 800 / 0.8 = 1000; with h=1600 the band
        // starts at y=300.
        var chh = ch / (cw * 1.0 / w)

        // Crops a full-width band, centred vertically, whose height matches the view's aspect
        // ratio, so the still fills the view as the live image did.
        bitmap = Bitmap.createBitmap(bitmap, 0, ((h - chh) / 2).toInt(), w, chh.toInt())
        findViewById<ImageView>(R.id.ivShowPic).setImageBitmap(bitmap)

        // Stays up through upload and analysis. hideDialog is called on their replies and
        // failures, while a failed capture or compression only shows a status message.
        MProgressDialog.showProgress(activity, "AI计算中...", null)
        val fileName = "IMG_" + TimeUtil.getCurrentTime() + ".jpg"
        // Saved in the cache directory under a time-based name, so each capture writes a new file.
        val imgFilePath = FileUtils.getCacheDirPath1() + fileName
        val file = File(imgFilePath)
        // The callbacks run on a new single-thread executor rather than the main thread, which is
        // why the error path posts its message to runOnUiThread.
        findViewById<CameraView>(R.id.camera).takePicture(file, Executors.newSingleThreadExecutor(), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread(object : Runnable {
                        override fun run() {
                            MStatusDialog.getInstance(activity).show("图片保存失败", ContextCompat.getDrawable(activity, R.drawable.ic_toast_nok))
                        }
                    })
                }
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                try {
                    MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, imgFilePath, null)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } // 把文件插入到系统图库
                // The compressed copy, not the raw capture, is uploaded. Its path and Uri are
                // stored for the side that imgType names when compression succeeds.
                ImageUtil.compress(activity, file, object : OnSuccessOrFailListener {
                    override fun success(data: Any) {
                        val fileCompress = data as File
                        val path = fileCompress.absolutePath
                        val uri = Uri.fromFile(fileCompress)
                        when (imgType) {
                            0 -> {
                                uriFront = path
                                uriFrontFile = uri
                            }
                            4 -> {
                                uriBack = path
                                uriBackFile = uri
                            }
                            3 -> {
                                uriRightBack = path
                                uriRightBackFile = uri
                            }
                            5 -> {
                                uriLeftBack = path
                                uriLeftBackFile = uri
                            }
                        }
                        val photoData = PhotoData()
                        photoData.path = path
                        photoDataList.add(photoData)
                        update()
                    }

                    override fun fail(ex: Throwable) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.runOnUiThread(object : Runnable {
                                override fun run() {
                                    MStatusDialog.getInstance(activity).show("图片保存失败", ContextCompat.getDrawable(activity, R.drawable.ic_toast_nok))
                                }
                            })
                        }
                    }
                })
            }
        })
    }

    fun update() {
        // Uploads the whole list. On success, each returned url in turn overwrites the current
        // side's path, so the last item's url is the one that remains.
        HttpTools.uploadFile(photoDataList, object : HttpTools.uploadCallbackListener {
            override fun onSuccess(result: String?) {
                val data: RetData<ArrayList<UploadImgCallbackData>> = Gson().fromJson(result, object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {}.type)
                for (item in data.data) {
                    when (imgType) {
                        0 -> uriFront = item.url
                        4 -> uriBack = item.url
                        3 -> uriRightBack = item.url
                        5 -> uriLeftBack = item.url
                    }
                }
                // Analysis only starts after a successful upload.
                saveImg()
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
                hideDialog()
                MStatusDialog.getInstance(activity).show("图片上传失败", ContextCompat.getDrawable(activity, R.drawable.ic_toast_nok))
            }

            // The side keeps its local path and no analysis is requested, so no new bean is set.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                hideDialog()
                MStatusDialog.getInstance(activity).show("图片上传失败", ContextCompat.getDrawable(activity, R.drawable.ic_toast_nok))
            }

            override fun onFinished() {
            }
        })
    }

    private fun saveImg() {
        var uri = ""
        // By now the side's path holds the uploaded url. That url is sent for analysis together
        // with the side code and carNum.
        when (imgType) {
            0 -> {
                uri = uriFront
            }
            4 -> {
                uri = uriBack
            }
            5 -> {
                uri = uriLeftBack
            }
            3 -> {
                uri = uriRightBack
            }
        }
        // The result comes back in httpCallBackListener with code MSG_AI_CLEAN, or in
        // httpCallBackListenerError.
        HttpQueryUtils.share().queryDustReport.examineAiClean(imgType, uri, carNum, this)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_AI_CLEAN -> {
                // The cast is unchecked. A reply whose data is null changes nothing except hiding
                // the dialog, so the captured preview stays on screen.
                val data: RetData<AiCleanBean> = obj as RetData<AiCleanBean>
                if (data.data != null) {
                    when (imgType) {
                        0 -> {
                            beanFront = data.data
                            // The path is replaced by the picture that the analysis returns. Later
                            // redraws and the Flutter result use that picture.
                            uriFront = beanFront!!.picture
                            choseShow(uriFront, beanFront)
                        }

                        4 -> {
                            beanBack = data.data
                            uriBack = beanBack!!.picture
                            choseShow(uriBack, beanBack)
                        }
                        3 -> {
                            beanRightBack = data.data
                            uriRightBack = beanRightBack!!.picture
                            choseShow(uriRightBack, beanRightBack)
                        }
                        5 -> {
                            beanLeftBack = data.data
                            uriLeftBack = beanLeftBack!!.picture
                            choseShow(uriLeftBack, beanLeftBack)
                        }
                    }
                    // The analysis overlay rlDE shows for 2000 ms before hideDERunnable removes
                    // it. While rlDE is visible, any redraw through updateUI keeps the feedback
                    // entry hidden.
                    findViewById<DiscernError>(R.id.deView).startAnim()
                    findViewById<RelativeLayout>(R.id.rlDE).visibility = View.VISIBLE
                    handler.postDelayed(hideDERunnable, 2000)
                }
            }
            PlatformDefine.MSG_IS_ACCURATE -> {
                MStatusDialog.getInstance(activity).show("反馈成功", ContextCompat.getDrawable(activity, R.drawable.ic_toast_ok))
                // After successful feedback the side is redrawn, and its reason is now non-empty.
                // For example, once dimnessFront holds a reason, updateUI sets rlDiscernError to
                // GONE on the front tab.
                when (imgType) {
                    0 -> {
                        choseShow(uriFront, beanFront)
                    }
                    4 -> {
                        choseShow(uriBack, beanBack)
                    }
                    3 -> {
                        choseShow(uriRightBack, beanRightBack)
                    }
                    5 -> {
                        choseShow(uriLeftBack, beanLeftBack)
                    }
                }
            }
        }
        // Runs for every reply code, including codes not handled above.
        hideDialog()
    }


    override fun handleMsg(msg: Message?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // what is not checked, so a failed feedback request clears the side's photo just as a
        // failed analysis does and returns the side to capture mode. The bean is left in place.
        when (imgType) {
            0 -> {
                dimnessFront = ""
                uriFront = ""
                choseShow(uriFront, beanFront)
            }
            4 -> {
                dimnessBack = ""
                uriBack = ""
                choseShow(uriBack, beanBack)
            }
            3 -> {
                dimnessRightBack = ""
                uriRightBack = ""
                choseShow(uriRightBack, beanRightBack)
            }
            5 -> {
                dimnessLeftBack = ""

                uriLeftBack = ""
                choseShow(uriLeftBack, beanLeftBack)
            }
        }
        hideDialog()
    }

    private val hideDERunnable = Runnable {
        val slideOut: Animation = AnimationUtils.loadAnimation(this, R.anim.dialog_slide_out_right_bottom)
        // The overlay is set GONE before its slide-out starts. The feedback entry is then shown
        // whether or not a reason was already sent.
        findViewById<RelativeLayout>(R.id.rlDE).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlDE).startAnimation(slideOut)
        findViewById<DiscernError>(R.id.deView).stopAnim()
        findViewById<RelativeLayout>(R.id.rlDiscernError).visibility = View.VISIBLE
    }

    /**
     * Picture path for each side; empty means no photo, which puts the side in capture mode. It
     * holds the local compressed file, then the upload url, then the analysed picture.
     */
    private var uriFront = ""
    private var uriBack = ""
    private var uriLeftBack = ""
    private var uriRightBack = ""

    /**
     * Analysis result for each side. is_clean 1 counts as clean, and any other value counts as not
     * clean when the penalty list is built.
     */
    private var beanFront: AiCleanBean? = null
    private var beanBack: AiCleanBean? = null
    private var beanLeftBack: AiCleanBean? = null
    private var beanRightBack: AiCleanBean? = null

    /**
     * Local Uri of each side's last compressed capture, shown on long press. Retake does not clear
     * it.
     */
    private var uriBackFile: Uri? = null
    private var uriFrontFile: Uri? = null
    private var uriLeftBackFile: Uri? = null
    private var uriRightBackFile: Uri? = null


    /**
     * Entries are only ever added, so each upload sends every photo taken on this screen so far.
     */
    private val photoDataList = ArrayList<PhotoData>()
    private fun updateUI(bean: AiCleanBean) {
        // In result mode the shutter and close button stay hidden until ivOk, retake, or a tab
        // without a photo restores them.
        findViewById<ImageView>(R.id.ivTakePhoto).visibility = View.GONE
        findViewById<ImageView>(R.id.imFinish).visibility = View.GONE
        // is_clean 0 and 1 style the hint and the buttons. Any other value only hides the shutter
        // and close button.
        when (bean.is_clean) {
            0 -> {
                findViewById<TextView>(R.id.tvHint).setTextAppearance(this, R.style.carCleanTvStyle2)
                findViewById<TextView>(R.id.tvHint).setBackgroundResource(R.drawable.circular_60fd322c_30)
                // With the tabs showing, tvPunish appears only on a general opening (initialType
                // -1). A preset opening leaves ivOk and tvPunish as they were.
                if (findViewById<RadioGroup>(R.id.rgCarClean).visibility == View.VISIBLE) {
                    if (initialType == -1) {
                        findViewById<TextView>(R.id.tvPunish).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivOk).visibility = View.GONE
                    }
                } else {
                    findViewById<ImageView>(R.id.ivOk).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPunish).visibility = View.GONE
                }
                findViewById<ImageView>(R.id.ivRetake).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<TextView>(R.id.tvHint).setTextAppearance(this, R.style.carCleanTvStyle3)
                findViewById<TextView>(R.id.tvHint).setBackgroundResource(R.drawable.circular_6046d868_30)
                findViewById<ImageView>(R.id.ivOk).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivRetake).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPunish).visibility = View.GONE
                // On a general opening ivOk stays hidden even for a clean side.
                if (initialType == -1) {
                    findViewById<ImageView>(R.id.ivOk).visibility = View.GONE
                }
            }
        }
        // -99 overrides both cases: only retake is offered, with no confirm and no punish.
        if (initialType == -99) {
            findViewById<ImageView>(R.id.ivOk).visibility = View.GONE
            findViewById<ImageView>(R.id.ivRetake).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPunish).visibility = View.GONE
        }

        val hintText = bean.text
        // Each fraction is scaled by 100 and formatted with the pattern 0.00. For example,
        // clean_percent 0.1234 is shown under the first label as 12.34%.
        val scoreText = "\n泥巴${NumberUtil.reserveDecimal(bean.clean_percent * 100, "0.00")}%  灰尘${NumberUtil.reserveDecimal(bean.dust_percent * 100, "0.00")}%  掉漆${NumberUtil.reserveDecimal(bean.matter_percent * 100, "0.00")}%"

        val spannableString = SpannableString(hintText + " " + scoreText)
        // Only bean.text is enlarged 1.25 times. The space and the line of percentages keep their
        // normal size.
        spannableString.setSpan(RelativeSizeSpan(1.25f), 0, hintText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvHint).text = spannableString
        // The feedback entry shows only while the analysis overlay is hidden and no reason has yet
        // been sent for the current side.
        findViewById<RelativeLayout>(R.id.rlDiscernError).visibility = if (findViewById<RelativeLayout>(R.id.rlDE).visibility == View.VISIBLE) View.GONE else (when (imgType) {
            0 -> {
                if (TextUtils.isEmpty(dimnessFront)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            4 -> {
                if (TextUtils.isEmpty(dimnessBack)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            5 -> {
                if (TextUtils.isEmpty(dimnessLeftBack)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            3 -> {
                if (TextUtils.isEmpty(dimnessRightBack)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            else -> {
                View.GONE
            }
        })
    }

    /**
     * Feedback reason chosen for each side. Empty means none has been sent, which keeps the
     * feedback entry available.
     */
    private var dimnessFront = ""
    private var dimnessBack = ""
    private var dimnessLeftBack = ""
    private var dimnessRightBack = ""

    /**
     * lightOkStr is shown above 10 lux or when there is no sensor; lightBadStr, a weak-light
     * warning, is shown at 10 lux or less.
     */
    private val lightOkStr = "请保证车身干净后再拍摄，否则会影响之后的干净检测评分"
    private val lightBadStr = "目前只支持“白天”模式，您当前拍照光线太弱不能使用\n请选择白天或光线佳的时候再使用该功能"

    /**
     * The choices for the feedback sheet. The chosen string is sent to the server unchanged as the
     * reason.
     */
    private val deListNotClear = arrayListOf("掉漆", "旧车", "灰尘不严重", "块状泥巴未识别")
    private val deListClear = arrayListOf("灰尘未识别", "块状泥巴未识别")
    /**
     * Set once the CameraView is bound, whether by setupView or by onResume, so it is never bound
     * twice.
     */
    private var cameraBound = false

    private fun setCheckedStyle(checkedId: Int) {
        val count = findViewById<RadioGroup>(R.id.rgCarClean).childCount
        for (i in 0 until count) {
            val rb = findViewById<RadioGroup>(R.id.rgCarClean).getChildAt(i) as RadioButton
            if (rb.id == checkedId) {
                val drawable = resources.getDrawable(R.drawable.icon_car_photo_bg, null)
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set first or the marker has no size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                rb.setCompoundDrawables(null, null, drawable, null)
            } else {
                // Every other button loses the marker, so only the checked one shows it.
                rb.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    private fun setHintText(llux: Float) {
        // Posted to the UI thread because sensor readings also call it. The text is replaced only
        // when it differs, so repeated readings do not reset it. -1 and values above 10 give
        // lightOkStr; 10.0 or less gives lightBadStr.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                if (llux == -1f) {
                    if (findViewById<TextView>(R.id.tvHint).text != lightOkStr) {
                        findViewById<TextView>(R.id.tvHint).text = lightOkStr
                    }
                } else {
                    if (llux > 10) {
                        if (findViewById<TextView>(R.id.tvHint).text != lightOkStr) {
                            findViewById<TextView>(R.id.tvHint).text = lightOkStr
                        }
                    } else {
                        if (findViewById<TextView>(R.id.tvHint).text != lightBadStr) {
                            findViewById<TextView>(R.id.tvHint).text = lightBadStr
                        }
                    }
                }
            }
        })
    }

    private fun isAccurate() {
        var insertId = ""
        var dimness = ""
        // Requires the current side's bean, because its insert_id identifies the result that the
        // reason is sent for.
        when (imgType) {
            0 -> {
                insertId = beanFront!!.insert_id
                dimness = dimnessFront
            }
            4 -> {
                insertId = beanBack!!.insert_id
                dimness = dimnessBack
            }
            5 -> {
                insertId = beanLeftBack!!.insert_id
                dimness = dimnessLeftBack
            }
            3 -> {
                insertId = beanRightBack!!.insert_id
                dimness = dimnessRightBack
            }
        }
        DialogUtils.showProgressDialog(activity)
        // The reply arrives as MSG_IS_ACCURATE in httpCallBackListener, or in
        // httpCallBackListenerError.
        HttpQueryUtils.share().queryDustReport.isAccurate(insertId, dimness, this)
    }

    companion object {
        /**
         * Statics shared by every instance and kept after the screen closes, until onDestroy
         * resets them. Every per-side branch in this class, the sensor listener included, reads
         * imgType.
         */
        @JvmStatic
        private var firstGotoFlutter = false

        @JvmStatic
        var imgType = 0//类型，前正0，后4，右侧3，左侧5

        @JvmStatic
        private var carNum = ""

        /**
         * startActivity only queues the launch, so when this is called on the main thread the
         * statics set after it are in place before the new screen's onCreate. initialType keeps
         * the preset side, while imgType follows tab changes.
         */
        fun startAction(activity: Context, imgType: Int = 0, carNum: String, firstGotoFlutter: Boolean = false) {
            activity.startActivity(Intent(activity, ExamineCarCleanActivity::class.java))
            this.imgType = imgType
            this.initialType = imgType
            this.firstGotoFlutter = firstGotoFlutter
            this.carNum = carNum
        }

        /**
         * -1 marks a general opening, with the punish flow and no confirm for results. Other
         * values send the side's result to Flutter through ivOk, except -99, which hides ivOk and
         * punish.
         */
        private var initialType = -1
    }

    override fun slideBack(): Boolean {
        return false
    }

    fun start(context: Context) {
        // Guarded because onResume calls this after every accepted permission check.
        if (mHasStarted) {
            return
        }
        mHasStarted = true
        mSensorManager = context.applicationContext.getSystemService(SENSOR_SERVICE) as SensorManager
        // Without a light sensor no listener is created, so getLux stays at -1 and light readings
        // never hide the shutter.
        val sensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        if (sensor != null) {
            mLightSensorListener = LightSensorListener()
            mSensorManager!!.registerListener(mLightSensorListener, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun stop() {
        // There is nothing to undo if start never ran.
        if (!mHasStarted || mSensorManager == null) {
            return
        }
        mHasStarted = false
        mSensorManager!!.unregisterListener(mLightSensorListener)
        mLightSensorListener = null
    }

    private fun getLux(): Float {
        return if (mLightSensorListener != null) mLightSensorListener!!.lux else -1f
    }

    /**
     * Receives readings on the main thread, since no handler is given at registration. It changes
     * the view only for a side with no photo yet, so a shown result is never overwritten.
     */
    private inner class LightSensorListener : SensorEventListener {
        var lux = 0f
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_LIGHT) {
                // For TYPE_LIGHT, values[0] is ambient light in lux. It is stored even when the
                // view is not updated, so getLux is current when capture mode returns.
                lux = event.values[0]
                when (imgType) {
                    0 -> {
                        if (TextUtils.isEmpty(uriFront)) {
                            setVisibility(lux)
                        }
                    }
                    4 -> {
                        if (TextUtils.isEmpty(uriBack)) {
                            setVisibility(lux)
                        }
                    }
                    3 -> {
                        if (TextUtils.isEmpty(uriRightBack)) {
                            setVisibility(lux)
                        }
                    }
                    5 -> {
                        if (TextUtils.isEmpty(uriLeftBack)) {
                            setVisibility(lux)
                        }
                    }
                }
            }
        }

        private fun setVisibility(llux: Float) {
            // Above 10 lux the shutter shows. For example, a reading of 8 lux hides the shutter
            // and switches to the weak-light hint.
            findViewById<ImageView>(R.id.ivTakePhoto).visibility = if (llux > 10) View.VISIBLE else View.GONE
            setHintText(llux)
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }


    private var instance: LightSensorManager? = null
    /**
     * Creates the LightSensorManager on the first call and returns the same one afterwards. It
     * belongs to this activity instance, not to the class.
     */
    fun getInstance(): LightSensorManager {
        if (instance == null) {
            instance = LightSensorManager()
        }
        return instance!!
    }

}
