/*
 * Receives forwarded activity results, where data may be null.
 */
package com.sellatra.commonlib.base.mvvm.bean

import android.content.Intent

/**
 * 日期搜索Result 回调
 */
interface DateSearchOnActivityResult{
    fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?)
}
