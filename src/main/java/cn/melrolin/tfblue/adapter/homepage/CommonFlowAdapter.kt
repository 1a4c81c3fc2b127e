/*
 * Binds a list of alarm and work-order items to one of three card layouts: patrol, vehicle or
 * dust. The adapter-wide businessId picks the layout for every row, not the item itself.
 * mOnCreateViewHolder and mOnBindViewHolder branch on businessId in the same way, so each holder
 * class is created and then cast back in matching branches. The public colorType is shared by all
 * rows and decides the action label and the dark or light styling, which setHolderStyle applies. A
 * click opens FlowDetailActivity with the row's id and titleText.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity

import com.bumptech.glide.Glide
import com.sellatra.commonlib.bean.homepage.ListBean
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

/**
 * 通用的报警工单列表Adapter
 */
abstract class CommonFlowAdapter : RecycleBaseAdapter<ListBean.Data> {

    /**
     * Each card kind is recognised by two ids, one here from TFBAuthEnum and one below from
     * NumTextEnum. Either id selects the same layout and binding branch.
     */
    private val xunjian = TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK.type
    private val cheliang = TFBAuthEnum.URBAN_SITE_NEW_CAR_ALARM.type
    private val yangchen = TFBAuthEnum.URBAN_SITE_NEW_ALARM.type


    private val xunjian1 = NumTextEnum.URBAN_SITE_NEW_BLUE_CHECK.type
    private val cheliang1 = NumTextEnum.URBAN_SITE_NEW_CAR_ALARM.type
    private val yangchen1 = NumTextEnum.URBAN_SITE_NEW_ALARM.type
    /**
     * Set only in the constructors and never changed afterwards, so every row of one adapter uses
     * the same layout. A value that matches none of the six ids still gets ViewHolder1, but the
     * bind step has no else branch, so those rows keep whatever the layout or a recycled view
     * already shows.
     */
    private var businessId: Int = 0
    /**
     * Passed unchanged to the detail screen when a row is clicked.
     */
    private var titleText = ""
    /*** 巡检列表是否使用蓝信2.0布局 */
    private var useBlue2 = false
    /**
     * @param colorType 0：显示“处理”，1、2：显示“详情”
     */
    var colorType = 0

    /**
     * 构造函数
     * @param businessId 子业务ID
     * @param titleText 页面标题
     */
    constructor(context: Context, datas: MutableList<ListBean.Data>, businessId: Int, titleText: String, useBlue2: Boolean?) :
            super(context, datas) {
        this.businessId = businessId
        this.titleText = titleText
        // A null flag counts as false, so the patrol list keeps the older item_common_flow1
        // layout.
        this.useBlue2 = useBlue2 ?: false
    }

    /**
     * Forwards type to the base adapter. useBlue2 is not set here, so patrol rows created through
     * this constructor always use the older layout.
     */
    constructor(context: Context, datas: MutableList<ListBean.Data>, type: String, businessId: Int, titleText: String) :
            super(context, datas, type) {
        this.businessId = businessId
        this.titleText = titleText
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (businessId) {
            // Kotlin takes the first matching branch, so if ids from the two enums ever coincided
            // across kinds, the earlier branch would win.
            xunjian, xunjian1 -> if (useBlue2) {//蓝信2.0样式
                ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_common_flow1_2, parent, false))
            } else {
                ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_common_flow1, parent, false))
            }
            cheliang, cheliang1 -> ViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_common_flow2, parent, false))
            yangchen, yangchen1 -> ViewHolder3(LayoutInflater.from(context).inflate(R.layout.item_common_flow3, parent, false))
            else -> ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_common_flow1, parent, false))
        }
        return holder
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        // Indexes datas directly. This works because needFooterView returns false, which leaves no
        // extra row whose position would fall past the list.
        val data = datas[position]
        when (businessId) {
            xunjian, xunjian1 -> {//巡检
                // The cast matches the holder that mOnCreateViewHolder built in the same
                // businessId branch. If the two methods branched differently, it would throw
                // ClassCastException.
                val holder = mHolder as ViewHolder1
                Glide.with(context).load(KayoUtils.getImgAddress(data.screenshot)).placeholder(R.drawable.blue_default_img_uploading)
                    .error(R.drawable.blue_default_img_uploading).into(holder.ivCover)
                // Only 0 shows the tvNotOk marker, while 1 and 2 hide it. Any other value leaves
                // the visibility a recycled view already had.
                when (colorType) {
                    0 -> {
                        holder.tvNotOk.visibility = View.VISIBLE
                    }
                    1 -> {
                        holder.tvNotOk.visibility = View.GONE
                    }
                    2 -> {
                        holder.tvNotOk.visibility = View.GONE
                    }
                }

                // node_overtime values 2 and 3 show the timeout label.
                if (data.node_overtime == 2 || data.node_overtime == 3) {
                    holder.tvTimeOut.visibility = View.VISIBLE
                } else {
                    holder.tvTimeOut.visibility = View.GONE
                }
                // Non-empty overtime text forces the label visible whatever node_overtime is. For
                // example, node_overtime 1 with text present still shows it, but the text alone
                // never hides it.
                if (SysUtil.isStrEmpty(data.node_overtime_text).not()) {
                    holder.tvTimeOut.visibility = View.VISIBLE
                }
                // When the server text is null, a fixed default label is shown instead.
                holder.tvTimeOut.text = data.node_overtime_text ?: "超时未处理"
                holder.tvName.text = WjDataUtils.getData(data.name, "无")
                holder.tvAddress.text = WjDataUtils.getData(data.address, "未知位置")
                holder.tvAreaName.text = WjDataUtils.getData(data.area_name, "无")
                holder.tvTime.text = WjDataUtils.getData(data.start_time, "无")
                holder.tvPatroler.text = WjDataUtils.getData(data.user_name, "无")
                holder.tvReviewer.text = WjDataUtils.getData(data.reviewer_name, "无")
                holder.tvTypeName.text = WjDataUtils.getData(data.callee_type_name, "无")
                // Colours the type tag by patrol option: site, road, greenbelt or important site.
                // A callee_type outside these four keeps the background and text colour left by
                // the previously bound row.
                when (data.callee_type) {
                    PatrolOptionsDialog.OptionsEnum.PATROL_SITE.optionId -> {
                        holder.tvTypeName.setBackgroundResource(R.drawable.circular_100081ff_3)
                        holder.tvTypeName.setTextColor(Color.parseColor("#0081FF"))
                    }
                    PatrolOptionsDialog.OptionsEnum.PATROL_ROAD.optionId -> {
                        holder.tvTypeName.setBackgroundResource(R.drawable.circular_10ffb625_3)
                        holder.tvTypeName.setTextColor(Color.parseColor("#FFB625"))
                    }
                    PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS.optionId -> {
                        holder.tvTypeName.setBackgroundResource(R.drawable.circular_103ad1fc_3)
                        holder.tvTypeName.setTextColor(Color.parseColor("#3AD1FC"))
                    }
                    PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE.optionId -> {
                        holder.tvTypeName.setBackgroundResource(R.drawable.circular_10f70d38_3)
                        holder.tvTypeName.setTextColor(Color.parseColor("#F70D38"))
                    }
                }
            }
            cheliang, cheliang1 -> {//车辆
                val holder = mHolder as ViewHolder2
                // These three fields are assigned as they are, with no fallback text, unlike the
                // address and time below.
                holder.tvCarNum.text = data.car_num
                holder.tvAlarmType.text = data.alarm_type_text
                holder.tvNodeName.text = data.node_names
                holder.tvAddress.text = WjDataUtils.getData(data.instance_name, "无")
                holder.tvTime.text = WjDataUtils.getData(data.create_time, "无")
                // Mode 0 labels the button for handling at full opacity with dark styling. Mode 1
                // labels it for details and dims the card to 0.7 while keeping dark styling. Mode
                // 2 labels it for details and switches to the light styling.
                when (colorType) {
                    0 -> {
                        holder.tvDeal.text = "处理"
                        holder.llRoot.alpha = 1f
                        setHolderStyle(mHolder, true)
                    }
                    1 -> {
                        holder.tvDeal.text = "详情"
                        holder.llRoot.alpha = 0.7f
                        setHolderStyle(mHolder, true)
                    }
                    2 -> {
                        holder.tvDeal.text = "详情"
                        setHolderStyle(mHolder, false)
                    }
                }
            }
            yangchen, yangchen1 -> {//扬尘
                val holder = mHolder as ViewHolder3
                holder.tvInstanceName.text = WjDataUtils.getData(data.instance_name, "无")
                holder.tvAlarmValue.text = WjDataUtils.getData(data.value.toString(), "无")
                // A token of 0 marks the alarm as not released and shows the card at full opacity.
                // Any other value marks it released and dims the card to 0.7.
                if (data.token == 0) {
                    holder.tvType.text = "未解除"
                    holder.llRoot.alpha = 1f
                } else {
                    holder.tvType.text = "已解除"
                    holder.llRoot.alpha = 0.7f
                }
                holder.tvNodeName.text = WjDataUtils.getData(data.node_names, "无")
                holder.tvAddress.text = WjDataUtils.getData(data.point_name, "无")
                holder.tvTime.text = WjDataUtils.getData(data.create_time, "无")
                // The alarm-type chip appears only when alarmType has text; otherwise it is
                // removed from the layout with GONE.
                holder.tvAlarmTypes.visibility = if (SysUtil.isStrEmpty(data.alarmType).not()) View.VISIBLE else View.GONE
                holder.tvAlarmTypes.text = data.alarmType ?: ""
                // Unlike the vehicle card, these branches never change the alpha, so the token
                // check above alone decides opacity.
                when (colorType) {
                    0 -> {
                        holder.tvDeal.text = "处理"
                        setHolderStyle(mHolder, true)
                    }
                    1 -> {
                        holder.tvDeal.text = "详情"
                        setHolderStyle(mHolder, true)
                    }
                    2 -> {
                        holder.tvDeal.text = "详情"
                        setHolderStyle(mHolder, false)
                    }
                }
            }
        }
    }

    /**
     * 根据不同的状态，获取不同的布局效果
     * @param holder Adapter的viewHolder
     * @param isDark true 深色 false 浅色
     */
    private fun setHolderStyle(holder: RecyclerView.ViewHolder, isDark: Boolean) {
        // Patrol cards are skipped entirely, so their look depends on colorType only through the
        // tvNotOk visibility.
        if (holder !is ViewHolder1) {
            // These starting values equal the dark choice, and both branches below overwrite every
            // one of them anyway.
            var primaryColor = Color.WHITE
            var secondColor = Color.WHITE
            var typeDrawable: Drawable? = null
            var backColor = R.drawable.circular_ffffff_line_30
            var tanBackground = R.drawable.gradient_common_flow_ff940e_ff5152_12
            if (isDark) {
                primaryColor = Color.WHITE
                secondColor = Color.WHITE
                // With isDark, text and the shield icon are white on the orange-to-red gradient
                // card. Otherwise the primary text is dark gray, the secondary text lighter gray,
                // and the icon and button outline gray.
                typeDrawable = GlobalUtil.getDrawable(R.drawable.icon_common_flow_shield_white)
                backColor = R.drawable.circular_ffffff_line_30
                tanBackground = R.drawable.gradient_common_flow_ff940e_ff5152_12
            } else {
                primaryColor = Color.parseColor("#333333")
                secondColor = Color.parseColor("#999999")
                typeDrawable = GlobalUtil.getDrawable(R.drawable.icon_common_flow_shield_gray)
                backColor = R.drawable.circular_e8e8e8_line_30
                tanBackground = R.drawable.gradient_common_flow_10ffffff_10999999_12
            }

            // Key labels and values take opposite colours. The alarm and node keys use primary
            // with their values in secondary, while the address and time keys use secondary with
            // their values in primary.
            if (holder is ViewHolder2) {
                holder.llRoot.setBackgroundResource(tanBackground)
                holder.tvCarNum.setTextColor(primaryColor)
                // Places the shield icon at the left of the car number at its intrinsic size, and
                // clears the other three sides.
                holder.tvCarNum.setCompoundDrawablesWithIntrinsicBounds(typeDrawable, null, null, null)
                holder.tvAlarmTypeKey.setTextColor(primaryColor)
                holder.tvNodeNameKey.setTextColor(primaryColor)
                holder.tvAddressKey.setTextColor(secondColor)
                holder.tvTimeKey.setTextColor(secondColor)
                holder.tvAlarmType.setTextColor(secondColor)
                holder.tvNodeName.setTextColor(secondColor)
                holder.tvAddress.setTextColor(primaryColor)
                holder.tvTime.setTextColor(primaryColor)
                holder.tvDeal.setTextColor(secondColor)
                holder.tvDeal.setBackgroundResource(backColor)
            } else if (holder is ViewHolder3) {//扬尘
                holder.llRoot.setBackgroundResource(tanBackground)
                holder.tvInstanceName.setTextColor(primaryColor)
                // Places the shield icon at the left of the instance name at its intrinsic size,
                // as for the vehicle card.
                holder.tvInstanceName.setCompoundDrawablesWithIntrinsicBounds(typeDrawable, null, null, null)
                holder.tvAlarmValueKey.setTextColor(primaryColor)
                holder.tvTypeKey.setTextColor(primaryColor)
                holder.tvNodeNameKey.setTextColor(primaryColor)
                holder.tvAddressKey.setTextColor(secondColor)
                holder.tvTimeKey.setTextColor(secondColor)
                holder.tvAlarmValue.setTextColor(secondColor)
                holder.tvType.setTextColor(secondColor)
                holder.tvNodeName.setTextColor(secondColor)
                holder.tvAddress.setTextColor(primaryColor)
                holder.tvTime.setTextColor(primaryColor)
                holder.tvDeal.setTextColor(secondColor)
                holder.tvDeal.setBackgroundResource(backColor)
            }
        }
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // Guards against positions past the end of datas, for example a click that arrives after
        // the list has shrunk.
        if (position < datas.size) {
            // The context is cast to Activity, so the adapter must be built with an Activity
            // context, or a click throws ClassCastException.
            FlowDetailActivity.startAction(context as Activity, datas[position].id, titleText)
        }
    }

    /**
     * An empty override, so this adapter starts no data query of its own.
     */
    override fun queryDataList() {

    }

    /**
     * Returning false keeps adapter positions aligned one-to-one with datas, which
     * mOnBindViewHolder relies on.
     */
    override fun needFooterView(): Boolean {
        return false
    }

    override fun adapterSetNoData() {

    }

    /**
     * Views are looked up once per holder. Both item_common_flow1 and item_common_flow1_2 must
     * contain every one of these ids, because a null from findViewById assigned to a non-null
     * Kotlin property throws when the holder is created.
     */
    class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvNotOk: TextView = itemView.findViewById(R.id.tvNotOk)
        val tvTimeOut: TextView = itemView.findViewById(R.id.tvTimeOut)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvAreaName: TextView = itemView.findViewById(R.id.tvAreaName)
        val tvTypeName: TextView = itemView.findViewById(R.id.tvTypeName)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvPatroler: TextView = itemView.findViewById(R.id.tvPatroler)
        val tvReviewer: TextView = itemView.findViewById(R.id.tvReviewer)
    }

    /**
     * Holder for item_common_flow2. It includes the key labels so that setHolderStyle can recolour
     * them along with the values.
     */
    class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvCarNum: TextView = itemView.findViewById(R.id.tvCarNum)
        val tvAlarmType: TextView = itemView.findViewById(R.id.tvAlarmType)
        val tvNodeName: TextView = itemView.findViewById(R.id.tvNodeName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvDeal: TextView = itemView.findViewById(R.id.tvDeal)
        val tvAlarmTypeKey: TextView = itemView.findViewById(R.id.tvAlarmTypeKey)
        val tvNodeNameKey: TextView = itemView.findViewById(R.id.tvNodeNameKey)
        val tvAddressKey: TextView = itemView.findViewById(R.id.tvAddressKey)
        val tvTimeKey: TextView = itemView.findViewById(R.id.tvTimeKey)
    }

    /**
     * Holder for item_common_flow3. As with the others, any id missing from the layout makes
     * construction throw.
     */
    class ViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvInstanceName: TextView = itemView.findViewById(R.id.tvInstanceName)
        val tvAlarmValue: TextView = itemView.findViewById(R.id.tvAlarmValue)
        val tvType: TextView = itemView.findViewById(R.id.tvType)
        val tvNodeName: TextView = itemView.findViewById(R.id.tvNodeName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvDeal: TextView = itemView.findViewById(R.id.tvDeal)
        val tvAlarmValueKey: TextView = itemView.findViewById(R.id.tvAlarmValueKey)
        val tvTypeKey: TextView = itemView.findViewById(R.id.tvTypeKey)
        val tvTypeRoot: View = itemView.findViewById(R.id.tvTypeRoot)
        val tvNodeNameKey: TextView = itemView.findViewById(R.id.tvNodeNameKey)
        val tvAddressKey: TextView = itemView.findViewById(R.id.tvAddressKey)
        val tvTimeKey: TextView = itemView.findViewById(R.id.tvTimeKey)
        val tvAlarmTypes: TextView = itemView.findViewById(R.id.tvAlarmTypes) //报警类型
    }


}
