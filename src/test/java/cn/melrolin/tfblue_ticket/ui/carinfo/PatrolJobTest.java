/*
 * Drives the car details screen that opens once a plate is typed, then checks both what the screen
 * shows and what the server's store holds afterwards. Each test starts from
 * PatrolSteps.recognition, usually followed by typePlate, and taps through the screens with
 * AppHost. It then compares the visible text, or the store's patrols, tickets and map_gps lists,
 * with the expected values. Patrol counts are read before an action and again after it, so records
 * left by other tests do not upset the difference.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.MapOnScreen;
import cn.melrolin.tfblue_ticket.PatrolSteps;
import cn.melrolin.tfblue_ticket.bean.DrivenRoute;
import cn.melrolin.tfblue_ticket.ui.ticket.TicketDetailActivity;

/** The truck patrol job (I1), run from the launcher as the patrol user: a plate, the car's details, patrols and violations. */
@RunWith(RobolectricTestRunner.class)
public class PatrolJobTest {

    /**
     * JUnit runs this after every test, including failed ones, so AppHost.close is reached even
     * when an assertion throws.
     */
    @After
    public void close() {
        AppHost.close();
    }

    /**
     * Read anew at each call, so a size taken before an action and one taken after it differ only
     * by what the action stored.
     */
    private static JsonArray patrols() throws Exception {
        return AppHost.server().getStore().list("patrols");
    }

    /**
     * Returns the final element; on an empty list the index is -1 and get throws, so callers use
     * it only after a record has been added.
     */
    private static JsonObject last(JsonArray list) {
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /**
     * A plate with no patrol today shows the no-patrol notice and its route. A patrol without
     * violation must then add exactly one record, for example 4 stored patrols becoming 5, and the
     * screen must update in place.
     */
    @Test
    public void aTypedPlateShowsTheCarAndAPatrolWithoutViolationIsStoredAndShown() throws Exception {
        Activity info = PatrolSteps.typePlate(PatrolSteps.recognition(), "川A5M906");
        String shown = AppHost.visibleText(info);
        assertTrue(shown, shown.contains("川A5M906") && shown.contains("今日暂无巡查记录"));
        assertTrue(shown, shown.contains("起点：天府新区华阳工地\n终点：龙泉驿消纳场"));
        // Taken after the screen is shown, so only the patrol submitted below counts toward the
        // difference.
        int before = patrols().size();

        AppHost.tapText(info, "巡查处理");
        PatrolSteps.tapDialog(info, "无违规行为");

        assertEquals(before + 1, patrols().size());
        JsonObject patrol = last(patrols());
        assertEquals("川A5M906", patrol.get("car_num").getAsString());
        // The no-violation answer stores is_violation 2; the violation test below expects 1 for
        // the other answer.
        assertEquals(2, patrol.get("is_violation").getAsInt());
        assertEquals(8, patrol.get("created_by").getAsInt());
        // Read again from the same activity: the screen must swap the no-patrol notice for the
        // no-violation entry without being reopened.
        shown = AppHost.visibleText(info);
        assertTrue(shown, shown.contains("无违规记录") && !shown.contains("今日暂无巡查记录"));
    }

    @Test
    public void aViolationWithAPhotoIsStoredAndListedWithTheCarsViolations() throws Exception {
        Activity search = AppHost.tapText(PatrolSteps.recognition(), "手动输入");
        cn.melrolin.tfblue_ticket.widget.CarNumberInput input = PatrolSteps.view(search.getWindow().getDecorView(), cn.melrolin.tfblue_ticket.widget.CarNumberInput.class);
        // The plate is cleared before the province is picked: the plate is that province alone.
        input.getEtInput().setText("");
        input.getTvList().get(0).performClick();
        AppHost.tapText(AppHost.follow(search), "京");
        assertEquals("京", input.getEtInput().getText().toString());
        // A full plate is typed, and then its province is changed through the province screen
        // before the query runs.
        input.getEtInput().setText("京A3K721");
        Activity provinces = AppHost.tapText(search, "京");
        AppHost.tapText(provinces, "川");
        Activity info = AppHost.tapText(AppHost.follow(search), "查询");
        AppHost.tapText(info, "巡查处理");
        Activity illegal = PatrolSteps.tapDialog(info, "有违规行为");

        AppHost.tapText(illegal, "请选择");
        // The options list is a popup window, not an activity, so it is taken from the
        // application's shadow rather than followed with AppHost.
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PatrolSteps.text(options.getContentView(), "疑似违规倾倒").performClick();
        PatrolSteps.text(options.getContentView(), "确定").performClick();
        // The first cell of the photo grid opens a dialog, and its album entry leads to pickPhoto.
        PatrolSteps.view(illegal.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        PatrolSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        PatrolSteps.pickPhoto(illegal, "violation.jpg");
        PatrolSteps.view(illegal.getWindow().getDecorView(), EditText.class).setText("倾倒在东三环辅道");
        AppHost.tapText(illegal, "提交");
        // Gives the submission time to upload the photo and store the record before the store is
        // read.
        AppHost.settle(1000);

        assertTrue(illegal.isFinishing());
        JsonObject patrol = last(patrols());
        assertEquals(1, patrol.get("is_violation").getAsInt());
        assertEquals("疑似违规倾倒", patrol.get("option_text").getAsString());
        assertEquals("倾倒在东三环辅道", patrol.get("remark").getAsString());
        // The stored photo name is appended to the file host URL; more than 1000 bytes shows that
        // image data came through, not an empty file.
        try (InputStream stored = new URL(AppHost.server().hostUrl("file") + patrol.get("photo").getAsString()).openStream()) {
            assertTrue(stored.readAllBytes().length > 1000);
        }
        // The violations tab, then its all-violations entry, lead to the list that must name the
        // chosen matter.
        AppHost.tapText(info, "违规信息");
        Activity list = AppHost.tapText(info, "所有违规");
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("疑似违规倾倒"));
    }

    @Test
    public void theCarsMapOpensTodaysTrackAndItsFiledLineOpensThePlanWithItsAppendix() throws Exception {
        MapOnScreen.keepOnToday();
        Activity info = PatrolSteps.typePlate(PatrolSteps.recognition(), "川A3K721");
        // Today's tickets and GPS fixes are the ticket and car map jobs' records (their tests may add some): read from the store.
        List<String> tickets = new ArrayList<>();
        for (JsonElement e : AppHost.server().getStore().list("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            // A ticket counts when its plate matches and its start_time begins with the ISO date
            // of LocalDate.now(), which has the form yyyy-MM-dd.
            if (ticket.get("car_num").getAsString().equals("川A3K721") && ticket.get("start_time").getAsString().startsWith(LocalDate.now().toString())) {
                tickets.add(ticket.get("start_name").getAsString() + " → ");
            }
        }
        String shown = AppHost.visibleText(info);
        // The list must not be empty, so the check fails rather than passing vacuously when no
        // ticket of today exists.
        assertTrue(shown + tickets, !tickets.isEmpty() && tickets.stream().allMatch(shown::contains));
        PatrolSteps.tapMap(PatrolSteps.view(info.getWindow().getDecorView(), MapView.class));
        Activity track = AppHost.follow(info);
        assertTrue(AppHost.visibleText(track), AppHost.visibleText(track).startsWith("行驶轨迹"));
        List<LatLng> line = PatrolSteps.overlays(PatrolSteps.view(track.getWindow().getDecorView(), MapView.class), Polyline.class).get(0).getPoints();
        JsonObject last = null; // the car's last GPS fix
        for (JsonElement e : AppHost.server().getStore().list("map_gps")) {
            JsonObject fix = e.getAsJsonObject();
            // The fix with the smallest ago is the most recent; fixes with ago 600 and 60 leave
            // the one with 60.
            if (fix.get("car_num").getAsString().equals("川A3K721") && (last == null || fix.get("ago").getAsLong() < last.get("ago").getAsLong())) {
                last = fix;
            }
        }
        // The drawn line must end at that most recent fix; if the plate had no fix, last stays
        // null and this line throws.
        assertEquals(new LatLng(last.get("lat").getAsDouble(), last.get("lng").getAsDouble()), line.get(line.size() - 1));
        track.finish();

        // The track page was finished, so following info returns to the car's details, where the
        // route's start line opens the filing plan.
        Activity plan = AppHost.tapText(AppHost.follow(info), "起点：天府新区华阳工地");
        shown = AppHost.visibleText(plan);
        assertTrue(shown, shown.contains("运输单位\n成都顺达运输有限公司") && shown.contains("天府新区华阳工地→天府大道南段→成龙大道三段→龙泉驿消纳场"));
        assertTrue(shown, shown.contains("运出车辆\n川A3K721\n刘师傅\n川A5M906\n黄师傅"));
        Activity appendix = AppHost.tapText(plan, "查看附件");
        assertTrue(AppHost.visibleText(appendix), AppHost.visibleText(appendix).contains("运输合同"));
    }

    /** The car's ticket under way has two planned routes: each route keeps its own start and end. */
    @Test
    public void aTicketOfTheCarKeepsEachPlannedRoutesOwnStartAndEnd() throws Exception {
        Activity info = PatrolSteps.typePlate(PatrolSteps.recognition(), "川A3K721");
        // The ticket row's text is its start name followed by an arrow, the same form built for
        // the list in the map test.
        TicketDetailActivity ticket = (TicketDetailActivity) AppHost.tapText(info, "成华区龙潭工地 → ");
        List<String> routes = new ArrayList<>();
        // Each route's start and end are joined with " - ", so the comparison checks the order of
        // the routes as well as their ends.
        for (DrivenRoute route : ticket.getViewModel().getDrivenRoutes().get()) {
            routes.add(route.getStartAndPoint().getStart_address() + " - " + route.getStartAndPoint().getEnd_address());
        }
        assertEquals(List.of("龙潭寺 - 青白江区大同镇", "龙潭工地北门 - 青白江区弥牟镇"), routes);
    }

    /**
     * With every stored fix of the plate set to 0,0 before the screen opens, the track page must
     * still open with its title but draw no polyline.
     */
    @Test
    public void aTrackWhoseFixesHaveNoPositionOpensEmpty() throws Exception {
        MapOnScreen.keepOnToday();
        // 川A8P213's GPS box sent today's fixes without a position (0,0).
        for (JsonElement e : AppHost.server().getStore().list("map_gps")) {
            if (e.getAsJsonObject().get("car_num").getAsString().equals("川A8P213")) {
                // addProperty overwrites lat and lng on the same object the list holds, so the
                // change reaches whatever later reads the map_gps list.
                e.getAsJsonObject().addProperty("lat", 0);
                e.getAsJsonObject().addProperty("lng", 0);
            }
        }
        Activity info = PatrolSteps.typePlate(PatrolSteps.recognition(), "川A8P213");
        PatrolSteps.tapMap(PatrolSteps.view(info.getWindow().getDecorView(), MapView.class));
        Activity track = AppHost.follow(info);
        assertTrue(AppHost.visibleText(track), AppHost.visibleText(track).startsWith("行驶轨迹"));
        assertTrue(PatrolSteps.overlays(PatrolSteps.view(track.getWindow().getDecorView(), MapView.class), Polyline.class).isEmpty());
    }

    /**
     * An empty plate still reaches the details screen; the patrol action must then only toast and
     * leave the patrol count unchanged.
     */
    @Test
    public void anEmptyPlateFindsNoCarAndRecordsNothing() throws Exception {
        Activity info = PatrolSteps.typePlate(PatrolSteps.recognition(), "");
        int before = patrols().size();
        AppHost.tapText(info, "巡查处理");

        assertEquals("未发现车辆", ShadowToast.getTextOfLatestToast());
        assertEquals(before, patrols().size());
    }

    @Test
    public void aViolationWithoutItsMatterIsNotSent() throws Exception {
        Activity info = PatrolSteps.typePlate(PatrolSteps.recognition(), "川A8P213");
        AppHost.tapText(info, "巡查处理");
        Activity illegal = PatrolSteps.tapDialog(info, "有违规行为");
        // Taken once the violation page is open, so only a submission could change it.
        int before = patrols().size();
        AppHost.tapText(illegal, "提交");

        // Submitting before any matter is chosen must toast, keep the page open and store nothing.
        assertEquals("请选择违规事项", ShadowToast.getTextOfLatestToast());
        assertFalse(illegal.isFinishing());
        assertEquals(before, patrols().size());
    }
}
