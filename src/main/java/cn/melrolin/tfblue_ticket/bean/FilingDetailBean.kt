/*
 * Filing detail model made of top-level text fields, an Info record and a contact list. Info turns
 * its comma-joined photo strings into lists and joins its two dates into one display string.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class FilingDetailBean {
    val createdName: String = ""
    val reportTypeText: String = ""
    private var isValid = 0
    /**
     * Exposes the private Int flag unchanged.
     */
    fun isValid() = isValid
    val areaName: String = ""
    val materielName: String = ""

    class Info : Serializable {
        val id = 0
        val createdTime: String = ""
        val name: String = ""
        val address: String = ""
        val lngLat: String = ""
        val fullAddress: String = ""
        val startDate: String = ""
        val endDate: String = ""
        val personLiable: String = ""
        val phone: String = ""
        val businessLicense: String = ""
        val idCardPhotos: String = ""
        val sitePhotos: String = ""
        val area = 0.0
        val power = 0.0
        val remark: String = ""

        /**
         * Splits on commas, so "a,b" gives [a, b], while an empty idCardPhotos gives a list
         * holding one empty string.
         */
        fun getIDCardPhotoArr(): ArrayList<String> {
            return ArrayList(idCardPhotos.split(","))
        }

        fun getSitePhotoArr(): ArrayList<String> {
            return ArrayList(sitePhotos.split(","))
        }

        /**
         * Places one space after startDate and none before endDate.
         */
        fun getValidTime(): String {
            return "$startDate 至$endDate"
        }
    }


    class Contacts : Serializable {
        val name: String = ""
        val phone: String = ""
    }

    val info = Info()
    val contact = ArrayList<Contacts>()
}
