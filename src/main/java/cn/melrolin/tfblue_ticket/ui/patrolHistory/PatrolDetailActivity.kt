/*
 * Shows one patrol record together with its photos. initViewModel injects the record passed in the
 * intent, stores it in the view model, and splits its comma-separated photo string into
 * imgUrlData. getDataBindingConfig gives the layout the view model and a photo adapter, where each
 * item shows one image URL. Tapping an image opens the full list in a large-image viewer, starting
 * at that index.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue_ticket.BR
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.databinding.ItemPatrolDetailOnlyImgBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.FileUtils

/**
 * 巡逻详情
 */
@Route(path = "/tfblue_ticket/PatrolDetailActivity")
class PatrolDetailActivity : BaseCommonActivity() {
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APPatrolDetailActivity)
    }

    /**
     * Set by the router injector from the intent extra, and null when no record was passed.
     */
    @JvmField
    var item: CarInfo.CarInfoBean.ToDayPatrolRecordBean? = null

    lateinit var viewModel: PatrolDetailViewModel

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getDataBindingConfig(): DataBindingConfig {

        val photoAdapter = object : SimpleBaseBindingAdapter<String, ItemPatrolDetailOnlyImgBinding>(activity, R.layout.item_patrol_detail_only_img) {
            override fun onSimpleBindItem(
                binding: ItemPatrolDetailOnlyImgBinding?,
                item: String?,
                holder: RecyclerView.ViewHolder?,
                index: Int,
                lastIndex: Boolean
            ) {
                binding?.imgUrl = item
                binding?.root?.setOnClickListener {
                    // The list is read from imgUrlData at tap time rather than captured, so the
                    // viewer gets the URLs current when the tap happens.
                    FileUtils.showBigImg(index, this@PatrolDetailActivity.activity, viewModel.imgUrlData.get())
                }
            }
        }
        // viewModel is lateinit, so reading it here throws unless initViewModel has already run.
        return DataBindingConfig(R.layout.activity_patrol_detail, viewModel)
            .addBindingParam(BR.photoAdapter, photoAdapter)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(PatrolDetailViewModel::class.java)
        viewModel?.init(this)
        viewModel?.data?.set(item)
        // This falls back to true only when item or photo is null, and the null-photo branch below
        // catches that case first.
        val split = item?.photo?.contains(",") ?: true
        // For example, "a.jpg,b.jpg" gives [a.jpg, b.jpg], "a.jpg" gives [a.jpg], and a null photo
        // gives an empty list. An empty string gives one empty entry, and a trailing comma adds an
        // empty entry.
        val imgUrlList = if (item?.photo == null) {
            emptyList()
        } else if (split) {
            item?.photo?.split(",")
        } else {
            listOf(item?.photo!!)
        }
        viewModel?.imgUrlData?.set(imgUrlList)
    }
}
