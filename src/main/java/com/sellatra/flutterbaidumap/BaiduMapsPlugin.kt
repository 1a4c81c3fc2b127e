/*
 * Connects a map view to Flutter by opening a method channel and registering a platform-view
 * factory, either through the legacy registrar or through the engine and activity lifecycle
 * callbacks. Incoming method calls are looked up by name in a shared list of name-to-handler maps,
 * and a handler's exception is returned as a channel error. The view factory needs an activity, so
 * onAttachedToActivity registers it using the registry that onAttachedToEngine stored earlier.
 */
package com.sellatra.flutterbaidumap

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugin.platform.PlatformViewRegistry

class BaiduMapsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

  private var messenger: BinaryMessenger? = null
  private var platformViewRegistry: PlatformViewRegistry? = null

  companion object {

    /**
     * Lives in the companion object, so every plugin instance shares it; registerWith and
     * onAttachedToEngine each replace it with an empty list, which drops any maps added before.
     */
    private var handlerMapList: MutableList<MutableMap<String, Handler>>? = null

    // Registration for pre-Flutter-1.12 Android projects; equivalent to onAttachedToEngine
    // followed by onAttachedToActivity.
    fun registerWith(registry: PluginRegistry) {
      val registrar = registry.registrarFor(mapChannel)
      val channel = MethodChannel(registrar.messenger(), mapChannel)
      val plugin = BaiduMapsPlugin()
      val messenger = registrar.messenger()
      val platformViewRegistry = registrar.platformViewRegistry()
      val activity = registrar.activity()
      plugin.messenger = messenger
      plugin.platformViewRegistry = platformViewRegistry
      handlerMapList = mutableListOf()
      channel.setMethodCallHandler(plugin)

      platformViewRegistry.registerViewFactory(mapViewtype, MapViewFactory(messenger, activity))
    }

  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    if(enableLog) Log.d("fluttify-java", "BaiduMapsPlugin::onAttachedToEngine@$binding")

    val channel = MethodChannel(binding.binaryMessenger, mapChannel)
    messenger = binding.binaryMessenger
    platformViewRegistry = binding.platformViewRegistry
    handlerMapList = mutableListOf()
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    if(enableLog) Log.d("fluttify-java", "BaiduMapsPlugin::onDetachedFromEngine@$binding")
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    if(enableLog) Log.d("fluttify-java", "BaiduMapsPlugin::onAttachedToActivity@$binding")
    val activity = binding.activity
    // The !! requires onAttachedToEngine to have run first, or this throws NullPointerException;
    // the factory gets both the stored messenger and this activity.
    platformViewRegistry!!.registerViewFactory(mapViewtype, MapViewFactory(messenger, activity))
  }

  override fun onDetachedFromActivity() {
    if(enableLog) Log.d("fluttify-java", "BaiduMapsPlugin::onDetachedFromActivity")
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    if(enableLog) Log.d("fluttify-java", "BaiduMapsPlugin::onReattachedToActivityForConfigChanges@$binding")
  }

  override fun onDetachedFromActivityForConfigChanges() {
    if(enableLog) Log.d("fluttify-java", "BaiduMapsPlugin::onDetachedFromActivityForConfigChanges")
  }

  // MethodChannel.MethodCallHandler Impl
  override fun onMethodCall(methodCall: MethodCall, methodResult: MethodChannel.Result) {
    var foundHandler : Handler? = null
    // Maps are searched in list order and the first one containing the method name wins, so an
    // earlier map hides the same name in a later one.
    for (m in handlerMapList!!) {
      if (m.containsKey(methodCall.method)) {
        foundHandler = m[methodCall.method]
        break
      }
    }

    if (foundHandler != null) {
      try {
        foundHandler.call(methodCall.arguments, methodResult)
      } catch (e: Exception) {
        e.printStackTrace()
        // The error code is the exception message, or an empty string when the message is null; no
        // error message or details are sent.
        methodResult.error(e.message ?: "", null, null)
      }
    } else {
      methodResult.notImplemented()
    }
  }


  /**
   * As a fun interface it can be given as a lambda; it must answer through methodResult, and
   * anything it throws is reported by onMethodCall.
   */
  fun interface Handler {
    @Throws(Exception::class)
    fun call(args: Any?, methodResult: MethodChannel.Result)
  }


}
