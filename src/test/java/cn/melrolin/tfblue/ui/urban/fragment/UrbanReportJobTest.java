/*
 * Covers supervision orders on the city account: dispatching them from the 派单 tab, and handling
 * one reached from the 督办事项 card. dispatch drives the whole form in a fixed order and submits. The
 * district comes first, through a picker activity whose result is handed back, then department,
 * position, source, user, address and reason. The tests compare the server's dispatch_orders list
 * against its size from before. The handling test calls the plugin method that the list page uses
 * to open an order. It then fills the photo-and-reason form and expects the order's flow to gain a
 * handled step and a next step.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseFlowActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import tfblue.server.Store;

/** D1: supervision orders dispatched from the 派单 tab, and handled from the 督办事项 list, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class UrbanReportJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /**
     * Opens the spinner, taps the option in the popup, then taps 确定 to confirm.
     */
    private static void choose(Activity screen, int spinner, String option) {
        screen.findViewById(spinner).performClick();
        Screens.tapInWindows(option);
        Screens.tapInWindows("确定");
    }

    /** From the 派单 tab: an order of 锦江区城管局's 科员 at the place, for the source and the user, submitted. */
    public static void dispatch(Activity home, String instance, String user, String place, String reason) {
        AppHost.tapTab(home, "派单");
        // The district comes from a separate picker activity. The test follows it, taps the
        // district, then hands its result back to home.
        home.findViewById(R.id.areaSpinner).performClick();
        Activity districts = AppHost.follow(home);
        Screens.tapItem(districts, "锦江区");
        Screens.returnResult(home, districts);
        choose(home, R.id.partSpinner, "锦江区城管局");
        choose(home, R.id.positionSpinner, "科员");
        // 执行对象: the sources the department supervises.
        home.findViewById(R.id.instanceSpinner).performClick();
        // The source is picked with a single tap and no 确定, unlike the spinners that choose fills.
        Screens.tapInWindows(instance);
        choose(home, R.id.userSpinner, user);
        ((EditText) home.findViewById(R.id.locationData)).setText(place);
        ((EditText) home.findViewById(R.id.reason)).setText(reason);
        // Submitting is the last step. dispatch neither waits nor checks anything, so the asserts
        // are left to callers.
        AppHost.tapText(home, "提交");
    }

    @Test
    public void anOrderDispatchedFromTheTabWaitsForTheChosenUser() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Store store = AppHost.server().getStore();
        int orders = store.list("dispatch_orders").size();
        dispatch(home, "龙泉驿消纳场", "李志强", "锦江区红星路二段", "红星路二段渣土撒漏，请清扫并查处");

        // Exactly one order is added.
        assertEquals(orders + 1, store.list("dispatch_orders").size());
        JsonObject order = store.list("dispatch_orders").get(orders).getAsJsonObject();
        assertEquals("红星路二段渣土撒漏，请清扫并查处", order.get("description").getAsString());
        assertEquals("锦江区红星路二段", order.get("address").getAsString());
        // The chosen district, 锦江区, is stored by its id, 2601.
        assertEquals(2601, order.get("district_id").getAsInt());
        assertEquals(302, order.get("instance_id").getAsInt());
        JsonArray flow = order.getAsJsonArray("flow");
        // The second flow entry is the chosen user 李志强's step: user_id 17 with status 1.
        assertEquals(17, flow.get(1).getAsJsonObject().get("user_id").getAsInt());
        assertEquals(1, flow.get(1).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aSecondOrderTakesItsOwnTypedAddress() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        // The same array is read after both dispatches, so the test relies on it showing the
        // orders added since.
        JsonArray stored = AppHost.server().getStore().list("dispatch_orders");
        int orders = stored.size();
        dispatch(home, "龙泉驿消纳场", "李志强", "锦江区红星路二段", "红星路二段渣土撒漏，请清扫并查处");
        dispatch(home, "龙泉驿消纳场", "李志强", "锦江区东大街", "东大街渣土撒漏，请清扫");

        // Each order keeps the address typed for it; the second does not carry over the first's.
        assertEquals("锦江区红星路二段", stored.get(orders).getAsJsonObject().get("address").getAsString());
        assertEquals("锦江区东大街", stored.get(orders + 1).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void anOrderForADepartmentWithoutPositionsIsSentWithoutOne() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        int orders = AppHost.server().getStore().list("dispatch_orders").size();
        AppHost.tapTab(home, "派单");
        home.findViewById(R.id.areaSpinner).performClick();
        Activity districts = AppHost.follow(home);
        Screens.tapItem(districts, "青羊区");
        Screens.returnResult(home, districts);
        // 青羊区城管局 has a source (青白江砂石场) but no positions, so there are no users to choose either.
        choose(home, R.id.partSpinner, "青羊区城管局");
        // Only a source is picked: there is no position, and so no user.
        home.findViewById(R.id.instanceSpinner).performClick();
        Screens.tapInWindows("青白江砂石场");
        ((EditText) home.findViewById(R.id.locationData)).setText("青羊区青华路");
        ((EditText) home.findViewById(R.id.reason)).setText("青华路渣土撒漏，请清扫");
        AppHost.tapText(home, "提交");

        // The refusal names the missing user, not the position, and no order is stored.
        assertEquals("请选择执行人员", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, AppHost.server().getStore().list("dispatch_orders").size());
    }

    @Test
    public void anOrderOpenedFromTheSuperviseListIsHandledWithAPhoto() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Store store = AppHost.server().getStore();
        // The 督办事项 card opens the Flutter list page (no Flutter here: the stand-in records it).
        Activity list = AppHost.tapText(home, "督办事项");
        // The card opens the Flutter page by name, and the name of the last page opened is
        // checked.
        assertEquals("urbanSuperviseListLauncherPage", FlutterBoost.instance().getLastOpened().pageName());
        // The list page opens order 1 (waiting for this user) the way its Dart side does.
        new PluginShared().onMethodCall(new MethodCall("gotoUrbanSuperviseDetail", Collections.singletonMap("data", "{\"id\":1}")),
                new MethodChannel.Result() {
                    // The result callbacks are left empty. The test follows the activity that the
                    // call starts instead.
                    public void success(Object result) {
                    }

                    public void error(String code, String message, Object details) {
                    }

                    public void notImplemented() {
                    }
                });
        Activity flow = AppHost.follow(list);
        assertEquals(UrbanSuperviseFlowActivity.class, flow.getClass());
        // Order 1 waits for this user, so the flow screen says it needs handling.
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("当前派单需要处理"));

        Activity deal = AppHost.tapText(flow, "处理");
        AppHost.tapText(deal, "处理");
        // Handling without a location is refused with a toast, and the order's flow stays at two
        // steps.
        assertEquals("请先获取位置信息", ShadowToast.getTextOfLatestToast());
        JsonObject order = store.find("dispatch_orders", "id", 1);
        assertEquals(2, order.getAsJsonArray("flow").size());

        ((EditText) deal.findViewById(R.id.locationData)).setText("锦江区东大街下东大街段");
        // Tapping imgBtn, then Screens.takePhoto, supplies a photo to the deal screen before the
        // reason is typed.
        deal.findViewById(R.id.imgBtn).performClick();
        Screens.takePhoto(deal);
        ((EditText) deal.findViewById(R.id.reason)).setText("已清扫撒漏渣土，工地出入口已冲洗");
        AppHost.tapText(deal, "处理");
        // The deal screen's result is handed back to the flow screen so it shows the new state.
        Screens.returnResult(flow, deal);

        // Step 1 must now have status 2 and hold an upload path under /uploads/. A third step must
        // follow, for user 17.
        JsonObject handled = order.getAsJsonArray("flow").get(1).getAsJsonObject();
        assertEquals(2, handled.get("status").getAsInt());
        assertTrue(handled.toString(), handled.toString().contains("/uploads/"));
        assertEquals(17, order.getAsJsonArray("flow").get(2).getAsJsonObject().get("user_id").getAsInt());
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("当前派单不需要处理"));
        List<String> steps = Screens.rows(flow);
        // The first row of the flow screen is the 确认 step for 李志强, waiting. The second is the
        // handled step carrying the typed reason.
        assertTrue(steps.toString(), steps.get(0).contains("确认") && steps.get(0).contains("李志强") && steps.get(0).contains("待处理")
                && steps.get(1).contains("已处理") && steps.get(1).contains("已清扫撒漏渣土"));
    }
}
