/*
 * Hosts the main screen. A role check picks which bottom-navigation menu to inflate, and each tab
 * either swaps the content fragment or opens a separate activity. The content swap goes through
 * gotoFragment, which records the shown fragment in theSelectFragment. The navigation listener and
 * the back key both read that field, so they never reload a tab that is already showing. goHome
 * rebuilds the home fragment each time and marks the home tab as selected. Pressing back on any
 * other tab returns to home.
 */
package cn.melrolin.tfblue.ui.wj;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.homepage.CaseManageActivity;
import cn.melrolin.tfblue.ui.homepage.ExamineCarCleanActivity;
import cn.melrolin.tfblue.ui.homepage.FlowFormActivity;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanCarMapFragment;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanExhaustFragment;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanMuckFragment;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanReportFragment;
import cn.melrolin.tfblue.ui.wj.administrator.OperationSettlementFragment;
import cn.melrolin.tfblue.ui.wj.mine.WjMineFragment;
import cn.melrolin.tfblue.ui.wj.platform.SettlementFragment;
import cn.melrolin.tfblue.util.ViewUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.NumTextEnum;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;

public class WjMainActivity extends BaseActivity{

    /**
     * Holds the value returned by ViewUtils.replaceFragment. The instanceof checks in the listener
     * and in onKeyDown depend on it.
     */
    private Fragment theSelectFragment;
    private BottomNavigationView navigation;

    private WjMineFragment wjMineFragment;
    private OperationSettlementFragment oSettlementFragment;
    private SettlementFragment settlementFragment;
    private WjHomeFragment wjHomeFragment;
    private UrbanCarMapFragment carMapFragment;

    private UrbanReportFragment urbanReportFragment;
    private UrbanExhaustFragment urbanExhaustFragment;
    private UrbanMuckFragment urbanMuckFragment;

    /**
     * The return value decides whether the tapped item is shown as selected. Items that open
     * another activity return false, so the highlight stays on the current fragment tab. Fragment
     * tabs return true.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_car_check:
                    // The launch only happens when KayoUtils.isFirstClick() returns true. Both
                    // check items use the same driverID rule: -99 when userTransDriver() is true,
                    // otherwise -1.
                    if(KayoUtils.isFirstClick()){
                        String driverCarNO = "";//司机车牌、给其他身份预存，可输入车牌
                        int driverID = KayoUtils.userTransDriver() ? -99 : - 1 ;
                        ExamineCarCleanActivity.Companion.startAction(activity,driverID,driverCarNO,false);
                    }
                    return false;
                case R.id.navigation_clean_check:
                    if(KayoUtils.isFirstClick()){
                        // Only for this item is the driver's car number read from SharedUtils. The
                        // car-check item above always passes an empty string.
                        String driverCarNO = KayoUtils.userTransDriver() ? SharedUtils.getDriverCarNo() : "";//司机车牌、给其他身份预存，可输入车牌
                        int driverID = KayoUtils.userTransDriver() ? -99 : - 1 ;
                        ExamineCarCleanActivity.Companion.startAction(activity,driverID,driverCarNO,false);
                    }
                    return false;
                // This case builds a new UrbanCarMapFragment on each switch. The settlement tabs
                // below reuse the instances created in initFragment.
                case R.id.navigation_car_map:
                    if (theSelectFragment instanceof UrbanCarMapFragment){
                    }else {
                        gotoFragment("",UrbanCarMapFragment.newInstance());
                    }
                    return true;
                case R.id.navigation_run_pay:
                    if (theSelectFragment instanceof OperationSettlementFragment){
                    }else {
                        gotoFragment("",oSettlementFragment);
                    }
                    return true;
                case R.id.navigation_pay:
                    if (theSelectFragment instanceof SettlementFragment){
                    }else {
                        gotoFragment("",settlementFragment);
                    }
                    return true;
                case R.id.navigation_case_handling:

                    if(KayoUtils.isFirstClick()){
                        CaseManageActivity.Companion.startAction(activity, NumTextEnum.XD_ISSUE_REPORT.getType());

                    }
                    return false;
                case R.id.navigation_issue_report:

                    if(KayoUtils.isFirstClick()){
                        FlowFormActivity.Companion.startAction(activity,0, 39, "问题上报");
                    }
                    return false;
                // goHome itself selects this item, which calls this listener again. By then
                // theSelectFragment is already a WjHomeFragment, so the check below skips goHome
                // and stops that call from repeating.
                case R.id.navigation_home://首页,每次重新创建
                    if (!(theSelectFragment instanceof WjHomeFragment)){
                        goHome();
                    }
                    return true;
                case R.id.navigation_mine://我的页面
                    if (!(theSelectFragment instanceof WjMineFragment)){
                        gotoFragment("", wjMineFragment);
                    }
                    return true;
            }
            return false;
        }
    };

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_main);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        BaseViewUtils.transparentStatusBar(activity);
        navigation = findViewById(R.id.navigation);
        // The listener is attached before the menu is inflated. If none of the role checks match,
        // no menu is inflated and the bar has no items.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The checks run in order and the first match wins. A user matching several roles gets the
        // earliest menu in this chain.
        if(KayoUtils.userXDHBJ()){
            navigation.inflateMenu(R.menu.xd_navigation_hbj);
        }else if(KayoUtils.userXDYCB()){
            navigation.inflateMenu(R.menu.xd_navigation_ycb);
        }else if(KayoUtils.userXDCZDW()){
            navigation.inflateMenu(R.menu.xd_navigation_czdw);
        }else if(KayoUtils.userSI()){
            navigation.inflateMenu(R.menu.wj_navigation_new_si);
        }else if(KayoUtils.userTP()){
            navigation.inflateMenu(R.menu.wj_navigation_new_tp);
        }else if(KayoUtils.userTransCompany()){
            navigation.inflateMenu(R.menu.wj_navigation_new_trans);
        }else if(KayoUtils.userTransDriver()){
            navigation.inflateMenu(R.menu.wj_navigation_new_driver);
        }
        // The fragments must exist before goHome, so that later tab switches have instances to
        // show.
        initFragment();
        goHome();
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

    /**
     * These instances live for the whole activity, so the mine and settlement tabs keep their
     * fragment object across switches.
     */
    private void initFragment(){
        wjMineFragment = WjMineFragment.newInstance();
        carMapFragment = UrbanCarMapFragment.newInstance();
        oSettlementFragment = OperationSettlementFragment.Companion.newInstance();
        settlementFragment = SettlementFragment.Companion.newInstance();
        urbanReportFragment = UrbanReportFragment.newInstance();
        urbanExhaustFragment = UrbanExhaustFragment.newInstance();
        urbanMuckFragment = UrbanMuckFragment.newInstance();
    }

    /**
     * 回主页
     */
    @Override
    public void goHome() {
        // The fragment is swapped before the tab is selected. The listener call triggered by
        // setSelectedItemId then sees a WjHomeFragment and does nothing more.
        gotoFragment(KayoUtils.getString(R.string.app_name), WjHomeFragment.newInstance2());

        // Guards against goHome being called before onCreate has looked up the navigation view.
        if (navigation != null) {
            navigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * 显示/隐藏底部导航
     *
     * @param show 是否显示
     */
    @Override
    public void showBottomNavigationView(boolean show) {
        // GONE also frees the space the bar took up in the layout, while INVISIBLE would keep it.
        navigation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The title argument is not used here. Only the fragment is passed to
     * ViewUtils.replaceFragment.
     */
    private void gotoFragment(String title, Fragment fragment) {
        theSelectFragment = ViewUtils.replaceFragment(activity,fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !(activity instanceof WjMainActivity)) {
            return super.onKeyDown(keyCode, event);
        }
        // Back on the home fragment goes to the default handling, which leaves the activity.
        if (theSelectFragment instanceof WjHomeFragment){
            return super.onKeyDown(keyCode, event);
        }
        // On any other tab, back returns to home and the event is consumed, so the activity stays
        // open.
        goHome();
        return true;
    }




}
