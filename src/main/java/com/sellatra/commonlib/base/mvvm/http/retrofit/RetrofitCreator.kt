/*
 * Configures Retrofit. Interceptors run in the order they are added, so LoggingInterceptor logs
 * the signed JSON that RequestInterceptor produced. Converters are tried in order, so
 * ScalarsConverterFactory handles String and primitive types before Gson handles everything else.
 */
package com.sellatra.commonlib.base.mvvm.http.retrofit

import com.sellatra.commonlib.util.KayoUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitCreator {

    private var BASE_URL = ""
    private val httpClient = OkHttpClient.Builder().addInterceptor(RequestInterceptor())
        .addInterceptor(LoggingInterceptor())
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
    private val builder =  Retrofit.Builder().baseUrl(KayoUtils.getHostTicket())
        .client(httpClient.build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())

    private val retrofit =  builder.build()

    /**
     * Every service shares this one OkHttp client; services on the default host share this Retrofit instance.
     */
    fun <T> create(serviceClass: Class<T>, host:String = KayoUtils.getHostTicket()): T {
        BASE_URL = host

        // Compares against the normalized base URL string. A host spelled differently, even by a
        // missing trailing slash, builds a new Retrofit on every call.
        val target = if (host == retrofit.baseUrl().toString()) retrofit
        else retrofit.newBuilder().baseUrl(host).build()
        return target.create(serviceClass)
    }

}
