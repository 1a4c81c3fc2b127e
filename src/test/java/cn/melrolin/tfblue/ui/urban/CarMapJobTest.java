package cn.melrolin.tfblue.ui.urban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.sellatra.commonlib.bean.common.map.CarMapXnData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.carmap.lines.CarMapLineActivity;

/**
 * The car map jobs run from the launcher: the map tab's trucks and hot spots, a plate's track and its replay,
 * road heat and nearby trucks. The trucks' fixes are in the server's map_gps, this device stands at Chengdu's centre.
 */
@RunWith(RobolectricTestRunner.class)
public class CarMapJobTest {

    @Before
    public void standInChengdu() {
        System.setProperty("tfblue.location", "30.67,104.06");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        AppHost.close();
    }

    /** The company's map tab shows where a truck stopped away from sites; the trucks around it, filtered; one's track. */
    @Test
    public void theMapTabShowsAHotSpotItsTrucksByStateAndATrucksTrack() throws Exception {
        Activity map = AppHost.tapTab(AppHost.logIn("13800000003", "Wz!8r4Tn"), "车辆");
        map.findViewById(R.id.cbCarAssemble).performClick();
        AppHost.follow(map);
        MapView mapView = MapOnScreen.map(map);
        // 川A5M906 has stood 38 minutes on 光华大道, far from every site: the one hot spot.
        List<Marker> spots = MapOnScreen.markers(mapView, data -> data instanceof CarMapXnData);
        assertEquals(1, spots.size());
        assertEquals("川A5M906", ((CarMapXnData) spots.get(0).getExtraInfo().get("data")).getCarNumber());

        MapOnScreen.tap(map, mapView, spots.get(0));
        String shown = AppHost.visibleText(map);
        assertTrue(shown, shown.contains("全部 2") && shown.contains("停靠 1") && shown.contains("经过 1"));
        AppHost.tapText(map, "经过 1");
        List<Marker> cars = MapOnScreen.markers(mapView, data -> data instanceof CarMapData);
        assertEquals(1, cars.size());
        assertEquals("川A3K721", ((CarMapData) cars.get(0).getExtraInfo().get("data")).getPlate_num());

        MapOnScreen.tap(map, mapView, cars.get(0));
        assertEquals(1, MapOnScreen.lines(mapView).size());
        Activity line = MapOnScreen.tapInfoWindow(map, mapView);
        assertEquals(CarMapLineActivity.class, line.getClass());
        assertTrue(AppHost.visibleText(line).contains("川A3K721"));
    }

    /** The live feed: in real time the map shows, from the web socket, the trucks within a kilometre now. */
    @Test
    public void theLiveFeedShowsTheTrucksWithinAKilometreNow() throws Exception {
        Activity map = AppHost.tapTab(AppHost.logIn("13800000003", "Wz!8r4Tn"), "车辆");
        map.findViewById(R.id.cbCarNearby).performClick();
        AppHost.follow(map);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvReset).performClick();
        map.findViewById(R.id.timesBtn1).performClick();
        MapOnScreen.later(map, 1);
        // 川A3K721 drives by, 川A5M906 stands (its one fix of the last ten minutes); 川A8P213 is 1.3 km away.
        Set<String> plates = new HashSet<>();
        MapOnScreen.markers(MapOnScreen.map(map), data -> data instanceof CarMapData)
                .forEach(m -> plates.add(((CarMapData) m.getExtraInfo().get("data")).getPlate_num()));
        assertEquals(Set.of("川A3K721", "川A5M906"), plates);
        String shown = AppHost.visibleText(map);
        assertTrue(shown, shown.contains("全部 2") && shown.contains("经过 1") && shown.contains("经停 1"));
    }

    /** From a place: the area drawn around it on the map lists the trucks of the day that went through it. */
    @Test
    public void anAreaDrawnAroundAPlaceListsTheTrucksThatWentThrough() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        MapOnScreen.keepOnToday();
        home.findViewById(cn.melrolin.tfblue_home.R.id.tvSearch).performClick();
        Activity search = AppHost.follow(home);
        search.findViewById(R.id.rbSearchAddress).performClick();
        EditText place = search.findViewById(R.id.etSearch);
        place.setText("宽窄巷子");
        place.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.follow(search);
        ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Activity confirm = AppHost.follow(search);
        confirm.findViewById(R.id.tvChooseDot).performClick();
        Activity area = AppHost.follow(confirm);
        assertEquals(UrbanCarMapActivity.class, area.getClass());
        // The place is the first corner; four taps close a box south-west of it.
        MapView map = MapOnScreen.map(area);
        for (double[] corner : new double[][]{{30.6699, 104.05}, {30.66, 104.05}, {30.66, 104.066}, {30.6699, 104.066}}) {
            MapOnScreen.tap(area, map, new com.baidu.mapapi.model.LatLng(corner[0], corner[1]));
        }
        area.findViewById(com.sellatra.ocr.R.id.tvConfirm).performClick();
        AppHost.follow(area);
        // 川A5M906 stands in it, 川A3K721 drove through it; 川A8P213 kept east of it.
        String shown = AppHost.visibleText(area);
        assertTrue(shown, shown.contains("共2辆车") && shown.contains("停靠 1") && shown.contains("经过 1") && shown.contains("川A3K721"));
    }

    /** The check: nearby trucks need a range before the map asks for them. */
    @Test
    public void nearbyTrucksWithoutARangeAskForOne() throws Exception {
        Activity map = AppHost.tapTab(AppHost.logIn("13800000003", "Wz!8r4Tn"), "车辆");
        map.findViewById(R.id.cbCarNearby).performClick();
        AppHost.follow(map);
        ShadowDialog.getLatestDialog().findViewById(com.sellatra.ocr.R.id.tvConfirm).performClick();
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("请选择附近车辆范围"));
        assertEquals(map, AppHost.follow(map));
    }

    /** The home search finds a truck by part of its plate; its track of the last two hours is drawn and replayed. */
    @Test
    public void theHomeSearchFindsAPlateAndReplaysItsTrack() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        home.findViewById(cn.melrolin.tfblue_home.R.id.tvSearch).performClick();
        Activity search = AppHost.follow(home);
        EditText plate = search.findViewById(R.id.etSearch);
        plate.setText("a3k");
        plate.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.follow(search);
        assertTrue(AppHost.visibleText(search).contains("武侯区人民南路"));

        Activity line = AppHost.tapText(search, "川A3K721");
        assertEquals(CarMapLineActivity.class, line.getClass());
        // Now: its last fix's speed and where it is.
        assertTrue(AppHost.visibleText(line), AppHost.visibleText(line).contains("35.0") && AppHost.visibleText(line).contains("武侯区人民南路"));
        line.findViewById(R.id.rgTop_2).performClick();
        AppHost.follow(line);
        assertEquals(1, MapOnScreen.lines(MapOnScreen.map(line)).size());
        // Six fixes in two hours, 14 km, once over 60 km/h; the replay's first step is the fix of 120 minutes ago,
        // shown at once; a second later the replay plays on from it.
        String history = AppHost.visibleText(line);
        assertTrue(history, history.contains("14km") && history.contains("1次"));
        line.findViewById(R.id.playRootNext).performClick();
        TextView speed = line.findViewById(R.id.tvShowSpeed);
        TextView time = line.findViewById(R.id.tvShowSpeedDate);
        String stepTime = time.getText().toString();
        assertEquals("45", speed.getText().toString());
        AppHost.follow(line);
        assertNotEquals(stepTime, time.getText().toString());
    }

    /** By address: a place found by name, the trucks of the day within a kilometre of it, one's day with its checkpoint photo. */
    @Test
    public void anAddressSearchListsTheTrucksAroundThePlace() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        MapOnScreen.keepOnToday();
        home.findViewById(cn.melrolin.tfblue_home.R.id.tvSearch).performClick();
        Activity search = AppHost.follow(home);
        search.findViewById(R.id.rbSearchAddress).performClick();
        EditText place = search.findViewById(R.id.etSearch);
        place.setText("宽窄巷子");
        place.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.follow(search);
        ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Activity confirm = AppHost.follow(search);
        Activity list = MapOnScreen.tapInfoWindow(confirm, MapOnScreen.map(confirm));
        String shown = AppHost.visibleText(list);
        // 川A8P213 stood 955 m away, 川AF20516 passed 2.4 km away.
        assertTrue(shown, shown.contains("川A3K721") && shown.contains("川A5M906") && shown.contains("川A8P213") && !shown.contains("川AF20516"));
        Activity day = MapOnScreen.later(AppHost.tapText(list, "川A3K721"), 1);
        assertEquals(CarMapDetailActivity.class, day.getClass());
        assertTrue(AppHost.visibleText(day).contains("川A3K721"));
        // The checkpoint on 人民南路 photographed it 20 minutes ago (patrol_captures).
        assertTrue(MapOnScreen.overlays(MapOnScreen.map(day)).stream().anyMatch(o -> o instanceof Marker
                && o.getExtraInfo() != null && o.getExtraInfo().containsKey("photos") && ((Marker) o).getPosition().latitude == 30.64));
    }

    /** The roads by their trucks of the last hour; a day's busiest hours and their trucks' companies; the export. */
    @Test
    public void roadHeatRanksTheRoadsAndExportsThem() throws Exception {
        Activity home = AppHost.logIn("13800000003", "Wz!8r4Tn");
        MapOnScreen.keepOnToday(10); // the detail ranks today's hours up to this one
        Activity map = AppHost.tapTab(home, "车辆");
        map.findViewById(R.id.cbSite).performClick();
        Activity hot = MapOnScreen.later(AppHost.follow(map), 2);
        // 建设路 carries 川A8P213 and the new energy truck 川AF20516.
        assertTrue(AppHost.visibleText(hot), AppHost.visibleText(hot).contains("建设路\n") && AppHost.visibleText(hot).contains("2辆(新能源车1辆)"));

        hot.findViewById(R.id.btnTransHot).performClick();
        Activity detail = AppHost.follow(hot);
        ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.recycler2)).getChildAt(0).findViewById(R.id.tvSize_2).performClick();
        Activity cars = AppHost.follow(detail);
        assertTrue(AppHost.visibleText(cars), AppHost.visibleText(cars).contains("锦城渣土运输有限公司"));

        cars.finish();
        AppHost.follow(cars);
        detail.findViewById(R.id.right).performClick();
        Activity share = AppHost.follow(detail);
        share.findViewById(R.id.submitBtn).performClick();
        MapOnScreen.later(share, 2);
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).contains("建设路,"));
    }

    /** Navigating to a road from the heat list pauses the updates while the choice of map app is open. */
    @Test
    public void navigatingToAHotRoadPausesTheUpdates() throws Exception {
        Activity map = AppHost.tapTab(AppHost.logIn("13800000003", "Wz!8r4Tn"), "车辆");
        map.findViewById(R.id.cbSite).performClick();
        Activity hot = MapOnScreen.later(AppHost.follow(map), 2);
        ((androidx.recyclerview.widget.RecyclerView) hot.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.btnGotoNavi).performClick();
        MapOnScreen.later(hot, 2);
        assertEquals("更新已暂停", ((TextView) hot.findViewById(R.id.tvTimer)).getText().toString());
    }

    /** The trucks within the chosen radius of this device now, a new energy one among them; one's track. */
    @Test
    public void nearbyTrucksAreTheOnesWithinTheChosenRadius() throws Exception {
        Activity map = AppHost.tapTab(AppHost.logIn("13800000003", "Wz!8r4Tn"), "车辆");
        map.findViewById(R.id.cbCarNearby).performClick();
        AppHost.follow(map);
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        android.widget.GridView range = choice.findViewById(R.id.gvCarNearby);
        range.performItemClick(range.getChildAt(2), 2, 2);
        android.widget.GridView speed = choice.findViewById(R.id.gvSite);
        speed.performItemClick(speed.getChildAt(0), 0, 0);
        choice.findViewById(com.sellatra.ocr.R.id.tvConfirm).performClick();
        Activity near = MapOnScreen.later(AppHost.follow(map), 1);
        // Within 3 km: 川A3K721, 川A5M906, 川A8P213 and 川AF20516 (2.5 km), all of this area; 川A7Q350 is at 龙泉驿.
        assertTrue(AppHost.visibleText(near), AppHost.visibleText(near).contains("附近3km / ≥0km\n"));
        assertTrue(AppHost.visibleText(near), AppHost.visibleText(near).contains("4\n0\n"));
        near.findViewById(R.id.rgTop_2).performClick();
        AppHost.follow(near);
        assertTrue(AppHost.visibleText(near), AppHost.visibleText(near).contains("1\n0\n"));
        // The new energy truck: a first tap marks it, a second opens its track of the last two hours.
        MapView nearMap = MapOnScreen.map(near);
        MapOnScreen.tap(near, nearMap, MapOnScreen.markers(nearMap, data -> String.valueOf(data).contains("川AF20516")).get(0));
        Activity track = MapOnScreen.tap(near, nearMap, MapOnScreen.markers(nearMap, data -> String.valueOf(data).contains("川AF20516")).get(0));
        assertEquals(CarMapLineActivity.class, track.getClass());
        assertTrue(AppHost.visibleText(track), AppHost.visibleText(track).contains("F20516")); // a new energy plate shows in two parts
    }

    /** The plate search's checks: an empty plate is not searched, a plate the server doesn't know finds nothing. */
    @Test
    public void anEmptyPlateAsksForOneAndAnUnknownPlateFindsNothing() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        home.findViewById(cn.melrolin.tfblue_home.R.id.tvSearch).performClick();
        Activity search = AppHost.follow(home);
        EditText plate = search.findViewById(R.id.etSearch);
        plate.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        plate.setText("川Z0000");
        plate.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.follow(search);
        assertTrue(AppHost.visibleText(search), !AppHost.visibleText(search).contains("川A"));
        assertEquals(search, AppHost.follow(search));
    }
}
