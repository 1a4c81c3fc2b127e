/*
 * getGsonType keeps generic arguments such as List<Foo> by subclassing TypeToken anonymously,
 * while gsonCls returns only the erased class.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> gsonCls() = T::class.java

inline fun <reified T> getGsonType(): Type {
    return object : TypeToken<T>(){}.type
}

fun <T> getInitMap() = hashMapOf<String, T>()
