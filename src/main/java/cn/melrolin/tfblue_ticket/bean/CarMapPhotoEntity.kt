/*
 * Wraps a list of CarMapPhoto records in one data field.
 */
package cn.melrolin.tfblue_ticket.bean

data class CarMapPhotoEntity(val data: List<CarMapPhoto>)
