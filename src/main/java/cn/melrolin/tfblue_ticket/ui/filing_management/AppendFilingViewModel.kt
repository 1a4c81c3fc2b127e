/*
 * Runs a form for filing a temporary disposal site. It fetches option lists, lets the user pick a
 * type, district, address, validity range and materials, and collects licence, ID-card and site
 * photos. setupView must run before the other methods, because it creates the AppendFilingEntity
 * held in oEntity and builds the time picker. Each selection writes ids into that entity and
 * display text into the matching observable field. commitApply validates the form, uploadImg
 * uploads the three photo groups and stores their URLs on the entity, and appendFiling then
 * submits the entity.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_ticket.bean.AppendFilingAttrBean
import cn.melrolin.tfblue_ticket.bean.AppendFilingEntity
import cn.melrolin.tfblue_ticket.bean.OnlyMsgBean
import cn.melrolin.tfblue_ticket.data.TicketService

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData
import com.sellatra.commonlib.util.DateTimeUtil
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.HttpTools
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.SelectCountryPopupWindow
import com.sellatra.commonlib.widget.SelectValuePopupWindow
import com.sellatra.commonlib.widget.dialog.DialogSheet
import com.sellatra.commonlib.widget.wx.WxLocationActivity

import org.xutils.common.Callback

class AppendFilingViewModel : RefreshViewLiteModel<String>() {

    /**
     * Option lists from the server; set only in loadData's success callback, so every picker
     * checks isInitialized before reading it.
     */
    private lateinit var attrsBean : AppendFilingAttrBean

    val IDCardPhotoMax = 2 // 身份证有效数量
    val localPhotoMax = 6

    /**
     * Each photo target has its own pair of request codes, one for camera and one for album, so a
     * returned image can be matched to the list it belongs to.
     */
    val TAKE_PHOTO_ID_CARD = 1 //拍摄 请求编号
    val OPEN_ALBUM_ID_CARD = 2 //打开相册 请求编号

    val TAKE_PHOTO_LOCAL_PHOTO = 3 //拍摄 请求编号
    val OPEN_ALBUM_LOCAL_PHOTO = 4 //打开相册 请求编号

    val TAKE_PHOTO_BUSINESS = 5 //拍摄 请求编号
    val OPEN_ALBUM_BUSINESS = 6 //打开相册 请求编号

    val SELECT_ADDRESS = 7

    val oEntity = ObservableField<AppendFilingEntity>()

    val oReportType = ObservableField<String>()
    val oCountry = ObservableField<String>()
    val oAddress = ObservableField<String>()
    val oMateriel = ObservableField<String>()

    /**
     * commitApply reads the last ID-card entry and the first site-photo entry, so each list needs
     * at least one element.
     */
    val oIDCardData = ObservableArrayList<PhotoData>()
    val oLocalPhotoData = ObservableArrayList<PhotoData>()
    val oBusiness = ObservableField<PhotoData>()
    val oTime = ObservableField<String>()

    /**
     * Holds "lng,lat": index 0 is longitude and index 1 is latitude. Selecting a district
     * overwrites the "0.0,0.0" default.
     */
    private var lng_lat = "0.0,0.0"
    /**
     * setupView fills this with three empty inner lists.
     */
    val photoDataList : kotlin.collections.ArrayList<kotlin.collections.ArrayList<PhotoData>> = kotlin.collections.ArrayList()

    override fun loadData() {
        TicketService.share().getAppendFiling(object : ICallBack<RetData<AppendFilingAttrBean>>{
            override fun onLoadCache(data: RetData<AppendFilingAttrBean>?) {

            }

            // Stores the options and, when the area list has entries, makes the first area the
            // default areaId. oEntity must already be set by setupView.
            override fun onSuccess(data: RetData<AppendFilingAttrBean>) {
                attrsBean = data.data

                if(data.data?.area?.isEmpty() != true)
                    oEntity.get()!!.areaId = data.data.area[0].id
            }

            override fun onFail(error: String) {
            }

        })
    }

    fun setupView () {
        oEntity.set(AppendFilingEntity())
        photoDataList.add(arrayListOf())
        photoDataList.add(arrayListOf())
        photoDataList.add(arrayListOf())
        // Shows only year, month and day. Its bounds come from DateTimeUtil with offsets -7 and 0,
        // formatted as "yyyy-MM-dd HH:mm:ss".
        timePicker = KayoTimePicker(activity as Context)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(true, true, true, false, false, false) // 设置时间层级
            .setStartTime(DateTimeUtil.getBeforeOrLaterDate("yyyy-MM-dd HH:mm:ss", -7))
            .setEndTime(DateTimeUtil.getBeforeOrLaterDate("yyyy-MM-dd HH:mm:ss", 0))
            .setShowEndTime(true)
            .showWeek(false) // 是否显示周
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult{
                override fun onCancel(startTime: String, endTime: String) {
                }

                override fun onTime(startTime: String, endTime: String) {
                    // validDate holds the start at index 0 and the end at index 1, and must
                    // already have both slots.
                    oEntity.get()!!.validDate.set(0, startTime)
                    oEntity.get()!!.validDate.set(1, endTime)
                    // Keeps the first 10 characters of each "yyyy-MM-dd HH:mm:ss" value, the date
                    // part, and shows them as "start 至 end".
                    val start = startTime.substring(0, 10)
                    val end = endTime.substring(0, 10)
                    oTime.set("$start 至 $end")
                }

            })
    }

    // 选择临时消纳场类别
    fun selectReportType() {
        // Without options it shows a toast, starts a fetch and returns. The user has to tap again
        // once the data arrives.
        if (!::attrsBean.isInitialized) {
            ToastUtils.showOnceLong("暂未获得临时消纳场类别数据")
            loadData()
            return
        }

        val data = ArrayList<SelectValuePopupWindow.OptionEntity>()
        attrsBean.reportType.forEach {
            data.add(SelectValuePopupWindow.OptionEntity(it.id.toString(), it.name))
        }

        // Single-select mode (false), with the current type name preselected if there is one.
        SelectValuePopupWindow.show(activity as Context, "临时消纳场类别", data,
            if (oReportType.get() != null) listOf(oReportType.get()!!) else null, false, object : CommonConfirmCancelListener {
                override fun confirm(value: Any?) {
                    // Takes the single selected option and converts its string id back to Int for
                    // the entity.
                    val option = (value as ArrayList<SelectValuePopupWindow.OptionEntity>)[0]
                    oEntity.get()!!.reportType = option.id.toInt()
                    oReportType.set(option.name)
                }

                override fun cancel() {
                }

            })
    }

    // 选择所属区县
    fun selectCountry () {
        if (!::attrsBean.isInitialized) {
            ToastUtils.showOnceLong("暂未获得区县数据")
            loadData()
            return
        }

        val data = arrayListOf<SelectCountryPopupWindow.CountryEntity>()
        attrsBean.area.forEach {
            data.add(SelectCountryPopupWindow.CountryEntity(it.id, it.name, it.additional))
        }

        // Passes the current areaId so the popup can mark the district already chosen.
        SelectCountryPopupWindow.show(activity as Context, null, data, oEntity.get()!!.areaId, object : CommonConfirmCancelListener {
            override fun confirm(value: Any?) {
                val area = value as SelectCountryPopupWindow.CountryEntity
                oEntity.get()!!.areaId = area.id
                oCountry.set(area.name)
                // Remembers the district's coordinates so the address picker opens there.
                lng_lat = area.lng_lat
            }

            override fun cancel() {
            }

        })
    }

    fun selectAddress () {
        // With the default "0.0,0.0", the map activity gets lat 0.0 and lng 0.0.
        val point = lng_lat.split(",")
        (activity!!.startActivityForResult(Intent(activity as Context, WxLocationActivity::class.java).putExtra("lat", point[1].toDouble()).putExtra("lng", point[0].toDouble()),
            SELECT_ADDRESS) )
    }

    /**
     * Built in setupView; calling selectTime before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timePicker: KayoTimePicker

    // 选取有效时间Dialog
    fun selectTime() {
        timePicker.show()
    }

    // 选择消纳品类
    fun selectMateriel() {
        if (!::attrsBean.isInitialized) {
            ToastUtils.showOnceLong("暂未获得消纳品类数据")
            loadData()
            return
        }

        val data = ArrayList<SelectValuePopupWindow.OptionEntity>()
        attrsBean.materiel.forEach {
            data.add(SelectValuePopupWindow.OptionEntity(it.id.toString(), it.name))
        }

        // Multi-select mode (true); the current choices are rebuilt by splitting the display text
        // on "、".
        SelectValuePopupWindow.show(activity as Context, "消纳品类", data, if (oMateriel.get() != null) oMateriel.get()?.split("、") else null, true, object : CommonConfirmCancelListener {
            override fun confirm(value: Any?) {
                val option = value as ArrayList<SelectValuePopupWindow.OptionEntity>

                // Builds the id list and the joined display text together. For example, options 1
                // "A" and 2 "B" give ids [1, 2] and text "A、B".
                var optionNames = ""
                var optionIds = arrayListOf<Int>()
                for (item in option) {
                    optionIds.add(item.id.toInt())
                    optionNames += (if (optionNames.isEmpty()) "" else "、") + item.name
                }

                oEntity.get()!!.materiel = optionIds
                oMateriel.set(optionNames)
            }

            override fun cancel() {
            }

        })
    }

    fun addContact() {
        val entity = oEntity.get()!!
        // Adds a blank contact to the entity's contact list.
        entity.contact.add(AppendFilingEntity.Contact())

        oEntity.set(entity)
    }

    fun takeBusinessLicense() {
        // Offers camera or album for the licence, both tagged with the business request codes; the
        // album allows one image.
        DialogSheet(activity as Activity, "请选择图片来源")
            .addAction("拍照", DialogSheet.BlackColor) {
                GlobalUtil.takePhoto(activity as Activity, TAKE_PHOTO_BUSINESS)
            }
            .addAction("相册", DialogSheet.BlackColor) {
                GlobalUtil.openAlbum(activity as Activity, OPEN_ALBUM_BUSINESS, 1)
            }
    }

    fun deleteBusiness() {
        // Sets an empty path rather than null; commitApply treats an empty path as no licence.
        oBusiness.set(PhotoData(""))
    }

    /**
     * 判空提交申请
     */
    fun commitApply() {
        val entity = oEntity.get()!!

        // Checks run in order, and only the first failure shows its toast; uploadImg runs only
        // when every check passes.
        when {
            oReportType.get() == null || "" == oReportType.get() -> ToastUtils.showShort("请临时消纳场类别")

            entity.name.isEmpty() -> ToastUtils.showShort("请输入消纳场名称")

            oCountry.get() == null || "" == oCountry.get() -> ToastUtils.showShort("请选择所属区县")

            entity.address.isEmpty() -> ToastUtils.showShort("请选取地址")

            entity.fullAddress.isEmpty() -> ToastUtils.showShort("请输入详细地址")

            // The area and power checks test the string form of the values.
            entity.area.toString().isEmpty() -> ToastUtils.showShort("请输入消纳场预估面积")

            entity.validDate[0].isEmpty() -> ToastUtils.showShort("请选择有效期")

            entity.materiel.isEmpty() -> ToastUtils.showShort("请选择消纳品类")

            entity.power.toString().isEmpty() -> ToastUtils.showShort("请输入消纳能力")

            entity.personLiable.isEmpty() -> ToastUtils.showShort("请输入负责人名称")

            entity.phone.isEmpty() -> ToastUtils.showShort("请输入负责人联系方式")

            oBusiness.get() == null || "" == oBusiness.get()!!.path -> ToastUtils.showShort("请上传申请单位营业执照")

            "" == oIDCardData[oIDCardData.size - 1].path -> ToastUtils.showShort("请上传临时消纳场负责人身份证正面以及背面")

            "" == oLocalPhotoData[0].path -> ToastUtils.showShort("请上传现场照片")
            else -> uploadImg()
        }
    }

    private fun uploadImg() {
        // index counts image URLs returned across all uploads, and allPathSize is the total number
        // of entries in the three groups. For example, 1 licence, 2 ID photos and 3 site photos
        // give 6, and submission starts when index reaches 6.
        var index = 0
        var allPathSize = 0
        val entity = oEntity.get()!!
        // 0: 营业执照, 1: 身份证, 2: 现场照片
        val uploadList = arrayListOf<ArrayList<out PhotoData?>>(arrayListOf(oBusiness.get()), oIDCardData, oLocalPhotoData)
        uploadList.forEach {
            allPathSize += it.size
        }

        DialogCommonUtils.showProgressDialog(activity as Activity, "图片上传中")

        // Each non-empty group goes in a separate upload request, so these callbacks can arrive in
        // any order.
        uploadList.forEachIndexed(){ i, it ->
            if (it.size != 0) {
                var imgValue = ""
                HttpTools.uploadFile(it, object : HttpTools.uploadCallbackListener {
                    override fun onSuccess(result: String?) {
                        if (result == null) return
                        val imgs: RetData<ArrayList<UploadImgCallbackData>> =
                            Gson().fromJson(
                                OkHttpProcessor.getResultSBData(result),
                                object : TypeToken<RetData<ArrayList<UploadImgCallbackData>>>() {}.type
                            )

                        // Joins this group's URLs with commas, e.g. "u1,u2".
                        for (data in imgs.data) {
                            imgValue += (if (imgValue.isEmpty()) data.url else ",${data.url}")
                            index++
                        }

                        // The group's position in uploadList decides which entity field receives
                        // its URLs.
                        when (i) {
                            0-> entity.businessLicense = imgValue
                            1-> entity.idCardPhotos = imgValue
                            2-> entity.sitePhotos = imgValue
                        }

                        // The progress dialog is hidden after every successful group, not only the
                        // last one.
                        DialogCommonUtils.hideProgressDialog()
                        // Only the callback that brings the count to the total submits the form.
                        if (index == allPathSize) {
                            appendFiling()
                        }
                    }

                    // On failure the count never reaches the total, so nothing is submitted; the
                    // user has to run commitApply again.
                    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                        ToastUtils.showOnceLong(activity as Context, "上传失败, 请重试")
                        DialogCommonUtils.hideProgressDialog()
                    }

                    override fun onCancelled(cex: Callback.CancelledException?) {
                    }

                    override fun onFinished() {
                    }

                })
            }
        }
    }

    fun appendFiling () {
        TicketService.share().appendFiling(oEntity.get()!!, object : ICallBack<RetData<OnlyMsgBean>>{
            override fun onLoadCache(data: RetData<OnlyMsgBean>?) {

            }

            // Shows the server's message and closes the screen.
            override fun onSuccess(data: RetData<OnlyMsgBean>) {
                ToastUtils.showShort(data.data.message)
                activity?.finish()
            }

            override fun onFail(error: String) {

            }

        } )
    }

}
