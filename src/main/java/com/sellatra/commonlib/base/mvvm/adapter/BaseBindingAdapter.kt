/*
 * Generic RecyclerView adapter that inflates each row through data binding and passes the binding,
 * item and position to subclasses. onCreateViewHolder inflates the layout that getLayoutResId
 * picks for the view type and wraps its root in a plain holder. onBindViewHolder later gets that
 * binding back from the item view, calls onBindItem and then flushes pending bindings.
 */
package com.sellatra.commonlib.base.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用RecyclerView基类Adapter
 */
abstract class BaseBindingAdapter<M, B : ViewDataBinding>(protected val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * 数据源
     */
    var list: List<M>? = ArrayList()

    /**
     * A null list counts as empty, so no rows are shown.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and the !! requires
        // the layout to be a data binding layout.
        val inflate = DataBindingUtil.inflate<B>(
            LayoutInflater.from(mContext),
            getLayoutResId(viewType),
            parent,
            false
        )!!
        val view = inflate.root
        return BaseBindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: B? = DataBindingUtil.getBinding(holder.itemView)
        // The list is read again at bind time, so replacing it must be followed by a notify call
        // or positions can run past its end.
        val item: M = list!![position]
        // lastIndex is true only for the final row, for example position 4 of a 5-item list.
        onBindItem(binding, item, holder, position, position == list!!.size - 1)
        binding?.executePendingBindings()
    }

    /**
     * 获取布局ID
     *
     * @param viewType RecyclerView viewType
     * @return 布局ID
     */
    protected abstract fun getLayoutResId(viewType: Int): Int

    /**
     * 数据绑定
     *
     * @param binding      item绑定类
     * @param item         数据源
     * @param holder       ViewHolder
     * @param index        数据角标
     * @param lastIndex    是否是最后位置
     */
    protected abstract fun onBindItem(binding: B?, item: M, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean)

    /**
     * ViewHolder
     */
    inner class BaseBindingViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    }


}
