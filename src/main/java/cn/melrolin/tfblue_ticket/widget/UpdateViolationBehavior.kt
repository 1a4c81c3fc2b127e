/*
 * A non-cancelable dialog for reporting a violation, made up of a radio group for the violation
 * type, a remark field and a grid of up to six photos. The grid is driven by photoData, a list
 * whose trailing empty string stands for the "add" cell. removePhoto and the companion's
 * updatePhotoData both rebuild that list and keep the trailing empty string only while the list
 * holds fewer than six entries. The picker is launched from viewModel.activity, and the picked
 * paths reach the cached instance through updatePhotoData. confirm needs a chosen option, closes
 * this dialog and chooseCarBehavior, and hands the option, remark and non-empty paths to the view
 * model.
 */
package cn.melrolin.tfblue_ticket.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.DialogUpdateViolationBehaviorBinding
import cn.melrolin.tfblue_ticket.databinding.ItemDialogUpdateViolationBehaviorBinding
import cn.melrolin.tfblue_ticket.ui.carinfo.CarInfoViewModel

import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector
import com.sellatra.commonlib.widget.dialog.DialogSheet

class UpdateViolationBehavior(internal val ctx: Context, private val viewModel: CarInfoViewModel, private val chooseCarBehavior: ChooseCarBehavior) : AppCompatDialog(ctx, R.style.radius8DialogStyle) {
    /**
     * -1 means no option has been chosen, and confirm rejects that value; otherwise it holds the
     * checked radio button's tag parsed as an Int.
     */
    private var violationOption = -1
    var photoData: ObservableField<ArrayList<String>> = ObservableField()
    var remark: ObservableField<String> = ObservableField()

    init {
        setupView()
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        violationOption = group.findViewById<RadioButton>(i).tag.toString().toInt()
    }

    /**
     * This returns the single listener instance, so a RadioGroup it is attached to writes its
     * selection into violationOption.
     */
    fun getOnCheckedChangeListener(): RadioGroup.OnCheckedChangeListener {
        return onCheckedChangeListener
    }

    private fun setupView() {
        val view = View.inflate(BaseApplication.context, R.layout.dialog_update_violation_behavior, null)
        setContentView(view,
                ViewGroup.LayoutParams(DeviceInfo.getScreenWidth() - dp2px(40f), ViewGroup.LayoutParams.WRAP_CONTENT))

        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Clearing the companion cache makes the next call to with() build a fresh dialog.
        setOnDismissListener {
            dialog = null
        }
        // The cell width is the dialog width (screen minus 40dp) minus another 60dp and 6dp, split
        // into three columns. For example, a 1080px screen at density 3 gives (1080 - 120 - 180 -
        // 18) / 3 = 254px.
        val itemWidth = (DeviceInfo.getScreenWidth() - dp2px(40f) - dp2px(60f) - dp2px(6f)) / 3

        val binding = DataBindingUtil.bind<DialogUpdateViolationBehaviorBinding>(view)!!
        binding.vm = this
        var ctx: Context = this.ctx
        var itemLayout: Int = R.layout.item_dialog_update_violation_behavior
        val behavior: UpdateViolationBehavior = this

        val adapter = object : SimpleBaseBindingAdapter<String, ItemDialogUpdateViolationBehaviorBinding>(ctx, itemLayout) {
            override fun onSimpleBindItem(binding: ItemDialogUpdateViolationBehaviorBinding?, item: String?, holder: RecyclerView.ViewHolder?, index: Int, isLastIndex: Boolean) {
                binding?.setImgPath(item)

                // Each cell is square, itemWidth on each side.
                binding?.root?.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)

                binding?.root?.findViewById<ImageView>(R.id.ivDelete)?.setOnClickListener {
                    behavior.removePhoto(index)
                }

                // The empty placeholder opens the photo source sheet; a real path opens the
                // enlarged image viewer at this position in photoData.
                binding?.root?.setOnClickListener {
                    if (item != null && item!!.length > 0) {
                        FileUtils.showBigImg(index, behavior.ctx, behavior.photoData.get())
                    } else {
                        DialogSheet(behavior.ctx as Activity, "请选择图片来源")
                                .addAction("拍照", DialogSheet.BlackColor) { behavior.takePhoto() }
                                .addAction("相册", DialogSheet.BlackColor) { behavior.openAlbum() }
                    }
                }
            }
        }
        binding.setVariable(BR.takePhotoAdapter, adapter)
        // The grid starts with a single empty entry, so only the add cell is shown.
        val defaultList = ArrayList<String>()
        defaultList.add("")
        photoData.set(defaultList)
    }

    /**
     * 拍照
     */
    internal fun takePhoto() {
        val selector = MultiImageSelector.create()
        selector.showCamera(true)
        selector.showGallery(false)
        // Camera capture is limited to one picture, and the result returns to viewModel.activity
        // under request code TAKE_PHOTO.
        selector.count(1)
        selector.multi()
        selector.start(viewModel.activity as Activity, TAKE_PHOTO)
    }

    /**
     * 打开相册
     */
    internal fun openAlbum() {
        val selector = MultiImageSelector.create()
        selector.showCamera(false)
        selector.showGallery(true)
        // This counts only real paths, so the album allows 6 minus that count; with four photos
        // plus the add cell, two more can be picked.
        var photoCount = 0
        for (str in photoData.get()!!) {
            if (str.length > 0) {
                photoCount++
            }
        }
        selector.count(6 - photoCount)
        selector.multi()
        selector.start(viewModel.activity as Activity, TAKE_PHOTO)
    }

    /**
     * 删除图片
     * @param index
     */
    internal fun removePhoto(index: Int) {
        // A new list is set because ObservableField.set skips notifying observers when it is given
        // the same reference.
        val imgDataList = ArrayList<String>()
        imgDataList.addAll(photoData.get()!!)
        imgDataList.removeAt(index)
        // The add cell is restored when the last entry is a real path and there is still room.
        // Removing one photo from six full entries leaves five, so an empty entry is appended.
        if (imgDataList[imgDataList.size - 1] != "" && imgDataList.size < 6) {
            imgDataList.add("")
        }
        photoData.set(imgDataList)
    }


    fun back() {
        dismiss()
    }

    fun confirm() {
        if (-1 == violationOption) {
            ToastUtils.showOnceShort("请选择违规事项")
            return
        }
        dismiss()
        chooseCarBehavior.dismiss()
        // Only the first empty entry, the add cell, is removed, and this happens in place before
        // the list is handed on.
        photoData.get()?.remove("")
        viewModel.dialogDismiss(1, violationOption, remark.get(), photoData.get())
    }

    companion object {
        /**
         * This holds the one live instance, which is shared by with() and updatePhotoData and
         * cleared on dismiss.
         */
        private var dialog: UpdateViolationBehavior? = null
        val TAKE_PHOTO = 1

        fun with(ctx: Context, viewModel: CarInfoViewModel, chooseCarBehavior: ChooseCarBehavior): UpdateViolationBehavior {
            // An existing instance is reused only while it was built with the same arguments.
            val current = dialog
            // A new dialog replaces the cached one when any argument differs by reference, for
            // example when it is called from a different activity.
            if (null == current || current.ctx !== ctx || current.viewModel !== viewModel || current.chooseCarBehavior !== chooseCarBehavior) {
                dialog = UpdateViolationBehavior(ctx, viewModel, chooseCarBehavior)
            }
            return dialog!!
        }

        fun updatePhotoData(data: ArrayList<String>) {
            // This does nothing when no dialog is cached.
            dialog?.run {
                val imgDataList = ArrayList<String>()
                imgDataList.addAll(photoData.get()!!)
                // The add cell is dropped, the new paths are appended, and the cell is re-added
                // while there are fewer than six entries. For example, [a, b, ""] plus [c] gives
                // [a, b, c, ""], and [a..e, ""] plus [f] gives six paths with no add cell.
                if (imgDataList[imgDataList.size - 1].length == 0) {
                    imgDataList.removeAt(imgDataList.size - 1)
                }
                imgDataList.addAll(data)
                if (imgDataList.size < 6) {
                    imgDataList.add("")
                }
                photoData.set(imgDataList)
            }
        }
    }
}
