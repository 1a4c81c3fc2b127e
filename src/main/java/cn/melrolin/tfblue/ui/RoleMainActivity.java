package cn.melrolin.tfblue.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.KayoUtils;

/**
 * Main screen of one role (site, urban, driver, traffic police, state investment): a toolbar, the
 * page of the selected tab and a bottom navigation bar built from tabTitles. Tab 0 is home. Each
 * switch builds the tab's fragment anew; Back on another tab returns home, as in WjMainActivity.
 */
public abstract class RoleMainActivity extends BaseActivity {

    protected Fragment theSelectFragment;
    private int selectedTab = -1;
    private BottomNavigationView navigation;
    private Toolbar toolbar;

    /** The titles of the bottom tabs; the first one is home. */
    protected abstract String[] tabTitles();

    /** A new fragment for the tab at index. */
    protected abstract Fragment tabFragment(int index);

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_main);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(KayoUtils.getString(R.string.app_name));
        navigation = findViewById(R.id.navigation);
        String[] titles = tabTitles();
        Menu menu = navigation.getMenu();
        for (int i = 0; i < titles.length; i++) {
            menu.add(Menu.NONE, i, i, titles[i]);
        }
        navigation.setOnNavigationItemSelectedListener(item -> {
            gotoTab(item.getItemId());
            return true;
        });
        goHome();
    }

    private void gotoTab(int index) {
        if (index != selectedTab) {
            selectedTab = index;
            theSelectFragment = ViewUtils.replaceFragment(activity, tabFragment(index));
        }
    }

    /** Shows the tab at index and marks it selected in the bar. */
    protected void selectTab(int index) {
        gotoTab(index);
        if (navigation != null) {
            navigation.setSelectedItemId(index);
        }
    }

    /**
     * 回主页
     */
    @Override
    public void goHome() {
        selectedTab = -1;
        selectTab(0);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 显示/隐藏底部导航
     */
    @Override
    public void showBottomNavigationView(boolean show) {
        navigation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || selectedTab == 0) {
            return super.onKeyDown(keyCode, event);
        }
        goHome();
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
    }
}
