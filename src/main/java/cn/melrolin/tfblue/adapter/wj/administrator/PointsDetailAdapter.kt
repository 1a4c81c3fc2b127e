/*
 * Binds each PointsDetailBean.DataInfo record to a row inflated from item_points_detail and fills
 * the six text views held by the nested ViewHolder. mOnCreateViewHolder builds the holder, and
 * mOnBindViewHolder casts it back and fills it from datas by position. The accidentType field is
 * set through setAccidentType and picks which address field each row shows, so it must be set
 * before rows bind for the choice to take effect.
 */
package cn.melrolin.tfblue.adapter.wj.administrator

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.wj.PointsDetailBean
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class PointsDetailAdapter :RecycleBaseAdapter<PointsDetailBean.DataInfo> {
    /**
     * Defaults to 0, so until setAccidentType is called every row shows acci_address; only the
     * value 4 switches rows to ille_address.
     */
    private var accidentType=0
    constructor( context: Context?,  datas: MutableList<PointsDetailBean.DataInfo>?) : super(context, datas)
    constructor( context: Context?,  datas: MutableList<PointsDetailBean.DataInfo>?, type: String?) : super(
        context,
        datas,
        type
    )
    /**
     * Only stores the value. Rows already on screen keep their old address until they are bound
     * again.
     */
    fun setAccidentType(accidentType:Int) {
          this.accidentType=accidentType
    }
    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val view=LayoutInflater.from(context).inflate(R.layout.item_points_detail,parent,false);
        return ViewHolder(view )
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
     // The unchecked cast holds because this adapter's mOnCreateViewHolder only creates this
     // ViewHolder type.
     var holder=mHolder as ViewHolder
        val info= datas[position]
        holder.tvCarNum.text=  WjDataUtils.getData(info.car_number,"无")
        holder.tvName.text=  WjDataUtils.getData(info.acci_driver,"无")
        holder.tvAddress.text=  if(accidentType==4) WjDataUtils.getData(info.ille_address,"无") else WjDataUtils.getData(info.acci_address,"无")
        holder.tvTime.text=  WjDataUtils.getData(info.start_time,"无")
        holder.tvContent.text=  WjDataUtils.getData(info.content,"无")
        // A company_type of 1 gets the first label in blue, and any other value, such as 0, gets
        // the second label in orange. Both branches set text and colour, so a recycled row never
        // keeps the previous row's style.
        if(info.company_type==1){
            holder.tvType.text="自有车辆"
            holder.tvType.setTextColor(Color.parseColor("#1E6FF4"))
        }else{
            holder.tvType.text="挂靠车辆"
            holder.tvType.setTextColor(Color.parseColor("#FF9316"))
        }
    }
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvCarNum = itemView.findViewById<TextView>(R.id.tvCarNum)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvType = itemView.findViewById<TextView>(R.id.tvType)
        val tvAddress = itemView.findViewById<TextView>(R.id.tvAddress)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)

    }

}
