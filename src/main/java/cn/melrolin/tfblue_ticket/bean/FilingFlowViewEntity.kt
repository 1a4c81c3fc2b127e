/*
 * Immutable set of three color and label pairs, one pair for each dot.
 */
package cn.melrolin.tfblue_ticket.bean

class FilingFlowViewEntity(val dot1color: Int, val dot1str: String,
                           val dot2color: Int, val dot2str: String,
                           val dot3color: Int, val dot3str: String)
