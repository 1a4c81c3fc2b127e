/*
 * Shows a list of strings in a RecyclerView and, when an entry is picked, hands it back to the
 * hosting SelectActivity as the screen's result. Rows are inflated in mOnCreateViewHolder and
 * filled in mOnBindViewHolder, and dealWithClick ends the screen with the chosen string under the
 * "result" extra.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.SelectActivity

import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class SelectAdapter : RecycleBaseAdapter<String> {
    constructor(context: Context?, datas: MutableList<String>?) : super(context, datas)

    constructor(context: Context?, datas: MutableList<String>?, type: String?) : super(context, datas, type)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvItem = itemView.findViewById<TextView>(R.id.tvItem)
    }

    /**
     * Each row uses the single-TextView layout, and inflating with attachToRoot false lets the
     * RecyclerView attach the view itself.
     */
    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_voice_only_tv, parent, false)
        return ViewHolder(view)

    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        // The cast holds because mOnCreateViewHolder only ever returns this ViewHolder type.
        val holder=mHolder as ViewHolder
        holder.tvItem.text=datas[position]
    }

    override fun queryDataList() {
    }

    override fun adapterSetNoData() {
    }

    override fun needFooterView(): Boolean {
        return false
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // The adapter must be built with a SelectActivity context, or this cast throws
        // ClassCastException. RESULT_OK is set before finish so that the chosen string reaches the
        // caller's activity result.
        val activity = context as SelectActivity
        val intent = Intent()
        intent.putExtra("result", datas[position])
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
