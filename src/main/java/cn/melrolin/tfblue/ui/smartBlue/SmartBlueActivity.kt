/*
 * Runs a push-to-talk voice assistant screen. Holding the CircleSpread view starts speech
 * recognition and releasing it stops it. Recognizer events arrive as handler messages, and
 * handleMsg turns them into on-screen text. A final recognized phrase goes one of three ways: to
 * the parse request, to sendWeb once a scanned target is set, or to the video patrol list for one
 * fixed phrase. Server replies come back through httpCallBackListener, which fills the home list
 * or appends answers to the conversation list and may speak them. Touch handlers, handler messages
 * and HTTP callbacks all share qaData, isShowTitle and isAgainStart, and the switch from the home
 * view to the conversation view happens at most once.
 */
package cn.melrolin.tfblue.ui.smartBlue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.smartBlue.SmartBlueHomeListAdapter
import cn.melrolin.tfblue.adapter.smartBlue.SmartBlueQAAdapter
import cn.melrolin.tfblue.callback.OnSpreadTouchListener
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.animation.CircleSpread
import cn.melrolin.tfblue.util.SaveFileUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer
import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.auth.PermissionsUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.speaker.Speaker

import java.io.File

class SmartBlueActivity : BaseActivity() {
    companion object {
        /**
         * True only between onCreate and onDestroy; because it lives in the companion, every
         * instance shares this one flag.
         */
        var isExist = false

        fun startAction(activity: Activity) {
            val intent = Intent(activity, SmartBlueActivity::class.java)
            activity.startActivity(intent)
        }
    }


    override fun iBuryingPointData(): IBuryingPointData? {
        return IBuryingPointData(TFBAuthEnum.APSmartBlueActivity)
    }

    override fun slideBack(): Boolean {
        return false
    }

    /**
     * Dispatches recognizer events by msg.what. When isShowTitle is set, cases 4 and 5 and the
     * non-empty branch of case 6 overwrite the last qaData entry, so they rely on case 3 having
     * appended a placeholder first.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            4 -> {//语音识别部分结果
                var content = msg.obj.toString()
                if (isShowTitle) {
                    // hasContent only checks for the closing marker of the raw result text, so any
                    // message without it is treated as silence.
                    if (!hasContent(content)) {//以解析出来的文字为准
                        return
                    }
                    var dealStr = dealString(content)
                    qaData[qaData.size - 1].audio_text = dealStr
                    qaAdapter?.notifyItemChanged(qaData.size - 1)
                } else {
                    if (!hasContent(content)) {
                        findViewById<TextView>(R.id.tvHint).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvContent).text = "您好像没有讲话"
                        findViewById<TextView>(R.id.tvHint).text = "请贴近手机话筒，保证声音清晰"
                        return
                    } else {
                        findViewById<TextView>(R.id.tvHint).visibility = View.GONE
                        var dealStr = dealString(content)
                        findViewById<TextView>(R.id.tvContent).text = dealStr
                    }
                }
            }
            5 -> {//语音识别最终结果
                var content = msg.obj.toString()
                if (isShowTitle) {
                    content = dealString(content)
                    qaData[qaData.size - 1].audio_text = content
                    qaAdapter?.notifyItemChanged(qaData.size - 1)
                } else {
                    content = dealString(content)
                    findViewById<TextView>(R.id.tvContent).text = content
                }
            }
            6 -> {
                // Every case 6 message re-enables start(), whatever its arg2 value.
                isAgainStart = true
                // Only arg2 == 1 is processed further; other values just unlock the next
                // recognition.
                if (msg.arg2 == 1) {
                    findViewById<CircleSpread>(R.id.csView).stopAnim()
                    var content = msg.obj.toString()
                    if (hasContent(content)) {
                        var txt = dealString(content)
                        // The first recognized phrase switches from the home list to the
                        // conversation list; isShowTitle is never reset afterwards, so later
                        // phrases stay in the conversation view.
                        if (!isShowTitle) {
                            findViewById<LinearLayout>(R.id.llHomeList).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rvSmartQA).visibility = View.VISIBLE
                            isShowTitle = true
                        }
                        qaData[qaData.size - 1].audio_text = txt
                        qaAdapter?.notifyItemChanged(qaData.size - 1)
                        // With no scanned target, one exact phrase opens the video patrol list and
                        // any other text goes to parseAudio; once a target is set, every phrase
                        // goes to sendWeb instead.
                        if (TextUtils.isEmpty(target)) {
                            if (txt == "视频巡检") {
                                VideoPatrolListActivity.startAction(this)
                            } else {
                                parseAudio(txt)
                            }
                        } else {
                            sendWeb(txt)
                        }
                    } else {
                        if (isShowTitle) {
                            findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}等待您的指示"
                            qaData[qaData.size - 1].audio_text = "抱歉，未能识别您说的内容"
                            qaAdapter?.notifyItemChanged(qaData.size - 1)
                        } else {
                            // Before the conversation view is shown, a failed attempt drops the
                            // placeholder entries and shows the retry hint in their place.
                            qaData.clear()
                            qaAdapter?.notifyDataSetChanged()
                            findViewById<TextView>(R.id.tvHint).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvContent).text = "抱歉，未能识别您说的内容"
                            findViewById<TextView>(R.id.tvHint).text = "请贴近手机话筒再说一次"
                            return
                        }
                    }
                }
            }
            10 -> {//上报当前语音识别状态
                // Writes the title only when it differs from the waiting text, so repeated status
                // messages cause no redundant updates.
                if (findViewById<TextView>(R.id.tvTitle).text != "${xiaolan()}等待您的指示") {
                    findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}等待您的指示"
                }
            }
            3 -> {
                // Appends an empty placeholder entry that later partial and final results
                // overwrite in place; -99 is passed as given.
                qaData.add(SmartBlueBean("", -99))
                qaAdapter?.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.rvSmartQA).smoothScrollToPosition(qaData.size - 1)
            }
        }
    }

    private val data = ArrayList<SmartBlueBean.Info.HtmlText>()
    private var homeListAdapter: SmartBlueHomeListAdapter? = null

    private val qaData = ArrayList<SmartBlueBean>()
    private var qaAdapter: SmartBlueQAAdapter? = null

    //百度ASR相关
    private var recognizer: MyRecognizer? = null
    /**
     * start() passes this path as the outfile parameter, and parseAudio and sendWeb both upload
     * this same file, so each request sends the recording of the latest session.
     */
    val filePath =
        "${SaveFileUtil.getVoiceSavePath(this)}audio.pcm"
    /**
     * Empty until a scan result arrives in onActivityResult; once set, recognized text goes to
     * sendWeb rather than parseAudio.
     */
    private var target = ""
    private val TO_BAR_CODE = 999

    private var isAgainStart = true//是否可以重新开始识别，防止识别结果还没出来时又再次触发
    private var isShowTitle = false//是否显示视图切换

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_blue)
        isExist = true
        initView()
        setListener()
        initRecognizer()//初始化识别器
        // The refused branch only shows a toast and nothing disables the CircleSpread view, so
        // pressing it still calls start() without the permission.
        PermissionsUtils.request(
            this,
            "需要开启录音功能才能使用小蓝",
            object : PermissionsUtils.PermissionsCallback {
                override fun onAccept() {
                }

                override fun onRefused() {
                    Toast.makeText(
                        this@SmartBlueActivity,
                        "需要开启录音功能才能使用小蓝",
                        Toast.LENGTH_LONG
                    ).show()
                }
            },
            Manifest.permission.RECORD_AUDIO
        )
        // The home list is requested right away, independent of the permission outcome.
        queryData()
    }

    override fun onDestroy() {
        isExist = false
        // Stops speech output and releases the recognizer before the base class tears down.
        Speaker.share().speakerStop()
        recognizer?.release()
        super.onDestroy()
    }

    private fun initView() {
        homeListAdapter = SmartBlueHomeListAdapter(this, data)
        ViewUtils.initRecycleView(
            findViewById<RecyclerView>(R.id.rvSmartHomeList),
            homeListAdapter,
            true
        )

        qaAdapter = SmartBlueQAAdapter(this, qaData)
        ViewUtils.initRecycleView(
            findViewById<RecyclerView>(R.id.rvSmartQA),
            qaAdapter,
            true
        )
        (findViewById<RecyclerView>(R.id.rvSmartQA).layoutManager as LinearLayoutManager).apply {
            stackFromEnd = true
        }//设置从底部开始布局
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvScan).setOnClickListener(onClickListener)
        findViewById<CircleSpread>(R.id.csView).setOnSpreadTouchListener(onSpreadTouchListener)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvScan -> {
                startActivityForResult(
                    Intent(this, BarCodeActivity::class.java).apply {
                        // Opens the scanner in the intent_request_orc mode; its result returns to
                        // onActivityResult under TO_BAR_CODE.
                        putExtra("intent_type", "intent_request_orc")
                    },
                    TO_BAR_CODE
                )
            }
        }
    }

    /**
     * CircleSpread的监听器
     */
    private val onSpreadTouchListener = object : OnSpreadTouchListener {
        // Pressing starts recognition and hides the home list; before the conversation view
        // exists, it also clears the previous prompt and hint.
        override fun down() {
            start()
            this@SmartBlueActivity.findViewById<RecyclerView>(R.id.rvSmartHomeList).visibility = View.GONE
            if (isShowTitle) {
                this@SmartBlueActivity.findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}正在听"
            } else {
                this@SmartBlueActivity.findViewById<RecyclerView>(R.id.rvSmartQA).visibility = View.GONE
                this@SmartBlueActivity.findViewById<TextView>(R.id.tvContent).text = ""
                this@SmartBlueActivity.findViewById<TextView>(R.id.tvHint).text = ""
            }
        }

        override fun up() {
            // Releasing only stops recording; the recognized text still arrives afterwards as
            // handler messages.
            stop()
            if (isShowTitle) {
                this@SmartBlueActivity.findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}正在分析"
            }
        }
    }


    /**
     * 初始化识别器，方便后面进行开始和停止用
     */
    private fun initRecognizer() {
        // 初始化ASR识别
        var listener: IRecogListener =
            MessageStatusRecogListener(handler)
        // Recognizer events are posted to this activity's handler, which is how they reach
        // handleMsg.
        recognizer = MyRecognizer(this, listener)
    }

    /**
     * 获取初始数据
     */
    private fun queryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryRTC.getSmartBlueIndex(this)

    }

    /**
     * 对话部分的请求
     */
    private fun parseAudio(audioText: String) {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryRTC.getSmartBlueParse(
            File("${filePath}"),
            audioText,
            "",
            this
        )
    }

    /**
     * 发送到服务端用于和设备交互
     */
    private fun sendWeb(audioText: String) {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryRTC.getSmartBlueSendWeb(
            File("${filePath}"),
            target,
            audioText,
            this
        )
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        hideDialog()
        // Unchecked cast; both handled message codes read the response body as a SmartBlueBean.
        val bean = obj as RetData<SmartBlueBean>
        when (what) {
            PlatformDefine.MSG_SMART_BLUE_INDEX -> {
                bean.data?.let {
                    // Appends to the home list without clearing it first, so a second index
                    // response would add its entries again.
                    data.addAll(it.info.html_text)
                    homeListAdapter?.notifyDataSetChanged()
                }
            }
            PlatformDefine.MSG_SMART_BLUE_PARSE -> {
                findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}正在说"
                bean.data?.let {
                    qaData.add(it)
                    qaAdapter?.notifyDataSetChanged()
                    findViewById<RecyclerView>(R.id.rvSmartQA).smoothScrollToPosition(qaData.size - 1)
                    // An empty info.text leaves the title at the waiting text; otherwise any
                    // current speech is cut off and audio_text is spoken, with the handler passed
                    // to Speaker.
                    if (TextUtils.isEmpty(it.info.text)){
                        findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}等待您的指示"
                    } else{
                        Speaker.share().speakerStop()
                        Speaker.share().speak(it.audio_text, handler)
                    }

                } ?: kotlin.run {
                    // A reply without data only resets the title and adds no conversation entry.
                    findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}等待您的指示"
                }
            }
        }
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // Errors reset the title and dismiss the progress dialog but leave qaData untouched,
        // including any placeholder.
        findViewById<TextView>(R.id.tvTitle).text = "${xiaolan()}等待您的指示"
        hideDialog()
    }

    /**
     * 开始识别
     */
    private fun start() {
        // 上次识别结果未返回前不允许再次开始
        if (!isAgainStart) {
            ToastUtils.showOnceShort("${xiaolan()}正在识别中，请稍等片刻")
            return
        }
        // Blocks further starts until a case 6 message in handleMsg sets the flag back to true.
        isAgainStart = false
        Speaker.share().speakerStop()//先停止小蓝的语音
        val params = HashMap<String, Any>()
        // These parameters ask the recognizer to keep the audio and write it to filePath for the
        // later upload.
        params["accept-audio-data"] = true
        params["outfile"] = filePath
        // Runs a check over the same parameters, reporting through the handler, before recognition
        // starts.
        AutoCheck(applicationContext, handler, false).checkAsr(params)
        recognizer?.start(params)
    }

    private fun xiaolan(): String {
        return KayoUtils.getString(R.string.xiaolan)
    }

    /**
     * 结束识别
     */
    private fun stop() {
        recognizer?.stop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the scan request sets target and shows tvWeb.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_BAR_CODE) {
            findViewById<TextView>(R.id.tvWeb).visibility = View.VISIBLE
            target = data?.getStringExtra("data")!!
        }
    }


    /**
     * 动态获取所有需要的权限
     */
    private fun initPermission() {
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val toApplyList = ArrayList<String>()
        // Collects just the permissions not yet granted and requests them together under request
        // code 123; when all are granted, no request is made.
        for (perm in permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm)
            }
        }
        val tmpList = arrayOfNulls<String>(toApplyList.size)
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toTypedArray(), 123)
        }
    }

    private fun hasContent(str: String): Boolean {
        return str.contains("”；")
    }

    /**
     * 将原始识别结果解析成只需要显示的部分
     */
    private fun dealString(str: String): String {
        // Takes the text between the opening marker and the first closing marker, skipping the
        // marker's 4 characters. For 识别结果是“你好”；, the opening marker starts at index 2, so the text
        // starts at 6, the closing marker sits at 8, and the result is 你好.
        return if (str.contains("结果是“") && str.contains("”；")) {
            str.substring(str.indexOf("结果是“") + 4, str.indexOf("”；"))
        } else if (str.contains("结果是”") && str.contains("”；")) {
            str.substring(str.indexOf("结果是”") + 4, str.indexOf("”；"))
        } else {
            ""
        }
    }
}
