/*
 * Walks the filing management screens that open from the patrol user's home: the overdue list, a
 * report's approval page with its detail and map, the site check dialog, and the ledgers of
 * filings by kind. filing logs in and opens the screen. toSignature carries a report through the
 * approval dialog up to the signature pad and leaves that dialog in the static field for the
 * caller to finish. Results are checked on screen and in the store's filing_reports records, which
 * report looks up by id.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue_ticket.PatrolSteps;
import cn.melrolin.tfblue_ticket.R;

/** The filing management job (I3) from the patrol user's home card: the audits, a report's site check and the ledgers. */
@RunWith(RobolectricTestRunner.class)
public class FilingJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    /**
     * Logs in again on each call with the patrol user's phone and password, then taps the home
     * card.
     */
    private static Activity filing() throws Exception {
        return AppHost.tapText(AppHost.logIn(PatrolSteps.PHONE, PatrolSteps.PASSWORD), "备案管理");
    }

    /**
     * Finds the record whose id field equals id; tests read 701 after the 龙泉驿东山 check and 705
     * after the 青白江弥牟 one.
     */
    private static JsonObject report(int id) throws Exception {
        return AppHost.server().getStore().find("filing_reports", "id", id);
    }

    /**
     * Set by toSignature and read by the test that called it; being static, it holds the last
     * approval dialog until the next call replaces it.
     */
    private static Dialog dialog;

    /** From the overdue tab, opens the report's approval page and its dialog, with a choice, remark and photo, at the signature. */
    private static Activity toSignature(Activity filing, String report, String choice) throws Exception {
        AppHost.tapText(filing, "超期待办");
        Activity approval = AppHost.tapText(filing, report);
        AppHost.tapText(approval, "上传审批结果");
        // Captured before the photo source dialog opens, because getLatestDialog returns that
        // dialog afterwards.
        dialog = ShadowDialog.getLatestDialog();
        PatrolSteps.click(dialog.getWindow().getDecorView(), choice);
        PatrolSteps.view(dialog.getWindow().getDecorView(), EditText.class).setText("场地平整，排水良好");
        // Lets the typed remark settle before the photo grid is clicked.
        AppHost.settle(100);
        PatrolSteps.view(dialog.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        PatrolSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        PatrolSteps.pickPhoto(approval, "check.jpg");
        // Next moves the same dialog on to its signature pad, where the caller either draws or
        // submits straight away.
        PatrolSteps.click(dialog.getWindow().getDecorView(), "下一步");
        AppHost.settle(100);
        return approval;
    }

    @Test
    public void anOverdueReportShowsItsStepsItsDetailAndItsPlaceOnTheMap() throws Exception {
        Activity filing = filing();
        AppHost.tapText(filing, "超期待办");
        String shown = AppHost.visibleText(filing);
        // The overdue tab must list the 青白江弥牟 report as awaiting its site check and must leave out
        // the 双流华阳 one.
        assertTrue(shown, shown.contains("青白江弥牟临时消纳场\n超期待现场核查") && !shown.contains("双流华阳临时消纳场"));

        Activity approval = AppHost.tapText(filing, "青白江弥牟临时消纳场");
        shown = AppHost.visibleText(approval);
        assertTrue(shown, shown.contains("所属区域\n青白江区\n临时消纳场类别\n建筑垃圾临时消纳场"));
        Activity detail = AppHost.tapText(approval, "查看备案详情");
        shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("消纳场预估面积\n8000.0㎡") && shown.contains("负责人名称\n何经理"));
        Activity map = AppHost.tapText(detail, "查看位置");
        Marker place = PatrolSteps.overlays(PatrolSteps.view(map.getWindow().getDecorView(), MapView.class), Marker.class).get(0);
        // The detail's map marker must sit at the report's filed coordinates.
        assertEquals(new LatLng(30.8310, 104.2200), place.getPosition());
    }

    @Test
    public void aReportGoneBeforeItsDetailOpensSaysSo() throws Exception {
        Activity filing = filing();
        AppHost.tapText(filing, "超期待办");
        Activity approval = AppHost.tapText(filing, "青白江弥牟临时消纳场");
        // Withdrawn meanwhile: the server no longer knows the report.
        AppHost.server().getStore().list("filing_reports").remove(report(705));
        AppHost.tapText(approval, "查看备案详情");
        assertEquals("备案不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSiteCheckPassesWithPhotoAndSignatureAndMovesTheReportOnToApproval() throws Exception {
        Activity approval = toSignature(filing(), "龙泉驿东山临时消纳场", "通过");
        // The pad is looked up in the captured dialog; the strokes below run over 40 ms from
        // (20,20) through (80,60) to (120,90).
        View pad = dialog.findViewById(R.id.autographView);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 120, 90, 0));
        PatrolSteps.click(dialog.getWindow().getDecorView(), "提交");
        // Long enough for the signature and photo uploads and the request that follows them.
        AppHost.settle(1500);

        JsonObject report = report(701);
        // The status must become 2, while report 705 keeps 1 when nothing is sent, and the newest
        // flow entry must carry the typed remark.
        assertEquals(2, report.get("status").getAsInt());
        JsonArray flows = report.getAsJsonArray("flows");
        JsonObject check = flows.get(flows.size() - 1).getAsJsonObject();
        assertEquals("场地平整，排水良好", check.get("remark").getAsString());
        assertEquals("杨志强", check.get("user_name").getAsString());
        // Both the signature and the photo named in the report must be served back with more than
        // 100 bytes.
        for (String file : new String[]{"signature", "file"}) {
            try (InputStream stored = new URL(AppHost.server().hostUrl("file") + report.get(file).getAsString()).openStream()) {
                assertTrue(stored.readAllBytes().length > 100);
            }
        }
        assertTrue(!dialog.isShowing());
        // After the dialog closes, the approval page's second step dot must be green.
        assertEquals(approval.getColor(R.color.colorGreen), ((ColorDrawable) approval.findViewById(R.id.dot2).getBackground()).getColor());
    }

    @Test
    public void theSiteCheckWithoutSignatureIsNotSent() throws Exception {
        // Stops at the signature pad without drawing, so submit is refused: the dialog stays up,
        // and report 705 keeps status 1 and its single flow.
        toSignature(filing(), "青白江弥牟临时消纳场", "不通过");
        PatrolSteps.click(dialog.getWindow().getDecorView(), "提交");
        AppHost.settle(300);

        assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, report(705).get("status").getAsInt());
        assertEquals(1, report(705).getAsJsonArray("flows").size());
    }

    @Test
    public void theTransportAuditOpensThePlanAndTheLedgersListFilingsByKindWithTheirTotals() throws Exception {
        Activity filing = filing();
        Activity plan = AppHost.tapText(filing, "锦江区东大街工地 → 青白江消纳场");
        String shown = AppHost.visibleText(plan);
        assertTrue(shown, shown.contains("运输单位\n锦城渣土运输有限公司") && shown.contains("川A8P213\n李师傅"));
        // Finishing the plan and following filing returns to the list before the ledger tab is
        // tapped.
        plan.finish();
        AppHost.follow(filing);

        AppHost.tapText(filing, "备案台账");
        shown = AppHost.visibleText(filing);
        assertTrue(shown, shown.contains("青白江大同临时消纳场\n生效中") && shown.contains("锦江三圣暂存处置场\n已失效"));
        Activity ledger = AppHost.tapText(filing, "青白江大同临时消纳场");
        shown = AppHost.visibleText(ledger);
        assertTrue(shown, shown.contains("消纳场名称\n青白江大同临时消纳场\n消纳场地址\n青白江区大同镇工业大道12号"));
        ledger.finish();
        AppHost.follow(filing);
        AppHost.tapText(filing, "运输证备案");
        shown = AppHost.visibleText(filing);
        // The transport permit tab lists another kind of filing, so the site ledger entry must no
        // longer be shown.
        assertTrue(shown, shown.contains("青白江砂石场") && !shown.contains("青白江大同临时消纳场"));
        AppHost.tapText(filing, "排放证备案");
        shown = AppHost.visibleText(filing);
        // One valid filing and one lapsed filing make up the total of 2.
        assertTrue(shown, shown.contains("合计备案数：2   有效备案数：1   失效备案数：1"));
        Activity permit = AppHost.tapText(filing, "龙泉驿消纳场");
        shown = AppHost.visibleText(permit);
        assertTrue(shown, shown.contains("成排证〔2026〕0801号") && shown.contains("天府新区华阳工地"));
        Activity site = AppHost.tapText(permit, "查看工地位置");
        Marker place = PatrolSteps.overlays(PatrolSteps.view(site.getWindow().getDecorView(), MapView.class), Marker.class).get(0);
        // The permit's site map must place its marker at the site's coordinates.
        assertEquals(new LatLng(30.501, 104.072), place.getPosition());
    }
}
