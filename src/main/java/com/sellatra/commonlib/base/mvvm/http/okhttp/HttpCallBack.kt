/*
 * Abstract ICallBack that makes subclasses implement both onSuccess and onFail.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

abstract class HttpCallBack<T> : ICallBack<T> {

    abstract override fun onSuccess(data: T)

    abstract override fun onFail(error: String)

}
