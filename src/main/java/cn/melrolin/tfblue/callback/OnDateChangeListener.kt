/*
 * Callback contract receiving a start and end string pair.
 */
package cn.melrolin.tfblue.callback

interface OnDateChangeListener {
    fun change(start : String ,end : String)
}
