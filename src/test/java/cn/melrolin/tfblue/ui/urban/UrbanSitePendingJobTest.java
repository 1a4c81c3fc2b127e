/*
 * Follows a site part from the 待检工地 list to its detail and assigns a check from there. It then
 * expects the part under 已检工地 and the pending total one lower. The count label is read before
 * anything changes. The new check is found in site_checks at the size taken just before the final
 * 指派. SiteSteps.giveBack returns the assignment screen to the detail before the stored record is
 * read.
 */
package cn.melrolin.tfblue.ui.urban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.ui.site.SiteSteps;

/** C8: the sites waiting for a check (待检工地), a site's detail and the check assigned from it. */
@RunWith(RobolectricTestRunner.class)
public class UrbanSitePendingJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void aPendingSiteShowsItsAlarmAndACheckAssignedFromItMovesItToChecked() throws Exception {
        Activity pending = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "待检工地");
        // Holds text such as 共N个; the number in it is parsed at the end.
        String count = ((TextView) pending.findViewById(R.id.countNum)).getText().toString();
        Activity detail = SiteSteps.tapRow(pending, "华阳工地主体施工区");
        String shown = AppHost.visibleText(detail);
        // The detail must show the monitoring point's PM10 label followed by the value 182 on the
        // next line.
        assertTrue(shown, shown.contains("华阳工地大门监测点PM10\n182\n"));

        Activity assign = AppHost.tapText(detail, "指派");
        // Two refusals come first. With no department the toast asks for one, and with a
        // department but no user it asks for a user.
        AppHost.tapText(assign, "指派");
        assertEquals("请选择执行部门", SiteSteps.toast());
        SiteSteps.choose(assign, spinner(assign, R.id.partSpinner), "锦江区城管局");
        AppHost.tapText(assign, "指派");
        assertEquals("请选择执行人员", SiteSteps.toast());
        JsonArray checks = AppHost.server().getStore().list("site_checks");
        // The size is taken just before the real assignment, so the new check is at index before.
        int before = checks.size();
        SiteSteps.choose(assign, spinner(assign, R.id.userSpinner), "UserInfo{name='王建国'"); // the entry shows the user so
        AppHost.tapText(assign, "指派");
        SiteSteps.giveBack(detail, assign);

        JsonObject check = checks.get(before).getAsJsonObject();
        assertEquals("华阳工地主体施工区", check.get("target_name").getAsString());
        // The chosen user, 王建国, is stored by id, 1.
        assertEquals(1, check.get("check_user_id").getAsInt());
        // The part has a check now: it leaves the pending sites and shows among the checked ones.
        AppHost.tapText(pending, "已检工地");
        shown = AppHost.visibleText(pending);
        assertTrue(shown, shown.contains("华阳工地主体施工区\n") && shown.contains("锦江区城管局\n"));
        AppHost.tapText(pending, "待检工地");
        // Strips every non-digit from the first count and expects one fewer. For example, 共5个
        // gives 5, so 共4个 must show now.
        assertEquals("共" + (Integer.parseInt(count.replaceAll("\\D", "")) - 1) + "个", ((TextView) pending.findViewById(R.id.countNum)).getText().toString());
    }

    /**
     * Returns the inner view of a TitleSpinnerView, which SiteSteps.choose needs in order to open
     * the options.
     */
    private static TextView spinner(Activity screen, int id) {
        return ((TitleSpinnerView) screen.findViewById(id)).getSpinnerView();
    }
}
