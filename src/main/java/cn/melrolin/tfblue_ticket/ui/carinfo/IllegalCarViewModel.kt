/*
 * Backs a screen for reporting a vehicle violation: the user picks one violation item from a
 * popup, attaches photos from the camera or album, and submits a patrol record. photoData holds
 * the chosen paths plus a trailing empty string that acts as the "add photo" slot while there is
 * room. confirm either submits straight away or first compresses the photos, uploads them and
 * passes the returned URLs on. setup must run before the other methods, because it fills the
 * option list and seeds photoData.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import android.text.TextUtils
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.data.TicketService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.image.luban.Luban
import com.sellatra.commonlib.util.image.luban.OnCompressListener
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector
import com.sellatra.commonlib.widget.SelectValuePopupWindow
import org.xutils.common.Callback
import java.io.File

class IllegalCarViewModel : RefreshViewModel<Any>() {

    val TAKE_PHOTO = 1
    var carNum = ObservableField<String>()
    var photoData = ObservableField<ArrayList<String>>()
    var remark = ObservableField<String>()
    var violationOptionStr = ObservableField<String>("请选择")
    /**
     * -1 means nothing is chosen yet; otherwise this holds the 1-based id of the chosen entry in
     * violationData.
     */
    var violationOption = ObservableField<Int>(-1)
    val violationData = arrayListOf("疑似超速", "路线偏移", "疑似违规倾倒", "篷布未密闭", "疑似违规出料", "商砼车停靠过长", "非合同车", "非名录车", "高峰期上路")
    /**
     * Filled only by setup, so calling setup twice would list every option twice.
     */
    val data = ArrayList<SelectValuePopupWindow.OptionEntity>()

    fun setup() {
        // id从1开始
        var id = 1
        violationData?.forEach {
            // Ids are 1-based, so the first item gets "1" and the ninth gets "9"; selectOption
            // subtracts 1 to map an id back to its index.
            data.add(SelectValuePopupWindow.OptionEntity("${id++}", it))
        }

        // The single empty string is the placeholder slot, not a photo.
        photoData.set(arrayListOf(""))
    }

    fun selectOption() {
        val ids = ArrayList<String>()
        if (violationOption?.get() != -1) {
            // Turns the stored id back into the item's name to preselect it, e.g. id 3 gives
            // violationData[2].
            ids.addAll(listOf(violationData[(violationOption?.get() ?: 1) - 1]))
        }
        SelectValuePopupWindow.show(activity, "请选择违规事项",
                data, ids, false, object : CommonConfirmCancelListener {
            override fun confirm(value: Any?) {
                (value as ArrayList<SelectValuePopupWindow.OptionEntity>)?.forEach {
                    // If several entries come back, the last one wins, since each pass overwrites
                    // both fields.
                    violationOption?.set(it.id.toInt())
                    violationOptionStr?.set(it.name)
                }
            }

            override fun cancel() {
            }
        })
    }

    // 删除照片
    fun removePhoto(index: Int) {
        val arr = ArrayList<String>()
        arr.addAll(photoData.get()!!)
        arr.removeAt(index)
        // After a removal the placeholder is appended again if missing, e.g. five photos with no
        // slot, remove one, and four photos plus "" remain.
        if (arr[arr.size - 1] != "" && arr.size < 6) {
            arr.add("")
        }
        photoData.set(arr)
    }

    /**
     * 拍照
     */
    fun takePhoto() {
        val selector = MultiImageSelector.create()
        selector.showCamera(true)
        selector.showGallery(false)
        // A camera shot adds one photo at a time.
        selector.count(1)
        selector.multi()
        // The camera and the album both use request code TAKE_PHOTO.
        selector.start(activity, TAKE_PHOTO)
    }

    /**
     * 打开相册
     */
    fun openAlbum() {
        val selector = MultiImageSelector.create()
        selector.showCamera(false)
        selector.showGallery(true)
        var count = 0
        photoData.get()!!.forEach {
            if (it.isNotEmpty()) {
                count++
            }
        }
        // Only empty-string slots are skipped, so with two photos attached the album allows up to
        // three more.
        selector.count(5 - count)
        selector.multi()
        selector.start(activity, TAKE_PHOTO)
    }

    fun updatePhotoData(data: ArrayList<String>) {
        val arr = ArrayList<String>()
        arr.addAll(photoData.get()!!)
        // The placeholder is dropped before appending and added back only while under five
        // entries, e.g. ["a",""] plus ["b","c"] gives ["a","b","c",""].
        if (arr[arr.size - 1].isEmpty()) {
            arr.removeAt(arr.size - 1)
        }
        arr.addAll(data)
        if (arr.size < 5) {
            arr.add("")
        }
        photoData.set(arr)
    }

    // 确认
    fun confirm() {
        if (violationOption.get() != null && violationOption.get() != -1) {
            // Works on a copy so the displayed list keeps its placeholder; remove drops only the
            // first empty string.
            val photos = ArrayList(photoData.get() ?: ArrayList<String>())
            photos.remove("")
            if (photos.isEmpty()) {
                // isViolation is always 1 from this screen.
                createPatrolRecordInfo(1, violationOption.get(), remark.get(), null)
            } else {
                uploadImg(1, violationOption.get(), remark.get(), photos)
            }
        } else {
            ToastUtils.showOnceShort("请选择违规事项")
        }
    }

    // 图片压缩后上传至服务器
    private fun uploadImg(isViolation: Int, violationOption: Int?, remark: String?, photoData: ArrayList<String>) {

        val list = ArrayList<PhotoData>()
        // ignoreBy(100) leaves files smaller than about 100 KB uncompressed; results go to the
        // cache directory.
        Luban.with(activity)
                .load(photoData)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getCacheDirPath1())
                .filter { path -> !(TextUtils.isEmpty(path) || path.lowercase().endsWith(".gif")) }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File?) {
                        list.add(PhotoData(file?.absolutePath))
                        // Compression calls back once per file, so the upload starts only when
                        // every photo has been compressed; a single compression error stops the
                        // submit.
                        if (list.size == photoData.size) {
                            // The progress dialog is closed in onFinished, whichever way the
                            // upload ends.
                            DialogCommonUtils.showProgressDialog(BaseApplication.getCurrentActivity2(), "图片上传中")
                            HttpTools.uploadFile(list, object : HttpTools.uploadCallbackListener {
                                override fun onSuccess(result: String?) {
                                    val retData = Gson().fromJson<RetData<ArrayList<UploadImgCallbackData>>>(result, object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {}.type)
                                    // The returned URLs are joined by commas and the trailing
                                    // comma is cut, e.g. "u1,u2," becomes "u1,u2".
                                    var urls = ""
                                    retData.data!!.forEach {
                                        urls += it.url + ","
                                    }
                                    urls = urls.substring(0, urls.length - 1)
                                    createPatrolRecordInfo(isViolation, violationOption, remark, urls)
                                }

                                override fun onError(reason: Throwable?, onCallback: Boolean) {
                                  ToastUtils.showOnceLong(activity,"上传失败, 请重试")
                                }

                                override fun onCancelled(cex: Callback.CancelledException?) {
                                }

                                override fun onFinished() {
                                    DialogCommonUtils.hideProgressDialog()
                                }
                            })
                        }
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils.showOnceLong(activity,"图片压缩失败, 请重试")
                    }
                }).launch()
    }

    // 新增巡查记录请求
    fun createPatrolRecordInfo(isViolation: Int, violationOption: Int?, remark: String?, photo: String?) {
        // An unset plate number is sent as an empty string.
        TicketService.share().createPatrolRecordInfo(carNum.get() ?: "", isViolation, violationOption, remark, photo, object : ICallBack<RetData<CarInfo>> {
            override fun onSuccess(data: RetData<CarInfo>) {
                // Tells listeners on "isConfirm" that a record was saved, then closes this screen.
                LiveDataBus.share().with("isConfirm").postValue(true)
                activity.finish()
            }

            override fun onFail(error: String) {
                ToastUtils.showOnceShort(error)
            }

            override fun onLoadCache(data: RetData<CarInfo>?) {
            }
        })
    }
}
