/*
 * Seeds two data reports into the server store and works out what the 数据报送 screen should show for
 * area 26 by summing that area's stored reports in the shown month. It then opens the screen,
 * forces a refresh for the shown area and month, and compares the fields. Last, it switches to 绵阳市
 * and checks the seeded area 27 figures. report builds a record with the people count under
 * sggdgl.cdzfry and the washed area under cxcc.cxmj.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;
import tfblue.server.Store;

/** D3: the data report counts (code 2) of an area's month, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DataSubmitJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /**
     * Every report is stamped at 10:00:00 on the given day.
     */
    private static JsonObject report(int area, String day, int people, double washed) {
        JsonObject sites = new JsonObject();
        sites.addProperty("cdzfry", people);
        JsonObject dust = new JsonObject();
        dust.addProperty("cxmj", washed);
        JsonObject report = new JsonObject();
        report.addProperty("area_id", area);
        report.addProperty("time", day + " 10:00:00");
        report.add("sggdgl", sites);
        report.add("cxcc", dust);
        return report;
    }

    @Test
    public void theCountsAreTheSumsOfTheAreasReportsOfTheMonthShown() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Store store = AppHost.server().getStore();
        // The screen shows last month until the 27th, then this month.
        LocalDate month = LocalDate.now().getDayOfMonth() < 27 ? LocalDate.now().minusMonths(1).withDayOfMonth(1) : LocalDate.now().withDayOfMonth(1);
        // plusDays(9) from the first puts both reports on the month's tenth day. One is for area
        // 26 and one for area 27.
        store.add("data_reports", report(26, month.plusDays(9).toString(), 5, 20000));
        store.add("data_reports", report(27, month.plusDays(9).toString(), 7, 100));
        int people = 0;
        double washed = 0;
        // The expected totals count every area 26 report of that month, not only the one seeded
        // here.
        for (JsonElement e : store.list("data_reports")) {
            JsonObject r = e.getAsJsonObject();
            // A report's month matches when its time starts with the first seven characters of the
            // ISO date, the year and month.
            if (r.get("area_id").getAsInt() == 26 && r.get("time").getAsString().startsWith(month.toString().substring(0, 7))) {
                people += r.getAsJsonObject("sggdgl").get("cdzfry").getAsInt();
                washed += r.getAsJsonObject("cxcc").get("cxmj").getAsDouble();
            }
        }

        Activity counts = AppHost.tapText(home, "数据报送");
        // The screen's first two answers race: the area cached at login asks before the month is set (no range, all
        // months). The user pulls the screen down, which asks for the area and month shown.
        SwipeRefreshLayout pull = counts.findViewById(R.id.refreshView);
        // Calls the refresh listener held in SwipeRefreshLayout's mListener field directly, as a
        // pull-down would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        AppHost.follow(counts);
        assertEquals(String.valueOf(people), Screens.text(counts, R.id.tvSiteManage1));
        assertEquals("冲洗面积(万平方米)", Screens.text(counts, R.id.tvDedust5Key));
        // The washed area is shown in units of ten thousand square metres as a float. If the
        // seeded 20000 were the only report, the field would read 2.0.
        assertEquals(String.valueOf((float) (washed / 10000)), Screens.text(counts, R.id.tvDedust5));

        AppHost.tapText(counts, "绵阳市");
        // The 7 is the people count seeded for area 27, so 绵阳市 is expected to select that area.
        assertEquals("7", Screens.text(counts, R.id.tvSiteManage1));
        // Here the unit drops back to plain square metres.
        assertEquals("冲洗面积(平方米)", Screens.text(counts, R.id.tvDedust5Key));
    }
}
