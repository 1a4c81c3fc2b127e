/*
 * Holds the transport home's data as one serializable tree of nullable lists and nested beans,
 * each nested class carrying one panel's part. Several beans fill their time range from TimeUtils
 * when built, so a new instance already names a default period: today, this month or last month. A
 * few values are stored as raw text and read through converting getters: the car's online flag, a
 * material's volume, and a question's status text and colour.
 */
package com.sellatra.commonlib.bean.wj.home.reversion

import android.text.TextUtils

import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.wj.form.DriverForm
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed
import com.sellatra.commonlib.bean.wj.form.DriverXXQ
import com.sellatra.commonlib.bean.wj.form.DriverZDC
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils

import java.io.Serializable

/**
 * The transport home's data (the older form of HomeData, which keeps the same parts): tickets,
 * restricted-area and speed alarms, key cars, menu, GPS online rate, weather, monthly transport and
 * intake statistics, credit score, problems and important notices.
 */
class WjHomeData2 : Serializable {
    var tickets: List<DriverForm>? = null
    var alarmList: HomeXXQ? = null
    var over_speed: List<DriverOverSpeed>? = null
    var special: List<DriverZDC>? = null
    var menu: List<HomeData.MenusBean>? = null
    var gps_online: GpsOnline? = null
    var car: Car? = null
    var weather: WeatherBean? = null
    /**
     * Defaults to true, so an instance that never sets it counts as authenticated.
     */
    var isAuthentication = true
    var top: TopBean? = null
    var transport_static: TransportStaticBean? = null
    var inout: InoutBean? = null
    var score_detail: ScoreDetail? = null
    var questions: List<Question>? = null
    var materiel: List<IdName>? = null
    var export: List<String>? = null
    var import_message: List<ImportantNotice>? = null

    class Car : Serializable {
        var car_num: String? = null
        private var online: String? = null
        /**
         * The raw text stays private and callers only see a Boolean, which is true only when
         * SysUtil.equals matches the stored text to "1".
         */
        fun getOnline(): Boolean = SysUtil.equals(online, "1")
        fun setOnline(online: String?) {
            this.online = online
        }

    }

    class GpsOnline : Serializable {
        /**
         * Both ends come from TimeUtils when the bean is built, so a new GpsOnline covers today
         * until its range is replaced.
         */
        var start_time: String? = TimeUtils.getTodayStart()
        var end_time: String? = TimeUtils.getTodayEnd()
        var positionGpsOverSpeed: Int = 0
        var data: List<ItemData>? = null
        class ItemData : Serializable {
            var time: String? = null
            var rate: Double = 0.0
        }
    }

    class HomeXXQ : Serializable {
        var limit_speed_list: List<DriverXXQ>? = null//小车->违法提醒-->限速提醒

        var limit_area_list: List<DriverXXQ>? = null//小车->违法提醒-->行政区提醒

        var positionXXQ = 0//小车->违法提醒
    }

    /**
     * All four fields are non-null constructor parameters, so a notice cannot be built without a
     * url, id, title and description.
     */
    class ImportantNotice(var url: String, var id: String, var title: String, var desc: String) : Serializable

    class InoutBean : Serializable {
        var start_time: String? = TimeUtils.getMonthStart()
        var end_time: String? = TimeUtils.getMonthEnd()
        var statics: List<StaticsBean>? = null
        var lines: List<LinesBean>? = null

        class StaticsBean : Serializable {
            var count = 0
            var materiel_id = 0
            var materiel_name: String? = null
            var volumn: String? = null
            var color: String? = null
        }

        class LinesBean : Serializable {
            var materiel_name: String? = null
            var color: String? = null
            var item: List<ItemBean>? = null

            class ItemBean : Serializable {
                var count = 0
                var time: String? = null
                var volumn = 0.0
            }
        }
    }

    /**
     * status_text is a plain constructor parameter, not a property, so the backing field below
     * takes it and its getter can replace an empty value.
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
        val time_distance:String="",
        status_text:String
    ) : Serializable {
        // Falls back to a text derived from status when none was supplied
        var status_text: String = status_text
            get() {
                // The derived text is written back into the field, so later reads skip the check;
                // status 1 with an empty text gives "逾期", while a status other than 0 or 1 leaves
                // the text empty.
                if (TextUtils.isEmpty(field)) {
                    when (status) {
                        0 -> field = "正常"
                        1 -> field = "逾期"
                    }
                }
                return field
            }
            /**
             * Only the getter's fallback changes the text after construction.
             */
            private set

        val statusColor: String
            get() {
                // Only status 1 gets red; every other status, 0 included, gets green.
                return when(status){
                    1 -> "#FD322C"
                    else -> "#46D868"
                }
            }
    }

    class ScoreDetail : Serializable {
        /**
         * rank and score start as the text "0", and guakao and ziyou start as fresh Items, so none
         * of them is null on a new ScoreDetail.
         */
        var rank: String = "0"
        /**
         * Defaults to the start of last month, taken from TimeUtils when the bean is built.
         */
        var start_time: String? = TimeUtils.getLastMonthStart()
        var score: String = "0"
        var guakao: Item = Item()
        var ziyou: Item = Item()

        class Item : Serializable {
            var deduct:Int = 0
            var count: Int = 0
            var percentage: String = "0"
            var color: String? = null
        }
    }

    class TopBean : Serializable {
        var left: IdName = IdName()
        var right: IdName = IdName()

        override fun toString(): String {
            // '}'.toString() closes the text with a brace, giving for example TopBean{left=...,
            // right=...}.
            return "TopBean{" +
                    "left=" + left +
                    ", right=" + right +
                    '}'.toString()
        }
    }

    class TransportStaticBean : Serializable {
        /**
         * Both ends default to the current month, taken from TimeUtils when the bean is built.
         */
        var start_time: String? = TimeUtils.getMonthStart()
        var end_time: String? = TimeUtils.getMonthEnd()
        var data: List<ItemData>? = null

        class ItemData : Serializable {
            var name: String? = null
            var item: List<ItemBeanX>? = null

            class ItemBeanX : Serializable {
                var count: Int = 0
                var materiel_id: Int = 0
                var color: String? = null
                var materiel_name: String? = null
                private var volumn: String? = null

                /**
                 * The raw text is parsed by SysUtil.stringToDouble with 0.0 passed as the
                 * fallback, so readers always get a Double.
                 */
                fun getVolumn(): Double = SysUtil.stringToDouble(volumn, 0.0)

                fun setVolumn(volumn: String?) {
                    this.volumn = volumn
                }
            }
        }
    }

    class WeatherBean : Serializable {
        var weather: String? = null
        var temperature: String? = null
    }
}
