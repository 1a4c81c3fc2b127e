/*
 * Drop-down list of strings shown under an anchor view at full screen width. The entry equal to
 * the selected name is drawn in a highlight color and in bold. The companion show functions build
 * the popup and call showAsDropDown. Tapping a row reports the popup and the row index to
 * OnItemClickListener, then dismisses the popup. The popup owns one PullListAdapter, created in
 * setupView, and setSelectName updates it to change the highlight while the list is open.
 */
package cn.melrolin.tfblue.util.dialog.common

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.util.DeviceInfo

class PullListPopup(
        private val ctx: Context,
        private val selectName: String,
        private val data: ArrayList<String>,
        private val onItemClickListener: PullListPopup.OnItemClickListener
) : PopupWindow(ctx) {

    /**
     * Null until setupView runs from init; after that, it is the adapter that setSelectName
     * refreshes.
     */
    private var adapter: PullListAdapter? = null

    init {
        setupView()
    }

    fun setSelectName(selectName: String) {
        if (adapter != null) {
            adapter?.setSelectName(selectName)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setupView() {
        val rootView = LayoutInflater.from(ctx).inflate(R.layout.widget_popuplayout, null)
        // The list goes inside a RelativeLayout added to the layout's rootView container; the safe
        // calls mean that if that id is not found, the list is never attached.
        val linearRoot = rootView?.findViewById<LinearLayout>(R.id.rootView)
        val relativeLayout = RelativeLayout(ctx)
        linearRoot?.addView(relativeLayout)
        relativeLayout.setBackgroundColor(Color.GREEN)

        var mainListView = ListView(ctx)
        mainListView.dividerHeight = 0
        adapter = PullListAdapter(ctx, selectName, data)
        mainListView.adapter = adapter
        mainListView.setOnItemClickListener { _, _, position, _ ->
            onItemClickListener.select(this@PullListPopup, position)
            dismiss()
        }
        relativeLayout.addView(mainListView)

        setBackgroundDrawable(null)
        contentView = rootView
        width = DeviceInfo.screenWidth
        isOutsideTouchable = true
        // Focusable so the popup receives key events, including back, while it is shown.
        isFocusable = true
        setOnDismissListener { }
    }

    class PullListAdapter(private val ctx: Context, private var selectName: String, private val data: ArrayList<String>) : BaseAdapter() {


        fun setSelectName(selectName: String) {
            this.selectName = selectName
        }


        /**
         * Rows are recycled. A new row is inflated only when convertView is null, and its
         * ViewHolder is stored in the tag so reused rows skip findViewById.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view: View?
            val holder: ViewHolder
            if (convertView == null) {
                view = LayoutInflater.from(ctx)
                        .inflate(R.layout.item_pull_list_popup_only_tv, parent, false)
                holder = ViewHolder()
                holder.tvItem = view.findViewById(R.id.tvItem)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            // Matching is exact string equality, so every row whose text equals selectName is
            // highlighted, and duplicates are all highlighted together.
            if (selectName == data[position]) {
                holder.tvItem.setTextColor(Color.parseColor("#0081FF"))
            } else {
                holder.tvItem.setTextColor(Color.parseColor("#333333"))
            }

            holder.tvItem.paint.isFakeBoldText = selectName == data[position]
            holder.tvItem.text = data[position]
            return view!!
        }

        override fun getItem(position: Int): Any {
            return data[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return data.size
        }

        class ViewHolder {
            lateinit var tvItem: TextView

        }
    }

    interface OnItemClickListener {
        fun select(popup: PullListPopup, index: Int)
    }

    companion object {
        fun show(
                anchor: View,
                ctx: Context,
                selectName: String,
                data: ArrayList<String>,
                onItemClickListener: OnItemClickListener
        ) {
            PullListPopup(ctx, selectName, data, onItemClickListener).showAsDropDown(anchor)
        }

        /**
         * Maps each IdName to its name in order, so the index reported to the listener also
         * indexes the original data list.
         */
        fun show2(anchor: View, ctx: Context, select: IdName?, data: List<IdName>, onItemClickListener: OnItemClickListener) {
            val datas = arrayListOf<String>().apply {
                data.forEach {
                    add(it.name)
                }
            }
            PullListPopup(ctx, select?.name ?: "", datas, onItemClickListener).showAsDropDown(anchor)
        }

        /**
         * Same as show2, except that the selection is given as a name string rather than an
         * IdName.
         */
        fun show3(anchor: View, ctx: Context, select: String?, data: List<IdName>, onItemClickListener: OnItemClickListener) {
            val datas = arrayListOf<String>().apply {
                data.forEach {
                    add(it.name)
                }
            }
            PullListPopup(ctx, select ?: "", datas, onItemClickListener).showAsDropDown(anchor)
        }
    }
}
