package cn.melrolin.tfblue_home.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;

/** The home (B1) of each role in the data: the tabs and cards the user's auth codes give, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeRolesJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void eachRoleSeesTheTabsAndCardsItsAuthCodesGive() throws Exception {
        Activity home = AppHost.logIn("13800000003", "Wz!8r4Tn");
        assertEquals(List.of("首页", "车辆", "结算", "运营", "我的"), AppHost.tabs(home));
        shows(home, "结算告警", "电子联单", "司机管理", "全局管控");
        // The today card: the company's trips of today (川A3K721 12.5 and 川A5M906 15 m³), its two plans in force
        // today and its two tickets started today.
        assertEquals(List.of("2", "27.5", "2", "2"), List.of(Screens.text(home, R.id.tv_trips_count),
                Screens.text(home, R.id.tv_volume_count), Screens.text(home, R.id.tv_hauling_count), Screens.text(home, R.id.tv_warning_count)));

        home = logInAgain(home, "13800000004", "Hd$6j2Px");
        assertEquals(List.of("首页", "工地", "我的"), AppHost.tabs(home));
        shows(home, "扬尘告警", "每日巡检", "两员点检", "应急响应", "暂无处理事项");

        home = logInAgain(home, "13800000005", "Jj%5t7Qw");
        assertEquals(List.of("首页", "我的"), AppHost.tabs(home));
        // The over-speed card lists the day's over-speed trucks from the server's records.
        shows(home, "联单核实", "限行区", "今日超速", "川A3K721", "成都顺达运输有限公司");

        home = logInAgain(home, "13800000006", "Gt&6y2Rk");
        assertEquals(List.of("首页", "我的"), AppHost.tabs(home));
        shows(home, "申诉审核");
    }

    private static void shows(Activity home, String... texts) {
        String shown = AppHost.visibleText(home);
        for (String text : texts) {
            assertTrue(text + " in\n" + shown, shown.contains(text + "\n"));
        }
    }

    /** Logs out from the Mine tab and logs in as another user; returns the home reached. */
    private static Activity logInAgain(Activity home, String phone, String password) {
        AppHost.tapTab(home, "我的");
        home.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return AppHost.logIn(AppHost.follow(home), phone, password);
    }
}
