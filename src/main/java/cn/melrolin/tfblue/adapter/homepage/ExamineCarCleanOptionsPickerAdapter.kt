/*
 * Shows a fixed list of strings as picker options and sends the tapped string to an
 * OnDialogListener. Both constructors store the listener. The data-loading and empty-state hooks
 * do nothing, and no footer is shown, so the list shows exactly the strings it was given.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.callback.OnDialogListener

import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class ExamineCarCleanOptionsPickerAdapter : RecycleBaseAdapter<String> {

    /**
     * Every constructor assigns this field, so it is set before any click reaches dealWithClick.
     */
    private lateinit var listener: OnDialogListener

    constructor(context: Context?, datas: List<String>?, listener: OnDialogListener) : super(
        context,
        datas
    ) {
        this.listener = listener
    }

    constructor(
        context: Context?,
        datas: MutableList<String>?,
        type: String?,
        listener: OnDialogListener
    ) : super(context, datas, type) {
        this.listener = listener
    }

    /**
     * Left empty because the options are passed in, not queried.
     */
    override fun queryDataList() {

    }

    override fun adapterSetNoData() {
    }

    override fun needFooterView(): Boolean {
        return false
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_voice_only_tv, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        // The 18dp top and bottom padding is set again on each bind, so it applies to recycled
        // rows as well.
        holder.tvItem.setPadding(0, 18F.dp2px(), 0, 18F.dp2px())

        holder.tvItem.text = datas[position]
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // A null option throws here instead of passing null to confirm.
        val str = datas[position]!!
        listener.confirm(str)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvItem: TextView = itemView.findViewById(R.id.tvItem)
    }


}
