/*
 * Holds the home-screen payload as one Serializable object, with one nested class per section:
 * menus, vehicle and GPS status, weather, air, statistics, video, work orders and questions. Most
 * section fields default to null, so readers must null-check each one before use. A few nested
 * types keep a raw string privately and hand out a parsed Int, Double or Boolean through SysUtil.
 * The date-range beans fill their start and end strings from TimeUtils when they are constructed.
 */
package com.sellatra.commonlib.base.mvvm.bean

import android.text.TextUtils

import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.urban.leader.UrbanSiteHomeData
import com.sellatra.commonlib.bean.wj.form.DriverForm
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed
import com.sellatra.commonlib.bean.wj.form.DriverXXQ
import com.sellatra.commonlib.bean.wj.form.DriverZDC
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils

import java.io.Serializable
import java.util.ArrayList

class HomeData : Serializable {

    var tickets: List<DriverForm>? = null//小车->违法提醒-->交通安全问题

    class HomeXXQ {
        var limit_speed_list: List<DriverXXQ>? = null//小车->违法提醒-->限速提醒

        var limit_area_list: List<DriverXXQ>? = null//小车->违法提醒-->行政区提醒

        var positionXXQ = 0//小车->违法提醒
    }

    var alarmList: HomeXXQ? = null //小车->违法提醒

    var over_speed: List<DriverOverSpeed>? = null//小车->--超速问题

    var special: List<DriverZDC>? = null

    var menu: List<MenusBean>? = null//首页菜单

    var gps_online: GpsOnline? = null//车辆状态

    var car: Car? = null//车辆状态

    var pend: Int = 0//未受理数量

    var done: Int = 0//已受理数量

    /**
     * Defaults to true on every new instance, and nothing in this class changes it.
     */
    var firstLoad = true
    var carNum = ""



    var air: Air? = null//空气质量
    var weather: WeatherBean? = null//天气数据
    /**
     * Defaults to true, so a payload that leaves this out reads as authenticated.
     */
    var isAuthentication=true
    var top: TopBean? = null//头布局
    var transport_static: TransportStaticBean? = null//本月转运统计
    var inout: InoutBean? = null//本月收运统计
    var score_detail: ScoreDetail? = null//评分统计

    var video: Video? = null//实时视频
    var work_plan: ArrayList<UrbanSiteHomeData.WorkPlan>? = null//  待办任务

    var check_status: CheckStatus? = null //处理中问题数量、转运车问题数量站点不符合问题数量
    var overSpeed:OverSpeed?=null
    var looking: List<BlueSisterData>? = null // 待辨认数量
    var looked: List<BlueSisterData>? = null // 已辨认数量
    var questions:List<Question>?=null
    var materiel: List<IdName>? = null
    var export: List<String>? = null
    var case:Case?=null // 待办工单
    var import_message: List<ImportantNotice>? = null

    class CheckStatus {
        var left: String? = null
        var right: String? = null
        /**
         * The type is a nullable Boolean that starts at false, so callers must handle null and
         * false as separate cases.
         */
        var show: Boolean? = false
    }

    open class OverSpeed {
        var data: List<Data>? = null

        open class Data {
            var id: String? = null
            var ids: String? = null  // 辨认照片s
            var createTime: String? = null
            var transportId: Int? = null
            var transportName: String? = null
            var address: String? = null
            var identification: Int? = null // 1辨认、2未辨认
            var carNum: String? = null
        }
    }

    /**
     * The status_text constructor parameter only seeds the backing field of the property of the
     * same name below.
     */
    class Question(
        val id: Int,
        val question_type: String,
        val desc: String,
        val node_names: String,
        val create_time: String,
        val address: String,
        val photo: String,
        val status: Int,
        val time_distance:String?=null,
        status_text:String
    ) {
        // Falls back to a text derived from status when none was supplied
        var status_text: String = status_text
            get() {
                // The field is a non-null String, so this check only catches an empty string.
                // Status 0 or 1 writes its label into the field, and later reads then skip the
                // branch. Any other status leaves the text empty, so a Question with status 2 and
                // "" still returns "".
                if (TextUtils.isEmpty(field)) {
                    when (status) {
                        0 -> field = "正常"
                        1 -> field = "逾期"
                    }
                }
                return field
            }
            /**
             * The private setter means only the getter's fallback can rewrite the text after
             * construction.
             */
            private set

        val statusColor: String
            get() {
                // Only status 1 gets the first color. Status 0 and any unknown status fall through
                // to the second color.
                return when(status){
                    1 -> "#FD322C"
                    else -> "#46D868"
                }
            }
    }

    open class Video {
        var data: List<ItemData>? = null
        var page: Page? = null

        class Page {
            /**
             * Stays 0 when the payload has no total.
             */
            var total = 0
        }

        class ItemData {
            var id: Int? = null
            var areaName: String? = null
            var type: Int? = null
            var typeText: String? = null
            var username: String? = null
            var url: String? = null
            var isOk: Int? = null
            var address: String? = null
            var screenshot: String? = null
            var name: String? = null
            var startTime: String? = null
            var authName: String? = null
        }
    }


    open class Case {
        var data: List<ItemData>? = null
        var page: Page? = null

        open class ItemData {
            var allCount: Int? = null
            var bigType: Int? = null
            var bigTypeText: String? = null
            var id: Int? = null
            var name: String? = null
            var status: Int? = null
            var statusText: String? = null
            var type: Int? = null
            var typeText: String? = null
            var username: String? = null
            var createTime: String? = null
            var isCount: Int? = null
            var isMine:Int? = null
        }

        class Page {
            /**
             * Stays 0 when the payload has no total.
             */
            var total = 0
        }
    }

    class WeatherBean {
        var weather: String? = null
        var temperature: String? = null
    }


    /**
     * Every parameter is non-null, so each notice must supply a url, id, title and desc.
     */
    class ImportantNotice(var url: String, var id: String, var title: String, var desc: String)

    class Car {
        var car_num: String? = null
        private var online: String? = null
        /**
         * Online is kept as the raw string and compared to "1" through SysUtil.equals on every
         * call. The setter stores the string unchanged.
         */
        fun getOnline(): Boolean = SysUtil.equals(online, "1")
        fun setOnline(online: String?) {
            this.online = online
        }

    }

    class Air {
        var areaName: String? = null
        var rank: String? = null
        var aqi: String? = null
        var pm10: String? = null
        var subTitle: String? = null
        var subTitleOrder: String? = null
    }

    class GpsOnline {
        /**
         * Both times default to TimeUtils values taken when the object is built, and a supplied
         * start_time or end_time replaces them.
         */
        var start_time: String? = TimeUtils.getTodayStart()
        var end_time: String? = TimeUtils.getTodayEnd()
        var positionGpsOverSpeed: Int = 0
        var data: List<ItemData>? = null
        class ItemData {
            var time: String? = null
            var rate: Double = 0.0
        }
    }

    class MenusBean {
        var icon: String? = null
        /**
         * The menu id is stored as a string and exposed only through the Int property type.
         */
        private var id: String? = "0"
        var type: Int
            get() {
                // The condition is true when id is null or empty. In that case the getter writes
                // "0" back into id before parsing, so a null id makes type read as
                // SysUtil.stringToInt("0").
                if (id?.isEmpty() != false) {
                    id = "0";
                }
                return SysUtil.stringToInt(id);
            }
            set(type) {
                // The setter stores the decimal text of the Int, so setting type to 5 stores "5".
                this.id = "" + type;
            }

        var name: String? = null
        private var count: String? = "0"

        fun getCount(): Int {
            // The count follows the same rule as type: a null or empty count is reset to "0" and
            // stored before SysUtil.stringToInt parses it.
            if (count?.isEmpty() != false) {
                count = "0"
            }
            return SysUtil.stringToInt(count)
        }

        fun setCount(count: Int) {
            this.count = "" + count
        }


        constructor()//默认构造函数
        //转换构造函数
        constructor(data: TFBAuthEnum?) {
            // A null enum gives id "0" and name "", so type then reads as
            // SysUtil.stringToInt("0").
            id = "" + (data?.type ?: 0)
            name = data?.title ?: ""
        }
    }

   

    class ScoreDetail {
        /**
         * Rank and score are strings that default to "0", and guakao and ziyou each start as a
         * fresh Item, not null.
         */
        var rank: String = "0"
        /**
         * The start defaults to TimeUtils.getLastMonthStart(), and this bean has no end_time.
         */
        var start_time: String? = TimeUtils.getLastMonthStart()
        var score: String = "0"
        var guakao: Item = Item()
        var ziyou: Item = Item()

        class Item {
            var deduct:Int = 0
            var count: Int = 0
            var percentage: String = "0"
            var color: String? = null
        }
    }

    class TransportStaticBean {
        /**
         * Start and end default to the current month's bounds from TimeUtils, taken when the bean
         * is built.
         */
        var start_time: String? = TimeUtils.getMonthStart()
        var end_time: String? = TimeUtils.getMonthEnd()
        var data: List<ItemData>? = null

        class ItemData {
            var name: String? = null
            var item: List<ItemBeanX>? = null

            class ItemBeanX {
                var count: Int = 0
                var materiel_id: Int = 0
                var color: String? = null
                var materiel_name: String? = null
                private var volumn: String? = null

                /**
                 * The stored string is parsed on every call, and 0.0 is passed to
                 * SysUtil.stringToDouble as the fallback.
                 */
                fun getVolumn(): Double = SysUtil.stringToDouble(volumn, 0.0)

                fun setVolumn(volumn: String?) {
                    this.volumn = volumn
                }
            }
        }
    }
    class TopBean {
        /**
         * Both sides default to a new IdName, so they are never null on a fresh instance.
         */
        var left: IdName = IdName()
        var right: IdName = IdName()

        override fun toString(): String {
            // The left and right IdName values are joined through their own toString; the trailing
            // '}' is a Char turned into a String.
            return "TopBean{" +
                    "left=" + left +
                    ", right=" + right +
                    '}'.toString()
        }
    }

    class InoutBean {
        /**
         * These are the same month-bound defaults that TransportStaticBean uses.
         */
        var start_time: String? = TimeUtils.getMonthStart()
        var end_time: String? = TimeUtils.getMonthEnd()
        var statics: List<StaticsBean>? = null
        var lines: List<LinesBean>? = null

        class StaticsBean {
            var count = 0
            var materiel_id = 0
            var materiel_name: String? = null
            /**
             * This volume stays a raw nullable string, while LinesBean.ItemBean keeps its volume
             * as a Double that defaults to 0.0.
             */
            var volumn: String? = null
            var color: String? = null
        }

        class LinesBean {
            var materiel_name: String? = null
            var color: String? = null
            var item: List<ItemBean>? = null

            class ItemBean {
                var count = 0
                var time: String? = null
                var volumn = 0.0
            }
        }
    }
}
