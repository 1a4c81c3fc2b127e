/*
 * Plays a patrol video and lets the user mark each inspection checkpoint as pass or fail, with
 * optional screenshots, then submits all marks in one request. setupView builds the grids, asks
 * the server for checkpoint times and starts the shared FloatingPlayer; the time response fills
 * data, with every item unmarked (check_pass -1). Picking an item seeks the video to its first
 * record and opens the detail pane. Pass or fail either goes straight to markChange or first
 * uploads screenshots. markChange stores one CheckConfigEntity per mark in markList and shows the
 * end result once no item is left at -1, from where updatePatrol sends everything. Playback
 * position lives in time, advanced once a second by timerRunnable on handler, and the static bean
 * must be set before onCreate runs.
 */
package cn.melrolin.tfblue.ui.smartBlue

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.smartBlue.GvMarkShotAdapter
import cn.melrolin.tfblue.adapter.smartBlue.GvVideoPatrolMarkAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity
import cn.melrolin.tfblue.ui.urban.video.model.FloatingPlayer
import cn.melrolin.tfblue.ui.urban.video.utils.VideoDialog
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.SaveFileUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.PatrolResultDialog
import cn.melrolin.tfblue.util.dialog.videoPatrol.FailReasonDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.bean.smartBlue.CheckConfigEntity
import com.sellatra.commonlib.bean.smartBlue.RecordTimeBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.NumberUtil
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog
import com.ksyun.media.player.IMediaPlayer

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_video_patrol_mark.*

import org.xutils.common.Callback

class VideoPatrolMarkActivity : BaseActivity() {

    /**
     * Filled by the ARouter injector from the "intent_data" extra; onCreate prefers it over the
     * static bean.
     */
    @JvmField
    var intentData: BlueSisterData? = null
    var isNowUpdate = false // 更新后是否跳转带派单流程

    /**
     * Assigned in setupView; httpCallBackListener and markChange call it, so they must not run
     * earlier.
     */
    private lateinit var adapter: GvVideoPatrolMarkAdapter
    /**
     * Index into data of the item being marked; uploadImg and markChange write to
     * data[checkedItem], and it stays 0 for the single item added for road and greenbelt types.
     */
    private var checkedItem = 0

    /**
     * Pending mark for the current item, built up by the click handlers and reset to these
     * defaults at the end of markChange.
     */
    private var markId = 0
    /**
     * 1 for pass and 0 for fail, copied into check_pass by markChange.
     */
    private var markCheckPass = 0
    private var markNotReason = ""
    private var markTitle = ""
    /**
     * Gains one entry on every markChange call and is sent as JSON by updatePatrol.
     */
    private val markList = ArrayList<CheckConfigEntity>()
    /**
     * URLs returned by uploadImg for the current item; markChange deep-copies them into the entity
     * before clearing this list.
     */
    private val markImageList = ArrayList<String?>()
    /**
     * Playback position in whole seconds; setTime formats it into the three time labels and both
     * seek bars.
     */
    private var time = 0.0
    /**
     * Stays -1 until the update response parses the server data as an int.
     */
    private var flowId = -1
    /**
     * 1 when rbYes is checked, otherwise 0; sent with updatePatrol.
     */
    private var punished = 0

    /**
     * Checkpoints shown in gvPatrol; check_pass is -1 for unmarked, 1 for pass and 0 for fail.
     */
    private val data: ArrayList<RecordTimeBean.RecordTime> = ArrayList()

    /**
     * True only when no item in data still has check_pass -1; chooses between the end result and
     * the grid.
     */
    private var isAllMark = true

    /**
     * Every click restarts the five-second timer that hides llOption.
     */
    private val onClickListener = View.OnClickListener {
        handler.removeCallbacks(hideOptionRunnable)
        handler.postDelayed(hideOptionRunnable, 5000)
        when (it.id) {
            R.id.ivBack -> {
                setResult(RESULT_OK)
                finish()
            }
            // A tap on the player resumes it if paused and brings the option bar back.
            R.id.rlPlayer -> {
                if (!FloatingPlayer.getInstance().kSYTextureView.isPlaying()) {
                    FloatingPlayer.getInstance().kSYTextureView.start()
                    startTimer()
                }
                if (llOption.visibility == View.GONE) {
                    llOption.visibility = View.VISIBLE
                }
            }
            R.id.tvDescBack -> {
                showGrid()
            }
            // The video and timer pause while the reason dialog is open; cancel resumes both and
            // records nothing.
            R.id.tvDescNot -> {
                markCheckPass = 0
                FloatingPlayer.getInstance().kSYTextureView.pause()
                stopTimer()
                val listener = object : FailReasonDialog.DialogConfirmListener {
                    override fun confirm(reason: String) {
                        markNotReason = reason
                        // Without screenshots the mark is stored at once; otherwise uploadImg
                        // stores it after every image URL has come back.
                        if (dataShot.size == 0) {
                            markChange()
                        } else {
                            uploadImg()
                        }
                    }

                    override fun cancel() {
                        FloatingPlayer.getInstance().kSYTextureView.start()
                        startTimer()
                    }
                }
                FailReasonDialog(this, listener).show()
            }
            R.id.tvDescOk -> {
                markCheckPass = 1
                if (dataShot.size == 0) {
                    markChange()
                } else {
                    uploadImg()
                }
            }
            R.id.tvLastResultBtn -> {
                // A passing result is submitted at once; a failing one, whose button reads the
                // rectify label, first asks whether to upload the rectification now; any other
                // label submits directly.
                if (tvIsOk.text == "合格") {
                    updatePatrol()
                } else if (tvLastResultBtn.text == "巡检整改"){
                    val  onBtnClickListener =object :PatrolResultDialog.OnBtnClickListener{
                        override fun clickLeft() {
                            finish()
                        }

                        override fun clickRight() {
                            // Setting isNowUpdate before the request makes the update response
                            // open the flow detail itself.
                            isNowUpdate  = true
                            updatePatrol()
                            //跳转详情(派单流程)
                            if (-1 != flowId) {
                                FlowDetailActivity.startAction(activity, flowId, "详情")
                            }
                        }

                    }
                    val patrolResultDialog = PatrolResultDialog(
                        this,
                        "上传提示",
                        "请现场督促人员整改\n并上传整改结果",
                        "稍后上传",
                        "立即上传", onBtnClickListener)
                    patrolResultDialog.show()
                } else{
                    updatePatrol()
                }
            }
            else -> {
            }
        }
    }

    private val hideOptionRunnable = Runnable { llOption.visibility = View.GONE }

    /**
     * Shared by both grids; parent tells the checkpoint grid apart from the photo grid.
     */
    private val onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        if (parent == gvPatrol) {
            handler.removeCallbacks(hideOptionRunnable)
            handler.postDelayed(hideOptionRunnable, 5000)
            markId = data[position].id
            markTitle = data[position].name
            checkedItem = position
            // Screenshots belong to one checkpoint, so the list is emptied before showDesc reloads
            // any saved images.
            dataShot.clear()
            adapterShot.notifyDataSetChanged()
            showDesc(position)
            // Keeps the detail pane's seek bar at the main bar's position.
            sbHor1.progress = sbHor.progress

            val list = data[position].record
            if (!SysUtil.isListEmpty(list)) {
                // Record start is in seconds and seekTo takes milliseconds, so a start of 75 seeks
                // to 75000.
                FloatingPlayer.getInstance().kSYTextureView.seekTo(list[0]!!.start * 1000L, true)
                if (list[0]!!.start < sbHor.max) {
                    time = list[0]!!.start.toDouble()
                    startTimer()
                } else {
                    stopTimer()
                    time = 0.0
                    setTime(tvTimer)
                    setTime(tvTimer1)
                    setTime(tvDescTime)
                }
            }
        } else if (parent == gvDescPhoto) {
            // The cell at index dataShot.size takes a new screenshot while fewer than five exist;
            // for example, with three shots, position 3 captures and positions 0 to 2 offer
            // deletion.
            if (dataShot.size < 5 && position == dataShot.size) {
                saveBitmap()
            } else {
                DialogUtils.showDialog(this, "删除图片", "确定要删除该图片",
                        "删除", "取消", object : DialogUtils.DialogOKCancelListener {
                    override fun positive() {
                        dataShot.removeAt(position)
                        adapterShot.notifyDataSetChanged()
                    }

                    override fun negative() {

                    }
                })
            }
        }
    }

    private val onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // setTime moves both bars every tick; skipping changes not made by the user keeps
            // those updates from seeking the player.
            if (!fromUser) return
            // Progress is in seconds, so 30 seeks to 30000 ms and restarts the clock from 30.
            FloatingPlayer.getInstance().kSYTextureView.seekTo(progress * 1000L, true)
            time = progress.toDouble()
            startTimer()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

        }
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        punished = if (checkedId == R.id.rbYes) {
            1
        } else {
            0
        }
    }

    /**
     * After preparation, playback and the clock start only when the first video path is non-empty,
     * and both seek bars get the duration in whole seconds as their max.
     */
    private val onPreparedListener = IMediaPlayer.OnPreparedListener {
        FloatingPlayer.getInstance().kSYTextureView.setVideoScalingMode(0)

        VideoDialog.dismiss()
        val path = bean?.video_file?.get(0)
        if (!TextUtils.isEmpty(path)) {
            FloatingPlayer.getInstance().kSYTextureView.start()
            startTimer()

            val length = FloatingPlayer.getInstance().kSYTextureView.duration.toInt() / 1000
            sbHor.max = length
            sbHor1.max = length
            // Under a minute the label is "00:" plus the seconds; otherwise it is minutes and the
            // remaining seconds.
            val time = if (length < 60) {
                "00:" + NumberUtil.reserveDecimal(length.toDouble(), "00")
            } else {
                NumberUtil.reserveDecimal(length / 60.toDouble(), "00") + ":" +NumberUtil.reserveDecimal(length % 60.toDouble(), "00")
            }
            tvVideoLength.text = time
            tvVideoLength1.text = time
        }
    }

    /**
     * When playback ends, the clock stops and every label and bar goes back to 0.
     */
    private val onCompletionListener = IMediaPlayer.OnCompletionListener {
        stopTimer()
        time = 0.0
        setTime(tvTimer)
        setTime(tvTimer1)
        setTime(tvDescTime)
    }

    // 701: buffering started, 702: buffering ended
    private val onInfoListener = IMediaPlayer.OnInfoListener { _, what, _ ->
        when (what) {
            701 -> {
                VideoDialog.show()
            }
            702 -> {
                VideoDialog.dismiss()
            }
        }
        false
    }

    /**
     * Adds one second per tick and reposts itself every 1000 ms; once time passes sbHor.max it
     * wraps to 0.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            time ++
            if (time > sbHor.max) {
                time = 0.0
                stopTimer()
            }
            handler.postDelayed(this, 1000)
            setTime(tvTimer)
            setTime(tvTimer1)
            setTime(tvDescTime)
        }
    }

    /**
     * The same list object is given to adapterShot, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private val dataShot = ArrayList<PhotoData>()
    private val adapterShot = GvMarkShotAdapter(this, dataShot)

    fun getAdapterShot() = adapterShot

    fun getDataShot() = dataShot

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APVideoPatrolMarkActivity)
    }


    /**
     * Every response path ends by hiding the progress dialog.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_VIDEO_GET_CHECK_TIME2 -> {
                val recordTime = (obj as RetData<RecordTimeBean>).data
                // An empty or missing list leaves data as it is, including the single road or
                // greenbelt item.
                if (recordTime != null && recordTime.record_time.size != 0) {
                    data.clear()
                    adapter.notifyDataSetChanged()

                    for (item in recordTime.record_time) {
                        // Every item starts unmarked, whatever check_pass the server sent.
                        item!!.check_pass = -1
                    }

                    if (!SysUtil.isListEmpty(recordTime.record_time)) {
                        data.addAll(recordTime.record_time.filterNotNull())
                        adapter.notifyDataSetChanged()

                        // Because every item was just set to -1, a non-empty list always ends with
                        // isAllMark false.
                        var allMarked = true
                        for (time in recordTime.record_time) {
                            if (allMarked && time!!.check_pass == -1) {
                                allMarked = false
                            }
                        }
                        isAllMark = allMarked
                    }
                    llOption.visibility = if (SysUtil.isListEmpty(data)) View.GONE else View.VISIBLE
                }
            }

            // The server returns the new flow id as a string; if it does not parse, the exception
            // is caught and the screen stays open.
            PlatformDefine.MSG_VIDEO_PATROL_UPDATE -> {
                val retData = obj as RetData<String>
                if (null != retData.data) {
                    try {

                        flowId = retData.data.toInt()

                        // The cache directory is cleared only after the id has parsed.
                        FileUtils.deleteFile(File(FileUtils.getCacheDirPath1()))

                        ToastUtils.showOnceShort("已完成")
                        setResult(RESULT_OK)

                        // 跳转详情(派单流程)

                        if (isNowUpdate) {
                            FlowDetailActivity.startAction(activity, flowId, "详情")
                        }


                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    /**
     * inject must run first so intentData is set before the fallback to the static bean; with
     * neither present the activity finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        if (null != intentData) {
            bean = intentData
        } else if (null == bean) {
            finish()
        }

        setContentView(R.layout.activity_video_patrol_mark)
    }

    /**
     * The player and clock pause and resume with the activity.
     */
    override fun onPause() {
        super.onPause()
        if (FloatingPlayer.getInstance().kSYTextureView != null) {
            FloatingPlayer.getInstance().kSYTextureView.pause()
            stopTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (FloatingPlayer.getInstance().kSYTextureView != null) {
            FloatingPlayer.getInstance().kSYTextureView.start()
            startTimer()
        }
    }

    /**
     * Releases the shared player singleton when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (FloatingPlayer.getInstance().kSYTextureView != null) {
            FloatingPlayer.getInstance().destroy()
        }
    }


    /**
     * With no video the screen shows an error dialog and returns before building anything.
     */
    override fun setupView() {
        super.setupView()
        if (SysUtil.isListEmpty(bean?.video_file)) {
            DialogUtils.showErrorDialog(activity, "暂时没有视频", "点击确定, 退出此页面") {
                finish()
            }
            return
        }
        BaseViewUtils.transparentStatusBar(activity)
        val rlLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, BaseViewUtils.getActionBarHeight(this))
        rlLayoutParams.setMargins(0, BaseViewUtils.getStatusBarHeight(this), 0, 0)
        findViewById<RelativeLayout>(R.id.rlBar).layoutParams = rlLayoutParams

        adapter = GvVideoPatrolMarkAdapter(this, data)
        gvPatrol.adapter = adapter

        gvDescPhoto.adapter = adapterShot

        // Road and greenbelt types skip the grid: they open the detail pane with one local item at
        // index 0, which checkedItem already points to.
        when (bean?.callee_type) {
            PatrolOptionsDialog.OptionsEnum.PATROL_SITE.optionId -> {
            }
            PatrolOptionsDialog.OptionsEnum.PATROL_ROAD.optionId -> {
                roadGreenbelts("巡检道路", "主要道路冲洗降尘")
                val time = RecordTimeBean.RecordTime()
                time.name = "巡检道路"
                time.desc = "主要道路冲洗降尘"

                data.add(time)
            }
            PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS.optionId -> {
                roadGreenbelts("巡检绿化带", "主要绿化带冲洗降尘")
                val time = RecordTimeBean.RecordTime()
                time.name = "巡检绿化带"
                time.desc = "主要绿化带冲洗降尘"

                data.add(time)
            }
        }

        // Checkpoints arrive later in httpCallBackListener; for road and greenbelt types a
        // non-empty reply replaces the local item.
        getRecordTime()


        initPlayer()

        // Schedules the first automatic hide of the option bar.
        handler.postDelayed(hideOptionRunnable, 5000)
        if (SysUtil.isListEmpty(bean?.video_file)) {
            DialogUtils.showErrorDialog(activity, "暂时没有视频", "点击确定, 退出此页面") {
                finish()
            }
            return
        }

    }

    /**
     * Hiding tvDescBack leaves no way back to the grid for these types.
     */
    private fun roadGreenbelts(name: String, desc: String) {
        llGrid.visibility = View.GONE
        llDesc.visibility = View.VISIBLE
        tvDescBack.visibility = View.GONE
        tvName.text = name
        tvDesc.text = desc
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun setupListener() {
        super.setupListener()
        ivBack.setOnClickListener(onClickListener)
        rlPlayer.setOnClickListener(onClickListener)
        tvDescBack.setOnClickListener(onClickListener)
        tvDescOk.setOnClickListener(onClickListener)
        tvDescNot.setOnClickListener(onClickListener)

        tvLastResultBtn.setOnClickListener(onClickListener)

        gvPatrol.onItemClickListener = onItemClickListener

        gvDescPhoto.onItemClickListener = onItemClickListener

        sbHor.setOnSeekBarChangeListener(onSeekBarChangeListener)
        sbHor1.setOnSeekBarChangeListener(onSeekBarChangeListener)
        rgPunished.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Sends a request only when bean and its id exist, and shows a progress dialog that the
     * response or error callback hides.
     */
    private fun getRecordTime() {
        if (null != bean && null != bean!!.id) {
            DialogUtils.showProgressDialog(activity)
            HttpQueryUtils.share().queryRTC.getRecordTime2(bean!!.id, this)
        }
    }


    /**
     * Unmarked items allow taking and deleting screenshots; marked items show their saved images
     * read-only with the result. dataShot must be empty beforehand because addAll appends.
     */
    private fun showDesc(position: Int) {
        val time = data[position]
        llGrid.visibility = View.GONE
        llDesc.visibility = View.VISIBLE
        tvName.text = time.name
        tvDesc.text = time.desc

        when (time.check_pass) {
            -1 -> {
                descPhotoCanDel()
                llDescMark.visibility = View.VISIBLE
            }
            1 -> {
                dataShot.addAll(time.imgList.filterNotNull())
                descPhotoNotDel()
                adapterShot.notifyDataSetChanged()
                llDescMark.visibility = View.GONE
                tvDescMarkReason.visibility = View.GONE
                tvDescMarkResult.text = "合格"
                tvDescMarkResult.setTextColor(Color.parseColor("#43D364"))
            }
            0 -> {
                dataShot.addAll(time.imgList.filterNotNull())
                descPhotoNotDel()
                adapterShot.notifyDataSetChanged()
                llDescMark.visibility = View.GONE
                tvDescMarkReason.visibility = View.VISIBLE
                tvDescMarkReason.text = "理由为：" + time.reason
                tvDescMarkResult.text = "不合格"
                tvDescMarkResult.setTextColor(Color.parseColor("#FD332D"))
            }
        }
    }

    /**
     * Also hides the end-result panel, which matters after markChange has shown it.
     */
    private fun showGrid() {
        llDescDetail.visibility = View.VISIBLE
        llLastResult.visibility = View.GONE
        llGrid.visibility = View.VISIBLE
        llDesc.visibility = View.GONE
        tvName.text = ""
        tvDesc.text = ""
    }

    private fun descPhotoCanDel() {
        adapterShot.setIsShowDel(true)
        gvDescPhoto.onItemClickListener = onItemClickListener
    }

    /**
     * Removing the click listener stops both capture and deletion for items already marked.
     */
    private fun descPhotoNotDel() {
        adapterShot.setIsShowDel(false)
        gvDescPhoto.onItemClickListener = null
    }

    /**
     * A single failed item makes the overall result fail, lists each failed item with its reason
     * and shows the punishment choice; removeAllViews stops rows piling up when the result is
     * shown again.
     */
    private fun showEndResult() {
        llGrid.visibility = View.GONE
        llDesc.visibility = View.VISIBLE
        llDescDetail.visibility = View.GONE

        llLastResult.visibility = View.VISIBLE

        llNotReason.removeAllViews()

        var not = false
        for (time in data) {
            if (time.check_pass == 0) {
                not = true
                addNotReason(time.name, time.reason)
            }
        }

        if (not) {
            tvLastResultBtn.text = "巡检整改"
            llIsPunished.visibility = View.VISIBLE
            rlIsOk.setBackgroundResource(R.drawable.circular_10f70d38_5)
            tvIsOk.text = "不合格"
            tvIsOk.setTextColor(Color.parseColor("#F81438"))
            tvIsOk.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@VideoPatrolMarkActivity, R.drawable.icon_mark_result_not), null, null, null)
        } else {
            tvLastResultBtn.text = "确认"
            llIsPunished.visibility = View.GONE
            rlIsOk.setBackgroundResource(R.drawable.circular_1032db7c_5)
            tvIsOk.text = "合格"
            tvIsOk.setTextColor(Color.parseColor("#32DB7C"))
            tvIsOk.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@VideoPatrolMarkActivity, R.drawable.icon_mark_result_ok), null, null, null)
        }
    }

    /**
     * Adds two white 13sp rows, the item name and then its reason, each with 10dp top padding.
     */
    private fun addNotReason(itemName: String, reason: String) {
        val tvItemName = TextView(this)
        tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvItemName.setTextColor(Color.WHITE)
        tvItemName.setPadding(0, dp2px(10f), 0, 0)
        tvItemName.text = "不合格项：" + itemName
        llNotReason.addView(tvItemName)

        val tvReason = TextView(this)
        tvReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvReason.setTextColor(Color.WHITE)
        tvReason.setPadding(0, dp2px(10f), 0, 0)
        tvReason.text = "不合格项：" + itemName
        tvReason.text = "理      由：" + reason
        llNotReason.addView(tvReason)
    }

    /**
     * The file name comes from the current time, and the saved path is the folder string followed
     * by that name.
     */
    private fun saveBitmap() {
        val filename = "IMG_" + TimeUtil.getCurrentTime() + ".jpg"
        val bitmap = FloatingPlayer.getInstance().kSYTextureView.screenShot
        val folder = SaveFileUtil.getVideoPatrolMarkSaveFilePath()

        if (FileUtils.saveBitmap(bitmap, folder, filename)) {
            val data = PhotoData()
            data.path = folder + filename
            dataShot.add(data)

            descPhotoCanDel()
            adapterShot.notifyDataSetChanged()
        } else {
            ToastUtils.showOnceLong(activity, "图片保存失败, 请重试")
        }
    }

    /**
     * Errors from init and the screen-on flag are ignored; listeners are attached before
     * prepareAsync so the prepared callback reaches this activity.
     */
    private fun initPlayer() {
        VideoDialog.show()
        try {
            FloatingPlayer.getInstance().init(this)
        } catch (ignored: Exception) {

        }
        try {
            FloatingPlayer.getInstance().kSYTextureView.setScreenOnWhilePlaying(true)
        } catch (ignored: Exception) {

        }
        rlPlayer.addView(FloatingPlayer.getInstance().kSYTextureView)

        FloatingPlayer.getInstance().kSYTextureView.setOnPreparedListener(onPreparedListener)
        FloatingPlayer.getInstance().kSYTextureView.setOnCompletionListener(onCompletionListener)
        FloatingPlayer.getInstance().kSYTextureView.setOnInfoListener(onInfoListener)
        FloatingPlayer.getInstance().kSYTextureView.setVolume(1.0f, 1.0f)
        FloatingPlayer.getInstance().kSYTextureView.setBufferTimeMax(2.0f)
        FloatingPlayer.getInstance().kSYTextureView.setBufferSize(15)

        try {
            val size = bean?.video_file?.size ?: 0
            if (size > 0) {
                var path = bean!!.video_file[0]
                // relative paths are resolved against the file host
                if (!path.contains("http") && !path.contains("rtm")) {
                    path = KayoUtils.getHostFile() + path
                }
                FloatingPlayer.getInstance().kSYTextureView.setDataSource(path)
            }
            FloatingPlayer.getInstance().kSYTextureView.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun stopTimer() {
        handler.removeCallbacks(timerRunnable)
    }

    /**
     * Removing any pending tick first keeps at most one tick chain queued; the first tick comes
     * one second later.
     */
    fun startTimer() {
        timerRunnable?.let { handler.removeCallbacks(it) }
        handler.postDelayed(timerRunnable, 1000)
    }

    /**
     * Example: time 75 gives 75 / 60 = 1 and 75 % 60 = 15, so the label reads "01:15"; both seek
     * bars are set to 75, which the seek listener ignores because the change is not from the user.
     */
    private fun setTime(tv: TextView) {
        val text = if (time < 60) ("00:" + NumberUtil.reserveDecimal(this.time, "00")) else (NumberUtil.reserveDecimal(time.toInt() / 60, "00") + ":" + NumberUtil.reserveDecimal(time.toInt() % 60, "00"))
        tv.text = text
        sbHor.progress = time.toInt()
        sbHor1.progress = time.toInt()
    }

    /**
     * Local shots are added to the item's imgList so showDesc can show them again later, then all
     * of them are uploaded together.
     */
    fun uploadImg() {
        data[checkedItem].imgList.addAll(dataShot)

        // This counter lives outside the callback, so it keeps adding up across onSuccess calls;
        // markChange runs only when it equals the number of shots.
        var uploadedCount = 0
        val size = dataShot.size

        DialogUtils.showProgressDialog(activity, "图片上传中")
        HttpTools.uploadFile(dataShot, object : HttpTools.uploadCallbackListener {
            override fun onSuccess(result: String) {
                val ret = Gson().fromJson<RetData<ArrayList<UploadImgCallbackData>>>(result, object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {

                }.type)
                for (datum in ret.data) {
                    uploadedCount++
                    markImageList.add(datum.url)
                }
                if (uploadedCount == size) {
                    hideDialog()
                    markChange()
                }
            }

            // On failure only a toast is shown and no mark is stored, so the user can try again.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ToastUtils.showOnceLong(activity, "上传失败, 请重试")
                hideDialog()
            }

            override fun onCancelled(cex: Callback.CancelledException) {

            }

            override fun onFinished() {

            }
        })
    }

    /**
     * Sends bean id, punished and every stored mark as JSON; the reply is handled under
     * MSG_VIDEO_PATROL_UPDATE.
     */
    fun updatePatrol() {
        if (null != bean && null != bean?.id) {
            DialogUtils.showProgressDialog(activity)
            HttpQueryUtils.share().queryRTC.updatePatrol(bean!!.id, punished, Gson().toJson(markList), this)
        }
    }


    /**
     * Example: with three items and the first two marked, marking the third leaves none at -1, so
     * the end result appears; with an item still unmarked, the grid returns.
     */
    fun markChange() {
        data[checkedItem].check_pass = markCheckPass
        data[checkedItem].reason = markNotReason
        // The URL list is deep-copied because markImageList is cleared below.
        markList.add(CheckConfigEntity(markId, markTitle, GlobalUtil.depCopy(markImageList), markCheckPass,
                markNotReason))

        var allMarked = true
        for (time in data) {
            if (allMarked && time.check_pass == -1) {
                allMarked = false
            }
        }


        isAllMark = allMarked

        FloatingPlayer.getInstance().kSYTextureView.start()

        if (isAllMark) {
            showEndResult()
        } else {
            showGrid()
        }

        adapter.notifyDataSetChanged()
        markId = 0
        markTitle = ""
        markImageList.clear()
        markCheckPass = 0
        markNotReason = ""

        startTimer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            0 -> {
                setResult(RESULT_OK)
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun handleMsg(msg: Message) {

    }

    companion object {

        /**
         * Request code used when this screen is started for a result.
         */
        const val MARK = 9
        /**
         * Static, so it outlives each screen; the launch call sets it and onCreate reads it when
         * no intent extra is present.
         */
        private var bean: BlueSisterData? = null

        fun startActionForResult(activity: Activity, bean: BlueSisterData) {
            // The bean is assigned after the launch call, ahead of onCreate in the new activity.
            IntentUtil.startActionForResult(activity, VideoPatrolMarkActivity::class.java, MARK)
            VideoPatrolMarkActivity.bean = bean
        }
    }
}
