/*
 * Runs the screen for appending a filing. It shows two photo grids, one for ID card photos and one
 * for local photos, and keeps both lists in AppendFilingViewModel. Each list ends with a PhotoData
 * whose path is empty; that item is the "add" tile. Tapping the add tile opens a camera-or-album
 * sheet, and tapping a real photo opens it full size. Picked photos, a business photo and a chosen
 * address come back through onActivityResult, which writes them into the view model. The binding
 * config reads the lateinit viewModel, so initViewModel has to assign it before
 * getDataBindingConfig is called.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.databinding.ItemImgWithDeleteBindingImpl

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.old.LocationData
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.widget.dialog.DialogSheet

class AppendFilingActivity : BaseCommonActivity() {

    /**
     * Gives the base activity the TFBAuthEnum entry that identifies this screen.
     */
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.AppendFilingActivity)
    }

    /**
     * Assigned only in initViewModel. It is shared by both adapters and by onActivityResult, which
     * read and change its photo lists directly.
     */
    lateinit var viewModel:AppendFilingViewModel

    /**
     * Binds the layout to the view model and gives it two adapters. Both use the same item layout
     * but work on separate lists, request codes and maximum counts.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_append_filing,viewModel)
                .addBindingParam(BR.IDCardAdapter,object :SimpleBaseBindingAdapter<PhotoData,ItemImgWithDeleteBindingImpl>(activity,R.layout.item_img_with_delete){
                    override fun onSimpleBindItem(binding: ItemImgWithDeleteBindingImpl?, item: PhotoData?, holder: RecyclerView.ViewHolder?, position: Int, isLastPosition: Boolean) {
                        binding?.imgPath = item?.path
                        binding?.root?.setOnClickListener {
                            // The sheet only opens for the last position when that item's path is
                            // empty, which means the add tile. Any other tap opens the image
                            // viewer.
                            if (position == viewModel.oIDCardData.size - 1 && "" == viewModel.oIDCardData[position].path){
                                DialogSheet(activity as Activity, "请选择图片来源")
                                        .addAction("拍照", DialogSheet.BlackColor) {
                                            GlobalUtil.takePhoto(activity as Activity, viewModel.TAKE_PHOTO_ID_CARD)
                                        }.addAction("相册", DialogSheet.BlackColor) {
                                            // Works out how many more photos the album may return.
                                            // The add tile does not count as a photo. For example,
                                            // with IDCardPhotoMax 3 and a list of one photo plus
                                            // the tile (size 2), 3 - 2 + 1 = 2 more may be picked.
                                            val canTakePhoneCount = if ("" == viewModel.oIDCardData[viewModel.oIDCardData.size-1].path) viewModel.IDCardPhotoMax - viewModel.oIDCardData.size + 1 else viewModel.IDCardPhotoMax - viewModel.oIDCardData.size
                                            GlobalUtil.openAlbum(activity as Activity, viewModel.OPEN_ALBUM_ID_CARD,canTakePhoneCount)
                                        }
                            }else{
                                // Collects every path in the list, including the tile's empty path
                                // if it is there. The tapped position is passed as the image to
                                // show first.
                                val photoList = arrayListOf<String>()
                                viewModel.oIDCardData.forEach {
                                    photoList.add(element = it.path)
                                }
                                FileUtils.showBigImg(position, activity as Context,photoList)
                            }
                        }

                        binding?.root?.findViewById<ImageView>(R.id.ivDelete)?.setOnClickListener {
                            // Removes the tapped photo. The add tile is appended again only if the
                            // new last item is a real photo and the list is below the max. For
                            // example, with a max of 3, the full list [a, b, c] loses b and
                            // becomes [a, c, tile].
                            viewModel.oIDCardData.remove(item)
                            if ("" != viewModel.oIDCardData[viewModel.oIDCardData.size - 1].path && viewModel.oIDCardData.size < viewModel.IDCardPhotoMax) viewModel.oIDCardData.add(PhotoData(""))
                        }
                    }

                })
                .addBindingParam(BR.localPhotoAdapter,object : SimpleBaseBindingAdapter<PhotoData, ItemImgWithDeleteBindingImpl>(activity,R.layout.item_img_with_delete) {
                    // Same behaviour as the ID card adapter, but it works on oLocalPhotoData with
                    // localPhotoMax and the local photo request codes.
                    override fun onSimpleBindItem(binding: ItemImgWithDeleteBindingImpl?, item: PhotoData?, holder: RecyclerView.ViewHolder?, position: Int, isLastPosition: Boolean) {
                        binding?.imgPath = item?.path
                        binding?.root?.setOnClickListener {
                            if (position == viewModel.oLocalPhotoData.size - 1 && viewModel.oLocalPhotoData[position].path == ""){
                                DialogSheet(activity as Activity, "请选择图片来源")
                                        .addAction("拍照", DialogSheet.BlackColor) {
                                            GlobalUtil.takePhoto(activity as Activity, viewModel.TAKE_PHOTO_LOCAL_PHOTO)
                                        }.addAction("相册", DialogSheet.BlackColor) {
                                            // Same count as for ID cards: when the last item is
                                            // the add tile it is not counted against
                                            // localPhotoMax.
                                            val canTakePhoneCount = if ("" == viewModel.oLocalPhotoData[viewModel.oLocalPhotoData.size - 1].path) viewModel.localPhotoMax - viewModel.oLocalPhotoData.size + 1 else viewModel.localPhotoMax - viewModel.oLocalPhotoData.size
                                            GlobalUtil.openAlbum(activity as Activity, viewModel.OPEN_ALBUM_LOCAL_PHOTO,canTakePhoneCount)
                                        }

                            }else{
                                val photoList = arrayListOf<String>()
                                viewModel.oLocalPhotoData.forEach {
                                    photoList.add(element = it.path )
                                }
                                FileUtils.showBigImg(position, activity ,photoList)
                            }
                        }

                        binding?.root?.findViewById<ImageView>(R.id.ivDelete)?.setOnClickListener{
                            viewModel.oLocalPhotoData.remove(item)
                            // Brings the add tile back after a delete, using the same rule as the
                            // ID card list.
                            if (viewModel.oLocalPhotoData[viewModel.oLocalPhotoData.size - 1].path != "" && viewModel.oLocalPhotoData.size < viewModel.localPhotoMax) viewModel.oLocalPhotoData.add(PhotoData(""))
                        }
                    }
                })
    }

    /**
     * Injects route parameters and gets the activity-scoped view model, then initialises it, sets
     * up the view and loads data, in that order.
     */
    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this)[AppendFilingViewModel::class.java]
        viewModel.init(this)
        viewModel.setupView()
        viewModel.loadData()
        // Puts one add tile in each list so each grid shows something to tap. The delete and
        // result handlers read the item at size - 1, so they need these lists to be non-empty.
        viewModel.oIDCardData.add(PhotoData(""))
        viewModel.oLocalPhotoData.add(PhotoData(""))
    }

    /**
     * Acts only when the result is RESULT_OK, so a cancelled camera, album or address pick leaves
     * all lists unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Camera and album results share a branch, so both sources are handled the same way
            // for each target list.
            val isIdCard = requestCode == viewModel.TAKE_PHOTO_ID_CARD || requestCode == viewModel.OPEN_ALBUM_ID_CARD
            val isLocalPhoto = requestCode == viewModel.TAKE_PHOTO_LOCAL_PHOTO || requestCode == viewModel.OPEN_ALBUM_LOCAL_PHOTO
            val isBusiness = requestCode == viewModel.TAKE_PHOTO_BUSINESS || requestCode == viewModel.OPEN_ALBUM_BUSINESS
            when{
                isIdCard -> {
                    // The picked paths arrive as the "select_result" string list.
                    val resultList = data!!.getStringArrayListExtra("select_result")!!
                    // Takes the add tile off the end so new photos are appended after the existing
                    // ones. The tile is added back below if there is still room.
                    if ("" == viewModel.oIDCardData[viewModel.oIDCardData.size-1].path) viewModel.oIDCardData.remove(viewModel.oIDCardData[viewModel.oIDCardData.size-1])
                    resultList.forEach {
                        val photoData = PhotoData()
                        photoData.path = it
                        // Each PhotoData is passed to FileUtils.saveBitMap before it goes into the
                        // list the grid shows.
                        FileUtils.saveBitMap(this,photoData)
                        viewModel.oIDCardData.add(photoData)
                    }
                    // This keeps the rule that the add tile stays last until the list reaches
                    // IDCardPhotoMax.
                    if (viewModel.oIDCardData.size < viewModel.IDCardPhotoMax) viewModel.oIDCardData.add(PhotoData(""))
                }
                isLocalPhoto -> {
                    // Local photo results follow the same steps as the ID card branch: drop the
                    // tile, append the photos, then add the tile back while the list is below
                    // localPhotoMax.
                    val resultList = data!!.getStringArrayListExtra("select_result")!!
                    if ("" == viewModel.oLocalPhotoData[viewModel.oLocalPhotoData.size-1].path) viewModel.oLocalPhotoData.remove(viewModel.oLocalPhotoData[viewModel.oLocalPhotoData.size-1])
                    resultList.forEach {
                        val photoData = PhotoData()
                        photoData.path = it
                        FileUtils.saveBitMap(this, photoData)
                        viewModel.oLocalPhotoData.add(photoData)
                    }
                    if (viewModel.oLocalPhotoData.size < viewModel.localPhotoMax) viewModel.oLocalPhotoData.add(PhotoData(""))
                }
                // The business photo is a single value, not a list. Only the first returned path
                // is used, and it replaces whatever oBusiness held before.
                isBusiness -> {
                    val resultList = data!!.getStringArrayListExtra("select_result")!!
                    val photoData = PhotoData()
                    photoData.path = resultList[0]
                    FileUtils.saveBitMap(this,photoData)
                    viewModel.oBusiness.set(photoData)
                }

                requestCode == viewModel.SELECT_ADDRESS ->{
                    //定位回来
                    val addressData = data?.getSerializableExtra("data")
                    // A missing "data" extra is skipped. Otherwise the address goes both to the
                    // observable oAddress and to the current entity.
                    if (addressData != null){
                        val locationData = addressData as LocationData
                        viewModel.oAddress.set(locationData.address)
                        viewModel.oEntity.get()?.address = locationData.address
                        // Longitude comes first and latitude second, joined by a comma. For
                        // example, longitude 120.1 and latitude 30.2 give "120.1,30.2".
                        viewModel.oEntity.get()?.lngLat = "${locationData.longitude},${locationData.latitude}"
                    }
                }
            }

        }

    }

}
