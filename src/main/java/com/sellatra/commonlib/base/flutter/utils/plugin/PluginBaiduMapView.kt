/*
 * A Flutter plugin that registers a platform view factory named baidu_map_view when it attaches to
 * the engine. It also tracks the host activity's lifecycle across attach, detach and configuration
 * changes. The factory gets a LifecycleProxy whose lambda reads mLifecycle each time it runs, not
 * once at registration, so it picks up whatever activity is attached at that moment.
 */
package com.sellatra.commonlib.base.flutter.utils.plugin

import androidx.lifecycle.Lifecycle

import com.baidu.bmfmap.LifecycleProxy
import com.sellatra.commonlib.base.flutter.views.BaiduMapFactory

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter

///////////////////////////////////////////////////////////////////////////
// 百度地图 flutter 插件
///////////////////////////////////////////////////////////////////////////
class PluginBaiduMapView : FlutterPlugin, ActivityAware {
    /**
     * Null whenever no activity is attached.
     */
    private var mLifecycle: Lifecycle? = null
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry.registerViewFactory(
                "baidu_map_view",
                BaiduMapFactory(binding.binaryMessenger, LifecycleProxy {
                    // Throws if the proxy is asked for the lifecycle while no activity is
                    // attached.
                    mLifecycle!!
                }))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        mLifecycle = FlutterLifecycleAdapter.getActivityLifecycle(binding)
    }

    /**
     * On a configuration change, detach and reattach reuse the plain activity paths, so the
     * lifecycle is dropped and then fetched again.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        mLifecycle = null
    }
}
