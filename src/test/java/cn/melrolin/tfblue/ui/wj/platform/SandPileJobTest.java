/*
 * Robolectric tests of the sand and stone directory opened from the 四沙码料库 card. The first test
 * checks the plan's name, the car totals and the project list. A name search then narrows both the
 * list and the totals, and tapping a project shows its cars. Leaving the directory and tapping
 * 砂石名录 opens the Flutter page, checked by the name FlutterBoost recorded. The second test empties
 * the store's sand plans and checks that the type selector still opens.
 */
package cn.melrolin.tfblue.ui.wj.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.wj.TransportHost;

/** H13: the sand/stone directory of a plan: its projects, one found by name and its cars; 砂石名录 opens the Flutter page. */
@RunWith(RobolectricTestRunner.class)
public class SandPileJobTest {

    @After
    public void close() {
        // Only closes the app; the store is not reloaded here.
        AppHost.close();
    }

    @Test
    public void aPlansProjectsAreListedFoundByNameAndShowTheirCars() throws Exception {
        Activity directory = TransportHost.openCard("13800000003", "四沙码料库");
        String shown = AppHost.visibleText(directory);
        assertEquals("都江堰白沙河一标段", ((TextView) directory.findViewById(R.id.typeText)).getText().toString());
        // The totals count the whole plan: 4 cars, 3 loaded, 2 online and 2 offline.
        assertEquals("共4辆，已装车载3辆，在线2辆，离线2辆", ((TextView) directory.findViewById(R.id.carTotal)).getText().toString());
        // Only the shown plan's projects are listed; a project of another plan is not.
        assertTrue(shown, shown.contains("白沙河砂石加工厂") && !shown.contains("玉堂镇砂石堆场"));

        ((EditText) directory.findViewById(R.id.etSearch)).setText("青城");
        AppHost.tapText(directory, "搜索");
        shown = AppHost.visibleText(directory);
        assertTrue(shown, shown.contains("青城山砂石料场") && !shown.contains("白沙河砂石加工厂"));
        // After the search the totals count only the found project's single car.
        assertEquals("共1辆，已装车载1辆，在线1辆，离线0辆", ((TextView) directory.findViewById(R.id.carTotal)).getText().toString());
        AppHost.tapText(directory, "青城山砂石料场");
        assertTrue(AppHost.visibleText(directory).contains("川AG5518"));

        // Finishing the directory and following returns to the screen the card was on, where 砂石名录
        // is shown.
        directory.finish();
        AppHost.tapText(AppHost.follow(directory), "砂石名录");
        assertEquals("sandStaoneOverPage", FlutterBoost.instance().getLastOpened().pageName());
    }

    @Test
    public void withNoPlanTheTypeSelectorStillOpens() throws Exception {
        // Removes every plan from the live store list before the directory opens.
        JsonArray plans = AppHost.server().getStore().list("sand_plans");
        while (plans.size() > 0) {
            plans.remove(0);
        }
        Activity directory = TransportHost.openCard("13800000003", "四沙码料库");
        // typeRoot opens the plan type selector as a popup window, checked through the
        // application's latest popup.
        directory.findViewById(R.id.typeRoot).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
