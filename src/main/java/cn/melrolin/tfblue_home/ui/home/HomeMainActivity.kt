/*
 * Hosts a bottom navigation bar and swaps pages into a container according to the user's
 * permission codes. On create it builds an ordered map from permission enum to fragment (null for
 * non-fragment entries) from the cached auths, then requests fresh permissions and rebuilds the
 * map and menu on success when the cache was empty. Menu items are matched back to enums by their
 * condensed title through enumsByTitle, so that map must be filled whenever fragments is. The
 * first entry in fragments is treated as home: it is shown first, its menu item id is kept in
 * homeFragmentId, and back from another page calls goHome.
 */
package cn.melrolin.tfblue_home.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import cn.melrolin.tfblue_home.R
import cn.melrolin.tfblue_home.data.HomeCommonService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.login.LoginData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.http.bean.RetData

class HomeMainActivity : BaseCommonActivity() {

    /**
     * Page last placed in the container; gotoFragment compares against it so selecting the page
     * already shown starts no transaction.
     */
    private var currentFragment: Fragment? = null
    /**
     * Time of the previous navigation tap, rewritten by isFirstClick on every call, including
     * rejected taps.
     */
    private var lastClickTime: Long = 0

    /**
     * Minimum gap in milliseconds between two accepted navigation taps.
     */
    private val FAST_CLICK_DELAY_TIME: Int = 300

    /**
     * Does nothing while homeFragmentId is still -1, which it stays until initNavigation has added
     * a first menu item; otherwise it selects the first tab, shows the first page and brings the
     * bar back.
     */
    override fun goHome() {
        if (-1 != homeFragmentId) {
            findViewById<BottomNavigationView>(R.id.homeNavigation).selectedItemId = homeFragmentId

            gotoHomeFragment()

            showBottomNavigationView(true)
        }
    }

    override fun showBottomNavigationView(show: Boolean) {
        findViewById<BottomNavigationView>(R.id.homeNavigation).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Insertion order follows the checks in setAuthAndNavi and decides tab order: only the first
     * five become tabs and the first is home. Putting an existing key again replaces the value but
     * keeps its position.
     */
    private val fragments: LinkedHashMap<TFBAuthEnum, Fragment?> = LinkedHashMap()
    /**
     * Title to enum, read by the selection listener with the item's condensed title; two enums
     * with the same title would share one entry.
     */
    private val enumsByTitle: LinkedHashMap<String, TFBAuthEnum> = LinkedHashMap()
    /**
     * Menu item id of the first tab, set by initNavigation; -1 means no tab exists yet.
     */
    private var homeFragmentId = -1

    private var auths = AuthUtils.getAuths()

    /**
     * The layout must be set before initFragment, because showing the first page replaces into
     * R.id.homeContainer; initNavigation runs after fragments is filled, since it builds the menu
     * from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_main_activity)

        BaseViewUtils.transparentStatusBar(activity)

        initFragment()
        initNavigation()
    }

    private fun initFragment() {

        fragments.clear()
        enumsByTitle.clear()

        // Re-read so the cached permissions decide the first build below.
        auths = AuthUtils.getAuths()

        //是否需要重载入栏目
        val reloadHome = SysUtil.isListEmpty(auths)

        val isCache = SysUtil.isListEmpty(auths)

        // onSuccess replaces the stored permissions. When the cached list was empty, the menu
        // built from the cache holds only Mine, so onSuccess rebuilds maps and menu from the new
        // list. When the cache was non-empty, the new list is saved but the current menu stays.
        HomeCommonService.share().getHomeAuth(object : ICallBack<RetData<LoginData>> {
            override fun onLoadCache(data: RetData<LoginData>?) {
                DLog.e("initFragment ", data.toString())
            }

            override fun onSuccess(data: RetData<LoginData>) {
                DLog.e("initFragment ", data.toString())
                // Stored auths are cleared first; only a non-empty list is saved and re-read,
                // otherwise the in-memory auths keeps its earlier value.
                AuthUtils.clearAuths()
                if (!SysUtil.isListEmpty(data.data.accessControlList)) {
                    SharedUtils.setAuths(data.data.accessControlList)
                    auths = AuthUtils.getAuths()
                }

                // Both maps are cleared before rebuilding so entries from the first build do not
                // remain; initNavigation then clears and refills the menu.
                if (reloadHome) {
                    fragments.clear()
                    enumsByTitle.clear()
                    setAuthAndNavi()
                    initNavigation()
                }
            }

            // Adds Mine to whatever the map already holds; if Mine is already there its position
            // does not change.
            override fun onFail(error: String) {
                // 添加个人中心模块
                addFragment(TFBAuthEnum.AuthNaviMine)

                if (fragments.isNotEmpty()) {
                    for (type in fragments.keys) {
                        enumsByTitle.put(type.title, type)
                    }

                    gotoHomeFragment()

                    getHomeMainFragment()?.showUser(!fragments.containsKey(TFBAuthEnum.AuthNaviMine))
                    DialogCommonUtils.hideProgressDialog()
                }
            }
        })




        setAuthAndNavi()

    }

    /**
     * The order of these checks is the tab order. Example: auths holding the Home, Site, Pay and
     * Mine codes give Home, Site, Pay, Mine, with Home as the start page. An empty auths list
     * yields only Mine.
     */
    private fun setAuthAndNavi() {
        if (SysUtil.isListEmpty(auths)) {
            addFragment(TFBAuthEnum.AuthNaviMine)
        } else {
            if (auths.contains(TFBAuthEnum.AuthNaviHome.type)) {
                addFragment(TFBAuthEnum.AuthNaviHome)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviSite.type)) {
                addFragment(TFBAuthEnum.AuthNaviSite)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviQuestionReport.type)) {
                addFragment(TFBAuthEnum.AuthNaviQuestionReport)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviOrc.type)) {
                addFragment(TFBAuthEnum.AuthNaviOrc)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviTransCat.type)) {
                addFragment(TFBAuthEnum.AuthNaviTransCat)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviTransCat.type)) {
                addFragment(TFBAuthEnum.AuthNaviTransCat)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviTicket.type)) {
                addFragment(TFBAuthEnum.AuthNaviTicket)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviExhaust.type)) {
                addFragment(TFBAuthEnum.AuthNaviExhaust)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviDistribute.type)) {
                addFragment(TFBAuthEnum.AuthNaviDistribute)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviCarMap.type)) {
                addFragment(TFBAuthEnum.AuthNaviCarMap)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviClean.type)) {
                addFragment(TFBAuthEnum.AuthNaviClean)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviPay.type)) {
                addFragment(TFBAuthEnum.AuthNaviPay)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviCarCheck.type)) {
                addFragment(TFBAuthEnum.AuthNaviCarCheck)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviRunPay.type)) {
                addFragment(TFBAuthEnum.AuthNaviRunPay)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviCase.type)) {
                addFragment(TFBAuthEnum.AuthNaviCase)
            }
            if (auths.contains(TFBAuthEnum.AuthNaviMine.type)) {
                addFragment(TFBAuthEnum.AuthNaviMine)
            }
        }

        // Fallback when none of the codes matched, so the screen always has at least one page.
        if (fragments.isEmpty()) {
            addFragment(TFBAuthEnum.AuthNaviMine)
        }

        if (fragments.isNotEmpty()) {
            for (type in fragments.keys) {
                enumsByTitle.put(type.title, type)
            }

            gotoHomeFragment()

            // Passes true when Mine is not among the entries, and false when it is.
            getHomeMainFragment()?.showUser(!fragments.containsKey(TFBAuthEnum.AuthNaviMine))
        }
    }

    /**
     * Looks only at the first entry and returns null when its value is null or not a
     * HomeBaseMainFragment. keys.first() throws on an empty map, so callers check isNotEmpty
     * first.
     */
    private fun getHomeMainFragment(): HomeBaseMainFragment? {
        val type = fragments.keys.first()
        val f = fragments[type]
        if (f is HomeBaseMainFragment) {
            return f
        }
        return null
    }

    private fun gotoHomeFragment() {
        val type = fragments.keys.first()
        gotoFragment(type)
        BaseViewUtils.setStatusBarColor(activity, false)
    }

    /**
     * Fragment entries get an instance from the route in pageName; the cast throws if the route
     * yields something other than a Fragment. Other entries are stored with null and handled by
     * the selection listener.
     */
    private fun addFragment(id: TFBAuthEnum) {
        val isFragment = id.isFragment()
        if (isFragment) {
            val f = ARouter.getInstance()
                .build(id.pageName)
                .navigation()

            fragments.put(id, f as Fragment)
        } else {
            fragments.put(id, null)
        }
    }

    /**
     * Clears and rebuilds the menu and re-attaches the listener, so it can run again after
     * permissions change.
     */
    private fun initNavigation() {

        // A null tint list makes the menu show each icon in its own colours.
        findViewById<BottomNavigationView>(R.id.homeNavigation)?.itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.homeNavigation).menu.clear()
        if (fragments.isNotEmpty()) {
            var i = 0
            fragments.keys.forEach {
                // 底部导航最多显示 5 项
                if (i++ < 5) {
                    val item = findViewById<BottomNavigationView>(R.id.homeNavigation).menu.add(it.title)
                        .setIcon(it.icon)
                        .setTitleCondensed(it.title)

                    if (i == 1) {
                        homeFragmentId = item.itemId
                    }
                }
            }
        }

        // Returning true marks the tapped item as selected; false keeps the previous highlight.
        // Entries that open a separate screen, rejected fast taps and unknown titles return false.
        findViewById<BottomNavigationView>(R.id.homeNavigation).setOnNavigationItemSelectedListener { item ->
            val isFirstClick = isFirstClick()
            if (isFirstClick) {
                // The condensed title was set from the enum's title when the item was added, so it
                // finds that enum again.
                val type = enumsByTitle[item.titleCondensed.toString()] ?: return@setOnNavigationItemSelectedListener false
                when (type) {
                    TFBAuthEnum.AuthNaviHome -> {
                        gotoFragment(type)

                        BaseViewUtils.setStatusBarColor(activity, false)

                        return@setOnNavigationItemSelectedListener true
                    }
                    TFBAuthEnum.AuthNaviSite -> {
                        gotoFragment(type)
                        return@setOnNavigationItemSelectedListener true
                    }

                    // Opens the form route with a fixed flow id, node id and title.
                    TFBAuthEnum.AuthNaviQuestionReport -> {
                        val intent = ARouter.getInstance()
                            .build("/flow_mvc/FlowForm")
                        intent.withInt("flutterFlowId", 0)
                        intent.withInt("flutterNodeId", 39)
                        intent.withString("flutterTitleText", "问题上报")
                        intent.navigation()

                    }
                    TFBAuthEnum.AuthNaviTicket -> {
                        FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ticketPage,"",
                            true,true
                        )
                    }
                    TFBAuthEnum.AuthNaviExhaust -> {
                        gotoFragment(type)
                    }
                    TFBAuthEnum.AuthNaviDistribute -> {
                        gotoFragment(type)

                        return@setOnNavigationItemSelectedListener true
                    }
                    // For drivers, the saved car number and image type -99 are passed; for other
                    // users, an empty car number and -1.
                    TFBAuthEnum.AuthNaviClean, TFBAuthEnum.AuthNaviCarCheck -> {
                        val intent = ARouter.getInstance()
                            .build("/tfblue_home_mvc/HomeCleanPage")

                        val defaultCarNum = ""
                        val carNum =
                            if (KayoUtils.userTransDriver()) SharedUtils.getDriverCarNo()
                            else defaultCarNum
                        intent.withString("aCarNum", carNum)

                        val defaultImgType: Int = -1
                        val imgType =
                            if (KayoUtils.userTransDriver()) -99
                            else defaultImgType
                        intent.withInt("aImgType", imgType)
                        intent.withBoolean("aFirstGotoFlutter", false)
                        intent.navigation()


                    }
                    // Passes the enum's type code as a string to the shared activity.
                    TFBAuthEnum.AuthNaviCarMap -> {
                        ARouterIntent.startActivity(
                            "/tfblue_home_mvc/CommonFragmentActivity", "" + type.type
                        )
                    }
                    TFBAuthEnum.AuthNaviCatCar -> {
                        gotoFragment(type)

                        return@setOnNavigationItemSelectedListener true
                    }
                    TFBAuthEnum.AuthNaviPay -> {
                        gotoFragment(type)

                        return@setOnNavigationItemSelectedListener true
                    }
                    TFBAuthEnum.AuthNaviRunPay -> {
                        gotoFragment(type)

                        return@setOnNavigationItemSelectedListener true
                    }
                    TFBAuthEnum.AuthNaviMine -> {
                        gotoFragment(type)

                        BaseViewUtils.setStatusBarColor(activity, false)

                        return@setOnNavigationItemSelectedListener true
                    }
                    TFBAuthEnum.AuthNaviOrc -> {
                        ARouterIntent.startActivity("/orc/OcrCarActivity")
                    }
                    TFBAuthEnum.AuthNaviCase -> {
                        ARouterIntent.startActivity("/tfblue_home_mvc/HomeCasePage")
                    }
                    else -> {
                    }
                }
            }

            // Reached by fast taps and by the branches above that do not return.
            return@setOnNavigationItemSelectedListener false
        }
    }

    private fun gotoFlutter(pageName: String) {
        FlutterUtils.share().nativeIntent.gotoPage(activity, pageName,"",
            true,true
        )
    }

    /**
     * Flutter entries open a separate page by pageName; other entries replace the container with
     * the stored fragment, and a null value does nothing.
     */
    private fun gotoFragment(id: TFBAuthEnum) {
        if (id.isFlutter()) {
            gotoFlutter(id.pageName)
        } else {
            fragments[id]?.let {
                gotoFragment(it)
            }
        }
    }

    /**
     * replace removes the previous page's view from the container; commitAllowingStateLoss lets
     * the switch happen even after the activity's state was saved, though the change may then be
     * lost when the activity is restored.
     */
    private fun gotoFragment(f: Fragment) {
        if (currentFragment != f) {
            currentFragment = f
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.homeContainer, f)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Back on the home page (the first entry or any HomeBaseMainFragment) keeps the default
     * behaviour; on any other page it returns home and consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var result = true
        if (keyCode == KeyEvent.KEYCODE_BACK && activity is HomeMainActivity) {
            if (currentFragment is HomeBaseMainFragment || currentFragment == fragments.values.firstOrNull()) {
                result = super.onKeyDown(keyCode, event)
            } else {
                goHome()
            }
            return result
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Results are forwarded only to the Home entry, and only when it is a HomeBaseMainFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (fragments.containsKey(TFBAuthEnum.AuthNaviHome)) {
            val fragment = fragments[TFBAuthEnum.AuthNaviHome]
            if (fragment is HomeBaseMainFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Example: last tap at 1000, tap at 1200 gives 200 < 300, rejected, and the last tap becomes
     * 1200; a tap at 1550 gives 350, accepted. The first call compares against 0, so it is
     * accepted.
     */
    fun isFirstClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        val time = curClickTime - lastClickTime
        val result = time >= FAST_CLICK_DELAY_TIME
        lastClickTime = curClickTime
        return result
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    /**
     * No binding config here: the layout is set directly in onCreate.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        return null
    }

    override fun initViewModel() {
    }

    override fun observe() {
    }

    override fun removeObservers() {
    }

    override fun showPermissionDialog(): Boolean {
        return false
    }
}
