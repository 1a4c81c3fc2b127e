/*
 * Runs a site's dust alarms through their steps, from alarm creation to closing, on Robolectric.
 * Each test logs in as the site user and opens the list from the 扬尘告警 card. It drives one action
 * screen and then reads the record back from the site_alarms store through alarm. The steps follow
 * one order: deal after assignment, audition after dealing, close after a passed audit, then
 * status 2. The last test also uses the check centre helper from SiteCheckCentreJobTest.
 */
package cn.melrolin.tfblue.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;

/** C1: the site's dust alarms, from the home card 扬尘告警, and each action on one. */
@RunWith(RobolectricTestRunner.class)
public class SiteAlarmJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /** The site user opens the alarm list from the home card. */
    private static Activity alarms(Activity home) {
        return AppHost.tapText(home, "扬尘告警");
    }

    /**
     * Logs in as the site user and opens the alarm list in one step, for tests that need no home
     * screen afterwards.
     */
    private static Activity alarms() throws Exception {
        return alarms(AppHost.logIn("13800000004", "Hd$6j2Px"));
    }

    /**
     * Joins the three indicator counts with slashes, for example "5/3/2", so counts can be
     * compared before and after an action.
     */
    private static String counts(Activity list) {
        return ((TextView) list.findViewById(R.id.indicatorNum1)).getText() + "/" + ((TextView) list.findViewById(R.id.indicatorNum2)).getText()
                + "/" + ((TextView) list.findViewById(R.id.indicatorNum3)).getText();
    }

    /**
     * Reads alarm id back from the site_alarms store after each action.
     */
    private static JsonObject alarm(int id) throws Exception {
        return SiteSteps.record("site_alarms", id);
    }

    @Test
    public void anAlarmIsAssignedToAPartOfTheSiteAndWaitsToBeDealtWith() throws Exception {
        Activity list = alarms();
        Activity flow = SiteSteps.tapRow(list, "东大门监测点");
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("告警产生"));

        Activity assign = AppHost.tapText(flow, "告警分派");
        assign.findViewById(R.id.btn1).performClick(); // the mode button reloads the same alarm's departments
        AppHost.follow(assign);
        // The part has to be chosen before the instance, since the instance must belong to the
        // chosen part.
        SiteSteps.choose(assign, ((TitleSpinnerView) assign.findViewById(R.id.part)).getSpinnerView(), "涪城区万达工地");
        SiteSteps.choose(assign, ((TitleSpinnerView) assign.findViewById(R.id.instance)).getSpinnerView(), "万达工地1号楼");
        AppHost.tapText(assign, "确定");

        // Assignment moves alarm 1 to the deal step and stores the chosen instance as link_name.
        assertEquals("deal", alarm(1).get("step").getAsString());
        assertEquals("万达工地1号楼", alarm(1).get("link_name").getAsString());
        // Reopening the row shows that the flow now offers 告警处理.
        flow = SiteSteps.tapRow(list, "东大门监测点");
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("告警处理"));
    }

    @Test
    public void anAlarmIsDealtWithAPhotoAndGoesToAudit() throws Exception {
        Activity flow = SiteSteps.tapRow(alarms(), "北侧围挡监测点");
        Activity deal = AppHost.tapText(flow, "告警处理");
        SiteSteps.views(deal, EditText.class).get(0).setText("开启喷淋降尘");
        deal.findViewById(R.id.submit).performClick();
        // Submitting with only a description toasts for the missing photo and leaves alarm 2 at
        // deal.
        AppHost.follow(deal);
        assertEquals("请拍摄现场处置处置照片照片", SiteSteps.toast());
        assertEquals("deal", alarm(2).get("step").getAsString());

        // The photo goes into the first ImageView of the deal screen.
        SiteSteps.takePhoto(deal, SiteSteps.views(deal, android.widget.ImageView.class).get(0));
        deal.findViewById(R.id.submit).performClick();
        AppHost.follow(deal);

        // The first flow entry records the 告警处理 node, and item 1 of its first list is the photo,
        // stored as an uploaded path.
        JsonObject done = alarm(2).getAsJsonArray("flow").get(0).getAsJsonObject();
        assertEquals("audition", alarm(2).get("step").getAsString());
        assertEquals("告警处理", done.get("pn_name").getAsString());
        JsonObject photo = done.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("item").get(1).getAsJsonObject();
        assertEquals("处置照片", photo.get("title").getAsString());
        assertTrue(photo.get("content").getAsString().startsWith("/uploads/"));
    }

    @Test
    public void aPassedAuditLeadsToClosingAndTheClosedAlarmMovesToHandled() throws Exception {
        Activity home = AppHost.logIn("13800000004", "Hd$6j2Px");
        Activity list = alarms(home);
        Activity audit = AppHost.tapText(SiteSteps.tapRow(list, "西门监测点"), "审核");
        SiteSteps.views(audit, EditText.class).get(0).setText("处置到位");
        audit.findViewById(R.id.submit).performClick();
        AppHost.follow(audit);
        // A passed audit moves alarm 3 to the close step.
        assertEquals("close", alarm(3).get("step").getAsString());

        // Counts are taken before closing to compare with the reopened list.
        String[] before = counts(list).split("/");
        Activity close = AppHost.tapText(SiteSteps.tapRow(list, "西门监测点"), "推送环保");
        SiteSteps.choose(close, ((TitleSpinnerView) close.findViewById(R.id.part)).getSpinnerView(), "不推送环保");
        AppHost.tapText(close, "确定");
        // Closing without pushing to the environment office sets status 2.
        assertEquals(2, alarm(3).get("status").getAsInt());

        // Back on the list: one pending (and still alarming) alarm fewer, one handled more; it shows under 已处理.
        list = alarms(home);
        assertEquals((Integer.parseInt(before[0]) - 1) + "/" + (Integer.parseInt(before[1]) - 1) + "/" + (Integer.parseInt(before[2]) + 1),
                counts(list));
        AppHost.tapText(list, "已处理");
        // Under 已处理 the closed alarm's flow records the 推送环保 step.
        assertTrue(AppHost.visibleText(SiteSteps.tapRow(list, "西门监测点")).contains("推送环保"));
    }

    @Test
    public void aNodeOfAnAlarmAndOfACheckOpensItsDealScreenWhichMovesTheRecordOn() throws Exception {
        Activity home = AppHost.logIn("13800000004", "Hd$6j2Px");
        Activity deal = AppHost.tapText(SiteSteps.tapRow(alarms(home), "塔吊喷淋监测点"), "现场核查");
        SiteSteps.views(deal, EditText.class).get(0).setText("喷淋已修复");
        deal.findViewById(R.id.submit).performClick();
        Activity flow = SiteSteps.tapRow(AppHost.follow(deal), "塔吊喷淋监测点");
        // Dealing with the node leaves 72 as the only entry in alarm 7's nodes, and the flow then
        // shows the note and 处置复核.
        assertEquals("[72]", alarm(7).get("nodes").toString());
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("喷淋已修复\n") && AppHost.visibleText(flow).contains("处置复核\n"));

        // The same home screen opens the check centre, whose check row goes through the same kind
        // of deal screen.
        Activity centre = SiteCheckCentreJobTest.centre(home, "应急响应");
        deal = AppHost.tapText(SiteSteps.tapRow(centre, "万达工地1号楼"), "整改核查");
        SiteSteps.views(deal, EditText.class).get(0).setText("围挡已补齐");
        deal.findViewById(R.id.submit).performClick();
        AppHost.follow(deal);
        // The deal moves site check 6 to 已完成, so it appears under the 已完成 tab with nothing left to
        // handle.
        assertEquals("已完成", SiteSteps.record("site_checks", 6).get("node_name").getAsString());
        AppHost.tapText(centre, "已完成");
        flow = SiteSteps.tapRow(centre, "万达工地1号楼");
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("围挡已补齐\n") && AppHost.visibleText(flow).contains("没有需要处理的事务"));
    }
}
