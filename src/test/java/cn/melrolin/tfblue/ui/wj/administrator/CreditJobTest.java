/*
 * Checks the credit screen of a transport company for the current month, opened through its
 * ARouter path with the month given as "yyyy-MM". The first test sums this month's deductions for
 * company 1 from the store. It expects the screen to show 100 as the total, 100 minus that sum as
 * the score and the sum as the deduction. It then opens one deduction's events and the ranking.
 * The second test seeds extra companies, scrolls the ranking to its end and reads the adapter's
 * rows to show that the next page is added once and that no title repeats.
 */
package cn.melrolin.tfblue.ui.wj.administrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellatra.commonlib.bean.wj.CreditRankingBean;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.wj.TransportHost;

/** H11: a transport company's credit points of the month, a deduction's events, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theMonthsScoreComesFromTheDeductionsWithTheirEventsAndTheRanking() throws Exception {
        // The credit card (HomeXinYongChart, AuthHomeXYF) is a part of HomeRootView, which only the home page
        // /tfblue_home/HomePage2 shows, and no tab opens that page: the test does what the card's link does.
        Activity home = AppHost.logIn("13800000003", "Wz!8r4Tn");
        // `LocalDate.toString` gives ISO "yyyy-MM-dd", so its first seven characters are the year
        // and month that the screen takes as "adate".
        ARouter.getInstance().build("/tfblue_home_mvc/CreditPointsActivity").withSerializable("adate", LocalDate.now().toString().substring(0, 7)).navigation();
        Activity points = TransportHost.pass(AppHost.follow(home), 200);
        int deducted = 0;
        for (JsonElement e : AppHost.server().getStore().list("score_deductions")) {
            JsonObject deduction = e.getAsJsonObject();
            // Only deductions of company 1 with a time in this month count; for example,
            // deductions of 3 and 2 give 5, and the screen must show 95 and 5.
            if (deduction.get("company_id").getAsInt() == 1 && deduction.get("time").getAsString().startsWith(LocalDate.now().toString().substring(0, 7))) {
                deducted += deduction.get("deduct").getAsInt();
            }
        }
        assertEquals("总分：100分", ((TextView) points.findViewById(R.id.tvAllScore)).getText().toString());
        assertEquals(String.valueOf(100 - deducted), ((TextView) points.findViewById(R.id.tvScore)).getText().toString());
        assertEquals(String.valueOf(deducted), ((TextView) points.findViewById(R.id.tvMinusScore)).getText().toString());

        // `tapRow` scrolls the list until the deduction row shows, then taps it.
        Activity events = TransportHost.tapRow(points, "交通事故");
        String shown = AppHost.visibleText(events);
        assertTrue(shown, shown.contains("川A3K721") && shown.contains("追尾事故，无人员伤亡"));
        assertTrue(shown, shown.contains("自有车辆 1") && shown.contains("挂靠车辆 0"));
        events.finish();

        // The events screen has been finished, so following from it brings the points screen back
        // before the ranking is tapped.
        Activity ranking = AppHost.tapText(AppHost.follow(points), "排名：");
        shown = AppHost.visibleText(ranking);
        assertTrue(shown, shown.contains("成都顺达运输有限公司") && shown.contains("锦城渣土运输有限公司"));
    }

    @Test
    public void scrollingToTheEndOfTheRankingLoadsTheNextPageOnce() throws Exception {
        // 22 companies besides the user's own: the first page shows it and 20 others, the next page the last 2.
        for (int i = 1; i <= 21; i++) {
            AppHost.server().getStore().add("companies", JsonParser.parseString("{\"name\": \"第" + i + "运输公司\", \"area_id\": 26}").getAsJsonObject());
        }
        Activity home = AppHost.logIn("13800000003", "Wz!8r4Tn");
        ARouter.getInstance().build("/tfblue_home_mvc/CreditPointsActivity").withSerializable("adate", LocalDate.now().toString().substring(0, 7)).navigation();
        Activity ranking = AppHost.tapText(TransportHost.pass(AppHost.follow(home), 200), "排名：");
        // Takes the first RecyclerView found in the ranking's window.
        RecyclerView list = AppHost.findView(ranking.getWindow().getDecorView(), RecyclerView.class);
        // The jump places the list near its end, and the smooth scroll to the last row then
        // reaches the end as a user's scroll would; the 1000 ms lets the next page arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        TransportHost.pass(ranking, 200);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        TransportHost.pass(ranking, 1000);

        // The adapter's own data list, unchecked-cast to the ranking's row type, holds every row
        // loaded so far, shown or not.
        List<CreditRankingBean.Self> rows = ((RecycleBaseAdapter<CreditRankingBean.Self>) list.getAdapter()).datas;
        HashSet<String> titles = new HashSet<>();
        for (CreditRankingBean.Self row : rows) {
            // `HashSet.add` returns false for a title already seen, so a page appended twice fails
            // here and names the title.
            assertTrue(row.getTitle() + " twice", titles.add(row.getTitle()));
        }
        // The first page and the second page together, with no duplicates.
        assertEquals(23, rows.size());
    }
}
