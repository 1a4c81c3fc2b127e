/*
 * Follows a city question report through its steps under Robolectric. The user's position comes
 * from the system property "tfblue.location", which is set before the screens open and cleared
 * after each test. One test reports a question with its place and photo, after a refused submit
 * without a photo. Another checks that a handled question's flow shows the deal time stored on the
 * server. The last test dispatches a question to a department, assigns it to a person, and has
 * that person deal with it after logging in. The stored "step" moves from post to assign to deal
 * along the way.
 */
package cn.melrolin.tfblue.ui.site.questionreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.site.SiteSteps;

/** C6: the city's question reports, from the home card 问题上报: a report with its place and photo, then routed to its end. */
@RunWith(RobolectricTestRunner.class)
public class SiteQuestionReportJobTest {

    @After
    public void close() {
        // A position set by one test must not reach the next test's screens.
        System.clearProperty("tfblue.location");
        AppHost.close();
    }

    /**
     * Logs in and taps the home card; returns the screen with the report list.
     */
    private static Activity reports() throws Exception {
        return AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "问题上报");
    }

    @Test
    public void aQuestionIsReportedWithThePlaceAndAPhotoAndListedAsPending() throws Exception {
        // The property must be set before the list opens, so the place screen resolves this
        // position to the address asserted below.
        System.setProperty("tfblue.location", "30.6560,104.0930"); // the user stands in 东大街
        Activity list = reports();
        list.findViewById(R.id.report).performClick();
        Activity report = AppHost.follow(list);
        JsonArray questions = AppHost.server().getStore().list("site_questions");
        // The new report is expected at this index, and a refused submit must leave the size
        // unchanged.
        int before = questions.size();

        // The place screen is opened for a result; tv_send confirms the place, and giveBack hands
        // it back to the report screen.
        report.findViewById(R.id.locationBtn).performClick();
        Activity place = AppHost.follow(report);
        place.findViewById(R.id.tv_send).performClick();
        SiteSteps.giveBack(report, place);
        SiteSteps.views(report, EditText.class).get(0).setText("东大街路口渣土撒漏");
        report.findViewById(R.id.btnSubmit).performClick();
        AppHost.follow(report);
        // Without a photo the submit is refused with a toast, and no record is added.
        assertEquals("请拍摄图片", SiteSteps.toast());
        assertEquals(before, questions.size());

        SiteSteps.takePhoto(report, report.findViewById(R.id.imgBtn));
        report.findViewById(R.id.btnSubmit).performClick();
        list = AppHost.follow(report);

        JsonObject question = questions.get(before).getAsJsonObject();
        assertEquals("四川省成都市锦江区东大街", question.get("address").getAsString());
        // A new report starts at the "post" step, waiting to be dispatched.
        assertEquals("post", question.get("step").getAsString());
        // The photo is stored as an uploaded path, not as the phone's file path.
        assertTrue(question.getAsJsonArray("image").get(0).getAsString().startsWith("/uploads/"));
        // The trailing newline makes the address match a whole line in the visible text.
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("四川省成都市锦江区东大街\n"));
    }

    @Test
    public void aHandledQuestionsStepsShowWhenTheyWereDealtWith() throws Exception {
        Activity flow = SiteSteps.tapRow(AppHost.tapText(reports(), "已处理"), "举报人 :  王建国");
        // The time shown on screen must be the first flow entry's deal_time of record 2.
        String dealt = SiteSteps.record("site_questions", 2).getAsJsonArray("flow").get(0).getAsJsonObject().get("deal_time").getAsString();
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains(dealt));
    }

    @Test
    public void aQuestionIsSentToADepartmentGivenToAPersonAndDealtWith() throws Exception {
        // The home activity is kept so that this session can log out later in the test.
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Activity flow = SiteSteps.tapRow(AppHost.tapText(home, "问题上报"), "举报人 :  周工");
        Activity post = AppHost.tapText(flow, "分派");
        AppHost.tapText(post, "问题类型");
        // Each field opens a list dialog; pick taps the row and confirms the dialog if it has a
        // positive button.
        SiteSteps.pick(post, "渣土撒漏");
        AppHost.tapText(post, "分派部门");
        SiteSteps.pick(post, "锦江区城管局");
        post.findViewById(R.id.btn).performClick();
        AppHost.follow(post);
        JsonObject question = SiteSteps.record("site_questions", 1);
        // After dispatch the question waits to be assigned.
        assertEquals("assign", question.get("step").getAsString());

        // The department's users who have the question card are offered (吴敏 has none); 李志强 deals with it from his home.
        Activity assign = AppHost.tapText(flow, "指派");
        AppHost.tapText(assign, "指派人员");
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("李志强\n") && !AppHost.dialogText().contains("吴敏"));
        SiteSteps.pick(assign, "李志强");
        assign.findViewById(R.id.btn).performClick();
        AppHost.follow(assign);
        // The same record read after assigning now waits for the chosen person to deal with it.
        assertEquals("deal", question.get("step").getAsString());

        // Logging out is confirmed through the dialog's positive button; logIn then runs on the
        // screen that follow returns.
        AppHost.tapTab(home, "我的");
        home.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        home = AppHost.logIn(AppHost.follow(home), "13800000017", "Ub@17qLx");
        flow = SiteSteps.tapRow(AppHost.tapText(home, "问题上报"), "举报人 :  周工");
        Activity deal = AppHost.tapText(flow, "处理");
        SiteSteps.views(deal, EditText.class).get(0).setText("已清扫路面并约谈运输单位");
        SiteSteps.takePhoto(deal, SiteSteps.views(deal, ImageView.class).get(0));
        deal.findViewById(R.id.submit).performClick();
        AppHost.follow(deal);
        // Dealing with the question marks it solved ("1"), and the flow shows nothing left for
        // this user.
        assertEquals("1", question.get("is_solve").getAsString());
        assertTrue(AppHost.visibleText(flow), AppHost.visibleText(flow).contains("没有需要处理的事务"));
    }
}
