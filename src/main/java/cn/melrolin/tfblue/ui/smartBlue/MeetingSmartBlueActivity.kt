/*
 * Runs a voice-assistant screen that asks for microphone and related permissions, starts a speech
 * recognizer writing audio to a PCM file, and reacts to the status messages it reports. Recognised
 * text is cut out of each status string by dealString, shown, and uploaded with the recorded audio
 * file through sendWeb; a delayed runnable restores the suggestion list ten seconds later. In
 * parallel, a weather request fills htmlTxt, after which msgRunnable and handleMsg keep re-posting
 * each other every five seconds so that tvMsg alternates between a ready message and the weather
 * text. The suggestion list auto-scrolls and jumps back to the top when its last item is fully
 * visible.
 */
package cn.melrolin.tfblue.ui.smartBlue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.smartBlue.MeetingSmartBlueAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.widget.AutoScrollLayoutManager
import cn.melrolin.tfblue.util.SaveFileUtil
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.smartBlue.WeatherBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

import kotlinx.android.synthetic.main.activity_meeting_smart_blue.*

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * 陪会页
 */
class MeetingSmartBlueActivity : BaseActivity() {

    private lateinit var adapter: MeetingSmartBlueAdapter
    private var recognizer: MyRecognizer? = null
    /**
     * The recognizer writes its audio to this path and sendWeb uploads the file at this path, so
     * recording and upload use the same file.
     */
    private val filePath: String = SaveFileUtil.getVoiceSavePath(this) + "audio.pcm"
    /**
     * Differs from the recognizer codes 2, 4, 5 and 6 handled in handleMsg, so the rotation loop's
     * message is not mistaken for recognizer status.
     */
    private val msgRunnableWhat = 1234
    /**
     * Suggested phrases shown in the auto-scrolling list; there are 16, so the last index is 15.
     */
    private val data:ArrayList<String> = arrayListOf("小蓝你好", "扬尘治理情况", "视频巡检", "PM10情况", "GPS在线率", "疑似超速",
            "已巡检工地", "扬尘超标工地", "工地的数量", "空气质量", "现在天气如何", "车辆超速情况", "交通违法", "车辆数量", "正在巡检的工地", "优良天数")

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun handleMsg(msg: Message?) {
        // With a null obj, s is the text "null", which holds no marker, so hasContent is false and
        // dealString returns an empty string.
        val s = msg?.obj.toString()
        when (msg?.what) {
            // Code 2 calls start() again, so listening resumes.
            2 -> start()

            // Code 4 hides the list and shows text only once the string contains the closing
            // marker.
            4 -> {
                if (hasContent(s)) {
                    rvMeetingList.visibility = View.GONE
                    tvContent.text = dealString(s)
                }
            }

            // Code 5 always overwrites the text, so a string without markers blanks tvContent.
            5 -> {
                tvContent.text = dealString(s)
            }

            6 -> {
                // Only arg2 equal to 1 triggers display and upload.
                when (msg.arg2) {
                    1 -> {
                        if (hasContent(s)) {
                            tvContent.text = dealString(s)
                            sendWeb(dealString(s))
                            // Removing the pending runnable before posting it again restarts the
                            // ten-second countdown, so the list returns ten seconds after the
                            // latest result rather than the first.
                            handler.removeCallbacks(showDefaultRunnable)
                            handler.postDelayed(showDefaultRunnable, 10000)
                        }
                    }
                }
            }

            // Closes the loop with msgRunnable, which sends this code back each time it runs.
            msgRunnableWhat -> handler.postDelayed(msgRunnable, 5000)
        }
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        hideDialog()
        when (what) {
            PlatformDefine.MSG_MEETING_WEATHER -> {
                val castData = obj as RetData<WeatherBean>
                // The rotation only starts from here when all three parts are present; otherwise
                // htmlTxt stays empty.
                if (castData.data != null && castData.data.pm_aqi != null && castData.data.weather != null) {
                    htmlTxt = "今日气温是${castData.data.weather.temperature}°\n${castData.data.weather.weather}，PM10 " +
                            "<font color='#FECB16'>${castData.data.pm_aqi.pm10}</font>"
                    handler.postDelayed(msgRunnable, 5000)
                }
            }
        }
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_smart_blue)
        BaseViewUtils.transparentStatusBar(this)
        initView()
        getWeather()
        initPermission()
        initRecognizer()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 123 matches initPermission. Only RECORD_AUDIO is checked, so listening
        // starts once the microphone is granted even if other permissions are refused.
        if (requestCode == 123 && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recognizer?.release()
    }

    private fun initView() {
        adapter = MeetingSmartBlueAdapter(this, data)
        rvMeetingList.setHasFixedSize(true)
        rvMeetingList.setHasFixedSize(true)
        rvMeetingList.layoutManager = AutoScrollLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvMeetingList.adapter = adapter
        rvMeetingList.overScrollMode = View.OVER_SCROLL_NEVER
        // Starts a smooth scroll toward the end; the idle listener below restarts it from the top.
        rvMeetingList.smoothScrollToPosition(adapter.itemCount)
        rvMeetingList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as AutoScrollLayoutManager
                    val currentVisableItemCount: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount: Int = layoutManager.getItemCount() - 1
                    // Example: with 16 items the last index is 15; when row 15 is fully visible
                    // the list jumps to 0 and scrolls again, looping forever.
                    if (currentVisableItemCount == totalItemCount) {
                        layoutManager.scrollToPosition(0)
                        rvMeetingList.smoothScrollToPosition(adapter.itemCount)
                    }
                }
            }
        })
    }

    private fun getWeather() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryRTC.getWeather(this)
    }

    private fun sendWeb(audioText: String?) {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryRTC.getMeetingSendWeb(File(filePath), audioText, this)
    }

    private fun start() {
        // Does nothing until initRecognizer has created the recognizer.
        if (recognizer == null) {
            return
        }
        val params = HashMap<String?, Any?>()
        // Asks the recognizer to keep the audio and write it to filePath, the file sendWeb later
        // uploads.
        params["accept-audio-data"] = true
        params["outfile"] = filePath
        val myHandler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Message 100 carries the AutoCheck itself; its error message is read while
                // holding that object's lock.
                if (msg.what == 100) {
                    val autoCheck: AutoCheck = msg.obj as AutoCheck
                    synchronized(autoCheck) {
                        autoCheck.obtainErrorMessage()
                    }
                }
            }
        }
        // The same params are checked by AutoCheck before being handed to the recognizer.
        val autoCheck = AutoCheck(applicationContext, myHandler, false)
        autoCheck.checkAsr(params)
        recognizer?.start(params)
    }

    private var htmlTxt: String? = ""
    private val msgRunnable = Runnable {
        // Each run flips the text: the ready message turns into the weather HTML, and anything
        // else turns back into the ready message.
        if (tvMsg.text == "小蓝已准备就绪为您服务") {
            GlobalUtil.setHtmlTxt(tvMsg, htmlTxt!!)
        } else {
            tvMsg.text = "小蓝已准备就绪为您服务"
        }
        handler.sendEmptyMessage(msgRunnableWhat)
    }

    private fun hasContent(str: String): Boolean {
        // Checks only the closing marker, not the opening one that dealString also needs.
        return str.contains("”；")
    }

    private fun dealString(str: String): String {
        var backString = ""
        // Example: for "…结果是“天气”；" the text starts just past the four-character opening marker and
        // ends before the closing marker, giving "天气". The second branch accepts the other quote
        // form, and an empty string is returned when neither matches.
        if (str.contains("""结果是“""") && str.contains("”；")) {
            backString = str.substring(str.indexOf("""结果是“""") + 4, str.indexOf("”；"))
        } else if (str.contains("""结果是”""") && str.contains("”；")) {
            backString = str.substring(str.indexOf("""结果是”""") + 4, str.indexOf("”；"))
        }
        return backString
    }

    private val showDefaultRunnable = Runnable {
        rvMeetingList.visibility = View.VISIBLE
        // Restores the list and prompt that code 4 replaced.
        tvContent.text = "您可以这样问我"
    }

    private fun initPermission() {
        val permissions = arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val toApplyList: MutableList<String> = java.util.ArrayList()
        for (perm in permissions) {
            // Only missing permissions are requested; when all are granted, no result callback
            // comes and initRecognizer's own check starts listening.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm)
                // 进入到这里代表没有权限.
            }
        }
        val tmpList = arrayOfNulls<String>(toApplyList.size)
        if (toApplyList.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toTypedArray(), 123)
        }
    }

    /**
     * 初始化识别器，识别状态通过 handler 回传到 handleMsg
     */
    private fun initRecognizer() {
        val listener = MessageStatusRecogListener(handler)
        recognizer = MyRecognizer(this, listener)
        // Listening starts as soon as the recognizer exists and the microphone is allowed; its
        // status messages arrive in handleMsg.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
            start()
        }
    }

    companion object {
        fun startAction(activity: Activity) {
            activity.startActivity(Intent(activity, MeetingSmartBlueActivity::class.java))
        }
    }
}
