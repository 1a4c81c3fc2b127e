package com.sellatra.commonlib.base.flutter.utils.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.sellatra.commonlib.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.site.SiteSteps;
import cn.melrolin.tfblue.ui.urban.MapOnScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The car map jobs a Flutter page opens through the shared channel (and the line details of a plate's track): the Dart side
 * calls the method with the data the page holds, the native screen shows it with what the server's replacement
 * adds (a truck's track, a company's trucks, a place).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginSharedJobTest {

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

    private static Map<String, Object> data(String json) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("data", json);
        return arguments;
    }

    private static String lastTwoHours() {
        return "\"startTime\":\"" + TimeUtils.getTimeAfterNowSecond(-7200) + "\",\"endTime\":\"" + TimeUtils.getNowTimeString() + "\"";
    }

    /** An alarm's point and the truck's track around it; an entry alarm's point. */
    @Test
    public void alarmPointsFromFlutterShowWithTheTrucksTrack() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        DartSide.call(home, "catAlarmPoint", data("{\"carNum\":\"川A3K721\"," + lastTwoHours()
                + ",\"title\":\"超速告警\",\"alarmPoint\":{\"lat\":30.64,\"lng\":104.063}}"));
        Activity alarm = AppHost.follow(home);
        assertTrue(AppHost.visibleText(alarm).contains("超速告警"));
        // The server's six fixes of the last two hours, drawn as one line.
        List<Overlay> overlays = MapOnScreen.overlays(MapOnScreen.map(alarm));
        assertEquals(6, ((Polyline) overlays.stream().filter(o -> o instanceof Polyline).findFirst().get()).getPoints().size());
        // The alarm's point is a marker without extra info: a tap on it leaves the map open.
        Marker point = (Marker) overlays.stream().filter(o -> o instanceof Marker && o.getExtraInfo() == null).findFirst().get();
        assertEquals(alarm, MapOnScreen.tap(alarm, MapOnScreen.map(alarm), point));

        DartSide.call(alarm, "catEnterAlarmPoint", data("{\"carNum\":\"川A3K721\",\"title\":\"未报备进出场\"," + lastTwoHours()
                + ",\"alarmPoint\":{\"lat\":30.501,\"lng\":104.072}}"));
        Activity enter = AppHost.follow(alarm);
        assertTrue(MapOnScreen.overlays(MapOnScreen.map(enter)).stream()
                .anyMatch(o -> o instanceof Marker && ((Marker) o).getPosition().latitude == 30.501));
    }

    /** A ticket's driven and planned lines with its two stations; an alarm's route, fence and photographed ends. */
    @Test
    public void aTicketsLinesAndAnAlarmsRouteWithItsFenceShowOnTheMap() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        String line = "[{\"lat\":30.60,\"lng\":104.06},{\"lat\":30.62,\"lng\":104.07},{\"lat\":30.64,\"lng\":104.07}]";
        DartSide.call(home, "catTicketDetailMap", data("{\"gpsPoints\":" + line + ",\"planPoints\":" + line.replace("104.07", "104.08")
                + ",\"startPoint\":{\"lat\":30.60,\"lng\":104.06,\"radius\":200},\"endPoint\":{\"lat\":30.64,\"lng\":104.07,\"radius\":200}}"));
        Activity ticket = AppHost.follow(home);
        List<Overlay> drawn = MapOnScreen.overlays(MapOnScreen.map(ticket));
        assertEquals(2, MapOnScreen.lines(MapOnScreen.map(ticket)).size());
        assertEquals(2, drawn.stream().filter(o -> o.getClass().getSimpleName().equals("Circle")).count());
        ticket.finish();

        DartSide route = DartSide.call(AppHost.follow(ticket), "alarmPointWithPhoto", data("{\"ticketLine\":" + line
                + ",\"fenceData\":[{\"lat\":30.61,\"lng\":104.05},{\"lat\":30.61,\"lng\":104.08},{\"lat\":30.63,\"lng\":104.08}]"
                + ",\"pointStart\":{\"lat\":30.60,\"lng\":104.06},\"ticketStartTime\":\"08:10\",\"enterPhoto\":[\"enter.jpg\"]}"));
        Activity alarm = AppHost.follow(home);
        drawn = MapOnScreen.overlays(MapOnScreen.map(alarm));
        assertEquals(3, MapOnScreen.lines(MapOnScreen.map(alarm)).get(0).getPoints().size());
        assertEquals(1, drawn.stream().filter(o -> o instanceof com.baidu.mapapi.map.Polygon).count());
        assertTrue(drawn.stream().anyMatch(o -> o instanceof Marker && ((Marker) o).getPosition().latitude == 30.60));
        // The page hears back once the map is closed.
        assertEquals(false, route.answered);
        alarm.finish();
        AppHost.follow(alarm);
        assertEquals(true, route.answered);
    }

    /** A place shown from a page; a place picked on the map goes back to the page. */
    @Test
    public void aPlaceIsShownAndAPickedPlaceGoesBackToThePage() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        DartSide.call(home, "showLocationPoint", data("{\"lat\":30.6636,\"lng\":104.0724,\"name\":\"告警地点\",\"address\":\"人民南路一段\"}"));
        Activity shown = AppHost.follow(home);
        assertTrue(AppHost.visibleText(shown).contains("告警地点"));

        DartSide picked = DartSide.call(shown, "getLocation", null);
        Activity picker = AppHost.follow(shown);
        // Dragged out of town, where no place lies near: the list of places empties.
        android.widget.ListView places = picker.findViewById(com.sellatra.commonlib.R.id.lv_location_position);
        assertTrue(places.getCount() > 0);
        View map = MapOnScreen.map(picker);
        long now = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 100, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 2400, 100, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 2400, 100, 0));
        AppHost.follow(picker);
        assertEquals(0, places.getCount());
        // Searched by name: the place found moves the map there.
        picker.findViewById(com.sellatra.commonlib.R.id.fl_search).performClick();
        android.content.Intent request = shadowOf(picker).peekNextStartedActivityForResult().intent;
        Activity search = AppHost.follow(picker);
        ((android.widget.EditText) search.findViewById(com.sellatra.commonlib.R.id.wxSearchText)).setText("春熙路");
        search.findViewById(com.sellatra.commonlib.R.id.wxSearchBtn).performClick();
        AppHost.follow(search);
        android.widget.ListView found = search.findViewById(com.sellatra.commonlib.R.id.wxSearchList);
        found.performItemClick(found.getChildAt(0), 0, 0);
        shadowOf(picker).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.follow(search);
        picker.findViewById(com.sellatra.commonlib.R.id.tv_send).performClick();
        AppHost.follow(picker);
        assertTrue(String.valueOf(picked.answer), String.valueOf(picked.answer).contains("锦江区春熙路"));
    }

    /** The place picker's check: with no place found where the map stands, nothing is sent. */
    @Test
    public void aPickWithoutAPlaceAsksForOne() throws Exception {
        System.setProperty("tfblue.location", "31.9,105.9");
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        DartSide picked = DartSide.call(home, "getLocation", null);
        Activity picker = AppHost.follow(home);
        picker.findViewById(com.sellatra.commonlib.R.id.tv_send).performClick();
        assertEquals("请选取位置", ShadowToast.getTextOfLatestToast());
        assertEquals(picker, AppHost.follow(picker));
        assertEquals(false, picked.answered);
    }

    /** The company's trucks of today on the map; the filter names the chosen state, with its count when it has trucks. */
    @Test
    public void theCompanysTrucksOfTodayAreOnTheMap() throws Exception {
        Activity home = AppHost.logIn("13800000003", "Wz!8r4Tn");
        MapOnScreen.keepOnToday();
        DartSide.call(home, "catCarManagementMap", null);
        Activity fleet = AppHost.follow(home);
        assertTrue(AppHost.visibleText(fleet), AppHost.visibleText(fleet).contains("今日全部(3)"));
        assertEquals(3, MapOnScreen.markers(MapOnScreen.map(fleet), data -> true).size());
        // All three sent a fix in the last ten minutes: none is offline.
        TextView filter = fleet.findViewById(R.id.niceSpinner);
        SiteSteps.choose(fleet, filter, "今日GPS离线");
        assertEquals("今日GPS离线", filter.getText().toString());
        assertEquals(0, MapOnScreen.markers(MapOnScreen.map(fleet), data -> true).size());
        SiteSteps.choose(fleet, filter, "今日GPS在线");
        assertEquals("今日GPS在线(3)", filter.getText().toString());
    }

    /** A track's page opens its speeding points and its arrival points, each with the truck's track then. */
    @Test
    public void aTracksSpeedingAndArrivalDetailsShowTheTrack() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        String times = "[\"" + com.sellatra.commonlib.util.TimeUtils.longToStrTZ(System.currentTimeMillis() - 7200000L)
                + "\",\"" + com.sellatra.commonlib.util.TimeUtils.longToStrTZ(System.currentTimeMillis()) + "\"]";
        DartSide.call(home, "gotoCarMapCS", data("{\"carNum\":\"川A3K721\",\"times\":" + times + "}"));
        Activity speeding = MapOnScreen.later(AppHost.follow(home), 2);
        assertEquals(1, MapOnScreen.lines(MapOnScreen.map(speeding)).size());
        AppHost.close();

        home = AppHost.launch();
        DartSide.call(home, "gotoCarMapZFD", data("{\"carNum\":\"川A3K721\",\"name\":\"人民南路\",\"areaName\":\"武侯区\",\"times\":" + times
                + ",\"time\":" + (System.currentTimeMillis() / 1000 - 300) + ",\"lat\":30.668,\"lng\":104.061}"));
        Activity arrival = MapOnScreen.later(AppHost.follow(home), 2);
        assertTrue(AppHost.visibleText(arrival), AppHost.visibleText(arrival).contains("人民南路"));
        assertEquals(1, MapOnScreen.lines(MapOnScreen.map(arrival)).size());
    }

    /** A work site a track's page opens: the site's ground, its trips of the day with their volume, its photos. */
    @Test
    public void aWorkSiteOfATrackShowsItsGroundAndTrips() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        long time = System.currentTimeMillis() / 1000;
        DartSide.call(home, "gotoCarMapZYD", data("{\"id\":301,\"name\":\"天府新区华阳工地\",\"carNum\":\"川A3K721\",\"time\":" + time + "}"));
        Activity site = MapOnScreen.later(AppHost.follow(home), 2);
        // Trips 1 and 2 of today left it, 12.5 and 15 m³.
        String shown = AppHost.visibleText(site);
        assertTrue(shown, shown.contains("天府新区华阳工地") && shown.contains("2次") && shown.contains("27.5方"));
        assertTrue(MapOnScreen.overlays(MapOnScreen.map(site)).stream().anyMatch(o -> o instanceof com.baidu.mapapi.map.Polygon));
        // Its photos of the half hour around then: two of its three (map_site_photos).
        assertEquals(View.VISIBLE, site.findViewById(R.id.ivPhoto2).getVisibility());
        assertEquals(View.INVISIBLE, site.findViewById(R.id.ivPhoto3).getVisibility());
    }

    /** A ticket's map on a page, then the longer line the page sends it: the map on the page draws the new line. */
    @Test
    @SuppressWarnings("unchecked")
    public void aTicketSentAgainToThePagesMapIsTheOneShown() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        PlatformViewRegistry registry = new PlatformViewRegistry();
        PluginBaiduMapView plugin = new PluginBaiduMapView();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(home, new FlutterEngine(home), new BinaryMessenger(), registry));
        plugin.onAttachedToActivity(() -> home);
        Field factories = PlatformViewRegistry.class.getDeclaredField("factories");
        factories.setAccessible(true);
        String line = "{\"lat\":30.60,\"lng\":104.06},{\"lat\":30.62,\"lng\":104.07},{\"lat\":30.64,\"lng\":104.07}";
        Map<String, Object> ticket = data("{\"gpsPoints\":[" + line + "]}");
        ticket.put("page", "WaybillCertificatePage");
        PlatformView map = ((Map<String, PlatformViewFactory>) factories.get(registry)).get("baidu_map_view").create(home, 1, ticket);
        View shown = map.getView();
        home.addContentView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ticket.put("data", "{\"gpsPoints\":[" + line + ",{\"lat\":30.66,\"lng\":104.08}]}");
        ((MethodChannel.MethodCallHandler) map).onMethodCall(new MethodCall("setData", ticket), new DartSide());
        shadowOf(Looper.getMainLooper()).idle();
        MapView drawn = shown.findViewById(com.sellatra.commonlib.R.id.iBaiduMap);
        assertEquals(4, MapOnScreen.lines(drawn).get(0).getPoints().size());
    }
}
