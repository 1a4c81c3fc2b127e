package cn.melrolin.tfblue.ui.urban.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap;
import com.sellatra.commonlib.bean.aqi.AQIMapDataData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;

/** D4: the home AQI card's ranking of the cities and its map of the area's stations, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class UrbanAQIJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theRankingOrdersTheCitiesByTheirStationsAndTheMapMarksTheStationsOverTheLimit() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        home.findViewById(R.id.gotoAQI).performClick();
        Activity rank = AppHost.follow(home);
        assertEquals(UrbanAQIActivity.class, rank.getClass());
        // PM10, the mean of each city's stations: 绵阳 41, 德阳 62, 乐山 110, then 成都 (74+168+88+190)/4 = 130, fourth.
        assertEquals(List.of("绵阳市\nPM10\n41\n", "德阳市\nPM10\n62\n", "乐山市\nPM10\n110\n", "4\n成都市\nPM10\n130\n"), Screens.rows(rank));
        assertEquals("第四名", Screens.text(rank, R.id.rankNo));
        rank.findViewById(R.id.spinner).performClick();
        Screens.tapInWindows("AQI");
        assertEquals("4\n成都市\nAQI\n95\n", Screens.rows(rank).get(3));
        rank.finish();

        Activity map = AppHost.tapText(AppHost.follow(home), "空气质量地图");
        assertEquals(UrbanAQIMapActivity.class, map.getClass());
        // All four stations of 成都市 (绵阳's is not in the area); then only those over PM10 150: 十里店 and 东大街微站.
        assertEquals(List.of("金泉两河", "十里店", "锦江区站", "东大街微站"), marked(map));
        AppHost.tapText(map, "超标站点");
        assertEquals(List.of("十里店", "东大街微站"), marked(map));
    }

    private static List<String> marked(Activity map) {
        List<String> marked = new ArrayList<>();
        MvvmBaiduMap view = map.findViewById(R.id.mvvmBdMap);
        for (Marker marker : view.getMBaiduMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(0, 0)).include(new LatLng(60, 180)).build())) {
            marked.add(((AQIMapDataData) marker.getExtraInfo().getSerializable("data")).getName());
        }
        return marked;
    }
}
