/*
 * Robolectric tests that log in as the driver or the police through WjJobs and walk from launcher
 * cards to lists and detail screens. They assert on the shown text, on the overlays drawn on the
 * Baidu map, and on the server store's over_speeds records. Every step goes through WjJobs.tap or
 * WjJobs.route, which moves the clock on a second first so the app's double-tap guard does not
 * drop the tap. The @After step closes the app and reloads the lists these tests change, so that
 * an alarm cleared in one test shows as not cleared in the next.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.baidu.mapapi.map.TextureMapView;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** H5, H6, H8: violation alarms, illegal acts and accidents, seriously violating vehicles, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ViolationJobTest {

    @After
    public void close() throws Exception {
        // Restores tickets, ticket_appeals, over_speeds and users from the data file, so the
        // identification set by the clearing tests never carries over to a later test.
        WjJobs.close();
    }

    @Test
    public void theDriverOpensAnAlarmAndSeesThePlannedAndTheActualRoute() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        // The 违规告警 card opens a Flutter page, checked through the name FlutterBoost recorded; the
        // returned screen is finished so the native list can be opened next.
        WjJobs.tap(home, "违规告警").finish();
        assertEquals("alarmListPage", FlutterBoost.instance().getLastOpened().pageName());

        // Starts the same route through ARouterIntent.startActivity with a null payload and the
        // type argument, then takes the screen that came to the front.
        Activity alarms = WjJobs.route(home, "/tfblue_home_mvc/CommonFragmentActivity", null, "10004");
        String shown = AppHost.visibleText(alarms);
        // The summary counts the one car and its single alarm.
        assertTrue(shown, shown.contains("川A3K721") && shown.contains("共1辆车 / 1次"));
        // WjJobs.list returns the first RecyclerView found depth first under the decor view;
        // tapping its first row opens that alarm.
        Activity detail = WjJobs.tap(alarms, WjJobs.list(alarms.getWindow().getDecorView()).getChildAt(0));

        assertEquals(WjDriverAlarmDetailActivity.class, detail.getClass());
        shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("超速") && shown.contains("成龙大道三段") && shown.contains("规划线路"));
        // lines() keeps only Polyline overlays, so polygons or markers on the map do not change
        // this count of two routes.
        assertEquals(2, WjJobs.lines(((TextureMapView) detail.findViewById(R.id.mapView)).getMap()).size());
    }

    @Test
    public void theHomeOverSpeedCardOpensTheAlarmWithItsRoutes() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        // The home screen shows the speeding car's plate on a card, and tapping that text opens
        // the same detail screen.
        Activity detail = WjJobs.tap(home, "川A3K721");

        assertEquals(WjDriverAlarmDetailActivity.class, detail.getClass());
        assertTrue(AppHost.visibleText(detail), AppHost.visibleText(detail).contains("超速"));
        assertEquals(2, WjJobs.lines(((TextureMapView) detail.findViewById(R.id.mapView)).getMap()).size());
    }

    @Test
    public void theDriverClearsAnOverSpeedFromTheHomeCard() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        // 在线消号 asks for confirmation in an AlertDialog rather than clearing at once.
        WjJobs.tap(home, "在线消号");
        // The positive button is pressed through WjJobs.tap so the clock advances past the guard
        // before the click.
        WjJobs.tap(home, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        // Looks up the over_speeds record whose id is 1 in the live store; clearing the alarm sets
        // its identification to 1.
        assertEquals(1, WjJobs.record("over_speeds", 1).get("identification").getAsInt());
        assertTrue(AppHost.visibleText(home), AppHost.visibleText(home).contains("已消号"));
    }

    @Test
    public void theDriverClearsHisOverSpeedAlarmOnline() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        // 查看更多 leads from the home card to the full over-speed list, where the same
        // clear-and-confirm flow runs.
        Activity speeding = WjJobs.tap(home, "查看更多");
        assertEquals(WjDriverOverSpeedActivity.class, speeding.getClass());
        assertTrue(AppHost.visibleText(speeding), AppHost.visibleText(speeding).contains("川A3K721"));
        WjJobs.tap(speeding, "在线消号");
        WjJobs.tap(speeding, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        assertEquals(1, WjJobs.record("over_speeds", 1).get("identification").getAsInt());
        assertTrue(AppHost.visibleText(speeding), AppHost.visibleText(speeding).contains("已消号"));
    }

    @Test
    public void theDriverSeesHisIllegalActOfToday() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        Activity acts = WjJobs.tap(home, "违法事故");
        String shown = AppHost.visibleText(acts);
        // One car with two acts, so the count of cars and the count of acts differ here.
        assertTrue(shown, shown.contains("川A3K721") && shown.contains("共1辆车 / 2次"));
        Activity detail = WjJobs.tap(acts, WjJobs.list(acts.getWindow().getDecorView()).getChildAt(0));

        assertEquals(WjDriverWfsgDetailActivity.class, detail.getClass());
        shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("违法详情") && shown.contains("闯红灯") && shown.contains("罚款200元，记6分"));
    }

    @Test
    public void thePoliceListTheSeriouslyViolatingVehicles() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.POLICE);
        Activity vehicles = WjJobs.tap(home, "严重违法车辆管控");

        String shown = AppHost.visibleText(vehicles);
        assertTrue(shown, shown.contains("川A8P213") && shown.contains("一周内三次违反禁令标志通行，暂扣车辆"));
        // This plate is in the data but must not be listed among the seriously violating vehicles.
        assertTrue(shown, !shown.contains("川A5M906"));
    }
}
