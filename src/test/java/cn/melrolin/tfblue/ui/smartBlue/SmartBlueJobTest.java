package cn.melrolin.tfblue.ui.smartBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.sellatra.commonlib.util.speaker.Speaker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/**
 * The assistant 小蓝 (F4), run from the routes that open it (its floating entry is off while KayoUtils.blueSister() is
 * false): a question said to it is answered on the screen and aloud; the meeting companion keeps what is said.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartBlueJobTest {

    @After
    public void close() {
        System.clearProperty("tfblue.speech");
        AppHost.close();
    }

    /** The user holds the microphone and says the text (heard by the speech stand-in). */
    private static void say(View microphone, String text) {
        System.setProperty("tfblue.speech", text);
        float x = microphone.getWidth() / 2f;
        float y = microphone.getHeight() / 2f;
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle(1000);
    }

    /** The device's speech engine has started (the host's engine never reports it); returns it. */
    private static TextToSpeech engine() {
        TextToSpeech tts = ReflectionHelpers.getField(Speaker.share(), "tts");
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void aQuestionSaidToTheAssistantIsAnsweredOnTheScreenAndAloud() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        ARouter.getInstance().build("/tfblue_blue_mvc/home").navigation(home);
        Activity blue = AppHost.follow(home);
        assertEquals(SmartBlueActivity.class, blue.getClass());
        assertTrue(AppHost.visibleText(blue), AppHost.visibleText(blue).contains("视频巡检"));

        say(blue.findViewById(R.id.csView), "今天天气怎么样");
        String answer = "成都市今天多云，18℃，空气质量良，AQI 95";
        assertTrue(AppHost.visibleText(blue), AppHost.visibleText(blue).contains("今天天气怎么样"));
        assertTrue(AppHost.visibleText(blue), AppHost.visibleText(blue).contains(answer));
        assertEquals(answer, shadowOf(engine()).getLastSpokenText());
        JsonArray asked = AppHost.server().getStore().list("bot_questions");
        assertEquals("今天天气怎么样", asked.get(asked.size() - 1).getAsJsonObject().get("question").getAsString());
    }

    @Test
    public void nothingSaidIsNotRecognisedAndNothingIsAsked() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        ARouter.getInstance().build("/tfblue_blue_mvc/home").navigation(home);
        Activity blue = AppHost.follow(home);
        int asked = AppHost.server().getStore().list("bot_questions").size();

        say(blue.findViewById(R.id.csView), "");
        assertTrue(AppHost.visibleText(blue), AppHost.visibleText(blue).contains("抱歉，未能识别您说的内容"));
        assertEquals(asked, AppHost.server().getStore().list("bot_questions").size());
    }

    @Test
    public void theMeetingCompanionKeepsWhatIsSaidInTheMeeting() throws Exception {
        // Its list of suggestions scrolls round for ever; frames are drawn as the test's time passes, as a device
        // draws them (the host would otherwise draw the whole endless scroll at once).
        ShadowChoreographer.setPaused(true);
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        ARouter.getInstance().build("/tfblue_home_mvc/HomeMineActPage").navigation(home);
        Activity settings = AppHost.follow(home);
        System.setProperty("tfblue.speech", "扬尘治理情况");
        // The companion listens once the user has let it use the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        settings.findViewById(R.id.tmvSmartBlue).performClick();
        Activity meeting = AppHost.follow(settings);

        assertEquals(MeetingSmartBlueActivity.class, meeting.getClass());
        assertTrue(AppHost.visibleText(meeting), AppHost.visibleText(meeting).contains("扬尘治理情况"));
        JsonArray notes = AppHost.server().getStore().list("meeting_notes");
        assertEquals("扬尘治理情况", notes.get(notes.size() - 1).getAsJsonObject().get("text").getAsString());
    }
}
