/*
 * Click listener that calls onLazyClick only when the view is non-null and clickEnable(v) returns
 * true.
 */
package com.sellatra.commonlib.util.extension

import android.view.View

interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v != null && clickEnable(v)) {
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View?)
}
