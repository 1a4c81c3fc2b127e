/*
 * Static binding adapters that hook a SmartRefreshLayout's refresh and load-more listeners to
 * ReplyCommand objects from the layout. Each listener passes the bound refreshLayout, not the
 * lambda's own argument, to exectue.
 */
package com.sellatra.commonlib.base.mvvm.smartrefashlayout;

import androidx.databinding.BindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds a SmartRefreshLayout's pull-to-refresh and load-more to the view model's ReplyCommands.
 */
public class SmartRefashLayoutBindingAdapters {

    @BindingAdapter(value = {"onRefreshCommand"}, requireAll = false)
    public static void setonRefreshCommand(SmartRefreshLayout refreshLayout, ReplyCommand onRefreshCommand) {
        // A null command sets nothing and leaves any listener already there in place.
        if (onRefreshCommand != null) {
            refreshLayout.setOnRefreshListener(layout -> onRefreshCommand.exectue(refreshLayout));
        }
    }

    @BindingAdapter(value = {"onLoadmoreCommand"}, requireAll = false)
    public static void setonloadmoreCommand(SmartRefreshLayout refreshLayout, ReplyCommand onLoadmoreCommand) {
        if (onLoadmoreCommand != null) {
            refreshLayout.setOnLoadMoreListener(layout -> onLoadmoreCommand.exectue(refreshLayout));
        }
    }
}
