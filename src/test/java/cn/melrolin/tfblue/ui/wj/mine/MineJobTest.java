package cn.melrolin.tfblue.ui.wj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.wj.TransportHost;
import tfblue.server.Store;

/** The personal centre (A6) from the Mine tab: profile and rename, feedback, deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    private static final String PHONE = "13800000015";

    @After
    public void close() {
        AppHost.close();
    }

    private static Activity profile() throws Exception {
        Activity mine = AppHost.tapTab(AppHost.logIn(PHONE, "Pw@15kTz"), "我的");
        // The Mine tab's settings button (its toolbar's right button) opens the profile.
        AppHost.shownView(mine.getWindow().getDecorView(), R.id.rightFTRoot).performClick();
        return AppHost.follow(mine);
    }

    @Test
    public void theProfileShowsTheServersUserAndARenameIsStored() throws Exception {
        JsonObject user = AppHost.server().getStore().userByPhone(PHONE);
        try {
            Activity profile = profile();
            assertEquals(BasicInformationActivity.class, profile.getClass());
            assertEquals("吴敏", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());

            profile.findViewById(R.id.rlName).performClick();
            EditText name = AppHost.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
            name.setText("吴晓敏");
            AppHost.tapDialogButton(profile, "确定");
            assertEquals("吴晓敏", user.get("name").getAsString());
            assertEquals("吴晓敏", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        } finally {
            user.addProperty("name", "吴敏");
        }
    }

    @Test
    public void feedbackNeedsItsTypeAndTextAndIsStored() throws Exception {
        Activity feedback = AppHost.tapText(AppHost.tapTab(AppHost.logIn(PHONE, "Pw@15kTz"), "我的"), "意见反馈");
        int stored = AppHost.server().getStore().list("feedback").size();
        feedback.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.tvFeedbackType).performClick();
        Activity select = AppHost.follow(feedback);
        AppHost.tapText(select, "程序错误");
        TransportHost.giveBack(feedback, select);
        feedback.findViewById(R.id.tvSubmit).performClick();
        AppHost.follow(feedback);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, AppHost.server().getStore().list("feedback").size());

        ((EditText) feedback.findViewById(R.id.etContent)).setText("首页加载慢");
        feedback.findViewById(R.id.tvSubmit).performClick();
        AppHost.follow(feedback);
        JsonObject sent = AppHost.server().getStore().list("feedback").get(stored).getAsJsonObject();
        assertEquals("首页加载慢", sent.get("desc").getAsString());
        assertEquals("2", sent.get("message_type").getAsString());
        assertEquals("已收到您的反馈", ShadowToast.getTextOfLatestToast());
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
            assertNull(store.userByPhone(PHONE));

            assertFalse(AppHost.logIn(login, PHONE, "Pw@15kTz").isFinishing());
            // The server doesn't know the account: the app offers to register.
            assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("去注册"));
        } finally {
            boolean gone = true;
            for (JsonElement e : store.list("users")) {
                gone &= e != user;
            }
            if (gone) {
                store.list("users").add(user);
            }
        }
    }
}
