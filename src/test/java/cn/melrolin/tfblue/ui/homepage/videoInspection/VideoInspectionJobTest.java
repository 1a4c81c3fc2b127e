/*
 * Opens the video inspection hub from the launcher, reads its patrolled list, switches to the
 * rectification tab, and opens one order in FlowDetailActivity. Both lists are read only after a
 * one-second wait.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity;
import cn.melrolin.tfblue.ui.homepage.FlowSteps;

/** The video inspection hub (E5): its patrolled list and its rectification orders, one opened. */
@RunWith(RobolectricTestRunner.class)
public class VideoInspectionJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theHubListsPatrolledSitesAndItsRectificationOrdersOneOfWhichOpens() throws Exception {
        Activity hub = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "我要巡检");
        assertEquals(VideoInspectionPageActivity.class, hub.getClass());
        // The list fills some time after the screen opens, so the text is read only after the
        // one-second wait.
        FlowSteps.waitSeconds(1);
        String shown = AppHost.visibleText(hub);
        assertTrue(shown, shown.contains("锦江区东大街工地"));

        // The third tab lists rectification orders, each marked 待整改.
        hub.findViewById(R.id.radioButtonTab3).performClick();
        FlowSteps.waitSeconds(1);
        shown = AppHost.visibleText(hub);
        assertTrue(shown, shown.contains("待整改") && shown.contains("锦江区东大街工地"));
        Activity detail = AppHost.tapText(hub, "锦江区东大街工地");
        assertEquals(FlowDetailActivity.class, detail.getClass());
        // The opened order offers this user something to handle.
        assertTrue(AppHost.visibleText(detail), AppHost.visibleText(detail).contains("你有事项需要处理"));
    }
}
