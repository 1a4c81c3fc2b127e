/*
 * Base service that joins a host and a path and passes each post to the shared HttpManager. The
 * first post puts host() in front of the path, and subclasses may override host(). The second post
 * takes an explicit base URL instead. Both pass the dialog message and hideType through unchanged.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

import com.sellatra.commonlib.util.KayoUtils
import java.lang.reflect.Type
import java.util.HashMap

open class HttpBaseService : IHttpHost {

    override fun host(): String {
        return KayoUtils.getHostTFBlue()
    }

    fun <T> post(
        url: String,
        params: HashMap<String, Any>?,
        dataType: Type,
        callback: ICallBack<T>?,
        dialogMsg: String? = "处理中，请稍等",
        hideType: Boolean = false
    ) {
        HttpManager.share().post(host() + url, params, dataType, callback, dialogMsg, hideType)
    }

    /**
     * 自定义host接口
     */
    fun <T> post(baseUrl : String,url: String, params: HashMap<String, Any>?, dataType: Type, callback: ICallBack<T>?, dialogMsg: String? = "处理中，请稍等", hideType: Boolean = false) {
        HttpManager.share().post(baseUrl+url, params, dataType, callback, dialogMsg, hideType)
    }

}
