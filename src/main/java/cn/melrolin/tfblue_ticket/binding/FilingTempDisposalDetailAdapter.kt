/*
 * Data-binding adapters that fill a LinearLayout with the views for a temporary-disposal filing
 * detail. Both adapters clear the layout before adding anything, so each rebind replaces the old
 * children instead of appending to them. The header adapter adds one FilingStatusView when data is
 * present. The body adapter either shows an empty-state view for null or builds two timestamped
 * sections, each a TitleContainerView whose rows go into its inner rootView. In the body, data
 * only chooses between those two branches; every title, message, time and image list is a literal
 * set on observable fields of the child views.
 */
package cn.melrolin.tfblue_ticket.binding

import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.FilingAccout
import cn.melrolin.tfblue_ticket.widget.TitleTicketMsgCatView
import cn.melrolin.tfblue_ticket.widget.filing_management.FilingStatusView

import com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView
import com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView
import com.sellatra.commonlib.base.mvvm.widget.common.TitleNomalView
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.NoDataView

/**
 * 检查备案详情 adapter
 */
class FilingTempDisposalDetailAdapter {

    companion object {

        @BindingAdapter(value = ["setFilingTempDisposalDetailHearderData"], requireAll = false)
        @JvmStatic
        fun setHeaderData(
            view: LinearLayout,
            data: FilingAccout.TempDisposalDetail?
        ) {
            val mContext = view.context
            // The layout is cleared before the null check, so a value that turns null also removes
            // the status view added earlier.
            view.removeAllViews()
            data ?: return
            // The status view is built from the context alone; none of data's fields reach it.
            view.addView(FilingStatusView(mContext))
        }

        @BindingAdapter(value = ["setFilingTempDisposalDetailData"], requireAll = false)
        @JvmStatic
        fun setData(
            view: LinearLayout,
            data: FilingAccout.TempDisposalDetail?
        ) {
            val mContext = view.context
            // Clearing first lets a rebind replace the earlier sections or the empty-state view
            // instead of stacking them.
            view.removeAllViews()
            // Null data shows the empty-state message, pushed down by 100 dp of top padding, and
            // returns before any section is built.
            data ?: let {
                view.addView(NoDataView(mContext).apply {
                    setPadding(0,dp2px(100f),0,0)
                    msg.text="暂无排放证备案信息"
                })
                return
            }
            //线上踏勘
            val container = TitleContainerView(mContext)
            val line1 = TitleTicketMsgCatView(mContext)
            val image1 = TitleImageView(mContext)
            val note1 = TitleNomalView(mContext)
            val time1 = TitleNomalView(mContext).apply {
                oTitle.set("2020-04-20  12:30:15")
                oTitleCenter.set(true)
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlackLite))
            }
            // The order of the addView calls fixes the order on screen: time1, the first
            // container, time2, the second container, then the last addBlackView call.
            view.addView(time1)
            container.apply {
                oTitle.set("线上踏勘")
                // The container's own title is hidden, and the bold size-14 first row shows the
                // same heading text instead.
                oTitleHide.set(true)
            }
            line1.apply {
                oTitle.set("线上踏勘")
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlack))
                oTitleSize.set(14)
                oTitleBlod.set(true)
                oMsg.set("线上审核通过")
                oMsgColor.set(KayoUtils.getColor(R.color.colorBlackLiteLite))
                // The heading row keeps its line (oHideLine false), while the reviewer row below
                // hides it.
                oHideLine.set(false)
            }
            // Rows go into rootView inside the container, not into the container itself.
            container.rootView.addView(line1)
            val line2 = TitleTicketMsgCatView(mContext)
            line2.apply {
                oTitle.set("审核人：")
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlackLite))
                oMsg.set("交警大队-民警-路人甲")
                oMsgColor.set(KayoUtils.getColor(R.color.colorBlack))
                oMsgAtLeft.set(true)
                oHideLine.set(true)
            }
            container.rootView.addView(line2)

            // The container is added only after both rows are in its rootView, so the first
            // section sits between time1 and time2.
            view.addView(container)
            //踏勘结果
            val time2 = TitleNomalView(mContext).apply {
                oTitle.set("2020-04-20  12:30:15")
                oTitleCenter.set(true)
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlackLite))
            }
            view.addView(time2)
            // The second section follows the first: a hidden container title and a bold heading
            // row, then the photo set, the note, the overall verdict and the signature, in that
            // order.
            val container2 = TitleContainerView(mContext)
            val line21 = TitleTicketMsgCatView(mContext)
            container2.apply {
                oTitle.set("踏勘结果")
                oTitleHide.set(true)
            }
            line21.apply {
                oTitle.set("踏勘结果")
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlack))
                oTitleSize.set(14)
                oTitleBlod.set(true)
                oMsg.set("审核已通过")
                oMsgColor.set(KayoUtils.getColor(R.color.colorBlackLiteLite))
                oHideLine.set(false)
            }
            container2.rootView.addView(line21)
            //上传踏勘图片
            image1.apply {
                oTitle.set("上传踏勘照片")
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlackLite))
                // The argument is one comma-separated string with six entries and a trailing
                // comma, which FileUtils.getUrlList turns into the image list.
                oDatas.set(
                    FileUtils.getUrlList(
                        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,"
                    )
                )
                oLayoutGrid.set(true)
            }
            container2.rootView.addView(image1)
            //备注说明
            val note21 = TitleNomalView(mContext)
            note21.apply {
                oTitle.set("备注说明")
                // The note title's top and bottom padding are set to zero, while the other
                // TitleNomalView rows keep the padding they already have.
                oTitlePaddingBottom.set(0)
                oTitlePaddingTop.set(0)
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlackLite))
            }
            container2.rootView.addView(note21)
            val overall = TitleNomalView(mContext)
            overall.apply {
                oTitle.set("整体合格")
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlack))
            }
            container2.rootView.addView(overall)
            // This call takes the second container's rootView and 36f, and it runs between the
            // verdict row and the signature.
            addBlackView(container2.rootView, 36f)
            //电子签名
            val localImage = TitleImageView(mContext)
            localImage.apply {
                oTitle.set("电子签名")
                oTitleColor.set(KayoUtils.getColor(R.color.colorBlackLite))
                oDatas.set(
                    FileUtils.getUrlList(
                        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg"
                    )
                )
                // The single signature image uses oOneFull with the grid turned off, unlike the
                // photo set above, which uses the grid.
                oOneFull.set(true)
                oLayoutGrid.set(false)
            }
            container2.rootView.addView(localImage)
            view.addView(container2)
            // The last addBlackView call targets the outer layout with 10f, after the second
            // section.
            addBlackView(view, 10f)
        }
    }

}
