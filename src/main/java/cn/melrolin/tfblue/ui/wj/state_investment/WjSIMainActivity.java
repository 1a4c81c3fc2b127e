/*
 * Fills the shared role main screen with five tabs for the state investment role. tabTitles and
 * tabFragment list the pages in the same order, so title i labels the fragment returned for index
 * i.
 */
package cn.melrolin.tfblue.ui.wj.state_investment;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.ui.RoleMainActivity;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanCarMapFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverAlarmFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverFormFragment;
import cn.melrolin.tfblue.ui.wj.mine.WjMineFragment;
import cn.melrolin.tfblue.ui.wj.state_investment.fragment.WjSIHomeFragment;

/**
 * Main screen of the state investment roles: home, forms, alarms, car map and mine.
 */
public class WjSIMainActivity extends RoleMainActivity {

    @Override
    protected String[] tabTitles() {
        return new String[]{"首页", "联单", "报警", "车辆", "我的"};
    }

    @Override
    protected Fragment tabFragment(int index) {
        // Index 0 and any index not listed fall to default and give the home page.
        switch (index) {
            case 1:
                return WjDriverFormFragment.newInstance2();
            case 2:
                return WjDriverAlarmFragment.newInstance2();
            case 3:
                return UrbanCarMapFragment.newInstance();
            case 4:
                return WjMineFragment.newInstance2();
            default:
                return WjSIHomeFragment.newInstance2();
        }
    }

    /**
     * Index 1 is 联单 in tabTitles, so moving a tab means updating this index too.
     */
    public void gotoFormPage() {
        selectTab(1);
    }

    /**
     * Index 2 is 报警 here, matching the alarm page returned by tabFragment.
     */
    public void gotoAlarmPage() {
        selectTab(2);
    }
}
