/*
 * Receives a search request made up of its CarMapSearchType, an optional keyword and optional
 * data.
 */
package cn.melrolin.tfblue.ui.urban.carmap

interface CarMapSearchCallBack<Any> {
    fun search(
        type: CarMapSearchType,
        keyword: String?,
        data: kotlin.Any?
    )
}
