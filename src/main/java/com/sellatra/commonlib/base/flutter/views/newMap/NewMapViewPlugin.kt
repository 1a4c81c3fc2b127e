/*
 * Flutter plugin that registers the map view factory under a fixed view type and keeps the most
 * recent NewMapView it created. On Android Q and later, it registers for lifecycle callbacks on
 * the bound activity. It forwards resume, pause, stop, save-state and destroy for that activity to
 * the view, so the map follows the host's lifecycle. The attach and detach methods keep
 * activityBinding current so the activity comparisons only match the bound activity.
 */
package com.sellatra.commonlib.base.flutter.views.newMap

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.sellatra.commonlib.util.DLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class NewMapViewPlugin : FlutterPlugin, ActivityAware, Application.ActivityLifecycleCallbacks {
    /**
     * Holds only the latest view the factory reported. Creating a second map replaces it, so only
     * that one receives lifecycle calls.
     */
    var mapCameraView: NewMapView? = null
    /**
     * Written by onActivityCreated for the bound activity and by setTheSavedInstanceState,
     * whichever runs last.
     */
    var savedInstanceState: Bundle? = null
    var activityBinding: ActivityPluginBinding? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onAttachedToEngine")
        // The view type string has to match the one used on the Dart side; each created map then
        // opens a channel suffixed with its id.
        binding.platformViewRegistry
            .registerViewFactory(
                "cn.tfblue.mine/mapCameraView",
                MapCameraViewFactory(binding.flutterEngine, object : NewMapViewInterFace {
                    override fun onCreate(view: NewMapView) {
                        mapCameraView = view
                        DLog.e("MapCameraGoogle NewMapViewPlugin", "onCreate MapCameraView view?.setTheSavedInstanceState(savedInstanceState) $savedInstanceState")
                    }
                })
            )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onDetachedFromEngine")
        // Disposing stops location and destroys the map. The reference is cleared so no later
        // lifecycle callback reaches the view.
        mapCameraView?.dispose()
        mapCameraView = null
    }
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onAttachedToActivity ")
        this.activityBinding = binding
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, hence the version
        // check. Below that, no lifecycle events reach the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            activityBinding!!.activity.registerActivityLifecycleCallbacks(this)
        }
    }
    /**
     * Unregisters from the old activity before the binding is cleared, because afterwards there is
     * no reference left to unregister from.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onDetachedFromActivityForConfigChanges")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activityBinding?.let {
                activityBinding!!.activity?.unregisterActivityLifecycleCallbacks(this)
            }
        }
        activityBinding = null
    }

    /**
     * Registers on the new activity after a configuration change so lifecycle forwarding resumes.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onReattachedToActivityForConfigChanges")
        activityBinding = binding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding!!.activity.registerActivityLifecycleCallbacks(this)
        }
    }
    override fun onDetachedFromActivity() {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onDetachedFromActivity")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activityBinding?.let {
                activityBinding!!.activity?.unregisterActivityLifecycleCallbacks(this)
            }
        }
        activityBinding = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onActivityCreated ${activity == activityBinding?.activity}")
        // Comparing against the bound activity also rejects every event once activityBinding is
        // null.
        if (activity == activityBinding?.activity) {
            this.savedInstanceState = savedInstanceState

        }
    }

    override fun onActivityStarted(activity: Activity) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onActivityStarted ${activity == activityBinding?.activity}")

    }

    override fun onActivityResumed(activity: Activity) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onActivityResumed ${activity == activityBinding?.activity}")

        if (activity == activityBinding?.activity) {
            mapCameraView?.onResume()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onActivityPaused ${activity == activityBinding?.activity}")
        if (activity == activityBinding?.activity) {
            mapCameraView?.onPause()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onActivityStopped ${activity == activityBinding?.activity}")
        if (activity == activityBinding?.activity) {
            mapCameraView?.onStop()
        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onActivitySaveInstanceState ${activity == activityBinding?.activity}")
        if (activity == activityBinding?.activity) {
            // Lets the map write its state into the activity's outgoing bundle.
            mapCameraView?.onSaveInstanceState(outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "onActivityDestroyed ${activity == activityBinding?.activity}")
        if (activity == activityBinding?.activity) {
            // Destroys the map when the activity goes away even if the engine stays attached; the
            // reference is kept here, and only engine detach clears it.
            mapCameraView?.onDestroy()
        }
    }

    fun setTheSavedInstanceState(savedInstanceState: Bundle?) {
        DLog.e("MapCameraGoogle NewMapViewPlugin", "setSavedInstanceState")
        this.savedInstanceState = savedInstanceState
    }
}
