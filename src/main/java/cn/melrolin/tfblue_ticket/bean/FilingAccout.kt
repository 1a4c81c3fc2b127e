/*
 * Serializable filing-plan records. ListItem carries one plan's route, endpoint, material, volume,
 * date and type fields. The two nested detail classes declare no fields.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class FilingAccout : Serializable {
    class ListItem : Serializable {
        var plan_id = 0
        var transport_route_id = 0
        var route_id = 0
        var start_name: String? = ""
        var end_name: String? = ""
        var materiel_name: String? = ""
        var in_volume = 0.0
        var start_date: String? = ""
        var end_date: String? = ""
        var plan_type = 0
        var plan_type_text: String? = ""
        var carNum: String? = ""

        /**
         * The no-argument constructor keeps every default, and the Int constructor sets only
         * plan_id.
         */
        constructor()
        constructor(plan_id: Int) {
            this.plan_id = plan_id
        }
    }

    class TempDisposalDetail : Serializable //暂存处置后运输移交的详情
    class DischargeDetail : Serializable //接收后废渣排放到环境中的详情
}
