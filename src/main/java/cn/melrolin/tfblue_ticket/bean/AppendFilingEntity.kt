/*
 * Collects a filing form's values as mutable fields on a data-binding observable, together with a
 * list of named contacts. Materiels are kept as integer ids, and the area is kept both as an id
 * and as text.
 */
package cn.melrolin.tfblue_ticket.bean

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import java.io.Serializable

class AppendFilingEntity : BaseObservable() {
    var reportType = 0
    var name = ""
    var areaId = 0
    var address = ""
    var fullAddress = ""
    var lngLat = ""
    var area = ""
    /**
     * Starts as two empty strings, so indexes 0 and 1 can be read before any date is set.
     */
    var validDate = arrayListOf("", "")
    var materiel = ArrayList<Int>()
    var power = ""
    var personLiable = ""
    var phone = ""
    var idCardPhotos = ""
    var sitePhotos = ""
    var businessLicense = ""
    var remark = ""
    /**
     * An observable list, so registered listeners are told when contacts are added or removed.
     */
    var contact: ObservableArrayList<Contact> = ObservableArrayList()

    override fun toString(): String {
        return "AppendFilingEntity(reportType=$reportType, name='$name', areaId=$areaId, address='$address', fullAddress='$fullAddress', lngLat='$lngLat', area=$area, validDate=$validDate, materiel=$materiel, power=$power, personLiable='$personLiable', phone='$phone', idCardPhotos='$idCardPhotos', sitePhotos='$sitePhotos', businessLicense='$businessLicense', remark='$remark', contact=$contact)"
    }

    class Contact : Serializable {
        var name = ""
        var phone = ""

        override fun toString(): String {
            return "Contacts(name='$name', phone='$phone')"
        }
    }

}
