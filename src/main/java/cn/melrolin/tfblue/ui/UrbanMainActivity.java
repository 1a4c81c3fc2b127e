/*
 * Gives RoleMainActivity five tabs like SiteMainActivity, with urban pages in the middle. It adds
 * two toolbar views that pages can show or hide: a back button that returns to the home tab, and a
 * left title.
 */
package cn.melrolin.tfblue.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanCarMapFragment;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanExhaustFragment;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanHomeFragment;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanReportFragment;
import cn.melrolin.tfblue.ui.wj.mine.WjMineFragment;

/**
 * Main screen of the urban management roles: home, car map, task dispatch, exhaust and mine. The
 * toolbar's back button (shown by pages such as the car map) returns home.
 */
public class UrbanMainActivity extends RoleMainActivity {

    private View backBtn;
    private View leftTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate builds the tabs and opens home before these views are looked up, so
        // showBackBtn and showLeftTitle do nothing when called before this point.
        super.onCreate(savedInstanceState);
        backBtn = findViewById(R.id.backBtn);
        leftTitle = findViewById(R.id.leftTitle);
        // goHome resets the selected tab to -1, so the home fragment is built anew even when home
        // is already showing; the bar's own selection of item 0 then matches and builds nothing
        // more.
        backBtn.setOnClickListener(v -> goHome());
    }

    @Override
    protected String[] tabTitles() {
        return new String[]{"首页", "车辆", "派单", "尾气", "我的"};
    }

    @Override
    protected Fragment tabFragment(int index) {
        // Index order follows tabTitles; 0 and any other index give the home fragment.
        switch (index) {
            case 1:
                return UrbanCarMapFragment.newInstance();
            case 2:
                return UrbanReportFragment.newInstance();
            case 3:
                return UrbanExhaustFragment.newInstance();
            case 4:
                return WjMineFragment.newInstance2();
            default:
                return UrbanHomeFragment.newInstance2();
        }
    }

    public void showBackBtn(boolean show) {
        if (backBtn != null) {
            backBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showLeftTitle(boolean show) {
        if (leftTitle != null) {
            leftTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
