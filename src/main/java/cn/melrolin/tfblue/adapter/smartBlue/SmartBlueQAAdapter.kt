/*
 * Builds a question-and-answer chat list: each SmartBlueBean is either a question row, shown as
 * its audio_text, or an answer row built from its html_text parts. Answer parts are split by type
 * code, under 1000 as plain HTML TextViews and 1000 to 1999 as WebViews, each added into one of
 * two containers that the holder empties before every bind. Links inside a WebView are caught by
 * MyWebViewClient, which reads the type query parameter and hands it with the full Uri to
 * dealClick, where the code picks a screen and may read further parameters such as month, id or
 * car_num.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.CommonFlowActivity
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity
import cn.melrolin.tfblue.ui.homepage.LeaderWatchActivity
import cn.melrolin.tfblue.ui.leaderWatch.ExcessiveSiteListActivity
import cn.melrolin.tfblue.ui.leaderWatch.TrafficOffenceActivity
import cn.melrolin.tfblue.ui.site.SiteAlarmListActivity
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolListActivity
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity
import cn.melrolin.tfblue.ui.urban.blue.BlueSisterCheckedActivity
import cn.melrolin.tfblue.ui.urban.blue.BlueSisterCheckingActivity
import cn.melrolin.tfblue.ui.urban.leader.UrbanAQIActivity
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseActivity
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils

import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class SmartBlueQAAdapter : RecycleBaseAdapter<SmartBlueBean> {
    constructor(context: Context?, datas: List<SmartBlueBean>?) : super(context, datas)
    constructor(context: Context?, datas: List<SmartBlueBean>?, type: String?) : super(
        context,
        datas,
        type
    )

    /**
     * Holds the item of the latest bind; it is overwritten on every mOnBindViewHolder call.
     */
    private var bean: SmartBlueBean? = null

    /**
     * The bean's own type doubles as the view type, so mOnCreateViewHolder sees -99 for questions
     * and any other value for answers.
     */
    override fun getItemViewType(position: Int): Int {
        return datas.get(position).type
    }

    override fun mOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // -99 marks a question item
        if (viewType == -99) {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_smart_blue_q, parent, false)

            holder = QViewHolder(view)
        } else {
//多种问答类型
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_smart_blue_a_common, parent, false)

            holder = ATypeCommonViewHolder(view)
        }

        return holder
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        bean = datas[position]
        if (mHolder is QViewHolder) {
            mHolder.tvQ.text = datas[position].audio_text
        } else if (mHolder is ATypeCommonViewHolder) {
            // Holders are recycled, so views added for an earlier item are removed before this
            // item's parts are added.
            mHolder.llAType1.removeAllViews()
            mHolder.llAType2.removeAllViews()

            for (html_text: SmartBlueBean.Info.HtmlText in datas[position].info.html_text) {
                // Parts with type 2000 or above match neither branch and are not shown. Each part
                // makes the container for its range visible and hides the other one.
                if (html_text.type < 1000) {
                    mHolder.llAType2.setVisibility(View.GONE)
                    addType1ToLayout(mHolder.llAType1, html_text)
                } else if (html_text.type < 2000) {
                    mHolder.llAType1.setVisibility(View.GONE)
                    addType2ToLayout(mHolder.llAType2, html_text)
                }
            }
        }
    }

    private fun addType1ToLayout(layout: LinearLayout, htmlText: SmartBlueBean.Info.HtmlText) {
        layout.setVisibility(View.VISIBLE)
        // Inflated with the container as parent but attachToRoot false, so the layout params come
        // from the container; the view is then added by hand.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_smart_blue_a, layout, false)
        val tvText: TextView = view.findViewById(R.id.tvItem)
        GlobalUtil.setHtmlTxt(tvText, htmlText.html)
        layout.addView(view)
    }

    private fun addType2ToLayout(layout: LinearLayout, htmlText: SmartBlueBean.Info.HtmlText) {
        layout.setVisibility(View.VISIBLE)
        // A new WebView is built for each part on every bind; none is reused between binds.
        val webView = WebView(context)
        val settings = webView.getSettings()
        // Caching is off, the default font size is 14, JavaScript is on and the vertical scrollbar
        // is hidden; MyWebViewClient takes over link taps.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setDefaultFontSize(14)
        settings.setJavaScriptEnabled(true)
        webView.setVerticalScrollBarEnabled(false)
        webView.setWebViewClient(MyWebViewClient())
        webView.setWebChromeClient(WebChromeClient())
        // Links get an absolute host so their query parameters can be parsed on click
        webView.loadDataWithBaseURL(
            "about:blank",
            "<html><head><style type=\"text/css\">" +
                    "body {color:#50525C; font-size: medium;text-align: justify;}" +
                    "</style></head><body>" +
                    htmlText.html.replace("href=\"", "href=\"http://qa-links.example")
                        .replace("href='", "href='http://qa-links.example") +
                    "</body></html>", "text/html", "UTF-8", "about:blank"
        )
        layout.addView(webView)
    }

    class QViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvQ: TextView

        init {
            tvQ = itemView.findViewById(R.id.tvQ)
        }
    }

    class ATypeCommonViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var llAType1: LinearLayout
        var llAType2: LinearLayout

        init {
            llAType1 = itemView.findViewById(R.id.llAType1)
            llAType2 = itemView.findViewById(R.id.llAType2)
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Older Android versions call this String overload; it and the WebResourceRequest overload
         * below run the same logic. Returning true in every case keeps the WebView from loading
         * the link itself, so a link without a type parameter does nothing.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri: Uri = Uri.parse(url)
            val queryParameterNames = uri.queryParameterNames
            // For example, a link written as href="?type=1119&month=3" arrives here with the fixed
            // host in front, so the query yields type 1119 and month 3, and dealClick opens the
            // traffic offence page for month 3.
            if (queryParameterNames.contains("type")) {
                dealClick(uri.getQueryParameter("type")!!.toInt(), uri)
            }
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Newer Android versions call this overload instead; the request's Uri is used
            // directly.
            val uri: Uri = request!!.getUrl()
            val queryParameterNames = uri.queryParameterNames
            if (queryParameterNames.contains("type")) {
                dealClick(uri.getQueryParameter("type")!!.toInt(), uri)
            }
            return true
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            view!!.settings.javaScriptEnabled = true
            super.onPageFinished(view, url)
        }
    }

    // Opens the page that matches a link type code from the answer HTML
    fun dealClick(type: Int, uri: Uri) {
        // Read once so the branches below can check whether optional parameters are present before
        // reading them.
        val queryParameterNames = uri.queryParameterNames

        when (type) {
            1002 -> context.startActivity(
                Intent(
                    context,
                    BlueSisterCheckedActivity::class.java
                )
            )

            1004 -> context.startActivity(
                Intent(
                    context,
                    BlueSisterCheckingActivity::class.java
                )
            )


            // Same rule as the home list: a stored area name containing the fixed place text opens
            // SiteAlarmListActivity with IntentUtils.SITE_PM_ALARM, and any other name opens the
            // common flow page for new site alarms.
            1118 -> {
                val userAreaName = SharedUtils.getUserAreaName()
                if (userAreaName.contains("崇州")) {
                    IntentUtils.startActivity(
                        context,
                        SiteAlarmListActivity::class.java,
                        IntentUtils.SITE_PM_ALARM
                    )
                } else {
                    CommonFlowActivity.startAction(
                        context as Activity,
                        NumTextEnum.URBAN_SITE_NEW_ALARM.type,
                        "扬尘告警"
                    )
                }
            }

            // A missing month parameter or a value of 0 falls back to TimeUtil.Month; month=5
            // opens the page with 5.
            1119 -> {
                val month = uri.getQueryParameter("month")
                var monthInt = 0
                if (month != null) {
                    monthInt = month.toInt()
                }
                if (monthInt == 0) {
                    TrafficOffenceActivity.startAction(context as Activity, TimeUtil.Month)
                } else {
                    TrafficOffenceActivity.startAction(context as Activity, monthInt)
                }

            }

            // Branches that cast context to Activity need the adapter to be built with an
            // Activity.
            1113 -> LeaderWatchActivity.startAction(context as Activity)
            1114 -> ExcessiveSiteListActivity.startAction(context as Activity)
            1115 -> IntentUtils.startActivity(context, UrbanSuperviseActivity::class.java, null)
            1116 -> context.startActivity(Intent(context, UrbanAQIActivity::class.java))
            // Unlike the home list, code 1112 here opens VideoPatrolListActivity.
            1112 -> VideoPatrolListActivity.startAction(context as Activity)
            // Codes 1120 to 1122 all open the flow detail for the id parameter with an empty
            // second argument; without an id the tap does nothing.
            1120, 1121, 1122 -> if (queryParameterNames.contains("id")) {
                FlowDetailActivity.startAction(
                    context as Activity,
                    uri.getQueryParameter("id")!!.toInt(), ""
                )
            }

            // The plate number is wrapped in a new CarMapData with only plate_num set and passed
            // as the extra; without car_num a short toast is shown instead.
            1015 -> if (queryParameterNames.contains("car_num")) {
                val car_num = uri.getQueryParameter("car_num")
                val data = CarMapData()
                data.plate_num = car_num
                IntentUtils.startActivity(context, CarMapDetailActivity::class.java, data)
            } else {
                ToastUtils.showShort("暂未获取到车牌号，不能查看轨迹")
            }

            else -> {}
        }
    }

    /**
     * Left empty, so calling it loads nothing; rows come only from the datas list given to the
     * constructor.
     */
    override fun queryDataList() {
    }

    override fun adapterSetNoData() {
    }

    /**
     * No footer row follows the chat items.
     */
    override fun needFooterView(): Boolean {
        return false
    }
}
