/*
 * Holds the set of permitted auth ids in a process-wide cache and answers permission checks
 * against it. `getAuths` fills the cache from `SharedUtils` when it is empty, so `clearAuths`
 * makes the next check reload it. Every `has*` check calls `getAuths`. When `useDebugData` is
 * true, each call instead replaces the cache with a fixed debug menu, home list and navigation
 * ids. Because `useDebugData` returns false, that branch is skipped.
 */
package com.sellatra.commonlib.util.auth

import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil

class AuthUtils {
    companion object {

        /**
         * Shared by all callers. A stored list that is empty leaves the cache empty, so storage is
         * read again on every check.
         */
        private val mutableList = hashSetOf<Int>()
        fun clearAuths() {
            mutableList.clear()
        }

        /**
         * Returns the live cached set, not a copy, so changes made by a caller change later
         * checks.
         */
        fun getAuths(): HashSet<Int> {
            if (SysUtil.isListEmpty(mutableList)) {
                val auths = SharedUtils.getAuths()
                if (!SysUtil.isListEmpty(auths)) {
                    mutableList.addAll(auths)
                } else
                    mutableList.clear()
            }

            //写入导航数据
            setDebugNavi()
            return mutableList
        }

        fun hasMenuAuth(id: Int) =
            getAuths().contains(id)

        fun hasAuth(id: Int): Boolean {
            return getAuths().contains(id)
        }

        fun hasAuth(id: TFBAuthEnum): Boolean {
            return getAuths().contains(id.type)
        }

        fun hasHomeListAuth(id: Int): Boolean {
            val contains = getAuths().contains(id)
            return contains
        }

        fun hasHomeTopAuth(id: Int): Boolean {
            return getAuths().contains(id)
        }

        /**
         * Passes the enum's `type`, so this uses the `Int` overload of `hasAuth`.
         */
        fun useBlue2() =
            hasAuth(TFBAuthEnum.AuthHomeBlue2.type)

        /**
         * Clears the cache first, so debug ids fully replace the stored ones rather than being
         * added to them.
         */
        private fun setDebugNavi() {
            if (useDebugData()) {
                mutableList.clear()

                val debugMenus = getDebugMenus()
                if (!SysUtil.isListEmpty(debugMenus))
                    debugMenus.forEach {
                        mutableList.add(it.type)
                    }

                val debugHomeList = getDebugHomeList()
                if (!SysUtil.isListEmpty(debugHomeList))
                    debugHomeList.forEach {
                        mutableList.add(it.type)
                    }

                mutableList.add(TFBAuthEnum.AuthNaviHome.type)
                mutableList.add(TFBAuthEnum.AuthNaviDistribute.type)
                mutableList.add(TFBAuthEnum.AuthNaviMine.type)

            }
        }

        /**
         * Returns an empty list unless `useDebugData` is true.
         */
        fun getDebugMenus(): List<HomeData.MenusBean> {
            val list = mutableListOf<HomeData.MenusBean>()
            if (useDebugData()) {
                list.add(HomeData.MenusBean(TFBAuthEnum.XD_ISSUE_REPORT))
                list.add(HomeData.MenusBean(TFBAuthEnum.URBAN_SUPERVISE))
                list.add(HomeData.MenusBean(TFBAuthEnum.MUCK_ALARM))
            }
            return list
        }

        private fun getDebugHomeList(): MutableList<TFBAuthEnum> {
            val list = mutableListOf<TFBAuthEnum>()
            if (useDebugData()) {
                list.add(TFBAuthEnum.AuthHomeES)
                list.add(TFBAuthEnum.AuthHomeWeather)
                list.add(TFBAuthEnum.AuthHomeAQI)
                list.add(TFBAuthEnum.HOME_MENU_LIST)
                list.add(TFBAuthEnum.AuthHomeBanner)
            }
            return list
        }

        /**
         * Both `Ctr` flags are fixed at true.
         */
        fun notUseHomeListDataCtr() = true

        fun notUseHomeTopDataCtr() = true

        fun useDebugData() = false

    }
}
