/*
 * Holds four lists of selectable options (report types, areas, materiels and buildings); each
 * entry is a Serializable record with an integer id and a name, and some entries carry extra text
 * fields.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class AppendFilingAttrBean {

    val reportType = ArrayList<ReportType>()
    val area = ArrayList<Area>()
    val materiel = ArrayList<Materiel>()
    val building = ArrayList<Building>()

    class Building : Serializable {
        // Outside code can read id but cannot assign it, and it starts at 0.
        var id: Int = 0
            private set
        val name = ""
        val address = ""
        val lngLat = ""
    }

    class Materiel : Serializable {
        var id: Int = 0
            private set
        val name = ""
        val additional = ""
    }

    class Area : Serializable {
        var id: Int = 0
            private set
        val name = ""
        val additional = ""
    }

    class ReportType : Serializable {
        var id: Int = 0
            private set
        val name = ""
    }
}
