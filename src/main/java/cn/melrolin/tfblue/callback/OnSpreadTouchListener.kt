/*
 * Callback contract with two no-argument hooks, down and up.
 */
package cn.melrolin.tfblue.callback

interface OnSpreadTouchListener {
    fun down()
    fun up()
}
