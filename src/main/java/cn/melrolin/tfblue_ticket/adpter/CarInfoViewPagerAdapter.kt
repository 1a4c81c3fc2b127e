/*
 * Supplies a ViewPager with ready-made page views and one title per page. The page count comes
 * from the titles, so views needs at least as many entries as title; pages are added on
 * instantiation, removed on destruction, and each page's key object is the view itself.
 */
package cn.melrolin.tfblue_ticket.adpter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 车辆切换信息适配器
 */
class CarInfoViewPagerAdapter(private val views: List<View>?, private val title: Array<String>) : PagerAdapter() {

    /**
     * 来判断显示的是否是同一个视图，这里我们将两个参数相比较返回即可
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * 得到当前界面
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With a null views list the container itself becomes the key and is not added to itself.
        var view: View? = views?.get(position) ?: container
        if (view !== container) {

            // The view must not already have a parent, so a page is only re-added after
            // destroyItem removed it; otherwise addView throws.
            container.addView(view)
        }

        return view!!
    }

    /**
     * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来，就是position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View)
            container.removeView(`object`)
    }

    /**
     * 返回要滑动的VIew的个数
     */
    override fun getCount(): Int {
        return title.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A position at or past title.size throws.
        return title[position]
    }
}
