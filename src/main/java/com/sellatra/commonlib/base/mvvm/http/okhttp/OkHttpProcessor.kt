/*
 * Sends signed JSON POST requests through one shared OkHttp client and delivers cached, success
 * and failure results to an ICallBack on the main thread. post may first show a progress dialog,
 * then starts two separate coroutines: one reads a cached response for first-page requests and
 * passes it to onLoadCache, and the other signs and sends the request. The raw response is wrapped
 * by getResultSBData and checked by dealRetData against its code field. It is then parsed into
 * dataType and, for first pages only, written back to the cache under a key built from the URL.
 * detailSuccess and detailFail both hide the dialog when a dialogMsg was given.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.HttpUtil
import com.sellatra.commonlib.util.http.OldHttpUtils
import com.sellatra.commonlib.util.http.OldUtils
import com.sellatra.commonlib.util.http.bean.RetData
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * 回调到主线程
 */
class OkHttpProcessor : IHttpprocessor {
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    val TAG = "🌶️ http " + javaClass.simpleName + " "

    private val pageMap = HashMap<String, Int>()

    /**
     * Every request from this instance shares this client: 60 s connect and read timeouts, 30 s
     * write timeout.
     */
    private val client: OkHttpClient = OkHttpClient
        .Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Returns at once; all results arrive later through callback on the main thread. hideType is
     * passed negated to OldHttpUtils.formatMap.
     */
    override fun <T> post(
        url: String,
        params: HashMap<String, Any>?,
        dataType: Type,
        callback: com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack<T>?,
        dialogMsg: String?,
        hideType: Boolean
    ) {
        // An empty URL shows no dialog and fires no callback at all.
        if (url.isEmpty()) {
            return
        }
        if (dialogMsg != null) {
            // Shown on the Main dispatcher; detailSuccess or detailFail hides it later.
            GlobalScope.launch(Dispatchers.Main) {
                DialogCommonUtils.showProgressDialog(
                    BaseApplication.currentActivity2,
                    dialogMsg
                )
            }
        }
        // The cache read and the network call run in separate coroutines with no ordering between
        // them, so onLoadCache may arrive before or after onSuccess or onFail.
        GlobalScope.launch { // 在后台启动一个新的协程并继续
            //读缓存
            if (!isLoadMore(params)) {
                // The cache key ignores params, so all first-page requests to the same URL share
                // one entry.
                val strCache = SharedUtils.getCacheString(getSharedUtilsKey(url))
                var bean: T? = null
                if (!TextUtils.isEmpty(strCache)) {
                    try {
                        // A parse failure leaves bean null, and finally still reports it, so
                        // onLoadCache fires either way.
                        bean = GsonUtils.jsonToBean<T>(strCache, dataType)
                    } catch (e: Exception) {
                        // 缓存解析失败时回调 null
                    } finally {
                        GlobalScope.launch(Dispatchers.Main) {
                            callback?.onLoadCache(bean)
                        }
                    }
                } else {
                    // A null or empty cache also reports null.
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.onLoadCache(null)
                    }
                }
            }
        }


        GlobalScope.launch { // 在后台启动一个新的协程并继续
            //读网络
            val sbjsonMap = GsonUtils.toJson(OldHttpUtils.formatMap(params?:HashMap(), !hideType))
            DLog.e(
                TAG + "signedpost",
                " ******************* " + url + " *******************  \n" + sbjsonMap + "____getUrlKey_ " + SharedUtils.getUrlKey()
            )
            val body = sbjsonMap.toRequestBody(HttpUtil.JSON)

            // Divided by 1000 to whole seconds, e.g. 1700000000123 gives 1700000000.
            val timestamp = TimeUtils.getNowTimestamp().time / 1000
            val timestampStr = timestamp.toString()
            val userid = SharedUtils.getUserId()
            // MD5 of URL key, timestamp, the literal type string and user id, joined with no
            // separator. The same timestamp and user id are sent in the headers below.
            val signStr: String = OldUtils.getMd5((SharedUtils.getUrlKey() + timestampStr + "city_app" + userid).toByteArray())
            val request = Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Melrolin-Type", "city_app")
                .addHeader("Melrolin-Time", timestampStr)
                .addHeader("Melrolin-User", userid)
                .addHeader("Melrolin-Sign", signStr)
                .build()
            // OkHttp runs these callbacks on its own threads, which is why detailSuccess and
            // detailFail switch to Main.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    // Reached when no HTTP response arrives; the exception message or a default
                    // text goes to onFail.
                    detailFail(callback, getIOException(e), dialogMsg)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body can be read only once, so every later step works on str.
                        val str = response.body!!.string()
                        val resultSBData = try {
                            // If wrapping throws, the failure is reported and the handler returns
                            // before any parsing.
                            getResultSBData(str)
                        } catch (e: Exception) {
                            detailFail(callback, getException(e), dialogMsg)
                            return
                        }

                        DLog.e(
                            TAG + " 请求成功",
                            " ******************* " + response + " *******************\n请求成功 " + str + "\n" + resultSBData
                        )
                        try {
                            // Parsed first as a bare envelope only to read its code; dealRetData
                            // reports every non-200 outcome itself.
                            val retData = GsonUtils
                                .jsonToBean<RetData<Any>>(resultSBData, com.sellatra.commonlib.util.http.bean.RetData::class.java)
                            if (dealRetData(retData, callback, dialogMsg)) {
                                // The whole envelope is parsed again, so dataType must describe
                                // the full JSON, not just its data field.
                                val sourceData = GsonUtils.jsonToBean<T>(resultSBData, dataType!!)
                                detailSuccess(callback, sourceData, dialogMsg)
                                if (!isLoadMore(params)) {
                                    // Load-more pages never overwrite the cached first page.
                                    SharedUtils.setCacheStringValue(getSharedUtilsKey(url), resultSBData)
                                }
                            }
                        } catch (e: Exception) {
                            // The exception message is the fallback; the server's own msg replaces
                            // it when the envelope can still be read.
                            var msg = getException(e);
                            try {
                                DLog.e(
                                    TAG + "解析失败",
                                    " ******************* " + response + " *******************\n" + msg
                                )
                                val retErrData = GsonUtils
                                    .jsonToBean<RetData<Any>>(
                                        resultSBData,
                                        object : TypeToken<RetData<Any>>() {}.type
                                    )
                                if (retErrData != null && retErrData.msg != null) {
                                    msg = retErrData.msg
                                }
                                detailFail(callback, msg, dialogMsg)
                            } catch (es: Exception) {
                                // If even the envelope cannot be read, the second exception's
                                // message is reported.
                                msg = getException(es)
                                detailFail(callback, msg, dialogMsg)
                            }

                        }

                    } else {
                        // Non-2xx status; the HTTP reason phrase or a default text.
                        val msg = getError(response)
                        // 这里处理 返回码401直接登录其他设备
                        if (response.code == 401) {
                            // HTTP 401 is handled like the other-device login codes, with no
                            // envelope passed on.
                            loginedOthor(callback, dialogMsg, null)
                        } else {
                            detailFail(callback, msg, dialogMsg)
                        }
                        DLog.e(
                            TAG + " 请求失败",
                            " ******************* " + response + " *******************\n" + msg
                        )

                    }
                }
            })
        }

    }

    /**
     * Page Int 1 gives false and 2 gives true. A String "2,20" gives true, "1,20" gives false, and
     * a String without a comma such as "2" gives false. A missing page or null params also gives
     * false.
     */
    internal fun isLoadMore(params: HashMap<String, Any>?): Boolean {
        if (params != null && params.containsKey("page")) {
            val page = params["page"]
            if (page is Int) {
                if (page != 1) {
                    return true
                }
            } else if (page is String) {
                if (page.contains(",")) {
                    if (page.split(",")[0] != "1") {
                        return true
                    }
                }
            }
        }
        return false
    }

    internal fun getError(response: Response): String? {
        var msg = response.message
        if (TextUtils.isEmpty(msg)) {
            msg = "请求失败"
        }
        return msg
    }

    /**
     * Returns the exception message, or a default text when it is null or empty.
     */
    internal fun getIOException(e: Exception): String {
        var msg = e.message
        if (TextUtils.isEmpty(msg)) {
            msg = "请求失败"
        }
        return msg!!
    }

    internal fun getException(e: Exception): String {
        var msg = e.message
        if (TextUtils.isEmpty(msg)) {
            msg = "请求失败"
        }
        return msg!!
    }

    /**
     * Returns true only for code 200. Codes 100, 6 and 7 trigger loginedOthor; any other code
     * fails with the server msg or a default text; a null envelope fails too. A false result means
     * the failure has already been dispatched.
     */
    fun dealRetData(retData: com.sellatra.commonlib.util.http.bean.RetData<Any>?, callback: com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack<*>?, dialogMsg: String?): Boolean {
        if (retData != null) {
            if (retData.code == 200) {
                // 服务器返回成功 可以走success了
                return true
            } else if (retData.code == 100) {
                // 返回码100直接登录其他设备
                loginedOthor(callback, dialogMsg, retData)
            } else if (retData.code == 6||retData.code == 7) {
                // 返回码6或7同样走重新登录
                loginedOthor(callback, dialogMsg, retData)
            } else {
                // 这里判断code码,为200是真的请求成功,其他的就是错误，直接走fail出去，
                val msg = if (TextUtils.isEmpty(retData.msg)) "数据请求失败" else retData.msg
                detailFail(callback, msg, dialogMsg)
            }
        } else {
            detailFail(callback, "数据请求失败", dialogMsg)
        }
        return false
    }

    internal fun loginedOthor(
        callback: com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack<*>?,
        dialogMsg: String?,
        retData: com.sellatra.commonlib.util.http.bean.RetData<Any>?
    ) {
        // The fail callback is queued before HttpUtil.gotoLogin runs; retData is null on the HTTP
        // 401 path.
        detailFail(callback, "已经在其他设备上登录了", dialogMsg)

        HttpUtil.gotoLogin(retData)

    }

    internal fun <T> detailSuccess(
        callback: com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack<T>?,
        data: T,
        dialogMsg: String?
    ) {
        // The callback runs first, then the dialog is hidden, both on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onSuccess(data)
            if (dialogMsg != null) {
                DialogCommonUtils.hideProgressDialog()
            }
        }
    }

    internal fun <T> detailFail(
        callback: com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack<T>?,
        errStr: String?,
        dialogMsg: String?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // A null error reaches onFail as an empty string.
            callback?.onFail(errStr ?: "")
            if (dialogMsg != null) {
                DialogCommonUtils.hideProgressDialog();
            }
        }
    }

    internal fun getSharedUtilsKey(url: String): String {
        return url.replace(":", "_").replace("/", "_").replace("?", "")
    }

    companion object {

        /**
         * This is a plain substring test: any raw text containing "code", "timestamp" or "sign" is
         * parsed as an envelope. If its parsed code is 0 it is still wrapped; otherwise it is
         * passed through unchanged. Other text is wrapped as data, e.g. [1,2] becomes
         * {"code":200,"msg":"","data":[1,2]}.
         */
        fun getResultSBData(str: String): String {
            val resultSBData =
                if (str.contains("code") || str.contains("timestamp") || str.contains("sign")) {
                    val rb = GsonUtils.jsonToBean<RetData<Any>>(str, RetData::class.java)
                    val code = rb.code
                    if (code == 0) {
                        "{\"code\":200,\"msg\":\"\",\"data\":$str}"
                    } else {
                        str
                    }
                } else {
                    "{\"code\":200,\"msg\":\"\",\"data\":$str}"
                }
            return resultSBData
        }

        /**
         * The older response shape: text containing "success", "timestamp" or "sign" passes
         * through unparsed. Anything else is wrapped under "message" with success true.
         */
        fun getResultSBDataOld(str: String): String {
            val resultSBData = if (str.contains("success") || str.contains("timestamp") || str.contains("sign")) {
                str
            } else {
                "{\"success\":true,\"msg\":\"\",\"message\":$str}"
            }
            return resultSBData
        }
    }

}
