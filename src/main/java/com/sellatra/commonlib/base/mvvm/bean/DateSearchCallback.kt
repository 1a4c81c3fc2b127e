/*
 * A fun interface, so a lambda can receive the start, end and keyword strings.
 */
package com.sellatra.commonlib.base.mvvm.bean

fun interface DateSearchCallback{
    fun onData(startTime:String,endTime:String,keyword:String)
}
