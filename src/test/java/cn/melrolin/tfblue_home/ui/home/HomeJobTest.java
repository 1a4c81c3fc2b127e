/*
 * Five tests each log in from the launcher and check one part of the home. One checks the site
 * user's cards and the list screen one opens. One opens the urban user's seventeenth card, which
 * is not visible at first, into its Flutter page. One checks the AQI card's means, and one reads
 * and closes the work-plan dialog, recording the reader in the store. The last checks that a
 * fragment opened by route gets its extras as arguments.
 */
package cn.melrolin.tfblue_home.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;

/** The home jobs (B1), run from the launcher: each user's home, its cards filled from the server's data. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * JUnit runs this after each test, even a failed one, so AppHost is closed between tests.
     */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theSiteUsersHomeShowsTheMenuCardsOfItsAuthCodesAndACardOpensItsScreen() throws Exception {
        Activity home = AppHost.logIn("13800000004", "Hd$6j2Px");
        String shown = AppHost.visibleText(home);
        for (String card : List.of("扬尘告警", "每日巡检", "两员点检", "应急响应")) {
            // The newline on both sides makes each card match a whole line of visible text, not
            // part of a longer label.
            assertTrue(shown, shown.contains("\n" + card + "\n"));
        }
        // This user has no leader-dashboard card.
        assertFalse(shown, shown.contains("领导看板"));

        Activity alarms = AppHost.tapText(home, "扬尘告警");
        // Compared by class name, so the test needs no reference to that activity class.
        assertEquals("cn.melrolin.tfblue.ui.site.SiteAlarmListActivity", alarms.getClass().getName());
    }

    @Test
    public void theUrbanUsersSeventeenCardsTakeThreePagesAndTheLastOneOpensItsFlutterPage() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        // Eight cards a page: the seventeenth shows once the user swipes to the third page.
        assertFalse(AppHost.visibleText(home).contains("案件中心"));

        Activity page = AppHost.tapText(home, "案件中心");
        // getIntentPage reads the Flutter page name the activity was opened with.
        assertEquals("caseCenterPage", FlutterUtils.share().nativeIntent.getIntentPage(page));
    }

    @Test
    public void theUrbanHomesAqiCardShowsTheMeansOfTheAreasStations() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        // As the leader dashboard and the AQI ranking count 成都市: AQI (68+112+75+125)/4, PM10 (74+168+88+190)/4.
        assertEquals("95", Screens.text(home, R.id.tvAqi));
        // The sums 380 and 520 divide by 4 exactly, giving 95 and 130, so no rounding is involved.
        assertEquals("130", Screens.text(home, R.id.tvPM));
    }

    @Test
    public void theUrbanUsersWorkPlanShowsAtLoginAndClosesOnceRead() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("本周重点巡查锦江区在建工地扬尘治理和车辆冲洗情况"));

        AppHost.tapDialogButton(home, "已阅读");
        // Lets the tap's work finish before the dialogs are read again.
        AppHost.settle(1500);
        assertFalse(AppHost.dialogTexts(), AppHost.dialogTexts().contains("本周重点巡查"));
        // Compares the JSON text of readers, so the array must hold exactly the single number 1.
        assertEquals("[1]", AppHost.server().getStore().list("work_plans").get(0).getAsJsonObject().get("readers").toString());
    }

    @Test
    public void aFragmentRouteHandsItsExtrasToTheAndroidxFragment() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        // The video inspection screen builds its first tab with ARouter, with the extra "useBlue2".
        FragmentActivity inspection = (FragmentActivity) AppHost.tapText(home, "我要巡检");
        Fragment tab = inspection.getSupportFragmentManager().getFragments().get(0);
        assertEquals("VideoInspectionFragment", tab.getClass().getSimpleName());
        // Only the key's presence is checked, not its value.
        assertTrue(tab.getArguments().containsKey("useBlue2"));
    }
}
