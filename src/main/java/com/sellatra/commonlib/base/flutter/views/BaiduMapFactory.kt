/*
 * Supplies the Flutter platform views for the Baidu map: each create call reads args as a
 * string-keyed map and passes it, with the shared messenger and lifecycle proxy, to a new
 * BaiduMapView2.
 */
package com.sellatra.commonlib.base.flutter.views

import android.content.Context
import com.baidu.bmfmap.LifecycleProxy
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BaiduMapFactory(private val messenger: BinaryMessenger, private val lifecycleProxy: LifecycleProxy) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, id: Int, args: Any?): PlatformView {
        // A null args stays null here, while a value that is not a map throws ClassCastException.
        val params = args as Map<String, Any>?
        // The map view is created on the current FlutterBoost activity rather than the given context
        return BaiduMapView2(FlutterBoost.instance().currentActivity(), messenger, id, params, lifecycleProxy)
    }
}
