/*
 * Creates a NewMapView for each platform view Flutter requests, passing the engine, view id and
 * creation map decoded by the standard codec.
 */
package com.sellatra.commonlib.base.flutter.views.newMap

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class MapCameraViewFactory(
    private val flutterEngine: FlutterEngine,
    interFace: NewMapViewInterFace
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    var iface: NewMapViewInterFace? = interFace

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        //args can be null!!!
        val creationParams: Map<String, Any>? = args as Map<String, Any>?
        val view = NewMapView(flutterEngine, context, viewId, creationParams)
        // The callback runs before the view is returned, so the owner holds a reference before
        // Flutter receives the view.
        iface?.onCreate(view)
        return view
    }
}
