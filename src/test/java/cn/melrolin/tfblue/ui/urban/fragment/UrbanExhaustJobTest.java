/*
 * Exercises the 尾气 tab of a supervision account: the list of sources, a video call to a source's
 * staff member, and a supervision order raised for a source. For the call, the test plays the
 * staff member's phone with a Socket.IO client on the local server. It logs that client in and
 * waits until the app's account, duban, is online. It then exchanges call, accept, start and leave
 * events, collecting them in a blocking queue in arrival order. The client sits in a field so the
 * teardown can close it even when an assert fails midway.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.chat.rtc.agora.CameraActivity;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;
import cn.melrolin.tfblue.ui.urban.UrbanReportActivity;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import tfblue.server.Store;

/** D6: the stationary sources of the 尾气 tab, a video call to a source's staff, and an order dispatched for a source. */
@RunWith(RobolectricTestRunner.class)
public class UrbanExhaustJobTest {

    /**
     * Only the first test sets this; it stays null in the second, hence the null check in close.
     */
    private Socket staff;

    @After
    public void close() {
        AppHost.close();
        if (staff != null) {
            staff.close();
        }
    }

    private static Activity exhaustTab() throws Exception {
        Activity home = AppHost.logIn("13800000017", "Ub@17qLx");
        // The account must see exactly these four tabs, in this order, before 尾气 is tapped.
        assertEquals(List.of("首页", "尾气", "派单", "我的"), AppHost.tabs(home));
        AppHost.tapTab(home, "尾气");
        return home;
    }

    @Test
    public void theSourcesOfTheAreaAreListedAndAVideoCallReachesASourcesStaff() throws Exception {
        Activity home = exhaustTab();
        // 周工, the source's safety officer, is logged in to the socket host on his phone.
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        staff = IO.socket(AppHost.server().hostUrl("socket"));
        staff.on("call", args -> heard.add("call " + args[0]));
        staff.on("startWebRtc", args -> heard.add("startWebRtc " + args[0]));
        staff.connect();
        // The login ack's first argument is the server's reply, and its JSON must carry code 200.
        staff.emit("login", new JSONObject().put("username", "13900000301").toString(), (Ack) args -> heard.add("login " + args[0]));
        assertTrue(heard.poll(5, TimeUnit.SECONDS).contains("\"code\":200"));
        // Waits up to 50 × 100 ms, about five seconds, for the app's socket to be online as duban.
        // The loop stops early once it is, and the test goes on either way.
        for (int i = 0; i < 50 && !AppHost.server().getSocket().isOnline("duban"); i++) {
            AppHost.settle(100);
        }
        // The daily check count shows zero-padded to six digits, 000003.
        assertEquals("000003", Screens.text(home, R.id.dailyCheckAll));
        String shown = Screens.rows(home).toString();
        // One source row shows PM10/182.0, another shows 未安装监测设备, and 涪城区万达工地 is not listed.
        assertTrue(shown, shown.contains("天府新区华阳工地") && shown.contains("PM10/182.0") && shown.contains("未安装监测设备")
                && !shown.contains("涪城区万达工地"));

        AppHost.tapText(home, "天府新区华阳工地");
        // The steps after the row tap appear in popup windows, so they are tapped through
        // Screens.tapInWindows rather than on the activity.
        Screens.tapInWindows("查看视频");
        Screens.tapInWindows("选择人员");
        Screens.tapInWindows("周工");
        // The staff the server gave for the source (code 81), to call.
        String dialog = Screens.windowsText();
        assertTrue(dialog, dialog.contains("安全员") && dialog.contains("13900000301"));
        // The permissions are granted on the application before 呼叫 is tapped, ahead of the call
        // screen opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.tapInWindows("呼叫");
        Activity call = AppHost.follow(home);
        assertEquals(CameraActivity.class, call.getClass());
        assertEquals("13900000301", Screens.text(call, R.id.phone));
        // His phone rings with the caller's account and department; he accepts, and the caller joins the call's room.
        assertEquals("call {\"caller\":\"duban\",\"department\":\"锦江区城管局\",\"username\":\"duban\"}", heard.poll(5, TimeUnit.SECONDS));
        // The staff side first joins room call-301, then accepts with duban as target. The server
        // then sends startWebRtc for the same uuid.
        staff.emit("joinWebRtc", new JSONObject().put("uuid", "call-301").toString());
        staff.emit("accept", new JSONObject().put("target", "duban").put("uuid", "call-301").toString());
        assertEquals("startWebRtc {\"uuid\":\"call-301\"}", heard.poll(5, TimeUnit.SECONDS));
        // He hangs up: the call screen ends too.
        staff.emit("leaveWebRtc", new JSONObject().put("uuid", "call-301").toString());
        // Uses the same polling as above: up to about five seconds for the call screen to finish
        // after leaveWebRtc.
        for (int i = 0; i < 50 && !call.isFinishing(); i++) {
            AppHost.settle(100);
        }
        assertTrue(call.isFinishing());
    }

    @Test
    public void anOrderForASourceNeedsAPositionThenWaitsForTheChosenUser() throws Exception {
        Activity home = exhaustTab();
        Store store = AppHost.server().getStore();
        int orders = store.list("dispatch_orders").size();
        AppHost.tapText(home, "天府新区华阳工地");
        Screens.tapInWindows("督办");
        Activity report = AppHost.follow(home);
        assertEquals(UrbanReportActivity.class, report.getClass());
        ((EditText) report.findViewById(R.id.locationData)).setText("华阳大道二段");
        ((EditText) report.findViewById(R.id.reason)).setText("华阳工地PM10超标，请立即洒水降尘");
        AppHost.tapText(report, "提交");
        // Without a position the form is refused with a toast, and no order is stored.
        assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, store.list("dispatch_orders").size());

        // Position, then user, are each picked from a popup before submitting again.
        Screens.tapInWindows("请选择职位");
        Screens.tapInWindows("科员");
        Screens.tapInWindows("选择执行人员");
        Screens.tapInWindows("王建国");
        AppHost.tapText(report, "提交");
        // A successful submit finishes the report screen.
        assertTrue(report.isFinishing());
        JsonObject order = store.list("dispatch_orders").get(orders).getAsJsonObject();
        // The order is tied to instance 301, the source tapped, and its second flow step goes to
        // user 1, 王建国.
        assertEquals(301, order.get("instance_id").getAsInt());
        assertEquals(1, order.getAsJsonArray("flow").get(1).getAsJsonObject().get("user_id").getAsInt());
    }
}
