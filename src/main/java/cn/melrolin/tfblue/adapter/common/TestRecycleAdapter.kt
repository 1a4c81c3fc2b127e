/*
 * A fixed five-row placeholder list fills the leader-watch screens. The row layout depends on
 * which activity is the adapter's context. Binding does nothing, so every row shows the layout's
 * own static content, and the data list is never read.
 */
package cn.melrolin.tfblue.adapter.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.leaderWatch.AccidentDetailActivity
import cn.melrolin.tfblue.ui.leaderWatch.CarAccidentListActivity
import cn.melrolin.tfblue.ui.leaderWatch.ExcessiveSiteListActivity
import cn.melrolin.tfblue.ui.leaderWatch.TrafficAccidentActivity
import cn.melrolin.tfblue.ui.leaderWatch.TrafficOffenceActivity

import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class TestRecycleAdapter : RecycleBaseAdapter<Int> {

    constructor(context: Context?, datas: MutableList<Int>?) : super(context, datas)
    constructor(context: Context?, datas: MutableList<Int>?, type: String?) : super(
        context,
        datas,
        type
    )

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The layout is picked by the runtime type of the context: the car and traffic accident
        // lists share one layout, and the detail, offence and excessive-site screens each have
        // their own. Any other context leaves view null, and the !! below throws.
        val view: View?
        when (context) {
            is CarAccidentListActivity, is TrafficAccidentActivity -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_traffic_accident, parent, false)
            }
            is AccidentDetailActivity -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_accident_detail, parent, false)
            }
            is TrafficOffenceActivity -> {
               view = LayoutInflater.from(context).inflate(R.layout.item_traffic_offence, parent, false)
            }
            is ExcessiveSiteListActivity -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_excessive_site, parent, false)
            }
            else -> {
                view = null
            }
        }
        return ViewHolder(view!!)
    }

    protected override fun adapterSetNoData() {

    }

    override fun getItemCount(): Int {
        // The row count is fixed at five and ignores the size of datas.
        return 5
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
    }

    override fun needFooterView(): Boolean {
        return false
    }

    protected override fun queryDataList() {

    }

    /**
     * An empty holder, because no row views are ever filled.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }
}
