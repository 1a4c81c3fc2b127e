/*
 * Drives the login screens through AppHost the way a user does and checks three places for the
 * result: the screen that ends up shown, the values SharedUtils keeps, and the records in the
 * server's store. When a screen is started for a result, the test hands that result back itself
 * with receiveResult before it follows the caller. Two tests change a user's password_md5 and put
 * the saved value back in a finally block. The @After close runs after every test.
 */
package cn.melrolin.tfblue.ui.comon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;

import com.sellatra.commonlib.util.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.Code;
import cn.melrolin.tfblue.wxapi.WXEntryActivity;
import cn.melrolin.tfblue.host.AppHost;
import tfblue.server.TfblueServer;

/** The login jobs, run from the launcher the way a user runs them (the start itself: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Screens are matched on getClass().getName(), so the home screen in the tfblue_home package
     * is named here rather than imported.
     */
    private static final String LOGIN = "cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity";
    private static final String HOME = "cn.melrolin.tfblue_home.ui.home.HomeMainActivity";

    @After
    public void close() {
        // Shuts the host after each test, pass or fail, so every test opens its own screens with
        // launch or logIn.
        AppHost.close();
    }

    @Test
    public void aGoodPairOpensHomeWithTheUsersTabsAndTheNextStartGoesStraightHome() throws Exception {
        // logIn returns the activity shown once the login has run, which here should be the home
        // screen.
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        assertEquals(HOME, home.getClass().getName());
        // The user's auth codes 20001, 20003, 20008, 20014 and 20015 give these tabs, in this order.
        assertEquals(List.of("首页", "上报", "派单", "案件", "我的"), AppHost.tabs(home));
        // The phone is kept in SharedUtils, so it outlives the screens.
        assertEquals("13800000001", SharedUtils.getUserPhone());

        // Only the screens are closed here, and the stored session stays.
        AppHost.close();
        // A bare launch with no typed pair reaching HOME shows that the saved session is used at
        // start.
        assertEquals(HOME, AppHost.launch().getClass().getName());
    }

    @Test
    public void logoutFromTheMineTabEndsTheSessionAndShowsLogin() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        AppHost.tapTab(home, "我的");
        // Logout asks first, and the latest dialog's positive button confirms it.
        home.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(LOGIN, AppHost.follow(home).getClass().getName());
        // The home screen finishes as the login screen opens over it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void theAreaChosenFromTheServersListIsStoredAndShown() throws Exception {
        Activity login = AppHost.launch();
        // The location row starts the area list for a result.
        login.findViewById(R.id.locationRoot).performClick();
        // peek leaves the request queued so follow can still open it, and its intent is kept to
        // deliver the answer at the receiveResult below.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity areas = AppHost.follow(login);
        RecyclerView list = findList(areas.getWindow().getDecorView());
        // Child 1 is the list's second row, which the assertions below expect to be 绵阳市.
        list.getChildAt(1).performClick();
        // The list's result code and intent are delivered to login as the answer to the same
        // request. Without this step login would never learn the choice.
        shadowOf(login).receiveResult(request, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // Runs the main looper's pending work so the chosen name is on screen before it is read.
        shadowOf(login.getMainLooper()).idle();

        assertEquals("绵阳市", SharedUtils.getSelectHost().name);
        assertTrue(AppHost.visibleText(login), AppHost.visibleText(login).contains("绵阳市"));
    }

    /**
     * Depth-first, parent before children. Returns the first RecyclerView met, or null when the
     * tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        Activity after = AppHost.logIn("13800000001", "wrong-password");
        assertEquals(LOGIN, after.getClass().getName());
        // The first argument is the failure message, so a failing run prints the dialog's actual
        // text.
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("账号或密码错误"));
        // An empty user id means the failed login stored no session.
        assertTrue(SharedUtils.getUserId().isEmpty());
    }

    @Test
    public void anSmsCodeTheServerSentLogsInAndAWrongCodeShowsTheServersMessage() throws Exception {
        Activity login = AppHost.launch();
        ((CompoundButton) login.findViewById(R.id.rbAuth)).setChecked(true);
        // Switches the form to SMS mode by the tab's visible text.
        AppHost.tapText(login, "验证码登录");
        // The picture code is drawn on the screen; the user types what it shows.
        assertNotNull(((ImageView) login.findViewById(R.id.iv_showCode)).getDrawable());
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000004");
        ((EditText) login.findViewById(R.id.txyzmEt)).setText(Code.getInstance().getCode());
        // Sends the phone and picture code. The server then files the code it sent under
        // sms_codes, keyed by phone.
        AppHost.tapText(login, "获取验证码");
        String sent = AppHost.server().getStore().object("sms_codes").get("13800000004").getAsString();

        ((EditText) login.findViewById(R.id.codeEt)).setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.submitBtn).performClick();
        // A wrong code keeps the login screen and shows the server's message.
        assertEquals(LOGIN, AppHost.follow(login).getClass().getName());
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("验证码错误"));

        ((EditText) login.findViewById(R.id.codeEt)).setText(sent);
        login.findViewById(R.id.submitBtn).performClick();
        assertEquals(HOME, AppHost.follow(login).getClass().getName());
        assertEquals("13800000004", SharedUtils.getUserPhone());
    }

    @Test
    public void weChatsReplyForAnUnboundAccountBindsItAndLogsIn() throws Exception {
        Activity login = AppHost.launch();
        ((CompoundButton) login.findViewById(R.id.rbAuth)).setChecked(true);
        // WeChat's sign-in can't be had here: its reply comes as WXEntryActivity hands it on.
        LocalBroadcastManager.getInstance(login).sendBroadcast(new Intent(WXEntryActivity.ACTION_GETWX)
                .putExtra(WXEntryActivity.access_token, "wx-token").putExtra(WXEntryActivity.openid, "wx-openid-4"));
        // No account carries this openid yet, so login opens the bind screen.
        Activity bind = AppHost.follow(login);
        assertEquals(BindAccountActivity.class, bind.getClass());
        // getNextStartedActivityForResult removes each request it returns. The loop drops queued
        // requests until it reaches the one for BindAccountActivity, because a request with no
        // component compares as null and is skipped too.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        while (!BindAccountActivity.class.getName().equals(request.getComponent() == null ? null : request.getComponent().getClassName())) {
            request = shadowOf(login).getNextStartedActivityForResult().intent; // the permission requests came first
        }

        ((EditText) bind.findViewById(R.id.etAccount)).setText("13800000004");
        ((EditText) bind.findViewById(R.id.etPwd)).setText("Hd$6j2Px");
        // Binding with a phone and password stores the openid on that account at the server.
        bind.findViewById(R.id.tvLogin).performClick();
        AppHost.follow(bind);
        assertEquals("wx-openid-4", AppHost.server().getStore().userByPhone("13800000004").get("wx_openid").getAsString());

        // The bind screen's result goes back to login under the request found above, and only then
        // does login go on to home.
        shadowOf(login).receiveResult(request, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(HOME, AppHost.follow(login).getClass().getName());
        assertEquals("13800000004", SharedUtils.getUserPhone());
    }

    @Test
    public void registerOpensItsFlutterPageAndTheAgreementOpensTheServersPage() throws Exception {
        Activity login = AppHost.launch();
        // tapText returns the screen the tap opened.
        Activity register = AppHost.tapText(login, "注册");
        // The Flutter page is identified by the route name carried in its intent.
        assertEquals("registerPage", FlutterUtils.share().nativeIntent.getIntentPage(register));
        register.finish();
        // Closing the register page and following brings back login, so the next tap lands on it.
        AppHost.follow(login);

        Activity web = AppHost.tapText(login, "《软件服务协议》");
        WebView page = AppHost.findView(web.getWindow().getDecorView(), WebView.class);
        // The agreement URL is built from the stored server host, so its expected value follows
        // whatever host is chosen.
        assertEquals(SharedUtils.getHostTFBlue() + "tfblueapp/document/agreement", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutTheTermsAgreedOrWithoutAPasswordNothingIsSent() throws Exception {
        Activity login = AppHost.launch();
        JsonObject user = AppHost.server().getStore().userByPhone("13800000001");
        // Holds null when the account has no key yet, so both sides of the later comparison handle
        // that case alike.
        String key = user.has("key") ? user.get("key").getAsString() : null;
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwdEt)).setText("Tfb@7e5x");
        login.findViewById(R.id.submitBtn).performClick();
        AppHost.follow(login);
        // With the terms box left unchecked, a submit only shows the notice.
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("请先同意《软件服务协议》和《隐私政策》"));

        ((CompoundButton) login.findViewById(R.id.rbAuth)).setChecked(true);
        ((EditText) login.findViewById(R.id.pwdEt)).setText("");
        // With no password the login button stays off: a tap on it does nothing.
        assertFalse(login.findViewById(R.id.submitBtn).isEnabled());
        // No login reached the server: the account's key is the one it had.
        assertEquals(key, user.has("key") ? user.get("key").getAsString() : null);
    }

    @Test
    public void aSessionEndedElsewhereAsksToLogInAgainAndEachChoiceWorks() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        JsonObject user = AppHost.server().getStore().userByPhone("13800000001");
        // The same account logs in on another device: the server's key for it changes.
        user.addProperty("key", "elsewhere");
        // Opening the profile sends a request with the old key, which the server now rejects, and
        // that rejection brings up the dialog.
        Activity profile = openProfile(home);
        assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("已经在其他设备上登录了"));

        // 重新登录: the stored pair logs in again silently; the screen stays, with the server's new key.
        AppHost.tapDialogButton(profile, "重新登录");
        // Logging in again keeps the profile screen open.
        assertFalse(profile.isFinishing());
        // The app stores the key the server issued for the silent login.
        assertEquals(user.get("key").getAsString(), SharedUtils.getUrlKey());

        // Ended again, 返回登录页面 goes back to the login screen.
        user.addProperty("key", "elsewhere");
        profile.finish();
        // Following home after the profile closes gives the screen from which the profile is
        // opened again, so its request meets the changed key once more.
        profile = openProfile(AppHost.follow(home));
        // tapDialogButton returns the screen the button leads to.
        assertEquals(LOGIN, AppHost.tapDialogButton(profile, "返回登录页面").getClass().getName());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheOldOneNoLongerLogsIn() throws Exception {
        JsonObject user = AppHost.server().getStore().userByPhone("13800000015");
        // The hash is saved here and restored in finally, whether or not the test passes.
        String old = user.get("password_md5").getAsString();
        try {
            Activity login = AppHost.launch();
            Activity forget = AppHost.tapText(login, "忘记密码");
            ((EditText) forget.findViewById(R.id.phoneEt)).setText("13800000015");
            ((EditText) forget.findViewById(R.id.txyzmEt)).setText(Code.getInstance().getCode());
            // The first submit sends the picture code and asks for an SMS code, which the server
            // stores under sms_codes.
            forget.findViewById(R.id.submitBtn).performClick();
            AppHost.follow(forget);
            ((EditText) forget.findViewById(R.id.codeEt)).setText(AppHost.server().getStore().object("sms_codes").get("13800000015").getAsString());
            // The second submit checks the SMS code and moves on to the new-password fields.
            forget.findViewById(R.id.submitBtn).performClick();
            AppHost.follow(forget);
            ((EditText) forget.findViewById(R.id.pwdEt1)).setText("Nw#18pKr");
            ((EditText) forget.findViewById(R.id.pwdEt2)).setText("Nw#18pKr");
            // The third submit sets the new password and returns to login.
            forget.findViewById(R.id.submitBtn).performClick();
            assertEquals(LOGIN, AppHost.follow(forget).getClass().getName());
            // The server keeps the md5 of the password, so the check hashes the typed text the
            // same way.
            assertEquals(TfblueServer.md5("Nw#18pKr"), user.get("password_md5").getAsString());

            // This logIn overload types into the login screen already open. The earlier password
            // is refused after the reset.
            assertEquals(LOGIN, AppHost.logIn(login, "13800000015", "Pw@15kTz").getClass().getName());
            assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("账号或密码错误"));
            assertEquals(HOME, AppHost.logIn(login, "13800000015", "Nw#18pKr").getClass().getName());
        } finally {
            user.addProperty("password_md5", old);
        }
    }

    @Test
    public void aWeakPasswordIsToBeChangedAfterLoginWithTheOldOne() throws Exception {
        JsonObject user = AppHost.server().getStore().userByPhone("13800000015");
        String old = user.get("password_md5").getAsString();
        // Setting the stored hash to md5 of 123456 makes 123456 this account's password for the
        // test, which is why it counts as too simple.
        user.addProperty("password_md5", TfblueServer.md5("123456"));
        try {
            Activity login = AppHost.logIn("13800000015", "123456");
            // 密码过于简单: the prompt's button opens the password change.
            ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
            Activity modify = AppHost.follow(login);
            assertEquals(CommonModifyPwdActivity.class, modify.getClass());
            // The old password typed last still enables the change.
            ((EditText) modify.findViewById(R.id.pwdEt1)).setText("Mx#27hRt");
            ((EditText) modify.findViewById(R.id.pwdEt2)).setText("Mx#27hRt");
            ((EditText) modify.findViewById(R.id.pwdEt0)).setText("123456");
            assertTrue(modify.findViewById(R.id.submitBtn).isEnabled());
            modify.findViewById(R.id.submitBtn).performClick();
            AppHost.follow(modify);
            // A successful change closes the change screen.
            assertTrue(modify.isFinishing());
            assertEquals(TfblueServer.md5("Mx#27hRt"), user.get("password_md5").getAsString());
        } finally {
            user.addProperty("password_md5", old);
        }
    }

    private static Activity openProfile(Activity home) {
        // tapTab returns the screen the Mine tab shows.
        Activity mine = AppHost.tapTab(home, "我的");
        // The Mine tab's settings button (its toolbar's right button) opens the profile.
        AppHost.shownView(mine.getWindow().getDecorView(), R.id.rightFTRoot).performClick();
        // follow returns the profile screen opened by the settings button.
        return AppHost.follow(mine);
    }
}
