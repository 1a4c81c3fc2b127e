// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: a view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    /** Returns how many milliseconds the layout waits before closing the header. */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
