/*
 * Emission permit detail: the permit, the building site, a list of end points, the creator and
 * transport names, and a private validity flag. Emission formats its validity period and splits
 * its comma-joined image string.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class PFDetailBean {
    val emission: Emission = Emission()
    val building: Building = Building()
    val endPoint: ArrayList<EndPoint> = ArrayList()
    val createdName: String = ""
    private var isValid = 0
    fun isValid() = isValid
    val transportName = ""

    class Emission : Serializable {
        val emissionNum: String = ""
        val createTime: String = ""
        val expiryStartDate: String = ""
        val expiryEndDate: String = ""
        val issuingUnit: String = ""
        val image: String = ""

        /**
         * Puts two spaces before the separator and one after it.
         */
        fun validTime() = "$expiryStartDate  至 $expiryEndDate"

        fun imgArr(): List<String> {
            // An empty image string yields a one-element list holding an empty string.
            return image.split(",")
        }
    }

    class Building : Serializable {
        val name: String = ""
        val builder: String = ""
        val cOnstructor: String = ""
        val lat = 0.0
        val lng = 0.0

        val address: String = ""
    }

    class EndPoint : Serializable {
        class Consum : Serializable

        val emissionConsum = Consum()
        val name: String = ""
        val address: String = ""
        val lngLat: String = ""
        val materielName: String = ""


    }
}
