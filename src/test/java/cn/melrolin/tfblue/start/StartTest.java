package cn.melrolin.tfblue.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.host.AppHost;

/** The README's start command: the server's replacement, then the app from its launcher; prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Activity screen = AppHost.launch();
        System.out.println("== " + screen.getClass().getName() + "\n" + AppHost.visibleText(screen));
        assertEquals("cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity", screen.getClass().getName());
    }
}
