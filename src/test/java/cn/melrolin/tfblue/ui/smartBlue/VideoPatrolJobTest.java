/*
 * Runs the live video patrol under Robolectric. startPatrol logs in, goes through the hub's patrol
 * entry and the option dialog, and opens a place's live patrol. lastPatrol reads the newest
 * "video_checks" record, which is the one that start created. checkAllAndHangUp checks every item
 * and ends the patrol. The tests check the stream address and status before and after a site
 * patrol, that a road patrol offers only the road's items, and that hanging up early warns and
 * records the patrol as failed.
 */
package cn.melrolin.tfblue.ui.smartBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.homepage.FlowSteps;

/** The live video patrol (F1): a site picked from the patrol entry, streamed while its items are checked, then ended. */
@RunWith(RobolectricTestRunner.class)
public class VideoPatrolJobTest {

    @After
    public void close() {
        // Runs after every test; each startPatrol logs in again on the new host.
        AppHost.close();
    }

    /** From the inspection hub's patrol entry (我要巡检) through the options (巡检工地, 巡检道路) to the place's live patrol. */
    static Activity startPatrol(String option, String site) throws Exception {
        Activity hub = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "我要巡检");
        // The second tab shows the option dialog; the option picked there opens the list of places
        // of that kind.
        hub.findViewById(R.id.textViewTab2).performClick();
        AppHost.settle(1000);
        FlowSteps.tapInDialog(option);
        Activity list = AppHost.follow(hub);
        assertEquals(VideoPatrolListActivity.class, list.getClass());
        Activity patrol = AppHost.tapText(list, site);
        assertEquals(VideoPatrolNewActivity.class, patrol.getClass());
        FlowSteps.waitSeconds(1); // the link opens half a second after the start
        return patrol;
    }

    /**
     * The newest record in "video_checks" is taken as the one the latest start created.
     */
    static JsonObject lastPatrol() throws Exception {
        JsonArray checks = AppHost.server().getStore().list("video_checks");
        return checks.get(checks.size() - 1).getAsJsonObject();
    }

    /** Each check item is checked in turn, then the patrol is hung up. */
    static void checkAllAndHangUp(Activity patrol) {
        GridView items = patrol.findViewById(R.id.gvPatrol);
        // Each item is selected, then tvFinish marks it checked; after the last one the screen
        // shows the completion text.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            items.performItemClick(null, i, i);
            patrol.findViewById(R.id.tvFinish).performClick();
        }
        assertTrue(AppHost.visibleText(patrol).contains("恭喜你，已经全部检查完啦"));
        // Hanging up asks for confirmation, and 终止 ends the patrol.
        patrol.findViewById(R.id.tvHangUp2).performClick();
        FlowSteps.tapInDialog("终止");
        AppHost.follow(patrol);
    }

    @Test
    public void aSitePatrolIsStreamedToItsAddressAndEndsPatrolledWhenHungUp() throws Exception {
        Activity patrol = startPatrol("巡检工地", "天府新区华阳工地");
        JsonObject check = lastPatrol();
        assertEquals("天府新区华阳工地", check.get("name").getAsString());
        // While streaming, the status is 0; hanging up sets it to 1.
        assertEquals(0, check.get("status").getAsInt());
        // The stream is the rtmp host plus "/" plus the record id; for id "7" it is host + "/7".
        assertEquals(AppHost.server().hostUrl("rtmp") + "/" + check.get("id").getAsString(), check.get("stream").getAsString());

        assertEquals(3, ((GridView) patrol.findViewById(R.id.gvPatrol)).getAdapter().getCount());
        String shown = AppHost.visibleText(patrol);
        // A site shows site items only, and no road item such as 路面保洁.
        assertTrue(shown, shown.contains("围挡设置") && shown.contains("车辆冲洗") && !shown.contains("路面保洁"));
        checkAllAndHangUp(patrol);

        assertTrue(patrol.isFinishing());
        assertEquals(1, check.get("status").getAsInt());
        // A fully checked patrol stays unscored (-1) until it is marked; the stream address
        // becomes its recording.
        assertEquals(-1, check.get("is_ok").getAsInt());
        assertEquals(check.get("stream"), check.getAsJsonArray("video_file").get(0));
    }

    @Test
    public void aRoadPatrolChecksTheRoadsOwnItems() throws Exception {
        Activity patrol = startPatrol("巡检道路", "东三环路");
        assertEquals("东三环路", lastPatrol().get("name").getAsString());
        assertEquals(2, ((GridView) patrol.findViewById(R.id.gvPatrol)).getAdapter().getCount());
        String shown = AppHost.visibleText(patrol);
        assertTrue(shown, shown.contains("路面保洁") && shown.contains("洒水降尘") && !shown.contains("围挡设置"));
        checkAllAndHangUp(patrol); // its two items complete it
    }

    @Test
    public void hangingUpBeforeEveryItemIsCheckedWarnsAndRecordsTheUnfinishedPatrol() throws Exception {
        Activity patrol = startPatrol("巡检工地", "锦江区东大街工地");
        GridView items = patrol.findViewById(R.id.gvPatrol);
        // Only item 0 is checked before hanging up, so the warning dialog appears.
        items.performItemClick(null, 0, 0);
        patrol.findViewById(R.id.tvFinish).performClick();
        patrol.findViewById(R.id.tvHangUp2).performClick();
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("您本次巡检的项目还未检查完"));
        FlowSteps.tapInDialog("终止");
        AppHost.follow(patrol);

        JsonObject check = lastPatrol();
        assertEquals("锦江区东大街工地", check.get("name").getAsString());
        // Ending early scores the patrol 0 at once, yet it is still recorded as ended (status 1).
        assertEquals(0, check.get("is_ok").getAsInt());
        assertEquals(1, check.get("status").getAsInt());
    }
}
