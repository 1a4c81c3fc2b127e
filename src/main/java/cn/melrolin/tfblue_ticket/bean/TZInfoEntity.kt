/*
 * Immutable record of one info entry; volume is the only field that may be null.
 */
package cn.melrolin.tfblue_ticket.bean

class TZInfoEntity(
    val id: Int,
    val name: String,
    val address: String,
    val type: String,
    val volume: String?,
    val createName: String,
    val time: String,
    val valid: Boolean
)
