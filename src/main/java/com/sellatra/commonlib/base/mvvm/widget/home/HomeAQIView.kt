/*
 * A card for the home screen with two label/value pairs, an AQI badge and a right-hand button.
 * Each constructor runs initView, which caches the child views, shows placeholder values and
 * points the button at the AQI route. Data usually comes through the aqiView binding adapter,
 * which calls aqiViewSelf. That method decides whether the data is air-quality data, then calls
 * showRightBtn, setAqiIcon, setLeftView, setRightView and setOnBtnClickListener in that order. A
 * value of -1 stands for "no AQI" wherever the badge is handled, and the setters use !! on the
 * cached views, so they depend on initView having run.
 */
package com.sellatra.commonlib.base.mvvm.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.bean.ToolbarData
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import java.util.Locale

/**
 * 主要功能描述：AQI自定义组件
 */
class HomeAQIView : CardView {


    constructor(context: Context) : super(context) {
        initView(context, null);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }


    /**
     * Although declared after the constructors, these null initialisers run before each
     * constructor body, so initView's assignments are not overwritten.
     */
    private var fineDays: TextView? = null
    private var fineDaysTitle: TextView? = null
    private var areaPm: TextView? = null
    private var areaPmTitle: TextView? = null
    private var gotoAqiTitle: TextView? = null
    private var gotoAqiIcon: ImageView? = null

    private var aqiTextRoot: CardView? = null

    private var aqiText: TextView? = null
    private var gotoAqiBtn: View? = null


    private fun initView(context: Context, attrs: AttributeSet?): HomeAQIView {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_home_aqi_view, this, true)

        fineDays = view.findViewById(R.id.fineDays)
        fineDaysTitle = view.findViewById(R.id.fineDaysTitle)
        areaPm = view.findViewById(R.id.areaPm)
        areaPmTitle = view.findViewById(R.id.areaPmTitle)

        gotoAqiTitle = view.findViewById(R.id.gotoAqiTitle)
        gotoAqiIcon = view.findViewById(R.id.gotoAqiIcon)

        aqiTextRoot = view.findViewById(R.id.aqiTextRoot)
        aqiText = view.findViewById(R.id.aqiText)

        // Placeholders: the left value reads "-1" with the badge hidden, and the right side shows
        // title "PM10：" with value "0".
        setFineDays(-1)
        setAreaPm(0)

        // This listener is replaced whenever setOnBtnClickListener runs.
        gotoAqiBtn = findViewById(R.id.gotoAQI)
        gotoAqiBtn!!.setOnClickListener {
            ARouterIntent.startActivity("/tfblue_home_mvc/CommonAqiPage")
        }

        return this
    }

    /**
     * Also resets the left title to "AQI：". The badge is hidden only for -1; for any other value
     * KayoUtils supplies its colour and text, so setFineDays(-1) shows "-1" with no badge.
     */
    fun setFineDays(days: Int) {
        fineDays?.text = "$days"
        fineDaysTitle?.text = "AQI：" //days:优良天数
        aqiTextRoot?.let {
            it.visibility = if (-1 == days) View.GONE else View.VISIBLE
            it.setCardBackgroundColor(KayoUtils.getAQIColor(days))
            aqiText!!.text = KayoUtils.getAQIText(days)
        }

    }


    /**
     * Returns early on -1, so -1 leaves the badge in its current state rather than hiding it; any
     * other value shows the badge coloured for that value.
     */
    fun setAqiIcon(aqi: Int) {
        if (aqi == -1) return
        aqiTextRoot?.let {
            it.visibility = if (-1 == aqi) View.GONE else View.VISIBLE
            it.setCardBackgroundColor(KayoUtils.getAQIColor(aqi))
            aqiText!!.text = KayoUtils.getAQIText(aqi)
        }

    }


    fun setAreaPm(pm: Int) {
        setAreaPm(pm, "")
    }

    /**
     * The title is always followed by "PM10："; for example, setAreaPm(35) shows "PM10：" and "35".
     */
    fun setAreaPm(pm: Int, title: String) {
        areaPmTitle?.text = "${title}PM10："
        areaPm?.text = "$pm"
    }


    fun showRightBtn(show: Boolean) {
        gotoAqiBtn!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置车牌号的点击事件
     */
    fun setOnBtnClickListener(
        title: String?,
        titleColor: Int,
        showIcon: Boolean,
        listener: OnClickListener?
    ) {
        // Does nothing before initView has found the button. An empty title keeps the current
        // text, and a titleColor of -1 or 0 keeps the current colour; any other value is a colour
        // resource id passed to KayoUtils.getColor.
        if (gotoAqiBtn == null) return
        if (!SysUtil.isStrEmpty(title)) {
            gotoAqiTitle!!.text = title

        }
        if (-1 != titleColor && 0 != titleColor) {
            //设置颜色
            gotoAqiTitle!!.setTextColor(KayoUtils.getColor(titleColor))
        }

        gotoAqiIcon!!.visibility = if (showIcon) View.VISIBLE else View.GONE
        gotoAqiBtn!!.setOnClickListener(listener)
    }


    /**
     * 设置 显示天气 AQI text背景色
     */
    fun setLeftView(title: String?, msg: String?, msgColor: Int) {
        //1.处理显示头部内容
        //1.1处理冒号问题
        var tempTitle: String? = title
        // ASCII colons become full-width ones, and one is added if none is left, so "AQI" and
        // "AQI:" both become "AQI："; an empty title keeps the current label.
        if (!SysUtil.isStrEmpty(tempTitle)) {
            tempTitle = tempTitle!!.replace(":", "：")
            tempTitle = if (tempTitle.contains("：")) tempTitle else "$tempTitle："// AQI：
            fineDaysTitle!!.text = tempTitle
        }//如果有问题 他会显示默认

        //2处理 header数据 数据
        if (!SysUtil.isStrEmpty(msg)) fineDays!!.text = msg
        if (-1 != msgColor && msgColor != 0) {
            //设置颜色
            fineDays!!.setTextColor(KayoUtils.getColor(msgColor))
        }


        //4如果在不在aqi 就隐藏 背景方面的东西
        if (SysUtil.contains(tempTitle?.lowercase(), "aqi")) {
            aqiTextRoot?.let {
                val aqi = SysUtil.stringToInt(if (null == msg) "0" else msg)
                it.visibility = if (-1 == aqi) View.GONE else View.VISIBLE
                it.setCardBackgroundColor(KayoUtils.getAQIColor(aqi))
                aqiText!!.text = KayoUtils.getAQIText(aqi)
            }
        } else aqiTextRoot!!.visibility = View.GONE


    }


    /**
     * Same title and colour handling as setLeftView, applied to the PM pair; this side never
     * touches the badge.
     */
    fun setRightView(title: String?, msg: String?, msgColor: Int) {
        //1.1处理冒号问题
        var tempTitle: String? = title
        if (!SysUtil.isStrEmpty(tempTitle)) {
            tempTitle = tempTitle!!.replace(":", "：")
            tempTitle = if (tempTitle.contains("：")) tempTitle else "$tempTitle："// PM10：
            areaPmTitle!!.text = tempTitle
        }//如果有问题 他会显示默认


        if (!SysUtil.isStrEmpty(msg)) areaPm!!.text = msg
        if (-1 != msgColor && msgColor != 0) {
            //设置颜色
            areaPm!!.setTextColor(KayoUtils.getColor(msgColor))
        }
    }

    /**
     * Does nothing for null data. top counts as air data when its string form, uppercased with
     * Locale.ROOT, contains AQI, 优良天数, PM1 or PM2, or when top is null.
     */
    private fun aqiViewSelf(
        data: HomeData?,
        carNum: ToolbarData.CarNum?,
        aqiRigthClick: OnClickListener?
    ) {
        data?.let {
            val haveNum = carNum != null && carNum.show
            var top = it.top
            var left = top?.left
            var right = top?.right


            //自己定义 变量,取值不一定 会出现 所以 得定义默认的

            //判断 是否是空气数据
            val topText = (top?:"").toString().uppercase(Locale.ROOT)
            val isAirData =
                (topText.contains("AQI")
                        || topText.contains("优良天数")//有 的 left 数据是底下的 优良天数
                        || topText.contains("PM1")//有 的 left 数据是底下的 PM1 PM2 打头
                        || topText.contains("PM2")//有 的 left 数据是底下的 PM1 PM2 打头
                        || it.top == null)


            //取出的数据 如果有空就 赋默认值
            val msgColor = R.color.yellowAqi
            //处理数据
            val titleLeft: String = left?.name ?: "AQI："
            val msgLeft: String = left?.value ?: "0"
            // For non-air data aqiIn is -1, so setAqiIcon leaves the badge alone; setLeftView then
            // decides. With a null left item the title falls back to "AQI：" and the value to "0",
            // so the badge shows for 0.
            val aqiIn: Int = if (isAirData) SysUtil.stringToInt(left?.value ) else -1

            val titleRight: String = right?.name ?: "PM10："
            val msgRight: String = right?.value ?: "0"


            //UI绑定
            this.showRightBtn(if (isAirData || haveNum) true else false)
            this.setAqiIcon(aqiIn)
            this.setLeftView(titleLeft, msgLeft, msgColor)
            this.setRightView(titleRight, msgRight, msgColor)
            // With no car number the button reads "排名", shows its icon and opens the AQI route;
            // with one it reads "换车辆", hides the icon and uses aqiRigthClick.
            this.setOnBtnClickListener(
                if (!haveNum) "排名" else "换车辆",
                R.color.yellowAqi,
                !haveNum,
                if (!haveNum) OnClickListener {
                    ARouterIntent.startActivity("/tfblue_home_mvc/CommonAqiPage")

                } else aqiRigthClick
            )

        }
    }

    companion object {
        /**
         * Because requireAll is false, any subset of the three attributes triggers the adapter;
         * missing ones arrive as null, and a null data makes the call do nothing.
         */
        @BindingAdapter(value = ["aqiView", "aqiRightBtnData", "aqiRigthClick"], requireAll = false)
        @JvmStatic
        fun aqiView(
            view: HomeAQIView,
            data: HomeData?,
            aqiRightBtnData: ToolbarData.CarNum?,
            aqiRigthClick: OnClickListener?
        ) {
            view.aqiViewSelf(data, aqiRightBtnData, aqiRigthClick)
        }
    }

}
