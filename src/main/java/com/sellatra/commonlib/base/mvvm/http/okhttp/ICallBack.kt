/*
 * Result callback for posts. onLoadCache is optional and does nothing unless overridden.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

interface ICallBack<T> {

    fun onSuccess(data: T)

    fun onLoadCache(data: T?) {

    }

    fun onFail(error: String)

}
