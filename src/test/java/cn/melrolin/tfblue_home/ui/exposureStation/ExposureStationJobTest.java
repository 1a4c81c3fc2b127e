/*
 * Logs in as the urban user and opens the exposure notice list by its route. It checks which
 * notices are shown, then searches a keyword on a separate screen whose result goes back to the
 * list. It opens one notice and lets the main looper run 30 seconds. Finally it reads the notice's
 * reader count from the server's store.
 */
package cn.melrolin.tfblue_home.ui.exposureStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.comon.ExposureStationDetailActivity;
import cn.melrolin.tfblue.ui.urban.Screens;
import tfblue.server.Store;

/** D5: the exposure notices of the user's area, searched by a keyword, and one read, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ExposureStationJobTest {

    /**
     * Runs after every test, even a failing one, so AppHost is closed between tests.
     */
    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theAreasNoticesAreFoundByKeywordAndReadingOneCountsIt() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Store store = AppHost.server().getStore();
        Activity notices = Screens.open(home, "/tfblue_home/exposureNewStation");
        String shown = Screens.rows(notices).toString();
        // Two notices must be listed and a third left out.
        assertTrue(shown, shown.contains("华阳工地夜间违规施工曝光") && shown.contains("东大街渣土车未密闭运输曝光")
                && !shown.contains("万达工地裸土未覆盖曝光"));

        notices.findViewById(R.id.tvSearchHint).performClick();
        Activity search = AppHost.follow(notices);
        ((EditText) search.findViewById(R.id.etContent)).setText("渣土车");
        AppHost.tapText(search, "搜索");
        // The list is read only after returnResult passes the search screen's result back to it.
        Screens.returnResult(notices, search);
        shown = Screens.rows(notices).toString();
        assertTrue(shown, shown.contains("东大街渣土车未密闭运输曝光") && !shown.contains("华阳工地夜间违规施工曝光"));

        Activity detail = AppHost.tapText(notices, "东大街渣土车未密闭运输曝光");
        assertEquals(ExposureStationDetailActivity.class, detail.getClass());
        // Read for 30 seconds, the notice counts one more reader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Gives whatever the idled timer started time to complete before the store is read.
        AppHost.settle(500);
        // Read with getAsString, so catNum passes whether it is stored as a number or as text.
        assertEquals("9", store.find("exposed_records", "id", 2).get("catNum").getAsString());
    }
}
