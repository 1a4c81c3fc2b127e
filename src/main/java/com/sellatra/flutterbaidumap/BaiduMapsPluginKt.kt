/*
 * Holds the shared object map, log switch, and channel and view-type names derived from
 * mapChannel.
 */
@file:JvmName("BaiduMapsPluginKt")

package com.sellatra.flutterbaidumap

val HEAP = mutableMapOf<Int, Any>() // Heap memory.

// Toggling logs.
var enableLog = true
val mapHeader = "com.baidu.map.MapView::"
val mapChannel = "com.example.flutter_baidu_map"
val mapViewtype = "$mapChannel/type"
val mapViewChannel = "$mapChannel/mapView"
