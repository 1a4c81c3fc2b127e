/*
 * Shows a drop-down list of strings under an anchor view and reports which row the user tapped.
 * The companion `show` helpers build the popup: `show2` and `show3` first map `IdName` items to
 * their names. The constructor stores the arguments and calls `setupView`, which inflates the
 * container, attaches a `ListView` backed by `PullListAdapter` and sets the popup's window
 * options. The adapter compares each row's text with the selected name to colour and embolden it.
 * A tap passes the popup and row index to `OnItemClickListener` and then closes the popup.
 */
package com.sellatra.commonlib.util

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

import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.common.IdName

class PullListPopup2 : PopupWindow {
    private val ctx: Context
    private lateinit var adapter: PullListAdapter
    /**
     * The same list object is handed to the adapter as `mData`, so the rows reflect this list's
     * contents when the adapter next redraws.
     */
    private val data: ArrayList<String>
    private val selectName: String
    private val listener: OnItemClickListener

    constructor(
        ctx: Context,
        selectName: String,
        data: ArrayList<String>,
        onItemClickListener: OnItemClickListener
    ) : super(ctx) {
        this.ctx = ctx
        this.selectName = selectName
        this.data = data
        this.listener = onItemClickListener
        setupView()
    }

    /**
     * Changes the highlighted row of a popup that is already built, then redraws it. It returns
     * without effect if the adapter has not been created yet.
     */
    fun setSelectName(selectName: String) {
        if (!::adapter.isInitialized) {
            return
        }
        adapter.setSelectName(selectName)
        adapter.notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun select(popup: PullListPopup2, index: Int)
    }

    companion object {
        /**
         * Selection is matched by name, so `select` only needs the same `name` as an entry. The
         * list keeps `data`'s order, so the index sent to the listener is also the index into
         * `data`. A null `select` becomes "", which highlights only an item whose name is "".
         */
        fun show2(
            anchor: View,
            ctx: Context,
            select: IdName?,
            data: List<IdName>,
            onItemClickListener: OnItemClickListener
        ) {
            val list = kotlin.collections.ArrayList<String>()
            data.forEach { list.add(it.name) }
            val pullListPopup = PullListPopup2(ctx, select?.name ?: "", list, onItemClickListener)
            pullListPopup.showAsDropDown(anchor)
        }

        fun show3(
            anchor: View,
            ctx: Context,
            select: String?,
            data: List<IdName>,
            onItemClickListener: OnItemClickListener
        ) {
            val list = kotlin.collections.ArrayList<String>()
            data.forEach { list.add(it.name) }
            // Same as `show2`, except that the selection is given as a name string.
            val pullListPopup = PullListPopup2(ctx, select ?: "", list, onItemClickListener)
            pullListPopup.showAsDropDown(anchor)
        }

        fun show(
            anchor: View,
            ctx: Context,
            selectName: String,
            data: ArrayList<String>,
            onItemClickListener: OnItemClickListener
        ) {
            val pullListPopup = PullListPopup2(ctx, selectName, data, onItemClickListener)
            pullListPopup.showAsDropDown(anchor)
        }
    }

    private fun setupView() {
        val layout = LayoutInflater.from(ctx).inflate(R.layout.widget_popuplayout, null)

        val llContainer: LinearLayout? = layout?.findViewById(R.id.rootView)
        val rootView = RelativeLayout(ctx)
        llContainer?.addView(rootView)
        rootView.setBackgroundColor(Color.GREEN)

        val listView = ListView(ctx)
        listView.dividerHeight = 0
        adapter = PullListAdapter(ctx, selectName, data)
        listView.adapter = adapter
        // The listener runs before `dismiss()`, so it still receives the popup while it is
        // showing.
        listView.setOnItemClickListener { _, _, position, _ ->
            listener.select(this, position)
            dismiss()
        }
        rootView.addView(listView)

        // 设置 popupwindow 的背景
        @Suppress("DEPRECATION")
        setBackgroundDrawable(null)
        // The inflated layout is the content, not `rootView`, so the green `RelativeLayout` and
        // the list appear only if `R.id.rootView` was found and the view was added to it.
        contentView = layout

        width = DeviceInfo.screenWidth
        // 点击外部关闭 popupwindow
        isOutsideTouchable = true
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        isFocusable = true
        setOnDismissListener {
        } //关闭事件
    }

    class PullListAdapter(// 上下文
        private val ctx: Context,
        private var selectName: String, data: ArrayList<String>
    ) : BaseAdapter() {
        private val mData = data

        fun setSelectName(selectName: String) {
            this.selectName = selectName
        }

        override fun getCount(): Int { //返回总的数据条数
            return mData.size
        }

        override fun getItem(position: Int): Any { //取每一个Item
            return mData[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View { //定义每一个Item的View
            val cView: View
            val viewHolder: ViewHolder
            // Recycled row views carry their `ViewHolder` in `tag`, so inflating and
            // `findViewById` happen only for new rows.
            if (convertView == null) {
                val view =
                    LayoutInflater.from(ctx).inflate(R.layout.item_pull_list_popup_only_tv, parent, false) // 填充布局
                viewHolder = ViewHolder()
                viewHolder.tvItem = view.findViewById(R.id.tvItem)
                view.tag = viewHolder
                cView = view
            } else {
                viewHolder = convertView.tag as ViewHolder
                cView = convertView
            }

            // Colour and bold are set on every call because a recycled view may still show the
            // previous row's styling. For example, with `selectName` "B" and data [A, B, C], row 1
            // gets blue bold text and rows 0 and 2 get normal dark text. Duplicate names are all
            // highlighted.
            val sc = if (selectName == mData[position]) "#0081FF" else "#333333"
            viewHolder.tvItem.setTextColor(Color.parseColor(sc))
            if (selectName == mData[position]) {
                viewHolder.tvItem.paint.isFakeBoldText = true
            } else {
                viewHolder.tvItem.paint.isFakeBoldText = false
            }
            viewHolder.tvItem.setText(mData[position])
            return cView
        }

        // 缓存条目中的控件
        class ViewHolder {
            lateinit var tvItem: TextView
        }
    }
}
