/*
 * Checks the checkpoint-camera list and its live view. Two cameras are listed and 绵州大道卡口 is not.
 * An offline camera only raises a dialog over the list, while an online one opens
 * TFBlueVideoActivity with the shared FloatingPlayer set to the server's RTMP stream. With the PTZ
 * panel open, a drag on the player must reach the server as commands stored on the camera's
 * record. FloatingPlayer is a singleton, so the teardown destroys it as well as closing the host.
 * The second test reaches the same stream after leaving a patrol mark screen and launching the app
 * again.
 */
package cn.melrolin.tfblue.ui.urban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.smartBlue.PatrolMarkJobTest;
import cn.melrolin.tfblue.ui.urban.video.TFBlueVideoActivity;
import cn.melrolin.tfblue.ui.urban.video.model.FloatingPlayer;
import tfblue.server.TfblueServer;

/** D8: checkpoint cameras (code 47), their live view and PTZ commands, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class UrbanBayonetVideoJobTest {

    @After
    public void close() {
        AppHost.close();
        // getInstance hands back one player that outlives any screen, so destroying it here keeps
        // one test's player from leaking into the next.
        FloatingPlayer.getInstance().destroy();
    }

    /**
     * Sends one synthetic touch at (x, y). Down time and event time are both now, and metaState is
     * 0. The event is recycled after dispatch because MotionEvent.obtain takes it from a shared
     * pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aCameraPlaysTheServersStreamAndADragTurnsIt() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        TfblueServer server = AppHost.server();
        Activity cameras = AppHost.tapText(home, "卡口视频");
        String shown = AppHost.visibleText(cameras);
        assertTrue(shown, shown.contains("成龙大道卡口") && shown.contains("东三环卡口") && !shown.contains("绵州大道卡口"));

        // An offline camera has nothing to play.
        assertEquals(cameras, AppHost.tapText(cameras, "东三环卡口"));
        // The dialog carries the message, and the assert above shows that no new screen was
        // started.
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("当前卡口暂无录像"));

        Activity live = AppHost.tapText(cameras, "成龙大道卡口");
        assertEquals(TFBlueVideoActivity.class, live.getClass());
        View player = FloatingPlayer.getInstance().getKSYTextureView();
        // dataSource is read by reflection from the player view. It must be the server's rtmp
        // host, then /live/, then the camera's device id KK-0101.
        assertEquals(server.hostUrl("rtmp") + "/live/KK-0101", ReflectionHelpers.getField(player, "dataSource"));
        assertTrue(FloatingPlayer.getInstance().getKSYTextureView().isPlaying());

        // The PTZ panel is opened before the drag is sent.
        live.findViewById(R.id.cloudBtnRoot).performClick();
        // The drag is a DOWN at (100,100), a MOVE at the same point, then a MOVE 200 px right and
        // 10 px down.
        touch(player, MotionEvent.ACTION_DOWN, 100, 100);
        touch(player, MotionEvent.ACTION_MOVE, 100, 100);
        touch(player, MotionEvent.ACTION_MOVE, 300, 110);
        // The first settle lets the touch handling run, and the two idle seconds let delayed
        // main-looper work fire. The second settle lets the resulting requests reach the server
        // before the camera record is read.
        AppHost.settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.settle(300);
        JsonObject camera = server.getStore().find("bayonet_cameras", "device_id", "KK-0101");
        // The stored commands must be exactly 6 then 5, in that order, and nothing more.
        assertEquals("[6,5]", camera.getAsJsonArray("commands").toString());
    }

    @Test
    public void aCameraOpenedAfterAMarkedPatrolPlaysItsStream() throws Exception {
        // PatrolMarkJobTest.openMark leaves a patrol mark screen open. Backing out of it and
        // following the result comes first, before the app is launched again.
        Activity mark = PatrolMarkJobTest.openMark();
        mark.findViewById(R.id.ivBack).performClick();
        AppHost.follow(mark);
        // The user opens the app again (still logged in), then a camera.
        AppHost.tapText(AppHost.tapText(AppHost.launch(), "卡口视频"), "成龙大道卡口");
        View player = FloatingPlayer.getInstance().getKSYTextureView();
        assertEquals(AppHost.server().hostUrl("rtmp") + "/live/KK-0101", ReflectionHelpers.getField(player, "dataSource"));
        assertTrue(FloatingPlayer.getInstance().getKSYTextureView().isPlaying());
    }
}
