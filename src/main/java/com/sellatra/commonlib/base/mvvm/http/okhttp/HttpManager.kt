/*
 * Single entry point for posts across the process. share() returns one lazily created instance,
 * and post hands each request to an IHttpprocessor. If no processor has been set by the first
 * post, an OkHttpProcessor is created. Setting canQueryData to false makes post return at once, so
 * the callback is never invoked.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

import java.lang.reflect.Type
import java.util.HashMap

class HttpManager {

    /**
     * May be assigned before the first post to swap the transport. Otherwise it is filled in with
     * OkHttpProcessor on first use.
     */
    var mIHttpprocessor: IHttpprocessor? = null

    //关闭时不发起网络请求
    var canQueryData = true

    companion object {
        private var instance: HttpManager? = null
            get() {
                if (field == null) {
                    field = HttpManager()
                }
                return field
            }

        @Synchronized
        fun share(): HttpManager = instance!!
    }


    fun <T> post(
        url: String,
        params: HashMap<String, Any>?,
        dataType: Type,
        callback: ICallBack<T>?,
        dialogMsg: String?,
        hideType: Boolean = false
    ) {
        if (!canQueryData) return
        if (mIHttpprocessor == null) {
            mIHttpprocessor = OkHttpProcessor()
        }
        mIHttpprocessor?.post(url, params, dataType, callback, dialogMsg, hideType)
    }


}
