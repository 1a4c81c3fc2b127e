/*
 * Checks the driver's car camera screen under two Wi-Fi networks. `driverOn` logs in as a driver
 * and sets up the phone through Robolectric shadows: permissions granted, GPS provider on and a
 * Wi-Fi connection with the given SSID. It then taps the home's camera card. On the camera's
 * network the player must be playing the screen's URL with the full-screen button hidden; on
 * another network a dialog must ask the driver to join the camera's Wi-Fi, and nothing plays.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** H16: a driver on the truck's camera Wi-Fi watches the camera's stream through the player. */
@RunWith(RobolectricTestRunner.class)
public class CarCameraJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /** The phone as the driver holds it: its permissions given, location on, on this Wi-Fi. */
    private static Activity driverOn(String ssid) throws Exception {
        Activity home = AppHost.logIn("13800000021", "Zs#6m2Vq");
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application, so permission checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        // The GPS provider is reported as enabled.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A `WifiInfo` with the given SSID becomes the connection the WifiManager reports, so the
        // screen reads this SSID.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        return AppHost.tapText(home, "车载视频");
    }

    @Test
    public void onTheCamerasWifiTheStreamPlaysFullScreen() throws Exception {
        Activity camera = driverOn("MIFI_5A3C");
        StandardGSYVideoPlayer player = camera.findViewById(R.id.player);
        // The player's title shows the stream URL that the screen's companion holds.
        assertEquals(WjCarCameraPlayerActivity.Companion.getUrl(), player.getTitleTextView().getText().toString());
        assertTrue(player.isInPlayingState());
        // The full-screen button is hidden, not just unused.
        assertFalse(player.getFullscreenButton().isShown());
    }

    @Test
    public void onAnotherWifiTheDriverIsToldToJoinTheCamerasOne() throws Exception {
        Activity camera = driverOn("Office");
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("还没有连接车载设备Wi-Fi"));
        // Only the dialog appears; the player stays idle.
        assertFalse(((StandardGSYVideoPlayer) camera.findViewById(R.id.player)).isInPlayingState());
    }
}
