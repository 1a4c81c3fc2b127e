/*
 * Directory of projects with vehicle totals: TotalInfo sums the cars across all projects, while
 * each DataInfo gives one project's install and online counts, an optional car list and an expand
 * flag.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class SandPileDirectoryBean {
    val data = ArrayList<DataInfo>()
    val total_info = TotalInfo()

    class TotalInfo : Serializable {
        val car_total: Int = 0//车辆总数
        val device_car_total: Int = 0//铲车总数
        val online_car_total: Int = 0//在线车辆数
        val offline_car_total: Int = 0//离线车辆数
    }

    class DataInfo : Serializable {
        val name: String = ""//项目名称
        val id: Int = 0//项目id
        val meta = Meta()
        /**
         * Mutable and nullable, so the list can be filled in after the project row exists; callers
         * must check it for null.
         */
        var carList: ArrayList<CarList>? = null
        /**
         * Mutable view flag, false by default, kept apart from the counts in meta.
         */
        var isShowDetail: Boolean = false

        class Meta : Serializable {
            val installed: Int = 0//装铲车数量
            val uninstalled: Int = 0//未装
            val online: Int = 0//在线
            val offline: Int = 0//离线
        }

        class CarList : Serializable {
            val car_num: String = ""
            val online: Int = 0
            val device: Int = 0
        }
    }
}
