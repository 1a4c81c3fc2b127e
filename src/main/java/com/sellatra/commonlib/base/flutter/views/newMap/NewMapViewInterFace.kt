/*
 * Callback through which the factory reports each newly created map view.
 */
package com.sellatra.commonlib.base.flutter.views.newMap

interface NewMapViewInterFace {
    fun onCreate(view: NewMapView)
}
