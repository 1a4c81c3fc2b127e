/*
 * A list of IdName entries lets the user pick one and hands the choice back to the screen that
 * opened this one. Each row shows the full name beside a round badge that holds the name's first
 * character. Tapping a row puts the chosen object in the host activity's intent, sets RESULT_OK
 * and finishes that activity.
 */
package cn.melrolin.tfblue.adapter.common

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class IdNameListAdapter : RecycleBaseAdapter<IdName> {

    // 背景列表
    private val bgList = arrayListOf(
        R.drawable.circle_0099ff,
        R.drawable.circle_1e6ff4,
        R.drawable.circle_37aff7
    )

    constructor(context: Context?, datas: List<IdName>?) : super(context, datas)
    constructor(context: Context?, datas: List<IdName>?, type: String?) : super(context, datas, type)

    // 创建视图持有者
    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_patrol_list, parent, false)
        return ViewHolder(view)
    }

    // 绑定数据，随机选择图标背景
    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        // A new random value is drawn on every bind. The cut-offs at 0.34 and 0.67 split the three
        // backgrounds into roughly equal thirds, so a recycled or rebound row can come back with a
        // different colour.
        val random = Math.random()
        when {
            random < 0.34 -> holder.tvIcon?.setBackgroundResource(bgList[0])
            random < 0.67 -> holder.tvIcon?.setBackgroundResource(bgList[1])
            else -> holder.tvIcon?.setBackgroundResource(bgList[2])
        }
        val name = datas[position].name
        holder.tvName?.text = name
        // Only names longer than one character show their first letter, so "Li" gives "L", while a
        // one-character or empty name shows "?".
        holder.tvIcon?.text = if (name.length>1)  name.substring(0, 1) else "?"
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        val married = datas[position]
        // An entry whose id is -1 goes back with an empty name instead of its list label.
        if (married.id == -1){
            married.name = ""
        }
        // The adapter must be created with an Activity as its context, or this cast throws. The
        // result reuses the intent that started that activity and puts the entry under the key
        // "data".
        val context = context as Activity
        val intent = context.intent
        intent.putExtra("data", married)
        context.setResult(Activity.RESULT_OK,intent)
        context.finish()
    }

    protected override fun adapterSetNoData() {

    }

    override fun needFooterView(): Boolean {
        return false
    }

    protected override fun queryDataList() {

    }

    // 视图持有者
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvIcon: TextView? = itemView.findViewById(R.id.tvIcon)
        var tvName: TextView? = itemView.findViewById(com.sellatra.ocr.R.id.tvName)
    }
}
