/*
 * Lets the user attach photos for one licence plate, shown as square tiles of a fixed computed
 * width. The plate comes in through ARouter injection and is stored in the view model's carNum
 * before setup runs. Tapping a tile that has a path opens it full-size. A tile with no path offers
 * camera or album through an action sheet. The delete icon removes the tile through the view
 * model. Photos returned under the TAKE_PHOTO request code are saved with FileUtils and handed to
 * the view model in one batch.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.ItemDialogUpdateViolationBehaviorBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.dialog.DialogSheet

class IllegalCarActivity : BaseCommonActivity() {

    /**
     * 车牌号
     */
    @JvmField
    var carNum = ""

    /**
     * getDataBindingConfig passes this to DataBindingConfig, so it must be assigned by
     * initViewModel before that call or the lateinit access throws.
     */
    private lateinit var viewModel: IllegalCarViewModel

    /**
     * 图片item 宽度
     */
    private val itemWidth = (DeviceInfo.getScreenWidth() -dp2px(40f)-dp2px(60f)-dp2px(6f))/3

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APIllegalCarActivity)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        //图片list适配器
        val mIllegalCarAdapter =
            object :
                SimpleBaseBindingAdapter<String, ItemDialogUpdateViolationBehaviorBinding>(
                    activity,
                    R.layout.item_dialog_update_violation_behavior
                ) {
                override fun onSimpleBindItem(
                    binding: ItemDialogUpdateViolationBehaviorBinding?,
                    item: String?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int,
                    isLastPosition: Boolean,
                ) {

                    binding?.imgPath = item

                    // Forces every tile to an itemWidth square, so the tiles match the width
                    // worked out above.
                    binding?.root?.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)

                    binding?.root?.findViewById<ImageView>(R.id.ivDelete)?.apply {
                        setOnClickListener {
                            viewModel.removePhoto(position)
                        }
                    }

                    binding?.root?.setOnClickListener {
                        // A null or empty entry has no image yet, so tapping it asks for a photo
                        // source instead of opening a preview.
                        if (item!=null && item.isNotEmpty()) {
                            FileUtils.showBigImg(position,activity, viewModel.photoData.get())
                        } else {
                            //选择图片来源：拍照或相册
                            DialogSheet(
                                activity,
                                "请选择图片来源"
                            ).addAction("拍照", DialogSheet.BlackColor) {
                                viewModel.takePhoto()
                            }.addAction("相册", DialogSheet.BlackColor) {
                                viewModel.openAlbum()
                            }
                        }
                    }
                }
            }


        return DataBindingConfig(
            R.layout.activity_illegal_car,
            viewModel
        )//绑定图片列表
            .addBindingParam(BR.illegalCarAdapter, mIllegalCarAdapter)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[IllegalCarViewModel::class.java]
        viewModel.init(this)
        viewModel.apply {
            carNum.set(this@IllegalCarActivity.carNum)
            setup()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the TAKE_PHOTO request code is handled; every other result
        // is ignored here.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == viewModel.TAKE_PHOTO
        ) {//照片回调
            val p: List<String> =
                data!!.getStringArrayListExtra("select_result")!!
            val mPhotoData: MutableList<String?> =
                ArrayList<String?>()
            for (s in p) {
                val photoData = PhotoData()
                photoData.path = s
                // The path is read back from photoData after saving, so whatever path saveBitMap
                // leaves in it is what reaches the view model.
                FileUtils.saveBitMap(
                    this,
                    photoData
                ) //保存到手机
                mPhotoData.add(photoData.path)
            }
            // The whole batch of saved paths is passed in a single call.
            viewModel.updatePhotoData(mPhotoData as ArrayList<String>)
        }
    }
}
