package cn.melrolin.tfblue_ticket;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;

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
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        return AppHost.follow(activity);
    }

    /** Taps the map where it shows no marker (its top left corner). */
    public static void tapMap(View map) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    /** The lines drawn on the map (its stand-in keeps the overlays the code adds). */
    public static List<Polyline> lines(MapView map) throws ReflectiveOperationException {
        Method overlays = BaiduMap.class.getDeclaredMethod("overlays");
        overlays.setAccessible(true);
        List<Polyline> lines = new ArrayList<>();
        for (Object overlay : (List<?>) overlays.invoke(map.getMap())) {
            if (overlay instanceof Polyline) {
                lines.add((Polyline) overlay);
            }
        }
        return lines;
    }

    /** A camera picture (800 x 600, as large as a phone's), written to the file. */
    public static File photo(File file) throws IOException {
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
