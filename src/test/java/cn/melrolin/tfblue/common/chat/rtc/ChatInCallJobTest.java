package cn.melrolin.tfblue.common.chat.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.homepage.FlowSteps;
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolNewActivity;
import cn.melrolin.tfblue.ui.urban.Screens;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * F5: a user on another device (a plain socket.io client) calls the urban user 13800000017: the ring screen opens; accepted,
 * the patrol of the chosen site starts and the caller hears the call's uuid; handed on to another user, hung up or
 * cancelled by the caller, it ends on both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInCallJobTest {

    private Socket caller;
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();

    @After
    public void close() {
        AppHost.close();
        if (caller != null) {
            caller.close();
        }
    }

    /** Logs in as 13800000017, then the caller 13800000001 (chengguan) calls it; returns the ring screen. */
    private Activity ring() throws Exception {
        Activity home = AppHost.logIn("13800000017", "Ub@17qLx");
        // A fresh start holds no message of an earlier test's call on the ring screen's channel.
        LiveDataBus.share().with("ChatInCallActivity").setValue(null);
        caller = IO.socket(AppHost.server().hostUrl("socket"));
        for (String event : new String[]{"accept", "refuse", "err"}) {
            caller.on(event, args -> heard.add(event + " " + args[0]));
        }
        caller.connect();
        caller.emit("login", new JSONObject().put("username", "13800000001").toString(), (Ack) args -> heard.add("login " + args[0]));
        assertTrue(heard.poll(5, TimeUnit.SECONDS).contains("\"code\":200"));
        for (int i = 0; i < 50 && !AppHost.server().getSocket().isOnline("duban"); i++) {
            AppHost.settle(100);
        }
        caller.emit("call", new JSONObject().put("target", "13800000017").put("department", "锦江区城管局").put("username", "chengguan").toString());
        Intent ring = null;
        for (int i = 0; i < 50 && ring == null; i++) {
            AppHost.settle(100);
            ring = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        Activity screen = AppHost.follow(home);
        assertEquals(ChatInCallActivity.class, screen.getClass());
        String shown = AppHost.visibleText(screen);
        assertTrue(shown, shown.contains("chengguan") && shown.contains("锦江区城管局"));
        // This user has no site of its own: the sites it may patrol are offered.
        Screens.tapInWindows("天府新区华阳工地");
        Screens.tapInWindows("确定");
        return screen;
    }

    @Test
    public void anAcceptedCallStartsThePatrolOfTheChosenSiteAndTellsTheCaller() throws Exception {
        Activity ring = ring();
        int patrols = AppHost.server().getStore().list("video_checks").size();
        // The user granted the camera, microphone, storage and location before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.tapText(ring, "接听");
        Activity patrol = AppHost.follow(ring);
        assertTrue(ring.isFinishing());
        assertEquals(VideoPatrolNewActivity.class, patrol.getClass());
        // The caller hears the accept with the call's uuid, which the server produced.
        String accept = heard.poll(5, TimeUnit.SECONDS);
        assertTrue(accept, accept.matches("accept \\{\"uuid\":\"[0-9a-f-]{36}\"}"));
        JsonArray checks = AppHost.server().getStore().list("video_checks");
        assertEquals(patrols + 1, checks.size());
        JsonObject check = checks.get(patrols).getAsJsonObject();
        assertEquals("天府新区华阳工地", check.get("name").getAsString());

        // The phone's link to the live video server drops; hung up, the call's recording is uploaded.
        FlowSteps.waitSeconds(1); // the link opens half a second after the start
        ((java.net.Socket) ReflectionHelpers.getField(ReflectionHelpers.getField(patrol, "sender"), "socket")).close();
        AppHost.settle(500);
        patrol.findViewById(R.id.tvHangUp2).performClick();
        FlowSteps.tapInDialog("终止");
        AppHost.settle(300);
        FlowSteps.tapInDialog("立刻上传");
        AppHost.follow(patrol);
        assertTrue(patrol.isFinishing());
        String video = check.getAsJsonArray("video_file").toString();
        assertTrue(video, video.contains("/uploads/") && video.contains(check.get("id").getAsString() + ".flv"));
    }

    @Test
    public void hangingUpClosesTheRingScreenAndRefusesTheCall() throws Exception {
        Activity ring = ring();
        AppHost.tapText(ring, "挂断");
        assertTrue(ring.isFinishing());
        assertEquals("refuse {\"target\":\"duban\"}", heard.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aCallHandedOnToAnotherUserIsRefusedAndACancelledOneStopsRinging() throws Exception {
        Activity ring = ring();
        AppHost.tapText(ring, "对方");
        Screens.tapInWindows("王建国");
        Screens.tapInWindows("确定");
        AppHost.follow(ring);
        assertTrue(ring.isFinishing());
        assertEquals("refuse {\"target\":\"duban\"}", heard.poll(5, TimeUnit.SECONDS));
        JsonArray ends = AppHost.server().getStore().list("call_ends");
        JsonObject end = ends.get(ends.size() - 1).getAsJsonObject();
        assertEquals("replace", end.get("types").getAsString());
        assertEquals(1, end.get("to_user_id").getAsInt());
        assertEquals(501, end.get("instance_id").getAsInt());

        // The caller calls again and gives up before an answer: the ring screen closes.
        Activity home = AppHost.follow(ring);
        caller.emit("call", new JSONObject().put("target", "13800000017").put("department", "锦江区城管局").put("username", "chengguan").toString());
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            AppHost.settle(100);
        }
        Activity again = AppHost.follow(home);
        assertEquals(ChatInCallActivity.class, again.getClass());
        caller.emit("cancel", new JSONObject().put("target", "13800000017").toString());
        for (int i = 0; i < 50 && !again.isFinishing(); i++) {
            AppHost.settle(100);
        }
        assertTrue(again.isFinishing());
        assertEquals("对方已取消视频通话请求", ShadowToast.getTextOfLatestToast());
    }
}
