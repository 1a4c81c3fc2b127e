/*
 * Builds a data-driven form inside a single activity: it fetches a FormBean for the current area,
 * flow and node, then draws one row per item into llRoot according to the item's numeric type.
 * Every input writes its value back into that item's submit field. The row views are kept by key
 * so that choices in select fields can show, hide or reset other rows. The submit button runs a
 * fixed chain: validate visible fields, upload photos, upload videos, then post all groups of
 * bean.list with the user's details. The companion fields set by startAction, plus the ids ARouter
 * injects, pick which form is loaded; onDestroy sends resultData back through PluginShared and
 * resets those fields.
 */
package cn.melrolin.tfblue.ui.homepage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.GvFlowFormAdapter
import cn.melrolin.tfblue.ui.aTrashOld.RecorderVideoActivity
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.time.TimeStartEndPopupWindow
import cn.melrolin.tfblue_home.ui.home.HomeMainFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hw.videoprocessor.VideoProcessor
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.FormBean
import com.sellatra.commonlib.bean.homepage.FormBean.DataList
import com.sellatra.commonlib.bean.homepage.FormIndexBean
import com.sellatra.commonlib.bean.old.LocationData
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ThreadManager
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.auth.PermissionsUtils
import com.sellatra.commonlib.util.files.OpenFileUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector
import com.sellatra.commonlib.widget.SelectValuePopupWindow
import com.sellatra.commonlib.widget.dialog.DialogSheet
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil
import com.sellatra.commonlib.widget.wx.WxLocationActivity
import com.mylhyl.circledialog.CircleDialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

import org.xutils.common.Callback

/**
 * 表单
 */
class FlowFormActivity : BaseActivity() {

    /**
     * Request codes for the camera, album, location and video screens, matched against requestCode
     * in onActivityResult; TAKE_PHOTO serves both the camera and the album selector.
     */
    private val TAKE_PHOTO = 1
    private var TO_SELECT = 0
    private val TO_LOCATION = 2
    private val CAMERA_SHOOT = 3
    val CAMERA_SHOOT2 = 19

    /**
     * Filled from the local user record in initView and sent unchanged with every submitForm
     * request.
     */
    private var positionId = 0
    private var departmentId = 0
    /**
     * Read once when the activity object is built; the same area id is used for loading and for
     * submitting the form.
     */
    private val areaId = SharedUtils.getUserAreaId().toInt()

    /**
     * Assigned only when a MSG_FLOW_GET_FORM response carries data, and read by updateUI, dynamic
     * selects, confirm and submitForm, so those must run after that response.
     */
    private lateinit var bean: FormBean

    private var areaName = ""
    private var departmentName = ""
    private var positionName = ""
    private var userName = ""

    /**
     * Rebuilt from bean.list on each submitForm call, one generic map per group.
     */
    private var submitForm = ArrayList<Any>()
    /**
     * keyMap holds item key to chosen option id and feeds type "3" parameters of dynamic selects;
     * idMap holds option name to id across all selects, so an option name seen twice keeps the id
     * put last.
     */
    private val keyMap = HashMap<String, String>()
    private val idMap = HashMap<String, String>()

    /**
     * The range starts as today and is overwritten by each confirmed pick in initPickDate, so the
     * picker reopens on the previous choice.
     */
    private var startTime = TimeUtils.getTodayStart()
    private var endTime = TimeUtils.getTodayEnd()

    /**
     * The three photo lists are parallel: index i is the i-th photo field in layout order,
     * appended together by addPhoto and found again through the grid's tag_first; indexPhoto is
     * the field last tapped.
     */
    var indexPhoto = 0
    val photoDataList = ArrayList<ArrayList<PhotoData>>()
    val adapterList = ArrayList<GvFlowFormAdapter>()
    val itemList = ArrayList<DataList.Items>()

    /**
     * Parallel per video field in layout order; a slot in videoDataList holding an empty string
     * means that field has no video, and indexVideo names the field whose camera icon was tapped
     * last.
     */
    val videoRlShowList = ArrayList<RelativeLayout>() // 隐藏显示蒙版集合
    var indexVideo = 0 // 当前选中视频View
    val videoDataList = ArrayList<String>()
    private val videoItemList = ArrayList<DataList.Items>()

    /**
     * Passed to the Flutter result in onDestroy; it stays "ok" unless the back arrow clears it.
     */
    private var resultData = "ok"

    /**
     * flutter flow模块接收字段
     */
    @JvmField
    var flutterFlowId = -1

    /**
     * Filled by ARouter.inject in onCreate; a value of -1 keeps the companion id set by
     * startAction, as decided in getForm.
     */
    @JvmField
    var flutterNodeId = -1

    /**
     * An empty value keeps the companion titleText in initView.
     */
    @JvmField
    var flutterTitleText = ""

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APFlowFormActivity)
    }

    /**
     * inject must come before initView and getForm because both read the injected flutter fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_flow_form)
        initView()
        setListener()
        getForm()
    }

    /**
     * ctrlLayoutMap holds one row view per rendered item key and is read by confirm, ctrlLayout
     * and selectDeal; clearMap holds every item from the form, rendered or not, so selectDeal can
     * blank dependent values.
     */
    private val ctrlLayoutMap = HashMap<String, LinearLayout>()
    private val clearMap = HashMap<String, DataList.Items>()
    private val importantSiteNodeId = 54

    /**
     * Copies the user's area, department, position and name from taskDB; submitForm sends them
     * with the form.
     */
    private fun initView() {
        if (!TextUtils.isEmpty(flutterTitleText)) {
            titleText = flutterTitleText
        }
        findViewById<TextView>(R.id.tvTitle).text = titleText
        // For the node equal to importantSiteNodeId the back arrow is removed, and a successful
        // submit also opens FlowDetailActivity.
        if (importantSiteNodeId == nodeId) {
            findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        }
        val taskUserInfo = taskDB.userInfoTable.userInfo
        areaName = taskUserInfo.area_name
        departmentId = taskUserInfo.department_id
        departmentName = taskUserInfo.department_name
        positionId = taskUserInfo.position_id
        positionName = taskUserInfo.position_name
        userName = taskUserInfo.name
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvBtn).setOnClickListener(onClickListener)
    }

    /**
     * The reply comes back through httpCallBackListener as MSG_FLOW_GET_FORM, and the progress
     * dialog shown here is closed there or in httpCallBackListenerError.
     */
    private fun getForm() {
        DialogUtils.showProgressDialog(activity)

        if (-1 != flutterFlowId) mainId = flutterFlowId
        if (-1 != flutterNodeId) nodeId = flutterNodeId

        HttpQueryUtils.share().queryDustReport.getForm(areaId, mainId, nodeId, this)
    }

    /**
     * hideDialog runs after every message, including ones not matched here, so each request
     * started with a progress dialog gets it closed.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_FLOW_GET_FORM -> {
                // When data is null nothing is drawn and bean stays unassigned.
                val data = obj as RetData<FormBean>
                if (data.data != null) {
                    bean = data.data!!
                    updateUI()
                }
            }

            PlatformDefine.MSG_FLOW_SUBMIT_FORM -> {
                // After a successful submit the caller receives RESULT_OK; finishing then triggers
                // onDestroy, which reports resultData to Flutter.
                if (importantSiteNodeId == nodeId) {
                    FlowDetailActivity.startAction(activity, mainId, titleText)
                }
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Options for a dynamic select: each name goes into idMap so selectDeal can map the
            // chosen name back to its id, and the popup edits the tvSelect and itemSelect saved
            // when the field was tapped.
            PlatformDefine.MSG_FLOW_INDEX -> {
                val data = obj as RetData<ArrayList<FormIndexBean>>
                if (data.data != null) {
                    val list = ArrayList<SelectValuePopupWindow.OptionEntity>()
                    data.data!!.forEach {
                        idMap[it.name] = it.id
                        list.add(SelectValuePopupWindow.OptionEntity(it.id, it.name))
                    }
                    SelectValuePopupWindow.show(activity, itemSelect.name, list, listOf(tvSelect.text.toString()),
                        false, object : CommonConfirmCancelListener {
                            // Each confirmed entry passes through selectDeal, so with several
                            // entries the last one decides the text and submit value.
                            override fun confirm(value: Any?) {
                                (value as ArrayList<SelectValuePopupWindow.OptionEntity>).forEach {
                                    selectDeal(it.name)
                                }
                            }

                            override fun cancel() {

                            }
                        })
                }
            }

        }
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    /**
     * Clears llRoot, then adds a subtitle per group followed by its items in order; an item whose
     * type matches no branch gets no row and no ctrlLayoutMap entry.
     */
    private fun updateUI() {
        val llRoot = findViewById<LinearLayout>(R.id.llRoot)
        llRoot.removeAllViews()
        bean.list.forEach {
            addSubtitle(llRoot, it.name)
            for (i in 0 until it.items.size) {
                val items = it.items[i]
                clearMap[items.key] = items
                when (items.type) {
                    1 -> {//单行文本输入框
                        addInputSingleRow(llRoot, items)
                    }

                    2 -> {//多行文本输入框
                        addInputMultiRow(llRoot, items)
                    }

                    // Types 3 and 4 share the select row; addSelect chooses a date range or a
                    // popup from item.type at tap time.
                    3, 4 -> {//选择时间/选择框
                        addSelect(llRoot, items)
                    }

                    5 -> {//上传照片
                        addPhoto(llRoot, items)
                    }

                    10 -> {
                        addAuth(llRoot, items)
                    }

                    14 -> {
                        //录像
                        addVideo(llRoot, items)
                    }

                    15 -> {//选择地址
                        addAddress(llRoot, items)
                    }

                    16 -> {//时间选择
                        addTime(llRoot, items)
                    }

                    101 -> {//短文本
                        addShortText(llRoot, items)
                    }

                    102 -> {//长文本
                        addLongText(llRoot, items)
                    }

                    103 -> {//图片显示
                        addShowPhoto(llRoot, items)
                    }
                }
            }
        }
    }

    private fun addSubtitle(layout: LinearLayout, title: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_subtitle, layout, false) as LinearLayout
        view.findViewById<TextView>(R.id.tvTitle).text = title
        layout.addView(view)
    }

    /**
     * Titles of required items go through GlobalUtil.getRequireValue before being set as HTML; the
     * edit text starts from item.submit and its TextWatcher copies every change back into
     * item.submit, which is what confirm checks and submitForm sends.
     */
    private fun addInputSingleRow(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_single_row, layout, false) as LinearLayout
        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(view.findViewById<TextView>(R.id.tvTitle), title)
        val editText = view.findViewById<EditText>(R.id.etContent)
        if (item.submit.isNotEmpty()) {
            editText.setText(item.submit)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                item.submit = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        ctrlLayoutMap[item.key] = view
        // show.self equal to 1 makes the row visible at first; ctrlLayout may change this later,
        // and confirm skips rows that are not visible.
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE

        layout.addView(view)
    }

    /**
     * Same flow as the single-row input with a multi-line layout: prefill from submit, and write
     * every edit back into item.submit.
     */
    private fun addInputMultiRow(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_input_multi_row, layout, false) as LinearLayout
        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(view.findViewById<TextView>(R.id.tvTitle), title)
        val editText = view.findViewById<EditText>(R.id.etContent)
        if (item.submit.isNotEmpty()) {
            editText.setText(item.submit)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                item.submit = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE
        layout.addView(view)
    }

    /**
     * tvSelect and itemSelect point at the select field last tapped and are read later by
     * selectDeal, ctrlLayout, initPickDate and the MSG_FLOW_INDEX handler; tvAddress and
     * itemAddress do the same for address fields.
     */
    private lateinit var tvSelect: TextView
    private lateinit var itemSelect: DataList.Items
    private lateinit var itemAddress: DataList.Items
    private lateinit var tvAddress: TextView
    private fun addSelect(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_select, layout, false) as LinearLayout
        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(view.findViewById<TextView>(R.id.tvTitle), title)
        val tvValue = view.findViewById<TextView>(R.id.tvValue)
        tvValue.text = "请选择"

        // Shows the name of the option whose id equals the saved submit; an empty submit is
        // skipped, so the row keeps its placeholder.
        if (item.type == 4 || item.type == 10) {
            for (i in 0 until item.value.size) {
                val value = item.value[i]
                if (item.submit == value.id && !SysUtil.isStrEmpty(item.submit)) {
                    tvValue.text = value.name
                }
            }
        }

        // The tag carries the item key so that selectDeal stores the chosen id in keyMap under
        // this field.
        tvValue.tag = item.key
        tvValue.setOnClickListener {
            if (!KayoUtils.isFirstClick()) {
                return@setOnClickListener
            }

            tvSelect = tvValue
            itemSelect = item
            when (item.type) {
                3 -> {//选择时间
                    initPickDate(item)
                }

                4, 10 -> {//选择框
                    // Source 0 takes the options from item.value; any other source is sent as the
                    // index to getFlowIndex together with parameters built from item.value.
                    when (item.source) {
                        0 -> {//静态
                            val list = ArrayList<SelectValuePopupWindow.OptionEntity>()
                            item.value.forEach {
                                list.add(SelectValuePopupWindow.OptionEntity(it.id, it.name))
                                idMap[it.name] = it.id
                            }
                            SelectValuePopupWindow.show(activity, item.name, list, listOf(tvSelect.text.toString()),
                                false, object : CommonConfirmCancelListener {
                                    override fun confirm(value: Any?) {
                                        (value as ArrayList<SelectValuePopupWindow.OptionEntity>).forEach {
                                            selectDeal(it.name)
                                        }
                                    }

                                    override fun cancel() {
                                    }
                                })
                        }
                        else -> {//动态
                            // Each value entry adds one request parameter: type "1" uses its value
                            // as is, "2" looks its value up in bean.extra, and "3" uses the id
                            // chosen earlier in the field keyed by its value. For example an entry
                            // with name p, type "3" and value k, with keyMap[k] equal to 7, gives
                            // p=7; if k has no choice yet, a toast is shown and no request is
                            // sent.
                            val paramsObj = HashMap<String, Any>()
                            item.value.forEach {
                                when (it.type) {
                                    "1" -> {
                                        paramsObj[it.name] = it.value
                                    }
                                    "2" -> {
                                        if (bean.extra.containsKey(it.value)) {
                                            paramsObj[it.name] = bean.extra[it.value]!!
                                        }
                                    }
                                    "3" -> {
                                        if (keyMap.containsKey(it.value)) {
                                            paramsObj[it.name] = keyMap.get(it.value)!!
                                        } else {
                                            ToastUtils.showOnceShort("请按从上到下顺序选填")
                                            return@setOnClickListener
                                        }
                                    }
                                }
                            }
                            // The option list arrives as response MSG_FLOW_INDEX, which shows the popup for
                            // the tvSelect and itemSelect recorded just above.
                            getFlowIndex(item.source, paramsObj)
                        }
                    }
                }
            }
        }

        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE
        layout.addView(view)
    }

    /**
     * The grid's tag_first is this field's index in the photo lists, taken as adapterList.size
     * before the appends, so the third photo field gets 2; tag_second is the image source mode
     * read by onItemClickListener.
     */
    private fun addPhoto(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_update_photo, layout, false) as LinearLayout
        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(view.findViewById<TextView>(R.id.tvTitle), title)

        val gvFlowFormAdapter: GvFlowFormAdapter
        val gvPhoto = view.findViewById<GridView>(R.id.gvPhoto)
        val photoList = ArrayList<PhotoData>()
        gvFlowFormAdapter = GvFlowFormAdapter(this, photoList)
        gvPhoto.setTag(R.id.tag_first, adapterList.size)
        // With no value entries the mode is "3", which offers both camera and album; otherwise the
        // first entry's type decides.
        if (item.value.isEmpty()) {
            gvPhoto.setTag(R.id.tag_second, "3")
        } else {
            gvPhoto.setTag(R.id.tag_second, item.value[0].type)
        }
        gvPhoto.adapter = gvFlowFormAdapter
        gvPhoto.onItemClickListener = onItemClickListener

        photoDataList.add(photoList)
        adapterList.add(gvFlowFormAdapter)

        itemList.add(item)

        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE
        layout.addView(view)
    }

    /**
     * Options come from item.value, and the name of the option matching submit is shown. On
     * confirm the first selected entry sets the text and item.submit directly, without selectDeal,
     * so keyMap, visibility rules and clearing stay untouched.
     */
    private fun addAuth(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_auth, layout, false) as LinearLayout
        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(view.findViewById<TextView>(R.id.tvTitle), title)
        val tvValue = view.findViewById<TextView>(R.id.tvValue)
        val list = ArrayList<SelectValuePopupWindow.OptionEntity>()
        for (i in 0 until item.value.size) {
            val value = item.value[i]
            list.add(SelectValuePopupWindow.OptionEntity(value.id, value.name))

            if (item.submit == value.id) {
                tvValue.text = value.name
            }
        }
        tvValue.setOnClickListener {
            SelectValuePopupWindow.show(activity, item.name, list, listOf(tvValue.text.toString()), false,
                object : CommonConfirmCancelListener {
                    override fun confirm(value: Any?) {
                        (value as ArrayList<SelectValuePopupWindow.OptionEntity>).let {
                            tvValue.text = it[0].name
                            item.submit = it[0].id
                        }
                    }

                    override fun cancel() {

                    }

                })
        }
        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE
        layout.addView(view)
    }

    /**
     * All three icons are tagged with this field's index in the video lists, taken as
     * videoItemList.size before the append; the matte view is made visible once a video is set and
     * hidden again on delete.
     */
    private fun addVideo(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_video, layout, false) as LinearLayout
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        videoRlShowList.add(view.findViewById(R.id.rlVideoMatte))

        val ivCameraShoot = view.findViewById<ImageView>(R.id.ivCameraShoot)
        val ivImg = view.findViewById<ImageView>(R.id.ivImg)
        val ivDel = view.findViewById<ImageView>(R.id.ivDel)

        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(tvTitle, title)

        ivCameraShoot.tag = videoItemList.size
        ivImg.tag = videoItemList.size
        ivDel.tag = videoItemList.size

        // Saves the field index in indexVideo, then offers recording through RecorderVideoActivity
        // (CAMERA_SHOOT) or picking from the system video library (CAMERA_SHOOT2) once storage
        // permission is granted; if permission is refused, nothing happens.
        ivCameraShoot.setOnClickListener {
            if (!KayoUtils.isFirstClick()) {
                return@setOnClickListener
            }
            indexVideo = it.tag as Int
            CircleDialog.Builder().setTitle("选择视频获取方式方式")
                .setTitleColor(Color.parseColor("#333333"))
                .setPositive("录制视频") {
                    IntentUtils.startActivityFroResult(activity, RecorderVideoActivity::class.java, CAMERA_SHOOT, null, null)
                    true
                }
                .setNegative("上传视频文件") {
                    PermissionsUtils.request(activity, "上传视频文件，需要读写存储权限",
                        object : PermissionsUtils.PermissionsCallback {
                            override fun onAccept() {
                                // 从系统视频库选择文件
                                val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                                startActivityForResult(intent, CAMERA_SHOOT2)
                            }

                            override fun onRefused() {
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    true
                }
                .configPositive {
                    it?.textColor = KayoUtils.getColor(R.color.colorAccent)
                    it?.styleText = Typeface.BOLD
                }.configNegative {
                    it?.textColor = KayoUtils.getColor(R.color.colorAccent)
                    it?.styleText = Typeface.BOLD
                }
                .show(activity.supportFragmentManager)
        }
        // Opens the stored video only when the slot exists and its path names a file that is on
        // disk.
        ivImg.setOnClickListener {
            if (!KayoUtils.isFirstClick()) {
                return@setOnClickListener
            }
            val index = it.tag as Int
            if (index < videoDataList.size) {
                val file = File(videoDataList[index])
                if (file.exists()) {
                    OpenFileUtils.openFile(activity, file)
                }
            }
        }
        // Deleting blanks the slot instead of removing it, which keeps every index matching its
        // field; the file itself stays on disk.
        ivDel.setOnClickListener {
            if (!KayoUtils.isFirstClick()) {
                return@setOnClickListener
            }
            DialogUtils.showDialog(this, "删除视频", "确定要删除该视频", "删除", "取消",
                object : CommonConfirmCancelListener {
                    override fun confirm(value: Any?) {
                        val index = it.tag as Int
                        videoDataList[index] = ""
                        videoRlShowList[index].visibility = View.GONE
                    }

                    override fun cancel() {
                    }
                })
        }
        // Each video field starts with an empty slot, which confirm and updateVideo read as no
        // video.
        videoDataList.add("")

        videoItemList.add(item)
        ctrlLayoutMap.put(item.key, view)
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE
        layout.addView(view)
    }

    private fun addAddress(layout: LinearLayout, item: DataList.Items) {
        // onActivityResult writes the chosen location into itemAddress. A tap on an address field
        // makes it the current one.
        itemAddress = item
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_address, layout, false) as LinearLayout
        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(view.findViewById<TextView>(R.id.tvTitle), title)
        // A tap records this row's text view and item, then opens WxLocationActivity; the
        // TO_LOCATION result writes the text as the address and submit as longitude, latitude and
        // address joined with commas.
        view.findViewById<TextView>(R.id.tvAddress).setOnClickListener {
            if (!KayoUtils.isFirstClick()) {
                return@setOnClickListener
            }

            tvAddress = it as TextView
            itemAddress = item
            startActivityForResult(Intent(this, WxLocationActivity::class.java), TO_LOCATION)
        }

        ctrlLayoutMap.put(item.key, view)
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE
        layout.addView(view)
    }

    /**
     * The tag holds the last chosen time in milliseconds, starting at TimeUtil.getCurrentTime();
     * the pattern in item.value[0].value drives both the picker and the SimpleDateFormat that
     * produces the text and submit, so a pattern of yyyy-MM-dd stores only the day.
     */
    private fun addTime(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_select, layout, false) as LinearLayout
        val title = if (item.require == 1) {
            GlobalUtil.getRequireValue(item.name)
        } else {
            item.name
        }
        GlobalUtil.setHtmlTxt(view.findViewById<TextView>(R.id.tvTitle), title)
        val tvValue = view.findViewById<TextView>(R.id.tvValue)
        tvValue.text = "请选择"

        tvValue.tag = TimeUtil.getCurrentTime()
        tvValue.setOnClickListener {
            if (!KayoUtils.isFirstClick()) return@setOnClickListener

            val format = item.value[0].value
            TimeStartEndPopupWindow(this, Date(tvValue.tag as Long), null, format,
                object : TimeStartEndPopupWindow.OnTimeSelectListener {
                    override fun confirm(startDate: Date, endDate: Date?) {
                        val result = SimpleDateFormat(format, Locale.CHINA).format(startDate)
                        tvValue.text = result
                        tvValue.tag = startDate.time
                        item.submit = result
                    }
                }).darken().showAtLocation(findViewById<LinearLayout>(R.id.llRoot), Gravity.BOTTOM, 0, 0)
        }

        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE
        layout.addView(view)
    }

    /**
     * A read-only row that shows submit as received; nothing here changes submit, so it passes
     * validation unless it is required and arrives empty.
     */
    private fun addShortText(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_short_text, layout, false) as LinearLayout
        view.findViewById<TextView>(R.id.tvTitle).text = item.name
        view.findViewById<TextView>(R.id.tvValue).text = item.submit

        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE

        layout.addView(view)
    }

    /**
     * Read-only like addShortText, using the long-text layout.
     */
    private fun addLongText(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_long_text, layout, false) as LinearLayout
        view.findViewById<TextView>(R.id.tvTitle).text = item.name
        view.findViewById<TextView>(R.id.tvValue).text = item.submit

        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE

        layout.addView(view)
    }

    /**
     * submit is split on commas into the list of images to view, so "a.jpg,b.jpg" gives two
     * entries and a value with no comma gives a single entry.
     */
    private fun addShowPhoto(layout: LinearLayout, item: DataList.Items) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow_form_photo, layout, false) as LinearLayout

        val photoList = ArrayList<String>()
        val content = item.submit
        if (content.contains(",")) {
            val strings = content.split(",").toTypedArray()
            photoList.addAll(strings)
        } else {
            photoList.add(content)
        }

        view.findViewById<TextView>(R.id.tvTitle).text = item.name
        view.findViewById<TextView>(R.id.tvLook).setOnClickListener {
            if (!KayoUtils.isFirstClick()) {
                return@setOnClickListener
            }

            if (photoList.size == 0) {
                ToastUtils.showShort("当前暂无图片")
                return@setOnClickListener
            }

            FileUtils.showBigImg(this@FlowFormActivity, photoList)
        }

        ctrlLayoutMap[item.key] = view
        view.visibility = if (item.show.self == 1) View.VISIBLE else View.GONE

        layout.addView(view)
    }

    /**
     * For each change rule of itemSelect whose regex matches the whole chosen id, keys in display
     * become visible and then keys in hidden are hidden, so a key listed in both ends hidden. For
     * example a rule value of 1|2 matches id 2 but not 12; keys without a row are ignored.
     */
    fun ctrlLayout(key: String) {
        itemSelect.show.change.forEach {
            if (Regex(it.value).matches(key)) {
                it.display.forEach {
                    if (ctrlLayoutMap.containsKey(it)) {
                        ctrlLayoutMap[it]!!.visibility = View.VISIBLE
                    }
                }
                it.hidden.forEach {
                    if (ctrlLayoutMap.containsKey(it)) {
                        ctrlLayoutMap[it]!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The chosen name is mapped to its id through idMap. When found, the id goes into keyMap and
     * submit, every key in itemSelect.clear gets an empty submit, the placeholder text and no
     * keyMap entry, and then the visibility rules run. Each cleared key needs an entry in both
     * clearMap and ctrlLayoutMap. A name not in idMap is stored as submit with no clearing.
     */
    fun selectDeal(result: String) {
        tvSelect.text = result
        idMap[result]?.let {
            keyMap[tvSelect.tag.toString()] = it
            itemSelect.submit = it

            itemSelect.clear.forEach {
                clearMap[it]!!.submit = ""
                ctrlLayoutMap[it]!!.findViewById<TextView>(R.id.tvValue).text = "请选择"
                keyMap.remove(it)
            }

            ctrlLayout(it)
        }
                ?: let {
                    itemSelect.submit = result
                }
    }


    /**
     * Any result other than RESULT_OK returns here, so a cancelled picker leaves the form
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            TO_SELECT -> {
                val result = data!!.getStringExtra("result")!!
                selectDeal(result)
            }

            // Every returned path becomes a PhotoData saved through FileUtils.saveBitMap and is
            // added to the field in indexPhoto before its grid is refreshed.
            TAKE_PHOTO -> {
                val paths = data!!.getStringArrayListExtra("select_result")
                paths!!.forEach {
                    val photoData = PhotoData()
                    photoData.path = it
                    FileUtils.saveBitMap(this, photoData)
                    photoDataList[indexPhoto].add(photoData)
                }
                adapterList[indexPhoto].notifyDataSetChanged()
            }

            TO_LOCATION -> {
                val bundle = data?.getSerializableExtra("data") ?: return
                val locationBean = bundle as LocationData
                tvAddress.text = locationBean.address
                itemAddress.submit = "${locationBean.longitude},${locationBean.latitude},${locationBean.address}"
            }

            // Shows the matte, then reads the file path and duration of the recorded video from
            // the content provider; only the path is stored, in slot indexVideo, while the
            // duration is just logged.
            CAMERA_SHOOT -> {//录制后返回
                videoRlShowList[indexVideo].visibility = View.VISIBLE
                val uri = data!!.getParcelableExtra<Uri>("uri")

                val proj = arrayOf(
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.DURATION
                )
                val mContentResolver = activity.contentResolver
                val cursor = mContentResolver.query(uri!!, proj, null, null, null)
                if (cursor!!.moveToFirst()) {
                    videoDataList[indexVideo] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA))
                    DLog.d("TAG", "duration:" + cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)))
                }
                cursor.close()

            }

            // The picked video is compressed into the image directory under a name built from the
            // current milliseconds and the original extension, so clip.mp4 becomes <millis>.mp4.
            // Width and height come from MediaMetadataRetriever, and a failed setDataSource is
            // swallowed.
            CAMERA_SHOOT2 -> {//文件管理返回
                videoRlShowList[indexVideo].visibility = View.VISIBLE

                //获取视频路径
                val selectedVideo = data!!.data
                val filePathColumn = arrayOf(MediaStore.Video.Media.DATA)
                val cursor = contentResolver.query(selectedVideo!!, filePathColumn, null, null, null)
                cursor?.moveToFirst()

                val path = cursor!!.getString(cursor.getColumnIndex(filePathColumn[0]))
                val split = path.split(".")
                val videoPath = FileUtils.getImgDirPath() + TimeUtils.currentTimeMillis() + "." + split[split.size - 1]
                val retr = MediaMetadataRetriever()
                try {
                    retr.setDataSource(path)
                } catch (e: RuntimeException) {
                }
                val wight = SysUtil.stringToInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                val height = SysUtil.stringToInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))

                DialogUtils.showProgressDialog(activity, "正在压缩视频...")
                // Compression runs off the UI thread at 1024 * 300 = 307200 bits per second and 20
                // frames per second; the slot gets the new path on the UI thread only after
                // process() returns, so until then it keeps its previous value.
                ThreadManager.runOnThread {
                    val processor = VideoProcessor.processor(activity)
                            .input(path)
                            .output(videoPath)
                            .bitrate(1024 * 300)
                            .frameRate(20)
                    // The longer side is capped at 640 with the ratio kept: 1920x1080 gives a
                    // divisor of 3.0 and output 640x360, while 480x360 is not resized; when both
                    // sizes read as 0, no size is set.
                    if (wight != 0 || height != 0) {
                        val size: Int
                        if (height < wight) {
                            size = wight
                        } else {
                            size = height
                        }
                        val MAXSIZE = 640    //视频最大值 尺寸 长宽都一样
                        if (size > MAXSIZE) {
                            val kb = size / MAXSIZE.toDouble()
                            processor.outWidth((wight / kb).toInt()).outHeight((height / kb).toInt())
                        }
                    }
                    processor.process()
                    ThreadManager.runOnUiThread {
                        DialogUtils.hideProgressDialog(activity)
                        videoDataList[indexVideo] = videoPath
                    }
                }
                // The cursor closes right after the thread starts; the thread only uses path and
                // videoPath, which were already copied out.
                cursor.close()
            }

        }
    }

    /**
     * The grid tags select the photo field and its source mode. A tap on an existing photo asks to
     * delete it; a tap at or past the photo count opens the camera for mode "1", the album for
     * "2", or a sheet offering both.
     */
    private val onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        indexPhoto = parent.getTag(R.id.tag_first).toString().toInt()
        val imageSource = parent.getTag(R.id.tag_second).toString()
        if (position < photoDataList[indexPhoto].size) {
            DialogUtils.showDialog(this, "删除图片", "确定要删除该图片", "删除", "取消",
                object : CommonConfirmCancelListener {
                    override fun confirm(value: Any?) {
                        photoDataList[indexPhoto].removeAt(position)
                        adapterList[indexPhoto].notifyDataSetChanged()
                    }

                    override fun cancel() {
                    }
                })
        } else {
            if (imageSource == "1") { // 直接调用相机
                takePhoto()
            } else if (imageSource == "2") {  // 从相册里选
                openAlbum()
            } else {
                DialogSheet(activity, "请选择图片来源")
                        .addAction("拍照", DialogSheet.BlackColor) {
                            takePhoto()
                        }
                        .addAction("相册", DialogSheet.BlackColor) {
                            openAlbum()
                        }
            }
        }
    }

    /**
     * Camera only, one picture, returned as TAKE_PHOTO into the field in indexPhoto.
     */
    private fun takePhoto() {
        val selector = MultiImageSelector.create()
        selector.showCamera(true)
        selector.showGallery(false)
        selector.count(1)
        selector.multi()
        selector.start(this, TAKE_PHOTO)
    }

    /**
     * Album only, limited so the field reaches at most five photos; with 2 already chosen, up to 3
     * more can be picked.
     */
    private fun openAlbum() {
        val selector = MultiImageSelector.create()
        selector.showCamera(false)
        selector.showGallery(true)
        selector.count(5 - photoDataList[indexPhoto].size)
        selector.multi()
        selector.start(this, TAKE_PHOTO)
    }

    /**
     * index is the item's source; the option list comes back as MSG_FLOW_INDEX.
     */
    private fun getFlowIndex(index: Int, paramsObj: Any) {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getFlowIndex(index, paramsObj, this)
    }

    /**
     * A range picker seeded with the last range. The first 10 characters of each end have '-'
     * replaced by '.', so yyyy-MM-dd becomes yyyy.MM.dd, and both the text and submit hold start
     * and end joined by '-'.
     */
    private fun initPickDate(item: DataList.Items) {
        DateTimePickDialogTools2(this, startTime, endTime).dateTimePicKDialog(
            null,
            object : DateTimePickDialogTools2.onDateClickListener {
                override fun ok(start: String?, end: String?) {
                    startTime = start!!
                    endTime = end!!
                    val startDay = start.substring(0, 10).replace("-", ".")
                    val endDay = end.substring(0, 10).replace("-", ".")
                    tvSelect.text = "$startDay-$endDay"
                    item.submit = "$startDay-$endDay"
                }

                override fun ok(start: String?,
                                startDate: String?,
                                startWeek: String?,
                                end: String?,
                                endDate: String?,
                                endWeek: String?) {
                }
            })
    }

    /**
     * Walks every item in form order. The copied photo and video lists are consumed from the
     * front, matching the order in which addPhoto and addVideo appended them. The first visible
     * required field that is empty stops the walk with a toast and uploads nothing; otherwise the
     * upload chain starts.
     */
    private fun confirm() {
        val depPhoto = GlobalUtil.depCopy(photoDataList)
        val depVideo = GlobalUtil.depCopy(videoDataList)
        var needConfirm = false
        var needConfirm2 = false
        bean.list.forEach {
            loop@ for (i in 0 until it.items.size) {
                val items = it.items[i]
                if (ctrlLayoutMap[items.key]!!.visibility != View.VISIBLE) {
                    // A hidden field still owns its entry in the copies below.
                    if (items.type == 5) depPhoto.removeAt(0)
                    if (items.type == 14) depVideo.removeAt(0)
                    continue@loop
                }
                when (items.type) {
                    5 -> {
                        if (depPhoto.removeAt(0).size == 0) {
                            if (items.require == 1) {
                                ToastUtils.showOnceShort("${items.name}不能为空")
                                return
                            }
                        } else {
                            needConfirm = true
                        }
                    }

                    14 -> {
                        if (TextUtils.isEmpty(depVideo.removeAt(0))) {
                            if (items.require == 1) {
                                ToastUtils.showOnceShort("${items.name}不能为空")
                                return
                            }
                        } else {
                            needConfirm2 = true
                        }
                    }

                    else -> {
                        if (items.submit.isEmpty() && items.require == 1) {
                            ToastUtils.showOnceShort("${items.name}不能为空")
                            return
                        }
                    }
                }
            }
        }

        // Photos go first and call updateVideo or submitForm when done, videos then call
        // submitForm, and with no media the form is sent at once.
        if (needConfirm) {
            uploadImg(needConfirm2)
        } else if (needConfirm2) {
            updateVideo()
        } else {
            submitForm()
        }
    }


    // 上传照片
    private fun uploadImg(needConfirm2: Boolean) {
        // count rises once per onFinished callback, and total is the number of fields holding
        // photos. The next step (video upload or form submit) starts only when the two are equal.
        var count = 0
        var total = 0
        var failed = false
        photoDataList.forEach {
            if (it.size != 0) total++
        }

        DialogUtils.showProgressDialog(activity, "图片上传中")
        for (i in 0 until photoDataList.size) {
            if (photoDataList[i].size != 0) {
                var resultSb = ""
                // Each field's photos go up in one call. Returned URLs fill itemList[i].submit by
                // mode: with no value entries they are appended comma-separated, so two URLs u1
                // and u2 give "u1,u2"; mode "2" stores the raw response data; any other mode keeps
                // the last non-null URL.
                HttpTools.uploadFile(photoDataList[i], object : HttpTools.uploadCallbackListener {
                    override fun onSuccess(result: String) {
                        resultSb = OkHttpProcessor.getResultSBData(result)
                        val retData: RetData<ArrayList<UploadImgCallbackData>> = Gson().fromJson(resultSb,
                            object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {}.type)
                        for (data in retData.data) {
                            // 批量上传
                            if (itemList[i].value.isEmpty()) {
                                itemList[i].submit += if (itemList[i].submit.isEmpty()) {
                                    data.url
                                } else {
                                    ",${data.url}"
                                }
                            } else if (itemList[i].value[0].type == "2") {
                                itemList[i].submit = resultSb
                                // 单张上传
                            } else {
                                if (data.url != null) {
                                    itemList[i].submit = data.url
                                }
                            }
                        }
                    }

                    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                        // Any failure sets failed, so when the count completes the next step is
                        // skipped, although onFinished still counts this field.
                        failed = true
                        ex?.localizedMessage?.let {
                            ToastUtils.showLongThreadOnce(it)
                        }
                        hideDialog()
                    }

                    override fun onCancelled(cex: Callback.CancelledException?) {}

                    override fun onFinished() {
                        count++
                        if (count == total) {
                            if (!failed) {
                                if (needConfirm2) {
                                    updateVideo()
                                } else {
                                    submitForm()
                                }
                            }
                            hideDialog()
                        }
                    }
                })
            }
        }
    }

    /**
     * Each non-empty slot is uploaded separately and its returned URL becomes the submit of the
     * matching video item; the progress dialog closes on an error or once all slots are empty.
     */
    fun updateVideo() {
        DialogUtils.showProgressDialog(activity, "视频上传中")

        // Empty placeholders are skipped and kept, so each index still matches its video field.
        for (i in 0 until videoDataList.size) {
            val path = videoDataList[i]
            if (TextUtils.isEmpty(path)) continue
            HttpTools.uploadFile(Arrays.asList(PhotoData(videoDataList[i])), object : HttpTools.uploadCallbackListener {
                override fun onSuccess(result: String) {
                    Log.e("**********", result)
                    val resultSB = OkHttpProcessor.getResultSBData(result)
                    val retData: RetData<ArrayList<UploadImgCallbackData>> = Gson().fromJson(resultSB,
                        object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {}.type)
                    for (data in retData.data) {
                        videoItemList[i].submit = data.url
                    }

                    // Each uploaded path is deleted from disk and its slot is blanked. Every slot
                    // is empty only once every upload has succeeded.
                    FileUtil.deleteFile(File(path))
                    videoDataList[i] = ""
                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    ex?.localizedMessage?.let {
                        ToastUtils.showLongThreadOnce(it)
                    }
                    hideDialog()
                }

                override fun onCancelled(cex: Callback.CancelledException?) {

                }

                override fun onFinished() {
                    // Submits once the last pending video has been blanked by onSuccess. If an
                    // upload fails, its path stays in the list and the form is not submitted.
                    if (videoDataList.all { TextUtils.isEmpty(it) }) {
                        hideDialog()
                        submitForm()
                    }
                }
            })
        }
    }

    /**
     * Each group is turned into JSON and parsed back into a generic map, so the items go out with
     * their current submit values; the reply is handled as MSG_FLOW_SUBMIT_FORM.
     */
    fun submitForm() {
        DialogUtils.showProgressDialog(activity, "数据上传中")
        submitForm.clear()
        val gson = Gson()
        bean.list.forEach {
            val json = gson.toJson(it)
            val from: HashMap<String, Any> = gson.fromJson(json, object : TypeToken<HashMap<String, Any>>() {}.type)
            submitForm.add(from)
        }
        HttpQueryUtils.share().queryDustReport.submitForm(areaId, mainId, nodeId, areaName,
            departmentId, departmentName, positionId, positionName, userName, submitForm, this)

        // The home reload flag is set as soon as the request is sent, without waiting for its
        // reply.
        if (blue) {
            HomeMainFragment.reload = true
        }
    }

    /**
     * The submit button runs confirm. The back arrow clears resultData before finishing, so
     * Flutter receives an empty string instead of "ok".
     */
    private val onClickListener = View.OnClickListener {
        if (!KayoUtils.isFirstClick()) return@OnClickListener

        when (it.id) {
            R.id.tvBtn -> {
                confirm()
            }

            R.id.ivBack -> {
                resultData = ""
                finish()
            }
        }
    }

    /**
     * The Flutter result is answered once and then dropped, and the companion ids and title reset
     * to 0 and "" so that a later launch does not reuse them.
     */
    override fun onDestroy() {
        super.onDestroy()
        PluginShared.flutterResult?.success(resultData)
        PluginShared.flutterResult = null

        mainId = 0
        nodeId = 0
        titleText = ""
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun slideBack(): Boolean {
        return false
    }

    /**
     * The companion fields are shared by every instance; startAction assigns them right after
     * starting the activity, which works because the new activity's onCreate runs later on the
     * main thread. FLOW_FORM_FINISH is the request code the caller receives with RESULT_OK.
     */
    companion object {
        const val FLOW_FORM_FINISH = 666
        private var mainId = 0
        private var nodeId = 0
        private var titleText = ""
        private var blue = false

        /**
         * This overload always sets blue to false, so submitting does not set the home reload
         * flag.
         */
        fun startAction(activity: Activity, mainId: Int, nodeId: Int, titleText: String) {
            activity.startActivityForResult(Intent(activity, FlowFormActivity::class.java), FLOW_FORM_FINISH)
            Companion.mainId = mainId
            Companion.nodeId = nodeId
            Companion.titleText = titleText
            Companion.blue = false
        }

        /**
         * Same as the other overload, but the caller chooses blue, which makes submitForm set
         * HomeMainFragment.reload.
         */
        fun startAction(activity: Activity, mainId: Int, nodeId: Int, titleText: String, blue: Boolean) {
            activity.startActivityForResult(Intent(activity, FlowFormActivity::class.java), FLOW_FORM_FINISH)
            Companion.mainId = mainId
            Companion.nodeId = nodeId
            Companion.titleText = titleText
            Companion.blue = blue
        }
    }

}
