package cn.melrolin.tfblue.ui.urban;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.melrolin.tfblue.host.AppHost;

/** What the map stand-in of a screen shows (its markers and lines), and a finger on it. */
public final class MapOnScreen {

    private MapOnScreen() {
    }

    /**
     * The trucks' fixes and the checkpoints' photos (map_gps, patrol_captures) are written minutes before now, so in the
     * first hours after midnight the older ones fall on yesterday. A test of a day's view calls this first: they all
     * move later, their spacing kept, by as many minutes as keep those of the last day on today (none after that). The
     * next test finds them as the data file gives them (AppHost.server).
     */
    public static void keepOnToday() throws IOException {
        keepOnToday(24 * 60);
    }

    /**
     * As keepOnToday(), for those of the last minutes only: nothing moves by more than these minutes, so a view of
     * today up to this hour still finds them; older ones may stay on yesterday.
     */
    public static void keepOnToday(long last) throws IOException {
        long today = Duration.between(LocalDate.now().atStartOfDay(), LocalDateTime.now()).toMinutes();
        long oldest = 0;
        for (JsonObject record : timed()) {
            long ago = record.get("ago").getAsLong();
            oldest = ago < last ? Math.max(oldest, ago) : oldest;
        }
        long minutes = Math.max(0, oldest + 1 - today);
        for (JsonObject record : timed()) {
            record.addProperty("ago", record.get("ago").getAsLong() - minutes);
        }
    }

    private static List<JsonObject> timed() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (String list : new String[]{"map_gps", "patrol_captures"}) {
            for (JsonElement e : AppHost.server().getStore().list(list)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first shown map view of the screen. */
    public static MapView map(Activity activity) {
        MapView map = find(activity.getWindow().getDecorView());
        if (map == null) {
            throw new AssertionError("no map on " + activity.getClass().getName());
        }
        return map;
    }

    private static MapView find(View view) {
        if (view instanceof MapView && view.isShown()) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<Overlay> overlays(MapView map) {
        try {
            Method overlays = BaiduMap.class.getDeclaredMethod("overlays");
            overlays.setAccessible(true);
            return (List<Overlay>) overlays.invoke(map.getMap());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The markers whose extra "data" passes the test. */
    public static List<Marker> markers(MapView map, Predicate<Object> data) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : overlays(map)) {
            if (o instanceof Marker && o.getExtraInfo() != null && data.test(o.getExtraInfo().get("data"))) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    public static List<Polyline> lines(MapView map) {
        List<Polyline> out = new ArrayList<>();
        for (Overlay o : overlays(map)) {
            if (o instanceof Polyline) {
                out.add((Polyline) o);
            }
        }
        return out;
    }

    /** Lets this much time pass on the screen (its timers run); returns the screen in front after it. */
    public static Activity later(Activity activity, int seconds) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        return AppHost.follow(activity);
    }

    /** Taps the info window shown over the map; returns the screen in front after it. */
    public static Activity tapInfoWindow(Activity activity, MapView map) {
        map.getChildAt(map.getChildCount() - 1).performClick();
        return AppHost.follow(activity);
    }

    /** Taps the marker with a finger, as a user does; returns the screen in front after it. */
    public static Activity tap(Activity activity, MapView map, Marker marker) {
        return tap(activity, map, marker.getPosition());
    }

    /** Taps the map at this place with a finger; returns the screen in front after it. */
    public static Activity tap(Activity activity, MapView map, LatLng place) {
        Point p = map.getMap().getProjection().toScreenLocation(place);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 1, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 1, 0));
        return AppHost.follow(activity);
    }
}
