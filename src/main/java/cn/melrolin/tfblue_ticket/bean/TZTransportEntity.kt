/*
 * Immutable transport row that carries its status text and a color int; only type may be null.
 */
package cn.melrolin.tfblue_ticket.bean

class TZTransportEntity(
    val id: Int,
    val startName: String,
    val endName: String,
    val type: String?,
    val planType: String,
    val volume: String,
    val validTime: String,
    val statusTxt: String,
    val bgColor: Int
)
