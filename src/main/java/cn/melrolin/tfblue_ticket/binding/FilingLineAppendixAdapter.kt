/*
 * Fills a LinearLayout bound to filingLineAppendixSetData with filing attachments. A null or empty
 * list shows a NoDataView. Otherwise one TitleContainerView holds a TitleImageView for each list
 * entry, followed by a bottom margin from CarInfoPageBindingAdapter.
 */
package cn.melrolin.tfblue_ticket.binding

import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_ticket.bean.FilingLineDetail

import com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView
import com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.NoDataView

import kotlin.jvm.JvmStatic

class FilingLineAppendixAdapter {

    companion object {

        @BindingAdapter(value = ["filingLineAppendixSetData"], requireAll = false)
        @JvmStatic
        fun setData(view: LinearLayout, data: List<FilingLineDetail.Content>?) {

            val context = view.context
            view.removeAllViews()

            if (SysUtil.isListEmpty(data)) {
                val v: NoDataView = NoDataView(context)
                v.setPadding(0,dp2px(100f),0,0)
                v.msg.text = "暂无备案信息"
                view.addView(v)
            } else {

                val der = TitleContainerView(context)
                der.oTitle.set("申报附件-运输信息")
                // data!! is reached only after isListEmpty returned false, so a null list must
                // count as empty there or this throws. For example, three entries give one
                // container with three image views, each titled by n, with images from v.
                data!!.forEach {
                    var v1 = TitleImageView(context)
                    v1.oTitle.set(it.n)
                    v1.oDatas.set(FileUtils.getUrlList(it.v))
                    // Entries go into der.rootView, not der itself, and der joins the layout once,
                    // after the loop.
                    der.rootView.addView(v1)
                }
                view.addView(der)


                // Only the non-empty branch gets this bottom margin; the empty state does not.
                CarInfoPageBindingAdapter.addBottomMargin(context,view)
            }
        }
    }
}
