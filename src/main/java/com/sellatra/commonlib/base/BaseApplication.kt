package com.sellatra.commonlib.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.idlefish.flutterboost.FlutterBoost
import com.sellatra.commonlib.base.router.ModuleConfig
import com.sellatra.commonlib.util.SharedUtils

/**
 * The app's Application: keeps the context, the main handler and thread id and the current
 * activity, starts the component applications named in ModuleConfig.MODULESLIST and sets up
 * ARouter, FlutterBoost and push.
 */
open class BaseApplication : Application(), ViewModelStoreOwner {

    companion object {
        private var app: BaseApplication? = null
        private var mHandler: Handler? = null
        private var mainTid = 0
        // The resumed activity, cleared when it pauses.
        private var resumed: Activity? = null
        // The living activities, oldest first, each kept from its creation until it is destroyed.
        private val living = mutableListOf<Activity>()
        private val newest: Activity?
            get() = living.lastOrNull()
        private val components = mutableListOf<IComponentApplication>()

        val context: Context
            @JvmName("contextProperty") get() = app!!

        val handler: Handler?
            @JvmName("handlerProperty") get() = mHandler

        val currentActivity: Activity?
            @JvmName("currentActivityProperty") get() = resumed ?: newest

        val currentActivity2: Activity?
            @JvmName("currentActivity2Property") get() = newest ?: resumed

        @JvmStatic
        fun getContext(): Context = app!!

        @JvmStatic
        fun getApplication(): BaseApplication? = app

        @JvmStatic
        fun getHandler(): Handler = mHandler!!

        @JvmStatic
        fun getMainTid(): Int = mainTid

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity

        @JvmStatic
        fun getCurrentActivity2(): Activity? = currentActivity2

        /**
         * The activity FlutterBoost shows now, for plugins that have none attached.
         */
        @JvmStatic
        fun getFlutterActivity(): Activity? = FlutterBoost.instance().currentActivity()

        /**
         * Starts push once the user has agreed to the privacy terms, then registers.
         */
        @JvmStatic
        fun initCloudChannel(application: Application?) {
            if (application == null) return
            registerPush()
        }

        /**
         * Registers this device with the push service, whose device id KeyService uploads as the
         * push token (SharedUtils.getDeviceMac). No push service is available here, so there is
         * nothing to register with.
         */
        @JvmStatic
        fun registerPush() {
        }

        @JvmStatic
        fun turnOnPush() {
            SharedUtils.setPushOn(true)
        }

        @JvmStatic
        fun turnOffPush() {
            SharedUtils.setPushOn(false)
        }

        /**
         * Called when a page is shown and left, for browse records; the project uploads none
         * (CommonService.uploadBuryingPointData is empty).
         */
        @JvmStatic
        fun pageIn(fragment: Fragment) {
        }

        @JvmStatic
        fun pageOut(fragment: Fragment) {
        }
    }

    private val appViewModelStore = ViewModelStore()
    private var appViewModelProvider: ViewModelProvider? = null

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /**
     * The application-wide ViewModelProvider, for data shared between screens.
     */
    fun getAppViewModelProvider(activity: Activity): ViewModelProvider {
        if (appViewModelProvider == null) {
            appViewModelProvider = ViewModelProvider(
                this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            )
        }
        return appViewModelProvider!!
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        mHandler = Handler(Looper.getMainLooper())
        mainTid = android.os.Process.myTid()
        registerActivityLifecycleCallbacks(activityCallbacks)

        try {
            ARouter.init(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // FlutterBoost follows the activities from its first instance() call on.
        FlutterBoost.instance()

        for (name in ModuleConfig.MODULESLIST) {
            try {
                val component = Class.forName(name).newInstance() as IComponentApplication
                component.onCreate(this)
                components.add(component)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        for (component in components) {
            try {
                component.initBeta()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // The push service starts here only after the privacy terms were agreed at a first login.
        if (!SharedUtils.isFirstLogin()) {
            initCloudChannel(this)
        }
    }

    private val activityCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            living.remove(activity)
            living.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            resumed = activity
            living.remove(activity)
            living.add(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumed == activity) resumed = null
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            living.remove(activity)
            if (resumed == activity) resumed = null
        }
    }
}
