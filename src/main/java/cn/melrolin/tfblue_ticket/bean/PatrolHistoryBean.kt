/*
 * Holds a list of CarInfo patrol record items, which is empty by default.
 */
package cn.melrolin.tfblue_ticket.bean

class PatrolHistoryBean {
    val data = ArrayList<CarInfo.CarInfoBean.ToDayPatrolRecordBean>()
}
