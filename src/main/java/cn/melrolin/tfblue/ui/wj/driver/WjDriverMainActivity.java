package cn.melrolin.tfblue.ui.wj.driver;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.ui.RoleMainActivity;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverAlarmFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverFormFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverHomeFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverWfsgFragment;
import cn.melrolin.tfblue.ui.wj.mine.WjMineFragment;

/**
 * Main screen of the transport roles (company and driver): home, forms, alarms, violations and
 * mine. The home cards open the form, alarm and violation tabs after setting their filters.
 */
public class WjDriverMainActivity extends RoleMainActivity {

    @Override
    protected String[] tabTitles() {
        return new String[]{"首页", "联单", "报警", "违法", "我的"};
    }

    @Override
    protected Fragment tabFragment(int index) {
        switch (index) {
            case 1:
                return WjDriverFormFragment.newInstance2();
            case 2:
                return WjDriverAlarmFragment.newInstance2();
            case 3:
                return WjDriverWfsgFragment.newInstance2();
            case 4:
                return WjMineFragment.newInstance2();
            default:
                return WjDriverHomeFragment.newInstance2();
        }
    }

    public void gotoFormPage() {
        selectTab(1);
    }

    public void gotoAlarmPage() {
        selectTab(2);
    }

    public void gotoWfsgPage() {
        selectTab(3);
    }
}
