/*
 * One-method callback that receives a SmartRefreshLayout, so it can be given as a lambda.
 */
package com.sellatra.commonlib.base.mvvm.smartrefashlayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public @FunctionalInterface
interface ReplyCommand {
    void exectue(SmartRefreshLayout refreshLayout);
}
