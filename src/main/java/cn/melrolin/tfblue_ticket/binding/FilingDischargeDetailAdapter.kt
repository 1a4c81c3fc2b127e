/*
 * Fills a LinearLayout from a data-binding attribute with the discharge-permit filing detail. Each
 * call first clears the layout. A null PFDetailBean then gets a single NoDataView. A non-null one
 * gets, in order, two TitleTicketMsgCatView rows, a third row on its own, and a TitleImageView of
 * photos, with addBlackView(view, 10f) called between and after these groups. Children are
 * appended with addView, so the order of the calls here is their order on screen.
 */
package cn.melrolin.tfblue_ticket.binding

import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.PFDetailBean
import cn.melrolin.tfblue_ticket.widget.TitleTicketMsgCatView

import com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.NoDataView

import kotlin.jvm.JvmStatic

class FilingDischargeDetailAdapter {

    companion object {

        @BindingAdapter(value = ["setFilingDischargeDetailData"], requireAll = false)
        @JvmStatic
        fun setData(view: LinearLayout, data: PFDetailBean?) {
            val context = view.context
            // Data binding calls this again whenever the bound value changes, so clearing first
            // keeps rows from piling up across rebinds.
            view.removeAllViews()
            // Null is the only case that shows the empty state; any non-null bean takes the else
            // branch.
            if (data == null) {
                val v: NoDataView = NoDataView(context)
                // Only top padding is set, which pushes the message down from the top of the
                // layout; the other three sides stay zero.
                v.setPadding(0,dp2px(100f),0,0)
                v.msg.text = "暂无排放证备案信息"
                view.addView(v)
            } else {
                val v1 = TitleTicketMsgCatView(context)
                v1.oTitle.set("备案人")
                v1.oMsg.set("温江区-扬尘办-负责人-路人甲")
                // Each message row sets its own text colour from R.color.colorBlackLite through
                // KayoUtils.getColor.
                v1.oMsgColor.set(KayoUtils.getColor(R.color.colorBlackLite))
                view.addView(v1)
                val v2 = TitleTicketMsgCatView(context)
                v2.oTitle.set("备案时间")
                v2.oMsg.set("2020-04-05 00:00:00")
                v2.oMsgColor.set(KayoUtils.getColor(R.color.colorBlackLite))
                // v2 and v3 set oHideLine to true, while v1 leaves it at whatever value
                // TitleTicketMsgCatView starts with.
                v2.oHideLine.set(true)
                view.addView(v2)

                addBlackView(view, 10f)


                val v3 = TitleTicketMsgCatView(context)
                v3.oTitle.set("项目名称")
                v3.oMsg.set("明信仕林府二期B区一标段")
                v3.oMsgColor.set(KayoUtils.getColor(R.color.colorBlackLite))
                v3.oHideLine.set(true)
                view.addView(v3)

                addBlackView(view, 10f)
                val v5 = TitleImageView(context)
                v5.oTitle.set("排放证照片")
                // getUrlList receives one string of URLs joined by commas, ending with a trailing
                // comma, and its result becomes this view's image list.
                v5.oDatas.set(FileUtils.getUrlList("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590727590711&di=91756f98d660ddd147117c4f05a9a8b0&imgtype=0&src=http%3A%2F%2Fac-r.static.booking.cn%2Fimages%2Fhotel%2Fmax1024x768%2F175%2F17552265.jpg,"))
                v5.oLayoutGrid.set(true)
                view.addView(v5)


                // addBlackView is also called after the photo view, so the layout ends with that
                // call rather than with the images.
                addBlackView(view, 10f)

            }


        }
    }

}
