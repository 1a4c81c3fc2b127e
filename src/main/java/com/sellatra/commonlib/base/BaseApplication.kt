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
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.baidu.mapapi.SDKInitializer
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.router.ModuleConfig
import com.sellatra.commonlib.util.ActivityCollector
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SharedUtils
import java.io.Serializable

/**
 * The app's Application: keeps the context, the main handler and thread id and the current
 * activity, starts the component applications named in ModuleConfig.MODULESLIST and sets up
 * ARouter, the map SDK, FlutterBoost and push.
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
         * Starts the push service once the user has agreed to the privacy terms, then registers.
         */
        @JvmStatic
        fun initCloudChannel(application: Application?) {
            if (application == null) return
            try {
                PushServiceFactory.init(application)
                registerPush()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Registers with the push service; its device id is the push token KeyService uploads.
         */
        @JvmStatic
        fun registerPush() {
            val ctx = app ?: return
            PushServiceFactory.getCloudPushService().register(ctx, object : CommonCallback {
                override fun onSuccess(response: String?) {
                    SharedUtils.setDeviceMac(PushServiceFactory.getCloudPushService().deviceId)
                    IntentUtils.sendBroadcastUploadToken(ctx)
                    if (!SharedUtils.isPushOn()) turnOffPush()
                }

                override fun onFailed(errorCode: String?, errorMessage: String?) {
                }
            })
        }

        @JvmStatic
        fun turnOnPush() {
            SharedUtils.setPushOn(true)
            PushServiceFactory.getCloudPushService().turnOnPushChannel(null)
        }

        @JvmStatic
        fun turnOffPush() {
            SharedUtils.setPushOn(false)
            PushServiceFactory.getCloudPushService().turnOffPushChannel(null)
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
        registerActivityLifecycleCallbacks(ActivityCollector.share())

        try {
            ARouter.init(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            SDKInitializer.initialize(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        initFlutterBoost()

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

    /**
     * Flutter pages open in FlutterMainActivity; native pages a Flutter page names open through
     * ARouter. Each engine gets the app's plugins.
     */
    private fun initFlutterBoost() {
        FlutterBoost.instance().setup(this, object : FlutterBoostDelegate {
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                ARouter.getInstance().build(options.pageName()).navigation(currentActivity2)
            }

            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                val activity = currentActivity2 ?: return
                FlutterUtils.share().nativeIntent.startActivity(
                    activity, options.arguments() as? Serializable, options.pageName()
                )
            }
        }) { engine -> FlutterUtils.share().registerUtils.registerWith(engine) }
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
