/*
 * Runs three issue and case flows against the app's server on Robolectric. A report is filled in
 * on the 上报 tab and submitted, checked in the flows store, and found at the end of the reporter's
 * list. A report without a type is rejected, and the flows count is left as it was. A case from
 * the 案件 tab is rectified and then appears under the 未完成 filter with a review step. Form rows are
 * filled through FlowSteps by their label, and the store is read through the store helper.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import tfblue.server.Store;

/** Issue reports and cases (E2, E3): a report from the 上报 tab, the reporter's list, a case handled from the 案件 tab. */
@RunWith(RobolectricTestRunner.class)
public class IssueReportJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void aReportWithAPhotoBecomesANewOrderInTheReportersList() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        Activity form = AppHost.tapTab(home, "上报");
        // The 上报 tab opens a FlowFormActivity rather than a page of the home screen.
        assertEquals(FlowFormActivity.class, form.getClass());
        // The problem type is picked in a popup: tapping the row's value opens it, then an item is
        // tapped and 确定 confirms it.
        FlowSteps.row(form, "问题类型").findViewById(R.id.tvValue).performClick();
        FlowSteps.tapInPopup("违规施工");
        FlowSteps.tapInPopup("确定");
        FlowSteps.type(form, "问题地址", "二环路东五段");
        FlowSteps.type(form, "问题描述", "夜间违规施工");
        FlowSteps.addPhoto(form, "现场照片", FlowSteps.photo("report"));
        // Both photos go into the same 现场照片 field, so the field must accept more than one.
        FlowSteps.addPhoto(form, "现场照片", FlowSteps.photo("second"));
        form.findViewById(R.id.tvBtn).performClick();
        // follow on the submitted form must return the home screen, meaning the form closed back
        // to where it was opened from.
        assertEquals(home, AppHost.follow(form));

        // The new order is looked up by its unique description; business_id 105, node_id 40 and
        // the chosen type are what the submitted form must have stored, and photo holds a path
        // under /uploads/.
        JsonObject order = store().find("flows", "desc", "夜间违规施工");
        assertEquals(105, order.get("business_id").getAsInt());
        assertEquals("违规施工", order.get("question_type").getAsString());
        assertEquals(40, order.get("node_id").getAsInt());
        assertTrue(order.get("photo").getAsString().startsWith("/uploads/"));

        Activity reports = AppHost.tapText(home, "稽查上报");
        assertEquals(ProblemReportedActivity.class, reports.getClass());
        // The new report is listed after the one the department had: the user scrolls down to it.
        RecyclerView list = AppHost.findView(reports.getWindow().getDecorView(), RecyclerView.class);
        // Scrolling to the last index (item count minus one) brings the newest report on screen;
        // settle gives the list time to lay it out before its text is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(100);
        String shown = AppHost.visibleText(reports);
        assertTrue(shown, shown.contains("夜间违规施工") && shown.contains("二环路东五段"));
    }

    @Test
    public void aReportWithoutItsTypeSaysSoAndStoresNothing() throws Exception {
        // The flows count taken before the attempt is the baseline that must not grow.
        int orders = store().list("flows").size();
        Activity form = AppHost.tapTab(AppHost.logIn("13800000001", "Tfb@7e5x"), "上报");
        FlowSteps.type(form, "问题描述", "无类型的问题");
        form.findViewById(R.id.tvBtn).performClick();
        // settle lets the submit finish so the toast exists before it is read.
        AppHost.settle(300);

        assertEquals("问题类型不能为空", ShadowToast.getTextOfLatestToast());
        // Equal counts prove that the rejected form sent nothing to the store.
        assertEquals(orders, store().list("flows").size());
    }

    @Test
    public void aCaseOfTheDepartmentIsRectifiedAndWaitsForReview() throws Exception {
        Activity cases = AppHost.tapTab(AppHost.logIn("13800000001", "Tfb@7e5x"), "案件");
        assertEquals(CaseManageActivity.class, cases.getClass());
        String shown = AppHost.visibleText(cases);
        assertTrue(shown, shown.contains("东三环路渣土撒漏") && shown.contains("整改"));

        Activity detail = AppHost.tapText(cases, "东三环路渣土撒漏");
        ((LinearLayout) detail.findViewById(R.id.llBtnLayout)).getChildAt(0).performClick();
        Activity form = AppHost.follow(detail);
        FlowSteps.type(form, "整改说明", "已清扫路面并冲洗");
        FlowSteps.addPhoto(form, "整改照片", FlowSteps.photo("mend"));
        form.findViewById(R.id.tvBtn).performClick();
        assertEquals(detail, AppHost.follow(form));
        // After the rectification, order 6 must have moved to node 41 with status 2.
        assertEquals(41, FlowSteps.order(6).get("node_id").getAsInt());
        assertEquals(2, FlowSteps.order(6).get("status").getAsInt());

        // Leaving the detail and following back returns to the case list, where the rlCloseStatus
        // popup switches the list to 未完成.
        detail.findViewById(R.id.ivBack).performClick();
        AppHost.follow(detail);
        cases.findViewById(R.id.rlCloseStatus).performClick();
        FlowSteps.tapInPopup("未完成");
        shown = AppHost.visibleText(cases);
        // The same case now lists 审核 instead of 整改, the step it waits on after rectification.
        assertTrue(shown, shown.contains("东三环路渣土撒漏") && shown.contains("审核"));
    }

    /**
     * A shortcut to the server's store, which holds the records the screens read and write.
     */
    private static Store store() throws Exception {
        return AppHost.server().getStore();
    }
}
