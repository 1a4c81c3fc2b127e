package cn.melrolin.tfblue.ui.comon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.util.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** The login jobs, run from the launcher the way a user runs them (the start itself: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String LOGIN = "cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity";
    private static final String HOME = "cn.melrolin.tfblue_home.ui.home.HomeMainActivity";

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void aGoodPairOpensHomeWithTheUsersTabsAndTheNextStartGoesStraightHome() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        assertEquals(HOME, home.getClass().getName());
        // The user's auth codes 20001, 20003, 20008, 20014 and 20015 give these tabs, in this order.
        assertEquals(List.of("首页", "上报", "派单", "案件", "我的"), AppHost.tabs(home));
        assertEquals("13800000001", SharedUtils.getUserPhone());

        AppHost.close();
        assertEquals(HOME, AppHost.launch().getClass().getName());
    }

    @Test
    public void logoutFromTheMineTabEndsTheSessionAndShowsLogin() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        AppHost.tapTab(home, "我的");
        home.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(LOGIN, AppHost.follow(home).getClass().getName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theAreaChosenFromTheServersListIsStoredAndShown() throws Exception {
        Activity login = AppHost.launch();
        login.findViewById(R.id.locationRoot).performClick();
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity areas = AppHost.follow(login);
        RecyclerView list = findList(areas.getWindow().getDecorView());
        list.getChildAt(1).performClick();
        shadowOf(login).receiveResult(request, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        shadowOf(login.getMainLooper()).idle();

        assertEquals("绵阳市", SharedUtils.getSelectHost().name);
        assertTrue(AppHost.visibleText(login), AppHost.visibleText(login).contains("绵阳市"));
    }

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
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("账号或密码错误"));
        assertTrue(SharedUtils.getUserId().isEmpty());
    }
}
