/*
 * Transport behind HttpManager, which forwards the full URL, target dataType, callback and dialog
 * options unchanged.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

import java.lang.reflect.Type
import java.util.HashMap

interface IHttpprocessor {

    fun <T> post(
        url: String,
        params: HashMap<String, Any>?,
        dataType: Type,
        callback: ICallBack<T>?,
        dialogMsg: String?,
        hideType: Boolean
    )

}
