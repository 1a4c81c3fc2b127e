/*
 * Runs the site user's daily inspection under Robolectric, from logging in to the history list.
 * The test opens the inspection from the home card and picks the part to check. It first submits
 * with no photo and expects a toast and no new stored record. It then adds a photo, sets the last
 * choice to failed with a note and submits again. Finally it reads the new record from the
 * server's "site_checks" list and finds the part in the history screen, opened afresh from the
 * same home activity.
 */
package cn.melrolin.tfblue.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;

/** C2: the site's daily inspection, from the home card 每日巡检, and its history. */
@RunWith(RobolectricTestRunner.class)
public class SiteDailyInspectJobTest {

    /**
     * JUnit runs this after every test, failed or not, so the host opened by logIn is always
     * closed before the next test.
     */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void anInspectionWithAPhotoIsStoredAndListedInTheHistory() throws Exception {
        Activity home = AppHost.logIn("13800000004", "Hd$6j2Px");
        Activity inspect = daily(home);
        // The site checks its own parts: its department is chosen, the user picks the part.
        SiteSteps.choose(inspect, ((TitleSpinnerView) inspect.findViewById(R.id.instanceSpinner)).getSpinnerView(), "万达工地1号楼");
        // Record count before any submit: a refused submit must leave it unchanged, and the
        // accepted one's record is then found at this index.
        int checks = AppHost.server().getStore().list("site_checks").size();

        inspect.findViewById(R.id.submit).performClick();
        AppHost.follow(inspect);
        assertEquals("请拍摄围挡及裸土覆盖现场照片照片", SiteSteps.toast());
        // The refusal happens before anything reaches the server, so the list keeps its earlier
        // size.
        assertEquals(checks, AppHost.server().getStore().list("site_checks").size());

        // The first shown ImageView is the photo cell; takePhoto answers its camera request with a
        // small JPEG path.
        SiteSteps.takePhoto(inspect, SiteSteps.views(inspect, ImageView.class).get(0));
        List<NiceSpinner> spinners = SiteSteps.views(inspect, NiceSpinner.class);
        // The result choice is the last NiceSpinner on the screen, so it is found by position
        // rather than by id.
        SiteSteps.choose(inspect, spinners.get(spinners.size() - 1), "不合格");
        SiteSteps.views(inspect, EditText.class).get(0).setText("冲洗设备未开启");
        inspect.findViewById(R.id.submit).performClick();
        AppHost.follow(inspect);

        // With, say, 5 records before, the list now holds 6 and this submit's record is at index
        // 5.
        JsonObject check = AppHost.server().getStore().list("site_checks").get(checks).getAsJsonObject();
        assertEquals("万达工地1号楼", check.get("target_name").getAsString());
        // A failed result leaves the record at the node awaiting rectification.
        assertEquals("待整改", check.get("node_name").getAsString());

        Activity history = AppHost.tapText(daily(home), "历史巡检");
        assertTrue(AppHost.visibleText(history), AppHost.visibleText(history).contains("万达工地1号楼\n"));
    }

    /** The site user opens the daily inspection from the home card. */
    private static Activity daily(Activity home) {
        return AppHost.tapText(home, "每日巡检");
    }
}
