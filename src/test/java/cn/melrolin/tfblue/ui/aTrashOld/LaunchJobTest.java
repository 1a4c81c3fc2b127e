package cn.melrolin.tfblue.ui.aTrashOld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.sellatra.commonlib.util.SharedUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.melrolin.tfblue.host.AppHost;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import tfblue.server.TfblueServer;

/** The start job (A1): KeyService's key check, push token, version check and socket login, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {

    private Socket other;

    @After
    public void close() {
        AppHost.close();
        if (other != null) {
            other.close();
        }
    }

    @Test
    public void afterLoginTheStartUploadsThePushTokenAndLogsIntoTheSocketHost() throws Exception {
        AppHost.logIn("13800000001", "Tfb@7e5x");
        TfblueServer server = AppHost.server();
        JsonObject user = server.getStore().userByPhone("13800000001");
        // The push service's device id is the token KeyService uploads.
        assertEquals(SharedUtils.getDeviceMac(), user.get("push_token").getAsString());
        // The key check passed, so KeyService logged the account into the socket host.
        assertTrue(server.getSocket().isOnline("chengguan"));
    }

    @Test
    public void aNewerVersionInTheServersDataShowsTheUpdateDialogAndTheSameVersionNone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AppHost.logIn("13800000001", "Tfb@7e5x");
        // Each start checks the version once the area's hosts are known.
        AppHost.launch();
        AppHost.letTimePass(200);
        assertFalse(AppHost.dialogTexts(), AppHost.dialogTexts().contains("发现新版本"));

        JsonObject version = AppHost.server().getStore().object("versions").getAsJsonObject("city_app");
        int now = version.get("nowVer").getAsInt();
        version.addProperty("nowVer", now + 1);
        version.addProperty("verDetail", "修复已知问题;优化首页加载");
        try {
            AppHost.launch();
            AppHost.letTimePass(200);
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("发现新版本\n修复已知问题\n优化首页加载"));
        } finally {
            version.addProperty("nowVer", now);
        }
    }

    @Test
    public void aCallFromAnotherLoggedInUserRingsAndAnAcceptedCallJoinsItsRoom() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(2);
        other = IO.socket(AppHost.server().hostUrl("socket"));
        other.on("startWebRtc", args -> replies.add("startWebRtc " + args[0]));
        other.connect();
        other.emit("login", new JSONObject().put("username", "gongdi").toString(), (Ack) args -> replies.add("login " + args[0]));
        assertTrue(String.valueOf(replies.poll(20, TimeUnit.SECONDS)).contains("\"code\":200"));

        // A call from the other user's device rings here: the ring screen opens, naming the caller. (A busy machine may
        // take a while to log the app's socket in and to pass the call on: each wait ends as soon as it is done.)
        Intent ring = null;
        for (int i = 0; i < 150 && ring == null; i++) {
            if (i % 50 == 0) {
                for (int j = 0; j < 100 && !AppHost.server().getSocket().isOnline("chengguan"); j++) {
                    AppHost.settle(100);
                }
                other.emit("call", new JSONObject().put("target", "chengguan").put("department", "涪城区万达工地").put("username", "gongdi").toString());
            }
            AppHost.settle(100);
            Intent started;
            while (ring == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ring = "cn.melrolin.tfblue.common.chat.rtc.ChatInCallActivity".equals(started.getComponent().getClassName()) ? started : null;
            }
        }
        assertNotNull("no ring screen opened", ring);
        assertEquals("gongdi", ring.getStringExtra("caller"));
        assertEquals("涪城区万达工地", ring.getStringExtra("titleStr"));
        RuntimeEnvironment.getApplication().startActivity(ring); // taken from the list to read it: it opens
        AppHost.follow(home);

        // The other user accepts a call this device made: this device joins the call's room, and the other hears it.
        other.emit("joinWebRtc", new JSONObject().put("uuid", "call-1").toString());
        other.emit("accept", new JSONObject().put("target", "chengguan").put("uuid", "call-1").toString());
        assertEquals("startWebRtc {\"uuid\":\"call-1\"}", replies.poll(20, TimeUnit.SECONDS));
    }
}
