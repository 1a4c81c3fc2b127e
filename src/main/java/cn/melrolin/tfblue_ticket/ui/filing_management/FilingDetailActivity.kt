/*
 * Shows one filing's detail. initViewModel reads the report id from the launching intent, hands it
 * to the view model and starts the load. getDataBindingConfig binds the layout to that view model
 * along with three list adapters. The contacts adapter only binds each contact, while the two
 * image adapters bind one URL per cell and open a large-image viewer when a cell is tapped. The
 * tap handlers read the photo lists from the view model's loaded data at click time, so they
 * follow the current data rather than what the cell was bound with.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.FilingDetailBean
import cn.melrolin.tfblue_ticket.databinding.ItemFilingDetailContactBindingImpl
import cn.melrolin.tfblue_ticket.databinding.ItemImgShowBindingImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.FileUtils

class FilingDetailActivity : BaseCommonActivity(){

    // Filled from the "intent_data" extra by FilingDetailActivity$$ARouter$$Autowired
    @JvmField
    var reportId:Int = 0

    /**
     * Set only in initViewModel, which must run before getDataBindingConfig builds the config or
     * any image is tapped, since reading an unset lateinit throws.
     */
    private lateinit var viewModel:FilingDetailViewModel
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.FilingDetailActivity)
    }

    override fun getDataBindingConfig(): DataBindingConfig {

        val contactAdapter = object : SimpleBaseBindingAdapter<FilingDetailBean.Contacts,ItemFilingDetailContactBindingImpl>(activity,R.layout.item_filing_detail_contact){
            // Contact rows only receive their item; they get no click handling.
            override fun onSimpleBindItem(binding: ItemFilingDetailContactBindingImpl?, item: FilingDetailBean.Contacts?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.contact = item
            }
        }
        val IDCardAdapter = object : SimpleBaseBindingAdapter<String,ItemImgShowBindingImpl>(activity,R.layout.item_img_show){
            override fun onSimpleBindItem(binding: ItemImgShowBindingImpl?, item: String?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.imgUrl = item
                // The viewer opens at this cell's index over the whole ID-card photo list read at
                // tap time; before data loads, that list is null.
                binding?.root?.setOnClickListener { FileUtils.showBigImg(index, activity,viewModel.data.get()?.info?.getIDCardPhotoArr()) }
            }
        }
        val localPhotoAdapter = object : SimpleBaseBindingAdapter<String,ItemImgShowBindingImpl>(activity,R.layout.item_img_show){
            override fun onSimpleBindItem(binding: ItemImgShowBindingImpl?, item: String?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.imgUrl = item
                // Works like the ID-card cells but over the site photo list.
                binding?.root?.setOnClickListener { FileUtils.showBigImg(index, activity,viewModel.data.get()?.info?.getSitePhotoArr()) }
            }
        }
        return DataBindingConfig(R.layout.activity_filing_detail, viewModel)
            .addBindingParam(BR.contactAdapter,contactAdapter)
            .addBindingParam(BR.IDCardAdapter, IDCardAdapter)
            .addBindingParam(BR.localPhotoAdapter, localPhotoAdapter)
    }

    override fun initViewModel() {
        // Runs first so reportId holds the intent extra rather than its default 0 before it is
        // copied into the view model.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(activity as AppCompatActivity).get(FilingDetailViewModel::class.java)
        viewModel.init(this)
        viewModel.oReportId.set(reportId)
        // The load starts only after the id is set, so the request carries the intent's id.
        viewModel.loadData()
    }
}
