package cn.melrolin.tfblue.ui.urban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.sellatra.commonlib.bean.common.map.CarMapXnData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.carmap.lines.CarMapLineActivity;

/**
 * The car map jobs run from the launcher (G1-G4): the map tab's trucks and hot spots, a plate's track and its replay,
 * road heat and nearby trucks. The trucks' fixes are in the server's map_gps, this device stands at Chengdu's centre.
 */
@RunWith(RobolectricTestRunner.class)
public class CarMapJobTest {

    @Before
    public void standInChengdu() {
        System.setProperty("tfblue.location", "30.67,104.06");
    }

    @After
    public void close() {
        AppHost.close();
    }

    /** G1: the company's map tab shows where a truck stopped away from sites; the trucks around it, filtered; one's track. */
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

    /** G1's check: nearby trucks need a range before the map asks for them. */
    @Test
    public void nearbyTrucksWithoutARangeAskForOne() throws Exception {
        Activity map = AppHost.tapTab(AppHost.logIn("13800000003", "Wz!8r4Tn"), "车辆");
        map.findViewById(R.id.cbCarNearby).performClick();
        AppHost.follow(map);
        ShadowDialog.getLatestDialog().findViewById(com.sellatra.ocr.R.id.tvConfirm).performClick();
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("请选择附近车辆范围"));
        assertEquals(map, AppHost.follow(map));
    }

    /** G2: the home search finds a truck by part of its plate; its track of the last two hours is drawn and replayed. */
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
        // Seven fixes in two hours, 14 km, once over 60 km/h; the replay's first step is the fix of 120 minutes ago.
        String history = AppHost.visibleText(line);
        assertTrue(history, history.contains("14km") && history.contains("1次"));
        line.findViewById(R.id.playRootNext).performClick();
        AppHost.follow(line);
        assertTrue(AppHost.visibleText(line), AppHost.visibleText(line).contains("45\n"));
    }

    /** G2's checks: an empty plate is not searched, a plate the server doesn't know finds nothing. */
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
