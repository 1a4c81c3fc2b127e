/*
 * Supplies the hooks a shared BaseApplication calls for this app: onCreate stores the
 * BaseApplication in a companion field, then initializes x.Ext, Baidu location, the vibrator and
 * the speaker from it. initBeta registers the activities that Bugly's upgrade prompt must skip and
 * then starts Bugly. getApplication and initBeta read the stored instance, so they rely on
 * onCreate having run first; getApplication falls back to BaseApplication.getApplication() and
 * throws if both are null.
 */
package cn.melrolin.tfblue.ui.comon

import android.app.Application
import android.content.Context
import android.os.Vibrator
import androidx.multidex.MultiDex
import cn.melrolin.tfblue.common.map.service.LocationService
import cn.melrolin.tfblue.ui.aTrashOld.LaunchActivity
import cn.melrolin.tfblue.ui.comon.login.CommonForgetPwdActivity
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity
import cn.melrolin.tfblue.ui.comon.web.WebActivity
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.wxapi.WXEntryActivity
import cn.melrolin.tfblue_home.ui.login.LoginAreaActivity
import com.baidu.location.LocationClient
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.IComponentApplication
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.speaker.Speaker
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import org.xutils.x

class AppBaseApplication : IComponentApplication {

    companion object{
        private const val TAG = "AppBaseApplication"
        private var baseApplication: BaseApplication? = null
    }

    override fun getApplication(): Application = (baseApplication?:BaseApplication.getApplication())!!

    /**
     * Any exception from hiding the progress dialog on the current activity is printed and
     * swallowed, so it never reaches the caller.
     */
    override fun hideDialog() {
        try {
            DialogUtils.hideProgressDialog(BaseApplication.getCurrentActivity())
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(application: BaseApplication) {
        baseApplication = application
        x.Ext.init(application)
        try {
            loadLibrary()
        } catch (e:Exception) {
            e.printStackTrace()
        }
        LocationClient.setAgreePrivacy(true)
        locationService = LocationService(baseApplication)
        // baseApplication was assigned at the top of this method, so the !! cannot fail here.
        mVibrator = baseApplication!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        try {
            // A failing speaker init is ignored without even printing a trace, and onCreate
            // continues.
            Speaker.share().initSpeaker()
        } catch (e:Exception) {}
        MultiDex.install(application)
    }

    override fun initBeta() {
        // Every class added to Beta.canNotShowUpgradeActs is a screen where the upgrade prompt is
        // suppressed; all of them are registered before Bugly.init runs below.
        Beta.canNotShowUpgradeActs.add(LaunchActivity::class.java)
        Beta.canNotShowUpgradeActs.add(CommonLoginActivity::class.java)
        Beta.canNotShowUpgradeActs.add(CommonForgetPwdActivity::class.java)
        Beta.canNotShowUpgradeActs.add(WXEntryActivity::class.java)
        Beta.canNotShowUpgradeActs.add(WebActivity::class.java)
        Beta.canNotShowUpgradeActs.add(LoginAreaActivity::class.java)
        Beta.canNotShowUpgradeActs.add(FlutterBoostActivity::class.java)
        Bugly.init(baseApplication, "YOUR_BUGLY_APP_ID", false)
        KayoUtils.AutoStart()
    }

    private fun loadLibrary() {
    }

    /**
     * Both fields stay null until onCreate assigns them; unlike baseApplication they belong to the
     * instance, not the companion.
     */
    var locationService: LocationService? = null
    var mVibrator: Vibrator? = null
}
