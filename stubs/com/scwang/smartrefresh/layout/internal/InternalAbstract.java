// Stand-in for SmartRefreshLayout 1.x's InternalAbstract: the base view of headers and footers.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout {
    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always 0 here; SmartRefreshLayout's own version first asks a wrapped header, if it has one,
     * for its delay.
     */
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }
}
