package cn.melrolin.tfblue.ui.urban;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.melrolin.tfblue.host.AppHost;

/** D9: the directory application card (code 7) is not open yet: it says so and stays on the home. */
@RunWith(RobolectricTestRunner.class)
public class UrbanListApplicationJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theCardSaysComingSoon() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        assertEquals(home, AppHost.tapText(home, "名录申请"));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
