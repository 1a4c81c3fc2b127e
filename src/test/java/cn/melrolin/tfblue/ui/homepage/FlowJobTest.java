/*
 * Exercises flow work orders from the home cards: a card opens its list, an item opens its detail,
 * and the detail's first button opens the form for the next step. Each result is checked on screen
 * and in the stored order, read with FlowSteps.order(id). FlowSteps does the form work, such as
 * typing in rows, adding album photos and picking from popups.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** The flow work orders (E1): a card's list per status, an order's detail, its next step's form submitted. */
@RunWith(RobolectricTestRunner.class)
public class FlowJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void aDustAlarmIsHandledWithAPhotoThenPassedInReview() throws Exception {
        Activity list = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "扬尘告警");
        String shown = AppHost.visibleText(list);
        // The list's status header shows the pending count, 2 before handling.
        assertTrue(shown, shown.contains("待处理 2") && shown.contains("天府新区华阳工地") && shown.contains("PM10超标"));

        Activity detail = AppHost.tapText(list, "天府新区华阳工地");
        assertEquals(FlowDetailActivity.class, detail.getClass());
        assertTrue(AppHost.visibleText(detail).contains("你有事项需要处理"));
        ((LinearLayout) detail.findViewById(R.id.llBtnLayout)).getChildAt(0).performClick();
        Activity form = AppHost.follow(detail);
        FlowSteps.type(form, "处理说明", "已责令停工洒水");
        FlowSteps.addPhoto(form, "现场照片", FlowSteps.photo("site"));
        form.findViewById(R.id.tvBtn).performClick();

        // Submitting the form returns to the detail screen it came from.
        assertEquals(detail, AppHost.follow(form));
        JsonObject order = FlowSteps.order(1);
        // Handling moves order 1 to node 44 with status 2.
        assertEquals(44, order.get("node_id").getAsInt());
        assertEquals(2, order.get("status").getAsInt());
        String history = order.getAsJsonArray("history").toString();
        assertTrue(history, history.contains("已责令停工洒水") && history.contains("/uploads/"));
        // Lets the detail screen reload before its text is read.
        AppHost.settle(500);
        shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("已责令停工洒水") && shown.contains("审核"));

        // The review passes it and copies 成华区城管局 in 抄送部门, a select whose options the server lists.
        ((LinearLayout) detail.findViewById(R.id.llBtnLayout)).getChildAt(0).performClick();
        form = AppHost.follow(detail);
        FlowSteps.row(form, "审核结果").findViewById(R.id.tvValue).performClick();
        // Each select opens a popup: a tap picks the option and 确定 confirms it.
        FlowSteps.tapInPopup("通过");
        FlowSteps.tapInPopup("确定");
        FlowSteps.row(form, "抄送部门").findViewById(R.id.tvValue).performClick();
        FlowSteps.tapInPopup("成华区城管局");
        FlowSteps.tapInPopup("确定");
        form.findViewById(R.id.tvBtn).performClick();
        assertEquals(detail, AppHost.follow(form));
        // Passing the review ends the flow at node 0.
        assertEquals(0, order.get("node_id").getAsInt());
        String review = order.getAsJsonArray("history").get(1).toString();
        // The second history entry is the review. Each select is stored as a type 101 item with
        // its row name and the option submitted.
        assertTrue(review, review.contains("{\"type\":101,\"name\":\"审核结果\",\"submit\":\"通过\"}")
                && review.contains("{\"type\":101,\"name\":\"抄送部门\",\"submit\":\"成华区城管局\"}"));
        AppHost.settle(500);
        shown = AppHost.visibleText(detail);
        // The copied department is shown by its name, and no raw area_id field appears.
        assertTrue(shown, shown.contains("通过") && shown.contains("成华区城管局") && !shown.contains("area_id"));

        detail.findViewById(R.id.ivBack).performClick();
        AppHost.follow(detail);
        // Back on the list, the pending count has dropped to 1.
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("待处理 1"));
    }

    @Test
    public void aFormWithoutItsRequiredPhotoSaysSoAndStoresNothing() throws Exception {
        Activity list = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "车辆告警");
        Activity detail = AppHost.tapText(list, "川A12345");
        ((LinearLayout) detail.findViewById(R.id.llBtnLayout)).getChildAt(0).performClick();
        Activity form = AppHost.follow(detail);
        FlowSteps.type(form, "处理说明", "已通知运输企业");
        form.findViewById(R.id.tvBtn).performClick();
        // Lets the toast for the missing photo appear.
        AppHost.settle(300);

        assertEquals("现场照片不能为空", ShadowToast.getTextOfLatestToast());
        // Order 5 stays at node 43 with an empty history, so nothing was stored.
        assertEquals(43, FlowSteps.order(5).get("node_id").getAsInt());
        assertEquals(0, FlowSteps.order(5).getAsJsonArray("history").size());
    }

    @Test
    public void aListKeepsItsBusinessAfterASecondListOpenedAboveItCloses() throws Exception {
        Activity list = AppHost.tapText(AppHost.logIn("13800000001", "Tfb@7e5x"), "扬尘告警");
        // Opens a second flow list, 车辆告警, on top of the dust alarm list.
        CommonFlowActivity.Companion.startAction(list, 103, "车辆告警");
        Activity second = AppHost.follow(list);
        assertTrue(AppHost.visibleText(second).contains("川A12345"));
        second.findViewById(R.id.ivBack).performClick();
        assertEquals(list, AppHost.follow(second));

        // The first list's 已完成 tab still shows dust alarm orders and none of the vehicle ones, so
        // the second list did not change the first list's business.
        String shown = AppHost.visibleText(AppHost.tapText(list, "已完成"));
        assertTrue(shown, shown.contains("成华区建设路工地") && !shown.contains("川A12345"));
    }
}
