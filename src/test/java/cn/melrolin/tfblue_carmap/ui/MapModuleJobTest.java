package cn.melrolin.tfblue_carmap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonParser;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.MapOnScreen;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlActivity;
import cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailActivity;

/**
 * The car map module's jobs from the home's cards: a company's vehicle list (opened by its vehicle page)
 * and a vehicle's day, the trucks inside the area's fence, the global control of the sand plans and the sites of
 * the day.
 */
@RunWith(RobolectricTestRunner.class)
public class MapModuleJobTest {

    @Before
    public void standInChengdu() {
        System.setProperty("tfblue.location", "30.67,104.06");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void close() {
        AppHost.close();
    }

    /** The company's vehicle page opens the vehicle list; a vehicle's marker opens its day. */
    @Test
    public void theVehicleListShowsTheCompanysTrucksAndOnesDay() throws Exception {
        MapOnScreen.keepOnToday();
        Activity page = AppHost.tapText(AppHost.logIn("13800000003", "Wz!8r4Tn"), "车辆管理");
        // The Flutter page (carManagement) opens the native list by its route, as its Dart side does.
        Field delegate = FlutterBoost.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        ((FlutterBoostDelegate) delegate.get(FlutterBoost.instance()))
                .pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("/carMap/MapCarListActivity").build());
        Activity list = MapOnScreen.later(AppHost.follow(page), 1);
        MapView map = MapOnScreen.map(list);
        // 顺达's 川A3K721, 川A5M906 and 川A7Q350.
        List<Marker> trucks = MapOnScreen.markers(map, data -> data instanceof CarMap.CarListData);
        assertEquals(3, trucks.size());
        Marker first = trucks.stream().filter(m -> "川A3K721".equals(((CarMap.CarListData) m.getExtraInfo().get("data")).getCarNumber())).findFirst().get();
        MapOnScreen.tap(list, map, first);
        Activity day = MapOnScreen.later(MapOnScreen.tapInfoWindow(list, map), 1);
        assertEquals(MapCarDetailActivity.class, day.getClass());
        assertTrue(AppHost.visibleText(day), !MapOnScreen.lines(MapOnScreen.map(day)).isEmpty());
        // Once the day's last leg has played, the online truck's next fix is drawn on.
        int drawn = MapOnScreen.lines(MapOnScreen.map(MapOnScreen.later(day, 40))).size();
        AppHost.server().getStore().add("map_gps", JsonParser.parseString(
                "{\"car_num\":\"" + ((MapCarDetailActivity) day).carNum + "\",\"ago\":0,\"lat\":30.672,\"lng\":104.062,\"speed\":30,\"direction\":0}").getAsJsonObject());
        assertTrue(MapOnScreen.lines(MapOnScreen.map(MapOnScreen.later(day, 12))).size() > drawn);
        // The day's start is a marker without extra info: a tap on it leaves the day open.
        Marker start = (Marker) MapOnScreen.overlays(MapOnScreen.map(day)).stream().filter(o -> o instanceof Marker && o.getExtraInfo() == null).findFirst().get();
        assertEquals(day, MapOnScreen.tap(day, MapOnScreen.map(day), start));

        // Searched among the list's trucks by part of the plate: the one found opens its vehicle page.
        day.finish();
        Activity search = AppHost.tapText(AppHost.follow(day), "搜索车牌");
        ((TextView) search.findViewById(cn.melrolin.tfblue.R.id.etSearch)).setText("a5m");
        AppHost.follow(search);
        androidx.recyclerview.widget.RecyclerView found = search.findViewById(cn.melrolin.tfblue.R.id.recycler);
        assertEquals(1, found.getChildCount());
        found.getChildAt(0).performClick();
        Activity searched = MapOnScreen.later(AppHost.follow(search), 1);
        assertEquals(MapCarDetailActivity.class, searched.getClass());
        assertTrue(AppHost.visibleText(searched), !MapOnScreen.lines(MapOnScreen.map(searched)).isEmpty());
    }

    /** The trucks now inside the area's fence, and those outside it. */
    @Test
    public void vehicleMonitoringCountsTheTrucksInsideAndOutsideTheFence() throws Exception {
        Activity monitor = MapOnScreen.later(AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "车辆监控"), 1);
        assertTrue(AppHost.visibleText(monitor), AppHost.visibleText(monitor).contains("共4车"));
        // 川A7Q350 stands at 龙泉驿, east of the fence.
        AppHost.tapText(monitor, "区域外");
        assertTrue(AppHost.visibleText(monitor), AppHost.visibleText(monitor).contains("共1车"));
    }

    /** The sites of the day in and out of the plans, searched; a plan's trips and trucks of the day. */
    @Test
    public void globalControlShowsTheDaysSitesAndAPlansTrips() throws Exception {
        Activity sites = MapOnScreen.later(AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "全局管控"), 1);
        // Trucks of plan 都江堰白沙河一标段 went from 华阳 to 龙泉驿 today: both sites are in a plan.
        assertTrue(AppHost.visibleText(sites), AppHost.visibleText(sites).contains("总数 2  计划内 2  计划外 0"));
        hint(sites.getWindow().getDecorView(), "搜索").performClick();
        Activity search = AppHost.follow(sites);
        ((TextView) find(search.getWindow().getDecorView(), android.widget.EditText.class)).setText("华阳");
        AppHost.tapText(AppHost.follow(search), "搜索");
        assertTrue(AppHost.visibleText(search), AppHost.visibleText(search).contains("天府新区华阳工地") && !AppHost.visibleText(search).contains("龙泉驿消纳场"));
        search.finish();
        AppHost.follow(search);
        Activity today = MapOnScreen.later(AppHost.tapText(sites, "今日"), 1);
        assertTrue(AppHost.visibleText(today), AppHost.visibleText(today).contains("共2个工地"));
    }

    /** From the company's card: the first plan's trips of today, its trucks and its work areas on the map. */
    @Test
    public void aPlansDayCountsItsTripsAndShowsItsTrucks() throws Exception {
        MapOnScreen.keepOnToday();
        Activity plan = MapOnScreen.later(AppHost.tapText(AppHost.logIn("13800000003", "Wz!8r4Tn"), "全局管控"), 1);
        assertEquals(GlobalControlActivity.class, plan.getClass());
        // 川A3K721 and 川A5M906 each made one trip today.
        String shown = AppHost.visibleText(plan);
        assertTrue(shown, shown.contains("都江堰白沙河一标段") && shown.contains("共2趟"));
        // Its two work areas, each a dotted outline: red where its trucks have been today (光华大道), else blue.
        List<Overlay> drawn = MapOnScreen.overlays(MapOnScreen.map(plan));
        assertEquals(2, drawn.stream().filter(o -> o instanceof Polygon).count());
        Map<Double, Integer> outlines = new HashMap<>();
        for (Polyline line : MapOnScreen.lines(MapOnScreen.map(plan))) {
            if (line.getPoints().get(0).equals(line.getPoints().get(line.getPoints().size() - 1))) {
                outlines.put(line.getPoints().get(0).longitude, line.getColor());
            }
        }
        assertEquals(Map.of(104.053, plan.getColor(cn.melrolin.tfblue_carmap.R.color.colorRed), 104.268, 0xFF1E6FF4), outlines);
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View hint(View view, String hint) {
        if (view instanceof TextView && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = hint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
