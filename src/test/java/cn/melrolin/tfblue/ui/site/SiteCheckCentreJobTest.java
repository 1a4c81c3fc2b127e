/*
 * Drives the check centre from two home cards: the site user's emergency response and the city's
 * daily inspection. It reads each check back from the site_checks store through check. The first
 * test rectifies a check and sees it wait for review. The second audits a rechecked daily check
 * and compares the pending and done counts before and after. centre is package-visible so that
 * SiteAlarmJobTest can open the same screen.
 */
package cn.melrolin.tfblue.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** C3: the check centre (应急响应 for the site, 每日巡检 for the city): a check's flow, its rectification and its audit. */
@RunWith(RobolectricTestRunner.class)
public class SiteCheckCentreJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /** The check centre, opened from its home card. */
    static Activity centre(Activity home, String card) {
        return AppHost.tapText(home, card);
    }

    /**
     * Reads check id back from the site_checks store.
     */
    private static JsonObject check(int id) throws Exception {
        return SiteSteps.record("site_checks", id);
    }

    @Test
    public void theSiteRectifiesAnEmergencyCheckWithADescriptionAndAPhoto() throws Exception {
        Activity centre = centre(AppHost.logIn("13800000004", "Hd$6j2Px"), "应急响应");
        Activity flow = SiteSteps.tapRow(centre, "万达工地土方作业区");
        // Before rectification the flow shows 执行点检 as a finished step.
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("执行点检\n"));
        Activity reform = AppHost.tapText(flow, "整改");

        AppHost.tapText(reform, "确定");
        // Confirming with no description only toasts.
        assertEquals("请输入整改描述", SiteSteps.toast());
        SiteSteps.views(reform, EditText.class).get(0).setText("土方已全部覆盖防尘网");
        SiteSteps.takePhoto(reform, SiteSteps.views(reform, ImageView.class).get(0));
        // Typing and taking the photo change nothing stored: check 1 stays at status 1 until 确定 is
        // tapped.
        assertEquals(1, check(1).get("status").getAsInt());

        AppHost.tapText(reform, "确定");
        // Confirming moves the check to 待复查, and the first flow entry keeps the 整改 node with its
        // description.
        assertEquals("待复查", check(1).get("node_name").getAsString());
        JsonObject done = check(1).getAsJsonArray("flow").get(0).getAsJsonObject();
        assertEquals("整改", done.get("pn_name").getAsString());
        assertTrue(done.toString(), done.toString().contains("土方已全部覆盖防尘网"));
    }

    @Test
    public void theCityAuditsADailyCheckAndItMovesToDone() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Activity centre = centre(home, "每日巡检");
        // The pending and done counts are read first to compare with the reopened centre.
        int pending = Integer.parseInt(((TextView) centre.findViewById(R.id.pendingNum)).getText().toString());
        int done = Integer.parseInt(((TextView) centre.findViewById(R.id.completeNum)).getText().toString());
        Activity audit = AppHost.tapText(SiteSteps.tapRow(centre, "待审核"), "审核"); // 华阳工地主体施工区, rechecked
        assertTrue(AppHost.visibleText(audit), AppHost.visibleText(audit).contains("补齐围挡，裸土全部覆盖\n"));
        // Ticking every item makes the result button read 合格.
        for (CheckBox item : SiteSteps.views(audit, CheckBox.class)) {
            item.setChecked(true);
        }
        assertEquals("合格", ((TextView) audit.findViewById(R.id.btnText)).getText().toString());
        audit.findViewById(R.id.btn).performClick();
        // Submitting without an opinion only toasts.
        assertEquals("请输入审核意见", SiteSteps.toast());
        SiteSteps.views(audit, EditText.class).get(0).setText("整改到位");
        audit.findViewById(R.id.btn).performClick();
        AppHost.follow(audit);
        // The passed audit sets check 3 to status 3.
        assertEquals(3, check(3).get("status").getAsInt());

        centre = centre(home, "每日巡检");
        // Reopening the centre must show one pending fewer and one done more, for example 4/7
        // becoming 3/8.
        assertEquals((pending - 1) + "/" + (done + 1), ((TextView) centre.findViewById(R.id.pendingNum)).getText() + "/"
                + ((TextView) centre.findViewById(R.id.completeNum)).getText());
    }
}
