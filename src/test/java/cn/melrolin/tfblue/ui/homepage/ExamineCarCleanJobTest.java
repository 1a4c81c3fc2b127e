/*
 * Makes a JPEG of one colour with random grain and puts its path in the system property
 * tfblue.camera. It then drives the clean-check screen and checks the hint, the buttons, and the
 * clean_checks list in the server store. In one test a light sensor reports darkness, and no check
 * is taken. close clears the property after each test.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.wj.TransportHost;

/** H15: a truck's photo taken through the camera is checked by the server, which keeps the check. */
@RunWith(RobolectricTestRunner.class)
public class ExamineCarCleanJobTest {

    @After
    public void close() {
        AppHost.close();
        // Clearing the property keeps one test's picture from being seen by the next.
        System.clearProperty("tfblue.camera");
    }

    @Test
    public void theDriversTruckPhotoIsCheckedUnderItsOwnPlate() throws Exception {
        aCameraSees(120, 82, 44); // a truck side caked with mud
        Activity home = AppHost.logIn("13800000021", "Zs#6m2Vq");
        // Camera and storage permissions are granted after login and before the camera screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity clean = AppHost.tapTab(home, "检测");
        // The loop below reads size() again and again, so it expects this very array to grow when
        // the server stores a check.
        JsonArray checks = AppHost.server().getStore().list("clean_checks");
        int before = checks.size();
        clean.findViewById(R.id.ivTakePhoto).performClick();
        // Settles at most 50 rounds of 200 and stops as soon as a new check appears.
        for (int i = 0; i < 50 && checks.size() == before; i++) {
            AppHost.settle(200);
        }
        TransportHost.pass(clean, 2500);

        // The last entry is the check just added.
        JsonObject check = checks.get(checks.size() - 1).getAsJsonObject();
        assertEquals("川A5M906", check.get("car_num").getAsString());
        // is_clean 0 marks a truck judged not clean. The whole check is printed if the test fails.
        assertEquals(check.toString(), 0, check.get("is_clean").getAsInt());
        assertTrue(check.get("picture").getAsString().contains("/uploads/"));
        String hint = ((TextView) clean.findViewById(R.id.tvHint)).getText().toString();
        assertTrue(hint, hint.startsWith("车身不干净") && hint.contains("泥巴"));
        // A dirty result offers a retake and hides the punish button.
        assertTrue(clean.findViewById(R.id.ivRetake).isShown());
        assertFalse(clean.findViewById(R.id.tvPunish).isShown());
    }

    @Test
    public void inTheDarkThePhotoIsRefusedAndNothingIsChecked() throws Exception {
        aCameraSees(40, 90, 200);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A light sensor is added so the screen has one to listen to.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        Activity home = AppHost.logIn("13800000007", "Jj#5t7Qw");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int before = AppHost.server().getStore().list("clean_checks").size();
        Activity clean = TransportHost.pass(AppHost.tapText(home, "干净检测"), 100);

        // Sends a reading of 3, the dark case, to every registered listener.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{3f}).build());
        AppHost.settle(200);
        assertFalse(clean.findViewById(R.id.ivTakePhoto).isShown());
        assertEquals("目前只支持“白天”模式，您当前拍照光线太弱不能使用\n请选择白天或光线佳的时候再使用该功能",
                ((TextView) clean.findViewById(R.id.tvHint)).getText().toString());
        // An unchanged count shows that no check reached the server.
        assertEquals(before, AppHost.server().getStore().list("clean_checks").size());
    }

    /** What the phone's camera sees: a photo of a truck side of this colour, with the grain of a real picture. */
    private static void aCameraSees(int r, int g, int b) throws Exception {
        // A 1280 by 960 picture.
        BufferedImage scene = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
        // A fixed seed of 7 makes every run draw the same grain.
        Random grain = new Random(7);
        for (int x = 0; x < scene.getWidth(); x++) {
            for (int y = 0; y < scene.getHeight(); y++) {
                // The offset runs from -10 to 10 and is added to all three channels. The colours
                // used here all lie between 40 and 200, so each channel stays within 0 to 255.
                int n = grain.nextInt(21) - 10;
                scene.setRGB(x, y, (r + n) << 16 | (g + n) << 8 | (b + n));
            }
        }
        File file = File.createTempFile("camera", ".jpg");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(scene, "jpg", file);
        System.setProperty("tfblue.camera", file.getPath());
    }
}
