package cn.melrolin.tfblue.ui.wj.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import tfblue.server.Store;

/** H10: a transport company's settlement of the days it picks, and the operation settlement by site and car. */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theSettlementOfThePickedDaysIsWorkedOutFromTheTrips() throws Exception {
        Activity home = AppHost.logIn("13800000003", "Wz!8r4Tn");
        AppHost.tapTab(home, "结算");
        home.findViewById(R.id.tvTime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(2);
        LocalDate to = LocalDate.now();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ((DatePicker) dialog.findViewById(R.id.datepicker2)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        dialog.findViewById(R.id.ok).performClick();
        AppHost.settle(1000);

        // The company's trips of those days (12.5 m³ and 11 m³ of 建筑垃圾 at 12, 15 m³ of 渣土 at 10, 20 m³ of 砂石 at 8)
        // and its one deduction of a point (100 each).
        assertEquals("共计: 592元", ((TextView) home.findViewById(R.id.tvAll)).getText().toString());
        assertEquals("违规扣款: 100元", ((TextView) home.findViewById(R.id.tvIllegalCharge)).getText().toString());
        assertEquals("应付: 492元", ((TextView) home.findViewById(R.id.tvPayment)).getText().toString());
        assertTrue(AppHost.visibleText(home).contains("成都顺达运输有限公司"));

        // The operation settlement's range is the last seven days up to now (all the trips are younger): the company's
        // trips of that time, by site and by car.
        Set<String> sites = new HashSet<>();
        Set<String> cars = new HashSet<>();
        int trips = 0;
        double volume = 0;
        String now = LocalDateTime.now().format(Store.TIME);
        for (JsonElement e : AppHost.server().getStore().list("trips")) {
            JsonObject trip = e.getAsJsonObject();
            JsonObject car = AppHost.server().getStore().find("cars", "car_num", trip.get("car_num").getAsString());
            if (car != null && car.get("company_id").getAsInt() == 1 && trip.get("time").getAsString().compareTo(now) <= 0) {
                sites.add(trip.get("site").getAsString());
                cars.add(trip.get("car_num").getAsString());
                trips++;
                volume += trip.get("volumn").getAsDouble();
            }
        }
        AppHost.tapTab(home, "运营");
        assertEquals("共" + sites.size() + "个/" + trips + "趟/" + volume + "方", ((TextView) home.findViewById(R.id.tvMeta)).getText().toString());
        assertTrue(AppHost.visibleText(home).contains("青白江砂石场"));
        AppHost.tapText(home, "车辆");
        assertEquals("共" + cars.size() + "个/" + trips + "趟/" + volume + "方", ((TextView) home.findViewById(R.id.tvMeta)).getText().toString());
        assertTrue(AppHost.visibleText(home).contains("川A5M906"));
    }
}
