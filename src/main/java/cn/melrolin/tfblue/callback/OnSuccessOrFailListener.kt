/*
 * Callback contract reporting either a result of any type or a Throwable failure.
 */
package cn.melrolin.tfblue.callback

interface OnSuccessOrFailListener {

    fun success(data : Any)

    fun fail(e : Throwable)

}
