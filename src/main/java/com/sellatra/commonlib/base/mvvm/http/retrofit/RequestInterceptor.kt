/*
 * Turns every form-encoded request into a signed JSON request and lets other bodies pass through
 * unchanged. Form fields are merged with OS, user, area and time fields. A sign string is then
 * built from the sorted form field names plus the area url key, MD5-hashed and upper-cased. The
 * whole map, sign included, is sent as a JSON body.
 */
package com.sellatra.commonlib.base.mvvm.http.retrofit

import com.google.gson.Gson
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class RequestInterceptor : Interceptor {

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest: Request = chain.request()
        val method = originalRequest.method
        val url = originalRequest.url.toString()
        var body = originalRequest.body

        if (body is FormBody) {
            val bodyBuilder = FormBody.Builder()
            //获取系统名称+版本号
            val systemName = KayoUtils.getOsInfo()
            //获取区域urlkey
            val areaUrl = SharedUtils.getUrlKey()
            //获取用户ID
            val userID = SharedUtils.getUserId()
            //获取用户所在区域ID
            val userAreaId = SharedUtils.getUserAreaId()

            //获取当前时间戳
            val timestamp = TimeUtils.getNowTimestamp().time / 1000

//存放sign加密参数
            val paramsForSign = HashMap<String, Any>()
            //存放排序所有参数
            val paramsSort = ArrayList<String>()

            //把body参数也放进去
            for (i in 0 until body.size) {
                // Decoded names and values are used in both the sign string and the JSON.
                val name = body.name(i)
                val value = body.value(i)
                paramsForSign[name] = value
                if (paramsSort.indexOf(name) != -1) {
                    paramsSort.remove(name)
                } else {
                    paramsSort.add(name)
                }
            }

            // These added keys overwrite any form field with the same name. They can enter the
            // sign only if the form already had that name, because paramsSort holds form names
            // alone.
            paramsForSign["osVersion"] = systemName


            /*type*/
            paramsForSign["type"] = "city_app"

            paramsForSign["userId"] = SysUtil.stringToInt(userID)


            paramsForSign["userAreaId"] = SysUtil.stringToInt(userAreaId)

            paramsForSign["timestamp"] = timestamp


            // Uses natural String order, so keys compare by character code, for example "Zone"
            // sorts before "amount".
            paramsSort.sort()
            var str = ""
            for (key in paramsSort) {
                // Only Boolean, Int, Double and String values go into the sign string. Form values
                // are always Strings here.
                if (paramsForSign[key] is Boolean || paramsForSign[key] is Int || paramsForSign[key] is Double || paramsForSign[key] is String) {
                    str = str + key + "=" + paramsForSign[key] + "&"
                }
            }

            // Example: form fields b=2 and a=1 give "a=1&b=2&key=" followed by the url key, which
            // is then MD5-hashed and upper-cased.
            str = "${str}key=$areaUrl"
            val toUpperCase = KayoUtils.getMd5(str).uppercase(Locale.getDefault())
//添加sign
            paramsForSign["sign"] = toUpperCase

            val js = Gson().toJson(paramsForSign)

            val requestBody1 = js.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val builder = originalRequest.newBuilder()

            // Replaces the body and sets the method to POST, whatever the original method was.
            builder.post(requestBody1)
            originalRequest = builder.build()


        }


        return chain.proceed(originalRequest)

    }
}
