/*
 * Serializable map point with an address and coordinates, where lng and lat can be read from
 * either of two field pairs.
 */
package com.sellatra.commonlib.bean.common

import com.sellatra.commonlib.util.SysUtil

import java.io.Serializable

/**
 * 自定义地址点
 */
class MapPoint : Serializable {

    // 地址
    var address: String = ""

    // 兼容处理
    private var point_x: String = ""
    private var point_y: String = ""

    var lng: String = ""
        get() {
            // An empty lng yields point_x instead, with SysUtil.isStrEmpty deciding what counts as
            // empty; lat does the same with point_y.
            return if (SysUtil.isStrEmpty(field)) point_x else field
        }

    var lat: String = ""
        get() {
            return if (SysUtil.isStrEmpty(field)) point_y else field
        }

    override fun toString(): String {
        return "MapPoint(address='$address', lng='$lng', lat='$lat')"
    }

}
