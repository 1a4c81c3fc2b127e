/*
 * Shows the approval page for one filing, at the route the account list opens for rows on tab 0.
 * initViewModel injects the route extra, hands reportId to the view model and loads its data.
 * onActivityResult merges photos returned from the picker into the view model's dialog photo list.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import android.content.Intent
import cn.melrolin.tfblue_ticket.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.old.PhotoData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.FileUtils

@Route(path = "/tfblue_ticket/FilingApprovalActivity")
class FilingApprovalActivity : BaseCommonActivity() {

    /**
     * This is lateinit, so getDataBindingConfig must not read it before initViewModel assigns it,
     * or it throws.
     */
    lateinit var  viewModel:FilingApprovalViewModel
    // filled from the "intent_data" extra by FilingApprovalActivity$$ARouter$$Autowired
    @JvmField
    var reportId=0

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APPFilingApprovalActivity)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_filing_approval,viewModel)
    }

    override fun initViewModel() {
        // Injection must come before oReportId is set, or reportId still holds its default of 0.
        ARouter.getInstance().inject(this)
        viewModel=getActivityViewModelProvider(this).get(FilingApprovalViewModel::class.java)
        viewModel.init(this)
        viewModel.oReportId.set(reportId)
        viewModel.loadData()
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                viewModel.dialog.TAKE_PHOTO -> {
                    // Each returned path becomes a PhotoData that is saved through
                    // FileUtils.saveBitMap and appended; the code assumes the list already holds
                    // at least one entry.
                    val stringList = data!!.getStringArrayListExtra("select_result")!!
                    val photoDataList = viewModel.dialog.oPhotoData
                    // drop the trailing empty "add photo" placeholder before appending
                    if ("" == photoDataList[viewModel.dialog.oPhotoData.size - 1].path) {
                        photoDataList.remove(photoDataList[viewModel.dialog.oPhotoData.size - 1])
                    }
                    for (path in stringList) {
                        val photo = PhotoData()
                        photo.path = path
                        FileUtils.saveBitMap(this, photo)
                        viewModel.dialog.oPhotoData.add(photo)
                    }
                    val i: Int = viewModel.dialog.oPhotoData.size
                    // The placeholder is restored only below photoMax. With photoMax 9, three
                    // photos plus a placeholder and two picked, the list becomes five photos and a
                    // new placeholder; once it holds nine photos, no placeholder is added.
                    if (i < viewModel.dialog.photoMax) {
                        viewModel.dialog.oPhotoData.add(PhotoData(""))
                    }
                }
            }
        }
    }

}
