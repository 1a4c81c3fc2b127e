/*
 * Exercises the week's to-do and done lists opened from the home's work card, with records seeded
 * in the test server's store. The first test adds a waiting flow, reads the home's pending count,
 * opens the to-do list and checks that the heading repeats that count and that each kind of row
 * opens its record. It then removes the flow so later tests see the store as before. The second
 * test dispatches an order to the user and handles it through the `deal` helper, refusing it and
 * then confirming it. It checks the order's steps in the store, then checks that the order has
 * left the to-do list and can be found in the done list.
 */
package cn.melrolin.tfblue.ui.wj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity;
import cn.melrolin.tfblue.ui.urban.Screens;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanReportJobTest;
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseFlowActivity;

/** The week's to-do and done lists (B3) from the home's work card: the dispatch orders and flows of the user. */
@RunWith(RobolectricTestRunner.class)
public class WeekJobTest {

    @After
    public void close() {
        // Runs after every test; each test starts over by logging in through AppHost.
        AppHost.close();
    }

    /**
     * Clicks the shown view with this id under the home's window, then returns the screen that
     * `AppHost.follow` reports as started from home.
     */
    private static Activity open(Activity home, int card) {
        AppHost.shownView(home.getWindow().getDecorView(), card).performClick();
        return AppHost.follow(home);
    }

    @Test
    public void theWorkCardListsWhatWaitsOnTheUserAndEachRowOpensItsRecord() throws Exception {
        // The store returns the added object, and its assigned "id" is later looked for in the
        // arguments of the Flutter page the row opens.
        JsonObject report = AppHost.server().getStore().add("flows", JsonParser.parseString("{\"business_id\": 105, \"area_id\": 26,"
                + " \"department_id\": 11, \"desc\": \"总府路人行道渣土堆放\", \"node_id\": 40, \"status\": 1, \"history\": []}").getAsJsonObject());
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        // The badge is read before the list opens, so the list's heading can be checked against
        // the same number.
        String count = ((TextView) AppHost.shownView(home.getWindow().getDecorView(), R.id.pendingCount)).getText().toString();

        Activity todo = open(home, R.id.pendingRoot);
        assertEquals(Home3WeekPendingActivity.class, todo.getClass());
        String shown = AppHost.visibleText(todo);
        // The plate row is not seeded by this test, so it must come from data the store already
        // holds.
        assertTrue(shown, shown.contains("本周待完成事项" + count + "件") && shown.contains("总府路人行道渣土堆放") && shown.contains("川A12345"));
        // A case opens in the case center's page (Flutter: the stand-in records it), an alarm in its flow's detail.
        AppHost.tapText(todo, "总府路人行道渣土堆放");
        assertEquals("caseCenterLedgerDetailPage", FlutterBoost.instance().getLastOpened().pageName());
        assertTrue(String.valueOf(FlutterBoost.instance().getLastOpened().arguments()).contains("\"id\":" + report.get("id")));
        Activity alarm = AppHost.tapText(todo, "川A12345");
        assertEquals(FlowDetailActivity.class, alarm.getClass());
        // The flow detail must be opened for flow 5, the flow behind the plate row.
        assertEquals(5, ((FlowDetailActivity) alarm).flutterFlowId);
        assertTrue(AppHost.visibleText(alarm), AppHost.visibleText(alarm).contains("川A12345"));
        // `JsonArray.remove` drops the first element equal to the seeded object, so the shared
        // store ends as it began.
        AppHost.server().getStore().list("flows").remove(report);
    }

    /**
     * Opens the screen behind the flow's button, types the reason (which may be empty), submits,
     * and hands the finished screen's result back to the flow screen through
     * `Screens.returnResult`, as Android would.
     */
    private static void deal(Activity flow, int button, String word) {
        flow.findViewById(button).performClick();
        Activity deal = AppHost.follow(flow);
        ((EditText) deal.findViewById(R.id.reason)).setText(word);
        deal.findViewById(R.id.submit).performClick();
        AppHost.follow(deal);
        Screens.returnResult(flow, deal);
    }

    @Test
    public void anOrderDispatchedToTheUserWaitsInTheListUntilHandled() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        // Creates a dispatch order through the urban report job's own steps; its last text is what
        // the lists show as the row's title.
        UrbanReportJobTest.dispatch(home, "天府新区华阳工地", "王建国", "锦江区总府路", "总府路工地围挡破损，请核查");
        // Goes back to the home tab so that the work card is on screen again.
        AppHost.tapTab(home, "首页");

        Activity todo = open(home, R.id.pendingRoot);
        Activity flow = AppHost.tapText(todo, "总府路工地围挡破损，请核查");
        assertEquals(UrbanSuperviseFlowActivity.class, flow.getClass());
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("当前派单需要处理"));
        // Refused, the order comes back to the user as its dispatcher; confirmed, nothing of it waits on the user.
        deal(flow, R.id.refuseBtn, "不属于本科室职责");
        deal(flow, R.id.confirmBtn, "");
        // The order just dispatched is the last one in the store.
        JsonArray orders = AppHost.server().getStore().list("dispatch_orders");
        JsonArray steps = orders.get(orders.size() - 1).getAsJsonObject().getAsJsonArray("flow");
        // Three steps after a refusal and a confirmation, with status 2 on the third one.
        assertEquals(3, steps.size());
        assertEquals(2, steps.get(2).getAsJsonObject().get("status").getAsInt());
        // Both screens are finished and home is followed, so the next click opens a fresh list
        // built from the store as it is now.
        flow.finish();
        todo.finish();
        AppHost.follow(home);

        todo = open(home, R.id.pendingRoot);
        assertFalse(AppHost.visibleText(todo), AppHost.visibleText(todo).contains("总府路工地围挡破损"));
        todo.finish();
        AppHost.follow(home);
        // The done list sits under the card's other half.
        Activity done = open(home, R.id.completeRoot);
        assertEquals(Week2AchieveActivity.class, done.getClass());
        // What the user handled earlier in the week comes first: the list is scrolled down to the order, which opens.
        assertEquals(UrbanSuperviseFlowActivity.class, TransportHost.tapRow(done, "总府路工地围挡破损，请核查").getClass());
    }
}
