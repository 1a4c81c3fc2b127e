/*
 * Declares the base type for home main fragments, which must accept a flag for showing the user.
 */
package cn.melrolin.tfblue_home.ui.home

import com.sellatra.commonlib.base.BaseCommonFragment

abstract class HomeBaseMainFragment : BaseCommonFragment() {
    abstract fun showUser(showUser: Boolean)
}
