/*
 * Supplies the five tab titles and their fragments to RoleMainActivity. It adds one bar item per
 * title, with the title's index as the item id, and asks tabFragment for that id on each switch.
 */
package cn.melrolin.tfblue.ui;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.ui.site.fragment.SiteFormFragment;
import cn.melrolin.tfblue.ui.site.fragment.SiteHomeFragment;
import cn.melrolin.tfblue.ui.site.fragment.SiteReportFragment;
import cn.melrolin.tfblue.ui.site.fragment.SiteTimeFragment;
import cn.melrolin.tfblue.ui.wj.mine.WjMineFragment;

/**
 * Main screen of the site role (施工单位): home, forms, reports, the site and mine.
 */
public class SiteMainActivity extends RoleMainActivity {

    @Override
    protected String[] tabTitles() {
        return new String[]{"首页", "联单", "上报", "工地", "我的"};
    }

    @Override
    protected Fragment tabFragment(int index) {
        // Indexes follow the order of tabTitles; 0 and any unknown index fall to the home
        // fragment, so the two lists must be changed together.
        switch (index) {
            case 1:
                return SiteFormFragment.newInstance2();
            case 2:
                return SiteReportFragment.newInstance();
            case 3:
                return SiteTimeFragment.newInstance();
            case 4:
                return WjMineFragment.newInstance2();
            default:
                return SiteHomeFragment.newInstance2();
        }
    }
}
