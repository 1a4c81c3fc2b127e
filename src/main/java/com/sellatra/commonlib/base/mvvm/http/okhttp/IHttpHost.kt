/*
 * Supplies the base host that HttpBaseService puts in front of each request path.
 */
package com.sellatra.commonlib.base.mvvm.http.okhttp

interface IHttpHost {

    fun host(): String

}
