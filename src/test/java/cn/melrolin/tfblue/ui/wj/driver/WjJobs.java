package cn.melrolin.tfblue.ui.wj.driver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeXXQList;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.util.KayoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.service.KeyService;
import tfblue.server.Store;
import tfblue.server.TfblueServer;

/**
 * What the ticket and violation job tests share: the users, a tap that comes a moment after the
 * last one (the app drops taps closer than its click delay), the screen's lists and the map's lines.
 */
public final class WjJobs {

    public static final String DRIVER = "13800000002";
    public static final String POLICE = "13800000005";
    public static final String STATE = "13800000006";

    private WjJobs() {
    }

    public static JsonObject record(String list, int id) throws IOException {
        return AppHost.server().getStore().find(list, "id", id);
    }

    /**
     * Logs the user in from the launcher (a while after any earlier run, as a fresh start is). The
     * driver has passed real-name authentication, which sends a driver who hasn't to that form
     * first; close() puts him back.
     */
    public static Activity logIn(String phone) throws Exception {
        JsonObject user = AppHost.server().getStore().userByPhone(phone);
        user.addProperty("authentication", true);
        // A fresh start: the app's guards against double taps hold no earlier tap.
        for (Class<?> type : new Class<?>[]{ARouterIntent.class, KayoUtils.class}) {
            Field last = type.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // A screen that binds the app's KeyService (location, key check) gets its binder, as Android hands it on.
        Intent key = new Intent(RuntimeEnvironment.getApplication(), KeyService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(key,
                key.getComponent(), Robolectric.buildService(KeyService.class, key).create().get().onBind(key));
        // The user has let the app know where the phone is (the unloading site's receipt asks).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return AppHost.logIn(phone, password(phone));
    }

    private static String password(String phone) {
        switch (phone) {
            case DRIVER:
                return "Kq#3v9Lm";
            case POLICE:
                return "Jj%5t7Qw";
            default:
                return "Gt&6y2Rk";
        }
    }

    /** The lists of the data file these jobs change. */
    private static final String[] LISTS = {"tickets", "ticket_appeals", "over_speeds", "users"};

    /** Closes the app and puts back the records these jobs change, as the data file holds them. */
    public static void close() throws Exception {
        AppHost.close();
        Store store = AppHost.server().getStore();
        Constructor<Store> fresh = Store.class.getDeclaredConstructor(JsonObject.class);
        fresh.setAccessible(true);
        try (Reader reader = Files.newBufferedReader(Paths.get(TfblueServer.DATA_FILE), StandardCharsets.UTF_8)) {
            Store file = fresh.newInstance(JsonParser.parseReader(reader).getAsJsonObject());
            for (String name : LISTS) {
                JsonArray list = store.list(name);
                while (list.size() > 0) {
                    list.remove(0);
                }
                list.addAll(file.list(name));
            }
        }
    }

    /** Taps the view a moment after the last tap; returns the screen in front after it. */
    public static Activity tap(Activity on, View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        return AppHost.follow(on);
    }

    /** Taps the shown text a moment after the last tap. */
    public static Activity tap(Activity on, String text) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        return AppHost.tapText(on, text);
    }

    /** Opens the route as the card or button that names it does; returns the screen in front after it. */
    public static Activity route(Activity from, String path, Serializable data, String type) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ARouterIntent.startActivity(path, data, type);
        return AppHost.follow(from);
    }

    /**
     * The home page the home screen also hosts (/tfblue_home/HomePage2, put in its container as a tab's
     * page is): its toolbar holds the driver's scan button (orcBtn), its 限行区 card the ledgers' 查看更多.
     */
    public static void homePage(Activity home) {
        Fragment page = (Fragment) ARouter.getInstance().build("/tfblue_home/HomePage2").navigation();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction()
                .replace(cn.melrolin.tfblue_home.R.id.homeContainer, page).commitNow();
        AppHost.follow(home);
    }

    /** The 限行区 card's 查看更多 on that home page. */
    public static View restrictedAreaMore(View view) {
        if (view instanceof HomeXXQList) {
            return ((HomeXXQList) view).theSubTitleRoot;
        }
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = restrictedAreaMore(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** The first list under the view. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The lines drawn on the map, in drawing order. */
    public static List<Polyline> lines(BaiduMap map) throws Exception {
        return overlays(map, Polyline.class);
    }

    /** The areas outlined on the map, in drawing order. */
    public static List<Polygon> polygons(BaiduMap map) throws Exception {
        return overlays(map, Polygon.class);
    }

    private static <T> List<T> overlays(BaiduMap map, Class<T> type) throws Exception {
        Method overlays = BaiduMap.class.getDeclaredMethod("overlays");
        overlays.setAccessible(true);
        List<T> out = new ArrayList<>();
        for (Object overlay : (List<?>) overlays.invoke(map)) {
            if (type.isInstance(overlay)) {
                out.add(type.cast(overlay));
            }
        }
        return out;
    }
}
