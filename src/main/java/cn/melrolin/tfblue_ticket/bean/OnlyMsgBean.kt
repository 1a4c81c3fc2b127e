/*
 * Wraps one message string, which is empty by default.
 */
package cn.melrolin.tfblue_ticket.bean

class OnlyMsgBean {
    val message: String = ""
}
