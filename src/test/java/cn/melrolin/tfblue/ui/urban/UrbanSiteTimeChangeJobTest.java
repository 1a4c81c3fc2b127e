/*
 * Covers both sides of a site's construction stage. A site user advances the stage from the stage
 * grid on the 工地 tab, then edits the site's area, and a city user reads the stage changes from the
 * 工期变更 card. The first test holds site_departments record 41 and the length of site_stage_logs
 * from before acting. It then checks that one submission moved the stage from 2 to 3, logged it
 * with the user's name, and that a saved area of 16000 reaches both the record and the screen.
 */
package cn.melrolin.tfblue.ui.urban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.site.SiteSteps;

/** C7: construction periods: the site moves its stage on (home tab 工地), the city reads the changes (card 工期变更). */
@RunWith(RobolectricTestRunner.class)
public class UrbanSiteTimeChangeJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /** Taps a stage in the site's grid of stages. */
    private static void tapStage(Activity home, String stage) {
        // Only the grid's laid-out children are searched, so the stage must be among the cells on
        // screen. If no cell matches, the test fails, naming the stage.
        GridView grid = home.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (stage.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText())) {
                // Clicks the cell with position i and id i, then settles briefly so the click
                // handler runs before the caller reads anything.
                grid.performItemClick(grid.getChildAt(i), i, i);
                AppHost.settle(100);
                return;
            }
        }
        throw new AssertionError("no stage " + stage);
    }

    @Test
    public void theSiteMovesItsStageOnAndChangesItsArea() throws Exception {
        Activity home = AppHost.tapTab(AppHost.logIn("13800000004", "Hd$6j2Px"), "工地");
        // The record is held and its fields are read again later, so the test relies on it showing
        // the server's updates.
        JsonObject site = SiteSteps.record("site_departments", 41);
        int logs = AppHost.server().getStore().list("site_stage_logs").size();
        tapStage(home, "装饰装修");
        // Jumping past the next stage is refused: only the stage right after the current one may
        // be chosen.
        assertEquals("工地状态只能变更到当期状态的下一状态", SiteSteps.toast());

        tapStage(home, "主体施工");
        AppHost.tapText(home, "提交");
        assertEquals(3, site.get("stage").getAsInt());
        JsonObject log = AppHost.server().getStore().list("site_stage_logs").get(logs).getAsJsonObject();
        // update_before and update_after go through JsonElement.toString, so numbers print bare,
        // while the name uses getAsString. Together they give "2>3 赵工".
        assertEquals("2>3 赵工", log.get("update_before") + ">" + log.get("update_after") + " " + log.get("user_name").getAsString());
        assertEquals("主体施工", ((TextView) home.findViewById(R.id.statusTitle)).getText().toString());

        home.findViewById(R.id.changeArea).performClick();
        Activity edit = AppHost.follow(home);
        // The first EditText on the edit screen holds the area.
        SiteSteps.views(edit, EditText.class).get(0).setText("16000");
        AppHost.tapText(edit, "保存");
        SiteSteps.giveBack(home, edit);
        assertEquals(16000, site.get("area").getAsInt());
        // After the edit screen is handed back, the home shows the area as a decimal, 16000.0.
        assertTrue(AppHost.visibleText(home), AppHost.visibleText(home).contains("16000.0\n"));
    }

    @Test
    public void theCityReadsTheSitesStageChanges() throws Exception {
        Activity changes = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "工期变更");
        String shown = AppHost.visibleText(changes);
        // A change row lists the site, the district and the user, then the old and new stage names
        // on consecutive lines.
        assertTrue(shown, shown.contains("天府新区华阳工地\n锦江区\n周工\n") && shown.contains("土方施工\n主体施工\n"));
    }
}
