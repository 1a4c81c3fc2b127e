/*
 * Robolectric tests of restricted areas (fences), run as the police or the driver. Ledgers are
 * reached from the 限行区 shortcut or from the 查看更多 of the home page's restricted-area card. The
 * tests check which entries fall inside the shown days and area, the fence and track drawn on the
 * maps, and the result that search, area and date pickers pass back. Robolectric does not deliver
 * activity results by itself. So each picker's request is peeked before it runs, and its result
 * code and intent are fed back by hand with receiveResult. WjJobs.close after each test resets the
 * app and the store lists it covers.
 */
package cn.melrolin.tfblue.ui.wj.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;

import com.baidu.mapapi.map.TextureMapView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.gpsSkynet.DriverIllegalLedgerActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.IllegalLedgerActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.NewIllegalLedgerActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjJobs;

/** H7: restricted areas (fences) on the map and the ledgers of cars that drove in them, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class RestrictedAreaJobTest {

    @After
    public void close() throws Exception {
        WjJobs.close();
    }

    @Test
    public void thePoliceSeeTodaysEntriesOnTheLedgerTheirTrackInTheFenceAndTheAreasFencesOnTheMap() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.POLICE);
        Activity ledger = WjJobs.tap(home, "限行区");
        // The 限行区 shortcut opens the newer ledger, which shows a single day.
        assertEquals(NewIllegalLedgerActivity.class, ledger.getClass());
        String shown = AppHost.visibleText(ledger);
        // Today's entry only: yesterday's (天府大道限速区) lies out of the day shown.
        assertTrue(shown, shown.contains("川A8P213") && shown.contains("二环高架禁行区") && !shown.contains("天府大道限速区"));

        // rvList2 is the ledger's entry list; its first row is today's entry in the no-entry zone.
        Activity detail = WjJobs.tap(ledger, WjJobs.list(ledger.findViewById(R.id.rvList2)).getChildAt(0));
        assertEquals(WjRestrictedAreaAlarmDetailActivity.class, detail.getClass());
        assertTrue(AppHost.visibleText(detail), AppHost.visibleText(detail).contains("二环高架禁行区"));
        // The detail draws the fence as one polygon and the car's track inside it as at least one
        // polyline.
        assertEquals(1, WjJobs.polygons(((TextureMapView) detail.findViewById(R.id.mapView)).getMap()).size());
        assertFalse(WjJobs.lines(((TextureMapView) detail.findViewById(R.id.mapView)).getMap()).isEmpty());
        // Finishing the detail and following brings the ledger back to the front, so 地图 is tapped
        // on the ledger and not on a closing screen.
        detail.finish();
        AppHost.follow(detail);

        Activity map = WjJobs.tap(ledger, "地图");
        assertEquals(NewWjRestrictedAreaActivity.class, map.getClass());
        // The no-entry zones show first: 成都市's one (绵阳市's is not drawn); then the speed zones join them.
        assertEquals(1, WjJobs.polygons(((TextureMapView) map.findViewById(R.id.mapView)).getMap()).size());
        // Switching on 限速区 adds the speed zone to the drawn no-entry zone, so the polygon count
        // goes from 1 to 2.
        WjJobs.tap(map, "限速区");
        assertEquals(2, WjJobs.polygons(((TextureMapView) map.findViewById(R.id.mapView)).getMap()).size());

        // Finding a fence by name: the search hands its id back and the map shows that fence's panel.
        map.findViewById(R.id.iv_search).performClick();
        // peek leaves the started intent in place, and this request intent is the one the search
        // result must answer.
        Intent request = shadowOf(map).peekNextStartedActivityForResult().intent;
        Activity search = AppHost.follow(map);
        // The search screen's field is the first EditText met in a depth-first walk of its views.
        firstEditText(search.getWindow().getDecorView()).setText("天府");
        // Lets the typed text settle for a short while before 搜索 is tapped.
        AppHost.settle(300);
        WjJobs.tap(search, "搜索");
        WjJobs.tap(search, "查看");
        // 查看 sets the chosen fence as the result and finishes the search screen.
        assertTrue(search.isFinishing());
        // Hands the search's result code and intent to the map, which then opens that fence's
        // panel.
        shadowOf(map).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.follow(map);
        assertTrue(AppHost.visibleText(map), AppHost.visibleText(map).contains("天府大道限速区"));
    }

    @Test
    public void aLedgerWithNoEntriesIsNotExported() throws Exception {
        Activity ledger = WjJobs.tap(WjJobs.logIn(WjJobs.POLICE), "限行区");
        ((EditText) ledger.findViewById(R.id.et_search)).setText("川A0000");
        // Searching for a plate with no entries empties the ledger before the export is tried.
        WjJobs.tap(ledger, ledger.findViewById(R.id.tv_search));
        assertFalse(AppHost.visibleText(ledger), AppHost.visibleText(ledger).contains("川A8P213"));
        WjJobs.tap(ledger, ledger.findViewById(R.id.ivShareRoot));

        // With nothing to export, the ledger only shows this toast.
        assertEquals("没有可以导出的数据！", ShadowToast.getTextOfLatestToast());
        // No share or export screen was started.
        assertEquals(null, shadowOf(ledger).getNextStartedActivity());
    }

    @Test
    public void thePoliceSeeTheWeeksLedgerOfTheirAreaAndNoneInAnotherArea() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.POLICE);
        // Puts HomePage2 into the home container, so the restricted-area card and its 查看更多 exist
        // in the view tree.
        WjJobs.homePage(home);
        // restrictedAreaMore finds the HomeXXQList card and returns its subtitle root, which is
        // 查看更多.
        Activity ledger = WjJobs.tap(home, WjJobs.restrictedAreaMore(home.getWindow().getDecorView()));
        assertEquals(IllegalLedgerActivity.class, ledger.getClass());
        String shown = AppHost.visibleText(ledger);
        // The last seven days: today's no-entry and yesterday's speeding; ten days ago lies out of them.
        assertTrue(shown, shown.contains("违规数量：2辆") && shown.contains("1次禁行区违规，1次限速区违规"));
        // The street of the entry from ten days ago must be absent, since only the last seven days
        // are listed.
        assertTrue(shown, shown.contains("川A8P213") && shown.contains("天府大道北段") && !shown.contains("二环高架北段"));

        // tvArea opens the area picker for a result; the request is kept to answer it later.
        ledger.findViewById(R.id.tvArea).performClick();
        Intent request = shadowOf(ledger).peekNextStartedActivityForResult().intent;
        Activity areas = AppHost.follow(ledger);
        GridView grid = areas.findViewById(R.id.gridView);
        // Clicks the grid's second item (position 1) to pick another area, which sets the picker's
        // result.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(ledger).receiveResult(request, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        AppHost.follow(ledger);
        shown = AppHost.visibleText(ledger);
        // The other area has no entries, so the count is 0 and the plate is gone.
        assertTrue(shown, shown.contains("绵阳市") && shown.contains("违规数量：0辆") && !shown.contains("川A8P213"));
    }

    /**
     * Depth-first search in child order that returns the first EditText, or null when the tree
     * holds none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDriverPicksDaysAndSeesHisEntriesOfThem() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        WjJobs.homePage(home);
        Activity ledger = WjJobs.tap(home, WjJobs.restrictedAreaMore(home.getWindow().getDecorView()));
        assertEquals(DriverIllegalLedgerActivity.class, ledger.getClass());
        // tvTime opens a dialog with a start and an end date picker.
        WjJobs.tap(ledger, ledger.findViewById(R.id.tvTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so LocalDate's month is lowered by one; a date in March
        // (3) is passed as 2.
        LocalDate from = LocalDate.now().minusDays(2);
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        LocalDate to = LocalDate.now();
        ((DatePicker) picker.findViewById(R.id.datepicker2)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        // ok applies the picked range: two days ago through today takes in yesterday's entry and
        // leaves out the one from ten days ago.
        WjJobs.tap(ledger, picker.findViewById(R.id.ok));

        String shown = AppHost.visibleText(ledger);
        // Yesterday's speeding in 天府大道限速区; the entry of ten days ago is out of the days picked.
        assertTrue(shown, shown.contains("违规数量：1辆") && shown.contains("天府大道北段") && shown.contains("刘师傅"));
        // The street of the entry from ten days ago must not be shown for these days.
        assertFalse(shown, shown.contains("二环高架北段"));
    }
}
