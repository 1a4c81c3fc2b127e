/*
 * Models a vehicle detail record as four mutable sections: a top summary, a car-status section,
 * transport tickets and base registration data with drivers and transport companies. Each
 * section's fields start at non-null defaults, but the nullable types let loaded data leave any of
 * them null. Helper methods on the nested classes turn integer status codes into Chinese labels,
 * colour ints and drawables. An else branch in each helper handles codes outside the listed ones.
 * A few helpers also check AuthUtils permissions, so their result depends on the current user's
 * rights as well as on the bean's data.
 */
package cn.melrolin.tfblue_ticket.bean

import android.graphics.Color
import android.graphics.drawable.Drawable

import cn.melrolin.tfblue_ticket.R

import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.auth.AuthUtils

import java.io.Serializable

/**
 * 车辆详情
 */
class CarInfo {
    var topInfo: TopInfoBean? = TopInfoBean()
    var carInfo: CarInfoBean? = CarInfoBean()
    var transportInfo: TransportInfoBean? = TransportInfoBean()
    var baseInfo: BaseInfoBean? = BaseInfoBean()

    /**
     * Takes carInfo.historyPatrol whenever that list is non-null, even if it is empty. The code
     * falls back to baseInfo.historyPatrol only when carInfo or its list is null, and returns a
     * new empty list when both are null. Example: if carInfo.historyPatrol is [] and baseInfo
     * holds 3 entries, the result is the empty list. A non-null result is the bean's own list
     * instance, so adding to it changes the bean.
     */
    fun illegalAccident(): MutableList<HistoryPatrolBean> {
        return (this.carInfo?.historyPatrol ?: this.baseInfo?.historyPatrol) ?: mutableListOf()
    }

    class TopInfoBean {
        //车牌号
        var car_number: String? = ""
        //车辆类型 0:普通车辆 1:名录车辆
        var isCarDirectory = 0

        /**
         * Only code 1 yields "名录车"; 0 and any other code give "非名录车".
         */
        fun carDirectoryText(): String {
            return when (isCarDirectory) {
                1 -> "名录车"
                else -> "非名录车"
            }
        }

        fun carDirectoryColor(): Int {
            return when (isCarDirectory) {
                1 -> Color.parseColor("#44ffffff")
                else -> Color.parseColor("#44ffffff")
            }
        }

        //是否绑定设备 0:无 1:有设备
        var isBindDevice = 0

        /**
         * Only code 1 reads as installed; every other value, including the default 0, gives
         * "未装车载".
         */
        fun bindText(): String {
            return when (isBindDevice) {
                1 -> "已装车载"
                else -> "未装车载"
            }
        }

        /**
         * Both conditions must hold: a directory vehicle without the bind permission, or a
         * permitted user viewing a non-directory vehicle, hides the bind control.
         */
        fun showBind(): Boolean = isCarDirectory == 1 && AuthUtils.hasAuth(TFBAuthEnum.AuthCarInfoBind.type)

        /**
         * Depends only on the user's permission, never on this vehicle's fields.
         */
        fun showInList(): Boolean = AuthUtils.hasAuth(TFBAuthEnum.AuthCarInfoInList.type)

        fun bindColor(): Int {
            return when (isBindDevice) {
                1 -> Color.parseColor("#44ffffff")
                else -> Color.parseColor("#44ffffff")
            }
        }

        /**
         * A bound device gets opaque white text; every other value gets a semi-transparent white.
         */
        fun bindTextColor(): Int {
            return when (isBindDevice) {
                1 -> Color.parseColor("#ffffffff")
                else -> Color.parseColor("#88ffffff")
            }
        }

        var remark: String? = ""
    }

    class CarInfoBean {
        var offlineRecord: OfflineRecordBean? = OfflineRecordBean()
        var toDayPatrolRecord: MutableList<ToDayPatrolRecordBean>? = arrayListOf()
        var relationSsPlan: MutableList<RelationSsPlanBean>? = arrayListOf()
        var historyPatrol: MutableList<HistoryPatrolBean>? = arrayListOf()

        class OfflineRecordBean {
            //1:在线 2:离线 3:手动离线
            var offlineStatus = 0

            // An unknown code, including the default 0, gets the same online text as code 1.
            fun offlineStatusText(): String {
                return when (offlineStatus) {
                    1 -> "车辆卫星定位在线"
                    2 -> "车辆卫星定位离线"
                    3 -> "车辆已申报卫星定位离线"
                    else -> "车辆卫星定位在线"
                }
            }

            // Only code 2 maps to red; codes 1 and 3 and any unknown code map to green. By
            // contrast, the icon below uses a separate unknown icon for unlisted codes.
            fun cofflineStatusColor(): Int = KayoUtils.getColor(
                when (offlineStatus) {
                    1 -> R.color.colorGreen
                    2 -> R.color.colorRed
                    3 -> R.color.colorGreen
                    else -> R.color.colorGreen
                }
            )

            fun cofflineStatusIcon(): Drawable = KayoUtils.getDrawable(
                when (offlineStatus) {
                    1 -> R.drawable.ic_car_info_status_ok
                    2 -> R.drawable.ic_car_info_status_nok
                    3 -> R.drawable.ic_car_info_status_ok
                    else -> R.drawable.ic_car_info_status_unknow
                }
            )

            // Holds a duration with Chinese unit characters; cofflineStatusColor2 parses it after
            // stripping those units.
            var time: String? = ""
            var remark: String? = ""

            // 去掉时间单位后数值大于 0 显示为红色
            fun cofflineStatusColor2(): Int = KayoUtils.getColor(
                when (SysUtil.stringToInt(
                    time.orEmpty().replace("小", "").replace("时", "").replace("分", "").replace("钟", "").replace("秒", "").replace("天", "")
                ) > 0) {
                    // Each unit character is removed separately before parsing. Example: "3小时"
                    // becomes "3", which is greater than 0, so the colour is red; "0分钟" becomes
                    // "0" and stays green; "1天2小时" becomes "12".
                    false -> R.color.colorGreen
                    true -> R.color.colorRed
                }
            )

            // The extra time line appears only for a manually declared offline state (code 3).
            fun showSubTime(): Boolean = offlineStatus == 3
        }

        class ToDayPatrolRecordBean : Serializable {
            //"id": 2918,
            var id = 0
            //"created_by": 561, 操作人id
            var created_by = 0
            //车牌号
            var car_num: String? = ""
            //"is_violation": 3,检查结果 1：有违规行为；2：无违规行为； 3：未反馈
            var is_violation = 0
            /**
             * Code 3, no feedback yet, counts as no violation here, the same as code 2.
             */
            val isViolation: Boolean
                get() = is_violation == 1

            /**
             * Unlisted codes read as no violation, the same as code 2.
             */
            fun violationText(): String {
                return when (is_violation) {
                    1 -> "有违规行为"
                    2 -> "无违规行为"
                    3 -> "未反馈结果"
                    else -> "无违规行为"
                }
            }

            fun violationColor(): Int = KayoUtils.getColor(
                when (is_violation) {
                    1 -> R.color.colorYellow
                    2 -> R.color.colorGreen
                    3 -> R.color.colorBlackLite
                    else -> R.color.colorGreen
                }
            )

            /**
             * Unlisted codes get the unknown icon, even though violationText reports them as no
             * violation.
             */
            fun violationIcon(): Drawable = KayoUtils.getDrawable(
                when (is_violation) {
                    1 -> R.drawable.ic_car_info_status_alarm
                    2 -> R.drawable.ic_car_info_status_ok
                    3 -> R.drawable.ic_car_info_status_unknow
                    else -> R.drawable.ic_car_info_status_unknow
                }
            )

            //"option_text": "未反馈", 巡检详情
            var option_text: String? = ""

            /**
             * option_text is shown only for code 1, through SysUtil.getDataWithWu. Every other
             * code ignores it and uses fixed text.
             */
            fun patrolDetailText(): String {
                return when (is_violation) {
                    1 -> SysUtil.getDataWithWu(option_text)
                    2 -> "无违规记录"
                    3 -> "未反馈结果"
                    else ->  "无违规记录"
                }
            }

            fun patrolDetailTextColor(): Int = KayoUtils.getColor(
                when (is_violation) {
                    1 -> R.color.colorRed
                    2 -> R.color.colorGreen
                    3 -> R.color.colorBlack
                    else -> R.color.colorGreen
                }
            )

            //"violation_option": 9,
            var violation_option = 0

            var deleted = 0
            var created_name: String? = ""
            var photo: String? = ""
            var created_time: String? = ""
            //"remark": "ttttttttttt暂无详情记录"
            var remark: String? = ""
        }

        class RelationSsPlanBean : Serializable {
            //方案ID
            var plan_id = 0
            //	"transport_route_id": "2847",
            var transport_route_id = 0
            //起点
            var start_name: String? = ""
            //终点
            var end_name: String? = ""
            //"route_id": "5834",  路线id
            var route_id = 0

            //"in_volume": 47, 运输数量（方）
            var in_volume:Double = 0.0

            //"materiel_name": "土", 物料名称
            var materiel_name: String? = ""

            /**
             * Removes every ".0" in the combined string, not only the one after the volume.
             * Example: materiel_name "土" and in_volume 47.0 give "土 47.0", then "土 47", then "土
             * 47方".
             */
            fun materielText(): String {
                return "$materiel_name $in_volume".replace(".0", "") + "方"
            }

            //运输时间
            var start_date: String? = ""
            var end_date: String? = ""

            //"plan_type": 2,//方案类型:1日常运输方案 2临时运输方案
            var plan_type:Int = 0
            var plan_type_text: String? = ""
            var carNum: String? = ""

            /**
             * Leaves every field at its default.
             */
            constructor()

            /**
             * Sets only plan_id; all other fields keep their defaults.
             */
            constructor(plan_id: Int) {
                this.plan_id = plan_id
            }
        }
    }

    class TransportInfoBean {
        /**
         * Unlike most text fields in this model, remark defaults to null rather than an empty
         * string.
         */
        var remark: String? = null
        var toDayTicket: MutableList<TicketData>? = arrayListOf()
    }

    class BaseInfoBean {
        var carInfo: CarInfoBeanX? = CarInfoBeanX()
        var historyPatrol: MutableList<HistoryPatrolBean>? = arrayListOf()
        var driverInfo: MutableList<DriverInfoBean>? = arrayListOf()
        var transportInfo: MutableList<TransportInfoBeanX>? = arrayListOf()


        class CarInfoBeanX {
            // These three fields default to "无" rather than empty, so a fresh object already
            // carries that text.
            var ship_license_num: String? = "无"
            var volumn: String? = "无"//"volumn": "2方", 驭产
            var files: String? = "无"//图片

            // True only when files has more than 10 characters. Example: a null value counts as
            // length 0 and the default "无" has length 1, so both give false.
            fun showBigImg(): Boolean {
                return if (files?.length?:0 > 10) true else false
            }

        }

        class DriverInfoBean {
            var name: String? = ""
            var phone: String? = ""
            var birth_address: String? = ""
            var area_name: String? = ""
        }

        class TransportInfoBeanX {
            var transport_name: String? = ""//单位名称
            var contacts: String? = ""//负责人
            var telephone: String? = ""//单位号码
            var area_name: String? = ""
            var road_transport_license: String? = ""//道路运输代码

            var register_time: String? = ""//注册时间

            //	"business_forever": "1", 是否永久 1:是 0:否
            //	"business_end_date": null, 道路运输证截止日期
            //	"business_start_date": null, 道路运输证生效日期
            var business_end_date: String? = ""
            var business_start_date: String? = ""
            var office_address: String? = ""//运输公司地址

            /**
             * Nullable, unlike the other code fields; a null value falls to the else branch of
             * endTime.
             */
            var business_forever: Int? = 0//是否永久 1:是 0:否

            /**
             * Code 1 shows "永久" whatever the end date is. Code 0, null or any other value shows
             * business_end_date, or an empty string when that date is null.
             */
            fun endTime(): String {
                return when (business_forever) {
                    1 -> "永久"
                    else -> business_end_date.orEmpty()
                }
            }

        }

    }

    class HistoryPatrolBean {
        var created_time: String? = ""
        var name: String? = ""
        var user_info: String? = ""
        /**
         * Defaults to true, so every entry shows the line unless a caller clears it.
         */
        var showLine: Boolean = true
    }


}
