/*
 * Opens the leader dashboard from the launcher and compares its figures with counts taken from the
 * server store or fixed by the seeded data. It adds a check record to switch the quality-check
 * total to this week. It then follows each card into its list: AQI ranking, over-limit sites, and
 * the violation ranking with its accident, detail, company and illegal-act screens. Each child
 * screen is finished and AppHost.follow returns to its parent before the next card is tapped.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;
import cn.melrolin.tfblue.ui.urban.leader.UrbanAQIActivity;
import tfblue.server.Store;

/** D2: the leader dashboard (code 1) and the lists its cards open, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LeaderWatchJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /**
     * Counts the records of a store list whose area_id equals area; for example, three records
     * with area 26 and one with area 5 give 3 for area 26. A record without area_id makes getAsInt
     * fail on a null element.
     */
    private static int inArea(Store store, String list, int area) {
        int n = 0;
        for (JsonElement e : store.list(list)) {
            n += e.getAsJsonObject().get("area_id").getAsInt() == area ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theDashboardCountsTheAreasRecordsAndItsCardsOpenTheirLists() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Store store = AppHost.server().getStore();
        Activity leader = AppHost.tapText(home, "领导看板");
        assertEquals(LeaderWatchActivity.class, leader.getClass());
        // Site and company totals are computed from the store rather than hard-coded, so adding
        // seed records does not break them.
        assertEquals(String.valueOf(inArea(store, "sites", 26)), Screens.text(leader, R.id.tvConstructionSite));
        assertEquals(String.valueOf(inArea(store, "companies", 26)), Screens.text(leader, R.id.tvEnterprise));
        // Today's dust alarms of 成都市: 华阳 and 东大街 (not yet dealt); two illegal acts and one accident with two injured.
        assertEquals("2", Screens.text(leader, R.id.tvTodayAlarm));
        assertEquals("2(起)", Screens.text(leader, R.id.tvIllegal));
        assertEquals("2(人)", Screens.text(leader, R.id.tvInjuryDeath));
        // Three quality checks are counted for today before the new record is added.
        assertEquals("3", Screens.text(leader, R.id.tvQCTotal));
        // AQI and PM10 are the means of the area's four stations, as the AQI ranking counts 成都市.
        assertEquals("AQI：95", Screens.text(leader, R.id.tvGoodDay));
        assertTrue(Screens.text(leader, R.id.tvPmAqi), Screens.text(leader, R.id.tvPmAqi).endsWith("PM10：130"));

        // This week's checks replace today's.
        JsonObject check = new JsonObject();
        check.addProperty("area_id", 26);
        check.addProperty("instance_id", 303);
        check.addProperty("result", "ok");
        check.addProperty("time", Store.now());
        // The record is written straight into the store after the dashboard has loaded, so 4 can
        // only appear if tapping 本周 reads the store again.
        store.add("urban_checks", check);
        AppHost.tapText(leader, "本周");
        assertEquals("4", Screens.text(leader, R.id.tvQCTotal));

        Activity aqi = AppHost.tapText(leader, "AQI排名");
        assertEquals(UrbanAQIActivity.class, aqi.getClass());
        // The AQI screen is finished so that follow can return to the dashboard for the next card.
        aqi.finish();

        Activity sites = AppHost.tapText(AppHost.follow(leader), "超标工地");
        assertTrue(AppHost.visibleText(sites), AppHost.visibleText(sites).contains("锦江区东大街工地"));
        sites.finish();

        Activity rank = AppHost.tapText(AppHost.follow(leader), "违法排名");
        String ranks = AppHost.visibleText(rank);
        assertTrue(ranks, ranks.contains("成都市") && ranks.contains("绵阳市"));
        // A user of 成都 has no exit row: 交通事故 and 查看详情 send area 0, which is the user's own area.
        Activity accidents = AppHost.tapText(rank, "交通事故");
        // The accident list for the user's own area holds exactly one record.
        assertTrue(AppHost.visibleText(accidents), AppHost.visibleText(accidents).contains("共1条"));
        accidents.finish();
        Activity detail = AppHost.tapText(AppHost.follow(rank), "查看详情");
        String detailText = AppHost.visibleText(detail);
        // The detail must name the seeded company and must not show a 0.0% total rate, so it
        // reflects that company's actual acts.
        assertTrue(detailText, detailText.contains("锦城渣土运输有限公司") && !detailText.contains("总违法率：0.0%"));
        detail.finish();
        rank = AppHost.follow(rank);
        // The first ranking row opens that area's companies, and the first company opens its
        // illegal acts, which must include a red-light violation.
        Screens.list(rank).getChildAt(0).performClick();
        Activity companies = AppHost.follow(rank);
        assertTrue(AppHost.visibleText(companies), AppHost.visibleText(companies).contains("成都顺达运输有限公司"));
        Screens.list(companies).getChildAt(0).performClick();
        Activity acts = AppHost.follow(companies);
        String illegal = AppHost.visibleText(acts);
        assertTrue(illegal, illegal.contains("川A3K721") && illegal.contains("闯红灯"));
    }
}
