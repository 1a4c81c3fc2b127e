/*
 * Sets up a tabbed screen by binding a list of titles to a TabLayout. It finds the ViewPager with
 * id mvvmViewPager in the tab layout's root view and links the two. It then installs a pager
 * adapter whose page count and titles come from data, while each page is a fragment built through
 * an ARouter path. The title list and the position-to-route mapping in getItem must stay in the
 * same order.
 */
package cn.melrolin.tfblue_ticket.binding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.SysUtil

class FilingManagementAdapter {
    companion object {
        /**
         * 档案管理
         */
        @BindingAdapter(value = ["filingManagementInitTab"], requireAll = false)
        @JvmStatic
        fun setData(
            tabLayout: TabLayout,
            data: List<String>?
        ) {
            // Returns without doing anything if no pager with that id exists in the root view.
            val mRootView = tabLayout.rootView
            val mvvmViewPager: ViewPager =
                mRootView.findViewById<ViewPager>(R.id.mvvmViewPager) ?: return
            tabLayout.setupWithViewPager(mvvmViewPager)
            // The pager's context is cast to AppCompatActivity; its supportFragmentManager hosts
            // the pages.
            val activity = mvvmViewPager.context as AppCompatActivity
            if (!SysUtil.isListEmpty(data)) {
                for (title in data!!) {
                    val tab = tabLayout.newTab()
                    tab.text = title
                    tabLayout.addTab(tab)
                }
            }
            val mFragmentManager = activity.supportFragmentManager
            mvvmViewPager.adapter = object : FragmentStatePagerAdapter(
                mFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getPageTitle(position: Int): CharSequence? {
                    return data?.get(position) ?: ""
                }

                // Position 0 and position 1 each map to their own route, and position 1 also
                // passes isOverdue = true. Every position from 2 upward gets the same account
                // fragment route.
                override fun getItem(position: Int): Fragment {
                    when (position) {
                        0 -> {
                            return ARouter.getInstance()
                                .build("/tfblue_ticket/FilingAuditTransportFragment")
                                .navigation() as Fragment
                        }
                        1 -> {
                            return ARouter.getInstance()
                                .build("/tfblue_ticket/FilingAuditFragment").also {
                                    it.withBoolean("isOverdue", true)
                                }.navigation() as Fragment
                        }
                        else -> {
                            return ARouter.getInstance()
                                .build("/tfblue_ticket/FilingAccountFragment")
                                .navigation() as Fragment
                        }
                    }
                }

                override fun getCount(): Int {
                    // The page count equals the title count and is zero when data is null, which
                    // keeps getPageTitle's index inside the list.
                    return data?.size ?: 0
                }
            }
        }

    }

}
