/*
 * Drives the spot-check assignment through the app against the local server. It logs in as a city
 * user and opens the check centre. It first taps 指派 with nothing chosen, then fills the area,
 * department, site and part spinners and assigns. The size of the server's site_checks list is
 * taken before assigning, so the new check is read at that index afterwards. AppHost.close tears
 * the host down after each test.
 */
package cn.melrolin.tfblue.ui.urban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

/** C4: the city assigns a spot check (指派点检) to a department, on a part of a site, from the check centre. */
@RunWith(RobolectricTestRunner.class)
public class UrbanAssignCheckJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /**
     * Chooses an option in a titled spinner by handing its inner spinner view to SiteSteps.choose.
     * This lets callers name the spinner by its TitleSpinnerView id.
     */
    private static void choose(Activity screen, int spinner, String text) {
        SiteSteps.choose(screen, ((TitleSpinnerView) screen.findViewById(spinner)).getSpinnerView(), text);
    }

    @Test
    public void aCheckIsAssignedToADepartmentOnAPartOfASiteAndListed() throws Exception {
        Activity centre = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "指派点检");
        assertTrue(AppHost.visibleText(centre), AppHost.visibleText(centre).contains("东大街工地土方区\n"));
        // The same JsonArray is read again after the assignment without listing it anew, so the
        // test relies on it showing records the server adds later.
        JsonArray checks = AppHost.server().getStore().list("site_checks");
        int before = checks.size();

        Activity assign = AppHost.tapText(centre, "指派");
        // Tapping 指派 before any department is chosen must only raise the prompt toast.
        AppHost.tapText(assign, "指派");
        assertEquals("请选择执行部门", SiteSteps.toast());
        choose(assign, R.id.areaSpinner, "锦江区");
        choose(assign, R.id.partSpinner, "锦江区城管局");
        // The spinners are filled in screen order: area, department, site, then the part of the
        // site in the last spinner.
        choose(assign, R.id.thePartSpinner, "天府新区华阳工地");
        ((TitleSpinnerView) assign.findViewById(R.id.theInstanceSpinner)).getSpinnerView().performClick();
        SiteSteps.pick(assign, "华阳工地出入口");
        // Choosing options alone stores nothing: the list keeps its old size until 指派 is tapped.
        assertEquals(before, checks.size());
        AppHost.tapText(assign, "指派");

        // The new check sits at index before, the list's old size. For example, with 3 checks
        // stored earlier it is checks.get(3).
        JsonObject check = checks.get(before).getAsJsonObject();
        assertEquals("锦江区城管局", check.get("checking_department_name").getAsString());
        assertEquals("华阳工地出入口", check.get("target_name").getAsString());
        assertEquals("待点检", check.get("node_name").getAsString());
        // Back in the check centre, the new check waits among the pending ones.
        assertTrue(AppHost.visibleText(centre), AppHost.visibleText(SiteSteps.tapRow(centre, "华阳工地出入口")).contains("检查"));
    }
}
