package cn.melrolin.tfblue.ui.urban.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.urban.Screens;
import cn.melrolin.tfblue.ui.urban.UrbanReportActivity;
import tfblue.server.Store;

/** D6: the stationary sources of the 尾气 tab, a video call to a source's staff, and an order dispatched for a source. */
@RunWith(RobolectricTestRunner.class)
public class UrbanExhaustJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    private static Activity exhaustTab() throws Exception {
        Activity home = AppHost.logIn("13800000017", "Ub@17qLx");
        assertEquals(List.of("首页", "尾气", "派单", "我的"), AppHost.tabs(home));
        AppHost.tapTab(home, "尾气");
        return home;
    }

    @Test
    public void theSourcesOfTheAreaAreListedAndTheVideoCallOffersASourcesStaff() throws Exception {
        Activity home = exhaustTab();
        assertEquals("000003", Screens.text(home, R.id.dailyCheckAll));
        String shown = Screens.rows(home).toString();
        assertTrue(shown, shown.contains("天府新区华阳工地") && shown.contains("PM10/182.0") && shown.contains("未安装监测设备")
                && !shown.contains("涪城区万达工地"));

        AppHost.tapText(home, "天府新区华阳工地");
        Screens.tapInWindows("查看视频");
        Screens.tapInWindows("选择人员");
        Screens.tapInWindows("周工");
        // The staff the server gave for the source (code 81), to call (the call screen needs the signalling socket).
        String dialog = Screens.windowsText();
        assertTrue(dialog, dialog.contains("安全员") && dialog.contains("13900000301"));
    }

    @Test
    public void anOrderForASourceNeedsAPositionThenWaitsForTheChosenUser() throws Exception {
        Activity home = exhaustTab();
        Store store = AppHost.server().getStore();
        int orders = store.list("dispatch_orders").size();
        AppHost.tapText(home, "天府新区华阳工地");
        Screens.tapInWindows("督办");
        Activity report = AppHost.follow(home);
        assertEquals(UrbanReportActivity.class, report.getClass());
        ((EditText) report.findViewById(R.id.locationData)).setText("华阳大道二段");
        ((EditText) report.findViewById(R.id.reason)).setText("华阳工地PM10超标，请立即洒水降尘");
        AppHost.tapText(report, "提交");
        assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, store.list("dispatch_orders").size());

        Screens.tapInWindows("请选择职位");
        Screens.tapInWindows("科员");
        Screens.tapInWindows("选择执行人员");
        Screens.tapInWindows("王建国");
        AppHost.tapText(report, "提交");
        assertTrue(report.isFinishing());
        JsonObject order = store.list("dispatch_orders").get(orders).getAsJsonObject();
        assertEquals(301, order.get("instance_id").getAsInt());
        assertEquals(1, order.getAsJsonArray("flow").get(1).getAsJsonObject().get("user_id").getAsInt());
    }
}
