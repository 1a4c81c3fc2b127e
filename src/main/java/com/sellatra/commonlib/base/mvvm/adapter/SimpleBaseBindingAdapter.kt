/*
 * Narrows BaseBindingAdapter to the single row layout given in the constructor, so every view type
 * inflates the same resource. The parent is typed with ViewDataBinding, and onBindItem casts the
 * binding to B before calling onSimpleBindItem, so B must match the binding class generated for
 * that layout.
 */
package com.sellatra.commonlib.base.mvvm.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用基类Adapter
 */
abstract class  SimpleBaseBindingAdapter<M,B:ViewDataBinding>(context: Context,private val layout:Int):
    BaseBindingAdapter<M,ViewDataBinding>(context){
    override fun getLayoutResId(viewType: Int): Int {
        return layout
    }

    override fun onBindItem(binding: ViewDataBinding?, item: M, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
        onSimpleBindItem(binding as B, item,holder, index, lastIndex)
    }

    /**
     * 数据绑定
     *
     * @param binding      item绑定类
     * @param item         数据源
     * @param holder       ViewHolder （Recycler自带ViewHolder如果不需要则可直接不用)
     * @param index        数据角标
     * @param lastIndex    是否是最后位置
     */
    protected abstract fun onSimpleBindItem(binding: B?, item: M?, holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean)
}
