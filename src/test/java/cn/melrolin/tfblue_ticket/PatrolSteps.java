package cn.melrolin.tfblue_ticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelectorActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue_ticket.widget.CarNumberInput;

/** Steps the patrol and filing job tests share: the patrol user's way to a car, taps on sheets and maps, a photo. */
public final class PatrolSteps {

    public static final String PHONE = "13800000008";
    public static final String PASSWORD = "Xc%5n8Qd";

    private PatrolSteps() {
    }

    /** Logs in as the patrol user and opens the plate recognition from its tab. */
    public static Activity recognition() throws IOException {
        return AppHost.tapTab(AppHost.logIn(PHONE, PASSWORD), "识别");
    }

    /** From the plate recognition, types the plate on the search screen and queries it; returns the screen reached. */
    public static Activity typePlate(Activity recognition, String plate) {
        Activity search = AppHost.tapText(recognition, "手动输入");
        view(search.getWindow().getDecorView(), CarNumberInput.class).getEtInput().setText(plate);
        return AppHost.tapText(search, "查询");
    }

    /** Taps the text on the dialog shown last (a sheet of choices); returns the screen in front after it. */
    public static Activity tapDialog(Activity activity, String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return AppHost.follow(activity);
    }

    /** Clicks the text under the root (a dialog's, a popup's), or its nearest clickable parent, as a tap does. */
    public static void click(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the map where it shows no marker (its top left corner). */
    public static void tapMap(View map) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    /**
     * The user picks a camera picture in the gallery that the screen opened (for a result): the picture is written to
     * the app's cache and handed back as the gallery does.
     */
    public static void pickPhoto(Activity activity, String name) throws IOException {
        AppHost.settle(100);
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (!gallery(request.intent));
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!gallery(started));
        File photo = photo(new File(activity.getCacheDir(), name));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        AppHost.settle(500);
    }

    private static boolean gallery(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(MultiImageSelectorActivity.class.getName());
    }

    /** The overlays of a type (lines, markers) drawn on the map: its stand-in keeps those the code adds. */
    public static <T> List<T> overlays(MapView map, Class<T> type) throws ReflectiveOperationException {
        Method overlays = BaiduMap.class.getDeclaredMethod("overlays");
        overlays.setAccessible(true);
        List<T> found = new ArrayList<>();
        for (Object overlay : (List<?>) overlays.invoke(map.getMap())) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }

    /** A camera picture (800 x 600, as large as a phone's), written to the file. */
    private static File photo(File file) throws IOException {
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 800; x++) {
            for (int y = 0; y < 600; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The first view with exactly this text under the root, or null. */
    public static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under the root, or null. */
    public static <T extends View> T view(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = view(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
