/*
 * Shows one discharge filing record. initViewModel must inject the routed extra before copying
 * listId into the view model's oId and starting the load; otherwise the request goes out with the
 * default id 0. getDataBindingConfig then gives the layout two list adapters: one shows photos and
 * opens a large-image viewer over the emission images, and the other shows end points and opens
 * the map activity at a tapped point's coordinates.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management.discharge

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.PFDetailBean
import cn.melrolin.tfblue_ticket.databinding.ItemFilingDischargeDetailBindingImpl
import cn.melrolin.tfblue_ticket.databinding.ItemImgShowBindingImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.FileUtils

class FilingDischargeDetailActivity : BaseCommonActivity() {

    override fun iBuryingPointData(): IBuryingPointData = IBuryingPointData(TFBAuthEnum.APFilingDischargeDetailActivity)

    // Filled from the "intent_data" extra by FilingDischargeDetailActivity$$ARouter$$Autowired
    @JvmField
    var listId = 0

    /**
     * Because this is lateinit, reading it before initViewModel runs throws, and both
     * getDataBindingConfig and the photo click handler read it.
     */
    private lateinit var viewModel: FilingDischargeDetailViewModel

    override fun initViewModel() {
        ARouter.getInstance().inject(this@FilingDischargeDetailActivity)
        viewModel = getActivityViewModelProvider(this@FilingDischargeDetailActivity).get(FilingDischargeDetailViewModel::class.java)
        viewModel.init(this@FilingDischargeDetailActivity)
        // If the launching intent carried no "intent_data" extra, listId is still 0 here, so
        // record 0 is requested.
        viewModel.oId.set(listId)
        viewModel.loadData()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val localPhotoDetailAdapter = object : SimpleBaseBindingAdapter<String, ItemImgShowBindingImpl>(activity, R.layout.item_img_show) {
            override fun onSimpleBindItem(binding: ItemImgShowBindingImpl?, item: String?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.imgUrl = item
                binding?.root?.setOnClickListener {
                    // The tapped row's index picks the first image shown. The list is null if the
                    // detail has not loaded or has no emission.
                    FileUtils.showBigImg(index, this@FilingDischargeDetailActivity.activity, viewModel.data.get()?.emission?.imgArr())
                }
            }
        }
        val pointAdapter = object : SimpleBaseBindingAdapter<PFDetailBean.EndPoint, ItemFilingDischargeDetailBindingImpl>(activity, R.layout.item_filing_discharge_detail) {
            override fun onSimpleBindItem(binding: ItemFilingDischargeDetailBindingImpl?, item: PFDetailBean.EndPoint?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
                binding?.data = item
                binding?.root?.findViewById<TextView>(R.id.tvLookAddress)?.setOnClickListener {
                    // lngLat is read as "lat,lng". For example, "30.5,114.3" opens the map with
                    // lat 30.5 and lng 114.3. A null lngLat does nothing.
                    item?.lngLat?.split(",")?.let {
                        val intent = ARouter.getInstance().build("/tfblue_ticket/MarkPointMapActivity")
                        intent.withDouble("lat", it[0].toDouble())
                        intent.withDouble("lng", it[1].toDouble())
                        intent.navigation()

                    }
                }

            }
        }

        // The BR ids must match variables declared in activity_filing_discharge_detail, or the
        // adapters never reach the RecyclerViews.
        return DataBindingConfig(R.layout.activity_filing_discharge_detail, viewModel)
                .addBindingParam(BR.localPhotoDetailAdapter, localPhotoDetailAdapter)
                .addBindingParam(BR.pointAdapter, pointAdapter)
    }
}
