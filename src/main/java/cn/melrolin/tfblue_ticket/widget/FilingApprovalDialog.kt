/*
 * Runs a two-step approval dialog: the first step collects a pass choice, photos (up to photoMax)
 * and a remark, and the second collects a handwritten signature. The dialog binds itself as the
 * layout's vm, so layout actions call the click methods and read the observable fields directly.
 * Submitting runs as a strict chain: save and upload the signature, then upload the photos, then
 * call offlineVerify with both URL results. Each step starts only from the previous step's success
 * callback. On success the caller's listener gets confirm(true), and the dialog empties its photo
 * list and closes.
 */
package cn.melrolin.tfblue_ticket.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.OnlyMsgBean
import cn.melrolin.tfblue_ticket.data.TicketService
import cn.melrolin.tfblue_ticket.databinding.DialogFilingApprovalBinding
import cn.melrolin.tfblue_ticket.databinding.ItemDialogImgWithDeleteBindingImpl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.BR
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.http.http.query.QueryUpload
import com.sellatra.commonlib.widget.autograph.AutographView

import java.io.IOException
import java.util.ArrayList

import org.xutils.common.Callback

class FilingApprovalDialog(val ctx: Context, val callback: CommonConfirmCancelListener) : Dialog(ctx, R.style.radius8DialogStyle) {
    
    /**
     * True during the first step; clickNext sets it to false only after all three of its checks
     * pass.
     */
    val oIsFirst = ObservableBoolean(true)
    /**
     * Set by clickIsPass and null until a choice is made, which makes clickNext stop;
     * offlineVerify maps "1" to 1 and any other value to 0.
     */
    val oIsPass = ObservableField<String>()
    val oRemark = ObservableField<String>()
    /**
     * Items shown by photoAdapter; an item with an empty path is the add-photo slot, which the
     * code keeps as the last item while there is room for more photos.
     */
    val oPhotoData = ObservableArrayList<PhotoData>()
    val photoMax = 6
    /**
     * Request code passed to both the camera launch and the album launch.
     */
    val TAKE_PHOTO = 1

    /**
     * Sent as the first argument of offlineVerify; stays 0 unless set from outside.
     */
    var reportId = 0
    /**
     * Filled in chain order: signature after the signature upload and imgValue after the photo
     * upload, and offlineVerify reads both.
     */
    private var signature = ""
    private var imgValue = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }

    private fun setupView() {
        val view = View.inflate(ctx, R.layout.dialog_filing_approval, null)
        // DataBindingUtil.bind uses this tag to pick the generated binding, so it must match the
        // layout name.
        view.tag = "layout/dialog_filing_approval_0"
        val binding = DataBindingUtil.bind<DialogFilingApprovalBinding>(view)?.also {
            it.vm = this
        }
        val params = ViewGroup.LayoutParams(DeviceInfo.getScreenWidth() - dp2px(40F), DeviceInfo.getScreenHeight() - dp2px(120f))
        setContentView(view)
        setCanceledOnTouchOutside(false)

        // White background, 20 pen width and black pen; clickClear reapplies these same settings
        // after clearing the pad.
        findViewById<AutographView>(R.id.autographView).setBackColor(Color.WHITE)
        findViewById<AutographView>(R.id.autographView).setPaintWidth(20)
        findViewById<AutographView>(R.id.autographView).setPenColor(Color.BLACK)

        val photoAdapter = object :
                SimpleBaseBindingAdapter<PhotoData, ItemDialogImgWithDeleteBindingImpl>(ctx, R.layout.item_dialog_img_with_delete) {
            override fun onSimpleBindItem(impl: ItemDialogImgWithDeleteBindingImpl?, item: PhotoData?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                impl?.imgPath = item?.path
                impl?.root?.setOnClickListener {
//                    如果点击的下标是最后一个图片，则去添加图片
                    if (index == oPhotoData.size - 1 && "" == oPhotoData[index].path ) {
                        DialogCommonUtils.showDialog(ctx, true, true,
                                "图片来源", "请选择图片来源", "拍照", "相册", object : DialogCommonUtils.DialogOKCancelListener {
                            override fun positive() {
                                GlobalUtil.takePhoto(ctx as Activity, TAKE_PHOTO)
                            }

                            override fun negative() {
                                // 计算还能添加多少照片
                                val photoCount = if ("" == oPhotoData[oPhotoData.size - 1].path) {
                                    photoMax - oPhotoData.size + 1
                                } else {
                                    photoMax - oPhotoData.size
                                }
                                GlobalUtil.openAlbum(ctx as Activity, TAKE_PHOTO, photoCount)
                            }

                        })
                    } else {
                        // Paths include any empty placeholder, so the list indices line up with
                        // the adapter positions passed as index.
                        val imgPaths = mutableListOf<String>()
                        for (oPhotoData in oPhotoData) {
                            imgPaths.add(oPhotoData.path)
                        }
                        FileUtils.showBigImg(index, ctx, imgPaths)
                    }
                }



                impl?.root?.findViewById<ImageView>(R.id.ivDelete)?.also {
                    it.setOnClickListener {
//                        删除点击的下表，然后要判断最后一位，最后一位是不是""，如果不是需要添加到末尾
                        oPhotoData.remove(item)
                        // After the removal, adds the placeholder back when the last item is a
                        // real photo and room remains: deleting one of 6 real photos leaves 5, so
                        // an empty slot is appended.
                        if ("" != oPhotoData[oPhotoData.size -1 ].path && oPhotoData.size < photoMax) {
                            oPhotoData.add(PhotoData(""))
                        }
                    }
                }

            }
        }
        // The layout's list reads the adapter through the photoAdapter variable.
        binding?.setVariable(BR.photoAdapter, photoAdapter)
    }

    fun clickIsPass(str : String) {
        oIsPass.set(str)
    }

    fun clickCancel() {
        // Also runs after a successful submit, so the photo list is emptied before the dialog
        // closes.
        oPhotoData.clear()
        dismiss()
    }

    fun clickNext() {
        if (oIsPass.get() == null) {
            ToastUtils.showShort("请选择消纳品类")
            return
        }
        // Index 0 holding the empty placeholder means no photo has been added yet.
        if ("" == oPhotoData[0].path) {
            ToastUtils.showShort("请上传探勘照片")
            return
        }
        // Only null is rejected here; an empty remark passes.
        if (oRemark.get() == null) {
            ToastUtils.showShort("请输入说明")
            return
        }
        oIsFirst.set(false)
    }

    fun clickClear() {
        findViewById<AutographView>(R.id.autographView).clear()
        findViewById<AutographView>(R.id.autographView).setBackColor(Color.WHITE)
        findViewById<AutographView>(R.id.autographView).setPaintWidth(20)
        findViewById<AutographView>(R.id.autographView).setPenColor(Color.BLACK)
    }

    /**
     * Starts the submit chain; the progress dialog shown here is hidden by the error callbacks and
     * by offlineVerify's callbacks.
     */
    fun clickPass() {
        // 0.判断签名是否画了
        if (findViewById<AutographView>(R.id.autographView).touched) {
            try {
                // 1.显示 dialog
                DialogCommonUtils.showProgressDialog(ctx as Activity)
                // 1.1 要保存的地址
                val signaturePath = FileUtils.getImgDirPath() + "autograph.jpg"
                // 1.2 要保存的img
                findViewById<AutographView>(R.id.autographView).save(signaturePath, true, 10)
                // 1.3 封装
                val data = PhotoData(signaturePath)

                //***上传签名图片
                HttpQueryUtils.share().queryUpload.upload(listOf(data), object : QueryUpload.onHttpCallBack {
                    override fun onOk() {
                        // The URL is read only after the upload reports success, and the photo
                        // upload starts only after it is stored.
                        signature = data.url
                        // 上传履勘照片
                        uploadImg()
                    }

                    override fun onNok(ex: Throwable) {
                        Toast.makeText(ctx as Activity, "保存签名失败，请重试~", Toast.LENGTH_SHORT).show()
                        // 2.dialog 消失
                        DialogCommonUtils.hideProgressDialog()
                    }

                })
            } catch (e: IOException) {
                // Reached when saving the signature file throws, before any upload starts.
                e.printStackTrace()
                Toast.makeText(ctx as Activity, "保存签名失败，请重试~", Toast.LENGTH_SHORT).show()
                // 2.dialog 消失
                DialogCommonUtils.hideProgressDialog()
            }
        } else {
            Toast.makeText(ctx, "您没有签名~", Toast.LENGTH_SHORT).show()
            // 2.dialog 消失
            DialogCommonUtils.hideProgressDialog()
        }
    }


    /**
     * Uploads every item in oPhotoData in one call, then turns the returned list into one
     * comma-separated URL string for offlineVerify.
     */
    private fun uploadImg() {
        HttpTools.uploadFile(oPhotoData, object : HttpTools.uploadCallbackListener {
            override fun onSuccess(result: String?) {
                if (result == null) return
                val type = object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {}.type
                val imgDatas = Gson().fromJson<RetData<ArrayList<UploadImgCallbackData>>>(
                        OkHttpProcessor.getResultSBData(result), type)

                // Reset before joining, so a retry does not add to earlier URLs; the results "a"
                // and "b" give "a,b".
                imgValue = ""
                for (data in imgDatas.data) {
                    imgValue += if (imgValue.isEmpty()) data.url else ",${data.url}"
                }

                // 提交核销方案
                offlineVerify()

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                ToastUtils.showOnceLong(ctx, "上传失败, 请重试")
                DialogCommonUtils.hideProgressDialog()
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}

            override fun onFinished() {}
        })
    }

    private fun offlineVerify() {
        // A null remark is sent as an empty string, and a pass value of "1" is sent as 1, anything
        // else as 0.
        TicketService.share().offlineVerify(reportId, imgValue, oRemark.get() ?: "", signature, if (oIsPass.get() == "1") 1 else 0, object : ICallBack<RetData<OnlyMsgBean>> {
            override fun onFail(error: String) {
                DialogCommonUtils.hideProgressDialog()
            }

            override fun onLoadCache(data: RetData<OnlyMsgBean>?) {}

            override fun onSuccess(data: RetData<OnlyMsgBean>) {
                // Shows the server message, notifies the caller, hides the progress dialog, then
                // clears the photos and dismisses.
                ToastUtils.showShort(data.data.message)
                callback.confirm(true)
                DialogCommonUtils.hideProgressDialog()
                clickCancel()
            }
        })
    }

}
