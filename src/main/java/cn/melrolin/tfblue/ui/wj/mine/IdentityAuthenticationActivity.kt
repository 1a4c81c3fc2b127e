/*
 * Builds an identity form from row definitions returned by the identity query, and submits what
 * the user enters. The query result arrives in httpCallBackListener as groups of beans, and each
 * bean becomes a text row (type 1), a picker row (type 4) or an image row (type 5). Every row
 * writes its current value into updateMap and registers required keys in requiredMap. Confirm
 * sends updateMap only when it contains every required key. Picker and photo results return
 * through onActivityResult, which uses tempKey, tvType4Choose and tempBean to find the row that
 * opened them. The shared cannotBack flag, set by startAction or by the intentData extra, blocks
 * leaving the screen and shows the warning view.
 */
package cn.melrolin.tfblue.ui.wj.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.login.LoginUtils
import cn.melrolin.tfblue.ui.homepage.SelectActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.bean.wj.IdentityBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.image.luban.Luban
import com.sellatra.commonlib.util.image.luban.OnCompressListener
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector
import com.sellatra.commonlib.widget.dialog.MProgressDialog
import java.io.File
import org.xutils.common.Callback

/**
 * 身份认证
 */
class IdentityAuthenticationActivity : BaseActivity() {
    /**
     * Filled by ARouter injection from the "intent_data" extra in onCreate; when true it turns
     * cannotBack on.
     */
    @JvmField
    var intentData: Boolean = false

    /**
     * Set when a type-5 row's upload button is tapped, and must be set before updateImg runs,
     * because updateImg reads and rewrites its submit.
     */
    private lateinit var tempBean: IdentityBean
    private lateinit var tvType4Choose: TextView
    /**
     * Maps a row key to the value that updateIdentity sends. It is seeded from each bean's
     * non-empty submit and is kept current by the row listeners and the activity results.
     */
    private val updateMap = HashMap<String, Any>()
    private val mapType4 = HashMap<String, String>()
    /**
     * Key of the row whose picker or image selector was opened last; it stays empty until a row is
     * tapped.
     */
    private var tempKey: String = ""
    /**
     * Maps each required row key to its display name, so that confirm can name the missing field
     * in its toast.
     */
    private val requiredMap = HashMap<String, String>()

    override fun iBuryingPointData() = IBuryingPointData(TFBAuthEnum.APIdentityAuthenticationActivity)

    /**
     * Any request error only hides the progress dialog, and the form stays as it was.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_IDENTITY -> {
                // The data is a list of groups, and each inner list is one visual block of rows.
                val retData = obj as RetData<ArrayList<ArrayList<IdentityBean>>>
                val arrayRetData = retData.data
                if (arrayRetData != null) {
                    val llLayout = findViewById<LinearLayout>(R.id.llLayout)
                    // Clearing first keeps a repeated query from adding the rows twice.
                    llLayout.removeAllViews()
                    for (listIdentityBean in arrayRetData) {
                        val size = listIdentityBean.size
                        (0 until size).forEach {
                            val bean = listIdentityBean[it]
                            // Top and bottom are counted per group. For a group of 3, index 0 gets
                            // the top margin and index 2 hides its divider; a group of one row
                            // gets both.
                            val isTop = it == 0
                            val isBottom = it == listIdentityBean.size - 1
                            // Beans of any other type add no row.
                            when (bean.type) {
                                1 -> addType1(llLayout, bean, isTop, isBottom)
                                4 -> addType4(llLayout, bean, isTop, isBottom)
                                5 -> addType5(llLayout, bean, isTop, isBottom)
                            }
                        }
                    }
                }
            }
            PlatformDefine.MSG_UPDATE_IDENTITY -> {
                val retData = obj as RetData<Boolean>
                val bool = retData.data
                // Only a true result counts; with false the screen stays and only the dialog is
                // hidden.
                if (bool) {
                    if (KayoUtils.userTransDriver()) {
                        // goHome opens the home screen only when cannotBack is set; otherwise it
                        // shows the success toast and the screen stays open.
                        goHome()
                    } else {
                        ToastUtils.showOnceShort("修改信息成功")
                        finish()
                    }
                }
            }
        }
        // Runs after every message type, including ones not handled above.
        hideDialog()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before intentData is read below.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_identity_authentication)
        // The extra can only switch cannotBack on; a true set by startAction is never cleared
        // here.
        if (!cannotBack)
            cannotBack = intentData
        // Called after cannotBack is final, because it reads that flag.
        setWarmVG()
    }

    override fun setupView() {
        super.setupView()
        // Starts the query; the rows are built when the result reaches httpCallBackListener.
        getIdentity()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(onClickListener)
    }

    private fun getIdentity() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome.getIdentity(this)
    }

    private fun updateIdentity() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashHome.updateIdentity(updateMap, this)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.tvConfirm -> {
                val keys = updateMap.keys
                // Only the presence of keys is checked. A type-1 row removes its key when emptied,
                // so a cleared required field blocks the submit. HashMap order decides which
                // missing field is named first.
                for (key in requiredMap.keys) {
                    if (!keys.contains(key)) {
                        MProgressDialog.showToastShortInfo(activity, "请完善${requiredMap[key]}！")
                        return@OnClickListener
                    }
                }
                updateIdentity()
            }
            R.id.ivBack -> {
                // While cannotBack is set, the dialog's only way out is the login screen; its
                // positive button does nothing here.
                if (cannotBack) {
                    DialogUtils.showDialog(activity, "身份信息不全", KayoUtils.getString(R.string.driver_fill_info), "取消", "返回登录界面", object : DialogUtils.DialogOKCancelListener {
                        override fun positive() {

                        }

                        override fun negative() {
                            LoginUtils.gotoLogin(activity, true)
                        }
                    })
                } else finish()
            }
        }
    }

    private fun addType1(llLayout: LinearLayout, bean: IdentityBean, isTop: Boolean, isBottom: Boolean) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_identity_type1, llLayout, false)
        val textView = view.findViewById<TextView>(R.id.tvLeft)
        val editText = view.findViewById<EditText>(R.id.etRight)
        val line = view.findViewById<View>(R.id.line)
        if (isTop) {
            setTopMargin(view)
        }
        if (isBottom) {
            line.visibility = View.GONE
        }
        // Each row type repeats the same setup: register required keys, seed updateMap from
        // submit, and label required names through getRequireValue.
        if (bean.required) {
            requiredMap[bean.key] = bean.name
        }
        if (!TextUtils.isEmpty(bean.submit)) {
            updateMap[bean.key] = bean.submit
        }
        val string = if (bean.required) GlobalUtil.getRequireValue(bean.name) else bean.name
        GlobalUtil.setHtmlTxt(textView, string)
        editText.setText(bean.submit)
        // The licence-plate row keeps its text but cannot be focused by touch.
        if (bean.name == "车牌号") {
            editText.setFocusableInTouchMode(false)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text drops the key so that a required field counts as missing; other text
                // is stored trimmed.
                if (TextUtils.isEmpty(s)) {
                    if (updateMap.containsKey(bean.key)) {
                        updateMap.remove(bean.key)
                    }
                } else {
                    updateMap[bean.key] = s.toString().trim()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        llLayout.addView(view)
    }


    private fun addType4(llLayout: LinearLayout, bean: IdentityBean, isTop: Boolean, isBottom: Boolean) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_identity_type4, llLayout, false)
        val textView = view.findViewById<TextView>(R.id.tvLeft)
        // This holds the row being built, and is set to the tapped row when its picker opens. A
        // SELECT_CODE result shows its text here, while tempKey decides which map entry receives the value.
        tvType4Choose = view.findViewById<TextView>(R.id.tvRight)
        val line = view.findViewById<View>(R.id.line)
        if (isTop) {
            setTopMargin(view)
        }
        if (isBottom) {
            line.visibility = View.GONE
        }
        if (bean.required) {
            requiredMap[bean.key] = bean.name
        }

        if (!TextUtils.isEmpty(bean.submit)) {
            updateMap[bean.key] = bean.submit
            // A row that already has a value shows it instead of the layout's default text.
            tvType4Choose.text = bean.submit
        }
        val string = if (bean.required) GlobalUtil.getRequireValue(bean.name) else bean.name
        GlobalUtil.setHtmlTxt(textView, string)
        // The picker lists the name of each option in bean.value, in order.
        val arrayList = ArrayList<String>()
        for (value in bean.value) {
            arrayList.add(value.name)
        }
        tvType4Choose.setOnClickListener {
            // Request code SELECT_CODE is shared by all type-4 rows, so the key of the row that opened the
            // picker is remembered here.
            tempKey = bean.key
            // Sets the row that onActivityResult writes the chosen text into.
            tvType4Choose = it as TextView
            SelectActivity.startActionForResult(activity, arrayList, SelectActivity.SELECT_CODE)
        }
        llLayout.addView(view)
    }

    private fun addType5(llLayout: LinearLayout, bean: IdentityBean, isTop: Boolean, isBottom: Boolean) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_identity_type5, llLayout, false)
        val textView = view.findViewById<TextView>(R.id.tvLeft)
        val look = view.findViewById<TextView>(R.id.tvLook)
        val update = view.findViewById<TextView>(R.id.tvUpdate)
        val line = view.findViewById<View>(R.id.line)
        if (isTop) {
            setTopMargin(view)
        }
        if (isBottom) {
            line.visibility = View.GONE
        }
        if (bean.required) {
            requiredMap[bean.key] = bean.name
        }
        if (!TextUtils.isEmpty(bean.submit)) {
            updateMap[bean.key] = bean.submit
        }
        val string = if (bean.required) GlobalUtil.getRequireValue(bean.name) else bean.name
        GlobalUtil.setHtmlTxt(textView, string)
        look.setOnClickListener {
            val arrayList = ArrayList<String>()
            // The stored value is a comma-joined list of images: "a,b" shows two and an empty
            // value shows the toast. bean is the same object that updateImg rewrites through
            // tempBean, so new uploads show up here.
            if (!TextUtils.isEmpty(bean.submit)) {
                if (bean.submit.contains(",")) arrayList.addAll(bean.submit.split(","))
                else arrayList.add(bean.submit)
            }
            if (arrayList.size == 0) {
                ToastUtils.showShort("当前暂无图片")
            } else FileUtils.showBigImg(activity, arrayList)
        }
        update.setOnClickListener {
            tempBean = bean
            tempKey = bean.key
            val selector = MultiImageSelector.create()
            selector.showCamera(true)
            selector.showGallery(true)
            // The selector allows at most two images, and request code 3 matches the branch in
            // onActivityResult.
            selector.count(2)
            selector.multi()
            selector.start(this, 3)
        }
        llLayout.addView(view)
    }

    /**
     * Uploads the compressed photos, deletes the local copies, and joins the returned URLs with
     * commas into the value of the row named by tempKey and tempBean.
     */
    fun updateImg(photoList: ArrayList<PhotoData>) {
        var imgStr = ""
        DialogUtils.showProgressDialog(activity, "图片上传中")
        HttpTools.uploadFile(photoList, object : HttpTools.uploadCallbackListener {

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ToastUtils.showOnceLong(activity, "上传失败, 请重试")
                hideDialog()
            }

            override fun onCancelled(cex: Callback.CancelledException) {

            }

            override fun onSuccess(result: String?) {
                hideDialog()
                photoList.forEach {
                    // Local compressed files are deleted before the response is parsed.
                    FileUtils.deleteImgFile(File(it.path))
                }
                val gson = Gson()
                val retData = gson.fromJson<RetData<ArrayList<UploadImgCallbackData>>>(result!!, object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {

                }.type)
                for (datum in retData.data) {
                    imgStr += (if (imgStr.length == 0) "" else ",") + datum.url
                }
                // Two new URLs replace the old value outright. With one new URL "c", a previous
                // "a,b" becomes "b,c", a previous "a" becomes "a,c", and an empty previous value
                // gives "c", so at most two URLs are kept.
                if (retData.data.size != 2) {
                    if (!TextUtils.isEmpty(tempBean.submit)) {
                        if (tempBean.submit.contains(","))
                            imgStr = tempBean.submit.split(",")[1] + ",$imgStr"
                        else imgStr = tempBean.submit + "," + imgStr
                    }
                }
                tempBean.submit = imgStr
                // The value is also written back to the bean so that the look button shows the new
                // images.
                updateMap[tempKey] = tempBean.submit
            }

            override fun onFinished() {
                hideDialog()
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                SelectActivity.SELECT_CODE -> {
                    // The chosen text goes to the picker row tapped last, under that row's key.
                    val stringExtra = data!!.getStringExtra("result")
                    tvType4Choose.text = stringExtra
                    updateMap[tempKey] = stringExtra!!
                }
                3 -> {
                    val stringArrayListExtra = data!!.getStringArrayListExtra("select_result")!!
                    val listPhotoData = ArrayList<PhotoData>()
                    // Each selected path is compressed into the image directory; empty paths and
                    // .gif files are filtered out.
                    Luban.with(this).load(stringArrayListExtra).
                            ignoreBy(100).setTargetDir(FileUtils.getImgDirPath())
                            .filter { path ->
                                !(TextUtils.isEmpty(path)
                                        || path!!.lowercase().endsWith(".gif"))
                            }
                            .setCompressListener(object : OnCompressListener {
                                override fun onStart() {

                                }

                                override fun onSuccess(file: File?) {
                                    val photoData = PhotoData()
                                    photoData.path = file!!.absolutePath
                                    listPhotoData.add(photoData)
                                    // The upload starts once every selected file has been
                                    // compressed. If any file is filtered out or fails, the counts
                                    // never match and nothing is uploaded.
                                    if (listPhotoData.size == stringArrayListExtra.size) {
                                        updateImg(listPhotoData)
                                    }
                                }

                                override fun onError(e: Throwable?) {
                                    // Compression errors are only logged.
                                    Log.e("**************", "${e?.toString()
                                            ?: ""}")
                                }
                            }).launch()
                }
            }
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While cannotBack is set, only the ACTION_DOWN of the back key is consumed; every other
        // key event goes to the default handling.
        if (cannotBack && keyCode == KeyEvent.KEYCODE_BACK) {
            val action = event!!.action
            if (action == KeyEvent.ACTION_DOWN) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setTopMargin(view: View) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adds a 10dp gap above the first row of each group.
        params.setMargins(0, 10f.dp2px(), 0, 0)
        view.layoutParams = params
    }

    private fun setWarmVG() {
        // The warning is shown only while leaving the screen is blocked.
        findViewById<TextView>(R.id.tvWarm).visibility = if (cannotBack) View.VISIBLE else View.GONE
    }

    override fun goHome() {
        // The home screen opens and the authentication flag is set only when the screen was opened
        // as a blocking step for a transport driver.
        if (cannotBack && KayoUtils.userTransDriver()) {
            LoginUtils.goHome(activity)
            SharedUtils.setAuthentication(true)
        } else ToastUtils.showOnceShort("修改信息成功")
    }

    override fun onDestroy() {
        super.onDestroy()
        // cannotBack lives in the companion, so it is reset here to keep the next launch from
        // inheriting it.
        cannotBack = false
    }

    companion object {
        /**
         * Shared by all instances of this activity; startAction sets it and onDestroy resets it.
         */
        private var cannotBack: Boolean = false
        /** true 无法返回 false能返回  **/
        fun startAction(activity: BaseActivity, cannotBack: Boolean) {
            // Set before the launch, because the new activity reads it in onCreate.
            this.cannotBack = cannotBack
            IntentUtil.startAction(activity, IdentityAuthenticationActivity::class.java)
        }

    }
}
