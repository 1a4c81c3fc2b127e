/*
 * Serializable toolbar state, split into weather text, a reported-count block and a date search
 * form. Weather and CarNum each offer a no-argument constructor that fills empty strings and a
 * constructor that sets every value. DateSearch defaults its range to the current day through
 * TimeUtils and marks the callback and drawable @Transient, because neither type is serializable.
 * After deserialization both fields are null and must be set again.
 */
package com.sellatra.commonlib.base.mvvm.bean

import android.graphics.drawable.Drawable
import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.TimeUtils
import java.io.Serializable

/**
 * Toolbar相关的一些数据
 */

class ToolbarData : Serializable {
    /**
     * 天气
     */
    class Weather : Serializable{
        @JvmField var weather: String
        @JvmField var temperature: String
        @JvmField var areaName: String
        @JvmField var show = false
        constructor(){
            weather = ""
            temperature = ""
            areaName = ""
        }
        /**
         * temperature comes first in this parameter list, unlike the field order, so callers must
         * pass arguments in this order.
         */
        constructor(temperature: String,weather: String,areaName: String) {
            this.weather = weather
            this.temperature = temperature
            this.areaName = areaName
        }
    }

    /**
     * 上报车辆数
     */
    class CarNum : Serializable{
        @JvmField var carNum  :String
        @JvmField var show = true
        @JvmField var online = false
        constructor(){
            carNum = ""
        }
        constructor(online:Boolean,carNum: String){
            this.carNum = carNum
            this.online = online
        }
    }
    /**
     * 日期搜索
     */
    class DateSearch : Serializable{
        /**
         * 开始时间,默认是当日凌晨
         */
        @JvmField var startTime  = TimeUtils.getTodayStart()
        /**
         * 结束时间，默认是当日结束
         */
        @JvmField var endTime  = TimeUtils.getTodayEnd()

        @JvmField var keyword :String = ""
        @Transient @JvmField var dataChange:DateSearchCallback? = null
        @JvmField var hint :String = "请输入查询条件"
        @JvmField var rightBtnText :String? = "搜索"
        @JvmField var rightBtnShow :Boolean? =false
        @JvmField var rightBtnShowIcon :Boolean? =false
        @JvmField var rightBtnData:IdName? = null
        @Transient @JvmField var rightBtnIcon:Drawable? = KayoUtils.getDrawable(R.drawable.ic_arrow_down)
    }
}
