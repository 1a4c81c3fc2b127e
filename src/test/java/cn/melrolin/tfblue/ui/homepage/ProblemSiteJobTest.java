/*
 * Opens the key problem sites screen from the launcher and checks its three tab counts and lists.
 * It then opens one site's night work and compares its trip totals with counts it works out from
 * the store's night_trips. The expected day follows the same rule as the screen: today's date from
 * 20:00, otherwise yesterday's. A search is checked both with an empty plate and with a filled
 * plate.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;
import tfblue.server.Store;

/** D7: key problem sites (code 46): the three lists and a site's night work, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ProblemSiteJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theListsCountTheWeeksEventsAndASitesNightWorkIsSearchedByPlate() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Store store = AppHost.server().getStore();
        Activity sites = AppHost.tapText(home, "问题工地");
        // 东大街 has 7 alarms this week, 龙泉驿 3 failed patrols, 青白江 10 night trips.
        assertEquals("频繁告警 1", Screens.text(sites, R.id.rbBusyAlarm));
        assertEquals("巡检不合格 1", Screens.text(sites, R.id.rbPollFail));
        assertEquals("夜间作业 1", Screens.text(sites, R.id.rbNightWork));
        String shown = AppHost.visibleText(sites);
        assertTrue(shown, shown.contains("锦江区东大街工地") && shown.contains("告警7次"));

        // The tab is tapped by its full label text, count included.
        AppHost.tapText(sites, "夜间作业 1");
        shown = AppHost.visibleText(sites);
        assertTrue(shown, shown.contains("青白江砂石场") && shown.contains("车辆进出10次"));
        Activity night = AppHost.tapText(sites, "青白江砂石场");
        // The day shown: yesterday, or today from 20:00.
        LocalDateTime now = LocalDateTime.now();
        // For example, at 21:30 the day is today's date and at 09:15 it is the day before;
        // LocalDate.toString gives the yyyy-MM-dd form that the trip times start with.
        String day = (now.getHour() >= 20 ? now : now.minusDays(1)).toLocalDate().toString();
        int trips = 0;
        int plateTrips = 0;
        // Trips are counted by a prefix match on their time string, all trips into trips and only
        // the searched plate's into plateTrips.
        for (JsonElement e : store.list("night_trips")) {
            boolean onDay = e.getAsJsonObject().get("time").getAsString().startsWith(day);
            trips += onDay ? 1 : 0;
            plateTrips += onDay && "川A3K721".equals(e.getAsJsonObject().get("car_num").getAsString()) ? 1 : 0;
        }
        assertEquals("共" + trips + "次", Screens.text(night, R.id.tvCarTotal));

        AppHost.tapText(night, "搜索");
        // Searching with an empty box only toasts and leaves the total unchanged.
        assertEquals("请输入车牌号进行搜索", ShadowToast.getTextOfLatestToast());
        ((EditText) night.findViewById(R.id.etSearch)).setText("川A3K721");
        AppHost.tapText(night, "搜索");
        // After a plate search the total counts only that plate's trips on the same day.
        assertEquals("共" + plateTrips + "次", Screens.text(night, R.id.tvCarTotal));
    }
}
