package cn.melrolin.tfblue.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.service.KeyService;

/** C5: the two-person spot check at the site's gate (两员点检): sign-in, a leaving truck checked with its video, its plate looked up. */
@RunWith(RobolectricTestRunner.class)
public class SiteCheckManJobTest {

    @After
    public void close() {
        System.clearProperty("tfblue.location");
        System.clearProperty("tfblue.location.address");
        AppHost.close();
    }

    /**
     * The site user, standing at the site, opens the check from its home card; the phone's location service runs
     * (the screen binds it) and the user lets the app use the location.
     */
    private static Activity home() throws Exception {
        System.setProperty("tfblue.location", "31.4680,104.6790");
        System.setProperty("tfblue.location.address", "四川省绵阳市涪城区临园路");
        Activity home = AppHost.logIn("13800000004", "Hd$6j2Px");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        KeyService service = Robolectric.buildService(KeyService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), KeyService.class), service.onBind(null));
        return home;
    }


    @Test
    public void theUserSignsInAndChecksALeavingTruck() throws Exception {
        Activity home = home();
        Activity checks = AppHost.tapText(home, "两员点检");
        AppHost.tapText(checks, "打卡签到");
        assertEquals("四川省绵阳市涪城区临园路", ((TextView) checks.findViewById(R.id.userLocation)).getText().toString());
        JsonObject sign = last("site_signs");
        assertEquals("四川省绵阳市涪城区临园路", sign.get("address").getAsString());
        assertEquals(301, sign.get("instance_id").getAsInt());

        // The first truck waiting: the check needs the material it carries.
        AppHost.tapText(checks, "提交");
        assertEquals("请选择物料类型", SiteSteps.toast());
        assertEquals(0, SiteSteps.record("site_inouts", 1).get("status").getAsInt());
        AppHost.tapText(checks, "建筑垃圾");
        SiteSteps.views(checks, RadioButton.class).get(0).performClick();
        SiteSteps.views(checks, RadioButton.class).get(2).performClick();
        recordVideo(checks);
        AppHost.tapText(checks, "提交");
        JsonObject inout = SiteSteps.record("site_inouts", 1);
        assertEquals(1, inout.get("status").getAsInt());
        assertEquals("建筑垃圾", inout.get("trash_type_name").getAsString());
        assertTrue(inout.toString(), inout.getAsJsonArray("video").get(0).getAsString().startsWith("/uploads/"));

        // Back on the check later: the sign-in shows, one truck waits and two passed.
        checks.finish();
        checks = AppHost.tapText(home, "两员点检");
        String shown = AppHost.visibleText(checks);
        assertTrue(shown, shown.contains("四川省绵阳市涪城区临园路\n"));
        assertEquals("1/2", ((TextView) checks.findViewById(R.id.btnIndicatorNum1)).getText() + "/"
                + ((TextView) checks.findViewById(R.id.btnIndicatorNum2)).getText());
    }

    @Test
    public void theChecksOfAChosenSiteAreReadAndATrucksPlateShowsItsCompanyDriverAndTickets() throws Exception {
        Activity checks = SiteSteps.tapSecondCard(home(), "两员点检");
        checks.findViewById(R.id.searchRoot).performClick();
        Activity sites = AppHost.follow(checks);
        SiteSteps.tapRow(sites, "涪城区万达工地");
        SiteSteps.giveBack(checks, sites);
        assertEquals("涪城区万达工地", ((TextView) checks.findViewById(R.id.searchText)).getText().toString());
        AppHost.tapText(checks, "不合格");
        String failed = AppHost.visibleText(checks);
        assertTrue(failed, failed.contains("川A8P213\n") && failed.contains("工程渣土\n") && !failed.contains("川A5M906"));

        Activity car = AppHost.tapText(checks, "川A8P213");
        String shown = AppHost.visibleText(car);
        assertTrue(shown, shown.contains("锦城渣土运输有限公司\n"));
        assertEquals("cn.melrolin.tfblue.ui.wj.traffic_police.WjTPFormListActivity", AppHost.tapText(car, "更多").getClass().getName());
    }

    /**
     * The user records the truck's body on video: the row's record button opens the recorder for a result, which hands
     * back the video's media-store row, as the recorder does; the row uploads the video.
     */
    private static void recordVideo(Activity checks) throws Exception {
        checks.findViewById(R.id.recordVideo).performClick();
        Intent recorder = shadowOf(checks).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the recorder is the test's, not a screen to open
        File video = new File(checks.getFilesDir(), "truck.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, video.getPath());
        row.put(MediaStore.Video.VideoColumns.DURATION, 8000);
        Uri uri = checks.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(checks).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("uri", uri));
        AppHost.follow(checks);
    }

    private static JsonObject last(String list) throws Exception {
        JsonArray all = AppHost.server().getStore().list(list);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
