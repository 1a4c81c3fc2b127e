/*
 * OkHttp interceptor that logs each request and then its response through DLog. The request body
 * is copied into a separate buffer, so the real body is still written to the network afterwards.
 * The response body is read by buffering the whole source and reading a clone, so the caller can
 * still consume the body.
 */
package com.sellatra.commonlib.base.mvvm.http.retrofit

import com.sellatra.commonlib.util.DLog
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor : Interceptor {

    private val UTF8: Charset = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 请求日志拦截
        val request = chain.request()
        val requestBody = request.body
        var body: String? = null
        if (requestBody != null) {
            // Writing into a throwaway Buffer leaves requestBody available for the real network
            // write.
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // Falls back to UTF-8 when the content type names no charset.
            var charset = UTF8
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(UTF8)!!
            }
            body = buffer.readString(charset)
        }
        DLog.e(
            "🌶️，网络请求", "${request.method} \n" +
                    " ${request.url} \n" +
                    " $body"
        )
        // 响应日志拦截
        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body

        var rbody: String? = null
        //解析
        if (response != null && responseBody != null) {
            val source = responseBody.source()
            // Asks for up to Long.MAX_VALUE bytes, so the whole response body is loaded into the
            // source's buffer before logging.
            source.request(java.lang.Long.MAX_VALUE)
            val buffer = source.buffer
            var charset = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                // An unsupported charset name is only printed, and decoding continues with UTF-8.
                try {
                    charset = contentType.charset(UTF8)!!
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                }

            }
            // Reading a clone leaves the original buffer unread, so downstream code still receives
            // the full body.
            rbody = buffer.clone().readString(charset)
        }

        DLog.e(
            "🌶️，收到响应", "${response.code} \n" +
                    " ${response.request.url} \n" +
                    " $body \n" +
                    " $rbody"
        )

        return response
    }
}
