/*
 * Walks the gray and black list screens on Robolectric through TransportHost and AppHost, checking
 * what each list and car detail screen shows. The first test goes from the gray list through a
 * car's detail to the driver picker. It then reads the server store to confirm the verification
 * record changed, and comes back to the list to see the new state. The second test opens the black
 * list with another account and checks that an already verified car offers no verify button.
 * AppHost.close runs after every test.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.wj.TransportHost;

/** H14: the gray and black lists by type, and a transport company's verification of a flagged car. */
@RunWith(RobolectricTestRunner.class)
public class GrayBlackListJobTest {

    @After
    public void close() {
        // JUnit calls this after each test, including a failing one, so each test begins by
        // logging in again through TransportHost.openCard.
        AppHost.close();
    }

    @Test
    public void theCompanyVerifiesAFlaggedCarWithItsDriver() throws Exception {
        Activity list = TransportHost.openCard("13800000003", "灰名单");
        String shown = AppHost.visibleText(list);
        // The gray list for this account shows one plate and not the plate that appears on the
        // black list in the other test; the whole screen text is the assertion message, so a
        // failure shows what was visible.
        assertTrue(shown, shown.contains("灰名单") && shown.contains("川A5M906") && !shown.contains("川A8P213"));

        AppHost.tapText(list, "待核实");
        // Tapping the 待核实 filter narrows the list to the two cars still waiting.
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("共2辆"));
        Activity detail = TransportHost.tapRow(list, "川A3K721");
        assertTrue(AppHost.visibleText(detail).contains("待核实"));
        Activity drivers = AppHost.tapText(detail, "核实");
        shown = AppHost.visibleText(drivers);
        assertTrue(shown, shown.contains("刘师傅") && shown.contains("周师傅") && !shown.contains("黄师傅"));
        AppHost.tapText(drivers, "刘师傅");
        // The toast and the stored record are checked only after giveBack has been called with
        // both the detail and the picker screens.
        TransportHost.giveBack(detail, drivers);

        assertEquals("核实成功", ShadowToast.getTextOfLatestToast());
        // Record 1 of blacklist_verifies must now carry status 2 and driver_id 1, the driver
        // tapped on the picker.
        JsonObject verify = AppHost.server().getStore().find("blacklist_verifies", "id", 1);
        assertEquals(2, verify.get("status").getAsInt());
        assertEquals(1, verify.get("driver_id").getAsInt());
        // A successful verification finishes the detail screen, and follow then moves on from it
        // before the list is read again.
        assertTrue(detail.isFinishing());
        AppHost.follow(detail);
        // The list shows 已核实 only after TransportHost.pass runs on it with 100.
        TransportHost.pass(list, 100);
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("已核实"));
    }

    @Test
    public void theBlackListShowsEveryCompanyAndOnlyACompanyVerifies() throws Exception {
        Activity list = TransportHost.openCard("13800000007", "黑名单");
        String shown = AppHost.visibleText(list);
        assertTrue(shown, shown.contains("黑名单") && shown.contains("川A8P213") && shown.contains("锦城渣土运输有限公司"));

        AppHost.tapText(list, "待核实");
        Activity detail = TransportHost.tapRow(list, "川A5M906");
        assertTrue(AppHost.visibleText(detail).contains("已核实"));
        // An already verified car's detail keeps tvVerify hidden, so this account cannot verify it
        // again.
        assertFalse(detail.findViewById(R.id.tvVerify).isShown());
    }
}
