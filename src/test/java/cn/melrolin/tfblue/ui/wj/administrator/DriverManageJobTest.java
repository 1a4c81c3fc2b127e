/*
 * Checks a transport company's driver list opened from its home card. Name search runs in a
 * separate screen started for a result, and `TransportHost.giveBack` delivers that result to the
 * list, which then filters. A driver's plate opens the Flutter ticket page with the plate as
 * argument. The second test removes one driver's car list in the store, then checks that this
 * driver's row shows no plate left over from another row.
 */
package cn.melrolin.tfblue.ui.wj.administrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.idlefish.flutterboost.FlutterBoost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.wj.TransportHost;

/** H12: a transport company lists its drivers, finds one and opens the tickets of a driver's car. */
@RunWith(RobolectricTestRunner.class)
public class DriverManageJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theCompanysDriversAreListedAndFoundByName() throws Exception {
        Activity drivers = TransportHost.openCard("13800000003", "司机管理");
        String shown = AppHost.visibleText(drivers);
        // The count covers only this company's drivers; a driver of another company must not show.
        assertTrue(shown, shown.contains("共3人") && shown.contains("刘师傅") && !shown.contains("黄师傅"));

        // The top-right button starts the search screen for a result.
        drivers.findViewById(R.id.rightFTRoot).performClick();
        Activity search = AppHost.follow(drivers);
        ((EditText) search.findViewById(R.id.etContent)).setText("张");
        AppHost.tapText(search, "搜索");
        // Finds the caller's started-for-result request for the search screen and gives it the
        // search screen's result code and intent.
        TransportHost.giveBack(drivers, search);
        shown = AppHost.visibleText(drivers);
        assertTrue(shown, shown.contains("共1人") && shown.contains("张师傅"));
        assertFalse(shown, shown.contains("刘师傅"));

        // Tapping a plate opens the Flutter ticket page rather than a native screen.
        AppHost.tapText(drivers, "川A5M906");
        assertEquals("ticketPage", FlutterBoost.instance().getLastOpened().pageName());
        assertTrue(String.valueOf(FlutterBoost.instance().getLastOpened().arguments()).contains("川A5M906"));
    }

    @Test
    public void aDriverWithoutCarsShowsNoPlateOfTheRowBefore() throws Exception {
        // The server sends no car list for a driver without cars.
        AppHost.server().getStore().find("company_drivers", "name", "周师傅").remove("car_list");
        Activity drivers = TransportHost.openCard("13800000003", "司机管理");
        // Before the search, another driver's row shows this plate.
        assertTrue(AppHost.visibleText(drivers), AppHost.visibleText(drivers).contains("川A3K721"));

        drivers.findViewById(R.id.rightFTRoot).performClick();
        Activity search = AppHost.follow(drivers);
        ((EditText) search.findViewById(R.id.etContent)).setText("周");
        AppHost.tapText(search, "搜索");
        TransportHost.giveBack(drivers, search);
        String shown = AppHost.visibleText(drivers);
        assertTrue(shown, shown.contains("周师傅"));
        // Once the list holds only the driver without cars, that plate must be gone from the
        // screen.
        assertFalse(shown, shown.contains("川A3K721"));
    }
}
