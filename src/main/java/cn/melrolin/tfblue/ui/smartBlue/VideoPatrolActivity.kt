/*
 * Runs a live video patrol: the camera view streams over RTMP while the user works through a list
 * of check items from the server, and each item's viewing intervals are recorded against an
 * on-screen timer. On creation it may first offer to upload a leftover local recording. Otherwise
 * checkStart asks the server for a session id, connect builds the RTMP address from it, and the
 * sender's onConnected callback starts the camera, the timer and the check-item request. showDesc
 * opens a time record for the chosen item and showGrid closes or discards it, with entityList
 * holding these records. If the stream drops or publishing fails, isUploadFlv makes finishPatrol
 * offer to upload the local recording, whose file name is the session id.
 */
package cn.melrolin.tfblue.ui.smartBlue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.smartBlue.GvCheckItemAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.old.LocationDataLite
import com.sellatra.commonlib.bean.smartBlue.RecordTime
import com.sellatra.commonlib.bean.videoPolling.CheckItem
import com.sellatra.commonlib.bean.videoPolling.CheckItemSub
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.ActivityCollector
import com.sellatra.commonlib.util.AndroidVersion
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.map.LocationUtil
import com.sellatra.commonlib.util.net_monitor.NetStateReceiver
import com.sellatra.commonlib.util.speaker.Speaker
import com.sellatra.commonlib.widget.sopcast_sdk.camera.CameraListener
import com.sellatra.commonlib.widget.sopcast_sdk.configuration.CameraConfiguration
import com.sellatra.commonlib.widget.sopcast_sdk.configuration.VideoConfiguration
import com.sellatra.commonlib.widget.sopcast_sdk.entity.Watermark
import com.sellatra.commonlib.widget.sopcast_sdk.stream.sender.rtmp.RtmpSender
import com.sellatra.commonlib.widget.sopcast_sdk.ui.CameraLivingView
import com.sellatra.commonlib.widget.sopcast_sdk.ui.MultiToggleImageButton
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil
import com.sellatra.commonlib.widget.sopcast_sdk.utils.RtmpFlvPacker
import com.sellatra.commonlib.widget.sopcast_sdk.utils.SopCastLog

import java.io.File

import kotlinx.android.synthetic.main.activity_video_patrol.*

import org.xutils.common.Callback
import org.xutils.common.util.KeyValue
import org.xutils.http.RequestParams
import org.xutils.http.body.MultipartBody
import org.xutils.x

open class VideoPatrolActivity : BaseActivity() {

    companion object {

        /**
         * Held in the companion, so every instance shares it and it outlives the activity;
         * checkStart and getCheckItem both send it.
         */
        internal var departmentId = 0

        internal var instanceId = 0

        /**
         * The ids are stored after startActivity, but the new activity's onCreate runs later on
         * the main thread, so checkStart still sees the new values.
         */
        fun startAction(activity: Activity, instanceId: Int, departmentId: Int) {
            activity.startActivity(Intent(activity, VideoPatrolActivity::class.java))
            Companion.instanceId = instanceId
            Companion.departmentId = departmentId
        }
    }

    /**
     * Attached to the camera view in initLiveView; connect gives it its address and opens the
     * connection.
     */
    private var sender: RtmpSender? = null

    /**
     * Given chatId as its file name once the server replies, so the local recording is the
     * "$chatId.flv" that finishPatrol deletes or uploads.
     */
    private var packer: RtmpFlvPacker? = null

    private var videoConfiguration: VideoConfiguration? = null

    /**
     * Bitrate now applied. It starts at maxBps on connect and is then moved by onNetGood and
     * onNetBad, only when the camera view accepts the change.
     */
    private var currentBps = 0

    private var adapter: GvCheckItemAdapter? = null

    /**
     * The item whose description is showing; showGrid and tvHangUp1 use its id to find its open
     * record in entityList.
     */
    private var checkItem: CheckItem? = null

    /**
     * Session id from the server, empty until MSG_GET_RTC_CHECK_START succeeds; upLoadFlv's
     * onFinished uses that emptiness to tell a startup upload from an end-of-patrol upload.
     */
    private var chatId = ""

    /**
     * Shared with the grid adapter, so it is cleared and refilled in place and then the adapter is
     * notified.
     */
    private val data = arrayListOf<CheckItem>()

    /**
     * Set when the stream disconnects or publishing fails; finishPatrol then offers an upload
     * instead of deleting the local file.
     */
    private var isUploadFlv = false

    /**
     * Null until the first accepted location fix, in which case checkStart sends -1 for both
     * coordinates and an empty address.
     */
    private var locationData: LocationDataLite? = null

    /**
     * Read once at construction; connect adds a trailing "/" at most once and then appends the
     * stream id.
     */
    private var urlText = getTextUrl()

    /**
     * One RecordTime per visited check item, each holding start and end seconds of every visit;
     * the last record of an entry is the one still open. Its size against data.size tells whether
     * every item has been visited.
     */
    private val entityList = ArrayList<RecordTime>()

    private val onStateChangeListener =
        MultiToggleImageButton.OnStateChangeListener { view, state ->
            handler.removeCallbacks(hideOptionRunnable)
            // Every handler here removes and reposts hideOptionRunnable, so the option bar hides
            // 5000 ms after the last interaction rather than after the first.
            handler.postDelayed(hideOptionRunnable, 5000)
            when (view.id) {
                R.id.mtibCamera -> clvView.switchCamera()
                R.id.mtibFlashlight -> clvView.switchTorch()
            }
        }

    private val onClickListener = View.OnClickListener { view ->
        handler.removeCallbacks(hideOptionRunnable)
        handler.postDelayed(hideOptionRunnable, 5000)
        when (view.id) {
            R.id.clickView -> llOption.visibility = View.VISIBLE
            R.id.tvBack -> showGrid(false)
            R.id.tvFinish -> showGrid(true)
            // tvHangUp1 is only visible while a description shows, so the visit that showDesc just
            // opened is dropped before ending and is not counted.
            R.id.tvHangUp1 -> {
                for (time in entityList) {
                    if (checkItem != null && time.id == checkItem!!.id) {
                        // The last record is the one showDesc added, still with end 0.
                        val record: RecordTime.Record = time.record[time.record.size - 1]!!
                        time.record.remove(record)
                        if (time.record.size == 0) {
                            // Removing the entry and breaking right away stops the loop, so the
                            // list is not iterated again after it changes.
                            entityList.remove(time)
                        }
                        break
                    }
                }
                finishPatrol()
            }
            R.id.tvHangUp2 -> finishPatrol()
            else -> {
            }
        }
    }

    private val onItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            handler.removeCallbacks(hideOptionRunnable)
            handler.postDelayed(hideOptionRunnable, 5000)
            showDesc(position)
        }

    private val cameraOpenListener = object : CameraListener {
        override fun onOpenSuccess() {}

        override fun onOpenFail(error: Int) {}

        override fun onCameraChange() {}
    }

    private val livingStartListener = object : CameraLivingView.LivingStartListener {
        override fun startSuccess() {}

        // Any error while starting the live view stops it and closes the activity.
        override fun startError(error: Int) {
            clvView.stop()
            finish()
        }
    }

    private val hideOptionRunnable = Runnable { llOption.visibility = View.GONE }

    private val senderListener = object : RtmpSender.OnSenderListener {
        override fun onConnecting() {}

        // The camera, the timer and the item request start only once the RTMP connection is up, so
        // timer seconds count from the start of the stream.
        override fun onConnected() {
            hideDialog()
            clvView.start()
            timer.start()
            currentBps = videoConfiguration!!.maxBps
            getCheckItem()
            handler.postDelayed(hideOptionRunnable, 5000)
        }

        override fun onDisConnected() {
            Speaker.share().speakerStop()
            Speaker.share().speak("网络断开，请完成巡检后上传巡检视频")
            // Marks the patrol as needing a manual upload of the local recording.
            isUploadFlv = true
        }

        override fun onPublishFail() {
            isUploadFlv = true
        }

        // Raises the rate by 50 only while the result stays within maxBps; for example, with
        // currentBps 980 and maxBps 1000, 1030 is refused and the rate stays 980.
        override fun onNetGood() {
            var bps = currentBps + 50
            if (bps <= videoConfiguration!!.maxBps) {
                bps = currentBps + 50
                if (clvView.setVideoBps(bps)) {
                    currentBps = bps
                }
            }
        }

        // Lowers the rate in steps of 100, twice the step used to raise it, and leaves it alone
        // once the next step would fall below minBps.
        override fun onNetBad() {
            var bps = currentBps - 100
            if (bps >= videoConfiguration!!.minBps) {
                bps = currentBps - 100
                if (clvView.setVideoBps(bps)) {
                    currentBps = bps
                }
            }
        }
    }

    override fun iBuryingPointData() = IBuryingPointData(TFBAuthEnum.APVideoPatrolActivity)

    /**
     * Returns early, with no dialog changes, once the activity is no longer in ActivityCollector's
     * list.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (!ActivityCollector.share().activities.contains(activity)) {
            return
        }
        when (what) {
            PlatformDefine.MSG_GET_RTC_CHECK_START -> {
                val retData = (obj as RetData<String>)
                // An empty session id means no session: the server message, or a fallback text, is
                // shown and dismissing the dialog closes the activity.
                if (TextUtils.isEmpty(retData.data)) {
                    val hintMsg = when {
                        retData.msg == null -> "连接服务器失败, 请稍后重试"
                        else -> retData.msg
                    }
                    DialogUtils.showErrorDialog(this, "错误提示", hintMsg) { finish() }
                } else {
                    chatId = retData.data
                    // Naming the recording after the session id makes the later upload's id match
                    // the server session.
                    packer?.setFileName(chatId)
                    handler.postDelayed({ connect() }, 500)
                }
            }
            PlatformDefine.MSG_VIDEO_POLLING_CHECK_ITEM -> {
                val retData = (obj as RetData<ArrayList<CheckItem>>)
                if (retData.data != null) {
                    data.clear()
                    data.addAll(retData.data)
                    adapter?.notifyDataSetChanged()
                    val size = data.size
                    var str = "此次巡检主要检查以下事项："
                    // Builds the spoken list; for items A and B the text reads "...1、A；2、B；。"
                    // followed by the closing prompt.
                    for (i in 0 until size) {
                        str += (i + 1).toString() + "、" + data[i].title + "；"
                    }
                    str += "。请选择任意检查项开始进行巡检。"
                    Speaker.share().speak(str)
                }
            }
            else -> {
            }
        }
        // Runs for every message type, so any progress dialog is dismissed even when the reply
        // carries no data.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        if (!ActivityCollector.share().activities.contains(activity)) {
            return
        }
        hideDialog()
    }

    override fun handleMsg(msg: Message) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initLiveView sets up the sender before any server reply can reach connect, since replies
        // arrive through callbacks after onCreate returns.
        setContentView(R.layout.activity_video_patrol)
        initView()
        setListener()
        initLiveView()
        initLocation()
    }

    override fun onResume() {
        super.onResume()
        clvView.resume()
    }

    override fun onPause() {
        super.onPause()
        clvView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        clvView.stop()
        clvView.release()
    }

    override fun slideBack() = false

    private fun initView() {
        BaseViewUtils.transparentStatusBar(this)
        // Sets the music stream to its maximum volume with no flags, so no volume UI is shown.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
        adapter = GvCheckItemAdapter(this, data)
        gvPatrol.adapter = adapter
        // Only the first name returned by FileUtil is offered for upload; if there is none, or no
        // permission, a new patrol starts at once.
        if (FileUtil.hasPermission()) {
            val fileNameList = FileUtil.getFileNameList()
            val fileName = if (fileNameList.size == 0) "" else fileNameList[0]
            if (!TextUtils.isEmpty(fileName)) {
                DialogUtils.showDialog(
                    activity,
                    true,
                    "是否立刻上传视频",
                    "发现上次巡检视频未上传，是否立刻上传视频",
                    "立即上传",
                    "暂不上传",
                    object : DialogUtils.DialogOKCancelListener {
                        override fun positive() {
                            if (NetStateReceiver.isNetworkAvailable()) {
                                // The stored length key is the file name without ".flv", which is
                                // the same key that isUpdateNow and upLoadFlv write under.
                                val lengthKey = fileName.replace(".flv", "")
                                // Falls back to 0 when no length was stored for this file.
                                val length = SharedUtils.getValue(lengthKey, 0) as Int
                                upLoadFlv(fileName, length)
                            } else {
                                ToastUtils.showOnceLong(activity, "当前没有网络，请网络恢复后重试")
                            }
                        }

                        override fun negative() {
                            ToastUtils.showOnceShort("您有巡检视频未上传，请到已巡检中进行上传！")
                            // Declining still starts a new patrol; the old file stays on disk.
                            checkStart()
                        }
                    })
            } else {
                checkStart()
            }
        } else {
            checkStart()
        }
    }

    private fun setListener() {
        mtibCamera.setOnStateChangeListener(onStateChangeListener)
        mtibFlashlight.setOnStateChangeListener(onStateChangeListener)
        clickView.setOnClickListener(onClickListener)
        tvBack.setOnClickListener(onClickListener)
        tvHangUp1.setOnClickListener(onClickListener)
        tvHangUp2.setOnClickListener(onClickListener)
        tvFinish.setOnClickListener(onClickListener)
        gvPatrol.onItemClickListener = onItemClickListener
        clvView.setCameraOpenListener(cameraOpenListener)
        clvView.setLivingStartListener(livingStartListener)
    }

    private fun initLiveView() {
        SopCastLog.isOpen(true)
        clvView.init()
        // Portrait, back camera, 360x640 video; the packer and sender are given the same size and
        // audio parameters so all three agree.
        val cameraConfiguration = CameraConfiguration.Builder().apply {
            setOrientation(CameraConfiguration.Orientation.PORTRAIT)
            setFacing(CameraConfiguration.Facing.BACK)
        }.build()
        clvView.setCameraConfiguration(cameraConfiguration)
        videoConfiguration = VideoConfiguration.Builder().apply {
            setSize(360, 640)
            setBps(102, 1024)
        }.build()
        clvView.setVideoConfiguration(videoConfiguration)
        val watermarkBitmap = BitmapFactory.decodeResource(resources, R.mipmap.watermark)
        val watermark = Watermark(watermarkBitmap, 78, 32, 4, 8, 8)
        clvView.setWatermark(watermark)
        packer = RtmpFlvPacker()
        packer!!.initAudioParams(44100, 16, false)
        packer!!.initVideoParams(360, 640, 15)
        clvView.setPacker(packer)
        sender = RtmpSender()
        sender!!.setVideoParams(360, 640)
        sender!!.setAudioParams(44100, 16, false)
        sender!!.setSenderListener(senderListener)
        clvView.setSender(sender)
    }

    internal fun checkStart() {
        Speaker.share().speakerStop()
        Speaker.share().speak("正在与视频巡检服务器建立连接")
        var lat = -1.0
        var lng = -1.0
        var address = ""
        if (locationData != null) {
            lat = locationData!!.lat
            lng = locationData!!.lng
            address = locationData!!.address
        }
        DialogUtils.showProgressDialog(this, "正在与视频巡检服务器建立连接")
        // The reply comes back to httpCallBackListener as MSG_GET_RTC_CHECK_START, which sets
        // chatId and schedules connect.
        HttpQueryUtils.share().queryRTC
            .rtcCheckStart("", "$instanceId", "$departmentId", 1, lat, lng, address, "", this)
    }

    private fun connect() {
        if (!urlText.endsWith("/")) {
            urlText += "/"
        }
        // The address is the host, a single "/", and the session id; when
        // KayoUtils.isTestRtmpUUID() is true, the fixed id "10000" replaces chatId.
        val address = urlText + if (KayoUtils.isTestRtmpUUID()) "10000" else chatId
        sender?.setAddress(address)
        DialogUtils.showProgressDialog(this)
        sender?.connect()
    }

    private fun getCheckItem() {
        DialogUtils.showProgressDialog(this)
        // The item list comes back as MSG_VIDEO_POLLING_CHECK_ITEM, which fills data and reads the
        // items aloud.
        HttpQueryUtils.share().queryRTC.getCheckItem(departmentId, instanceId, this)
    }

    private fun initLocation() {
        // locationUtil is inherited; it is assigned here and started below.
        locationUtil = LocationUtil(this, object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bDLocation: BDLocation?) {
                // Only GPS, offline, network and cached fix types are accepted; anything else just
                // hides the progress dialog and keeps the previous locationData.
                if (null == bDLocation
                    || (bDLocation.locType != BDLocation.TypeGpsLocation
                            && bDLocation.locType != BDLocation.TypeOffLineLocation
                            && bDLocation.locType != BDLocation.TypeNetWorkLocation
                            && bDLocation.locType != BDLocation.TypeCacheLocation)
                ) {
                    DialogUtils.hideProgressDialog(activity)
                    return
                }
                var address = bDLocation.addrStr
                if (!SysUtil.isStrEmpty(address)) {
                    // Strips the country name from the address text.
                    address = address.replace("中国", "")
                }
                locationData = LocationDataLite()
                locationData!!.lat = bDLocation.latitude
                locationData!!.lng = bDLocation.longitude
                locationData!!.address =
                    if (SysUtil.isStrEmpty(address)) "(" + bDLocation.latitude + "," + bDLocation.longitude + ")" else address
                DialogUtils.hideProgressDialog(activity)
            }
        })
        locationUtil.start()
    }

    private fun getTextUrl(): String {
        return KayoUtils.getHostRtmp()
    }

    /**
     * Returns to the item grid. With isFinish true, the open visit is closed at the current timer
     * second and its item is marked checked; with false, the visit is dropped.
     */
    private fun showGrid(isFinish: Boolean) {
        tvBack.visibility = View.GONE
        tvTitle.visibility = View.VISIBLE
        val layoutParams1: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_END)
        timer.layoutParams = layoutParams1
        tvHangUp1.visibility = View.GONE
        llGrid.visibility = View.VISIBLE
        llDesc.visibility = View.GONE
        tvName.text = ""
        tvDesc.text = ""
        Speaker.share().speakerStop()
        Speaker.share().speak("请选择检查项")
        for (time in entityList) {
            if (checkItem != null && time.id == checkItem!!.id) {
                val record: RecordTime.Record = time.record[time.record.size - 1]!!
                if (!isFinish) {
                    time.record.remove(record)
                    if (time.record.size == 0) {
                        entityList.remove(time)
                    }
                } else {
                    val endTime = getTime(timer.text.toString())
                    record.end = endTime
                    checkItem!!.isChecked = true
                    adapter?.notifyDataSetChanged()
                }
                break
            }
        }
        // Zero entries shows the prompt, all items visited shows the completion text, and
        // otherwise the remaining count is shown; for example, 5 items with 2 visited gives 3.
        val size = entityList.size
        if (size == 0) {
            tvTitle.text = "请选择你要检查的项"
        } else if (size == data.size) {
            tvTitle.text = "恭喜你，已经全部检查完啦"
        } else {
            val desc = "你还有<font color='#1E6FF4'>" + (data.size - entityList.size) + "项</font>需要检查"
            tvTitle.text =
                if (AndroidVersion.hasNougat()) Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(desc)
        }
    }

    private fun showDesc(position: Int) {
        // position comes straight from the grid click, so it indexes the same list the adapter
        // shows.
        checkItem = data[position]
        tvBack.visibility = View.VISIBLE
        tvTitle.visibility = View.GONE
        val layoutParams1: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT)
        timer.layoutParams = layoutParams1
        tvHangUp1.visibility = View.VISIBLE
        llGrid.visibility = View.GONE
        llDesc.visibility = View.VISIBLE
        val title = checkItem!!.title
        val desc = checkItem!!.desc
        tvName.text = title
        tvDesc.text = desc
        Speaker.share().speakerStop()
        Speaker.share().speak("$title，需要注意如下事项：$desc")
        // An already checked item gets a new time record on its existing entry
        if (checkItem!!.isChecked) {
            for (time in entityList) {
                if (checkItem != null && time.id == checkItem!!.id) {
                    val startTime = getTime(timer.text.toString())
                    time.record.add(RecordTime.Record(startTime, 0))
                    break
                }
            }
            return
        }
        // First visit of an item: a new entry with one record, starting at the current timer
        // second with end 0 until showGrid closes it.
        val records = arrayListOf<RecordTime.Record?>()
        val startTime = getTime(timer.text.toString())
        records.add(RecordTime.Record(startTime, 0))
        entityList.add(RecordTime(checkItem!!.id, checkItem!!.title, records, arrayListOf<CheckItemSub?>()))
    }

    /**
     * Turns the timer text "mm:ss" into seconds; for example, "02:05" becomes 2*60+5 = 125. The
     * text needs at least two numeric fields separated by ":", otherwise toInt or the index
     * throws.
     */
    private fun getTime(timeStr: String): Int {
        val split = timeStr.split(":")
        val minute = split[0].toInt()
        val second = split[1].toInt()
        return minute * 60 + second
    }

    private fun finishPatrol() {
        Speaker.share().speakerStop()
        Speaker.share().speak("您现在正在终止巡检")
        // An item counts as soon as it has any record, whether or not the user confirmed it with
        // tvFinish.
        val isOK = data.size == entityList.size
        val content =
            if (isOK) "所有项目已经巡检完成" else "您本次巡检的项目还未检查完，现在退出会导致此次巡检不合格，确认现在退出本次巡检？"
        Speaker.share().speakerStop()
        Speaker.share().speak(content)
        DialogUtils.showDialog(activity, true, "终止巡检提示", content, "终止", "取消",
            object : DialogUtils.DialogOKCancelListener {
                override fun positive() {
                    clvView.stop()
                    clvView.release()
                    // The progress dialog only appears when at least one visit was recorded.
                    if (entityList.size != 0) DialogUtils.showProgressDialog(this@VideoPatrolActivity)
                    // After a dropped stream the user is asked to upload; otherwise the local
                    // recording is deleted and the activity closes.
                    if (isUploadFlv) {
                        isUpdateNow()
                        Speaker.share().speakerStop()
                        Speaker.share().speak("需要上传本次巡检视频")
                    } else {
                        Speaker.share().speakerStop()
                        Speaker.share()
                            .speak("巡检到此结束，谢谢您的配合，祝您工作愉快，再见")
                        FileUtil.deleteFile("$chatId.flv")
                        finish()
                    }
                    if (!isOK) {
                        // An incomplete patrol is reported to the server under chatId whichever
                        // branch ran above.
                        HttpQueryUtils.share().queryRTC.rtcCheckUnfinished(chatId, this@VideoPatrolActivity)
                    }
                }

                override fun negative() {
                    Speaker.share().speakerStop()
                }
            }
        )
    }

    /**
     * Stops the stream and closes the activity after the farewell prompt, without the confirmation
     * dialog that finishPatrol shows.
     */
    override fun endCall() {
        clvView.stop()
        Speaker.share().speakerStop()
        Speaker.share()
            .speak("巡检到此结束，谢谢您的配合，祝您工作愉快，再见!")
        finish()
    }

    /**
     * Posts a multipart form with the id (the file name without ".flv"), the length in timer
     * seconds, and the file from the TFBlue/video folder on external storage.
     */
    internal fun upLoadFlv(fileName: String, length: Int) {
        DialogUtils.showProgressDialog(activity, "上传中...")
        val url = KayoUtils.getHostTFBlue() + "/city/file/saveTFblue"
        val path = Environment.getExternalStorageDirectory().toString() + "/TFBlue/video/" + fileName
        val id = fileName.replace(".flv", "")
        val params = arrayListOf<KeyValue>()
        params.add(KeyValue("id", id))
        params.add(KeyValue("length", length))
        params.add(KeyValue("video", File(path)))
        val uploadEntity = MultipartBody(params, "UTF-8")
        val postParams = RequestParams(url)
        postParams.requestBody = uploadEntity
        // Captured by the callback: onSuccess sets it and onFinished reads it to decide whether to
        // delete the file or keep it for later.
        var uploaded = false
        x.http().post(postParams, object : Callback.CacheCallback<String> {
            override fun onSuccess(result: String) {
                uploaded = true
            }

            // Returning false means no cached result is used in place of the network reply.
            override fun onCache(result: String): Boolean {
                return false
            }

            override fun onCancelled(cex: Callback.CancelledException) {}

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                Log.e("视频巡检视频上传error", ex.toString())
            }

            // Runs after both success and error. The local file and its stored length are dropped
            // only after a successful upload; otherwise the length is kept so the file can be
            // offered again. With an empty chatId this upload came from the startup prompt, so a
            // new patrol starts; otherwise the activity closes.
            override fun onFinished() {
                if (uploaded) {
                    FileUtil.deleteFile(fileName)
                    SharedUtils.removeKey(id)
                } else {
                    SharedUtils.setValue(id, length)
                }
                DialogUtils.hideProgressDialog(activity)
                if (TextUtils.isEmpty(chatId)) {
                    checkStart()
                } else {
                    finish()
                }
            }
        })
    }

    private fun isUpdateNow() {
        val timeStr = timer.text.toString()
        // The length is read from the timer when the dialog opens, so it covers the whole patrol
        // up to this point.
        val length = getTime(timeStr)
        DialogUtils.showDialog(
            this,
            true,
            "是否立刻上传视频",
            "巡检过程中网络连接断开，需上传本次巡检视频",
            "立刻上传",
            "稍后上传",
            object : DialogUtils.DialogOKCancelListener {
                override fun positive() {
                    if (NetStateReceiver.isNetworkAvailable()) {
                        upLoadFlv("$chatId.flv", length)
                    } else {
                        ToastUtils.showOnceLong(activity, "当前没有网络，请网络恢复后重试")
                    }
                }

                override fun negative() {
                    // Stores the length under chatId, the same key that initView derives from
                    // "$chatId.flv" when it offers this file on the next start.
                    SharedUtils.setValue(chatId, length)
                    finish()
                }
            })
    }

    /**
     * The back key is consumed, so a patrol can only end through the hang-up buttons or endCall.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }
}
