package cn.melrolin.tfblue.ui.urban.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.homepage.FlowSteps;

/** Sites in patrol and patrolled (F3): the live patrols of each area, today's patrolled ones of the area chosen. */
@RunWith(RobolectricTestRunner.class)
public class BlueSisterJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /** The screen of sites in patrol, from the 更多 of the home's patrol card. */
    public static Activity openChecking() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        home.findViewById(R.id.blueCheckingMore).performClick();
        Activity checking = AppHost.follow(home);
        FlowSteps.waitSeconds(1);
        return checking;
    }

    @Test
    public void livePatrolsAreListedByAreaAndPatrolledOnesByTheAreaChosen() throws Exception {
        Activity checking = openChecking();
        String shown = AppHost.visibleText(checking);
        assertTrue(shown, shown.contains("天府新区华阳工地") && shown.contains("王建国正在巡检...") && !shown.contains("涪城区万达工地"));
        AppHost.tapText(checking, "绵阳市");
        FlowSteps.waitSeconds(1);
        shown = AppHost.visibleText(checking);
        assertTrue(shown, shown.contains("共1条记录") && shown.contains("涪城区万达工地") && shown.contains("李督查正在巡检..."));

        Activity checked = AppHost.tapText(checking, "已巡检");
        assertEquals(BlueSisterCheckedActivity.class, checked.getClass());
        FlowSteps.waitSeconds(1);
        shown = AppHost.visibleText(checked);
        assertTrue(shown, shown.contains("锦江区东大街工地") && shown.contains("巡检人: 王建国"));

        checked.findViewById(R.id.rightRoot).performClick();
        Intent request = shadowOf(checked).peekNextStartedActivityForResult().intent;
        Activity areas = AppHost.follow(checked);
        FlowSteps.tapItem(areas.findViewById(R.id.gridView), "绵阳市");
        // Android hands the result over as the list comes back to the front; its pages hear the refresh it sends
        // only while in front (not while the picker still covers it).
        AppHost.follow(areas);
        shadowOf(checked).receiveResult(request, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        FlowSteps.waitSeconds(1);
        shown = AppHost.visibleText(checked);
        assertTrue(shown, shown.contains("绵阳市") && shown.contains("共0条记录") && !shown.contains("锦江区东大街工地"));
    }
}
