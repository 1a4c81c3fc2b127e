/*
 * Robolectric tests of the Mine tab's personal centre for one account: profile and rename, logout
 * cancel, feedback, the push switch and account deletion. They also cover the driver's real-name
 * form, which stands in front of home until it is filled in. The @After step only closes the app,
 * so each test that changes the server store puts its record back in a finally block. Store
 * records are live JsonObjects, so the tests read what the app saved straight from them and
 * restore them the same way.
 */
package cn.melrolin.tfblue.ui.wj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellatra.commonlib.util.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;
import cn.melrolin.tfblue.ui.wj.TransportHost;
import tfblue.server.Store;

/** The personal centre (A6) from the Mine tab: profile and rename, feedback, deleting the account; a driver's real name (A5). */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    /**
     * The account most of these tests log in as.
     */
    private static final String PHONE = "13800000015";
    /**
     * Compared by class name, since the home screen's class is not imported here.
     */
    private static final String HOME = "cn.melrolin.tfblue_home.ui.home.HomeMainActivity";

    @After
    public void close() {
        // Closes the app only; store changes are undone by each test's finally block.
        AppHost.close();
    }

    /**
     * Logs in, switches to the 我的 tab, presses the toolbar's rightFTRoot and returns the screen
     * that came to the front.
     */
    private static Activity profile() throws Exception {
        Activity mine = AppHost.tapTab(AppHost.logIn(PHONE, "Pw@15kTz"), "我的");
        // The Mine tab's settings button (its toolbar's right button) opens the profile.
        AppHost.shownView(mine.getWindow().getDecorView(), R.id.rightFTRoot).performClick();
        return AppHost.follow(mine);
    }

    @Test
    public void theProfileShowsTheServersUserAndARenameIsStored() throws Exception {
        // Held before the test so the finally block can restore the name on the same live record.
        JsonObject user = AppHost.server().getStore().userByPhone(PHONE);
        try {
            Activity profile = profile();
            assertEquals(BasicInformationActivity.class, profile.getClass());
            assertEquals("吴敏", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());

            profile.findViewById(R.id.rlName).performClick();
            // The rename dialog is the latest dialog; its EditText is found within its window.
            EditText name = AppHost.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
            name.setText("吴晓敏");
            AppHost.tapDialogButton(profile, "确定");
            // The rename reached the server and was written into this user's record.
            assertEquals("吴晓敏", user.get("name").getAsString());
            assertEquals("吴晓敏", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so later tests see the original name again.
            user.addProperty("name", "吴敏");
        }
    }

    @Test
    public void aCancelledLogoutKeepsTheLiveConnection() throws Exception {
        Activity profile = profile();
        // Waits up to 100 rounds of settle(100), stopping as soon as the socket lists the account
        // online, so the last check tests a live connection.
        for (int i = 0; i < 100 && !AppHost.server().getSocket().isOnline("zhanghu15"); i++) {
            AppHost.settle(100);
        }
        profile.findViewById(R.id.tvLogout).performClick();
        // The logout confirmation is the front screen after the click; 取消 dismisses it.
        AppHost.tapDialogButton(AppHost.follow(profile), "取消");
        // Gives any disconnect time to happen before the socket is checked.
        AppHost.settle(500);
        assertTrue(AppHost.server().getSocket().isOnline("zhanghu15"));
    }

    @Test
    public void feedbackNeedsItsTypeAndTextAndIsStored() throws Exception {
        Activity feedback = AppHost.tapText(AppHost.tapTab(AppHost.logIn(PHONE, "Pw@15kTz"), "我的"), "意见反馈");
        // The feedback count before submitting; the new entry is expected at this index.
        int stored = AppHost.server().getStore().list("feedback").size();
        // Submitting with no type chosen is refused with a toast.
        feedback.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.tvFeedbackType).performClick();
        Activity select = AppHost.follow(feedback);
        AppHost.tapText(select, "程序错误");
        // Hands the select screen's choice back to the feedback screen.
        TransportHost.giveBack(feedback, select);
        feedback.findViewById(R.id.tvSubmit).performClick();
        AppHost.follow(feedback);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Both refused submits stored nothing.
        assertEquals(stored, AppHost.server().getStore().list("feedback").size());

        ((EditText) feedback.findViewById(R.id.etContent)).setText("首页加载慢");
        feedback.findViewById(R.id.tvSubmit).performClick();
        AppHost.follow(feedback);
        // The stored entry sits at the old size, right after any earlier feedback.
        JsonObject sent = AppHost.server().getStore().list("feedback").get(stored).getAsJsonObject();
        assertEquals("首页加载慢", sent.get("desc").getAsString());
        // 程序错误 is stored as message_type 2.
        assertEquals("2", sent.get("message_type").getAsString());
        assertEquals("已收到您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePushSwitchIsTurnedOffAndTheRowSaysSo() throws Exception {
        Activity mine = AppHost.tapText(AppHost.tapTab(AppHost.logIn(PHONE, "Pw@15kTz"), "我的"), "通知推送");
        // The push choice opens a PopupWindow rather than a dialog, so its content view is read
        // from the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.find(popup, "关闭").performClick();
        Screens.find(popup, "确定").performClick();
        AppHost.follow(mine);
        // Turning push off is saved in SharedUtils, and the row text follows it.
        assertFalse(SharedUtils.isPushOn());
        assertTrue(AppHost.visibleText(mine), AppHost.visibleText(mine).contains("已关闭"));
    }

    @Test
    public void aDeletedAccountCanNoLongerLogIn() throws Exception {
        Store store = AppHost.server().getStore();
        JsonObject user = store.userByPhone(PHONE);
        try {
            Activity profile = profile();
            profile.findViewById(R.id.rlzx).performClick();
            AppHost.follow(profile);
            Activity login = AppHost.tapDialogButton(profile, "确定注销");
            assertEquals("cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity", login.getClass().getName());
            // Deletion removes the user from the server store and returns to the login screen.
            assertNull(store.userByPhone(PHONE));

            // The login does not succeed, so the login screen stays open.
            assertFalse(AppHost.logIn(login, PHONE, "Pw@15kTz").isFinishing());
            // The server doesn't know the account: the app offers to register.
            assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("去注册"));
        } finally {
            // Re-adds the user only when no element of users is this very object (a reference
            // check), so a test that failed before deletion adds no duplicate.
            boolean gone = true;
            for (JsonElement e : store.list("users")) {
                gone &= e != user;
            }
            if (gone) {
                store.list("users").add(user);
            }
        }
    }

    @Test
    public void aDriverWithoutRealNameFillsTheFormWithAPhotoAndTheNextStartGoesHome() throws Exception {
        JsonObject driver = AppHost.server().getStore().userByPhone("13800000002");
        // Without authentication the login goes to the real-name form instead of home.
        driver.addProperty("authentication", false);
        try {
            Activity identity = AppHost.logIn("13800000002", "Kq#3v9Lm");
            assertEquals(IdentityAuthenticationActivity.class, identity.getClass());
            identity.findViewById(R.id.tvConfirm).performClick();
            AppHost.follow(identity);
            // Confirming an empty form shows 请完善 and sends nothing to the server.
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("请完善"));
            assertFalse(driver.has("identity"));

            // The server's form: name, ID number, sex, ID photo.
            LinearLayout rows = identity.findViewById(R.id.llLayout);
            ((EditText) rows.getChildAt(0).findViewById(R.id.etRight)).setText("刘德明");
            ((EditText) rows.getChildAt(1).findViewById(R.id.etRight)).setText("510104198001011234");
            // The fourth row (index 3) is the ID photo row; its upload button starts the picker.
            rows.getChildAt(3).findViewById(R.id.tvUpdate).performClick();
            IntentForResult picker;
            // Other screens may have been started before, so started intents are drained until the
            // one with request code 3, the photo picker's.
            do {
                picker = shadowOf(identity).getNextStartedActivityForResult();
            } while (picker.requestCode != 3);
            ArrayList<String> picked = new ArrayList<>(List.of(photo()));
            // Answers the picker with RESULT_OK and a select_result list holding the one photo
            // path.
            shadowOf(identity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
            AppHost.follow(identity);
            identity.findViewById(R.id.tvConfirm).performClick();
            // A complete form goes on to home.
            assertEquals(HOME, AppHost.follow(identity).getClass().getName());
            JsonObject answers = driver.getAsJsonObject("identity");
            assertEquals("刘德明", answers.get("real_name").getAsString());
            // The photo was uploaded, and the stored answer points into the server's uploads.
            assertTrue(answers.toString(), answers.get("id_card_photo").getAsString().contains("/uploads/"));
            assertTrue(driver.get("authentication").getAsBoolean());

            // The next start goes home, the form no longer in the way.
            AppHost.close();
            assertEquals(HOME, AppHost.launch().getClass().getName());
        } finally {
            // Removes the answers and leaves the driver unauthenticated; WjJobs.logIn sets
            // authentication true for tests that need it.
            driver.remove("identity");
            driver.addProperty("authentication", false);
        }
    }

    /** A photo the picker hands back: a small picture in the app's files. */
    private static String photo() throws Exception {
        // Writes a 64×48 gray JPEG at quality 90 into the app's files directory and returns its
        // path for the picker result.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "id_card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
