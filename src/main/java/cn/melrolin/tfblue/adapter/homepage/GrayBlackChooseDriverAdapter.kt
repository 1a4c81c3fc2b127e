/*
 * Lists drivers by name and hands the tapped driver's id back to the activity that started this
 * chooser. Binding only styles and fills one text view per row. On a tap, after the base class's
 * handling, dealWithClick puts driver_id under the driverId extra, sets RESULT_OK and finishes the
 * activity. The caller then receives the id in its activity-result callback.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.GrayBlackChooseDriverActivity
import com.sellatra.commonlib.bean.homepage.GrayBlackListDriverListBean
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class GrayBlackChooseDriverAdapter : RecycleBaseAdapter<GrayBlackListDriverListBean> {
    constructor(context: Context, datas: List<GrayBlackListDriverListBean>) : super(context, datas)
    constructor(context: Context, datas: List<GrayBlackListDriverListBean>, type: String) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_only_tv, parent, false))
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        with(mHolder as ViewHolder) {
            // Size and gravity are set on every bind, overriding whatever the shared
            // item_voice_only_tv layout defines for this text view.
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            tvItem.gravity = Gravity.START
            tvItem.text = datas[position].driver_name
        }
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)

        // The cast requires the adapter to be created with a GrayBlackChooseDriverActivity as its
        // context; any other context fails here on tap.
        val activity = context as GrayBlackChooseDriverActivity
        val intent = Intent()
        intent.putExtra("driverId", datas[position].driver_id)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun adapterSetNoData() {

    }

    override fun needFooterView(): Boolean = false

    override fun queryDataList() {

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The only view each row binds.
         */
        var tvItem: TextView = itemView.findViewById(R.id.tvItem)
    }
}
