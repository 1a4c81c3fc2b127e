/*
 * Drives the traffic-police user through the transport audit screens with TransportHost and
 * AppHost, then checks both the server's store and what the screens show. The first test rejects
 * plan 3 with a reason, checks the fields written to the store, and checks the rejected status on
 * the detail and then the list after each screen's result is handed back. It then opens the
 * temporary-route audit. The second test submits a rejection with no reason and checks that the
 * store is left unchanged.
 */
package cn.melrolin.tfblue.ui.wj.traffic_police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.wj.TransportHost;

/** H9: the traffic police audit a transport application, from the 运输审核 card. */
@RunWith(RobolectricTestRunner.class)
public class TransAuditJobTest {

    /**
     * JUnit runs this after each test, even when an assertion failed, so AppHost is closed between
     * tests.
     */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void aRejectedPlanKeepsTheReasonAndTheListShowsIt() throws Exception {
        Activity list = TransportHost.openCard("13800000007", "运输审核");
        // The visible text is the assertion message, so a failure prints the whole screen.
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("共3个申报"));

        Activity detail = TransportHost.tapRow(list, "青白江砂石场");
        assertTrue(AppHost.visibleText(detail).contains("川A3K721"));
        Activity deal = AppHost.tapText(detail, "立即审核");
        AppHost.tapText(deal, "不通过");
        ((EditText) deal.findViewById(R.id.reason)).setText("途经学校路段，请调整线路");
        AppHost.tapText(deal, "提交");

        // Plan 3 is the row just rejected: status 3, the typed reason as advice, and the auditor's
        // name.
        JsonObject plan = AppHost.server().getStore().find("transport_plans", "id", 3);
        assertEquals(3, plan.get("audit_status").getAsInt());
        assertEquals("途经学校路段，请调整线路", plan.get("advice").getAsString());
        assertEquals("李警官", plan.get("audit_name").getAsString());
        // The status text is checked on detail, then on list, each after giveBack from the screen
        // above it. Detail is finished by hand before its own giveBack.
        TransportHost.giveBack(detail, deal);
        assertTrue(AppHost.visibleText(detail).contains("审核不通过"));
        detail.finish();
        TransportHost.giveBack(list, detail);
        assertTrue(AppHost.visibleText(list).contains("审核不通过"));

        TransportHost.pass(AppHost.tapText(list, "临时处置审核"), 200);
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("共1个临时线路"));
        Activity temporary = TransportHost.tapRow(list, "锦城渣土运输有限公司");
        assertTrue(AppHost.visibleText(temporary), AppHost.visibleText(temporary).contains("东大街-成渝立交"));
    }

    @Test
    public void aRejectionWithoutAReasonIsRefused() throws Exception {
        Activity list = TransportHost.openCard("13800000007", "运输审核");
        Activity detail = TransportHost.tapRow(list, "成都顺达运输有限公司");
        Activity deal = AppHost.tapText(detail, "立即审核");
        AppHost.tapText(deal, "不通过");
        AppHost.tapText(deal, "提交");

        // A rejection with no reason only shows this toast, and plan 1 keeps audit_status 2.
        assertEquals("请输入审核意见", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppHost.server().getStore().find("transport_plans", "id", 1).get("audit_status").getAsInt());
    }
}
