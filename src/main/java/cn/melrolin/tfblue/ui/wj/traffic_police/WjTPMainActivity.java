/*
 * Fills the shared role main screen with four tabs for the traffic police role, with titles and
 * pages listed in matching order.
 */
package cn.melrolin.tfblue.ui.wj.traffic_police;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.ui.RoleMainActivity;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanCarMapFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverAlarmFragment;
import cn.melrolin.tfblue.ui.wj.mine.WjMineFragment;
import cn.melrolin.tfblue.ui.wj.traffic_police.fragment.WjTPHomeFragment;

/**
 * Main screen of the traffic police role: home, alarms, car map and mine.
 */
public class WjTPMainActivity extends RoleMainActivity {

    @Override
    protected String[] tabTitles() {
        return new String[]{"首页", "报警", "车辆", "我的"};
    }

    @Override
    protected Fragment tabFragment(int index) {
        // Index 0 and any index not listed give the home page.
        switch (index) {
            case 1:
                return WjDriverAlarmFragment.newInstance2();
            case 2:
                return UrbanCarMapFragment.newInstance();
            case 3:
                return WjMineFragment.newInstance2();
            default:
                return WjTPHomeFragment.newInstance2();
        }
    }

    /**
     * Alarms sit at index 1 here, while the state investment screen has them at 2, so the index is
     * not shared between roles.
     */
    public void gotoAlarmPage() {
        selectTab(1);
    }
}
