/*
 * Fills each row of a sand pile list with the pile's name, its four counts from meta, and an
 * expandable detail area that holds one inflated sub-row per car. The expanded flag lives on the
 * DataInfo item rather than on the holder, so it survives view recycling and every bind redraws
 * the row from it. Tapping the name flips that flag. If the item has no car list yet, the hosting
 * SandPileDirectoryActivity or SandPileDirectoryActivity2 is asked to fetch cars by item id and
 * row position; otherwise the row is simply rebound.
 */
package cn.melrolin.tfblue.adapter.wj.platform

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.wj.platform.SandPileDirectoryActivity
import cn.melrolin.tfblue.ui.wj.platform.SandPileDirectoryActivity2

import com.sellatra.commonlib.bean.wj.SandPileDirectoryBean
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 砂堆一览列表 适配器
 */
abstract class SandPileAdapter : RecycleBaseAdapter<SandPileDirectoryBean.DataInfo> {

    constructor(context: Context?, datas: MutableList<SandPileDirectoryBean.DataInfo>?) : super(context, datas)

    /**
     * Passes type through to the base adapter; nothing in this class reads it.
     */
    constructor(context: Context?, datas: MutableList<SandPileDirectoryBean.DataInfo>?, type: String?) : super(context, datas, type)

    /**
     * The row is inflated with attachToRoot false so that the RecyclerView adds it itself.
     */
    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_sand_pile, parent, false)
        return ViewHolder(itemView)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        // 砂堆数据
        val info = datas[position]

        // 砂堆名称
        holder.tvName.text = info.name
        // 未装车
        holder.tvUninstall.text = info.meta.uninstalled.toString()
        // 已装车
        holder.tvInstall.text = info.meta.installed.toString()
        // 在线
        holder.tvOnline.text = info.meta.online.toString()
        // 离线
        holder.tvOffline.text = info.meta.offline.toString()

        // 车辆
        val car: ArrayList<SandPileDirectoryBean.DataInfo.CarList>? = info.carList
        // The arrow icon on the left of the name mirrors the flag: it points down when expanded
        // and right when collapsed.
        if (info.isShowDetail) {
            holder.llDetail.visibility = View.VISIBLE
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_platform_down), null, null, null)
        } else {
            holder.llDetail.visibility = View.GONE
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_platform_right), null, null, null)
        }
        car?.let {
            // Holders are reused across positions, so old car rows are cleared first; without
            // this, each bind would append another copy of the list.
            holder.llCarList.removeAllViews()
            for (i in it) {
                addCar(holder.llCarList, i)
            }
        }

        // The listener captures info, car and position as they were at this bind, so a null car
        // here means the list had not been loaded when the row was drawn.
        holder.tvName.setOnClickListener {
            // The flag is flipped before either branch so that whichever path redraws the row sees
            // the new state. For example, a collapsed row with cars goes from false to true,
            // notifyItemChanged rebinds it, llDetail becomes VISIBLE and the icon turns down.
            info.isShowDetail = !info.isShowDetail
            if (car == null) {// 获取车辆列表
                // If the context is neither activity, only the flag changes and no rebind is
                // requested here.
                when (context) {
                    is SandPileDirectoryActivity -> (context as SandPileDirectoryActivity).getCarList(info.id, position)
                    is SandPileDirectoryActivity2 -> (context as SandPileDirectoryActivity2).getCarList(info.id, position)
                }
            } else
                notifyItemChanged(position)
        }
    }


    /**
     * Inflates one car row against layout so it gets that parent's layout params, fills the plate,
     * install and online fields, then appends it.
     */
    private fun addCar(layout: LinearLayout, car: SandPileDirectoryBean.DataInfo.CarList) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_sand_pile_car_list, layout, false)
        // 车牌号
        val tvCarNum = itemView.findViewById<TextView>(R.id.tvCarNum)
        // 是否安装车辆
        val tvIsInstall = itemView.findViewById<TextView>(R.id.tvIsInstall)
        // 是否在线
        val tvIsOnline = itemView.findViewById<TextView>(R.id.tvIsOnline)

        // 车牌号
        tvCarNum.text = car.car_num
        // 是否安装车辆
        when (car.device) {
            // Only 0 and 1 are handled; any other device value leaves the text and color as the
            // inflated layout defines them.
            0 -> {
                tvIsInstall.setTextColor(Color.parseColor("#575961"))
                tvIsInstall.text = "未装车辆"
            }
            1 -> {
                tvIsInstall.setTextColor(Color.parseColor("#1E6FF4"))
                tvIsInstall.text = "已装车载"
            }
        }

        // 是否在线
        when (car.online) {
            0 -> {
                tvIsOnline.setTextColor(Color.parseColor("#FD3B32"))
                tvIsOnline.text = "离线"
            }
            1 -> {
                tvIsOnline.setTextColor(Color.parseColor("#46D868"))
                tvIsOnline.text = "在线"
            }
        }

        layout.addView(itemView)
    }


    /**
     * Looks up each child view once per holder, so binds only assign values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 名字
        val tvName = itemView.findViewById<TextView>(R.id.tvName)

        // 未装车
        val tvUninstall = itemView.findViewById<TextView>(R.id.tvUninstall)
        // 已装车
        val tvInstall = itemView.findViewById<TextView>(R.id.tvInstall)
        // 在线
        val tvOnline = itemView.findViewById<TextView>(R.id.tvOnline)
        // 离线
        val tvOffline = itemView.findViewById<TextView>(R.id.tvOffline)

        // 详情
        val llDetail = itemView.findViewById<LinearLayout>(R.id.llDetail)
        // 车辆列表
        val llCarList = itemView.findViewById<LinearLayout>(R.id.llCarList)
    }
}
